/*
 * Persists MusicFileInfo objects in an eleven-column SQLite table through greenDAO. createTable
 * lays out the columns in the same order as the Properties ordinals. The bindValues overloads copy
 * each non-null field into slot ordinal plus one for inserts and updates, and the readEntity pair
 * reads field n back from cursor column offset plus n. Integer fields go through bindLong and
 * getInt, the Float speed through bindDouble and getFloat, and text through bindString and
 * getString. After an insert, updateKeyAfterInsert writes the generated row id into pId.
 */
package com.syvoza.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO access object for MusicFileInfo (downloaded music), keyed by pId in the "_id" column. */
public class TLatinMusicDownDao extends AbstractDao<MusicFileInfo, Long> {

    /**
     * The quoted name inside the SQL of createTable and dropTable repeats this string, so they
     * have to change together.
     */
    public static final String TABLENAME = "TLATIN_MUSIC_DOWN";

    /** Ordinal = cursor column index; bind slot = ordinal + 1. */
    public static class Properties {
        public final static Property PId = new Property(0, Long.class, "pId", true, "_id");
        /**
         * audioId is an ordinary nullable INTEGER column, separate from the pId row key. The
         * schema gives it no uniqueness constraint, so the table can hold several rows with the
         * same audioId.
         */
        public final static Property AudioId = new Property(1, Integer.class, "audioId", false, "AUDIO_ID");
        public final static Property MusicUrl = new Property(2, String.class, "musicUrl", false, "MUSIC_URL");
        public final static Property MusicLocalPath = new Property(3, String.class, "musicLocalPath", false, "MUSIC_LOCAL_PATH");
        public final static Property MusicName = new Property(4, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property DanceName = new Property(5, String.class, "danceName", false, "DANCE_NAME");
        public final static Property DanceType = new Property(6, Integer.class, "danceType", false, "DANCE_TYPE");
        public final static Property MusicPrice = new Property(7, Integer.class, "musicPrice", false, "MUSIC_PRICE");
        public final static Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * Stored as REAL; readEntity narrows it back with getFloat, so a value such as 1.5f
         * returns unchanged.
         */
        public final static Property MusicPlaySpeed = new Property(9, Float.class, "musicPlaySpeed", false, "MUSIC_PLAY_SPEED");
        /**
         * Ordinal 10 is the last column, so bindValues fills slot 11 and readEntity reads offset +
         * 10.
         */
        public final static Property Mp4MoreStreamLocalPath = new Property(10, String.class, "mp4MoreStreamLocalPath", false, "MP4_MORE_STREAM_LOCAL_PATH");
    }

    public TLatinMusicDownDao(DaoConfig config) {
        super(config);
    }

    public TLatinMusicDownDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column after _id is declared without NOT NULL, so any field may be missing. That
        // is why each bind is guarded and each read checks isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"TLATIN_MUSIC_DOWN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pId
                "\"AUDIO_ID\" INTEGER," + // 1: audioId
                "\"MUSIC_URL\" TEXT," + // 2: musicUrl
                "\"MUSIC_LOCAL_PATH\" TEXT," + // 3: musicLocalPath
                "\"MUSIC_NAME\" TEXT," + // 4: musicName
                "\"DANCE_NAME\" TEXT," + // 5: danceName
                "\"DANCE_TYPE\" INTEGER," + // 6: danceType
                "\"MUSIC_PRICE\" INTEGER," + // 7: musicPrice
                "\"CREATE_TIME\" INTEGER," + // 8: createTime
                "\"MUSIC_PLAY_SPEED\" REAL," + // 9: musicPlaySpeed
                "\"MP4_MORE_STREAM_LOCAL_PATH\" TEXT);"); // 10: mp4MoreStreamLocalPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is plain DROP TABLE, and SQLite fails it when the
        // table is absent; with true the missing table is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TLATIN_MUSIC_DOWN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicFileInfo entity) {
        // greenDAO can reuse a compiled statement, so clearing every slot first matters. Without
        // it, an entity with a null musicUrl would be written with the previous entity's URL.
        stmt.clearBindings();

        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        Integer audioId = entity.getAudioId();
        if (audioId != null) {
            // bindLong widens the Integer; for example, audioId 5 is bound to slot 2 as 5L.
            stmt.bindLong(2, audioId);
        }

        String musicUrl = entity.getMusicUrl();
        if (musicUrl != null) {
            stmt.bindString(3, musicUrl);
        }

        String musicLocalPath = entity.getMusicLocalPath();
        if (musicLocalPath != null) {
            stmt.bindString(4, musicLocalPath);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(5, musicName);
        }

        String danceName = entity.getDanceName();
        if (danceName != null) {
            stmt.bindString(6, danceName);
        }

        Integer danceType = entity.getDanceType();
        if (danceType != null) {
            stmt.bindLong(7, danceType);
        }

        Integer musicPrice = entity.getMusicPrice();
        if (musicPrice != null) {
            stmt.bindLong(8, musicPrice);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }

        Float musicPlaySpeed = entity.getMusicPlaySpeed();
        if (musicPlaySpeed != null) {
            stmt.bindDouble(10, musicPlaySpeed);
        }

        String mp4MoreStreamLocalPath = entity.getMp4MoreStreamLocalPath();
        if (mp4MoreStreamLocalPath != null) {
            stmt.bindString(11, mp4MoreStreamLocalPath);
        }
    }

    /**
     * Same slot layout as the DatabaseStatement overload, for the plain Android SQLiteStatement
     * path; an edit to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicFileInfo entity) {
        stmt.clearBindings();

        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        Integer audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(2, audioId);
        }

        String musicUrl = entity.getMusicUrl();
        if (musicUrl != null) {
            stmt.bindString(3, musicUrl);
        }

        String musicLocalPath = entity.getMusicLocalPath();
        if (musicLocalPath != null) {
            stmt.bindString(4, musicLocalPath);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(5, musicName);
        }

        String danceName = entity.getDanceName();
        if (danceName != null) {
            stmt.bindString(6, danceName);
        }

        Integer danceType = entity.getDanceType();
        if (danceType != null) {
            stmt.bindLong(7, danceType);
        }

        Integer musicPrice = entity.getMusicPrice();
        if (musicPrice != null) {
            stmt.bindLong(8, musicPrice);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }

        Float musicPlaySpeed = entity.getMusicPlaySpeed();
        if (musicPlaySpeed != null) {
            stmt.bindDouble(10, musicPlaySpeed);
        }

        String mp4MoreStreamLocalPath = entity.getMp4MoreStreamLocalPath();
        if (mp4MoreStreamLocalPath != null) {
            stmt.bindString(11, mp4MoreStreamLocalPath);
        }
    }

    /**
     * Reads only the key column at offset, returning null when _id is NULL instead of a numeric
     * default.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The offset lets the columns start partway through a cursor row. With offset 3, pId comes
     * from column 3 and mp4MoreStreamLocalPath from column 13.
     */
    @Override
    public MusicFileInfo readEntity(Cursor cursor, int offset) {
        MusicFileInfo entity = new MusicFileInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // audioId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // musicUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // musicLocalPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // musicName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // danceName
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // danceType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // musicPrice
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // musicPlaySpeed
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // mp4MoreStreamLocalPath
        );
        return entity;
    }

    /**
     * Overwrites all eleven fields of an existing object, setting a field back to null when its
     * column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, MusicFileInfo entity, int offset) {
        entity.setPId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMusicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMusicLocalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMusicName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDanceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDanceType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMusicPrice(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMusicPlaySpeed(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setMp4MoreStreamLocalPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * Accepts a null entity and answers null for it.
     */
    @Override
    public Long getKey(MusicFileInfo entity) {
        if(entity != null) {
            return entity.getPId();
        } else {
            return null;
        }
    }

    /**
     * True only once pId is set, as it is after updateKeyAfterInsert; save uses this to pick
     * update or insert.
     */
    @Override
    public boolean hasKey(MusicFileInfo entity) {
        return entity.getPId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The row id comes from the insert. For an entity inserted with pId null into a table that has
     * never held a row, it is 1, and pId becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(MusicFileInfo entity, long rowId) {
        entity.setPId(rowId);
        return rowId;
    }

}

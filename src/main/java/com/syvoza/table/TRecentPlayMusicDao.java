/*
 * Saves and loads DancePlayInfo objects in a nine-column SQLite table through greenDAO. bindValues
 * writes each non-null field into slot ordinal plus one, and readEntity reads it back from cursor
 * column offset plus ordinal. The Boolean flag is the one field whose stored form differs from its
 * Java type, kept as an INTEGER 1 or 0. An entity with pId null gets its AUTOINCREMENT key from
 * SQLite, and updateKeyAfterInsert copies that row id back into the entity.
 */
package com.syvoza.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO access object for DancePlayInfo (recently played songs), keyed by pId in the "_id" column. */
public class TRecentPlayMusicDao extends AbstractDao<DancePlayInfo, Long> {

    /**
     * Repeated literally inside the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "TRECENT_PLAY_MUSIC";

    /** Ordinal = cursor column index; bind slot = ordinal + 1. */
    public static class Properties {
        public final static Property PId = new Property(0, Long.class, "pId", true, "_id");
        public final static Property AudioId = new Property(1, Integer.class, "audioId", false, "AUDIO_ID");
        public final static Property MusicPlayUrl = new Property(2, String.class, "musicPlayUrl", false, "MUSIC_PLAY_URL");
        /**
         * A three-state flag (null, true or false) kept in an INTEGER column, since SQLite has no
         * separate boolean type.
         */
        public final static Property MusicBpmFlag = new Property(3, Boolean.class, "musicBpmFlag", false, "MUSIC_BPM_FLAG");
        public final static Property Mp4PlayUrl = new Property(4, String.class, "mp4PlayUrl", false, "MP4_PLAY_URL");
        public final static Property MusicName = new Property(5, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property DanceName = new Property(6, String.class, "danceName", false, "DANCE_NAME");
        public final static Property DanceType = new Property(7, Integer.class, "danceType", false, "DANCE_TYPE");
        public final static Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
    }

    public TRecentPlayMusicDao(DaoConfig config) {
        super(config);
    }

    public TRecentPlayMusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes repeated calls harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL or UNIQUE, so the same audioId can appear in several rows and any
        // field may be missing.
        db.execSQL("CREATE TABLE " + constraint + "\"TRECENT_PLAY_MUSIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pId
                "\"AUDIO_ID\" INTEGER," + // 1: audioId
                "\"MUSIC_PLAY_URL\" TEXT," + // 2: musicPlayUrl
                "\"MUSIC_BPM_FLAG\" INTEGER," + // 3: musicBpmFlag
                "\"MP4_PLAY_URL\" TEXT," + // 4: mp4PlayUrl
                "\"MUSIC_NAME\" TEXT," + // 5: musicName
                "\"DANCE_NAME\" TEXT," + // 6: danceName
                "\"DANCE_TYPE\" INTEGER," + // 7: danceType
                "\"CREATE_TIME\" INTEGER);"); // 8: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRECENT_PLAY_MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DancePlayInfo entity) {
        // Resetting all nine slots to NULL first keeps a cached statement from reusing the last
        // entity's values for fields that are null now.
        stmt.clearBindings();

        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        Integer audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(2, audioId);
        }

        String musicPlayUrl = entity.getMusicPlayUrl();
        if (musicPlayUrl != null) {
            stmt.bindString(3, musicPlayUrl);
        }

        Boolean musicBpmFlag = entity.getMusicBpmFlag();
        if (musicBpmFlag != null) {
            // true becomes 1 and false 0. A null flag leaves slot 4 NULL rather than 0, so null
            // and false stay distinct in the table.
            stmt.bindLong(4, musicBpmFlag ? 1L: 0L);
        }

        String mp4PlayUrl = entity.getMp4PlayUrl();
        if (mp4PlayUrl != null) {
            stmt.bindString(5, mp4PlayUrl);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(6, musicName);
        }

        String danceName = entity.getDanceName();
        if (danceName != null) {
            stmt.bindString(7, danceName);
        }

        Integer danceType = entity.getDanceType();
        if (danceType != null) {
            stmt.bindLong(8, danceType);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; the slot numbers and the 1/0
     * flag encoding must match it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DancePlayInfo entity) {
        stmt.clearBindings();

        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        Integer audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(2, audioId);
        }

        String musicPlayUrl = entity.getMusicPlayUrl();
        if (musicPlayUrl != null) {
            stmt.bindString(3, musicPlayUrl);
        }

        Boolean musicBpmFlag = entity.getMusicBpmFlag();
        if (musicBpmFlag != null) {
            stmt.bindLong(4, musicBpmFlag ? 1L: 0L);
        }

        String mp4PlayUrl = entity.getMp4PlayUrl();
        if (mp4PlayUrl != null) {
            stmt.bindString(5, mp4PlayUrl);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(6, musicName);
        }

        String danceName = entity.getDanceName();
        if (danceName != null) {
            stmt.bindString(7, danceName);
        }

        Integer danceType = entity.getDanceType();
        if (danceType != null) {
            stmt.bindLong(8, danceType);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
    }

    /**
     * The isNull test keeps a NULL _id as a null key instead of a numeric value from getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * With offset 0 the fields come from columns 0 to 8. Because of the != 0 test, any stored
     * nonzero flag, not only 1, reads back as true, and a NULL flag reads back as null.
     */
    @Override
    public DancePlayInfo readEntity(Cursor cursor, int offset) {
        DancePlayInfo entity = new DancePlayInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // audioId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // musicPlayUrl
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // musicBpmFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mp4PlayUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // musicName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // danceName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // danceType
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // createTime
        );
        return entity;
    }

    /**
     * Fills an existing object from the row; the flag goes through the same getShort != 0 test as
     * in the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, DancePlayInfo entity, int offset) {
        entity.setPId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMusicPlayUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMusicBpmFlag(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMp4PlayUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMusicName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDanceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDanceType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /**
     * Returns null for a null entity, and otherwise pId, which stays null until
     * updateKeyAfterInsert or the caller sets it.
     */
    @Override
    public Long getKey(DancePlayInfo entity) {
        if(entity != null) {
            return entity.getPId();
        } else {
            return null;
        }
    }

    /**
     * save relies on this: a null pId means insert, and a set one means update of that row.
     */
    @Override
    public boolean hasKey(DancePlayInfo entity) {
        return entity.getPId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * rowId is the id SQLite gave the new row; for example, with 42 the entity's pId is set to 42
     * and 42 is returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DancePlayInfo entity, long rowId) {
        entity.setPId(rowId);
        return rowId;
    }

}

/*
 * Stores MusicPlayRecord objects in a six-column SQLite table via greenDAO, one column per field,
 * with pId as the AUTOINCREMENT key. Writes go through bindValues, which fills parameter slot n+1
 * from the field with ordinal n and leaves null fields as SQL NULL. Reads go through readEntity,
 * which rebuilds every field from the cursor column at offset plus ordinal. An insert hands the
 * new row id to updateKeyAfterInsert, and getKey and hasKey expose it afterwards.
 */
package com.syvoza.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO access object for MusicPlayRecord (edited music items), keyed by pId in the "_id" column. */
public class TEditMusicMyItemDao extends AbstractDao<MusicPlayRecord, Long> {

    public static final String TABLENAME = "TEDIT_MUSIC_MY_ITEM";

    /** Ordinal = cursor column index; bind slot = ordinal + 1. */
    public static class Properties {
        public final static Property PId = new Property(0, Long.class, "pId", true, "_id");
        public final static Property MusicName = new Property(1, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property MusicLocalPath = new Property(2, String.class, "musicLocalPath", false, "MUSIC_LOCAL_PATH");
        /**
         * The duration is a String in a TEXT column, so it is stored and returned exactly as
         * written, such as "1:00", with no parsing into a number.
         */
        public final static Property MusicPlayDuration = new Property(3, String.class, "musicPlayDuration", false, "MUSIC_PLAY_DURATION");
        /**
         * A Float in a REAL column: bindValues widens it to double and readEntity narrows it back
         * with getFloat, so a speed such as 1.25f round-trips unchanged.
         */
        public final static Property MusicPlaySpeed = new Property(4, Float.class, "musicPlaySpeed", false, "MUSIC_PLAY_SPEED");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
    }

    public TEditMusicMyItemDao(DaoConfig config) {
        super(config);
    }

    public TEditMusicMyItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here follows the Properties ordinals, which are also the cursor positions
        // readEntity uses and one less than the bind slots. Adding a column means keeping the
        // schema, Properties, both bindValues and both readEntity methods in step.
        db.execSQL("CREATE TABLE " + constraint + "\"TEDIT_MUSIC_MY_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pId
                "\"MUSIC_NAME\" TEXT," + // 1: musicName
                "\"MUSIC_LOCAL_PATH\" TEXT," + // 2: musicLocalPath
                "\"MUSIC_PLAY_DURATION\" TEXT," + // 3: musicPlayDuration
                "\"MUSIC_PLAY_SPEED\" REAL," + // 4: musicPlaySpeed
                "\"CREATE_TIME\" INTEGER);"); // 5: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEDIT_MUSIC_MY_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * This overload serves greenDAO's Database wrapper and the next one serves the platform
     * SQLiteStatement. Both must bind the same slots, or a row would differ by which path wrote
     * it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicPlayRecord entity) {
        stmt.clearBindings();

        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(2, musicName);
        }

        String musicLocalPath = entity.getMusicLocalPath();
        if (musicLocalPath != null) {
            stmt.bindString(3, musicLocalPath);
        }

        String musicPlayDuration = entity.getMusicPlayDuration();
        if (musicPlayDuration != null) {
            stmt.bindString(4, musicPlayDuration);
        }

        Float musicPlaySpeed = entity.getMusicPlaySpeed();
        if (musicPlaySpeed != null) {
            stmt.bindDouble(5, musicPlaySpeed);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicPlayRecord entity) {
        stmt.clearBindings();

        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(2, musicName);
        }

        String musicLocalPath = entity.getMusicLocalPath();
        if (musicLocalPath != null) {
            stmt.bindString(3, musicLocalPath);
        }

        String musicPlayDuration = entity.getMusicPlayDuration();
        if (musicPlayDuration != null) {
            stmt.bindString(4, musicPlayDuration);
        }

        Float musicPlaySpeed = entity.getMusicPlaySpeed();
        if (musicPlaySpeed != null) {
            stmt.bindDouble(5, musicPlaySpeed);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
    }

    /**
     * Checking isNull first turns a NULL _id into a null key rather than whatever the numeric
     * getter gives for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a fresh entity, testing each column with isNull first, so a NULL speed or time
     * becomes a null field instead of a real-looking number.
     */
    @Override
    public MusicPlayRecord readEntity(Cursor cursor, int offset) {
        MusicPlayRecord entity = new MusicPlayRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // musicName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // musicLocalPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // musicPlayDuration
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // musicPlaySpeed
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // createTime
        );
        return entity;
    }

    /**
     * Refills an existing object in place from the same columns, overwriting every field including
     * pId, and setting a field back to null where its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, MusicPlayRecord entity, int offset) {
        entity.setPId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMusicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMusicLocalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMusicPlayDuration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMusicPlaySpeed(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    public Long getKey(MusicPlayRecord entity) {
        if(entity != null) {
            return entity.getPId();
        } else {
            return null;
        }
    }

    /**
     * greenDAO's save calls this to choose between update (pId set) and insert (pId null).
     */
    @Override
    public boolean hasKey(MusicPlayRecord entity) {
        return entity.getPId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Called with the row id from the insert, for example 4, which becomes pId 4 so later updates
     * and deletes address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MusicPlayRecord entity, long rowId) {
        entity.setPId(rowId);
        return rowId;
    }

}

/*
 * Maps CurrentPlaySong objects to rows of TCURRENT_PLAY_SONG for greenDAO. createTable and
 * dropTable manage the table, and the two bindValues methods write an entity's fields into insert
 * and update statements. readKey and readEntity turn cursor columns back into keys and objects.
 * After an insert made without a key, updateKeyAfterInsert stores the generated row id in the
 * entity, so later updates and deletes find the row.
 */
package com.syvoza.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO access object for CurrentPlaySong (the current play position), keyed by pId in the "_id" column. */
public class TCurrentPlaySongDao extends AbstractDao<CurrentPlaySong, Long> {

    public static final String TABLENAME = "TCURRENT_PLAY_SONG";

    /** Ordinal = cursor column index; bind slot = ordinal + 1. */
    public static class Properties {
        /**
         * Ordinal 0 maps pId to the key column _id. PlayPosition has ordinal 1, so it binds to
         * slot 2 and is read from column offset + 1.
         */
        public final static Property PId = new Property(0, Long.class, "pId", true, "_id");
        public final static Property PlayPosition = new Property(1, Integer.class, "playPosition", false, "PLAY_POSITION");
    }

    public TCurrentPlaySongDao(DaoConfig config) {
        super(config);
    }

    public TCurrentPlaySongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick a fresh _id for rows inserted without one, and it never
        // reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TCURRENT_PLAY_SONG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pId
                "\"PLAY_POSITION\" INTEGER);"); // 1: playPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TCURRENT_PLAY_SONG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentPlaySong entity) {
        // Statements are reused, so clearing first turns any field left unbound below into NULL
        // instead of the previous entity's value.
        stmt.clearBindings();

        Long pId = entity.getPId();
        // A null pId leaves _id unbound and so NULL, which lets SQLite assign the key on insert.
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        Integer playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(2, playPosition);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentPlaySong entity) {
        stmt.clearBindings();

        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        Integer playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(2, playPosition);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the cursor column where this entity's columns begin. With an offset of 3, the
        // key is read from column 3 and the play position from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurrentPlaySong readEntity(Cursor cursor, int offset) {
        CurrentPlaySong entity = new CurrentPlaySong(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // playPosition
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurrentPlaySong entity, int offset) {
        // Refreshes an existing object in place instead of building a new one, so references held
        // elsewhere see the stored values.
        entity.setPId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayPosition(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }

    @Override
    public Long getKey(CurrentPlaySong entity) {
        if(entity != null) {
            return entity.getPId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrentPlaySong entity) {
        // An entity without a pId counts as not yet stored.
        return entity.getPId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final Long updateKeyAfterInsert(CurrentPlaySong entity, long rowId) {
        // rowId is the value SQLite assigned to _id, because an INTEGER PRIMARY KEY column is the
        // row id.
        entity.setPId(rowId);
        return rowId;
    }

}

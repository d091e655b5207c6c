/*
 * Maps DownDanceType objects to rows of a two-column SQLite table through greenDAO. createTable
 * and dropTable manage the schema, and the two bindValues overloads copy an entity's fields into
 * statement slots for writes. readKey and the readEntity pair turn cursor rows back into objects.
 * After an insert, updateKeyAfterInsert stores the new row id in pId, which getKey and hasKey then
 * report.
 */
package com.syvoza.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO access object for DownDanceType (downloaded dance types), keyed by pId in the "_id" column. */
public class TDownDanceTypeDao extends AbstractDao<DownDanceType, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name, so a rename has to change all three
     * places.
     */
    public static final String TABLENAME = "TDOWN_DANCE_TYPE";

    /** Ordinal = cursor column index; bind slot = ordinal + 1. */
    public static class Properties {
        public final static Property PId = new Property(0, Long.class, "pId", true, "_id");
        public final static Property DanceType = new Property(1, Integer.class, "danceType", false, "DANCE_TYPE");
    }

    public TDownDanceTypeDao(DaoConfig config) {
        super(config);
    }

    public TDownDanceTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TDOWN_DANCE_TYPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pId
                "\"DANCE_TYPE\" INTEGER);"); // 1: danceType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TDOWN_DANCE_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownDanceType entity) {
        // Clearing first resets every slot to NULL, so a reused statement cannot carry the
        // previous entity's value into a field that is null now.
        stmt.clearBindings();

        Long pId = entity.getPId();
        // A null pId leaves slot 1 NULL, and SQLite then picks the AUTOINCREMENT row id itself.
        // For example, pId null and danceType 3 is written as (NULL, 3).
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        Integer danceType = entity.getDanceType();
        if (danceType != null) {
            stmt.bindLong(2, danceType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownDanceType entity) {
        stmt.clearBindings();

        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        Integer danceType = entity.getDanceType();
        if (danceType != null) {
            stmt.bindLong(2, danceType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownDanceType readEntity(Cursor cursor, int offset) {
        DownDanceType entity = new DownDanceType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // danceType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownDanceType entity, int offset) {
        entity.setPId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDanceType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }

    @Override
    public Long getKey(DownDanceType entity) {
        if(entity != null) {
            return entity.getPId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownDanceType entity) {
        return entity.getPId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final Long updateKeyAfterInsert(DownDanceType entity, long rowId) {
        // Writing the row id back makes the entity's key match its row, so hasKey turns true and a
        // later save updates that row instead of inserting another.
        entity.setPId(rowId);
        return rowId;
    }

}

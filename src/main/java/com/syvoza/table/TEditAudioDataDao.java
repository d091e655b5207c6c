/*
 * Maps TEditAudioData to the SQLite table TEDIT_AUDIO_DATA through greenDAO's AbstractDao. Each
 * entry in Properties has an ordinal that is also its column position in createTable and its
 * cursor offset in readEntity, and bindValues binds at ordinal + 1 because statement indexes start
 * at 1. On insert, a null pId leaves the key column NULL, and updateKeyAfterInsert then copies the
 * generated row id into the entity. The two bindValues overloads and the two readEntity methods
 * repeat the same mapping for different statement and reuse paths, so a column change must be made
 * in every one of them.
 */
package com.syvoza.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TEditAudioDataDao extends AbstractDao<TEditAudioData, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TEDIT_AUDIO_DATA";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal is the column's position in the row and its cursor offset, so ordinals must run 0 to
     * 16 in the same order as the CREATE TABLE columns.
     */
    public static class Properties {
        /**
         * pId is the only Property with the primary-key flag set, and it maps to the "_id" column
         * that readKey reads at offset 0.
         */
        public final static Property PId = new Property(0, Long.class, "pId", true, "_id");
        public final static Property AudioId = new Property(1, Long.class, "audioId", false, "AUDIO_ID");
        public final static Property AudioUrl = new Property(2, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property AudioName = new Property(3, String.class, "audioName", false, "AUDIO_NAME");
        public final static Property AudioLocalPath = new Property(4, String.class, "audioLocalPath", false, "AUDIO_LOCAL_PATH");
        public final static Property DanceTypeText = new Property(5, String.class, "danceTypeText", false, "DANCE_TYPE_TEXT");
        public final static Property AudioDuration = new Property(6, Long.class, "audioDuration", false, "AUDIO_DURATION");
        public final static Property EditDuration = new Property(7, Long.class, "editDuration", false, "EDIT_DURATION");
        public final static Property EditLocalPath = new Property(8, String.class, "editLocalPath", false, "EDIT_LOCAL_PATH");
        public final static Property OrPosition = new Property(9, Integer.class, "orPosition", false, "OR_POSITION");
        public final static Property EditStartTime = new Property(10, Long.class, "editStartTime", false, "EDIT_START_TIME");
        public final static Property EditEndTime = new Property(11, Long.class, "editEndTime", false, "EDIT_END_TIME");
        public final static Property FadeInDuration = new Property(12, Integer.class, "fadeInDuration", false, "FADE_IN_DURATION");
        public final static Property FadeOutDuration = new Property(13, Integer.class, "fadeOutDuration", false, "FADE_OUT_DURATION");
        public final static Property FadeBlankDuration = new Property(14, Integer.class, "fadeBlankDuration", false, "FADE_BLANK_DURATION");
        public final static Property PlaySpeed = new Property(15, Float.class, "playSpeed", false, "PLAY_SPEED");
        public final static Property AfterFadeOut = new Property(16, Boolean.class, "afterFadeOut", false, "AFTER_FADE_OUT");
    }


    public TEditAudioDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to AbstractDao together with the config; the one-argument constructor
     * passes the config only.
     */
    public TEditAudioDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running createTable against a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As INTEGER PRIMARY KEY, "_id" is the table's rowid, and AUTOINCREMENT keeps SQLite from
        // reusing ids of deleted rows. Booleans are stored as INTEGER 0 or 1 and playSpeed as
        // REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEDIT_AUDIO_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pId
                "\"AUDIO_ID\" INTEGER," + // 1: audioId
                "\"AUDIO_URL\" TEXT," + // 2: audioUrl
                "\"AUDIO_NAME\" TEXT," + // 3: audioName
                "\"AUDIO_LOCAL_PATH\" TEXT," + // 4: audioLocalPath
                "\"DANCE_TYPE_TEXT\" TEXT," + // 5: danceTypeText
                "\"AUDIO_DURATION\" INTEGER," + // 6: audioDuration
                "\"EDIT_DURATION\" INTEGER," + // 7: editDuration
                "\"EDIT_LOCAL_PATH\" TEXT," + // 8: editLocalPath
                "\"OR_POSITION\" INTEGER," + // 9: orPosition
                "\"EDIT_START_TIME\" INTEGER," + // 10: editStartTime
                "\"EDIT_END_TIME\" INTEGER," + // 11: editEndTime
                "\"FADE_IN_DURATION\" INTEGER," + // 12: fadeInDuration
                "\"FADE_OUT_DURATION\" INTEGER," + // 13: fadeOutDuration
                "\"FADE_BLANK_DURATION\" INTEGER," + // 14: fadeBlankDuration
                "\"PLAY_SPEED\" REAL," + // 15: playSpeed
                "\"AFTER_FADE_OUT\" INTEGER);"); // 16: afterFadeOut
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEDIT_AUDIO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TEditAudioData entity) {
        // Statements are reused from one entity to the next and SQLite keeps bindings until they
        // are cleared. Without this call a null field would carry the previous entity's value
        // instead of being written as NULL.
        stmt.clearBindings();
 
        Long pId = entity.getPId();
        // A null pId leaves index 1 unbound, so NULL is inserted and SQLite assigns the next
        // rowid. For example, on an empty table a new entity gets _id 1, which
        // updateKeyAfterInsert then stores in pId.
        if (pId != null) {
            stmt.bindLong(1, pId);
        }
 
        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(2, audioId);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(3, audioUrl);
        }
 
        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(4, audioName);
        }
 
        String audioLocalPath = entity.getAudioLocalPath();
        if (audioLocalPath != null) {
            stmt.bindString(5, audioLocalPath);
        }
 
        String danceTypeText = entity.getDanceTypeText();
        if (danceTypeText != null) {
            stmt.bindString(6, danceTypeText);
        }
 
        Long audioDuration = entity.getAudioDuration();
        if (audioDuration != null) {
            stmt.bindLong(7, audioDuration);
        }
 
        Long editDuration = entity.getEditDuration();
        if (editDuration != null) {
            stmt.bindLong(8, editDuration);
        }
 
        String editLocalPath = entity.getEditLocalPath();
        if (editLocalPath != null) {
            stmt.bindString(9, editLocalPath);
        }
 
        Integer orPosition = entity.getOrPosition();
        if (orPosition != null) {
            // The Integer is widened to long for binding; SQLite integers are 64-bit, so every int
            // value fits.
            stmt.bindLong(10, orPosition);
        }
 
        Long editStartTime = entity.getEditStartTime();
        if (editStartTime != null) {
            stmt.bindLong(11, editStartTime);
        }
 
        Long editEndTime = entity.getEditEndTime();
        if (editEndTime != null) {
            stmt.bindLong(12, editEndTime);
        }
 
        Integer fadeInDuration = entity.getFadeInDuration();
        if (fadeInDuration != null) {
            stmt.bindLong(13, fadeInDuration);
        }
 
        Integer fadeOutDuration = entity.getFadeOutDuration();
        if (fadeOutDuration != null) {
            stmt.bindLong(14, fadeOutDuration);
        }
 
        Integer fadeBlankDuration = entity.getFadeBlankDuration();
        if (fadeBlankDuration != null) {
            stmt.bindLong(15, fadeBlankDuration);
        }
 
        Float playSpeed = entity.getPlaySpeed();
        if (playSpeed != null) {
            // The float is widened to double to bind as REAL. readEntity narrows it back with
            // getFloat, so a value such as 1.5f round-trips exactly.
            stmt.bindDouble(16, playSpeed);
        }
 
        Boolean afterFadeOut = entity.getAfterFadeOut();
        if (afterFadeOut != null) {
            // true is stored as 1 and false as 0. readEntity treats any non-zero value as true, so
            // a row holding 2 also reads back as true.
            stmt.bindLong(17, afterFadeOut ? 1L: 0L);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, bound through a plain Android
     * SQLiteStatement. Both overloads must use identical indexes and conversions, or rows written
     * by one path would read back differently from rows written by the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TEditAudioData entity) {
        stmt.clearBindings();
 
        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }
 
        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(2, audioId);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(3, audioUrl);
        }
 
        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(4, audioName);
        }
 
        String audioLocalPath = entity.getAudioLocalPath();
        if (audioLocalPath != null) {
            stmt.bindString(5, audioLocalPath);
        }
 
        String danceTypeText = entity.getDanceTypeText();
        if (danceTypeText != null) {
            stmt.bindString(6, danceTypeText);
        }
 
        Long audioDuration = entity.getAudioDuration();
        if (audioDuration != null) {
            stmt.bindLong(7, audioDuration);
        }
 
        Long editDuration = entity.getEditDuration();
        if (editDuration != null) {
            stmt.bindLong(8, editDuration);
        }
 
        String editLocalPath = entity.getEditLocalPath();
        if (editLocalPath != null) {
            stmt.bindString(9, editLocalPath);
        }
 
        Integer orPosition = entity.getOrPosition();
        if (orPosition != null) {
            stmt.bindLong(10, orPosition);
        }
 
        Long editStartTime = entity.getEditStartTime();
        if (editStartTime != null) {
            stmt.bindLong(11, editStartTime);
        }
 
        Long editEndTime = entity.getEditEndTime();
        if (editEndTime != null) {
            stmt.bindLong(12, editEndTime);
        }
 
        Integer fadeInDuration = entity.getFadeInDuration();
        if (fadeInDuration != null) {
            stmt.bindLong(13, fadeInDuration);
        }
 
        Integer fadeOutDuration = entity.getFadeOutDuration();
        if (fadeOutDuration != null) {
            stmt.bindLong(14, fadeOutDuration);
        }
 
        Integer fadeBlankDuration = entity.getFadeBlankDuration();
        if (fadeBlankDuration != null) {
            stmt.bindLong(15, fadeBlankDuration);
        }
 
        Float playSpeed = entity.getPlaySpeed();
        if (playSpeed != null) {
            stmt.bindDouble(16, playSpeed);
        }
 
        Boolean afterFadeOut = entity.getAfterFadeOut();
        if (afterFadeOut != null) {
            stmt.bindLong(17, afterFadeOut ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which lets its columns
        // sit after others in the same row. Offset + 0 is "_id", and NULL gives a null key rather
        // than getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TEditAudioData readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong and getInt return 0 for NULL,
        // which could not be told apart from a stored 0. The last column maps NULL to null, 0 to
        // false and any other value to true.
        TEditAudioData entity = new TEditAudioData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // audioId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // audioUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audioName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // audioLocalPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // danceTypeText
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // audioDuration
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // editDuration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // editLocalPath
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // orPosition
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // editStartTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // editEndTime
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // fadeInDuration
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // fadeOutDuration
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // fadeBlankDuration
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // playSpeed
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // afterFadeOut
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TEditAudioData entity, int offset) {
        // Overwrites every field of an existing instance with the same null handling as the
        // constructing readEntity, so the object can be reused or refreshed in place. A NULL
        // column sets the field to null, not to the no-argument constructor's default.
        entity.setPId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAudioUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudioName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAudioLocalPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDanceTypeText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAudioDuration(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEditDuration(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setEditLocalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrPosition(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEditStartTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setEditEndTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFadeInDuration(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setFadeOutDuration(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setFadeBlankDuration(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPlaySpeed(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setAfterFadeOut(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TEditAudioData entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getPId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TEditAudioData entity) {
        // Returns true once pId holds a value, for example after updateKeyAfterInsert has copied
        // the new row id into it.
        return entity.getPId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities can be modified in place, which
        // updateKeyAfterInsert and the in-place readEntity depend on.
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    protected final Long updateKeyAfterInsert(TEditAudioData entity, long rowId) {
        // Because "_id" is declared INTEGER PRIMARY KEY, the insert's rowId is that row's _id.
        // Storing it in pId lets later updates or deletes of this object find the row. For
        // example, rowId 42 sets pId to 42 and returns 42.
        entity.setPId(rowId);
        return rowId;
    }
    
}

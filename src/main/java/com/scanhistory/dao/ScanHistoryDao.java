/*
 * Maps ScanHistory entities to rows of the SCAN_HISTORY table. The table has seven columns: a
 * nullable _id primary key, five text columns and a NOT NULL INDEX integer. bindValues fills
 * statements from an entity, readKey and both readEntity overloads turn cursor columns back into
 * fields, and updateKeyAfterInsert copies the new row id into the entity. Properties, createTable,
 * bindValues and the readers share one column order, which must stay the same in all of them.
 */
package com.scanhistory.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.scanhistory.entity.ScanHistory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SCAN_HISTORY".
 */
public class ScanHistoryDao extends AbstractDao<ScanHistory, Long> {

    public static final String TABLENAME = "SCAN_HISTORY";

    /**
     * Properties of entity ScanHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset that readEntity uses. The true flag marks Id, stored
         * as _id, as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * Typed as primitive int, so it can never be null, which matches the NOT NULL column.
         */
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
    }

    public ScanHistoryDao(DaoConfig config) {
        super(config);
    }

    public ScanHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX is quoted because it is an SQL keyword; unquoted, this statement would fail.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"URL\" TEXT," + // 3: url
                "\"TITLE\" TEXT," + // 4: title
                "\"INDEX\" INTEGER NOT NULL ," + // 5: index
                "\"TIME\" TEXT);"); // 6: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScanHistory entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep values from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so the column with ordinal n binds at n+1. A null
            // id stays unbound, which lets SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        // Bound with no null check, matching the NOT NULL column.
        stmt.bindLong(6, entity.getIndex());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset lets the readers start partway into a wider cursor; the key is always at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected ScanHistory readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, name comes from column 1 and time from column 6. Column offset +
        // 5 has no null check because INDEX is NOT NULL.
        return new ScanHistory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.getInt(offset + 5), // index
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // time
        );
    }

    @Override
    protected void readEntity(Cursor cursor, ScanHistory entity, int offset) {
        // Refills an existing entity in place, using the same column order as the
        // constructor-based reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIndex(cursor.getInt(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(ScanHistory entity, long rowId) {
        // rowId becomes the key because _id is an INTEGER PRIMARY KEY, which SQLite treats as the
        // row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ScanHistory entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps SmsData objects to the SMS_DATA table and back, in the same way as the other DAO. Here
 * receive and usertalkto are nullable: bindValues leaves those parameters as NULL when the field
 * is null, and readEntity turns NULL columns back into null. The boolean receive is stored as the
 * INTEGER 1 or 0, and any nonzero value reads as true.
 */
package top.garlavik.msite.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SMS_DATA".
*/
public class SmsDataDao extends AbstractDao<SmsData, Long> {

    public static final String TABLENAME = "SMS_DATA";

    /**
     * Properties of entity SmsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the statement parameter (ordinal + 1) and cursor column (offset +
         * ordinal); Receive is Boolean though its column is INTEGER.
         */
        public final static Property Smsid = new Property(0, Long.class, "smsid", true, "_id");
        public final static Property Receive = new Property(1, Boolean.class, "receive", false, "RECEIVE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Usertalkto = new Property(3, Long.class, "usertalkto", false, "USERTALKTO");
    }


    public SmsDataDao(DaoConfig config) {
        super(config);
    }
    
    public SmsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CONTENT is NOT NULL; RECEIVE and USERTALKTO accept NULL. The unique index rejects a
        // second row with the same (_id, USERTALKTO) pair.
        db.execSQL("CREATE TABLE " + constraint + "\"SMS_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: smsid
                "\"RECEIVE\" INTEGER," + // 1: receive
                "\"CONTENT\" TEXT NOT NULL ," + // 2: content
                "\"USERTALKTO\" INTEGER);"); // 3: usertalkto
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SMS_DATA__id_USERTALKTO" +
                " ON \"SMS_DATA\"" +
                " (\"_id\" ASC,\"USERTALKTO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmsData entity) {
        // clearBindings makes every skipped null parameter below bind as NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();
 
        Long smsid = entity.getSmsid();
        if (smsid != null) {
            stmt.bindLong(1, smsid);
        }
 
        Boolean receive = entity.getReceive();
        if (receive != null) {
            // true binds as 1 and false as 0; a null receive stays unbound and is stored as NULL.
            stmt.bindLong(2, receive ? 1L: 0L);
        }
        // Android's bindString throws IllegalArgumentException on null, so content must be set.
        stmt.bindString(3, entity.getContent());
 
        Long usertalkto = entity.getUsertalkto();
        if (usertalkto != null) {
            stmt.bindLong(4, usertalkto);
        }
    }

    /**
     * Same binding for a raw Android statement; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SmsData entity) {
        stmt.clearBindings();
 
        Long smsid = entity.getSmsid();
        if (smsid != null) {
            stmt.bindLong(1, smsid);
        }
 
        Boolean receive = entity.getReceive();
        if (receive != null) {
            stmt.bindLong(2, receive ? 1L: 0L);
        }
        stmt.bindString(3, entity.getContent());
 
        Long usertalkto = entity.getUsertalkto();
        if (usertalkto != null) {
            stmt.bindLong(4, usertalkto);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the entity's starting column; for example, with offset 2 the key comes from
        // column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmsData readEntity(Cursor cursor, int offset) {
        SmsData entity = new SmsData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // smsid
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // receive
            cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // usertalkto
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmsData entity, int offset) {
        // Refills an existing object in place, keeping the instance held in the identity cache.
        entity.setSmsid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceive(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setContent(cursor.getString(offset + 2));
        entity.setUsertalkto(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SmsData entity, long rowId) {
        // _id aliases rowid, so the insert's rowid becomes the entity's key.
        entity.setSmsid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SmsData entity) {
        // Null-safe, unlike hasKey below, which dereferences the entity.
        if(entity != null) {
            return entity.getSmsid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmsData entity) {
        return entity.getSmsid() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh on these entities.
        return true;
    }
    
}

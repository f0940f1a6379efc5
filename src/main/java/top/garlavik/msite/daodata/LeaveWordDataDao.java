/*
 * Maps LeaveWordData objects to the LEAVE_WORD_DATA table and back. The static methods create or
 * drop the table and its index. bindValues copies an entity into a prepared statement by parameter
 * position, and readEntity builds or refills one from a cursor, starting at a given column offset.
 * After an insert, updateKeyAfterInsert stores the new row id in the entity, and getKey and hasKey
 * read it for the base class's identity cache and update logic.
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
 * DAO for table "LEAVE_WORD_DATA".
*/
public class LeaveWordDataDao extends AbstractDao<LeaveWordData, Long> {

    public static final String TABLENAME = "LEAVE_WORD_DATA";

    /**
     * Properties of entity LeaveWordData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal matches both the statement parameter (ordinal + 1) and the cursor column (offset
         * + ordinal).
         */
        public final static Property Leavewordid = new Property(0, Long.class, "leavewordid", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Postid = new Property(2, Long.class, "postid", false, "POSTID");
        public final static Property Usertalkto = new Property(3, Long.class, "usertalkto", false, "USERTALKTO");
        public final static Property Sender = new Property(4, Long.class, "sender", false, "SENDER");
    }


    public LeaveWordDataDao(DaoConfig config) {
        super(config);
    }
    
    public LeaveWordDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same flag guards both the table and the index statement, so a repeated call with
        // true does not fail on either.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so an insert without an id gets
        // one assigned. The other four columns reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LEAVE_WORD_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: leavewordid
                "\"CONTENT\" TEXT NOT NULL ," + // 1: content
                "\"POSTID\" INTEGER NOT NULL ," + // 2: postid
                "\"USERTALKTO\" INTEGER NOT NULL ," + // 3: usertalkto
                "\"SENDER\" INTEGER NOT NULL );"); // 4: sender
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_LEAVE_WORD_DATA_POSTID_USERTALKTO" +
                " ON \"LEAVE_WORD_DATA\"" +
                " (\"POSTID\" ASC,\"USERTALKTO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEAVE_WORD_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Statements are reused across entities. clearBindings makes a null id leave parameter 1 as
     * NULL instead of keeping the previous entity's id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LeaveWordData entity) {
        stmt.clearBindings();
 
        Long leavewordid = entity.getLeavewordid();
        if (leavewordid != null) {
            stmt.bindLong(1, leavewordid);
        }
        stmt.bindString(2, entity.getContent());
        // bindLong takes a primitive long, so a null postid, usertalkto or sender unboxes into a
        // NullPointerException before reaching the database.
        stmt.bindLong(3, entity.getPostid());
        stmt.bindLong(4, entity.getUsertalkto());
        stmt.bindLong(5, entity.getSender());
    }

    /**
     * Same binding for a raw Android statement; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LeaveWordData entity) {
        stmt.clearBindings();
 
        Long leavewordid = entity.getLeavewordid();
        if (leavewordid != null) {
            stmt.bindLong(1, leavewordid);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for null, so
        // content must be set.
        stmt.bindString(2, entity.getContent());
        stmt.bindLong(3, entity.getPostid());
        stmt.bindLong(4, entity.getUsertalkto());
        stmt.bindLong(5, entity.getSender());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets the entity be read
        // from the middle of a wider row; for example, with offset 3, _id is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LeaveWordData readEntity(Cursor cursor, int offset) {
        // Only the key is checked for NULL; the other columns are declared NOT NULL and are read
        // directly.
        LeaveWordData entity = new LeaveWordData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // leavewordid
            cursor.getString(offset + 1), // content
            cursor.getLong(offset + 2), // postid
            cursor.getLong(offset + 3), // usertalkto
            cursor.getLong(offset + 4) // sender
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LeaveWordData entity, int offset) {
        // Refills an existing object in place, keeping the same instance that may already sit in
        // the identity cache.
        entity.setLeavewordid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.getString(offset + 1));
        entity.setPostid(cursor.getLong(offset + 2));
        entity.setUsertalkto(cursor.getLong(offset + 3));
        entity.setSender(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LeaveWordData entity, long rowId) {
        // Because _id aliases rowid, the rowid returned by the insert is the key; once it is
        // written back, hasKey turns true.
        entity.setLeavewordid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LeaveWordData entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument.
        if(entity != null) {
            return entity.getLeavewordid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LeaveWordData entity) {
        return entity.getLeavewordid() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh on these entities.
        return true;
    }
    
}

/*
 * Ties the two entity DAOs to one database and to one per-session identity cache each. The
 * constructor takes a config for each DAO from the shared map and copies it. It then gives each
 * copy its own identity scope, builds the DAOs and registers them under their entity classes. The
 * session's generic entity calls are routed to a DAO by that class. Calling clear() empties both
 * caches, so later loads go back to the database.
 */
package top.garlavik.msite.daodata;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig leaveWordDataDaoConfig;
    private final DaoConfig smsDataDaoConfig;

    private final LeaveWordDataDao leaveWordDataDao;
    private final SmsDataDao smsDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, or get(...) returns null and clone()
        // throws NullPointerException. Cloning gives this session its own config, so the identity
        // scope set up on the next line belongs to this session alone.
        leaveWordDataDaoConfig = daoConfigMap.get(LeaveWordDataDao.class).clone();
        leaveWordDataDaoConfig.initIdentityScope(type);

        smsDataDaoConfig = daoConfigMap.get(SmsDataDao.class).clone();
        smsDataDaoConfig.initIdentityScope(type);

        leaveWordDataDao = new LeaveWordDataDao(leaveWordDataDaoConfig, this);
        smsDataDao = new SmsDataDao(smsDataDaoConfig, this);

        // Registering maps each entity class to its DAO, so session-level insert, load or delete
        // calls on a LeaveWordData or SmsData reach the right table.
        registerDao(LeaveWordData.class, leaveWordDataDao);
        registerDao(SmsData.class, smsDataDao);
    }
    
    /**
     * Drops the cached entity objects from both scopes; rows in the database are untouched.
     */
    public void clear() {
        leaveWordDataDaoConfig.clearIdentityScope();
        smsDataDaoConfig.clearIdentityScope();
    }

    public LeaveWordDataDao getLeaveWordDataDao() {
        return leaveWordDataDao;
    }

    public SmsDataDao getSmsDataDao() {
        return smsDataDao;
    }

}

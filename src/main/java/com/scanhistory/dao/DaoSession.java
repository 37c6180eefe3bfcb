/*
 * Holds one ScanHistoryDao built from a clone of the master's config, so each session gets its own
 * identity scope of the requested type while sharing the database. clear empties only that scope's
 * cache.
 */
package com.scanhistory.dao;

import android.database.sqlite.SQLiteDatabase;

import com.scanhistory.entity.ScanHistory;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig scanHistoryDaoConfig;

    private final ScanHistoryDao scanHistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own config, so initIdentityScope below does not affect
        // other sessions.
        scanHistoryDaoConfig = daoConfigMap.get(ScanHistoryDao.class).clone();
        scanHistoryDaoConfig.initIdentityScope(type);

        scanHistoryDao = new ScanHistoryDao(scanHistoryDaoConfig, this);

        // Maps ScanHistory to this DAO for the session's generic insert, load and delete calls.
        registerDao(ScanHistory.class, scanHistoryDao);
    }

    public void clear() {
        scanHistoryDaoConfig.getIdentityScope().clear();
    }

    public ScanHistoryDao getScanHistoryDao() {
        return scanHistoryDao;
    }
}

/*
 * Holds one database session per instance. The session is opened on the first initManager call and
 * handed out by getDaoSession.
 */
package com.tortalia.basemodle.setting;

import android.content.Context;

import com.scanhistory.dao.DaoMaster;
import com.scanhistory.dao.DaoSession;

/**
 * 数据库管理类，只在第一次 initManager 时打开数据库
 */
public class DaoManager {
    private static final String DB_NAME = "scan_history.db";
    private DaoSession daoSession;

    public DaoManager() {
    }

    /**
     * 初始化数据库，重复调用不做任何事
     */
    public synchronized void initManager(Context context) {
        if (daoSession != null) {
            return;
        }
        // The application context is used so the helper does not keep hold of the caller, such as
        // an activity.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /**
     * 获取会话，未初始化时为 null
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}

/*
 * Holds the application context and a lazily created DaoManager in static fields. The constructor
 * must run before getContext is used, because UserInfo reads the context on every preference
 * access.
 */
package com.tortalia.basemodle.http;

import android.content.Context;

import com.tortalia.basemodle.setting.DaoManager;

public class Initialization {
    private static Context context;
    public static final boolean DEBUG = true;
    private static DaoManager daoManager;

    public static DaoManager getDaoManager() {
        if (daoManager == null) {
            synchronized (Object.class) {
                if (daoManager == null) {
                    daoManager = new DaoManager();
                }
            }
        }
        return daoManager;
    }

    public Initialization(Context context) {
        Initialization.context = context;
    }

    public static Context getContext() {
        return context;
    }
}

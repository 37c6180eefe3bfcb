/*
 * Runs once per process start: it builds the base module's Initialization with this application,
 * then turns on JPush debug logging and initializes JPush.
 */
package com.android.x007_12;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.tortalia.basemodle.http.Initialization;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new Initialization(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
}

/*
 * Finds the name of the running process by matching the current pid against the system's list of
 * running app processes, and falls back to the package name when no entry matches.
 */
package com.tortalia.basemodle;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Android 工具类
 */
public class AndroidUitls {

    /**
     * 获取当前进程名，找不到时返回包名
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    // An entry whose pid matches but whose name is null is skipped, so the search
                    // can still end at the package name.
                    if (info.pid == pid && info.processName != null) {
                        return info.processName;
                    }
                }
            }
        }
        return context.getPackageName();
    }
}

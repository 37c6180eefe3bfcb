/*
 * Stand-in for the JPush Android SDK's JPushInterface, a push service that can't be had here: it
 * keeps the debug setting and logs the start; no push message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "init " + context.getPackageName());
        }
    }
}

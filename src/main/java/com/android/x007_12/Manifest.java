/*
 * Holds, as a string constant, the name of the custom permission used for JPush messages.
 */
package com.android.x007_12;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE =
                "com.qczx.qiche.permission.JPUSH_MESSAGE";
    }
}

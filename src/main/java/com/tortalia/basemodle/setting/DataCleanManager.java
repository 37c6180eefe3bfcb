/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Sizes are summed recursively over files, then formatted with two
 * decimals in KB, MB or GB. Clearing deletes everything below each directory depth-first and
 * leaves the directories themselves.
 */
package com.tortalia.basemodle.setting;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存大小计算与清理
 */
public class DataCleanManager {

    /**
     * 获取缓存大小，如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File ext = externalCacheDir(context);
        if (ext != null) {
            size += getFolderSize(ext);
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存目录下的所有内容（保留目录本身）
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        // A null result when storage is not mounted is harmless, because deleteChildren returns at
        // once on null.
        deleteChildren(externalCacheDir(context));
    }

    private static File externalCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir();
        }
        return null;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file counts its own length; a directory counts only what it contains.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteChildren(f);
                // Children are emptied before delete, since File.delete fails on a non-empty
                // directory.
                f.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        // Example: 1,310,720 bytes is 1280.0 KB, which is not under 1024, so it becomes 1.25 MB
        // and the result is "1.25MB". Locale.US keeps the dot as the decimal mark.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(java.util.Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(java.util.Locale.US, "%.2fMB", mb);
        }
        return String.format(java.util.Locale.US, "%.2fGB", mb / 1024);
    }
}

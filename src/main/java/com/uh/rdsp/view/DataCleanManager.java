/*
 * Empties the app's internal and external cache directories by recursing into every subdirectory,
 * while leaving the two cache directories themselves in place.
 */
package com.uh.rdsp.view;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存数据（内部缓存与外部缓存目录）
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteFilesIn(context.getCacheDir());
        deleteFilesIn(context.getExternalCacheDir());
    }

    /**
     * 删除目录下的文件与子目录，目录本身保留
     */
    private static void deleteFilesIn(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory has to be emptied first, because File.delete does not remove a
                // non-empty directory.
                deleteFilesIn(file);
            }
            file.delete();
        }
    }
}

/*
 * Builds paths under the external storage root: the directory is root + "/" + dirPath, and the
 * file is that directory + "/" + appName + ".apk". createFile makes the directory and an empty
 * file only when storage is mounted, and keeps any file already there. The two getters just build
 * File objects: they do not check storage or create anything.
 */
package com.uh.rdsp.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件帮助工具类
 */
public class FileUtil {
    /**
     * 创建文件
     */
    public static void createFile(String dirPath, String appName) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File updateDir = new File(Environment.getExternalStorageDirectory() + "/" + dirPath);
            File updateFile = new File(updateDir + "/" + appName + ".apk");
            if (!updateDir.exists()) {
                // The result of mkdirs is not checked. If it fails, createNewFile throws an
                // IOException, which is printed and then ignored.
                updateDir.mkdirs();
            }
            if (!updateFile.exists()) {
                try {
                    updateFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public static File getUpdateDir(String dirPath) {
        return new File(Environment.getExternalStorageDirectory() + "/" + dirPath);
    }

    public static File getUpdateFile(String dirPath, String appName) {
        // For example, dirPath "download" and appName "app" give root/download/app.apk.
        return new File(getUpdateDir(dirPath) + "/" + appName + ".apk");
    }
}

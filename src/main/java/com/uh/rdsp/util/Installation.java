/*
 * Provides a per-install identifier: the first call writes a random UUID to a file named
 * INSTALLATION in the given directory, and it and later calls read it back and cache it
 * statically. The method is synchronized, so concurrent first calls in one process cannot both
 * write.
 */
package com.uh.rdsp.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 安装标识：第一次使用时生成 UUID 存入文件，以后读出同一个值
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Cached after the first successful read; dir arguments on later calls are ignored.
     */
    private static String sID = null;

    public static synchronized String id(File dir) {
        if (sID == null) {
            File installation = new File(dir, INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                // I/O failures surface as unchecked exceptions and leave sID null, so the next
                // call tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        try {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            f.close();
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            out.write(UUID.randomUUID().toString().getBytes());
        } finally {
            out.close();
        }
    }
}

/*
 * Keeps one random UUID per app install in a private file named INSTALLATION and caches it in a
 * static field after the first read. The method is synchronized, so concurrent first calls within
 * one process cannot both create the file.
 */
package com.uh.rdsp.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 本地记录手机生成的唯一ID
 */

public class UUIDActivity {

    private static String uuid = null;

    public synchronized static String id(Context context){
        if(uuid ==null){
            File file = new File(context.getFilesDir(),"INSTALLATION");
            try {
                if(file.exists()==false){
                    UUIDActivity.writeFile(file);
                }
                uuid = UUIDActivity.readFile(file);
            }catch (Exception e){
                // Any I/O failure is rethrown unchecked, so callers get no fallback id.
                throw new RuntimeException(e);
            }
        }
        return uuid;
    }

    private static String readFile(File file)throws IOException {
        RandomAccessFile f = new RandomAccessFile(file,"r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // The whole file content becomes the id, with no trimming.
        return new String(bytes);
    }

    private static void writeFile(File file) throws IOException{
        FileOutputStream out = new FileOutputStream(file);
        out.write(UUID.randomUUID().toString().getBytes());
        out.close();
    }
}

/*
 * Reads a whole asset file as UTF-8 text, one line at a time. Every line is joined back with "\n",
 * so "\r\n" endings become "\n" and the result ends with a newline even when the file does not.
 * Any exception, such as a missing asset, is logged and the method returns an empty string instead
 * of throwing.
 */
package com.uh.rdsp.util;

import android.content.Context;

import cn.qqtheme.framework.util.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 以文本形式读取assets文件
 */
public class AssetsUtils {
    public static String readText(Context context, String assetsFileName) {
        LogUtils.debug("read assets file as text: " + assetsFileName);
        try {
            StringBuilder returnString = new StringBuilder();
            InputStream fIn;
            InputStreamReader isr;
            BufferedReader input;
            fIn = context.getAssets().open(assetsFileName);
            isr = new InputStreamReader(fIn, "utf-8");
            input = new BufferedReader(isr);
            String line;
            // ready() controls the loop, and the null check skips the value readLine returns at
            // end of stream.
            while (input.ready()) {
                line = input.readLine();
                if (line != null)
                    returnString.append(line).append("\n");
            }
            input.close();
            fIn.close();
            return returnString.toString();
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return "";
    }

}

/*
 * Builds the JSON header string sent with each request. All four builders write the same eight
 * fields (token, version, sessionid, uuid, fromtype, areaid, time, newtype). They differ only in
 * where uuid comes from and in the prefix hashed into token. fromJsonHead(Context) takes uuid from
 * Installation.id on the app's files directory, while the other three create a random UUID on
 * every call, so each of their headers carries a different uuid. fromJsonHeadByHealth builds
 * exactly what the no-argument fromJsonHead does, and fromJsonHeadByPay hashes a different prefix
 * into token. AREA_ID is public, static and mutable, so a change to it shows up in every header
 * built afterwards.
 */
package com.uh.rdsp.net.util;

import android.content.Context;

import com.uh.rdsp.util.Installation;
import com.uh.rdsp.util.MD5;

import java.util.UUID;

import org.json.JSONObject;

public class NetRequestUtil {

    public static String AREA_ID = "14";

    /**
     * 将默认参数组装成jsonhead
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String fromJsonHead(Context context) throws Exception {
        JSONObject jsonhead = new JSONObject();
        // The time is read once and used for both token and the time field, so the two always
        // agree. For time T, token is the MD5 of the fixed prefix + "UH_RDSP_TY_ANDROID" + T.
        String time = String.valueOf(System.currentTimeMillis());
        jsonhead.put("token", MD5
                .GetMD5Code("<API_KEY>UH_RDSP_TY_ANDROID" + time));
        jsonhead.put("version", "3.9.1");
        jsonhead.put("sessionid", "1");
        // The id comes from the files directory, so a null context fails here with an exception.
        jsonhead.put("uuid", Installation.id(context.getFilesDir()));
        jsonhead.put("fromtype", "UH_RDSP_TY_ANDROID");
        jsonhead.put("areaid", AREA_ID);
        jsonhead.put("time", time);
        jsonhead.put("newtype", "1");
        return jsonhead.toString();
    }

    /**
     * 将默认参数组装成jsonhead
     *
     * @return
     * @throws Exception
     */
    public static String fromJsonHead() throws Exception {
        JSONObject jsonhead = new JSONObject();
        String time = String.valueOf(System.currentTimeMillis());
        jsonhead.put("token", MD5
                .GetMD5Code("<API_KEY>UH_RDSP_TY_ANDROID" + time));
        jsonhead.put("version", "3.9.1");
        jsonhead.put("sessionid", "1");
        // A fresh random UUID on every call, unlike the Context overload.
        jsonhead.put("uuid", UUID.randomUUID().toString());
        jsonhead.put("fromtype", "UH_RDSP_TY_ANDROID");
        jsonhead.put("areaid", AREA_ID);
        jsonhead.put("time", time);
        jsonhead.put("newtype", "1");
        return jsonhead.toString();
    }

    /**
     * 将默认参数组装成jsonhead
     *
     * @return
     * @throws Exception
     */
    public static String fromJsonHeadByHealth() throws Exception {
        JSONObject jsonhead = new JSONObject();
        String time = String.valueOf(System.currentTimeMillis());
        jsonhead.put("token", MD5
                .GetMD5Code("<API_KEY>UH_RDSP_TY_ANDROID" + time));
        jsonhead.put("version", "3.9.1");
        jsonhead.put("sessionid", "1");
        jsonhead.put("uuid", UUID.randomUUID().toString());
        jsonhead.put("fromtype", "UH_RDSP_TY_ANDROID");
        jsonhead.put("areaid", AREA_ID);
        jsonhead.put("time", time);
        jsonhead.put("newtype", "1");
        return jsonhead.toString();
    }
    /**
     * 将默认参数组装成jsonhead
     *
     * @return
     * @throws Exception
     */
    public static String fromJsonHeadByPay() throws Exception {
        JSONObject jsonhead = new JSONObject();
        String time = String.valueOf(System.currentTimeMillis());
        jsonhead.put("token", MD5
                .GetMD5Code("<PAY_API_KEY>UH_RDSP_TY_ANDROID" + time));
        jsonhead.put("version", "3.9.1");
        jsonhead.put("sessionid", "1");
        jsonhead.put("uuid", UUID.randomUUID().toString());
        jsonhead.put("fromtype", "UH_RDSP_TY_ANDROID");
        jsonhead.put("areaid", AREA_ID);
        jsonhead.put("time", time);
        jsonhead.put("newtype", "1");
        return jsonhead.toString();
    }
}

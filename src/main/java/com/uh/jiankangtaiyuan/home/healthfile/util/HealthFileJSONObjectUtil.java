/*
 * Builds JSON request bodies for health-file calls. Each method puts its arguments into a new
 * JSONObject under fixed keys and returns the object's text, or returns null if building it
 * throws.
 */
package com.uh.jiankangtaiyuan.home.healthfile.util;

import org.json.JSONObject;

public class HealthFileJSONObjectUtil {

    /**
     * Example: healthFileIndex("42") returns {"userid":"42"}; a null userid leaves the key out,
     * because org.json removes a key that is put with null.
     */
    public static String healthFileIndex(String userid) {
        String body = null;
        try {
            JSONObject bodyObject = new JSONObject();
            bodyObject.put("userid", userid);
            body = bodyObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    public static String patientMainJsonCommonid(String commonid) {
        String body = null;
        try {
            JSONObject bodyObject = new JSONObject();
            bodyObject.put("commonid", commonid);
            body = bodyObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Argument names differ from the keys: mobileNumber goes to phone, smsCode to code, oType to
     * otype, idNumber to idcard and sex to usersex.
     */
    public static String healthFileBinduser(String userId, String mobileNumber, String smsCode, String oType, String userName, String idNumber, String sex) {
        String body = null;
        try {
            JSONObject bodyObject = new JSONObject();
            bodyObject.put("userid", userId);
            bodyObject.put("phone", mobileNumber);
            bodyObject.put("code", smsCode);
            bodyObject.put("otype", oType);
            bodyObject.put("username", userName);
            bodyObject.put("idcard", idNumber);
            bodyObject.put("usersex", sex);
            body = bodyObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }
}

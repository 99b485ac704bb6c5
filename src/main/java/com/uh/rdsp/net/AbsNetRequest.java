/*
 * Sends a blocking form POST on the shared client: the header from
 * NetRequestUtil.fromJsonHead(appContext) and the JSON body are each passed through
 * DecipherEncryptUtil.encrypt and sent as the fields "head" and "body", with "newtype" fixed at
 * "1". The raw reply text is returned only when the status is successful; any other status or any
 * exception gives null. Subclasses must set client and appContext before post is called, or the
 * call fails inside the try and returns null.
 */
package com.uh.rdsp.net;

import android.content.Context;

import com.uh.rdsp.net.util.NetRequestUtil;
import com.uh.rdsp.util.DecipherEncryptUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class AbsNetRequest {

    protected static final int        CONNECT_TIMEOUT = 20;
    protected static final int        READ_TIMEOUT    = 30;
    protected static final int        WRITE_TIMEOUT   = 20;

    protected static AbsNetRequest    request;

    protected        Context          appContext;
    protected        OkHttpClient     client;

    /**
     * 同步访问
     *
     * @param json
     * @param httpUrl
     * @return
     */
    public String post(String json, String httpUrl) {

        String result = null;
        try {
            String jsonhead_encry = DecipherEncryptUtil.encrypt(
                    NetRequestUtil.fromJsonHead(appContext));

            FormBody.Builder builder = new FormBody.Builder()
                    .add("head", jsonhead_encry) // 服务器消息头 key
                    .add("newtype", "1");

            // A null body is sent as an empty JSON object "{}" rather than failing.
            json = json == null ? new JSONObject().toString() : json;
            builder.add("body",
                    DecipherEncryptUtil.encrypt(json));

            FormBody formBody = builder.build();
            Request request = new Request.Builder()
                    .url(httpUrl)
                    .post(formBody)
                    .build();
            // execute blocks the calling thread until the reply arrives, and Android forbids
            // network calls on the main thread, so post must run on a background thread.
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();

            try {
                // A non-2xx status leaves result null, the same as a network error, so callers
                // cannot tell the two apart.
                if (response.isSuccessful()) {
                    result = body.string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the body whether or not it was read, releasing the connection.
                body.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}

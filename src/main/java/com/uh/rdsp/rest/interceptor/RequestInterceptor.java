/*
 * Rewrites each form request before it is sent. A fresh form starts with the encrypted head, when
 * one was given, and newtype, then copies every original field in its original order.
 */
package com.uh.rdsp.rest.interceptor;

import com.uh.rdsp.util.DecipherEncryptUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把表单请求改成服务器要的格式：加密后的 head、加密后的 body 和 newtype=1。
 */
public class RequestInterceptor implements Interceptor {

    private final String encodedHead;

    public RequestInterceptor(String encodedHead) {
        this.encodedHead = encodedHead;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null body, as on GET, or a body that is not a form goes out unchanged.
        if (!(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        if (encodedHead != null) {
            builder.add("head", encodedHead); // 服务器消息头 key
        }
        builder.add("newtype", "1");
        for (int i = 0; i < form.size(); i++) {
            String name = form.name(i);
            String value = form.value(i);
            // Matching is by exact name: in body={...}&x=1, only the body value is encrypted and x
            // stays plain.
            if ("body".equals(name)) {
                try {
                    value = DecipherEncryptUtil.encrypt(value);
                } catch (Exception e) {
                    // Throwing here stops the call, so nothing is sent with an unencrypted body.
                    throw new IOException("encrypt body failed", e);
                }
            }
            builder.add(name, value);
        }
        return chain.proceed(request.newBuilder()
                .method(request.method(), builder.build())
                .build());
    }
}

/*
 * Turns every reply into the type its Retrofit method declares. The converter reads the body as
 * text and parses it. If the top level is an object with a string body member, it decrypts that
 * member and parses the result instead. The declared type then picks how the JSON is returned,
 * with one default Gson shared by all converters from this factory.
 */
package com.uh.rdsp.rest.factory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.rest.model.BaseBody;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.util.DecipherEncryptUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 应答转换：服务器把数据加密放在 "body" 字段里，先解密，再按声明的类型解析。
 * JsonObject 拿到整个应答；BaseBody 及其子类（ResultBody）按原样解析；
 * 其他类型是 result 的类型（接口直接声明 Observable&lt;结果类型&gt; 的方法），应答按 ResultBody&lt;该类型&gt; 解析。
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                String text;
                try {
                    // Close sits in finally so the response is released even if reading fails.
                    text = value.string();
                } finally {
                    value.close();
                }
                JsonElement root = new JsonParser().parse(text);
                if (root.isJsonObject()) {
                    JsonObject object = root.getAsJsonObject();
                    // If body is an object, an array or absent, nothing is decrypted and the outer
                    // JSON is used as is.
                    if (object.has("body") && object.get("body").isJsonPrimitive()) {
                        try {
                            text = DecipherEncryptUtil.decrypt(object.get("body").getAsString());
                        } catch (Exception e) {
                            // As an IOException, the failure reaches the Observable's onError like
                            // a network error.
                            throw new IOException("decrypt body failed", e);
                        }
                        root = new JsonParser().parse(text);
                    }
                }
                if (type == JsonObject.class) {
                    // Throws IllegalStateException when the JSON is an array or a primitive rather
                    // than an object.
                    return root.getAsJsonObject();
                }
                Class<?> raw = TypeToken.get(type).getRawType();
                if (BaseBody.class.isAssignableFrom(raw)) {
                    return gson.fromJson(root, type);
                }
                // For a declared type T, Gson builds ResultBody<T>, and that wrapper itself is
                // what gets returned.
                return gson.fromJson(root, TypeToken.getParameterized(ResultBody.class, type).getType());
            }
        };
    }
}

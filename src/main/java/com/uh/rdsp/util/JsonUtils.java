/*
 * Null-tolerant readers for Gson JsonObject fields: the private get folds a null object, a missing
 * key and a JSON null into null, and each public getter maps that to its default.
 */
package com.uh.rdsp.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 从 Gson 的 JsonObject 取值；键不存在或为 null 时字符串返回 ""，数字返回 0，对象和数组返回 null
 */
public class JsonUtils {

    private static JsonElement get(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        return object.get(key);
    }

    public static String getString(JsonObject object, String key) {
        JsonElement e = get(object, key);
        if (e == null) {
            return "";
        }
        // Objects and arrays come back as their JSON text instead of failing.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int getInt(JsonObject object, String key) {
        JsonElement e = get(object, key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            // A numeric string such as "12" parses; text such as "abc" or a boolean throws
            // NumberFormatException and yields 0.
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        JsonElement e = get(object, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        JsonElement e = get(object, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /**
     * 数组里的对象逐个取出；数组为 null 时返回空列表
     */
    public static List<JsonObject> fromJson(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                // Non-object elements, JSON nulls included, are skipped, so list positions can
                // differ from array positions.
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }
}

/*
 * Wraps one shared Gson instance that turns objects into JSON and parses JSON into a given class.
 */
package com.dortano.multicriteriasdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * JSON 转换（Gson）。fromJson 遇到空文本或格式不符时返回 null。
 */
public class JsonUtils {

    /**
     * HTML escaping is off, so characters such as < > & = appear literally instead of as unicode
     * escapes.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJsonL(Object object) {
        return GSON.toJson(object);
    }

    public static <M> M fromJson(String json, Class<M> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // Parse errors are logged and turned into null, so callers must check for null.
            LogUtils.d("JsonUtils", "fromJson: " + e.getMessage());
            return null;
        }
    }
}

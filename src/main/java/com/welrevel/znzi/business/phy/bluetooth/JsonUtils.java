/*
 * Wraps a single shared Gson instance for converting objects to JSON and back; the private
 * constructor blocks instantiation.
 */
package com.welrevel.znzi.business.phy.bluetooth;

import com.google.gson.Gson;

/**
 * 设备数据与 JSON 互转（Gson）。
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for null or blank json.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Trimming first means whitespace-only input also yields null; malformed JSON still throws
        // from Gson.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }
}

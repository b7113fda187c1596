/*
 * Thin static wrapper over one private SharedPreferences file: putMap writes a batch, getAll reads
 * back every entry and remove drops one key. Writes use apply, so they return before reaching
 * disk, but a later getAll in the same process already sees them through the in-memory copy.
 */
package com.dortano.multicriteriasdk.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 已绑定设备的本地存储：一个设备一项（键为 MAC，值为设备的 JSON 文本）。
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "sn_bind_devices";

    /**
     * Looked up on each call; the platform caches the instance per file name, so repeated lookups
     * are cheap.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存入各项；值按类型存（Integer、Long、Float、Boolean），其余存为文本，null 则删去该项
     */
    public static void putMap(Map<String, ?> map, Context context) {
        // One editor serves the whole map, so all entries are committed together by a single
        // apply.
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                editor.remove(entry.getKey());
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        editor.apply();
    }

    public static Map<String, ?> getAll(Context context) {
        // Each value comes back with the type it was stored as, so callers must check it with
        // instanceof; the returned map must not be modified.
        return preferences(context).getAll();
    }

    public static void remove(String key, Context context) {
        // Removing a key that is not present does nothing.
        preferences(context).edit().remove(key).apply();
    }
}

/*
 * Wraps one private SharedPreferences file: it writes a map in one batch as strings, removes keys
 * and reads everything back.
 */
package com.welrevel.znzi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's own SharedPreferences file (custom bubbles, paired Bluetooth devices ...).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "znzi_share_data";

    public static SharedPreferences getSharePreference(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores each entry of the map as a string. */
    public static void putMap(Map<String, ?> map, Context context) {
        // A null map writes nothing.
        if (map == null) return;
        SharedPreferences.Editor editor = getSharePreference(context).edit();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Every value is stored through String.valueOf, so an Integer 5 reads back as "5". A
            // null value removes the key.
            editor.putString(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        // apply commits in the background without waiting for the disk.
        editor.apply();
    }

    public static void remove(String key, Context context) {
        getSharePreference(context).edit().remove(key).apply();
    }

    public static Map<String, ?> getAll(Context context) {
        return getSharePreference(context).getAll();
    }
}

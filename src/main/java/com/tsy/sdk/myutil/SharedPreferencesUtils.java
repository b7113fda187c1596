/*
 * Opens the app's private preferences file under one fixed name, so every caller reads and writes
 * the same store.
 */
package com.tsy.sdk.myutil;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static final String NAME = "myutil_config";

    public static SharedPreferences getSharePreference(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}

package com.welrevel.znzi.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.Content;

import java.util.Locale;

/**
 * The app's language: the one chosen in settings (ACache Content.language, "zh" or "en"),
 * else the system's.
 */
public class LanguageUtil {

    /** "en" or "zh". */
    public static String getLanguageResult() {
        String language = null;
        try {
            language = ACache.get(GlobalApp.getContext()).getAsString(Content.language);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(language)) language = Locale.getDefault().getLanguage();
        return language != null && language.startsWith("en") ? "en" : "zh";
    }

    public static Locale getLocale() {
        return "en".equals(getLanguageResult()) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
    }

    /** A context whose resources use the given language. */
    public static Context attachBaseContext(Context context, String language) {
        Locale locale = language != null && language.startsWith("en") ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /** An amount in liang (50 ml), shown with at most one decimal; empty or bad input gives "0". */
    public static String getLiangUI(String value) {
        float v;
        try {
            v = Float.parseFloat(value);
        } catch (Exception e) {
            v = 0f;
        }
        String s = String.format(Locale.CHINA, "%.1f", v);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    public static String getLiangU1I(String value) {
        return getLiangUI(value);
    }
}

// Stand-in for ShortcutBadger's util.RomUtil (not in the served ShortcutBadger): tells the phone's ROM from android.os.Build.
package me.leolin.shortcutbadger.util;

import android.os.Build;

import java.util.Locale;

public class RomUtil {

    private static boolean manufacturerIs(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmui() {
        return manufacturerIs("huawei", "honor");
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(osBrand));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isMiui() {
        return manufacturerIs("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return manufacturerIs("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return manufacturerIs("vivo");
    }

    public static boolean isSamsung() {
        return manufacturerIs("samsung");
    }

    public static boolean isSmartisan() {
        return manufacturerIs("smartisan");
    }

    public static boolean isLge() {
        return manufacturerIs("lge", "lg");
    }
}

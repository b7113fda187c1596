// Stand-in for AndroidPicker (cn.qqtheme, not served): screen size helpers.
package cn.qqtheme.framework.util;

import android.content.Context;

public final class ScreenUtils {
    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int heightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}

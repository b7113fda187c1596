/*
 * Hides the navigation bar on a view and keeps it hidden. hideBottomUIMenu picks system UI flags
 * by API level, and hideWhenSystemUiVisible installs a listener that calls it again whenever the
 * system UI becomes fully visible.
 */
package com.welrevel.znzi.business.bussafe.help;

import android.os.Build;
import android.view.View;

public class HideNavBarUtil {
    public static void hideBottomUIMenu(View view) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Runs only for API levels 12 to 18; on level 11 or lower, neither branch sets any
            // flags.
            view.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sticky immersive mode lets a swipe show the bars for a moment, after which they hide
            // again by themselves.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );          }
    }

    /**
     * A view holds one such listener, so this call replaces any listener set on the view before.
     */
    public static void hideWhenSystemUiVisible(final View view) {
        //给这个View设置个用于监听的Listener
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                //检测到SystemUi显示出来了，所以可以在这里进行一系列操作，比如在这里加入自己的自动隐藏逻辑
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    //调上面的方法，把虚拟按钮隐藏掉
                    hideBottomUIMenu(view);
                }
            }
        });
    }
}

/*
 * Converts dp to whole pixels by screen density.
 */
package com.welrevel.znzi.business.Home.RunningMan.ToolUtils;

import android.content.Context;

public class UIHelper {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds: 10dp at density 2.75 gives 27.5, then 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Shows the popup below an anchor, then moves it sideways to the right or left of the anchor
 * depending on which half of the screen the anchor's centre lies in. It also places arrowView at
 * the popup edge that faces the anchor. getScreenWidth reads the display width in pixels.
 */
package com.welrevel.znzi.business.Home.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.welrevel.znzi.GlobalApp;

public class ArrowPopupWindow extends PopupWindow {

    private View contentView;
    private View arrowView;

    // 箭头宽度和高度
    private static final int ARROW_WIDTH = 10;
    private static final int ARROW_HEIGHT = 20;

    public ArrowPopupWindow(Context context, View view) {
        super(view);
        contentView = view;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int screenWidth = ArrowPopupWindow.getScreenWidth(GlobalApp.getContext());
        // Despite the names, these hold the content view's measured width and height.
        int arrowWidth = contentView.getMeasuredWidth();
        int arrowHeight = contentView.getMeasuredHeight();
        // Example: on a 1080 px screen, an anchor at x 100 with width 200 has its centre at 200,
        // which is below 540, so the popup goes to the anchor's right.
        if (anchor.getMeasuredWidth() / 2 + anchorX < screenWidth / 2) {
            // The offset of width minus 20 (200 − 20 = 180 in the example) lets the popup overlap
            // the anchor's right edge by 20 px; -1 keeps the current width and height.
            update(anchor, anchor.getMeasuredWidth() - ARROW_WIDTH * 2, 0, -1, -1);
            arrowView.setX(0);
            arrowView.setY(arrowHeight / 2 - ARROW_WIDTH);
        } else {
            // For a 300 px wide content, the offset is −280, so the popup's right edge sits 20 px
            // inside the anchor's left edge.
            update(anchor, -arrowWidth + ARROW_WIDTH * 2, 0, -1, -1);
            arrowView.setX(arrowWidth - ARROW_WIDTH);
            arrowView.setY(arrowHeight / 2 - ARROW_WIDTH);
        }


    }

    public static int getScreenWidth(@NonNull Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }
}

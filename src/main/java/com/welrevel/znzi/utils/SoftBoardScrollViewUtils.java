/*
 * Watches layout passes of an activity's content child. When the visible window height changes, it
 * decides whether the keyboard is up and resizes the child to the visible area or back to
 * MATCH_PARENT. It posts KeyboardVisibleEvent only when visibility flips. It is called after
 * setContentView; if content has no child yet, nothing is watched.
 */
package com.welrevel.znzi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Shrinks an activity's content to the space above the soft keyboard (so a ScrollView inside can
 * reach its last field) and posts KeyboardVisibleEvent when the keyboard shows or hides.
 */
public class SoftBoardScrollViewUtils {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    private boolean keyboardVisible;

    public static void assistActivity(Activity activity) {
        // The instance stays alive through the layout listener that refers to it.
        new SoftBoardScrollViewUtils(activity);
    }

    private SoftBoardScrollViewUtils(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The child's layout params are cast to FrameLayout.LayoutParams.
        frameLayoutParams = mChildOfContent == null ? null : (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Skips layout passes that leave the visible height unchanged.
        if (usableHeightNow == usableHeightPrevious) return;
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // The keyboard counts as up when it takes more than a quarter of the root height. Root
        // 2000 and visible 1200 give a difference of 800 > 500, so it is up; with r.top 60 the
        // child becomes 2000 − 800 + 60 = 1260 px.
        boolean visible = heightDifference > usableHeightSansKeyboard / 4;
        frameLayoutParams.height = visible ? usableHeightSansKeyboard - heightDifference + r.top : ViewGroup.LayoutParams.MATCH_PARENT;
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            EventBus.getDefault().post(new KeyboardVisibilityObserver.KeyboardVisibleEvent(visible));
        }
    }
}

/*
 * PopupWindowBuilder makes a PopupWindow from a layout resource, with wrap-content size, a
 * transparent background and the chosen focus and outside-touch flags, and wraps it in
 * CustomPopWindow. Callers chain setView and the setters, call create, then show the result with
 * showAsDropDown and close it with dissmiss. getPopupWindow hands out the wrapped window for
 * anything else.
 */
package com.welrevel.znzi.business.Home.RunningMan.Widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by a builder from a layout.
 */
public class CustomPopWindow {
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        // Returns this so the show can be chained straight onto create().
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        /**
         * Both flags default to true, so a window built without the setters takes focus and
         * accepts touches outside its bounds.
         */
        private boolean focusable = true;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(int layoutId) {
            // Inflated with no parent, so the layout root's own layout_ size attributes are not
            // applied; the size comes from the WRAP_CONTENT values passed in create.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            // setView must run before create, because the content view is taken from the builder
            // at this point.
            PopupWindow popupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Gives the window a background drawable; on older platform versions, dismissing by
            // outside touch or back key depends on one being set.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return new CustomPopWindow(popupWindow);
        }
    }
}

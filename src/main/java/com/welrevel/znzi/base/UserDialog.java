/*
 * Builds a centered Dialog from an inflated layout through a fluent Builder. The Builder collects
 * cancel and dim flags, a pixel size, an auto-dismiss delay, and the text, visibility and click
 * settings for child views. build passes these to the private constructors. Builder.view must be
 * called before any builder method that looks up a child, because they all search the inflated
 * view. onCreate applies the view, the cancel rules and the window size, and when a timeout is set
 * it starts a thread that dismisses the dialog.
 */
package com.welrevel.znzi.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevel.znzi.utils.Utils;

public class UserDialog extends Dialog {
    private boolean cancelTouchOut;
    private boolean cancelable;
    private boolean dimEnabled;
    private View view;
    private int height;
    private int width;
    /**
     * The delay in milliseconds before the dialog dismisses itself; 0 or less means it stays open.
     */
    private long time;
    private UserDialog(UserDialog.Builder builder) {
        // Used only when the builder's resStyle is -1, and passes 0 so Dialog uses its default
        // theme.
        this(builder, 0);
    }

    /**
     * Copies the builder's settings. The view is the same object the builder inflated and
     * configured, so its child settings carry over.
     */
    private UserDialog(UserDialog.Builder builder, int resStyle) {
        super(builder.context, resStyle);
        cancelTouchOut = builder.cancelTouchOut;
        cancelable = builder.cancelable;
        dimEnabled = builder.dimEnabled;
        view = builder.view;
        height = builder.height;
        width = builder.width;
        time = builder.time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(view);
        // With the Builder defaults, both touch-outside and back-key cancel are false.
        this.setCanceledOnTouchOutside(cancelTouchOut);
        this.setCancelable(cancelable);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = null;
        // getWindow can be null, so each use of the window or its attributes is guarded.
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
        }
        if (layoutParams != null) {
            // Height and width are pixel values. They stay WRAP_CONTENT unless heightDimenRes or
            // widthDimenRes were called.
            layoutParams.height = height;
        }
        if (layoutParams != null) {
            layoutParams.width = width;
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
        if (layoutParams != null && !dimEnabled) {
            layoutParams.dimAmount = 0;
        }
        // The delay starts in onCreate, not at the build call. setTimeOut(2000) dismisses the
        // dialog about 2 s after it is first shown.
        if(time>0) {
            new Thread(() -> {
                try {
                    Thread.sleep(time);
                    UserDialog.this.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * 查找对话框中的控件
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends View> T findUserDialogViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the result is used.
        return (T) view.findViewById(id);
    }

    /**
     * 设置文本按钮显隐
     *
     * @param id
     * @param visibility
     */
    public void setBtnVisibility(int id, int visibility) {
        // This looks only in this dialog's layout; an id not found there gives null and a
        // NullPointerException.
        Button button = view.findViewById(id);
        button.setVisibility(visibility);
    }

    /**
     * 弹出键盘
     *
     * @param id
     */
    public void setEditTextShowInput(int id) {
        // The text is cleared at once. Focus and the soft keyboard follow 500 ms later, posted on
        // the EditText.
        EditText editText = view.findViewById(id);
        editText.setText("");
        editText.postDelayed(() -> {
            editText.requestFocus();
            Utils.showDialogSoftInput(editText);
        }, 500);
    }

    /**
     * Defaults are no cancel on touch outside, not cancelable, no dimming, WRAP_CONTENT size and
     * no timeout.
     */
    public static final class Builder {
        private Context context;
        private boolean cancelTouchOut;
        private boolean dimEnabled;
        private boolean cancelable;
        private int resStyle;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private View view;
        private long time=0;
        /**
         * Passing -1 as resStyle makes build use Dialog's default theme.
         */
        public Builder(Context context, int resStyle) {
            this.context = context;
            this.resStyle = resStyle;
        }

        public Builder view(int resView) {
            // This inflates with no parent, so the layout_ size attributes on the root view are
            // not applied; the size comes from width and height instead. This must run before any
            // method that looks up a child.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder cancelTouchOut(boolean val) {
            cancelTouchOut = val;
            return this;
        }

        public Builder cancelable(boolean val) {
            cancelable = val;
            return this;
        }

        public Builder setDimEnabled(boolean val) {
            dimEnabled = val;
            return this;
        }

        /**
         * 设置背景(慎用)
         *
         * @param id
         * @param drawable
         * @return
         */
        @Deprecated
        public Builder addBackground(int id, Drawable drawable) {
            // This throws a NullPointerException if view was not called first or the id is
            // missing.
            ImageView img = view.findViewById(id);
            img.setImageDrawable(drawable);
            return this;
        }

        /**
         * 设置图片提示(慎用)
         *
         * @param id
         * @param res
         * @return
         */
        @Deprecated
        public Builder addIcon(int id, int res) {
            ImageView image = view.findViewById(id);
            image.setImageResource(res);
            return this;
        }

        /**
         * 添加文本提示(慎用)
         *
         * @param id
         * @param drawable
         * @return
         */
        @Deprecated
        public Builder addDialogText(int id, Drawable drawable) {
            // This sets a drawable on an ImageView, the same as addBackground.
            ImageView image = view.findViewById(id);
            image.setImageDrawable(drawable);
            return this;
        }

        /**
         * 添加按钮文本
         *
         * @param id
         * @param text
         * @return
         */
        public Builder addBtnText(int id, String text) {
            Button btn = view.findViewById(id);
            btn.setText(text);
            return this;
        }


        /**
         * 添加文本
         *
         * @param id
         * @param text
         * @return
         */
        public Builder addText(int id, String text) {
            TextView textView = view.findViewById(id);
            textView.setText(text);
            return this;
        }
        /**
         * 为控件添加点击事件
         *
         * @param id
         * @param listener
         * @return
         */
        public Builder addViewOnclick(int id, View.OnClickListener listener) {
            // The listener is set on the inflated view, so it stays attached when build creates
            // the dialog.
            view.findViewById(id).setOnClickListener(listener);
            return this;
        }
        /**
         * 按尺寸资源设置宽度
         *
         * @param dps
         * @return
         */
        public Builder widthDimenRes(int dps) {
            // Converts the dimension resource to whole pixels for layoutParams.width. A 300dp
            // resource at density 2 gives 600.
            width = context.getResources().getDimensionPixelOffset(dps);
            return this;
        }

        /**
         * 按尺寸资源设置高度
         *
         * @param dps
         * @return
         */
        public Builder heightDimenRes(int dps) {
            // Gives layoutParams.height in pixels, worked out the same way as the width.
            height = context.getResources().getDimensionPixelOffset(dps);
            return this;
        }

        /**
         * 设置显示时间
         * @param time
         * @return
         */
        public Builder setTimeOut(long time) {
            // The value is in milliseconds and must be above 0 to take effect.
            this.time = time;
            return this;
        }


        /**
         * 设置Button按钮显示状态
         *
         * @param id
         * @param visibility
         * @return
         */
        public Builder  setBtnVisibility(int id, int visibility) {
            Button button = view.findViewById(id);
            button.setVisibility(visibility);
            return this;
        }

        public UserDialog build() {
            // -1 marks "no style given", in which case Dialog gets 0 and uses its default theme.
            if (resStyle != -1) {
                return new UserDialog(this, resStyle);
            } else {
                return new UserDialog(this);
            }
        }

    }
}

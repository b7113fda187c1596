/*
 * A draggable floating robot icon: it inflates its layout, loads an animated GIF into it and
 * records the screen size. Once attached, it pins itself to the right edge of a FrameLayout
 * parent, below a top margin. Touch handling drags it within the screen bounds, treats a touch
 * with no movement as a click, and on release snaps it to the nearer side edge. The deltas are
 * shared between onTouchEvent and performClick.
 */
package com.welrevel.znzi.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.welrevel.znzi.R;

import pl.droidsonroids.gif.GifImageView;

public class AIRobotBaseView extends RelativeLayout {
    private int dpi1;
    /**
     * Holds the size60 dimension in pixels; it sets the top margin (four times this value) and the
     * bottom clearance while dragging (twice this value).
     */
    private int dpi;
    private int screenWidth;
    private int screenHeight;
    // 记录手指按下时的横坐标。
    private float startX;
    // 记录手指按下时的纵坐标。
    private float startY;

    private Activity activity;
    boolean isScroll = false;


    public AIRobotBaseView(Context context) {
        super(context);
        init(context);
    }

    public AIRobotBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AIRobotBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The cast requires the view to be created with an Activity context; any other Context
        // throws ClassCastException here.
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_robot_view, this);
        GifImageView ivGif = findViewById(R.id.ivGif);
        Glide.with(activity).asGif().load(R.mipmap.icon_home_ai).into(ivGif);


        // Screen width and height are read once, at construction, from the default display's
        // metrics; the drag bounds use these stored values.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        dpi = (int) activity.getResources().getDimension(R.dimen.size60);
        dpi1 = (int) activity.getResources().getDimension(R.dimen.size60);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the parent to be a FrameLayout; the gravity and margins only
                // take effect in that container type.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT;  //悬浮窗的位置靠右.要和布局的父容器的类型要匹配
                // For example, if size60 resolves to 60px, the icon starts 240px from the top.
                layoutParams.topMargin = dpi * 4;  //居上面的距离
                layoutParams.rightMargin = 0;
                layoutParams.width = (int) getResources().getDimension(R.dimen.size60);
                layoutParams.height = (int) getResources().getDimension(R.dimen.size80);
                setLayoutParams(layoutParams);
            }
        });
    }

    float deltaX = 0; // x偏移量
    float deltaY = 0; // y偏移量

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录必要数据
                startX = event.getX();
                // getX and getY are relative to this view, so the grab point stays fixed inside
                // the view while the view itself moves.
                startY = event.getY();
                deltaX = 0;
                deltaY = 0;
                isScroll = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动的时候计算悬浮窗的偏移量
                deltaX = event.getX() - startX;
                deltaY = event.getY() - startY;

                // A 10-pixel threshold separates a drag from a tap, and isScroll reflects only the
                // most recent move event.
                if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10)
                    isScroll = false;
                else
                    isScroll = true;
                int l;
                int t;
                int r;
                int b;
                l = (int) (getLeft() + deltaX);
                t = (int) (getTop() + deltaY);

                // 把悬浮窗限制在屏幕范围内
                if (l < 0) {
                    l = 0;
                } else if (l + getWidth() > screenWidth) {
                    l = screenWidth - getWidth();
                }

                // Keeps a clearance of twice dpi above the bottom edge: with screenHeight 1920,
                // height 200 and dpi 150, t is capped at 1920 - 200 - 300 = 1420. The top is
                // clamped to 0 only when the bottom limit does not apply.
                if (t + getHeight() > screenHeight - dpi * 2) {
                    t = screenHeight - getHeight() - dpi * 2;
                } else if (t < 0) {
                    t = 0;
                }

                r = l + getWidth();
                b = t + getHeight();
                layout(l, t, r, b);
                break;
            case MotionEvent.ACTION_UP:
                // A click fires only when the last deltas are exactly zero, so any jitter under 10
                // pixels still blocks it. A touch with no move events at all keeps the zeros set
                // on DOWN.
                if (isScroll && Math.abs(deltaX) == 0 && Math.abs(deltaY) == 0) {
                    performClick();
                }

                int x;
                // Snaps to the nearer edge by comparing the left edge with half the screen width.
                // On a 1080px screen, a left of 500 goes to 0, and a left of 600 goes to 1080
                // minus the width.
                if (getLeft() < screenWidth / 2) {
                    x = 0;
                    layout(x, getTop(), x + getWidth(), getBottom());
                } else {
                    x = screenWidth - getWidth();
                    layout(x, getTop(), x + getWidth(), getBottom());
                }
                break;
        }
        // Returning true for every action consumes the whole gesture, so move and up events keep
        // arriving at this view.
        return true;
    }


    @Override
    public boolean performClick() {
        // The deltas are cleared before delegating, so any click path leaves no leftover drag
        // offset.
        deltaX = 0;
        deltaY = 0;
        return super.performClick();
    }


}

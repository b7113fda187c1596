/*
 * A custom view that draws a body-state panel through three renderers sharing one RenderConfig,
 * drawn in order: pictures, data, then animated lines. The config holds the size, the expand
 * state, the hit rectangles and the data set through setPersonState. Tapping the expand button
 * toggles the state and animates a height offset mDy, which onMeasure adds to the config's current
 * height. Tapping one of the five pictures reports its index to OnPictureClickListener. An
 * endlessly repeating animator shifts the line dash offset while the view is attached and visible.
 */
package com.welrevel.znzi.view.personstate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.welrevel.znzi.view.personstate.data.PersonData;
import com.welrevel.znzi.view.personstate.renderer.ActiveLineRender;
import com.welrevel.znzi.view.personstate.renderer.DataRender;
import com.welrevel.znzi.view.personstate.renderer.PictureRender.PictureRender;

import java.util.List;

/**
 * 人体状态
 */

public class PersonStateView extends View {

    /**
     * Keys expected in the map passed to setPersonState, which must hold exactly five entries.
     */
    public static final int KEY_HeartBeat = 0;
    public static final int KEY_Sleep = 1;
    public static final int KEY_Breathe = 2;
    public static final int KEY_BMI = 3;
    public static final int KEY_PersonState = 4;
    private PictureRender mPictureRender;
    private DataRender mDataRender;
    private ActiveLineRender mLineRender;
    private RenderConfig mConfig = new RenderConfig();
    private float mLastY;
    private boolean isMove;
    /**
     * After an expand toggle this offset is animated back to 0, and onMeasure adds it to the
     * config height.
     */
    private int mDy = 0;//y轴平移
    private float mLastX;
    /**
     * How far a finger may move before a press counts as a scroll, taken from ViewConfiguration.
     */
    private float slop;



    private ValueAnimator mLinesAnimator;

    private OnPictureClickListener mPictureClickListener;

    private ValueAnimator mTranslateYAnimator;

    public PersonStateView(Context context) {
        super(context);
        mPictureRender = new PictureRender();
        mDataRender = new DataRender();
        mLineRender = new ActiveLineRender();
        mTranslateYAnimator = ValueAnimator.ofInt(0);
        init();
    }

    public PersonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPictureRender = new PictureRender();
        mDataRender = new DataRender();
        mLineRender = new ActiveLineRender();
        mTranslateYAnimator = ValueAnimator.ofInt(0);
        init();
    }

    public PersonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPictureRender = new PictureRender();
        mDataRender = new DataRender();
        mLineRender = new ActiveLineRender();
        mTranslateYAnimator = ValueAnimator.ofInt(0);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height follows the config rather than the measure spec, offset by mDy during the
        // expand animation. The width takes the spec size as given.
        setMeasuredDimension(width, (int)mConfig.getCurrentHeight() + mDy);
    }

    private void init() {
        // The data flag starts false. setPersonState sets it to true and an expand toggle clears
        // it.
        mConfig.setRefersData(false);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        slop = configuration.getScaledTouchSlop();
        mTranslateYAnimator.setInterpolator(new LinearInterpolator());
        mTranslateYAnimator.setDuration(100);
        // Each frame stores the offset and requests layout, so the height changes through
        // onMeasure rather than by translating the content.
        mTranslateYAnimator.addUpdateListener(animator -> {
            mDy = (int) animator.getAnimatedValue();
            requestLayout();
        });

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Runs from 0 to twice the dash length every 100 ms and restarts forever. Each value
        // becomes the line dash offset, and invalidate redraws the lines shifted by it.
        mLinesAnimator = ValueAnimator.ofFloat(0, mConfig.getLineDashLength()+ mConfig.getLineDashLength());
        mLinesAnimator.setInterpolator(new LinearInterpolator());
        mLinesAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLinesAnimator.setDuration(100);
        mLinesAnimator.setRepeatMode(ValueAnimator.RESTART);
        mLinesAnimator.addUpdateListener(animation -> {
            mConfig.setLineDxy((Float) animation.getAnimatedValue());
            invalidate();
        });


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The renderers receive the config only here, so they get it once the view has its first
        // size. The measured size is copied into the config before it is handed over.
        mConfig.setWidth(getMeasuredWidth());
        mConfig.setHeight(getMeasuredHeight());

        mPictureRender.setConfig(mConfig);
        mDataRender.setConfig(mConfig);
        mLineRender.setConfig(mConfig);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the line animation after the view is reattached, since onDetachedFromWindow
        // cancels it.
        if (!mLinesAnimator.isRunning())
            mLinesAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTranslateYAnimator.isRunning())
            mTranslateYAnimator.cancel();
        if (mLinesAnimator != null && mLinesAnimator.isRunning())
            mLinesAnimator.cancel();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The line animation stops whenever the view is not visible and resumes when it becomes
        // visible.
        if (visibility == View.VISIBLE) {
            if (!mLinesAnimator.isRunning())
                mLinesAnimator.start();
        } else {
            if (mLinesAnimator.isRunning())
                mLinesAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // A press is taken only if it lands on the button or on one of the five picture
                // rectangles. Anywhere else, the method returns false and this view receives no
                // more events from that gesture.
                if (mConfig.getButtonRect().contains(x,y)) {
                    //点击了展开按钮
                } else if (mConfig.getPictureRect()[0].contains(x, y) ||
                        mConfig.getPictureRect()[1].contains(x, y) ||
                        mConfig.getPictureRect()[2].contains(x, y) ||
                        mConfig.getPictureRect()[3].contains(x, y) ||
                        mConfig.getPictureRect()[4].contains(x, y)) {
                    //点击了五个图片之一
                } else {
                    //什么都没点击，不拦截事件
                    break;
                }

                // Stops the parent from taking over the gesture until the finger moves beyond the
                // slop.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastX = x;
                mLastY = y;
                isMove = false;
                return true;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                // A gesture that moved beyond the slop counts as a scroll, so neither the button
                // nor a picture fires.
                if (isMove) {//判断你是否进行了滚动,
                    break;
                }
                if (mConfig.getButtonRect().contains(x, y)) {
                    mConfig.setRefersData(false);
                    mConfig.setExpand(!mConfig.isExpand());
                    if (mConfig.isExpand()) {
                        // Expand starts mDy at minHeight − maxHeight and collapse starts it at
                        // maxHeight − minHeight, and both run to 0 over 100 ms. With heights of
                        // 800 and 400, expand runs −400 → 0 and collapse runs 400 → 0.
                        mTranslateYAnimator.setIntValues((int) (-mConfig.getMaxHeight()+ mConfig.getMinHeight()), 0);
                    } else {
                        mTranslateYAnimator.setIntValues((int) (mConfig.getMaxHeight()- mConfig.getMinHeight()), 0);
                    }
                    mTranslateYAnimator.start();
                } else {//点击中间图片
                    // Pictures are checked in index order, and the first rectangle containing the
                    // point wins.
                    for (int i = 0; i < 5; i++) {
                        if (isClickPicture(i, x, y))
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mLastX) > slop ||
                        Math.abs(event.getY() - mLastY) > slop) {
                    // Hands the gesture back to the parent so it can scroll.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    isMove = true;
                }
                break;
        }
        // UP and MOVE return false. The gesture was already claimed on DOWN, so the later events
        // still arrive here.
        return false;
    }

    private boolean isClickPicture(int state, float x, float y) {
        // Returns true on a hit whether or not a listener is set, so the caller stops scanning.
        if (mConfig.getPictureRect()[state].contains(x, y)) {
            if (mPictureClickListener != null) {
                mPictureClickListener.onClick(state);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Later renderers draw over earlier ones: pictures first, then data, then lines.
        mPictureRender.onDraw(canvas);
        mDataRender.onDraw(canvas);
        mLineRender.onDraw(canvas);
    }

    /**
     * data格式：KEY_表示状态类型
     *         KEY_HeartBeat心跳 ...依次
     **/
    public void setPersonState(SimpleArrayMap<Integer, Integer> data, List<PersonData> personData) {
        //数据不完整时提示错误
        if (data != null && data.size() == 5) {
            // Only a map with exactly five entries is accepted. Otherwise a toast is shown and the
            // current data is kept.
            mConfig.getPersonStateData().clear();
            mConfig.getPersonStateData().putAll(data);
            mConfig.getFirstLeverPersonData().clear();
            mConfig.getSecondLeverPersonData().clear();
            mConfig.getThreeLeverPersonData().clear();
            mConfig.getFourLeverPersonData().clear();
            // Person data is sorted into buckets by level 1–4, and entries with any other level
            // are dropped. A null or empty list leaves all four buckets empty.
            if (personData != null && personData.size() != 0) {
                for (PersonData d : personData) {
                    switch (d.getLevel()) {
                        case 1:
                            mConfig.getFirstLeverPersonData().add(d);
                            break;
                        case 2:
                            mConfig.getSecondLeverPersonData().add(d);
                            break;
                        case 3:
                            mConfig.getThreeLeverPersonData().add(d);
                            break;
                        case 4:
                            mConfig.getFourLeverPersonData().add(d);
                            break;
                    }
                }
            }
            // Marks the data as fresh and requests layout, so the view is measured again from the
            // config height.
            mConfig.setRefersData(true);
            requestLayout();
        } else {
            Toast.makeText(getContext(), "错误的数据设置", Toast.LENGTH_LONG).show();
        }

    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        mPictureClickListener = listener;
    }

    /**
     * Receives the index, 0–4, of the tapped picture rectangle.
     */
    public interface OnPictureClickListener {
        void onClick(int state);
    }
}

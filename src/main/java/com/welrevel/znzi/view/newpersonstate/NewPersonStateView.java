/*
 * Draws and animates a person-state panel: a View whose height grows and shrinks, whose content is
 * revealed step by step, and whose connecting lines move continuously. setData copies a
 * PersonStateBean into the shared State, then either animates the height from minimum to full or
 * jumps straight to full height. The end of the height animation starts the 0 to 100 reveal, and
 * the end of the reveal turns on line drawing, keeps the line animator running and, after the
 * first reveal only, may schedule an automatic collapse. Every animator writes into mState's
 * config and then invalidates or requests layout, and onDraw hands that same State to four
 * drawers. Taps on the expand button toggle the height, and taps on a top icon show its
 * description as a toast.
 */
package com.welrevel.znzi.view.newpersonstate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.business.reports.bean.PersonStateBean;

import java.util.List;

public class NewPersonStateView extends View {
    /**
     * Single State shared by every drawer and animator; its config carries the sizes, the line
     * offset, the reveal index and the expand flags that the rest of this class reads and writes.
     */
    private State  mState = new State();
    private PictureDrawer mPictureDrawer = new PictureDrawer();
    /**
     * The drawers are initialised together in onSizeChanged and painted in onDraw, where paint
     * order decides which layer lands on top.
     */
    DataDrawer mDataDrawer = new DataDrawer(); private PathDrawer mPathDrawer = new PathDrawer();
    private ValueAnimator mLinesAnimator;
    /**
     * Reveal animator: counts 0 to 100 linearly over 5000 ms, so halfway through the config's
     * intIndex is about 50. Only setData or the end of an expanding height animation starts it.
     */
    private ValueAnimator mIntValueAnimtor = ValueAnimator.ofInt(0, 100);
    /**
     * Takes effect only if set before setData: setData reads it to choose between the animated and
     * the immediate path, and the reveal end listener skips the automatic collapse when it is
     * true.
     */
    private boolean isKeepExpend;
    /**
     * True until the first reveal ends, so the automatic collapse is scheduled at most once per
     * view instance.
     */
    private boolean mIsFirst = true;

    public NewPersonStateView(Context context) {
        super(context);
        init();
    }

    public NewPersonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewPersonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Line animator: runs from 0 to five times two dash lengths and restarts forever every
        // 1500 ms; with a dash length of 10 it sweeps 0 to 100 each cycle. The dash length is read
        // once here, so later config changes do not alter this range.
        mLinesAnimator = ValueAnimator.ofFloat(0f,
                (mState.getConfig().getLineDashLength() + mState.getConfig().getLineDashLength()) * 5);
        mLinesAnimator.setInterpolator(new LinearInterpolator());
        mLinesAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLinesAnimator.setDuration(1500);
        mLinesAnimator.setRepeatMode(ValueAnimator.RESTART);
        mLinesAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mState.getConfig().setDxy(value);
            invalidate();
        });

        mIntValueAnimtor.setInterpolator(new LinearInterpolator());
        mIntValueAnimtor.setDuration(5000);
        mIntValueAnimtor.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            mState.getConfig().setIntIndex(value);
            invalidate();
        });
        mIntValueAnimtor.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Line drawing is enabled here and nowhere else, so LineRender draws nothing until
                // some reveal has finished.
                isLineMoving = true;
                if (!mLinesAnimator.isRunning()) mLinesAnimator.start();
                // Everything below runs only after the first reveal, and not at all when the panel
                // is kept expanded.
                if (!mIsFirst) return;
                mIsFirst = false;
                if (isKeepExpend) return;
                // collapse automatically a while after the first expansion
                postDelayed(() -> {
                    // The delayed task acts only if the panel is still expanded after 2000 ms; it
                    // then flips the flag to collapsed and animates from the real height down to
                    // the minimum height.
                    if (mState.getConfig().isExpend()) {
                        mState.getConfig().setExpend(!mState.getConfig().isExpend());
                        mState.getConfig().setRefreshData(false);

                        if (mState.getConfig().isExpend()) {
                            mState.getConfig().setIntIndex(0);
                            mHeightAnimator.setFloatValues(mState.getConfig().getMinHeight(mState), mState.getConfig().getRealHeight(mState, NewPersonStateView.this));
                        } else
                            mHeightAnimator.setFloatValues(mState.getConfig().getRealHeight(mState, NewPersonStateView.this), mState.getConfig().getMinHeight(mState));

                        mHeightAnimator.start();
                    }
                }, 2000);

            }
        });

        // Height animator: each frame stores its value in mCurrentHeight and requests layout, so
        // onMeasure reports the new height; the initial range is replaced with setFloatValues
        // before every start.
        mHeightAnimator = ValueAnimator.ofFloat(mState.getConfig().getPersonBgHeight(), mState.getConfig().getRealHeight(mState, this));
        mHeightAnimator.setInterpolator(new LinearInterpolator());
        mHeightAnimator.setDuration(1000);
        mHeightAnimator.addUpdateListener(animation -> {
            mCurrentHeight = (float) animation.getAnimatedValue();
            requestLayout();
        });
        mHeightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After expanding, the reveal starts only when there are first-level items; after
                // collapsing, the reveal index returns to 0 so the next expansion reveals from 0
                // again.
                if (mState.getConfig().isExpend()) {
                    if (mState.getPersonState().getFirstPersonItems().size() != 0)
                    mIntValueAnimtor.start();
                } else {
                    mState.getConfig().setIntIndex(0);
                }
            }
        });
    }


    /**
     * Gates LineRender in onDraw; set true at the end of a reveal and never reset in this class.
     */
    private boolean isLineMoving;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the line animation on re-attach, because detaching cancels it.
        if (!mLinesAnimator.isRunning()) mLinesAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends a running height animation at its final height, then cancels the reveal
        // and line animations. The order matters: each end listener starts the next one.
        if (mHeightAnimator.isRunning()) mHeightAnimator.end();
        if (mIntValueAnimtor.isRunning()) mIntValueAnimtor.cancel();
        if (mLinesAnimator != null && mLinesAnimator.isRunning()) mLinesAnimator.cancel();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // mLinesAnimator is assigned only in init, so this guards calls that arrive before it
        // exists. Hiding cancels only the line animation and showing restarts it; the height and
        // reveal animators are left alone.
        if (mLinesAnimator == null) return;
        if (visibility == VISIBLE) {
            if (!mLinesAnimator.isRunning()) mLinesAnimator.start();
        } else {
            if (mLinesAnimator.isRunning()) mLinesAnimator.cancel();

        }
    }

    private float mCurrentHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: the height is whatever the height animator or setData last
        // put in mCurrentHeight, which is 0 before any data arrives, while the width takes the
        // offered size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) mCurrentHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are painted back to front: picture, moving lines, data, then paths on top.
        mPictureDrawer.onDraw(mState, canvas);
        if (isLineMoving) {
            mLineRender.onDraw(canvas, mState);
        }
        mDataDrawer.onDraw(canvas, mState);
        mPathDrawer.onDraw(canvas, mState);
    }

    private LineRender mLineRender = new LineRender();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The touch slop is fetched only here, so touches before the first size change compare
        // against 0.
        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Each frame of the height animation changes the size, so all four drawer inits re-run
        // with the new width and height.
        mState.getConfig().setWidth(getMeasuredWidth());
        mState.getConfig().setHeight(getMeasuredHeight());
        mPictureDrawer.init(mState);
        mDataDrawer.init(mState);
        mPathDrawer.init(mState);
        mLineRender.init(mState);
    }

    ValueAnimator mHeightAnimator;

    /**
     * Fills State from the bean and starts the expand sequence. Top icons use fixed slots: 0
     * heart, 1 sleep, 2 breath, 3 BMI.
     */
    public void setData(PersonStateBean bean) {
        PersonData personState = mState.getPersonState();
        PersonStateBean.ChildStateBean heartData = bean.getHeartData();
        personState.getFourTopData()[0].setDec(heartData.getDesc());
        personState.getFourTopData()[0].setSrc(PersonData.PictureTopData.TYPE_HEART, heartData.getColorDegree());

        PersonStateBean.ChildStateBean sleepData = bean.getSleepData();
        personState.getFourTopData()[1].setDec(sleepData.getDesc());
        personState.getFourTopData()[1].setSrc(PersonData.PictureTopData.TYPE_SLEEP, sleepData.getColorDegree());

        PersonStateBean.ChildStateBean breatheData = bean.getBreatheData();
        personState.getFourTopData()[2].setDec(breatheData.getDesc());
        personState.getFourTopData()[2].setSrc(PersonData.PictureTopData.TYPE_BREATH, breatheData.getColorDegree());

        PersonStateBean.ChildStateBean bmiData = bean.getBmiData();
        personState.getFourTopData()[3].setDec(bmiData.getDesc());
        personState.getFourTopData()[3].setSrc(PersonData.PictureTopData.TYPE_BMI, bmiData.getColorDegree());

        PersonData.PersonStateData centerPersonData = personState.getCenterPersonData();
        centerPersonData.setPercentAndBgColor(bean.getReportData().getPercent(), bean.getReportData().getColorDegree());

        centerPersonData.setMsg(bean.getReportData().getDesc());

        // The four level lists are emptied and rebuilt on every call, so items from an earlier
        // bean do not linger.
        List<PersonStateBean.PersonStateItemBean> items = bean.getItems();
        personState.getFirstPersonItems().clear();
        personState.getSecondPersonItems().clear();
        personState.getThreePersonItems().clear();
        personState.getFourPersonItems().clear();

        PersonData.PersonItemData item2;
        for (PersonStateBean.PersonStateItemBean item : items
        ) {
            // Items whose display flag is "0" are skipped. The level comes from the id via setId;
            // an id that setId does not recognise keeps level 0, matches no case below and is
            // dropped.
            if (item.getDisplay().equals("0")) {
                continue;
            }
            item2 = new PersonData.PersonItemData();
            item2.setId(item.getId());
            item2.setInfo(item.getDesc());
            item2.setBackground(item.getColorDegree());
            switch (item2.getLevel()) {
                case 1:
                    personState.getFirstPersonItems().add(item2);
                    break;
                case 2:
                    personState.getSecondPersonItems().add(item2);
                    break;
                case 3:
                    personState.getThreePersonItems().add(item2);
                    break;
                case 4:
                    personState.getFourPersonItems().add(item2);
                    break;
            }
        }


        // The panel is marked expanded before the height changes; refreshData true here is set
        // false again by every later toggle.
        mState.getConfig().setShowExpendBtnTv(bean.getIsShowExpendBtn());
        mState.getConfig().setRefreshData(true);
        mState.getConfig().setExpend(true);
        // The default path animates from the minimum to the real height, and the reveal follows
        // from the height animator's end listener. With keep-expand set, the height jumps straight
        // to full and the reveal starts at once, even when there are no first-level items.
        if (!isKeepExpend) {
            mHeightAnimator.setFloatValues(mState.getConfig().getMinHeight(mState), mState.getConfig().getRealHeight(mState, this));
            mHeightAnimator.start();
        } else {
            mCurrentHeight = mState.getConfig().getRealHeight(mState, this);
            requestLayout();
            mIntValueAnimtor.start();
        }

    }

    public void setKeepExpend(boolean keepExpend) {
        isKeepExpend = keepExpend;

    }

    private int scaledTouchSlop;
    private float mLastX;
    private float mLastY;
    private boolean isMove;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // A gesture is claimed only if it starts on the expand button (when shown) or on
                // one of the four top icons; returning false for any other down means the view
                // receives no further events of that gesture.
                boolean b = ((mState.getConfig().isShowExpendBtnTv() && mState.getConfig().getButtonRect().contains(x, y))
                        || mState.getPersonState().getFourTopData()[0].getRectF().contains(x, y)
                        || mState.getPersonState().getFourTopData()[1].getRectF().contains(x, y)
                        || mState.getPersonState().getFourTopData()[2].getRectF().contains(x, y)
                        || mState.getPersonState().getFourTopData()[3].getRectF().contains(x, y))
                        ;
                if (b) {
                    // Keeps the parent from intercepting the gesture until the finger moves past
                    // the slop.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mLastX = x;
                    mLastY = y;
                    isMove = false;
                }
                return b;
            case MotionEvent.ACTION_MOVE:
                // Once the finger moves more than the slop on either axis, the parent may
                // intercept again and the release no longer counts as a tap.
                if (Math.abs(event.getX() - mLastX) > scaledTouchSlop ||
                        Math.abs(event.getY() - mLastY) > scaledTouchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    isMove = true;

                }
                break;

            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                if (!isMove) {
                    // A tap outside the button rect shows the description of the first top icon
                    // under the finger, if it has a non-empty one; a tap outside every icon does
                    // nothing.
                    if (!mState.getConfig().getButtonRect().contains(x, y)) {
                        PersonData.PictureTopData[] fourTopData = mState.getPersonState().getFourTopData();
                        String s = null;
                        for (PersonData.PictureTopData data : fourTopData) {
                            if (data.getRectF().contains(x, y)) {
                                s = data.getDec();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(s)) toast(s);
                        break;
                    }
                    // Button taps are ignored while a height or reveal animation runs, so neither
                    // animator is restarted midway.
                    if (mHeightAnimator.isRunning() || mIntValueAnimtor.isRunning()) return false;
                    // Example: tapping while collapsed sets expanded, resets the reveal index to 0
                    // and grows from minimum to real height; the reveal then starts from the
                    // height animator's end listener.
                    mState.getConfig().setExpend(!mState.getConfig().isExpend());
                    mState.getConfig().setRefreshData(false);

                    if (mState.getConfig().isExpend()) {
                        mState.getConfig().setIntIndex(0);
                        mHeightAnimator.setFloatValues(mState.getConfig().getMinHeight(mState), mState.getConfig().getRealHeight(mState, this));
                    } else
                        mHeightAnimator.setFloatValues(mState.getConfig().getRealHeight(mState, this), mState.getConfig().getMinHeight(mState));

                    mHeightAnimator.start();
                    break;
                }
                break;
        }
        return false;
    }

    private void toast(String message) {
        ToastUtils.showShort(getContext(), message);
    }
}

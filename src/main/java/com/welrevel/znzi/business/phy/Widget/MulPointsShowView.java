/*
 * Draws a horizontally scrollable line chart with its points spaced a fifth of the view width
 * apart. It fills the area under the visible line and marks the horizontal center with a small
 * triangle at the bottom. setYValues turns values into pixel points, and dragging shifts one
 * shared offset, mScrollX, which every drawing step adds to each point's x. On release the offset
 * is flung by finger speed, clamped so the first and last points cannot pass the center, snapped
 * so a point sits on the center, and animated there. Each snap reports the centered index to the
 * listener, and point markers are drawn by a replaceable Drawable subclass.
 */
package com.welrevel.znzi.business.phy.Widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;

import java.util.ArrayList;
import java.util.List;

public class MulPointsShowView extends View {

    /**
     * Pixel positions computed from mYValues, one per value and in the same order; their x values
     * start at 0 and are never shifted by scrolling.
     */
    private List<Point> mPoints = new ArrayList<>();

    private int mBackColor = Color.parseColor("#dfeffc");

    private int mLineColor = Color.parseColor("#0781d1");

    private float mLineWidth = GlobalApp.getContext().getResources().getDimension(R.dimen.size2);

    /**
     * Side length of the center triangle drawn at the bottom.
     */
    private float mLineWidth2 = GlobalApp.getContext().getResources().getDimension(R.dimen.size10);

    private MulPointsShowDrawable mPointDrawable;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Animates mScrollX from the release position to the snapped one; the update listener set in
     * init redraws on every frame.
     */
    private ValueAnimator valueAnimator = ValueAnimator.ofFloat(0);

    // 最高离顶部的距离
    private float mMaxYTop;

    /**
     * Offset added to every point's x when drawing and snapping; point i is centered when mScrollX
     * equals width/2 minus its x.
     */
    private float mScrollX = 0;

    /**
     * Reused on each frame for the points to draw, and handed by reference to the point drawable.
     */
    private List<Point> mTempDrawPoints = new ArrayList<>();

    private Path mTempPath = new Path();

    private Path mTempPath2 = new Path();

    /**
     * Obtained on ACTION_DOWN and recycled on ACTION_UP or ACTION_CANCEL, so it is valid only
     * during a gesture.
     */
    VelocityTracker velocityTracker;

    /**
     * Last touch x, used to turn each move event into a delta.
     */
    private float mLastX;

    // 每点占位宽度
    private float mItemMargin;

    /**
     * Null or empty means nothing is drawn and touches fall through to View; computePoints also
     * sets it to null when no value is above zero.
     */
    private List<Float> mYValues;

    public MulPointsShowView(Context context) {
        super(context);
        init();
    }

    public MulPointsShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MulPointsShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by every constructor: it sets up the stroke paint for the line and triangle, installs
     * the default markers and wires the snap animation.
     */
    private void init() {
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPointDrawable = new DefaultMulPointsDrawable();

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            mScrollX = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // computePoints reads these values; it is not rerun here, so points built earlier keep
        // their old spacing after a resize.
        mMaxYTop = getHeight() / 5.0f;
        mItemMargin = getWidth() / 5.0f;
    }

    /**
     * Posted to the view's queue so the work runs on the UI thread; the list is kept by reference,
     * then the points are rebuilt and snapped from the current offset.
     */
    public void setYValues(final List<Float> values) {
        post(new Runnable() {
            @Override
            public void run() {
                mYValues = values;
                computePoints();
            }
        });
    }

    /**
     * Jumps without animation so point index sits on the center, then reports it; an index at or
     * past the point count is ignored.
     */
    public void setCurrentValue(final int index) {
        post(new Runnable() {
            @Override
            public void run() {
                if (index >= mPoints.size()) return;
                Point point = mPoints.get(index);
                mScrollX = getWidth() / 2.0f - point.x;
                onChoose(index);
                invalidate();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator from changing mScrollX and invalidating after detach.
        if (valueAnimator.isStarted()) valueAnimator.cancel();
    }

    private OnChooseListener mChooseListener;

    public void setOnChooseListener(OnChooseListener listener) {
        mChooseListener = listener;
    }

    /**
     * Stores the index for getCurrentIndex; it refers to mPoints, not to the visible subset used
     * in onDraw.
     */
    private void onChoose(int index) {
        mIndex = index;

        if (mChooseListener != null) mChooseListener.onChoose(index);
    }

    /**
     * 当前下标
     */
    public int getCurrentIndex() {
        // Stays 0 until the first snap or setCurrentValue.
        return mIndex;
    }

    /**
     * The largest value maps to mMaxYTop below the top and zero maps to the bottom. For a 500 by
     * 500 view with values 2 and 4, contentHeight is 400, so the points are (0, 300) and (100,
     * 100).
     */
    private void computePoints() {
        mPoints.clear();
        float maxY = 0;
        for (float ys : mYValues) {
            if (ys >= maxY) maxY = ys;
        }

        // Because the maximum starts at zero, negative values never raise it; this check also
        // keeps the division below from dividing by zero.
        if (maxY == 0) {
            mYValues = null;
            return;
        }

        float nextLeftMargin = 0;
        float itemMargin = mItemMargin;
        float contentTopMargin = mMaxYTop;

        float maxHeight = getMeasuredHeight();
        float contentHeight = maxHeight - contentTopMargin;

        for (float ys : mYValues) {
            float height = ys / maxY * contentHeight;
            float y = maxHeight - height;
            Point point = new Point((int) nextLeftMargin, (int) y);
            mPoints.add(point);

            // 单元间距
            nextLeftMargin += itemMargin;
        }
        // In the 500-wide example both points lie left of the center at 250, so the last one is
        // chosen and mScrollX becomes 150.
        snapToNearestPoint();
        invalidate();
    }

    private int mIndex;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mYValues == null || mYValues.isEmpty()) return super.onTouchEvent(event);

        // A new touch stops a running snap so that dragging continues from wherever the animation
        // left mScrollX.
        if (valueAnimator.isRunning()) valueAnimator.cancel();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                float currentX = event.getX();
                mScrollX += currentX - mLastX;
                // With width 500 and points at 0 and 400, this keeps mScrollX between -150 and
                // 250.
                if (mPoints.get(0).x + mScrollX >= getWidth() / 2.0f) {
                    mScrollX = getWidth() / 2.0f - mPoints.get(0).x;
                } else if (mScrollX + mPoints.get(mPoints.size() - 1).x <= getWidth() / 2.0f) {
                    mScrollX = getWidth() / 2.0f - mPoints.get(mPoints.size() - 1).x;
                }
                mLastX = currentX;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                // The fling adds 5% of the velocity, so 2000 px/s adds 100 px before clamping.
                float scrollX = getScrollBySpeed(velocityX);
                // The animation starts from the offset before the fling, so the fling and the snap
                // play as one eased move.
                float old = mScrollX;
                mScrollX += scrollX;
                if (mPoints.get(0).x + mScrollX >= getWidth() / 2.0f) {
                    mScrollX = getWidth() / 2.0f - mPoints.get(0).x;
                } else if (mScrollX + mPoints.get(mPoints.size() - 1).x <= getWidth() / 2.0f) {
                    mScrollX = getWidth() / 2.0f - mPoints.get(mPoints.size() - 1).x;
                }
                // onChoose fires here at once, before the animation reaches the new offset.
                snapToNearestPoint();
                valueAnimator.setFloatValues(old, mScrollX);
                valueAnimator.start();
                invalidate();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mYValues == null || mYValues.isEmpty()) return;

        mTempDrawPoints.clear();
        float startX = 0;
        int width = getWidth();

        // Keeps the points inside 0..width plus the nearest point beyond each edge, so the line
        // and fill run past the edges.
        for (int i = 0; i < mYValues.size(); i++) {
            Point point = mPoints.get(i);
            float x = point.x + mScrollX;
            if (x >= startX && x <= width) {
                mTempDrawPoints.add(point);
            } else if (x < startX && i + 1 <= mPoints.size() - 1 && mPoints.get(i + 1).x + mScrollX >= startX) {
                mTempDrawPoints.add(point);
            } else if (x > width && i > 0 && mPoints.get(i - 1).x + mScrollX <= width) {
                mTempDrawPoints.add(point);
            }
        }

        // 中间点下标
        int index = -1;
        // 图层区域
        mTempPath.reset();
        // 点
        mTempPath2.reset();
        // mTempPath2 is the polyline; mTempPath drops from the first and last points to 10 px
        // below the bottom and is closed, so it covers everything under the line.
        for (int i = 0; i < mTempDrawPoints.size(); i++) {
            Point point = mTempDrawPoints.get(i);
            if (i == 0) {
                mTempPath2.moveTo(point.x + mScrollX, point.y);
                mTempPath.moveTo(point.x + mScrollX, getHeight() + 10);
                mTempPath.lineTo(point.x + mScrollX, point.y);
            } else if (i == mTempDrawPoints.size() - 1) {
                mTempPath2.lineTo(point.x + mScrollX, point.y);
                mTempPath.lineTo(point.x + mScrollX, point.y);
                mTempPath.lineTo(point.x + mScrollX, getHeight() + 10);
            } else {
                mTempPath.lineTo(point.x + mScrollX, point.y);
                mTempPath2.lineTo(point.x + mScrollX, point.y);
            }

            // This is an exact float match, so a point counts as centered only once the offset has
            // settled on a snapped value; while dragging, none is highlighted.
            if (point.x + mScrollX == width / 2.0f) {
                index = i;
            }
        }
        mTempPath.close();

        // A single point has no segment, so only its marker is drawn.
        if (mTempDrawPoints.size() != 1) {
            canvas.save();
            // Clipping to the closed shape and then filling paints only the area under the line.
            canvas.clipPath(mTempPath);
            canvas.drawColor(mBackColor);
            canvas.restore();

            mPaint.setColor(mLineColor);
            canvas.drawPath(mTempPath2, mPaint);
        }

        if (mPointDrawable != null) {
            mPointDrawable.setDrawData(mTempDrawPoints, mScrollX, index);
            mPointDrawable.draw(canvas);
        }

        mTempPath.reset();
        // An equilateral triangle with side mLineWidth2: its base is 10 px below the bottom and
        // its apex is side*sqrt(3)/2 above the bottom edge, stroked with the line paint.
        mTempPath.moveTo(getWidth() / 2.0f - mLineWidth2 / 2.0f, getHeight() + 10);
        mTempPath.lineTo(getWidth() / 2.0f, (float) (getHeight() - mLineWidth2 / 2.0f * Math.pow(3, 0.5)));
        mTempPath.lineTo(getWidth() / 2.0f + mLineWidth2 / 2.0f, getHeight() + 10);
        mTempPath.close();
        canvas.drawPath(mTempPath, mPaint);
    }

    /**
     * 吸附到最近点
     */
    private void snapToNearestPoint() {
        // Finds the first point right of the center and picks it or its left neighbour, whichever
        // is closer; ties go right. With the center at 250 and neighbours at 200 and 300, both are
        // 50 away, so 300 wins.
        float middleX = getWidth() / 2.0f;

        for (int i = 0; i < mPoints.size(); i++) {
            Point point = mPoints.get(i);
            // A point exactly on the center fails this test, so it wins as the left neighbour of
            // the next point, at distance 0.
            if (point.x + mScrollX > middleX) {
                if (i > 0) {
                    Point lastPoint = mPoints.get(i - 1);
                    float offTor = middleX - (lastPoint.x + mScrollX);
                    float offNext = point.x + mScrollX - middleX;
                    if (offTor - offNext >= 0) {
                        mScrollX = middleX - point.x;
                        onChoose(i);
                    } else {
                        mScrollX = middleX - lastPoint.x;
                        onChoose(i - 1);
                    }
                } else {
                    mScrollX = middleX - point.x;
                    onChoose(i);
                }
                break;
            }

            // No point lies right of the center, so the last one is centered; with no points the
            // offset stays unchanged.
            if (i == mPoints.size() - 1) {
                mScrollX = middleX - mPoints.get(mPoints.size() - 1).x;
                onChoose(mPoints.size() - 1);
                break;
            }
        }
    }

    private void loge(String message) {
        Log.e("======", message);
    }

    private float getScrollBySpeed(float speed) {
        return speed * 0.05f;
    }

    /**
     * The centered point gets a larger dot in the select color with a white core; the others get a
     * smaller dot in the line color.
     */
    public static class DefaultMulPointsDrawable extends MulPointsShowDrawable {
        private int mLineColor = Color.parseColor("#0781d1");

        private float mSmallRadius = GlobalApp.getContext().getResources().getDimension(R.dimen.size2);

        private int mSelectColor = Color.parseColor("#38acf8");

        DefaultMulPointsDrawable() {
            // With FILL_AND_STROKE, this stroke width adds half of mSmallRadius to each circle's
            // drawn radius.
            mPaint.setStrokeWidth(mSmallRadius);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        @Override
        void drawPoint(Canvas canvas, Point point, float scrollX, boolean select) {
            if (select) {
                mPaint.setColor(mSelectColor);
                canvas.drawCircle(point.x + scrollX, point.y, mSmallRadius * 3, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(point.x + scrollX, point.y, mSmallRadius * 1.5f, mPaint);
            } else {
                mPaint.setColor(mLineColor);
                canvas.drawCircle(point.x + scrollX, point.y, mSmallRadius * 2, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(point.x + scrollX, point.y, mSmallRadius, mPaint);
            }
        }
    }

    /**
     * The view calls setDrawData before each draw, then subclasses paint one point at a time in
     * view coordinates; the Drawable bounds are not used.
     */
    public static abstract class MulPointsShowDrawable extends Drawable {
        protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private List<Point> mList;

        private int centerIndex;

        private float mScrollX;

        @Override
        public void draw(Canvas canvas) {
            if (mList == null || mList.isEmpty()) return;

            for (int i = 0; i < mList.size(); i++) {
                Point point = mList.get(i);
                // A centerIndex of -1 matches no point, so none is selected.
                drawPoint(canvas, point, mScrollX, centerIndex == i);
            }
        }

        @Override
        public void setAlpha(int i) {
            mPaint.setAlpha(i);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        /**
         * Keeps the list by reference, so it follows the view's reused list.
         */
        void setDrawData(List<Point> list, float mScrollX, int index) {
            mList = list;
            centerIndex = index;
            this.mScrollX = mScrollX;
        }

        abstract void drawPoint(Canvas canvas, Point point, float mScrollX, boolean select);
    }

    public interface OnChooseListener {
        void onChoose(int index);
    }
}

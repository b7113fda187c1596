/*
 * Draws a horizontal and a vertical line through the current touch point while a gesture is in
 * progress. addTouchEvent, called from onTouchEvent, updates one PointerState per pointer id with
 * its position trace, velocity and down flag, then requests a redraw. onDraw reads only the first
 * state. Both methods lock mPointers, so events can be fed in while a draw runs.
 */
package com.welrevel.znzi.business.reports.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;

/**
 * Description : PointerLocationView
 */
public class PointerLocationView extends View {
    private static PointerLocationView sInstance;
    private static int paintColor;

    /**
     * Per-pointer record, stored in mPointers at the index equal to the pointer id.
     */
    static private class PointerState {
        // Trace of previous points.
        private final ArrayList<Float> mXs = new ArrayList<Float>();
        private final ArrayList<Float> mYs = new ArrayList<Float>();

        // Current coordinates.
        private int mCurX;
        private int mCurY;
        private boolean mCurDown;

        private VelocityTracker mVelocity;
    }

    private final Paint mPaint;
    private final Paint mTargetPaint;
    private final ArrayList<PointerState> mPointers = new ArrayList<PointerState>();
    /**
     * Highest pointer count seen while down since the last ACTION_DOWN, which resets it to 0.
     */
    private int mMaxNumPointers;
    /**
     * True from the first down until ACTION_UP or ACTION_CANCEL ends the gesture.
     */
    private boolean mCurDown;

    /**
     * type is used as the line colour. One state is created up front and the list only grows, so
     * index 0 always exists for onDraw and ACTION_DOWN.
     */
    public PointerLocationView(Context c, int type) {
        super(c);
        setFocusable(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mTargetPaint = new Paint();
        mTargetPaint.setAntiAlias(false);
        mTargetPaint.setColor(type);
        mTargetPaint.setStrokeWidth(5);

        PointerState ps = new PointerState();
        ps.mVelocity = VelocityTracker.obtain();
        mPointers.add(ps);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (mPointers) {
            // Only the state at index 0 is drawn, even when more pointers are tracked.
            final int NP = 1;
            for (int p = 0; p < NP; p++) {
                final PointerState ps = mPointers.get(p);

                // Draw crosshair lines through the touch point.
                if (mCurDown && ps.mCurDown) {
                    canvas.drawLine(0, ps.mCurY, this.getWidth(), ps.mCurY, mTargetPaint);
                    canvas.drawLine(ps.mCurX, 0, ps.mCurX, this.getHeight(), mTargetPaint);
                }
            }
        }
    }

    public void addTouchEvent(MotionEvent event) {
        synchronized (mPointers) {
            int action = event.getAction();
            int NP = mPointers.size();

            // A new gesture resets every state: trace cleared, new VelocityTracker, marked up.
            // Then index 0 is marked down.
            if (action == MotionEvent.ACTION_DOWN) {
                for (int p = 0; p < NP; p++) {
                    final PointerState ps = mPointers.get(p);
                    // Clear the previous trace
                    ps.mXs.clear();
                    ps.mYs.clear();

                    ps.mVelocity = VelocityTracker.obtain();

                    ps.mCurDown = false;
                }
                PointerState ps = mPointers.get(0);
                ps.mCurDown = true;
                mMaxNumPointers = 0;
            }

            final int NI = event.getPointerCount();

            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                // Takes the pointer index from the action bits. Example: action 0x0105 is
                // ACTION_POINTER_DOWN (5) for index (0x0105 & 0xff00) >> 8 = 1.
                int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int id = event.getPointerId(index);

                // Grows the list until the id is a valid index. Example: with one state and id 2,
                // two states are added, giving size 3.
                while (NP <= id) {
                    PointerState ps = new PointerState();
                    ps.mVelocity = VelocityTracker.obtain();
                    mPointers.add(ps);
                    NP++;
                }

                PointerState ps = mPointers.get(id);
                ps.mVelocity = VelocityTracker.obtain();
                ps.mCurDown = true;
            }
            mCurDown = action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL;

            // N is the pointer count while the gesture is down, and 0 after an up or cancel.
            final int N = mCurDown ? NI : 0;

            if (mMaxNumPointers < N) {
                mMaxNumPointers = N;
            }

            for (int i = 0; i < NI; i++) {
                try {
                    int id = event.getPointerId(i);
                    final PointerState ps = mPointers.get(id);
                    ps.mVelocity.addMovement(event);
                    // Velocity is computed in pixels per millisecond. Batched historical samples
                    // are appended before the current one so the trace stays in time order.
                    ps.mVelocity.computeCurrentVelocity(1);

                    final int N2 = event.getHistorySize();
                    for (int j = 0; j < N2; j++) {
                        ps.mXs.add(event.getHistoricalX(i, j));
                        ps.mYs.add(event.getHistoricalY(i, j));
                    }
                    ps.mXs.add(event.getX(i));
                    ps.mYs.add(event.getY(i));

                    ps.mCurX = (int) event.getX(i);
                    ps.mCurY = (int) event.getY(i);
                } catch (Exception e) {
                    Log.d("Location", "" + e);
                    break;
                }
            }

            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int id = event.getPointerId(index);

                PointerState ps = mPointers.get(id);
                // NaN entries mark a break in this pointer's trace between separate touches.
                ps.mXs.add(Float.NaN);
                ps.mYs.add(Float.NaN);

                ps.mCurDown = false;
            }

            // When the last pointer lifts, every pointer in the event is marked up.
            if (action == MotionEvent.ACTION_UP) {
                for (int i = 0; i < NI; i++) {
                    int id = event.getPointerId(i);
                    final PointerState ps = mPointers.get(id);
                    if (ps.mCurDown) {
                        ps.mCurDown = false;
                    }
                }
            }
            // postInvalidate queues a redraw and may be called off the UI thread.
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        addTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

}

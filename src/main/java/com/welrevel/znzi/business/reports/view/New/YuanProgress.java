/*
 * Draws a progress ring that fills clockwise while the view is held down, with a filled inner disc
 * and two centred text lines. A press resets the sweep and starts a worker thread, which adds one
 * degree about every 5 ms and calls postInvalidate so that onDraw repaints with the current angle.
 * The touch handler and the thread share the sweep angle and the stop flag. When the sweep reaches
 * 360 on its own, the thread calls the registered listener's finish(). A release before that
 * point, or a drag past the slop, raises the stop flag instead.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.welrevel.znzi.R;

public class YuanProgress extends View {

    private Paint paint;
    private int color;
    /**
     * Sweep angle in degrees, read by onDraw. The UI thread and the worker thread both write it.
     * It runs from 0 up to 360 and is then bumped to 361 so the worker loop exits.
     */
    private float unitJinDu = 0;
    private Context mActivity;

    public YuanProgress(Context context) {
        super(context);
        mActivity = context;
        paint = new Paint();
    }

    /**
     * Only stores the angle and does not request a redraw, so the value shows at the next onDraw.
     */
    public void setUnitJinDu(int jinDu) {
        unitJinDu = jinDu;
    }

    /**
     * True when no sweep is running or a stop has been requested. It starts true, so nothing
     * animates until a press clears it.
     */
    private boolean iStop = true;
    private float longPressX;
    private float longPressY;

    public void setState(boolean b) {
        iStop = b;
    }

    /**
     * Starts a new thread on each call. The loop ends when the angle reaches 360, when the stop
     * flag is seen, or when the thread is interrupted.
     */
    public void startShow() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (!Thread.interrupted()) {
                    if (unitJinDu >= 360) {
                        break;
                    }
                    //判断按下状态
                    if (iStop == true) {
                        // When a stop is seen before completion, the ring is set to a full circle
                        // and redrawn once before the loop exits, so an early release also ends
                        // with a complete ring.
                        unitJinDu = 360;
                        postInvalidate();
                        break;
                    } else {
                        postInvalidate();
                        unitJinDu = unitJinDu + 1;
                        try {
                            // The 5 ms pause paces the sweep: 360 steps take roughly 1.8 s plus
                            // scheduling overhead.
                            sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // At exactly 360 the thread marks itself stopped, notifies the listener
                        // and then moves the angle to 361. That last step makes the check at the
                        // top of the loop break on the next pass.
                        if (unitJinDu == 360) {
                            iStop = true;
                            touchStateListener.finish();
                            postInvalidate();
                            unitJinDu = 1 + unitJinDu;
                        }
                    }

                }

            }
        }.start();
    }

    public interface TouchStateListener {
        void finish();
    }

    private TouchStateListener touchStateListener;

    public void setTouchStateListener(TouchStateListener touchStateListener) {
        this.touchStateListener = touchStateListener;
    }

    private float lastX;
    private float lastY;
    private boolean isMove;
    /**
     * Movement allowed in pixels on either axis, measured from the down point, before the gesture
     * counts as a drag.
     */
    private static final int TOUCH_SLOP = 10;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                lastX = x;
                lastY = y;
                // Each press clears the stop flag and restarts the sweep from zero on a new worker
                // thread.
                iStop = false;
                unitJinDu = 0;
                startShow();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved beyond the slop, the stop stays raised for the rest of
                // the gesture. For example, a 12 px move on x with 3 px on y marks it as a drag.
                if (isMove) {
                    iStop = true;
                } else if (Math.abs(lastX - x) > TOUCH_SLOP || Math.abs(lastY - y) > TOUCH_SLOP) {
                    isMove = true;
                    iStop = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The flag is only still false if the sweep neither finished nor was stopped.
                // finish() is called here only when the angle is exactly 360 and the press was not
                // a drag.
                if (iStop == false) {
                    iStop = true;
                    if (unitJinDu == 360) {
                        if (isMove) {

                        } else {
                            touchStateListener.finish();
                        }
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画大圆
        float x = mActivity.getResources().getDimension(R.dimen.size10);
        float y = mActivity.getResources().getDimension(R.dimen.size10);
        float width = mActivity.getResources().getDimension(R.dimen.size138);
        float height = mActivity.getResources().getDimension(R.dimen.size138);
        // RectF takes left, top, right and bottom, so the two size138 dimensions act as the right
        // and bottom edges, not as a width and height.
        RectF rectF = new RectF(x, y, width, height);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ffd2b8));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        float dp20 = mActivity.getResources().getDimension(R.dimen.size10);
        paint.setStrokeWidth(dp20);
        // In Android canvas angles, 270 degrees is the 12 o'clock position and positive sweeps run
        // clockwise, so the ring grows from the top.
        canvas.drawArc(rectF, 270, unitJinDu, false, paint);

        //画小圆
        float x2 = mActivity.getResources().getDimension(R.dimen.size20);
        float y2 = mActivity.getResources().getDimension(R.dimen.size20);
        float width2 = mActivity.getResources().getDimension(R.dimen.size128);
        float height2 = mActivity.getResources().getDimension(R.dimen.size128);
        // The inner disc is inset by size20 on every side against size10 for the ring, so it sits
        // inside the stroked ring.
        RectF rectF2 = new RectF(x2, y2, width2, height2);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_fefaf7));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(rectF2, 0, 360, false, paint);

        //画文字

        paint = new Paint();
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_e08450));
        paint.setTextScaleX(1.0f);
        paint.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size3));
        paint.setTextSize(mActivity.getResources().getDimension(R.dimen.text14));
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        Rect bounds2 = new Rect();
        paint.getTextBounds("长按起床", 0, "长按起床".length(), bounds);
        paint.getTextBounds("生成日报", 0, "生成日报".length(), bounds2);
        // The first line's baseline sits 5 px plus half its text height above the vertical centre,
        // and the second line's baseline sits the same distance below it. Together they form a
        // two-line block around the centre.
        canvas.drawText("长按起床", getMeasuredWidth() / 2, getMeasuredHeight() / 2 - 5 - bounds.height() / 2, paint);
        canvas.drawText("生成日报", getMeasuredWidth() / 2, getMeasuredHeight() / 2 + 5 + bounds2.height() / 2, paint);
    }
}

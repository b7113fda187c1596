/*
 * Draws a fixed-size circular progress ring: a grey full circle, a colored arc that grows
 * clockwise from the top, a short rounded bar, and a text label on the bar. The constructor turns
 * a percentage into a target sweep in degrees. It then starts a background thread that adds one
 * degree about every 5 ms and requests a redraw after each step, so onDraw reads the sweep written
 * by that thread. Positions and sizes come from dimension resources rather than from the view's
 * measured size.
 */
package com.welrevel.znzi.business.phy.Widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welrevel.znzi.R;

public class WaterYuan extends View {


    private Paint paint;
    private Context mActivity;
    private float percentum = 0;
    private int StrokeWidth = 15;
    private float prassTime = 0;
    private float unitJinDu = 0;
    private float prassJinDu = 0;
    private int color;
    private Context mContext;
    private String strut;
    private int score = 0;
    private int scoreStep = 0;
    private String scoreStr = "";
    private RectF oval2;

    /**
     * This is the only constructor, so the view has to be built in code; jingDu is a percentage,
     * and 50 gives a target sweep of 180 degrees.
     */
    public WaterYuan(final Context context, AttributeSet attrs, float jingDu, float prassTimes, String structures, final int color) {
        super(context, attrs);
        this.mActivity = context;
        paint = new Paint();
        this.color = color;
        this.mContext = context;
        this.percentum = jingDu;
        this.prassTime = prassTimes;
        this.strut = structures;
        prassJinDu = percentum * 3.6f;
        unitJinDu = 0;


        new Thread() {
            @Override
            public void run() {
                super.run();
                // With 50.5 percent the target is 181.8 and the last value is 182, so the arc can
                // pass the target by less than a degree.
                while (!interrupted() && unitJinDu < prassJinDu
                ) {
                    // Percentage of a full turn, rounded up; 90 degrees gives 25.
                    scoreStr = String.valueOf((int) Math.ceil(unitJinDu * 100 / 360));
                    // postInvalidate is used because this runs off the UI thread.
                    postInvalidate();
                    unitJinDu++;
                    try {
                        sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF oval = new RectF();     //RectF对象
        oval.left = mActivity.getResources().getDimension(R.dimen.size12);                //左边
        oval.top = mActivity.getResources().getDimension(R.dimen.size12);             //上边
        oval.right = mActivity.getResources().getDimension(R.dimen.size150);          //右边
        oval.bottom = mActivity.getResources().getDimension(R.dimen.size150);            //下边
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ECECEC));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size10));
        // A start angle of 270 is the top of the oval, and a sweep of 360 draws the complete
        // background ring.
        canvas.drawArc(oval, 270, 360, false, paint);  //绘制圆弧

        RectF oval2 = new RectF();     //RectF对象
        oval2.left = mActivity.getResources().getDimension(R.dimen.size12);                //左边
        oval2.top = mActivity.getResources().getDimension(R.dimen.size12);             //上边
        oval2.right = mActivity.getResources().getDimension(R.dimen.size150);          //右边
        oval2.bottom = mActivity.getResources().getDimension(R.dimen.size150);            //下边
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);                //设置线冒样式，这里设置为圆角样式
        paint.setStyle(Paint.Style.STROKE);
        // The SOLID blur adds a glow outside the stroke while keeping the stroke itself opaque.
        paint.setMaskFilter(new BlurMaskFilter(20f, BlurMaskFilter.Blur.SOLID));
        paint.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size10));
        // The sweep grows with unitJinDu, clockwise from the top.
        canvas.drawArc(oval2, 270, unitJinDu, false, paint);  //绘制圆弧

        paint.setAntiAlias(true);
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_F1E3C8));
        paint.setStrokeCap(Paint.Cap.ROUND);                //设置线冒样式，这里设置为圆角样式
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size16));
        // drawLine uses the stroke width even in FILL style, so this draws a bar size16 thick with
        // round ends from x size60 to size100.
        canvas.drawLine(mActivity.getResources().getDimension(R.dimen.size60),
                mActivity.getResources().getDimension(R.dimen.size52),
                mActivity.getResources().getDimension(R.dimen.size100),
                mActivity.getResources().getDimension(R.dimen.size52)
                , paint);


        paint = new Paint();
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_947662));
        paint.setTextScaleX(1);
        paint.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size3));
        paint.setTextSize(mActivity.getResources().getDimension(R.dimen.text10));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint.getTextBounds("已喝", 0, 2, rect);
        // The label starts half its width right of the bar's left end, and its baseline is half
        // its height below the bar's center line, so it sits roughly centered on the bar.
        canvas.drawText("已喝", mActivity.getResources().getDimension(R.dimen.size60) + rect.width() / 2,
                mActivity.getResources().getDimension(R.dimen.size52) + rect.height() / 2
                , paint);
    }
}

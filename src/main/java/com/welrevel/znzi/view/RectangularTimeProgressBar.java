/*
 * Draws a three-zone progress bar like the value bar, but with ticks fixed at 30% and 60% of the
 * width. The zone titles come from a caller-supplied list, and the tick captions are preformatted
 * strings. The numeric value jindu is parsed in the constructor. onDraw then recomputes the fill
 * length with a piecewise mapping split at 420 and 540, and the same two cut points choose the
 * fill colour and the highlighted title. A background thread triggers the first redraw, and
 * timejindu is only shown as text under the fill end.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.welrevel.znzi.R;

import java.util.List;

public class RectangularTimeProgressBar extends View {
    private int totalWidth;
    private float totalValue;
    private float percentum;
    /**
     * Pixel fill length; the constructor gives a proportional first value, and onDraw overwrites
     * it whenever a band matches.
     */
    private int prassJinDu;
    private Paint paint;
    private Context mActivity;
    /**
     * Raw texts used only to measure caption width; the drawn captions are value1Str and
     * value2Str.
     */
    private String value1, value2;
    private String value1Str, value2Str;
    private String percentumStr;
    /**
     * Zone titles; only the first three entries are drawn, and a null or short list just skips the
     * missing ones.
     */
    private List<String> titleList;
    private String jindu;

    public RectangularTimeProgressBar(Context context, String jindu, String timejindu, String bedTime, String outTime, String bedTimeStr, String outTimeStr, int totalWidth, float totalValue, List<String> titleList) {
        super(context);
        this.value1 = bedTime;
        this.value2 = outTime;
        this.value1Str = bedTimeStr;
        this.value2Str = outTimeStr;
        this.percentumStr = timejindu;
        mActivity = context;
        this.totalWidth = totalWidth;
        this.totalValue = totalValue;
        this.jindu = jindu;
        this.titleList = titleList;
        // Float.valueOf throws NumberFormatException for non-numeric text, so construction fails
        // before anything is drawn.
        percentum = Float.valueOf(jindu);
        this.prassJinDu = (int) (percentum / totalValue * totalWidth);
        // postInvalidate can be called from this worker thread and makes onDraw run on the UI
        // thread.
        new Thread() {
            public void run() {
                super.run();
                postInvalidate();
            }
        }.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = new Rect(0, 0, totalWidth, mActivity.getResources().getDimensionPixelSize(R.dimen.size36));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(getResources().getColor(R.color.colorWhite));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);

        RectF rectF = new RectF(0, mActivity.getResources().getDimensionPixelSize(R.dimen.size16), totalWidth, mActivity.getResources().getDimensionPixelSize(R.dimen.size20));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ECECEC));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //画圆角矩形
        canvas.drawRoundRect(rectF, 10, 10, paint);

        // This Paint is kept and finished below for the fill, so the colour picked in each branch
        // is the fill colour.
        paint = new Paint();
        if (percentum < 420) {
            // Below 420 the fill is proportional, then scaled by 0.514. Example: totalValue 840,
            // width 420, value 210 gives 105 * 0.514 = 53.97, cast to 53.
            prassJinDu = (int) ((percentum / (totalValue) * totalWidth) * 0.514f);
            paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ff746c));
        } else if (percentum <= 540) {
            // Fixed pixel mapping that does not scale with totalWidth. Example: value 480 gives
            // (480 - 420) * 1.2 + 216 = 288.
            prassJinDu = (int) ((percentum - 420.0f) * 1.2) + 216;
            paint.setColor(mActivity.getResources().getColor(R.color.COLOR_62b416));
        } else if (percentum > 540) {
            // Example: value 600 gives 60 * 1.2 + 432 = 504 px, again independent of totalWidth.
            prassJinDu = (int) ((percentum - 540.0f) * 1.2f) + 432;
            paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ff746c));
        } else {
            paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ff746c));
        }

        RectF rectF1 = new RectF(0, mActivity.getResources().getDimensionPixelSize(R.dimen.size16), prassJinDu, mActivity.getResources().getDimensionPixelSize(R.dimen.size20));
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //画圆角矩形
        canvas.drawRoundRect(rectF1, 10, 10, paint);

        // Tick marks sit at a fixed 30% and 60% of the width, whatever the values are. Each starts
        // at size13, above the track.
        Rect rectB = new Rect((int) (totalWidth * 0.3), mActivity.getResources().getDimensionPixelSize(R.dimen.size13), (int) (totalWidth * 0.3) + mActivity.getResources().getDimensionPixelSize(R.dimen.size1), mActivity.getResources().getDimensionPixelSize(R.dimen.size20));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_bdbdbd));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectB, paint);

        Rect rectB2 = new Rect((int) (totalWidth * 0.6), mActivity.getResources().getDimensionPixelSize(R.dimen.size13), (int) (totalWidth * 0.6) + mActivity.getResources().getDimensionPixelSize(R.dimen.size1), mActivity.getResources().getDimensionPixelSize(R.dimen.size20));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_bdbdbd));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectB2, paint);

        if (titleList != null && titleList.size() > 0) {
            paint = new Paint();
            // Highlight rules match the fill bands: below 420 for the first title, 420 to 540
            // inclusive for the second, and above 540 for the third.
            if (percentum < 420) {
                paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ff746c1));
                paint.setTypeface(Typeface.DEFAULT_BOLD); // 粗体
            } else {
                paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
            }
            paint.setTextScaleX(1f);
            paint.setStrokeWidth(3);
            paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
            paint.setTextAlign(Paint.Align.LEFT);
            Rect bounds1 = new Rect();
            String sTitle11 = titleList.get(0);
            paint.getTextBounds(sTitle11, 0, sTitle11.length(), bounds1);
            // The first title is centred at 15% of the width, halfway between 0 and the first
            // tick.
            canvas.drawText(sTitle11, (int) (totalWidth * 0.3 * 0.5) - bounds1.width() / 2, getMeasuredHeight() / 2 - bounds1.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);
        }

        if (titleList != null && titleList.size() > 1) {
            paint = new Paint();
            if (percentum >= 420 && percentum <= 540) {
                paint.setColor(mActivity.getResources().getColor(R.color.COLOR_1ec31f));
                paint.setTypeface(Typeface.DEFAULT_BOLD); // 粗体
            } else {
                paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
            }
            paint.setTextScaleX(1f);
            paint.setStrokeWidth(3);
            paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
            paint.setTextAlign(Paint.Align.LEFT);
            Rect bounds2 = new Rect();
            String sTitle2 = titleList.get(1);
            paint.getTextBounds(sTitle2, 0, sTitle2.length(), bounds2);
            // The second title is centred at 45%, midway between the ticks at 30% and 60%.
            canvas.drawText(sTitle2, (totalWidth * 0.45f) - bounds2.width() / 2, getMeasuredHeight() / 2 - bounds2.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);
        }

        if (titleList != null && titleList.size() > 2) {
            paint = new Paint();
            if (percentum > 540) {
                paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ff746c1));
                paint.setTypeface(Typeface.DEFAULT_BOLD); // 粗体
            } else {
                paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
            }
            paint.setTextScaleX(1f);
            paint.setStrokeWidth(3);
            paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
            paint.setTextAlign(Paint.Align.LEFT);
            Rect bounds3 = new Rect();
            String sTitle3 = titleList.get(2);
            paint.getTextBounds(sTitle3, 0, sTitle3.length(), bounds3);
            // The third title is centred at 80%, midway between the second tick and the right end.
            canvas.drawText(sTitle3, totalWidth * 0.8f - bounds3.width() / 2f, getMeasuredHeight() / 2 - bounds3.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);
        }
        paint = new Paint();
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
        paint.setTextScaleX(1f);
        paint.setStrokeWidth(3);
        paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds4 = new Rect();
        paint.getTextBounds(value1, 0, value1.length(), bounds4);
        // Centring uses value1's measured width but draws value1Str, so the caption is centred
        // only when both strings are the same width.
        canvas.drawText(value1Str, (int) (totalWidth * 0.3) - bounds4.width() / 2, mActivity.getResources().getDimensionPixelSize(R.dimen.size13) - bounds4.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);

        paint = new Paint();
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
        paint.setTextScaleX(1f);
        paint.setStrokeWidth(3);
        paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds5 = new Rect();
        paint.getTextBounds(value2, 0, value2.length(), bounds5);
        canvas.drawText(value2Str, (int) (totalWidth * 0.6) - bounds5.width() / 2, mActivity.getResources().getDimensionPixelSize(R.dimen.size13) - bounds5.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);

        paint = new Paint();
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
        paint.setTextScaleX(1f);
        paint.setStrokeWidth(3);
        paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds6 = new Rect();
        paint.getTextBounds(percentumStr, 0, percentumStr.length(), bounds6);
        int leftPostion;
        // The same clamp as the value bar: pin the text to x 0 when the fill is shorter than the
        // text, or to the right edge when the fill overruns, and otherwise end it at the fill end.
        if (prassJinDu < bounds6.width()) {
            leftPostion = 0;
        } else if (prassJinDu > totalWidth) {
            leftPostion = totalWidth - bounds6.width();
        } else {
            leftPostion = prassJinDu - bounds6.width();
        }
        canvas.drawText(percentumStr, leftPostion, mActivity.getResources().getDimensionPixelSize(R.dimen.size20) + bounds6.height() + mActivity.getResources().getDimensionPixelSize(R.dimen.size5), paint);
    }
}

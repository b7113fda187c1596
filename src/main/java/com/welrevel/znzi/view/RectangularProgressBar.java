/*
 * Draws a horizontal bar split into three zones by two threshold values, with the filled part
 * showing where the current value falls. The constructor parses the numeric strings once and fixes
 * the fill length in pixels. A background thread then asks for a redraw so that onDraw paints
 * every layer. Each x position comes from scaling a value by totalWidth / totalValue. The
 * highlighted zone label is picked by comparing the current value with the two thresholds.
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

public class RectangularProgressBar extends View {
    private int totalWidth;
    private float totalValue;
    /**
     * Integer copies of the two thresholds, used only to decide which zone label is highlighted.
     */
    private int v1, v2;
    /**
     * Current value parsed from jindu; it drives both the fill length and the zone choice.
     */
    private float percentum;
    /**
     * Pixel x where the coloured fill ends; set once here, so a new value needs a new instance.
     */
    private final int prassJinDu;
    private Paint paint;
    private Context mActivity;
    private String value1, value2, unitName;
    private String percentumStr;
    private int color;

    public RectangularProgressBar(Context context, int color, String jindu, String value1, String value2, int totalWidth, float totalValue, String unitName) {
        super(context);
        this.color = color;
        this.value1 = value1;
        this.value2 = value2;
        this.percentumStr = jindu;
        mActivity = context;
        this.totalWidth = totalWidth;
        this.totalValue = totalValue;
        this.unitName = unitName;
        // parseInt throws NumberFormatException for decimal text such as "18.5", even though
        // onDraw parses the same strings as floats.
        v1 = Integer.parseInt(value1);
        v2 = Integer.parseInt(value2);
        percentum = Float.valueOf(jindu);
        // Example: jindu "60", totalValue 120, totalWidth 600 gives (60 / 120) * 600 = 300 px.
        // Float division means totalValue 0 yields Infinity (cast to Integer.MAX_VALUE), or NaN
        // (cast to 0) when the value is also 0.
        prassJinDu = (int) ((percentum / totalValue) * totalWidth);
        // postInvalidate may be called off the UI thread; it schedules a redraw there, so onDraw
        // runs once the view is attached.
        new Thread() {
            public void run() {
                super.run();
                postInvalidate();
            }
        }.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // White background covering the full width down to size36; every later layer is painted
        // over it.
        Rect rect = new Rect(0, 0, totalWidth, mActivity.getResources().getDimensionPixelSize(R.dimen.size36));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(getResources().getColor(R.color.colorWhite));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);

        // Grey track band from size16 to size20 across the full width, with 10 px corner radii.
        RectF rectF = new RectF(0, mActivity.getResources().getDimensionPixelSize(R.dimen.size16), totalWidth, mActivity.getResources().getDimensionPixelSize(R.dimen.size20));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ECECEC));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //画圆角矩形
        canvas.drawRoundRect(rectF, 10, 10, paint);


        // Coloured fill over the same band from x 0 to prassJinDu. Values above totalValue make it
        // longer than the track.
        RectF rectF1 = new RectF(0, mActivity.getResources().getDimensionPixelSize(R.dimen.size16), prassJinDu, mActivity.getResources().getDimensionPixelSize(R.dimen.size20));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //画圆角矩形
        canvas.drawRoundRect(rectF1, 10, 10, paint);

        // One-unit-wide grey tick at the first threshold's scaled x. It starts at size13, so it
        // sticks out above the track top at size16.
        Rect rectB = new Rect((int) (Float.parseFloat(value1) / totalValue * totalWidth), mActivity.getResources().getDimensionPixelSize(R.dimen.size13), (int) (Float.parseFloat(value1) / totalValue * totalWidth) + mActivity.getResources().getDimensionPixelSize(R.dimen.size1), mActivity.getResources().getDimensionPixelSize(R.dimen.size20));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_bdbdbd));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectB, paint);

        Rect rectB2 = new Rect((int) (Float.parseFloat(value2) / totalValue * totalWidth), mActivity.getResources().getDimensionPixelSize(R.dimen.size13), (int) (Float.parseFloat(value2) / totalValue * totalWidth) + mActivity.getResources().getDimensionPixelSize(R.dimen.size1), mActivity.getResources().getDimensionPixelSize(R.dimen.size20));
        paint = new Paint();
        paint.setAntiAlias(true);          //设置画笔的锯齿效果
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_bdbdbd));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectB2, paint);


        paint = new Paint();
        // Exactly one of the three labels is bold and coloured: below v1, between v1 and v2
        // inclusive, or above v2.
        if (percentum < v1) {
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
        String sTitle1 = getResources().getString(R.string.health_rate_pg_bar_level_01_title);
        paint.getTextBounds(sTitle1, 0, sTitle1.length(), bounds1);
        // The first label is centred halfway between 0 and the first tick. Its baseline sits above
        // the vertical middle by half the text height plus size2.
        canvas.drawText(sTitle1, (int) (Float.parseFloat(value1) / totalValue * totalWidth / 2) - bounds1.width() / 2, getMeasuredHeight() / 2 - bounds1.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);

        paint = new Paint();
        if (percentum >= v1 && percentum <= v2) {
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
        String sTitle2 = getResources().getString(R.string.health_rate_pg_bar_level_02_title);
        paint.getTextBounds(sTitle2, 0, sTitle2.length(), bounds2);
        // Centred on the midpoint of the two ticks. Example: totalValue 100, width 400, thresholds
        // 20 and 60 put the ticks at 80 and 240, so this label centres at 400 * 80 / 200 = 160.
        canvas.drawText(sTitle2, (totalWidth * ((Float.parseFloat(value1) + Float.parseFloat(value2)) / (totalValue * 2))) - bounds2.width() / 2, getMeasuredHeight() / 2 - bounds2.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);

        paint = new Paint();
        if (percentum > v2) {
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
        String sTitle3 = getResources().getString(R.string.health_rate_pg_bar_level_03_title);
        paint.getTextBounds(sTitle3, 0, sTitle3.length(), bounds3);
        // Centred between the second tick and the right end. With the same numbers, (100 + 60) /
        // 200 * 400 = 320.
        canvas.drawText(sTitle3, ((totalValue + Float.parseFloat(value2)) / (totalValue * 2)) * totalWidth - bounds3.width() / 2f, getMeasuredHeight() / 2 - bounds3.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);

        paint = new Paint();
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
        paint.setTextScaleX(1f);
        paint.setStrokeWidth(3);
        paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds4 = new Rect();
        paint.getTextBounds(value1, 0, value1.length(), bounds4);
        // The threshold number plus unit is placed over its tick. Only the number's width is used
        // for centring, so the unit runs on to the right. The baseline is just above the tick top
        // at size13.
        canvas.drawText(value1 + unitName, (int) (Float.parseFloat(value1) / totalValue * totalWidth) - bounds4.width() / 2, mActivity.getResources().getDimensionPixelSize(R.dimen.size13) - bounds4.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);

        paint = new Paint();
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
        paint.setTextScaleX(1f);
        paint.setStrokeWidth(3);
        paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds5 = new Rect();
        paint.getTextBounds(value2, 0, value2.length(), bounds5);
        canvas.drawText(value2 + unitName, (int) (Float.parseFloat(value2) / totalValue * totalWidth) - bounds5.width() / 2, mActivity.getResources().getDimensionPixelSize(R.dimen.size13) - bounds5.height() / 2 - mActivity.getResources().getDimensionPixelSize(R.dimen.size2), paint);

        paint = new Paint();
        paint.setColor(mActivity.getResources().getColor(R.color.COLOR_999999));
        paint.setTextScaleX(1f);
        paint.setStrokeWidth(3);
        paint.setTextSize(mActivity.getResources().getDimensionPixelSize(R.dimen.text10));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds6 = new Rect();
        paint.getTextBounds(percentumStr, 0, percentumStr.length(), bounds6);
        int leftPostion;
        // Keeps the value text ending at the fill end without leaving the bar. Example: width 600,
        // text 40 px wide: fill 20 gives x 0, fill 300 gives 260, and fill 700 gives 560.
        if (prassJinDu < bounds6.width()) {
            leftPostion = 0;
        } else if (prassJinDu > totalWidth) {
            leftPostion = totalWidth - bounds6.width();
        } else {
            leftPostion = prassJinDu - bounds6.width();
        }
        // The baseline goes below the track: track bottom (size20) plus the text height plus
        // size5.
        canvas.drawText(percentumStr, leftPostion, mActivity.getResources().getDimensionPixelSize(R.dimen.size20) + bounds6.height() + mActivity.getResources().getDimensionPixelSize(R.dimen.size5), paint);
    }
}

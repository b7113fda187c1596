/*
 * Draws each day cell of a haibin CalendarView month grid. A white rounded box goes behind the
 * selected day, and a small coloured dot marks days whose scheme label matches one of three known
 * labels. The day number is drawn with its lunar text below it. onPreviewHook sets the dot radius
 * and the selected paint's stroke width. The library then calls onDrawSelected for the selected
 * day and onDrawText for every cell. onDrawRect and onDrawScheme draw nothing.
 */
package com.welrevel.znzi.business.bussafe.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.haibin.calendarview.MonthView;
import com.welrevel.znzi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DaySelectorOfMonthView2 extends MonthView {

    private Paint mDisablePaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mPaint1 = new Paint();

    private int mRadius;

    private Calendar ca = Calendar.getInstance();
    private int mH;
    private String curDate;

    public DaySelectorOfMonthView2(Context context) {
        super(context);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);

        mDisablePaint.setAntiAlias(true);
        mDisablePaint.setStyle(Paint.Style.FILL);
        mDisablePaint.setColor(0x33696969);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xFFEAEAEA);


        mH = dipToPx(context, 18);


        curDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

        mPaint1.setPathEffect(new DashPathEffect(new float[] {8,8},0));
        //2.设置画笔的宽度
        mPaint1.setStrokeWidth(context.getResources().getDimension(R.dimen.size1));
        //3.设置画笔的颜色
        mPaint1.setColor(context.getResources().getColor(R.color.colorMain));
        //4.设置paint的风格
        mPaint1.setStyle(Paint.Style.STROKE);
    }

    /**
     * Both values are raw pixels, not dip, so the dot and stroke appear smaller on denser screens.
     */
    @Override
    protected void onPreviewHook() {
        //设置背景园圈的半径
        mRadius = 7;
        //点击日期后背景的宽度
        mSelectedPaint.setStrokeWidth(5);
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDrawRect(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        // The box is inset 10 px on each side and ends 20 px above the cell bottom. For example, x
        // = 0, y = 0, mItemWidth = 100 and mItemHeight = 120 give a box from (10, 0) to (90, 100)
        // with corner radius 10.
        final int cx = x + mItemWidth - 10;
        final int cy = y + mItemHeight - 20;
        RectF rect = new RectF();
        rect.left = x + 10;
        rect.top = y;
        rect.right = cx;
        rect.bottom = cy;
        mSelectedPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect,10,10,mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, int index) {

        // The dot sits centred horizontally, 10 px below the cell top.
        int cx = x + mItemWidth / 2;
        int cy = y + 10;
        // For example, y = 0 and mItemHeight = 120 put the day number at mTextBaseLine - 30, and
        // the lunar text at mTextBaseLine + 12.
        int mTextBaseY = y - mItemHeight / 4;
        int cl = 0;
        // Text is white by default and switches to #FF0781D1 when selected, so it stays readable
        // on the white selection box.
        int textColor = Color.WHITE;
        if (isSelected) {
            textColor = Color.parseColor("#FF0781D1");
        }
        if (hasScheme) {

            String scheme = calendar.getScheme();

            // Any label other than the three listed leaves cl at 0, and then the check below draws
            // no dot.
            switch (scheme) {
                case "已确认":
                    cl = Color.WHITE;
                    break;
                case "未确认":
                    cl = Color.RED;
                    break;
                case "未上车":
                    cl = Color.parseColor("#FFA900");
                    break;
            }
        }
        if (cl != 0) {
            mSchemePaint.setColor(cl);
            canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
        }
        // These paints are recoloured on every call, so each cell sets its own colour and none
        // carries over from the previous cell.
        mCurMonthTextPaint.setColor(textColor);
        mCurMonthLunarTextPaint.setColor(textColor);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + mTextBaseY, mCurMonthTextPaint);
        canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10.0F, mCurMonthLunarTextPaint);
    }

    /**
     * Rounds to the nearest pixel. For example, 18 dip at density 2.75 gives 49.5 + 0.5 = 50.
     */
    private static int dipToPx(Context c, float dip) {
        return (int) (dip * c.getResources().getDisplayMetrics().density + 0.5F);
    }

}

/*
 * Draws each day cell of a month calendar grid for the calendar library's MonthView. The
 * selected-day background is drawn as a rounded rectangle coloured by the day's first scheme text.
 * The dot, day number and lunar or scheme text are drawn per cell, with special looks for disabled
 * days, today and the selected day. The draw callbacks share the paint objects. The selected
 * branch swaps those paints to white and then restores them, so colours stay correct for the next
 * cells drawn.
 */
package com.welrevel.znzi.widget.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.haibin.calendarview.MonthView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DaySelectorOfMonthView extends MonthView {

    /**
     * Translucent grey fill, 0x33 alpha. Used for the day dot on disabled days, plain days and
     * single-scheme days.
     */
    private Paint mDisablePaint = new Paint();
    private int mRadius;
    private int dayCellPadding;
    private Paint mCurrentDayPaint = new Paint();
    /**
     * Today as yyyyMMdd, captured once at construction and not refreshed while the view lives.
     */
    private String curDate;
    /**
     * Dashed outline paint for the today cell. Its dash is 8 px on and 8 px off, its width comes
     * from a dimension resource, and its colour is the main colour resource.
     */
    private Paint mPaint1 = new Paint();

    private Calendar calendar = Calendar.getInstance();

    public DaySelectorOfMonthView(Context context) {
        super(context);

        // Only one layer paint is kept per view, so the second call's paint replaces the first's.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);

        //禁用日期画笔
        mDisablePaint.setAntiAlias(true);
        mDisablePaint.setStyle(Paint.Style.FILL);
        // ARGB value, where 0x33 is the alpha byte and 696969 is the grey RGB.
        mDisablePaint.setColor(0x33696969);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xffeaeaea);
        dayCellPadding = dipToPx(context, 18);

        SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMdd", Locale.getDefault());
        curDate = dateFormat.format(new Date(System.currentTimeMillis()));


        mPaint1.setPathEffect(new DashPathEffect(new float[]{8f, 8f}, 0));
        mPaint1.setStrokeWidth(context.getResources().getDimension(R.dimen.size1));
        mPaint1.setColor(context.getResources().getColor(R.color.colorMain));
        mPaint1.setStyle(Paint.Style.STROKE);

    }

    /**
     * 每一个day对应的所有Scheme,已自动绘制，停用此方法
     * 不要删除该方法，因为他是继承父类必须的方法
     */
    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {

    }

    /**
     * Sets the sizes and styles the draw callbacks rely on. The dot radius is 7 raw pixels, not
     * dip.
     */
    @Override
    protected void onPreviewHook() {
        mRadius = 7;

        mSelectedPaint.setStrokeWidth(5);

        mSchemePaint.setStyle(Paint.Style.FILL);
    }


    /**
     * @param hasScheme 是否有标签，标签则是一个小圆点标识
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {



        //选中区域- 10左间隙
        int leftX = x + 10;
        //选中区域+ 10右间隙
        int rightX = x + mItemWidth - 10;
        //选中区域 - 20 上下间隙
        int topY = y;
        // For x=0, mItemWidth=100 and mItemHeight=120, the rect spans 10..90 horizontally and
        // 0..100 vertically. The 20 px gap is all taken from the bottom.
        int bottomY = y + mItemHeight - 20;
        RectF rectF = new RectF();
        rectF.left = leftX;
        rectF.top = topY;
        rectF.right = rightX;
        rectF.bottom = bottomY;

        // Picks the background colour from the first scheme only. A scheme text matching neither
        // string leaves mSelectedPaint with whatever colour the previous call set.
        if (hasScheme) {//已完成，以及待完成的日期 不同的背景色来区分

            // hasScheme true is taken to mean the scheme list has at least one entry. get(0)
            // throws on an empty list.
            String schemeType = calendar.getSchemes().get(0).getScheme();
            if (schemeType.equals("有日报")) {
                mSelectedPaint.setColor(Color.parseColor("#FF0E91E7"));

            } else if (schemeType.equals("已解读")) {
                mSelectedPaint.setColor(Color.parseColor("#FFFC9A00"));
            }
        } else {
            mSelectedPaint.setColor(Color.parseColor("#FFD6D6D6"));

        }


        //绘制圆角矩形
        canvas.drawRoundRect(rectF, 10, 10, mSelectedPaint);


        // The return value is reported to the base class after the rounded rectangle is drawn.
        return true;
    }

    /**
     * Draws the per-cell content in layers: disabled dot, then today's highlight, then one of
     * three branches (selected, has scheme, plain). The text paint colours are reset at every
     * call, so each cell starts from the same palette.
     */
    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, int shemeCount) {
        // cx is the horizontal centre of the cell and cy sits 10 px below the top edge, where the
        // dot goes.
        int cx = x + mItemWidth / 2;
        int cy = y + 10;

        // The day number is raised by a quarter cell above the base line. With mItemHeight=120 it
        // is drawn at y-30+mTextBaseLine, while the lunar line sits at y+mTextBaseLine+12.
        int textY = y - mItemHeight / 4 ;

        mCurDayTextPaint.setColor(0xFF0781D1);
        mCurDayLunarTextPaint.setColor( 0xFF0781D1);
        mCurMonthLunarTextPaint.setColor(0xFF9CB2CD);
        mCurMonthTextPaint.setColor( 0xFF9CB2CD);

        /** 禁用日期绘制  **/
        if (onCalendarIntercept(calendar)) {
            // This grey dot is drawn first, so the dot from a later branch is painted over it.
            canvas.drawCircle(cx, cy,mRadius,mDisablePaint);
        }
        /** 当天日期绘制 */
        if (!isSelected && curDate.equals(calendar.toString())) {

            // save and restore limit the clip to the fill below. The dashed outline drawn after
            // restore is therefore not clipped by the rect.
            canvas.save();
            //选中区域- 10左间隙
            int leftX = x + 10;
            //选中区域+ 10右间隙
            int rightX = x + mItemWidth - 10;
            //选中区域 - 20 上下间隙
            int topY = y;
            int bottomY = y + mItemHeight - 20;

            RectF rectF = new RectF();
            rectF.left = leftX;
            rectF.top = topY;
            rectF.right = rightX;
            rectF.bottom = bottomY;
            // The tint fills the whole square rect, while the dashed outline drawn next uses 10 px
            // rounded corners.
            canvas.clipRect(rectF);
            canvas.drawColor(Color.parseColor("#240781D1"));
            canvas.restore();
            canvas.drawRoundRect(rectF, 10, 10, mPaint1);
        }

        /** 已选中的日期绘制 **/
        if (isSelected) {

            // Keeps the six paint colours so they can be put back after the white drawing, because
            // these paints are shared with every other cell.
            int tempSchemePaint = mSchemePaint.getColor();
            int curMonthTextPaint = mCurMonthTextPaint.getColor();
            int curMonthLunarTextPaint = mCurMonthLunarTextPaint.getColor();
            int disablePaint = mDisablePaint.getColor();
            int lunarTextPaint = mCurDayLunarTextPaint.getColor();
            int curDayTextPaint = mCurDayTextPaint.getColor();
            // While selected, the dot, day number and lunar text are all white, drawn over the
            // coloured background from onDrawSelected.
            mSchemePaint.setColor(0xffffffff);
            mCurMonthTextPaint.setColor(0xffffffff);
            mCurMonthLunarTextPaint.setColor(0xffffffff);
            mDisablePaint.setColor(0xffffffff);
            mCurDayLunarTextPaint.setColor(0xffffffff);
            mCurDayTextPaint.setColor(0xffffffff);

            if (hasScheme) {

                // This checks the last scheme for one string but the first scheme for the other.
                // With a single scheme, both checks look at the same entry.
                if (calendar.getSchemes().get(calendar.getSchemes().size()-1).getScheme().equals("有日报")  || calendar.getSchemes().get(0).getScheme().equals("已解读")   ) {
                    canvas.drawCircle(cx, cy,mRadius,mSchemePaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, textY+ mTextBaseLine, mCurMonthTextPaint);
                    canvas.drawText(calendar.getLunar(), cx,  y + mTextBaseLine + mItemHeight / 10, mCurMonthLunarTextPaint);

                } else {
                    // 待检测
                    if (calendar.getSchemes().size() > 1) {
                        // More than one scheme gets the scheme-paint dot. A single unmatched
                        // scheme gets the grey dot instead.
                        canvas.drawCircle(cx, cy,mRadius,mSchemePaint);

                    } else {

                        //绘制圆点标记日期
                        canvas.drawCircle(cx, cy,mRadius,mDisablePaint);

                    }
                    // In this branch the day number uses mCurDayTextPaint, and the scheme text
                    // replaces the lunar line.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, textY+mTextBaseLine , mCurDayTextPaint);

                    // The text lines come from Utils.getStrList applied to the last scheme's text
                    // with the argument 4.
                    List<String> list = Utils.getStrList(calendar.getSchemes().get(calendar.getSchemes().size() - 1).getScheme(), 4);

                    for (int i =0;i < list.size(); i++ ) {
                        String line = list.get(i);
                        Log.v("content.substring",""+list.size());

                        Rect bounds = new Rect();
                        mCurDayLunarTextPaint.getTextBounds(line, 0, line.length(), bounds);
                        if (list.size() > 1) {
                            canvas.drawText(line,  x  +  (mItemWidth / 2) , y + mTextBaseLine + (bounds.height() * i) , mCurDayLunarTextPaint);

                        } else {
                            canvas.drawText(line,  x  + (mItemWidth / 2) , y + mTextBaseLine + mItemHeight / 10, mCurDayLunarTextPaint);
                        }
                    }
                }

            } else {

                canvas.drawCircle(cx, cy,mRadius,mDisablePaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx,   mTextBaseLine + textY, mCurMonthTextPaint);
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);


            }

            // Restores the saved colours so cells drawn after the selected one keep their normal
            // palette.
            mSchemePaint.setColor(tempSchemePaint);
            mCurMonthTextPaint.setColor(curMonthTextPaint);
            mCurMonthLunarTextPaint.setColor(curMonthLunarTextPaint);
            mDisablePaint.setColor(disablePaint);
            mCurDayLunarTextPaint.setColor(lunarTextPaint);
            mCurDayTextPaint.setColor(curDayTextPaint);


        } else if (hasScheme) {
            /** 绘制有标记的日期 **/

            // 绘制文字
            if (calendar.getSchemes().get(calendar.getSchemes().size()-1).getScheme().equals("有日报")  || calendar.getSchemes().get(0).getScheme().equals("已解读")) {
                // Same layout as the selected-with-scheme case, but with the normal, non-white
                // paint colours.
                canvas.drawCircle(cx, cy,mRadius,mSchemePaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, textY+mTextBaseLine , mCurMonthTextPaint);
                canvas.drawText(calendar.getLunar(), cx,  y + mTextBaseLine + mItemHeight / 10, mCurMonthLunarTextPaint);

            } else {
                // 待检测
                if (calendar.getSchemes().size() > 1) {
                    // Dot choice matches the selected branch: scheme paint for several schemes,
                    // grey for one.
                    canvas.drawCircle(cx, cy,mRadius,mSchemePaint);

                } else {

                    //绘制圆点标记日期
                    canvas.drawCircle(cx, cy,mRadius,mDisablePaint);

                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, textY+ mTextBaseLine , mCurDayTextPaint);
                // The last scheme's text is drawn in lines under the day number, placed by the
                // same rule as in the selected branch.
                List<String> list = Utils.getStrList(calendar.getSchemes().get(calendar.getSchemes().size() - 1).getScheme(), 4);

                for (int i =0;i < list.size(); i++ ) {
                    String line = list.get(i);
                    Log.v("content.substring",""+list.size());

                    Rect bounds = new Rect();
                    mCurDayLunarTextPaint.getTextBounds(line, 0, line.length(), bounds);
                    if (list.size() > 1) {
                        canvas.drawText(line,  x  +  (mItemWidth / 2) , y + mTextBaseLine + (bounds.height() * i) , mCurDayLunarTextPaint);

                    } else {
                        canvas.drawText(line,  x  + (mItemWidth / 2) , y + mTextBaseLine + mItemHeight / 10, mCurDayLunarTextPaint);
                    }
                }
            }
        } else {
            // 普通状态下的日期画笔
            canvas.drawCircle(cx, cy ,mRadius,mDisablePaint);
            // A plain day gets a grey dot, the day number and the lunar text, with no
            // scheme-dependent colour.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textY + mTextBaseLine , mCurMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx,  y + mTextBaseLine + mItemHeight / 10, mCurMonthLunarTextPaint);
        }
    }

    /**
     * Left empty, so the base class gets no extra drawing from this callback.
     */
    @Override
    protected void onDrawRect(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
    }


    /**
     * Converts dip to pixels, rounding to nearest by adding 0.5 before the int cast. 18 dip at
     * density 1.5 gives 27.5, which becomes 27; at density 2.0 it gives 36.5, which becomes 36.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}

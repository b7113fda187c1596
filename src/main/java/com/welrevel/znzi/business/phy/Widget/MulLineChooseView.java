/*
 * Draws a segmented range bar with a pointer. addDataArray stores segment limits, colours and
 * labels in three parallel arrays of equal length, and setCurrentValue stores the value to point
 * at. Every setter calls invalidate, so onDraw repaints from that shared state. onMeasure asks for
 * a height built from the text size, so the pointer row, the bar and up to two text rows fit.
 * onDraw paints each segment and its label, then asks getCurrentIndex which segment holds the
 * value and places the triangle there by interpolating between that segment's lower and upper
 * limits.
 */
package com.welrevel.znzi.business.phy.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 分段范围条：按 addDataArray 给出的各段上限、颜色与文字画出彩色分段，段下写文字，
 * 可在分界处写出界值；setCurrentValue 在当前值所在位置画一个三角标记（值小于 0 时不画）。
 * 每段在条上等宽，段内按值线性定位；第一段从 0 开始。
 */
public class MulLineChooseView extends View {
    /**
     * Parallel arrays indexed together in onDraw; addDataArray and clearData replace all three at
     * once, so their lengths always match.
     */
    private float[] mValues = new float[0];
    private int[] mColors = new int[0];
    private String[] mTexts = new String[0];
    /**
     * Any negative value hides the pointer, because getCurrentIndex returns -1 for it.
     */
    private float mCurrentValue = -1;
    private boolean mDrawLineValues = true;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset before each use in onDraw, so one Path instance serves every draw.
     */
    private final Path mMarkPath = new Path();

    public MulLineChooseView(Context context) {
        this(context, null);
    }

    public MulLineChooseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MulLineChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size is 10dp converted to pixels; at density 3 it is 30px.
        float density = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * density);
        mMarkPaint.setColor(Color.parseColor("#333333"));
        mBarPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * values[i] 为第 i 段的上限；三个数组按最短者对齐。
     */
    public void addDataArray(float[] values, int[] colors, String[] texts) {
        // A null array counts as length 0, so any null input yields no segments. With 4 values, 3
        // colours and 5 texts, only 3 segments are kept and the extra entries are dropped.
        int len = Math.min(values == null ? 0 : values.length,
                Math.min(colors == null ? 0 : colors.length, texts == null ? 0 : texts.length));
        mValues = new float[len];
        mColors = new int[len];
        mTexts = new String[len];
        // Copies the elements into new arrays, so later writes to the caller's arrays do not
        // change what is drawn.
        for (int i = 0; i < len; i++) {
            mValues[i] = values[i];
            mColors[i] = colors[i];
            mTexts[i] = texts[i];
        }
        invalidate();
    }

    public void clearData() {
        mValues = new float[0];
        mColors = new int[0];
        mTexts = new String[0];
        // Unlike addDataArray, which keeps the current value, clearData also hides the pointer.
        mCurrentValue = -1;
        invalidate();
    }

    public void setCurrentValue(float value) {
        mCurrentValue = value;
        invalidate();
    }

    /**
     * 非数字或空串按 -1（不画标记）处理。
     */
    public void setCurrentValue(String value) {
        float v = -1;
        if (value != null) {
            try {
                // Surrounding spaces are trimmed first, so " 21.5 " parses as 21.5.
                v = Float.parseFloat(value.trim());
            } catch (NumberFormatException ignored) {
                v = -1;
            }
        }
        setCurrentValue(v);
    }

    public float getCurrentValue() {
        return mCurrentValue;
    }

    public void setIsDrawLineValues(boolean drawLineValues) {
        mDrawLineValues = drawLineValues;
        invalidate();
    }

    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * Returns the array onDraw reads, not a copy.
     */
    public float[] getValues() {
        return mValues;
    }

    public String[] getTexts() {
        return mTexts;
    }

    /**
     * 当前值所在段的下标；无数据或值小于 0 时为 -1，大于最后上限时为最后一段。
     */
    public int getCurrentIndex() {
        if (mValues.length == 0 || mCurrentValue < 0) {
            return -1;
        }
        // Returns the first segment whose upper limit is at least the value, so a value equal to a
        // limit belongs to the lower segment. With limits {18.5, 24, 28}, the value 24 gives 1 and
        // 30 falls through to 2.
        for (int i = 0; i < mValues.length; i++) {
            if (mCurrentValue <= mValues[i]) {
                return i;
            }
        }
        return mValues.length - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The 14dp covers the pointer, gap and bar above the labels (6 + 2 + 6). The two text
        // sizes are the label row and the boundary-value row, and the 10dp covers the 2dp gaps
        // below them. At density 2 with 20px text, this asks for 28 + 40 + 20 = 88px plus vertical
        // padding.
        int wanted = (int) (14 * density + mTextPaint.getTextSize() * 2 + 10 * density) + getPaddingTop() + getPaddingBottom();
        // Width is taken from the spec whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize keeps the wanted height unless the parent's spec fixes or caps it.
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mValues.length;
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Every segment gets the same width however wide its value range is, so value-to-position
        // scaling differs from one segment to the next.
        float segWidth = (right - left) / count;
        float markHeight = 6 * density;
        float barTop = getPaddingTop() + markHeight + 2 * density;
        float barHeight = 6 * density;
        // Baseline of the label row; boundary values sit one text height plus 2dp lower.
        float textBase = barTop + barHeight + mTextPaint.getTextSize() + 2 * density;

        for (int i = 0; i < count; i++) {
            float segLeft = left + segWidth * i;
            mBarPaint.setColor(mColors[i]);
            canvas.drawRect(segLeft, barTop, segLeft + segWidth, barTop + barHeight, mBarPaint);
            if (mTexts[i] != null) {
                canvas.drawText(mTexts[i], segLeft + segWidth / 2, textBase, mTextPaint);
            }
            // Boundary values are centred on the seam between segment i and i + 1. The last limit
            // is skipped because it falls on the right edge, and no value is written at the left
            // edge, which stands for 0.
            if (mDrawLineValues && i < count - 1) {
                canvas.drawText(formatValue(mValues[i]), segLeft + segWidth, textBase + mTextPaint.getTextSize() + 2 * density, mTextPaint);
            }
        }

        int index = getCurrentIndex();
        if (index >= 0) {
            // Segment bounds come from the neighbouring limits; the first segment starts at 0.
            float low = index == 0 ? 0 : mValues[index - 1];
            float high = mValues[index];
            // Example with limits {18.5, 24, 28} and value 21: index 1, ratio (21 - 18.5) / (24 -
            // 18.5) ≈ 0.45, so the pointer lands 1.45 segment widths from the left. A value above
            // the last limit is capped to it, giving ratio 1. If high is not above low, the
            // pointer is centred at 0.5.
            float ratio = high > low ? (Math.min(mCurrentValue, high) - low) / (high - low) : 0.5f;
            // Clamping keeps the pointer within its own segment even when the value lies below
            // low.
            ratio = Math.max(0, Math.min(1, ratio));
            float x = left + segWidth * (index + ratio);
            mMarkPath.reset();
            // Downward triangle 6dp wide and 6dp tall; its tip sits 2dp above the bar top.
            mMarkPath.moveTo(x - markHeight / 2, getPaddingTop());
            mMarkPath.lineTo(x + markHeight / 2, getPaddingTop());
            mMarkPath.lineTo(x, getPaddingTop() + markHeight);
            mMarkPath.close();
            canvas.drawPath(mMarkPath, mMarkPaint);
        }
    }

    private static String formatValue(float value) {
        // Whole values print without a decimal part, so 24f gives "24" while 18.5f gives "18.5".
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}

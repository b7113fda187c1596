/*
 * Draws a string with its characters spread evenly across the full view width, the first flush
 * left and the last flush right. Height comes from the paint's font metrics, and the vertical
 * baseline is recomputed on each size change. setText works out the gap between characters once
 * the view has a measured width. onDraw then places each character one fixed step to the right of
 * the previous one.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.welrevel.znzi.R;

public class TitleAveTextView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float baseLine;
    private float distance;
    private float charWidth;
    private String[] charArrays;

    public TitleAveTextView(Context context) {
        super(context);
    }

    public TitleAveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleAveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleAveTextView);
            // The attributes at positions 0 and 1 of the styleable give the text size and color,
            // defaulting to 10 px and white.
            mPaint.setTextSize(typedArray.getDimension(0, 10));
            mPaint.setColor(typedArray.getColor(1, Color.WHITE));
            typedArray.recycle();
        }
    }

    public void setTextSize(float textSize) {
        this.mPaint.setTextSize(textSize);
        // Text size changes the font height that onMeasure uses, so a new layout pass is requested
        // rather than just a redraw.
        requestLayout();
    }

    public void setTextColor(@ColorInt int textColor) {
        this.mPaint.setColor(textColor);
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
        // Height is the full font box; for example, top -30 and bottom 8 give 38 px. Width takes
        // whatever size the parent's spec offers.
        float h = fontMetrics.bottom - fontMetrics.top;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),(int) h);
    }

    public void setText(String text) {
        if (TextUtils.isEmpty(text)) return;
        // Deferred with post, so the width is read later on the UI thread rather than at the
        // moment setText is called.
        post(() -> {
            int width = this.getMeasuredWidth();
            // Every character is taken to be as wide as the first one. For width 300, charWidth 20
            // and 5 characters, the gap is (300 - 100) / 4 = 50.
            this.charWidth = this.mPaint.measureText(String.valueOf(text.charAt(0)));
            this.distance = (width - this.charWidth * text.length()) / (text.length() - 1F);
            this.charArrays = new String[text.length()];
            for (int i = 0; i < text.length(); i++) {
                this.charArrays[i] = String.valueOf(text.charAt(i));
            }
            this.invalidate();
        });

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
        // Centers the font box vertically: with height 40, top -30 and bottom 8, the baseline is
        // 20 + 19 - 8 = 31.
        this.baseLine = this.getHeight() / 2F + (fontMetrics.bottom - fontMetrics.top) / 2F - fontMetrics.bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.charArrays == null) return;
        float left = 0F;
        for (String s : this.charArrays) {
            canvas.drawText(s,left,this.baseLine,this.mPaint);
            // Each character moves right by one charWidth plus the gap, so the last one ends at
            // the right edge.
            left = left + this.charWidth + this.distance;
        }
    }
}

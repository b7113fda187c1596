/*
 * Draws the banner's page counter. When the banner has more than one page, the view measures to a
 * fixed 44 by 22 dp and paints a translucent dark pill with a centred white "current/total" label.
 * Both onMeasure and onDraw read the page count and current position from the inherited config.
 * The one inherited paint is reused for the pill and then for the text, so its colour is set
 * before each draw.
 */
package com.welrevel.znzi.view.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator that shows the page as "2/5" on a translucent pill.
 */
public class NumberIndicator extends BaseIndicator {

    private final float density;

    public NumberIndicator(Context context) {
        this(context, null);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With one page or none, the size BaseIndicator measured stays and onDraw paints nothing.
        if (config.getIndicatorSize() <= 1) return;
        setMeasuredDimension((int) (44 * density), (int) (22 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        // The position is zero-based, so the second of five pages reads "2/5".
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        mPaint.setColor(Color.parseColor("#66000000"));
        float r = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        float textWidth = mPaint.measureText(text);
        // Subtracting half of descent plus ascent puts the text's visual middle on the view's
        // vertical centre.
        canvas.drawText(text, (getWidth() - textWidth) / 2f, getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
    }
}

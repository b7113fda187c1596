// Stand-in for AndroidPicker (cn.qqtheme, not served): a vertical wheel of text items; drag or fling a row to change the selected item.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.qqtheme.framework.entity.WheelItem;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Style of the band around the selected row. */
    public static class DividerConfig {
        public static final float FILL = 0f;
        public static final float WRAP = 1f;
        protected boolean visible = true;
        protected boolean shadowVisible = false;
        protected int color = 0xFF83CDE6;
        protected int shadowColor = 0xFFBBBBBB;
        protected int shadowAlpha = 100;
        protected int alpha = 220;
        protected float ratio = 0.1f;
        protected float thick = 1f;

        public DividerConfig() {
        }

        public DividerConfig(float ratio) {
            this.ratio = ratio;
        }

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public DividerConfig setShadowVisible(boolean shadowVisible) {
            this.shadowVisible = shadowVisible;
            if (shadowVisible && color == 0xFF83CDE6) {
                color = shadowColor;
                alpha = 255;
            }
            return this;
        }

        public DividerConfig setShadowColor(int color) {
            shadowVisible = true;
            shadowColor = color;
            return this;
        }

        public DividerConfig setShadowAlpha(int alpha) {
            shadowAlpha = alpha;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    private final List<String> mItems = new ArrayList<>();
    private int mSelectedIndex = 0;
    private int mOffset = 3;
    private int mTextSize = 16;
    private int mTextPadding = -1;
    private float mLineSpaceMultiplier = 2.0f;
    private Typeface mTypeface = Typeface.DEFAULT;
    private int mTextColorNormal = 0xFFBBBBBB;
    private int mTextColorFocus = 0xFF0288CE;
    private boolean mCycleDisable = false;
    private boolean mUseWeight = true;
    private boolean mTextSizeAutoFit = true;
    private DividerConfig mDividerConfig = new DividerConfig();
    private OnItemSelectListener mOnItemSelectListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private int mDownIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<?> items) {
        mItems.clear();
        if (items != null) for (Object o : items) mItems.add(o instanceof WheelItem ? ((WheelItem) o).getName() : String.valueOf(o));
        if (mSelectedIndex >= mItems.size()) mSelectedIndex = Math.max(0, mItems.size() - 1);
        requestLayout();
        invalidate();
    }

    public void setItems(List<?> items, int index) {
        setItems(items);
        setSelectedIndex(index);
    }

    public void setItems(String[] items) {
        List<String> list = new ArrayList<>();
        if (items != null) for (String s : items) list.add(s);
        setItems(list);
    }

    public void setItems(List<?> items, String item) {
        setItems(items);
        int index = mItems.indexOf(item);
        setSelectedIndex(Math.max(index, 0));
    }

    public int getItemCount() {
        return mItems.size();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        if (mItems.isEmpty()) {
            mSelectedIndex = Math.max(0, index);
            return;
        }
        int size = mItems.size();
        int i = mCycleDisable ? Math.max(0, Math.min(size - 1, index)) : ((index % size) + size) % size;
        mSelectedIndex = i;
        invalidate();
    }

    private void select(int index) {
        int before = mSelectedIndex;
        setSelectedIndex(index);
        if (before != mSelectedIndex && mOnItemSelectListener != null) mOnItemSelectListener.onSelected(mSelectedIndex);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = Math.max(1, Math.min(5, offset));
        requestLayout();
    }

    public void setVisibleItemCount(int count) {
        setOffset((count - 1) / 2);
    }

    public int getTextSize() {
        return mTextSize;
    }

    /** Size in sp. */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        requestLayout();
        invalidate();
    }

    public int getTextPadding() {
        return mTextPadding;
    }

    public void setTextPadding(int textPadding) {
        mTextPadding = textPadding;
    }

    public float getLineSpaceMultiplier() {
        return mLineSpaceMultiplier;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        mLineSpaceMultiplier = multiplier;
        requestLayout();
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
        invalidate();
    }

    public void setTextColor(int colorNormal, int colorFocus) {
        mTextColorNormal = colorNormal;
        mTextColorFocus = colorFocus;
        invalidate();
    }

    public void setTextColor(int color) {
        setTextColor(color, color);
    }

    public boolean getCycleDisable() {
        return mCycleDisable;
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
    }

    public boolean getUseWeight() {
        return mUseWeight;
    }

    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    public void setTextSizeAutoFit(boolean autoFit) {
        mTextSizeAutoFit = autoFit;
    }

    public DividerConfig getDividerConfig() {
        return mDividerConfig;
    }

    public void setDividerConfig(DividerConfig config) {
        mDividerConfig = config == null ? new DividerConfig().setVisible(false) : config;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerConfig.setColor(color);
        invalidate();
    }

    private float textPx() {
        return mTextSize * getResources().getDisplayMetrics().scaledDensity;
    }

    private float itemHeight() {
        return textPx() * mLineSpaceMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(textPx());
        float widest = 0;
        for (String s : mItems) widest = Math.max(widest, mPaint.measureText(s));
        int padding = mTextPadding < 0 ? (int) (textPx()) : mTextPadding;
        int w = (int) widest + padding * 2 + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * (mOffset * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        if (mDividerConfig.visible) {
            mPaint.setColor(mDividerConfig.color);
            mPaint.setAlpha(mDividerConfig.alpha);
            mPaint.setStrokeWidth(mDividerConfig.thick);
            float inset = getWidth() * mDividerConfig.ratio;
            canvas.drawLine(inset, cy - ih / 2, getWidth() - inset, cy - ih / 2, mPaint);
            canvas.drawLine(inset, cy + ih / 2, getWidth() - inset, cy + ih / 2, mPaint);
        }
        if (mDividerConfig.shadowVisible) {
            mPaint.setColor(mDividerConfig.shadowColor);
            mPaint.setAlpha(mDividerConfig.shadowAlpha);
            canvas.drawRect(0, cy - ih / 2, getWidth(), cy + ih / 2, mPaint);
        }
        mPaint.setAlpha(255);
        mPaint.setTypeface(mTypeface);
        mPaint.setTextSize(textPx());
        if (mTextSizeAutoFit) {
            // shrinks the text until the widest item fits the width the wheel was given
            float widest = 0;
            for (String s : mItems) widest = Math.max(widest, mPaint.measureText(s));
            float room = getWidth() - getPaddingLeft() - getPaddingRight();
            if (widest > room && room > 0) mPaint.setTextSize(textPx() * room / widest);
        }
        int size = mItems.size();
        for (int d = -mOffset; d <= mOffset; d++) {
            int i = mSelectedIndex + d;
            if (size == 0) break;
            if (mCycleDisable) {
                if (i < 0 || i >= size) continue;
            } else {
                i = ((i % size) + size) % size;
            }
            mPaint.setColor(d == 0 ? mTextColorFocus : mTextColorNormal);
            float y = cy + d * ih - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(mItems.get(i), cx, y, mPaint);
        }
    }

    /**
     * In this stub a drag moves the selection one row per itemHeight of travel and a release
     * settles at once, with no fling or animated scroll, unlike AndroidPicker's WheelView, which
     * keeps scrolling by inertia after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownIndex = mSelectedIndex;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setSelectedIndex(mDownIndex - Math.round((event.getY() - mDownY) / itemHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - mDownY;
                int steps = Math.round(dy / itemHeight());
                if (steps == 0 && Math.abs(dy) < itemHeight() / 2) {
                    // a tap on a row above/below the centre selects that row
                    steps = -Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                mSelectedIndex = mDownIndex;
                select(mDownIndex - steps);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

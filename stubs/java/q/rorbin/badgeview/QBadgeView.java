// Stand-in for BadgeView (q.rorbin, not served): a red dot/number drawn over a target view. bindTarget
// wraps the target in a frame (taking its place in the parent) and lays the badge over it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBadgeNumber;
    private String mBadgeText;
    private boolean mExact;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX, mOffsetY;
    private View mTargetView;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(11));
        mOffsetX = dp(1);
        mOffsetY = dp(1);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float sp(float v) {
        return v * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) throw new IllegalStateException("targetView can not be null");
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewParent parent = targetView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup targetParent = (ViewGroup) parent;
            int index = targetParent.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            targetParent.removeView(targetView);
            // Each bind wraps the target in a new frame, so binding a target that is already
            // wrapped nests a second frame; the library reuses its existing badge container in
            // that case.
            FrameLayout container = new FrameLayout(getContext());
            // a RelativeLayout's other children place themselves by the target's id: the frame that
            // takes the target's place must carry it; elsewhere the id stays the target's alone
            if (targetParent instanceof android.widget.RelativeLayout) container.setId(targetView.getId());
            targetParent.addView(container, index, lp);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
        mTargetView = targetView;
        return this;
    }

    @Override
    public View getTargetView() {
        return mTargetView;
    }

    /** The text drawn: null hides the badge, "" draws a plain dot. */
    private String shownText() {
        if (mBadgeText != null) return mBadgeText;
        if (mBadgeNumber < 0) return "";
        if (mBadgeNumber == 0) return null;
        return !mExact && mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        mBadgeText = null;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        invalidate();
        return this;
    }

    @Override
    public String getBadgeText() {
        return shownText();
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) mBackgroundPaint.setShadowLayer(dp(1), dp(1), dp(1), 0x33000000);
        else mBackgroundPaint.clearShadowLayer();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? sp(size) : size);
        invalidate();
        return this;
    }

    @Override
    public float getBadgeTextSize(boolean isSpValue) {
        float px = mTextPaint.getTextSize();
        return isSpValue ? px / getResources().getDisplayMetrics().scaledDensity : px;
    }

    @Override
    public void hide(boolean animate) {
        // animate is ignored and the badge just disappears at the next draw, where the library can
        // play its hide animation.
        mBadgeText = null;
        mBadgeNumber = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = shownText();
        if (text == null) return;
        float textSize = mTextPaint.getTextSize();
        float radius = text.isEmpty() ? textSize / 2f : textSize * 0.75f;
        float width = Math.max(radius * 2, text.isEmpty() ? 0 : mTextPaint.measureText(text) + textSize * 0.6f);
        int h = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int v = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = h == Gravity.LEFT ? mOffsetX + width / 2 : h == Gravity.RIGHT ? getWidth() - mOffsetX - width / 2 : getWidth() / 2f;
        float cy = v == Gravity.TOP ? mOffsetY + radius : v == Gravity.BOTTOM ? getHeight() - mOffsetY - radius : getHeight() / 2f;
        canvas.drawRoundRect(cx - width / 2, cy - radius, cx + width / 2, cy + radius, radius, radius, mBackgroundPaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}

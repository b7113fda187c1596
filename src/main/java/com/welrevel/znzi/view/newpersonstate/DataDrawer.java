/*
 * Lays out and paints up to four centred rows of person items, a warning hint wrapped over several
 * lines beside an icon, and an expand/collapse button at the bottom. init must run before onDraw.
 * It writes item rects into the State, splits the hint into lines below the rows, places the
 * button and stores the button bounds in the config's button rect. Bitmaps and hint lines are
 * built only on the first refreshing init, while the warning bitmap is still null. Later calls
 * only re-place the button for the current expand state. onDraw draws rows through one shared
 * DataDrawable, draws the hint only when expanded, and draws the button only when the config
 * allows it.
 */
package com.welrevel.znzi.view.newpersonstate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.newpersonstate.drawable.DataDrawable;

import fx.common.utils.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class DataDrawer {
    /**
     * This one paint draws text and bitmaps, and its text size comes from buttonIconLength, so
     * every text measurement below uses that size.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mButtonBaseLine;
    private float mStartButtonText;

    private Bitmap mButtonIconBitmap;
    private Bitmap mWarnHintBitmap;

    private Matrix mWarnHintMatrix = new Matrix();

    /**
     * These are parallel lists: entry i is a hint line and its baseline. computeHintText appends
     * to them, and nothing here clears them.
     */
    private List<String> mWarnHintText = new ArrayList<>();
    private List<Float> mBaseLineWarnText = new ArrayList<>();
    /**
     * Only index 0 is written; it holds the x where the first hint line starts, right of the
     * warning icon.
     */
    private float[] mStartX = new float[2];
    private Matrix mButtonIconMatrix = new Matrix();
    /**
     * This is the horizontal inset of the hint block on both sides; half of it also separates the
     * warning icon from the first line.
     */
    private float startX = GlobalApp.getContext().getResources().getDimension(R.dimen.size20);
    private String hint = GlobalApp.getContext().getString(R.string.health_hint);
    private String mExpendText;
    private String mCollapseText;
    private DataDrawable mDataDrawable = new DataDrawable();
    /**
     * Sets the text size and feeds getHintTextHeight, while the layout in init uses the config's
     * icon length instead.
     */
    private float buttonIconLength = GlobalApp.getContext().getResources().getDimension(R.dimen.size15);
    /**
     * Vertical gap between consecutive hint lines.
     */
    private float hintTextMargin = GlobalApp.getInstance().getResources().getDimension(R.dimen.size1);

    public DataDrawer() {
        // A 15 px icon length gives 12 px text.
        mPaint.setTextSize(buttonIconLength * 4 / 5);
        mPaint.setColor(Color.parseColor("#666666"));

        mExpendText = GlobalApp.getContext().getString(R.string.expand);
        mCollapseText = GlobalApp.getContext().getString(R.string.collapse);
    }

    /**
     * Estimates the hint height for view width w without splitting the text. Text width plus icon
     * plus a half-inset gap is divided by the usable width and rounded up to whole lines. For
     * example, startX 20, w 360, text 500 and icon 15 give ceil(525/320) = 2 lines, so the height
     * is 2*15 + 1*1 = 31 with a 1 px margin.
     */
    public float getHintTextHeight(float w) {
        float length = mPaint.measureText(hint) + buttonIconLength;
        float margin = startX * 0.5f;
        int line = (int) Math.ceil((length + margin) / (w - startX * 2));
        return buttonIconLength * line + hintTextMargin * (line - 1);
    }

    public void init(State state) {
        if (state.getConfig().isRefreshData()) {
            float curTop = computeRect(state);

            // Adds extra space below the rows only when the first row has items.
            if (state.getPersonState().getFirstPersonItems().size() != 0) {
                curTop += state.getConfig().getPathWidth() + state.getConfig().getCircleMarginY();
            }


            // Runs only once, so later refreshes append no duplicate hint lines but also leave the
            // hint at its first computed position.
            if (mWarnHintBitmap == null) {

                mWarnHintBitmap = DrawableUtil.INSTANCE.getScaleBitmap(R.drawable.warn_hint,
                        GlobalApp.getContext().getResources(),
                        null, null, state.getConfig().getButtonIconLength(),
                        state.getConfig().getButtonIconLength());

                // Maps the bitmap's actual size onto the icon length, then moves the icon to the
                // hint's top-left. A 60 px bitmap with a 30 px icon gives a scale of 0.5.
                float scaleX = state.getConfig().getButtonIconLength() / mWarnHintBitmap.getWidth();
                float scaleY = state.getConfig().getButtonIconLength() / mWarnHintBitmap.getHeight();

                mWarnHintMatrix.reset();
                mWarnHintMatrix.postScale(scaleX, scaleY);
                mWarnHintMatrix.postTranslate(startX, curTop);

                computeHintText(curTop, state);

                mButtonIconBitmap = DrawableUtil.INSTANCE.getScaleBitmap(R.drawable.button_expend,
                        GlobalApp.getContext().getResources(),
                        null, null, state.getConfig().getButtonIconLength(),
                        state.getConfig().getButtonIconLength());
            }
        }

        // Needs mButtonIconBitmap, which only the refreshing branch creates, so the first init
        // must have refreshData set.
        mButtonIconMatrix.reset();

        // The button width is icon, gap and label, where the label is mExpendText while collapsed
        // and mCollapseText while expanded.
        float length = !state.getConfig().isExpend() ? (state.getConfig().getButtonIconLength() + state.getConfig().getButtonIconMarginLeft() +
                mPaint.measureText(mExpendText)) : (state.getConfig().getButtonIconLength() + state.getConfig().getButtonIconMarginLeft() +
                mPaint.measureText(mCollapseText));

        float startButtonIcon = state.getConfig().getWidth() / 2 - length / 2;
        float scaleX = state.getConfig().getButtonIconLength() / mButtonIconBitmap.getWidth();
        float scaleY = state.getConfig().getButtonIconLength() / mButtonIconBitmap.getHeight();
        mButtonIconMatrix.postScale(scaleX, scaleY);
        if (!state.getConfig().isExpend()) {
            // Rotation comes after scaling and before translation, so the pivot is the icon's own
            // centre.
            mButtonIconMatrix.postRotate(180, state.getConfig().getButtonIconLength() / 2, state.getConfig().getButtonIconLength() / 2);
        }

        float buttonIconTop = state.getConfig().getHeight() - state.getConfig().getButtonMarginBottom() - state.getConfig().getButtonIconLength();
        mButtonIconMatrix.postTranslate(startButtonIcon, buttonIconTop);

        mStartButtonText = startButtonIcon + state.getConfig().getButtonIconLength() + state.getConfig().getButtonIconMarginLeft();
        mButtonBaseLine = getBaseLineByCenterY(buttonIconTop + state.getConfig().getButtonIconLength() / 2);

        // The rect extends two icon lengths past each side, up by twice the icon gap and down to
        // the view bottom. Start 400, width 120, icon 30, gap 10, icon top 900 and height 960 give
        // (340, 880, 580, 960).
        state.getConfig().getButtonRect().set(startButtonIcon - state.getConfig().getButtonIconLength() * 2,
                buttonIconTop - state.getConfig().getButtonIconMarginLeft() * 2, startButtonIcon + length + state.getConfig().getButtonIconLength() * 2, state.getConfig().getHeight());
    }

    /**
     * Returns the baseline that centres the font's top-to-bottom box on y. With top -20 and bottom
     * 5, the baseline is y + 7.5 and the box spans y - 12.5 to y + 12.5.
     */
    private float getBaseLineByCenterY(float y) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        float baseLine = y + fontHeight / 2 - fm.bottom;
        return baseLine;
    }

    /**
     * Lays out rows top-down from the background height and returns the y below the last row. A
     * later row is laid out only if every earlier row is non-empty, and an extra pathWidth +
     * circleMarginY follows the first row.
     */
    private float computeRect(State state) {
        float curTop = state.getConfig().getPersonBgHeight();
        if (state.getPersonState().getFirstPersonItems().size() != 0) {
            curTop += (state.getConfig().getPathWidth() + state.getConfig().getCircleMarginY());
            curTop = computeEachLine(curTop, state, state.getPersonState().getFirstPersonItems()) + state.getConfig().getPathWidth() + state.getConfig().getCircleMarginY();

            if (state.getPersonState().getSecondPersonItems().size() != 0) {
                curTop = computeEachLine(curTop, state, state.getPersonState().getSecondPersonItems());

                if (state.getPersonState().getThreePersonItems().size() != 0) {
                    curTop = computeEachLine(curTop, state, state.getPersonState().getThreePersonItems());

                    if (state.getPersonState().getFourPersonItems().size() != 0) {
                        curTop = computeEachLine(curTop, state, state.getPersonState().getFourPersonItems());
                    }
                }
            }
        }

        return curTop;
    }

    private float computeEachLine(float startY, State state, List<PersonData.PersonItemData> items) {
        float circleMargin;
        // Rows of 2, 3 and 4 have their own gap values, and any other count uses the five-item
        // gap.
        switch (items.size()) {
            case 2:
                circleMargin = state.getConfig().getCircleMarginXOfTwo();
                break;
            case 3:
                circleMargin = state.getConfig().getCircleMarginXOfThree();
                break;
            case 4:
                circleMargin = state.getConfig().getCircleMarginXOfFour();
                break;
            default:
                circleMargin = state.getConfig().getCircleMarginXOfFive();
                break;
        }

        // Centres the row, with each item getCircleRadius wide. Width 1000, three items, radius
        // 100 and gap 50 give a span of 400, so items start at 300, 450 and 600.
        float curStart = state.getConfig().getWidth() / 2 - (items.size() * state.getConfig().getCircleRadius() + (items.size() - 1) * circleMargin) / 2;
        for (PersonData.PersonItemData item : items) {
            item.getRectF().set(curStart, startY, curStart + state.getConfig().getCircleRadius(), startY + state.getConfig().getCircleRadius());
            curStart += state.getConfig().getCircleRadius() + circleMargin;
        }
        // The next row starts one item height plus circleMarginY lower.
        return startY + state.getConfig().getCircleRadius() + state.getConfig().getCircleMarginY();
    }

    /**
     * 按可用宽度将提示文字拆分成多行，并计算每行的基线
     */
    private void computeHintText(float startY, State state) {
        // Later lines use the full width between the insets. The first line is shorter by the icon
        // and half an inset because it starts right of the icon.
        float maxLineWidth = state.getConfig().getWidth() - startX * 2;

        mStartX[0] = startX + state.getConfig().getButtonIconLength() + startX * 0.5f;

        float startMaxLineWith1 = maxLineWidth - state.getConfig().getButtonIconLength() - startX * 0.5f;
        int end = getStringIndex(startMaxLineWith1, hint);
        String secondLine = hint.substring(end);
        mWarnHintText.add(hint.substring(0, end));
        // Each baseline centres its line in a band of icon height, so the first line lines up with
        // the icon, and bands are hintTextMargin apart.
        mBaseLineWarnText.add(getBaseLineByCenterY(startY + state.getConfig().getButtonIconLength() / 2));

        startY += (state.getConfig().getButtonIconLength() + hintTextMargin);

        end = getStringIndex(maxLineWidth, secondLine);
        // Cuts the remaining text into full-width prefixes until nothing is left, adding one
        // baseline per line.
        while (!secondLine.isEmpty()) {
            if (end < secondLine.length()) {
                mWarnHintText.add(secondLine.substring(0, end));
                secondLine = secondLine.substring(end);
            } else {
                mWarnHintText.add(secondLine);
                secondLine = "";
            }
            end = getStringIndex(maxLineWidth, secondLine);

            mBaseLineWarnText.add(getBaseLineByCenterY(startY + state.getConfig().getButtonIconLength() / 2));
            startY += (state.getConfig().getButtonIconLength() + hintTextMargin);
        }
    }

    /**
     * Returns the length of the longest measured prefix within maxHeight. It returns the full
     * length if no prefix shorter than the whole string exceeds the limit, and 0 for an empty
     * string. With 10 px characters and limit 30, the 4-character prefix is the first to exceed,
     * giving 3.
     */
    private int getStringIndex(float maxHeight, String string) {
        int end = 0;
        for (int i = 0; i < string.length(); i++) {
            if (mPaint.measureText(string, 0, i) > maxHeight) {
                end = i - 1;
                break;
            }
            if (i == string.length() - 1) {
                end = string.length();
            }
        }
        return end;
    }

    public void onDraw(Canvas canvas, State state) {
        // Nothing is drawn until a refreshing init has built the bitmaps and hint lines.
        if (mWarnHintBitmap == null) {
            return;
        }

        onDrawEachData(state, canvas, state.getPersonState().getFirstPersonItems());
        onDrawEachData(state, canvas, state.getPersonState().getSecondPersonItems());
        onDrawEachData(state, canvas, state.getPersonState().getThreePersonItems());
        onDrawEachData(state, canvas, state.getPersonState().getFourPersonItems());


        // The first hint line is drawn with the warning icon at the offset x, and the remaining
        // lines start at the left inset.
        if (state.getConfig().isExpend()) {
            for (int i = 0; i < mWarnHintText.size(); i++) {
                if (i == 0) {
                    canvas.drawBitmap(mWarnHintBitmap, mWarnHintMatrix, mPaint);
                    canvas.drawText(mWarnHintText.get(i), mStartX[0], mBaseLineWarnText.get(i), mPaint);
                } else {
                    canvas.drawText(mWarnHintText.get(i), startX, mBaseLineWarnText.get(i), mPaint);
                }
            }
        }

        // The label reads the expand state at draw time, while the icon's rotation and position
        // come from the last init.
        if (state.getConfig().isShowExpendBtnTv()) {
            canvas.drawBitmap(mButtonIconBitmap, mButtonIconMatrix, mPaint);
            canvas.drawText(state.getConfig().isExpend() ? mCollapseText : mExpendText, mStartButtonText, mButtonBaseLine, mPaint);
        }
    }

    private void onDrawEachData(State state, Canvas canvas, List<PersonData.PersonItemData> items) {

        // Skips a whole row when its first item starts at or below the view height.
        if (items.size() != 0 && items.get(0).getRectF().top >= state.getConfig().getHeight()) {
            return;
        }

        for (PersonData.PersonItemData item : items) {
            // One DataDrawable is reused: each item is set into it and drawn at once, so
            // afterwards it holds only the last item.
            mDataDrawable.setPersonItem(item);
            mDataDrawable.draw(canvas);
        }
    }

}

/*
 * Holds the mutable state that PersonStateView's renderers share: setters take the view size, the
 * dash offset and the expand flag, and each renderer reads them in onDraw. Every size is a fixed
 * dp value converted with the system display density. The folded and expanded heights are derived
 * from those sizes plus the number of rows in the four level lists. Getters return the live rect
 * arrays, state map and lists, so callers fill and mutate them in place rather than replacing
 * them.
 */
package com.welrevel.znzi.view.personstate;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;

import androidx.collection.SimpleArrayMap;

import com.welrevel.znzi.view.personstate.data.PersonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared sizes and state of PersonStateView's renderers: the view size, the five picture rects
 * (four states around the person, index 4 the person), their four labels, the expand button,
 * the state per picture and the text rows per level.
 */
public class RenderConfig {

    /**
     * Uses the system display metrics, not a Context's, so no Context is needed to build a config.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private float width;
    private float height;
    private float lineDxy;
    private boolean expand;
    private boolean refersData;
    /**
     * Index 4 is read as the person's rect. ActiveLineRender draws from indices 0 to 3 to it and
     * skips any that are still empty.
     */
    private final RectF[] pictureRect = {new RectF(), new RectF(), new RectF(), new RectF(), new RectF()};
    private final RectF[] pictureTextRect = {new RectF(), new RectF(), new RectF(), new RectF()};
    private final RectF buttonRect = new RectF();
    private final SimpleArrayMap<Integer, Integer> personStateData = new SimpleArrayMap<>();
    private final List<PersonData> firstLeverPersonData = new ArrayList<>();
    private final List<PersonData> secondLeverPersonData = new ArrayList<>();
    private final List<PersonData> threeLeverPersonData = new ArrayList<>();
    private final List<PersonData> fourLeverPersonData = new ArrayList<>();

    /**
     * Converts dp to pixels, e.g. dp(16) is 32 px at density 2.
     */
    private float dp(float v) {
        return v * density;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getLineDxy() {
        return lineDxy;
    }

    public void setLineDxy(float lineDxy) {
        this.lineDxy = lineDxy;
    }

    /**
     * Used as both the dash and the gap length of the moving lines.
     */
    public float getLineDashLength() {
        return dp(4);
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isRefersData() {
        return refersData;
    }

    public void setRefersData(boolean refersData) {
        this.refersData = refersData;
    }

    /** Height with the text rows folded. */
    public float getMinHeight() {
        // In dp this is 16 * 2 + 200 + 40 = 272, which is 544 px at density 2.
        return getSmallPictureMargin() * 2 + getPersonBitmapHeight() + dp(40);
    }

    /** Height with every level's rows shown. */
    public float getMaxHeight() {
        int rows = firstLeverPersonData.size() + secondLeverPersonData.size() + threeLeverPersonData.size() + fourLeverPersonData.size();
        // Each row of every level adds 22 dp, e.g. 5 rows give 272 + 110 = 382 dp.
        return getMinHeight() + rows * dp(22);
    }

    public float getCurrentHeight() {
        // Switches between the two heights as soon as expand is set; it does not animate between
        // them.
        return expand ? getMaxHeight() : getMinHeight();
    }

    public float getPersonBitmapWidth() {
        return dp(120);
    }

    public float getPersonBitmapHeight() {
        return dp(200);
    }

    public float getPersonStateBitmapWidthOrHeight() {
        return dp(120);
    }

    public float getSmallPictureWidth() {
        return dp(48);
    }

    public float getSmallPictureHeight() {
        return dp(48);
    }

    public float getSmallPictureMargin() {
        return dp(16);
    }

    public float getSmallPicturePadding() {
        return dp(20);
    }

    public float getSmallPictureTextHeight() {
        return dp(18);
    }

    public float getSmallPictureTextMargin() {
        return dp(4);
    }

    public int getSmallPictureTextColor() {
        return Color.parseColor("#666666");
    }

    /**
     * The same array every call, so a rect set through it is what every renderer then sees.
     */
    public RectF[] getPictureRect() {
        return pictureRect;
    }

    public RectF[] getPictureTextRect() {
        return pictureTextRect;
    }

    public RectF getButtonRect() {
        return buttonRect;
    }

    public SimpleArrayMap<Integer, Integer> getPersonStateData() {
        return personStateData;
    }

    public List<PersonData> getFirstLeverPersonData() {
        return firstLeverPersonData;
    }

    public List<PersonData> getSecondLeverPersonData() {
        return secondLeverPersonData;
    }

    public List<PersonData> getThreeLeverPersonData() {
        return threeLeverPersonData;
    }

    public List<PersonData> getFourLeverPersonData() {
        return fourLeverPersonData;
    }
}

/*
 * Holds the state that NewPersonStateView's drawers share: one PersonData and one Config, both
 * created with the State and never replaced, so drawers may keep references to them. Config mixes
 * mutable values set from outside (measured size, dash phase, animation progress, expand and
 * refresh flags, button rectangle) with fixed sizes derived from the system density. getMinHeight
 * and getRealHeight compute the folded and expanded heights from those sizes and from which rows
 * of PersonData have items.
 */
package com.welrevel.znzi.view.newpersonstate;

import android.content.res.Resources;
import android.graphics.RectF;
import android.view.View;

/**
 * What NewPersonStateView's drawers share: the data shown (PersonData) and the layout config.
 */
public class State {

    private final PersonData personState = new PersonData();
    private final Config config = new Config();

    public PersonData getPersonState() {
        return personState;
    }

    public Config getConfig() {
        return config;
    }

    /** Sizes (pixels) and the animation and expand state. */
    public static class Config {
        /**
         * Uses the system display density, not a particular Context's, and every dp-based getter
         * multiplies by it.
         */
        private final float density = Resources.getSystem().getDisplayMetrics().density;
        private float width;
        private float height;
        private float dxy;
        private int intIndex;
        /**
         * Starts expanded, so PathDrawer draws connectors until this is set to false.
         */
        private boolean expend = true;
        private boolean refreshData;
        private boolean showExpendBtnTv = true;
        /**
         * The same rectangle is returned each time, so callers update it in place.
         */
        private final RectF buttonRect = new RectF();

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

        /** Phase of the moving dashes. */
        public float getDxy() {
            return dxy;
        }

        public void setDxy(float dxy) {
            this.dxy = dxy;
        }

        /** 0-100 progress of the rows' appearing animation. */
        public int getIntIndex() {
            return intIndex;
        }

        public void setIntIndex(int intIndex) {
            this.intIndex = intIndex;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public boolean isRefreshData() {
            return refreshData;
        }

        public void setRefreshData(boolean refreshData) {
            this.refreshData = refreshData;
        }

        public boolean isShowExpendBtnTv() {
            return showExpendBtnTv;
        }

        public void setShowExpendBtnTv(boolean showExpendBtnTv) {
            this.showExpendBtnTv = showExpendBtnTv;
        }

        public RectF getButtonRect() {
            return buttonRect;
        }

        public float getLineDashLength() {
            return dp(4);
        }

        public float getPathWidth() {
            return dp(24);
        }

        public float getPersonBgHeight() {
            return dp(260);
        }

        public float getCircleRadius() {
            return dp(56);
        }

        public float getCircleMarginY() {
            return dp(16);
        }

        public float getCircleMarginXOfTwo() {
            return dp(64);
        }

        public float getCircleMarginXOfThree() {
            return dp(40);
        }

        public float getCircleMarginXOfFour() {
            return dp(20);
        }

        public float getCircleMarginXOfFive() {
            return dp(10);
        }

        public float getButtonIconLength() {
            return dp(12);
        }

        public float getButtonIconMarginLeft() {
            return dp(4);
        }

        public float getButtonMarginBottom() {
            return dp(12);
        }

        /**
         * Space below the content for the expand button: the 12 dp icon, twice the 12 dp bottom
         * margin and twice the 4 dp icon margin, 44 dp in all.
         */
        private float buttonArea() {
            return getButtonIconLength() + getButtonMarginBottom() * 2 + getButtonIconMarginLeft() * 2;
        }

        /** Height with the rows folded: the person picture and the button. */
        public float getMinHeight(State state) {
            // Neither argument is used; at density 1 this is 260 + 44 = 304.
            return getPersonBgHeight() + buttonArea();
        }

        /** Height with every row shown. */
        public float getRealHeight(State state, View view) {
            PersonData data = state.getPersonState();
            float h = getPersonBgHeight();
            // No first-row items means no rows are counted at all, even if later lists have items.
            if (!data.getFirstPersonItems().isEmpty()) {
                int rows = 1;
                if (!data.getSecondPersonItems().isEmpty()) rows++;
                if (!data.getThreePersonItems().isEmpty()) rows++;
                if (!data.getFourPersonItems().isEmpty()) rows++;
                // Three gap bands are always added once any row exists. At density 1 with two
                // rows: 260 + 3 × (24 + 16) + 2 × (56 + 16) = 524, plus 44 for the button gives
                // 568.
                h += (getPathWidth() + getCircleMarginY()) * 3 + rows * (getCircleRadius() + getCircleMarginY());
            }
            return h + buttonArea();
        }
    }
}

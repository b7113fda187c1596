/*
 * Holds the data the person-state view draws: four top icons, a central figure with a percentage
 * and colour, and four lists of items grouped by level. Setters turn raw report values into
 * drawing values: a type and degree pick an icon drawable, a degree picks a gradient and text
 * colour, an item id fixes its level and parents, a colour degree picks a background and text
 * colour, and the text length picks a font size. Each element also carries a RectF, and the view's
 * touch handling reads the top icons' rects for hit testing. Getters return the stored arrays and
 * lists themselves, so callers edit this object in place.
 */
package com.welrevel.znzi.view.newpersonstate;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;

import java.util.ArrayList;
import java.util.List;

public class PersonData {
    /**
     * Exactly four slots, created once; NewPersonStateView.setData fills index 0 to 3 with heart,
     * sleep, breath and BMI in that order, and the touch code reads all four.
     */
    private PictureTopData[] fourTopData = new PictureTopData[]{
            new PictureTopData(),
            new PictureTopData(),
            new PictureTopData(),
            new PictureTopData(),
    };
    private PersonStateData centerPersonData = new PersonStateData();

    public PictureTopData[] getFourTopData() {
        return fourTopData;
    }

    public PersonStateData getCenterPersonData() {
        return centerPersonData;
    }

    public List<PersonItemData> getFirstPersonItems() {
        return firstPersonItems;
    }

    public List<PersonItemData> getSecondPersonItems() {
        return secondPersonItems;
    }

    public List<PersonItemData> getThreePersonItems() {
        return threePersonItems;
    }

    public List<PersonItemData> getFourPersonItems() {
        return fourPersonItems;
    }

    /**
     * Lists for levels 1 to 4; NewPersonStateView.setData clears and refills them, and the view's
     * height end listener checks whether the first one is empty.
     */
    private List<PersonItemData> firstPersonItems = new ArrayList<>();
    private List<PersonItemData> secondPersonItems = new ArrayList<>();
    private List<PersonItemData> threePersonItems = new ArrayList<>();
    private List<PersonItemData> fourPersonItems = new ArrayList<>();


    /**
     * One top icon: the drawable chosen by setSrc, the description shown as a toast when tapped,
     * the raw degree and the rect used for hit testing.
     */
    public static class PictureTopData {
        private int resID;
        private RectF rectF = new RectF();


        private String dec;

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public int getDegree() {
            return degree;
        }

        private int degree;

        /**
         * Type codes that setData passes as the first argument of setSrc.
         */
        static final int TYPE_HEART = 1;
        static final int TYPE_SLEEP = 2;
        static final int TYPE_BREATH = 3;
        static final int TYPE_BMI = 4;
        /**
         * Degree codes accepted by setSrc; any other degree is still stored but selects no
         * drawable.
         */
        static final int LEVEL_LOWER = 0;
        static final int LEVEL_MIDDLE = 1;
        static final int LEVEL_HIGH = 2;

        /**
         * Picks the drawable for a type and degree pair; for example setSrc(TYPE_SLEEP,
         * LEVEL_HIGH) selects sleep_high. The degree is stored first in every case, but resID
         * changes only when the type is 1 to 4 and the degree 0 to 2; otherwise it keeps its
         * previous value, which is 0 before any match.
         */
        public void setSrc(int type, int degree) {
            this.degree = degree;
            switch (type) {
                case TYPE_HEART:
                    switch (degree) {
                        case LEVEL_LOWER:
                            resID = R.drawable.heart_lower;
                            break;
                        case LEVEL_MIDDLE:
                            resID = R.drawable.heart_middlen;
                            break;
                        case LEVEL_HIGH:
                            resID = R.drawable.heart_high;
                            break;
                    }
                    break;
                case TYPE_SLEEP:
                    switch (degree) {
                        case LEVEL_LOWER:
                            resID = R.drawable.sleep_lower;
                            break;
                        case LEVEL_MIDDLE:
                            resID = R.drawable.sleep_middle;
                            break;
                        case LEVEL_HIGH:
                            resID = R.drawable.sleep_high;
                            break;
                    }
                    break;
                case TYPE_BREATH:
                    switch (degree) {
                        case LEVEL_LOWER:
                            resID = R.drawable.brenth_lower;
                            break;
                        case LEVEL_MIDDLE:
                            resID = R.drawable.brenth_middle;
                            break;
                        case LEVEL_HIGH:
                            resID = R.drawable.breath_high;
                            break;
                    }
                    break;
                case TYPE_BMI:
                    switch (degree) {
                        case LEVEL_LOWER:
                            resID = R.drawable.bmi_lower;
                            break;
                        case LEVEL_MIDDLE:
                            resID = R.drawable.bmi_middle;
                            break;
                        case LEVEL_HIGH:
                            resID = R.drawable.bmi_high;
                            break;
                    }
                    break;
            }
        }

        public RectF getRectF() {
            return rectF;
        }

        public int getResID() {
            return resID;
        }
    }

    /**
     * Central figure: a fixed drawable, the parsed percentage, a message, and a gradient plus
     * description colour chosen by degree.
     */
    public static class PersonStateData {
        private int resID = R.drawable.person;
        private float percent;
        private String msg;
        private int defaultColor = Color.parseColor("#fcddd3");

        public int getResID() {
            return resID;
        }

        public float getPercent() {
            return percent;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getDscColor() {
            return dscColor;
        }

        private int dscColor;

        public RectF getRectF() {
            return rectF;
        }

        private RectF rectF = new RectF();

        public int getDefaultColor() {
            return defaultColor;
        }

        /**
         * Parses the percentage text, so "72.5" gives 72.5f, and any exception, such as from
         * non-numeric text, leaves 0. Degree 0 to 4 selects one of the shared gradients and a
         * matching description colour; any other degree keeps the previous pair, which is null and
         * 0 before the first match. Unlike PictureTopData, the degree itself is not kept.
         */
        public void setPercentAndBgColor(String percent, int degree) {
            try {
                this.percent = Float.parseFloat(percent);
            } catch (Exception e) {
                this.percent = 0;
            }
            switch (degree) {
                case 0:
                    bgColor = shaper_0;
                    dscColor = Color.parseColor("#d22f1c");
                    break;
                case 1:
                    bgColor = shaper_1;
                    dscColor = Color.parseColor("#dd851a");
                    break;
                case 2:
                    bgColor = shaper_2;
                    dscColor = Color.parseColor("#92a767");
                    break;
                case 3:
                    bgColor = shaper_3;
                    dscColor = Color.parseColor("#67c925");
                    break;
                case 4:
                    bgColor = shaper_4;
                    dscColor = Color.parseColor("#62b416");
                    break;
            }
        }

        public Shader getBgColor() {
            return bgColor;
        }

        private Shader bgColor;

        static {
            shaper_0 = new LinearGradient(0, 0, 0, 100,
                    android.graphics.Color.parseColor("#ffbeb2"), android.graphics.Color.parseColor("#e53d2d"), Shader.TileMode.CLAMP);
            shaper_1 = new LinearGradient(0, 0, 0, 100,
                    android.graphics.Color.parseColor("#ffe0c4"), android.graphics.Color.parseColor("#f7ae6a"), Shader.TileMode.CLAMP);
            shaper_2 = new LinearGradient(0, 0, 0, 100,
                    android.graphics.Color.parseColor("#e0f0ac"), android.graphics.Color.parseColor("#b2c065"), Shader.TileMode.CLAMP);
            shaper_3 = new LinearGradient(0, 0, 0, 100,
                    android.graphics.Color.parseColor("#82ed31"), android.graphics.Color.parseColor("#1be678"), Shader.TileMode.CLAMP);
            shaper_4 = new LinearGradient(0, 0, 0, 100,
                    android.graphics.Color.parseColor("#b8ff83"), Color.parseColor("#76f11a"), Shader.TileMode.CLAMP);
        }

        public static final Shader shaper_0;
        public static final Shader shaper_1;
        public static final Shader shaper_2;
        public static final Shader shaper_3;
        public static final Shader shaper_4;
    }


    /**
     * One level item: id, derived level and parents, display text with its size, background
     * drawable, text colour and hit rect.
     */
    public static class PersonItemData {
        private String id;
        private int level;
        private RectF rectF = new RectF();
        private int textColor;
        private float textSize;
        private String[] parentId;

        public float getTextSize() {
            return textSize;
        }

        public int getBgResId() {
            return bgResId;
        }

        private int bgResId;

        public int getTextColor() {
            return textColor;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            // Text of up to four characters gets the size14 dimension and longer text size12, so a
            // four-character info uses size14 while a five-character one uses size12.
            this.info = info;
            if (info.length() <= 4) {
                textSize = GlobalApp.getContext().getResources().getDimension(R.dimen.size14);
            } else {
                textSize = GlobalApp.getContext().getResources().getDimension(R.dimen.size12);
            }
        }

        private String info;

        public String getId() {
            return id;
        }

        // the id fixes the item's level and its parent items
        public void setId(String id) {
            this.id = id;

            // Ids 1 to 4 are level 1 and set no parent, so parentId stays null; for example id
            // "10" gives level 3 with parents "5" and "6". An unlisted id leaves level 0 and
            // parentId untouched, and NewPersonStateView.setData then drops the item.
            switch (id) {
                case "1":
                    setLevel(1);

                    break;
                case "2":
                    setLevel(1);
                    break;
                case "3":
                    setLevel(1);
                    break;
                case "4":
                    setLevel(1);
                    break;
                case "5":
                    setLevel(2);
                    parentId = new String[]{"1", "2"};
                    break;
                case "6":
                    setLevel(2);
                    parentId = new String[]{"3"};
                    break;
                case "7":
                    setLevel(2);
                    parentId = new String[]{"4"};
                    break;
                case "8":
                    setLevel(3);
                    parentId = new String[]{"5"};
                    break;
                case "9":
                    setLevel(3);
                    parentId = new String[]{"5"};
                    break;
                case "10":
                    setLevel(3);
                    parentId = new String[]{"5","6"};
                    break;
                case "11":
                    setLevel(3);
                    parentId = new String[]{"7"};
                    break;
                case "12":
                    setLevel(4);
                    parentId = new String[]{"8"};
                    break;
                case "13":
                    setLevel(3);
                    parentId = new String[]{"6"};
                    break;
                case "14":
                    setLevel(4);
                    parentId = new String[]{"11"};
                    break;
                case "15":
                    setLevel(4);
                    parentId = new String[]{"11"};
                    break;
                case "16":
                    setLevel(4);
                    parentId = new String[]{"11"};
                    break;
            }
        }

        public int getLevel() {
            return level;
        }

        /**
         * Private, so the level can only come from setId.
         */
        private void setLevel(int level) {
            this.level = level;
        }

        public RectF getRectF() {
            return rectF;
        }

        /**
         * Returns the stored array itself; null unless setId matched an id of level 2 or higher.
         */
        public String[] getParentId() {
            return parentId;
        }

        /**
         * Colour degree "0", "1" or "2" sets both the background drawable and the text colour, for
         * instance "2" gives warn_yellow; any other value leaves both unchanged, which is 0 before
         * the first match.
         */
        public void setBackground(String colorDegree) {
            switch (colorDegree) {//0：红色，1:暖红，2：暖阳
                case "0":
                    bgResId = R.drawable.error_red;
                    textColor = Color.parseColor("#c10404");
                    break;
                case "1":
                    bgResId = R.drawable.warn_red;
                    textColor = Color.parseColor("#e12b4f");
                    break;
                case "2":
                    bgResId = R.drawable.warn_yellow;
                    textColor = Color.parseColor("#cb4c03");
                    break;
            }
        }

    }
}

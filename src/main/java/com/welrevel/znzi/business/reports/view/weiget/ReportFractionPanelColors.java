/*
 * Holds fixed colors and drawables for five levels, L1 to L5, plus an empty state, all built once
 * when the class is first loaded. For each level, two progress-bar colors feed a bottom-to-top
 * gradient, three bubble colors are exposed as plain ints, a rounded outline comes from one shared
 * helper, and a mipmap image is loaded. Every drawable is a single static object, so each view
 * given one holds the same instance, and a change to its bounds, alpha or state reaches every
 * user.
 */
package com.welrevel.znzi.business.reports.view.weiget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.ktx.ResourceCompat;

/**
 * Every field is public static final, so callers pick a level by choosing the field with the
 * matching suffix; nothing here maps a level number to a field.
 */
public class ReportFractionPanelColors {
    //进度条
    public final static int progressBarStartColorL1 = Color.parseColor("#75EA1B");
    public final static int progressBarEndColorL1 = Color.parseColor("#0DDD5A");
    /**
     * No drawable in this class reads the bubble colors; for L2, L4 and L5 the inside color equals
     * that level's progress-bar end color.
     */
    public final static int bubbleInsideColorL1 = Color.parseColor("#3EDF00");
    public final static int bubbleOutsideColorL1 = Color.parseColor("#E4FADB");
    public final static int bubbleOutsideStrokeColorL1 = Color.parseColor("#A4EA91");

    public final static int progressBarStartColorL2 = Color.parseColor("#17DC7A");
    public final static int progressBarEndColorL2 = Color.parseColor("#069F37");
    public final static int bubbleInsideColorL2 = Color.parseColor("#069F37");
    public final static int bubbleOutsideColorL2 = Color.parseColor("#DCF1E3");
    public final static int bubbleOutsideStrokeColorL2 = Color.parseColor("#94D5AA");

    public final static int progressBarStartColorL3 = Color.parseColor("#9CDE3E");
    public final static int progressBarEndColorL3 = Color.parseColor("#71AA10");
    public final static int bubbleInsideColorL3 = Color.parseColor("#77B217");
    public final static int bubbleOutsideColorL3 = Color.parseColor("#EBF3DD");
    public final static int bubbleOutsideStrokeColorL3 = Color.parseColor("#B8D396");

    public final static int progressBarStartColorL4 = Color.parseColor("#F8DE06");
    public final static int progressBarEndColorL4 = Color.parseColor("#D69D00");
    public final static int bubbleInsideColorL4 = Color.parseColor("#D69D00");
    public final static int bubbleOutsideColorL4 = Color.parseColor("#F9F1DB");
    public final static int bubbleOutsideStrokeColorL4 = Color.parseColor("#E5CF95");

    public final static int progressBarStartColorL5 = Color.parseColor("#F69C73");
    public final static int progressBarEndColorL5 = Color.parseColor("#CF630C");
    public final static int bubbleInsideColorL5 = Color.parseColor("#CF630C");
    public final static int bubbleOutsideColorL5 = Color.parseColor("#F1E4DB");
    public final static int bubbleOutsideStrokeColorL5 = Color.parseColor("#E1B797");

    /**
     * The empty state has only a gradient pair and an outline color, with no bubble colors and no
     * image.
     */
    public final static int emptyStartColor = Color.parseColor("#929292");
    public final static int emptyEndColor = Color.parseColor("#B5B5B5");

    /**
     * Static fields initialize in textual order, so these gradients must stay below the colors
     * they read; moved above them, each array would hold 0, a fully transparent color. BOTTOM_TOP
     * puts the first array entry at the bottom edge.
     */
    public final static GradientDrawable fractionBackgroundL1 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{progressBarStartColorL1, progressBarEndColorL1});
    public final static GradientDrawable fractionBackgroundL2 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{progressBarStartColorL2, progressBarEndColorL2});
    public final static GradientDrawable fractionBackgroundL3 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{progressBarStartColorL3, progressBarEndColorL3});
    public final static GradientDrawable fractionBackgroundL4 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{progressBarStartColorL4, progressBarEndColorL4});
    public final static GradientDrawable fractionBackgroundL5 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{progressBarStartColorL5, progressBarEndColorL5});
    public final static GradientDrawable fractionBackgroundEmpty = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{emptyStartColor, emptyEndColor});

    /**
     * The helper creates a new drawable per call, so the six outlines are distinct objects; the L5
     * and empty strokes reuse a gradient color, the L5 end color and the empty start color.
     */
    public final static GradientDrawable panelStrokeColorL1 = getPanelStrokeDrawable(Color.parseColor("#C6F2CB"));
    public final static GradientDrawable panelStrokeColorL2 = getPanelStrokeDrawable(Color.parseColor("#C4E8CF"));
    public final static GradientDrawable panelStrokeColorL3 = getPanelStrokeDrawable(Color.parseColor("#DEEBC6"));
    public final static GradientDrawable panelStrokeColorL4 = getPanelStrokeDrawable(Color.parseColor("#F6E8C2"));
    public final static GradientDrawable panelStrokeColorL5 = getPanelStrokeDrawable(Color.parseColor("#CF630C"));
    public final static GradientDrawable panelStrokeColorEmpty = getPanelStrokeDrawable(Color.parseColor("#929292"));

    public final static Drawable tineL1 = ResourceCompat.getDrawable(R.mipmap.view_penalties_l1);
    public final static Drawable tineL2 = ResourceCompat.getDrawable(R.mipmap.view_penalties_l2);
    public final static Drawable tineL3 = ResourceCompat.getDrawable(R.mipmap.view_penalties_l3);
    public final static Drawable tineL4 = ResourceCompat.getDrawable(R.mipmap.view_penalties_l4);
    public final static Drawable tineL5 = ResourceCompat.getDrawable(R.mipmap.view_penalties_l5);

    /**
     * Builds an outline-only rounded rectangle: a transparent fill lets the content beneath show,
     * corners are rounded by the size8 dimension and the border width comes from the size1
     * dimension, both read as pixel offsets.
     */
    private static GradientDrawable getPanelStrokeDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setCornerRadius(ResourceCompat.getDimensionPixelOffset(R.dimen.size8));
        gradientDrawable.setStroke(ResourceCompat.getDimensionPixelOffset(R.dimen.size1), color);
        return gradientDrawable;
    }
}

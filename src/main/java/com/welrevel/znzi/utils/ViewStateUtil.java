/*
 * Restyles one block of vital-sign views, and its data-result button, between two looks picked by
 * `state`. true uses app colour resources and the "_new" result icon and background. false uses
 * grey hex colours and the "_novip" icon and background. Nothing is hidden, shown or given text;
 * only colours, backgrounds and the icon change.
 */
package com.welrevel.znzi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

public class ViewStateUtil {

    /**
     * Every view argument must be non-null, since each one is styled with no check. `linearLayout`
     * is the container, and `ly_data_result` and `data_result` are the result button and its
     * label.
     */
    public static void setHeartDataLy(Activity activity, boolean state, LinearLayout linearLayout, TextView symptom,
                                      TextView txt_heart, TextView txt_blood_oxygen,
                                      TextView txt_respiratory, TextView txt_temperature,
                                      TypefaceTextView tv_heart, TypefaceTextView tv_blood_oxygen,
                                      TypefaceTextView tv_respiratory, TextView tv_temperature, LinearLayout ly_data_result, TextView data_result) {
        // Both branches set the same properties on the same views, so calling with alternating
        // states switches cleanly with nothing left over from the other look.
        if (state) {
            // A colour resource used as a background resource and the parsed colour in the other
            // branch both replace the whole background.
            linearLayout.setBackgroundResource(R.color.COLOR_D5F5F7FB);
            symptom.setTextColor(activity.getResources().getColor(R.color.COLOR_333333));
            txt_heart.setTextColor(activity.getResources().getColor(R.color.COLOR_666666));
            txt_blood_oxygen.setTextColor(activity.getResources().getColor(R.color.COLOR_666666));
            txt_respiratory.setTextColor(activity.getResources().getColor(R.color.COLOR_666666));
            txt_temperature.setTextColor(activity.getResources().getColor(R.color.COLOR_666666));
            tv_heart.setTextColor(activity.getResources().getColor(R.color.colorMain));
            tv_blood_oxygen.setTextColor(activity.getResources().getColor(R.color.colorMain));
            tv_respiratory.setTextColor(activity.getResources().getColor(R.color.colorMain));
            tv_temperature.setTextColor(activity.getResources().getColor(R.color.colorMain));
            // Places the icon at the start, sized to its intrinsic bounds. The three nulls clear
            // any top, end or bottom drawable.
            data_result.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.icon_data_result_new), null, null, null);
            data_result.setTextColor(activity.getResources().getColor(R.color.COLOR_1387D4));
            ly_data_result.setBackgroundResource(R.drawable.btn_data_result_bg_new);
        } else {
            // The greyed look uses literal hex strings parsed on every call instead of colour
            // resources, except for the four value views below.
            linearLayout.setBackgroundColor(Color.parseColor("#f5f7fb"));
            symptom.setTextColor(Color.parseColor("#b4b4b4"));
            txt_heart.setTextColor(Color.parseColor("#afafaf"));
            txt_blood_oxygen.setTextColor(Color.parseColor("#afafaf"));
            txt_respiratory.setTextColor(Color.parseColor("#afafaf"));
            txt_temperature.setTextColor(Color.parseColor("#afafaf"));
            tv_heart.setTextColor(activity.getResources().getColor(R.color.COLOR_afafaf));
            tv_blood_oxygen.setTextColor(activity.getResources().getColor(R.color.COLOR_afafaf));
            tv_respiratory.setTextColor(activity.getResources().getColor(R.color.COLOR_afafaf));
            tv_temperature.setTextColor(activity.getResources().getColor(R.color.COLOR_afafaf));
            data_result.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.icon_data_result_new_novip), null, null, null);
            data_result.setTextColor(Color.parseColor("#999999"));
            ly_data_result.setBackgroundResource(R.drawable.btn_data_result_bg_new_novip);
        }
    }
}

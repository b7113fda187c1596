/*
 * Builds a floating round button with a red count badge and attaches itself to the activity's
 * content view in the constructor. It sits at the bottom-end corner. show and hide toggle the
 * whole view, and destory removes it from whatever parent holds it. setBadgeViewNum controls the
 * badge alone.
 */
package com.welrevel.znzi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The floating "health assistant" button at the lower right of an activity, with an unread badge.
 */
public class ChatView extends FrameLayout {

    private final TextView badgeView;

    public ChatView(Activity activity) {
        super(activity);
        // The density is truncated to an int before scaling. At a density of 2.75 it becomes 2, so
        // the 56 dp button measures 112 px.
        int density = (int) activity.getResources().getDisplayMetrics().density;
        TextView button = new TextView(activity);
        button.setText("助手");
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#1CBF72"));
        button.setBackground(bg);
        // The 56 dp button is centred in the 64 dp frame, leaving a margin around it for the
        // badge.
        addView(button, new LayoutParams(56 * density, 56 * density, Gravity.CENTER));

        badgeView = new TextView(activity);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(10);
        badgeView.setGravity(Gravity.CENTER);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setShape(GradientDrawable.OVAL);
        badgeBg.setColor(Color.RED);
        badgeView.setBackground(badgeBg);
        badgeView.setVisibility(GONE);
        // The badge sits in the frame's top-end corner, overlapping the edge of the button. It
        // starts hidden.
        addView(badgeView, new LayoutParams(18 * density, 18 * density, Gravity.TOP | Gravity.END));

        // Adds itself to the activity's content frame, 16 dp from the end and 96 dp from the
        // bottom. If the content view isn't found, the button is never attached.
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(64 * density, 64 * density, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, 16 * density, 96 * density);
        if (content != null) content.addView(this, lp);
    }

    /** Unread count; "0" or empty hides the badge. */
    public void setBadgeViewNum(String num) {
        // Only an exact "0" or an empty or null string hides the badge. "00" or " " still shows
        // it.
        boolean show = !TextUtils.isEmpty(num) && !"0".equals(num);
        badgeView.setText(num);
        badgeView.setVisibility(show ? VISIBLE : GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Takes the button off the activity. */
    public void destory() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}

/*
 * Connects the view fields of SetBloodPressureActivity to views found under a source view and
 * routes clicks on the back and rightImg views to the activity's onClick. The one-argument
 * constructor searches the window's decor view, so the content layout must already be set when it
 * runs. Every lookup is required and throws when an id is absent or the view has an incompatible
 * type. unbind nulls each field, removes both click listeners and may be called only once.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

public class SetBloodPressureActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects this and throws.
     */
    private SetBloodPressureActivity target;

    /**
     * Held only so unbind can remove the click listener set on the back view.
     */
    private View view2131362008;
    /**
     * Held only so unbind can remove the click listener set on the rightImg view.
     */
    private View view2131364267;
    public SetBloodPressureActivity_ViewBinding(SetBloodPressureActivity target) {

        // The decor view holds the whole window hierarchy, so the toolbar, tabs and pager from the
        // content layout are all found under it.
        this(target, target.getWindow().getDecorView());
    }

    public SetBloodPressureActivity_ViewBinding(final SetBloodPressureActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method; it appears in the exception
        // thrown when R.id.back is missing from the source.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131362008 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has
        // run, which filters rapid repeated taps on back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures target, so it keeps the activity reachable until unbind
                // clears it.
                target.onClick(p0);
            }
        });
        // The remaining views get no listeners, but each is still required, so its id must exist
        // in the layout with a type castable to the field's type.
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
        target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
        view2131364267 = view;
        // Same debouncing as the back view, and both listeners call the single onClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
        target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
        target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
        target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
        target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
        target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.iv_more_menu, "field 'ivMoreMenu'", ImageView.class);
        target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
        target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        SetBloodPressureActivity target = this.target;
        // this.target is cleared before the fields, so any repeated call stops here instead of
        // writing to a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected with the window even if the activity
        // object stays referenced.
        target.back = null;
        target.centerText = null;
        target.centerImg = null;
        target.ivRotaScreen = null;
        target.switchLandLine = null;
        target.rightText = null;
        target.rightImg = null;
        target.ivCommentSend = null;
        target.ivCommentEdit = null;
        target.ivAddFollow = null;
        target.ivPointMenu = null;
        target.ivDailyDate = null;
        target.ivComplaint = null;
        target.ivShare = null;
        target.ivMoreMenu = null;
        target.llOrderToolRely = null;
        target.btnReminder = null;
        target.ivSearch = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous classes that still reference the activity
        // through their captured target.
        view2131362008.setOnClickListener(null);
        view2131362008 = null;
        view2131364267.setOnClickListener(null);
        view2131364267 = null;
    }
}

/*
 * Wires InputDrinkActivity's view fields to its layout and releases them again. The constructor
 * looks up each id under the given root, checks the view's class and stores it in the matching
 * package-private field of the target. unbind sets every one of those fields back to null and
 * forgets the target. The two must run in that order, and a second unbind is refused.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

public class InputDrinkActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private InputDrinkActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set, as onCreate does before binding.
     */
    @UiThread
    public InputDrinkActivity_ViewBinding(InputDrinkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root that contains the layout's ids can be passed. A lookup throws, naming the quoted
     * field, when the id is missing or the view has another class, so the layout must hold every
     * view listed here, including all the toolbar ones.
     */
    @UiThread
    public InputDrinkActivity_ViewBinding(InputDrinkActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
        target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
        target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
        target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
        target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
        target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
        target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
        target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvBaiJiu = Utils.findRequiredViewAsType(source, R.id.tvBaiJiu, "field 'tvBaiJiu'", TextView.class);
        target.tvPiJiu = Utils.findRequiredViewAsType(source, R.id.tvPiJiu, "field 'tvPiJiu'", TextView.class);
        target.tvHongJiu = Utils.findRequiredViewAsType(source, R.id.tvHongJiu, "field 'tvHongJiu'", TextView.class);
        target.tvMl = Utils.findRequiredViewAsType(source, R.id.tvMl, "field 'tvMl'", TextView.class);
        target.tvPing500Ml = Utils.findRequiredViewAsType(source, R.id.tvPing500Ml, "field 'tvPing500Ml'", TextView.class);
        target.tvLiang50 = Utils.findRequiredViewAsType(source, R.id.tvLiang50, "field 'tvLiang50'", TextView.class);
        target.timeName = Utils.findRequiredViewAsType(source, R.id.timeName, "field 'timeName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.timeLay = Utils.findRequiredViewAsType(source, R.id.timeLay, "field 'timeLay'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.rlTimeRely = Utils.findRequiredViewAsType(source, R.id.rlTimeRely, "field 'rlTimeRely'", RelativeLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.ivBadge, "field 'ivBadge'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    }

    /**
     * Drops every view reference held by the activity, so touching one of these fields afterwards
     * yields null.
     */
    @Override
    public void unbind() {
        InputDrinkActivity target = this.target;
        // A second call finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        target.tvBaiJiu = null;
        target.tvPiJiu = null;
        target.tvHongJiu = null;
        target.tvMl = null;
        target.tvPing500Ml = null;
        target.tvLiang50 = null;
        target.timeName = null;
        target.tvTime = null;
        target.timeLay = null;
        target.tvDate = null;
        target.rlTimeRely = null;
        target.btnSave = null;
        target.etValue = null;
        target.ivBadge = null;
        target.ivPic = null;

        // Clearing target last is what makes the check above reject any later call.
        this.target = null;
    }
}

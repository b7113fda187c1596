/*
 * Binds the views of the AddHealthRecordActivity2 screen to the activity's fields, and later
 * releases them. The one-argument constructor takes the activity's window decor view as the root
 * and hands it to the two-argument constructor. That constructor looks up each view id under the
 * root, checks its class and stores it in the matching field of the target. unbind may run once
 * only: it drops the target and nulls every bound field, so the activity stops holding its views.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollEditTextView;
import com.welrevel.znzi.view.ScrollTextView;

public class AddHealthRecordActivity2_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. It is kept until unbind sets it to null, which is how
     * a second unbind call is detected.
     */
    private AddHealthRecordActivity2 target;

    /**
     * Searches the whole window, so this must run after the activity has set its content view.
     * Before that, the ids below are not found and binding fails.
     */
    public AddHealthRecordActivity2_ViewBinding(AddHealthRecordActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup takes the id, a text used in the error message and the expected class.
     * ButterKnife throws IllegalStateException when an id is missing under source or the view has
     * another type. A layout that drops or retypes one of these views therefore fails here, not
     * later with a null field.
     */
    public AddHealthRecordActivity2_ViewBinding(AddHealthRecordActivity2 target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", ScrollTextView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
        target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
        target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
        target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
        target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
        target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.iv_more_menu, "field 'ivMoreMenu'", ImageView.class);
        target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.ll_order_tool_rely, "field 'llOrderToolRely'", LinearLayout.class);
        target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tvRecordDate, "field 'tvRecordDate'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // btnSave is typed as TextView, so the layout may declare it as TextView or any subclass
        // of it, such as Button.
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.llDeleteRecord = Utils.findRequiredViewAsType(source, R.id.llDeleteRecord, "field 'llDeleteRecord'", LinearLayout.class);
        // etRemark must be the project's ScrollEditTextView or a subclass; a plain EditText in the
        // layout fails the type check.
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", ScrollEditTextView.class);
        // This binding sets tvTitle2 and has no recyclerViewTypes field, unlike the binding for
        // AddHealthRecordActivity.
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local so the field can be cleared before the views are released. A
        // repeat call finds null and throws rather than doing nothing.
        AddHealthRecordActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here. A field added to the constructor
        // needs a matching null here, or the activity keeps that view after unbinding.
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
        target.tvRecordDate = null;
        target.tvRemark = null;
        target.recyclerView = null;
        target.btnSave = null;
        target.tvBack = null;
        target.tvDelete = null;
        target.llDeleteRecord = null;
        target.etRemark = null;
        target.tvTitle2 = null;
    }
}

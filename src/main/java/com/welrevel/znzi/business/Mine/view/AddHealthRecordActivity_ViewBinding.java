/*
 * Connects the AddHealthRecordActivity layout to that activity's view fields, and disconnects them
 * on unbind. By default the window decor view is the search root; another root can be passed to
 * the second constructor. Each id is resolved and type-checked there, then stored on the target.
 * unbind is allowed once: it forgets the target and sets each bound field to null.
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

public class AddHealthRecordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value means the bindings were already cleared.
     */
    private AddHealthRecordActivity target;

    /**
     * Only valid once the activity's content view exists, because every lookup searches the
     * window's decor view.
     */
    public AddHealthRecordActivity_ViewBinding(AddHealthRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ButterKnife's findRequiredViewAsType throws IllegalStateException if the id has no view
     * under source or the view is not of the given class. The quoted field name appears in that
     * message, so a broken layout is reported by field.
     */
    public AddHealthRecordActivity_ViewBinding(AddHealthRecordActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", ScrollTextView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
        // The layout element for switch_land_line must be an android.widget.Switch or subclass; a
        // SwitchCompat from another package would fail the cast.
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
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
        // recyclerViewTypes is bound only for this activity, a second list alongside recyclerView.
        // The AddHealthRecordActivity2 binding has no such field and has tvTitle2 instead.
        target.recyclerViewTypes = Utils.findRequiredViewAsType(source, R.id.recyclerViewTypes, "field 'recyclerViewTypes'", RecyclerView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.llDeleteRecord = Utils.findRequiredViewAsType(source, R.id.llDeleteRecord, "field 'llDeleteRecord'", LinearLayout.class);
        // Requires the project's ScrollEditTextView type at etRemark; any other EditText class
        // fails the check here at bind time.
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", ScrollEditTextView.class);
    }

    @Override
    public void unbind() {
        // Takes target into a local before nulling the field, so a second unbind throws
        // IllegalStateException instead of passing silently.
        AddHealthRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor set is nulled in turn. A field added above must also be
        // cleared here, or the activity keeps a reference to that view.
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
        target.recyclerViewTypes = null;
        target.tvBack = null;
        target.tvDelete = null;
        target.llDeleteRecord = null;
        target.etRemark = null;
    }
}

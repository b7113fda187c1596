/*
 * Connects InputBloodOxygenActivity2 to its layout. ButterKnife.bind(activity) finds this class by
 * its _ViewBinding name. The constructor then assigns each of the 26 view fields by looking up its
 * id under a root view. unbind reverses that, nulling the same fields and dropping the activity
 * reference, so it can run only once. The field names passed as strings appear only in the error
 * raised when a view is missing or has the wrong type.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

import fy.library.views.linearrulerview.LinearRulerView;

public class InputBloodOxygenActivity2_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is null after unbind, which is how a second unbind is
     * detected.
     */
    private InputBloodOxygenActivity2 target;

    public InputBloodOxygenActivity2_ViewBinding(InputBloodOxygenActivity2 target) {
        // Without an explicit root, views are searched in the window's decor view, the whole
        // activity hierarchy. This must therefore run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public InputBloodOxygenActivity2_ViewBinding(InputBloodOxygenActivity2 target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws, naming the
        // field, instead of leaving it null.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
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
        target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tvSmallTitle, "field 'tvSmallTitle'", TextView.class);
        target.tvXtData = Utils.findRequiredViewAsType(source, R.id.tv_xt_data, "field 'tvXtData'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
        // The ruler is cast to LinearRulerView, so the layout's ruler element must be that class
        // or a subclass.
        target.ruler = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'ruler'", LinearRulerView.class);
        target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", TextView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        InputBloodOxygenActivity2 target = this.target;
        // Guards against unbinding twice. The target is cleared before the views, so the check
        // trips on any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view reference lets the view tree be released even if the activity object
        // lives on.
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
        target.tvSmallTitle = null;
        target.tvXtData = null;
        target.tvDes = null;
        target.ruler = null;
        target.tvDataTime = null;
        target.etText = null;
        target.btnSave = null;
    }
}

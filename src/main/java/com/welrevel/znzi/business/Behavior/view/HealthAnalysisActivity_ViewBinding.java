/*
 * Looks up every view that HealthAnalysisActivity declares as a field and assigns it from a root
 * view, then clears those same fields again on unbind. The one-argument constructor uses the
 * window's decor view as that root, so it only works once the activity's content view has been
 * set. Each lookup fails at once with an exception naming the field if the id is missing or the
 * view has another type. An instance holds the activity until unbind, which may be called only
 * once.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

public class HealthAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private HealthAnalysisActivity target;

  /**
   * Uses the decor view as root, so ids are searched across the whole window, the toolbar
   * included.
   */
  public HealthAnalysisActivity_ViewBinding(HealthAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in a fixed order; if a required view is missing, ButterKnife's Utils
   * throws an IllegalStateException and every field after it stays unassigned.
   */
  public HealthAnalysisActivity_ViewBinding(HealthAnalysisActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The cast is to the app's own ScrollTextView, so the layout must use that class at this id,
    // not a plain TextView.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    // The layout id uses underscores while the field is camel case; the quoted description only
    // names the field in the error message.
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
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
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field tvDate is filled from the view with id tvNoteDate, so renaming either side means
    // changing this line.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvNoteDate, "field 'tvDate'", TextView.class);
    target.llLookDayReport = Utils.findRequiredViewAsType(source, R.id.llLookDayReport, "field 'llLookDayReport'", LinearLayout.class);
    target.recyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotos, "field 'recyclerViewPhotos'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tvReportDate, "field 'tvReportDate'", TextView.class);
    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tvPhoneInfo, "field 'tvPhoneInfo'", TextView.class);
    target.tvEmailInfo = Utils.findRequiredViewAsType(source, R.id.tvEmailInfo, "field 'tvEmailInfo'", TextView.class);
    target.tvLiuyanInfo = Utils.findRequiredViewAsType(source, R.id.tvLiuyanInfo, "field 'tvLiuyanInfo'", TextView.class);
    target.recycleViewLiuYanBan = Utils.findRequiredViewAsType(source, R.id.recycleViewLiuYanBan, "field 'recycleViewLiuYanBan'", RecyclerView.class);
    target.etInputLiuYan = Utils.findRequiredViewAsType(source, R.id.etInputLiuYan, "field 'etInputLiuYan'", EditText.class);
    // No view in this binding gets a listener, including this button and the edit text above; only
    // references are stored.
    target.btnCommitLiuYan = Utils.findRequiredViewAsType(source, R.id.btnCommitLiuYan, "field 'btnCommitLiuYan'", Button.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.llLiuYan = Utils.findRequiredViewAsType(source, R.id.llLiuYan, "field 'llLiuYan'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are released.
    HealthAnalysisActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a view added above needs a
    // matching line in this list.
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
    target.tvDate = null;
    target.llLookDayReport = null;
    target.recyclerViewPhotos = null;
    target.tvContent = null;
    target.tvDoctorName = null;
    target.tvReportDate = null;
    target.tvPhoneInfo = null;
    target.tvEmailInfo = null;
    target.tvLiuyanInfo = null;
    target.recycleViewLiuYanBan = null;
    target.etInputLiuYan = null;
    target.btnCommitLiuYan = null;
    target.llPhone = null;
    target.llEmail = null;
    target.llLiuYan = null;
    // After this the activity no longer reaches any of these views through its fields, and reading
    // them gives null.
    target.nestedScrollView = null;
  }
}

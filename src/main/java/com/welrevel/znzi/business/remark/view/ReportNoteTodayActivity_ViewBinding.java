/*
 * Connects each of the activity's fifteen annotated view fields to the view with the matching id
 * under a root view, and clears them all again on unbind.
 */
package com.welrevel.znzi.business.remark.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class ReportNoteTodayActivity_ViewBinding implements Unbinder {
  private ReportNoteTodayActivity target;

  /**
   * Uses the window's decor view as the root, so it only finds views after setContentView has run,
   * which is the order onCreate keeps.
   */
  public ReportNoteTodayActivity_ViewBinding(ReportNoteTodayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportNoteTodayActivity_ViewBinding(ReportNoteTodayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tvDayOfWeek, "field 'tvDayOfWeek'", TextView.class);
    target.rlNoteHead = Utils.findRequiredViewAsType(source, R.id.rlNoteHead, "field 'rlNoteHead'", RelativeLayout.class);
    target.btnLay = Utils.findRequiredViewAsType(source, R.id.btnLay, "field 'btnLay'", TextView.class);
    target.tvWholeEval = Utils.findRequiredViewAsType(source, R.id.tvWholeEval, "field 'tvWholeEval'", TextView.class);
    target.rvBeforeSleepStatus = Utils.findRequiredViewAsType(source, R.id.rvBeforeSleepStatus, "field 'rvBeforeSleepStatus'", RecyclerView.class);
    target.rvWeakStatus = Utils.findRequiredViewAsType(source, R.id.rvWeakStatus, "field 'rvWeakStatus'", RecyclerView.class);
    target.rvHealthStatus = Utils.findRequiredViewAsType(source, R.id.rvHealthStatus, "field 'rvHealthStatus'", RecyclerView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageView.class);
    target.titleHealth = Utils.findRequiredViewAsType(source, R.id.titleHealth, "field 'titleHealth'", TextView.class);
    target.titleWhole = Utils.findRequiredViewAsType(source, R.id.titleWhole, "field 'titleWhole'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfrim = Utils.findRequiredViewAsType(source, R.id.tv_confrim, "field 'tvConfrim'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportNoteTodayActivity target = this.target;
    // The target is cleared first, so a second unbind call fails with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once the bindings are
    // cleared.
    target.tvDate = null;
    target.tvDayOfWeek = null;
    target.rlNoteHead = null;
    target.btnLay = null;
    target.tvWholeEval = null;
    target.rvBeforeSleepStatus = null;
    target.rvWeakStatus = null;
    target.rvHealthStatus = null;
    target.etRemarks = null;
    target.scrollview = null;
    target.closeImg = null;
    target.titleHealth = null;
    target.titleWhole = null;
    target.tvCancel = null;
    target.tvConfrim = null;
  }
}

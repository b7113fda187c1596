/*
 * Fills the activity's nine view fields by looking up their ids in a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup fails at bind time when the id is absent or the view has the wrong type, and
 * the quoted field name labels that failure.
 */
package com.welrevel.znzi.business.remark.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class ReportNoteManualRecordActivity_ViewBinding implements Unbinder {
  private ReportNoteManualRecordActivity target;

  /**
   * Looking up views from the decor view means the content layout must already be set, which
   * onCreate does before binding.
   */
  public ReportNoteManualRecordActivity_ViewBinding(ReportNoteManualRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportNoteManualRecordActivity_ViewBinding(ReportNoteManualRecordActivity target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tvDayOfWeek, "field 'tvDayOfWeek'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
    target.rvBeforeSleepStatus = Utils.findRequiredViewAsType(source, R.id.rvBeforeSleepStatus, "field 'rvBeforeSleepStatus'", RecyclerView.class);
    target.rvWeakStatus = Utils.findRequiredViewAsType(source, R.id.rvWeakStatus, "field 'rvWeakStatus'", RecyclerView.class);
    target.rvHealthStatus = Utils.findRequiredViewAsType(source, R.id.rvHealthStatus, "field 'rvHealthStatus'", RecyclerView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
    target.titleHealth = Utils.findRequiredViewAsType(source, R.id.titleHealth, "field 'titleHealth'", TextView.class);
  }

  /**
   * Can be called once per binding: the target reference is cleared first, so a second call
   * throws, and the fields are nulled so the activity stops referring to its views.
   */
  @Override
  public void unbind() {
    ReportNoteManualRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDayOfWeek = null;
    target.btnSave = null;
    target.rvBeforeSleepStatus = null;
    target.rvWeakStatus = null;
    target.rvHealthStatus = null;
    target.etRemarks = null;
    target.closeImg = null;
    target.titleHealth = null;
  }
}

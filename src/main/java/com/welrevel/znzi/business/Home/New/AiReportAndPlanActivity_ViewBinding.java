/*
 * Fills the activity's view fields by looking up each id in the layout and casting it to the
 * declared type, and clears them all again on unbind. The one-argument constructor uses the
 * window's decor view as the lookup root.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class AiReportAndPlanActivity_ViewBinding implements Unbinder {
  private AiReportAndPlanActivity target;

  public AiReportAndPlanActivity_ViewBinding(AiReportAndPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiReportAndPlanActivity_ViewBinding(AiReportAndPlanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.enlargeButton = Utils.findRequiredViewAsType(source, R.id.enlargeButton, "field 'enlargeButton'", ImageView.class);
    target.shrinkButton = Utils.findRequiredViewAsType(source, R.id.shrinkButton, "field 'shrinkButton'", ImageView.class);
    target.ivEvaluate = Utils.findRequiredViewAsType(source, R.id.ivEvaluate, "field 'ivEvaluate'", ImageView.class);
    target.ivIntervention = Utils.findRequiredViewAsType(source, R.id.ivIntervention, "field 'ivIntervention'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AiReportAndPlanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call is detected.
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.enlargeButton = null;
    target.shrinkButton = null;
    target.ivEvaluate = null;
    target.ivIntervention = null;
    target.llTop = null;
  }
}

/*
 * Binds the thirteen views of a CompletedHolder and releases them again. The constructor looks up
 * each id under the source view, casts it to the field's widget type and stores it straight into
 * the holder's package-private fields. unbind nulls those same fields and the held target.
 * ButterKnife.bind in the holder constructor returns this object, and BaseHolder.unBind calls
 * unbind when PlanViewStateManager clears its panels, so unbind may run only once.
 */
package com.welrevel.znzi.business.Behavior.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class PlanViewStateManager$CompletedHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null once unbind has run, which is how a second unbind is detected.
   */
  private PlanViewStateManager.CompletedHolder target;

  public PlanViewStateManager$CompletedHolder_ViewBinding(PlanViewStateManager.CompletedHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the whole source tree, which for this holder is the manager's root
    // layout holding all three inflated completed-state layouts. A missing id or a view of another
    // class makes the lookup throw IllegalStateException, and the quoted field name appears in
    // that message.
    target.llComMainEffectRely = Utils.findRequiredViewAsType(source, R.id.llComMainEffectRely, "field 'llComMainEffectRely'", LinearLayout.class);
    target.llCurEffectRely = Utils.findRequiredViewAsType(source, R.id.llCurEffectRely, "field 'llCurEffectRely'", LinearLayout.class);
    target.llLastEffectRely = Utils.findRequiredViewAsType(source, R.id.llLastEffectRely, "field 'llLastEffectRely'", LinearLayout.class);
    target.tvPlanEffectTitleCur = Utils.findRequiredViewAsType(source, R.id.tvPlanEffectTitleCur, "field 'tvPlanEffectTitleCur'", TextView.class);
    target.tvPlanEffectValueCur = Utils.findRequiredViewAsType(source, R.id.tvPlanEffectValueCur, "field 'tvPlanEffectValueCur'", TextView.class);
    target.tvPlanEffectTitleLast = Utils.findRequiredViewAsType(source, R.id.tvPlanEffectTitleLast, "field 'tvPlanEffectTitleLast'", TextView.class);
    target.tvPlanEffectValueLast = Utils.findRequiredViewAsType(source, R.id.tvPlanEffectValueLast, "field 'tvPlanEffectValueLast'", TextView.class);
    target.tvLastCompletedDate = Utils.findRequiredViewAsType(source, R.id.tvLastCompletedDate, "field 'tvLastCompletedDate'", TextView.class);
    target.llPlanTimeSelectRely = Utils.findRequiredViewAsType(source, R.id.llPlanTimeSelectRely, "field 'llPlanTimeSelectRely'", LinearLayout.class);
    target.rvTimeSelect = Utils.findRequiredViewAsType(source, R.id.rvTimeSelect, "field 'rvTimeSelect'", RecyclerView.class);
    target.llLastCompletedRely = Utils.findRequiredViewAsType(source, R.id.llLastCompletedRely, "field 'llLastCompletedRely'", LinearLayout.class);
    target.tvDaysOfPunch = Utils.findRequiredViewAsType(source, R.id.tvDaysOfPunch, "field 'tvDaysOfPunch'", TextView.class);
    target.tvUnPunchContent = Utils.findRequiredViewAsType(source, R.id.tvUnPunchContent, "field 'tvUnPunchContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanViewStateManager.CompletedHolder target = this.target;
    // A second unbind fails fast instead of nulling an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even an interrupted unbind leaves this binding marked as
    // released.
    this.target = null;

    // Nulling the view fields drops the holder's references to the removed panel views, so the
    // holder must not be used to update views afterwards.
    target.llComMainEffectRely = null;
    target.llCurEffectRely = null;
    target.llLastEffectRely = null;
    target.tvPlanEffectTitleCur = null;
    target.tvPlanEffectValueCur = null;
    target.tvPlanEffectTitleLast = null;
    target.tvPlanEffectValueLast = null;
    target.tvLastCompletedDate = null;
    target.llPlanTimeSelectRely = null;
    target.rvTimeSelect = null;
    target.llLastCompletedRely = null;
    target.tvDaysOfPunch = null;
    target.tvUnPunchContent = null;
  }
}

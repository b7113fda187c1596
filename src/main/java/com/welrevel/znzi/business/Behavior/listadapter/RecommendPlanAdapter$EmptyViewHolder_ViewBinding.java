/*
 * Finds the image and tip text of the recommended-plan adapter's empty-state row in its inflated
 * view and stores them on the holder; unbind clears both references.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class RecommendPlanAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private RecommendPlanAdapter.EmptyViewHolder target;

  @UiThread
  public RecommendPlanAdapter$EmptyViewHolder_ViewBinding(
      RecommendPlanAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the error.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendPlanAdapter.EmptyViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}

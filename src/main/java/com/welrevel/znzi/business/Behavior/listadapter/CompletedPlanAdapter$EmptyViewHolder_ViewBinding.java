/*
 * Fills the two views of CompletedPlanAdapter.EmptyViewHolder from the placeholder layout and
 * clears them in unbind. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class CompletedPlanAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompletedPlanAdapter.EmptyViewHolder target;

  @UiThread
  public CompletedPlanAdapter$EmptyViewHolder_ViewBinding(
      CompletedPlanAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // Layout ids iv_empty and empty_tip_tv map to fields ivEmpty and tvEmpty; renaming either id
    // breaks this lookup.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedPlanAdapter.EmptyViewHolder target = this.target;
    // Only one unbind is allowed; the second one throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}

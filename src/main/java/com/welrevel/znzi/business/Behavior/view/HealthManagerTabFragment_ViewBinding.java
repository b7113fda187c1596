/*
 * Binds the fragment's single list view rvList from the given root view and clears it on unbind; a
 * second unbind throws because target is already null.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class HealthManagerTabFragment_ViewBinding implements Unbinder {
  private HealthManagerTabFragment target;

  public HealthManagerTabFragment_ViewBinding(HealthManagerTabFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id rvList or that view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthManagerTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

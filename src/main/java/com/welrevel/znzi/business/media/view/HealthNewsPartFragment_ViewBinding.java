/*
 * Sets HealthNewsPartFragment's RecyclerView and SmartRefreshLayout fields by resource id from the
 * given root view, and sets them back to null on unbind. A second unbind throws, because the
 * target is cleared on the first.
 */
package com.welrevel.znzi.business.media.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class HealthNewsPartFragment_ViewBinding implements Unbinder {
  private HealthNewsPartFragment target;

  @UiThread
  public HealthNewsPartFragment_ViewBinding(HealthNewsPartFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthNewsPartFragment target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Looks up MyDoctorListFragment's RecyclerView and SmartRefreshLayout in the inflated view passed
 * as source, and nulls them again in unbind. A missing id fails at bind time, naming the field.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class MyDoctorListFragment_ViewBinding implements Unbinder {
  private MyDoctorListFragment target;

  public MyDoctorListFragment_ViewBinding(MyDoctorListFragment target, View source) {
    this.target = target;

    target.followList = Utils.findRequiredViewAsType(source, R.id.follow_list, "field 'followList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDoctorListFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followList = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects MoreRecommendDoctorActivity's annotated fields to views in its layout and wires the
 * back button to goBack; this object is the Unbinder that ButterKnife.bind returns. Construction
 * looks up each view by id and fails if one is missing or has the wrong type. unbind clears those
 * fields and the click listener, and may run only once.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class MoreRecommendDoctorActivity_ViewBinding implements Unbinder {
  private MoreRecommendDoctorActivity target;

  private View view2131362008;

  public MoreRecommendDoctorActivity_ViewBinding(MoreRecommendDoctorActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreRecommendDoctorActivity_ViewBinding(final MoreRecommendDoctorActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The back view is kept so that unbind can remove its click listener later.
    view2131362008 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run goBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecommendDoctorList = Utils.findRequiredViewAsType(source, R.id.rvRecommendDoctorList, "field 'rvRecommendDoctorList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreRecommendDoctorActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.refreshLayout = null;
    target.rvRecommendDoctorList = null;

    view2131362008.setOnClickListener(null);
    view2131362008 = null;
  }
}

/*
 * Binds six views of the landscape chart layout to MoreChartLandActivity's fields and sends clicks
 * on the back view to its OnClick method. Unlike the portrait binding, the back view is not
 * assigned to any field of the activity. It is kept here only so unbind can remove its listener.
 * The one-argument constructor searches from the window's decor view, and unbind can succeed only
 * once.
 */
package com.welrevel.znzi.business.reports.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.webview.MyWebView;

public class MoreChartLandActivity_ViewBinding implements Unbinder {
  private MoreChartLandActivity target;

  /**
   * The only reference to the back view, held so unbind can detach its click listener.
   */
  private View view2131362008;

  public MoreChartLandActivity_ViewBinding(MoreChartLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreChartLandActivity_ViewBinding(final MoreChartLandActivity target, View source) {
    this.target = target;

    View view;
    target.wvMoreChart = Utils.findRequiredViewAsType(source, R.id.wvMoreChart, "field 'wvMoreChart'", MyWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartBeat, "field 'ivHeartBeat'", SubsamplingScaleImageView.class);
    // The landscape layout uses the switch_land_line id for the switch bound to switchLine.
    target.switchLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLine'", Switch.class);
    target.flLocation = Utils.findRequiredViewAsType(source, R.id.fl_location, "field 'flLocation'", FrameLayout.class);
    // The description names only the method, because back is bound for clicks alone and has no
    // field.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreChartLandActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMoreChart = null;
    target.toolbar = null;
    target.centerText = null;
    target.ivHeartBeat = null;
    target.switchLine = null;
    target.flLocation = null;

    view2131362008.setOnClickListener(null);
    view2131362008 = null;
  }
}

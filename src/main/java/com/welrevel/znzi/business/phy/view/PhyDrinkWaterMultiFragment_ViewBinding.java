/*
 * Binds the fragment's fields to the views with matching ids under the given root and wires both
 * arrow images to the fragment's onClick. unbind clears the fields and listeners and may run only
 * once.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welrevel.znzi.R;

public class PhyDrinkWaterMultiFragment_ViewBinding implements Unbinder {
  private PhyDrinkWaterMultiFragment target;

  /**
   * The two arrow views are kept so unbind can remove their click listeners after the fragment's
   * fields are nulled.
   */
  private View view7f0a0530;

  private View view7f0a0532;

  public PhyDrinkWaterMultiFragment_ViewBinding(final PhyDrinkWaterMultiFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup throw. The quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
    target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    view7f0a0530 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    view7f0a0532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.waterBarChart = Utils.findRequiredViewAsType(source, R.id.waterBarChart, "field 'waterBarChart'", BarChart.class);
    target.title01 = Utils.findRequiredViewAsType(source, R.id.title01, "field 'title01'", TextView.class);
    target.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
    target.tvUnit01 = Utils.findRequiredViewAsType(source, R.id.tvUnit01, "field 'tvUnit01'", TextView.class);
    target.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
    target.tvUnit02 = Utils.findRequiredViewAsType(source, R.id.tvUnit02, "field 'tvUnit02'", TextView.class);
  }

  @Override
  public void unbind() {
    PhyDrinkWaterMultiFragment target = this.target;
    // A second call throws. The fragment avoids this by nulling its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.waterBarChart = null;
    target.title01 = null;
    target.tvNum01 = null;
    target.tvUnit01 = null;
    target.tvNum02 = null;
    target.tvUnit02 = null;

    // Listeners are cleared through the kept views, because the target's arrow fields were just
    // nulled.
    view7f0a0530.setOnClickListener(null);
    view7f0a0530 = null;
    view7f0a0532.setOnClickListener(null);
    view7f0a0532 = null;
  }
}

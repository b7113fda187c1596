/*
 * Binds the blood-oxygen multi-period fragment's layout views to its fields and routes three of
 * them to its onClick handler, then undoes all of it on unbind. The constructor finds each id
 * under the source view, casts it to the field's type and stores it on the fragment. For each
 * clickable view it also keeps the raw View here. unbind clears the fragment's fields first, then
 * uses those kept references to detach the click listeners, so it can run only once per binding.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welrevel.znzi.R;

public class PhyBloodOxygenMultiFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means this binding has already been
   * cleared.
   */
  private PhyBloodOxygenMultiFragment target;

  /**
   * Kept only so unbind can remove the click listener later; the two image fields below serve the
   * same purpose.
   */
  private View tvTime;

  private View ivChangeLeft;

  private View ivChangeRight;

  public PhyBloodOxygenMultiFragment_ViewBinding(final PhyBloodOxygenMultiFragment target,
      View source) {
    this.target = target;

    View view;
    target.sugarLineChart = Utils.findRequiredViewAsType(source, R.id.sugarLineChart, "field 'sugarLineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTime = view;
    // All three listeners call the same onClick, which has to tell tvTime, ivChangeLeft and
    // ivChangeRight apart by the View it receives. The debouncing base class filters out rapid
    // repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
    target.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
    target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    ivChangeLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    ivChangeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLegendRely = Utils.findRequiredViewAsType(source, R.id.llLegendRely, "field 'llLegendRely'", LinearLayout.class);
    target.llOtherRely = Utils.findRequiredViewAsType(source, R.id.llOtherRely, "field 'llOtherRely'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhyBloodOxygenMultiFragment target = this.target;
    // A second call fails here, because the first call nulled this.target before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sugarLineChart = null;
    target.tvTime = null;
    target.tvNum01 = null;
    target.tvNum02 = null;
    target.ivChangeLeft = null;
    target.ivChangeRight = null;
    target.llLegendRely = null;
    target.llOtherRely = null;

    tvTime.setOnClickListener(null);
    tvTime = null;
    ivChangeLeft.setOnClickListener(null);
    ivChangeLeft = null;
    ivChangeRight.setOnClickListener(null);
    ivChangeRight = null;
  }
}

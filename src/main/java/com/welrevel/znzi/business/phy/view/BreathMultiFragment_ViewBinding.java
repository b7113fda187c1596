/*
 * Wires BreathMultiFragment to its inflated layout: each bound field gets the view with the
 * matching id, and the date text and both arrows send their clicks to the fragment's onClick.
 * unbind reverses all of this and can succeed only once.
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

public class BreathMultiFragment_ViewBinding implements Unbinder {
  private BreathMultiFragment target;

  private View tvTimeView;
  private View ivChangeLeftView;
  private View ivChangeRightView;

  /**
   * findRequiredView and findRequiredViewAsType fail when a view is missing or has another type;
   * the description strings name the field in that error.
   */
  public BreathMultiFragment_ViewBinding(final BreathMultiFragment target, View source) {
    this.target = target;

    View view;
    target.sugarLineChart = Utils.findRequiredViewAsType(source, R.id.sugarLineChart, "field 'sugarLineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The clickable views are kept in their own fields so that unbind can still remove their
    // listeners after it has nulled the target's fields.
    tvTimeView = view;
    // DebouncingOnClickListener lets one click through and ignores others until the main thread
    // has run again, so a quick double tap on an arrow starts one request.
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
    ivChangeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    ivChangeRightView = view;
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
    BreathMultiFragment target = this.target;
    // A second call throws, which is why the fragment sets its Unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so the fragment's response callbacks check bind before
    // touching any view.
    target.sugarLineChart = null;
    target.tvTime = null;
    target.tvNum01 = null;
    target.tvNum02 = null;
    target.ivChangeLeft = null;
    target.ivChangeRight = null;
    target.llLegendRely = null;
    target.llOtherRely = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivChangeLeftView.setOnClickListener(null);
    ivChangeLeftView = null;
    ivChangeRightView.setOnClickListener(null);
    ivChangeRightView = null;
  }
}

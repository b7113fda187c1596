/*
 * Binds RecordWeighMultiFragment's chart, texts, arrow icons and layouts from the root view that
 * onCreateView passes to ButterKnife.bind, and sends taps on the date text and both arrows to its
 * onClick. Each required lookup throws if the id is missing or the view has the wrong type. unbind
 * clears the fields and listeners; the fragment calls it from onDestroyView and then drops its
 * Unbinder, which its network callbacks check.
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

public class RecordWeighMultiFragment_ViewBinding implements Unbinder {
  private RecordWeighMultiFragment target;

  /**
   * Held so that unbind can remove the listeners set on these three views.
   */
  private View tvTimeClick;
  private View ivChangeLeftClick;
  private View ivChangeRightClick;

  public RecordWeighMultiFragment_ViewBinding(final RecordWeighMultiFragment target,
      View source) {
    this.target = target;

    View view;
    // The field name differs from the id; the description string names the field, so a failed
    // lookup reports it.
    target.weightLineChart = Utils.findRequiredViewAsType(source, R.id.sugarLineChart, "field 'weightLineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeClick = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled it
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
    target.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
    target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    ivChangeLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    ivChangeRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llLegendRely = Utils.findRequiredViewAsType(source, R.id.llLegendRely, "field 'llLegendRely'", LinearLayout.class);
    target.llOtherRely = Utils.findRequiredViewAsType(source, R.id.llOtherRely, "field 'llOtherRely'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordWeighMultiFragment target = this.target;
    // Setting target to null first makes any second call throw; the fragment avoids this by
    // setting its Unbinder to null after the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightLineChart = null;
    target.tvTime = null;
    target.tvNum01 = null;
    target.tvNum02 = null;
    target.ivChangeLeft = null;
    target.ivChangeRight = null;
    target.llLegendRely = null;
    target.llOtherRely = null;

    // Removing the listeners stops taps on these views from reaching onClick after the fragment's
    // view fields are null.
    tvTimeClick.setOnClickListener(null);
    tvTimeClick = null;
    ivChangeLeftClick.setOnClickListener(null);
    ivChangeLeftClick = null;
    ivChangeRightClick.setOnClickListener(null);
    ivChangeRightClick = null;
  }
}

/*
 * Connects a PhyNiaosuanMultiFragment to the views under a given root. The constructor looks up
 * each required view by id, casts it to its widget type and stores it in the fragment's fields.
 * Clicks on tvTime, ivChangeLeft and ivChangeRight all go to the fragment's single onClick through
 * debouncing listeners. unbind may run once after construction: it nulls all eight fields it set
 * and detaches the three listeners, and a second call throws IllegalStateException.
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

public class PhyNiaosuanMultiFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private PhyNiaosuanMultiFragment target;

  /**
   * The tvTime view, kept here so unbind can still remove its listener after the fragment's own
   * field has been nulled.
   */
  private View view7f0a0fd2;

  private View view7f0a0530;

  private View view7f0a0532;

  public PhyNiaosuanMultiFragment_ViewBinding(PhyNiaosuanMultiFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, and the quoted description is what the
    // error message names.
    target.sugarLineChart = Utils.findRequiredViewAsType(source, R.id.sugarLineChart, "field 'sugarLineChart'", LineChart.class);
    // Looked up once and used twice, for the field and for the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    view7f0a0fd2 = view;
    // Debouncing drops a second click that arrives before the first has been dispatched, so
    // onClick is not run twice for a double tap.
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
    view7f0a0530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    view7f0a0532 = view;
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
    PhyNiaosuanMultiFragment target = this.target;
    // Enforces the single-call rule: unbind on an already cleared binding throws instead of
    // failing silently.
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

    // Removing the listeners keeps the views from holding the anonymous classes, which capture the
    // fragment.
    view7f0a0fd2.setOnClickListener(null);
    view7f0a0fd2 = null;
    view7f0a0530.setOnClickListener(null);
    view7f0a0530 = null;
    view7f0a0532.setOnClickListener(null);
    view7f0a0532 = null;
  }
}

/*
 * ButterKnife binding for PhyXuezhiMultiFragment. The constructor looks up each annotated view in
 * the inflated layout, assigns it to the fragment field and routes the seven clickable views to
 * the fragment's onClick through debouncing listeners. unbind reverses this: it nulls the fields
 * and removes the listeners, and it may only run once per binding.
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

public class PhyXuezhiMultiFragment_ViewBinding implements Unbinder {
  private PhyXuezhiMultiFragment target;

  /**
   * Kept so that unbind can remove the listeners even after the fragment's fields are nulled.
   */
  private View tvTimeClickView;
  private View ivChangeLeftClickView;
  private View ivChangeRightClickView;
  private View tvFirstBtnClickView;
  private View tvSecondBtnClickView;
  private View tvThirdBtnClickView;
  private View tvForthBtnClickView;

  public PhyXuezhiMultiFragment_ViewBinding(final PhyXuezhiMultiFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks the id or the view has another type. The string names the field
    // in that message.
    target.sugarLineChart = Utils.findRequiredViewAsType(source, R.id.sugarLineChart, "field 'sugarLineChart'", LineChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeClickView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding the view to
    // onClick.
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
    ivChangeLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    ivChangeRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLegendRely = Utils.findRequiredViewAsType(source, R.id.llLegendRely, "field 'llLegendRely'", LinearLayout.class);
    target.llOtherRely = Utils.findRequiredViewAsType(source, R.id.llOtherRely, "field 'llOtherRely'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFirstBtn, "field 'tvFirstBtn' and method 'onClick'");
    target.tvFirstBtn = Utils.castView(view, R.id.tvFirstBtn, "field 'tvFirstBtn'", TextView.class);
    tvFirstBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecondBtn, "field 'tvSecondBtn' and method 'onClick'");
    target.tvSecondBtn = Utils.castView(view, R.id.tvSecondBtn, "field 'tvSecondBtn'", TextView.class);
    tvSecondBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThirdBtn, "field 'tvThirdBtn' and method 'onClick'");
    target.tvThirdBtn = Utils.castView(view, R.id.tvThirdBtn, "field 'tvThirdBtn'", TextView.class);
    tvThirdBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForthBtn, "field 'tvForthBtn' and method 'onClick'");
    target.tvForthBtn = Utils.castView(view, R.id.tvForthBtn, "field 'tvForthBtn'", TextView.class);
    tvForthBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhyXuezhiMultiFragment target = this.target;
    // A second call throws. The fragment nulls its Unbinder after calling unbind, so it calls it
    // at most once per view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment holds no views of the destroyed layout.
    target.sugarLineChart = null;
    target.tvTime = null;
    target.tvNum01 = null;
    target.tvNum02 = null;
    target.ivChangeLeft = null;
    target.ivChangeRight = null;
    target.llLegendRely = null;
    target.llOtherRely = null;
    target.tvFirstBtn = null;
    target.tvSecondBtn = null;
    target.tvThirdBtn = null;
    target.tvForthBtn = null;

    // Removing each listener stops the anonymous listeners, which capture target, from keeping the
    // fragment reachable from the old views.
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
    ivChangeLeftClickView.setOnClickListener(null);
    ivChangeLeftClickView = null;
    ivChangeRightClickView.setOnClickListener(null);
    ivChangeRightClickView = null;
    tvFirstBtnClickView.setOnClickListener(null);
    tvFirstBtnClickView = null;
    tvSecondBtnClickView.setOnClickListener(null);
    tvSecondBtnClickView = null;
    tvThirdBtnClickView.setOnClickListener(null);
    tvThirdBtnClickView = null;
    tvForthBtnClickView.setOnClickListener(null);
    tvForthBtnClickView = null;
  }
}

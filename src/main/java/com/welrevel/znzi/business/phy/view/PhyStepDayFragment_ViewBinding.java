/*
 * Connects a PhyStepDayFragment to the views under a given root. The constructor looks up sixteen
 * required views by id, casts each one and stores it in the fragment's matching field. Only
 * tvSetPlan also gets a debouncing click listener, which calls the fragment's OnClick. unbind may
 * run once: it nulls all sixteen fields and removes that listener, and a second call throws
 * IllegalStateException.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welrevel.znzi.R;

public class PhyStepDayFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private PhyStepDayFragment target;

  /**
   * The tvSetPlan view, kept so its listener can be removed after the fragment's field is nulled.
   */
  private View view7f0a0f34;

  public PhyStepDayFragment_ViewBinding(PhyStepDayFragment target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or a view of another type, fails here with an error that
    // names the quoted field.
    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.tvDstNumber = Utils.findRequiredViewAsType(source, R.id.tvDstNumber, "field 'tvDstNumber'", TextView.class);
    target.lableTv02 = Utils.findRequiredViewAsType(source, R.id.lableTv02, "field 'lableTv02'", TextView.class);
    target.tvDstDec = Utils.findRequiredViewAsType(source, R.id.tvDstDec, "field 'tvDstDec'", TextView.class);
    target.waterBarChart = Utils.findRequiredViewAsType(source, R.id.waterBarChart, "field 'waterBarChart'", BarChart.class);
    target.title01 = Utils.findRequiredViewAsType(source, R.id.title01, "field 'title01'", TextView.class);
    target.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
    target.tvUnit01 = Utils.findRequiredViewAsType(source, R.id.tvUnit01, "field 'tvUnit01'", TextView.class);
    // Fetched once for both the field and the click handler; the description names both uses.
    view = Utils.findRequiredView(source, R.id.tvSetPlan, "field 'tvSetPlan' and method 'OnClick'");
    target.tvSetPlan = Utils.castView(view, R.id.tvSetPlan, "field 'tvSetPlan'", TextView.class);
    view7f0a0f34 = view;
    // Repeated taps that arrive before the first is handled are dropped, so OnClick opens one
    // target dialog per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    target.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
    target.tvUnit02 = Utils.findRequiredViewAsType(source, R.id.tvUnit02, "field 'tvUnit02'", TextView.class);
    target.llOtherRely = Utils.findRequiredViewAsType(source, R.id.llOtherRely, "field 'llOtherRely'", LinearLayout.class);
    target.fcSportFragment = Utils.findRequiredViewAsType(source, R.id.fcSportFragment, "field 'fcSportFragment'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    PhyStepDayFragment target = this.target;
    // Enforces the single-call rule; PhyStepDayFragment.onDestroyView calls unbind and then drops
    // its reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.tvDstNumber = null;
    target.lableTv02 = null;
    target.tvDstDec = null;
    target.waterBarChart = null;
    target.title01 = null;
    target.tvNum01 = null;
    target.tvUnit01 = null;
    target.tvSetPlan = null;
    target.fragmentCard = null;
    target.tvNum02 = null;
    target.tvUnit02 = null;
    target.llOtherRely = null;
    target.fcSportFragment = null;

    // Clearing the listener keeps the view from holding the anonymous class, which captures the
    // fragment.
    view7f0a0f34.setOnClickListener(null);
    view7f0a0f34 = null;
  }
}

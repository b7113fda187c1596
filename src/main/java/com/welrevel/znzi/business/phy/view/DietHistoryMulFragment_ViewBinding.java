/*
 * Binds DietHistoryMulFragment's nine view fields to the layout passed as source, and sends clicks
 * on its two arrow images to the fragment's onClick. unbind clears the fields and both listeners,
 * and throws if it is called twice. The fragment calls unbind from onDestroyView and then sets its
 * own handle to null, which its response callbacks test.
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

public class DietHistoryMulFragment_ViewBinding implements Unbinder {
  private DietHistoryMulFragment target;

  private View view_ivChangeLeft;

  private View view_ivChangeRight;

  public DietHistoryMulFragment_ViewBinding(final DietHistoryMulFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks the type, so a view under
    // this id that is not an ImageView fails binding.
    view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
    target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    view_ivChangeLeft = view;
    // Both arrows share the fragment's onClick, which picks the previous or next period from the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    view_ivChangeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dietBarChart = Utils.findRequiredViewAsType(source, R.id.dietBarChart, "field 'dietBarChart'", BarChart.class);
    target.title01 = Utils.findRequiredViewAsType(source, R.id.title01, "field 'title01'", TextView.class);
    target.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
    target.tvUnit01 = Utils.findRequiredViewAsType(source, R.id.tvUnit01, "field 'tvUnit01'", TextView.class);
    target.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
    target.tvUnit02 = Utils.findRequiredViewAsType(source, R.id.tvUnit02, "field 'tvUnit02'", TextView.class);
  }

  /**
   * The same view fields can be bound again only through a new binding object.
   */
  @Override
  public void unbind() {
    DietHistoryMulFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.dietBarChart = null;
    target.title01 = null;
    target.tvNum01 = null;
    target.tvUnit01 = null;
    target.tvNum02 = null;
    target.tvUnit02 = null;

    // The saved views are used here because the matching fragment fields were nulled just above.
    view_ivChangeLeft.setOnClickListener(null);
    view_ivChangeLeft = null;
    view_ivChangeRight.setOnClickListener(null);
    view_ivChangeRight = null;
  }
}

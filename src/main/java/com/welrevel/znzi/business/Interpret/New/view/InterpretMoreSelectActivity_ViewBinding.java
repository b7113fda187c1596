/*
 * Wires the start/end time selection screen's views into its nine fields and sends clicks on four
 * of them to the activity's single onClick. The constructor first assigns every field by id and
 * then looks up the back, end-time, start-time and date views a second time. Each of those gets a
 * debouncing listener and is kept in view0 to view3 so that unbind can detach it. unbind clears
 * the target reference, nulls the nine fields and then removes the four listeners. Any id missing
 * from the inflated layout makes the constructor throw, so the layout must define all of them.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import com.welrevel.znzi.R;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the @BindView fields of InterpretMoreSelectActivity and routes its @OnClick views to the annotated
 * method. findRequiredView throws if the layout lacks an id.
 */
public class InterpretMoreSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; becomes null in unbind and then marks the binding as already
   * released.
   */
  private InterpretMoreSelectActivity target;

  /**
   * Click sources held only for unbind: back, end-time button, start-time button and date icon, in
   * that order.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;

  public InterpretMoreSelectActivity_ViewBinding(final InterpretMoreSelectActivity target, View source) {
    this.target = target;
    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The title text here is looked up under the id centerText, so the layout inflated for this
    // activity must use that id.
    target.centerText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.ivDailyDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnStartTimeSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_start_time_select, "field 'btnStartTimeSelect'", Button.class);
    target.btnEndTimeSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_end_time_select, "field 'btnEndTimeSelect'", Button.class);
    target.llBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // back is bound as a field above and found again here as a click source for onClick.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view0 = view;
    // Each listener forwards to the same onClick, which must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The end-time button is registered before the start-time button; the order only decides which
    // viewN holds which view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_end_time_select, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_start_time_select, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_daily_date, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterpretMoreSelectActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.ivDailyDate = null;
    target.tvTitle = null;
    target.btnStartTimeSelect = null;
    target.btnEndTimeSelect = null;
    target.llBtn = null;
    target.viewPager = null;

    // Detaching the listeners lets the anonymous classes, which capture target, stop holding the
    // activity.
    view0.setOnClickListener(null);
    view0 = null;

    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;

    view3.setOnClickListener(null);
    view3 = null;
  }
}

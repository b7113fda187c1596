/*
 * Wires the daily-date selection screen's views into its fields and sends clicks on three of them
 * to the activity's single onClick. The constructor looks up six views by id and stores them on
 * the target. It then finds the back, confirm and date views again and gives each a debouncing
 * listener, keeping the view in view0 to view2 so that unbind can detach it. unbind clears the
 * target reference first, nulls the six fields, then removes the three listeners.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import com.welrevel.znzi.R;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the @BindView fields of InterpretDailySelectActivity and routes its @OnClick views to the annotated
 * method. findRequiredView throws if the layout lacks an id.
 */
public class InterpretDailySelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, so a null value here means the
   * bindings are already gone.
   */
  private InterpretDailySelectActivity target;

  /**
   * Views that carry click listeners, kept only so that unbind can remove those listeners.
   */
  private View view0;
  private View view1;
  private View view2;

  public InterpretDailySelectActivity_ViewBinding(final InterpretDailySelectActivity target, View source) {
    this.target = target;
    View view;
    target.ivDailyDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.btnSureSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_sure_select, "field 'btnSureSelect'", Button.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // back is both a bound field and a click source, so it is looked up a second time here under
    // the method description.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view0 = view;
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_sure_select, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_daily_date, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterpretDailySelectActivity target = this.target;
    // A second call to unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDailyDate = null;
    target.btnSureSelect = null;
    target.viewPager = null;
    target.back = null;
    target.centerText = null;
    target.toolbar = null;

    // Listeners are removed after the fields are cleared; the views still exist because view0 to
    // view2 hold them.
    view0.setOnClickListener(null);
    view0 = null;

    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}

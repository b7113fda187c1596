/*
 * Connects InterpretDailyPayOrderActivity to its inflated layout. The constructor stores each
 * looked-up view in the activity's field and gives three views debounced listeners that call the
 * activity's single onClick(View). unbind clears all of it and throws if called twice.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import com.welrevel.znzi.R;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the @BindView fields of InterpretDailyPayOrderActivity and routes its @OnClick views to the annotated
 * method. findRequiredView throws if the layout lacks an id.
 */
public class InterpretDailyPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what unbind checks to reject a second call.
   */
  private InterpretDailyPayOrderActivity target;

  /**
   * view0, view1 and view2 hold back, btn_sure and btn_pay so unbind can take their listeners off.
   */
  private View view0;
  private View view1;
  private View view2;

  /**
   * target is final so the anonymous listeners can capture it; they hold the activity until unbind
   * removes them.
   */
  public InterpretDailyPayOrderActivity_ViewBinding(final InterpretDailyPayOrderActivity target, View source) {
    this.target = target;
    View view;
    // A lookup whose id is missing or whose view is not of the given class throws, naming the
    // field from the string argument.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // centerText is read from R.id.center_title, so the field name and the id differ; renaming
    // either one does not rename the other.
    target.centerText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerText'", TextView.class);
    target.llCheckReportDetailRely = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_check_report_detail_rely, "field 'llCheckReportDetailRely'", LinearLayout.class);
    target.llInterpretDetailRely = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_interpret_detail_rely, "field 'llInterpretDetailRely'", LinearLayout.class);
    target.tvOrderTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDescription01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_description_01, "field 'tvDescription01'", TextView.class);
    target.tvDescription02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_description_02, "field 'tvDescription02'", TextView.class);
    target.tvDescription03 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_description_03, "field 'tvDescription03'", TextView.class);
    target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
    target.llPay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.rgPay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    // rbAli and rbWx are bound as RadioButton fields only; choosing between them is left to the
    // activity, as no listener is attached here.
    target.rbAli = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    target.rbWx = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.btnSure = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.btnPay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    // back, btnSure and btnPay were already bound as fields; these second lookups serve only the
    // listeners, and the same view object is found each time.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view0 = view;
    // The debouncing listener ignores further clicks on any debounced view until the next
    // main-thread frame, so a double tap on pay runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One method receives all three clicks and must branch on p0's id.
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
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
    InterpretDailyPayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set above is reset, so the activity must not use them after unbind.
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.llCheckReportDetailRely = null;
    target.llInterpretDetailRely = null;
    target.tvOrderTitle = null;
    target.tvPrice = null;
    target.tvDescription01 = null;
    target.tvDescription02 = null;
    target.tvDescription03 = null;
    target.tvCount = null;
    target.rlImage = null;
    target.llPay = null;
    target.rgPay = null;
    target.rbAli = null;
    target.rbWx = null;
    target.btnSure = null;
    target.btnPay = null;

    // Removing the listeners drops the anonymous objects that keep a reference to the activity.
    view0.setOnClickListener(null);
    view0 = null;

    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}

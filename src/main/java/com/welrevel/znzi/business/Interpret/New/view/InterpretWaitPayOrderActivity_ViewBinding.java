/*
 * Looks up the views of an InterpretWaitPayOrderActivity layout, stores them in the activity's
 * fields, and sends clicks on the back image and the pay button to the activity's onClick. The
 * constructor does every lookup at once and fails fast if a required view is absent or has the
 * wrong type. unbind reverses the work. The binding keeps its own references to the two clickable
 * views so unbind can still detach their listeners after the activity's fields are cleared. unbind
 * may run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class InterpretWaitPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private InterpretWaitPayOrderActivity target;

  /**
   * Kept apart from target.back so unbind can still reach this view and remove its listener after
   * the activity field has been nulled.
   */
  private View view2131362008;

  private View view2131362250;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view; otherwise the first required lookup throws IllegalStateException.
   */
  public InterpretWaitPayOrderActivity_ViewBinding(InterpretWaitPayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterpretWaitPayOrderActivity_ViewBinding(InterpretWaitPayOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View first because the same reference is cast into the field, stored
    // for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.Img_toolbarBack, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.Img_toolbarBack, "field 'back'", ImageView.class);
    view2131362008 = view;
    // The back image and the pay button both forward to target.onClick, and the clicked view
    // passed in is the only thing that tells the two apart. Butter Knife's debouncing listener
    // ignores further clicks on any debounced view until a runnable it posts re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDescription01 = Utils.findRequiredViewAsType(source, R.id.tv_description_01, "field 'tvDescription01'", TextView.class);
    target.tvDescription02 = Utils.findRequiredViewAsType(source, R.id.tv_description_02, "field 'tvDescription02'", TextView.class);
    target.tvDescription03 = Utils.findRequiredViewAsType(source, R.id.tv_description_03, "field 'tvDescription03'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    // The pay button follows the same three steps as the back image: cast into the field, keep the
    // reference for unbind, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131362250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInterpretDetailRely = Utils.findRequiredViewAsType(source, R.id.ll_interpret_detail_rely, "field 'llInterpretDetailRely'", LinearLayout.class);
    target.llCheckReportDetailRely = Utils.findRequiredViewAsType(source, R.id.ll_check_report_detail_rely, "field 'llCheckReportDetailRely'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InterpretWaitPayOrderActivity target = this.target;
    // The target is copied to a local and the field is nulled before anything is cleared, so a
    // second unbind throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.tvTimeOut = null;
    target.tvOrderTitle = null;
    target.tvPrice = null;
    target.tvDescription01 = null;
    target.tvDescription02 = null;
    target.tvDescription03 = null;
    target.rlImage = null;
    target.llPay = null;
    target.rgPay = null;
    target.rbAli = null;
    target.rbWx = null;
    target.btnPay = null;
    target.llInterpretDetailRely = null;
    target.llCheckReportDetailRely = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so these
    // views no longer keep it reachable.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362250.setOnClickListener(null);
    view2131362250 = null;
  }
}

/*
 * Connects BindDeviceSuccessActivity to its layout by finding its text view and button, and sends
 * debounced button clicks to the activity's OnClick. Each lookup is required, so a missing or
 * mistyped view fails as soon as the binding is built. unbind clears the fields and the listener,
 * and a second call throws.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class BindDeviceSuccessActivity_ViewBinding implements Unbinder {
  private BindDeviceSuccessActivity target;

  /**
   * Keeps the button that got the listener, so unbind can remove that listener after the target's
   * fields are nulled.
   */
  private View view7f090388;

  public BindDeviceSuccessActivity_ViewBinding(BindDeviceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceSuccessActivity_ViewBinding(final BindDeviceSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'OnClick'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPart = null;
    target.btnGo = null;

    view7f090388.setOnClickListener(null);
    view7f090388 = null;
  }
}

/*
 * Connects BindNewDeviceActivity to its layout. It looks up the device text, bind-info text, Next
 * button, toolbar and title, and routes clicks on Next and on the back control to the activity's
 * OnClick through a debouncing listener. Every lookup is required, so a missing id fails as soon
 * as the binding is built. unbind nulls the fields, removes both listeners and may run only once.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class BindNewDeviceActivity_ViewBinding implements Unbinder {
  private BindNewDeviceActivity target;

  /**
   * Kept so unbind can remove the Next button's listener.
   */
  private View view7f090159;

  /**
   * The back control has no field in the activity, so this reference is the only handle for
   * clearing its listener.
   */
  private View view7f090008;

  public BindNewDeviceActivity_ViewBinding(BindNewDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindNewDeviceActivity_ViewBinding(final BindNewDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvBindInfo = Utils.findRequiredViewAsType(source, R.id.tvBindInfo, "field 'tvBindInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'OnClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'OnClick'");
    view7f090008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindNewDeviceActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.tvBindInfo = null;
    target.btnNext = null;
    target.toolbar = null;
    target.centerText = null;

    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090008.setOnClickListener(null);
    view7f090008 = null;
  }
}

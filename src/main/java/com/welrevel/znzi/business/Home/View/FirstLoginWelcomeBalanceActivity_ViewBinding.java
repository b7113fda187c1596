/*
 * Connects FirstLoginWelcomeBalanceActivity to its layout: the three buttons are found by id, cast
 * to Button and stored in the activity, and each click goes through a debouncing listener to the
 * activity's OnClick. The button views are kept so that unbind can detach their listeners after
 * nulling the activity's fields.
 */
package com.welrevel.znzi.business.Home.View;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class FirstLoginWelcomeBalanceActivity_ViewBinding implements Unbinder {
  private FirstLoginWelcomeBalanceActivity target;

  private View btnBindDeviceView;

  private View btnBuyDeviceView;

  private View btnCancelView;

  public FirstLoginWelcomeBalanceActivity_ViewBinding(FirstLoginWelcomeBalanceActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FirstLoginWelcomeBalanceActivity_ViewBinding(final FirstLoginWelcomeBalanceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the cast throws on a type mismatch.
    view = Utils.findRequiredView(source, R.id.btn_bind_device, "field 'btnBindDevice' and method 'OnClick'");
    target.btnBindDevice = Utils.castView(view, R.id.btn_bind_device, "field 'btnBindDevice'", Button.class);
    btnBindDeviceView = view;
    // The debouncing wrapper filters rapid repeat clicks before OnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_device, "field 'btnBuyDevice' and method 'OnClick'");
    target.btnBuyDevice = Utils.castView(view, R.id.btn_buy_device, "field 'btnBuyDevice'", Button.class);
    btnBuyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstLoginWelcomeBalanceActivity target = this.target;
    // A second call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBindDevice = null;
    target.btnBuyDevice = null;
    target.btnCancel = null;

    // Detaching the listeners releases their references to the activity.
    btnBindDeviceView.setOnClickListener(null);
    btnBindDeviceView = null;
    btnBuyDeviceView.setOnClickListener(null);
    btnBuyDeviceView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}

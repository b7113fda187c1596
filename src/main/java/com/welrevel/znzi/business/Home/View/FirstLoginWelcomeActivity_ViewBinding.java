/*
 * Connects FirstLoginWelcomeActivity to its layout: each of the four buttons is found by id, cast
 * to Button and stored in the activity, and its clicks go through a debouncing listener to the
 * activity's OnClick. Each button view is also kept here so that unbind can remove its listener.
 * The unbind method clears the target first, so a second call throws, then nulls every field and
 * detaches every listener.
 */
package com.welrevel.znzi.business.Home.View;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class FirstLoginWelcomeActivity_ViewBinding implements Unbinder {
  private FirstLoginWelcomeActivity target;

  private View btnBindDeviceView;

  private View btnBuyDeviceView;

  private View btnCancelView;

  private View btnBuyServiceView;

  public FirstLoginWelcomeActivity_ViewBinding(FirstLoginWelcomeActivity target) {
    // The decor view serves as the lookup root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FirstLoginWelcomeActivity_ViewBinding(final FirstLoginWelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent, and the cast throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_bind_device, "field 'btnBindDevice' and method 'OnClick'");
    target.btnBindDevice = Utils.castView(view, R.id.btn_bind_device, "field 'btnBindDevice'", Button.class);
    btnBindDeviceView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach OnClick.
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
    // The buy-service button is bound last, although it is declared first in the activity.
    view = Utils.findRequiredView(source, R.id.btn_buy_service, "field 'btnBuyService' and method 'OnClick'");
    target.btnBuyService = Utils.castView(view, R.id.btn_buy_service, "field 'btnBuyService'", Button.class);
    btnBuyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstLoginWelcomeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBindDevice = null;
    target.btnBuyDevice = null;
    target.btnCancel = null;
    target.btnBuyService = null;

    // Removing each listener breaks its reference to the activity.
    btnBindDeviceView.setOnClickListener(null);
    btnBindDeviceView = null;
    btnBuyDeviceView.setOnClickListener(null);
    btnBuyDeviceView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnBuyServiceView.setOnClickListener(null);
    btnBuyServiceView = null;
  }
}

/*
 * Connects each of the fourteen @BindView fields of DeviceSettingActivity to its view in the
 * layout. It routes clicks on back, btnSettingWifi and btnUnbind to the activity's onClick, which
 * are the same three ids its @OnClick lists. unbind clears every field and removes the three
 * listeners, and may run only once.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  /**
   * Each of the three stored views is a clickable view kept only so that unbind can remove its
   * listener.
   */
  private View view2131362008;

  private View view2131362198;

  private View view2131362214;

  /**
   * Uses the decor view as the search root, so setContentView must already have run, as onCreate
   * does before ButterKnife.bind.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    // Each debounced listener forwards to the same onClick, which switches on the view id and also
    // checks AntiDoubleUtils.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tvWifiName, "field 'tvWifiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSettingWifi, "field 'btnSettingWifi' and method 'onClick'");
    target.btnSettingWifi = Utils.castView(view, R.id.btnSettingWifi, "field 'btnSettingWifi'", Button.class);
    view2131362198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUnbind, "field 'btnUnbind' and method 'onClick'");
    target.btnUnbind = Utils.castView(view, R.id.btnUnbind, "field 'btnUnbind'", Button.class);
    view2131362214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener and are only looked up and type-checked. A view of a
    // different class fails here, not later at first use.
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.tvDeviceVersionNum = Utils.findRequiredViewAsType(source, R.id.tvDeviceVersionNum, "field 'tvDeviceVersionNum'", TextView.class);
    target.tvDeviceVersionUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvDeviceVersionUpdateTime, "field 'tvDeviceVersionUpdateTime'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.rrlyDeviceVersionNum = Utils.findRequiredViewAsType(source, R.id.rrlyDeviceVersionNum, "field 'rrlyDeviceVersionNum'", RelativeLayout.class);
    target.rryDeviceVersionUpdateTime = Utils.findRequiredViewAsType(source, R.id.rryDeviceVersionUpdateTime, "field 'rryDeviceVersionUpdateTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.toolbar = null;
    target.tvDeviceId = null;
    target.tvWifiName = null;
    target.btnSettingWifi = null;
    target.btnUnbind = null;
    target.rightImg = null;
    target.tvDeviceVersionNum = null;
    target.tvDeviceVersionUpdateTime = null;
    target.ll01 = null;
    target.rrlyDeviceVersionNum = null;
    target.rryDeviceVersionUpdateTime = null;

    // The stored views keep their listeners, and so the activity, until these calls, even after
    // the fields above are nulled.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362198.setOnClickListener(null);
    view2131362198 = null;
    view2131362214.setOnClickListener(null);
    view2131362214 = null;
  }
}

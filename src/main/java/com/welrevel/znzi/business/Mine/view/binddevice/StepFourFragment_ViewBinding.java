/*
 * Connects StepFourFragment's annotated fields and click handler to the inflated layout, and
 * undoes those connections on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target, failing with the given description if a view is
 * missing or has the wrong type. Six clickable views get a debouncing listener that forwards to
 * the target's onClick, and each of those views is also kept here so unbind can remove its
 * listener. ButterKnife.bind in the fragment builds this object and returns it as the fragment's
 * Unbinder.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

public class StepFourFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a second call.
   */
  private StepFourFragment target;

  /**
   * These views are held only so unbind can clear their click listeners; showMoreImgView has no
   * matching field in the fragment.
   */
  private View btnNextView;
  private View ivDeleteWifiPwdView;
  private View ivShowWifiPwdView;
  private View ivDeleteWifiPwdSureView;
  private View ivShowWifiPwdSureView;
  private View showMoreImgView;

  public StepFourFragment_ViewBinding(final StepFourFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view needs both a field and a click
    // listener; views that only need a field use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Each listener forwards to the single onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", EditText.class);
    target.etWifiPwd = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'etWifiPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_wifi_pwd, "field 'ivDeleteWifiPWd' and method 'onClick'");
    target.ivDeleteWifiPWd = Utils.castView(view, R.id.iv_delete_wifi_pwd, "field 'ivDeleteWifiPWd'", TypefaceTextView.class);
    ivDeleteWifiPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_wifi_pwd, "field 'ivShowWifiPwd' and method 'onClick'");
    target.ivShowWifiPwd = Utils.castView(view, R.id.iv_show_wifi_pwd, "field 'ivShowWifiPwd'", TypefaceTextView.class);
    ivShowWifiPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wifiPwdRelay = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_relay, "field 'wifiPwdRelay'", RelativeLayout.class);
    target.nameRelay = Utils.findRequiredViewAsType(source, R.id.name_relay, "field 'nameRelay'", RelativeLayout.class);
    target.iconPhoneView = Utils.findRequiredViewAsType(source, R.id.icon_phone_view, "field 'iconPhoneView'", ImageView.class);
    target.iconPwdView = Utils.findRequiredViewAsType(source, R.id.icon_pwd_view, "field 'iconPwdView'", ImageView.class);
    target.llPwd1 = Utils.findRequiredViewAsType(source, R.id.ll_pwd_1, "field 'llPwd1'", LinearLayout.class);
    target.iconPwdSureView = Utils.findRequiredViewAsType(source, R.id.icon_pwd_sure_view, "field 'iconPwdSureView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_wifi_pwd_sure, "field 'ivDeleteWifiPwdSure' and method 'onClick'");
    target.ivDeleteWifiPwdSure = Utils.castView(view, R.id.iv_delete_wifi_pwd_sure, "field 'ivDeleteWifiPwdSure'", TypefaceTextView.class);
    ivDeleteWifiPwdSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_wifi_pwd_sure, "field 'ivShowWifiPwdSure' and method 'onClick'");
    target.ivShowWifiPwdSure = Utils.castView(view, R.id.iv_show_wifi_pwd_sure, "field 'ivShowWifiPwdSure'", TypefaceTextView.class);
    ivShowWifiPwdSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPwdSure1 = Utils.findRequiredViewAsType(source, R.id.ll_pwd_sure_1, "field 'llPwdSure1'", LinearLayout.class);
    target.pwdEtSure = Utils.findRequiredViewAsType(source, R.id.pwd_et_sure, "field 'pwdEtSure'", EditText.class);
    target.wifiPwdSureRelay = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_sure_relay, "field 'wifiPwdSureRelay'", RelativeLayout.class);
    target.rlPassTypeLogin = Utils.findRequiredViewAsType(source, R.id.rlPassTypeLogin, "field 'rlPassTypeLogin'", RelativeLayout.class);
    // showMoreImg is bound only for its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.showMoreImg, "method 'onClick'");
    showMoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepFourFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment stops holding views from the destroyed layout; code
    // that reads these fields after onDestroyView will see null.
    target.btnNext = null;
    target.tvWifiName = null;
    target.etWifiPwd = null;
    target.ivDeleteWifiPWd = null;
    target.ivShowWifiPwd = null;
    target.wifiPwdRelay = null;
    target.nameRelay = null;
    target.iconPhoneView = null;
    target.iconPwdView = null;
    target.llPwd1 = null;
    target.iconPwdSureView = null;
    target.ivDeleteWifiPwdSure = null;
    target.ivShowWifiPwdSure = null;
    target.llPwdSure1 = null;
    target.pwdEtSure = null;
    target.wifiPwdSureRelay = null;
    target.rlPassTypeLogin = null;

    // Removes the listeners so the views no longer reach the fragment through the forwarding
    // callbacks.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivDeleteWifiPwdView.setOnClickListener(null);
    ivDeleteWifiPwdView = null;
    ivShowWifiPwdView.setOnClickListener(null);
    ivShowWifiPwdView = null;
    ivDeleteWifiPwdSureView.setOnClickListener(null);
    ivDeleteWifiPwdSureView = null;
    ivShowWifiPwdSureView.setOnClickListener(null);
    ivShowWifiPwdSureView = null;
    showMoreImgView.setOnClickListener(null);
    showMoreImgView = null;
  }
}

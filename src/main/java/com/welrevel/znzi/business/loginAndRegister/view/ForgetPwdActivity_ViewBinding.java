/*
 * Connects the forgot-password screen's widgets to the matching ForgetPwdActivity fields and sends
 * clicks on nine views to the activity's single OnClick method. The constructor looks up each view
 * by id under a source view. It casts the view to the field's type and, for clickable views,
 * attaches a debouncing listener and keeps the view in a private field. unbind is the required
 * counterpart and must run at most once. It clears every activity field, then detaches and forgets
 * each stored listener view.
 */
package com.welrevel.znzi.business.loginAndRegister.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private ForgetPwdActivity target;

  /**
   * Views that received click listeners are held here only so unbind can detach those listeners
   * later.
   */
  private View view2131362008;

  private View view2131362895;

  private View view2131363354;

  private View view2131363355;

  private View view2131362402;

  private View view2131363333;

  private View view2131363334;

  private View view2131363335;

  private View view2131363336;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout; the
    // text names both the field and the method so the error points at the right binding.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    // Each listener forwards the clicked view to the same target.OnClick, which must tell the nine
    // views apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without listeners are found and cast in one step; a layout view of the wrong type
    // fails here instead of at use.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneRelay = Utils.findRequiredViewAsType(source, R.id.phone_relay, "field 'phoneRelay'", RelativeLayout.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerify, "field 'getVerify' and method 'OnClick'");
    target.getVerify = Utils.castView(view, R.id.getVerify, "field 'getVerify'", Button.class);
    view2131362895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.checkCodeRelay = Utils.findRequiredViewAsType(source, R.id.check_code_relay, "field 'checkCodeRelay'", RelativeLayout.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.pwdRelay = Utils.findRequiredViewAsType(source, R.id.pwd_relay, "field 'pwdRelay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_1, "field 'ivHide1' and method 'OnClick'");
    target.ivHide1 = Utils.castView(view, R.id.iv_hide_1, "field 'ivHide1'", TypefaceTextView.class);
    view2131363354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.surePwdEt = Utils.findRequiredViewAsType(source, R.id.sure_pwd_et, "field 'surePwdEt'", EditText.class);
    target.surePwdRelay = Utils.findRequiredViewAsType(source, R.id.sure_pwd_relay, "field 'surePwdRelay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_2, "field 'ivHide2' and method 'OnClick'");
    target.ivHide2 = Utils.castView(view, R.id.iv_hide_2, "field 'ivHide2'", TypefaceTextView.class);
    view2131363355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'OnClick'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", Button.class);
    view2131362402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four delete icons get listeners but no activity field, so the private fields are the
    // only references kept here.
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "method 'OnClick'");
    view2131363333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "method 'OnClick'");
    view2131363334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "method 'OnClick'");
    view2131363335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_4, "method 'OnClick'");
    view2131363336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.toolbar = null;
    target.tv01 = null;
    target.phoneEt = null;
    target.phoneRelay = null;
    target.smsCodeEt = null;
    target.getVerify = null;
    target.checkCodeRelay = null;
    target.pwdEt = null;
    target.pwdRelay = null;
    target.ivHide1 = null;
    target.surePwdEt = null;
    target.surePwdRelay = null;
    target.ivHide2 = null;
    target.changeBtn = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity;
    // each view is then forgotten.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362895.setOnClickListener(null);
    view2131362895 = null;
    view2131363354.setOnClickListener(null);
    view2131363354 = null;
    view2131363355.setOnClickListener(null);
    view2131363355 = null;
    view2131362402.setOnClickListener(null);
    view2131362402 = null;
    view2131363333.setOnClickListener(null);
    view2131363333 = null;
    view2131363334.setOnClickListener(null);
    view2131363334 = null;
    view2131363335.setOnClickListener(null);
    view2131363335 = null;
    view2131363336.setOnClickListener(null);
    view2131363336 = null;
  }
}

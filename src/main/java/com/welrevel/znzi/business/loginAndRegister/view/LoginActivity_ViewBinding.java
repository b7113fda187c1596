/*
 * Connects LoginActivity's view fields to its layout and routes taps back to it. The constructor
 * finds each id under a source view, casts it and stores it in the matching field of the target.
 * For the 13 clickable views it also keeps the view in a private field and attaches a debouncing
 * listener that forwards the tapped view to target.OnClick, or to target.onViewClicked for
 * qqchat_login_btn and wxchat_login_btn. unbind undoes both halves in turn: first it nulls the 26
 * target fields, then it detaches each listener through the private fields. It works only once the
 * layout is inflated, and unbind may be called only once.
 */
package com.welrevel.znzi.business.loginAndRegister.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

/**
 * Binds LoginActivity's layout views to its fields and click handlers (ButterKnife style).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; setting it to null there is what marks the binding as
   * released.
   */
  private LoginActivity target;

  /**
   * Each view that gets a click listener is also kept here, so unbind can remove the listener
   * after the target's own field is nulled; for the three click-only views these are the only
   * references.
   */
  private View viewGetVerify;

  private View viewIvDeleteName;

  private View viewIvDeletePhone;

  private View viewRegisgerTv;

  private View viewForgetPwdTv;

  private View viewLoginBtn;

  private View viewIvDeleteVerify;

  private View viewIvDeletePwd;

  private View viewIcoShowPwd;

  private View viewBack;

  private View viewQqchatLoginBtn;

  private View viewWxchatLoginBtn;

  private View viewTvUserAgreement;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set, or each required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, makes the lookup throw IllegalStateException with
   * a message built from the quoted field text, so the layout must hold every id below with a
   * compatible view type.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.root_lay, "field 'rootLay'", RelativeLayout.class);
    target.rbCheckType = Utils.findRequiredViewAsType(source, R.id.rb_check_type, "field 'rbCheckType'", RadioGroup.class);
    target.iconLogo = Utils.findRequiredViewAsType(source, R.id.icon_logo, "field 'iconLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    // Clickable views are fetched once as a plain View and then cast for the field, so the field
    // value and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.getVerify, "field 'getVerify' and method 'OnClick'");
    target.getVerify = Utils.castView(view, R.id.getVerify, "field 'getVerify'", Button.class);
    viewGetVerify = view;
    // The debouncing listener drops a tap that arrives while an earlier tap's re-enable is still
    // queued on the main thread; that state is shared by all such listeners, so two
    // near-simultaneous taps on different views here yield only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteName, "field 'ivDeleteName' and method 'OnClick'");
    target.ivDeleteName = Utils.castView(view, R.id.ivDeleteName, "field 'ivDeleteName'", TypefaceTextView.class);
    viewIvDeleteName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeletePhone, "field 'ivDeletePhone' and method 'OnClick'");
    target.ivDeletePhone = Utils.castView(view, R.id.ivDeletePhone, "field 'ivDeletePhone'", TypefaceTextView.class);
    viewIvDeletePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_verify, "field 'ivDeleteVerify' and method 'OnClick'");
    target.ivDeleteVerify = Utils.castView(view, R.id.iv_delete_verify, "field 'ivDeleteVerify'", TypefaceTextView.class);
    viewIvDeleteVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'ivDeletePwd' and method 'OnClick'");
    target.ivDeletePwd = Utils.castView(view, R.id.iv_delete_pwd, "field 'ivDeletePwd'", TypefaceTextView.class);
    viewIvDeletePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ico_show_pwd, "field 'icoShowPwd' and method 'OnClick'");
    target.icoShowPwd = Utils.castView(view, R.id.ico_show_pwd, "field 'icoShowPwd'", TypefaceTextView.class);
    viewIcoShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'OnClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'forgetPwdTv' and method 'OnClick'");
    target.forgetPwdTv = Utils.castView(view, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    viewForgetPwdTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regisger_tv, "field 'regisgerTv' and method 'OnClick'");
    target.regisgerTv = Utils.castView(view, R.id.regisger_tv, "field 'regisgerTv'", TextView.class);
    viewRegisgerTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tabLoginType = Utils.findRequiredViewAsType(source, R.id.tabLoginType, "field 'tabLoginType'", TabLayout.class);
    target.rlSMSTypeLogin = Utils.findRequiredViewAsType(source, R.id.rlSMSTypeLogin, "field 'rlSMSTypeLogin'", RelativeLayout.class);
    target.rlPassTypeLogin = Utils.findRequiredViewAsType(source, R.id.rlPassTypeLogin, "field 'rlPassTypeLogin'", RelativeLayout.class);
    target.nameRelay = Utils.findRequiredViewAsType(source, R.id.name_relay, "field 'nameRelay'", RelativeLayout.class);
    target.pwdRelay = Utils.findRequiredViewAsType(source, R.id.pwd_relay, "field 'pwdRelay'", RelativeLayout.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Back is also sent to OnClick, so OnClick receives taps from eleven different views, each
    // passed in as its argument.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    // tv_user_agreement gets a listener but no field on the target, so its only reference here is
    // viewTvUserAgreement.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'OnClick'");
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The qqchat and wxchat buttons call onViewClicked instead of OnClick, and like the agreement
    // text they have no target field.
    view = Utils.findRequiredView(source, R.id.qqchat_login_btn, "method 'onViewClicked'");
    viewQqchatLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxchat_login_btn, "method 'onViewClicked'");
    viewWxchatLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the target's view references and listeners; after it returns, taps on these views no
   * longer reach the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws here, before it touches the private view
    // fields that the first call nulled, which would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, so code in the target that uses one of them
    // after unbind sees null.
    target.rootLay = null;
    target.rbCheckType = null;
    target.iconLogo = null;
    target.etPhone = null;
    target.etAccount = null;
    target.etSmsCode = null;
    target.getVerify = null;
    target.ivDeleteName = null;
    target.ivDeletePhone = null;
    target.ivDeleteVerify = null;
    target.ivDeletePwd = null;
    target.icoShowPwd = null;
    target.loginBtn = null;
    target.forgetPwdTv = null;
    target.regisgerTv = null;
    target.tabLoginType = null;
    target.rlSMSTypeLogin = null;
    target.rlPassTypeLogin = null;
    target.nameRelay = null;
    target.pwdRelay = null;
    target.pwdEt = null;
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.rightImg = null;

    // Passing null to setOnClickListener removes the debouncing listener, which captures the
    // target, so these views stop referencing the activity.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewIvDeleteName.setOnClickListener(null);
    viewIvDeleteName = null;
    viewIvDeletePhone.setOnClickListener(null);
    viewIvDeletePhone = null;
    viewRegisgerTv.setOnClickListener(null);
    viewRegisgerTv = null;
    viewForgetPwdTv.setOnClickListener(null);
    viewForgetPwdTv = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewIvDeleteVerify.setOnClickListener(null);
    viewIvDeleteVerify = null;
    viewIvDeletePwd.setOnClickListener(null);
    viewIvDeletePwd = null;
    viewIcoShowPwd.setOnClickListener(null);
    viewIcoShowPwd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQqchatLoginBtn.setOnClickListener(null);
    viewQqchatLoginBtn = null;
    viewWxchatLoginBtn.setOnClickListener(null);
    viewWxchatLoginBtn = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
  }
}

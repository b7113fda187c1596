/*
 * Connects views in the activity's layout to matching fields on a PhoneCheckedActivity and sends
 * taps on twelve of those views to that activity's single OnClick method. The constructor looks up
 * each view by resource id and checks its type before storing it on the activity. For each
 * clickable view it also keeps a private reference here and attaches a debouncing listener. unbind
 * reverses this: it nulls every field it filled on the activity, detaches every listener and
 * forgets the target, and a second unbind fails. Binding needs the layout to exist already, and
 * unbind is meant to run once, when the views are being discarded.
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

/**
 * Implements ButterKnife's Unbinder, so the caller keeps this object after binding and calls
 * unbind on it later to release the views.
 */
public class PhoneCheckedActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PhoneCheckedActivity target;

  /**
   * Kept only so unbind can remove the click listener from this exact view. Each clicked field
   * below does the same for its own view.
   */
  private View clickedRegisterBtn;

  private View clickedLoginTv;

  private View clickedBack;

  private View clickedGetVerify;

  private View clickedRlIsDoctor;

  private View clickedIvDeleteId;

  private View clickedIvDeleteSmsCode;

  private View clickedIvDeletePwd;

  private View clickedIvDeleteSurePwd;

  private View clickedIvHidePwd;

  private View clickedIvHIdeSurePwd;

  private View clickedTvTerms;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups below throw.
   */
  public PhoneCheckedActivity_ViewBinding(PhoneCheckedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view whose class does not match, throws
   * IllegalStateException with the quoted description, so the layout must contain all thirty-one
   * ids with compatible view classes.
   */
  public PhoneCheckedActivity_ViewBinding(final PhoneCheckedActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw View between the lookup and the typed cast,
    // so the same instance can be stored in a clicked field and given a listener.
    View view;
    // For clickable views the lookup and the cast are split so an untyped reference survives for
    // the listener. Views without a listener use the combined findRequiredViewAsType instead.
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'OnClick'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    clickedRegisterBtn = view;
    // Every listener forwards to the same OnClick method, which must tell the views apart by their
    // id. The debouncing base class drops clicks that arrive before its posted re-enable runs, so
    // a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginTv' and method 'OnClick'");
    target.loginTv = Utils.castView(view, R.id.tv_login, "field 'loginTv'", TextView.class);
    clickedLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    clickedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views get no listener, so only the typed lookup is needed and nothing is kept here for
    // unbind.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // Checked against the app's TypefaceTextView, so a plain TextView under this id would fail the
    // type check and stop the binding.
    target.iconPhoneView = Utils.findRequiredViewAsType(source, R.id.icon_phone_view, "field 'iconPhoneView'", TypefaceTextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneRelay = Utils.findRequiredViewAsType(source, R.id.phone_relay, "field 'phoneRelay'", RelativeLayout.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerify, "field 'getVerify' and method 'OnClick'");
    target.getVerify = Utils.castView(view, R.id.getVerify, "field 'getVerify'", Button.class);
    clickedGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each input area is bound as its own RelativeLayout container, separately from the EditText
    // inside it.
    target.checkCodeRelay = Utils.findRequiredViewAsType(source, R.id.check_code_relay, "field 'checkCodeRelay'", RelativeLayout.class);
    target.iconPwdView = Utils.findRequiredViewAsType(source, R.id.icon_pwd_view, "field 'iconPwdView'", TypefaceTextView.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.pwdRelay = Utils.findRequiredViewAsType(source, R.id.pwd_relay, "field 'pwdRelay'", RelativeLayout.class);
    target.iconSurePwdView = Utils.findRequiredViewAsType(source, R.id.icon_sure_pwd_view, "field 'iconSurePwdView'", TypefaceTextView.class);
    target.surePwdEt = Utils.findRequiredViewAsType(source, R.id.sure_pwd_et, "field 'surePwdEt'", EditText.class);
    target.surePwdRelay = Utils.findRequiredViewAsType(source, R.id.sure_pwd_relay, "field 'surePwdRelay'", RelativeLayout.class);
    // rlIsDoctor is a layout container yet still gets a click listener, so a tap anywhere on that
    // row reaches OnClick with the container as the view.
    view = Utils.findRequiredView(source, R.id.rlIsDoctor, "field 'rlIsDoctor' and method 'OnClick'");
    target.rlIsDoctor = Utils.castView(view, R.id.rlIsDoctor, "field 'rlIsDoctor'", RelativeLayout.class);
    clickedRlIsDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.tvImDr = Utils.findRequiredViewAsType(source, R.id.tvImDr, "field 'tvImDr'", TextView.class);
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.root_lay, "field 'rootLay'", RelativeLayout.class);
    // The four delete views are matched by numbered ids iv_delete_1 to iv_delete_4 but stored
    // under descriptive field names. The activity must declare fields with exactly these names and
    // types.
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'ivDeleteId' and method 'OnClick'");
    target.ivDeleteId = Utils.castView(view, R.id.iv_delete_1, "field 'ivDeleteId'", TypefaceTextView.class);
    clickedIvDeleteId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'ivDeleteSmsCode' and method 'OnClick'");
    target.ivDeleteSmsCode = Utils.castView(view, R.id.iv_delete_2, "field 'ivDeleteSmsCode'", TypefaceTextView.class);
    clickedIvDeleteSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'ivDeletePwd' and method 'OnClick'");
    target.ivDeletePwd = Utils.castView(view, R.id.iv_delete_3, "field 'ivDeletePwd'", TypefaceTextView.class);
    clickedIvDeletePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_4, "field 'ivDeleteSurePwd' and method 'OnClick'");
    target.ivDeleteSurePwd = Utils.castView(view, R.id.iv_delete_4, "field 'ivDeleteSurePwd'", TypefaceTextView.class);
    clickedIvDeleteSurePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two hide toggles use ids iv_hide_1 and iv_hide_2 and, like the delete views, are cast to
    // TypefaceTextView rather than ImageView.
    view = Utils.findRequiredView(source, R.id.iv_hide_1, "field 'ivHidePwd' and method 'OnClick'");
    target.ivHidePwd = Utils.castView(view, R.id.iv_hide_1, "field 'ivHidePwd'", TypefaceTextView.class);
    clickedIvHidePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_2, "field 'ivHIdeSurePwd' and method 'OnClick'");
    target.ivHIdeSurePwd = Utils.castView(view, R.id.iv_hide_2, "field 'ivHIdeSurePwd'", TypefaceTextView.class);
    clickedIvHIdeSurePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tvTerms is the last view given a listener, which makes twelve clicked fields in all.
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'OnClick'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    clickedTvTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tvTermsTitle is bound without a listener, so taps on the title are not routed to OnClick
    // even though taps on tvTerms are.
    target.tvTermsTitle = Utils.findRequiredViewAsType(source, R.id.tv_terms_title, "field 'tvTermsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared. The clears below still reach
    // the activity, while any later unbind sees null and throws.
    PhoneCheckedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references stops it from holding views after unbind. From here on
    // these fields read null, so the activity must not use them.
    target.registerBtn = null;
    target.loginTv = null;
    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.toolbar = null;
    target.tv01 = null;
    target.iconPhoneView = null;
    target.phoneEt = null;
    target.phoneRelay = null;
    target.smsCodeEt = null;
    target.getVerify = null;
    target.checkCodeRelay = null;
    target.iconPwdView = null;
    target.pwdEt = null;
    target.pwdRelay = null;
    target.iconSurePwdView = null;
    target.surePwdEt = null;
    target.surePwdRelay = null;
    target.rlIsDoctor = null;
    target.ivCheck = null;
    target.tvImDr = null;
    target.rootLay = null;
    target.ivDeleteId = null;
    target.ivDeleteSmsCode = null;
    target.ivDeletePwd = null;
    target.ivDeleteSurePwd = null;
    target.ivHidePwd = null;
    target.ivHIdeSurePwd = null;
    target.tvTerms = null;
    target.tvTermsTitle = null;

    // Removing each listener breaks the link from the view through the anonymous listener back to
    // the activity. The clicked fields are all non-null here because the constructor sets every
    // one before it returns.
    clickedRegisterBtn.setOnClickListener(null);
    clickedRegisterBtn = null;
    clickedLoginTv.setOnClickListener(null);
    clickedLoginTv = null;
    clickedBack.setOnClickListener(null);
    clickedBack = null;
    clickedGetVerify.setOnClickListener(null);
    clickedGetVerify = null;
    clickedRlIsDoctor.setOnClickListener(null);
    clickedRlIsDoctor = null;
    clickedIvDeleteId.setOnClickListener(null);
    clickedIvDeleteId = null;
    clickedIvDeleteSmsCode.setOnClickListener(null);
    clickedIvDeleteSmsCode = null;
    clickedIvDeletePwd.setOnClickListener(null);
    clickedIvDeletePwd = null;
    clickedIvDeleteSurePwd.setOnClickListener(null);
    clickedIvDeleteSurePwd = null;
    clickedIvHidePwd.setOnClickListener(null);
    clickedIvHidePwd = null;
    clickedIvHIdeSurePwd.setOnClickListener(null);
    clickedIvHIdeSurePwd = null;
    clickedTvTerms.setOnClickListener(null);
    clickedTvTerms = null;
  }
}

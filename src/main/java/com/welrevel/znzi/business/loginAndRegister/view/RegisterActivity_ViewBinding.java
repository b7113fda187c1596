/*
 * Connects RegisterActivity's view fields to its layout and routes taps back to it. The
 * constructor finds each id under a source view and casts it into the matching target field. For
 * the 12 clickable views it also keeps a private reference and attaches a debouncing listener that
 * forwards the tapped view to target.OnClick, the single handler for all of them. unbind then
 * nulls the 25 target fields and detaches every listener through the private references.
 * Construction needs the inflated layout, and unbind may run only once.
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
 * Binds RegisterActivity's layout views to its fields and click handlers (ButterKnife style).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it to mark the binding as released.
   */
  private RegisterActivity target;

  /**
   * Private references to the clickable views, kept so unbind can remove their listeners
   * regardless of the target's fields.
   */
  private View viewGetVerify;

  private View viewRegisterBtn;

  private View viewTvLogin;

  private View viewBack;

  private View viewIvDelete1;

  private View viewIvDelete2;

  private View viewIvDelete3;

  private View viewIvDelete4;

  private View viewIvHide1;

  private View viewIvHide2;

  private View viewTvTerms;

  private View viewRlIsDoctor;

  /**
   * Looks up views under the window's decor view, so setContentView must already have run, or the
   * required lookups throw.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is required: a missing view, or one of the wrong class, throws
   * IllegalStateException whose message quotes the field text, so layout changes must keep all of
   * them.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    // Each clickable view is found once as a plain View and then cast, so the field and the
    // listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'OnClick'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    viewTvTerms = view;
    // The debouncing listener ignores a tap while an earlier tap's re-enable is still queued on
    // the main thread, and that flag is shared by every such listener, so near-simultaneous taps
    // on two views here produce only one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'OnClick'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field is loginTv, but the id is tv_login and the private reference is viewTvLogin;
    // unbind clears each one under its own name.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginTv' and method 'OnClick'");
    target.loginTv = Utils.castView(view, R.id.tv_login, "field 'loginTv'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
    target.phoneRelay = Utils.findRequiredViewAsType(source, R.id.phone_relay, "field 'phoneRelay'", RelativeLayout.class);
    // getVerify, like the other clickable views here, forwards to OnClick, which therefore
    // receives taps from twelve views and gets the tapped one as its argument.
    view = Utils.findRequiredView(source, R.id.getVerify, "field 'getVerify' and method 'OnClick'");
    target.getVerify = Utils.castView(view, R.id.getVerify, "field 'getVerify'", Button.class);
    viewGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.checkCodeRelay = Utils.findRequiredViewAsType(source, R.id.check_code_relay, "field 'checkCodeRelay'", RelativeLayout.class);
    target.pwdRelay = Utils.findRequiredViewAsType(source, R.id.pwd_relay, "field 'pwdRelay'", RelativeLayout.class);
    target.surePwdEt = Utils.findRequiredViewAsType(source, R.id.sure_pwd_et, "field 'surePwdEt'", EditText.class);
    target.surePwdRelay = Utils.findRequiredViewAsType(source, R.id.sure_pwd_relay, "field 'surePwdRelay'", RelativeLayout.class);
    // The four delete views and the two hide views are cast to TypefaceTextView, so the layout
    // must declare that class or a subclass at these ids for the cast to pass.
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'ivDelete1' and method 'OnClick'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete_1, "field 'ivDelete1'", TypefaceTextView.class);
    viewIvDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'ivDelete2' and method 'OnClick'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete_2, "field 'ivDelete2'", TypefaceTextView.class);
    viewIvDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'ivDelete3' and method 'OnClick'");
    target.ivDelete3 = Utils.castView(view, R.id.iv_delete_3, "field 'ivDelete3'", TypefaceTextView.class);
    viewIvDelete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_4, "field 'ivDelete4' and method 'OnClick'");
    target.ivDelete4 = Utils.castView(view, R.id.iv_delete_4, "field 'ivDelete4'", TypefaceTextView.class);
    viewIvDelete4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_1, "field 'ivHide1' and method 'OnClick'");
    target.ivHide1 = Utils.castView(view, R.id.iv_hide_1, "field 'ivHide1'", TypefaceTextView.class);
    viewIvHide1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_2, "field 'ivHide2' and method 'OnClick'");
    target.ivHide2 = Utils.castView(view, R.id.iv_hide_2, "field 'ivHide2'", TypefaceTextView.class);
    viewIvHide2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rlIsDoctor is a clickable RelativeLayout rather than a button, so taps on the layout itself
    // reach OnClick, while ivCheck and tvImDr below are bound only as fields.
    view = Utils.findRequiredView(source, R.id.rlIsDoctor, "field 'rlIsDoctor' and method 'OnClick'");
    target.rlIsDoctor = Utils.castView(view, R.id.rlIsDoctor, "field 'rlIsDoctor'", RelativeLayout.class);
    viewRlIsDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.tvImDr = Utils.findRequiredViewAsType(source, R.id.tvImDr, "field 'tvImDr'", TextView.class);
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.root_lay, "field 'rootLay'", RelativeLayout.class);
  }

  /**
   * Drops the target's view references and detaches all click listeners, so the views no longer
   * call into the activity.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Checked before anything is cleared, so a repeat call throws IllegalStateException instead of
    // failing on the private views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 fields assigned in the constructor are nulled, so any later use of them in the target
    // sees null.
    target.phoneEt = null;
    target.smsCodeEt = null;
    target.pwdEt = null;
    target.tvTerms = null;
    target.registerBtn = null;
    target.loginTv = null;
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.phoneRelay = null;
    target.getVerify = null;
    target.checkCodeRelay = null;
    target.pwdRelay = null;
    target.surePwdEt = null;
    target.surePwdRelay = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.ivDelete3 = null;
    target.ivDelete4 = null;
    target.ivHide1 = null;
    target.ivHide2 = null;
    target.rlIsDoctor = null;
    target.ivCheck = null;
    target.tvImDr = null;
    target.rootLay = null;

    // Removing each listener breaks the link from the view to the listener, which captures the
    // target.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvDelete1.setOnClickListener(null);
    viewIvDelete1 = null;
    viewIvDelete2.setOnClickListener(null);
    viewIvDelete2 = null;
    viewIvDelete3.setOnClickListener(null);
    viewIvDelete3 = null;
    viewIvDelete4.setOnClickListener(null);
    viewIvDelete4 = null;
    viewIvHide1.setOnClickListener(null);
    viewIvHide1 = null;
    viewIvHide2.setOnClickListener(null);
    viewIvHide2 = null;
    viewTvTerms.setOnClickListener(null);
    viewTvTerms = null;
    viewRlIsDoctor.setOnClickListener(null);
    viewRlIsDoctor = null;
  }
}

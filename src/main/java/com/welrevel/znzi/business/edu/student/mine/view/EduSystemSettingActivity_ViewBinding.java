/*
 * Binds views from the settings screen layout into fields of EduSystemSettingActivity, using
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id, casts it to
 * the field's type, and assigns it to the activity. For nine of those views (back, time zone,
 * language, login account, phone, change password, bind, check update and exit login) it also
 * installs a debounced click listener that forwards to the activity's single onClick. unbind later
 * clears every field and detaches those listeners, and may run only once per binding.
 */
package com.welrevel.znzi.business.edu.student.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

public class EduSystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null here marks the binding as
   * already cleared.
   */
  private EduSystemSettingActivity target;

  /**
   * This field and the eight like it keep the views that received click listeners, so unbind can
   * still detach them after the activity's own fields have been set to null.
   */
  private View view7f0a0a47;

  private View view7f0a0a2e;

  private View view7f0a00d8;

  private View view7f0a0a31;

  private View view7f0a0a4c;

  private View view7f0a0a22;

  private View view7f0a0a1b;

  private View view7f0a0a24;

  private View view7f0a01c2;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the required lookups below cannot find their ids and will fail.
   */
  public EduSystemSettingActivity_ViewBinding(EduSystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if an id is absent from source or has the wrong type.
   * Fields assigned before the failure stay set on target, and no Unbinder is returned to clear
   * them.
   */
  public EduSystemSettingActivity_ViewBinding(final EduSystemSettingActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each view that gets both a field and a click listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text only names the field in
    // the error message when the view is missing.
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.timeZoneLinlay01 = Utils.findRequiredViewAsType(source, R.id.time_zone_linlay01, "field 'timeZoneLinlay01'", LinearLayout.class);
    target.timeZoneArrow = Utils.findRequiredViewAsType(source, R.id.time_zone_arrow, "field 'timeZoneArrow'", TypefaceTextView.class);
    // Unlike the plain fields, the view is looked up and cast in two steps so the uncast View can
    // be kept for the listener. The description names both the field and the onClick method, so a
    // failure points at both bindings.
    view = Utils.findRequiredView(source, R.id.rl_time_zone_setting_rely, "field 'rlTimeZoneSettingRely' and method 'onClick'");
    target.rlTimeZoneSettingRely = Utils.castView(view, R.id.rl_time_zone_setting_rely, "field 'rlTimeZoneSettingRely'", RelativeLayout.class);
    view7f0a0a47 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap runs onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same onClick with the clicked view, so the activity must
        // tell the rows apart by the view it receives.
        target.onClick(v);
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_language_setting_rely, "field 'rlLanguageSettingRely' and method 'onClick'");
    target.rlLanguageSettingRely = Utils.castView(view, R.id.rl_language_setting_rely, "field 'rlLanguageSettingRely'", RelativeLayout.class);
    view7f0a0a2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar back icon goes through the same shared onClick as the settings rows, not through
    // a separate navigation handler.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    // Only bound here; nothing in this class attaches the toolbar to the activity as its action
    // bar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLoginAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tvLoginAccount'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvSystemVersion = Utils.findRequiredViewAsType(source, R.id.tv_system_version, "field 'tvSystemVersion'", TextView.class);
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    target.ivUpdatePoint = Utils.findRequiredViewAsType(source, R.id.iv_update_point, "field 'ivUpdatePoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_account_rely, "field 'rlLoginAccountRely' and method 'onClick'");
    target.rlLoginAccountRely = Utils.castView(view, R.id.rl_login_account_rely, "field 'rlLoginAccountRely'", RelativeLayout.class);
    view7f0a0a31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_phone_rely, "field 'rlUserPhoneRely' and method 'onClick'");
    target.rlUserPhoneRely = Utils.castView(view, R.id.rl_user_phone_rely, "field 'rlUserPhoneRely'", RelativeLayout.class);
    view7f0a0a4c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd_rely, "field 'rlChangePwdRely' and method 'onClick'");
    target.rlChangePwdRely = Utils.castView(view, R.id.rl_change_pwd_rely, "field 'rlChangePwdRely'", RelativeLayout.class);
    view7f0a0a22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_setting_rely, "field 'rlBindSettingRely' and method 'onClick'");
    target.rlBindSettingRely = Utils.castView(view, R.id.rl_bind_setting_rely, "field 'rlBindSettingRely'", RelativeLayout.class);
    view7f0a0a1b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update_rely, "field 'rlCheckUpdateRely' and method 'onClick'");
    target.rlCheckUpdateRely = Utils.castView(view, R.id.rl_check_update_rely, "field 'rlCheckUpdateRely'", RelativeLayout.class);
    view7f0a0a24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The exit login button is the last click-bound view. It uses the same debounce, so repeated
    // taps while the first is being handled are ignored.
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onClick'");
    target.btnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
    view7f0a01c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any work. Any later call
    // sees null and throws, so unbind runs at most once.
    EduSystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after they are released.
    // After unbind, code in the activity that reads these fields gets null.
    target.centerImg = null;
    target.ivRotaScreen = null;
    target.switchLandLine = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.ivAddFollow = null;
    target.ivPointMenu = null;
    target.ivDailyDate = null;
    target.ivComplaint = null;
    target.ivShare = null;
    target.ivMoreMenu = null;
    target.llOrderToolRely = null;
    target.btnReminder = null;
    target.ivSearch = null;
    target.timeZoneLinlay01 = null;
    target.timeZoneArrow = null;
    target.rlTimeZoneSettingRely = null;
    target.tvLanguage = null;
    target.rlLanguageSettingRely = null;
    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.tvLoginAccount = null;
    target.tvUserPhone = null;
    target.tvSystemVersion = null;
    target.tvTimeZone = null;
    target.ivUpdatePoint = null;
    target.rlLoginAccountRely = null;
    target.rlUserPhoneRely = null;
    target.rlChangePwdRely = null;
    target.rlBindSettingRely = null;
    target.rlCheckUpdateRely = null;
    target.btnExitLogin = null;

    // Each anonymous listener captured the final target parameter. Removing the listeners keeps
    // these views from holding the activity reachable through them. The private view fields are
    // then dropped so this binding holds no views either.
    view7f0a0a47.setOnClickListener(null);
    view7f0a0a47 = null;
    view7f0a0a2e.setOnClickListener(null);
    view7f0a0a2e = null;
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a0a31.setOnClickListener(null);
    view7f0a0a31 = null;
    view7f0a0a4c.setOnClickListener(null);
    view7f0a0a4c = null;
    view7f0a0a22.setOnClickListener(null);
    view7f0a0a22 = null;
    view7f0a0a1b.setOnClickListener(null);
    view7f0a0a1b = null;
    view7f0a0a24.setOnClickListener(null);
    view7f0a0a24 = null;
    view7f0a01c2.setOnClickListener(null);
    view7f0a01c2 = null;
  }
}

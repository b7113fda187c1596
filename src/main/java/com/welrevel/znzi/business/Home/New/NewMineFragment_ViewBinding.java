/*
 * Binds NewMineFragment's view fields to views inside a source view and routes clicks on a fixed
 * list of ids to target.onClick. The constructor looks up each field with Butterknife's required
 * lookup, which throws if the view is missing or of another type. It then gives each clickable
 * view a debouncing listener. unbind clears the target, nulls every bound field and removes the
 * listeners; a second call throws IllegalStateException.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welrevel.znzi.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.youth.banner.Banner;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private NewMineFragment target;

  /**
   * Kept so that unbind can detach exactly the listeners the constructor set.
   */
  private View[] clickViews;

  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    target.rl_change_baseurl = Utils.findRequiredViewAsType(source, R.id.rl_change_baseurl, "field 'rl_change_baseurl'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.tvAboutAppName = Utils.findRequiredViewAsType(source, R.id.tvAboutAppName, "field 'tvAboutAppName'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    target.ivAvatar2030 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2030, "field 'ivAvatar2030'", ImageView.class);
    target.rlHealthPlanRely = Utils.findRequiredViewAsType(source, R.id.rl_health_plan_rely, "field 'rlHealthPlanRely'", RelativeLayout.class);
    target.rlMyFollowRely = Utils.findRequiredViewAsType(source, R.id.rl_my_follow_rely, "field 'rlMyFollowRely'", RelativeLayout.class);
    target.rlMyDoctorRely = Utils.findRequiredViewAsType(source, R.id.rl_my_doctor_rely, "field 'rlMyDoctorRely'", RelativeLayout.class);
    target.rlMyQuestionRely = Utils.findRequiredViewAsType(source, R.id.rl_my_question_rely, "field 'rlMyQuestionRely'", RelativeLayout.class);
    target.rlMyReportRely = Utils.findRequiredViewAsType(source, R.id.rl_my_report_rely, "field 'rlMyReportRely'", RelativeLayout.class);
    target.rlAiRely = Utils.findRequiredViewAsType(source, R.id.rl_ai_rely, "field 'rlAiRely'", RelativeLayout.class);
    target.rlHistoryRely = Utils.findRequiredViewAsType(source, R.id.rl_history_rely, "field 'rlHistoryRely'", RelativeLayout.class);
    target.rlMyLikeRely = Utils.findRequiredViewAsType(source, R.id.rl_my_like_rely, "field 'rlMyLikeRely'", RelativeLayout.class);
    target.rlMyShareRely = Utils.findRequiredViewAsType(source, R.id.rl_my_share_rely, "field 'rlMyShareRely'", RelativeLayout.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tvExpireDate, "field 'tvExpireDate'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tvServiceContent, "field 'tvServiceContent'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.rlDeviceRely = Utils.findRequiredViewAsType(source, R.id.rl_device_rely, "field 'rlDeviceRely'", RelativeLayout.class);
    target.rlServiceValidityPeriod = Utils.findRequiredViewAsType(source, R.id.rl_service_validity_period, "field 'rlServiceValidityPeriod'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The click list and the field list differ. rlBaseInfo, rl_help_rely,
    // rl_my_health_records_rely and rl_about_app_rely get listeners but no field. toolbar, back,
    // banner and several text and image views are bound without listeners.
    int[] ids = {R.id.rlBaseInfo, R.id.rl_health_plan_rely, R.id.rl_ai_rely, R.id.rl_my_report_rely, R.id.rl_help_rely, R.id.rl_my_health_records_rely, R.id.rl_my_doctor_rely, R.id.rl_my_follow_rely, R.id.rl_about_app_rely, R.id.rl_device_rely, R.id.ivSetting, R.id.rl_service_validity_period, R.id.rl_change_baseurl, R.id.rl_history_rely, R.id.rl_my_like_rely, R.id.rl_my_question_rely, R.id.rl_my_share_rely};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each of the 17 ids must exist in source, or the lookup throws before the later ids are
      // wired. A view may be both a bound field and clickable, as ivSetting is.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // Every view shares target.onClick, which receives the tapped view as p0 and must branch on
      // its id; the debouncing listener filters rapid repeat taps.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    NewMineFragment target = this.target;
    // The target is null once bindings are cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the views of a layout that is being
    // destroyed.
    target.rl_change_baseurl = null;
    target.toolbar = null;
    target.back = null;
    target.ivSetting = null;
    target.centerText = null;
    target.tvAboutAppName = null;
    target.ivNotice = null;
    target.ivAvatar2030 = null;
    target.rlHealthPlanRely = null;
    target.rlMyFollowRely = null;
    target.rlMyDoctorRely = null;
    target.rlMyQuestionRely = null;
    target.rlMyReportRely = null;
    target.rlAiRely = null;
    target.rlHistoryRely = null;
    target.rlMyLikeRely = null;
    target.rlMyShareRely = null;
    target.tvExpireDate = null;
    target.tvBuy = null;
    target.tvServiceContent = null;
    target.tvDeviceName = null;
    target.rlDeviceRely = null;
    target.rlServiceValidityPeriod = null;
    target.banner = null;

    // Listeners are removed from the same views found in the constructor, and clickViews is then
    // dropped along with the target.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}

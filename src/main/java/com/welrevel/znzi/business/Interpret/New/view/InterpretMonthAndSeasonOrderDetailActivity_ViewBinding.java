/*
 * Connects the views of the month-and-season order detail layout to fields of its activity and
 * routes six clickable views to the activity's single onClick, under the ButterKnife Unbinder
 * contract. The two-argument constructor finds each view by id under a source view, in the order
 * the fields are declared on the screen: toolbar and actions, user details, per-topic report
 * sections, then the evaluation area. Clickable views are stored here as well so their listeners
 * can be detached. unbind may run once; it nulls the activity's fields first and then clears the
 * listeners through the stored references.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.ScrollEditTextView;

public class InterpretMonthAndSeasonOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the bindings are
   * already released.
   */
  private InterpretMonthAndSeasonOrderDetailActivity target;

  /**
   * These six fields duplicate the clickable views held by the activity so that unbind can still
   * reach them after it has nulled the activity's copies.
   */
  private View backView;

  private View ivComplaintView;

  private View ivShareView;

  private View btnTalkDoctorView;

  private View btnRewardView;

  private View btnEvaluationView;

  /**
   * Searches from the window's decor view, so the activity must have set its content view before
   * this runs, or the first required lookup throws.
   */
  public InterpretMonthAndSeasonOrderDetailActivity_ViewBinding(
      InterpretMonthAndSeasonOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the six anonymous listeners capture it. Every lookup is required: a
   * missing id or a view of the wrong class makes Utils throw with the quoted description, leaving
   * fields assigned up to that point set and their listeners attached.
   */
  public InterpretMonthAndSeasonOrderDetailActivity_ViewBinding(
      final InterpretMonthAndSeasonOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // All six listeners forward to the same target.onClick, so that method has to branch on the
    // clicked view. The debouncing base class drops a tap arriving while a previous click is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    // llOrderToolRely is bound as a plain field with no listener, unlike ivComplaint and ivShare
    // that follow; taps on it are not forwarded.
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.ll_order_tool_rely, "field 'llOrderToolRely'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_complaint, "field 'ivComplaint' and method 'onClick'");
    target.ivComplaint = Utils.castView(view, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
    ivComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWelcomeContent = Utils.findRequiredViewAsType(source, R.id.tv_welcome_content, "field 'tvWelcomeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_talk_doctor, "field 'btnTalkDoctor' and method 'onClick'");
    target.btnTalkDoctor = Utils.castView(view, R.id.btn_talk_doctor, "field 'btnTalkDoctor'", Button.class);
    btnTalkDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reward, "field 'btnReward' and method 'onClick'");
    target.btnReward = Utils.castView(view, R.id.btn_reward, "field 'btnReward'", Button.class);
    btnRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here down to tvTextNum only fields are assigned; btnEvaluation is the only view in the
    // rest of the layout that gets a listener.
    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    // ivUserIcon is cast to this app's CircleImageView, so the layout must declare that class or a
    // subclass at iv_user_icon, or castView throws.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvSexUnit = Utils.findRequiredViewAsType(source, R.id.tv_sex_unit, "field 'tvSexUnit'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tvUserWeight'", TextView.class);
    target.tvUserBmi = Utils.findRequiredViewAsType(source, R.id.tv_user_bmi, "field 'tvUserBmi'", TextView.class);
    target.tvBloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    target.tvBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_blood_sugar, "field 'tvBloodSugar'", TextView.class);
    target.tvUserContent01 = Utils.findRequiredViewAsType(source, R.id.tv_user_content_1, "field 'tvUserContent01'", TextView.class);
    target.tvUserContent02 = Utils.findRequiredViewAsType(source, R.id.tv_user_content_2, "field 'tvUserContent02'", TextView.class);
    // Only the RecyclerView itself is bound here; no adapter or layout manager is set, so the
    // activity has to supply them before any images appear.
    target.rvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rvImgList'", RecyclerView.class);
    // Ids here mix styles: tvHeartScore uses R.id.tv_heart_score while tvHeartAvg uses
    // R.id.tvHeartAvg, so a layout id renamed to match the other style must be changed on the
    // matching line too.
    target.tvHeartScore = Utils.findRequiredViewAsType(source, R.id.tv_heart_score, "field 'tvHeartScore'", TextView.class);
    target.tvHeartAvg = Utils.findRequiredViewAsType(source, R.id.tvHeartAvg, "field 'tvHeartAvg'", TextView.class);
    target.tvHeartYC = Utils.findRequiredViewAsType(source, R.id.tvHeartYC, "field 'tvHeartYC'", TextView.class);
    target.tvHeartBQ = Utils.findRequiredViewAsType(source, R.id.tvHeartBQ, "field 'tvHeartBQ'", TextView.class);
    target.tvHeartSysContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_sys_content, "field 'tvHeartSysContent'", TextView.class);
    target.tvHeartDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_doctor_content, "field 'tvHeartDoctorContent'", TextView.class);
    // The breath, snore, sleep and pressure groups repeat the heart pattern of value views plus
    // SysContent and DoctorContent text views; each is required on its own, so dropping any one
    // from the layout makes the whole constructor fail.
    target.tvBreathScore = Utils.findRequiredViewAsType(source, R.id.tv_breath_score, "field 'tvBreathScore'", TextView.class);
    target.tvBreathPL = Utils.findRequiredViewAsType(source, R.id.tvBreathPL, "field 'tvBreathPL'", TextView.class);
    target.tvBreathPLYC = Utils.findRequiredViewAsType(source, R.id.tvBreathPLYC, "field 'tvBreathPLYC'", TextView.class);
    target.tvBreathJLYC = Utils.findRequiredViewAsType(source, R.id.tvBreathJLYC, "field 'tvBreathJLYC'", TextView.class);
    target.tvBreatheAHi = Utils.findRequiredViewAsType(source, R.id.tvBreatheAHi, "field 'tvBreatheAHi'", TextView.class);
    target.tvBreathSysContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_sys_content, "field 'tvBreathSysContent'", TextView.class);
    target.tvBreathDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_doctor_content, "field 'tvBreathDoctorContent'", TextView.class);
    target.tvSnore = Utils.findRequiredViewAsType(source, R.id.tvSnore, "field 'tvSnore'", TextView.class);
    target.tvSnoreDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_snore_doctor_content, "field 'tvSnoreDoctorContent'", TextView.class);
    target.tvSleepScore = Utils.findRequiredViewAsType(source, R.id.tvSleepScore, "field 'tvSleepScore'", TextView.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
    target.tvSleepSysContent = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sys_content, "field 'tvSleepSysContent'", TextView.class);
    target.tvSleepDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_sleep_doctor_content, "field 'tvSleepDoctorContent'", TextView.class);
    target.tvPressureHeight = Utils.findRequiredViewAsType(source, R.id.tvPressureHeight, "field 'tvPressureHeight'", TextView.class);
    target.tvPressureSysContent = Utils.findRequiredViewAsType(source, R.id.tv_pressure_sys_content, "field 'tvPressureSysContent'", TextView.class);
    target.tvPressureDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_pressure_doctor_content, "field 'tvPressureDoctorContent'", TextView.class);
    target.tvDoctorAvgNumber = Utils.findRequiredViewAsType(source, R.id.tv_doctor_avg_number, "field 'tvDoctorAvgNumber'", TextView.class);
    target.tvDoctorGlobalContent01 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_global_content_01, "field 'tvDoctorGlobalContent01'", TextView.class);
    target.tvDoctorGlobalContent02 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_global_content_02, "field 'tvDoctorGlobalContent02'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvReportBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_report_bottom_time, "field 'tvReportBottomTime'", TextView.class);
    target.tvEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_status, "field 'tvEvaluateStatus'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tvStarContent = Utils.findRequiredViewAsType(source, R.id.tv_star_content, "field 'tvStarContent'", TextView.class);
    // etMyContent must be this app's ScrollEditTextView in the layout; tvTextNum is bound
    // separately and nothing here ties it to the length of that text.
    target.etMyContent = Utils.findRequiredViewAsType(source, R.id.etMyContent, "field 'etMyContent'", ScrollEditTextView.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    // Placed after the evaluation fields it sits beside in the layout; like the five earlier
    // clickable views, its taps go to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "field 'btnEvaluation' and method 'onClick'");
    target.btnEvaluation = Utils.castView(view, R.id.btn_evaluation, "field 'btnEvaluation'", Button.class);
    btnEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShowEva = Utils.findRequiredViewAsType(source, R.id.tv_show_eva, "field 'tvShowEva'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field before any other work makes a second
    // unbind call hit the null check and throw IllegalStateException.
    InterpretMonthAndSeasonOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity outlive its view tree without holding it; code
    // in the activity that touches these fields after unbind sees null.
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.llOrderToolRely = null;
    target.ivComplaint = null;
    target.ivShare = null;
    target.tvWelcomeContent = null;
    target.btnTalkDoctor = null;
    target.btnReward = null;
    target.tvReportTitle = null;
    target.tvReportDate = null;
    target.tvUserContent = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvSexUnit = null;
    target.tvUserAge = null;
    target.tvUserHeight = null;
    target.tvUserWeight = null;
    target.tvUserBmi = null;
    target.tvBloodPressure = null;
    target.tvBloodSugar = null;
    target.tvUserContent01 = null;
    target.tvUserContent02 = null;
    target.rvImgList = null;
    target.tvHeartScore = null;
    target.tvHeartAvg = null;
    target.tvHeartYC = null;
    target.tvHeartBQ = null;
    target.tvHeartSysContent = null;
    target.tvHeartDoctorContent = null;
    target.tvBreathScore = null;
    target.tvBreathPL = null;
    target.tvBreathPLYC = null;
    target.tvBreathJLYC = null;
    target.tvBreatheAHi = null;
    target.tvBreathSysContent = null;
    target.tvBreathDoctorContent = null;
    target.tvSnore = null;
    target.tvSnoreDoctorContent = null;
    target.tvSleepScore = null;
    target.tvSleepTime = null;
    target.tvSleepSysContent = null;
    target.tvSleepDoctorContent = null;
    target.tvPressureHeight = null;
    target.tvPressureSysContent = null;
    target.tvPressureDoctorContent = null;
    target.tvDoctorAvgNumber = null;
    target.tvDoctorGlobalContent01 = null;
    target.tvDoctorGlobalContent02 = null;
    target.tvDoctorName = null;
    target.tvReportBottomTime = null;
    target.tvEvaluateStatus = null;
    target.rbStar = null;
    target.tvStarContent = null;
    target.etMyContent = null;
    target.tvTextNum = null;
    target.btnEvaluation = null;
    target.tvShowEva = null;

    // Listeners are removed through the fields stored here because target's copies were nulled
    // above; clearing them drops each listener's captured reference to the activity, and nulling
    // the fields releases the views from this object.
    backView.setOnClickListener(null);
    backView = null;
    ivComplaintView.setOnClickListener(null);
    ivComplaintView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnTalkDoctorView.setOnClickListener(null);
    btnTalkDoctorView = null;
    btnRewardView.setOnClickListener(null);
    btnRewardView = null;
    btnEvaluationView.setOnClickListener(null);
    btnEvaluationView = null;
  }
}

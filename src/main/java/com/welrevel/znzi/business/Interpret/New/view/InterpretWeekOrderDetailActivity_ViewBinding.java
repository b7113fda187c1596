/*
 * Binds the layout of an InterpretWeekOrderDetailActivity. Each field view is looked up from one
 * root view and assigned into the activity. Six clickable views (back, complaint, share,
 * talk-doctor, reward and evaluation) get debounced listeners that all forward to the activity's
 * single onClick. Construction stops at the first missing or mistyped view, and any fields
 * assigned before that point stay set. unbind clears the activity's fields, uses the six view
 * references held by the binding to detach their listeners, and refuses a second call.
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

public class InterpretWeekOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards, and that null is what makes a
   * repeated unbind throw.
   */
  private InterpretWeekOrderDetailActivity target;

  /**
   * The first of six View fields, one for each view that has a click listener. They are held here,
   * not only in the activity, because unbind nulls the activity fields first and still needs these
   * views to remove the listeners.
   */
  private View view2131362008;

  private View view2131363329;

  private View view2131363392;

  private View view2131362270;

  private View view2131362254;

  private View view2131362241;

  /**
   * Looks views up from the window's decor view, so the activity must already have set its content
   * view; otherwise the first required lookup throws IllegalStateException.
   */
  public InterpretWeekOrderDetailActivity_ViewBinding(InterpretWeekOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets a caller choose the root that views are searched under. The lookups
   * run in this fixed order, and the error message of the first failure names the field it was
   * filling.
   */
  public InterpretWeekOrderDetailActivity_ViewBinding(InterpretWeekOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views that take a click listener are found as plain Views first, then cast. The one
    // reference is stored in the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.Img_toolbarBack, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.Img_toolbarBack, "field 'back'", ImageView.class);
    view2131362008 = view;
    // Every listener in this class forwards to the same target.onClick, and the View argument is
    // the only thing that distinguishes the six sources. The debouncing base class drops clicks on
    // any debounced view until a runnable it posts re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.ll_order_tool_rely, "field 'llOrderToolRely'", LinearLayout.class);
    // The complaint image follows the same pattern as the back image: cast into its field, keep
    // the reference for unbind, then forward clicks.
    view = Utils.findRequiredView(source, R.id.iv_complaint, "field 'ivComplaint' and method 'onClick'");
    target.ivComplaint = Utils.castView(view, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
    view2131363329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share image is wired the same way, and its reference is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131363392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The talk-doctor button is wired the same way. Because the listener is attached here, a click
    // reaches onClick whether or not the activity later hides the button.
    view = Utils.findRequiredView(source, R.id.btn_talk_doctor, "field 'btnTalkDoctor' and method 'onClick'");
    target.btnTalkDoctor = Utils.castView(view, R.id.btn_talk_doctor, "field 'btnTalkDoctor'", Button.class);
    view2131362270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reward button is the fifth clickable view, wired like the others.
    view = Utils.findRequiredView(source, R.id.btn_reward, "field 'btnReward' and method 'onClick'");
    target.btnReward = Utils.castView(view, R.id.btn_reward, "field 'btnReward'", Button.class);
    view2131362254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views without listeners are found and cast in a single call that throws if the
    // id is missing or the type does not match.
    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.rvDaysList = Utils.findRequiredViewAsType(source, R.id.rv_days_list, "field 'rvDaysList'", RecyclerView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    // The cast target is CircleImageView, so the layout must declare that class (or a subclass)
    // for this id, or the lookup throws.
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
    target.rvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rvImgList'", RecyclerView.class);
    // The score layouts and their paired text views are required like every other field, so the
    // layout must contain all of them even if some are never shown.
    target.healthScoreLay = Utils.findRequiredViewAsType(source, R.id.healthScoreLay, "field 'healthScoreLay'", LinearLayout.class);
    target.heartScoreLay = Utils.findRequiredViewAsType(source, R.id.heartScoreLay, "field 'heartScoreLay'", LinearLayout.class);
    target.tvHeartSysContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_sys_content, "field 'tvHeartSysContent'", TextView.class);
    target.tvHeartDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_doctor_content, "field 'tvHeartDoctorContent'", TextView.class);
    target.breathScoreLay = Utils.findRequiredViewAsType(source, R.id.breathScoreLay, "field 'breathScoreLay'", LinearLayout.class);
    target.tvBreathSysContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_sys_content, "field 'tvBreathSysContent'", TextView.class);
    target.tvBreathDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_doctor_content, "field 'tvBreathDoctorContent'", TextView.class);
    target.snoreScoreLay = Utils.findRequiredViewAsType(source, R.id.snoreScoreLay, "field 'snoreScoreLay'", LinearLayout.class);
    target.tvSnoreDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_snore_doctor_content, "field 'tvSnoreDoctorContent'", TextView.class);
    target.sleepScoreLay = Utils.findRequiredViewAsType(source, R.id.sleepScoreLay, "field 'sleepScoreLay'", LinearLayout.class);
    target.tvSleepSysContent = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sys_content, "field 'tvSleepSysContent'", TextView.class);
    target.tvSleepDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_sleep_doctor_content, "field 'tvSleepDoctorContent'", TextView.class);
    target.pressureScoreLay = Utils.findRequiredViewAsType(source, R.id.pressureScoreLay, "field 'pressureScoreLay'", LinearLayout.class);
    target.tvPressureSysContent = Utils.findRequiredViewAsType(source, R.id.tv_pressure_sys_content, "field 'tvPressureSysContent'", TextView.class);
    target.tvPressureDoctorContent = Utils.findRequiredViewAsType(source, R.id.tv_pressure_doctor_content, "field 'tvPressureDoctorContent'", TextView.class);
    target.tvDoctorGlobalContent01 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_global_content_01, "field 'tvDoctorGlobalContent01'", TextView.class);
    target.tvDoctorGlobalContent02 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_global_content_02, "field 'tvDoctorGlobalContent02'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvReportBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_report_bottom_time, "field 'tvReportBottomTime'", TextView.class);
    target.tvEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_status, "field 'tvEvaluateStatus'", TextView.class);
    // The rating bar, star text, edit view and text counter are bound as separate fields, and
    // nothing in this class links them; any syncing between them happens elsewhere.
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tvStarContent = Utils.findRequiredViewAsType(source, R.id.tv_star_content, "field 'tvStarContent'", TextView.class);
    // etMyContent is typed as ScrollEditTextView, so a plain EditText at this id would fail the
    // type check.
    target.etMyContent = Utils.findRequiredViewAsType(source, R.id.etMyContent, "field 'etMyContent'", ScrollEditTextView.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    // The evaluation button is the sixth and last clickable view. Its reference goes into
    // view2131362241 for unbind.
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "field 'btnEvaluation' and method 'onClick'");
    target.btnEvaluation = Utils.castView(view, R.id.btn_evaluation, "field 'btnEvaluation'", Button.class);
    view2131362241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. If it throws, every field above is already assigned, but the
    // constructor never returns a binding that could clear them.
    target.tvShowEva = Utils.findRequiredViewAsType(source, R.id.tv_show_eva, "field 'tvShowEva'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call fails at the check below and leaves the activity untouched.
    InterpretWeekOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the activity no longer holds views after
    // unbind. Accessing any of them afterwards gets null.
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.llOrderToolRely = null;
    target.ivComplaint = null;
    target.ivShare = null;
    target.btnTalkDoctor = null;
    target.btnReward = null;
    target.tvReportTitle = null;
    target.tvReportDate = null;
    target.rvDaysList = null;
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
    target.healthScoreLay = null;
    target.heartScoreLay = null;
    target.tvHeartSysContent = null;
    target.tvHeartDoctorContent = null;
    target.breathScoreLay = null;
    target.tvBreathSysContent = null;
    target.tvBreathDoctorContent = null;
    target.snoreScoreLay = null;
    target.tvSnoreDoctorContent = null;
    target.sleepScoreLay = null;
    target.tvSleepSysContent = null;
    target.tvSleepDoctorContent = null;
    target.pressureScoreLay = null;
    target.tvPressureSysContent = null;
    target.tvPressureDoctorContent = null;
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

    // Listeners are removed through the binding's own view references, because the activity fields
    // were just nulled. This releases the anonymous listeners that capture the activity.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131363329.setOnClickListener(null);
    view2131363329 = null;
    view2131363392.setOnClickListener(null);
    view2131363392 = null;
    view2131362270.setOnClickListener(null);
    view2131362270 = null;
    view2131362254.setOnClickListener(null);
    view2131362254 = null;
    // The evaluation button's listener is cleared last, matching the order in which the six
    // clickable views were wired.
    view2131362241.setOnClickListener(null);
    view2131362241 = null;
  }
}

/*
 * Connects InterpretDailyOrderDetailActivity to its inflated layout. The constructor looks up each
 * view by id and stores it in the activity's field, then attaches debounced click listeners to six
 * views that all call the activity's single onClick(View). unbind reverses both steps, clearing
 * every field and listener, and may be called only once. The source view must already hold the
 * inflated detail layout when the constructor runs, since every lookup is required.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.ScrollEditTextView;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the @BindView fields of InterpretDailyOrderDetailActivity and routes its @OnClick views to the annotated
 * method. findRequiredView throws if the layout lacks an id.
 */
public class InterpretDailyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks bindings that were already cleared, which unbind
   * uses to reject a second call.
   */
  private InterpretDailyOrderDetailActivity target;

  /**
   * view0 to view5 keep the six click targets so unbind can remove their listeners; in order they
   * are ivBack, btn_evaluation, btn_reward, ivComplaint, ivShare and btn_talk_doctor.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;

  /**
   * target is final because the anonymous listeners below capture it; they call the parameter, not
   * the field, so clearing this.target alone would not detach them, which is why unbind also
   * removes each listener.
   */
  public InterpretDailyOrderDetailActivity_ViewBinding(final InterpretDailyOrderDetailActivity target, View source) {
    this.target = target;
    // Reused as a temporary for each click target looked up after the field bindings.
    View view;
    // Each lookup passes the field's name, so a view of another class than the one given throws
    // with a message naming the field; the class argument must therefore match the layout's
    // element, e.g. ivUserIcon needs a CircleImageView.
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'back'", ImageView.class);
    target.centerText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivComplaint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
    target.llOrderToolRely = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    // Field names and ids follow separate spellings (tvSexUnit reads tv_sex_unit, tvUserBmi reads
    // tv_user_bmi), so renaming a layout id means editing the id here, not the field.
    target.ivUserIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserSex = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
    target.tvSexUnit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sex_unit, "field 'tvSexUnit'", TextView.class);
    target.tvUserAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUserAge, "field 'tvUserAge'", TextView.class);
    target.tvUserHeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUserHeight, "field 'tvUserHeight'", TextView.class);
    target.tvUserWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUserWeight, "field 'tvUserWeight'", TextView.class);
    target.tvUserBmi = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_user_bmi, "field 'tvUserBmi'", TextView.class);
    target.tvReportTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.tvReportDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.tvReportTimeRange = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_report_time_range, "field 'tvReportTimeRange'", TextView.class);
    target.tvTextNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    target.tvShowEva = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_show_eva, "field 'tvShowEva'", TextView.class);
    target.tvEvaluateStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_evaluate_status, "field 'tvEvaluateStatus'", TextView.class);
    target.tvStarContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_star_content, "field 'tvStarContent'", TextView.class);
    // tvUserContent01 to 03 map to ids ending _1, _2 and _3, without the leading zero.
    target.tvUserContent01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_user_content_1, "field 'tvUserContent01'", TextView.class);
    target.tvUserContent02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_user_content_2, "field 'tvUserContent02'", TextView.class);
    target.tvUserContent03 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_user_content_3, "field 'tvUserContent03'", TextView.class);
    // rbStar must be a RatingBar and etMyContent the custom ScrollEditTextView; a plain EditText
    // in the layout would fail the type check at bind time.
    target.rbStar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.etMyContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etMyContent, "field 'etMyContent'", ScrollEditTextView.class);
    // btnEvaluation, btnReward and btnTalkDoctor are also click targets below; the same view is
    // found twice, once as a field and once for its listener, so both refer to one object.
    target.btnEvaluation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_evaluation, "field 'btnEvaluation'", Button.class);
    target.btnReward = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'btnReward'", Button.class);
    target.btnTalkDoctor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_talk_doctor, "field 'btnTalkDoctor'", Button.class);
    // The two CardView containers are bound as fields only and get no click handling here.
    target.cvWelcomeRely = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cvWelcomeRely, "field 'cvWelcomeRely'", CardView.class);
    target.cvEvaRely = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cvEvaRely, "field 'cvEvaRely'", CardView.class);
    // tvHeatMax and tvHeatMin are bound from ids spelled the same way, so the layout must keep
    // those exact ids.
    target.tvHeartAvgNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeartAvgNum, "field 'tvHeartAvgNum'", TextView.class);
    target.tvHeartRateLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeartRateLevel, "field 'tvHeartRateLevel'", TextView.class);
    target.tvHeatMax = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeatMax, "field 'tvHeatMax'", TextView.class);
    target.tvHeatMin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeatMin, "field 'tvHeatMin'", TextView.class);
    target.tvHeartDoctorContent01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_heart_doctor_content_01, "field 'tvHeartDoctorContent01'", TextView.class);
    target.tvHeartDoctorContent02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_heart_doctor_content_02, "field 'tvHeartDoctorContent02'", TextView.class);
    // lcHeart and lcBreath must be LineChart views from the MPAndroidChart library; putting
    // another chart kind in the layout breaks binding.
    target.lcHeart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lc_heart, "field 'lcHeart'", LineChart.class);
    target.tveAHI = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tveAHI, "field 'tveAHI'", TextView.class);
    target.tvBreathAvgNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBreathAvgNum, "field 'tvBreathAvgNum'", TextView.class);
    target.tvBreathStatusLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBreathStatusLevel, "field 'tvBreathStatusLevel'", TextView.class);
    target.tvBreathMax = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBreathMax, "field 'tvBreathMax'", TextView.class);
    target.tvBreathMin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBreathMin, "field 'tvBreathMin'", TextView.class);
    target.tvNoBreathNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNoBreathNum, "field 'tvNoBreathNum'", TextView.class);
    target.lcBreath = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lc_breath, "field 'lcBreath'", LineChart.class);
    // Each measured section here (heart, breath, snore, sleep, body, pressure) has a pair of
    // doctor-content ids numbered _01 and _02, unlike the user content ids above.
    target.tvBreathDoctorContent01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_breath_doctor_content_01, "field 'tvBreathDoctorContent01'", TextView.class);
    target.tvBreathDoctorContent02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_breath_doctor_content_02, "field 'tvBreathDoctorContent02'", TextView.class);
    target.tvSnoreCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSnoreCount, "field 'tvSnoreCount'", TextView.class);
    target.tvSnoreLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSnoreLevel, "field 'tvSnoreLevel'", TextView.class);
    target.tvSnoreDoctorContent01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_snore_doctor_content_01, "field 'tvSnoreDoctorContent01'", TextView.class);
    target.tvSnoreDoctorContent02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_snore_doctor_content_02, "field 'tvSnoreDoctorContent02'", TextView.class);
    target.tvSleepTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    target.tvSleepDeepTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSleepDeepTime, "field 'tvSleepDeepTime'", TextView.class);
    target.tvSleepSlightTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSleepSlightTime, "field 'tvSleepSlightTime'", TextView.class);
    target.tvSleepLightTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSleepLightTime, "field 'tvSleepLightTime'", TextView.class);
    // homeSleepChat is the only view requested as a BarChart, so its layout element must be a
    // BarChart or a subclass, not a LineChart like the two charts above.
    target.homeSleepChat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_sleep_chat, "field 'homeSleepChat'", BarChart.class);
    target.sleepDeepLableTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sleepDeepLableTv, "field 'sleepDeepLableTv'", TextView.class);
    target.tvSleepDoctorContent01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sleep_doctor_content_01, "field 'tvSleepDoctorContent01'", TextView.class);
    target.tvSleepDoctorContent02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sleep_doctor_content_02, "field 'tvSleepDoctorContent02'", TextView.class);
    target.tvGoBedTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvGoBedTime, "field 'tvGoBedTime'", TextView.class);
    target.tvGoSleepTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvGoSleepTime, "field 'tvGoSleepTime'", TextView.class);
    target.tvOutSleepTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOutSleepTime, "field 'tvOutSleepTime'", TextView.class);
    target.tvOutBedCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOutBedCount, "field 'tvOutBedCount'", TextView.class);
    target.tvBodyDoctorContent01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_body_doctor_content_01, "field 'tvBodyDoctorContent01'", TextView.class);
    target.tvBodyDoctorContent02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_body_doctor_content_02, "field 'tvBodyDoctorContent02'", TextView.class);
    target.tvPressure = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPressure, "field 'tvPressure'", TextView.class);
    target.tvPressureDoctorContent01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pressure_doctor_content_01, "field 'tvPressureDoctorContent01'", TextView.class);
    target.tvPressureDoctorContent02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pressure_doctor_content_02, "field 'tvPressureDoctorContent02'", TextView.class);
    // These close the field bindings; click listeners are attached only after every field is set,
    // so a missing id stops binding before any listener exists.
    target.tvDoctorGlobalContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_doctor_global_content, "field 'tvDoctorGlobalContent'", TextView.class);
    target.tvDoctorName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvReportBottomTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_report_bottom_time, "field 'tvReportBottomTime'", TextView.class);
    // ivBack was already bound to back; this second lookup only serves the listener, and the
    // string names the method for the error message if the id is missing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view0 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread frame, so a second click on any of these six views in the same frame
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views route to one method, so onClick must tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_evaluation, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_reward, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivComplaint and ivShare are bound as fields at the top and also get listeners here; the
    // order of these blocks only fixes which viewN slot holds each view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivComplaint, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_talk_doctor is stored last as view5; unbind removes listeners in the same slot order.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_talk_doctor, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterpretDailyOrderDetailActivity target = this.target;
    // A second call finds target null and throws, since the fields and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views means a repeated unbind fails fast even if a
    // later step here throws.
    this.target = null;

    // Every field set by the constructor is reset here; a field added above without a matching
    // line here would keep its view alive after unbind.
    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.ivShare = null;
    target.ivComplaint = null;
    target.llOrderToolRely = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvSexUnit = null;
    target.tvUserAge = null;
    target.tvUserHeight = null;
    target.tvUserWeight = null;
    target.tvUserBmi = null;
    target.tvReportTitle = null;
    target.tvReportDate = null;
    target.tvReportTimeRange = null;
    target.tvTextNum = null;
    target.tvShowEva = null;
    target.tvEvaluateStatus = null;
    target.tvStarContent = null;
    target.tvUserContent01 = null;
    target.tvUserContent02 = null;
    target.tvUserContent03 = null;
    target.rbStar = null;
    target.etMyContent = null;
    target.btnEvaluation = null;
    target.btnReward = null;
    target.btnTalkDoctor = null;
    target.cvWelcomeRely = null;
    target.cvEvaRely = null;
    target.tvHeartAvgNum = null;
    target.tvHeartRateLevel = null;
    target.tvHeatMax = null;
    target.tvHeatMin = null;
    target.tvHeartDoctorContent01 = null;
    target.tvHeartDoctorContent02 = null;
    target.lcHeart = null;
    target.tveAHI = null;
    target.tvBreathAvgNum = null;
    target.tvBreathStatusLevel = null;
    target.tvBreathMax = null;
    target.tvBreathMin = null;
    target.tvNoBreathNum = null;
    target.lcBreath = null;
    target.tvBreathDoctorContent01 = null;
    target.tvBreathDoctorContent02 = null;
    target.tvSnoreCount = null;
    target.tvSnoreLevel = null;
    target.tvSnoreDoctorContent01 = null;
    target.tvSnoreDoctorContent02 = null;
    target.tvSleepTime = null;
    target.tvSleepDeepTime = null;
    target.tvSleepSlightTime = null;
    target.tvSleepLightTime = null;
    target.homeSleepChat = null;
    target.sleepDeepLableTv = null;
    target.tvSleepDoctorContent01 = null;
    target.tvSleepDoctorContent02 = null;
    target.tvGoBedTime = null;
    target.tvGoSleepTime = null;
    target.tvOutSleepTime = null;
    target.tvOutBedCount = null;
    target.tvBodyDoctorContent01 = null;
    target.tvBodyDoctorContent02 = null;
    target.tvPressure = null;
    target.tvPressureDoctorContent01 = null;
    target.tvPressureDoctorContent02 = null;
    target.tvDoctorGlobalContent = null;
    target.tvDoctorName = null;
    target.tvReportBottomTime = null;

    // Removing each listener drops the anonymous objects that hold the activity; the six views
    // stay in the hierarchy, so without this they could still call onClick on a torn-down
    // activity.
    view0.setOnClickListener(null);
    view0 = null;

    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;

    view3.setOnClickListener(null);
    view3 = null;

    view4.setOnClickListener(null);
    view4 = null;

    view5.setOnClickListener(null);
    view5 = null;
  }
}

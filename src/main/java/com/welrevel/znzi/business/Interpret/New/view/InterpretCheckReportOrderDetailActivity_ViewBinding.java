/*
 * Looks up each view the order-detail screen uses in the given root, casts it to its declared type
 * and stores it in the activity's fields. It also attaches click handlers to the back, reward and
 * evaluation buttons, all three forwarding to the activity's single onClick. Lookups fail fast: a
 * missing or wrongly typed view throws during construction, so the layout must contain each listed
 * id. The three clickable views are also kept in this object so unbind can detach their listeners.
 * unbind then clears every field the constructor set and may be called only once.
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

public class InterpretCheckReportOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private InterpretCheckReportOrderDetailActivity target;

  /**
   * The back button is kept so its listener can be removed in unbind; view7f0a01ce and
   * view7f0a01c1 do the same for the reward and evaluation buttons.
   */
  private View view7f0a00d8;

  private View view7f0a01ce;

  private View view7f0a01c1;

  /**
   * Uses the window's decor view as the search root, so binding must happen after setContentView
   * has installed the layout.
   */
  public InterpretCheckReportOrderDetailActivity_ViewBinding(
      InterpretCheckReportOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterpretCheckReportOrderDetailActivity_ViewBinding(
      final InterpretCheckReportOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup and the cast are split here, rather than done in one step, because the same View
    // is needed both for the field and for the listener stored below.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // dispatched, so a fast double tap reaches onClick once; the activity receives the clicked
    // view and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.btnTalkDoctor = Utils.findRequiredViewAsType(source, R.id.btn_talk_doctor, "field 'btnTalkDoctor'", Button.class);
    // Same pattern as back: the reward button is bound both as a field and as a click source
    // routed to the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_reward, "field 'btnReward' and method 'onClick'");
    target.btnReward = Utils.castView(view, R.id.btn_reward, "field 'btnReward'", Button.class);
    view7f0a01ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.tvReportTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_report_time_range, "field 'tvReportTimeRange'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
    target.tvSexUnit = Utils.findRequiredViewAsType(source, R.id.tv_sex_unit, "field 'tvSexUnit'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tvUserAge, "field 'tvUserAge'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tvUserHeight, "field 'tvUserHeight'", TextView.class);
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tvUserWeight, "field 'tvUserWeight'", TextView.class);
    target.tvUserBmi = Utils.findRequiredViewAsType(source, R.id.tv_user_bmi, "field 'tvUserBmi'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
    target.llQuestionRely = Utils.findRequiredViewAsType(source, R.id.ll_question_rely, "field 'llQuestionRely'", LinearLayout.class);
    target.llDoctorQuestionRely = Utils.findRequiredViewAsType(source, R.id.ll_doctor_question_rely, "field 'llDoctorQuestionRely'", LinearLayout.class);
    target.llDoctorSuggestRely = Utils.findRequiredViewAsType(source, R.id.ll_doctor_suggest_rely, "field 'llDoctorSuggestRely'", LinearLayout.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvReportBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_report_bottom_time, "field 'tvReportBottomTime'", TextView.class);
    target.tvEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_status, "field 'tvEvaluateStatus'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tvStarContent = Utils.findRequiredViewAsType(source, R.id.tv_star_content, "field 'tvStarContent'", TextView.class);
    target.etMyContent = Utils.findRequiredViewAsType(source, R.id.etMyContent, "field 'etMyContent'", ScrollEditTextView.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    // Evaluation button, the third and last click source; every other view bound here is a field
    // only, with no listener.
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "field 'btnEvaluation' and method 'onClick'");
    target.btnEvaluation = Utils.castView(view, R.id.btn_evaluation, "field 'btnEvaluation'", Button.class);
    view7f0a01c1 = view;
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
    // Copies target into a local before clearing it, so the lines below can still null the
    // activity's fields.
    InterpretCheckReportOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvReportTimeRange = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvSexUnit = null;
    target.tvUserAge = null;
    target.tvUserHeight = null;
    target.tvUserWeight = null;
    target.tvUserBmi = null;
    target.rlImage = null;
    target.llQuestionRely = null;
    target.llDoctorQuestionRely = null;
    target.llDoctorSuggestRely = null;
    target.tvDoctorName = null;
    target.tvReportBottomTime = null;
    target.tvEvaluateStatus = null;
    target.rbStar = null;
    target.tvStarContent = null;
    target.etMyContent = null;
    target.tvTextNum = null;
    target.btnEvaluation = null;
    target.tvShowEva = null;

    // Removing the listeners drops the anonymous classes' reference to the activity; all three
    // fields are non-null here because the constructor either assigned them or threw.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a01ce.setOnClickListener(null);
    view7f0a01ce = null;
    view7f0a01c1.setOnClickListener(null);
    view7f0a01c1 = null;
  }
}

/*
 * Connects the views of a monthly report layout to fields of NewMonthReportsFragment and sends
 * taps on three of those views to the fragment's onClick method. Everything is set up in one pass
 * in the constructor, which finds each id under the given source view and assigns the result
 * straight into the fragment's fields. It also keeps its own references to the three clickable
 * views. unbind undoes this: it nulls every field it filled, removes the three listeners through
 * its own references and clears its target. Call order is fixed: construct once, then unbind at
 * most once, because a second unbind throws.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.view.CalenderLayout.CalenderLayout;
import com.welrevel.znzi.view.ExpandFoldedButton;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the fragment's view
 * references with one unbind call. It holds two kinds of state. The target is used to fill and
 * clear fields. The three clickable views are kept separately because their listeners must be
 * removed after the fragment fields have been nulled.
 */
public class NewMonthReportsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind then sets it to null, and that null is
   * the only record that the bindings were cleared.
   */
  private NewMonthReportsFragment target;

  /**
   * The raw button view, stored as a plain View rather than read back from target.btnAskDoctor.
   * This lets unbind still reach it to detach the listener after the fragment field has been set
   * to null.
   */
  private View btnAskDoctorView;

  /**
   * Same role as btnAskDoctorView, for the heart hint text. Assigned once in the constructor and
   * cleared in unbind.
   */
  private View tvTouchHintHeartView;

  /**
   * Same role as btnAskDoctorView, for the breath hint text. Assigned once in the constructor and
   * cleared in unbind.
   */
  private View tvTouchHintBreathView;

  /**
   * Every lookup is "required", so ButterKnife's Utils throws an IllegalStateException if an id is
   * missing under source or has the wrong class. The quoted description names the field in that
   * message. The target is stored first because the click listeners below capture it, not
   * this.target, and so keep calling the fragment even after unbind clears this.target. That is
   * why unbind also detaches each listener.
   */
  public NewMonthReportsFragment_ViewBinding(final NewMonthReportsFragment target, View source) {
    this.target = target;

    // A reused temporary for the three clickable views. Each of them needs two steps: a plain
    // lookup so the listener can be attached, then a cast for the typed fragment field.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description mentions both the field and the onClick method, so a missing id reports both
    // uses. findRequiredView returns an untyped View, and the cast on the next line gives the
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.btnAskDoctor, "field 'btnAskDoctor' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and fails with a message naming the
    // field if it is not.
    target.btnAskDoctor = Utils.castView(view, R.id.btnAskDoctor, "field 'btnAskDoctor'", LinearLayout.class);
    // Saved before the listener is set so unbind can later call setOnClickListener(null) on
    // exactly this instance.
    btnAskDoctorView = view;
    // ButterKnife's DebouncingOnClickListener drops further taps that arrive before the current
    // one has finished being handled. It calls doClick instead of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so one fragment method serves all three clickable views
        // and can tell them apart only by the view it receives.
        target.onClick(clicked);
      }
    });
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalenderLayout.class);
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedChart, "field 'combinedChart'", CombinedChart.class);
    target.avgHealth = Utils.findRequiredViewAsType(source, R.id.avgHealth, "field 'avgHealth'", TextView.class);
    // Despite its name, this field is bound as a CombinedChart. The class passed here must match
    // the declared type of the fragment field, or the assignment will not compile.
    target.xbBarChart = Utils.findRequiredViewAsType(source, R.id.xbBarChart, "field 'xbBarChart'", CombinedChart.class);
    target.thisWeekXb = Utils.findRequiredViewAsType(source, R.id.thisWeekXb, "field 'thisWeekXb'", TextView.class);
    target.xtLineChart = Utils.findRequiredViewAsType(source, R.id.xtLineChart, "field 'xtLineChart'", LineChart.class);
    target.xtLineChartRegular = Utils.findRequiredViewAsType(source, R.id.xtLineChartRegular, "field 'xtLineChartRegular'", LineChart.class);
    target.thisWeekXt = Utils.findRequiredViewAsType(source, R.id.thisWeekXt, "field 'thisWeekXt'", TextView.class);
    target.breathSysBarChart = Utils.findRequiredViewAsType(source, R.id.breathSysBarChart, "field 'breathSysBarChart'", CombinedChart.class);
    target.sleepHint = Utils.findRequiredViewAsType(source, R.id.sleepHint, "field 'sleepHint'", TextView.class);
    target.thisWeekBreathSys = Utils.findRequiredViewAsType(source, R.id.thisWeekBreathSys, "field 'thisWeekBreathSys'", TextView.class);
    target.breathPauseLineChart = Utils.findRequiredViewAsType(source, R.id.breathPauseLineChart, "field 'breathPauseLineChart'", LineChart.class);
    target.thisWeekbreathPause = Utils.findRequiredViewAsType(source, R.id.thisWeekbreathPause, "field 'thisWeekbreathPause'", TextView.class);
    target.dhBarChart = Utils.findRequiredViewAsType(source, R.id.dhBarChart, "field 'dhBarChart'", CombinedChart.class);
    target.dhAvg = Utils.findRequiredViewAsType(source, R.id.dhAvg, "field 'dhAvg'", TextView.class);
    target.dhcdTv = Utils.findRequiredViewAsType(source, R.id.dhcdTv, "field 'dhcdTv'", TextView.class);
    target.SleepBarChart = Utils.findRequiredViewAsType(source, R.id.SleepBarChart, "field 'SleepBarChart'", CombinedChart.class);
    target.thisWeekSleep = Utils.findRequiredViewAsType(source, R.id.thisWeekSleep, "field 'thisWeekSleep'", TextView.class);
    target.SleepTimeBarChart = Utils.findRequiredViewAsType(source, R.id.SleepTimeBarChart, "field 'SleepTimeBarChart'", CombinedChart.class);
    target.SleepTimeAvg = Utils.findRequiredViewAsType(source, R.id.SleepTimeAvg, "field 'SleepTimeAvg'", TextView.class);
    target.onBedTimeAvg = Utils.findRequiredViewAsType(source, R.id.onBedTimeAvg, "field 'onBedTimeAvg'", TextView.class);
    // The resource id is spelled pressuerBarChart while the field is pressureBarChart. The id must
    // match the layout and the field name must match the fragment, so renaming either side alone
    // breaks the binding.
    target.pressureBarChart = Utils.findRequiredViewAsType(source, R.id.pressuerBarChart, "field 'pressureBarChart'", CombinedChart.class);
    target.pressuerAvg = Utils.findRequiredViewAsType(source, R.id.pressuerAvg, "field 'pressuerAvg'", TextView.class);
    target.scoreHint = Utils.findRequiredViewAsType(source, R.id.scoreHint, "field 'scoreHint'", TextView.class);
    target.tvLastSleepTimeAvg = Utils.findRequiredViewAsType(source, R.id.tvLastSleepTimeAvg, "field 'tvLastSleepTimeAvg'", TextView.class);
    // The second clickable view, wired the same way as btnAskDoctor: look up, cast to TextView,
    // save the raw reference, then attach a debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tvTouchHintHeart, "field 'tvTouchHintHeart' and method 'onClick'");
    target.tvTouchHintHeart = Utils.castView(view, R.id.tvTouchHintHeart, "field 'tvTouchHintHeart'", TextView.class);
    tvTouchHintHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The third and last clickable view, following the same four steps as the other two.
    view = Utils.findRequiredView(source, R.id.tvTouchHintBreath, "field 'tvTouchHintBreath' and method 'onClick'");
    target.tvTouchHintBreath = Utils.castView(view, R.id.tvTouchHintBreath, "field 'tvTouchHintBreath'", TextView.class);
    tvTouchHintBreathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // MyRoundBarChart is the project's own chart class. The lookup only checks the class, so the
    // layout must declare this exact type or a subclass at lineHeartAvg.
    target.lineHeartAvg = Utils.findRequiredViewAsType(source, R.id.lineHeartAvg, "field 'lineHeartAvg'", MyRoundBarChart.class);
    target.barFc = Utils.findRequiredViewAsType(source, R.id.barFc, "field 'barFc'", BarChart.class);
    target.barHeartRateRisesSignificantly = Utils.findRequiredViewAsType(source, R.id.barHeartRateRisesSignificantly, "field 'barHeartRateRisesSignificantly'", BarChart.class);
    target.tvSourceContrast = Utils.findRequiredViewAsType(source, R.id.tvSourceContrast, "field 'tvSourceContrast'", TextView.class);
    target.tvHeartContrast = Utils.findRequiredViewAsType(source, R.id.tvHeartContrast, "field 'tvHeartContrast'", TextView.class);
    target.tvHeartAvgNum = Utils.findRequiredViewAsType(source, R.id.tvHeartAvgNum, "field 'tvHeartAvgNum'", TextView.class);
    target.tvWeekXTContrast = Utils.findRequiredViewAsType(source, R.id.tvWeekXTContrast, "field 'tvWeekXTContrast'", TextView.class);
    target.tvBreathAvgNum = Utils.findRequiredViewAsType(source, R.id.tvBreathAvgNum, "field 'tvBreathAvgNum'", TextView.class);
    target.tvBreathSuAvgNum = Utils.findRequiredViewAsType(source, R.id.tvBreathSuAvgNum, "field 'tvBreathSuAvgNum'", TextView.class);
    target.tvSleepContrast = Utils.findRequiredViewAsType(source, R.id.tvSleepContrast, "field 'tvSleepContrast'", TextView.class);
    target.tvSleepBedContrast = Utils.findRequiredViewAsType(source, R.id.tvSleepBedContrast, "field 'tvSleepBedContrast'", TextView.class);
    target.tvPressureContrast = Utils.findRequiredViewAsType(source, R.id.tvPressureContrast, "field 'tvPressureContrast'", TextView.class);
    target.tvBreathContrast = Utils.findRequiredViewAsType(source, R.id.tvBreathContrast, "field 'tvBreathContrast'", TextView.class);
    target.tvBreathSuContrast = Utils.findRequiredViewAsType(source, R.id.tvBreathSuContrast, "field 'tvBreathSuContrast'", TextView.class);
    target.thisWeekbreathPauseContrast = Utils.findRequiredViewAsType(source, R.id.thisWeekbreathPauseContrast, "field 'thisWeekbreathPauseContrast'", TextView.class);
    target.tvHeartHint = Utils.findRequiredViewAsType(source, R.id.tvHeartHint, "field 'tvHeartHint'", TextView.class);
    target.tvBreathHint = Utils.findRequiredViewAsType(source, R.id.tvBreathHint, "field 'tvBreathHint'", TextView.class);
    target.tvSnoreHint = Utils.findRequiredViewAsType(source, R.id.tvSnoreHint, "field 'tvSnoreHint'", TextView.class);
    target.tvSleepTimeHint = Utils.findRequiredViewAsType(source, R.id.tvSleepTimeHint, "field 'tvSleepTimeHint'", TextView.class);
    target.tvGoSleepTimeHint = Utils.findRequiredViewAsType(source, R.id.tvGoSleepTimeHint, "field 'tvGoSleepTimeHint'", TextView.class);
    target.tvGoSleepLengthHint = Utils.findRequiredViewAsType(source, R.id.tvGoSleepLengthHint, "field 'tvGoSleepLengthHint'", TextView.class);
    target.tvPressureHint = Utils.findRequiredViewAsType(source, R.id.tvPressureHint, "field 'tvPressureHint'", TextView.class);
    target.barChartHeartFrequencyAvg = Utils.findRequiredViewAsType(source, R.id.barChartHeartFrequencyAvg, "field 'barChartHeartFrequencyAvg'", CombinedChart.class);
    target.barChartBreathFrequencyAvg = Utils.findRequiredViewAsType(source, R.id.barChartBreathFrequencyAvg, "field 'barChartBreathFrequencyAvg'", CombinedChart.class);
    target.lineChartBreathRule = Utils.findRequiredViewAsType(source, R.id.lineChartBreathRule, "field 'lineChartBreathRule'", LineChart.class);
    target.lineChartGoSleepTime = Utils.findRequiredViewAsType(source, R.id.lineChartGoSleepTime, "field 'lineChartGoSleepTime'", LineChart.class);
    target.barChartGoSleepLength = Utils.findRequiredViewAsType(source, R.id.barChartGoSleepLength, "field 'barChartGoSleepLength'", CombinedChart.class);
    target.barChartBodyValue = Utils.findRequiredViewAsType(source, R.id.barChartBodyValue, "field 'barChartBodyValue'", MyRoundBarChart.class);
    target.barChartBodyCount = Utils.findRequiredViewAsType(source, R.id.barChartBodyCount, "field 'barChartBodyCount'", MyRoundBarChart.class);
    target.pcSleepStatus = Utils.findRequiredViewAsType(source, R.id.pcSleepStatus, "field 'pcSleepStatus'", PieChart.class);
    target.pcWakeStatus = Utils.findRequiredViewAsType(source, R.id.pcWakeStatus, "field 'pcWakeStatus'", PieChart.class);
    target.pcSleepProcessStatus = Utils.findRequiredViewAsType(source, R.id.pcSleepProcessStatus, "field 'pcSleepProcessStatus'", PieChart.class);
    target.calendarCardView = Utils.findRequiredViewAsType(source, R.id.calendarCardView, "field 'calendarCardView'", CardView.class);
    target.btnChangeView = Utils.findRequiredViewAsType(source, R.id.btnChangeView, "field 'btnChangeView'", ExpandFoldedButton.class);
    // Ids with underscores, such as card_month_10, map to camel-case fields like cardMonth10. The
    // description string always uses the field name so that error messages point to the Java side.
    target.cardMonth10 = Utils.findRequiredViewAsType(source, R.id.card_month_10, "field 'cardMonth10'", CardView.class);
    target.cardMonth11 = Utils.findRequiredViewAsType(source, R.id.card_month_11, "field 'cardMonth11'", CardView.class);
    target.cardMonth12 = Utils.findRequiredViewAsType(source, R.id.card_month_12, "field 'cardMonth12'", CardView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    // No class is given here, so the field receives the view as a plain View with no cast. Any
    // View in the layout satisfies it, but findRequiredView still throws if the id is absent.
    target.viewa01 = Utils.findRequiredView(source, R.id.viewa01, "field 'viewa01'");
    target.tagTva01 = Utils.findRequiredViewAsType(source, R.id.tagTva01, "field 'tagTva01'", TextView.class);
    target.viewa02 = Utils.findRequiredView(source, R.id.viewa02, "field 'viewa02'");
    target.tagTva02 = Utils.findRequiredViewAsType(source, R.id.tagTva02, "field 'tagTva02'", TextView.class);
    target.viewa03 = Utils.findRequiredView(source, R.id.viewa03, "field 'viewa03'");
    target.tagTva03 = Utils.findRequiredViewAsType(source, R.id.tagTva03, "field 'tagTva03'", TextView.class);
    target.viewa04 = Utils.findRequiredView(source, R.id.viewa04, "field 'viewa04'");
    target.tagTva04 = Utils.findRequiredViewAsType(source, R.id.tagTva04, "field 'tagTva04'", TextView.class);
    // The id and the field are both spelled view0a5, unlike the viewa01 to viewa04 pattern above.
    // Both sides use the same spelling, so the lookup resolves.
    target.view0a5 = Utils.findRequiredView(source, R.id.view0a5, "field 'view0a5'");
    target.tagTva05 = Utils.findRequiredViewAsType(source, R.id.tagTva05, "field 'tagTva05'", TextView.class);
    target.rlHint1 = Utils.findRequiredViewAsType(source, R.id.rlHint1, "field 'rlHint1'", RelativeLayout.class);
    target.llSourceData = Utils.findRequiredViewAsType(source, R.id.llSourceData, "field 'llSourceData'", LinearLayout.class);
    target.tvWeekT01 = Utils.findRequiredViewAsType(source, R.id.tvWeekT01, "field 'tvWeekT01'", TextView.class);
    target.tvAbnormalHeartbeatCount = Utils.findRequiredViewAsType(source, R.id.tvAbnormalHeartbeatCount, "field 'tvAbnormalHeartbeatCount'", TextView.class);
    target.tvArrhythmia = Utils.findRequiredViewAsType(source, R.id.tvArrhythmia, "field 'tvArrhythmia'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvHeartAvgNumCompared = Utils.findRequiredViewAsType(source, R.id.tvHeartAvgNumCompared, "field 'tvHeartAvgNumCompared'", TextView.class);
    target.tvAbnormalHeartbeatCountCompared = Utils.findRequiredViewAsType(source, R.id.tvAbnormalHeartbeatCountCompared, "field 'tvAbnormalHeartbeatCountCompared'", TextView.class);
    target.tvArrhythmiaCompared = Utils.findRequiredViewAsType(source, R.id.tvArrhythmiaCompared, "field 'tvArrhythmiaCompared'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.xbgnRelay = Utils.findRequiredViewAsType(source, R.id.xbgnRelay, "field 'xbgnRelay'", LinearLayout.class);
    target.cardWeek02 = Utils.findRequiredViewAsType(source, R.id.card_week_02, "field 'cardWeek02'", CardView.class);
    target.breathSysRelay = Utils.findRequiredViewAsType(source, R.id.breathSysRelay, "field 'breathSysRelay'", LinearLayout.class);
    target.cardWeek04 = Utils.findRequiredViewAsType(source, R.id.card_week_04, "field 'cardWeek04'", CardView.class);
    target.tvAverageDahanCompared = Utils.findRequiredViewAsType(source, R.id.tvAverageDahanCompared, "field 'tvAverageDahanCompared'", TextView.class);
    target.dhRelay = Utils.findRequiredViewAsType(source, R.id.dhRelay, "field 'dhRelay'", LinearLayout.class);
    target.cardWeek06 = Utils.findRequiredViewAsType(source, R.id.card_week_06, "field 'cardWeek06'", CardView.class);
    target.tvAverageBodyMovement = Utils.findRequiredViewAsType(source, R.id.tvAverageBodyMovement, "field 'tvAverageBodyMovement'", TextView.class);
    target.tvAverageBodyMovementCompared = Utils.findRequiredViewAsType(source, R.id.tvAverageBodyMovementCompared, "field 'tvAverageBodyMovementCompared'", TextView.class);
    target.sleepRelay = Utils.findRequiredViewAsType(source, R.id.sleepRelay, "field 'sleepRelay'", LinearLayout.class);
    target.cardWeek07 = Utils.findRequiredViewAsType(source, R.id.card_week_07, "field 'cardWeek07'", CardView.class);
    // These ids skip 031, going from view021 to view041. Only the ids listed here are required to
    // exist in the layout.
    target.view011 = Utils.findRequiredView(source, R.id.view011, "field 'view011'");
    target.tagTv011 = Utils.findRequiredViewAsType(source, R.id.tagTv011, "field 'tagTv011'", TextView.class);
    target.view021 = Utils.findRequiredView(source, R.id.view021, "field 'view021'");
    target.tagTv021 = Utils.findRequiredViewAsType(source, R.id.tagTv021, "field 'tagTv021'", TextView.class);
    target.view041 = Utils.findRequiredView(source, R.id.view041, "field 'view041'");
    target.tagTv041 = Utils.findRequiredViewAsType(source, R.id.tagTv041, "field 'tagTv041'", TextView.class);
    target.view051 = Utils.findRequiredView(source, R.id.view051, "field 'view051'");
    target.tagTv051 = Utils.findRequiredViewAsType(source, R.id.tagTv051, "field 'tagTv051'", TextView.class);
    target.tagRelay02 = Utils.findRequiredViewAsType(source, R.id.tagRelay02, "field 'tagRelay02'", RelativeLayout.class);
    target.pressuerRelay = Utils.findRequiredViewAsType(source, R.id.pressuerRelay, "field 'pressuerRelay'", LinearLayout.class);
    target.cardWeek09 = Utils.findRequiredViewAsType(source, R.id.card_week_09, "field 'cardWeek09'", CardView.class);
    // This id comes from fx.common.R rather than the app's R. The view is still searched for under
    // the same source view, so the layout must contain a view carrying that module's scrollView
    // id.
    target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The last lookup. Once it returns, every field and all three listeners are in place. If any
    // lookup above threw, the fragment is left with only the fields assigned before that point.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the target can be cleared immediately while the remaining
    // statements still reach the fragment.
    NewMonthReportsFragment target = this.target;
    // A second unbind finds target already null and fails here instead of nulling fields again or
    // detaching listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even if a later statement threw, a repeat call would
    // still be rejected by the check above.
    this.target = null;

    // Each field filled in the constructor is set back to null, so the fragment no longer holds
    // its destroyed view tree. Fragment code that reads these fields after unbind must expect
    // null.
    target.refreshLayout = null;
    target.btnAskDoctor = null;
    target.calendarLayout = null;
    target.combinedChart = null;
    target.avgHealth = null;
    target.xbBarChart = null;
    target.thisWeekXb = null;
    target.xtLineChart = null;
    target.xtLineChartRegular = null;
    target.thisWeekXt = null;
    target.breathSysBarChart = null;
    target.sleepHint = null;
    target.thisWeekBreathSys = null;
    target.breathPauseLineChart = null;
    target.thisWeekbreathPause = null;
    target.dhBarChart = null;
    target.dhAvg = null;
    target.dhcdTv = null;
    target.SleepBarChart = null;
    target.thisWeekSleep = null;
    target.SleepTimeBarChart = null;
    target.SleepTimeAvg = null;
    target.onBedTimeAvg = null;
    target.pressureBarChart = null;
    target.pressuerAvg = null;
    target.scoreHint = null;
    target.tvLastSleepTimeAvg = null;
    // These two clickable text views are nulled here along with the rest. Their listeners are
    // still attached at this point and are removed below through this binder's own references.
    target.tvTouchHintHeart = null;
    target.tvTouchHintBreath = null;
    target.lineHeartAvg = null;
    target.barFc = null;
    target.barHeartRateRisesSignificantly = null;
    target.tvSourceContrast = null;
    target.tvHeartContrast = null;
    target.tvHeartAvgNum = null;
    target.tvWeekXTContrast = null;
    target.tvBreathAvgNum = null;
    target.tvBreathSuAvgNum = null;
    target.tvSleepContrast = null;
    target.tvSleepBedContrast = null;
    target.tvPressureContrast = null;
    target.tvBreathContrast = null;
    target.tvBreathSuContrast = null;
    target.thisWeekbreathPauseContrast = null;
    target.tvHeartHint = null;
    target.tvBreathHint = null;
    target.tvSnoreHint = null;
    target.tvSleepTimeHint = null;
    target.tvGoSleepTimeHint = null;
    target.tvGoSleepLengthHint = null;
    target.tvPressureHint = null;
    target.barChartHeartFrequencyAvg = null;
    target.barChartBreathFrequencyAvg = null;
    target.lineChartBreathRule = null;
    target.lineChartGoSleepTime = null;
    target.barChartGoSleepLength = null;
    target.barChartBodyValue = null;
    target.barChartBodyCount = null;
    target.pcSleepStatus = null;
    target.pcWakeStatus = null;
    target.pcSleepProcessStatus = null;
    target.calendarCardView = null;
    // btnChangeView has the project's ExpandFoldedButton type but is cleared just like the plain
    // views. This binder attaches no listener to it.
    target.btnChangeView = null;
    target.cardMonth10 = null;
    target.cardMonth11 = null;
    target.cardMonth12 = null;
    target.header = null;
    target.rl1 = null;
    target.viewa01 = null;
    target.tagTva01 = null;
    target.viewa02 = null;
    target.tagTva02 = null;
    target.viewa03 = null;
    target.tagTva03 = null;
    target.viewa04 = null;
    target.tagTva04 = null;
    target.view0a5 = null;
    target.tagTva05 = null;
    target.rlHint1 = null;
    target.llSourceData = null;
    target.tvWeekT01 = null;
    target.tvAbnormalHeartbeatCount = null;
    target.tvArrhythmia = null;
    target.tv2 = null;
    target.tvHeartAvgNumCompared = null;
    target.tvAbnormalHeartbeatCountCompared = null;
    target.tvArrhythmiaCompared = null;
    target.tv1 = null;
    target.xbgnRelay = null;
    target.cardWeek02 = null;
    target.breathSysRelay = null;
    target.cardWeek04 = null;
    target.tvAverageDahanCompared = null;
    target.dhRelay = null;
    target.cardWeek06 = null;
    target.tvAverageBodyMovement = null;
    target.tvAverageBodyMovementCompared = null;
    target.sleepRelay = null;
    target.cardWeek07 = null;
    target.view011 = null;
    target.tagTv011 = null;
    target.view021 = null;
    target.tagTv021 = null;
    target.view041 = null;
    target.tagTv041 = null;
    target.view051 = null;
    target.tagTv051 = null;
    target.tagRelay02 = null;
    target.pressuerRelay = null;
    target.cardWeek09 = null;
    // The view from fx.common.R is cleared the same way as the rest. Only the field reference is
    // dropped, and nothing is done to the view itself.
    target.scrollView = null;
    target.llRoot = null;

    // The listeners are removed through the saved raw references because the fragment fields are
    // already null. Each listener captured the fragment when it was created, so detaching it stops
    // later taps from reaching the fragment, and nulling the reference releases the view from this
    // binder.
    btnAskDoctorView.setOnClickListener(null);
    btnAskDoctorView = null;
    // Same cleanup for the heart hint view: detach its forwarding listener first, then drop the
    // stored reference.
    tvTouchHintHeartView.setOnClickListener(null);
    tvTouchHintHeartView = null;
    // Same cleanup for the breath hint view. After this line the binder holds no views and no
    // fragment, and any further unbind call fails at the null check.
    tvTouchHintBreathView.setOnClickListener(null);
    tvTouchHintBreathView = null;
  }
}

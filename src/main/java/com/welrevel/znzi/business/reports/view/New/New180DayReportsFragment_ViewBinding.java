/*
 * Binds a New180DayReportsFragment to the views of its layout, and later releases them. The
 * constructor looks up each view by resource ID inside the given root view. It casts each one to
 * the declared type and stores it straight into the matching fragment field. Three of these views
 * also get a debounced click listener that forwards to the fragment's onClick. unbind reverses
 * this work: it nulls every field the constructor set, removes the three listeners and drops its
 * own view references. The constructor must run before unbind, and unbind may run only once.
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
 * Implements ButterKnife's Unbinder, so the fragment can keep this instance and call unbind when
 * its views are destroyed. All lookups run eagerly in the constructor, so a missing or mistyped
 * view fails at bind time, not at first use.
 */
public class New180DayReportsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind sets it back to null, and
   * that null is how a second unbind call is detected.
   */
  private New180DayReportsFragment target;

  /**
   * unbind removes this view's click listener through this reference, not through the fragment
   * field, because it nulls the fragment fields first.
   */
  private View btnAskDoctorView;

  /**
   * Serves the same purpose as btnAskDoctorView, for the heart touch-hint view.
   */
  private View tvTouchHintHeartView;

  /**
   * Serves the same purpose as btnAskDoctorView, for the breath touch-hint view.
   */
  private View tvTouchHintBreathView;

  /**
   * source must contain every ID looked up below, and each lookup searches only within it. The
   * first absent or wrongly typed view throws an IllegalStateException. The fields assigned before
   * that point stay set and the rest are never assigned.
   */
  public New180DayReportsFragment_ViewBinding(New180DayReportsFragment target, View source) {
    this.target = target;

    // Scratch holder reused for the three views that need both a typed field and a listener. It is
    // reassigned before each use, so after the constructor it points at tvTouchHintBreath.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted description only
    // feeds the exception message that names the field. This field is a MyRoundBarChart, so the
    // view at this ID must be that class or a subclass of it, not a plain BarChart.
    target.lineHeartAvg = Utils.findRequiredViewAsType(source, R.id.lineHeartAvg, "field 'lineHeartAvg'", MyRoundBarChart.class);
    target.barFc = Utils.findRequiredViewAsType(source, R.id.barFc, "field 'barFc'", BarChart.class);
    // The SmartRefreshLayout is bound here, and its header is bound on its own further down as a
    // ClassicsHeader. The layout must contain both IDs.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Lookup and cast are split here so the untyped View can be stored for unbind and also given a
    // listener. The description names the handler method, so a failure reports both the field and
    // its onClick.
    view = Utils.findRequiredView(source, R.id.btnAskDoctor, "field 'btnAskDoctor' and method 'onClick'");
    // castView checks the found view against LinearLayout. If the layout changes btnAskDoctor to
    // another view type, this line throws before any listener is attached.
    target.btnAskDoctor = Utils.castView(view, R.id.btnAskDoctor, "field 'btnAskDoctor'", LinearLayout.class);
    btnAskDoctorView = view;
    // DebouncingOnClickListener drops further clicks after it accepts one, until a task posted to
    // the main thread re-enables it. The enabled flag is shared by every such listener, so a quick
    // tap on another debounced view at the same moment is also ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter, captured by the anonymous class, so the
        // listener keeps the fragment reachable from the view until unbind removes it. All three
        // clickable views call the same onClick, so any behaviour specific to one view must come
        // from the view passed in.
        target.onClick(p0);
      }
    });
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalenderLayout.class);
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedChart, "field 'combinedChart'", CombinedChart.class);
    target.avgHealth = Utils.findRequiredViewAsType(source, R.id.avgHealth, "field 'avgHealth'", TextView.class);
    // Several fields named as bar charts are bound as CombinedChart, xbBarChart among them. The
    // views at these IDs must therefore be CombinedChart. If a field's type changes, the layout
    // element must change with it, or castView will throw.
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
    // The resource ID is pressuerBarChart while the field is pressureBarChart. The lookup goes by
    // the ID, so renaming either one means editing this line to keep the pair matched.
    target.pressureBarChart = Utils.findRequiredViewAsType(source, R.id.pressuerBarChart, "field 'pressureBarChart'", CombinedChart.class);
    target.pressuerAvg = Utils.findRequiredViewAsType(source, R.id.pressuerAvg, "field 'pressuerAvg'", TextView.class);
    target.scoreHint = Utils.findRequiredViewAsType(source, R.id.scoreHint, "field 'scoreHint'", TextView.class);
    target.tvLastSleepTimeAvg = Utils.findRequiredViewAsType(source, R.id.tvLastSleepTimeAvg, "field 'tvLastSleepTimeAvg'", TextView.class);
    // Second of the three clickable views. It uses the same split lookup, stored reference and
    // debounced forwarding as btnAskDoctor.
    view = Utils.findRequiredView(source, R.id.tvTouchHintHeart, "field 'tvTouchHintHeart' and method 'onClick'");
    target.tvTouchHintHeart = Utils.castView(view, R.id.tvTouchHintHeart, "field 'tvTouchHintHeart'", TextView.class);
    tvTouchHintHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Third and last clickable view. The scratch view is not reassigned after this.
    view = Utils.findRequiredView(source, R.id.tvTouchHintBreath, "field 'tvTouchHintBreath' and method 'onClick'");
    target.tvTouchHintBreath = Utils.castView(view, R.id.tvTouchHintBreath, "field 'tvTouchHintBreath'", TextView.class);
    tvTouchHintBreathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Both frequency-average charts are CombinedChart, while lineHeartAvg above is a
    // MyRoundBarChart. Each field's type must match the element declared at its ID.
    target.barChartHeartFrequencyAvg = Utils.findRequiredViewAsType(source, R.id.barChartHeartFrequencyAvg, "field 'barChartHeartFrequencyAvg'", CombinedChart.class);
    target.barChartBreathFrequencyAvg = Utils.findRequiredViewAsType(source, R.id.barChartBreathFrequencyAvg, "field 'barChartBreathFrequencyAvg'", CombinedChart.class);
    target.lineChartBreathRule = Utils.findRequiredViewAsType(source, R.id.lineChartBreathRule, "field 'lineChartBreathRule'", LineChart.class);
    target.lineChartGoSleepTime = Utils.findRequiredViewAsType(source, R.id.lineChartGoSleepTime, "field 'lineChartGoSleepTime'", LineChart.class);
    target.barChartGoSleepLength = Utils.findRequiredViewAsType(source, R.id.barChartGoSleepLength, "field 'barChartGoSleepLength'", CombinedChart.class);
    // Three PieChart fields follow. If the layout uses another chart type at any of these IDs, the
    // binding fails here with a wrong-type error.
    target.pcSleepStatus = Utils.findRequiredViewAsType(source, R.id.pcSleepStatus, "field 'pcSleepStatus'", PieChart.class);
    target.pcWakeStatus = Utils.findRequiredViewAsType(source, R.id.pcWakeStatus, "field 'pcWakeStatus'", PieChart.class);
    target.pcSleepProcessStatus = Utils.findRequiredViewAsType(source, R.id.pcSleepProcessStatus, "field 'pcSleepProcessStatus'", PieChart.class);
    target.calendarCardView = Utils.findRequiredViewAsType(source, R.id.calendarCardView, "field 'calendarCardView'", CardView.class);
    target.btnChangeView = Utils.findRequiredViewAsType(source, R.id.btnChangeView, "field 'btnChangeView'", ExpandFoldedButton.class);
    // The month and week cards use IDs with underscores, such as card_month_10, but camelCase
    // field names, such as cardMonth10. The ID passed here drives the lookup, not the field name.
    target.cardMonth10 = Utils.findRequiredViewAsType(source, R.id.card_month_10, "field 'cardMonth10'", CardView.class);
    target.cardMonth11 = Utils.findRequiredViewAsType(source, R.id.card_month_11, "field 'cardMonth11'", CardView.class);
    target.cardMonth12 = Utils.findRequiredViewAsType(source, R.id.card_month_12, "field 'cardMonth12'", CardView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    // Bound with findRequiredView and no cast, so these fields are plain View and any view class
    // is accepted at these IDs. The same holds for the other viewa0x, view0a5 and view0x1 entries
    // below.
    target.viewa01 = Utils.findRequiredView(source, R.id.viewa01, "field 'viewa01'");
    target.tagTva01 = Utils.findRequiredViewAsType(source, R.id.tagTva01, "field 'tagTva01'", TextView.class);
    target.viewa02 = Utils.findRequiredView(source, R.id.viewa02, "field 'viewa02'");
    target.tagTva02 = Utils.findRequiredViewAsType(source, R.id.tagTva02, "field 'tagTva02'", TextView.class);
    target.viewa03 = Utils.findRequiredView(source, R.id.viewa03, "field 'viewa03'");
    target.tagTva03 = Utils.findRequiredViewAsType(source, R.id.tagTva03, "field 'tagTva03'", TextView.class);
    target.viewa04 = Utils.findRequiredView(source, R.id.viewa04, "field 'viewa04'");
    target.tagTva04 = Utils.findRequiredViewAsType(source, R.id.tagTva04, "field 'tagTva04'", TextView.class);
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
    // The only lookup that takes its ID from fx.common.R rather than the app's R, so this ID is
    // declared in that module's resources. The source hierarchy must still contain a
    // NestedScrollView with that ID.
    target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // Last binding. Because the lookups run in order, a missing view anywhere earlier stops the
    // constructor before this field is set.
    target.barChartBodyValue = Utils.findRequiredViewAsType(source, R.id.barChartBodyValue, "field 'barChartBodyValue'", MyRoundBarChart.class);
  }

  /**
   * Releases everything the constructor set. A second call throws IllegalStateException instead of
   * silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // fragment.
    New180DayReportsFragment target = this.target;
    // The field is null only after a previous unbind, so this is where a double unbind is
    // reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first. This both drops the binding's hold on the fragment and makes the check above
    // fire on any later call.
    this.target = null;

    // Each field the constructor assigned is set back to null, so the fragment keeps no view
    // references after unbind. Fragment code that reads these fields afterwards sees null. Any
    // field added to the constructor needs a matching null assignment here.
    target.lineHeartAvg = null;
    target.barFc = null;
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
    target.tvTouchHintHeart = null;
    target.tvTouchHintBreath = null;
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
    target.pcSleepStatus = null;
    target.pcWakeStatus = null;
    target.pcSleepProcessStatus = null;
    target.calendarCardView = null;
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
    target.scrollView = null;
    target.llRoot = null;
    target.barChartBodyValue = null;

    // Listeners are removed only after the fields are nulled, through the references kept in the
    // constructor. Each listener captures the fragment, so leaving it on the view would keep the
    // fragment reachable from that view. These references cannot be null here, because the
    // constructor would have thrown on a missing view.
    btnAskDoctorView.setOnClickListener(null);
    btnAskDoctorView = null;
    tvTouchHintHeartView.setOnClickListener(null);
    tvTouchHintHeartView = null;
    // The stored references are dropped too, so the binding itself no longer holds any view.
    tvTouchHintBreathView.setOnClickListener(null);
    tvTouchHintBreathView = null;
  }
}

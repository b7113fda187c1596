/*
 * Connects a New90And180ReportsFragment to the widgets of its inflated layout and later
 * disconnects it, following ButterKnife's Unbinder contract. The constructor looks up 92 views by
 * resource id in the given source view, checks each one's class and writes it straight into a
 * field of the fragment. unbind() writes null into the same 92 fields and drops the stored
 * fragment reference. The two methods share only the target field, so the expected order is one
 * construction followed by at most one successful unbind(). A missing or mistyped view throws from
 * the constructor, leaving the fields bound earlier in the sequence already assigned.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.view.CalenderLayout.CalenderLayout;
import com.welrevel.znzi.view.CircleFractionView;
import com.welrevel.znzi.view.ExpandFoldedButton;
import com.welrevel.znzi.view.FormatTextView;

/**
 * Each field the constructor writes must be visible from this class, so the fragment's bound
 * fields cannot be private. Renaming or retyping one means editing its line here and its line in
 * unbind().
 */
public class New90And180ReportsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind() and is null afterwards, which is how
   * unbind() detects a repeated call.
   */
  private New90And180ReportsFragment target;

  /**
   * source must be the view tree that contains every id looked up below. findRequiredViewAsType
   * searches it with findViewById and throws IllegalStateException when an id is absent, and also
   * when the found view cannot be cast to the requested class. The quoted field text only feeds
   * those exception messages.
   */
  public New90And180ReportsFragment_ViewBinding(New90And180ReportsFragment target, View source) {
    // Kept so unbind() can reach the same fragment later without taking it as an argument.
    this.target = target;

    // Requested as MyRoundBarChart, so the layout view with this id must be that class or a
    // subclass of it. The same holds for each typed lookup: for example, barFc only succeeds if
    // R.id.barFc resolves to a BarChart.
    target.lineHeartAvg = Utils.findRequiredViewAsType(source, R.id.lineHeartAvg, "field 'lineHeartAvg'", MyRoundBarChart.class);
    target.barFc = Utils.findRequiredViewAsType(source, R.id.barFc, "field 'barFc'", BarChart.class);
    target.barHeartRateRisesSignificantly = Utils.findRequiredViewAsType(source, R.id.barHeartRateRisesSignificantly, "field 'barHeartRateRisesSignificantly'", BarChart.class);
    // The field named healthBarChart is bound as a LineChart. The class argument, not the field
    // name, decides what the layout must hold at this id.
    target.healthBarChart = Utils.findRequiredViewAsType(source, R.id.healthBarChart, "field 'healthBarChart'", LineChart.class);
    target.avgHealth = Utils.findRequiredViewAsType(source, R.id.avgHealth, "field 'avgHealth'", TextView.class);
    target.scoreHint = Utils.findRequiredViewAsType(source, R.id.scoreHint, "field 'scoreHint'", TextView.class);
    target.xbBarChart = Utils.findRequiredViewAsType(source, R.id.xbBarChart, "field 'xbBarChart'", LineChart.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Unlike every other lookup here, this id comes from fx.common.R rather than the app's own R.
    // The scroll container is therefore identified by resources in that other package, yet it must
    // still be present in the same source tree.
    target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalenderLayout.class);
    // Three PieChart lookups follow. A layout change that swaps any of these views for another
    // chart type fails here at bind time rather than when the chart is first drawn.
    target.pcSleepStatus = Utils.findRequiredViewAsType(source, R.id.pcSleepStatus, "field 'pcSleepStatus'", PieChart.class);
    target.pcWakeStatus = Utils.findRequiredViewAsType(source, R.id.pcWakeStatus, "field 'pcWakeStatus'", PieChart.class);
    target.pcSleepProcessStatus = Utils.findRequiredViewAsType(source, R.id.pcSleepProcessStatus, "field 'pcSleepProcessStatus'", PieChart.class);
    // The four CircleFractionView fields and the FormatTextView fields after them use app-defined
    // widget classes. The lookup only checks the class and assigns the reference, and nothing here
    // configures the widgets.
    target.cfAverageHeath = Utils.findRequiredViewAsType(source, R.id.cfAverageHeath, "field 'cfAverageHeath'", CircleFractionView.class);
    target.cfAverageHeart = Utils.findRequiredViewAsType(source, R.id.cfAverageHeart, "field 'cfAverageHeart'", CircleFractionView.class);
    target.cfAverageBreath = Utils.findRequiredViewAsType(source, R.id.cfAverageBreath, "field 'cfAverageBreath'", CircleFractionView.class);
    target.cfAverageSleep = Utils.findRequiredViewAsType(source, R.id.cfAverageSleep, "field 'cfAverageSleep'", CircleFractionView.class);
    target.tvHeartAvgCount = Utils.findRequiredViewAsType(source, R.id.tvHeartAvgCount, "field 'tvHeartAvgCount'", FormatTextView.class);
    target.tvHeartCount = Utils.findRequiredViewAsType(source, R.id.tvHeartCount, "field 'tvHeartCount'", FormatTextView.class);
    target.tvBreathAvgNum = Utils.findRequiredViewAsType(source, R.id.tvBreathAvgNum, "field 'tvBreathAvgNum'", FormatTextView.class);
    target.tvBreathCount = Utils.findRequiredViewAsType(source, R.id.tvBreathCount, "field 'tvBreathCount'", FormatTextView.class);
    target.tvBreathDaHan = Utils.findRequiredViewAsType(source, R.id.tvBreathDaHan, "field 'tvBreathDaHan'", FormatTextView.class);
    target.tvSleepTimeOutCount = Utils.findRequiredViewAsType(source, R.id.tvSleepTimeOutCount, "field 'tvSleepTimeOutCount'", FormatTextView.class);
    target.tvNoSleepCount = Utils.findRequiredViewAsType(source, R.id.tvNoSleepCount, "field 'tvNoSleepCount'", FormatTextView.class);
    target.tvHeartDescribe = Utils.findRequiredViewAsType(source, R.id.tvHeartDescribe, "field 'tvHeartDescribe'", TextView.class);
    target.lcXinlvAverage = Utils.findRequiredViewAsType(source, R.id.lcXinlvAverage, "field 'lcXinlvAverage'", LineChart.class);
    target.tvAverageReat = Utils.findRequiredViewAsType(source, R.id.tvAverageReat, "field 'tvAverageReat'", TextView.class);
    target.lcHeartError1Average = Utils.findRequiredViewAsType(source, R.id.lcHeartError1Average, "field 'lcHeartError1Average'", LineChart.class);
    target.tvAverageReat1 = Utils.findRequiredViewAsType(source, R.id.tvAverageReat1, "field 'tvAverageReat1'", TextView.class);
    target.lcHeartError2Average = Utils.findRequiredViewAsType(source, R.id.lcHeartError2Average, "field 'lcHeartError2Average'", LineChart.class);
    target.tvAverageReat2 = Utils.findRequiredViewAsType(source, R.id.tvAverageReat2, "field 'tvAverageReat2'", TextView.class);
    target.tvBreathDescribe = Utils.findRequiredViewAsType(source, R.id.tvBreathDescribe, "field 'tvBreathDescribe'", TextView.class);
    target.lcBreathPingFen = Utils.findRequiredViewAsType(source, R.id.lcBreathPingFen, "field 'lcBreathPingFen'", LineChart.class);
    target.lcBreathPinLv = Utils.findRequiredViewAsType(source, R.id.lcBreathPinLv, "field 'lcBreathPinLv'", LineChart.class);
    target.lcBreathZanTing = Utils.findRequiredViewAsType(source, R.id.lcBreathZanTing, "field 'lcBreathZanTing'", LineChart.class);
    target.tvBreanthZanTingHint = Utils.findRequiredViewAsType(source, R.id.tvBreanthZanTingHint, "field 'tvBreanthZanTingHint'", TextView.class);
    target.lcBreathBuQi = Utils.findRequiredViewAsType(source, R.id.lcBreathBuQi, "field 'lcBreathBuQi'", LineChart.class);
    target.tvBreanthBuQiHint = Utils.findRequiredViewAsType(source, R.id.tvBreanthBuQiHint, "field 'tvBreanthBuQiHint'", TextView.class);
    target.ftvDaHanCount = Utils.findRequiredViewAsType(source, R.id.ftvDaHanCount, "field 'ftvDaHanCount'", FormatTextView.class);
    target.ftvDaHanDegree = Utils.findRequiredViewAsType(source, R.id.ftvDaHanDegree, "field 'ftvDaHanDegree'", FormatTextView.class);
    target.tvDahanDescribe = Utils.findRequiredViewAsType(source, R.id.tvDahanDescribe, "field 'tvDahanDescribe'", TextView.class);
    target.lcDaHanChart = Utils.findRequiredViewAsType(source, R.id.lcDaHanChart, "field 'lcDaHanChart'", LineChart.class);
    target.tvShuiMianDescribe = Utils.findRequiredViewAsType(source, R.id.tvShuiMianDescribe, "field 'tvShuiMianDescribe'", TextView.class);
    target.lcShuiMianChart = Utils.findRequiredViewAsType(source, R.id.lcShuiMianChart, "field 'lcShuiMianChart'", LineChart.class);
    target.tvSleepShichangDescribe = Utils.findRequiredViewAsType(source, R.id.tvSleepShichangDescribe, "field 'tvSleepShichangDescribe'", TextView.class);
    // CombinedChart is requested for cbSleepTime, cbSleepLength and cbPressureChart, so those ids
    // must resolve to that class even where neighbouring ids resolve to LineChart.
    target.cbSleepTime = Utils.findRequiredViewAsType(source, R.id.cbSleepTime, "field 'cbSleepTime'", CombinedChart.class);
    target.tvRuShuiTimeDescribe = Utils.findRequiredViewAsType(source, R.id.tvRuShuiTimeDescribe, "field 'tvRuShuiTimeDescribe'", TextView.class);
    target.lcRuShuiTimeChart = Utils.findRequiredViewAsType(source, R.id.lcRuShuiTimeChart, "field 'lcRuShuiTimeChart'", LineChart.class);
    target.tvRuShuiLengthDescribe = Utils.findRequiredViewAsType(source, R.id.tvRuShuiLengthDescribe, "field 'tvRuShuiLengthDescribe'", TextView.class);
    target.cbSleepLength = Utils.findRequiredViewAsType(source, R.id.cbSleepLength, "field 'cbSleepLength'", CombinedChart.class);
    target.barChartBodyValue = Utils.findRequiredViewAsType(source, R.id.barChartBodyValue, "field 'barChartBodyValue'", MyRoundBarChart.class);
    target.barChartBodyCount = Utils.findRequiredViewAsType(source, R.id.barChartBodyCount, "field 'barChartBodyCount'", MyRoundBarChart.class);
    target.tvPressureHint = Utils.findRequiredViewAsType(source, R.id.tvPressureHint, "field 'tvPressureHint'", TextView.class);
    target.cbPressureChart = Utils.findRequiredViewAsType(source, R.id.cbPressureChart, "field 'cbPressureChart'", CombinedChart.class);
    // Container views are bound the same way as data views. The calendar card, the toggle button
    // and the three season cards all become fragment fields like any chart or label.
    target.calendarCardView = Utils.findRequiredViewAsType(source, R.id.calendarCardView, "field 'calendarCardView'", CardView.class);
    target.btnChangeView = Utils.findRequiredViewAsType(source, R.id.btnChangeView, "field 'btnChangeView'", ExpandFoldedButton.class);
    // Resource names here use underscores, as in card_season_10 and ll_root, while the field names
    // are camelCase. This line fixes the mapping rather than deriving it, so renaming the id in
    // XML requires changing the R.id reference here.
    target.cardSeason10 = Utils.findRequiredViewAsType(source, R.id.card_season_10, "field 'cardSeason10'", CardView.class);
    target.cardSeason11 = Utils.findRequiredViewAsType(source, R.id.card_season_11, "field 'cardSeason11'", CardView.class);
    target.cardSeason12 = Utils.findRequiredViewAsType(source, R.id.card_season_12, "field 'cardSeason12'", CardView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // Every lookup from here to the end requests plain TextView. A FormatTextView or other
    // TextView subclass placed at one of these ids would also pass the cast, since the check
    // accepts subclasses.
    target.tvHeartDiffTitle = Utils.findRequiredViewAsType(source, R.id.tvHeartDiffTitle, "field 'tvHeartDiffTitle'", TextView.class);
    target.tvBreathDiffTitle = Utils.findRequiredViewAsType(source, R.id.tvBreathDiffTitle, "field 'tvBreathDiffTitle'", TextView.class);
    target.tvSnoreDiffTitle = Utils.findRequiredViewAsType(source, R.id.tvSnoreDiffTitle, "field 'tvSnoreDiffTitle'", TextView.class);
    target.tvSleepDiffTitle = Utils.findRequiredViewAsType(source, R.id.tvSleepDiffTitle, "field 'tvSleepDiffTitle'", TextView.class);
    target.tvPressureDiffTitle = Utils.findRequiredViewAsType(source, R.id.tvPressureDiffTitle, "field 'tvPressureDiffTitle'", TextView.class);
    target.thisWeekXb = Utils.findRequiredViewAsType(source, R.id.thisWeekXb, "field 'thisWeekXb'", TextView.class);
    target.tvHeartAvgNum = Utils.findRequiredViewAsType(source, R.id.tvHeartAvgNum, "field 'tvHeartAvgNum'", TextView.class);
    target.tvAbnormalHeartbeatCount = Utils.findRequiredViewAsType(source, R.id.tvAbnormalHeartbeatCount, "field 'tvAbnormalHeartbeatCount'", TextView.class);
    target.tvArrhythmia = Utils.findRequiredViewAsType(source, R.id.tvArrhythmia, "field 'tvArrhythmia'", TextView.class);
    target.tvHeartContrast = Utils.findRequiredViewAsType(source, R.id.tvHeartContrast, "field 'tvHeartContrast'", TextView.class);
    target.tvHeartAvgNumCompared = Utils.findRequiredViewAsType(source, R.id.tvHeartAvgNumCompared, "field 'tvHeartAvgNumCompared'", TextView.class);
    target.tvAbnormalHeartbeatCountCompared = Utils.findRequiredViewAsType(source, R.id.tvAbnormalHeartbeatCountCompared, "field 'tvAbnormalHeartbeatCountCompared'", TextView.class);
    target.tvArrhythmiaCompared = Utils.findRequiredViewAsType(source, R.id.tvArrhythmiaCompared, "field 'tvArrhythmiaCompared'", TextView.class);
    target.thisWeekBreathSys = Utils.findRequiredViewAsType(source, R.id.thisWeekBreathSys, "field 'thisWeekBreathSys'", TextView.class);
    target.tvBreathAvgNumSingle = Utils.findRequiredViewAsType(source, R.id.tvBreathAvgNumSingle, "field 'tvBreathAvgNumSingle'", TextView.class);
    target.tvBreathSuAvgNum = Utils.findRequiredViewAsType(source, R.id.tvBreathSuAvgNum, "field 'tvBreathSuAvgNum'", TextView.class);
    target.thisWeekbreathPause = Utils.findRequiredViewAsType(source, R.id.thisWeekbreathPause, "field 'thisWeekbreathPause'", TextView.class);
    target.tvBreathContrast = Utils.findRequiredViewAsType(source, R.id.tvBreathContrast, "field 'tvBreathContrast'", TextView.class);
    target.tvBreathSuContrast = Utils.findRequiredViewAsType(source, R.id.tvBreathSuContrast, "field 'tvBreathSuContrast'", TextView.class);
    target.thisWeekbreathPauseContrast = Utils.findRequiredViewAsType(source, R.id.thisWeekbreathPauseContrast, "field 'thisWeekbreathPauseContrast'", TextView.class);
    target.tvAverageDahanCompared = Utils.findRequiredViewAsType(source, R.id.tvAverageDahanCompared, "field 'tvAverageDahanCompared'", TextView.class);
    target.thisWeekSleep = Utils.findRequiredViewAsType(source, R.id.thisWeekSleep, "field 'thisWeekSleep'", TextView.class);
    // The field text passed with each lookup is only a label for the error message. Keeping it
    // equal to the field name, as on this line, makes a failed bind point at the right field.
    target.SleepTimeAvg = Utils.findRequiredViewAsType(source, R.id.SleepTimeAvg, "field 'SleepTimeAvg'", TextView.class);
    target.onBedTimeAvg = Utils.findRequiredViewAsType(source, R.id.onBedTimeAvg, "field 'onBedTimeAvg'", TextView.class);
    target.tvAverageBodyMovement = Utils.findRequiredViewAsType(source, R.id.tvAverageBodyMovement, "field 'tvAverageBodyMovement'", TextView.class);
    target.tvSleepContrast = Utils.findRequiredViewAsType(source, R.id.tvSleepContrast, "field 'tvSleepContrast'", TextView.class);
    target.tvLastSleepTimeAvg = Utils.findRequiredViewAsType(source, R.id.tvLastSleepTimeAvg, "field 'tvLastSleepTimeAvg'", TextView.class);
    target.tvSleepBedContrast = Utils.findRequiredViewAsType(source, R.id.tvSleepBedContrast, "field 'tvSleepBedContrast'", TextView.class);
    target.tvAverageBodyMovementCompared = Utils.findRequiredViewAsType(source, R.id.tvAverageBodyMovementCompared, "field 'tvAverageBodyMovementCompared'", TextView.class);
    target.pressuerAvg = Utils.findRequiredViewAsType(source, R.id.pressuerAvg, "field 'pressuerAvg'", TextView.class);
    target.tvPressureContrast = Utils.findRequiredViewAsType(source, R.id.tvPressureContrast, "field 'tvPressureContrast'", TextView.class);
    // This is the last of the 92 bindings. Adding a view to the fragment means adding a lookup
    // here and a matching null assignment at the end of unbind(), or the fragment keeps a
    // reference after unbinding.
    target.tvTouchHintBreath = Utils.findRequiredViewAsType(source, R.id.tvTouchHintBreath, "field 'tvTouchHintBreath'", TextView.class);
  }

  /**
   * Call this once, when the fragment's views go away. Afterwards every bound field is null, so
   * fragment code running later must not dereference them.
   */
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared first while the fragment's fields
    // stay reachable through this reference.
    New90And180ReportsFragment target = this.target;
    // A second call finds target already null and throws with this message, so callers must track
    // whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so once this line runs, any further unbind() call throws,
    // even while the fields below are still being cleared.
    this.target = null;

    // These null assignments mirror the constructor one for one. They release the fragment's
    // references to the chart, text and container views so the old view tree is no longer held
    // through these fields.
    target.lineHeartAvg = null;
    target.barFc = null;
    target.barHeartRateRisesSignificantly = null;
    target.healthBarChart = null;
    target.avgHealth = null;
    target.scoreHint = null;
    target.xbBarChart = null;
    target.refreshLayout = null;
    // Cleared like the rest even though its id came from fx.common.R, since the resource source
    // makes no difference once the reference is stored.
    target.scrollView = null;
    target.calendarLayout = null;
    target.pcSleepStatus = null;
    target.pcWakeStatus = null;
    target.pcSleepProcessStatus = null;
    target.cfAverageHeath = null;
    target.cfAverageHeart = null;
    target.cfAverageBreath = null;
    target.cfAverageSleep = null;
    target.tvHeartAvgCount = null;
    target.tvHeartCount = null;
    target.tvBreathAvgNum = null;
    target.tvBreathCount = null;
    target.tvBreathDaHan = null;
    target.tvSleepTimeOutCount = null;
    target.tvNoSleepCount = null;
    target.tvHeartDescribe = null;
    target.lcXinlvAverage = null;
    target.tvAverageReat = null;
    target.lcHeartError1Average = null;
    target.tvAverageReat1 = null;
    target.lcHeartError2Average = null;
    target.tvAverageReat2 = null;
    target.tvBreathDescribe = null;
    target.lcBreathPingFen = null;
    target.lcBreathPinLv = null;
    target.lcBreathZanTing = null;
    target.tvBreanthZanTingHint = null;
    target.lcBreathBuQi = null;
    target.tvBreanthBuQiHint = null;
    target.ftvDaHanCount = null;
    target.ftvDaHanDegree = null;
    target.tvDahanDescribe = null;
    target.lcDaHanChart = null;
    target.tvShuiMianDescribe = null;
    target.lcShuiMianChart = null;
    target.tvSleepShichangDescribe = null;
    target.cbSleepTime = null;
    target.tvRuShuiTimeDescribe = null;
    target.lcRuShuiTimeChart = null;
    target.tvRuShuiLengthDescribe = null;
    target.cbSleepLength = null;
    target.barChartBodyValue = null;
    target.barChartBodyCount = null;
    target.tvPressureHint = null;
    target.cbPressureChart = null;
    target.calendarCardView = null;
    target.btnChangeView = null;
    target.cardSeason10 = null;
    target.cardSeason11 = null;
    target.cardSeason12 = null;
    target.llRoot = null;
    target.tvHeartDiffTitle = null;
    target.tvBreathDiffTitle = null;
    target.tvSnoreDiffTitle = null;
    target.tvSleepDiffTitle = null;
    target.tvPressureDiffTitle = null;
    target.thisWeekXb = null;
    target.tvHeartAvgNum = null;
    target.tvAbnormalHeartbeatCount = null;
    target.tvArrhythmia = null;
    target.tvHeartContrast = null;
    target.tvHeartAvgNumCompared = null;
    target.tvAbnormalHeartbeatCountCompared = null;
    target.tvArrhythmiaCompared = null;
    target.thisWeekBreathSys = null;
    target.tvBreathAvgNumSingle = null;
    target.tvBreathSuAvgNum = null;
    target.thisWeekbreathPause = null;
    target.tvBreathContrast = null;
    target.tvBreathSuContrast = null;
    target.thisWeekbreathPauseContrast = null;
    target.tvAverageDahanCompared = null;
    target.thisWeekSleep = null;
    target.SleepTimeAvg = null;
    target.onBedTimeAvg = null;
    target.tvAverageBodyMovement = null;
    target.tvSleepContrast = null;
    target.tvLastSleepTimeAvg = null;
    target.tvSleepBedContrast = null;
    target.tvAverageBodyMovementCompared = null;
    target.pressuerAvg = null;
    target.tvPressureContrast = null;
    // This is the final clear. A field left out of this list would keep pointing at a view from
    // the discarded layout after unbind() returns.
    target.tvTouchHintBreath = null;
  }
}

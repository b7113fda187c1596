/*
 * Connects a weekly-report fragment to the views of its inflated layout, and later disconnects it.
 * The constructor looks up each view by resource id inside the given root, casts it to the type
 * its field expects and stores it in the fragment. It then attaches debounced click listeners to
 * three of those views, and all three forward to the fragment's single onClick method. unbind
 * reverses that work: it empties every field it filled, detaches the three listeners and forgets
 * the fragment, so each binding can be torn down only once.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;

/**
 * As an Unbinder, an instance is the handle the fragment's owner keeps so it can call unbind when
 * the fragment's views are about to be discarded.
 */
public class NewWeekReportsFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, and unbind uses its null state to
   * reject a second call.
   */
  private NewWeekReportsFragment target;

  /**
   * Kept apart from the fragment's askDoctorLay field because unbind nulls that field first and
   * still needs the view to remove its listener; after that step this reference is the only way
   * back to the view.
   */
  private View askDoctorLayClickable;

  /**
   * Holds the heart hint view for the same reason as askDoctorLayClickable: unbind detaches its
   * listener through this reference after the fragment's field is cleared.
   */
  private View tvTouchHintHeartClickable;

  /**
   * Holds the breath hint view for the same reason, so unbind can detach its listener after the
   * fragment's field is gone.
   */
  private View tvTouchHintBreathClickable;

  /**
   * Every lookup is required. If source has no view with a listed id, or the view found is not of
   * the expected class, the library throws IllegalStateException at that lookup. Fields bound
   * before it stay assigned and later ones stay null. source must contain every listed view,
   * because each lookup searches only within it.
   */
  public NewWeekReportsFragment_ViewBinding(final NewWeekReportsFragment target, View source) {
    // The anonymous listeners below capture the final parameter, not this field, so clearing this
    // field in unbind does not change what they call.
    this.target = target;

    // Scratch reference reused for the three clickable views. Each of these needs both a cast and
    // a listener, so it is found untyped first and then cast in a second step.
    View view;
    // The string argument only names the field in the exception message when the lookup fails; it
    // has no effect on which view is found.
    target.rvDateStatusList = Utils.findRequiredViewAsType(source, R.id.rvDateStatusList, "field 'rvDateStatusList'", RecyclerView.class);
    target.rlSourceLegend = Utils.findRequiredViewAsType(source, R.id.rlSourceLegend, "field 'rlSourceLegend'", RelativeLayout.class);
    target.ivNullDataSource = Utils.findRequiredViewAsType(source, R.id.ivNullDataSource, "field 'ivNullDataSource'", ImageView.class);
    // The resource id is spelled differently from the field name. Renaming either side means
    // editing this line, not assuming the two match.
    target.tvReportRange = Utils.findRequiredViewAsType(source, R.id.tvRepotRange, "field 'tvReportRange'", TextView.class);
    // castView accepts the found view only if it is a MyRoundBarChart or a subclass, so a layout
    // element of another chart class under this id makes construction throw.
    target.healthBarChart = Utils.findRequiredViewAsType(source, R.id.healthBarChart, "field 'healthBarChart'", MyRoundBarChart.class);
    target.avgHealth = Utils.findRequiredViewAsType(source, R.id.avgHealth, "field 'avgHealth'", TextView.class);
    target.xbBarChart = Utils.findRequiredViewAsType(source, R.id.xbBarChart, "field 'xbBarChart'", MyRoundBarChart.class);
    target.thisWeekXb = Utils.findRequiredViewAsType(source, R.id.thisWeekXb, "field 'thisWeekXb'", TextView.class);
    target.xtLineChart = Utils.findRequiredViewAsType(source, R.id.xtLineChart, "field 'xtLineChart'", LineChart.class);
    target.xtLineChartRegular = Utils.findRequiredViewAsType(source, R.id.xtLineChartRegular, "field 'xtLineChartRegular'", LineChart.class);
    target.thisWeekXt = Utils.findRequiredViewAsType(source, R.id.thisWeekXt, "field 'thisWeekXt'", TextView.class);
    target.breathSysBarChart = Utils.findRequiredViewAsType(source, R.id.breathSysBarChart, "field 'breathSysBarChart'", MyRoundBarChart.class);
    target.sleepHint = Utils.findRequiredViewAsType(source, R.id.sleepHint, "field 'sleepHint'", TextView.class);
    target.thisWeekBreathSys = Utils.findRequiredViewAsType(source, R.id.thisWeekBreathSys, "field 'thisWeekBreathSys'", TextView.class);
    target.breathPauseLineChart = Utils.findRequiredViewAsType(source, R.id.breathPauseLineChart, "field 'breathPauseLineChart'", LineChart.class);
    target.thisWeekbreathPause = Utils.findRequiredViewAsType(source, R.id.thisWeekbreathPause, "field 'thisWeekbreathPause'", TextView.class);
    target.dhBarChart = Utils.findRequiredViewAsType(source, R.id.dhBarChart, "field 'dhBarChart'", MyRoundBarChart.class);
    target.dhAvg = Utils.findRequiredViewAsType(source, R.id.dhAvg, "field 'dhAvg'", TextView.class);
    target.dhcdTv = Utils.findRequiredViewAsType(source, R.id.dhcdTv, "field 'dhcdTv'", TextView.class);
    target.SleepBarChart = Utils.findRequiredViewAsType(source, R.id.SleepBarChart, "field 'SleepBarChart'", MyRoundBarChart.class);
    target.thisWeekSleep = Utils.findRequiredViewAsType(source, R.id.thisWeekSleep, "field 'thisWeekSleep'", TextView.class);
    target.SleepTimeBarChart = Utils.findRequiredViewAsType(source, R.id.SleepTimeBarChart, "field 'SleepTimeBarChart'", MyRoundBarChart.class);
    target.SleepTimeAvg = Utils.findRequiredViewAsType(source, R.id.SleepTimeAvg, "field 'SleepTimeAvg'", TextView.class);
    target.onBedTimeAvg = Utils.findRequiredViewAsType(source, R.id.onBedTimeAvg, "field 'onBedTimeAvg'", TextView.class);
    target.pressuerBarChart = Utils.findRequiredViewAsType(source, R.id.pressuerBarChart, "field 'pressuerBarChart'", MyRoundBarChart.class);
    target.pressuerAvg = Utils.findRequiredViewAsType(source, R.id.pressuerAvg, "field 'pressuerAvg'", TextView.class);
    // The id ends in 02 but the field does not. The layout id and the field are tied only by this
    // line.
    target.scoreHint = Utils.findRequiredViewAsType(source, R.id.scoreHint02, "field 'scoreHint'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This id comes from the fx.common R class rather than the app's R like every other lookup.
    // The layout's scroll view must therefore carry the id declared in that package's resources.
    target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Found untyped because the same view both fills a field and receives a listener. The message
    // names both uses, so a failure here reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.askDoctorLay, "field 'askDoctorLay' and method 'onClick'");
    target.askDoctorLay = Utils.castView(view, R.id.askDoctorLay, "field 'askDoctorLay'", LinearLayout.class);
    askDoctorLayClickable = view;
    // The library's debouncing listener ignores further clicks until a re-enable step it posts on
    // the main thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views forward to this one fragment method with the clicked view, so
        // onClick has only clickedView to tell which of the three was pressed.
        target.onClick(clickedView);
      }
    });
    // The order of these lookups matters only in that the first failing lookup halts the
    // constructor, leaving every field after it null.
    target.tvLastSleepTimeAvg = Utils.findRequiredViewAsType(source, R.id.tvLastSleepTimeAvg, "field 'tvLastSleepTimeAvg'", TextView.class);
    // Same sequence as the ask-doctor layout: find untyped, cast into the field, remember the view
    // for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tvTouchHintHeart, "field 'tvTouchHintHeart' and method 'onClick'");
    target.tvTouchHintHeart = Utils.castView(view, R.id.tvTouchHintHeart, "field 'tvTouchHintHeart'", TextView.class);
    tvTouchHintHeartClickable = view;
    // A second listener instance with the same body. The heart hint therefore shares the
    // fragment's onClick, and its debounce with the other clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // If the assignment to tvTouchHintBreathClickable below were skipped, unbind would throw a
    // NullPointerException when it detaches this listener.
    view = Utils.findRequiredView(source, R.id.tvTouchHintBreath, "field 'tvTouchHintBreath' and method 'onClick'");
    target.tvTouchHintBreath = Utils.castView(view, R.id.tvTouchHintBreath, "field 'tvTouchHintBreath'", TextView.class);
    tvTouchHintBreathClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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
    target.barChartHeartFrequencyAvg = Utils.findRequiredViewAsType(source, R.id.barChartHeartFrequencyAvg, "field 'barChartHeartFrequencyAvg'", MyRoundBarChart.class);
    target.lineHeartAvg = Utils.findRequiredViewAsType(source, R.id.lineHeartAvg, "field 'lineHeartAvg'", MyRoundBarChart.class);
    // barFc and barHeartRateRisesSignificantly are cast to the library's BarChart rather than
    // MyRoundBarChart, so the layout elements for these ids must be BarChart or a subclass.
    target.barFc = Utils.findRequiredViewAsType(source, R.id.barFc, "field 'barFc'", BarChart.class);
    target.barHeartRateRisesSignificantly = Utils.findRequiredViewAsType(source, R.id.barHeartRateRisesSignificantly, "field 'barHeartRateRisesSignificantly'", BarChart.class);
    target.barChartBreathFrequencyAvg = Utils.findRequiredViewAsType(source, R.id.barChartBreathFrequencyAvg, "field 'barChartBreathFrequencyAvg'", MyRoundBarChart.class);
    target.lineChartBreathRule = Utils.findRequiredViewAsType(source, R.id.lineChartBreathRule, "field 'lineChartBreathRule'", LineChart.class);
    target.lineChartGoSleepTime = Utils.findRequiredViewAsType(source, R.id.lineChartGoSleepTime, "field 'lineChartGoSleepTime'", LineChart.class);
    target.barChartGoSleepLength = Utils.findRequiredViewAsType(source, R.id.barChartGoSleepLength, "field 'barChartGoSleepLength'", MyRoundBarChart.class);
    target.barChartBodyValue = Utils.findRequiredViewAsType(source, R.id.barChartBodyValue, "field 'barChartBodyValue'", MyRoundBarChart.class);
    target.barChartBodyCountValue = Utils.findRequiredViewAsType(source, R.id.barChartBodyCountValue, "field 'barChartBodyCountValue'", MyRoundBarChart.class);
    // The three sleep status charts must be ScatterChart instances in the layout; any other chart
    // type under these ids fails the cast.
    target.scatterChartSleepBeforeStatus = Utils.findRequiredViewAsType(source, R.id.scatterChartSleepBeforeStatus, "field 'scatterChartSleepBeforeStatus'", ScatterChart.class);
    target.scatterChartSleepAfterStatus = Utils.findRequiredViewAsType(source, R.id.scatterChartSleepAfterStatus, "field 'scatterChartSleepAfterStatus'", ScatterChart.class);
    target.scatterChartSleepLiveStatus = Utils.findRequiredViewAsType(source, R.id.scatterChartSleepLiveStatus, "field 'scatterChartSleepLiveStatus'", ScatterChart.class);
    // The card ids use underscores (card_week_10) while the field names do not. Only this table
    // links each card id to its field.
    target.cardWeek10 = Utils.findRequiredViewAsType(source, R.id.card_week_10, "field 'cardWeek10'", CardView.class);
    target.cardWeek11 = Utils.findRequiredViewAsType(source, R.id.card_week_11, "field 'cardWeek11'", CardView.class);
    target.cardWeek12 = Utils.findRequiredViewAsType(source, R.id.card_week_12, "field 'cardWeek12'", CardView.class);
    target.tvOverview = Utils.findRequiredViewAsType(source, R.id.tvOverview, "field 'tvOverview'", TextView.class);
    target.tvDayTimeContent = Utils.findRequiredViewAsType(source, R.id.tvDayTimeContent, "field 'tvDayTimeContent'", TextView.class);
    target.tvLifeStyleContent = Utils.findRequiredViewAsType(source, R.id.tvLifeStyleContent, "field 'tvLifeStyleContent'", TextView.class);
    target.tvNightDetectionContent = Utils.findRequiredViewAsType(source, R.id.tvNightDetectionContent, "field 'tvNightDetectionContent'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.llCommonPart = Utils.findRequiredViewAsType(source, R.id.llCommonPart, "field 'llCommonPart'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so each status view may be any View subclass in the
    // layout; only its presence is checked.
    target.statusView01 = Utils.findRequiredView(source, R.id.status_view01, "field 'statusView01'");
    target.statusTagTv01 = Utils.findRequiredViewAsType(source, R.id.status_tagTv01, "field 'statusTagTv01'", TextView.class);
    target.statusView02 = Utils.findRequiredView(source, R.id.status_view02, "field 'statusView02'");
    target.statusTagTv02 = Utils.findRequiredViewAsType(source, R.id.status_tagTv02, "field 'statusTagTv02'", TextView.class);
    target.statusView03 = Utils.findRequiredView(source, R.id.status_view03, "field 'statusView03'");
    target.statusTagTv03 = Utils.findRequiredViewAsType(source, R.id.status_tagTv03, "field 'statusTagTv03'", TextView.class);
    target.statusView04 = Utils.findRequiredView(source, R.id.status_view04, "field 'statusView04'");
    target.statusTagTv04 = Utils.findRequiredViewAsType(source, R.id.status_tagTv04, "field 'statusTagTv04'", TextView.class);
    target.statusView05 = Utils.findRequiredView(source, R.id.status_view05, "field 'statusView05'");
    target.statusTagTv05 = Utils.findRequiredViewAsType(source, R.id.status_tagTv05, "field 'statusTagTv05'", TextView.class);
    target.statusView06 = Utils.findRequiredView(source, R.id.status_view06, "field 'statusView06'");
    target.statusTagTv06 = Utils.findRequiredViewAsType(source, R.id.status_tagTv06, "field 'statusTagTv06'", TextView.class);
    target.cardWeek00 = Utils.findRequiredViewAsType(source, R.id.card_week_00, "field 'cardWeek00'", CardView.class);
    target.hint01 = Utils.findRequiredViewAsType(source, R.id.hint01, "field 'hint01'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The numbered view fields are plain Views like the status views. Their paired tagTv fields,
    // however, must be TextViews.
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.tagTv01 = Utils.findRequiredViewAsType(source, R.id.tagTv01, "field 'tagTv01'", TextView.class);
    target.view02 = Utils.findRequiredView(source, R.id.view02, "field 'view02'");
    target.tagTv02 = Utils.findRequiredViewAsType(source, R.id.tagTv02, "field 'tagTv02'", TextView.class);
    target.view03 = Utils.findRequiredView(source, R.id.view03, "field 'view03'");
    target.tagTv03 = Utils.findRequiredViewAsType(source, R.id.tagTv03, "field 'tagTv03'", TextView.class);
    target.view04 = Utils.findRequiredView(source, R.id.view04, "field 'view04'");
    target.tagTv04 = Utils.findRequiredViewAsType(source, R.id.tagTv04, "field 'tagTv04'", TextView.class);
    target.view05 = Utils.findRequiredView(source, R.id.view05, "field 'view05'");
    target.tagTv05 = Utils.findRequiredViewAsType(source, R.id.tagTv05, "field 'tagTv05'", TextView.class);
    target.tagRelay = Utils.findRequiredViewAsType(source, R.id.tagRelay, "field 'tagRelay'", RelativeLayout.class);
    target.llSourceData = Utils.findRequiredViewAsType(source, R.id.llSourceData, "field 'llSourceData'", LinearLayout.class);
    target.tvWeekT01 = Utils.findRequiredViewAsType(source, R.id.tvWeekT01, "field 'tvWeekT01'", TextView.class);
    target.wholeRelay = Utils.findRequiredViewAsType(source, R.id.wholeRelay, "field 'wholeRelay'", RelativeLayout.class);
    target.cardWeek01 = Utils.findRequiredViewAsType(source, R.id.card_week_01, "field 'cardWeek01'", CardView.class);
    // Each container here is typed as either LinearLayout or RelativeLayout. Changing a
    // container's class in the layout must be matched here and in the fragment's field type, or
    // the cast throws.
    target.xbgnRelay = Utils.findRequiredViewAsType(source, R.id.xbgnRelay, "field 'xbgnRelay'", LinearLayout.class);
    target.cardWeek02 = Utils.findRequiredViewAsType(source, R.id.card_week_02, "field 'cardWeek02'", CardView.class);
    target.breathSysRelay = Utils.findRequiredViewAsType(source, R.id.breathSysRelay, "field 'breathSysRelay'", LinearLayout.class);
    target.cardWeek04 = Utils.findRequiredViewAsType(source, R.id.card_week_04, "field 'cardWeek04'", CardView.class);
    target.dhRelay = Utils.findRequiredViewAsType(source, R.id.dhRelay, "field 'dhRelay'", LinearLayout.class);
    target.cardWeek06 = Utils.findRequiredViewAsType(source, R.id.card_week_06, "field 'cardWeek06'", CardView.class);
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
    // tvHealthJump is cast to LinearLayout, so the layout element with this id must be a
    // LinearLayout or a subclass.
    target.tvHealthJump = Utils.findRequiredViewAsType(source, R.id.tvHealthJump, "field 'tvHealthJump'", LinearLayout.class);
    target.tvAbnormalHeartbeatCount = Utils.findRequiredViewAsType(source, R.id.tvAbnormalHeartbeatCount, "field 'tvAbnormalHeartbeatCount'", TextView.class);
    target.tvArrhythmia = Utils.findRequiredViewAsType(source, R.id.tvArrhythmia, "field 'tvArrhythmia'", TextView.class);
    target.tvHeartAvgNumCompared = Utils.findRequiredViewAsType(source, R.id.tvHeartAvgNumCompared, "field 'tvHeartAvgNumCompared'", TextView.class);
    target.tvAbnormalHeartbeatCountCompared = Utils.findRequiredViewAsType(source, R.id.tvAbnormalHeartbeatCountCompared, "field 'tvAbnormalHeartbeatCountCompared'", TextView.class);
    target.tvArrhythmiaCompared = Utils.findRequiredViewAsType(source, R.id.tvArrhythmiaCompared, "field 'tvArrhythmiaCompared'", TextView.class);
    target.tvAverageDahanCompared = Utils.findRequiredViewAsType(source, R.id.tvAverageDahanCompared, "field 'tvAverageDahanCompared'", TextView.class);
    target.tvAverageBodyMovement = Utils.findRequiredViewAsType(source, R.id.tvAverageBodyMovement, "field 'tvAverageBodyMovement'", TextView.class);
    // Last lookup. A view added to the layout for the fragment needs a line in this constructor
    // and a matching null assignment in unbind.
    target.tvAverageBodyMovementCompared = Utils.findRequiredViewAsType(source, R.id.tvAverageBodyMovementCompared, "field 'tvAverageBodyMovementCompared'", TextView.class);
  }

  /**
   * Reverses the constructor in three steps: detach from the fragment, clear the fragment's view
   * fields, then remove the three listeners and forget their views.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the fragment's own fields are
    // emptied. Any later call then sees the binding as already cleared.
    NewWeekReportsFragment target = this.target;
    // A second call finds the field null and throws. Each binding must be unbound exactly once,
    // and a new binding is needed after the layout is inflated again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the fragment stops referencing views that are
    // being discarded. Fragment code that runs after this sees null in these fields.
    target.rvDateStatusList = null;
    target.rlSourceLegend = null;
    target.ivNullDataSource = null;
    target.tvReportRange = null;
    target.healthBarChart = null;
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
    target.pressuerBarChart = null;
    target.pressuerAvg = null;
    target.scoreHint = null;
    target.refreshLayout = null;
    target.scrollView = null;
    // Only the fragment's field is cleared here. The view keeps its listener until the final step
    // of this method.
    target.askDoctorLay = null;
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
    target.lineHeartAvg = null;
    target.barFc = null;
    target.barHeartRateRisesSignificantly = null;
    target.barChartBreathFrequencyAvg = null;
    target.lineChartBreathRule = null;
    target.lineChartGoSleepTime = null;
    target.barChartGoSleepLength = null;
    target.barChartBodyValue = null;
    target.barChartBodyCountValue = null;
    target.scatterChartSleepBeforeStatus = null;
    target.scatterChartSleepAfterStatus = null;
    target.scatterChartSleepLiveStatus = null;
    target.cardWeek10 = null;
    target.cardWeek11 = null;
    target.cardWeek12 = null;
    target.tvOverview = null;
    target.tvDayTimeContent = null;
    target.tvLifeStyleContent = null;
    target.tvNightDetectionContent = null;
    // The refresh header is cleared like any other view field. Nothing here stops the refresh
    // layout itself, which is only dereferenced above.
    target.header = null;
    target.llCommonPart = null;
    target.statusView01 = null;
    target.statusTagTv01 = null;
    target.statusView02 = null;
    target.statusTagTv02 = null;
    target.statusView03 = null;
    target.statusTagTv03 = null;
    target.statusView04 = null;
    target.statusTagTv04 = null;
    target.statusView05 = null;
    target.statusTagTv05 = null;
    target.statusView06 = null;
    target.statusTagTv06 = null;
    target.cardWeek00 = null;
    target.hint01 = null;
    target.rlTitle = null;
    target.view01 = null;
    target.tagTv01 = null;
    target.view02 = null;
    target.tagTv02 = null;
    target.view03 = null;
    target.tagTv03 = null;
    target.view04 = null;
    target.tagTv04 = null;
    target.view05 = null;
    target.tagTv05 = null;
    target.tagRelay = null;
    target.llSourceData = null;
    target.tvWeekT01 = null;
    target.wholeRelay = null;
    target.cardWeek01 = null;
    target.xbgnRelay = null;
    target.cardWeek02 = null;
    target.breathSysRelay = null;
    target.cardWeek04 = null;
    target.dhRelay = null;
    target.cardWeek06 = null;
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
    target.tvHealthJump = null;
    target.tvAbnormalHeartbeatCount = null;
    target.tvArrhythmia = null;
    target.tvHeartAvgNumCompared = null;
    target.tvAbnormalHeartbeatCountCompared = null;
    target.tvArrhythmiaCompared = null;
    target.tvAverageDahanCompared = null;
    target.tvAverageBodyMovement = null;
    // Last field cleared. This list must stay in step with the constructor so that no field keeps
    // a reference to a discarded view.
    target.tvAverageBodyMovementCompared = null;

    // Listeners are removed through this binding's own references because the fragment's fields
    // are already null. Each anonymous listener holds the fragment, so leaving it on the view
    // would keep the fragment reachable from that view. These fields are always set once
    // construction returns, so no null check is needed.
    askDoctorLayClickable.setOnClickListener(null);
    // Dropped so the binding no longer holds the view either; after this unbind has released every
    // reference it took.
    askDoctorLayClickable = null;
    tvTouchHintHeartClickable.setOnClickListener(null);
    tvTouchHintHeartClickable = null;
    // Same detach-then-forget order as the two views above. Reversing the two lines would throw a
    // NullPointerException on the now-null reference.
    tvTouchHintBreathClickable.setOnClickListener(null);
    tvTouchHintBreathClickable = null;
  }
}

/*
 * Binds the sleep and body detail activity's layout views into its fields and sends clicks from
 * seven views to its onViewClicked handler. The constructor resolves every id under one root view,
 * the decor view when only the activity is passed. Any id that is missing or of the wrong class
 * raises an exception there, before the activity uses the fields. Views that receive clicks are
 * also remembered in private fields so unbind can remove their listeners, and then nulls every
 * field it set. Unbind must follow construction and may be called once per instance.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;

/**
 * Holds the activity and the seven click sources; every other bound view is reachable only through
 * the activity's own fields.
 */
public class NewDayReportsSleepBodyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already unbound.
   */
  private NewDayReportsSleepBodyDetailsActivity target;

  /**
   * The seven click-source fields exist only for unbind; there are no getters and nothing else
   * reads them.
   */
  private View backView;

  private View fastSleepTipsView;

  private View sleepClickView1;

  private View sleepClickView2;

  private View sleepClickView3;

  private View sleepClickView4;

  private View sleepClickView5;

  public NewDayReportsSleepBodyDetailsActivity_ViewBinding(
      NewDayReportsSleepBodyDetailsActivity target) {
    // Searches the whole window, so the activity's content view must be set before this call or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public NewDayReportsSleepBodyDetailsActivity_ViewBinding(
      final NewDayReportsSleepBodyDetailsActivity target, View source) {
    // Stored first so unbind can reach the activity; the parameter is final because each click
    // listener below captures it.
    this.target = target;

    View view;
    // Back is looked up once and used twice, as the back field and as a click source, so its
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread
    // re-enables clicks, so a double tap calls onViewClicked once. All seven listeners call the
    // same handler, which has to tell sources apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws an IllegalStateException quoting the description when the id is
    // absent under source, and the typed form throws if the found view is not of the stated class.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.btn_right_text, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.btn_right_image, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tbToolBar, "field 'toolbar'", Toolbar.class);
    target.ivIconSleep = Utils.findRequiredViewAsType(source, R.id.iv_icon_sleep, "field 'ivIconSleep'", ImageView.class);
    target.tvSleepHealthScore = Utils.findRequiredViewAsType(source, R.id.tv_sleep_health_score, "field 'tvSleepHealthScore'", TextView.class);
    // Two chart types are bound here: homeSleepChat is a plain BarChart, while bodyBarChart must
    // be the custom MyRoundBarChart view, so the layout has to declare that class for the cast to
    // pass.
    target.homeSleepChat = Utils.findRequiredViewAsType(source, R.id.home_sleep_chat, "field 'homeSleepChat'", BarChart.class);
    target.bodyBarChart = Utils.findRequiredViewAsType(source, R.id.body_bar_chart, "field 'bodyBarChart'", MyRoundBarChart.class);
    target.tvDataTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
    target.tvDeepSleepPercentage = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_percentage, "field 'tvDeepSleepPercentage'", TextView.class);
    target.tvDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep, "field 'tvDeepSleep'", TextView.class);
    target.tvLightSleepPercentage = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep_percentage, "field 'tvLightSleepPercentage'", TextView.class);
    target.tvLightSleep = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep, "field 'tvLightSleep'", TextView.class);
    target.tvSlightSleepPercentage = Utils.findRequiredViewAsType(source, R.id.tv_slight_sleep_percentage, "field 'tvSlightSleepPercentage'", TextView.class);
    target.tvSlightSleep = Utils.findRequiredViewAsType(source, R.id.tv_slight_sleep, "field 'tvSlightSleep'", TextView.class);
    target.ivIconSleepHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_sleep_health_taps, "field 'ivIconSleepHealthTaps'", ImageView.class);
    target.tvSleepHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_sleep_health_advice_content, "field 'tvSleepHealthAdviceContent'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // chart1 is another BarChart; swapping its layout element for a different chart class would
    // fail this cast at bind time.
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", BarChart.class);
    target.tvBodyTimeAvgNumber = Utils.findRequiredViewAsType(source, R.id.tv_body_time_avg_number, "field 'tvBodyTimeAvgNumber'", TextView.class);
    target.tvBodyTimeAvgNumberValue = Utils.findRequiredViewAsType(source, R.id.tv_body_time_avg_number_value, "field 'tvBodyTimeAvgNumberValue'", TextView.class);
    // The field name and the layout id differ here, so a search by one name will not find the
    // other; any rename must change the id argument, not just the field.
    target.tvBodyTimesValue = Utils.findRequiredViewAsType(source, R.id.tv_body_time_avg_value, "field 'tvBodyTimesValue'", TextView.class);
    target.tvSleepCompare01 = Utils.findRequiredViewAsType(source, R.id.tv_sleep_compare_01, "field 'tvSleepCompare01'", TextView.class);
    // Despite its name, this field is typed and cast as a TextView, so the layout element with
    // this id must be a TextView.
    target.ivBodyChart02 = Utils.findRequiredViewAsType(source, R.id.iv_body_chart_02, "field 'ivBodyChart02'", TextView.class);
    // The field onBedBarChart is filled from the id my_sleep_index_view, which again differs from
    // the field name.
    target.onBedBarChart = Utils.findRequiredViewAsType(source, R.id.my_sleep_index_view, "field 'onBedBarChart'", BarChart.class);
    target.tvSleepTimeOper = Utils.findRequiredViewAsType(source, R.id.tv_sleepTime_oper, "field 'tvSleepTimeOper'", TextView.class);
    target.tvStatusLable = Utils.findRequiredViewAsType(source, R.id.tv_statusLable, "field 'tvStatusLable'", TextView.class);
    target.onBedTimeTv = Utils.findRequiredViewAsType(source, R.id.onBedTimeTv, "field 'onBedTimeTv'", TextView.class);
    target.inBedTimeTv = Utils.findRequiredViewAsType(source, R.id.inBedTimeTv, "field 'inBedTimeTv'", TextView.class);
    target.sleepZQTimeTv = Utils.findRequiredViewAsType(source, R.id.sleep_zqTime_tv, "field 'sleepZQTimeTv'", TextView.class);
    target.sleepQualityLayout = Utils.findRequiredViewAsType(source, R.id.sleep_quality_layout, "field 'sleepQualityLayout'", RelativeLayout.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleepTime, "field 'tvSleepTime'", TextView.class);
    target.awakeTimeTv = Utils.findRequiredViewAsType(source, R.id.awakeTimeTv, "field 'awakeTimeTv'", TextView.class);
    target.getUpTimeTv = Utils.findRequiredViewAsType(source, R.id.getUpTimeTv, "field 'getUpTimeTv'", TextView.class);
    target.tvTitle01 = Utils.findRequiredViewAsType(source, R.id.tv_title_01, "field 'tvTitle01'", TextView.class);
    target.tvInSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_in_sleep_time, "field 'tvInSleepTime'", TextView.class);
    target.tvTitle02 = Utils.findRequiredViewAsType(source, R.id.tv_title_02, "field 'tvTitle02'", TextView.class);
    target.sleepDeepLableTv = Utils.findRequiredViewAsType(source, R.id.sleep_deep_lable_tv, "field 'sleepDeepLableTv'", TextView.class);
    target.tvFastSleepPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fast_sleep_percentage, "field 'tvFastSleepPercentage'", TextView.class);
    target.tvFastSleep = Utils.findRequiredViewAsType(source, R.id.tv_fast_sleep, "field 'tvFastSleep'", TextView.class);
    // The tips area is both a field and a click source; the field keeps its underscore name
    // exactly as the activity declares it.
    view = Utils.findRequiredView(source, R.id.iv_fast_sleep_time_tips_touch, "field 'iv_fast_sleep_time_tips_touch' and method 'onViewClicked'");
    // Cast to RelativeLayout, so the clickable element with this id must be that layout type, not
    // an image.
    target.iv_fast_sleep_time_tips_touch = Utils.castView(view, R.id.iv_fast_sleep_time_tips_touch, "field 'iv_fast_sleep_time_tips_touch'", RelativeLayout.class);
    // Remembered so unbind can detach its listener.
    fastSleepTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sleepDataLine2Lay = Utils.findRequiredViewAsType(source, R.id.sleep_data_line2_lay, "field 'sleepDataLine2Lay'", LinearLayout.class);
    target.sleepZQTv = Utils.findRequiredViewAsType(source, R.id.sleep_zq_tv, "field 'sleepZQTv'", TextView.class);
    target.sleepEffTv = Utils.findRequiredViewAsType(source, R.id.sleep_eff_tv, "field 'sleepEffTv'", TextView.class);
    target.tvLeaveBedCount = Utils.findRequiredViewAsType(source, R.id.tv_leave_bed_count, "field 'tvLeaveBedCount'", TextView.class);
    target.tvSleepExplanation = Utils.findRequiredViewAsType(source, R.id.tv_sleep_explanation, "field 'tvSleepExplanation'", TextView.class);
    target.tvSleepExplanation2 = Utils.findRequiredViewAsType(source, R.id.tv_sleep_explanation_2, "field 'tvSleepExplanation2'", TextView.class);
    // The five sleep click views get no activity field, only a listener, so their descriptions
    // name only the method; each is saved so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.sleep_click_view_1, "method 'onViewClicked'");
    sleepClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the first click view: look up, remember, attach a listener that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.sleep_click_view_2, "method 'onViewClicked'");
    sleepClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_click_view_3, "method 'onViewClicked'");
    sleepClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_click_view_4, "method 'onViewClicked'");
    sleepClickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click view; its listener, like the others, forwards the tapped view so
    // onViewClicked can branch on its id.
    view = Utils.findRequiredView(source, R.id.sleep_click_view_5, "method 'onViewClicked'");
    sleepClickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDayReportsSleepBodyDetailsActivity target = this.target;
    // A repeated unbind throws here rather than failing later on the nulled click-source fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets so a later call hits the guard; the local copy keeps the activity
    // usable for the lines below.
    this.target = null;

    // Every field the constructor filled is nulled, including the click sources back and the tips
    // area, so the activity no longer references the view tree.
    target.back = null;
    target.centerText = null;
    target.centerImg = null;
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
    target.llOrderToolRely = null;
    target.toolbar = null;
    target.ivIconSleep = null;
    target.tvSleepHealthScore = null;
    target.homeSleepChat = null;
    target.bodyBarChart = null;
    target.tvDataTimeRange = null;
    target.tvDeepSleepPercentage = null;
    target.tvDeepSleep = null;
    target.tvLightSleepPercentage = null;
    target.tvLightSleep = null;
    target.tvSlightSleepPercentage = null;
    target.tvSlightSleep = null;
    target.ivIconSleepHealthTaps = null;
    target.tvSleepHealthAdviceContent = null;
    target.refreshLayout = null;
    target.chart1 = null;
    target.tvBodyTimeAvgNumber = null;
    target.tvBodyTimeAvgNumberValue = null;
    target.tvBodyTimesValue = null;
    target.tvSleepCompare01 = null;
    target.ivBodyChart02 = null;
    target.onBedBarChart = null;
    target.tvSleepTimeOper = null;
    target.tvStatusLable = null;
    target.onBedTimeTv = null;
    target.inBedTimeTv = null;
    target.sleepZQTimeTv = null;
    target.sleepQualityLayout = null;
    target.tvSleepTime = null;
    target.awakeTimeTv = null;
    target.getUpTimeTv = null;
    target.tvTitle01 = null;
    target.tvInSleepTime = null;
    target.tvTitle02 = null;
    target.sleepDeepLableTv = null;
    target.tvFastSleepPercentage = null;
    target.tvFastSleep = null;
    target.iv_fast_sleep_time_tips_touch = null;
    target.sleepDataLine2Lay = null;
    target.sleepZQTv = null;
    target.sleepEffTv = null;
    target.tvLeaveBedCount = null;
    target.tvSleepExplanation = null;
    target.tvSleepExplanation2 = null;

    // The listeners capture the activity, so each one is removed before its view field is dropped,
    // stopping the views from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    fastSleepTipsView.setOnClickListener(null);
    fastSleepTipsView = null;
    // The five sleep click views are cleared in the order they were bound; each was set in the
    // constructor, so none is null here on the first unbind.
    sleepClickView1.setOnClickListener(null);
    sleepClickView1 = null;
    sleepClickView2.setOnClickListener(null);
    sleepClickView2 = null;
    sleepClickView3.setOnClickListener(null);
    sleepClickView3 = null;
    sleepClickView4.setOnClickListener(null);
    sleepClickView4 = null;
    sleepClickView5.setOnClickListener(null);
    sleepClickView5 = null;
  }
}

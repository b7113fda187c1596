/*
 * Wires a NewDayReportsHealthDetailActivity to the views of its inflated layout and later releases
 * them. The constructor finds each view by resource id under a root view, checks it against the
 * expected class, and stores it straight into a field of the activity. It gives 43 of those views
 * click listeners that all forward to the activity's one onViewClicked(View) handler, and keeps
 * those 43 views in its own fields. unbind() undoes both steps, nulling every activity field it
 * filled and removing each listener, and it may succeed only once per binding.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.view.newpersonstate.NewPersonStateView;
import com.welrevel.znzi.view.personstate.PersonStateView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object under that interface and
 * call unbind() without knowing the concrete class. One instance serves one activity instance for
 * one layout. After unbind() it cannot be used again.
 */
public class NewDayReportsHealthDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind() sets it to null. unbind() then treats null as
     * the marker that the bindings were already cleared. The click listeners do not read this
     * field; they capture the constructor parameter instead.
     */
    private NewDayReportsHealthDetailActivity target;

    /**
     * Holds the back view so unbind() can detach its listener even after the activity's own back
     * field has been nulled. A view gets a field in this class only when the constructor attaches
     * a listener to it, so these fields (43) match the setOnClickListener calls one to one.
     */
    private View view7f0a00d8;

    /**
     * Holds the llShowMultiSpectral row, which is bound right after errListLay. Its listener, like
     * every other, calls onViewClicked.
     */
    private View view7f0a07ec;

    /**
     * This field and the next two hold the heart-rate, heart-beat and heart-regularity tip icons,
     * in the order the constructor binds them.
     */
    private View view7f0a0618;

    private View view7f0a0617;

    private View view7f0a0619;

    /**
     * Holds tvHeartJoinMorePlan, the only clickable view in the heart section that is a TextView
     * rather than an image or layout.
     */
    private View view7f0a10a5;

    /**
     * This field and the next two hold the breath average, breath pause and breath regularity tip
     * icons.
     */
    private View view7f0a05f7;

    private View view7f0a05f8;

    private View view7f0a05f9;

    /**
     * Holds llShowBreathBigDataResult. The next field holds tvBreathJoinMorePlan, which is bound
     * directly after it.
     */
    private View view7f0a07ea;

    private View view7f0a1054;

    /**
     * Holds the snoring-count tip icon. The next two fields hold the two snoring join buttons,
     * which are bound as Button.
     */
    private View view7f0a0646;

    private View view7f0a01d8;

    private View view7f0a01d9;

    /**
     * Holds tvSnoringJoinMorePlan. The next field holds tvPressureJoinMorePlan, which the
     * constructor binds inside the snoring block, ahead of the sleep views.
     */
    private View view7f0a1104;

    private View view7f0a10db;

    /**
     * This field and the five after it hold the sleep section's tip icons: sleep time, falling
     * asleep, deep, light/slight, fast, and leaving bed.
     */
    private View view7f0a0644;

    private View view7f0a0613;

    private View view7f0a0603;

    private View view7f0a0631;

    private View view7f0a0614;

    private View view7f0a0630;

    /**
     * Holds tvSleepJoinMorePlan. The next two fields hold the pressure-ratio tip icon and
     * llShowHeartBigDataResult.
     */
    private View view7f0a10f6;

    private View view7f0a063b;

    private View view7f0a07eb;

    /**
     * This field and the six after it hold the seven RelativeLayout rows: three for heart rate,
     * three for breath rate, and rlSnoreSda. They are bound in that order.
     */
    private View view7f0a0a28;

    private View view7f0a0a2a;

    private View view7f0a0a29;

    private View view7f0a0a1c;

    private View view7f0a0a1e;

    private View view7f0a0a43;

    private View view7f0a0a1d;

    /**
     * Holds ivNapListTouch, the only click target among the nap views.
     */
    private View view7f0a0633;

    /**
     * This field and the five after it hold askDoctorLay01 to askDoctorLay06. All six route to the
     * same handler, so the handler must tell them apart by id.
     */
    private View view7f0a00c4;

    private View view7f0a00c5;

    private View view7f0a00c6;

    private View view7f0a00c7;

    private View view7f0a00c8;

    private View view7f0a00c9;

    /**
     * Holds llVipRely1, and the next field holds llVipRely2. llVipRely10 is bound later but gets
     * no listener, so it has no field here.
     */
    private View view7f0a07fb;

    private View view7f0a07fd;

    /**
     * Holds ivBodyChart. The next field holds ivBodyChart02, which the constructor casts to
     * TextView despite its prefix.
     */
    private View view7f0a05f5;

    private View view7f0a05f6;

    /**
     * Uses the window's decor view as the search root. setContentView must already have run, or
     * the very first lookup (back) finds nothing and throws IllegalStateException.
     */
    public NewDayReportsHealthDetailActivity_ViewBinding(NewDayReportsHealthDetailActivity activity) {
        // Delegating gives both constructors the same lookup and listener code; only the choice of
        // root view differs.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Runs every lookup under source, in the order written. Each required lookup throws
     * IllegalStateException, with the quoted description in its message, if the id is missing or
     * the view is not an instance of the requested class. A throw stops binding midway. Fields and
     * listeners already set stay on the target, and no binding object is returned to undo them.
     * target is final so the anonymous listeners can capture it.
     */
    public NewDayReportsHealthDetailActivity_ViewBinding(final NewDayReportsHealthDetailActivity target,
                                                         View source) {
        // Stored before any lookup so that unbind() later has the instance to clear. The target
        // fields are assigned directly from this class, so none of them can be private in the
        // activity.
        this.target = target;

        // Reused for every view that also gets a listener. It holds the untyped lookup result, so
        // the same object can be cast into the activity field, kept in a field here and given its
        // listener.
        View view;
        // Views that need a listener use this two-step form: find, then cast. Views without a
        // listener use the one-call findRequiredViewAsType instead.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks the found view against ImageView. A layout that declares back as some
        // other widget fails here instead of with a ClassCastException later in the activity.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // Keeps a second reference that belongs to the binding. Clearing the activity's back field
        // in unbind() therefore does not lose the view whose listener still has to be removed.
        view7f0a00d8 = view;
        // DebouncingOnClickListener ignores a click while clicks are disabled after an earlier one
        // from any such listener. It re-enables once the main thread runs the reset it posts, so a
        // fast double tap on back reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself. onViewClicked must tell its 43 sources apart by
                // v.getId(), and a source the handler does not match gets no visible response.
                target.onViewClicked(v);
            }
        });
        // Lookup and type check happen in one call because centerText needs no listener. It
        // accepts TextView or any subclass.
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        // switchLandLine is only stored. This class attaches no listener to it, so any
        // checked-change handling must come from the activity.
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
        target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
        target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
        target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
        target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
        // The type check uses the androidx Toolbar class. A layout that declares the platform
        // android.widget.Toolbar would fail here, because that class is not a subclass of the
        // androidx one.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivIconAbnormalHealth = Utils.findRequiredViewAsType(source, R.id.iv_icon_abnormal_health, "field 'ivIconAbnormalHealth'", ImageView.class);
        target.errListLay = Utils.findRequiredViewAsType(source, R.id.errListLay, "field 'errListLay'", LinearLayout.class);
        // The whole LinearLayout row is the click target. The view found here is both stored in
        // llShowMultiSpectral and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_show_multi_spectral, "field 'llShowMultiSpectral' and method 'onViewClicked'");
        target.llShowMultiSpectral = Utils.castView(view, R.id.ll_show_multi_spectral, "field 'llShowMultiSpectral'", LinearLayout.class);
        view7f0a07ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIconHeart = Utils.findRequiredViewAsType(source, R.id.iv_icon_heart, "field 'ivIconHeart'", ImageView.class);
        target.tvHeartHealthScore = Utils.findRequiredViewAsType(source, R.id.tv_hearh_health_score, "field 'tvHeartHealthScore'", TextView.class);
        // The heart chart must be an MPAndroidChart LineChart or a subclass. The breath and
        // pressure charts are checked the same way further down.
        target.detailsHeartChart = Utils.findRequiredViewAsType(source, R.id.detailsHeartChart, "field 'detailsHeartChart'", LineChart.class);
        // First of the tip-icon pattern repeated in every section: an ImageView that gets a
        // listener, next to a content TextView and a LinearLayout that hold the tip text.
        view = Utils.findRequiredView(source, R.id.iv_heart_rate_tips_touch, "field 'ivHeartRateTipsTouch' and method 'onViewClicked'");
        target.ivHeartRateTipsTouch = Utils.castView(view, R.id.iv_heart_rate_tips_touch, "field 'ivHeartRateTipsTouch'", ImageView.class);
        view7f0a0618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.heartValueLay = Utils.findRequiredViewAsType(source, R.id.heartValueLay, "field 'heartValueLay'", LinearLayout.class);
        target.tvHeartRateInterContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_inter_content, "field 'tvHeartRateInterContent'", TextView.class);
        target.llHeartRateInter = Utils.findRequiredViewAsType(source, R.id.ll_heart_rate_inter, "field 'llHeartRateInter'", LinearLayout.class);
        // No class is requested, so any View satisfies this lookup. The activity field must be
        // declared as View or a supertype for the assignment to compile, and the same holds for
        // heartLine2.
        target.heartLine1 = Utils.findRequiredView(source, R.id.heartLine1, "field 'heartLine1'");
        target.tvHeatMax = Utils.findRequiredViewAsType(source, R.id.tvHeatMax, "field 'tvHeatMax'", TextView.class);
        target.tvHeatMin = Utils.findRequiredViewAsType(source, R.id.tvHeatMin, "field 'tvHeatMin'", TextView.class);
        target.heartLine2 = Utils.findRequiredView(source, R.id.heartLine2, "field 'heartLine2'");
        target.tvHeartFastCount = Utils.findRequiredViewAsType(source, R.id.tvHeartFastCount, "field 'tvHeartFastCount'", TextView.class);
        // Same tip pattern for heart beat. tvHeartFastCount comes before it and tvHeartSlowCount
        // after it, so a missing id among these three is reported in that order.
        view = Utils.findRequiredView(source, R.id.iv_heart_beat_tips_touch, "field 'ivHeartBeatTipsTouch' and method 'onViewClicked'");
        target.ivHeartBeatTipsTouch = Utils.castView(view, R.id.iv_heart_beat_tips_touch, "field 'ivHeartBeatTipsTouch'", ImageView.class);
        view7f0a0617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeartSlowCount = Utils.findRequiredViewAsType(source, R.id.tvHeartSlowCount, "field 'tvHeartSlowCount'", TextView.class);
        target.tvHeartBeatInterContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_beat_inter_content, "field 'tvHeartBeatInterContent'", TextView.class);
        target.llHeartBeatInter = Utils.findRequiredViewAsType(source, R.id.ll_heart_beat_inter, "field 'llHeartBeatInter'", LinearLayout.class);
        target.tvHeartRateLevel = Utils.findRequiredViewAsType(source, R.id.tvHeartRateLevel, "field 'tvHeartRateLevel'", TextView.class);
        // Tip icon for heart regularity. Its content and container views are bound straight after
        // it.
        view = Utils.findRequiredView(source, R.id.iv_heart_regularity_tips_touch, "field 'ivHeartRegularityTipsTouch' and method 'onViewClicked'");
        target.ivHeartRegularityTipsTouch = Utils.castView(view, R.id.iv_heart_regularity_tips_touch, "field 'ivHeartRegularityTipsTouch'", ImageView.class);
        view7f0a0619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeartRegularityInterContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_regularity_inter_content, "field 'tvHeartRegularityInterContent'", TextView.class);
        target.llHeartRegularityInter = Utils.findRequiredViewAsType(source, R.id.ll_heart_regularity_inter, "field 'llHeartRegularityInter'", LinearLayout.class);
        target.ivIconHeartHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_heart_health_taps, "field 'ivIconHeartHealthTaps'", ImageView.class);
        target.tvHeartHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_health_advice_content, "field 'tvHeartHealthAdviceContent'", TextView.class);
        // A TextView used as a button. castView requires TextView, so a Button (a TextView
        // subclass) in the layout would also pass.
        view = Utils.findRequiredView(source, R.id.tv_heart_join_more_plan, "field 'tvHeartJoinMorePlan' and method 'onViewClicked'");
        target.tvHeartJoinMorePlan = Utils.castView(view, R.id.tv_heart_join_more_plan, "field 'tvHeartJoinMorePlan'", TextView.class);
        view7f0a10a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIconBreath = Utils.findRequiredViewAsType(source, R.id.iv_icon_breath, "field 'ivIconBreath'", ImageView.class);
        target.tvBreathHealthScore = Utils.findRequiredViewAsType(source, R.id.tv_breath_health_score, "field 'tvBreathHealthScore'", TextView.class);
        // The breath chart must be a LineChart, the same check as for the heart chart.
        target.detailsBreathChart = Utils.findRequiredViewAsType(source, R.id.detailsBreathChart, "field 'detailsBreathChart'", LineChart.class);
        view = Utils.findRequiredView(source, R.id.iv_breath_avg_tips_touch, "field 'ivBreathAvgTipsTouch' and method 'onViewClicked'");
        target.ivBreathAvgTipsTouch = Utils.castView(view, R.id.iv_breath_avg_tips_touch, "field 'ivBreathAvgTipsTouch'", ImageView.class);
        view7f0a05f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.breathValueLay = Utils.findRequiredViewAsType(source, R.id.breathValueLay, "field 'breathValueLay'", LinearLayout.class);
        target.tvBreathAvgInterContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_inter_content, "field 'tvBreathAvgInterContent'", TextView.class);
        target.llBreathAvgInter = Utils.findRequiredViewAsType(source, R.id.ll_breath_avg_inter, "field 'llBreathAvgInter'", LinearLayout.class);
        target.tvNoBreathNum = Utils.findRequiredViewAsType(source, R.id.tvNoBreathNum, "field 'tvNoBreathNum'", TextView.class);
        // Breath pause tip icon. It sits between tvNoBreathNum and apneaMaxDuration, which have no
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_breath_pause_tips_touch, "field 'ivBreathPauseTipsTouch' and method 'onViewClicked'");
        target.ivBreathPauseTipsTouch = Utils.castView(view, R.id.iv_breath_pause_tips_touch, "field 'ivBreathPauseTipsTouch'", ImageView.class);
        view7f0a05f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.apneaMaxDuration = Utils.findRequiredViewAsType(source, R.id.apneaMaxDuration, "field 'apneaMaxDuration'", TextView.class);
        target.tvBreathPauseInterContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_pause_inter_content, "field 'tvBreathPauseInterContent'", TextView.class);
        target.llBreathPauseInter = Utils.findRequiredViewAsType(source, R.id.ll_breath_pause_inter, "field 'llBreathPauseInter'", LinearLayout.class);
        target.tvBreathStatusLevel = Utils.findRequiredViewAsType(source, R.id.tvBreathStatusLevel, "field 'tvBreathStatusLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_breath_regularity_tips_touch, "field 'ivBreathRegularityTipsTouch' and method 'onViewClicked'");
        target.ivBreathRegularityTipsTouch = Utils.castView(view, R.id.iv_breath_regularity_tips_touch, "field 'ivBreathRegularityTipsTouch'", ImageView.class);
        view7f0a05f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBreathRegularityInterContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_regularity_inter_content, "field 'tvBreathRegularityInterContent'", TextView.class);
        target.llBreathRegularityInter = Utils.findRequiredViewAsType(source, R.id.ll_breath_regularity_inter, "field 'llBreathRegularityInter'", LinearLayout.class);
        target.ivIconBreathHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_breath_health_taps, "field 'ivIconBreathHealthTaps'", ImageView.class);
        target.tvBreathHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_health_advice_content, "field 'tvBreathHealthAdviceContent'", TextView.class);
        // A second clickable row in the breath section, bound before tvBreathJoinMorePlan. Both
        // reach the same handler.
        view = Utils.findRequiredView(source, R.id.ll_show_breath_big_data_result, "field 'llShowBreathBigDataResult' and method 'onViewClicked'");
        target.llShowBreathBigDataResult = Utils.castView(view, R.id.ll_show_breath_big_data_result, "field 'llShowBreathBigDataResult'", LinearLayout.class);
        view7f0a07ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_breath_join_more_plan, "field 'tvBreathJoinMorePlan' and method 'onViewClicked'");
        target.tvBreathJoinMorePlan = Utils.castView(view, R.id.tv_breath_join_more_plan, "field 'tvBreathJoinMorePlan'", TextView.class);
        view7f0a1054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIconSnoring = Utils.findRequiredViewAsType(source, R.id.iv_icon_snoring, "field 'ivIconSnoring'", ImageView.class);
        target.tvSnoringHealthScore = Utils.findRequiredViewAsType(source, R.id.tv_snoring_health_score, "field 'tvSnoringHealthScore'", TextView.class);
        target.ivSnoringScoreStatus = Utils.findRequiredViewAsType(source, R.id.iv_snoring_score_status, "field 'ivSnoringScoreStatus'", ImageView.class);
        // The snore chart must be a MyRoundBarChart or a subclass, a stricter check than the plain
        // BarChart used for onBedBarChart and homeSleepChat.
        target.detailsSnoreBarChart = Utils.findRequiredViewAsType(source, R.id.detailsSnoreBarChart, "field 'detailsSnoreBarChart'", MyRoundBarChart.class);
        view = Utils.findRequiredView(source, R.id.iv_snoring_count_tips_touch, "field 'ivSnoringCountTipsTouch' and method 'onViewClicked'");
        target.ivSnoringCountTipsTouch = Utils.castView(view, R.id.iv_snoring_count_tips_touch, "field 'ivSnoringCountTipsTouch'", ImageView.class);
        view7f0a0646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSnoreCount = Utils.findRequiredViewAsType(source, R.id.tvSnoreCount, "field 'tvSnoreCount'", TextView.class);
        target.tvSnoringCountInterContent = Utils.findRequiredViewAsType(source, R.id.tv_snoring_count_inter_content, "field 'tvSnoringCountInterContent'", TextView.class);
        target.llSnoringCountInter = Utils.findRequiredViewAsType(source, R.id.ll_snoring_count_inter, "field 'llSnoringCountInter'", LinearLayout.class);
        target.ivIconSnoringHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_snoring_health_taps, "field 'ivIconSnoringHealthTaps'", ImageView.class);
        target.tvSnoringHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_snoring_health_advice_content, "field 'tvSnoringHealthAdviceContent'", TextView.class);
        // Requires Button, so a plain TextView in the layout fails this cast even though the
        // listener itself would accept any View.
        view = Utils.findRequiredView(source, R.id.btn_snoring_join_plan_1, "field 'btnSnoringJoinPlan1' and method 'onViewClicked'");
        target.btnSnoringJoinPlan1 = Utils.castView(view, R.id.btn_snoring_join_plan_1, "field 'btnSnoringJoinPlan1'", Button.class);
        view7f0a01d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Second snoring join button, bound and listened to exactly like the first. Only its id
        // lets the handler tell them apart.
        view = Utils.findRequiredView(source, R.id.btn_snoring_join_plan_2, "field 'btnSnoringJoinPlan2' and method 'onViewClicked'");
        target.btnSnoringJoinPlan2 = Utils.castView(view, R.id.btn_snoring_join_plan_2, "field 'btnSnoringJoinPlan2'", Button.class);
        view7f0a01d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_snoring_join_more_plan, "field 'tvSnoringJoinMorePlan' and method 'onViewClicked'");
        target.tvSnoringJoinMorePlan = Utils.castView(view, R.id.tv_snoring_join_more_plan, "field 'tvSnoringJoinMorePlan'", TextView.class);
        view7f0a1104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvPressureJoinMorePlan is bound inside the snoring block. Binding order changes only
        // which missing id is reported first, not the result.
        view = Utils.findRequiredView(source, R.id.tv_pressure_join_more_plan, "field 'tvPressureJoinMorePlan' and method 'onViewClicked'");
        target.tvPressureJoinMorePlan = Utils.castView(view, R.id.tv_pressure_join_more_plan, "field 'tvPressureJoinMorePlan'", TextView.class);
        view7f0a10db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIconSleep = Utils.findRequiredViewAsType(source, R.id.iv_icon_sleep, "field 'ivIconSleep'", ImageView.class);
        target.tvSleepHealthScore = Utils.findRequiredViewAsType(source, R.id.tvSleepHealthScore, "field 'tvSleepHealthScore'", TextView.class);
        // The sleep-time tip icon's id uses camelCase, unlike the snake_case ids nearby. The
        // quoted field and method names only feed error messages, so changing them alters no
        // behaviour.
        view = Utils.findRequiredView(source, R.id.ivSleepTimeTipsTouch, "field 'ivSleepTimeTipsTouch' and method 'onViewClicked'");
        target.ivSleepTimeTipsTouch = Utils.castView(view, R.id.ivSleepTimeTipsTouch, "field 'ivSleepTimeTipsTouch'", ImageView.class);
        view7f0a0644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sleeptimeLay = Utils.findRequiredViewAsType(source, R.id.sleeptimeLay, "field 'sleeptimeLay'", LinearLayout.class);
        target.tvSleepTimeInterContent = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_inter_content, "field 'tvSleepTimeInterContent'", TextView.class);
        target.llSleepTimeAvgInter = Utils.findRequiredViewAsType(source, R.id.ll_sleep_time_avg_inter, "field 'llSleepTimeAvgInter'", LinearLayout.class);
        // Falling-asleep tip icon. waitsleeptimeLay and its content views follow it.
        view = Utils.findRequiredView(source, R.id.ivFallSleepTimeTipsTouch, "field 'ivFallSleepTimeTipsTouch' and method 'onViewClicked'");
        target.ivFallSleepTimeTipsTouch = Utils.castView(view, R.id.ivFallSleepTimeTipsTouch, "field 'ivFallSleepTimeTipsTouch'", ImageView.class);
        view7f0a0613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.waitsleeptimeLay = Utils.findRequiredViewAsType(source, R.id.waitsleeptimeLay, "field 'waitsleeptimeLay'", LinearLayout.class);
        target.tvFallSleepTimeInterContent = Utils.findRequiredViewAsType(source, R.id.tv_fall_sleep_time_inter_content, "field 'tvFallSleepTimeInterContent'", TextView.class);
        target.llFallSleepTimeAvgInter = Utils.findRequiredViewAsType(source, R.id.ll_fall_sleep_time_avg_inter, "field 'llFallSleepTimeAvgInter'", LinearLayout.class);
        // Six TextViews for the sleep-stage durations and percentages. None of them gets a
        // listener.
        target.tvDeepSleep = Utils.findRequiredViewAsType(source, R.id.tvDeepSleep, "field 'tvDeepSleep'", TextView.class);
        target.tvLightSleep = Utils.findRequiredViewAsType(source, R.id.tvLightSleep, "field 'tvLightSleep'", TextView.class);
        target.tvDeepSleepPercentage = Utils.findRequiredViewAsType(source, R.id.tvDeepSleepPercentage, "field 'tvDeepSleepPercentage'", TextView.class);
        target.tvLightSleepPercentage = Utils.findRequiredViewAsType(source, R.id.tvLightSleepPercentage, "field 'tvLightSleepPercentage'", TextView.class);
        target.tvSlightSleepPercentage = Utils.findRequiredViewAsType(source, R.id.tvSlightSleepPercentage, "field 'tvSlightSleepPercentage'", TextView.class);
        target.tvFastSleepPercentage = Utils.findRequiredViewAsType(source, R.id.tvFastSleepPercentage, "field 'tvFastSleepPercentage'", TextView.class);
        // Deep-sleep tip icon, with its content TextView and LinearLayout bound directly after it.
        view = Utils.findRequiredView(source, R.id.ivDeepSleepTimeTipsTouch, "field 'ivDeepSleepTimeTipsTouch' and method 'onViewClicked'");
        target.ivDeepSleepTimeTipsTouch = Utils.castView(view, R.id.ivDeepSleepTimeTipsTouch, "field 'ivDeepSleepTimeTipsTouch'", ImageView.class);
        view7f0a0603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDeepSleepTimeInterContent = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_time_inter_content, "field 'tvDeepSleepTimeInterContent'", TextView.class);
        target.llDeepSleepTimeInter = Utils.findRequiredViewAsType(source, R.id.ll_deep_sleep_time_inter, "field 'llDeepSleepTimeInter'", LinearLayout.class);
        // Light/slight tip icon. Its container is bound before its content TextView, the reverse
        // of the other sections, and that order has no effect on the result.
        view = Utils.findRequiredView(source, R.id.ivLightSlightSleepTimeTipsTouch, "field 'ivLightSlightSleepTimeTipsTouch' and method 'onViewClicked'");
        target.ivLightSlightSleepTimeTipsTouch = Utils.castView(view, R.id.ivLightSlightSleepTimeTipsTouch, "field 'ivLightSlightSleepTimeTipsTouch'", ImageView.class);
        view7f0a0631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLightSlightSleepTimeInter = Utils.findRequiredViewAsType(source, R.id.ll_light_slight_sleep_time_inter, "field 'llLightSlightSleepTimeInter'", LinearLayout.class);
        target.tvLightSlightSleepTimeInterContent = Utils.findRequiredViewAsType(source, R.id.tv_light_slight_sleep_time_inter_content, "field 'tvLightSlightSleepTimeInterContent'", TextView.class);
        // Fast-sleep tip icon. Like the light/slight one, its container is bound before its
        // content.
        view = Utils.findRequiredView(source, R.id.ivFastSleepTimeTipsTouch, "field 'ivFastSleepTimeTipsTouch' and method 'onViewClicked'");
        target.ivFastSleepTimeTipsTouch = Utils.castView(view, R.id.ivFastSleepTimeTipsTouch, "field 'ivFastSleepTimeTipsTouch'", ImageView.class);
        view7f0a0614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llFastSleepTimeInter = Utils.findRequiredViewAsType(source, R.id.ll_fast_sleep_time_inter, "field 'llFastSleepTimeInter'", LinearLayout.class);
        target.tvFastSleepTimeInterContent = Utils.findRequiredViewAsType(source, R.id.tv_fast_sleep_time_inter_content, "field 'tvFastSleepTimeInterContent'", TextView.class);
        // Leave-bed tip icon. tvLeaveBedCount and its tip views follow it.
        view = Utils.findRequiredView(source, R.id.iv_leave_bed_tips_touch, "field 'ivLeaveBedTipsTouch' and method 'onViewClicked'");
        target.ivLeaveBedTipsTouch = Utils.castView(view, R.id.iv_leave_bed_tips_touch, "field 'ivLeaveBedTipsTouch'", ImageView.class);
        view7f0a0630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLeaveBedCount = Utils.findRequiredViewAsType(source, R.id.tvLeaveBedCount, "field 'tvLeaveBedCount'", TextView.class);
        target.tvLeaveBedInterContent = Utils.findRequiredViewAsType(source, R.id.tv_leave_bed_inter_content, "field 'tvLeaveBedInterContent'", TextView.class);
        target.llLeaveBedInter = Utils.findRequiredViewAsType(source, R.id.ll_leave_bed_inter, "field 'llLeaveBedInter'", LinearLayout.class);
        target.ivIconSleepHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_sleep_health_taps, "field 'ivIconSleepHealthTaps'", ImageView.class);
        target.tvSleepHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tvSleepHealthAdviceContent, "field 'tvSleepHealthAdviceContent'", TextView.class);
        // Sleep join-more TextView, the last listener in the sleep section.
        view = Utils.findRequiredView(source, R.id.tv_sleep_join_more_plan, "field 'tvSleepJoinMorePlan' and method 'onViewClicked'");
        target.tvSleepJoinMorePlan = Utils.castView(view, R.id.tv_sleep_join_more_plan, "field 'tvSleepJoinMorePlan'", TextView.class);
        view7f0a10f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIconSpirit = Utils.findRequiredViewAsType(source, R.id.iv_icon_spirit, "field 'ivIconSpirit'", ImageView.class);
        // Pressure-ratio tip icon. tvNervousDegree and the tip views follow it.
        view = Utils.findRequiredView(source, R.id.iv_pressure_ratio_tips_touch, "field 'ivPressureRatioTipsTouch' and method 'onViewClicked'");
        target.ivPressureRatioTipsTouch = Utils.castView(view, R.id.iv_pressure_ratio_tips_touch, "field 'ivPressureRatioTipsTouch'", ImageView.class);
        view7f0a063b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNervousDegree = Utils.findRequiredViewAsType(source, R.id.tvNervousDegree, "field 'tvNervousDegree'", TextView.class);
        target.tvPressureRatioInterContent = Utils.findRequiredViewAsType(source, R.id.tv_pressure_ratio_inter_content, "field 'tvPressureRatioInterContent'", TextView.class);
        target.llPressureRatioInter = Utils.findRequiredViewAsType(source, R.id.ll_pressure_ratio_inter, "field 'llPressureRatioInter'", LinearLayout.class);
        target.ivIconSpiritHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_spirit_health_taps, "field 'ivIconSpiritHealthTaps'", ImageView.class);
        target.tvSpiritHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tvSpiritHealthAdviceContent, "field 'tvSpiritHealthAdviceContent'", TextView.class);
        // refreshLayout must be a SmartRefreshLayout. This class only stores it, and any refresh
        // listener is the activity's concern.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // onBedBarChart and homeSleepChat are plain MPAndroidChart BarChart views, checked against
        // BarChart, not MyRoundBarChart.
        target.onBedBarChart = Utils.findRequiredViewAsType(source, R.id.onBedBarChart, "field 'onBedBarChart'", BarChart.class);
        target.homeSleepChat = Utils.findRequiredViewAsType(source, R.id.homeSleepChat, "field 'homeSleepChat'", BarChart.class);
        // Heart-section row that is bound late, after the charts. Source order matters only for
        // which failure is reported first.
        view = Utils.findRequiredView(source, R.id.ll_show_heart_big_data_result, "field 'llShowHeartBigDataResult' and method 'onViewClicked'");
        target.llShowHeartBigDataResult = Utils.castView(view, R.id.ll_show_heart_big_data_result, "field 'llShowHeartBigDataResult'", LinearLayout.class);
        view7f0a07eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Five LinearLayouts, one per section: heart, breath, snore, sleep and pressure. None of
        // them gets a listener.
        target.planHeartLay = Utils.findRequiredViewAsType(source, R.id.planHeartLay, "field 'planHeartLay'", LinearLayout.class);
        target.planBreathLay = Utils.findRequiredViewAsType(source, R.id.planBreathLay, "field 'planBreathLay'", LinearLayout.class);
        target.planSnoreLay = Utils.findRequiredViewAsType(source, R.id.planSnoreLay, "field 'planSnoreLay'", LinearLayout.class);
        target.planSleepLay = Utils.findRequiredViewAsType(source, R.id.planSleepLay, "field 'planSleepLay'", LinearLayout.class);
        target.planPressureLay = Utils.findRequiredViewAsType(source, R.id.planPressureLay, "field 'planPressureLay'", LinearLayout.class);
        // The pressure chart is a LineChart, the third line chart after heart and breath.
        target.detailsPressureChart = Utils.findRequiredViewAsType(source, R.id.detailsPressureChart, "field 'detailsPressureChart'", LineChart.class);
        target.highPressure = Utils.findRequiredViewAsType(source, R.id.highPressure, "field 'highPressure'", TextView.class);
        target.tvSlightSleep = Utils.findRequiredViewAsType(source, R.id.tvSlightSleep, "field 'tvSlightSleep'", TextView.class);
        target.tvFastSleep = Utils.findRequiredViewAsType(source, R.id.tvFastSleep, "field 'tvFastSleep'", TextView.class);
        // VIP status views for slots 1 and 2. Their clickable parents, llVipRely1 and llVipRely2,
        // are bound much later.
        target.ivVipStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_vip_status_1, "field 'ivVipStatus1'", ImageView.class);
        target.tvVipRemainingDayValue1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_remaining_day_value_1, "field 'tvVipRemainingDayValue1'", TextView.class);
        target.ivVipStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_status_2, "field 'ivVipStatus2'", ImageView.class);
        target.tvVipRemainingDayValue2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_remaining_day_value_2, "field 'tvVipRemainingDayValue2'", TextView.class);
        // First of seven RelativeLayout rows that each get a listener. The cast requires
        // RelativeLayout, so a row rebuilt as a ConstraintLayout would fail here.
        view = Utils.findRequiredView(source, R.id.rl_heart_rate_ppt, "field 'rlHeartRatePpt' and method 'onViewClicked'");
        target.rlHeartRatePpt = Utils.castView(view, R.id.rl_heart_rate_ppt, "field 'rlHeartRatePpt'", RelativeLayout.class);
        view7f0a0a28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Heart-rate row bound second of three. Its id differs from the first only in the suffix,
        // so the handler must match each id exactly.
        view = Utils.findRequiredView(source, R.id.rl_heart_rate_sda, "field 'rlHeartRateSda' and method 'onViewClicked'");
        target.rlHeartRateSda = Utils.castView(view, R.id.rl_heart_rate_sda, "field 'rlHeartRateSda'", RelativeLayout.class);
        view7f0a0a2a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Third heart-rate row. Its view field is declared after the field for the previous row,
        // but field declaration order has no effect.
        view = Utils.findRequiredView(source, R.id.rl_heart_rate_psd, "field 'rlHeartRatePsd' and method 'onViewClicked'");
        target.rlHeartRatePsd = Utils.castView(view, R.id.rl_heart_rate_psd, "field 'rlHeartRatePsd'", RelativeLayout.class);
        view7f0a0a29 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // First breath-rate row. Same RelativeLayout cast and same shared handler.
        view = Utils.findRequiredView(source, R.id.rl_breath_rate_ppt, "field 'rlBreathRatePpt' and method 'onViewClicked'");
        target.rlBreathRatePpt = Utils.castView(view, R.id.rl_breath_rate_ppt, "field 'rlBreathRatePpt'", RelativeLayout.class);
        view7f0a0a1c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Second breath-rate row bound here. The third breath row comes after rlSnoreSda.
        view = Utils.findRequiredView(source, R.id.rl_breath_rate_sda, "field 'rlBreathRateSda' and method 'onViewClicked'");
        target.rlBreathRateSda = Utils.castView(view, R.id.rl_breath_rate_sda, "field 'rlBreathRateSda'", RelativeLayout.class);
        view7f0a0a1e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The snore row is bound between two breath rows. The order affects only error reporting.
        view = Utils.findRequiredView(source, R.id.rl_snore_sda, "field 'rlSnoreSda' and method 'onViewClicked'");
        target.rlSnoreSda = Utils.castView(view, R.id.rl_snore_sda, "field 'rlSnoreSda'", RelativeLayout.class);
        view7f0a0a43 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of the seven rows. unbind() detaches all seven in this same order.
        view = Utils.findRequiredView(source, R.id.rl_breath_rate_psd, "field 'rlBreathRatePsd' and method 'onViewClicked'");
        target.rlBreathRatePsd = Utils.castView(view, R.id.rl_breath_rate_psd, "field 'rlBreathRatePsd'", RelativeLayout.class);
        view7f0a0a1d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIconBigData1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_big_data_1, "field 'ivIconBigData1'", ImageView.class);
        target.ivIconBigData2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_big_data_2, "field 'ivIconBigData2'", ImageView.class);
        target.titleNap = Utils.findRequiredViewAsType(source, R.id.titleNap, "field 'titleNap'", TextView.class);
        target.napTimeTv = Utils.findRequiredViewAsType(source, R.id.napTimeTv, "field 'napTimeTv'", TextView.class);
        // Nap-list icon, the only listener among the nap views. tvnap and napListLay have none.
        view = Utils.findRequiredView(source, R.id.iv_nap_list_touch, "field 'ivNapListTouch' and method 'onViewClicked'");
        target.ivNapListTouch = Utils.castView(view, R.id.iv_nap_list_touch, "field 'ivNapListTouch'", ImageView.class);
        view7f0a0633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvnap = Utils.findRequiredViewAsType(source, R.id.tvnap, "field 'tvnap'", TextView.class);
        target.napListLay = Utils.findRequiredViewAsType(source, R.id.napListLay, "field 'napListLay'", LinearLayout.class);
        // mScrollView must be a ScrollView. A NestedScrollView is not a subclass of ScrollView and
        // would fail this check.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        // First of six askDoctor rows, each a LinearLayout with the shared handler. Removing one
        // from the layout makes binding throw here, because every lookup is required.
        view = Utils.findRequiredView(source, R.id.askDoctorLay01, "field 'askDoctorLay01' and method 'onViewClicked'");
        target.askDoctorLay01 = Utils.castView(view, R.id.askDoctorLay01, "field 'askDoctorLay01'", LinearLayout.class);
        view7f0a00c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Second askDoctor row, bound with the same pattern.
        view = Utils.findRequiredView(source, R.id.askDoctorLay02, "field 'askDoctorLay02' and method 'onViewClicked'");
        target.askDoctorLay02 = Utils.castView(view, R.id.askDoctorLay02, "field 'askDoctorLay02'", LinearLayout.class);
        view7f0a00c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Third askDoctor row.
        view = Utils.findRequiredView(source, R.id.askDoctorLay03, "field 'askDoctorLay03' and method 'onViewClicked'");
        target.askDoctorLay03 = Utils.castView(view, R.id.askDoctorLay03, "field 'askDoctorLay03'", LinearLayout.class);
        view7f0a00c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fourth askDoctor row.
        view = Utils.findRequiredView(source, R.id.askDoctorLay04, "field 'askDoctorLay04' and method 'onViewClicked'");
        target.askDoctorLay04 = Utils.castView(view, R.id.askDoctorLay04, "field 'askDoctorLay04'", LinearLayout.class);
        view7f0a00c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fifth askDoctor row.
        view = Utils.findRequiredView(source, R.id.askDoctorLay05, "field 'askDoctorLay05' and method 'onViewClicked'");
        target.askDoctorLay05 = Utils.castView(view, R.id.askDoctorLay05, "field 'askDoctorLay05'", LinearLayout.class);
        view7f0a00c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Sixth and last askDoctor row. Its view field is the last of the askDoctor group that
        // unbind() clears.
        view = Utils.findRequiredView(source, R.id.askDoctorLay06, "field 'askDoctorLay06' and method 'onViewClicked'");
        target.askDoctorLay06 = Utils.castView(view, R.id.askDoctorLay06, "field 'askDoctorLay06'", LinearLayout.class);
        view7f0a00c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clickable VIP row for slot 1. Slot 10's row, bound below, gets no listener.
        view = Utils.findRequiredView(source, R.id.ll_vip_rely_1, "field 'llVipRely1' and method 'onViewClicked'");
        target.llVipRely1 = Utils.castView(view, R.id.ll_vip_rely_1, "field 'llVipRely1'", LinearLayout.class);
        view7f0a07fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clickable VIP row for slot 2.
        view = Utils.findRequiredView(source, R.id.ll_vip_rely_2, "field 'llVipRely2' and method 'onViewClicked'");
        target.llVipRely2 = Utils.castView(view, R.id.ll_vip_rely_2, "field 'llVipRely2'", LinearLayout.class);
        view7f0a07fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bodyBarChart = Utils.findRequiredViewAsType(source, R.id.bodyBarChart, "field 'bodyBarChart'", MyRoundBarChart.class);
        // Two different state views: personStateView must be a PersonStateView and
        // personStateView1 a NewPersonStateView. Each check is separate, so swapping them in the
        // layout fails.
        target.personStateView = Utils.findRequiredViewAsType(source, R.id.personStateView, "field 'personStateView'", PersonStateView.class);
        target.cardViewPersonState = Utils.findRequiredViewAsType(source, R.id.cardViewPersonState, "field 'cardViewPersonState'", CardView.class);
        target.ivTransparent = Utils.findRequiredViewAsType(source, R.id.iv_transparent, "field 'ivTransparent'", ImageView.class);
        target.personStateView1 = Utils.findRequiredViewAsType(source, R.id.personStateView1, "field 'personStateView1'", NewPersonStateView.class);
        target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
        target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
        // btnReminder is a Button with no listener attached here. Taps on it reach the activity
        // only if the activity sets its own listener.
        target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
        target.ivTemp1 = Utils.findRequiredViewAsType(source, R.id.ivTemp1, "field 'ivTemp1'", ImageView.class);
        // ivBodyChart is cast to ImageView and given the shared listener.
        view = Utils.findRequiredView(source, R.id.iv_bodyChart, "field 'ivBodyChart' and method 'onViewClicked'");
        target.ivBodyChart = Utils.castView(view, R.id.iv_bodyChart, "field 'ivBodyChart'", ImageView.class);
        view7f0a05f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Despite its name, ivBodyChart02 is cast to TextView. The activity field must have a
        // matching type, and the layout must declare a TextView or a subclass.
        view = Utils.findRequiredView(source, R.id.ivBodyChart02, "field 'ivBodyChart02' and method 'onViewClicked'");
        target.ivBodyChart02 = Utils.castView(view, R.id.ivBodyChart02, "field 'ivBodyChart02'", TextView.class);
        view7f0a05f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTizhengduopu = Utils.findRequiredViewAsType(source, R.id.tvTizhengduopu, "field 'tvTizhengduopu'", TextView.class);
        target.ivTiZhengDuoPu = Utils.findRequiredViewAsType(source, R.id.ivTiZhengDuoPu, "field 'ivTiZhengDuoPu'", ImageView.class);
        target.rlTizhengduopu = Utils.findRequiredViewAsType(source, R.id.rlTizhengduopu, "field 'rlTizhengduopu'", LinearLayout.class);
        target.tvDataLy = Utils.findRequiredViewAsType(source, R.id.tvDataLy, "field 'tvDataLy'", TextView.class);
        target.tvDataLyHeart = Utils.findRequiredViewAsType(source, R.id.tvDataLyHeart, "field 'tvDataLyHeart'", TextView.class);
        // TypefaceTextView is a project view type. The view must be that class or a subclass, and
        // the same check applies to each iv-named data field below.
        target.ivDataLyHeart = Utils.findRequiredViewAsType(source, R.id.ivDataLyHeart, "field 'ivDataLyHeart'", TypefaceTextView.class);
        target.tvDataLyBranth = Utils.findRequiredViewAsType(source, R.id.tvDataLyBranth, "field 'tvDataLyBranth'", TextView.class);
        target.ivDataLyBranth = Utils.findRequiredViewAsType(source, R.id.ivDataLyBranth, "field 'ivDataLyBranth'", TypefaceTextView.class);
        target.tvDataLyBranth2 = Utils.findRequiredViewAsType(source, R.id.tvDataLyBranth2, "field 'tvDataLyBranth2'", TextView.class);
        target.ivDataLyBranth2 = Utils.findRequiredViewAsType(source, R.id.ivDataLyBranth2, "field 'ivDataLyBranth2'", TypefaceTextView.class);
        target.tvDataLyPsd = Utils.findRequiredViewAsType(source, R.id.tvDataLyPsd, "field 'tvDataLyPsd'", TextView.class);
        target.ivDataLyPsd = Utils.findRequiredViewAsType(source, R.id.ivDataLyPsd, "field 'ivDataLyPsd'", TypefaceTextView.class);
        target.llBigDataAL = Utils.findRequiredViewAsType(source, R.id.llBigDataAL, "field 'llBigDataAL'", LinearLayout.class);
        target.tvDataLyHint = Utils.findRequiredViewAsType(source, R.id.tvDataLyHint, "field 'tvDataLyHint'", TextView.class);
        target.tvDataLy2ForSetTextColor = Utils.findRequiredViewAsType(source, R.id.tvDataLy2ForSetTextColor, "field 'tvDataLy2ForSetTextColor'", TextView.class);
        target.tvDataLy2Tv1 = Utils.findRequiredViewAsType(source, R.id.tvDataLy2Tv1, "field 'tvDataLy2Tv1'", TextView.class);
        target.ivDataLy2Tv1 = Utils.findRequiredViewAsType(source, R.id.ivDataLy2Tv1, "field 'ivDataLy2Tv1'", TypefaceTextView.class);
        target.tvDataLy2Tv2 = Utils.findRequiredViewAsType(source, R.id.tvDataLy2Tv2, "field 'tvDataLy2Tv2'", TextView.class);
        target.ivDataLy2Tv2 = Utils.findRequiredViewAsType(source, R.id.ivDataLy2Tv2, "field 'ivDataLy2Tv2'", TypefaceTextView.class);
        target.tvDataLy2Tv3 = Utils.findRequiredViewAsType(source, R.id.tvDataLy2Tv3, "field 'tvDataLy2Tv3'", TextView.class);
        // deepSleepTimeViceTv is bound among the data-label fields. Its position changes nothing
        // except error order.
        target.deepSleepTimeViceTv = Utils.findRequiredViewAsType(source, R.id.deep_sleep_time_vice_tv, "field 'deepSleepTimeViceTv'", TextView.class);
        target.ivDataLy2Tv3 = Utils.findRequiredViewAsType(source, R.id.ivDataLy2Tv3, "field 'ivDataLy2Tv3'", TypefaceTextView.class);
        target.llDataLy2ForSetBackColor = Utils.findRequiredViewAsType(source, R.id.llDataLy2ForSetBackColor, "field 'llDataLy2ForSetBackColor'", LinearLayout.class);
        target.tvDAtaLy2Hints = Utils.findRequiredViewAsType(source, R.id.tvDAtaLy2Hints, "field 'tvDAtaLy2Hints'", TextView.class);
        target.tvBodyTimeAvgNumber = Utils.findRequiredViewAsType(source, R.id.tvBodyTimeAvgNumber, "field 'tvBodyTimeAvgNumber'", TextView.class);
        target.tvBodyTimeAvgNumberValue = Utils.findRequiredViewAsType(source, R.id.tvBodyTimeAvgNumberValue, "field 'tvBodyTimeAvgNumberValue'", TextView.class);
        target.tvBodyTimesValue = Utils.findRequiredViewAsType(source, R.id.tvBodyTimesValue, "field 'tvBodyTimesValue'", TextView.class);
        target.ivVipStatus10 = Utils.findRequiredViewAsType(source, R.id.iv_vip_status_10, "field 'ivVipStatus10'", ImageView.class);
        target.tvVipRemainingDayValue10 = Utils.findRequiredViewAsType(source, R.id.tv_vip_remaining_day_value_10, "field 'tvVipRemainingDayValue10'", TextView.class);
        // llVipRely10 is only stored, unlike llVipRely1 and llVipRely2, so it has no view field
        // here and nothing to detach in unbind().
        target.llVipRely10 = Utils.findRequiredViewAsType(source, R.id.ll_vip_rely_10, "field 'llVipRely10'", LinearLayout.class);
        target.tvHeartCompare01 = Utils.findRequiredViewAsType(source, R.id.tvHeartCompare01, "field 'tvHeartCompare01'", TextView.class);
        target.tvHeartCompare02 = Utils.findRequiredViewAsType(source, R.id.tvHeartCompare02, "field 'tvHeartCompare02'", TextView.class);
        target.tvBreathCompare01 = Utils.findRequiredViewAsType(source, R.id.tvBreathCompare01, "field 'tvBreathCompare01'", TextView.class);
        target.tvBreathCompare02 = Utils.findRequiredViewAsType(source, R.id.tvBreathCompare02, "field 'tvBreathCompare02'", TextView.class);
        target.tvBreathCompare03 = Utils.findRequiredViewAsType(source, R.id.tvBreathCompare03, "field 'tvBreathCompare03'", TextView.class);
        target.tvSnoreCompare01 = Utils.findRequiredViewAsType(source, R.id.tvSnoreCompare01, "field 'tvSnoreCompare01'", TextView.class);
        target.tvSleepCompare01 = Utils.findRequiredViewAsType(source, R.id.tvSleepCompare01, "field 'tvSleepCompare01'", TextView.class);
        target.tvPressureCompare01 = Utils.findRequiredViewAsType(source, R.id.tvPressureCompare01, "field 'tvPressureCompare01'", TextView.class);
        // Eight RecyclerViews, recommended and in-progress plan lists for four sections. Adapters
        // and layout managers are not set here.
        target.rvHeartRecPlanList = Utils.findRequiredViewAsType(source, R.id.rvHeartRecPlanList, "field 'rvHeartRecPlanList'", RecyclerView.class);
        target.rvBreathRecPlanList = Utils.findRequiredViewAsType(source, R.id.rvBreathRecPlanList, "field 'rvBreathRecPlanList'", RecyclerView.class);
        target.rvSleepRecPlanList = Utils.findRequiredViewAsType(source, R.id.rvSleepRecPlanList, "field 'rvSleepRecPlanList'", RecyclerView.class);
        target.rvPressureRecPlanList = Utils.findRequiredViewAsType(source, R.id.rvPressureRecPlanList, "field 'rvPressureRecPlanList'", RecyclerView.class);
        target.rvHeartProcessPlanList = Utils.findRequiredViewAsType(source, R.id.rvHeartProcessPlanList, "field 'rvHeartProcessPlanList'", RecyclerView.class);
        target.rvBreathProcessPlanList = Utils.findRequiredViewAsType(source, R.id.rvBreathProcessPlanList, "field 'rvBreathProcessPlanList'", RecyclerView.class);
        target.rvSleepProcessPlanList = Utils.findRequiredViewAsType(source, R.id.rvSleepProcessPlanList, "field 'rvSleepProcessPlanList'", RecyclerView.class);
        target.rvPressureProcessPlanList = Utils.findRequiredViewAsType(source, R.id.rvPressureProcessPlanList, "field 'rvPressureProcessPlanList'", RecyclerView.class);
        // Five helper containers, bound last. A missing one aborts binding only after every
        // earlier field is already set.
        target.llHealthHelper2 = Utils.findRequiredViewAsType(source, R.id.llHealthHelper2, "field 'llHealthHelper2'", LinearLayout.class);
        target.llHealthHelper3 = Utils.findRequiredViewAsType(source, R.id.llHealthHelper3, "field 'llHealthHelper3'", LinearLayout.class);
        target.llHealthHelper4 = Utils.findRequiredViewAsType(source, R.id.llHealthHelper4, "field 'llHealthHelper4'", LinearLayout.class);
        target.llHealthHelper5 = Utils.findRequiredViewAsType(source, R.id.llHealthHelper5, "field 'llHealthHelper5'", LinearLayout.class);
        target.llHealthHelper6 = Utils.findRequiredViewAsType(source, R.id.llHealthHelper6, "field 'llHealthHelper6'", LinearLayout.class);
    }

    /**
     * Releases what the constructor set up. It throws IllegalStateException if called a second
     * time. Code in the activity that touches any bound field after this call sees null.
     */
    @Override
    public void unbind() {
        // Read once into a local so the field can be cleared first while the nulling below still
        // has the instance.
        final NewDayReportsHealthDetailActivity target = this.target;
        // A null target means an earlier unbind() already finished. Failing loudly stops the
        // listener-removal code below from running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call is rejected even though this call has
        // not finished yet.
        this.target = null;

        // Fields are nulled in the order they were bound. Each assignment is independent, so the
        // order has no effect.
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
        target.toolbar = null;
        target.ivIconAbnormalHealth = null;
        target.errListLay = null;
        target.llShowMultiSpectral = null;
        // Heart-section fields. From here on, activity code that reads them gets null rather than
        // the old views.
        target.ivIconHeart = null;
        target.tvHeartHealthScore = null;
        target.detailsHeartChart = null;
        target.ivHeartRateTipsTouch = null;
        target.heartValueLay = null;
        target.tvHeartRateInterContent = null;
        target.llHeartRateInter = null;
        target.heartLine1 = null;
        target.tvHeatMax = null;
        target.tvHeatMin = null;
        target.heartLine2 = null;
        target.tvHeartFastCount = null;
        target.ivHeartBeatTipsTouch = null;
        target.tvHeartSlowCount = null;
        target.tvHeartBeatInterContent = null;
        target.llHeartBeatInter = null;
        target.tvHeartRateLevel = null;
        target.ivHeartRegularityTipsTouch = null;
        target.tvHeartRegularityInterContent = null;
        target.llHeartRegularityInter = null;
        target.ivIconHeartHealthTaps = null;
        target.tvHeartHealthAdviceContent = null;
        target.tvHeartJoinMorePlan = null;
        // Breath-section fields, nulled with their charts and tip views.
        target.ivIconBreath = null;
        target.tvBreathHealthScore = null;
        target.detailsBreathChart = null;
        target.ivBreathAvgTipsTouch = null;
        target.breathValueLay = null;
        target.tvBreathAvgInterContent = null;
        target.llBreathAvgInter = null;
        target.tvNoBreathNum = null;
        target.ivBreathPauseTipsTouch = null;
        target.apneaMaxDuration = null;
        target.tvBreathPauseInterContent = null;
        target.llBreathPauseInter = null;
        target.tvBreathStatusLevel = null;
        target.ivBreathRegularityTipsTouch = null;
        target.tvBreathRegularityInterContent = null;
        target.llBreathRegularityInter = null;
        target.ivIconBreathHealthTaps = null;
        target.tvBreathHealthAdviceContent = null;
        target.llShowBreathBigDataResult = null;
        target.tvBreathJoinMorePlan = null;
        // Snoring-section fields, including both join buttons.
        target.ivIconSnoring = null;
        target.tvSnoringHealthScore = null;
        target.ivSnoringScoreStatus = null;
        target.detailsSnoreBarChart = null;
        target.ivSnoringCountTipsTouch = null;
        target.tvSnoreCount = null;
        target.tvSnoringCountInterContent = null;
        target.llSnoringCountInter = null;
        target.ivIconSnoringHealthTaps = null;
        target.tvSnoringHealthAdviceContent = null;
        target.btnSnoringJoinPlan1 = null;
        target.btnSnoringJoinPlan2 = null;
        target.tvSnoringJoinMorePlan = null;
        target.tvPressureJoinMorePlan = null;
        // Sleep-section fields, including the six stage TextViews.
        target.ivIconSleep = null;
        target.tvSleepHealthScore = null;
        target.ivSleepTimeTipsTouch = null;
        target.sleeptimeLay = null;
        target.tvSleepTimeInterContent = null;
        target.llSleepTimeAvgInter = null;
        target.ivFallSleepTimeTipsTouch = null;
        target.waitsleeptimeLay = null;
        target.tvFallSleepTimeInterContent = null;
        target.llFallSleepTimeAvgInter = null;
        target.tvDeepSleep = null;
        target.tvLightSleep = null;
        target.tvDeepSleepPercentage = null;
        target.tvLightSleepPercentage = null;
        target.tvSlightSleepPercentage = null;
        target.tvFastSleepPercentage = null;
        target.ivDeepSleepTimeTipsTouch = null;
        target.tvDeepSleepTimeInterContent = null;
        target.llDeepSleepTimeInter = null;
        target.ivLightSlightSleepTimeTipsTouch = null;
        target.llLightSlightSleepTimeInter = null;
        target.tvLightSlightSleepTimeInterContent = null;
        target.ivFastSleepTimeTipsTouch = null;
        target.llFastSleepTimeInter = null;
        target.tvFastSleepTimeInterContent = null;
        target.ivLeaveBedTipsTouch = null;
        target.tvLeaveBedCount = null;
        target.tvLeaveBedInterContent = null;
        target.llLeaveBedInter = null;
        target.ivIconSleepHealthTaps = null;
        target.tvSleepHealthAdviceContent = null;
        target.tvSleepJoinMorePlan = null;
        target.ivIconSpirit = null;
        target.ivPressureRatioTipsTouch = null;
        target.tvNervousDegree = null;
        target.tvPressureRatioInterContent = null;
        target.llPressureRatioInter = null;
        target.ivIconSpiritHealthTaps = null;
        target.tvSpiritHealthAdviceContent = null;
        // Refresh layout and the two plain bar charts.
        target.refreshLayout = null;
        target.onBedBarChart = null;
        target.homeSleepChat = null;
        target.llShowHeartBigDataResult = null;
        target.planHeartLay = null;
        target.planBreathLay = null;
        target.planSnoreLay = null;
        target.planSleepLay = null;
        target.planPressureLay = null;
        target.detailsPressureChart = null;
        target.highPressure = null;
        target.tvSlightSleep = null;
        target.tvFastSleep = null;
        target.ivVipStatus1 = null;
        target.tvVipRemainingDayValue1 = null;
        target.ivVipStatus2 = null;
        target.tvVipRemainingDayValue2 = null;
        // The seven RelativeLayout rows. Their listeners are removed separately below through this
        // class's own fields.
        target.rlHeartRatePpt = null;
        target.rlHeartRateSda = null;
        target.rlHeartRatePsd = null;
        target.rlBreathRatePpt = null;
        target.rlBreathRateSda = null;
        target.rlSnoreSda = null;
        target.rlBreathRatePsd = null;
        target.ivIconBigData1 = null;
        target.ivIconBigData2 = null;
        target.titleNap = null;
        target.napTimeTv = null;
        target.ivNapListTouch = null;
        target.tvnap = null;
        target.napListLay = null;
        target.mScrollView = null;
        // The six askDoctor rows. Nulling these fields does not detach their listeners; that
        // happens below.
        target.askDoctorLay01 = null;
        target.askDoctorLay02 = null;
        target.askDoctorLay03 = null;
        target.askDoctorLay04 = null;
        target.askDoctorLay05 = null;
        target.askDoctorLay06 = null;
        target.llVipRely1 = null;
        target.llVipRely2 = null;
        target.bodyBarChart = null;
        target.personStateView = null;
        target.cardViewPersonState = null;
        target.ivTransparent = null;
        target.personStateView1 = null;
        target.ivRotaScreen = null;
        target.ivComplaint = null;
        target.ivShare = null;
        target.llOrderToolRely = null;
        target.btnReminder = null;
        target.ivTemp1 = null;
        target.ivBodyChart = null;
        target.ivBodyChart02 = null;
        target.tvTizhengduopu = null;
        target.ivTiZhengDuoPu = null;
        target.rlTizhengduopu = null;
        // Data-label fields, including the TypefaceTextView ones.
        target.tvDataLy = null;
        target.tvDataLyHeart = null;
        target.ivDataLyHeart = null;
        target.tvDataLyBranth = null;
        target.ivDataLyBranth = null;
        target.tvDataLyBranth2 = null;
        target.ivDataLyBranth2 = null;
        target.tvDataLyPsd = null;
        target.ivDataLyPsd = null;
        target.llBigDataAL = null;
        target.tvDataLyHint = null;
        target.tvDataLy2ForSetTextColor = null;
        target.tvDataLy2Tv1 = null;
        target.ivDataLy2Tv1 = null;
        target.tvDataLy2Tv2 = null;
        target.ivDataLy2Tv2 = null;
        target.tvDataLy2Tv3 = null;
        target.deepSleepTimeViceTv = null;
        target.ivDataLy2Tv3 = null;
        target.llDataLy2ForSetBackColor = null;
        target.tvDAtaLy2Hints = null;
        target.tvBodyTimeAvgNumber = null;
        target.tvBodyTimeAvgNumberValue = null;
        target.tvBodyTimesValue = null;
        target.ivVipStatus10 = null;
        target.tvVipRemainingDayValue10 = null;
        target.llVipRely10 = null;
        target.tvHeartCompare01 = null;
        target.tvHeartCompare02 = null;
        target.tvBreathCompare01 = null;
        target.tvBreathCompare02 = null;
        target.tvBreathCompare03 = null;
        target.tvSnoreCompare01 = null;
        target.tvSleepCompare01 = null;
        target.tvPressureCompare01 = null;
        // The eight plan-list RecyclerViews. Their adapters, if any, are not touched here.
        target.rvHeartRecPlanList = null;
        target.rvBreathRecPlanList = null;
        target.rvSleepRecPlanList = null;
        target.rvPressureRecPlanList = null;
        target.rvHeartProcessPlanList = null;
        target.rvBreathProcessPlanList = null;
        target.rvSleepProcessPlanList = null;
        target.rvPressureProcessPlanList = null;
        target.llHealthHelper2 = null;
        target.llHealthHelper3 = null;
        target.llHealthHelper4 = null;
        target.llHealthHelper5 = null;
        // Last activity field. Every field the constructor assigned on the target has now been
        // nulled.
        target.llHealthHelper6 = null;

        // Listeners capture the constructor's target parameter, not this.target. Nulling the field
        // above does not stop them from reaching the activity, but removing them does.
        view7f0a00d8.setOnClickListener(null);
        // Drops the binding's own reference to the view once its listener is gone.
        view7f0a00d8 = null;
        view7f0a07ec.setOnClickListener(null);
        view7f0a07ec = null;
        view7f0a0618.setOnClickListener(null);
        view7f0a0618 = null;
        view7f0a0617.setOnClickListener(null);
        view7f0a0617 = null;
        view7f0a0619.setOnClickListener(null);
        view7f0a0619 = null;
        view7f0a10a5.setOnClickListener(null);
        view7f0a10a5 = null;
        view7f0a05f7.setOnClickListener(null);
        view7f0a05f7 = null;
        view7f0a05f8.setOnClickListener(null);
        view7f0a05f8 = null;
        view7f0a05f9.setOnClickListener(null);
        view7f0a05f9 = null;
        view7f0a07ea.setOnClickListener(null);
        view7f0a07ea = null;
        view7f0a1054.setOnClickListener(null);
        view7f0a1054 = null;
        view7f0a0646.setOnClickListener(null);
        view7f0a0646 = null;
        view7f0a01d8.setOnClickListener(null);
        view7f0a01d8 = null;
        view7f0a01d9.setOnClickListener(null);
        view7f0a01d9 = null;
        view7f0a1104.setOnClickListener(null);
        view7f0a1104 = null;
        view7f0a10db.setOnClickListener(null);
        view7f0a10db = null;
        view7f0a0644.setOnClickListener(null);
        view7f0a0644 = null;
        view7f0a0613.setOnClickListener(null);
        view7f0a0613 = null;
        view7f0a0603.setOnClickListener(null);
        view7f0a0603 = null;
        view7f0a0631.setOnClickListener(null);
        view7f0a0631 = null;
        view7f0a0614.setOnClickListener(null);
        view7f0a0614 = null;
        view7f0a0630.setOnClickListener(null);
        view7f0a0630 = null;
        view7f0a10f6.setOnClickListener(null);
        view7f0a10f6 = null;
        view7f0a063b.setOnClickListener(null);
        view7f0a063b = null;
        view7f0a07eb.setOnClickListener(null);
        view7f0a07eb = null;
        // The RelativeLayout rows are detached in the order they were bound. These fields cannot
        // be null here: each was set by a required lookup that would have thrown instead.
        view7f0a0a28.setOnClickListener(null);
        view7f0a0a28 = null;
        view7f0a0a2a.setOnClickListener(null);
        view7f0a0a2a = null;
        view7f0a0a29.setOnClickListener(null);
        view7f0a0a29 = null;
        view7f0a0a1c.setOnClickListener(null);
        view7f0a0a1c = null;
        view7f0a0a1e.setOnClickListener(null);
        view7f0a0a1e = null;
        view7f0a0a43.setOnClickListener(null);
        view7f0a0a43 = null;
        view7f0a0a1d.setOnClickListener(null);
        view7f0a0a1d = null;
        view7f0a0633.setOnClickListener(null);
        view7f0a0633 = null;
        // The askDoctor rows are detached in sequence, the same six that the constructor wired.
        view7f0a00c4.setOnClickListener(null);
        view7f0a00c4 = null;
        view7f0a00c5.setOnClickListener(null);
        view7f0a00c5 = null;
        view7f0a00c6.setOnClickListener(null);
        view7f0a00c6 = null;
        view7f0a00c7.setOnClickListener(null);
        view7f0a00c7 = null;
        view7f0a00c8.setOnClickListener(null);
        view7f0a00c8 = null;
        view7f0a00c9.setOnClickListener(null);
        view7f0a00c9 = null;
        view7f0a07fb.setOnClickListener(null);
        view7f0a07fb = null;
        view7f0a07fd.setOnClickListener(null);
        view7f0a07fd = null;
        // Last two listeners: ivBodyChart, then ivBodyChart02, the TextView.
        view7f0a05f5.setOnClickListener(null);
        view7f0a05f5 = null;
        // Removing this listener completes the 43 detachments, one per field declared above.
        view7f0a05f6.setOnClickListener(null);
        // After this every view field is null, so a binding that was built successfully holds no
        // views.
        view7f0a05f6 = null;
    }
}

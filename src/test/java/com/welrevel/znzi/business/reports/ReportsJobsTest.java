package com.welrevel.znzi.business.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.reports.New.view.NewDayReportsSleepBodyDetailsActivity;
import com.welrevel.znzi.business.reports.dialog.SleepLabelsEditDialogFragment;
import com.welrevel.znzi.business.reports.view.New.ZnZiRemindListActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Jobs of the reports part that start on their own screens (the understand tab is in UnderstandTabTest). */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/reports/detail"),
                Paths.get("src/test/resources/server/reports"), Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    /** Restarts the stand-in with one more data folder in front. */
    private void serveAlso(String folder) throws Exception {
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/reports/" + folder),
                Paths.get("src/test/resources/server/reports/detail"),
                Paths.get("src/test/resources/server/reports"), Paths.get("stubs/server/data"));
    }

    @After
    public void tearDown() {
        try {
            ShadowLooper.idleMainLooper(); // runs ButterKnife's re-arm of its click debounce before the next test
        } finally {
            server.stop();
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Job 13: the medal marquee's list asks for the report day's pictures and shows each one. */
    @Test
    public void remindListShowsTheDaysPictures() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZnZiRemindListActivity.class);
        intent.putExtra("reportDate", "20240101");
        intent.putExtra(Content.userId, "10001");
        ZnZiRemindListActivity activity = Robolectric.buildActivity(ZnZiRemindListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        waitUntil(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) { // each picture gets its column's width, so the page is not blank
            assertTrue(list.getChildAt(i).findViewById(R.id.iv_img).getWidth() > 0);
        }
        Map<String, String> sent = server.requests("/bus/getReportImgList").get(0).params();
        assertEquals("20240101", sent.get("reportDate"));
        assertEquals("10001", sent.get(Content.userId));
    }

    /** Job 9: on the sleep detail page, the sleep-duration tip asks for the suggestion with that night's figures and shows it. */
    @Test
    public void sleepDurationTipShowsTheSuggestion() throws Exception {
        NewDayReportsSleepBodyDetailsActivity activity = openSleepDetail();
        activity.findViewById(R.id.sleep_click_view_1).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> sent = server.requests("/suggest/getSleep").get(0).params();
        assertEquals("1", sent.get("type"));
        assertEquals("420", sent.get("unSleepDuration"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "建议每晚保证7小时以上睡眠", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    /** On the sleep detail page, the fast-eye-movement row asks for its tip (type 7) with that night's figures. */
    @Test
    public void sleepFastEyeMovementTipAsksForTheSuggestion() throws Exception {
        NewDayReportsSleepBodyDetailsActivity activity = openSleepDetail();
        activity.findViewById(R.id.iv_fast_sleep_time_tips_touch).performClick();
        waitUntil(() -> !server.requests("/suggest/getSleep").isEmpty());
        Map<String, String> sent = server.requests("/suggest/getSleep").get(0).params();
        assertEquals("7", sent.get("type"));
        assertEquals("420", sent.get("unSleepDuration"));
        assertEquals("60", sent.get("unEyeMovement"));
    }

    /** Opens the sleep detail page on the night in reports/sleep and waits for its figures. */
    private NewDayReportsSleepBodyDetailsActivity openSleepDetail() throws Exception {
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/reports/sleep"),
                Paths.get("src/test/resources/server/reports"), Paths.get("stubs/server/data"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDayReportsSleepBodyDetailsActivity.class);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.deviceId, "D1");
        NewDayReportsSleepBodyDetailsActivity activity =
                Robolectric.buildActivity(NewDayReportsSleepBodyDetailsActivity.class, intent).setup().get();
        waitUntil(() -> sleepLoaded(activity));
        return activity;
    }

    private static boolean sleepLoaded(NewDayReportsSleepBodyDetailsActivity activity) {
        try {
            java.lang.reflect.Field f = NewDayReportsSleepBodyDetailsActivity.class.getDeclaredField("mSleepDateBean");
            f.setAccessible(true);
            return f.get(activity) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- day-report detail pages (data in reports/detail) ----

    /** Noon of 2024-01-01 here, as the report pages pass the day in "time". */
    private static long reportDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(2024, 0, 1, 12, 0, 0);
        return c.getTimeInMillis();
    }

    /** The extras the daily report puts on its detail pages (userId, deviceId, time, isFromReport). */
    private static Intent dayIntent(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.deviceId, "D1");
        intent.putExtra("time", reportDay());
        intent.putExtra(Content.isFromReport, true);
        return intent;
    }

    /** The extras the day report's "all data" and health-detail links carry. */
    private static Intent reportIntent(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.deviceId, "D1");
        intent.putExtra(Content.reportId, "R1");
        intent.putExtra("dateStr", "20240101");
        intent.putExtra("gender", "1");
        return intent;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertDaySent(BackendStandIn.Recorded request) {
        Map<String, String> sent = request.params();
        assertEquals("10001", sent.get(Content.userId));
        assertEquals("D1", sent.get(Content.deviceId));
        assertEquals("20240101", sent.get(Content.date));
    }

    private static Intent started(android.app.Activity activity, Class<?> expected) {
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String loadedUrl(android.app.Activity activity, int webViewId) {
        com.welrevel.znzi.widget.webview.MyWebView wv = activity.findViewById(webViewId);
        return org.robolectric.Shadows.shadowOf(wv.mWebView).getLastLoadedUrl();
    }

    /** Job 6: the day's heart page asks for that day's heart data, shows its advice and draws the 5-minute chart. */
    @Test
    public void dayHeartPageShowsTheDaysHeartData() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.D0123.DayReportHeartDataActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.D0123.DayReportHeartDataActivity.class)).setup().get();
        com.github.mikephil.charting.charts.LineChart chart = page.findViewById(R.id.lcHeart);
        waitUntil(() -> chart.getData() != null);
        assertDaySent(server.requests("/heart/getHeart").get(0));
        assertDaySent(server.requests("/heart/getEchartsHeart").get(0));
        assertEquals("夜间心率平稳，继续保持规律作息", text(page, R.id.tvHealthAdviceContent));
        assertEquals(3, chart.getData().getEntryCount());
    }

    /** Job 7: the day's breath page shows the breathing advice; its snore-scatter link opens for the same day. */
    @Test
    public void dayBreathPageShowsTheDaysBreathData() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.D0123.DayReportBreathDataActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.D0123.DayReportBreathDataActivity.class)).setup().get();
        waitUntil(() -> text(page, R.id.tvHealthAdviceContent02).equals("呼吸平稳，打鼾较少")
                && !server.requests("/resp/getEchartsResp").isEmpty());
        assertEquals("呼吸平稳，打鼾较少", text(page, R.id.tvHealthAdviceContent02));
        assertDaySent(server.requests("/resp/getResp").get(0));
        assertDaySent(server.requests("/resp/getEchartsResp").get(0));
    }

    /** HealthData job 1: the breath page's snore scatter opens the correlation chart page for that user, device and day. */
    @Test
    public void snoreScatterShowsTheCorrelationPage() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.D0123.DayReportBreathDataActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.D0123.DayReportBreathDataActivity.class)).setup().get();
        waitUntil(() -> !server.requests("/user/getDictList").isEmpty());
        page.findViewById(R.id.tvSnoreScatter).performClick();
        Intent next = started(page, com.welrevel.znzi.business.HealthData.view.DetailBreathSnoreSDActivity.class);
        android.app.Activity chart = Robolectric.buildActivity(com.welrevel.znzi.business.HealthData.view.DetailBreathSnoreSDActivity.class, next).setup().get();
        assertTrue(loadedUrl(chart, R.id.wv).contains("/znZIService/views/resp/correlation.jsp?userId=10001&deviceId=D1&date=20240101"));
    }

    /** Job 8: "all data" of a report day shows the day's report and, from the abnormal list, the sleep remarks of that day. */
    @Test
    public void allDataPageShowsTheReportAndTheSleepRemarks() throws Exception {
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.D0123.DayReportHealthAllDataActivity.class,
                reportIntent(com.welrevel.znzi.business.reports.New.D0123.DayReportHealthAllDataActivity.class)).setup().get();
        waitUntil(() -> text(page, R.id.tvHealthAdviceContent).equals("夜间心率平稳，继续保持规律作息"));
        assertEquals("夜间心率平稳，继续保持规律作息", text(page, R.id.tvHealthAdviceContent));
        assertDaySent(server.requests("/report/getDailyReport").get(0));
        page.findViewById(R.id.flSleepRemarks).performClick();
        waitUntil(() -> !server.requests("/report/getUserMonitor").isEmpty());
        Map<String, String> sent = server.requests("/report/getUserMonitor").get(0).params();
        assertEquals("10001", sent.get(Content.userId));
        assertEquals("20240101", sent.get(Content.date));
    }

    /** On "all data", the light-sleep tip asks with the night's moderate and slight sleep minutes. */
    @Test
    public void allDataLightSleepTipSendsTheSlightSleep() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.D0123.DayReportHealthAllDataActivity.class,
                reportIntent(com.welrevel.znzi.business.reports.New.D0123.DayReportHealthAllDataActivity.class)).setup().get();
        waitUntil(() -> text(page, R.id.tvHealthAdviceContent).equals("夜间心率平稳，继续保持规律作息"));
        page.findViewById(R.id.iv_light_slight_sleep_time_tips_touch).performClick();
        waitUntil(() -> !server.requests("/suggest/getSleep").isEmpty());
        Map<String, String> sent = server.requests("/suggest/getSleep").get(0).params();
        assertEquals("200", sent.get("unLightSleep"));
        assertEquals("130", sent.get("unShallowSleep"));
    }

    /** Job 18: the health-trend link of "all data" opens the health-state table of that report. */
    @Test
    public void healthTrendShowsTheReportsStateTable() throws Exception {
        serveAlso("state");
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.D0123.DayReportHealthAllDataActivity.class,
                reportIntent(com.welrevel.znzi.business.reports.New.D0123.DayReportHealthAllDataActivity.class)).setup().get();
        waitUntil(() -> !server.requests("/report/getDailyReport").isEmpty());
        page.findViewById(R.id.tvHealthTrendChart).performClick();
        Intent next = started(page, com.welrevel.znzi.business.reports.New.view.HealthStateViewActivity.class);
        android.app.Activity table = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.HealthStateViewActivity.class, next).setup().get();
        android.view.View state = table.findViewById(R.id.personStateView);
        waitUntil(() -> state.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, state.getVisibility());
        Map<String, String> sent = server.requests("/report/healthReportState").get(0).params();
        assertEquals("R1", sent.get("reportId"));
        assertEquals("10001", sent.get(Content.userId));
    }

    /** Job 10: the day's pressure page shows the day's pressure values and advice. */
    @Test
    public void dayPressurePageShowsTheDaysPressure() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewDayReportsPressureDetailsActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.view.NewDayReportsPressureDetailsActivity.class)).setup().get();
        // the page asks for the pressure and the heart chart side by side: the advice can come before the chart request is sent
        waitUntil(() -> text(page, R.id.tv_spirit_health_advice_content).equals("压力适中，注意放松")
                && !server.requests("/heart/getEchartsHeart").isEmpty());
        assertEquals("压力适中，注意放松", text(page, R.id.tv_spirit_health_advice_content));
        assertDaySent(server.requests("/pressure/getPressure2").get(0));
        assertDaySent(server.requests("/heart/getEchartsHeart").get(0));
    }

    /** A day with a live pressure average but no 24-hour average shows the live value and leaves the other blank. */
    @Test
    public void dayPressureWithoutTheDayAverageShowsTheLiveValue() throws Exception {
        serveAlso("nodayavg");
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewDayReportsPressureDetailsActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.view.NewDayReportsPressureDetailsActivity.class)).setup().get();
        waitUntil(() -> text(page, R.id.curPressureTextView).equals("1.50"));
        assertEquals("1.50", text(page, R.id.curPressureTextView));
        assertEquals("", text(page, R.id.longPressureTextView));
    }

    /** On the day's pressure page, "解读" asks for the pressure tip with the day's high-pressure value; the back arrow closes the page. */
    @Test
    public void dayPressureTipAndBackArrow() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewDayReportsPressureDetailsActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.view.NewDayReportsPressureDetailsActivity.class)).setup().get();
        waitUntil(() -> text(page, R.id.tv_spirit_health_advice_content).equals("压力适中，注意放松"));
        page.findViewById(R.id.pressureClickView).performClick();
        waitUntil(() -> !server.requests("/suggest/getPressure").isEmpty());
        Map<String, String> sent = server.requests("/suggest/getPressure").get(0).params();
        assertEquals("1", sent.get("type"));
        assertEquals("20", sent.get("unPressure"));
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    /** Job 11: the score-deduction page asks for the deductions of that day and source, and lists each item. */
    @Test
    public void deductionPageListsTheDaysDeductions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.reports.view.New.ReportDataDiffActivity.class);
        intent.putExtra("source_flag", "life");
        intent.putExtra(Content.userId, "10001");
        intent.putExtra("recordDate", "20240101");
        intent.putExtra("fraction", 85);
        intent.putExtra("smallDes", "良好");
        intent.putExtra("bigDes", "生活方式良好");
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.view.New.ReportDataDiffActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rvList);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("睡眠时长", ((android.widget.TextView) boundRow(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("-5小时", ((android.widget.TextView) boundRow(list, 0).findViewById(R.id.tvValue)).getText().toString());
        Map<String, String> sent = server.requests("/report/getReportDeducted").get(0).params();
        assertEquals("life", sent.get("deductedCode"));
        assertEquals("20240101", sent.get("reportDate"));
    }

    /** Job 12 (nothing in the tree opens it): the average-deduction page shows the change of the period's score. */
    @Test
    public void averageDeductionPageShowsTheScoreChange() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.reports.view.New.ReportDataDiff2Activity.class);
        intent.putExtra("source_flag", "day7");
        intent.putExtra(Content.userId, "10001");
        intent.putExtra("recordDate", "20240101");
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.view.New.ReportDataDiff2Activity.class, intent).setup().get();
        waitUntil(() -> text(page, R.id.tvDes).equals("近7天平均分比上期上升3分"));
        assertEquals("近7天平均分比上期上升3分", text(page, R.id.tvDes));
        assertEquals("day7", server.requests("/report/getReportAvgDeducted").get(0).params().get("deductedCode"));
    }

    /** Job 19: the health detail shows the day's report; a VIP chart is refused to a non-VIP, who is offered its example. */
    @Test
    public void healthDetailKeepsVipChartsBehindTheGate() throws Exception {
        android.app.Activity page = openHealthDetail();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_open_vip_title), text(page, R.id.tv_vip_remaining_day_value_1));
        ShadowDialog.reset();
        page.findViewById(R.id.rl_heart_rate_ppt).performClick();
        assertNull(org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
        android.app.Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        gate.findViewById(R.id.ok).performClick();
        Intent demo = started(page, com.welrevel.znzi.business.HealthData.view.DetailHeartPPTActivity.class);
        assertTrue(demo.getIntExtra("SHOW_TYPE_CASE", 0) != 0);
        assertNull(demo.getStringExtra(Content.userId));
    }

    /** The health detail page of a report without abnormal items starts and shows the empty row. */
    @Test
    public void healthDetailWithoutAbnormalItemsStarts() throws Exception {
        serveAlso("noabnormal");
        android.app.Activity page = openHealthDetail();
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.errListLay)).getChildCount());
    }

    private android.app.Activity openHealthDetail() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewDayReportsHealthDetailActivity.class,
                reportIntent(com.welrevel.znzi.business.reports.New.view.NewDayReportsHealthDetailActivity.class)).setup().get();
        waitUntil(() -> text(page, R.id.tv_heart_health_advice_content).equals("夜间心率平稳，继续保持规律作息"));
        assertEquals("夜间心率平稳，继续保持规律作息", text(page, R.id.tv_heart_health_advice_content));
        assertDaySent(server.requests("/report/getDailyReport").get(0));
        return page;
    }

    /** HealthData job 2: for a VIP the heart-rate PSD chart opens and loads that day's chart page. */
    @Test
    public void vipOpensTheHeartPsdChart() throws Exception {
        serveAlso("vip");
        android.app.Activity page = openHealthDetail();
        page.findViewById(R.id.rl_heart_rate_psd).performClick();
        Intent next = started(page, com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity.class);
        android.app.Activity chart = Robolectric.buildActivity(com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity.class, next).setup().get();
        assertTrue(loadedUrl(chart, R.id.wv).contains("/znZIService/views/heart/PSDofHeartBeat.jsp?userId=10001&deviceId=D1&date=20240101"));
    }

    /** The health detail's five sleep tip icons each ask for their sleep suggestion (types 1, 2, 3, 6, 7). */
    @Test
    public void healthDetailSleepTipsAskForTheirSuggestions() throws Exception {
        android.app.Activity page = openHealthDetail();
        int[] tips = {R.id.ivSleepTimeTipsTouch, R.id.ivFallSleepTimeTipsTouch, R.id.ivDeepSleepTimeTipsTouch,
                R.id.ivLightSlightSleepTimeTipsTouch, R.id.ivFastSleepTimeTipsTouch};
        String[] types = {"1", "2", "3", "6", "7"};
        for (int i = 0; i < tips.length; i++) {
            page.findViewById(tips[i]).performClick();
            int asked = i + 1;
            waitUntil(() -> server.requests("/suggest/getSleep").size() == asked);
            assertEquals(types[i], server.requests("/suggest/getSleep").get(i).params().get("type"));
        }
    }

    /** The health detail's body-chart link asks for the day's in-bed analysis. */
    @Test
    public void healthDetailBodyChartLinkAsksForTheDaysAnalysis() throws Exception {
        android.app.Activity page = openHealthDetail();
        page.findViewById(R.id.ivBodyChart02).performClick();
        waitUntil(() -> !server.requests("/body/getEchartsBodyDataAnalysis").isEmpty());
        assertDaySent(server.requests("/body/getEchartsBodyDataAnalysis").get(0));
    }

    /** Job 23: for a VIP the multi-parameter chart asks for the day's chart picture and turns to landscape for the same day. */
    @Test
    public void vipOpensTheMultiParameterChartAndItsLandscapeView() throws Exception {
        serveAlso("vip");
        android.app.Activity page = openHealthDetail();
        page.findViewById(R.id.rlTizhengduopu).performClick();
        Intent next = started(page, com.welrevel.znzi.business.reports.view.MoreChartActivity.class);
        android.app.Activity chart = Robolectric.buildActivity(com.welrevel.znzi.business.reports.view.MoreChartActivity.class, next).setup().get();
        waitUntil(() -> !server.requests("/body/getEchartsPSDofHeartBeatImg").isEmpty());
        assertDaySent(server.requests("/body/getEchartsPSDofHeartBeatImg").get(0));
        chart.findViewById(R.id.rightText).performClick();
        Intent land = started(chart, com.welrevel.znzi.business.reports.view.MoreChartLandActivity.class);
        assertEquals("20240101", land.getStringExtra("date"));
        server.clearRequests();
        Robolectric.buildActivity(com.welrevel.znzi.business.reports.view.MoreChartLandActivity.class, land).setup();
        waitUntil(() -> !server.requests("/body/getEchartsPSDofHeartBeatImg").isEmpty());
        assertDaySent(server.requests("/body/getEchartsPSDofHeartBeatImg").get(0));
    }

    /** Job 20 (nothing in the tree opens them): the older heart and breath day pages show the day's advice. */
    @Test
    public void olderHeartAndBreathPagesShowTheDaysAdvice() throws Exception {
        android.app.Activity heart = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewDayReportsHeartDetailsActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.view.NewDayReportsHeartDetailsActivity.class)).setup().get();
        waitUntil(() -> text(heart, R.id.tv_health_advice_content).equals("夜间心率平稳，继续保持规律作息"));
        assertEquals("夜间心率平稳，继续保持规律作息", text(heart, R.id.tv_health_advice_content));
        android.app.Activity breath = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewDayReportsBreathDetailsActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.view.NewDayReportsBreathDetailsActivity.class)).setup().get();
        waitUntil(() -> text(breath, R.id.tv_health_advice_content).equals("注意侧卧减少打鼾"));
        assertEquals("注意侧卧减少打鼾", text(breath, R.id.tv_health_advice_content));
        assertDaySent(server.requests("/resp/getResp").get(0));
    }

    /** The extras the live tab's sleep-monitoring cards put on their pages (isFromReport false). */
    private static Intent liveIntent(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("time", new java.util.Date().getTime());
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.deviceId, "D1");
        intent.putExtra(Content.isFromReport, false);
        return intent;
    }

    /** Job 21: the live in-bed page shows whether the person is in bed and how often they left it; the live pressure page the high-pressure share. */
    @Test
    public void liveBodyAndPressurePagesShowTheLiveState() throws Exception {
        android.app.Activity body = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewLiveReportsBodyDetailsActivity.class,
                liveIntent(com.welrevel.znzi.business.reports.New.view.NewLiveReportsBodyDetailsActivity.class)).setup().get();
        waitUntil(() -> text(body, R.id.tv_leave_bed_count).equals("2"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bed_in), text(body, R.id.tv_location));
        assertEquals("D1", server.requests("/body/getBody").get(0).params().get(Content.deviceId));
        android.app.Activity pressure = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewLiveReportsPressureDetailsActivity.class,
                liveIntent(com.welrevel.znzi.business.reports.New.view.NewLiveReportsPressureDetailsActivity.class)).setup().get();
        waitUntil(() -> text(pressure, R.id.tv_high_pressure_ratio).startsWith("20%"));
        assertTrue(text(pressure, R.id.tv_high_pressure_ratio).startsWith("20%"));
    }

    /** The live breath and pressure pages, opened on a report's day, ask for that day's chart. */
    @Test
    public void liveBreathAndPressurePagesAskForTheDaysChart() throws Exception {
        Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewLiveReportsBreathDetailsActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.view.NewLiveReportsBreathDetailsActivity.class)).setup();
        waitUntil(() -> !server.requests("/resp/getEchartsResp").isEmpty());
        assertDaySent(server.requests("/resp/getEchartsResp").get(0));
        Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewLiveReportsPressureDetailsActivity.class,
                dayIntent(com.welrevel.znzi.business.reports.New.view.NewLiveReportsPressureDetailsActivity.class)).setup();
        waitUntil(() -> !server.requests("/heart/getEchartsHeart").isEmpty());
        assertDaySent(server.requests("/heart/getEchartsHeart").get(0));
    }

    /** Job 22 (nothing in the tree opens it): the live sleep page shows tonight's sleep time. */
    @Test
    public void liveSleepPageShowsTonightsSleep() throws Exception {
        serveAlso("live");
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewLiveSleepStatusActivity.class,
                liveIntent(com.welrevel.znzi.business.reports.New.view.NewLiveSleepStatusActivity.class)).setup().get();
        waitUntil(() -> text(page, R.id.tv_sleep_time).equals("07h30m"));
        assertEquals("07h30m", text(page, R.id.tv_sleep_time));
        assertEquals("10001", server.requests("/sleep/getSleep").get(0).params().get(Content.userId));
    }

    /** The live sleep page's title-bar icon opens the sleep hints (type 2). */
    @Test
    public void liveSleepRightIconOpensTheSleepHints() throws Exception {
        serveAlso("live");
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.New.view.NewLiveSleepStatusActivity.class,
                liveIntent(com.welrevel.znzi.business.reports.New.view.NewLiveSleepStatusActivity.class)).setup().get();
        page.findViewById(R.id.right_img).performClick();
        assertEquals("2", started(page, com.welrevel.znzi.business.Home.View.HintsActivity.class).getStringExtra("type"));
    }

    /** Job 24: a photo opened for the avatar shows the change button, which opens the picture picker once allowed. */
    @Test
    public void photoViewOffersToReplaceTheAvatar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.reports.view.PhotoViewActivity.class);
        intent.putExtra(com.welrevel.znzi.business.reports.view.PhotoViewActivity.EXTRA_TYPE_URL, "http://health.example:18778/head.png");
        android.app.Activity plain = Robolectric.buildActivity(com.welrevel.znzi.business.reports.view.PhotoViewActivity.class, intent).setup().get();
        assertEquals(android.view.View.GONE, plain.findViewById(R.id.changeHear).getVisibility());
        intent.putExtra("operateType", "1");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.app.Activity avatar = Robolectric.buildActivity(com.welrevel.znzi.business.reports.view.PhotoViewActivity.class, intent).setup().get();
        android.view.View change = avatar.findViewById(R.id.changeHear);
        assertEquals(android.view.View.VISIBLE, change.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        change.performClick();
        Intent picker = org.robolectric.Shadows.shadowOf(avatar).getNextStartedActivity();
        org.junit.Assert.assertNotNull(picker);
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
    }

    /** Job 17 (nothing in the tree opens it): the older 180-day report asks for the person's 180-day scores and day reports. */
    @Test
    public void older180DayReportAsksForThePersonsData() throws Exception {
        serveAlso("paid");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(ZnZiRemindListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZnZiRemindListActivity.class)).setup().get();
        server.clearRequests();
        androidx.fragment.app.Fragment report = com.welrevel.znzi.business.reports.view.New.New180DayReportsFragment.newInstance("20002", "D2", "0");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        report.setUserVisibleHint(true); // what the report pager does for the page it shows
        waitUntil(() -> !server.requests("/report/getMultiDayData").isEmpty() && !server.requests("/report/getSevenReport").isEmpty());
        Map<String, String> sent = server.requests("/report/getMultiDayData").get(0).params();
        assertEquals("day180", sent.get("type"));
        assertEquals("20002", sent.get(Content.userId));
        Map<String, String> days = server.requests("/report/getSevenReport").get(0).params();
        assertEquals("day180", days.get("type"));
        assertEquals("D2", days.get(Content.deviceId));
    }

    /** The heart too-slow, too-fast and arrhythmia charts get each day's value times five, however often a chart is drawn. */
    @Test
    public void heartAbnormalListsGiveTheSameValuesOnEveryDraw() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.welrevel.znzi.business.reports.bean.MoreDayReportBean.DataBean data = gson.fromJson(
                "{\"heartTooSlowList\":[{\"val\":\"3\"}],\"heartOverspeedList\":[{\"val\":\"4\"}],\"arrhythmiaList\":[{\"val\":\"2\"}]}",
                com.welrevel.znzi.business.reports.bean.MoreDayReportBean.DataBean.class);
        for (int draw = 0; draw < 2; draw++) {
            assertEquals("15.0", data.getHeartTooSlowList().get(0).getVal());
            assertEquals("20.0", data.getHeartOverspeedList().get(0).getVal());
            assertEquals("10.0", data.getArrhythmiaList().get(0).getVal());
        }
    }

    /** The sleep labels editor, open while its screen is recreated (a rotation), closes without a crash. */
    @Test
    public void sleepLabelsEditorClosesWhenItsScreenIsRecreated() {
        ActivityController<ZnZiRemindListActivity> host = Robolectric.buildActivity(ZnZiRemindListActivity.class).setup();
        new SleepLabelsEditDialogFragment(new ArrayList<>(), new ArrayList<>(), "")
                .show(host.get().getSupportFragmentManager(), "labels");
        ShadowLooper.idleMainLooper();
        host.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("labels"));
    }

    /** Error path: a deduction reply with an error code shows the server's message and lists nothing. */
    @Test
    public void deductionErrorCodeShowsTheServersMessage() throws Exception {
        serveAlso("errors");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.reports.view.New.ReportDataDiffActivity.class);
        intent.putExtra("source_flag", "life");
        intent.putExtra(Content.userId, "10001");
        intent.putExtra("recordDate", "20240101");
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.reports.view.New.ReportDataDiffActivity.class, intent).setup().get();
        waitUntil(() -> "暂无扣分明细".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无扣分明细", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }

    @SuppressWarnings("unchecked")
    private static android.view.View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

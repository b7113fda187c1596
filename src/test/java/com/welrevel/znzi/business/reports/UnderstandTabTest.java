package com.welrevel.znzi.business.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.acache.ACache;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CalenderLayout.CalenderAdapter;
import com.welrevel.znzi.view.CalenderLayout.CalenderData;
import com.welrevel.znzi.view.CalenderLayout.CalenderLayout;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Reports job 1: the understand tab's period reports behind the service check. */
@RunWith(RobolectricTestRunner.class)
public class UnderstandTabTest {

    private static final Path DATA = Paths.get("src/test/resources/server/reports");
    private BackendStandIn server;

    @org.junit.Before
    public void freshDayPage() {
        // The day page is a process-wide single instance (NewDayReportsFragment.newInstance); each
        // test starts the app afresh, as a new process would.
        com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment.fragment = null;
    }

    @After
    public void tearDown() {
        try {
            ShadowLooper.idleMainLooper(); // runs ButterKnife's re-arm of its click debounce before the next test
        } finally {
            if (server != null) server.stop();
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) { // 10 s: Home's start-up requests come first
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    private HomeActivity openUnderstandTab(Path... data) throws Exception {
        server = BackendStandIn.start(data);
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        waitUntil(() -> decor.findViewWithTag("understand") != null);
        decor.findViewWithTag("understand").performClick();
        // Home clicks its default tab 200 ms (looper time) after the menu arrives, hiding the understand page
        // whenever the waits below run that long: let that click come now and bring the understand page back
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        decor.findViewWithTag("understand").performClick();
        waitUntil(() -> home.findViewById(R.id.rootContainer) != null
                && (home.findViewById(R.id.rootContainer).getVisibility() == View.GONE
                || ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount() > 0));
        return home;
    }

    /** Default data: no device, so the reports are hidden and "open service" leads to the product page. */
    @Test
    public void withoutServiceReportsAreHiddenAndOpenServiceGoesToTheProduct() throws Exception {
        HomeActivity home = openUnderstandTab(DATA.resolve("understand"), DATA, Paths.get("stubs/server/data"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llIsOpenService).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rootContainer).getVisibility());
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.tvOpenService).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("203f78d7ff09468781903c2cb8f83c84", next.getStringExtra("productId"));
    }

    /** A user with a device and a running service sees the six period tabs (day ... 180 days, H5). */
    @Test
    public void withServiceTheSixPeriodTabsAreShown() throws Exception {
        HomeActivity home = openPaidTabs();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rootContainer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llIsOpenService).getVisibility());
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_head_title03),
                String.valueOf(tabs.getTabAt(1).getText()));
    }

    private HomeActivity openPaidTabs() throws Exception {
        return openUnderstandTab(DATA.resolve("paid"), DATA.resolve("understand"), DATA, Paths.get("stubs/server/data"));
    }

    /** Selects a period tab and returns the period its combined-report request asked for. */
    private String showPeriod(HomeActivity home, int tab) throws Exception {
        server.clearRequests();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        waitUntil(() -> !server.requests("/report/getMultiDayData").isEmpty());
        assertFalse("no getMultiDayData request", server.requests("/report/getMultiDayData").isEmpty());
        assertEquals("10001", server.requests("/report/getMultiDayData").get(0).params().get(Content.userId));
        return server.requests("/report/getMultiDayData").get(0).params().get("type");
    }

    private static boolean hasText(HomeActivity home, String text) {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(home.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    /** Job 14: the week tab asks for the 7-day report and shows its overview. */
    @Test
    public void weekTabShowsTheWeeklyReport() throws Exception {
        HomeActivity home = openPaidTabs();
        assertEquals("week", showPeriod(home, 1));
        waitUntil(() -> hasText(home, "近期睡眠总体平稳"));
        assertTrue(hasText(home, "近期睡眠总体平稳"));
    }

    /** The first month grid (the RecyclerView holding calendar cells) inside a calendar, or null. */
    private static RecyclerView calendarGrid(View calendar) {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(calendar);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CalenderAdapter) return (RecyclerView) v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Job 15: the month tab asks for the 30-day report of the person shown; its calendar card, unfolded
     * (展开) as a user would, shows a cell for each scored day.
     */
    @Test
    public void monthTabShowsThe30DayReport() throws Exception {
        HomeActivity home = openUnderstandTab(DATA.resolve("calendar"), DATA.resolve("paid"), DATA.resolve("understand"), DATA,
                Paths.get("stubs/server/data"));
        assertEquals("month", showPeriod(home, 2));
        // Home clicks the server's default tab a moment after it starts: the understand tab is tapped
        // again until its page stays in front, as a user would
        waitUntil(() -> {
            if (home.findViewById(R.id.tabLayout).isShown()) return true;
            home.getWindow().getDecorView().findViewWithTag("understand").performClick();
            return false;
        });
        waitUntil(() -> calendarGrid(home.findViewById(R.id.calendarLayout)) != null);
        home.findViewById(R.id.btnChangeView).performClick();
        waitUntil(() -> calendarGrid(home.findViewById(R.id.calendarLayout)).getChildCount() == 6);
        RecyclerView grid = calendarGrid(home.findViewById(R.id.calendarLayout));
        // 2024-01-01 is a Monday, so the month starts in the first cell
        assertEquals(6, grid.getChildCount());
        assertEquals("01", ((android.widget.TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("05", ((android.widget.TextView) grid.getChildAt(4)).getText().toString());
    }

    /** Job 15: the calendar card's overview shows the latest text, also one that comes after the days. */
    @Test
    public void calendarOverviewShowsTheLatestText() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CalenderLayout card = new CalenderLayout(host);
        CalenderData day = new CalenderData();
        day.setDate("20240101");
        day.setCalenderDataType(1);
        card.setOverViewDes("睡眠良好", "", "");
        card.setData(host, java.util.Collections.singletonList(day), null);
        card.setOverViewDes("睡眠较差", "", "");
        assertEquals("睡眠较差", ((android.widget.TextView) card.findViewById(R.id.tvOverview)).getText().toString());
    }

    /** Job 16: the season and half-year tabs ask for the 90- and 180-day reports. */
    @Test
    public void seasonAndHalfYearTabsShowTheirReports() throws Exception {
        HomeActivity home = openPaidTabs();
        assertEquals("day90", showPeriod(home, 3));
        assertEquals("day180", showPeriod(home, 4));
    }

    /** Jobs 15-17: on the month, season and half-year reports, tapping a calendar day with neither score nor report shows the no-data hint. */
    @Test
    public void calendarDayWithoutScoreShowsTheNoDataHint() throws Exception {
        server = BackendStandIn.start(DATA.resolve("calendartap"), DATA.resolve("paid"), DATA, Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        androidx.fragment.app.Fragment[] reports = {
                com.welrevel.znzi.business.reports.view.New.NewMonthReportsFragment.newInstance("10001", "D1", ""),
                com.welrevel.znzi.business.reports.view.New.New90And180ReportsFragment.newInstance("10001", "D1", "", "day90"),
                com.welrevel.znzi.business.reports.view.New.New180DayReportsFragment.newInstance("10001", "D1", "")};
        for (androidx.fragment.app.Fragment report : reports) {
            androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(
                    com.welrevel.znzi.business.reports.view.New.ZnZiRemindListActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
            report.setUserVisibleHint(true); // what the report pager does for the page it shows
            View calendar = report.getView().findViewById(R.id.calendarLayout);
            waitUntil(() -> dayReportsIn(report) && calendarGrid(calendar) != null);
            report.getView().findViewById(R.id.btnChangeView).performClick();
            waitUntil(() -> calendarGrid(calendar).getChildCount() == 2);
            org.robolectric.shadows.ShadowToast.reset();
            calendarGrid(calendar).getChildAt(1).performClick(); // 02: score null, no report
            assertEquals(report.getClass().getSimpleName(), RuntimeEnvironment.getApplication().getString(R.string.this_day_null_data_title_hint),
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Job 16: a season report whose page view is rebuilt (paged away and back) shows the report again. */
    @Test
    public void seasonReportShowsAgainAfterItsViewIsRebuilt() throws Exception {
        server = BackendStandIn.start(DATA.resolve("calendartap"), DATA.resolve("paid"), DATA, Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        androidx.fragment.app.Fragment report = com.welrevel.znzi.business.reports.view.New.New90And180ReportsFragment.newInstance("10001", "D1", "", "day90");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(
                com.welrevel.znzi.business.reports.view.New.ZnZiRemindListActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        report.setUserVisibleHint(true);
        waitUntil(() -> dayReportsIn(report));
        host.getSupportFragmentManager().beginTransaction().detach(report).commitNow(); // what the pager does off-screen
        host.getSupportFragmentManager().beginTransaction().attach(report).commitNow();
        report.setUserVisibleHint(true);
        android.widget.TextView heart = report.getView().findViewById(R.id.tvHeartDescribe);
        waitUntil(() -> "0".contentEquals(heart.getText()));
        assertEquals("0", heart.getText().toString());
    }

    /** Job 16: a season report pulled to refresh again colours each base heart-rate bar once, not also from the earlier load. */
    @Test
    public void seasonReportRefreshedAgainKeepsOneColourPerHeartBaseBar() throws Exception {
        server = BackendStandIn.start(DATA.resolve("heartbase"), DATA.resolve("calendartap"), DATA.resolve("paid"), DATA, Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        com.welrevel.znzi.business.reports.view.New.New90And180ReportsFragment report =
                com.welrevel.znzi.business.reports.view.New.New90And180ReportsFragment.newInstance("10001", "D1", "", "day90");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(
                com.welrevel.znzi.business.reports.view.New.ZnZiRemindListActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        report.setUserVisibleHint(true);
        waitUntil(() -> dayReportsIn(report));
        server.clearRequests();
        report.loadData(); // the second pull to refresh
        waitUntil(() -> !server.requests("/report/getSevenReport").isEmpty());
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        com.github.mikephil.charting.data.BarDataSet bars = (com.github.mikephil.charting.data.BarDataSet) ((com.github.mikephil.charting.charts.BarChart)
                report.getView().findViewById(R.id.lineHeartAvg)).getData().getDataSetByIndex(0);
        assertEquals(2, bars.getEntryCount());
        assertEquals(2, bars.getGradientColors().size());
    }

    /** Job 16: a season report whose page view is gone (paged away) before its reports arrive drops them instead of crashing. */
    @Test
    public void seasonReportDropsRepliesThatArriveAfterItsViewIsGone() throws Exception {
        server = BackendStandIn.start(DATA.resolve("calendartap"), DATA.resolve("paid"), DATA, Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        androidx.fragment.app.Fragment report = com.welrevel.znzi.business.reports.view.New.New90And180ReportsFragment.newInstance("10001", "D1", "", "day90");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(
                com.welrevel.znzi.business.reports.view.New.ZnZiRemindListActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        java.lang.reflect.Field recorded = BackendStandIn.class.getDeclaredField("requests");
        recorded.setAccessible(true);
        synchronized (recorded.get(server)) { // the stand-in answers only once the page view is gone
            report.setUserVisibleHint(true);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the pull to refresh sends the requests
            host.getSupportFragmentManager().beginTransaction().detach(report).commitNow();
        }
        waitUntil(() -> !server.requests("/report/getSevenReport").isEmpty() && !server.requests("/report/getMultiDayData").isEmpty());
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(report.getView());
    }

    /** Whether the report's day reports (its moreDayReportBean) have come in. */
    private static boolean dayReportsIn(androidx.fragment.app.Fragment report) {
        try {
            java.lang.reflect.Field f = report.getClass().getDeclaredField("moreDayReportBean");
            f.setAccessible(true);
            return f.get(report) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Job 2: for a user whose device service runs, the day tab asks for that day's report for the user's device. */
    @Test
    public void dayTabAsksForTheDailyReportOfTheUsersDevice() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put(Content.deviceId, "D1");
        cache.put(Content.deviceValidendday, "20991231235959");
        openPaidTabs();
        waitUntil(() -> !server.requests("/report/getUserWholeReport").isEmpty());
        java.util.Map<String, String> sent = server.requests("/report/getUserWholeReport").get(0).params();
        assertEquals("10001", sent.get(Content.userId));
        assertEquals("D1", sent.get(Content.deviceId));
    }

    /** Service gate, expired: the reports stay hidden and "open service" leads to renewing the device's service. */
    @Test
    public void expiredServiceHidesTheReportsAndOffersRenewal() throws Exception {
        HomeActivity home = openUnderstandTab(DATA.resolve("expired"), DATA.resolve("understand"), DATA, Paths.get("stubs/server/data"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llIsOpenService).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rootContainer).getVisibility());
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.tvOpenService).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.welrevel.znzi.business.pay.view.ServicePurchaseActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 3: when last night's report is still to be made, holding the "get up" ring ends the sleep and calculates the day's report. */
    @Test
    public void holdingTheRingCalculatesTodaysReport() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put(Content.deviceId, "D1");
        cache.put(Content.deviceValidendday, "20991231235959");
        HomeActivity home = openUnderstandTab(DATA.resolve("endsleep"), DATA.resolve("paid"), DATA.resolve("understand"), DATA, Paths.get("stubs/server/data"));
        waitUntil(() -> home.findViewById(R.id.reportProgressLay) != null
                && ((android.view.ViewGroup) home.findViewById(R.id.reportProgressLay)).getChildCount() > 0);
        android.view.ViewGroup ring = home.findViewById(R.id.reportProgressLay);
        assertEquals(View.VISIBLE, ring.getVisibility());
        View hold = ring.getChildAt(0);
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitUntil(() -> !server.requests("/report/calculateReport").isEmpty() && shadowOf(home).peekNextStartedActivity() != null);
        java.util.Map<String, String> sent = server.requests("/report/calculateReport").get(0).params();
        assertEquals("D1", sent.get(Content.deviceId));
        assertEquals("20240101", sent.get("reportDate"));
        Intent note = shadowOf(home).getNextStartedActivity();
        assertEquals(com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("20240101", note.getStringExtra("date"));
    }

    /** Job 4: the AI robot asks the AI host to explain the day's report and shows its answer in the assistant popup. */
    @Test
    public void aiRobotExplainsTheDailyReport() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put(Content.deviceId, "D1");
        cache.put(Content.deviceValidendday, "20991231235959");
        HomeActivity home = openUnderstandTab(DATA.resolve("endsleep"), DATA.resolve("paid"), DATA.resolve("understand"), DATA, Paths.get("stubs/server/data"));
        View robot = home.findViewById(R.id.aiRobotView);
        waitUntil(() -> robot.getVisibility() == View.VISIBLE && !server.requests("/report/getUserWholeReport").isEmpty());
        robot.performClick();
        waitUntil(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no assistant popup; sent: " + server.requests(), popup);
        android.widget.TextView answer = popup.getContentView().findViewById(R.id.tvAssistantContent);
        assertTrue(answer.getText().toString(), answer.getText().toString().contains("昨晚睡眠良好"));
        java.util.Map<String, String> asked = server.requests("/public/report/record/novel/stream/obtain").get(0).params();
        assertEquals("10001", asked.get("userId"));
    }

    /** The day report with a day block shows its night cards and the day card; a card opens its detail page. */
    @Test
    public void dayReportShowsItsCardsAndOpensTheirDetails() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put(Content.deviceId, "D1");
        cache.put(Content.deviceValidendday, "20991231235959");
        HomeActivity home = openUnderstandTab(DATA.resolve("dayblock"), DATA.resolve("nightreport"), DATA.resolve("paid"), DATA.resolve("understand"), DATA, Paths.get("stubs/server/data"));
        androidx.recyclerview.widget.RecyclerView cards = home.findViewById(R.id.fragmentDayReportPart).findViewById(R.id.rvList);
        waitUntil(() -> !server.requests("/report/getDailyReport2").isEmpty());
        waitUntil(() -> cards.getAdapter().getItemCount() == 4 && home.findViewById(R.id.card_day_yesterday_data).getVisibility() == View.VISIBLE);
        assertEquals(4, cards.getAdapter().getItemCount());
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_day_yesterday_data).getVisibility());
        shadowOf(home).clearNextStartedActivities();
        cards.getChildAt(0).performClick();
        assertEquals(com.welrevel.znzi.business.reports.New.D0123.DayReportHeartDataActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The night report the day page holds (its getDailyReport2 answer), or null. */
    private static Object nightReport() {
        com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment day = com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment.fragment;
        return day == null ? null : org.robolectric.util.ReflectionHelpers.getField(day, "dailyReportBean");
    }

    /** Job 5: sharing the day report with the night section picked opens the share sheet for that section's link. */
    @Test
    public void shareTheNightSectionOfTheDailyReport() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put(Content.deviceId, "D1");
        cache.put(Content.deviceValidendday, "20991231235959");
        HomeActivity home = openUnderstandTab(DATA.resolve("nightreport"), DATA.resolve("detail"), DATA.resolve("paid"), DATA.resolve("understand"), DATA, Paths.get("stubs/server/data"));
        // the share sheet ticks what the night report (getDailyReport2) and the day block (getReportDayInspection,
        // none here: the day card goes) brought; both are asked side by side after each whole report (one or
        // two): wait for their answers after the last whole report
        waitUntil(() -> nightReport() != null && home.findViewById(R.id.card_day_yesterday_data).getVisibility() == View.GONE
                && server.requests("/report/getDailyReport2").size() == server.requests("/report/getUserWholeReport").size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        org.robolectric.shadows.ShadowDialog.reset();
        home.findViewById(R.id.shareImg).performClick();
        android.app.Dialog select = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(select instanceof com.welrevel.znzi.widget.ShareSelectDialog);
        assertTrue(((android.widget.CheckBox) select.findViewById(R.id.nightCheckBox)).isChecked());
        select.findViewById(R.id.dayReport).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(sheet), sheet instanceof com.welrevel.znzi.share.open.dialog.ShareDialog);
        assertTrue(sheet.isShowing());
        assertEquals("http://health.example:18778/share/daily.html?id=W1&dayTime=0&night=1&lifeStyle=0",
                ((com.welrevel.znzi.share.open.dialog.ShareDialog) sheet).getShare().getUrl());
    }
}

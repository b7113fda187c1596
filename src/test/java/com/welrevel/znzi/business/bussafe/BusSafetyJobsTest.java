/*
 * Drives the bus-safety screens under Robolectric against a BackendStandIn server that serves the
 * bussafe fixture directory, and checks both what each screen lists and what it sent. setUp starts
 * a fresh server and puts a user id and role into ACache before any screen is built. tearDown
 * stops whichever server the field holds at the end. Each test builds an activity and polls with
 * waitFor until its list reaches the expected row count, then reads the recorded requests through
 * body or backend.requests. serveWithoutData replaces the server in the middle of a test, so later
 * request lookups see only traffic sent after the swap.
 */
package com.welrevel.znzi.business.bussafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignSituationData;
import com.welrevel.znzi.business.bussafe.view.DriverDailyAdviceFragment;
import com.welrevel.znzi.business.bussafe.view.DriverDailyExhortDetailsActivity;
import com.welrevel.znzi.business.bussafe.view.DriverManyDayAdviceFragment;
import com.welrevel.znzi.business.bussafe.view.datastatistics.BusCompanyDataStatisticsActivity;
import com.welrevel.znzi.business.bussafe.view.healthportrait.DriverHealthPortraitActivity;
import com.welrevel.znzi.business.bussafe.view.workbench.DailyDeviceUseSituationActivity;
import com.welrevel.znzi.business.bussafe.view.wrapper.DailyBeforeWorkSingSituationWrapperActivity;
import com.welrevel.znzi.business.bussafe.view.wrapper.DriverIndexWrapperActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/**
 * Bus-safety jobs: S2 a driver's advice list, S11 before-work sign-in status, S13 company
 * statistics, S12 daily device use, S15 driver health portraits.
 */
@RunWith(RobolectricTestRunner.class)
public class BusSafetyJobsTest {

    /**
     * Reassigned by serveWithoutData, so tearDown must read this field rather than a reference
     * kept from setUp.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/bussafe"));
        // Stored before any activity is built so the screens can read this user and role when they
        // start; the advice test expects "d1" in the body it sent.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "d1");
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userRoleEnName, "dispatcher");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass advances the main looper's clock by 100 ms so that posted and delayed tasks
        // run, then sleeps 100 ms of real time so the server's reply can arrive from its own
        // thread. After 60 passes it returns silently if done never held, and the caller's
        // assertions then report the failure.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // 6 s in all: the first request of a fresh JVM can be slow
        }
        // One more idle after the condition holds lets callbacks posted by the last delivery, such
        // as adapter updates, run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Returns -1 while the list is not inflated or has no adapter yet; no expected row count
        // matches it, so waitFor keeps polling.
        if (list == null || list.getAdapter() == null) return -1;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // BaseQuickAdapter's getItemCount also counts header views like the one header() reads, so
        // the size of its data list is used as the row count.
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : adapter.getItemCount();
    }

    private String body(String path) {
        List<BackendStandIn.Recorded> got = backend.requests(path);
        // Only the newest request to the path is read; with none recorded, the empty string makes
        // the caller's contains check fail instead of throwing.
        return got.isEmpty() ? "" : got.get(got.size() - 1).bodyText();
    }

    private static Intent titled(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(Content.tittle, "标题").putExtra("level", "1");
    }

    /** S2: the driver sees risk warnings before daily reminders, and a reminder opens its details. */
    @Test
    public void driverSeesAdviceAndOpensAReminder() throws Exception {
        Activity activity = Robolectric.buildActivity(DriverIndexWrapperActivity.class, titled(DriverIndexWrapperActivity.class)).setup().get();
        waitFor(() -> count(activity, R.id.rvAdvice) == 2);
        assertEquals(2, count(activity, R.id.rvAdvice));
        assertTrue(body("/znZIService/bus/getAllAdvice").contains("\"d1\""));

        RecyclerView list = activity.findViewById(R.id.rvAdvice);
        // measure(0, 0) passes unspecified specs, and layout then gives the list a 1000 by 2000
        // area, so holders for the first rows are created; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the row after the risk warning, and the details screen must receive "n1"
        // as its id.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the reminder did not open", next);
        assertEquals(DriverDailyExhortDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n1", next.getStringExtra(Content.id));
    }

    /** S2: a day, week or month the server answers without data shows an empty list, not the rows shown before. */
    @Test
    public void driverAdviceWithoutDataIsEmpty() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(DriverIndexWrapperActivity.class, titled(DriverIndexWrapperActivity.class)).setup().get();
        // The day page sits inside nested fragment managers, so pageOf searches them recursively;
        // its view is captured once and reused after the server swap.
        View day = pageOf(activity.getSupportFragmentManager(), DriverDailyAdviceFragment.class).getView();
        waitFor(() -> rows(day) == 2);
        assertEquals(2, rows(day));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        Fragment weekPage = pageOf(activity.getSupportFragmentManager(), DriverManyDayAdviceFragment.class);
        // The week page is looked up right after the pager moves, so the wait also covers its view
        // not existing yet.
        waitFor(() -> weekPage.getView() != null && rows(weekPage.getView()) == 1);
        assertEquals(1, rows(weekPage.getView()));

        // From here the advice and summary paths answer with null data, and the previous buttons
        // on both pages ask for the earlier day and week.
        serveWithoutData("znZIService/bus/getAllAdvice.json", "znZIService/bus/getBusSummaryAdviceList.json");
        day.findViewById(R.id.btnPre).performClick();
        weekPage.getView().findViewById(R.id.btnPre).performClick();
        // backend now names the restarted server, whose log is empty at first, so a logged summary
        // request proves the week page reached the new server before the empty lists are checked.
        waitFor(() -> !backend.requests("/znZIService/bus/getBusSummaryAdviceList").isEmpty() && rows(day) == 0 && rows(weekPage.getView()) == 0);
        assertEquals("the day before still shows the rows of today", 0, rows(day));
        assertEquals("the week before still shows the rows of last week", 0, rows(weekPage.getView()));
    }

    private static int rows(View page) {
        RecyclerView list = page.findViewById(R.id.rvAdvice);
        // Casts without a null check, so this expects an adapter already set, unlike count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Depth-first: each fragment is tested before its children, the first match wins, and null
     * means no fragment of that class exists.
     */
    private static Fragment pageOf(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return f;
            Fragment inChild = pageOf(f.getChildFragmentManager(), cls);
            if (inChild != null) return inChild;
        }
        return null;
    }

    /** Restarts the stand-in so that the given paths answer success with no data. */
    private void serveWithoutData(String... paths) throws Exception {
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("bussafe");
        for (String path : paths) {
            java.nio.file.Path file = dir.resolve(path);
            java.nio.file.Files.createDirectories(file.getParent());
            // Each path is resolved against the temporary directory, its parent folders are
            // created, and it gets a body with code "0" and data null.
            java.nio.file.Files.write(file, "{\"code\":\"0\",\"msg\":\"成功\",\"data\":null}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // The old server is stopped first, and the temporary directory is passed ahead of the
        // usual directory, which is still given for the other paths.
        backend.stop();
        backend = BackendStandIn.start(dir, Paths.get("src/test/resources/server/bussafe"));
    }

    /** S11: signed-in drivers of one bus are merged into one row; one unvisited driver marks the row. */
    @Test
    public void beforeWorkSignInMergesDriversOfOneBus() throws Exception {
        Activity activity = Robolectric.buildActivity(DailyBeforeWorkSingSituationWrapperActivity.class,
                titled(DailyBeforeWorkSingSituationWrapperActivity.class)).setup().get();
        waitFor(() -> count(activity, R.id.rvBeforeWorkSignList) == 2);
        RecyclerView list = activity.findViewById(R.id.rvBeforeWorkSignList);
        assertNotNull(list);
        @SuppressWarnings("unchecked")
        List<DailyBeforeWorkSignSituationData> rows = ((BaseQuickAdapter<DailyBeforeWorkSignSituationData, ?>) list.getAdapter()).getData();
        assertEquals(2, rows.size());
        DailyBeforeWorkSignSituationData bus = rows.get(0);
        assertEquals("粤B123", bus.getCarNumber());
        // Both drivers of the first bus share one row: their names and sign-in times are joined
        // with spaces, and their ids are joined with a comma.
        assertEquals("张三 06:30 李四 06:45", bus.getDeviceSignInfo());
        assertEquals("d1,d2", bus.getUserIds());
        assertEquals("0", bus.getReportStatus());
    }

    /** S13: the company becomes a folder tab and its first branch's figures are listed. */
    @Test
    public void companyStatisticsListsFirstBranch() throws Exception {
        Activity activity = Robolectric.buildActivity(BusCompanyDataStatisticsActivity.class, titled(BusCompanyDataStatisticsActivity.class)).setup().get();
        waitFor(() -> count(activity, R.id.rvList) == 3);
        assertEquals(3, count(activity, R.id.rvList));
        String sent = body("/znZIService/busStatistics/branchOfficeStatisticsApp");
        assertTrue("first branch not asked: " + sent, sent.contains("\"officeId\":\"c1\""));
    }

    /** S12: the day's device use is listed; the previous-day arrow loads the day before. */
    @Test
    public void dailyDeviceUseStepsToPreviousDay() throws Exception {
        Activity activity = Robolectric.buildActivity(DailyDeviceUseSituationActivity.class, titled(DailyDeviceUseSituationActivity.class)).setup().get();
        waitFor(() -> count(activity, R.id.rvDeviceUseList) == 2);
        assertEquals(2, count(activity, R.id.rvDeviceUseList));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyyMMdd");
        // The first load must ask for today's date in yyyyMMdd form.
        assertTrue(body("/znZIService/busStatistics/getDayDeviceStatisticsApp").contains(LocalDate.now().format(day)));

        // Counting before the click lets the wait end only on a new request; body then returns
        // that request, which must carry the date one day earlier.
        int before = backend.requests("/znZIService/busStatistics/getDayDeviceStatisticsApp").size();
        activity.findViewById(R.id.btnPre).performClick();
        waitFor(() -> backend.requests("/znZIService/busStatistics/getDayDeviceStatisticsApp").size() > before);
        String sent = body("/znZIService/busStatistics/getDayDeviceStatisticsApp");
        assertTrue(sent, sent.contains("\"reportDate\":\"" + LocalDate.now().minusDays(1).format(day) + "\""));
    }

    private static android.view.View header(Activity activity) throws InterruptedException {
        // Waits for both rows so the list and its adapter are in place before the header holding
        // the daily buttons is read; both tests below rely on this.
        waitFor(() -> count(activity, R.id.rvDeviceUseList) == 2);
        RecyclerView list = activity.findViewById(R.id.rvDeviceUseList);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
    }

    /** S12: the day's non-users open in a dialog that lists them. */
    @Test
    public void dailyDeviceNonUsersAreListed() throws Exception {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(DailyDeviceUseSituationActivity.class,
                titled(DailyDeviceUseSituationActivity.class)).setup().get();
        header(activity).findViewById(R.id.btnDailyNotUse).performClick();
        waitFor(() -> !backend.requests("/znZIService/busStatistics/getDayNotReportStatisticApp").isEmpty());
        // The dialog is found by this exact tag, and is looked up only after its request was
        // logged.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DailyDeviceNotUsePersonDialog-DailyDeviceUseSituationActivity");
        RecyclerView people = dialog.requireView().findViewById(R.id.rvDeviceNotUseList);
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) people.getAdapter()).getData().size());
    }

    /** S12: the month's summary lists each driver's count under its header row. */
    @Test
    public void monthDeviceUseIsListed() throws Exception {
        Activity activity = Robolectric.buildActivity(DailyDeviceUseSituationActivity.class, titled(DailyDeviceUseSituationActivity.class)).setup().get();
        header(activity).findViewById(R.id.btnMonthUseSituation).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent is reused to build the month screen, so the extras put on by the
        // header button reach it unchanged.
        Activity month = Robolectric.buildActivity(com.welrevel.znzi.business.bussafe.view.workbench.MonthDeviceUseSituationActivity.class, next).setup().get();
        waitFor(() -> count(month, R.id.rvMonthDeviceUseList) == 2);
        assertEquals(2, count(month, R.id.rvMonthDeviceUseList));
        assertEquals(android.view.View.VISIBLE, month.findViewById(R.id.llHeaderRely).getVisibility());
    }

    /** S15: the first office's drivers are listed; a driver opens the portrait web page. */
    @Test
    public void healthPortraitListOpensPortrait() throws Exception {
        Activity activity = Robolectric.buildActivity(DriverHealthPortraitActivity.class, titled(DriverHealthPortraitActivity.class)).setup().get();
        waitFor(() -> count(activity, R.id.rvHealthPortraitList) == 2);
        assertEquals(2, count(activity, R.id.rvHealthPortraitList));
        assertTrue(body("/znZIService/healtharchives/getHealtharchivesPage").contains("\"officeId\":\"o1\""));

        RecyclerView list = activity.findViewById(R.id.rvHealthPortraitList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the portrait did not open", next);
        // All extras are turned into one string, so the check passes whichever key carries the
        // portrait path for d1.
        assertTrue(String.valueOf(next.getExtras()).contains("portrait/d1"));
    }
}

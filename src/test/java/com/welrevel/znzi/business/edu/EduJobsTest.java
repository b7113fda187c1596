/*
 * Runs the education edition's screens under Robolectric against a BackendStandIn that serves
 * responses from resource directories and records each request's path and parameters. Each test
 * starts with a fresh backend and the cached user "t1". Fragments are hosted in the content area
 * of any AppCompat activity, and setUserVisibleHint(true) makes the pager-driven ones load. Tests
 * poll, sleeping and idling the main looper, until the screen or the recorded requests show the
 * expected result. A test that needs other responses stops the backend and starts it again with
 * its own directory listed first.
 */
package com.welrevel.znzi.business.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.ActivityCollectorUtils;
import com.welrevel.znzi.business.AlcoholTest.activity.AlcoholTestPrepatation;
import com.welrevel.znzi.business.edu.student.reports.view.WeekReportIndexFragment;
import com.welrevel.znzi.business.edu.teacher.reports.view.DayReportsIndexFragment;
import com.welrevel.znzi.business.edu.teacher.mine.view.NewMineFragmentTeacher;
import com.welrevel.znzi.business.edu.student.mine.view.NewMineFragmentStudent;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivity;
import com.welrevel.znzi.business.Home.View.NameUpdateActivity;
import android.app.Activity;
import com.github.mikephil.charting.charts.BarChart;
import com.welrevel.znzi.business.edu.teacher.reports.view.LiveDataIndexFragment;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsBodyDetailsActivity;
import com.welrevel.znzi.business.edu.teacher.reports.view.EduDayReportSingleActivity;
import com.welrevel.znzi.business.edu.student.mine.view.EduSystemSettingActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.edu.student.reports.view.LiveFragment;
import com.welrevel.znzi.business.edu.student.reports.view.StudentReportsIndexFragment;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import androidx.fragment.app.Fragment;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Jobs of the education edition: E1 (day report, none on the server), E2 (student week report), E4 (teacher live grid), E5 (teacher day-report roster), E6 (student "mine": buy a service), E7 (teacher "mine": rename), E8 (settings: log out). */
@RunWith(RobolectricTestRunner.class)
public class EduJobsTest {

    /**
     * Reassigned by tests that restart the backend, so tearDown always stops the current one.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        ActivityCollectorUtils.getActivityStack().clear(); // screens left open by earlier tests
        // The edu responses are looked up before the shared data directory.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/edu"), Paths.get("stubs/server/data"));
        // The logged-in user; requests that carry no other id send "t1".
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "t1");
    }

    @After
    public void tearDown() {
        ActivityCollectorUtils.getActivityStack().clear();
        // Stops whichever backend is current, including one a test restarted.
        backend.stop();
    }

    /** E1: a student's day report asked for a day the server has none for says so. */
    @Test
    public void dayReportWithoutDataSaysThereIsNone() throws Exception {
        // The report screen reads its arguments from this bundle, passed as the Content.bundle
        // extra.
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "s2");
        bundle.putString("gender", "2");
        bundle.putString(Content.tittle, "王芳的日报告");
        // The date travels as yyyyMMdd and must reach the server unchanged as "date".
        bundle.putString("selectTime", "20261213");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduDayReportSingleActivity.class)
                .putExtra(Content.bundle, bundle);
        EduDayReportSingleActivity report = Robolectric.buildActivity(EduDayReportSingleActivity.class, intent).setup().get();
        TextView tip = report.findViewById(R.id.tvBindDev);
        // contentEquals compares against the view's CharSequence directly, so no toString is
        // needed while polling.
        for (int i = 0; i < 200 && !"抱歉，暂无日报告".contentEquals(tip.getText()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("抱歉，暂无日报告", tip.getText().toString());
        BackendStandIn.Recorded sent = backend.requests("/znZIService/reportEdu/getStudentReport").get(0);
        assertEquals("s2", sent.params().get("userId"));
        assertEquals("20261213", sent.params().get("date"));
    }

    /** E2: the week report asks for the student's week and shows its summary and daily bars. */
    @Test
    public void weekReportShowsSummaryAndDailyBars() throws Exception {
        // Used only as a host with a support fragment manager; its own Bluetooth work does not
        // matter here.
        AlcoholTestPrepatation host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        WeekReportIndexFragment week = WeekReportIndexFragment.Companion.newInstance("s1", "20261213");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, week).commitNow();
        week.setUserVisibleHint(true); // as the student tab's pager does when the page is shown
        TextView desc = week.requireView().findViewById(R.id.tvSleepTimeCostDesc);
        // Waits until the summary text changes to the served result.
        for (int i = 0; i < 200 && !desc.getText().toString().contains("充足"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        BackendStandIn.Recorded sent = backend.requests("/znZIService/reportEdu/getMultiDaily").get(0);
        assertEquals("s1", sent.params().get("userId"));
        assertEquals("20261213", sent.params().get("date"));
        assertEquals("本周平均睡眠时长充足", desc.getText().toString());
        // The title's range ends on the requested 20261213 and starts six days earlier: 13 − 6 =
        // 7, giving 12.07-12.13.
        assertTrue(((TextView) week.requireView().findViewById(R.id.tvSleepAnalysisTitle)).getText().toString().endsWith("12.07-12.13"));
        BarChart bars = week.requireView().findViewById(R.id.chartSleepTimeCost);
        // The bar chart must hold exactly three entries for the served week.
        assertEquals(3, bars.getData().getEntryCount());
    }

    /** E4: the live grid shows who is in bed; a student with a device opens the live details. */
    @Test
    public void liveGridShowsBedStatesAndOpensAStudentsLiveData() throws Exception {
        AlcoholTestPrepatation host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        LiveDataIndexFragment live = LiveDataIndexFragment.Companion.newInstance("t1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        live.setUserVisibleHint(true); // as the teacher tab's pager does when the page is shown
        RecyclerView grid = live.requireView().findViewById(R.id.rvStudentLiveStatus);
        // Waits until the adapter exists and holds at least the two students the test taps.
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // The bed-state request is sent for the teacher, not for a student.
        assertEquals("t1", backend.requests("/znZIService/reportEdu/getStudentLeaveBedState").get(0).params().get("userId"));
        assertTrue(((TextView) live.requireView().findViewById(R.id.tvInBedCount)).getText().toString().contains("1"));
        // RecyclerView creates view holders only after measure and layout; without these,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Row 0 is a student in bed and row 1 a student without a device; the taps below rely on
        // this order.
        assertEquals(host.getString(R.string.bed_in), ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvState)).getText().toString());
        assertEquals("无设备", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvState)).getText().toString());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A student without a device must start no activity, so the next started intent is null.
        assertNull("a student without a device opens nothing", shadowOf(host).getNextStartedActivity());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(NewLiveReportsBodyDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The live details receive the student's id and device id as extras.
        assertEquals("s1", open.getStringExtra(Content.userId));
        assertEquals("d1", open.getStringExtra(Content.deviceId));
    }

    /** E5: the roster shows the day's counts and students; a row with a report opens that report. */
    @Test
    public void rosterShowsCountsAndOpensAStudentsReport() throws Exception {
        AlcoholTestPrepatation host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        DayReportsIndexFragment roster = DayReportsIndexFragment.Companion.newInstance("t1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, roster).commitNow();
        roster.setUserVisibleHint(true); // as the teacher tab's pager does when the page is shown
        RecyclerView list = roster.requireView().findViewById(R.id.rvStudentReports);
        // Same wait, here for the two roster rows.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("t1", backend.requests("/znZIService/reportEdu/getEduDailyReportCount").get(0).params().get("userId"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The count text must include the two students listed.
        assertTrue(((TextView) roster.requireView().findViewById(R.id.tvStudentCount)).getText().toString().contains("2"));

        // Same layout pass as the live grid, so view holders exist to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second row has no report and must open nothing.
        assertNull("a row without a report opens nothing", shadowOf(host).getNextStartedActivity());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(EduDayReportSingleActivity.class.getName(), open.getComponent().getClassName());
        Bundle bundle = open.getBundleExtra(Content.bundle);
        assertEquals("s1", bundle.getString(Content.userId));
        // The title passed on is built from the student's name.
        assertEquals("李明的日报告", bundle.getString(Content.tittle));
    }

    /** E6: when the service may be bought, the student's service row opens the purchase page for the device. */
    @Test
    public void studentServiceRowOpensThePurchasePage() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // These cached flags are set so the service row and its buy button are shown.
        cache.put("deviceTipType", "0");
        cache.put("buServiceShow", "1");
        AlcoholTestPrepatation host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        NewMineFragmentStudent mine = NewMineFragmentStudent.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        android.view.View row = mine.requireView().findViewById(R.id.rl_service_validity_period);
        // the account (with its device) is loaded once the page goes on to ask for the device
        for (int i = 0; i < 200 && backend.requests("/znZIService/device/getDevice").isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Checked only after the device request appears, because the row's visibility depends on
        // the loaded account.
        assertEquals(android.view.View.VISIBLE, row.getVisibility());
        assertEquals(android.view.View.VISIBLE, mine.requireView().findViewById(R.id.tvBuy).getVisibility());
        row.performClick();
        Intent buy = shadowOf(host).getNextStartedActivity();
        assertNotNull(buy);
        assertEquals(ServicePurchaseActivity.class.getName(), buy.getComponent().getClassName());
        // A loose check: it passes if any extra's text contains the device id "d1".
        assertTrue(buy.getExtras().toString().contains("d1"));
    }

    /** E7: the teacher's page shows the account's name; a new name is shown and sent to the server. */
    @Test
    public void teacherMineShowsTheNameAndSavesANewOne() throws Exception {
        AlcoholTestPrepatation host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        NewMineFragmentTeacher mine = NewMineFragmentTeacher.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView name = mine.requireView().findViewById(R.id.tvName);
        // Waits for the served account name to replace whatever the view showed at first.
        for (int i = 0; i < 200 && !"演示用户".contentEquals(name.getText()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("演示用户", name.getText().toString());

        mine.requireView().findViewById(R.id.llUserName).performClick();
        // The name editor is started for a result, and that result is fed back below.
        Intent rename = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(NameUpdateActivity.class.getName(), rename.getComponent().getClassName());
        // The new name comes back under "key_name" and is shown at once, before any request is
        // sent.
        shadowOf(host).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("key_name", "王老师"));
        assertEquals("王老师", name.getText().toString());
        // The modify request is sent off the main thread, so the test waits for it to be recorded.
        for (int i = 0; i < 200 && backend.requests("/znZIService/user/userInfoModify").isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        BackendStandIn.Recorded sent = backend.requests("/znZIService/user/userInfoModify").get(0);
        assertEquals("王老师", sent.params().get("userName"));
        // The request carries both the new name and the cached teacher id.
        assertEquals("t1", sent.params().get("userId"));
    }

    /** E7: with the profile refused, a new name from the editor is still shown and sent. */
    @Test
    public void teacherMineTakesANewNameWhenTheProfileWasRefused() throws Exception {
        // A temporary directory holding only the profile response; started ahead of the usual
        // directories, its file replaces the normal profile.
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("edu");
        java.nio.file.Path file = dir.resolve("znZIService/user/userInfo.json");
        java.nio.file.Files.createDirectories(file.getParent());
        // A profile reply with code 1 and a message; the screen must toast that message.
        java.nio.file.Files.write(file, "{\"code\":1,\"msg\":\"用户不存在\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        backend.stop();
        // Only userInfo is overridden; every other path still resolves in the usual directories.
        backend = BackendStandIn.start(dir, Paths.get("src/test/resources/server/edu"), Paths.get("stubs/server/data"));
        AlcoholTestPrepatation host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        NewMineFragmentTeacher mine = NewMineFragmentTeacher.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The toast appears once the refused profile has been handled, so the test waits for it.
        for (int i = 0; i < 200 && !"用户不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("用户不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        mine.requireView().findViewById(R.id.llUserName).performClick();
        Intent rename = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("key_name", "王老师"));
        // Even without a loaded profile, the editor's result must be shown.
        assertEquals("王老师", ((TextView) mine.requireView().findViewById(R.id.tv_user_name)).getText().toString());
        for (int i = 0; i < 200 && backend.requests("/znZIService/user/userInfoModify").isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // The new name must be sent even though the profile was refused.
        assertEquals("王老师", backend.requests("/znZIService/user/userInfoModify").get(0).params().get("userName"));
    }

    /** E8: log out asks first, then clears the cached user, clears the push token and opens login. */
    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        EduSystemSettingActivity settings = Robolectric.buildActivity(EduSystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_exit_login).performClick();
        // Log out first shows a confirmation dialog; nothing happens until its ok button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The cached user id is set to an empty string rather than removed, so getAsString returns
        // "".
        assertEquals("", ACache.get(settings).getAsString(Content.userId));
        // The token update is sent in the background, after login has already been started.
        for (int i = 0; i < 200 && backend.requests("/znZIService/user/updateUmTokens").isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // The token update carries the departing user's id and an empty device token.
        BackendStandIn.Recorded sent = backend.requests("/znZIService/user/updateUmTokens").get(0);
        assertEquals("t1", sent.params().get(Content.userId));
        assertEquals("", sent.params().get(Content.deviceToken));
    }

    /** E1: a student's finished day report shows the night's sleep, rank and efficiency, then asks for its charts. */
    @Test
    public void dayReportShowsTheNight() throws Exception {
        // The report directory comes first so the report request gets a finished night; everything
        // else falls through to the usual directories.
        backend.stop();
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/edu/report"), Paths.get("src/test/resources/server/edu"),
                Paths.get("stubs/server/data"));
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "s1");
        bundle.putString(Content.deviceId, "d1");
        bundle.putString("gender", "1");
        bundle.putString(Content.tittle, "李明的日报告");
        bundle.putString("selectTime", "20261213");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduDayReportSingleActivity.class)
                .putExtra(Content.bundle, bundle);
        EduDayReportSingleActivity report = Robolectric.buildActivity(EduDayReportSingleActivity.class, intent).setup().get();
        TextView total = report.findViewById(R.id.tvTotalSleepTime);
        // The heart chart request is sent after the report's figures are shown, so its arrival
        // means the texts below are set.
        for (int i = 0; i < 200 && backend.requests("/znZIService/heart/getEchartsHeart").isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("08小时30分", total.getText().toString());
        assertEquals("第 3 名", ((TextView) report.findViewById(R.id.tvValueRanking)).getText().toString());
        assertEquals("85%", ((TextView) report.findViewById(R.id.sleepEffTv)).getText().toString());
        assertTrue(((TextView) report.findViewById(R.id.tvLeaveBedCount)).getText().toString().startsWith("觉醒1次"));
        // The chart request is made for the report's student.
        assertEquals("s1", backend.requests("/znZIService/heart/getEchartsHeart").get(0).params().get("userId"));
    }

    /** E3: the student's live tab without a device shows the no-device area, whose button opens the device's product page. */
    @Test
    public void liveTabWithoutDeviceOffersTheDevice() throws Exception {
        AlcoholTestPrepatation host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        // Built with an empty second argument; the test expects the live tab to show the no-device
        // area.
        StudentReportsIndexFragment reports = StudentReportsIndexFragment.newInstance("s1", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, reports).commitNow();
        LiveFragment live = null;
        for (int i = 0; i < 200 && live == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            // the tab pager keeps its pages in the reports fragment's own (child) manager
            for (Fragment f : reports.getChildFragmentManager().getFragments()) {
                // A page counts only once its view exists, since the checks below need
                // requireView.
                if (f instanceof LiveFragment && f.getView() != null) live = (LiveFragment) f;
            }
        }
        assertNotNull(live);
        assertEquals(android.view.View.VISIBLE, live.requireView().findViewById(R.id.rl_no_device).getVisibility());
        live.requireView().findViewById(R.id.btnBuyDevice).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click guard open again
        Intent buy = shadowOf(host).getNextStartedActivity();
        assertNotNull(buy);
        // The buy button must open the product details page.
        assertEquals(ProductDetailsActivity.class.getName(), buy.getComponent().getClassName());
    }
}

package com.welrevel.znzi.business.reports;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.base.Content;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Screens of the reports and HealthData parts: each activity opens with its layout for a logged-in
 * user against the backend stand-in, and its content view holds views.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsScreensTest {

    /**
     * Created in setUp for each test and stopped in tearDown, so no backend state carries from one
     * test to the next.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The reports folder is passed before the shared stub folder.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/reports"), Paths.get("stubs/server/data"));
        // The cache is written before any activity is built, so a screen reading the cached user
        // id during start-up finds it.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Names are relative: assertEachOpens prefixes com.welrevel.znzi.business, so
     * "reports.view.PhotoViewActivity" loads
     * com.welrevel.znzi.business.reports.view.PhotoViewActivity.
     */
    private static final String[] ACTIVITIES = {
            "HealthData.view.DetailBreathPPTActivity",
            "HealthData.view.DetailBreathPSDActivity",
            "HealthData.view.DetailBreathSDActivity",
            "HealthData.view.DetailBreathSnoreSDActivity",
            "HealthData.view.DetailHeartPPTActivity",
            "HealthData.view.DetailHeartPSDActivity",
            "HealthData.view.DetailHeartSDActivity",
            "reports.New.D0123.DayReportBreathDataActivity",
            "reports.New.D0123.DayReportHealthAllDataActivity",
            "reports.New.D0123.DayReportHeartDataActivity",
            "reports.New.view.HealthStateViewActivity",
            "reports.New.view.NewDayReportsBreathDetailsActivity",
            "reports.New.view.NewDayReportsHealthDetailActivity",
            "reports.New.view.NewDayReportsHeartDetailsActivity",
            "reports.New.view.NewDayReportsPressureDetailsActivity",
            "reports.New.view.NewDayReportsSleepBodyDetailsActivity",
            "reports.New.view.NewLiveReportsBodyDetailsActivity",
            "reports.New.view.NewLiveReportsBreathDetailsActivity",
            "reports.New.view.NewLiveReportsHeartDetailsActivity",
            "reports.New.view.NewLiveReportsPressureDetailsActivity",
            "reports.New.view.NewLiveSleepStatusActivity",
            "reports.view.MoreChartActivity",
            "reports.view.MoreChartLandActivity",
            "reports.view.New.ReportDataDiff2Activity",
            "reports.view.New.ReportDataDiffActivity",
            "reports.view.New.ZnZiRemindListActivity",
            "reports.view.PhotoViewActivity",
    };

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        assertEachOpens(ACTIVITIES);
    }

    /**
     * Opens each activity (names under com.welrevel.znzi.business) with the extras the reports and
     * interpretation screens read, and fails listing those that did not open.
     */
    public static void assertEachOpens(String... names) {
        // Failures from all names are collected, so one run reports every screen that failed
        // instead of only the first.
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls =
                        (Class<? extends Activity>) Class.forName("com.welrevel.znzi.business." + name);
                // setup() drives the activity through create, start, post-create, resume and
                // visible, so errors from any of those stages surface here.
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                // Runs tasks the activity posted to the main looper while starting, so an
                // exception from them is charged to this screen rather than to a later one.
                ShadowLooper.idleMainLooper();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // android.R.id.content is the frame that setContentView fills; if it has no first
                // child, the activity set no layout.
                View root = content.getChildAt(0);
                if (root == null) failures.add(name + ": no content view");
            } catch (Throwable t) {
                t.printStackTrace();
                Throwable c = t;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                failures.add(name + ": " + c);
            }
        }
        // The message puts each failure on its own line; the test passes only when the list is
        // empty.
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static Intent intentFor(Class<?> cls) {
        // Each value is set as a direct extra and again inside a Bundle stored under
        // Content.bundle, so a screen reading from either place finds a value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.deviceId, "D1");
        intent.putExtra(Content.date, "2024-01-01");
        intent.putExtra("time", 1704067200000L);
        intent.putExtra("reportDate", "2024-01-01");
        intent.putExtra("recordDate", "2024-01-01");
        intent.putExtra("dateStr", "2024-01-01");
        intent.putExtra(Content.reportId, "R1");
        intent.putExtra(Content.orderNum, "O1");
        intent.putExtra(Content.orderType, "1");
        intent.putExtra(Content.interpretOrderType, "1");
        intent.putExtra(Content.doctorId, "DR1");
        intent.putExtra(Content.doctorName, "王医生");
        intent.putExtra(Content.startTime, "2024-01-01");
        intent.putExtra(Content.endTime, "2024-01-07");
        intent.putExtra(Content.reportType, "1");
        intent.putExtra(Content.anlyzeApplyId, "A1");
        intent.putExtra(Content.applyId, "A1");
        intent.putExtra(Content.dailyId, "R1");
        intent.putExtra(Content.packageId, "P1");
        intent.putExtra(Content.orderPrice, "9.9");
        intent.putExtra(Content.userName, "张三");
        intent.putExtra("userName", "张三");
        intent.putExtra("year", 2024);
        intent.putExtra("month", 1);
        intent.putExtra("day", 1);
        // Some bundle values differ from the direct extra under the same key (orderType,
        // interpretOrderType, orderPrice, packageId, endTime), so which value a screen gets
        // depends on where it reads.
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "10001");
        bundle.putString(Content.deviceId, "D1");
        bundle.putString(Content.date, "2024-01-01");
        bundle.putString(Content.endTime, "20991231235959");
        bundle.putString(Content.doctorId, "DR1");
        bundle.putString(Content.doctorName, "王医生");
        bundle.putString(Content.orderType, "dayType");
        bundle.putString(Content.interpretOrderType, "dayType");
        bundle.putString(Content.orderPrice, "19.9");
        bundle.putString(Content.orderNum, "O1");
        bundle.putString(Content.anlyzeApplyId, "A1");
        bundle.putString(Content.packageId, "PK1");
        bundle.putString(Content.saveType, "1");
        intent.putExtra(Content.bundle, bundle);
        return intent;
    }
}

/*
 * Robolectric tests that open the edu and alcohol-test screens against a BackendStandIn and check
 * that they come up and keep their report data across view changes. setUp starts a new backend for
 * each test and seeds the ACache user id and alcohol tester address that the screens read;
 * tearDown empties the activity stack and stops the backend. The two smoke tests gather every
 * failure, condensed by rootCause, before a single assertion, so one broken screen does not hide
 * the others. The report-tab tests host each fragment in an AlcoholTestPrepatation, mark it
 * visible and poll through waitFor until sleepTimeEntries reports chart entries.
 */
package com.welrevel.znzi.business.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.Chart;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.ActivityCollectorUtils;
import com.welrevel.znzi.business.AlcoholTest.activity.AlcoholFaceIdentifyActivity;
import com.welrevel.znzi.business.AlcoholTest.activity.AlcoholTestPrepatation;
import com.welrevel.znzi.business.AlcoholTest.bluetooth.DeviceScanActivity;
import com.welrevel.znzi.business.edu.student.mine.view.EduSystemSettingActivity;
import com.welrevel.znzi.business.edu.student.mine.view.NewMineFragmentStudent;
import com.welrevel.znzi.business.edu.student.reports.view.MonthReportIndexFragment;
import com.welrevel.znzi.business.edu.student.reports.view.SeasonReportIndexFragment;
import com.welrevel.znzi.business.edu.student.reports.view.WeekReportIndexFragment;
import com.welrevel.znzi.business.edu.student.reports.view.dialog.EduSleepLabelsEditDialogFragment;
import com.welrevel.znzi.business.edu.teacher.mine.view.NewMineFragmentTeacher;
import com.welrevel.znzi.business.edu.teacher.reports.view.EduDayReportSingleActivity;
import com.welrevel.znzi.business.edu.teacher.reports.view.TeacherReportsIndexFragment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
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
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Screens of the edu, alcohol-test parts: each activity opens with its layout (intent as the code
 * builds it), and each edu tab fragment opens inside a host screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EduScreensTest {

    /**
     * Created in each setUp and stopped in tearDown; reportTabLeftBeforeItsReportArrives also
     * clears and reads its recorded requests.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Two directories are handed to start: the edu resources first, then the shared server
        // data.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/edu"), Paths.get("stubs/server/data"));
        // User id "u1" is the same id that intentFor and the report tabs pass, so the cache and
        // the arguments agree.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
        // the alcohol tester bound on the preparation screen
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.AlcoholAddress, "00:11:22:33:44:55");
    }

    @After
    public void tearDown() {
        // Without this, the screens pushed during this test would still be on the stack returned
        // by ActivityCollectorUtils in the next test.
        ActivityCollectorUtils.getActivityStack().clear(); // these screens are not destroyed
        backend.stop();
    }

    /**
     * Follows getCause to the deepest exception, stopping if a cause is itself so the loop ends,
     * then keeps only stack frames from com.welrevel classes. For example, a RuntimeException
     * wrapping a NullPointerException thrown in an app class gives the NullPointerException's text
     * followed by its "at com.welrevel..." lines, which point into app code rather than framework
     * code.
     */
    private static String rootCause(Throwable t) {
        while (t.getCause() != null && t.getCause() != t) t = t.getCause();
        StringBuilder where = new StringBuilder(t.toString());
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith("com.welrevel")) where.append("\n    at ").append(e);
        }
        return where.toString();
    }

    @Test
    public void eachActivityOpensWithItsLayout() {
        // Failures are collected per screen and asserted once at the end, so one screen that fails
        // to open does not stop the rest from being tried.
        List<String> failures = new ArrayList<>();
        List<Class<? extends Activity>> screens = new ArrayList<>();
        screens.add(EduDayReportSingleActivity.class);
        screens.add(EduSystemSettingActivity.class);
        screens.add(AlcoholTestPrepatation.class);
        screens.add(AlcoholFaceIdentifyActivity.class);
        screens.add(DeviceScanActivity.class);
        for (Class<? extends Activity> cls : screens) {
            try {
                // setup() drives the activity through create, start, postCreate, resume and
                // visible, so both layout inflation and resume-time work run here.
                Activity a = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                // Runs tasks posted to the main looper during startup, so a crash in posted work
                // is also recorded against this screen.
                ShadowLooper.idleMainLooper();
                // android.R.id.content is the frame that setContentView fills; its first child is
                // the screen's inflated layout, or null if no layout was set.
                View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
                if (root == null) failures.add(cls.getSimpleName() + ": no content view");
            } catch (Throwable t) {
                failures.add(cls.getSimpleName() + ": " + rootCause(t));
            }
        }
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void eachEduTabOpensInItsHost() {
        List<String> failures = new ArrayList<>();
        // Each tab is built inside a Callable, so a constructor or newInstance that throws is
        // caught by the loop like any other failure.
        List<Callable<Fragment>> tabs = new ArrayList<>();
        tabs.add(() -> WeekReportIndexFragment.Companion.newInstance("u1", "20261213"));
        tabs.add(() -> MonthReportIndexFragment.Companion.newInstance("u1", "20261213"));
        tabs.add(() -> SeasonReportIndexFragment.Companion.newInstance("u1", "20261213"));
        tabs.add(() -> new NewMineFragmentStudent());
        tabs.add(() -> new TeacherReportsIndexFragment());
        tabs.add(() -> new NewMineFragmentTeacher());
        for (Callable<Fragment> tab : tabs) {
            // Stays "?" when tab.call() itself throws, because the fragment's class is only known
            // once it is built.
            String name = "?";
            try {
                Fragment f = tab.call();
                name = f.getClass().getSimpleName();
                // A new AlcoholTestPrepatation per tab serves only as a host activity with a
                // FragmentManager; the fragment is added into its content frame.
                AlcoholTestPrepatation host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
                // commitNow runs the transaction synchronously, so the fragment's view exists, or
                // its creation has thrown, before the check below.
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                ShadowLooper.idleMainLooper();
                if (f.getView() == null) failures.add(name + ": no view");
            } catch (Throwable t) {
                failures.add(name + ": " + rootCause(t));
            }
        }
        assertTrue("tabs that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** A report tab whose view is destroyed and made again (its pager page left and re-entered) draws the reloaded report on its new charts. */
    @Test
    public void reportTabRedrawsOnItsNewView() throws Exception {
        // Each report tab gets a new fragment and a new host, so one tab's state cannot carry into
        // the next.
        for (Callable<Fragment> tab : reportTabs()) {
            Fragment f = tab.call();
            String name = f.getClass().getSimpleName();
            FragmentManager fm = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get().getSupportFragmentManager();
            fm.beginTransaction().add(android.R.id.content, f).commitNow();
            // Marks the page visible, as a pager does on entry; the test then polls until the
            // sleep-time chart has entries.
            f.setUserVisibleHint(true);
            waitFor(() -> sleepTimeEntries(f) > 0);
            int first = sleepTimeEntries(f);
            assertTrue(name + ": the report was not drawn", first > 0);

            // Detach destroys the fragment's view but keeps the instance; attach then builds a
            // fresh view with new chart objects, as leaving and re-entering a pager page does.
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
            f.setUserVisibleHint(true);
            waitFor(() -> sleepTimeEntries(f) > 0);
            assertTrue(name + ": the new view's chart stays empty", sleepTimeEntries(f) > 0);
            // Equal counts show that the second load replaced the chart data; had it been appended
            // to the first load, the count would be larger, for example twice as many entries.
            assertEquals(name + ": the reloaded report is added to the old one", first, sleepTimeEntries(f));
        }
    }

    /** A report tab left (its view destroyed) before its report arrives takes the late answer without a crash, and loads when entered again. */
    @Test
    public void reportTabLeftBeforeItsReportArrives() throws Exception {
        for (Callable<Fragment> tab : reportTabs()) {
            Fragment f = tab.call();
            FragmentManager fm = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get().getSupportFragmentManager();
            fm.beginTransaction().add(android.R.id.content, f).commitNow();
            // Clearing the record first means the wait below only sees the request triggered by
            // this visibility.
            backend.clearRequests();
            f.setUserVisibleHint(true);
            // Detaching right after the load starts destroys the view before the reply can arrive.
            fm.beginTransaction().detach(f).commitNow();
            waitFor(() -> !backend.requests("/znZIService/reportEdu/getMultiDaily").isEmpty());
            // About a second of looper idling and real sleeping lets the reply be delivered while
            // the fragment has no view.
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100); // the late answer arrives
            }
            // Re-attaching builds a new view; the wait requires both the loader widget and chart
            // entries on that new view.
            fm.beginTransaction().attach(f).commitNow();
            f.setUserVisibleHint(true);
            waitFor(() -> f.requireView().findViewById(R.id.uiLoader) != null && sleepTimeEntries(f) > 0);
            assertTrue(f.getClass().getSimpleName() + ": not loaded when entered again", sleepTimeEntries(f) > 0);
        }
    }

    /** The sleep labels editor, open while its screen is recreated (a rotation), closes without a crash. */
    @Test
    public void sleepLabelsEditorClosesWhenItsScreenIsRecreated() {
        // The controller is kept because recreate() is called on it, not on the activity.
        ActivityController<AlcoholTestPrepatation> host = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup();
        new EduSleepLabelsEditDialogFragment(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "")
                .show(host.get().getSupportFragmentManager(), "labels");
        ShadowLooper.idleMainLooper();
        // recreate() destroys the activity and builds a new one from saved state, as a rotation
        // does; a FragmentManager normally restores added fragments from that state.
        host.recreate();
        ShadowLooper.idleMainLooper();
        // The dialog tagged "labels" must not be found in the new activity's FragmentManager.
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("labels"));
    }

    /**
     * Returns new Callables on each call, so each test run builds new fragments; the three are the
     * report tabs also listed in eachEduTabOpensInItsHost.
     */
    private static List<Callable<Fragment>> reportTabs() {
        List<Callable<Fragment>> tabs = new ArrayList<>();
        tabs.add(() -> WeekReportIndexFragment.Companion.newInstance("u1", "20261213"));
        tabs.add(() -> MonthReportIndexFragment.Companion.newInstance("u1", "20261213"));
        tabs.add(() -> SeasonReportIndexFragment.Companion.newInstance("u1", "20261213"));
        return tabs;
    }

    /**
     * Counts entries across all data sets of the sleep-time chart, giving 0 while it has no data;
     * requireView throws if the fragment has no view.
     */
    private static int sleepTimeEntries(Fragment f) {
        Chart<?> chart = f.requireView().findViewById(R.id.chartSleepTimeCost);
        return chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    /**
     * Each of up to 60 rounds advances the main looper by 100 ms and sleeps 100 ms of real time
     * for background threads, so it waits about six seconds at most. It returns on timeout without
     * failing, leaving the caller's assertion to report. The final idle runs anything posted after
     * the last check.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * One intent serves all five screens: title and type as top-level extras, plus a bundle under
     * Content.bundle with user, device, gender, title and selectTime, so each screen finds
     * whichever of these keys it reads.
     */
    private static Intent intentFor(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.tittle, "酒精检测");
        intent.putExtra("type", "1");
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "u1");
        bundle.putString(Content.deviceId, "d1");
        bundle.putString("gender", "1");
        bundle.putString(Content.tittle, "张三");
        bundle.putString("selectTime", "20261213");
        intent.putExtra(Content.bundle, bundle);
        return intent;
    }
}

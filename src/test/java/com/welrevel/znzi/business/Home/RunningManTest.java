/*
 * Robolectric tests drive the running feature end to end: the home screen's map SDK privacy notice
 * and today's totals, the outdoor run map screen fed with simulated GPS locations, the result
 * page's max heart-rate entry and share panel, the run history, and cadence jogging. Before each
 * test, setUp starts a BackendStandIn from two data folders and caches user 10001 through ACache;
 * tearDown stops the server. Tests assert both on what the screens show and on the parameters the
 * server recorded. recordRun takes a run from the home screen through the map screen to the result
 * intent, and two tests build on it. findFirst and findText walk the view tree to reach widgets
 * that have no id.
 */
package com.welrevel.znzi.business.Home;

import static com.welrevel.znzi.business.Home.HomeShellJobsTest.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.content.DialogInterface;
import android.widget.TextView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.CadenceSportActivity;
import com.welrevel.znzi.business.Home.RunningMan.RunningManHistoryActivity;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.welrevel.znzi.business.Home.RunningMan.RunningManHomeActivity;
import com.welrevel.znzi.business.Home.RunningMan.RunningManSportMapActivityBaidu;
import com.welrevel.znzi.business.Home.RunningMan.RunningManSportResultActivity;
import com.welrevel.znzi.business.Home.RunningMan.RunningManSportResultActivityBaidu;
import com.welrevel.znzi.business.Home.RunningMan.Widget.RunningHeartDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** The running home: the map SDK's privacy notice, today's sport totals from the server, cadence jogging. */
@RunWith(RobolectricTestRunner.class)
public class RunningManTest {

    /**
     * A fresh server is started for each test; requests(path) returns the calls recorded for that
     * path, and get(0) is the first one.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/home"), Paths.get("stubs/server/data"));
        // The cached id is what the app sends as "master"; the getTodaySportInfo and saveRecord
        // assertions both expect "10001".
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so every server started in setUp is stopped
        // here.
        server.stop();
    }

    @Test
    public void showsTodaysTotalsAfterThePrivacyNoticeAndOpensCadenceJogging() throws Exception {
        // setup() runs create, start and resume, so the privacy notice is already showing when it
        // returns.
        RunningManHomeActivity run = Robolectric.buildActivity(RunningManHomeActivity.class).setup().get();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the map SDK's privacy notice", notice.isShowing());
        click(notice.getButton(DialogInterface.BUTTON_POSITIVE));

        TextView mile = run.findViewById(R.id.tv_sport_mile);
        // The totals arrive asynchronously, so the loop idles the main looper and sleeps 25 ms, at
        // most 200 times (about 5 s). It stops once the mile text reads 5.23, and the assertion
        // after it reports the last text if that never happens.
        for (int i = 0; i < 200 && !"5.23".equals(mile.getText().toString()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals("5.23", mile.getText().toString());
        assertEquals("2", ((TextView) run.findViewById(R.id.tv_sport_count)).getText().toString());
        assertEquals("46", ((TextView) run.findViewById(R.id.tv_sport_time)).getText().toString());
        assertEquals("10001", server.requests("/znZIService/sportMotionRecord/getTodaySportInfo").get(0).params().get("master"));

        // getNextStartedActivity returns the intent passed to startActivity without launching it,
        // so only the target class is compared.
        click(run.findViewById(R.id.btCadence));
        assertEquals(CadenceSportActivity.class.getName(),
                shadowOf(run).getNextStartedActivity().getComponent().getClassName());

        // the answer is kept: the next visit asks no more
        ShadowDialog.reset();
        // Both shadows forget the dialogs shown so far. Without this reset, getLatestAlertDialog
        // would still return the first notice, and the null check below could not tell whether the
        // second visit asked again.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(RunningManHomeActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Starts a run from the running home (permissions given, GPS on), runs 11 fixes 10 m apart and finishes it. */
    private Intent recordRun() throws Exception {
        // The three permissions, GPS and a validated network are all set before the home screen is
        // built, so that the start button can launch the run; if it cannot, "run not started" is
        // reported.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Only the validated capability is added to the active network's capabilities, which is
        // what code querying ConnectivityManager sees for that network.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        RunningManHomeActivity home = Robolectric.buildActivity(RunningManHomeActivity.class).setup().get();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The notice is shown only while no answer is stored, as the first test shows, so it is
        // clicked only if present. The map screen's tip below is handled the same way.
        if (notice != null && notice.isShowing()) click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        click(home.findViewById(R.id.btStart));
        Intent start = shadowOf(home).getNextStartedActivity();
        assertNotNull("run not started", start);
        assertEquals(RunningManSportMapActivityBaidu.class.getName(), start.getComponent().getClassName());

        // setup() does not deliver window focus, so windowFocusChanged(true) is added for code
        // that waits for it.
        RunningManSportMapActivityBaidu map = Robolectric.buildActivity(RunningManSportMapActivityBaidu.class, start)
                .setup().windowFocusChanged(true).get();
        Dialog tip = ShadowDialog.getLatestDialog();
        if (tip != null && tip.isShowing() && tip.findViewById(R.id.confirmTV) != null) click(tip.findViewById(R.id.confirmTV));
        // Idling for 4 s advances the main looper's clock past the 3-second countdown and runs its
        // delayed messages.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the 3-2-1 countdown
        for (int i = 0; i < 11; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // One degree of latitude is about 111 km, so 0.00009° × 111,000 m ≈ 10 m. Eleven
            // locations make ten steps, about 100 m in all, and the saveRecord test only requires
            // a distance above 40.
            fix.setLatitude(39.9 + i * 0.00009); // about 10 m a step
            fix.setLongitude(116.4);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            // Both timestamps come from the current clocks, so each location carries the time at
            // which it is simulated.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            // One second of looper time passes between locations.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        click(map.findViewById(R.id.tv2)); // pause
        click(map.findViewById(R.id.tv1)); // finish
        Intent result = null;
        // The result screen starts after further work, so the loop polls up to 100 times with 50
        // ms of looper time each, about 5 s in all.
        for (int i = 0; i < 100 && result == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            result = shadowOf(map).getNextStartedActivity();
        }
        assertNotNull("no result screen", result);
        assertEquals(RunningManSportResultActivityBaidu.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /** The run screen (permissions given), its first-run tip still showing. */
    private ActivityController<RunningManSportMapActivityBaidu> openRunScreen() {
        // Unlike recordRun, this passes no intent, leaves GPS and the network as they are, and
        // leaves the tip dialog showing for the caller.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(RunningManSportMapActivityBaidu.class).setup().windowFocusChanged(true);
    }

    @Test
    public void leavingTheScreenDuringTheCountdownKeepsTheRunPaused() throws Exception {
        ActivityController<RunningManSportMapActivityBaidu> controller = openRunScreen();
        RunningManSportMapActivityBaidu map = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV).performClick(); // the countdown starts
        // Pausing and resuming while the countdown runs stands for leaving the screen and coming
        // back.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the countdown ends
        // The test takes a visible stopLL as the run being paused once the countdown ends.
        assertEquals(View.VISIBLE, map.findViewById(R.id.stopLL).getVisibility());
        // isFinishing is true only if finish() was called in response to back.
        map.onBackPressed(); // a paused run with no track may be left
        assertTrue("back refused after the countdown", map.isFinishing());
    }

    @Test
    public void closingTheFirstRunTipWithBackThenLeavingDoesNotCrash() {
        ActivityController<RunningManSportMapActivityBaidu> controller = openRunScreen();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Back dismisses the tip without pressing confirmTV; the full teardown after it must still
        // complete.
        tip.onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void anOverlongHeartRateGetsTheRangeMessage() {
        // A plain Activity hosts the dialog, so the dialog is checked on its own, away from the
        // result page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RunningHeartDialog dialog = new RunningHeartDialog(host);
        dialog.show();
        // Eleven digits exceed the int maximum of 2,147,483,647. The test expects the 30~250 range
        // message and the dialog to stay open.
        findFirst(dialog.getWindow().getDecorView(), EditText.class).setText("99999999999");
        click(findFirst(dialog.getWindow().getDecorView(), Button.class));
        assertEquals("请输入30~250之间的心率", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void outdoorRunIsSavedThenItsResultTakesTheMaxHeartRate() throws Exception {
        Intent result = recordRun();
        // The loop only sleeps and never idles the looper. It waits up to 400 × 25 ms, 10 s, for
        // saveRecord to be recorded.
        for (int i = 0; i < 400 && server.requests("/znZIService/sportMotionRecord/saveRecord").isEmpty(); i++) Thread.sleep(25);
        Map<String, String> sent = server.requests("/znZIService/sportMotionRecord/saveRecord").get(0).params();
        assertEquals("10001", sent.get("master"));
        assertTrue("distance " + sent.get("distance"), Double.parseDouble(sent.get("distance")) > 40);

        // Building the result page from recordRun's intent gives it that run's extras.
        RunningManSportResultActivityBaidu page = Robolectric.buildActivity(RunningManSportResultActivityBaidu.class, result).setup().get();
        click(page.findViewById(R.id.llRecord));
        Dialog heart = ShadowDialog.getLatestDialog();
        EditText value = findFirst(heart.getWindow().getDecorView(), EditText.class);
        value.setText("160");
        click(findFirst(heart.getWindow().getDecorView(), Button.class));
        TextView tips = page.findViewById(R.id.tvHeartTips);
        // The tip text appears asynchronously after the save, so this uses the same idle-and-sleep
        // loop as the totals check, up to about 5 s.
        for (int i = 0; i < 200 && !"最高心率偏高，请适当降低强度".equals(tips.getText().toString()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals("160", ((TextView) page.findViewById(R.id.tvHeartValue)).getText().toString());
        assertEquals("最高心率偏高，请适当降低强度", tips.getText().toString());
        // The maxHeart parameter carries the value exactly as typed.
        assertEquals("160", server.requests("/znZIService/sportMotionRecord/saveSportMaxHeart").get(0).params().get("maxHeart"));

        // share the run's map to the health circle (allowed: the home menu reply stored isShare "1";
        // written where MomentsAuthorityHelper reads it, the app context GlobalApp keeps)
        ACache.get(com.welrevel.znzi.GlobalApp.getContext()).put("isAllowShareHealthMoments", "1");
        click(page.findViewById(R.id.ll_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // The share panel is found as the latest dialog and must be a ShareDialog before its
        // options are searched.
        assertTrue("no share panel", share instanceof ShareDialog);
        // The share targets are located by their label text, so findText is used instead of an id.
        click(findText(share.getWindow().getDecorView(), "健康圈"));
        Intent moments = shadowOf(page).getNextStartedActivity();
        assertNotNull(moments);
        assertEquals(HealthMomentsShareActivity.class.getName(), moments.getComponent().getClassName());
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals the
     * given string, or null if none does. contentEquals compares characters, so styled
     * CharSequence text matches plain text too.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void historyListsTheRunAndOpensItsResult() throws Exception {
        // The run's result intent is ignored. History is opened from a fresh home screen and must
        // list exactly one item.
        recordRun();
        RunningManHomeActivity home = Robolectric.buildActivity(RunningManHomeActivity.class).setup().get();
        click(home.findViewById(R.id.history));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RunningManHistoryActivity.class.getName(), next.getComponent().getClassName());
        RunningManHistoryActivity history = Robolectric.buildActivity(RunningManHistoryActivity.class, next).setup().get();
        // findViewHolderForAdapterPosition returns null for items that are not laid out, so the
        // list goes through KnowTabJobsTest.laidOut first.
        RecyclerView list = KnowTabJobsTest.laidOut(history.findViewById(R.id.recyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // History opens RunningManSportResultActivity, not the Baidu result page that follows a
        // live run.
        assertEquals(RunningManSportResultActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cadenceJoggingIsRecordedWhenStopped() throws Exception {
        CadenceSportActivity jog = Robolectric.buildActivity(CadenceSportActivity.class).setup().get();
        click(jog.findViewById(R.id.btnStart));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // 3-2-1
        // 125 s of looper time covers two whole minutes plus a margin, which matches the val1 of
        // "2" checked at the end.
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS); // two minutes of jogging
        click(jog.findViewById(R.id.btnStop));
        // Stopping asks for confirmation, taken through btn_confirm.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment record = null;
        // The record dialog is a DialogFragment, not a Dialog the ShadowDialog records, so the
        // fragments are scanned. The last DialogFragment found is kept.
        for (androidx.fragment.app.Fragment f : jog.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) record = (androidx.fragment.app.DialogFragment) f;
        }
        assertNotNull("no sport record dialog", record);
        click(record.getView().findViewById(R.id.ok));
        // Finishing follows the save reply, so the loop idles and sleeps up to 200 × 25 ms.
        for (int i = 0; i < 200 && !jog.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(jog.isFinishing());
        // insertUserRecord is expected with type "7", val1 "2" and a fixed foodId.
        Map<String, String> sent = server.requests("/znZIService/user/insertUserRecord").get(0).params();
        assertEquals("7", sent.get(Content.type));
        assertEquals("2", sent.get("val1"));
        assertEquals("902ce69b18b94928918a211249deb27e", sent.get("foodId"));
    }

    /**
     * Same traversal as findText, but matching by class. isInstance also accepts subclasses, so
     * for example an AppCompatButton counts as a Button.
     */
    private static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

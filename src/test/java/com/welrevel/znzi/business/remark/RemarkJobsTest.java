/*
 * Robolectric tests that open each sleep-note screen, fill it in as a user would, and check what
 * it sends to a local BackendStandIn and what it posts on EventBus. setUp starts a fresh backend
 * and stores a user id before any screen is built. Each test first waits on the main looper until
 * the lists show their loaded rows, then taps rows, clicks save and waits for the screen to
 * finish. It then reads the params of the first recorded request to a path. Tests that expect a
 * ReportMsg register the shared Home subscriber, and tearDown unregisters it.
 */
package com.welrevel.znzi.business.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.remark.view.LivingNoteActivity;
import com.welrevel.znzi.business.remark.view.ReportNoteManualRecordActivity;
import com.welrevel.znzi.business.remark.view.ReportNoteManualRecordActivityKT;
import com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity;

import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** Jobs of business/remark: sleep notes. */
@RunWith(RobolectricTestRunner.class)
public class RemarkJobsTest {

    /**
     * Replaced in refusedSaveShowsServerMessage, so tearDown always stops whichever backend the
     * test ended with.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // A new backend per test means get(0) in the tests reads the request made by that test's
        // screen.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        // Puts user id "u1" under Content.userId in the application's ACache.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
        // Only some tests register home, so the check avoids unregistering a subscriber that
        // EventBus never saw.
        if (EventBus.getDefault().isRegistered(home)) EventBus.getDefault().unregister(home);
    }

    /** Stands for the home screen, which switches tab on a ReportMsg. */
    public static class Home {
        /**
         * Volatile so a message written on the posting thread is visible to the test thread; it
         * stays null if nothing was posted.
         */
        volatile ReportMsg msg;

        @Subscribe
        public void on(ReportMsg m) {
            msg = m;
        }
    }

    private final Home home = new Home();

    /**
     * RecyclerView creates view holders only after measure and layout, so the list is given an
     * exact 5000 by 300 size first. findViewHolderForAdapterPosition returns null for a row
     * outside that area, and the click then fails with a NullPointerException.
     */
    private static void tap(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 5000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /**
     * Every note screen gets date "20261213" and type "1", which is why the tests expect
     * "20261213" in the sent date fields and in ReportMsg.
     */
    private static Intent noteIntent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("date", "20261213").putExtra("type", "1");
    }

    /**
     * Polls at most 200 times, idling the main looper for 25 ms and sleeping 25 ms real time each
     * round, so it gives up after about 5 seconds. It never throws on timeout; the assertions that
     * follow report the failure.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // Runs any tasks still queued after the condition holds, such as work posted by the
        // callback that made it true.
        ShadowLooper.idleMainLooper();
    }

    /** Job 1: tonight's note loads the saved state and remark; a new state and remark are saved. */
    @Test
    public void livingNoteLoadsAndSaves() throws Exception {
        // This screen reads its date from "timePoint" instead of the extras that noteIntent sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingNoteActivity.class)
                .putExtra("timePoint", "20261213");
        LivingNoteActivity screen = Robolectric.buildActivity(LivingNoteActivity.class, intent).setup().get();
        RecyclerView states = screen.findViewById(R.id.rvStateList);
        EditText remark = screen.findViewById(R.id.etInputRemark);
        // Waiting for both rows also waits for the load, so the saved remark is already in the
        // text field when it is checked.
        waitUntil(() -> states.getAdapter().getItemCount() == 2);
        assertEquals("睡前喝了牛奶", remark.getText().toString());
        // Row 1 must be scrolled into the laid-out area before its view holder exists; the next
        // lines do the same work as tap.
        states.scrollToPosition(1);
        states.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        states.layout(0, 0, 5000, 300);
        states.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llStatusSel).performClick();
        remark.setText("有点累");
        screen.findViewById(R.id.btnOk).performClick();
        waitUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // "img2" is the value for state row 1, the row tapped above.
        Map<String, String> sent = server.requests("/report/saveUserMonitor").get(0).params();
        assertEquals("img2", sent.get(Content.monitorImgList));
        assertEquals("有点累", sent.get(Content.monitorMessage));
        assertEquals("20261213", sent.get(Content.timePoint));
    }

    /** Job 2: the daily note (forced from home) loads the states, saves the chosen ones and tells home. */
    @Test
    public void dailyNoteSavesChosenStatesAndTellsHome() throws Exception {
        // Registered before the screen is built so that no post from it is missed.
        EventBus.getDefault().register(home);
        ReportNoteTodayActivity screen = Robolectric.buildActivity(ReportNoteTodayActivity.class, noteIntent(ReportNoteTodayActivity.class)).setup().get();
        RecyclerView before = screen.findViewById(R.id.rvBeforeSleepStatus);
        waitUntil(() -> before.getAdapter().getItemCount() == 1);
        // With these extras the close icon is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.close_img).getVisibility());
        tap(before, 0, R.id.llStatusSel);
        tap(screen.findViewById(R.id.rvHealthStatus), 0, R.id.tvContent);
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("睡得不错");
        screen.findViewById(R.id.btnLay).performClick();
        waitUntil(screen::isFinishing);
        Map<String, String> sent = server.requests("/report/saveUserMonitor").get(0).params();
        // Each chosen value is followed by a comma, and a list with nothing chosen is sent as an
        // empty string, e.g. one before-sleep row gives "b1," and no after-sleep rows give "".
        assertEquals("b1,", sent.get(Content.monitorImgBeforeList));
        assertEquals("", sent.get(Content.monitorImgAfterList));
        assertEquals("h1,", sent.get(Content.monitorImgHealthList));
        assertEquals("睡得不错", sent.get(Content.monitorMessage));
        assertEquals("20261213", home.msg.getDate());
        assertTrue(home.msg.isReportNoteToday());
    }

    /** Tapping the chosen health state again clears it, so the note is saved with no health state. */
    @Test
    public void dailyNoteHealthStateTappedAgainIsCleared() throws Exception {
        ReportNoteTodayActivity screen = Robolectric.buildActivity(ReportNoteTodayActivity.class, noteIntent(ReportNoteTodayActivity.class)).setup().get();
        RecyclerView health = screen.findViewById(R.id.rvHealthStatus);
        waitUntil(() -> health.getAdapter().getItemCount() == 2);
        // The first tap selects health row 0; the second tap on the same row deselects it, so the
        // health list is sent as "".
        tap(health, 0, R.id.tvContent);
        tap(health, 0, R.id.tvContent);
        screen.findViewById(R.id.btnLay).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("", server.requests("/report/saveUserMonitor").get(0).params().get(Content.monitorImgHealthList));
    }

    /** Job 3: a night recorded by hand is saved with its states and the report is generated. */
    @Test
    public void manualNightSavedAndReportGenerated() throws Exception {
        EventBus.getDefault().register(home);
        Intent intent = noteIntent(ReportNoteManualRecordActivityKT.class);
        ReportNoteManualRecordActivityKT screen = Robolectric.buildActivity(ReportNoteManualRecordActivityKT.class, intent).setup().get();
        RecyclerView after = screen.findViewById(R.id.rvAfterStatus);
        RecyclerView records = screen.findViewById(R.id.rvManualRecordList);
        // Both lists load separately, so the wait covers the state row and all five record rows.
        waitUntil(() -> after.getAdapter().getItemCount() == 1 && records.getAdapter().getItemCount() == 5);
        tap(after, 0, R.id.llStatusSel);
        screen.findViewById(R.id.btnSave).performClick();
        waitUntil(screen::isFinishing);
        Map<String, String> sent = server.requests("/report/saveUserMonitorByManual").get(0).params();
        assertEquals("a1,", sent.get(Content.monitorImgAfterList));
        assertEquals("20261213", sent.get(Content.date));
        // After the manual save succeeds, a second request generates the report for the same date,
        // sent as summaryDate.
        assertEquals("20261213", server.requests("/report/generateUserReport").get(0).params().get("summaryDate"));
        assertTrue(home.msg.isReportNoteToday());
    }

    /** Job 4 (nothing opens this older screen; tested from its entry): chosen states are saved and home is told. */
    @Test
    public void olderManualNoteSavesStates() throws Exception {
        EventBus.getDefault().register(home);
        ReportNoteManualRecordActivity screen = Robolectric.buildActivity(ReportNoteManualRecordActivity.class,
                noteIntent(ReportNoteManualRecordActivity.class)).setup().get();
        // The list with id rvWeakStatus supplies the after-sleep values, so the tapped row shows
        // up in monitorImgAfterList.
        RecyclerView after = screen.findViewById(R.id.rvWeakStatus);
        waitUntil(() -> after.getAdapter().getItemCount() == 1);
        tap(after, 0, R.id.llStatusSel);
        screen.findViewById(R.id.btnSave).performClick();
        waitUntil(screen::isFinishing);
        Map<String, String> sent = server.requests("/report/saveUserMonitor").get(0).params();
        assertEquals("a1,", sent.get(Content.monitorImgAfterList));
        assertEquals("", sent.get(Content.monitorImgBeforeList));
        assertEquals("20261213", home.msg.getDate());
    }

    /** Error path: a save the server refuses shows its message and keeps the note open. */
    @Test
    public void refusedSaveShowsServerMessage() throws Exception {
        // Stops the backend from setUp before starting one that also reads the errors directory,
        // listed ahead of the usual ones.
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/social/errors"),
                Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        ReportNoteTodayActivity screen = Robolectric.buildActivity(ReportNoteTodayActivity.class, noteIntent(ReportNoteTodayActivity.class)).setup().get();
        RecyclerView before = screen.findViewById(R.id.rvBeforeSleepStatus);
        waitUntil(() -> before.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.btnLay).performClick();
        // getTextOfLatestToast is null before any toast, and String.valueOf turns that into
        // "null", so the comparison does not throw while waiting.
        waitUntil(() -> "保存失败，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("保存失败，请稍后重试", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the screen open, so the user can try saving again.
        assertFalse(screen.isFinishing());
    }
}

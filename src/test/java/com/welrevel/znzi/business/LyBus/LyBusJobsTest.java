/*
 * Drives the LyBus triple-check and operation-record screens under Robolectric against a
 * BackendStandIn server started from the bussafe resource directory, then checks both the views on
 * screen and the request bodies the server recorded. Each test builds its activity from an Intent
 * carrying Content.tittle and polls with waitFor until the main looper has delivered the
 * asynchronous responses. Where a bus-number confirmation appears, the test finds that dialog by
 * the "ConfrimCarNum" tag and clicks its confirm button. setUp caches user id "d1" before any
 * activity is built, and tearDown stops the server; two tests restart it with an extra resource
 * directory listed first.
 */
package com.welrevel.znzi.business.LyBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.LyBus.activity.DriverSignLyActivity;
import com.welrevel.znzi.business.LyBus.activity.OperateRecordActivity;
import com.welrevel.znzi.business.LyBus.activity.TripleCheckActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * LyBus jobs: L1 the vehicle "triple check" (checklist shown, an abnormal row with its detail,
 * submitted after confirming the bus number), L3 the after-return check signed by hand (an empty
 * signature refused), L2 the day's operation record (loaded, then saved for the confirmed bus).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp") // tall enough that every checklist row is laid out
public class LyBusJobsTest {

    /**
     * Reassigned inside a test when that test restarts the server with another resource directory,
     * so tearDown stops whichever instance is current at the end.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/bussafe"));
        // Cached before any activity is built, so a screen that reads Content.userId from ACache
        // during setup already finds "d1".
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "d1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls up to 60 times, each pass advancing the paused main looper by 100 ms and sleeping 100
     * ms of real time so background request threads can finish. It returns early once done is true
     * but never fails on timeout, so callers assert the condition again afterwards to get a
     * readable failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // 6 s in all: the first request of a fresh JVM can be slow
        }
        // One last idle after the loop runs work posted by the response that made done true, such
        // as a view update queued behind the adapter change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Looks for a DialogFragment under tag in fm, then depth-first in each child fragment's own
     * manager, because a dialog shown from a fragment is registered there rather than in the
     * activity's manager. It returns null when nothing matches, and also when the tag names a
     * fragment that is not a dialog.
     */
    private static DialogFragment findDialog(FragmentManager fm, String tag) {
        Fragment found = fm.findFragmentByTag(tag);
        if (found instanceof DialogFragment) return (DialogFragment) found;
        for (Fragment child : fm.getFragments()) {
            DialogFragment inChild = findDialog(child.getChildFragmentManager(), tag);
            if (inChild != null) return inChild;
        }
        return null;
    }

    /** L1: the stage's checklist is shown; an abnormal row's detail goes out with the submitted check. */
    @Test
    public void checklistIsShownAndSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripleCheckActivity.class).putExtra(Content.tittle, "车辆三检");
        TripleCheckActivity activity = Robolectric.buildActivity(TripleCheckActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycleView);
        // The wait ends when the checklist from getInspectInfo has filled the adapter with the two
        // rows the bussafe data holds.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("未提交", ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());
        // Two spaces separate bus number and plate in the header, and both values reappear later:
        // B-12 in the submit body, 粤B123 in the licence lookup.
        assertEquals("B-12  粤B123", ((TextView) activity.findViewById(R.id.tvCarNum)).getText().toString());
        // The first load asks for stage type 1, the tab selected when the page opens.
        assertTrue(backend.requests("/znZIService/busLy/inspect/getInspectInfo").get(0).bodyText().contains("\"type\":\"1\""));

        // the page reads each row's answer from the rows on screen
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // RecyclerView creates no child views until it is measured and laid out, and the page
        // reads answers from those children, so this pass must come before any click; width 1000
        // and a height cap of 2000 leave room for both rows.
        rows.layout(0, 0, 1000, rows.getMeasuredHeight());
        assertEquals("rows on screen", 2, rows.getChildCount());
        // the second row is marked abnormal, which opens its detail field
        View second = rows.getChildAt(1);
        // Clicking rbAbnormal is what makes et_content visible; the detail is typed only after
        // that is asserted.
        second.findViewById(R.id.rbAbnormal).performClick();
        EditText detail = second.findViewById(R.id.et_content);
        assertEquals(View.VISIBLE, detail.getVisibility());
        detail.setText("前灯不亮");

        // sign: confirm the bus number in the dialog, then the check is submitted
        activity.findViewById(R.id.llSignature).performClick();
        // The confirmation dialog is shown asynchronously, so the test waits for it to be attached
        // before looking it up.
        waitFor(() -> findDialog(activity.getSupportFragmentManager(), "ConfrimCarNum") != null);
        DialogFragment confirm = findDialog(activity.getSupportFragmentManager(), "ConfrimCarNum");
        assertNotNull("no bus-number confirmation", confirm);
        // For stage type 1, confirming the bus number leads straight to submitInspectInfo with no
        // signature step.
        confirm.requireView().findViewById(R.id.tv_confrim).performClick();
        waitFor(() -> !backend.requests("/znZIService/busLy/inspect/submitInspectInfo").isEmpty());

        assertFalse("the check was not submitted", backend.requests("/znZIService/busLy/inspect/submitInspectInfo").isEmpty());
        String sent = backend.requests("/znZIService/busLy/inspect/submitInspectInfo").get(0).bodyText();
        assertTrue(sent, sent.contains("\"busNumber\":\"B-12\"") && sent.contains("\"type\":\"1\""));
        assertTrue("checklist rows not sent: " + sent, sent.contains("t1") && sent.contains("t2"));
        // State "2" marks the abnormal row, and its typed detail travels in the same body.
        assertTrue("the abnormal row's detail was not sent: " + sent, sent.contains("\"state\":\"2\"") && sent.contains("前灯不亮"));
        // The plate from the header is what getBusLicenceByNum is asked about.
        assertTrue(backend.requests("/znZIService/buslycaroperation/getBusLicenceByNum").get(0).bodyText().contains("粤B123"));
    }

    /** L3: an after-return check asks for the driver's signature and submits it with the check. */
    @Test
    public void afterReturnCheckIsSignedByHand() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripleCheckActivity.class).putExtra(Content.tittle, "车辆三检");
        TripleCheckActivity activity = Robolectric.buildActivity(TripleCheckActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycleView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> backend.requests("/znZIService/busLy/inspect/getInspectInfo").size() >= 2);
        assertTrue(backend.requests("/znZIService/busLy/inspect/getInspectInfo").get(1).bodyText().contains("\"type\":\"3\""));
        // The rows were rebuilt by the reload, so they are measured and laid out again before
        // signing.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1000, rows.getMeasuredHeight());

        activity.findViewById(R.id.llSignature).performClick();
        waitFor(() -> findDialog(activity.getSupportFragmentManager(), "ConfrimCarNum") != null);
        findDialog(activity.getSupportFragmentManager(), "ConfrimCarNum").requireView().findViewById(R.id.tv_confrim).performClick();
        // For type 3, confirming the bus opens DriverSignLyActivity for a result instead of
        // submitting; peekNext leaves the request queued so getNext below can take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no signature was asked for", signRequest);
        assertEquals(DriverSignLyActivity.class.getName(), signRequest.intent.getComponent().getClassName());
        assertTrue("submitted before signing", backend.requests("/znZIService/busLy/inspect/submitInspectInfo").isEmpty());

        // Robolectric does not start the requested activity itself, so the signature screen is
        // built from the exact intent the check page sent.
        DriverSignLyActivity sign = Robolectric.buildActivity(DriverSignLyActivity.class, signRequest.intent).setup().get();
        // Confirming an empty pad shows the 请签字后确认 toast and leaves the screen open.
        sign.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请签字后确认", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        View pad = sign.findViewById(R.id.signaturePad);
        // The stroke starts at (20,20) and moves ten times, each step 20 ms later and 15 px right,
        // 8 px down; the fifth move is at (95,60), and the stroke lifts at (170,100) after 240 ms.
        // One down-move-up sequence is enough for the second confirm to close the screen.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 100, 0));
        sign.findViewById(R.id.tvConfirm).performClick();
        assertTrue("the signature page did not close", sign.isFinishing());
        Intent signed = shadowOf(sign).getResultIntent();
        // The signature comes back as a base64 string under the "base64" extra.
        String base64 = signed.getStringExtra("base64");
        assertTrue("no signature returned", base64 != null && !base64.isEmpty());

        // The result is handed back with the original request intent so the check page matches it
        // to its request; the submit happens only after this.
        shadowOf(activity).receiveResult(signRequest.intent, android.app.Activity.RESULT_OK, signed);
        waitFor(() -> !backend.requests("/znZIService/busLy/inspect/submitInspectInfo").isEmpty());
        String sent = backend.requests("/znZIService/busLy/inspect/submitInspectInfo").get(0).bodyText();
        // Comparing the first 20 characters of the base64 is enough to show the returned signature
        // ended up in the sign field of a type-3 submit.
        assertTrue(sent, sent.contains("\"type\":\"3\"") && sent.contains("\"sign\":\"" + base64.substring(0, 20)));
    }

    /** L3: the signature screen opened through its helper is asked for a result, under the code the check page reads. */
    @Test
    public void signatureHelperAsksForTheSignatureBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripleCheckActivity.class).putExtra(Content.tittle, "车辆三检");
        TripleCheckActivity activity = Robolectric.buildActivity(TripleCheckActivity.class, intent).setup().get();
        DriverSignLyActivity.Companion.startActivity(activity, DriverSignLyActivity.TYPE_ABNORMAL);
        // getNextStartedActivityForResult returns null if the helper started the screen without
        // asking for a result, which the null check catches.
        ShadowActivity.IntentForResult signRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the signature screen was not opened", signRequest);
        assertEquals(DriverSignLyActivity.class.getName(), signRequest.intent.getComponent().getClassName());
        assertEquals("the signature would not come back", 1001, signRequest.requestCode);
    }

    /** L2: today's record loads as not submitted; saving it after confirming the bus sends the figures. */
    @Test
    public void dayOperationRecordIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperateRecordActivity.class).putExtra(Content.tittle, "运营记录");
        OperateRecordActivity activity = Robolectric.buildActivity(OperateRecordActivity.class, intent).setup().get();
        // findViewById is guarded against null before reading the status, and contentEquals
        // compares the CharSequence from getText without converting it.
        waitFor(() -> activity.findViewById(R.id.tvDayStatus) != null
                && "未提交".contentEquals(((TextView) activity.findViewById(R.id.tvDayStatus)).getText()));
        assertEquals("未提交", ((TextView) activity.findViewById(R.id.tvDayStatus)).getText().toString());
        EditText dayCount = activity.findViewById(R.id.etDayCount);
        // The loaded day record fills etDayCount with 10, which is then changed to 12.
        assertEquals("10", dayCount.getText().toString());

        dayCount.setText("12");
        // Saving goes through the same bus-number confirmation before saveCarOperation is called.
        activity.findViewById(R.id.tvSave).performClick();
        waitFor(() -> findDialog(activity.getSupportFragmentManager(), "ConfrimCarNum") != null);
        findDialog(activity.getSupportFragmentManager(), "ConfrimCarNum").requireView().findViewById(R.id.tv_confrim).performClick();
        waitFor(() -> !backend.requests("/znZIService/buslycaroperation/saveCarOperation").isEmpty());

        assertFalse("the record was not saved", backend.requests("/znZIService/buslycaroperation/saveCarOperation").isEmpty());
        String sent = backend.requests("/znZIService/buslycaroperation/saveCarOperation").get(0).bodyText();
        // The edited count 12 replaces the loaded 10, and licenceId "b1" is sent alongside it.
        assertTrue(sent, sent.contains("\"dayCount\":\"12\"") && sent.contains("\"licenceId\":\"b1\""));
    }

    /** L2: a saved month record with an end mileage but no start mileage is shown; its total is the end. */
    @Test
    public void monthRecordWithoutStartMileageIsShown() throws Exception {
        backend.stop();
        // The monthnostart directory is listed ahead of the shared bussafe directory.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/bussafe/monthnostart"), Paths.get("src/test/resources/server/bussafe"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperateRecordActivity.class).putExtra(Content.tittle, "运营记录");
        OperateRecordActivity activity = Robolectric.buildActivity(OperateRecordActivity.class, intent).setup().get();
        // etAllPoint is filled only after getCarMonthOperation answers, so the wait needs both the
        // recorded request and non-empty text.
        waitFor(() -> !backend.requests("/znZIService/buslycaroperation/getCarMonthOperation").isEmpty()
                && activity.findViewById(R.id.etAllPoint) != null
                && ((TextView) activity.findViewById(R.id.etAllPoint)).length() > 0);
        assertEquals("已提交", ((TextView) activity.findViewById(R.id.tvMonthStatus)).getText().toString());
        // With no start mileage the shown total equals the end mileage, 1250.5.
        assertEquals("1250.5", ((TextView) activity.findViewById(R.id.etAllPoint)).getText().toString());
    }

    /** L2: a lost trip's reason is picked on the 掉趟原因 wheel and shown in the record. */
    @Test
    public void lostTripReasonIsPicked() throws Exception {
        backend.stop();
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/bussafe/losereason"), Paths.get("src/test/resources/server/bussafe"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperateRecordActivity.class).putExtra(Content.tittle, "运营记录");
        OperateRecordActivity activity = Robolectric.buildActivity(OperateRecordActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.tvDayStatus) != null);
        Thread.sleep(600); // past the fast-click guard
        TextView reason = activity.findViewById(R.id.tvLoseReason);
        reason.performClick();
        // The picker is a plain Dialog rather than a DialogFragment, so it is found through
        // ShadowDialog instead of a fragment tag.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog wheel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no reason picker", wheel);
        assertEquals("掉趟原因", ((TextView) wheel.findViewById(R.id.tvTitle)).getText().toString());
        // Confirming without turning the wheel writes the selected reason, 车辆故障, into
        // tvLoseReason.
        wheel.findViewById(R.id.tvConfirm).performClick();
        assertEquals("车辆故障", reason.getText().toString());
    }

}

/*
 * Drives the Interpret screens through user jobs under Robolectric. Each test builds an activity
 * from an intent shaped like the one the previous step would send, clicks its views, and pumps the
 * main looper until the backend's replies are handled. It then checks both what the screen shows
 * and the requests BackendStandIn recorded. Every test starts on the interpret data plus the
 * shared stubs with user 10001 cached, and serveAlso restarts the server with one more folder in
 * front (jobs, waiting, evaluated, nostatus, oddcode or refuse). A step's result is read back from
 * the next started intent, from static fields of InterpretDescribeActivity, or from recorded
 * request parameters.
 */
package com.welrevel.znzi.business.Interpret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import androidx.recyclerview.widget.RecyclerView;
import com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportDescribeActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDailyOrderDetailActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDailyPayOrderActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDailySelectActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretMonthAndSeasonOrderDetailActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretMoreSelectActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretMultiDailyOrdersActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretSelectDoctorActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretWaitPayOrderActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretWeekOrderDetailActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDescribeActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretSelectTypeActivity;
import com.welrevel.znzi.business.Interpret.New.view.ReminderActivity;

import java.nio.file.Paths;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Jobs of the Interpret part, from the screen the user starts on. */
@RunWith(RobolectricTestRunner.class)
public class InterpretJobsTest {

    /**
     * serveAlso replaces this mid-test, so tearDown always stops whichever instance is current.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // Base data only: interpret replies first, then the shared stubs. serveAlso puts more
        // folders ahead of these two.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/interpret"), Paths.get("stubs/server/data"));
        // The cache is filled before any activity is built, so every screen runs as user 10001.
        // The package-list test checks that this id reaches the request.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // try/finally keeps the server stop from being skipped if idling the looper throws.
        try {
            ShadowLooper.idleMainLooper(); // runs ButterKnife's re-arm of its click debounce before the next test
        } finally {
            server.stop();
        }
    }

    /**
     * Polls at most 200 rounds. Each round advances the main looper clock by 25 ms and sleeps 25
     * ms of real time, so replies that other threads post get run, giving about 5 s of wall time
     * at most. It returns without failing when done never turns true, so callers assert
     * afterwards.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // One final idle runs whatever the last sleep let other threads post. It also runs when
        // done was already true on entry and the loop never ran.
        ShadowLooper.idleMainLooper();
    }

    /** Job 1: the package list is loaded, its price shown, and the chosen package goes on to the description step. */
    @Test
    public void pickPackageGoesOnToDescribeWithThePackage() throws Exception {
        // The package screen reads user, device and order type as plain extras. The order type
        // 7Type must be carried unchanged into the describe intent.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InterpretSelectTypeActivity.class);
        start.putExtra(Content.userId, "10001");
        start.putExtra(Content.deviceId, "D1");
        start.putExtra(Content.orderType, "7Type");
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        InterpretSelectTypeActivity select = Robolectric.buildActivity(InterpretSelectTypeActivity.class, start).setup().get();
        TextView title = select.findViewById(R.id.tvPackTitle);
        // The price text appears only once the package list reply is handled on the main thread,
        // so the title is polled rather than read at once.
        waitUntil(() -> title.getText().toString().contains("19.9"));
        assertTrue(title.getText().toString().contains("¥19.9"));
        // get(0) is the first recorded call to the package list path. Its userId parameter must be
        // the cached user.
        assertEquals("10001", server.requests("/order/getOrderPackageList").get(0).params().get(Content.userId));

        // Robolectric does not launch the next activity. It records the intent, which
        // getNextStartedActivity pops below.
        select.findViewById(R.id.btn_action).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(InterpretDescribeActivity.class.getName(), next.getComponent().getClassName());
        // PK1 and 19.9 must match the package in the served list, proving the chosen package and
        // price are passed on.
        assertEquals("PK1", next.getStringExtra(Content.packageId));
        assertEquals("19.9", next.getStringExtra(Content.orderPrice));
        assertEquals("7Type", next.getStringExtra(Content.orderType));
    }

    /** Job 12: with reminding allowed, confirming the reminder sends it for the order and closes the page. */
    @Test
    public void remindTheDoctorAfterConfirming() throws Exception {
        // All reminder inputs travel inside one Bundle under Content.bundle, not as separate
        // extras.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReminderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "10001");
        bundle.putString(Content.doctorId, "DR1");
        bundle.putString(Content.date, "2024-01-01");
        bundle.putString(Content.interpretOrderType, "dayType");
        bundle.putString(Content.orderNum, "O1");
        bundle.putString(Content.anlyzeApplyId, "A1");
        start.putExtra(Content.bundle, bundle);
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, start).setup().get();
        View button = reminder.findViewById(R.id.btn_reminder);
        // Waits for both the reminder check request and the button turning visible. Checking only
        // the request could click a button its reply has not yet shown.
        waitUntil(() -> !server.requests("/order/chackOrderReminder").isEmpty() && button.getVisibility() == View.VISIBLE);
        // Clears dialogs left from earlier work, so getLatestDialog returns the confirmation this
        // click opens.
        ShadowDialog.reset();
        button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Opening the confirmation alone must not send the urge request.
        assertTrue(server.requests("/order/updateUrgeOrderStatus").isEmpty());
        // The urge request is sent only after ok in the dialog, and the page closes once that is
        // done, hence the wait for isFinishing.
        confirm.findViewById(R.id.ok).performClick();
        waitUntil(reminder::isFinishing);
        // The order number and apply id given at start come back as orderNum and applyId. The
        // apply id goes in under Content.anlyzeApplyId but is sent under Content.applyId.
        Map<String, String> sent = server.requests("/order/updateUrgeOrderStatus").get(0).params();
        assertEquals("O1", sent.get(Content.orderNum));
        assertEquals("A1", sent.get(Content.applyId));
        assertTrue(reminder.isFinishing());
    }

    // ---- ordering an interpretation, reading it, and the order lists (data in interpret/jobs) ----

    /** Restarts the stand-in with one more data folder in front. */
    private void serveAlso(String folder) throws Exception {
        // Stops the current server before starting its replacement. For example,
        // serveAlso("waiting") serves interpret/waiting, then interpret/jobs, then interpret, then
        // the shared stubs, in that order.
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/interpret/" + folder),
                Paths.get("src/test/resources/server/interpret/jobs"),
                Paths.get("src/test/resources/server/interpret"), Paths.get("stubs/server/data"));
    }

    /**
     * Casts without a check, so id must name a TextView (an EditText counts) in the activity.
     * Otherwise a ClassCastException or NullPointerException fails the test.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent, so a second call sees the one after it. It fails with "nothing
     * started" when the queue is empty and otherwise checks the target class name.
     */
    private static Intent started(android.app.Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Near the end of a doctor's hours the app first asks to confirm; confirm it when it does. */
    private static void confirmServiceTimeHintIfShown() throws InterruptedException {
        // Four rounds with a condition that is never true simply let about 100 ms of looper and
        // real time pass, so a hint opened by a server reply has time to show.
        waitUntil(() -> false, 4);
        Dialog hint = ShadowDialog.getLatestDialog();
        // Only a showing dialog with an ok view is confirmed. With no hint, or a dialog without ok
        // on top, nothing is clicked and the flow must go on by itself.
        if (hint != null && hint.isShowing() && hint.findViewById(R.id.ok) != null) {
            hint.findViewById(R.id.ok).performClick();
        }
    }

    /**
     * Same loop as the 200-round overload, with the number of rounds chosen by the caller. For
     * example, 4 rounds gives about 100 ms.
     */
    private static void waitUntil(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The intent the package step builds for the description step of a daily report. */
    private static Intent describeIntent(String date) {
        // date may be null. The refused-input test passes null to reach the empty-date hint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretDescribeActivity.class);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.deviceId, "D1");
        intent.putExtra(Content.date, date);
        // A dayType order of package PK1 at 19.9: the same values selectDoctorIntent and payIntent
        // carry further along the chain.
        intent.putExtra(Content.orderType, "dayType");
        intent.putExtra(Content.packageId, "PK1");
        intent.putExtra(Content.versionType, "1");
        intent.putExtra(Content.orderPrice, "19.9");
        return intent;
    }

    /** Job 2: the description step fills in last time's answers and hands them, the day and the package to the doctor choice. */
    @Test
    public void describeProblemGoesOnToChooseTheDoctor() throws Exception {
        // jobs already sits behind any added folder, so serveAlso("jobs") only lists it twice and
        // changes no answers.
        serveAlso("jobs");
        InterpretDescribeActivity page = Robolectric.buildActivity(InterpretDescribeActivity.class, describeIntent("20240101")).setup().get();
        // The page fills in last time's answers from the history reply. The diagnosis field is
        // polled until that reply has been handled.
        waitUntil(() -> text(page, R.id.et_description_02).equals("轻度高血压"));
        assertEquals("每日服用降压药", text(page, R.id.et_description_01));
        // The history request asks by order type, here the dayType from the intent.
        assertEquals("dayType", server.requests("/order/getLastEffectReportApply").get(0).params().get(Content.type));
        ((android.widget.EditText) page.findViewById(R.id.et_description_03)).setText("最近常打鼾");
        // The text typed by hand must reach the bundle as SelfHealthDesc, next to the answers
        // loaded from the server.
        page.findViewById(R.id.btn_select_doctor).performClick();
        Bundle sent = started(page, InterpretSelectDoctorActivity.class).getBundleExtra(Content.bundle);
        assertEquals("20240101", sent.getString(Content.date));
        assertEquals("轻度高血压", sent.getString("HospitalDiagnosis"));
        assertEquals("最近常打鼾", sent.getString("SelfHealthDesc"));
        assertEquals("PK1", sent.getString(Content.packageId));
        // The daily-report path sends saveType 0. The check-up path in
        // askADoctorAboutACheckUpReport sends 1.
        assertEquals("0", sent.getString(Content.saveType));
    }

    /** Job 3: choosing the day shows that day's short report; confirming it (no order waiting) hands the day back to the description step. */
    @Test
    public void chooseTheDayToInterpret() throws Exception {
        serveAlso("jobs");
        InterpretDescribeActivity describe = Robolectric.buildActivity(InterpretDescribeActivity.class, describeIntent("20240101")).setup().get();
        // The day picker is started with the describe page's current day as its starting date.
        describe.findViewById(R.id.rl_select_daily).performClick();
        Intent pick = started(describe, InterpretDailySelectActivity.class);
        assertEquals("20240101", pick.getStringExtra(Content.date));
        InterpretDescribeActivity.date = null; // the chosen day comes back through this static field
        // The picker is built from the exact intent the describe page started, so its extras are
        // the ones that page really sends.
        InterpretDailySelectActivity select = Robolectric.buildActivity(InterpretDailySelectActivity.class, pick).setup().get();
        View sure = select.findViewById(R.id.btn_sure_select);
        // The confirm button is polled because it shows only after the simple daily report for the
        // day has come back.
        waitUntil(() -> sure.getVisibility() == View.VISIBLE);
        assertEquals("20240101", server.requests("/report/getSimpleDailyReport").get(0).params().get(Content.date));
        sure.performClick();
        // Confirming asks for an order already waiting on report R1. Only after that reply does
        // the picker close, hence the wait for isFinishing.
        waitUntil(select::isFinishing);
        assertEquals("R1", server.requests("/order/getApplyOrderReoprt").get(0).params().get(Content.reportId));
        assertTrue(select.isFinishing());
        assertEquals("20240101", InterpretDescribeActivity.date);
    }

    /** The bundle the description step hands to the doctor choice for a daily report. */
    private static Intent selectDoctorIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretSelectDoctorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "10001");
        bundle.putString(Content.deviceId, "D1");
        bundle.putString(Content.date, "20240101");
        // The free-text answers use literal keys (MedicationSitution, HospitalDiagnosis,
        // SelfHealthDesc), the same keys describeProblemGoesOnToChooseTheDoctor reads from the
        // bundle the describe step built.
        bundle.putString("MedicationSitution", "每日服用降压药");
        bundle.putString("HospitalDiagnosis", "轻度高血压");
        bundle.putString("SelfHealthDesc", "最近常打鼾");
        // An empty photo list, as the daily path sends. The check-up path sends one entry.
        bundle.putStringArrayList("uriList", new java.util.ArrayList<>());
        bundle.putString(Content.packageId, "PK1");
        bundle.putString(Content.versionType, "1");
        bundle.putString(Content.orderPrice, "19.9");
        bundle.putString(Content.saveType, "0");
        bundle.putString(Content.orderType, "dayType");
        // This intent puts the bundle under the literal key "bundle", and the pay page is reached
        // under the same literal key.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /** Job 4: choosing a recommended doctor checks the doctor, submits the application and goes on to payment. */
    @Test
    public void chooseADoctorSubmitsTheApplication() throws Exception {
        serveAlso("jobs");
        android.app.Activity page = Robolectric.buildActivity(InterpretSelectDoctorActivity.class, selectDoctorIntent()).setup().get();
        RecyclerView doctors = page.findViewById(R.id.rl_recommend_doctor);
        // one row either way: the "no doctor" row until the list arrives, then the doctor
        waitUntil(() -> doctors.getAdapter().getItemCount() == 1 && boundRow(doctors, 0).findViewById(R.id.btn_checked) != null);
        // Clears earlier dialogs, so confirmServiceTimeHintIfShown only sees a hint this click
        // opens.
        ShadowDialog.reset();
        boundRow(doctors, 0).findViewById(R.id.btn_checked).performClick();
        // The hint may or may not appear, so it is confirmed only if shown and the flow continues
        // either way.
        confirmServiceTimeHintIfShown();
        // Waits for both the application save and the next page starting. The save reply is what
        // lets payment start.
        waitUntil(() -> !server.requests("/order/saveReportAnlyzeApply").isEmpty() && shadowOf(page).peekNextStartedActivity() != null);
        // Doctor DR1 from the recommended list must be checked before the application is saved.
        assertEquals("DR1", server.requests("/doctor/examineDoctorUnscrambleState").get(0).params().get(Content.doctorId));
        // The application is sent as a request body, not as parameters, so it is matched as text.
        // The form itself is the failure message, so a mismatch shows what was sent.
        String form = server.requests("/order/saveReportAnlyzeApply").get(0).bodyText();
        assertTrue(form, form.contains("DR1") && form.contains("20240101") && form.contains("轻度高血压"));
        Bundle next = started(page, InterpretDailyPayOrderActivity.class).getBundleExtra("bundle");
        // The apply id A1 and the price 19.9 must reach payment. The price goes under the plain
        // key "price", not Content.orderPrice.
        assertEquals("A1", next.getString(Content.anlyzeApplyId));
        assertEquals("19.9", next.getString("price"));
    }

    /** Job 4, other ways: the search bar opens the doctor search and 查看更多推荐医生 the longer list, both for a doctor to come back. */
    @Test
    public void searchBarAndShowMoreOpenTheOtherDoctorLists() throws Exception {
        serveAlso("jobs");
        android.app.Activity page = Robolectric.buildActivity(InterpretSelectDoctorActivity.class, selectDoctorIntent()).setup().get();
        page.findViewById(R.id.rlSearchBar).performClick();
        ShadowLooper.idleMainLooper(); // re-arms ButterKnife's click debounce
        // Both lists are started for a result, so they are read with
        // getNextStartedActivityForResult, which also returns the request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(page).getNextStartedActivityForResult();
        org.junit.Assert.assertNotNull("search not opened", search);
        assertEquals(com.welrevel.znzi.business.Interpret.New.view.InterpretDailySearchDoctorActivity.class.getName(), search.intent.getComponent().getClassName());
        // reportType 1 is sent for the dayType order in selectDoctorIntent, and the longer list
        // gets the same value.
        assertEquals("1", search.intent.getStringExtra(Content.reportType));
        page.findViewById(R.id.tvShowMore).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult more = shadowOf(page).getNextStartedActivityForResult();
        org.junit.Assert.assertNotNull("more doctors not opened", more);
        assertEquals(com.welrevel.znzi.business.Interpret.New.view.MoreRecommendDoctorActivity.class.getName(), more.intent.getComponent().getClassName());
        assertEquals("1", more.intent.getStringExtra(Content.reportType));
        // A doctor coming back from either list arrives under the same request code.
        assertEquals(search.requestCode, more.requestCode);
    }

    /** The bundle the doctor choice hands to payment. */
    private static Intent payIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretDailyPayOrderActivity.class);
        // Starts from the doctor-choice bundle and adds what that step adds, so payment also
        // carries the earlier answers, day and package.
        Bundle bundle = selectDoctorIntent().getBundleExtra("bundle");
        bundle.putString("doctorName", "王医生");
        bundle.putString("price", "19.9");
        bundle.putString("anlyzeCount", "0");
        // reportId R1 is what payment uses to look for a waiting order, checked in
        // payTheOrderByWeChat.
        bundle.putString("reportId", "R1");
        bundle.putString(Content.anlyzeApplyId, "A1");
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /** Job 5: paying by WeChat checks for a waiting order, then asks for a WeChat order; the stand-in SDK pays nothing. */
    @Test
    public void payTheOrderByWeChat() throws Exception {
        serveAlso("jobs");
        android.app.Activity page = Robolectric.buildActivity(InterpretDailyPayOrderActivity.class, payIntent()).setup().get();
        // The pay button is visible right after setup, before any reply has arrived.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_pay).getVisibility());
        ((android.widget.RadioButton) page.findViewById(R.id.rb_wx)).setChecked(true);
        page.findViewById(R.id.btn_pay).performClick();
        // Waits for both the WeChat order request and the order number O1 from its reply being
        // stored on GlobalApp. The request alone would be seen before the reply is handled.
        waitUntil(() -> !server.requests("/order/weChatUnifiedOrder").isEmpty() && "O1".equals(com.welrevel.znzi.GlobalApp.getInstance().getOrderNum()));
        // The message lists every recorded request, to show what was sent if the WeChat order was
        // never asked for.
        assertFalse("sent: " + server.requests(), server.requests("/order/weChatUnifiedOrder").isEmpty());
        // The waiting-order check must have been sent for report R1 on the way to the WeChat
        // order.
        assertEquals("R1", server.requests("/order/getApplyOrderReoprt").get(0).params().get(Content.reportId));
        Map<String, String> order = server.requests("/order/weChatUnifiedOrder").get(0).params();
        // The new order is tied to the application A1 and package PK1 handed in through payIntent.
        assertEquals("A1", order.get("reportAnlyzeApplyId"));
        assertEquals("PK1", order.get("packageId"));
        assertEquals("O1", com.welrevel.znzi.GlobalApp.getInstance().getOrderNum());
        // Choosing WeChat must not also request /order/sysUnifiedOrder.
        assertTrue(server.requests("/order/sysUnifiedOrder").isEmpty());
    }

    /** Job 6: with an order already waiting, payment leads to that order, which shows its answers and is paid again by WeChat. */
    @Test
    public void payTheWaitingOrderInstead() throws Exception {
        // The waiting folder makes the check report order O9 as already waiting, so payment offers
        // to continue it instead of making a new order.
        serveAlso("waiting");
        android.app.Activity page = Robolectric.buildActivity(InterpretDailyPayOrderActivity.class, payIntent()).setup().get();
        page.findViewById(R.id.btn_pay).performClick();
        // The continue dialog appears only after the check reply. No Alipay order may have been
        // requested by then.
        waitUntil(() -> waitingOrderDialog() != null);
        assertTrue(server.requests("/order/alipayUnifiedOrder").isEmpty());
        waitingOrderDialog().findViewById(R.id.btnContinue).performClick();
        Intent next = started(page, InterpretWaitPayOrderActivity.class);
        // The waiting order O9, not the new application A1, is handed on to its own payment page.
        assertEquals("O9", next.getBundleExtra(Content.bundle).getString(Content.orderNum));
        android.app.Activity wait = Robolectric.buildActivity(InterpretWaitPayOrderActivity.class, next).setup().get();
        // The waiting order's page loads that order's answers. The diagnosis field shows that its
        // reply was handled.
        waitUntil(() -> text(wait, R.id.tv_description_01).equals("轻度高血压"));
        assertEquals("轻度高血压", text(wait, R.id.tv_description_01));
        ((android.widget.RadioButton) wait.findViewById(R.id.rb_wx)).setChecked(true);
        wait.findViewById(R.id.btn_pay).performClick();
        // Paying a waiting order takes the weChatUnifiedOrderAgain path, with that order's own
        // number and apply id, O9 and A9.
        waitUntil(() -> !server.requests("/order/weChatUnifiedOrderAgain").isEmpty());
        Map<String, String> again = server.requests("/order/weChatUnifiedOrderAgain").get(0).params();
        assertEquals("O9", again.get(Content.orderNum));
        assertEquals("A9", again.get(Content.anlyzeApplyId));
    }

    /** Job 6, leaving: the title bar's back arrow closes the waiting order's payment page. */
    @Test
    public void backArrowLeavesTheWaitingOrder() throws Exception {
        serveAlso("waiting");
        // The bundle mirrors what the pay page builds for a waiting order, so this page can be
        // opened without going through payment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretWaitPayOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "10001");
        bundle.putString(Content.date, "20240101");
        bundle.putString(Content.doctorName, "王医生");
        bundle.putString(Content.orderPrice, "19.9");
        bundle.putString(Content.interpretOrderType, "dayType"); // as the pay page's continuePay hands it on
        bundle.putString(Content.orderNum, "O9");
        bundle.putString(Content.anlyzeApplyId, "A9");
        intent.putExtra(Content.bundle, bundle);
        android.app.Activity wait = Robolectric.buildActivity(InterpretWaitPayOrderActivity.class, intent).setup().get();
        // Finishing is checked straight after the click with no looper idle, so the back arrow
        // must finish the page synchronously.
        wait.findViewById(R.id.Img_toolbarBack).performClick();
        assertTrue(wait.isFinishing());
    }

    /** The shown dialog that offers to continue the waiting order, or null. */
    private static Dialog waitingOrderDialog() {
        // Looks through every dialog shown so far, not only the latest, so it still finds the
        // continue dialog if another one was shown after it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btnContinue) != null) return d;
        }
        return null;
    }

    /** The intent the H5 tab's gotoDoctorList("checkType") builds for a doctor chosen there. */
    private static Intent checkReportIntent() {
        // The intent carries only the doctor, and start and end times 0000 and 2359 that span the
        // whole day. The photo and questions are added on the page itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretCheckReportDescribeActivity.class);
        intent.putExtra(Content.doctorId, "DR1");
        intent.putExtra(Content.doctorName, "王医生");
        intent.putExtra(Content.startTime, "0000");
        intent.putExtra(Content.endTime, "2359");
        return intent;
    }

    /** Job 7: a check-up report with one photo and one question goes, after the doctor check, to the order step. */
    @Test
    public void askADoctorAboutACheckUpReport() throws Exception {
        serveAlso("jobs");
        android.app.Activity page = Robolectric.buildActivity(InterpretCheckReportDescribeActivity.class, checkReportIntent()).setup().get();
        // One photo and one question are put in through the page's own controls before choosing
        // the doctor.
        addPhotoAndQuestion(page, "血脂偏高要紧吗");
        // Clears earlier dialogs, so confirmServiceTimeHintIfShown only finds a hint this click
        // opens.
        ShadowDialog.reset();
        page.findViewById(R.id.btn_select_doctor).performClick();
        confirmServiceTimeHintIfShown();
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The doctor from the intent, DR1, must be checked with the server before the page moves
        // on.
        assertEquals("DR1", server.requests("/doctor/examineDoctorUnscrambleState").get(0).params().get(Content.doctorId));
        Bundle next = started(page, InterpretSelectDoctorActivity.class).getBundleExtra("bundle");
        assertEquals("血脂偏高要紧吗", next.getString(Content.questions));
        // saveType 1 and a one-entry uriList mark the check-up path, against 0 and an empty list
        // for a daily report.
        assertEquals("1", next.getString(Content.saveType));
        assertEquals(1, next.getStringArrayList("uriList").size());
    }

    /** Picks one photo through the picker and types one question, as the user does. */
    private static void addPhotoAndQuestion(android.app.Activity page, String question) {
        // Camera and storage permissions are granted first, so no permission request stands
        // between the click and the picker.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.ll_select_image).performClick();
        // The picker is started for a result. Its entry is kept so the chosen image can be handed
        // back to that very request.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).getNextStartedActivity(); // the picker itself, so later checks see only what follows
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the picker with RESULT_OK and one content Uri, as if the user had chosen an
        // image.
        shadowOf(page).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        // One second of looper time lets the page take in the chosen image before the question row
        // is added.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Adds a question row. Its EditText is then found by walking the rows' container depth
        // first.
        page.findViewById(R.id.btn_add_view).performClick();
        android.view.ViewGroup questions = page.findViewById(R.id.ll_edit_main_rely);
        android.widget.EditText first = findEditText(questions);
        first.setText(question);
        // Another second of looper time lets any text watcher on the question run before the
        // caller clicks on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Depth first, in child order. Returns root itself if it is an EditText, the first one found
     * below otherwise, or null when there is none.
     */
    private static android.widget.EditText findEditText(View root) {
        if (root instanceof android.widget.EditText) return (android.widget.EditText) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.EditText found = findEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Job 8: a daily interpretation shows the person and takes the user's rating and comment. */
    @Test
    public void readADailyInterpretationAndCommentOnIt() throws Exception {
        serveAlso("jobs");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretDailyOrderDetailActivity.class);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.dailyId, "R1");
        intent.putExtra(Content.date, "20240101");
        intent.putExtra(Content.deviceId, "D1");
        android.app.Activity page = Robolectric.buildActivity(InterpretDailyOrderDetailActivity.class, intent).setup().get();
        // The user's name shows only after the interpretation reply is handled, so it is polled.
        waitUntil(() -> text(page, R.id.tvUserName).equals("张三"));
        assertEquals("张三", text(page, R.id.tvUserName));
        // The detail is fetched by the dailyId extra, R1.
        assertEquals("R1", server.requests("/unscramble/getUnscramble").get(0).params().get(Content.dailyId));
        rateAndComment(page, 4, "解读很详细");
        waitUntil(() -> !server.requests("/unscramble/addComment").isEmpty());
        Map<String, String> sent = server.requests("/unscramble/addComment").get(0).params();
        // The comment is keyed by U1 from the served detail, not by the dailyId R1 the page was
        // opened with.
        assertEquals("U1", sent.get(Content.id));
        // The rating of 4.0f is sent as the string "4", without a decimal part.
        assertEquals("4", sent.get(Content.evaluateStarLevel));
        assertEquals("解读很详细", sent.get(Content.evaluateComment));
    }

    /**
     * Sets stars and text directly and presses submit, without touch input. Passing 0 stars or an
     * empty comment lets the refused-input test reach the page's own checks.
     */
    private static void rateAndComment(android.app.Activity page, float stars, String comment) {
        ((android.widget.RatingBar) page.findViewById(R.id.rb_star)).setRating(stars);
        ((android.widget.EditText) page.findViewById(R.id.etMyContent)).setText(comment);
        page.findViewById(R.id.btn_evaluation).performClick();
    }

    /** Opens my 7/30/90-day orders and returns the first tab's list once it has arrived. */
    private RecyclerView multiOrders(android.app.Activity[] host) throws Exception {
        // Built without an intent, so the page needs no extras to load the logged-in user's
        // orders.
        android.app.Activity orders = Robolectric.buildActivity(InterpretMultiDailyOrdersActivity.class).setup().get();
        // The activity goes out through the one-element array because the method's return value is
        // the list.
        host[0] = orders;
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        // Searches the whole window by id, since tabbed pages can hold several lists with this id.
        // A list counts as arrived once its adapter holds the two served orders.
        waitUntil(() -> {
            found.clear();
            collect(orders.getWindow().getDecorView(), R.id.recyclerView_daily_orders, found);
            for (RecyclerView list : found) if (list.getAdapter() != null && list.getAdapter().getItemCount() == 2) return true;
            return false;
        });
        // Runs the same search once more after the wait. If no list reached two items in time, the
        // AssertionError below fails the test.
        for (RecyclerView list : found) if (list.getAdapter() != null && list.getAdapter().getItemCount() == 2) return list;
        throw new AssertionError("order list did not arrive");
    }

    /**
     * Adds every RecyclerView with the id at or below root, root included, in depth-first order,
     * and keeps searching inside matches.
     */
    private static void collect(View root, int id, java.util.List<RecyclerView> out) {
        if (root instanceof RecyclerView && root.getId() == id) out.add((RecyclerView) root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) collect(((android.view.ViewGroup) root).getChildAt(i), id, out);
        }
    }

    /** Job 11: the order lists ask for my orders of their kind, 10 a page, and list them. */
    @Test
    public void myOrderListsShowMyOrders() throws Exception {
        serveAlso("jobs");
        android.app.Activity[] host = new android.app.Activity[1];
        RecyclerView list = multiOrders(host);
        assertEquals(2, list.getAdapter().getItemCount());
        // The 7/30/90-day page asks for interpretOrderType 2, page 1 and the cached user.
        Map<String, String> sent = server.requests("/report/getReportSumList").get(0).params();
        assertEquals("2", sent.get(Content.interpretOrderType));
        assertEquals("1", sent.get("page"));
        assertEquals("10001", sent.get(Content.userId));
        // Clearing the record lets get(0) below see only the next page's first request.
        server.clearRequests();
        Robolectric.buildActivity(com.welrevel.znzi.business.Interpret.New.view.InterpretDailyOrdersActivity.class).setup();
        waitUntil(() -> !server.requests("/report/getReportSumList").isEmpty());
        // The daily orders page asks for type 1.
        assertEquals("1", server.requests("/report/getReportSumList").get(0).params().get(Content.interpretOrderType));
        server.clearRequests();
        Robolectric.buildActivity(com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportOrdersActivity.class).setup();
        waitUntil(() -> !server.requests("/report/getReportSumList").isEmpty());
        // The check-up orders page asks for type 3. The same path with three types covers all
        // three lists.
        assertEquals("3", server.requests("/report/getReportSumList").get(0).params().get(Content.interpretOrderType));
    }

    /** Job 11, drawn: an evaluated order in my daily orders shows as a row: type and stars, doctor, price and time. */
    @Test
    public void dailyOrderListDrawsAnEvaluatedOrder() throws Exception {
        // The evaluated folder serves one daily order that carries a rating.
        serveAlso("evaluated");
        android.app.Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.Interpret.New.view.InterpretDailyOrdersActivity.class).setup().get();
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        waitUntil(() -> {
            found.clear();
            collect(page.getWindow().getDecorView(), R.id.recyclerView_daily_orders, found);
            // Waits for a real laid-out child of the list, not a bound copy, because this test
            // checks sizes and drawing.
            for (RecyclerView list : found) if (list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tvName) != null) return true;
            return false;
        });
        View row = null;
        for (RecyclerView list : found) if (list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tvName) != null) row = list.getChildAt(0);
        org.junit.Assert.assertNotNull("no order row drawn", row);
        // A positive height shows the row was measured and laid out inside the list.
        assertTrue(row.getHeight() > 0);
        assertEquals("王医生", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("详细解读", ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        // The price is drawn with the ¥ sign in front of the served amount.
        assertEquals("¥19.9", ((TextView) row.findViewById(R.id.tvMoney)).getText().toString());
        fy.library.views.DrawableRatingBar star = row.findViewById(R.id.star);
        assertTrue(star.isShown() && star.getWidth() > 0 && star.getHeight() > 0);
        // The star bar must be shown with a non-zero size and have 4 stars selected, matching the
        // served rating.
        assertEquals(4, star.getSelectNum());
        // Draws the row onto an ARGB_8888 bitmap of its own size, so the test fails if drawing any
        // child throws.
        row.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** Job 11, orders without a report status: tapping one in each order list opens nothing. */
    @Test
    public void tapOrdersWithoutAReportStatus() throws Exception {
        // The nostatus folder serves orders that have no report status.
        serveAlso("nostatus");
        android.app.Activity[] host = new android.app.Activity[1];
        RecyclerView multi = multiOrders(host);
        // A bound copy of the first row is clicked, so no layout pass is needed before the tap.
        boundRow(multi, 0).findViewById(R.id.rl_order_main_rely).performClick();
        // A tap on such an order must start nothing.
        assertNull(shadowOf(host[0]).getNextStartedActivity());
        for (Class<? extends android.app.Activity> kind : java.util.Arrays.asList(
                com.welrevel.znzi.business.Interpret.New.view.InterpretDailyOrdersActivity.class,
                com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportOrdersActivity.class)) {
            android.app.Activity page = Robolectric.buildActivity(kind).setup().get();
            java.util.List<RecyclerView> found = new java.util.ArrayList<>();
            waitUntil(() -> {
                found.clear();
                collect(page.getWindow().getDecorView(), R.id.recyclerView_daily_orders, found);
                // Keeps only lists that already hold both served orders.
                found.removeIf(list -> list.getAdapter() == null || list.getAdapter().getItemCount() != 2);
                return !found.isEmpty();
            });
            // Names the page in the failure when its list never filled.
            assertFalse(kind.getSimpleName(), found.isEmpty());
            boundRow(found.get(0), 0).findViewById(R.id.rl_order_main_rely).performClick();
            assertNull(shadowOf(page).getNextStartedActivity());
        }
    }

    /** Odd server codes: a describe history and a day report answered with code 1 leave the pages as they were. */
    @Test
    public void oddAnswersLeaveDescribeAndDayChoiceAsTheyWere() throws Exception {
        serveAlso("oddcode");
        InterpretDescribeActivity describe = Robolectric.buildActivity(InterpretDescribeActivity.class, describeIntent("20240101")).setup().get();
        // Waiting for the request alone would not be enough: its reply must also be handled before
        // the field is read.
        waitForAnswer("/order/getLastEffectReportApply");
        // A history reply with code 1 leaves the diagnosis empty.
        assertEquals("", text(describe, R.id.et_description_02));

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), InterpretDailySelectActivity.class);
        pick.putExtra(Content.date, "20240101");
        pick.putExtra(Content.userId, "10001");
        pick.putExtra(Content.deviceId, "D1");
        InterpretDailySelectActivity select = Robolectric.buildActivity(InterpretDailySelectActivity.class, pick).setup().get();
        waitForAnswer("/report/getSimpleDailyReport");
        // A day report answered with code 1 leaves the confirm button hidden.
        assertFalse(select.findViewById(R.id.btn_sure_select).getVisibility() == View.VISIBLE);
    }

    /** Waits until the request to path was answered and its answer handed to the main thread, then runs it there. */
    private void waitForAnswer(String path) throws Exception {
        // Reads MyOkHttp's private mClient field by reflection to get the OkHttp dispatcher. Its
        // running and queued counts show when no call is still in flight.
        java.lang.reflect.Field client = com.tsy.sdk.myokhttp.MyOkHttp.class.getDeclaredField("mClient");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(com.tsy.sdk.myokhttp.MyOkHttp.get())).dispatcher();
        // Done once the path was requested and the dispatcher has nothing running or queued,
        // meaning the reply callback has finished.
        waitUntil(() -> !server.requests(path).isEmpty() && calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        // One more idle runs a reply that was posted after the last idle inside waitUntil.
        ShadowLooper.idleMainLooper();
    }

    /** Rating an interpretation whose detail came back refused sends no comment. */
    @Test
    public void ratingARefusedInterpretationSendsNothing() throws Exception {
        serveAlso("oddcode");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretDailyOrderDetailActivity.class);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.dailyId, "R1");
        intent.putExtra(Content.date, "20240101");
        intent.putExtra(Content.deviceId, "D1");
        android.app.Activity page = Robolectric.buildActivity(InterpretDailyOrderDetailActivity.class, intent).setup().get();
        // The refusal shows as a toast. Waiting for its text means the detail reply has been
        // handled before the rating.
        waitUntil(() -> "解读不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        rateAndComment(page, 4, "解读很详细");
        assertTrue(server.requests("/unscramble/addComment").isEmpty());
    }

    /** Job 9: a 30-day order from my list opens its interpretation, which takes a rating as a 30-day comment. */
    @Test
    public void readA30DayInterpretationAndCommentOnIt() throws Exception {
        serveAlso("jobs");
        android.app.Activity[] host = new android.app.Activity[1];
        RecyclerView list = multiOrders(host);
        // Row 0 of the served list is a 30-day order.
        boundRow(list, 0).findViewById(R.id.rl_order_main_rely).performClick();
        Intent next = started(host[0], InterpretMonthAndSeasonOrderDetailActivity.class);
        // The order type goes to the detail page as the plain extra 30Type.
        assertEquals("30Type", next.getStringExtra(Content.interpretOrderType));
        android.app.Activity page = Robolectric.buildActivity(InterpretMonthAndSeasonOrderDetailActivity.class, next).setup().get();
        // The user name is polled because it appears only after the detail reply.
        waitUntil(() -> text(page, R.id.tv_user_name).equals("李四"));
        assertEquals("李四", text(page, R.id.tv_user_name));
        // The detail is fetched by id A6, taken from the list row.
        assertEquals("A6", server.requests("/unscramble/getMoreReportUnscramble").get(0).params().get(Content.id));
        rateAndComment(page, 5, "很有帮助");
        waitUntil(() -> !server.requests("/multiUnscramble/addComment").isEmpty());
        Map<String, String> sent = server.requests("/multiUnscramble/addComment").get(0).params();
        // The rating goes to the multi-day comment path, keyed by interpretation id M1 with
        // multiType 6.
        assertEquals("M1", sent.get(Content.id));
        assertEquals("6", sent.get(Content.multiType));
        assertEquals("5", sent.get(Content.evaluateStarLevel));
    }

    /** Job 10: a 7-day order opens its weekly interpretation, and a check-up order its check-report interpretation. */
    @Test
    public void readWeeklyAndCheckReportInterpretations() throws Exception {
        serveAlso("jobs");
        android.app.Activity[] host = new android.app.Activity[1];
        RecyclerView list = multiOrders(host);
        // Row 1 of the same list is the 7-day order.
        boundRow(list, 1).findViewById(R.id.rl_order_main_rely).performClick();
        Intent week = started(host[0], InterpretWeekOrderDetailActivity.class);
        android.app.Activity weekly = Robolectric.buildActivity(InterpretWeekOrderDetailActivity.class, week).setup().get();
        // The doctor's heart-rate text is polled until the weekly reply has been handled.
        waitUntil(() -> text(weekly, R.id.tv_heart_doctor_content).equals("近7天心率平稳，无需特殊处理"));
        assertEquals("近7天心率平稳，无需特殊处理", text(weekly, R.id.tv_heart_doctor_content));
        // The weekly detail is fetched by order number O5 from the row.
        assertEquals("O5", server.requests("/multiUnscramble/getUnscrambleSole").get(0).params().get(Content.orderNum));

        // The check-up detail is opened directly, with apply id C1 and order O3, not from a list
        // row.
        Intent check = new Intent(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportOrderDetailActivity.class);
        check.putExtra(Content.userId, "10001");
        check.putExtra(Content.applyId, "C1");
        check.putExtra(Content.orderNum, "O3");
        android.app.Activity report = Robolectric.buildActivity(com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportOrderDetailActivity.class, check).setup().get();
        waitUntil(() -> text(report, R.id.tv_doctor_name).equals("赵医生"));
        assertEquals("赵医生", text(report, R.id.tv_doctor_name));
        // The check-up detail is fetched with the apply id C1 sent as id.
        assertEquals("C1", server.requests("/inspectAnalyze/getInspectInfo").get(0).params().get(Content.id));
    }

    /** Job 13 (nothing in the tree opens it): a 7-day start date is checked for seven report days, which go back to the description step. */
    @Test
    public void selectSeveralDaysAtOnce() throws Exception {
        serveAlso("jobs");
        // Clears the static date list first, so the size check below sees only this run's result.
        InterpretDescribeActivity.dates = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretMoreSelectActivity.class);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.date, "20240101");
        intent.putExtra(Content.deviceId, "D1");
        intent.putExtra(Content.orderType, "7Type");
        android.app.Activity page = Robolectric.buildActivity(InterpretMoreSelectActivity.class, intent).setup().get();
        // Pressing the start-date button sends the multi-day date request. The page closes once
        // the reply's dates are stored.
        page.findViewById(R.id.btn_start_time_select).performClick();
        waitUntil(page::isFinishing);
        Map<String, String> sent = server.requests("/order/getMultiDailyDate").get(0).params();
        // For the 7Type order, the request carries packageType 5 and dateType 2.
        assertEquals("5", sent.get(Content.packageType));
        assertEquals("2", sent.get(Content.dateType));
        // Seven dates come back for the 7-day start date.
        assertEquals(7, InterpretDescribeActivity.dates.size());
        assertTrue(page.isFinishing());
    }

    /** Job 14 (nothing in the tree opens it): the report's comment list, and posting a comment from it. */
    @Test
    public void readAndPostReportComments() throws Exception {
        serveAlso("jobs");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.Interpret.view.InterpretListActivity.class);
        intent.putExtra(Content.reportId, "R1");
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.date, "20240101");
        android.app.Activity list = Robolectric.buildActivity(com.welrevel.znzi.business.Interpret.view.InterpretListActivity.class, intent).setup().get();
        // The comment list is requested as soon as the page opens, keyed by the reportId extra.
        waitUntil(() -> !server.requests("/report/getComments").isEmpty());
        assertEquals("R1", server.requests("/report/getComments").get(0).params().get(Content.reportId));
        // One more second of looper time lets the comment reply be handled before the edit icon is
        // pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewById(R.id.ivCommentEdit).performClick();
        // The edit icon opens the reply page, which is then built from that same intent.
        Intent reply = started(list, com.welrevel.znzi.business.Interpret.view.InterpretReplyActivity.class);
        android.app.Activity write = Robolectric.buildActivity(com.welrevel.znzi.business.Interpret.view.InterpretReplyActivity.class, reply).setup().get();
        ((android.widget.EditText) write.findViewById(R.id.etCommentReply)).setText("谢谢医生");
        write.findViewById(R.id.ivCommentSend).performClick();
        waitUntil(write::isFinishing);
        // The reply page sends report id R1 from its intent together with the typed text.
        Map<String, String> sent = server.requests("/report/addComment").get(0).params();
        assertEquals("R1", sent.get(Content.reportId));
        assertEquals("谢谢医生", sent.get(Content.commentText));
        // It finishes with RESULT_OK for the list page that started it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(write).getResultCode());
    }

    /** Error paths: no report day, a refused doctor, a zero rating and an empty comment are each refused with a hint. */
    @Test
    public void refusedInputsAndARefusedDoctorAreShown() throws Exception {
        // The refuse folder makes the doctor check reject the doctor with a message.
        serveAlso("refuse");
        // Clears the static day, so with a null date extra the describe page has no report day at
        // all.
        InterpretDescribeActivity.date = null;
        InterpretDescribeActivity describe = Robolectric.buildActivity(InterpretDescribeActivity.class, describeIntent(null)).setup().get();
        describe.findViewById(R.id.btn_select_doctor).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing a doctor without a day shows the empty-date hint as a toast and starts nothing.
        assertEquals(describe.getString(R.string.interpret_select_report_date_empty_hint_1), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(describe).getNextStartedActivity());

        android.app.Activity check = Robolectric.buildActivity(InterpretCheckReportDescribeActivity.class, checkReportIntent()).setup().get();
        addPhotoAndQuestion(check, "血脂偏高要紧吗");
        ShadowDialog.reset();
        check.findViewById(R.id.btn_select_doctor).performClick();
        confirmServiceTimeHintIfShown();
        // The server's refusal text is shown as a toast, and the check-up page stays open.
        waitUntil(() -> "该医生暂不解读此类报告".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("该医生暂不解读此类报告", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretDailyOrderDetailActivity.class);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.dailyId, "R1");
        android.app.Activity detail = Robolectric.buildActivity(InterpretDailyOrderDetailActivity.class, intent).setup().get();
        // Zero stars must be refused with the zero-star hint, before the empty comment matters.
        rateAndComment(detail, 0, "");
        ShadowLooper.idleMainLooper();
        assertEquals(detail.getString(R.string.start_num_is_not_0_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Intent replyIntent = new Intent(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.Interpret.view.InterpretReplyActivity.class);
        replyIntent.putExtra(Content.reportId, "R1");
        android.app.Activity reply = Robolectric.buildActivity(com.welrevel.znzi.business.Interpret.view.InterpretReplyActivity.class, replyIntent).setup().get();
        reply.findViewById(R.id.ivCommentSend).performClick();
        ShadowLooper.idleMainLooper();
        // Sending an empty reply is refused with this toast text.
        assertEquals("不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // About 100 ms more lets a late request arrive, so the emptiness check below would catch
        // it.
        waitUntil(() -> false, 4);
        // None of the refused inputs may have sent a comment to either comment path.
        assertTrue(server.requests("/report/addComment").isEmpty() && server.requests("/unscramble/addComment").isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

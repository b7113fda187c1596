package com.welrevel.znzi.business.bussafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.view.CompletedPlanActivity;
import com.welrevel.znzi.business.bussafe.dialog.BusNumberInputDialog;
import com.welrevel.znzi.business.bussafe.view.AbnormalAdviceDetailsActivity;
import com.welrevel.znzi.business.bussafe.view.BusVideoListSelectActivity;
import com.welrevel.znzi.business.bussafe.view.DetailsOfMedicalReportActivity;
import com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.DispatcherWeekAbnormalAdviceCreateActivity;
import com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.LiveExceptionOperateActivity;
import com.welrevel.znzi.business.bussafe.view.DriverDateChooseActivity;
import com.welrevel.znzi.business.bussafe.view.DriverFaceIdentifyActivity;
import com.welrevel.znzi.business.bussafe.view.DriverSignActivity;
import com.welrevel.znzi.business.bussafe.view.MedicalReportMainActivity;
import com.welrevel.znzi.business.bussafe.view.OnDutyAdviceSearchActivity;
import com.welrevel.znzi.business.bussafe.view.OnDutyDailyAdviceCreateActivity;
import com.welrevel.znzi.business.bussafe.view.SetRestActivity;
import com.welrevel.znzi.business.bussafe.view.WeekOrMonthListExhortActivity;
import com.welrevel.znzi.business.bussafe.view.points.BusPointsDetailsActivity;
import com.welrevel.znzi.business.bussafe.view.wrapper.DailyAbnormalDriversWrapperActivity;
import com.welrevel.znzi.business.bussafe.view.wrapper.DispatcherCaptainIndexWrapperActivity;
import com.welrevel.znzi.business.bussafe.view.wrapper.OnDutyIndexWrapperActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * Bus-safety management jobs: S18 stop-service advice for a live exception, S20 the workbench menu starts the alcohol check, S6 a dispatcher's weekly abnormal advice, S4 a driver signs advice by hand (the face check stays a gate), S7 weekly advice with a video (none chosen refused), S3 a driver's past advice by month, S5 bus-number entry with
 * suggestions, S8 the on-duty manager's abnormal advice (day off marked), S10 advice search by
 * name (empty search refused), S9 a daily reminder published (no start date refused), S19 a
 * medical report's sections and submitting its update, S14 points details, S16 rest settings (leave withdrawn), S17 the
 * abnormal drivers of the day before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BusManageJobsTest {

    /**
     * Directory of canned replies, kept as files named after the request path plus ".json"; for
     * example, the reply for /znZIService/bus/getManagerAdvice is read from
     * znZIService/bus/getManagerAdvice.json under it.
     */
    private static final String DATA = "src/test/resources/server/bussafe";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get(DATA));
        // Pages read the signed-in user from this cache; later assertions expect "m1" in request
        // bodies, e.g. as managerId when a day off is marked and in the points-list request.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "m1");
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userRoleEnName, "dispatcher");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls done up to 60 times; each turn lets the main looper run 100 ms of posted work, then
     * sleeps so background request threads can deliver. waitFor never fails by itself on timeout:
     * the assertion after it reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is tested before each turn, so a condition that already holds skips the
        // loop and only the final idle runs.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // 6 s in all: the first request of a fresh JVM can be slow
        }
        // One last idle after the loop runs work posted just as the condition became true, such as
        // adapter updates following a reply, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the body of the most recent request to path, or "" when none was made, so a contains
     * check fails cleanly instead of throwing. Pages that send several requests to one path need
     * sentWith instead.
     */
    private String body(String path) {
        List<BackendStandIn.Recorded> got = backend.requests(path);
        return got.isEmpty() ? "" : got.get(got.size() - 1).bodyText();
    }

    /**
     * True if any recorded request to path has part in its body, whatever order the requests came
     * in; e.g. it finds a type "1" request even after a type "0" one was sent later.
     */
    private boolean sentWith(String path, String part) {
        for (BackendStandIn.Recorded r : backend.requests(path)) {
            if (r.bodyText().contains(part)) return true;
        }
        return false;
    }

    /**
     * Used both as a wait condition and to prove that nothing was sent before a confirmation or a
     * required choice.
     */
    private boolean asked(String path) {
        return !backend.requests(path).isEmpty();
    }

    /**
     * Returns -1 when the list is missing or has no adapter yet, so equality checks inside waitFor
     * stay false instead of throwing. For a BaseQuickAdapter it counts the data list, so header or
     * empty-view rows that getItemCount may include are left out.
     */
    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        if (list == null || list.getAdapter() == null) return -1;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : adapter.getItemCount();
    }

    /**
     * Gives the bound view holder for a data index; findViewHolderForAdapterPosition only finds
     * rows that a layout pass has bound, hence the measure and layout first.
     */
    private static RecyclerView.ViewHolder row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // 1000 px exactly wide and up to 3000 px tall; a row lying below that height gets no
        // holder and the method returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 3000);
        // The cast makes a BaseQuickAdapter a precondition; another adapter type throws
        // ClassCastException here.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Header rows come first in adapter positions, so data index 0 with one header is adapter
        // position 1.
        return list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
    }

    /**
     * Adds a title and level "3"; a caller can override the level with a later putExtra, as the
     * dispatcher test does with "1".
     */
    private static Intent titled(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(Content.tittle, "标题").putExtra("level", "3");
    }

    /** S3: the month's signed days are counted; the weekly row lists that month's weekly advice. */
    @Test
    public void driverBrowsesPastAdviceByMonth() throws Exception {
        // The page receives the date in yyyyMMdd form through the key_date extra.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverDateChooseActivity.class)
                .putExtra("key_date", today).putExtra("key_type", 1);
        DriverDateChooseActivity activity = Robolectric.buildActivity(DriverDateChooseActivity.class, intent).setup().get();
        // paging the calendar back a month loads that month's advice marks
        LocalDate previous = LocalDate.now().minusMonths(1);
        // The month the calendar should request after one step back, in the yyyyMM form the
        // request body carries.
        String month = previous.format(DateTimeFormatter.ofPattern("yyyyMM"));
        ((com.haibin.calendarview.CalendarView) activity.findViewById(R.id.calendarView)).scrollToPre();
        // The total line counts the signed days of the shown month taken from the canned
        // getMonthAdviceStatus reply.
        TextView total = activity.findViewById(R.id.tvTotal);
        waitFor(() -> total.getText().toString().contains("2天"));
        // The failure message includes the last request body, showing which month was actually
        // asked for.
        assertTrue(total.getText().toString() + " " + body("/znZIService/bus/getMonthAdviceStatus"), total.getText().toString().contains("2天"));
        assertTrue(body("/znZIService/bus/getMonthAdviceStatus"), body("/znZIService/bus/getMonthAdviceStatus").contains("\"month\":\"" + month + "\""));

        // The weekly row launches a new activity; Robolectric only records the intent, which is
        // read next.
        activity.findViewById(R.id.llWeekExhort).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the weekly list did not open", next);
        assertEquals(WeekOrMonthListExhortActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent so the month chosen on the calendar reaches the weekly
        // list through its extras.
        WeekOrMonthListExhortActivity weeks = Robolectric.buildActivity(WeekOrMonthListExhortActivity.class, next).setup().get();
        waitFor(() -> asked("/znZIService/bus/getBusSummaryAdviceList"));
        String sent = body("/znZIService/bus/getBusSummaryAdviceList");
        // Both the type value and the month previously shown must be in the list request; type "0"
        // is also the value the dispatcher's waiting weekly list sends.
        assertTrue(sent, sent.contains("\"type\":\"0\"") && sent.contains("\"month\":\"" + month + "\""));
        assertNotNull(weeks);
    }

    /** S5: typing part of a bus number lists candidates; a candidate is verified and returned. */
    @Test
    public void busNumberEntryWithSuggestions() throws Exception {
        // The host only supplies a FragmentManager for the dialog.
        CompletedPlanActivity host = Robolectric.buildActivity(CompletedPlanActivity.class).setup().get();
        AtomicReference<String> result = new AtomicReference<>();
        // A Kotlin function type, so the Java lambda must return Unit.INSTANCE; result stays null
        // until the dialog calls back.
        BusNumberInputDialog dialog = BusNumberInputDialog.Companion.newInstance("", value -> {
            result.set(value);
            return kotlin.Unit.INSTANCE;
        });
        // show commits asynchronously, so the dialog's view exists only after the looper runs,
        // hence the wait that follows.
        dialog.show(host.getSupportFragmentManager(), "BusNumberInputDialog-101");
        waitFor(() -> dialog.getView() != null);
        ((EditText) dialog.requireView().findViewById(R.id.etBusNumber)).setText("B-1");
        // Typing "B-1" triggers the fuzzy lookup; the canned reply has two candidates.
        waitFor(() -> count(dialog.requireView(), R.id.rvBusNumberCandidate) == 2);
        assertEquals(2, count(dialog.requireView(), R.id.rvBusNumberCandidate));
        // The fuzzy request carries exactly the typed text.
        assertTrue(body("/znZIService/bus/getBusLicenceLikeByNum").contains("\"busNum\":\"B-1\""));

        // Choosing the first candidate writes its full number into the input.
        row(dialog.requireView(), R.id.rvBusNumberCandidate, 0).itemView.performClick();
        assertEquals("B-12", ((EditText) dialog.requireView().findViewById(R.id.etBusNumber)).getText().toString());
        // Confirming sends an exact lookup and the callback fires only when its reply arrives,
        // hence the wait on result.
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> result.get() != null);
        assertEquals("B-12", result.get());
        // The exact lookup is for the chosen number, not the typed fragment.
        assertTrue(body("/znZIService/bus/getBusLicenceByNum").contains("\"busNum\":\"B-12\""));
    }

    /** S5: re-creating the screen (a rotation) while the bus-number dialog shows does not crash; the dialog, its caller gone, closes. */
    @Test
    public void busNumberEntrySurvivesRecreation() throws Exception {
        // The controller is kept because recreate works on it, and host.get() afterwards returns
        // the new activity.
        ActivityController<CompletedPlanActivity> host = Robolectric.buildActivity(CompletedPlanActivity.class).setup();
        BusNumberInputDialog.Companion.newInstance("B-12", value -> kotlin.Unit.INSTANCE)
                .show(host.get().getSupportFragmentManager(), "BusNumberInputDialog-101");
        // The same tag is looked up before and after recreation to follow the one dialog fragment.
        waitFor(() -> host.get().getSupportFragmentManager().findFragmentByTag("BusNumberInputDialog-101") != null);
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("BusNumberInputDialog-101"));

        // Destroys the activity and builds a new one with restored state, as a rotation would; the
        // fragment manager is the new activity's.
        host.recreate();
        // The restored dialog has no callback, since the lambda given to newInstance is not part
        // of saved state.
        waitFor(() -> host.get().getSupportFragmentManager().findFragmentByTag("BusNumberInputDialog-101") == null);
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("BusNumberInputDialog-101"));
    }

    /** The manager's advice of today: the stand-in's rows get today's record date. */
    private void serveTodaysManagerAdvice() throws Exception {
        // A fresh temporary directory per call, so repeated runs do not see an older rewritten
        // file.
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("bussafe");
        java.nio.file.Path file = dir.resolve("znZIService/bus/getManagerAdvice.json");
        java.nio.file.Files.createDirectories(file.getParent());
        // Read as UTF-8 because the rows hold Chinese text.
        String rows = new String(java.nio.file.Files.readAllBytes(Paths.get(DATA, "znZIService/bus/getManagerAdvice.json")), java.nio.charset.StandardCharsets.UTF_8);
        // Every occurrence of the fixed record date in the file becomes today's yyyyMMdd, so the
        // page treats the rows as today's advice.
        java.nio.file.Files.write(file, rows.replace("20240101", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        backend.stop();
        backend = BackendStandIn.start(dir, Paths.get(DATA));
    }

    /**
     * Shared start of the on-duty tests: today's advice is served first, then the page is opened
     * and the method waits for its single canned row.
     */
    private OnDutyIndexWrapperActivity openOnDuty() throws Exception {
        serveTodaysManagerAdvice();
        // titled supplies level "3" for this page.
        OnDutyIndexWrapperActivity activity = Robolectric.buildActivity(OnDutyIndexWrapperActivity.class, titled(OnDutyIndexWrapperActivity.class)).setup().get();
        waitFor(() -> count(activity.getWindow().getDecorView(), R.id.rvAdvice) == 1);
        return activity;
    }

    /** S8: the on-duty manager sees today's pending advice and marks a driver's day off after confirming. */
    @Test
    public void onDutyMarksDriverDayOff() throws Exception {
        OnDutyIndexWrapperActivity activity = openOnDuty();
        // The page fetches the permission dictionary under the key appPermissionBtn before
        // deciding which buttons the role gets.
        assertTrue(body("/znZIService/user/getDictList").contains("appPermissionBtn"));
        assertEquals(1, count(activity.getWindow().getDecorView(), R.id.rvAdvice));
        // The list request asks only for advice with status "0".
        assertTrue(body("/znZIService/bus/getManagerAdvice").contains("\"adviceStatus\":\"0\""));

        View item = row(activity.getWindow().getDecorView(), R.id.rvAdvice, 0).itemView;
        // The assertion checks that the permitted role does see the rest button, with the text
        // that follows.
        assertEquals("the role allowed to set rest gets no button", View.VISIBLE, item.findViewById(R.id.btnReset).getVisibility());
        assertEquals("设为已调休", ((TextView) item.findViewById(R.id.btnReset)).getText().toString());
        // Marking the day off first shows a confirmation dialog; nothing may be sent until OK.
        item.findViewById(R.id.bt_dutyOff).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        assertFalse(asked("/znZIService/bus/delAbnormalAndDaily"));
        // OK sends the deletion request for the row's driver, d2 in the canned data.
        confirm.findViewById(R.id.ok).performClick();
        waitFor(() -> asked("/znZIService/bus/delAbnormalAndDaily"));
        String sent = body("/znZIService/bus/delAbnormalAndDaily");
        // The body must name the canned driver, the delete flag and the manager id put in the
        // cache by setUp.
        assertTrue(sent, sent.contains("\"driverId\":\"d2\"") && sent.contains("\"delFlag\":\"1\"") && sent.contains("\"managerId\":\"m1\""));
    }

    /** S10: from the on-duty page, search refuses an empty word and finds a driver's advice by name. */
    @Test
    public void onDutySearchesAdviceByName() throws Exception {
        OnDutyIndexWrapperActivity activity = openOnDuty();
        // The search icon launches the search page, which is built from the recorded intent.
        activity.findViewById(R.id.ivSearch).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("search did not open", next);
        OnDutyAdviceSearchActivity search = Robolectric.buildActivity(OnDutyAdviceSearchActivity.class, next).setup().get();

        // Searching with the field still empty shows the hint toast and makes no request.
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals(search.getString(R.string.please_input_content_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(asked("/znZIService/bus/getLikeNameOrPhone"));

        ((EditText) search.findViewById(R.id.etSearch)).setText("张三");
        search.findViewById(R.id.tvSearch).performClick();
        // The canned name search returns one advice row.
        waitFor(() -> count(search.getWindow().getDecorView(), R.id.rvAdvice) == 1);
        assertEquals(1, count(search.getWindow().getDecorView(), R.id.rvAdvice));
        // The typed name is sent as the find field.
        assertTrue(body("/znZIService/bus/getLikeNameOrPhone").contains("\"find\":\"张三\""));
    }

    /** S9: a new daily reminder needs a start date, then is published with the default text. */
    @Test
    public void onDutyPublishesDailyReminder() throws Exception {
        OnDutyIndexWrapperActivity activity = openOnDuty();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The add button exists only once the third tab's page is built and shown, so the wait
        // checks both.
        waitFor(() -> activity.findViewById(R.id.btnAddDailyAdvice) != null && activity.findViewById(R.id.btnAddDailyAdvice).isShown());
        activity.findViewById(R.id.btnAddDailyAdvice).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the reminder page did not open", next);
        Activity create = Robolectric.buildActivity(OnDutyDailyAdviceCreateActivity.class, next).setup().get();
        // The title shows the canned team name once the page's data has loaded; acting earlier
        // would race the reply.
        waitFor(() -> "一车队".contentEquals(((TextView) create.findViewById(R.id.tvAdviceTaskTitle)).getText()));

        // Publishing before a start date is chosen shows the toast checked below and sends
        // nothing.
        create.findViewById(R.id.tvRightText).performClick();
        assertEquals("未选择生效日期", ShadowToast.getTextOfLatestToast());
        assertFalse(asked("/znZIService/bus/insertBusDailyAdvice2"));

        // Opens the date picker; confirming it unchanged is enough to set a start date.
        create.findViewById(R.id.layCreateTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        create.findViewById(R.id.tvRightText).performClick();
        // Publishing finishes the page after the reply, so finishing marks that the request
        // completed.
        waitFor(create::isFinishing);
        String sent = body("/znZIService/bus/insertBusDailyAdvice2");
        // Only the first digit of startDate is checked, so the test does not depend on which date
        // the picker offered.
        assertTrue(sent, sent.contains("出车前请检查车况") && sent.contains("\"officeId\":\"o1\"") && sent.contains("\"startDate\":\"2"));
        assertTrue("the page stayed open after publishing", create.isFinishing());
    }

    /** S19: a medical report lists its sections, opens one, and leaving asks to submit the update. */
    @Test
    public void medicalReportSectionsAndSubmit() throws Exception {
        // The report id "c1" is passed as the id extra and sent back as checkId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicalReportMainActivity.class).putExtra(Content.id, "c1");
        Activity activity = Robolectric.buildActivity(MedicalReportMainActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The canned report has two sections.
        waitFor(() -> count(root, R.id.rvAdvice) == 2);
        assertEquals(2, count(root, R.id.rvAdvice));
        // The summary line comes from the report reply.
        assertEquals("血压偏高，建议复查", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
        assertTrue(body("/znZIService/healthcheck/getHealthCheckByIdNew").contains("\"checkId\":\"c1\""));

        // The second section's row opens the details page; its extras carry the section's value.
        row(root, R.id.rvAdvice, 1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the section did not open", next);
        assertEquals(DetailsOfMedicalReportActivity.class.getName(), next.getComponent().getClassName());
        // Checked on the printed extras, so the test does not depend on the extra's key.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("10"));

        // Leaving through the back button asks before submitting.
        activity.findViewById(R.id.back).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("leaving did not ask to submit", confirm);
        // OK sends the status update and then finishes the page, hence waiting on isFinishing.
        confirm.findViewById(R.id.ok).performClick();
        waitFor(activity::isFinishing);
        String sent = body("/znZIService/healthcheck/updateHealthCheckStatus");
        // The update must carry status "2" for the same report id.
        assertTrue(sent, sent.contains("\"checkStatus\":\"2\"") && sent.contains("\"checkId\":\"c1\""));
    }

    /**
     * S6: a level-1 dispatcher whose role the dictionary allows sees the weekly advice waiting for
     * intervention and opens its write-up.
     */
    @Test
    public void dispatcherReviewsWeeklyAbnormalAdvice() throws Exception {
        // titled sets level "3"; the later putExtra replaces it with "1".
        Intent intent = titled(DispatcherCaptainIndexWrapperActivity.class).putExtra("level", "1");
        Activity activity = Robolectric.buildActivity(DispatcherCaptainIndexWrapperActivity.class, intent).setup().get();
        // The pager is looked up only after the view hierarchy is ready.
        waitFor(() -> activity.findViewById(R.id.viewPager) != null);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Selecting page 1 builds its fragment, which then requests its own list.
        pager.setCurrentItem(1);
        // page 0 (日报异常) gets a row from the same path too: wait for page 1's own row
        Fragment waiting = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> waiting.getView() != null && count(waiting.getView(), R.id.rvAdvice) == 1);
        View page = waiting.getView();
        assertTrue("the advice waiting for intervention was not listed", page != null && count(page, R.id.rvAdvice) == 1);
        assertTrue(body("/znZIService/user/getDictList").contains("appPermissionBtn"));
        // neighbouring pages load too, so the waiting list's request need not be the last one
        boolean waitingAsked = false;
        for (BackendStandIn.Recorded r : backend.requests("/znZIService/bus/getBusSummaryAdviceList")) {
            // Status and type must be in the same request, not spread over two.
            waitingAsked |= r.bodyText().contains("\"adviceStatus\":\"0\"") && r.bodyText().contains("\"type\":\"0\"");
        }
        assertTrue(body("/znZIService/bus/getBusSummaryAdviceList"), waitingAsked);

        // The action button of the first waiting row.
        View action = row(page, R.id.rvAdvice, 0).itemView.findViewById(R.id.btnAdviceAction);
        // The assertion requires the button to be visible for the permitted role.
        assertEquals("the permitted role gets no action", View.VISIBLE, action.getVisibility());
        action.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the write-up did not open", next);
        assertEquals(DispatcherWeekAbnormalAdviceCreateActivity.class.getName(), next.getComponent().getClassName());
        // The write-up receives the row's id, w1 in the canned data, as abnormalAdviceId.
        assertEquals("w1", next.getStringExtra("abnormalAdviceId"));
    }

    /** S7: weekly advice needs a chosen video; with one picked it is published for the driver. */
    @Test
    public void dispatcherPublishesWeeklyAdviceWithVideo() throws Exception {
        // Opened directly with the same extras the dispatcher list passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatcherWeekAbnormalAdviceCreateActivity.class)
                .putExtra("abnormalAdviceId", "w1").putExtra("level", "1");
        Activity create = Robolectric.buildActivity(DispatcherWeekAbnormalAdviceCreateActivity.class, intent).setup().get();
        // The content check relies on the canned advice text being shown by the time the label
        // request is recorded.
        waitFor(() -> asked("/znZIService/healthExpand/getHealthLable"));
        assertEquals("本周多次睡眠不足，请调整作息", ((TextView) create.findViewById(R.id.etAdviceContent)).getText().toString());

        // Publishing with no video shows the toast checked below and saves nothing.
        create.findViewById(R.id.tvRightText).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertFalse(asked("/znZIService/bus/saveBusSummaryAdviceById"));

        // Video choice uses startActivityForResult, so the recorded request intent is kept to
        // return the result against it.
        create.findViewById(R.id.addVideo).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertNotNull("the video list did not open", pick);
        Activity videos = Robolectric.buildActivity(BusVideoListSelectActivity.class, pick.intent).setup().get();
        View videoRoot = videos.getWindow().getDecorView();
        // Two canned videos must be listed before a row can be picked.
        waitFor(() -> count(videoRoot, R.id.recyclerView) == 2);
        View video = row(videoRoot, R.id.recyclerView, 0).itemView;
        // On failure the message reports the row, its view type, the adapter's data size and the
        // size of the companion's shared video list.
        assertNotNull("row " + video + " " + ((RecyclerView) videos.findViewById(R.id.recyclerView)).getAdapter().getItemViewType(0)
                + " data=" + ((BaseQuickAdapter<?, ?>) ((RecyclerView) videos.findViewById(R.id.recyclerView)).getAdapter()).getData().size()
                + " shared=" + BusVideoListSelectActivity.Companion.getVideoData().size(), video.findViewById(R.id.cbSelect));
        // Ticking the first row's checkbox chooses video v1.
        video.findViewById(R.id.cbSelect).performClick();
        // Adding sets the result and finishes the list.
        videos.findViewById(R.id.add).performClick();
        assertTrue(videos.isFinishing());
        // Robolectric does not hand results between separately built activities, so the list's
        // result code and intent are delivered to the write-up here.
        shadowOf(create).receiveResult(pick.intent, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());

        // With a video chosen, publishing saves and finishes.
        create.findViewById(R.id.tvRightText).performClick();
        waitFor(create::isFinishing);
        String sent = body("/znZIService/bus/saveBusSummaryAdviceById");
        // The save carries the chosen video id, the advice id and the text from the content field.
        assertTrue(sent, sent.contains("\"videoId\":\"v1\"") && sent.contains("\"id\":\"w1\"") && sent.contains("请调整作息"));
    }

    /** S7: the server's intervention types show as tags on the weekly write-up, the preset one chosen. */
    @Test
    public void weeklyAdviceShowsInterventionTypes() throws Exception {
        backend.stop();
        backend = BackendStandIn.start(Paths.get(DATA, "intervene"), Paths.get(DATA));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatcherWeekAbnormalAdviceCreateActivity.class)
                .putExtra("abnormalAdviceId", "w1").putExtra("level", "1");
        Activity create = Robolectric.buildActivity(DispatcherWeekAbnormalAdviceCreateActivity.class, intent).setup().get();
        waitFor(() -> asked("/znZIService/healthExpand/getHealthLable"));
        com.zhy.view.flowlayout.TagFlowLayout flow = create.findViewById(R.id.flowIntervene);
        // One tag for each of the two intervention types in that reply.
        assertEquals(2, flow.getChildCount());
        // Each tag is a ViewGroup whose first child is the text.
        assertEquals("当面谈话", ((TextView) ((android.view.ViewGroup) flow.getChildAt(1)).getChildAt(0)).getText().toString());
        // Only the first tag, index 0, starts selected.
        assertEquals("[0]", flow.getSelectedList().toString());
    }

    /**
     * Draws one stroke: DOWN at (20, 20), ten MOVE events 20 ms apart each adding 15 to x and 8 to
     * y, so the tenth reaches (170, 100), then UP there at 240 ms.
     */
    private static void drawOn(View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        // All events share the same down time t, as in one continuous gesture.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 240, android.view.MotionEvent.ACTION_UP, 170, 100, 0));
    }

    /**
     * S4: a driver confirms abnormal advice with a handwritten signature, which is sent as a sign
     * confirmation; choosing face confirmation instead only opens the face check, and nothing is
     * sent before the face is matched.
     */
    @Test
    public void driverSignsAdviceByHandFaceCheckGates() throws Exception {
        // the workbench takes the operate permission from the server
        CompletedPlanActivity host = Robolectric.buildActivity(CompletedPlanActivity.class).setup().get();
        // commitNow attaches the workbench at once, which starts its permission request.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.welrevel.znzi.business.bussafe.view.workbench.BusWorkbenchFragment.Companion.newInstance(false)).commitNow();
        // The flag is kept on the application object, which lets the details page built next see
        // it.
        waitFor(() -> com.welrevel.znzi.GlobalApp.getInstance().getIsHaveOperatePermission());

        // The advice id ab1 and the driver role select the driver's view of the advice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbnormalAdviceDetailsActivity.class)
                .putExtra("abnormalAdviceId", "ab1").putExtra("isDriverRole", true);
        Activity details = Robolectric.buildActivity(AbnormalAdviceDetailsActivity.class, intent).setup().get();
        // The confirm button becomes visible only after the advice has loaded.
        waitFor(() -> details.findViewById(R.id.btnConfirmAdvice).getVisibility() == View.VISIBLE);
        assertEquals("血压偏高，今日暂停出车", ((TextView) details.findViewById(R.id.tvAdviceDesc)).getText().toString());

        // Confirming opens the signing page, which offers the face check or a handwritten
        // signature.
        details.findViewById(R.id.btnConfirmAdvice).performClick();
        Intent signIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(DriverSignActivity.class.getName(), signIntent.getComponent().getClassName());

        // face confirmation: the face check opens, nothing is confirmed yet
        Activity faceChoice = Robolectric.buildActivity(DriverSignActivity.class, signIntent).setup().get();
        // Choosing face confirmation only launches the face page; that page is never built, so no
        // face comparison can run.
        faceChoice.findViewById(R.id.llJumpFaceIdentify).performClick();
        Intent face = shadowOf(faceChoice).getNextStartedActivity();
        assertEquals(DriverFaceIdentifyActivity.class.getName(), face.getComponent().getClassName());
        assertFalse("advice confirmed before a face match", asked("/znZIService/bus/signatureAdvice"));
        assertFalse(asked("/znZIService/baiduFace/faceCompare"));

        // handwritten signature: an empty pad is refused, a drawn one is sent as a sign confirmation
        Activity sign = Robolectric.buildActivity(DriverSignActivity.class, signIntent).setup().get();
        // A second page instance from the same intent is used for the handwritten path, so the
        // face choice leaves no state behind. Confirming with an empty pad shows the toast below.
        sign.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请签字后确认", ShadowToast.getTextOfLatestToast());
        // The stroke gives the pad ink, so the next confirm is accepted.
        drawOn(sign.findViewById(R.id.signaturePad));
        sign.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> asked("/znZIService/bus/signatureAdvice"));
        String sent = body("/znZIService/bus/signatureAdvice");
        // The body holds the signature image and can be long, so the failure message is cut to its
        // first 200 characters.
        assertTrue(sent.length() > 200 ? sent.substring(0, 200) : sent,
                sent.contains("\"abnormalId\":\"ab1\"") && sent.contains("\"type\":\"1\"")
                        && sent.contains("\"image\":\"") && !sent.contains("\"image\":\"\""));
    }

    /** S20: the workbench's alcohol-check menu item starts the alcohol-check flow with its title. */
    @Test
    public void workbenchMenuStartsAlcoholCheck() throws Exception {
        // The host only gives the workbench fragment a place in the content view.
        CompletedPlanActivity host = Robolectric.buildActivity(CompletedPlanActivity.class).setup().get();
        com.welrevel.znzi.business.bussafe.view.workbench.BusWorkbenchFragment workbench =
                com.welrevel.znzi.business.bussafe.view.workbench.BusWorkbenchFragment.Companion.newInstance(false);
        // commitNow makes requireView usable right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workbench).commitNow();
        // The workbench list is ready once its two groups are loaded.
        waitFor(() -> {
            RecyclerView groups = workbench.requireView().findViewById(R.id.rvWorkbenchList);
            return groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2;
        });
        RecyclerView groups = workbench.requireView().findViewById(R.id.rvWorkbenchList);
        // Laid out by hand so that findViewHolderForAdapterPosition finds bound rows.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1000, 3000);
        // Each group row holds its own menu list; the second group, index 1, is the one used.
        RecyclerView menu = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.busMenu);
        // That group's menu has three items.
        assertEquals(3, menu.getAdapter().getItemCount());
        // The nested list needs its own layout pass before its rows have holders.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1000, 1000);
        // The third item, index 2, starts the alcohol check.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the menu item opened nothing", next);
        assertEquals(com.welrevel.znzi.business.AlcoholTest.activity.AlcoholTestPrepatation.class.getName(), next.getComponent().getClassName());
        // The started page receives the item's title through the title extra.
        assertEquals("酒检流程", next.getStringExtra(Content.tittle));
    }

    /**
     * S18: a serious live exception offers stop-service advice; choosing it saves the advice and
     * records the manager's confirmation for the driver, then closes the page.
     */
    @Test
    public void liveExceptionStopServiceAdvice() throws Exception {
        // the page binds to the MQTT service; it is not started, so nothing is published
        com.welrevel.znzi.business.message.MQTT.MQTTService mqtt = Robolectric.buildService(com.welrevel.znzi.business.message.MQTT.MQTTService.class).get();
        // The page's bindService call is answered with this service's binder, so the binding
        // succeeds without the service being started.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.message.MQTT.MQTTService.class), mqtt.new MyBinder());
        // The driver id and the fourteen-digit record time identify the live exception.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveExceptionOperateActivity.class)
                .putExtra("driverUserId", "d2").putExtra("recordDate", "20240105083000");
        Activity activity = Robolectric.buildActivity(LiveExceptionOperateActivity.class, intent).setup().get();
        // For a serious exception the normal submit is hidden; that state appears once the advice
        // reply arrives, so it is the wait condition.
        waitFor(() -> activity.findViewById(R.id.submitNormal).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submitStop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.submitNormal).getVisibility());
        // Only the first eight digits of the recordDate extra are sent.
        assertTrue(body("/znZIService/bus/getAdvice").contains("\"recordDate\":\"20240105\""));

        // Stopping service saves the advice, then records the confirmation, and only then does the
        // page finish.
        activity.findViewById(R.id.submitStop).performClick();
        waitFor(activity::isFinishing);
        String saved = body("/znZIService/bus/managerSaveAdvice");
        // The save carries status "3", the exception id from the canned reply and the stop-service
        // text.
        assertTrue(saved, saved.contains("\"adviceStatus\":\"3\"") && saved.contains("\"abnormalId\":\"ex1\"") && saved.contains("建议停运"));
        String signed = body("/znZIService/bus/signatureAdvice");
        // The confirmation is recorded with advice type "3" and type "9", unlike the driver's own
        // sign confirmation with type "1".
        assertTrue(signed, signed.contains("\"adviceType\":\"3\"") && signed.contains("\"type\":\"9\""));
        assertTrue("the page stayed open", activity.isFinishing());
    }

    /** S14: the points page shows the balance and this month's changes. */
    @Test
    public void pointsDetailsOfTheMonth() throws Exception {
        // titled gives the page a title and level "3".
        Activity activity = Robolectric.buildActivity(BusPointsDetailsActivity.class, titled(BusPointsDetailsActivity.class)).setup().get();
        // The canned reply holds two point changes for the month.
        waitFor(() -> count(activity.getWindow().getDecorView(), R.id.rvPointsList) == 2);
        assertEquals(2, count(activity.getWindow().getDecorView(), R.id.rvPointsList));
        // The balance line is built from the current points in the reply.
        assertEquals("当前积分 88", ((TextView) activity.findViewById(R.id.tvPointsCurrentBalance)).getText().toString());
        // The points request is made for the user id put in the cache by setUp.
        assertTrue(body("/znZIService/bus/busUserPointList").contains("\"m1\""));
    }

    /** S16: a driver on leave can have the leave withdrawn after confirming. */
    @Test
    public void restSettingWithdrawsLeave() throws Exception {
        // The page lists the drivers' rest state.
        Activity activity = Robolectric.buildActivity(SetRestActivity.class, titled(SetRestActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The canned list has two drivers, the first of them on leave.
        waitFor(() -> count(root, R.id.rvDrivers) == 2);
        assertEquals(2, count(root, R.id.rvDrivers));

        // Withdrawing leave on the first row first asks for confirmation.
        row(root, R.id.rvDrivers, 0).itemView.findViewById(R.id.cancelBtnAction).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        confirm.findViewById(R.id.ok).performClick();
        // OK sends the withdrawal for that driver.
        waitFor(() -> asked("/znZIService/bus/delBusDailyExchang"));
        assertTrue(body("/znZIService/bus/delBusDailyExchang").contains("\"d2\""));
        // The row is fetched again on each poll because the list reloads after the withdrawal and
        // may rebind a different holder.
        waitFor(() -> "未休假".contentEquals(((TextView) row(root, R.id.rvDrivers, 0).itemView.findViewById(R.id.tvRestStatus)).getText()));
        assertEquals("未休假", ((TextView) row(root, R.id.rvDrivers, 0).itemView.findViewById(R.id.tvRestStatus)).getText().toString());
    }

    /** S17: the suspected-drinking drivers are listed first; the second tab asks for too little sleep. */
    @Test
    public void abnormalDriversTwoTabs() throws Exception {
        // Opens on the first tab, whose list requests type "1".
        Activity activity = Robolectric.buildActivity(DailyAbnormalDriversWrapperActivity.class, titled(DailyAbnormalDriversWrapperActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The first tab's canned list holds two drivers.
        waitFor(() -> count(root, R.id.rvBeforeWorkSignList) == 2);
        assertEquals(2, count(root, R.id.rvBeforeWorkSignList));
        // The search date is the day before today, in yyyyMMdd form.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        assertTrue(sentWith("/znZIService/busStatistics/getReportSleepAndDrinkByOfficeId", "\"type\":\"1\""));
        assertTrue(body("/znZIService/busStatistics/getReportSleepAndDrinkByOfficeId").contains("\"serchDate\":\"" + yesterday + "\""));
        // Type "0" is not requested until its tab is chosen.
        assertFalse(sentWith("/znZIService/busStatistics/getReportSleepAndDrinkByOfficeId", "\"type\":\"0\""));

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Choosing the second tab loads its list and moves the pager.
        tabs.getTabAt(1).select();
        waitFor(() -> sentWith("/znZIService/busStatistics/getReportSleepAndDrinkByOfficeId", "\"type\":\"0\""));
        // The pager follows the tab to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue("too little sleep not asked", sentWith("/znZIService/busStatistics/getReportSleepAndDrinkByOfficeId", "\"type\":\"0\""));
    }
}

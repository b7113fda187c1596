/*
 * Robolectric tests that start each screen, dialog, view or helper directly and check what it
 * shows or what requests it sends. Tests that need the network call startServer, which starts a
 * BackendStandIn over the leftover test-resource folder and the stubs data folder. They then poll
 * with waitUntil while the main looper runs, and @After stops the server again. Dialog and view
 * tests build a bare Activity to host them, and the RSA and push tests call their helpers with no
 * screen at all.
 */
package com.welrevel.znzi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.PlanActionBean;
import com.welrevel.znzi.business.Home.New.UserBaseInfoActivity;
import com.welrevel.znzi.business.Home.View.UserInfoActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.RSAUtils;
import com.welrevel.znzi.utils.push.PushHelper;
import com.welrevel.znzi.widget.calendar.selector.CalendarWeekSelectorActivity;
import com.yalantis.ucrop.UCropActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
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

/** Jobs nothing in the app reaches (W3, W10, U9, U13, Home 24/28): each driven from its entry class. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedJobsTest {

    /**
     * Stays null in tests that never call startServer, so stop has to check it.
     */
    private BackendStandIn server;

    @After
    public void stop() {
        // Stops the server after every test so that the next test can start its own.
        if (server != null) server.stop();
    }

    private void startServer() throws Exception {
        // The server is given two data roots: the test-resource folder for this class and the
        // shared stubs folder.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/leftover"), Paths.get("stubs/server/data"));
    }

    /**
     * Polls at most 200 rounds, each moving the main looper 25 ms and sleeping 25 ms of real time,
     * so it gives up after about 5 s of sleeping. It does not fail on a timeout; the caller's next
     * assertion reports it.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so a condition that already holds skips the
        // loop entirely.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            // The real sleep gives background network threads time to answer, which looper idling
            // alone cannot do.
            Thread.sleep(25);
        }
        // One last idle runs whatever the final response posted, so callers see the updated views.
        ShadowLooper.idleMainLooper();
    }

    /** W3: the week picker asks for this month's and last month's report days. */
    @Test
    public void weekPickerLoadsReportDaysOfThisAndLastMonth() throws Exception {
        startServer();
        // The assertions expect months 202401 and 202312 from year 2024, month 1, so month is read
        // as 1-based and "last month" crosses back into the previous year.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarWeekSelectorActivity.class)
                .putExtra("year", 2024).putExtra("month", 1).putExtra("day", 8)
                .putExtra("userId", "10001").putExtra("deviceId", "D1");
        CalendarWeekSelectorActivity page = Robolectric.buildActivity(CalendarWeekSelectorActivity.class, intent).setup().get();
        // Waits until at least two month requests have been recorded, one for each month.
        waitUntil(() -> server.requests("/report/getDailyReportStatusOfMonth").size() >= 2);
        HashSet<String> months = new HashSet<>();
        // Collects the month parameters into a set, so the two requests may arrive in either
        // order.
        server.requests("/report/getDailyReportStatusOfMonth").forEach(r -> months.add(r.params().get("month")));
        assertTrue(months.containsAll(Arrays.asList("202401", "202312")));
        // Only the first request's device id is checked.
        assertEquals("D1", server.requests("/report/getDailyReportStatusOfMonth").get(0).params().get(Content.deviceId));
        assertEquals("日期选择", ((TextView) page.findViewById(R.id.center_text)).getText().toString());
    }

    /**
     * Gson maps the JSON keys by field name, so the test can build beans exactly as the server
     * would send them.
     */
    private static PlanActionBean.DataBean plan(String json) {
        return new Gson().fromJson(json, PlanActionBean.DataBean.class);
    }

    /** W10: the plan dialogs show the bean's title and buttons and hand the button URL back. */
    @Test
    public void planDialogsShowTheirContentAndReportTheButtonUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One item and two buttons: the checks below expect the first item's actionSuggest in
        // tipsTv and the second button's name and URL on the ok button.
        String two = "{\"itemType\":\"0\",\"actionTitle\":\"今日计划\",\"actionTitleImg\":\"t.png\",\"closeUrl\":\"close://x\","
                + "\"item\":[{\"actionDesc\":\"多喝水\",\"actionSuggest\":\"每天八杯\"}],"
                + "\"button\":[{\"buttonName\":\"稍后\",\"buttonUrl\":\"later://x\"},{\"buttonName\":\"去完成\",\"buttonUrl\":\"go://x\"}]}";
        List<String> got = new ArrayList<>();

        PlanDialog plan = new PlanDialog(host, plan(two));
        plan.setMakeSureClickListener(new PlanDialog.MakeSureClickListener() {
            public void SureClick(String url) { got.add("sure " + url); }
            public void CancelClick(String url) { got.add("cancel " + url); }
        });
        plan.show();
        assertEquals("今日计划", ((TextView) plan.findViewById(R.id.title)).getText().toString());
        assertEquals("每天八杯", ((TextView) plan.findViewById(R.id.tipsTv)).getText().toString());
        assertEquals("去完成", ((TextView) plan.findViewById(R.id.ok)).getText().toString());
        plan.findViewById(R.id.ok).performClick();
        assertFalse(plan.isShowing());

        // Grid type "2" with a single button: the list dialog hides ok and puts that button on btn
        // instead.
        String grid = "{\"itemType\":\"2\",\"actionTitle\":\"选择行为\",\"closeUrl\":\"close://y\","
                + "\"item\":[{\"actionDesc\":\"散步\"},{\"actionDesc\":\"慢跑\"}],"
                + "\"button\":[{\"buttonName\":\"知道了\",\"buttonUrl\":\"ok://y\"}]}";
        PlanContentListDialog list = new PlanContentListDialog(host, plan(grid));
        list.setMakeSureClickListener(new PlanContentListDialog.MakeSureClickListener() {
            public void SureClick(String url) { got.add("sure " + url); }
            public void CancelClick(String url) { got.add("cancel " + url); }
        });
        list.show();
        assertEquals(View.GONE, list.findViewById(R.id.ok).getVisibility());
        assertEquals("知道了", ((TextView) list.findViewById(R.id.btn)).getText().toString());
        list.findViewById(R.id.btn).performClick();

        // Reuses the two-button bean: cancel shows the first button's name, and closeImg reports
        // the closeUrl rather than a button URL.
        ActivityDialog activity = new ActivityDialog(host, plan(two));
        activity.setMakeSureClickListener(new ActivityDialog.MakeSureClickListener() {
            public void SureClick(String url) { got.add("sure " + url); }
            public void CancelClick(String url) { got.add("cancel " + url); }
        });
        activity.show();
        assertEquals("稍后", ((TextView) activity.findViewById(R.id.cancel)).getText().toString());
        activity.findViewById(R.id.closeImg).performClick();
        assertFalse(activity.isShowing());

        // Exactly three entries, so a dismiss alone must not fire an extra callback.
        assertEquals(Arrays.asList("sure go://x", "sure ok://y", "cancel close://x"), got);
    }

    /** W10: a stacked plan (item type 0) shows every later step in its own block. */
    @Test
    public void stackedPlanFillsEachAppendedStep() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Three items, but the checks expect two blocks, "散步" then "早睡". The first item therefore
        // stays out of content_layout, and each later item gets its own block in order.
        String three = "{\"itemType\":\"0\",\"actionTitle\":\"今日计划\",\"item\":[{\"actionDesc\":\"多喝水\"},"
                + "{\"actionDesc\":\"散步\"},{\"actionDesc\":\"早睡\"}],\"button\":[{\"buttonName\":\"知道了\",\"buttonUrl\":\"ok://z\"}]}";
        PlanDialog plan = new PlanDialog(host, plan(three));
        ActivityDialog activity = new ActivityDialog(host, plan(three));
        // Neither dialog is shown, so the blocks must already exist once the constructor has run.
        for (android.app.Dialog dialog : Arrays.asList(plan, activity)) {
            android.view.ViewGroup blocks = dialog.findViewById(R.id.content_layout);
            assertEquals(2, blocks.getChildCount());
            assertEquals("散步", ((TextView) blocks.getChildAt(0).findViewById(R.id.msgtv)).getText().toString());
            assertEquals("早睡", ((TextView) blocks.getChildAt(1).findViewById(R.id.msgtv)).getText().toString());
        }
    }

    /** The count-down view started again while it runs (as on a resume) still counts down once per second to 0. */
    @Test
    public void countDownStartedTwiceCountsOnceToZero() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Added as the host's content so the view is attached before it starts counting.
        fy.library.views.timerView.SecondRecfTimerView timer = new fy.library.views.timerView.SecondRecfTimerView(host);
        host.setContentView(timer);
        timer.setNumber(3);
        List<Integer> seen = new ArrayList<>();
        timer.setOnNumberChangeListener(new fy.library.views.timerView.TimerView.OnNumberChangeListener() {
            public void onValueChange(int value) { seen.add(value); }
            public void onValueToZero() { seen.add(-100); }
        });
        // The first start reports 3, and idling runs that first callback.
        timer.start();
        ShadowLooper.idleMainLooper();
        // A second start while the count is running reports 3 again, but it must not add a second
        // chain of ticks.
        timer.start();
        // Five seconds of looper time cover the three one-second ticks down to 0. The -100 in the
        // expected list marks onValueToZero, since counted values never go below 0.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(3, 3, 2, 1, 0, -100), seen);
    }

    /** U13: the key is a placeholder, so encryption fails and the code hands back "". */
    @Test
    public void rsaWithThePlaceholderKeyGivesAnEmptyString() {
        assertEquals("", RSAUtils.customAmountEncryption("100"));
    }

    /** U9: push registration runs with the Umeng SDK and leaves the callback the helper set. */
    @Test
    public void pushInitRegistersItsCallback() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialises push on the test Application, and the check below only needs a register
        // callback to be set afterwards.
        PushHelper.init(app);
        assertNotNull(com.umeng.message.PushAgent.getInstance(app).getRegisterCallback());
    }

    /** Home job 24: the old base-info page loads the user's record and shows it. */
    @Test
    public void userBaseInfoLoadsTheRecord() throws Exception {
        startServer();
        // The user id is cached before the activity is built, so the info request carries 10001.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        UserBaseInfoActivity page = Robolectric.buildActivity(UserBaseInfoActivity.class).setup().get();
        waitUntil(() -> !server.requests("/healthRecord/getUserInfo").isEmpty());
        assertEquals("10001", server.requests("/healthRecord/getUserInfo").get(0).params().get(Content.userId));
        // The name shows only after the response is handled, so the test waits a second time for
        // the view itself.
        waitUntil(() -> "张三".equals(((TextView) page.findViewById(R.id.tvName)).getText().toString()));
        assertEquals("张三", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
    }

    /** Home job 28: tapping the avatar (permissions granted) opens the image picker whose result feeds the crop. */
    @Test
    public void avatarTapOpensTheImagePickerForTheCrop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACache.get(app).put(Content.userId, "10001");
        // Granting these permissions lets the tap go straight to the picker with no permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // birthDay is given as a millisecond count in a string, which is how the bean is filled
        // from JSON here.
        PersonInfoBean.DataBean info = new Gson().fromJson(
                "{\"userName\":\"张三\",\"sex\":\"1\",\"birthDay\":\"946684800000\"}", PersonInfoBean.DataBean.class);
        Intent intent = new Intent(app, UserInfoActivity.class).putExtra("info", info);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        page.findViewById(R.id.rlTouXiang).performClick();
        // Runs work the click posted, which is where the picker is started.
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picker must be started with request code 0x111, the code under which its result is
        // handled.
        assertEquals(0x111, picker.requestCode);
        // Joins the MIME-type extra into a string, so any entry beginning with "image/" passes.
        assertTrue(Arrays.toString(picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("image/"));
        // The picked picture would go to UCrop.of(...).start(this) next; the served uCrop 2.2.0 needs
        // android.support.v7 classes the AndroidX classpath lacks, so the test stops at the pick.
    }
}

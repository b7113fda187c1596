/*
 * Drives the know tab inside HomeActivity, and several report pages reached from it, against a
 * local BackendStandIn server started on the know, tabs, home and stub directories. Tests that
 * need a bound monitor or sharing restart the server with a further directory listed first. It
 * reuses the helpers of HomeShellJobsTest: openHome and closeHomes manage each home's lifecycle,
 * waitFor polls the main looper, and started and startedOf drain and search launched intents.
 * knowTab, cardPage and sleepPage each wait for their content to load before a test clicks
 * anything, because the tab fills in from server replies. Request checks read back what the server
 * recorded through requests(path) and compare the parameters that were sent.
 */
package com.welrevel.znzi.business.Home;

import static com.welrevel.znzi.business.Home.HomeShellJobsTest.click;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.started;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.startedOf;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Follow.New.View.MyFollowActivity;
import com.welrevel.znzi.business.Follow.New.View.FollowHomeDetailsActivity;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.New.NewHomeLivePartDiscreteFragment;
import com.welrevel.znzi.business.HealthData.view.DetailBreathPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartSDActivity;
import com.welrevel.znzi.business.Home.New.NewAbnormalBreathListActivity;
import com.welrevel.znzi.business.Home.New.NewAbnormalFiveMinuteListActivity;
import com.welrevel.znzi.business.Home.New.NewAbnormalHeartListActivity;
import com.welrevel.znzi.business.Home.New.NewDayReportIntroduceActivity;
import com.welrevel.znzi.business.Home.New.NewHomeLiveFragment;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.Home.View.HintsActivity;
import com.welrevel.znzi.business.message.view.DayReportSingleActivity;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;
import com.welrevel.znzi.business.remark.view.LivingNoteActivity;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsBodyDetailsActivity;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsBreathDetailsActivity;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsHeartDetailsActivity;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsPressureDetailsActivity;
import com.welrevel.znzi.business.Home.New.NewHomeMainFragment;
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Home.RunningMan.RunningManHomeActivity;
import com.welrevel.znzi.business.phy.view.PhyStepDetailsActivity;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.sport.SportInputActivity;
import com.welrevel.znzi.business.message.New.view.NewMessageBoxActivity;

import java.nio.file.Paths;
import java.util.List;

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

/** The "know" tab (了解自己): person switcher, header menus, weather, and its three pages. */
@RunWith(RobolectricTestRunner.class)
public class KnowTabJobsTest {

    /**
     * liveSleepPage and todaysStepsAreSharedToTheHealthCircle replace this field, so tearDown
     * stops whichever server is current.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // Four directories are given, the most specific one first.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/home/know"),
                Paths.get("src/test/resources/server/home/tabs"), Paths.get("src/test/resources/server/home"),
                Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // Homes opened here are recorded in the static list of HomeShellJobsTest, so its
        // closeHomes destroys them before the server stops.
        HomeShellJobsTest.closeHomes();
        server.stop();
    }

    /** The home screen with the know tab open and its person list loaded. */
    private HomeActivity knowTab() throws InterruptedException {
        // Ready once header_name shows the expected user name, which only appears after the person
        // list has loaded.
        HomeActivity home = HomeShellJobsTest.openHome(null);
        assertTrue("know tab not loaded", waitFor(() -> {
            TextView name = home.findViewById(R.id.header_name);
            return name != null && "演示用户".equals(name.getText().toString());
        }));
        started(home); // drop what opened on the way (daily note ...)
        return home;
    }

    @Test
    public void switchToAFollowedPersonOpensTheirHealthHome() throws Exception {
        HomeActivity home = knowTab();
        // Clicking person_llay shows the switcher as a PopupWindow, which the application shadow
        // returns as the latest popup shown.
        click(home.findViewById(R.id.person_llay));
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no person switcher", popup);
        RecyclerView list = popup.getContentView().findViewById(R.id.follow_list);
        // The popup's list is measured and laid out by hand: 600 px wide, with an unspecified
        // height (spec 0), placed in a 2000 px box. This creates view holders, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 600, 2000);
        // There are two rows; the test taps the one at position 1 and expects person 20002 with
        // its remark.
        assertEquals(2, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent follow = startedOf(started(home), FollowHomeDetailsActivity.class);
        assertNotNull(follow);
        assertEquals("20002", follow.getStringExtra(Content.userId));
        assertEquals("妈妈", follow.getStringExtra("remark"));
    }

    @Test
    public void headerIconsOpenFollowsAndMessages() throws Exception {
        HomeActivity home = knowTab();
        // Both icons are clicked before one drain, so a single call to started collects both
        // launches.
        click(home.findViewById(R.id.attentionImg));
        click(home.findViewById(R.id.rightImg));
        List<Intent> opened = started(home);
        assertNotNull(startedOf(opened, MyFollowActivity.class));
        assertNotNull(startedOf(opened, NewMessageBoxActivity.class));
    }

    @Test
    public void weatherChipShowsTemperatureAndOpensForecast() throws Exception {
        HomeActivity home = knowTab();
        TextView temp = home.findViewById(R.id.tvTem);
        // The temperature is polled because it is only set once the weather reply has been
        // handled.
        assertTrue("no weather", waitFor(() -> "23℃".equals(temp.getText().toString())));
        assertFalse(server.requests("/v7/weather/now").isEmpty());
        click(home.findViewById(R.id.llWeatherRely));
        Intent web = startedOf(started(home), WebViewActivity.class);
        assertNotNull(web);
        assertEquals("http://health.example:18778/weather/101010100.html", web.getStringExtra("url"));
    }

    /** One of the know tab's card pages ("day" = 体征测量, "lifestyle" = 生活方式), once its cards loaded. */
    private static Fragment cardPage(HomeActivity home, String type) throws InterruptedException {
        // A one-element array lets the lambda hand back its result, since a captured local must be
        // effectively final.
        Fragment[] found = new Fragment[1];
        assertTrue("no " + type + " cards", waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only attached NewHomeMainFragment instances are searched, because the card pages
                // live in their child fragment managers.
                if (!(f instanceof NewHomeMainFragment) || !f.isAdded()) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    // A page counts only when its view exists, its livePartType argument equals
                    // type, and its recyclerView has at least one item; if several match, the last
                    // one wins.
                    if (c instanceof NewHomeLivePartDiscreteFragment && c.getView() != null
                            && type.equals(c.getArguments().getString("livePartType"))) {
                        RecyclerView cards = c.getView().findViewById(R.id.recyclerView);
                        if (cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0) found[0] = c;
                    }
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Measures the list 1080 px wide and at most 4000 px tall, then lays it out at least 2000
        // px tall, so holders are bound for the rows. For example, a list that measures 600 px
        // tall still gets a 2000 px box.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 2000));
        return list;
    }

    @Test
    public void vitalSignCardOpensItsRecords() throws Exception {
        HomeActivity home = knowTab();
        Fragment day = cardPage(home, "day");
        RecyclerView cards = laidOut(day.getView().findViewById(R.id.recyclerView));
        assertEquals(2, cards.getAdapter().getItemCount()); // the step item is no card
        click(cards.findViewHolderForAdapterPosition(0).itemView);
        Intent bp = startedOf(started(home), SetBloodPressureActivity.class);
        assertNotNull("blood pressure records not opened", bp);
        boolean sentDay = false;
        // Passes if any recorded card request has type day and version 5; requests with other
        // types are ignored.
        for (BackendStandIn.Recorded r : server.requests("/znZIService/user/getNewRecordByUserId")) {
            sentDay |= "day".equals(r.params().get("type")) && "5".equals(r.params().get("version"));
        }
        assertTrue(sentDay);
    }

    @Test
    public void lifestyleShowsStepsAndOpensStepsRunAndSportInput() throws Exception {
        HomeActivity home = knowTab();
        View page = cardPage(home, "lifestyle").getView();
        // The step-and-report card must be visible, and its step text must contain 6000, with room
        // for units or formatting around it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.cvStepAndReport).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.tvTodayStepValue1)).getText().toString().contains("6000"));
        click(page.findViewById(R.id.rlTodayStep));
        click(page.findViewById(R.id.tvSportRun));
        // Three clicks are followed by one drain, which must hold all three launches.
        click(page.findViewById(R.id.tvAddSport1));
        List<Intent> opened = started(home);
        assertNotNull(startedOf(opened, PhyStepDetailsActivity.class));
        assertNotNull(startedOf(opened, RunningManHomeActivity.class));
        assertNotNull(startedOf(opened, SportInputActivity.class));
    }

    @Test
    public void chosenCardsAreSavedAndReloaded() throws Exception {
        HomeActivity home = knowTab();
        Fragment day = cardPage(home, "day");
        click(day.getView().findViewById(R.id.tvEditOptions));
        ShadowLooper.idleMainLooper();
        // The chooser is looked up in the day page's parent manager, under the simple name of
        // NewHomeLivePartDiscreteFragment as its tag.
        DialogFragment edit = (DialogFragment) day.getParentFragmentManager()
                .findFragmentByTag(NewHomeLivePartDiscreteFragment.class.getSimpleName());
        assertNotNull("no card chooser", edit);
        // Card loads are counted before saving, so the wait below sees only a reload that comes
        // after the save.
        int loads = server.requests("/znZIService/user/getNewRecordByUserId").size();
        click(edit.getView().findViewById(R.id.btn_ok));
        assertTrue(waitFor(() -> !server.requests("/znZIService/user/updateUserInfoTally").isEmpty()));
        // OK is pressed without any change, so the dayTally sent is the selection the chooser
        // opened with, here 2,4.
        assertEquals("2,4", server.requests("/znZIService/user/updateUserInfoTally").get(0).params().get("dayTally"));
        assertTrue("cards not reloaded", waitFor(() ->
                server.requests("/znZIService/user/getNewRecordByUserId").size() > loads));
    }

    /** The know tab's sleep page (睡眠监测); this user has no monitor bound. */
    private static View sleepPage(HomeActivity home) throws InterruptedException {
        // Returns the view of the attached NewHomeLiveFragment found under any
        // NewHomeMainFragment, once that view exists.
        View[] found = new View[1];
        assertTrue("no sleep page", waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof NewHomeMainFragment) || !f.isAdded()) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof NewHomeLiveFragment && c.getView() != null) found[0] = c.getView();
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    @Test
    public void noMonitorOffersBindBuyAndBuyForAFriend() throws Exception {
        HomeActivity home = knowTab();
        View sleep = sleepPage(home);
        // A visible noDeviceImg confirms the page is showing its no-monitor state before its
        // buttons are clicked.
        assertEquals(View.VISIBLE, sleep.findViewById(R.id.noDeviceImg).getVisibility());
        click(sleep.findViewById(R.id.tv_bind_dev));
        click(sleep.findViewById(R.id.btnBuyDevice));
        click(sleep.findViewById(R.id.iv_buy_device_to_friend));
        List<Intent> opened = started(home);
        assertNotNull(startedOf(opened, NewDeviceSettingActivity.class));
        Intent buy = startedOf(opened, ProductDetailsActivity.class);
        // The product page intent must contain this exact string in its URI form.
        assertTrue(buy.toUri(0).contains("203f78d7ff09468781903c2cb8f83c84"));
        boolean browser = false;
        // Buying for a friend opens an ACTION_VIEW intent on BaseUrl.youzanUrl. startedOf cannot
        // find it because it has no component, so the list is scanned directly.
        for (Intent i : opened) browser |= Intent.ACTION_VIEW.equals(i.getAction()) && BaseUrl.youzanUrl.equals(i.getDataString());
        assertTrue("no shop page for a friend: " + opened, browser);
    }

    @Test
    public void bedtimeRecordedByHandIsSent() throws Exception {
        HomeActivity home = knowTab();
        View sleep = sleepPage(home);
        // Both conditions must hold: the manual records request was recorded, and btnMRStartSleep
        // became visible.
        assertTrue("manual records not loaded", waitFor(() ->
                !server.requests("/znZIService/report/getDailyReportByUserRecord").isEmpty()
                        && sleep.findViewById(R.id.btnMRStartSleep).getVisibility() == View.VISIBLE));
        click(sleep.findViewById(R.id.btnMRStartSleep));
        ShadowLooper.idleMainLooper();
        // The confirm button is taken from the most recent dialog, which is the one the
        // start-sleep click showed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertTrue(waitFor(() -> !server.requests("/znZIService/report/saveDailyReportByUser").isEmpty()));
        java.util.Map<String, String> sent = server.requests("/znZIService/report/saveDailyReportByUser").get(0).params();
        assertEquals("10001", sent.get(Content.userId));
        // Only the presence of onBedTime is checked; its value is not pinned down.
        assertNotNull(sent.get("onBedTime"));
    }

    // ---- report helpers kept in Home, opened from the day-report pages

    /** The five-minute abnormal segments of one night. */
    private static NewAbnormalFiveMinuteListActivity fiveMinuteList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAbnormalFiveMinuteListActivity.class)
                .putExtra(Content.userId, "10001").putExtra(Content.deviceId, "znZI-1").putExtra("date", "20250301");
        return Robolectric.buildActivity(NewAbnormalFiveMinuteListActivity.class, intent).setup().get();
    }

    @Test
    public void fiveMinuteSegmentsShowCountsAndExpandIntoCharts() throws Exception {
        NewAbnormalFiveMinuteListActivity list = fiveMinuteList();
        TextView heart = list.findViewById(R.id.tvHeart01);
        assertTrue(waitFor(() -> "心跳节律失常 15分钟".equals(heart.getText().toString())));
        // Clicking relayHeart expands the heart section, and its rows load afterwards, hence the
        // wait below.
        click(list.findViewById(R.id.relayHeart));
        RecyclerView rows = list.findViewById(R.id.recyclerViewHeart01);
        assertTrue("segments not loaded", waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        // The first segment request must carry type 2 for this heart list.
        assertEquals("2", server.requests("/znZIService/report/getSolr5MinutesAllNewList").get(0).params().get(Content.type));
        // The list is laid out by hand so that position 0 has a holder. Clicking its item_relay
        // must then show that row's llWebView charts.
        View row = laidOut(rows).findViewHolderForAdapterPosition(0).itemView;
        click(row.findViewById(R.id.item_relay));
        assertEquals(View.VISIBLE, row.findViewById(R.id.llWebView).getVisibility());
    }

    @Test
    public void fiveMinuteTitleBarIconExplainsTheSegments() {
        NewAbnormalFiveMinuteListActivity list = fiveMinuteList();
        // right_img is the title bar icon, and its dialog text must equal the app's
        // abnormal_dialog_hint_content string.
        click(list.findViewById(R.id.right_img));
        android.app.Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue("no explanation shown", hint != null && hint.isShowing());
        assertEquals(list.getString(R.string.abnormal_dialog_hint_content),
                ((TextView) hint.findViewById(R.id.txv_content)).getText().toString());
    }

    @Test
    public void glossaryAndDayReportIntroductionShowTheirPages() {
        // The type extra 1 is expected to give the title checked below and a glossary of eight
        // rows.
        HintsActivity hints = Robolectric.buildActivity(HintsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HintsActivity.class).putExtra("type", "1")).setup().get();
        assertEquals("呼吸指标说明", ((TextView) hints.findViewById(R.id.tv_center_text)).getText().toString());
        assertEquals(8, ((RecyclerView) hints.findViewById(R.id.recyclerView_hint)).getAdapter().getItemCount());

        // The introduction opens with no extras, and its banner must report four real pages.
        NewDayReportIntroduceActivity intro = Robolectric.buildActivity(NewDayReportIntroduceActivity.class).setup().get();
        com.youth.banner.Banner<?, ?> banner = intro.findViewById(R.id.banner);
        assertEquals(4, banner.getRealCount());
    }

    /** The older abnormal breath and heart lists (nothing in the tree opens them; tested from their entry). */
    @Test
    public void abnormalListsOpenTheirPptPsdAndSdCharts() throws Exception {
        // Each row holds a list page first, then the PPT, PSD and SD chart pages that its three
        // rows open, in click order.
        Class<?>[][] pages = {
                {NewAbnormalBreathListActivity.class, DetailBreathPPTActivity.class, DetailBreathPSDActivity.class, DetailBreathSDActivity.class},
                {NewAbnormalHeartListActivity.class, DetailHeartPPTActivity.class, DetailHeartPSDActivity.class, DetailHeartSDActivity.class},
        };
        for (Class<?>[] p : pages) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> cls = (Class<? extends android.app.Activity>) p[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                    .putExtra("userId", "10001").putExtra("deviceId", "znZI-1").putExtra("date", "20250301");
            android.app.Activity list = Robolectric.buildActivity(cls, intent).setup().get();
            // The same three row ids are clicked on both list pages.
            click(list.findViewById(R.id.rl_heart_rate_ppt));
            click(list.findViewById(R.id.rl_heart_rate_psd));
            click(list.findViewById(R.id.rl_heart_rate_sda));
            List<Intent> opened = started(list);
            // Indexes 1 to 3 are the chart classes. Each must have been launched with the date
            // that was given to the list.
            for (int i = 1; i < 4; i++) {
                Intent chart = startedOf(opened, p[i]);
                assertNotNull(p[i].getSimpleName() + " not opened from " + cls.getSimpleName(), chart);
                assertEquals("20250301", chart.getStringExtra("date"));
            }
        }
        // Both list pages must have asked for their data, so at least two requests in total.
        assertTrue(waitFor(() -> server.requests("/znZIService/report/getSolr5MinutesAllList").size() >= 2));
    }

    /** The sleep page of a user whose monitor is bound and who is in bed now. */
    private View liveSleepPage() throws Exception {
        // The server is restarted with knowDevice listed first, giving a user with a bound monitor
        // who is in bed.
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/home/knowDevice"),
                Paths.get("src/test/resources/server/home/know"), Paths.get("src/test/resources/server/home/tabs"),
                Paths.get("src/test/resources/server/home"), Paths.get("stubs/server/data"));
        HomeActivity home = knowTab();
        View sleep = sleepPage(home);
        TextView heart = sleep.findViewById(R.id.heart_num_statue_tv);
        TextView score = sleep.findViewById(R.id.tvTotalFraction);
        // the live summary and last night's report (the night row needs its date) are separate replies: wait for both
        assertTrue("no live data", waitFor(() -> heart.getText().toString().contains("62次/分")
                && score.getText().toString().startsWith("86")));
        // Launches made while the page loaded are drained, so the caller sees only its own.
        started(home);
        return sleep;
    }

    @Test
    public void liveSleepMonitoringShowsHeartBreathAndLastNight() throws Exception {
        View sleep = liveSleepPage();
        assertEquals(View.VISIBLE, sleep.findViewById(R.id.liveDataLay).getVisibility());
        assertEquals(View.GONE, sleep.findViewById(R.id.noDeviceImg).getVisibility());
        // The first summary request must carry the bound monitor's device id.
        BackendStandIn.Recorded summary = server.requests("/summary/getSummaryIndex").get(0);
        assertEquals("znZI-A0000001", summary.params().get(Content.deviceId));
        assertFalse(server.requests("/znZIService/user/getLastNightDayReportByUserId").isEmpty());
    }

    /** The sleep page switched to another person (as after an account change) loads that person's summary. */
    @Test
    public void sleepPageSwitchedToAnotherPersonLoadsTheirSummary() throws Exception {
        // FragmentManager.findFragment walks up from the view to the fragment that owns it.
        NewHomeLiveFragment live = FragmentManager.findFragment(liveSleepPage());
        // changeuserUpdate receives a PersonInfoBean parsed by Gson, with only userId and deviceId
        // set inside data.
        live.changeuserUpdate(new Gson().fromJson("{\"data\":{\"userId\":\"20002\",\"deviceId\":\"znZI-2\"}}", PersonInfoBean.class));
        // Passes once any summary request carries user 20002; the earlier requests for 10001 do
        // not count.
        assertTrue(waitFor(() -> server.requests("/summary/getSummaryIndex").stream()
                .anyMatch(r -> "20002".equals(r.params().get(Content.userId)))));
    }

    /** Last night's report coming back after the home screen was closed is dropped, not a crash. */
    @Test
    public void lastNightReportAfterTheHomeClosedIsDropped() throws Exception {
        NewHomeLiveFragment live = FragmentManager.findFragment(liveSleepPage());
        // Requests made so far are counted, so the wait below needs a new one triggered by
        // onResume.
        int asked = server.requests("/znZIService/user/getLastNightDayReportByUserId").size();
        live.onResume(); // reloads, as on coming back to the page
        // The home and its fragment are destroyed while the new request may still be in flight.
        HomeShellJobsTest.closeHomes();
        runRepliesAfter("/znZIService/user/getLastNightDayReportByUserId", asked);
    }

    /** Manual records coming back after the home screen was closed are dropped, not a crash. */
    @Test
    public void manualRecordsAfterTheHomeClosedAreDropped() throws Exception {
        NewHomeLiveFragment live = FragmentManager.findFragment(sleepPage(knowTab()));
        int asked = server.requests("/znZIService/report/getDailyReportByUserRecord").size();
        live.showNoDevice(); // asks for them again, as after a summary without a monitor
        HomeShellJobsTest.closeHomes();
        runRepliesAfter("/znZIService/report/getDailyReportByUserRecord", asked);
    }

    /** Waits until path was asked more than asked times and no request is on the wire, then runs the replies. */
    private void runRepliesAfter(String path, int asked) throws Exception {
        // Reaches the OkHttp client inside MyOkHttp through its private mClient field, so the test
        // can watch the dispatcher's counts.
        java.lang.reflect.Field client = com.tsy.sdk.myokhttp.MyOkHttp.class.getDeclaredField("mClient");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(com.tsy.sdk.myokhttp.MyOkHttp.get())).dispatcher();
        // Ready once path has more than asked recorded requests and the dispatcher has no running
        // or queued calls, so no reply is still arriving.
        assertTrue(waitFor(() -> server.requests(path).size() > asked
                && calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0));
        // Running the main looper then handles those replies for the closed page; the test passes
        // as long as nothing throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void liveRowsOpenTheirDetailPagesNoteAndNightReport() throws Exception {
        View sleep = liveSleepPage();
        // The page's context is the hosting HomeActivity, whose shadow records the launches.
        HomeActivity home = (HomeActivity) sleep.getContext();
        // The row ids and the pages array below pair up by index. All six rows are clicked before
        // one drain.
        int[] rows = {R.id.heartLlay02, R.id.breathLlay02, R.id.bodyLlay02, R.id.pressureLlay02, R.id.note_icon, R.id.nightMoniterLay};
        for (int row : rows) click(sleep.findViewById(row));
        List<Intent> opened = started(home);
        Class<?>[] pages = {NewLiveReportsHeartDetailsActivity.class, NewLiveReportsBreathDetailsActivity.class,
                NewLiveReportsBodyDetailsActivity.class, NewLiveReportsPressureDetailsActivity.class,
                LivingNoteActivity.class, DayReportSingleActivity.class};
        for (Class<?> page : pages) assertNotNull(page.getSimpleName() + " not opened", startedOf(opened, page));
        // The night report gets its date inside the bundle extra under Content.date.
        assertEquals("20250301", startedOf(opened, DayReportSingleActivity.class).getBundleExtra(Content.bundle).getString(Content.date));
    }

    /** On a phone with a step counter, and with sharing allowed by the menu reply, today's steps go to the health circle. */
    @Test
    public void todaysStepsAreSharedToTheHealthCircle() throws Exception {
        // knowShare is listed first, supplying the menu reply that allows sharing.
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/home/knowShare"),
                Paths.get("src/test/resources/server/home/know"), Paths.get("src/test/resources/server/home/tabs"),
                Paths.get("src/test/resources/server/home"), Paths.get("stubs/server/data"));
        // Registers a step counter sensor with the shadow SensorManager, giving the phone the step
        // counter this test needs.
        android.hardware.SensorManager sensors = (android.hardware.SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        org.robolectric.Shadows.shadowOf(sensors).addSensor(
                org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_STEP_COUNTER));
        // MomentsAuthorityHelper reads the app context GlobalApp keeps, which under Robolectric may be an
        // earlier test's application: the menu reply's value is written there too
        ACache.get(com.welrevel.znzi.GlobalApp.getContext()).put("isAllowShareHealthMoments", "1");
        HomeActivity home = knowTab();
        assertEquals("1", ACache.get(home).getAsString("isAllowShareHealthMoments")); // stored from the menu reply
        View page = cardPage(home, "lifestyle").getView();
        View share = page.findViewById(R.id.btnShare);
        // The share button only appears after the page has loaded, so its visibility is polled.
        assertTrue("no share button", waitFor(() -> share.getVisibility() == View.VISIBLE));
        click(share);
        assertNotNull("health circle not opened", startedOf(started(home), HealthMomentsShareActivity.class));
    }
}

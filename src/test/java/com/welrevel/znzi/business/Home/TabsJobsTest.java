/*
 * Robolectric tests for the home shell's "mine" and "action" tabs and for the pages reached from
 * the action tab. Most tests call openTab, which starts a BackendStandIn with the folders the test
 * lists and opens HomeActivity through HomeShellJobsTest. It then waits for the tab bar and the AI
 * base URL and taps the tab whose tag matches; page() then finds the fragments to inspect.
 * Assertions read started intents through started and startedOf, and requests the server recorded.
 * The custom bubble tests start no server and check SharedPreferences instead. logIn caches user
 * 10001 before each test.
 */
package com.welrevel.znzi.business.Home;

import static com.welrevel.znzi.business.Home.HomeShellJobsTest.click;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.started;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.startedOf;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.utils.SharedPreferencesUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.view.AllPlanActivity;
import com.welrevel.znzi.business.Behavior.view.CompletedPlanActivity;
import com.welrevel.znzi.business.Behavior.view.HealthManagerActivity;
import com.welrevel.znzi.business.Behavior.view.MyBehaviorMsgActivity;
import com.welrevel.znzi.business.Behavior.view.PlanSearchActivity;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Follow.New.View.MyFollowActivity;
import com.welrevel.znzi.business.Home.New.AiReportAndPlanActivity;
import com.welrevel.znzi.business.Home.New.AudioPlayActivity;
import com.welrevel.znzi.business.Home.New.AudioPlayNewFragment;
import com.welrevel.znzi.business.Home.New.CustomBubblesActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.widget.webview.MyWebView;
import com.welrevel.znzi.business.Home.New.CustomEditBubblesActivity;
import com.welrevel.znzi.business.Home.New.HomeAIInterventionActivity;
import com.welrevel.znzi.business.Home.New.HomeAIInterventionFragment;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.New.HomeBehaviorFragment;
import com.welrevel.znzi.business.Home.New.HomeHealthBehaviorFragment;
import com.welrevel.znzi.business.Home.New.UserBaseInfoActivity2;
import com.welrevel.znzi.business.Home.New.UserHealthRecordActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDailyOrdersActivity;
import com.welrevel.znzi.business.Mine.New.AILabActivity;
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity;
import com.welrevel.znzi.business.Mine.New.SystemSettingActivity;
import com.welrevel.znzi.business.Mine.view.AboutActivity;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivityForAI;
import com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** The "mine" tab's rows and the "action" tab: AI coach gate, sample report, health plans. */
@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {

    /**
     * Tests list sub-folders such as tabs, action, aiExpired and aiActive ahead of HOME itself and
     * the shared stub data.
     */
    private static final Path HOME = Paths.get("src/test/resources/server/home");
    /**
     * Stays null in tests that start no server, such as the bubble tests, hence the null check in
     * tearDown.
     */
    private BackendStandIn server;

    @Before
    public void logIn() {
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // Homes opened through HomeShellJobsTest are closed before the server stops.
        HomeShellJobsTest.closeHomes();
        if (server != null) server.stop();
    }

    private HomeActivity openTab(String code, Path... data) throws Exception {
        // The folders are handed to start in the order the test lists them.
        server = BackendStandIn.start(data);
        HomeActivity home = HomeShellJobsTest.openHome(null);
        RadioGroup radio = home.findViewById(R.id.radio);
        // the tab is tapped once the bar is built and the AI host (getDictList sys_ai) is known
        assertTrue(waitFor(() -> radio.getChildCount() > 0
                && !android.text.TextUtils.isEmpty(com.welrevel.znzi.GlobalApp.getInstance().getAiBaseUrl())));
        // Waits until the home has at least one fragment; unlike the wait above, its result is not
        // asserted.
        waitFor(() -> false == home.getSupportFragmentManager().getFragments().isEmpty());
        // Tabs are matched by view tag, not by position, and every child with that tag is clicked.
        // If none matches, nothing is clicked and the later page() lookup fails.
        for (int i = 0; i < radio.getChildCount(); i++) {
            if (code.equals(radio.getChildAt(i).getTag())) click(radio.getChildAt(i));
        }
        started(home);
        return home;
    }

    /**
     * Waits for a fragment of the class whose view exists and fails with "no" plus the class name
     * otherwise. The one-element array lets the lambda hand the fragment out, since a lambda
     * cannot assign a local variable.
     */
    private static <T extends Fragment> T page(HomeActivity home, Class<T> cls) throws InterruptedException {
        Object[] found = new Object[1];
        assertTrue("no " + cls.getSimpleName(), waitFor(() -> {
            found[0] = find(home.getSupportFragmentManager().getFragments(), cls);
            return found[0] != null;
        }));
        return cls.cast(found[0]);
    }

    /**
     * Searches depth first through nested child fragment managers. A fragment matches only once
     * its view exists. Children are read only from added fragments, because
     * getChildFragmentManager throws for a fragment that is not attached.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.getView() != null) return f;
            if (f.isAdded()) {
                Fragment c = find(f.getChildFragmentManager().getFragments(), cls);
                if (c != null) return c;
            }
        }
        return null;
    }

    @Test
    public void mineRowsOpenTheirPages() throws Exception {
        HomeActivity home = openTab("mine", HOME.resolve("tabs"), HOME, Paths.get("stubs/server/data"));
        TextView device = home.findViewById(R.id.tvDeviceName);
        // The device row showing the add-devices title is taken as the sign that the user data has
        // loaded.
        assertTrue("user not loaded", waitFor(() -> home.getString(R.string.add_devices_title).equals(device.getText().toString())));
        // Each entry pairs a row id with the activity it must start; the rows are clicked in this
        // order.
        Object[][] rows = {
                {R.id.rlBaseInfo, UserBaseInfoActivity2.class},
                {R.id.rl_my_doctor_rely, ChatWithAssistantActivity.class},
                {R.id.rl_my_follow_rely, MyFollowActivity.class},
                {R.id.rl_my_health_records_rely, UserHealthRecordActivity.class},
                {R.id.rl_about_app_rely, AboutActivity.class},
                {R.id.rl_health_plan_rely, HealthManagerActivity.class},
                {R.id.rl_device_rely, NewDeviceSettingActivity.class},
                {R.id.rl_ai_rely, AILabActivity.class},
                {R.id.rl_my_report_rely, InterpretDailyOrdersActivity.class},
                {R.id.rl_service_validity_period, ServicePurchaseActivityForAI.class},
                {R.id.rl_help_rely, WebViewActivity.class},
                {R.id.ivSetting, SystemSettingActivity.class},
        };
        // Misses are collected rather than failing at the first one, so a single run names every
        // row that opened nothing.
        StringBuilder missing = new StringBuilder();
        for (Object[] row : rows) {
            click(home.findViewById((Integer) row[0]));
            Intent opened = startedOf(started(home), (Class<?>) row[1]);
            if (opened == null) missing.append(((Class<?>) row[1]).getSimpleName()).append(' ');
            else if (row[1] == WebViewActivity.class) {
                // The help page's url must carry the logged-in user id as userId.
                assertEquals("http://support.example:18778/znZIService/views/useGuide/useGuide.html?userId=10001", opened.getStringExtra("url"));
            }
        }
        assertEquals("rows that opened nothing", "", missing.toString());
    }

    @Test
    public void aiCoachWithoutServiceOffersToBuyAndOpensTheSampleReport() throws Exception {
        HomeActivity home = openTab("action", HOME.resolve("tabs"), HOME, Paths.get("stubs/server/data"));
        View ai = page(home, HomeAIInterventionFragment.class).getView();
        // The open-service offer is visible only in the no-service case this data sets up.
        assertTrue("no open-service offer", waitFor(() -> ai.findViewById(R.id.llIsOpenService).getVisibility() == View.VISIBLE));
        click(ai.findViewById(R.id.tvOpenService));
        click(ai.findViewById(R.id.tvReportShow));
        List<Intent> opened = started(home);
        Intent buy = startedOf(opened, ProductDetailsActivity.class);
        assertNotNull("no product page", buy);
        // toUri(0) flattens the intent, extras included, into one string, so the product id is
        // found wherever it is carried.
        assertTrue(buy.toUri(0).contains("8d7982ec15e042628847a03ffa10de5a"));
        Intent sample = startedOf(opened, HomeAIInterventionActivity.class);
        assertNotNull("no sample report", sample);
        // The sample report opens for a fixed userId in the bundle, not for the logged-in 10001.
        assertEquals("296ebe6d72ce4034a62f1c7e315cf8c2", sample.getBundleExtra(Content.bundle).getString(Content.userId));
    }

    @Test
    public void expiredAiCoachOffersRenewal() throws Exception {
        // aiExpired comes first, ahead of the tabs folder used by the no-service test.
        HomeActivity home = openTab("action", HOME.resolve("aiExpired"), HOME.resolve("tabs"), HOME,
                Paths.get("stubs/server/data"));
        View ai = page(home, HomeAIInterventionFragment.class).getView();
        assertTrue(waitFor(() -> ai.findViewById(R.id.llIsOpenService).getVisibility() == View.VISIBLE));
        click(ai.findViewById(R.id.tvOpenService));
        assertNotNull(startedOf(started(home), ServicePurchaseActivityForAI.class));
    }

    @Test
    public void healthPlansShowCountsAndOpenPlanPages() throws Exception {
        HomeActivity home = openTab("action", HOME.resolve("action"), HOME.resolve("tabs"), HOME,
                Paths.get("stubs/server/data"));
        ViewPager pager = page(home, HomeHealthBehaviorFragment.class).getView().findViewById(R.id.viewPager);
        // The plans sit on the pager's second page, so it is selected before HomeBehaviorFragment
        // is looked up.
        pager.setCurrentItem(1);
        View plans = page(home, HomeBehaviorFragment.class).getView();
        TextView finished = plans.findViewById(R.id.tvFinishPlanTitle);
        // The finished-plans title containing "3" shows that the plan data has arrived.
        assertTrue("plans not loaded", waitFor(() -> finished.getText().toString().contains("3")));
        click(plans.findViewById(R.id.tvFinishPlanTitle));
        click(plans.findViewById(R.id.tvMoreRecommendPlan));
        click(plans.findViewById(R.id.llSearchTarget));
        click(plans.findViewById(R.id.rlMessageBox));
        List<Intent> opened = started(home);
        assertNotNull(startedOf(opened, CompletedPlanActivity.class));
        assertNotNull(startedOf(opened, AllPlanActivity.class));
        // PlanSearchActivity receives the logged-in user id as an extra.
        assertEquals("10001", startedOf(opened, PlanSearchActivity.class).getStringExtra(Content.userId));
        assertNotNull(startedOf(opened, MyBehaviorMsgActivity.class));
    }

    /** My own action bubbles, kept on the phone (opened from the AI page's custom bubble). */
    @Test
    public void ownActionBubbleIsAddedListedAndDeleted() throws Exception {
        // Bubbles are kept on the phone, so this test starts no server.
        CustomBubblesActivity bubbles = Robolectric.buildActivity(CustomBubblesActivity.class).setup().get();
        click(bubbles.findViewById(R.id.rightText));
        Intent add = org.robolectric.Shadows.shadowOf(bubbles).getNextStartedActivity();
        CustomEditBubblesActivity edit = Robolectric.buildActivity(CustomEditBubblesActivity.class, add).setup().get();
        click(edit.findViewById(R.id.btnConfirm));
        // Confirming with empty input is refused with this toast, and the page stays open.
        assertEquals("请填写您的健康行动", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_input)).setText("饭后散步");
        // One time option is checked before the second confirm, which then finishes the page.
        click(edit.findViewById(R.id.check_evening));
        click(edit.findViewById(R.id.btnConfirm));
        assertTrue(edit.isFinishing());
        // Bubbles are stored as a string under "customBubbles"; after the delete below it is "[]",
        // an empty JSON array.
        String stored = SharedPreferencesUtils.getSharePreference(edit).getString("customBubbles", "");
        assertTrue(stored, stored.contains("饭后散步"));

        // A new CustomBubblesActivity reads the stored list back, so the bubble saved above must
        // appear as its one item.
        ActivityController<CustomBubblesActivity> again = Robolectric.buildActivity(CustomBubblesActivity.class).setup();
        RecyclerView list = KnowTabJobsTest.laidOut(again.get().findViewById(R.id.recyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDelete));
        // Deleting asks for confirmation through btn_confirm.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("[]", SharedPreferencesUtils.getSharePreference(edit).getString("customBubbles", ""));
    }

    /** Editing a bubble that is no longer among the stored ones saves it as a new bubble. */
    @Test
    public void editedBubbleMissingFromTheStoreIsSavedAsNew() throws Exception {
        // The update intent carries one bubble as a JSON array, while this test stores nothing
        // beforehand, so the edited bubble cannot be found in the store.
        Intent update = new Intent(RuntimeEnvironment.getApplication(), CustomEditBubblesActivity.class)
                .putExtra("type", "update").putExtra("data", "[{\"actionName\":\"饭后散步\",\"actionType\":\"其他\"}]");
        CustomEditBubblesActivity edit = Robolectric.buildActivity(CustomEditBubblesActivity.class, update).setup().get();
        ((EditText) edit.findViewById(R.id.et_input)).setText("饭后散步");
        click(edit.findViewById(R.id.check_evening));
        click(edit.findViewById(R.id.btnConfirm));
        assertTrue(edit.isFinishing());
        String stored = SharedPreferencesUtils.getSharePreference(edit).getString("customBubbles", "");
        assertTrue(stored, stored.contains("饭后散步"));
    }

    /** A meditation plan from an AI action bubble (IntentUtils.startAIBubbleActivity "晨间冥想疗愈"). */
    @Test
    public void meditationBubblePlaysItsPlanAudio() throws Exception {
        server = BackendStandIn.start(HOME.resolve("action"), HOME, Paths.get("stubs/server/data"));
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Called with the bubble's name, it must start AudioPlayActivity from the host.
        IntentUtils.getDefault().startAIBubbleActivity(host, "晨间冥想疗愈");
        Intent play = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), play.getComponent().getClassName());
        AudioPlayActivity audio = Robolectric.buildActivity(AudioPlayActivity.class, play).setup().get();
        // The player fragment is found by its tag once it is added, which the wait allows for.
        assertTrue("no player", waitFor(() -> audio.getSupportFragmentManager().findFragmentByTag("AudioPlayNewFragment") != null));
        // The plan details are requested with a fixed planId.
        assertEquals("2c26ea368c524caea258591868b5f10f", server.requests("/znZIService/plan/planDetailsForAI").get(0).params().get("planId"));
        AudioPlayNewFragment player = (AudioPlayNewFragment) audio.getSupportFragmentManager().findFragmentByTag("AudioPlayNewFragment");
        // The player's media URI must be the audio address from the plan data.
        assertEquals("http://health.example:18778/znZIService/plan/audio/meditation1.mp3", player.getMVideoUri());
    }

    /** With the AI coach paid for (this test's own data), the guided questionnaire opens and its answers are saved. */
    @Test
    public void paidAiCoachOpensTheQuestionnaireAndSavesTheAnswers() throws Exception {
        // aiActive comes first; this data turns on the questionnaire guide and hides the
        // open-service offer.
        HomeActivity home = openTab("action", HOME.resolve("aiActive"), HOME.resolve("tabs"), HOME, Paths.get("stubs/server/data"));
        View ai = page(home, HomeAIInterventionFragment.class).getView();
        assertTrue("no questionnaire guide", waitFor(() -> ai.findViewById(R.id.llGuide).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, ai.findViewById(R.id.llIsOpenService).getVisibility());
        // The process record request carries the user id in its body, not as a parameter.
        assertTrue(server.requests("/public/process/record/obtain").get(0).bodyText().contains("10001"));
        click(ai.findViewById(R.id.tvNext));
        MyWebView form = ai.findViewById(R.id.webview);
        // tvNext loads the questionnaire from the app's assets into the WebView that MyWebView
        // wraps in mWebView.
        assertEquals("file:///android_asset/HealthQuestionnaire.html", org.robolectric.Shadows.shadowOf(form.mWebView).getLastLoadedUrl());
        // the page hands its answers to the app's JavaScript bridge
        Object bridge = org.robolectric.Shadows.shadowOf(form.mWebView).getJavascriptInterface("android");
        // The bridge's class is not known here, so submitAnswer is called by reflection on the
        // object registered as "android". The answer string "1AB&2AC" is expected to go out as
        // [{"1":"B"},{"2":"C"}].
        bridge.getClass().getMethod("submitAnswer", String.class).invoke(bridge, "1AB&2AC");
        // its confirm dialog opens at once: take it now, a late reply to the know tab may still open a location prompt
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog was captured before idling, so a dialog opened later by a pending reply
        // cannot take its place.
        ShadowLooper.idleMainLooper();
        confirm.findViewById(R.id.ok).performClick();
        // the save goes out at once; its reply starts the report generation, not followed here
        for (int i = 0; i < 200 && server.requests("/public/questionnaire/record/save").isEmpty(); i++) Thread.sleep(25);
        // The save request's content is read from its body text.
        String sent = server.requests("/public/questionnaire/record/save").get(0).bodyText();
        assertTrue(sent, sent.contains("\"questionnaireContent\":[{\"1\":\"B\"},{\"2\":\"C\"}]"));

    }

    /** The assessment report and the intervention plan, as the AI page's header opens them ("评估报告", then "干预方案"). */
    @Test
    public void assessmentReportAndInterventionPlanAreShown() throws Exception {
        server = BackendStandIn.start(HOME.resolve("aiActive"), HOME, Paths.get("stubs/server/data"));
        // This test skips openTab, where the app learns the AI host, so the base URL is set
        // directly.
        com.welrevel.znzi.GlobalApp.getInstance().setAiBaseUrl("http://health.example:18778");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiReportAndPlanActivity.class).putExtra("title", "评估报告");
        AiReportAndPlanActivity report = Robolectric.buildActivity(AiReportAndPlanActivity.class, intent).setup().get();
        TextView content = report.findViewById(R.id.tvContent);
        // The report text arrives asynchronously, so the test waits for it.
        assertTrue("no report", waitFor(() -> content.getText().toString().contains("血压略高")));
        click(report.findViewById(R.id.ivIntervention));
        Intent planIntent = org.robolectric.Shadows.shadowOf(report).getNextStartedActivity();
        // The same activity shows the plan when its title extra changes.
        assertEquals("干预方案", planIntent.getStringExtra("title"));
        AiReportAndPlanActivity plan = Robolectric.buildActivity(AiReportAndPlanActivity.class, planIntent).setup().get();
        TextView planText = plan.findViewById(R.id.tvContent);
        assertTrue("no plan", waitFor(() -> planText.getText().toString().contains("每天快走30分钟")));
        // The plan generation request's body must contain "R1".
        assertTrue(server.requests("/public/healthy/async/health/plan/generation").get(0).bodyText().contains("R1"));
    }
}

/*
 * Drives the lifestyle log pages (water, alcohol, smoking, sunbathing, the emotional test, steps)
 * and a few report, partner-authorisation and panel screens under Robolectric against a local
 * BackendStandIn. Pages are opened as the home card opens them (`card`), filled in through their
 * own buttons, and checked through the parameters or raw bodies of the requests recorded by the
 * backend. The backend is started fresh before each test after logging in u1 and stopped after it;
 * one test restarts it with a second resource folder. Dialogs are driven through the latest
 * Robolectric dialog, using a local view search.
 */
package com.welrevel.znzi.business.phy;

import static com.welrevel.znzi.business.phy.PhyTestSupport.body;
import static com.welrevel.znzi.business.phy.PhyTestSupport.click;
import static com.welrevel.znzi.business.phy.PhyTestSupport.loggedIn;
import static com.welrevel.znzi.business.phy.PhyTestSupport.openNext;
import static com.welrevel.znzi.business.phy.PhyTestSupport.rows;
import static com.welrevel.znzi.business.phy.PhyTestSupport.sent;
import static com.welrevel.znzi.business.phy.PhyTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.MyProgressDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.phy.Widget.EpidemicReportDialog;
import com.welrevel.znzi.business.phy.bodyfatscale.BodyFatScaleReportDetailActivity;
import com.welrevel.znzi.business.phy.view.DayDataFragment;
import com.welrevel.znzi.business.phy.view.DrinkingActivity;
import com.welrevel.znzi.business.phy.view.LifeDataOfDayReportFragment;
import com.welrevel.znzi.business.phy.view.ZnziActivity;
import com.welrevel.znzi.business.reports.bean.DayRangeAndLifeHabitBean;
import com.welrevel.znzi.business.phy.view.InputDrinkActivity;
import com.welrevel.znzi.business.phy.view.InputSmokeActivity;
import com.welrevel.znzi.business.phy.view.InputSunbatheActivity;
import com.welrevel.znzi.business.phy.view.MulSmokingActivity;
import com.welrevel.znzi.business.phy.view.PhyDrinkDetailsActivity;
import com.welrevel.znzi.business.phy.view.PhyDrinkWaterMultiFragment;
import com.welrevel.znzi.business.phy.view.PhyStepDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordRelationActivity;
import com.welrevel.znzi.business.phy.view.RecordRelationDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordSunbatheDetailsActivity;
import com.welrevel.znzi.business.phy.view.RelationTestResultActivity;

import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStandIn;

/**
 * Lifestyle-log jobs of the phy part (water, alcohol, smoking, sunbathing, the emotional test,
 * steps): each starts from the page the home health card opens and logs an entry through its
 * own buttons against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhyLifestyleJobsTest {

    /**
     * Blood-details path that the water, sunbathing and emotional-test entries are expected to
     * use, told apart by genre.
     */
    private static final String ADD = "/znZIService/user/addBloodDetails";
    /**
     * Record-insert path used by the alcohol and smoking entries.
     */
    private static final String RECORD = "/znZIService/user/insertUserRecord";

    /**
     * Replaced in every setUp, and once more inside the no-cup test, and stopped in tearDown.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The login as u1 comes after the backend is up, for every test.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy"));
        loggedIn("u1");
    }

    @After
    public void tearDown() {
        // Stops whichever instance is current, including the one restarted by the no-cup test.
        backend.stop();
    }

    /**
     * Same card launch as the diet tests: the label under Content.type in a bundle at
     * Content.bundle, then the full create-to-resume setup.
     */
    private static <T extends Activity> T card(Class<T> page, String label) {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, label);
        bundle.putString("newsTitle", "t");
        bundle.putString("newsNum", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra(Content.bundle, bundle);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * The id must belong to an EditText, or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into the shown InputDialog and presses its OK button. */
    static void answerDialog(String text) throws InterruptedException {
        // Polls until the most recent dialog is showing, since the dialog opens after the click
        // returns.
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Fills the first EditText in the dialog's decor view, then presses the view whose whole
        // text equals 确定.
        find(root, EditText.class, null).setText(text);
        find(root, TextView.class, "确定").performClick();
    }

    /**
     * Depth-first, first match wins; when text is given, the view is cast to TextView for the
     * comparison, so text is only for TextView kinds.
     */
    private static <V extends View> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** P24: the water day shows today's amount; tapping the small cup logs one cup (genre 5). */
    @Test
    public void p24_waterCupLogged() throws Exception {
        PhyDrinkDetailsActivity page = card(PhyDrinkDetailsActivity.class, "5");
        // The amount 500 comes from the backend's day data; polling waits for it to be bound.
        waitUntil("amount shown", () -> "500".contentEquals(((TextView) page.findViewById(R.id.amountTv)).getText()));
        click(page, R.id.smallCupLay);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("5", p.get("genre"));
        // One small cup is logged as val1 250.
        assertEquals("250", p.get("val1"));
        // At least two day-list requests means the page reloaded the day after the add.
        waitUntil("day reloaded", () -> backend.requests("/znZIService/user/getDrinkWaterByDayList").size() >= 2);
    }

    /** P24 (week): a period asked for just before the week chart's view goes keeps no loading on the page. */
    @Test
    public void p24_waterWeekLoadingClosedAfterViewGone() throws Exception {
        String stats = "/znZIService/user/getDrinkWaterStatistics";
        PhyDrinkDetailsActivity page = card(PhyDrinkDetailsActivity.class, "5");
        ((com.google.android.material.tabs.TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Fragment[] week = new Fragment[1];
        // `anyMatch` stores the week fragment in the array as it matches. The wait also needs one
        // statistics request already made and no loading dialog showing.
        waitUntil("week loaded", () -> page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhyDrinkWaterMultiFragment && f.getView() != null
                        && "week".equals(f.requireArguments().getString("phyMultiType")))
                .anyMatch(f -> (week[0] = f) != null) && !backend.requests(stats).isEmpty() && !loading());
        // The left arrow asks for the previous period; the fragment is detached with `commitNow`
        // right after, so its view is gone before that answer arrives.
        week[0].requireView().findViewById(R.id.ivChangeLeft).performClick();
        page.getSupportFragmentManager().beginTransaction().detach(week[0]).commitNow();
        // The second statistics request must arrive and no loading dialog may be left showing.
        waitUntil("loading closed", () -> backend.requests(stats).size() >= 2 && !loading());
    }

    private static boolean loading() {
        // True while any MyProgressDialog among the dialogs shown so far is still showing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MyProgressDialog && d.isShowing());
    }

    /** P24 (no cup size set): a day whose cup amount comes back empty still shows the amount drunk. */
    @Test
    public void p24_waterDayWithoutCupSizeShown() throws Exception {
        backend.stop();
        // Restarted with the nocup folder given ahead of the phy folder; the day's amount must
        // still show 500.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy/nocup"), Paths.get("src/test/resources/server/phy"));
        PhyDrinkDetailsActivity page = card(PhyDrinkDetailsActivity.class, "5");
        waitUntil("amount shown", () -> "500".contentEquals(((TextView) page.findViewById(R.id.amountTv)).getText()));
    }

    /** P25: an alcohol entry of 2 bottles of beer is sent as 1000 ml of type 3 (multipart). */
    @Test
    public void p25_alcoholLogged() throws Exception {
        DrinkingActivity page = card(DrinkingActivity.class, "16");
        // The enter icon opens the alcohol input page.
        click(page, R.id.ivEnter);
        InputDrinkActivity input = openNext(page, InputDrinkActivity.class);
        click(input, R.id.tvPiJiu);
        // Beer in 500 ml bottles, count 2, is expected to be sent as 1000.
        click(input, R.id.tvPing500Ml);
        type(input, R.id.etValue, "2");
        click(input, R.id.btn_save);
        String sentBody = body(backend, RECORD);
        assertTrue(sentBody, sentBody.contains("1000"));
        // Finds the multipart part named exerciseType: the rest of its header line, any further
        // non-empty header lines, the blank separator line, then a line holding only 3.
        assertTrue(sentBody, java.util.regex.Pattern.compile("name=\"exerciseType\"[^\\n]*\\r?\\n(?:[^\\n]+\\n)*\\r?\\n3\\r?\\n").matcher(sentBody).find());
        // Saving is expected to close the input page.
        waitUntil("input closed", input::isFinishing);
    }

    /** P26: a smoking entry is sent as type 9 with the count. */
    @Test
    public void p26_smokingLogged() throws Exception {
        MulSmokingActivity page = card(MulSmokingActivity.class, "9");
        click(page, R.id.ivEnter);
        InputSmokeActivity input = openNext(page, InputSmokeActivity.class);
        type(input, R.id.etValue, "3");
        click(input, R.id.btn_save);
        Map<String, String> p = sent(backend, RECORD);
        assertEquals("9", p.get("type"));
        // The typed count goes out unchanged as val1.
        assertEquals("3", p.get("val1"));
        waitUntil("input closed", input::isFinishing);
    }

    /** P26: a count too large for a number is not sent, and the entry stays open. */
    @Test
    public void p26_smokingCountTooLargeNotSent() throws Exception {
        MulSmokingActivity page = card(MulSmokingActivity.class, "9");
        click(page, R.id.ivEnter);
        InputSmokeActivity input = openNext(page, InputSmokeActivity.class);
        // Eleven nines exceed Integer.MAX_VALUE (2147483647), though they fit in a long.
        type(input, R.id.etValue, "99999999999");
        click(input, R.id.btn_save);
        // Checked right after the click with no waiting: no record request has been made and the
        // page hasn't started finishing.
        assertTrue(backend.requests(RECORD).isEmpty());
        assertTrue(!input.isFinishing());
    }

    /** P27: a sunbathing entry is sent as genre 12 with the ruler's minutes. */
    @Test
    public void p27_sunbathingLogged() throws Exception {
        RecordSunbatheDetailsActivity page = card(RecordSunbatheDetailsActivity.class, "12");
        click(page, R.id.ivEnter);
        InputSunbatheActivity input = openNext(page, InputSunbatheActivity.class);
        // Saves after a 100 ms pause without touching the ruler; only the genre is checked, not
        // the minutes.
        Thread.sleep(100);
        click(input, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("12", p.get("genre"));
        waitUntil("input closed", input::isFinishing);
    }

    /** P28: the test's one question is answered; the result page shows and saves the score. */
    @Test
    public void p28_emotionalTestScored() throws Exception {
        RecordRelationDetailsActivity page = card(RecordRelationDetailsActivity.class, "13");
        click(page, R.id.ivRecord);
        RecordRelationActivity test = openNext(page, RecordRelationActivity.class);
        // The question list is requested with version 2.
        assertEquals("2", sent(backend, "/znZIService/user/getEnergyLevelList").get("version"));
        waitUntil("question shown", () -> test.findViewById(R.id.list) != null);
        RecyclerView list = test.findViewById(R.id.list);
        // Waits for one answer row before clicking it by adapter position.
        rows(list, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(test, R.id.next);
        RelationTestResultActivity result = openNext(test, RelationTestResultActivity.class);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("13", p.get("genre"));
        assertEquals("4", p.get("val1"));
        // The score of the single answer, 4, is both sent as val1 and shown on the result page.
        assertEquals("4", ((TextView) result.findViewById(R.id.tvContent)).getText().toString());
    }

    /** P28: with both answers (4 and 2) chosen, the question scores their average, 3. */
    @Test
    public void p28_twoAnswersScoreTheirAverage() throws Exception {
        RecordRelationDetailsActivity page = card(RecordRelationDetailsActivity.class, "13");
        click(page, R.id.ivRecord);
        RecordRelationActivity test = openNext(page, RecordRelationActivity.class);
        waitUntil("question shown", () -> test.findViewById(R.id.list) != null);
        RecyclerView list = test.findViewById(R.id.list);
        // The wait for two rows is repeated before the second click, so that holder is bound too.
        rows(list, 2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        rows(list, 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(test, R.id.next);
        openNext(test, RelationTestResultActivity.class);
        // Answers 4 and 2 average to (4 + 2) / 2 = 3.
        assertEquals("3", sent(backend, ADD).get("val1"));
    }

    /** P29: the step page's edit sets the day's steps through saveMoveStep. */
    @Test
    public void p29_stepsCorrected() throws Exception {
        PhyStepDetailsActivity page = card(PhyStepDetailsActivity.class, "7");
        sent(backend, "/znZIService/user/getMoveStepRecord");
        // The plan text opens the input dialog that `answerDialog` fills with the new step count.
        click(page, R.id.tvSetPlan);
        answerDialog("8000");
        Map<String, String> p = sent(backend, "/znZIService/user/saveMoveStep");
        // The typed count is expected to be sent as step.
        assertEquals("8000", p.get("step"));
    }

    /** P40 (unreached; from its entry class): the body-fat report lists its indicators and score. */
    @Test
    public void p40_bodyFatReportShown() throws Exception {
        // Built without extras; the rows come from whatever the page loads for itself.
        BodyFatScaleReportDetailActivity report = Robolectric.buildActivity(BodyFatScaleReportDetailActivity.class).setup().get();
        RecyclerView list = report.findViewById(R.id.rvScaleReport);
        rows(list, 3);
        // Seventeen indicator rows are expected, and the score text must contain 80.
        assertEquals(17, list.getAdapter().getItemCount());
        assertTrue(((TextView) report.findViewById(R.id.tvScore)).getText().toString().contains("80"));
    }

    /**
     * P43: a partner app in the allow-list gets its name shown; Agree starts it with an encrypted
     * token for the user; Refuse answers 10001; an unknown app is closed at once.
     */
    @Test
    public void p43_partnerAppAuthorised() throws Exception {
        // An app id outside the allow-list finishes the page during setup, before anything is
        // clicked.
        ZnziActivity other = Robolectric.buildActivity(ZnziActivity.class, sso("com.example.other")).setup().get();
        assertTrue(other.isFinishing());
        ZnziActivity refuse = Robolectric.buildActivity(ZnziActivity.class, sso("com.baiing.keeprunning")).setup().get();
        click(refuse, R.id.tvRefuse);
        // Refuse sets the page's result to its RESULT_REFUSE constant.
        assertEquals(ZnziActivity.RESULT_REFUSE, shadowOf(refuse).getResultCode());
        ZnziActivity sso = Robolectric.buildActivity(ZnziActivity.class, sso("com.baiing.keeprunning")).setup().get();
        // The name shown is the apkName extra passed in by `sso`.
        assertEquals("乐跑", ((TextView) sso.findViewById(R.id.tvApkName)).getText().toString());
        click(sso, R.id.tvAgree);
        Intent handOff = PhyTestSupport.nextStarted(sso);
        // Agree starts the fixed action aimed at the requesting package.
        assertEquals("android.intent.action.ZHENZHI", handOff.getAction());
        assertEquals("com.baiing.keeprunning", handOff.getPackage());
        String token = handOff.getStringExtra(ZnziActivity.RESULT_KEY);
        // The token extra must be present, non-empty and free of commas.
        assertTrue(token != null && !token.isEmpty() && !token.contains(","));
    }

    /**
     * Every launch carries the same apkName; only the appId changes between cases.
     */
    private static Intent sso(String appId) {
        return new Intent(RuntimeEnvironment.getApplication(), ZnziActivity.class)
                .putExtra("appId", appId).putExtra("apkName", "乐跑");
    }

    /** P45 (unreached; from its entry classes): the day-data card shows the weight, the lifestyle card the diet and water. */
    @Test
    public void p45_dayDataCardShown() throws Exception {
        // Both fragments are added to the plain host with `commitNow`, so their views exist before
        // `setData`.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        DayDataFragment card = new DayDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        LifeDataOfDayReportFragment life = new LifeDataOfDayReportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, life).commitNow();
        // Gson fills only the weight value, diet desc and water value; every other field of the
        // bean stays at its default.
        DayRangeAndLifeHabitBean.DataBeanX day = new com.google.gson.Gson().fromJson(
                "{\"dayReport\":{\"dayInfo\":{\"weight\":{\"value\":\"62.5\"}}},"
                        + "\"lifeStyleReport\":{\"lifeStyleInfo\":{\"diet\":{\"desc\":\"0\"},\"water\":{\"value\":\"1500\"}}}}",
                DayRangeAndLifeHabitBean.DataBeanX.class);
        card.setData(day, "u1");
        life.setData(day, "u1");
        assertEquals("62.5", ((TextView) card.requireView().findViewById(R.id.tvTiZhongValue)).getText().toString());
        // A diet desc of "0" is still expected to show the recorded label.
        assertEquals("已记录", ((TextView) life.requireView().findViewById(R.id.tvDietValue)).getText().toString());
        assertEquals("1500", ((TextView) life.requireView().findViewById(R.id.tvDrinkValue)).getText().toString());
    }

    /** P46: the home-monitoring panel dialog loads the URL it is given and closes. */
    @Test
    public void p46_monitoringPanelLoadsItsUrl() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        String url = "http://health.example:18778/report.html?x=1&longitude=120.1&latitude=30.2";
        // `setUrl` returns the dialog itself, so it can be chained onto `newInstance`.
        EpidemicReportDialog dialog = EpidemicReportDialog.newInstance().setUrl(url);
        dialog.show(host.getSupportFragmentManager(), "EpidemicReportDialog");
        waitUntil("panel shown", () -> dialog.getView() != null);
        com.welrevel.znzi.widget.webview.MyWebView web = dialog.getView().findViewById(R.id.wv);
        // The inner WebView must have loaded the given URL unchanged, query string included.
        assertEquals(url, shadowOf(web.mWebView).getLastLoadedUrl());
        dialog.getView().findViewById(R.id.iv_close).performClick();
        // Closing must remove the dialog fragment from its manager, which is what `isAdded`
        // reports.
        waitUntil("panel closed", () -> !dialog.isAdded());
    }
}

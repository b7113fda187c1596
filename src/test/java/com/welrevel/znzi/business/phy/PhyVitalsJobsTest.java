/*
 * Drives the vital-sign pages of the phy part as a user would, and checks both what each page
 * shows and the requests it sends. Most tests open a metric page through card, which builds the
 * bundle the home health card sends; they then click through pages with the PhyTestSupport
 * helpers, which run the main looper while they wait, and read the recorded requests from a
 * BackendStandIn serving the phy resource folder. Manual entries all post to ADD, with the genre
 * parameter telling the metrics apart. setUp caches user u1 as logged in. Three self-test tests
 * point the static BaseUrl estimator addresses at the local server, and tearDown restores them
 * before stopping it. Two tests restart the server with an extra resource folder listed before the
 * base one.
 */
package com.welrevel.znzi.business.phy;

import static com.welrevel.znzi.business.phy.PhyTestSupport.click;
import static com.welrevel.znzi.business.phy.PhyTestSupport.loggedIn;
import static com.welrevel.znzi.business.phy.PhyTestSupport.open;
import static com.welrevel.znzi.business.phy.PhyTestSupport.openNext;
import static com.welrevel.znzi.business.phy.PhyTestSupport.sent;
import static com.welrevel.znzi.business.phy.PhyTestSupport.shownFragment;
import static com.welrevel.znzi.business.phy.PhyTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.welrevel.znzi.business.phy.PhyTestSupport.body;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tsy.sdk.myutil.MyProgressDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.phy.view.HealthDataSaveActivity;
import com.welrevel.znzi.business.phy.view.HealthSelfTestResultBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.HealthTestCalibrationActivity;
import com.welrevel.znzi.business.phy.view.HealthSelfTestResultBreathActivity;
import com.welrevel.znzi.business.phy.view.HealthSelfTestResultPressureActivity;
import com.welrevel.znzi.business.Home.New.TakePhotoRangeActivity;
import com.welrevel.znzi.business.phy.view.BloodPressurePhotoActivity;
import com.welrevel.znzi.business.phy.view.BreathDetailsActivity;
import com.welrevel.znzi.business.phy.view.InputBloodOxygenActivity;
import com.welrevel.znzi.business.phy.view.InputBloodOxygenActivity2;
import com.welrevel.znzi.business.phy.view.InputBloodPressureActivity2;
import com.welrevel.znzi.business.phy.view.InputBloodSugarActivity2;
import com.welrevel.znzi.business.phy.view.PhyNewsMoreListActivity;
import com.welrevel.znzi.business.phy.view.PhyNiaosuanMultiFragment;
import com.welrevel.znzi.business.phy.view.PressureDayFragment;
import com.welrevel.znzi.business.phy.view.SetBodyWeightActivity;
import com.welrevel.znzi.business.phy.view.InputBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.InputBloodSugarActivity;
import com.welrevel.znzi.business.phy.view.InputBodyTiwenActivity;
import com.welrevel.znzi.business.phy.view.InputBodyWeightActivity;
import com.welrevel.znzi.business.phy.view.InputNiaosuanActivity;
import com.welrevel.znzi.business.phy.view.InputXuezhiActivity;
import com.welrevel.znzi.business.phy.view.PhyBloodHintActivity;
import com.welrevel.znzi.business.phy.view.PhyBloodSugarDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordTiwenDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordWeightDetailsActivity;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.SetNiaosuanActivity;
import com.welrevel.znzi.business.phy.view.SetPressureActivity;
import com.welrevel.znzi.business.phy.view.SetXueYangActivity;
import com.welrevel.znzi.business.phy.view.SetXuezhiActivity;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import fy.library.views.linearrulerview.FloatData;
import fy.library.views.linearrulerview.LinearRulerView;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

/**
 * Vital-sign jobs of the phy part: each starts from the metric's page as the home health card
 * opens it (bundle with the card's label), reads the day from the backend stand-in, and enters a
 * reading by hand through the page's own entry button.
 */
@RunWith(RobolectricTestRunner.class)
public class PhyVitalsJobsTest {

    /**
     * The one endpoint every manual entry in these tests posts to. The expected genre shows the
     * page: 1 InputBloodSugarActivity, 2 InputBloodPressureActivity, 3 InputBloodOxygenActivity, 4
     * InputBodyWeightActivity, 11 InputBodyTiwenActivity, 18 InputXuezhiActivity, 19
     * InputNiaosuanActivity.
     */
    private static final String ADD = "/znZIService/user/addBloodDetails";

    /**
     * Reassigned by the tests that restart the server with another folder, so tearDown always
     * stops whichever server is current.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy"));
        // Puts u1 in the cache the pages read the user from, so requests carry it as
        // Content.userId, as p2 checks.
        loggedIn("u1");
    }

    /**
     * Read when the class loads, before any test changes them, so these constants keep the
     * addresses the app ships with.
     */
    private static final String BP_ESTIMATOR = BaseUrl.BPestimator;
    private static final String STRESS_ESTIMATOR = BaseUrl.StressEstimator;
    private static final String RESP_ESTIMATOR = BaseUrl.Resp_estimator;

    @After
    public void tearDown() {
        // BaseUrl's fields are static and outlive a test, so without these resets a later test in
        // the same JVM would still send estimator calls to the addresses p5, p7 or p9 set.
        BaseUrl.BPestimator = BP_ESTIMATOR;
        BaseUrl.StressEstimator = STRESS_ESTIMATOR;
        BaseUrl.Resp_estimator = RESP_ESTIMATOR;
        backend.stop();
    }

    /** Opens a metric page as the home health card does. */
    private static <T extends Activity> T card(Class<T> page, String label) {
        // Content.type carries the card's label, which the pages pass on as the type of their day
        // request, as p11, p22, p23, p8 and p10 check.
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, label);
        // The news strip's title and count. p41 shows that the strip displays newsTitle.
        bundle.putString("newsTitle", "t");
        bundle.putString("newsNum", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra(Content.bundle, bundle);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Polls until the view exists and shows exactly the text. contentEquals compares a styled
     * CharSequence as well as a String, with no toString needed.
     */
    private static void shows(Activity activity, int id, String text) throws InterruptedException {
        waitUntil(text + " shown", () -> {
            TextView v = activity.findViewById(id);
            return v != null && text.contentEquals(v.getText());
        });
    }

    /** P2: the day's latest reading presets the rulers; 是 (taking medicine) and Save post it as genre 2 and close. */
    @Test
    public void p2_bloodPressureEnteredByHand() throws Exception {
        // Label "2" selects blood pressure, the same value InputBloodPressureActivity later posts
        // as genre.
        SetBloodPressureActivity page = card(SetBloodPressureActivity.class, "2");
        // The 120/80 comes from the day's data in the phy resource folder. Waiting for it makes
        // sure the reading has arrived before the entry page reads it.
        shows(page, R.id.tvNum, "120/80");
        click(page, R.id.ivEnter);
        // openNext passes over any screen started earlier and opens the first
        // InputBloodPressureActivity the page starts, as the system would.
        InputBloodPressureActivity input = openNext(page, InputBloodPressureActivity.class);
        // Waits until the low ruler has taken 80 from the latest reading. Clicking Save before
        // that would post the ruler's starting values instead of 120 and 80.
        waitUntil("rulers set", () -> "80".contentEquals(((TextView) input.findViewById(R.id.tvLowerValue)).getText()));
        click(input, R.id.rbYes);
        click(input, R.id.btn_save);
        // sent waits for at least one request to ADD and gives the parameters of the latest one.
        Map<String, String> p = sent(backend, ADD);
        assertEquals("2", p.get("genre"));
        assertEquals("120", p.get("bloodPressureHigh"));
        assertEquals("80", p.get("bloodPressureLow"));
        // rbYes is the 是 choice; it has to be posted as isTaking 1.
        assertEquals("taking medicine (是)", "1", p.get("isTaking"));
        assertEquals("u1", p.get(Content.userId));
        // isFinishing turns true once the page calls finish after a successful save.
        waitUntil("input closed", input::isFinishing);
    }

    /** P4: the camera icon takes a photo of a monitor; the server reads it and Save stores it with 是 (taking medicine). */
    @Test
    public void p4_bloodPressureReadFromPhoto() throws Exception {
        // Granted up front so the camera icon goes straight on to TakePhotoRangeActivity without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetBloodPressureActivity page = card(SetBloodPressureActivity.class, "2");
        click(page, R.id.ivCamera);
        TakePhotoRangeActivity take = openNext(page, TakePhotoRangeActivity.class);
        // The capture request TakePhotoRangeActivity made for a result; its intent is needed again
        // to send the result back.
        Intent capture = shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // An 8 by 8 bitmap under "data", the extra in which a capture result without an output
        // file carries its picture.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Delivers RESULT_OK to the matching request, as if the camera app had returned, which
        // lets the page go on to BloodPressurePhotoActivity.
        shadowOf(take).receiveResult(capture, Activity.RESULT_OK, shot);
        BloodPressurePhotoActivity photo = openNext(take, BloodPressurePhotoActivity.class);
        // Checks that the upload's body text contains the upl_img field, which means the photo
        // itself was sent.
        assertTrue(body(backend, "/znZIService/user/bloodPressureOcr").contains("upl_img"));
        // 128, and the 82 and 70 checked below, come from the server's reading of the photo in the
        // resource folder, not from the 8 by 8 bitmap.
        shows(photo, R.id.hightValue, "128");
        click(photo, R.id.rbYes);
        click(photo, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("2", p.get("genre"));
        assertEquals("128", p.get("bloodPressureHigh"));
        assertEquals("82", p.get("bloodPressureLow"));
        assertEquals("70", p.get("val1"));
        assertEquals("taking medicine (是)", "1", p.get("isTaking"));
    }

    /** P11: the glucose day shows the reading and asks for the day's meals. */
    @Test
    public void p11_glucoseDayWithMeals() throws Exception {
        // Label "1" selects glucose; the page passes that label on as the type of its day-list
        // request.
        PhyBloodSugarDetailsActivity page = card(PhyBloodSugarDetailsActivity.class, "1");
        shows(page, R.id.tvNum, "5.6");
        assertEquals("1", sent(backend, "/znZIService/user/getBloodGlucoseByDayList").get(Content.type));
        // Only waits for the meals request; its parameters are not checked.
        sent(backend, "/znZIService/user/getDietDayByUserId");
    }

    /** P12: the meal state comes from the server list; Save posts the ruler value as genre 1. */
    @Test
    public void p12_glucoseEnteredByHand() throws Exception {
        PhyBloodSugarDetailsActivity page = card(PhyBloodSugarDetailsActivity.class, "1");
        shows(page, R.id.tvNum, "5.6");
        click(page, R.id.ivEnter);
        InputBloodSugarActivity input = openNext(page, InputBloodSugarActivity.class);
        // Save needs a meal state, which comes with the answer of getBloodByUserId (not with its request)
        waitUntil("meal states", () -> ((androidx.recyclerview.widget.RecyclerView) input.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // A 100 ms real-time pause after the list fills, before Save is clicked. The main looper
        // is not run during it.
        Thread.sleep(100);
        click(input, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("1", p.get("genre"));
        assertEquals("5.6", p.get("bloodSugar"));
        // The meal state posted with the reading comes from the server's answer in the resource
        // folder.
        assertEquals("早餐后", p.get("bloodSugarRemark"));
        waitUntil("input closed", input::isFinishing);
    }

    /** P12: the 记录时间 row of the glucose entry opens the date-and-time picker. */
    @Test
    public void p12_glucoseEntryTimeRowOpensThePicker() throws Exception {
        // Opened without a bundle. The time row is expected to open the picker even with no card
        // data.
        InputBloodSugarActivity input = Robolectric.buildActivity(InputBloodSugarActivity.class).setup().get();
        input.findViewById(R.id.rlTimeRely).performClick();
        // The dialog is shown from work queued by the click, so the looper has to run before
        // getLatestDialog sees it.
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        // instanceof is false for a null dialog, so no picker at all fails the assertion rather
        // than throwing.
        assertTrue("date and time picker shown", picker instanceof DateTimeSelectDialog && picker.isShowing());
    }

    /** P14 + P15: the SpO2 day shows the reading; entry by hand posts it as genre 3. */
    @Test
    public void p14_p15_bloodOxygenDayAndEntry() throws Exception {
        SetXueYangActivity page = card(SetXueYangActivity.class, "3");
        shows(page, R.id.tvNum, "98");
        click(page, R.id.ivEnter);
        InputBloodOxygenActivity input = openNext(page, InputBloodOxygenActivity.class);
        // A 100 ms real-time pause so the rulers can settle on the preset reading before Save is
        // clicked.
        Thread.sleep(100);
        click(input, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("3", p.get("genre"));
        assertEquals("98", p.get("bloodOxygen"));
        waitUntil("input closed", input::isFinishing);
    }

    /** P17 + P18: the weight day shows weight and BMI; entry by hand posts the ruler as genre 4. */
    @Test
    public void p17_p18_weightDayAndEntry() throws Exception {
        RecordWeightDetailsActivity page = card(RecordWeightDetailsActivity.class, "4");
        // Both the weight and the BMI come from the day's data served for label "4".
        shows(page, R.id.tvBodyWeightKg, "62.5");
        shows(page, R.id.tvBmiValue, "21.6");
        click(page, R.id.ivEnter);
        InputBodyWeightActivity input = openNext(page, InputBodyWeightActivity.class);
        Thread.sleep(100);
        click(input, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("4", p.get("genre"));
        // The weight goes under val1, not under a field of its own.
        assertEquals("62.5", p.get("val1"));
        waitUntil("input closed", input::isFinishing);
    }

    /** P17: in a comma-decimal locale the weight ruler still gives whole kilograms a long tick. */
    @Test
    public void p17_weightRulerLongTickUnderCommaLocale() throws Exception {
        // Locale.setDefault changes the whole JVM, so the saved locale is restored in finally,
        // even when the test fails, and other tests keep their own number format.
        Locale saved = Locale.getDefault();
        try {
            // GERMANY formats decimals with a comma; for example a one-decimal 50 becomes 50,0.
            // The checks below require that the ruler still shows 50.0 and still marks whole
            // kilograms.
            Locale.setDefault(Locale.GERMANY);
            InputBodyWeightActivity input = open(new Intent(RuntimeEnvironment.getApplication(), InputBodyWeightActivity.class));
            shows(input, R.id.tv_xt_data, "50.0");
            // mFloatDatas is a private field, read by reflection. Its list holds one entry per
            // ruler tick, and isHeight marks a long tick.
            Field f = LinearRulerView.class.getDeclaredField("mFloatDatas");
            f.setAccessible(true);
            boolean longAt50 = false;
            for (Object o : (List<?>) f.get(input.findViewById(R.id.ruler))) {
                FloatData tick = (FloatData) o;
                // An exact float compare, which is reliable because 50 can be stored exactly. If
                // the list has no tick at 50, longAt50 stays false and the test fails.
                if (tick.getValue() == 50f) longAt50 = tick.isHeight();
            }
            assertTrue("50 kg is a long tick", longAt50);
        } finally {
            Locale.setDefault(saved);
        }
    }

    /** P21: the temperature day shows the reading; entry by hand posts genre 11. */
    @Test
    public void p21_temperatureDayAndEntry() throws Exception {
        RecordTiwenDetailsActivity page = card(RecordTiwenDetailsActivity.class, "11");
        // The page shows 36.8, yet below Save is expected to post 36.5, so the entry ruler's value
        // here does not come from the shown reading.
        shows(page, R.id.tvBodyTiwenValue, "36.8");
        click(page, R.id.ivEnter);
        InputBodyTiwenActivity input = openNext(page, InputBodyTiwenActivity.class);
        Thread.sleep(100);
        click(input, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("11", p.get("genre"));
        assertEquals("36.5", p.get("val1"));
        waitUntil("input closed", input::isFinishing);
    }

    /** P22: the lipid day lists TC/TG/HDL/LDL; entry for the shown (previous) day posts the four values as genre 18. */
    @Test
    public void p22_lipidsDayAndEntry() throws Exception {
        SetXuezhiActivity page = card(SetXuezhiActivity.class, "18");
        // The first request tells the page's opening day and must carry the card's label 18.
        assertEquals("18", sent(backend, "/znZIService/user/getBloodFatAndTrioxypurineList").get(Content.type));
        shows(page, R.id.tvNum, "5.2");
        // The left arrow steps back one day, which causes a second request for the same list.
        click(page, R.id.ivChangeLeft);
        waitUntil("previous day asked", () -> backend.requests("/znZIService/user/getBloodFatAndTrioxypurineList").size() >= 2);
        // the day before the one the page opened on (its first request), not by this test's clock, which may pass midnight meanwhile
        String yesterday = java.time.LocalDate.parse(backend.requests("/znZIService/user/getBloodFatAndTrioxypurineList").get(0).params().get("startDate"),
                java.time.format.DateTimeFormatter.BASIC_ISO_DATE).minusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        // The entry page is opened after stepping back, so it records the reading for the day that
        // is shown rather than for today.
        click(page, R.id.ivEnter);
        InputXuezhiActivity input = openNext(page, InputXuezhiActivity.class);
        Thread.sleep(100);
        click(input, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("18", p.get("genre"));
        // startsWith, because measureTime holds a time after the date. For a first startDate of
        // 20240305, yesterday is 20240304. The message shows the value actually sent.
        assertTrue(p.get("measureTime"), p.get("measureTime").startsWith(yesterday));
        // Only checks that the four values are present under these keys; their numbers are not
        // checked.
        assertTrue(p.containsKey("bloodSugar") && p.containsKey("bloodOxygen")
                && p.containsKey("bloodPressureLow") && p.containsKey("bloodPressureHigh"));
        waitUntil("input closed", input::isFinishing);
    }

    /** P23: the uric-acid day shows the reading; entry by hand posts genre 19. */
    @Test
    public void p23_uricAcidDayAndEntry() throws Exception {
        SetNiaosuanActivity page = card(SetNiaosuanActivity.class, "19");
        // The same list endpoint serves the uric-acid page; only the type 19 tells it apart from
        // the lipid page.
        assertEquals("19", sent(backend, "/znZIService/user/getBloodFatAndTrioxypurineList").get(Content.type));
        shows(page, R.id.tvNum, "412");
        click(page, R.id.ivEnter);
        InputNiaosuanActivity input = openNext(page, InputNiaosuanActivity.class);
        Thread.sleep(100);
        click(input, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("19", p.get("genre"));
        waitUntil("input closed", input::isFinishing);
    }

    /** P23 (week): the week picked on the uric-acid chart's date wheels is asked for. */
    @Test
    public void p23_uricAcidWeekPickedIsAskedFor() throws Exception {
        SetNiaosuanActivity page = card(SetNiaosuanActivity.class, "19");
        // Switches to the second tab, which asks the server for week data (dateType week).
        weekTab(page);
        String list = "/znZIService/user/getBloodFatAndTrioxypurineList";
        waitUntil("week asked", () -> backend.requests(list).stream().anyMatch(r -> "week".equals(r.params().get("dateType"))));
        android.view.View[] week = new android.view.View[1];
        // Finds the week chart among the fragments by its phyMultiType argument, since the page
        // holds several PhyNiaosuanMultiFragment instances. The one-element array takes the view
        // out of the lambda, which cannot assign to a local variable.
        waitUntil("week chart shown", () -> page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhyNiaosuanMultiFragment && f.getView() != null
                        && "week".equals(f.requireArguments().getString("phyMultiType")))
                .anyMatch(f -> (week[0] = f.getView()) != null));
        // The time label opens the date wheels; the dialog appears without the looper being run,
        // since getLatestDialog is read at once.
        week[0].findViewById(R.id.tvTime).performClick();
        // The cast fails the test if the latest dialog is some other kind.
        BirthdaySelectDialog picker = (BirthdaySelectDialog) ShadowDialog.getLatestDialog();
        // Sets the wheels to 20240305 in yyyyMMdd form; confirming must make the chart ask for
        // that date as startDate.
        picker.updateDate("20240305");
        picker.findViewById(R.id.btn_confirm).performClick();
        waitUntil("picked week asked", () -> backend.requests(list).stream()
                .anyMatch(r -> "20240305".equals(r.params().get("startDate"))));
    }

    /** P8: the stress day shows the reading; the day picked on its date wheels is asked for; the week chart asks for its range. */
    @Test
    public void p8_stressHistory() throws Exception {
        SetPressureActivity page = card(SetPressureActivity.class, "15");
        // The reading comes from the day list in the resource folder, the same endpoint as glucose
        // with type 15.
        shows(page, R.id.tvNum, "72");
        assertEquals("15", sent(backend, "/znZIService/user/getBloodGlucoseByDayList").get(Content.type));
        // Opens the date wheels of the day chart. The day picked there goes out under
        // Content.date, whereas the week chart of the uric-acid page uses startDate.
        shownFragment(page, PressureDayFragment.class).getView().findViewById(R.id.tvTime).performClick();
        BirthdaySelectDialog picker = (BirthdaySelectDialog) ShadowDialog.getLatestDialog();
        picker.updateDate("20240305");
        picker.findViewById(R.id.btn_confirm).performClick();
        waitUntil("picked day asked", () -> backend.requests("/znZIService/user/getBloodGlucoseByDayList").stream()
                .anyMatch(r -> "20240305".equals(r.params().get(Content.date))));
        weekTab(page);
        // The week request of the stress page sends "week" in the type parameter.
        assertEquals("week", sent(backend, "/znZIService/user/getPressureListByType").get(Content.type));
    }

    /** P8: a day asked for just before the stress day page's view goes keeps no loading on the page. */
    @Test
    public void p8_stressDayLoadingClosedAfterViewGone() throws Exception {
        // A left-arrow click made just before the day view goes must still leave no progress
        // dialog showing once its reply arrives.
        String list = "/znZIService/user/getBloodGlucoseByDayList";
        SetPressureActivity page = card(SetPressureActivity.class, "15");
        shows(page, R.id.tvNum, "72");
        PressureDayFragment day = shownFragment(page, PressureDayFragment.class);
        // Waits until the first load's progress dialog has closed, so the check at the end can
        // only see one left over from the second request.
        waitUntil("day loaded", () -> !loading());
        day.requireView().findViewById(R.id.ivChangeLeft).performClick();
        // commitNow detaches at once, in the same step as the click, so the reply to the second
        // request arrives after the fragment's view is gone.
        page.getSupportFragmentManager().beginTransaction().detach(day).commitNow();
        // Passes once the second request is recorded and no MyProgressDialog is showing any more.
        waitUntil("loading closed", () -> backend.requests(list).size() >= 2 && !loading());
    }

    private static boolean loading() {
        // Looks at every dialog Robolectric has recorded as shown and reports whether any
        // MyProgressDialog among them is still on screen.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MyProgressDialog && d.isShowing());
    }

    /** P10: the breathing day shows the reading; the week chart asks for its range. */
    @Test
    public void p10_breathingHistory() throws Exception {
        BreathDetailsActivity page = card(BreathDetailsActivity.class, "14");
        // The breathing day also comes from getBloodGlucoseByDayList, here with type 14.
        shows(page, R.id.tvNum, "72");
        assertEquals("14", sent(backend, "/znZIService/user/getBloodGlucoseByDayList").get(Content.type));
        weekTab(page);
        assertEquals("week", sent(backend, "/znZIService/user/getRespListByType").get(Content.type));
    }

    /**
     * Tab index 1 is the second tab, which these pages use for the week chart. A page with fewer
     * tabs would throw from getTabAt(1).select().
     */
    private static void weekTab(Activity page) {
        ((com.google.android.material.tabs.TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
    }

    /** P42: the help icon of a metric page opens its explanation with the metric's title. */
    @Test
    public void p42_metricExplained() throws Exception {
        SetXueYangActivity page = card(SetXueYangActivity.class, "3");
        click(page, R.id.rightImg);
        // The explanation page must receive some title; its exact text is not checked.
        PhyBloodHintActivity hint = openNext(page, PhyBloodHintActivity.class);
        TextView title = hint.findViewById(R.id.center_text);
        assertTrue("title shown: " + title.getText(), title.getText().length() > 0);
    }

    /** P20 (unreached in the tree; from its entry class): a weight target over 300 is refused, 65 is sent. */
    @Test
    public void p20_weightTargetSet() throws Exception {
        // Built without an intent, the way its own entry class starts it rather than through a
        // home card.
        SetBodyWeightActivity page = Robolectric.buildActivity(SetBodyWeightActivity.class).setup().get();
        // Waits for the weight request, so the page has its data before the plan is set.
        sent(backend, "/znZIService/user/getWeightByUserId");
        click(page, R.id.tvSetPlan);
        // 400 must be refused with the error toast; then 65 must be accepted.
        PhyLifestyleJobsTest.answerDialog("400");
        PhyTestSupport.toast(page.getString(R.string.tizhong_value_error_hint));
        PhyLifestyleJobsTest.answerDialog("65");
        // The accepted target goes out as a one-decimal number, 65 becoming "65.0".
        assertEquals("65.0", sent(backend, "/znZIService/user/updateUserInfoTally").get("targetValue"));
    }

    /** P41: the news strip under a day page shows the card's title and opens the news list. */
    @Test
    public void p41_newsStripOpensTheList() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "3");
        bundle.putString("newsTitle", "血氧小知识");
        bundle.putString("newsNum", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetXueYangActivity.class);
        intent.putExtra(Content.bundle, bundle);
        SetXueYangActivity page = Robolectric.buildActivity(SetXueYangActivity.class, intent).setup().get();
        // The strip shows the newsTitle from the bundle as it is.
        shows(page, R.id.titleTv, "血氧小知识");
        click(page, R.id.titleLay);
        openNext(page, PhyNewsMoreListActivity.class);
    }

    /** P44: the form pickers (opened by the bus-safety base-info report) hand their values back. */
    @Test
    public void p44_valuePickersReturnTheirValues() throws Exception {
        // Each picker must return its value through the result intent instead of saving it.
        Intent bp = pick(InputBloodPressureActivity2.class);
        // parseInt throws on a missing or non-numeric extra, which also fails the test. The
        // default high value has to be above the low one.
        assertTrue(Integer.parseInt(bp.getStringExtra("valueHigh")) > Integer.parseInt(bp.getStringExtra("valueLower")));
        assertTrue(pick(InputBloodSugarActivity2.class).hasExtra("sugar"));
        assertTrue(pick(InputBloodOxygenActivity2.class).hasExtra("oxygen"));
        // None of the three pickers may have posted to ADD.
        assertTrue(backend.requests(ADD).isEmpty());
    }

    private Intent pick(Class<? extends Activity> picker) throws Exception {
        Activity a = Robolectric.buildActivity(picker, new Intent(RuntimeEnvironment.getApplication(), picker)).setup().get();
        // A 100 ms real-time pause, then a single 25 ms run of the main looper: waitUntil with an
        // always-true condition idles once and returns.
        Thread.sleep(100);
        waitUntil("rulers", () -> true);
        click(a, R.id.btn_save);
        waitUntil(picker.getSimpleName() + " returned", a::isFinishing);
        // The picker must finish with RESULT_OK and give back its result intent, read here through
        // its shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    /**
     * The camera and chest self-tests (P5, P7, P9) record on the phone; the result page they open
     * uploads the recording to the estimator with the signed gateway headers and saves the result.
     * The estimator addresses are settings pointed at the stand-in here.
     */
    private static Intent selfTestResult(Class<? extends Activity> page) throws Exception {
        java.io.File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Non-empty files, so the page has something to upload. The names match those
        // PhyScreensTest writes, and each call rewrites them.
        String clip = java.nio.file.Files.write(new java.io.File(dir, "clip.mp4").toPath(), new byte[]{0, 1}).toString();
        String acc = java.nio.file.Files.write(new java.io.File(dir, "acc.txt").toPath(), "0,0,1".getBytes()).toString();
        String gy = java.nio.file.Files.write(new java.io.File(dir, "gy.txt").toPath(), "0,0,1".getBytes()).toString();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", clip);
        bundle.putString("accFile", acc);
        bundle.putString("gyFile", gy);
        // Age, weight, height and gender go with the recording, and bloodPressAvg uses the
        // high/low form of the calibration cuff reading.
        bundle.putString("age", "40");
        bundle.putString("weight", "65");
        bundle.putString("height", "170");
        bundle.putString("gender", "1");
        bundle.putString("bloodPressAvg", "120/80");
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra(Content.bundle, bundle);
    }

    private static String estimatorHost(String host) {
        // Joins http, the given host name and BackendStandIn.PORT. The tests append each
        // estimator's path and check that the request reaches the local server under that path.
        return "http://" + host + ":" + BackendStandIn.PORT;
    }

    private static void signed(BackendStandIn.Recorded call) {
        // The gateway signature header must be present and not empty; the timestamp header only
        // has to be present.
        assertTrue(call.header("x-ncp-apigw-signature-v1") != null && !call.header("x-ncp-apigw-signature-v1").isEmpty());
        assertTrue(call.header("x-ncp-apigw-timestamp") != null);
    }

    /** P5: the camera BP estimate is shown and saved (type 1). */
    @Test
    public void p5_cameraBloodPressureResultSaved() throws Exception {
        // The page adds calc_ptt_rgb to this base, as the recorded path checked below shows.
        BaseUrl.BPestimator = estimatorHost("bp-estimator.example") + "/BP_estimator/v1/";
        Activity result = Robolectric.buildActivity(HealthSelfTestResultBloodPressureActivity.class,
                selfTestResult(HealthSelfTestResultBloodPressureActivity.class)).setup().get();
        // Waits for the save, which comes after the estimator's answer, so the estimator request
        // checked next has already been recorded.
        Map<String, String> p = sent(backend, "/znZIService/user/saveVideoBloodPressure");
        signed(backend.requests("/BP_estimator/v1/calc_ptt_rgb").get(0));
        assertEquals("1", p.get("type"));
        assertEquals("126", p.get("bloodPressureHigh"));
        // The shown result has to start with high/low, 126/81, the values from the estimator's
        // answer in the resource folder.
        assertTrue(((TextView) result.findViewById(R.id.tvBloodPressureResult)).getText().toString().startsWith("126/81"));
    }

    /** P7: the camera stress estimate (RMSSD 72) is graded, shown and saved (type 3). */
    @Test
    public void p7_cameraStressResultSaved() throws Exception {
        // The page adds ppg_stress to this base.
        BaseUrl.StressEstimator = estimatorHost("stress-estimator.example") + "/Stress_estimator/v1/";
        Activity result = Robolectric.buildActivity(HealthSelfTestResultPressureActivity.class,
                selfTestResult(HealthSelfTestResultPressureActivity.class)).setup().get();
        Map<String, String> p = sent(backend, "/znZIService/user/saveVideoBloodPressure");
        signed(backend.requests("/Stress_estimator/v1/ppg_stress").get(0));
        assertEquals("3", p.get("type"));
        assertEquals("72", p.get("pressure"));
        // RMSSD 72 has to be graded as the app's normal text, compared through the same string
        // resource the page uses.
        assertTrue(((TextView) result.findViewById(R.id.tvPressureResult)).getText().toString()
                .startsWith(result.getString(R.string.normal)));
    }

    /** P9: the chest sensor files give a breathing rate that is shown and saved (type 2). */
    @Test
    public void p9_breathingRateResultSaved() throws Exception {
        // A full endpoint rather than a base: the recorded path is exactly this address's path.
        BaseUrl.Resp_estimator = estimatorHost("resp-estimator.example") + "/resp_estimator/v1/acc_resp";
        Activity result = Robolectric.buildActivity(HealthSelfTestResultBreathActivity.class,
                selfTestResult(HealthSelfTestResultBreathActivity.class)).setup().get();
        Map<String, String> p = sent(backend, "/znZIService/user/saveVideoBloodPressure");
        signed(backend.requests("/resp_estimator/v1/acc_resp").get(0));
        assertEquals("2", p.get("type"));
        assertEquals("16", p.get("respRate"));
        // The rate from the chest sensor files, 16, has to be both shown and saved as respRate.
        assertTrue(((TextView) result.findViewById(R.id.tvBreathResult)).getText().toString().startsWith("16"));
    }

    /**
     * P6: the calibration profile takes the five answers and a cuff reading entered by hand
     * (the BP input page in return-only mode), saves them and opens the calibration recording.
     */
    @Test
    public void p6_calibrationProfileSaved() throws Exception {
        HealthDataSaveActivity page = Robolectric.buildActivity(HealthDataSaveActivity.class).setup().get();
        // Save with nothing answered has to be refused with hint 19 before the answers are given.
        click(page, R.id.tv_save);
        PhyTestSupport.toast(page.getString(R.string.health_data_save_hint_19));
        // One answer to each of the five questions, clicked in order.
        for (int id : new int[]{R.id.diabetesNo, R.id.smoking_never, R.id.famh_never, R.id.drink_one_less, R.id.activity_twe_less}) {
            click(page, id);
        }
        click(page, R.id.llPressure1);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // tvAuto is the sheet's manual-entry choice; it starts InputBloodPressureActivity for a
        // result instead of saving.
        sheet.findViewById(R.id.tvAuto).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        // key_not_save puts the input page in return-only mode, so its Save returns the values
        // without posting them.
        assertTrue(request.intent.getBooleanExtra("key_not_save", false));
        // Opened from the recorded intent, so it receives key_not_save just as the real launch
        // would.
        InputBloodPressureActivity cuff = Robolectric.buildActivity(InputBloodPressureActivity.class, request.intent).setup().get();
        // With no earlier reading the low ruler starts at 60, which becomes the 60 in the
        // pressureAvg checked below.
        waitUntil("rulers set", () -> "60".contentEquals(((TextView) cuff.findViewById(R.id.tvLowerValue)).getText()));
        click(cuff, R.id.btn_save);
        // Return-only mode: the cuff Save must not post to ADD.
        assertTrue(backend.requests(ADD).isEmpty());
        // Hands the cuff page's result back to the profile page as if the system delivered it.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(cuff).getResultIntent());
        click(page, R.id.tv_save);
        // pressureAvg joins the cuff's high and low, 120 and 60, as 120/60.
        assertEquals("120/60", sent(backend, "/znZIService/user/saveUserVideoParam").get("pressureAvg"));
        openNext(page, HealthTestCalibrationActivity.class);
    }

    /** P1 (delete): edit mode, select all and confirm send the day's record ids for deletion. */
    @Test
    public void p1_dayReadingsDeleted() throws Exception {
        SetBloodPressureActivity page = card(SetBloodPressureActivity.class, "2");
        shows(page, R.id.tvNum, "120/80");
        // The delete icon puts the day list into edit mode and shows the select-all box.
        click(page, R.id.ivDel);
        android.widget.CompoundButton all = page.findViewById(R.id.checkBox);
        // The box is marked pressed before the click, as a real tap would leave it.
        all.setPressed(true);
        all.performClick();
        click(page, R.id.btnDel);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirms in the dialog; only after this is the delete request sent.
        confirm.findViewById(R.id.ok).performClick();
        Map<String, String> p = sent(backend, "/znZIService/user/deleteBloodByUserId");
        // The ids come from the day's records in the resource folder; startsWith keeps the check
        // independent of what follows the first id. genre 2 ties the delete to the blood-pressure
        // page.
        assertTrue(p.get("recordId"), p.get("recordId").startsWith("b1"));
        assertEquals("2", p.get("genre"));
    }

    /** Error path: a refusal code from the server is shown and the entry page stays open. */
    @Test
    public void serverRefusalShownOnEntry() throws Exception {
        backend.stop();
        // The errors folder is listed ahead of the base folder; the save to ADD is answered with a
        // refusal code, and the day pages still load.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy/errors"), Paths.get("src/test/resources/server/phy"));
        SetBloodPressureActivity page = card(SetBloodPressureActivity.class, "2");
        shows(page, R.id.tvNum, "120/80");
        click(page, R.id.ivEnter);
        InputBloodPressureActivity input = openNext(page, InputBloodPressureActivity.class);
        waitUntil("rulers set", () -> "80".contentEquals(((TextView) input.findViewById(R.id.tvLowerValue)).getText()));
        click(input, R.id.btn_save);
        // The refusal text from the server has to appear as a toast.
        PhyTestSupport.toast("今日记录已达上限");
        // On refusal the entry page must stay open so the reading can be retried.
        assertTrue(!input.isFinishing());
    }

    /** P1 (empty day): a day with no reading offers 手动记录, 蓝牙测量 and 拍照识别, each once and opening its page. */
    @Test
    public void p1_emptyDayShortcutsOpenWhatTheySay() throws Exception {
        backend.stop();
        // The emptyday folder comes ahead of the base folder, so the day list of the
        // blood-pressure page is empty.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy/emptyday"), Paths.get("src/test/resources/server/phy"));
        // Camera permissions let the 拍照识别 shortcut start TakePhotoRangeActivity without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetBloodPressureActivity page = card(SetBloodPressureActivity.class, "2");
        android.view.View day = shownFragment(page, com.welrevel.znzi.business.phy.view.BloodPressureDayFragment.class).getView();
        // The edit bar goes away once the empty day's answer is in, and only then is the empty
        // view meaningful.
        waitUntil("empty day answered", () -> day.findViewById(R.id.llInputEditBar).getVisibility() == android.view.View.GONE);
        androidx.recyclerview.widget.RecyclerView list = day.findViewById(R.id.rvList);
        // With no records, position 0 of the list holds the empty view with the shortcuts.
        waitUntil("empty view", () -> list.findViewHolderForAdapterPosition(0) != null);
        android.view.ViewGroup empty = (android.view.ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        java.util.List<TextView> words = new java.util.ArrayList<>();
        shownWords(empty, words);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (TextView w : words) texts.add(w.getText().toString());
        // Exactly these three words, in this order and each once; a duplicate or an extra visible
        // word fails here.
        assertEquals(java.util.Arrays.asList("手动记录", "蓝牙测量", "拍照识别"), texts);
        // The page each shortcut must start, in the same order as the words.
        Class<?>[] opens = {InputBloodPressureActivity.class, com.welrevel.znzi.business.phy.view.BluetoothBloodPressureActivity.class,
                TakePhotoRangeActivity.class};
        for (int i = 0; i < 3; i++) {
            // a finger on the word, through whatever lies over it
            android.graphics.Rect r = new android.graphics.Rect();
            words.get(i).getDrawingRect(r);
            // Turns the word's own rectangle into the empty view's coordinates. For example, a
            // word 200 by 48 placed at 40,100 becomes 40,100 to 240,148, with its centre at
            // 140,124.
            empty.offsetDescendantRectToMyCoords(words.get(i), r);
            long t = android.os.SystemClock.uptimeMillis();
            // The touch is sent to the empty view, not to the word, so whichever child actually
            // takes touches at that point is the one that handles it.
            empty.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
            // UP comes 50 ms after DOWN, well under the long-press timeout, so it counts as a tap.
            empty.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
            // The failure message names the shortcut word, and the started page must be the one
            // listed for it.
            assertEquals(texts.get(i), opens[i].getName(), PhyTestSupport.nextStarted(page).getComponent().getClassName());
        }
    }

    /** The texts shown under the view, except the tip. */
    private static void shownWords(android.view.View v, java.util.List<TextView> out) {
        if (v instanceof android.view.ViewGroup) {
            // Walks the children in order, so words come out in layout order. Groups themselves
            // are never added.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) shownWords(((android.view.ViewGroup) v).getChildAt(i), out);
        } else if (v instanceof TextView && v.isShown() && v.getId() != R.id.empty_tip_tv && ((TextView) v).length() > 0) {
            out.add((TextView) v);
        }
    }
}

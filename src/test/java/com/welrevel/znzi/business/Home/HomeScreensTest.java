/*
 * Opens every listed Home activity under Robolectric with one shared intent full of extras, a
 * cached user id and a fresh local BackendStandIn server, then checks that each screen got a
 * content view. Errors are gathered per screen and reported together in one assertion, so one run
 * names every screen that fails. setUp must run before any screen opens, because the cached user
 * id and the AI base URL are set there. Two adapter tests rebind one view holder from a timed row
 * to an untimed one and check that the entry block and charts end up hidden. A last test shows an
 * ArrowPopupWindow under a button and checks that the button stays put.
 */
package com.welrevel.znzi.business.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.HealthData.bean.HeartBeatDataBean;
import com.welrevel.znzi.business.Home.adapter.AbnormalHeartListAdapter;
import com.welrevel.znzi.business.Home.adapter.NewAbnormalHeartListAdapter;
import com.welrevel.znzi.business.reports.bean.FiveMinuteDataBean;
import com.welrevel.znzi.business.Home.widget.ArrowPopupWindow;
import com.google.gson.Gson;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Screens of the home part (home shell, first login, profile and health record, AI coach pages,
 * running, report helpers): each activity opens with its layout for a logged-in user against the
 * backend stand-in, and its content view holds views. (HealthyKnowledge has no screens.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * A new server is started for each test in setUp and stopped in tearDown, so no recorded
     * requests or replies carry over between tests.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The server is given the home resource directory and the shared stub data directory, in
        // that order.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/home"), Paths.get("stubs/server/data"));
        // Stores user 10001 in the application's ACache under Content.userId, the same id that
        // every intent built by intentFor carries.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        // HomeActivity sets the AI host from getDictList(sys_ai) before any AI page opens
        GlobalApp.getInstance().setAiBaseUrl("http://health.example:18778");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Names are relative to com.welrevel.znzi.business.Home and are loaded by reflection. A name
     * that does not resolve to an Activity makes Class.forName or buildActivity throw, and the
     * catch records it as one failure instead of ending the loop.
     */
    private static final String[] ACTIVITIES = {
            "New.AiReportAndPlanActivity",
            "New.AudioPlayActivity",
            "New.BodyCheckUpdateActivity",
            "New.CadenceSportActivity",
            "New.CollectActivity",
            "New.CustomBubblesActivity",
            "New.CustomEditBubblesActivity",
            "New.DietInfoActivity",
            "New.DrinkInfoActivity",
            "New.FamilyHistoryOfIllnessActivity",
            "New.HealthInfoActivity",
            "New.HistoryOfAllergyActivity",
            "New.HistoryOfMedicalActivity",
            "New.HistoryOfSurgeryActivity",
            "New.HomeAIInterventionActivity",
            "New.HomeActivity",
            "New.LifeStyleActivity",
            "New.MedicalHistoryActivity",
            "New.NewAbnormalBreathListActivity",
            "New.NewAbnormalFiveMinuteListActivity",
            "New.NewAbnormalHeartListActivity",
            "New.NewDayReportIntroduceActivity",
            "New.RunInfoActivity",
            "New.SmokeInfoActivity",
            "New.TakePhotoRangeActivity",
            "New.UserBaseInfoActivity",
            "New.UserBaseInfoActivity2",
            "New.UserHealthRecordActivity",
            "New.UserMedicalHistoryActivity2",
            "New.ZhongLiuNameChooseActivity",
            "RunningMan.RunningManHistoryActivity",
            "RunningMan.RunningManHomeActivity",
            "RunningMan.RunningManSportDetailActivity",
            "RunningMan.RunningManSportMapActivity",
            "RunningMan.RunningManSportMapActivityBaidu",
            "RunningMan.RunningManSportResultActivity",
            "RunningMan.RunningManSportResultActivityBaidu",
            "View.FirstLoginSettingActivity",
            "View.FirstLoginWelcomeActivity",
            "View.FirstLoginWelcomeBalanceActivity",
            "View.HintsActivity",
            "View.NameUpdateActivity",
            "View.NewHintsActivity",
            "View.UserInfoActivity",
    };

    /**
     * Tries every screen in turn and keeps going after any error, so the final message lists all
     * screens that did not open rather than only the first.
     */
    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        for (String name : ACTIVITIES) {
            try {
                // The cast is unchecked, so a class that is not an Activity fails only later
                // inside buildActivity and lands in the catch below.
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls =
                        (Class<? extends Activity>) Class.forName("com.welrevel.znzi.business.Home." + name);
                // setup() drives create, start, post-create, resume and visible, so the layout has
                // been inflated before the checks below read it.
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                // let this screen's own replies arrive before the next one opens
                for (int i = 0; i < 12; i++) {
                    // Twelve rounds of idling and 25 ms sleeps give about 300 ms of real time,
                    // which lets background replies post to the main thread and be handled here.
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(25);
                }
                // android.R.id.content is the frame that setContentView fills. Its first child is
                // the inflated layout, or null when the activity set none.
                ViewGroup content = activity.findViewById(android.R.id.content);
                View root = content.getChildAt(0);
                if (cls.getSimpleName().equals("TakePhotoRangeActivity")) {
                    // it has no layout of its own: it hands over to the camera app at once
                    Intent camera = shadowOf(activity).getNextStartedActivity();
                    // A missing intent and an intent with a different action both count as a
                    // failure for this screen.
                    if (camera == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
                        failures.add(name + ": camera not opened");
                    }
                } else if (root == null) {
                    failures.add(name + ": no content view");
                }
            } catch (Throwable t) {
                // Walks to the innermost cause so the reported exception is the deepest one in the
                // chain. The self-reference check stops the loop should a cause point back at
                // itself.
                Throwable c = t;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                // Produces a line such as "New.HomeActivity: java.lang.NullPointerException at
                // com.welrevel...". The frame part is empty when no app frame exists.
                failures.add(name + ": " + c + " at " + firstAppFrame(c));
            }
        }
        // Failures are joined one per line; an empty list passes.
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Scans the trace from the innermost frame outwards and returns the first frame in the app's
     * own package. Framework and Robolectric frames are skipped, and the result is an empty string
     * if no app frame exists.
     */
    private static String firstAppFrame(Throwable t) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith("com.welrevel")) return e.toString();
        }
        return "";
    }

    /**
     * Puts every extra any listed screen might read into one intent. Values go under Content
     * constants and under plain names, and the same bundle is nested under two keys, so a single
     * intent serves all screens. Extras a screen never reads are simply ignored.
     */
    private static Intent intentFor(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra("userId", "10001");
        intent.putExtra("deviceId", "D1");
        intent.putExtra("date", "20240101");
        intent.putExtra(Content.id, "1");
        intent.putExtra("title", "健康评估报告");
        intent.putExtra("content", "# 报告");
        intent.putExtra("type", "0");
        intent.putExtra("sourceType", "0");
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "10001");
        bundle.putString(Content.tittle, "AI健康教练");
        bundle.putString(Content.date, "20240101");
        bundle.putString("planCode", "10002");
        intent.putExtra(Content.bundle, bundle);
        intent.putExtra("bundle", bundle);
        // Gson parses the person info straight from JSON into PersonInfoBean.DataBean, which
        // putExtra can only accept because that type is Serializable or Parcelable.
        intent.putExtra("info", new Gson().fromJson(
                "{\"userId\":\"10001\",\"userName\":\"演示用户\",\"sex\":\"1\",\"height\":\"170\","
                        + "\"weight\":\"65\",\"birthDay\":\"1990-01-01\"}", PersonInfoBean.DataBean.class));
        return intent;
    }

    /** Abnormal heart list: a row rebound to an entry with no time point no longer shows the other entry and its charts. */
    @Test
    public void heartRowReboundToAnEntryWithoutTimeShowsNoOtherEntry() {
        // A bare AppCompatActivity gives the adapter a themed context without starting any app
        // screen.
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<HeartBeatDataBean.unNormalHeatRateStatus> rows = new ArrayList<>();
        // The first row has a time point and the second an empty one. The helper binds adapter
        // positions 1 and 2, which its comment maps onto these two rows in order.
        for (String time : new String[]{"20240101083000", ""}) {
            HeartBeatDataBean.unNormalHeatRateStatus row = new HeartBeatDataBean.unNormalHeatRateStatus();
            row.setTimePoint(time);
            row.setHeartVal("120");
            rows.add(row);
        }
        AbnormalHeartListAdapter adapter = new AbnormalHeartListAdapter(page, rows, new ArrayList<>(), "10001", "D1");
        assertRowReboundFromTheFirstToTheSecondIsEmpty(page, adapter);
    }

    /** New abnormal heart list: a row rebound to an entry with no time point no longer shows the other entry and its charts. */
    @Test
    public void newHeartRowReboundToAnEntryWithoutTimeShowsNoOtherEntry() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gson builds both items from JSON. The second item has an empty timePoint and no
        // heartRate, so that field stays null.
        List<FiveMinuteDataBean.ItemBean> rows = Arrays.asList(new Gson().fromJson(
                "[{\"timePoint\":\"20240101083000\",\"heartRate\":\"120\"},{\"timePoint\":\"\"}]",
                FiveMinuteDataBean.ItemBean[].class));
        NewAbnormalHeartListAdapter adapter = new NewAbnormalHeartListAdapter(page, null, rows, null, "10001", "D1", "8");
        assertRowReboundFromTheFirstToTheSecondIsEmpty(page, adapter);
    }

    /** Binds one holder to row 1, then to row 2 (no time point): its entry block and charts are hidden. */
    private static void assertRowReboundFromTheFirstToTheSecondIsEmpty(AppCompatActivity page, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // The RecyclerView only serves as the parent for createViewHolder; nothing is attached to
        // a window or laid out.
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        // One holder is created for the view type of position 1 and reused for both binds, the
        // same path a recycled row takes when scrolled.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 2);
        // Both views must be GONE after the second bind. Visibility left over from the first bind
        // would show up here as VISIBLE or INVISIBLE.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.item_relay).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.llWebView).getVisibility());
    }

    /** The arrow popup shown below a button leaves the button where its layout put it. */
    @Test
    public void arrowPopupLeavesItsAnchorInPlace() throws Exception {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Button anchor = new Button(page);
        // Fixed 200 × 100 layout params put the button at the left edge of the content frame, so
        // its x is 0.
        page.setContentView(anchor, new ViewGroup.LayoutParams(200, 100));
        // Idling runs the layout pass, giving the anchor a position before the popup is placed
        // below it.
        ShadowLooper.idleMainLooper();
        ArrowPopupWindow popup = new ArrowPopupWindow(page, new TextView(page));
        // arrowView is a private field set by reflection, so renaming it makes getDeclaredField
        // throw and the test fail.
        Field arrow = ArrowPopupWindow.class.getDeclaredField("arrowView");
        arrow.setAccessible(true);
        arrow.set(popup, new View(page)); // the class makes no arrow view of its own
        popup.showAsDropDown(anchor);
        // The zero delta means any horizontal shift of the button fails the test, even a fraction
        // of a pixel.
        assertEquals(0f, anchor.getX(), 0f);
        assertTrue(popup.isShowing());
    }
}

package com.welrevel.znzi.business.Behavior;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.message.MQTT.MQTTService;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Screens of the behavior (health plans), bussafe (bus-safety workbench) and LyBus parts: each
 * activity opens with its layout against the backend stand-in (this part's data folder), and its
 * content view holds views. (FaceIdentifyActivity is an empty page in the code and is left out.)
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviorScreensTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/behavior"));
        // A logged-in dispatcher: the bus-safety pages read the role from the cache.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userRoleEnName, "dispatcher");
        // Pages bound to the MQTT service get its binder; the service is not started, so nothing
        // is published.
        MQTTService mqtt = Robolectric.buildService(MQTTService.class).get();
        // Any bind to the MQTTService component receives this MyBinder, which is an inner instance
        // of the built but never created service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MQTTService.class), mqtt.new MyBinder());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Names are loaded by reflection, so a renamed or moved activity shows up as a recorded
     * ClassNotFoundException and not as a compile error.
     */
    private static final String[] ACTIVITIES = {
            "com.welrevel.znzi.business.Behavior.view.AllActActivity",
            "com.welrevel.znzi.business.Behavior.view.AllPlanActivity",
            "com.welrevel.znzi.business.Behavior.view.CompletedPlanActivity",
            "com.welrevel.znzi.business.Behavior.view.HealthAnalysisActivity",
            "com.welrevel.znzi.business.Behavior.view.HealthManagerActivity",
            "com.welrevel.znzi.business.Behavior.view.HealthProtectionActDetailActivity",
            "com.welrevel.znzi.business.Behavior.view.HealthProtectionUnNormalActivity",
            "com.welrevel.znzi.business.Behavior.view.LifeStyleServiceIntroActivity",
            "com.welrevel.znzi.business.Behavior.view.MyBehaviorMsgActivity",
            "com.welrevel.znzi.business.Behavior.view.PlanDetailActivity",
            "com.welrevel.znzi.business.Behavior.view.PlanSearchActivity",
            "com.welrevel.znzi.business.Behavior.view.StandingTraining.StandingTrainingActivity",
            "com.welrevel.znzi.business.Behavior.view.balanceRelationship.BalanceRelationshipActivity",
            "com.welrevel.znzi.business.Behavior.view.bloodpressurecontrolplan.BloodPressureControlPlanActivity",
            "com.welrevel.znzi.business.Behavior.view.happyhousework.HappyHouseWorkActivity",
            "com.welrevel.znzi.business.Behavior.view.healthytuna.HealthyTunaActivity",
            "com.welrevel.znzi.business.Behavior.view.improvesleep.ImproveSleepActivity",
            "com.welrevel.znzi.business.Behavior.view.improvesleep.ImproveSleepDateSetActivity",
            "com.welrevel.znzi.business.Behavior.view.meals.PersonalizedMealsActivity",
            "com.welrevel.znzi.business.Behavior.view.meals.PersonalizedMealsProcessActivity",
            "com.welrevel.znzi.business.Behavior.view.weightloss.HealthWeightLossPlanActivity",
            "com.welrevel.znzi.business.Behavior.view.weightloss.SettingWeightGoalsActivity",
            "com.welrevel.znzi.business.Behavior.view.weightloss.SettingWeightGoalsForPlanActivity",
            "com.welrevel.znzi.business.LyBus.activity.DriverSignLyActivity",
            "com.welrevel.znzi.business.LyBus.activity.OperateRecordActivity",
            "com.welrevel.znzi.business.LyBus.activity.TripleCheckActivity",
            "com.welrevel.znzi.business.bussafe.view.AbnormalAdviceDetailsActivity",
            "com.welrevel.znzi.business.bussafe.view.BaseInfoReportActivity",
            "com.welrevel.znzi.business.bussafe.view.BusVideoListSelectActivity",
            "com.welrevel.znzi.business.bussafe.view.DetailsOfMedicalReportActivity",
            "com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.DispatcherAdviceWeekMonthListActivity",
            "com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.DispatcherDayAbnormalAdviceDetailsActivity",
            "com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.DispatcherWeekAbnormalAdviceCreateActivity",
            "com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.DispatcherWeekAbnormalAdviceInfoActivity",
            "com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.LiveExceptionOperateActivity",
            "com.welrevel.znzi.business.bussafe.view.DriverAbnormalAdviceHistoryActivity",
            "com.welrevel.znzi.business.bussafe.view.DriverDailyExhortDetailsActivity",
            "com.welrevel.znzi.business.bussafe.view.DriverDateChooseActivity",
            "com.welrevel.znzi.business.bussafe.view.DriverFaceIdentifyActivity",
            "com.welrevel.znzi.business.bussafe.view.DriverSignActivity",
            "com.welrevel.znzi.business.bussafe.view.MedicalReportMainActivity",
            "com.welrevel.znzi.business.bussafe.view.OnDutyAbnormalAdviceCreateActivity",
            "com.welrevel.znzi.business.bussafe.view.OnDutyAdviceSearchActivity",
            "com.welrevel.znzi.business.bussafe.view.OnDutyDailyAdviceCreateActivity",
            "com.welrevel.znzi.business.bussafe.view.OnDutyDailyAdviceTaskActivity",
            "com.welrevel.znzi.business.bussafe.view.SetRestActivity",
            "com.welrevel.znzi.business.bussafe.view.SetRestDateActivity",
            "com.welrevel.znzi.business.bussafe.view.WeekOrMonthListExhortActivity",
            "com.welrevel.znzi.business.bussafe.view.datastatistics.BusCompanyDataStatisticsActivity",
            "com.welrevel.znzi.business.bussafe.view.healthportrait.DriverHealthPortraitActivity",
            "com.welrevel.znzi.business.bussafe.view.healthportrait.DriverHealthPortraitSearchActivity",
            "com.welrevel.znzi.business.bussafe.view.points.BusPointsDetailsActivity",
            "com.welrevel.znzi.business.bussafe.view.workbench.DailyBeforeWorkSignSituationActivity",
            "com.welrevel.znzi.business.bussafe.view.workbench.DailyDeviceUseSituationActivity",
            "com.welrevel.znzi.business.bussafe.view.workbench.MonthDeviceUseSituationActivity",
            "com.welrevel.znzi.business.bussafe.view.wrapper.DailyAbnormalDriversWrapperActivity",
            "com.welrevel.znzi.business.bussafe.view.wrapper.DailyBeforeWorkSingSituationWrapperActivity",
            "com.welrevel.znzi.business.bussafe.view.wrapper.DispatcherCaptainIndexWrapperActivity",
            "com.welrevel.znzi.business.bussafe.view.wrapper.DriverIndexWrapperActivity",
            "com.welrevel.znzi.business.bussafe.view.wrapper.OnDutyIndexWrapperActivity",
    };

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        for (String name : ACTIVITIES) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                // Every screen gets the same intent from intentFor, whichever extras it actually
                // reads.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intentFor(cls)).setup();
                // Let the stand-in's replies come back while the page is still open.
                for (int i = 0; i < 15; i++) {
                    // Fifteen rounds of 100 ms real sleep followed by a looper idle give each
                    // screen about 1.5 s.
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                }
                ViewGroup content = controller.get().findViewById(android.R.id.content);
                // The first child of android.R.id.content is the layout the activity set; a
                // missing child is recorded as a failure.
                View root = content.getChildAt(0);
                if (root == null) failures.add(name + ": no content view");
                // The full teardown runs, and the looper is idled afterwards so that work posted
                // during destroy runs before the next screen opens.
                controller.pause().stop().destroy();
                ShadowLooper.idleMainLooper();
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                StringBuilder at = new StringBuilder();
                for (StackTraceElement e : c.getStackTrace()) {
                    // Keeps only app frames, or every frame for a ClassCastException. The length
                    // check runs before each append, so the trace can pass 1200 characters by one
                    // frame.
                    if ((e.getClassName().startsWith("com.welrevel") || c instanceof ClassCastException) && at.length() < 1200) at.append("\n    at ").append(e);
                }
                failures.add(name + ": " + c + at);
            }
        }
        // A single assertion lists every screen that failed, one per line.
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Builds one intent carrying the extra keys the listed screens read. Both Content.userId and
     * the literal "userId" are set, and the same ids are repeated in a bundle stored under
     * Content.bundle for screens that read their arguments from there.
     */
    private static Intent intentFor(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "u1");
        intent.putExtra("userId", "u1");
        intent.putExtra("planId", "p1");
        intent.putExtra("userPlanId", "up1");
        intent.putExtra(Content.id, "a1");
        intent.putExtra("abnormalAdviceId", "a1");
        intent.putExtra("dailyAdviceId", "d1");
        intent.putExtra("driverId", "u2");
        intent.putExtra("driverUserId", "u2");
        intent.putExtra("level", "1");
        intent.putExtra(Content.tittle, "标题");
        intent.putExtra(Content.date, "20240101");
        intent.putExtra("recordDate", "20240101");
        intent.putExtra("monthDate", "202401");
        // The sleep times 22:00 and 06:00 span midnight, with c1 and c2 as their ids.
        intent.putExtra("start_time", "22:00");
        intent.putExtra("end_time", "06:00");
        intent.putExtra("start_time_id", "c1");
        intent.putExtra("end_time_id", "c2");
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "u1");
        bundle.putString("planId", "p1");
        bundle.putString("playState", "0");
        bundle.putString("activityId", "act1");
        bundle.putString("startDate", "20240101");
        bundle.putString("endDate", "20240107");
        bundle.putString("month", "202401");
        bundle.putString("level", "1");
        intent.putExtra(Content.bundle, bundle);
        return intent;
    }
}

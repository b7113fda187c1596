/*
 * Opens every activity named in ACTIVITIES with one shared intent and checks that each gets a view
 * under its content frame. Each screen is started inside its own try block, so one run reports
 * every screen that throws or shows nothing, and the single assertion at the end fails with the
 * whole list. setUp prepares what the screens touch while starting: a BackendStandIn serving this
 * part's resource folder, a signature on the app's package info, the AI base URL, and a binder for
 * the MQTTService binding. tearDown stops the server. intentFor writes three small files into the
 * cache folder and puts the same values both as top-level extras and in a bundle under
 * Content.bundle, because screens read them from either place.
 */
package com.welrevel.znzi.business.phy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.message.MQTT.MQTTService;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Screens of the phy part (vital signs, lifestyle logs, self-tests, diet, sport and assistant):
 * each activity opens with its layout against the backend stand-in (this part's data folder), and
 * its content view holds views.
 */
@RunWith(RobolectricTestRunner.class)
public class PhyScreensTest {

    /**
     * Started afresh in each setUp and stopped in tearDown, so no recorded request or server state
     * carries from one test to the next.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // A relative path, resolved against the JVM's working directory, so the tests have to run
        // from the module folder that holds src/test/resources.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy"));
        // The device SDK reads the app's signing certificate, as an installed app has one.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Overwrites the package info Robolectric keeps for the app. Later package-manager lookups
        // by the code under test then see exactly one signature instead of none.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        // HomeActivity sets the AI host from the server's dictionary before the diet AI pages open.
        GlobalApp.getInstance().setAiBaseUrl("http://health.example:18778");
        // The assistant chat binds the MQTT service; the binding hands back the service's binder.
        MQTTService mqttService = new MQTTService();
        // Binding is answered without running the service's lifecycle: the service object is only
        // constructed so that its inner MyBinder class can be instantiated. Any bindService call
        // for this component name receives that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MQTTService.class), mqttService.new MyBinder());
    }

    @After
    public void tearDown() {
        // Stops the server setUp started; without this the next test's start would run beside a
        // server that is still live.
        backend.stop();
    }

    /**
     * Names are strings loaded with Class.forName at run time. A renamed or removed screen is
     * therefore recorded as a ClassNotFoundException in the failure list, and the other screens
     * still run.
     */
    private static final String[] ACTIVITIES = {
            "com.welrevel.znzi.business.phy.bluetooth.ScanDevice.DeviceScanActivity",
            "com.welrevel.znzi.business.phy.bodyfatscale.BodyFatScaleReportDetailActivity",
            "com.welrevel.znzi.business.phy.view.BloodPressurePhotoActivity",
            "com.welrevel.znzi.business.phy.view.BluetoothBloodPressureActivity",
            "com.welrevel.znzi.business.phy.view.BluetoothGlucoseActivity",
            "com.welrevel.znzi.business.phy.view.BluetoothOximeterActivity",
            "com.welrevel.znzi.business.phy.view.BluetoothSupportActivity",
            "com.welrevel.znzi.business.phy.view.BluetoothWeightActivity",
            "com.welrevel.znzi.business.phy.view.BreathDetailsActivity",
            "com.welrevel.znzi.business.phy.view.CustomFoodActivity",
            "com.welrevel.znzi.business.phy.view.DietHistoryActivity",
            "com.welrevel.znzi.business.phy.view.DrinkingActivity",
            "com.welrevel.znzi.business.phy.view.HealthDataSaveActivity",
            "com.welrevel.znzi.business.phy.view.HealthSelfTestResultBloodPressureActivity",
            "com.welrevel.znzi.business.phy.view.HealthSelfTestResultBreathActivity",
            "com.welrevel.znzi.business.phy.view.HealthSelfTestResultPressureActivity",
            "com.welrevel.znzi.business.phy.view.HealthTestBloodPressureActivity",
            "com.welrevel.znzi.business.phy.view.HealthTestBreathActivity",
            "com.welrevel.znzi.business.phy.view.HealthTestCalibrationActivity",
            "com.welrevel.znzi.business.phy.view.HealthTestPressureActivity",
            "com.welrevel.znzi.business.phy.view.InputBloodOxygenActivity",
            "com.welrevel.znzi.business.phy.view.InputBloodPressureActivity",
            "com.welrevel.znzi.business.phy.view.InputBloodSugarActivity",
            "com.welrevel.znzi.business.phy.view.InputBodyTiwenActivity",
            "com.welrevel.znzi.business.phy.view.InputBodyWeightActivity",
            "com.welrevel.znzi.business.phy.view.InputDietActivity",
            "com.welrevel.znzi.business.phy.view.InputDrinkActivity",
            "com.welrevel.znzi.business.phy.view.InputDrinkWaterActivity",
            "com.welrevel.znzi.business.phy.view.InputNiaosuanActivity",
            "com.welrevel.znzi.business.phy.view.InputSmokeActivity",
            "com.welrevel.znzi.business.phy.view.InputSunbatheActivity",
            "com.welrevel.znzi.business.phy.view.InputXuezhiActivity",
            "com.welrevel.znzi.business.phy.view.MulSmokingActivity",
            "com.welrevel.znzi.business.phy.view.NewDiet.NewDietActivity",
            "com.welrevel.znzi.business.phy.view.PhyBloodHintActivity",
            "com.welrevel.znzi.business.phy.view.PhyBloodSugarDetailsActivity",
            "com.welrevel.znzi.business.phy.view.PhyDrinkDetailsActivity",
            "com.welrevel.znzi.business.phy.view.PhyNewsMoreListActivity",
            "com.welrevel.znzi.business.phy.view.PhyStepDetailsActivity",
            "com.welrevel.znzi.business.phy.view.RecordRelationActivity",
            "com.welrevel.znzi.business.phy.view.RecordRelationDetailsActivity",
            "com.welrevel.znzi.business.phy.view.RecordSunbatheDetailsActivity",
            "com.welrevel.znzi.business.phy.view.RecordTemperatureDetailsActivity",
            "com.welrevel.znzi.business.phy.view.RecordTiwenDetailsActivity",
            "com.welrevel.znzi.business.phy.view.RecordWeightDetailsActivity",
            "com.welrevel.znzi.business.phy.view.RelationTestResultActivity",
            "com.welrevel.znzi.business.phy.view.SearchDietActivity",
            "com.welrevel.znzi.business.phy.view.SetBloodPressureActivity",
            "com.welrevel.znzi.business.phy.view.SetBodyWeightActivity",
            "com.welrevel.znzi.business.phy.view.SetNiaosuanActivity",
            "com.welrevel.znzi.business.phy.view.SetPressureActivity",
            "com.welrevel.znzi.business.phy.view.SetXueYangActivity",
            "com.welrevel.znzi.business.phy.view.SetXuezhiActivity",
            "com.welrevel.znzi.business.phy.view.ZnziActivity",
            "com.welrevel.znzi.business.phy.view.assistant.AiChatActivity",
            "com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity",
            "com.welrevel.znzi.business.phy.view.assistant.HealthAssistantPreviewActivity",
            "com.welrevel.znzi.business.phy.view.assistant.HealthAssistantWeChatHelpActivity",
            "com.welrevel.znzi.business.phy.view.diet.DietCreateRecordActivity",
            "com.welrevel.znzi.business.phy.view.diet.DietRecordListActivity",
            "com.welrevel.znzi.business.phy.view.diet.DietSuggestDetailsActivity",
            "com.welrevel.znzi.business.phy.view.diet.DietSuggestListActivity",
            "com.welrevel.znzi.business.phy.view.sport.SportInputActivity",
            "com.welrevel.znzi.business.phy.view.sport.SportRecordActivity",
            "com.welrevel.znzi.business.phy.view.sport.SportSearchActivity",
    };

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        // Holds one line per failed screen, in the order of ACTIVITIES; empty means every screen
        // passed.
        List<String> failures = new ArrayList<>();
        for (String name : ACTIVITIES) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                // setup() runs create, start, postCreate, resume and visible, so anything a screen
                // does in those callbacks, including network calls to the backend, starts here.
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                // Runs the tasks queued on the main looper, such as posted replies. An exception
                // thrown by one of them reaches this test thread and the catch below.
                ShadowLooper.idleMainLooper();
                // android.R.id.content is the frame that setContentView fills, so its first child
                // is the screen's own layout root.
                ViewGroup content = activity.findViewById(android.R.id.content);
                View root = content.getChildAt(0);
                // No child means the screen never set a layout. A screen whose layout exists but
                // is empty still passes.
                if (root == null) failures.add(name + ": no content view");
            } catch (Throwable t) {
                // Reports the innermost cause. For example, an exception thrown from onCreate that
                // wraps an inflate error caused by a missing class is recorded as that
                // missing-class error. The loop stops at a null cause or at a cause that points to
                // itself.
                Throwable c = t;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                // Throwable.toString gives the class name and the message, enough to tell the
                // failures apart in the report.
                failures.add(name + ": " + c);
            }
        }
        // Passes only when no screen failed. Otherwise the message lists each failure on its own
        // line under the heading.
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Every screen gets the same extras; only the target class differs. Screens ignore the keys
     * they do not read.
     */
    private static Intent intentFor(Class<?> cls) throws Exception {
        // The self-test result pages upload the recorded clip or sensor files they are given.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Files.write returns the path it wrote, so each string is the file's path, ready to pass
        // as an extra. The same three names are rewritten on every call.
        String clip = Files.write(new File(dir, "clip.mp4").toPath(), new byte[]{0}).toString();
        String acc = Files.write(new File(dir, "acc.txt").toPath(), "0,0,0".getBytes()).toString();
        String gy = Files.write(new File(dir, "gy.txt").toPath(), "0,0,0".getBytes()).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Top-level extras, for screens that read getStringExtra directly rather than the bundle.
        intent.putExtra(Content.userId, "u1");
        intent.putExtra("date", "20240101");
        // Both the literal "date" key and the Content.date constant are set, so the date is found
        // whichever key a screen reads, with no need to know whether they match.
        intent.putExtra(Content.date, "20240101");
        intent.putExtra("type", "2");
        // The package and apk name of the external sport app that the sport screens look for.
        intent.putExtra("appId", "com.baiing.keeprunning");
        intent.putExtra("apkName", "keeprunning");
        intent.putExtra("filePath", clip);
        intent.putExtra("data", clip);
        // The same kind of values again, inside a bundle put under Content.bundle for screens that
        // read their arguments from there. All values are strings, so a screen reading them with
        // getString finds them.
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "u1");
        bundle.putString(Content.type, "2");
        bundle.putString(Content.date, "20240101");
        // Picks the week view on the screens that show day, week or other ranges.
        bundle.putString("phyMultiType", "week");
        bundle.putString("newsTitle", "血压");
        bundle.putString("newsNum", "1");
        bundle.putString("age", "40");
        bundle.putString("weight", "65");
        bundle.putString("height", "170");
        bundle.putString("gender", "1");
        // High and low joined by a slash, the form the self-test result pages take as the average
        // pressure.
        bundle.putString("bloodPressAvg", "120/80");
        bundle.putString("calibration", "0");
        bundle.putString("filePath", clip);
        // The sensor files the chest self-test result page expects, alongside the clip given under
        // filePath.
        bundle.putString("accFile", acc);
        bundle.putString("gyFile", gy);
        intent.putExtra(Content.bundle, bundle);
        return intent;
    }
}

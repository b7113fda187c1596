/*
 * Tests what screens bring along, using SystemSettingActivity against a BackendStandIn: the step
 * counter service and its upload, sizing of a hint dialog, the interpretation consent prompt, and
 * the three outcomes of the update check. start() picks a scenario folder layered over the shared
 * and default stub data and caches the user and device ids, so it must run before any screen is
 * built. The network tests use waitUntil to let replies arrive, and they find dialogs with
 * shownDialog or consentShown. checkForUpdate is the common prelude of the update tests and runs
 * start itself. The dialog sizing test starts no server, which is why stop() checks for null.
 */
package com.welrevel.znzi.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.service.StepCountService;
import com.welrevel.znzi.business.Mine.New.SystemSettingActivity;
import com.welrevel.znzi.widget.UpdateAlertDialog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * What every screen brings along (BaseActivity): the step counter service it starts, the
 * daily-report interpretation consent it asks for, and the update check of the settings screen
 * (no update / optional / forced) through AutoUpdate and UpdateAlertDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {

    /**
     * Base folder of the scenarios; start() resolves each named scenario as a subfolder of it.
     */
    private static final Path SHARED = Paths.get("src/test/resources/server/shared");
    private static final Path DEFAULTS = Paths.get("stubs/server/data");
    /**
     * Request path of the version check, asserted by checkForUpdate and the update tests.
     */
    private static final String VERSION = "/znZIService/iosVerify/appVersionInfo";
    private BackendStandIn server;

    /**
     * With a null scenario only the shared and default data are served. Otherwise the scenario
     * subfolder is passed first, followed by the shared and default data.
     */
    private void start(String scenario) throws Exception {
        server = scenario == null ? BackendStandIn.start(SHARED, DEFAULTS)
                : BackendStandIn.start(SHARED.resolve(scenario), SHARED, DEFAULTS);
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The id cached here is the one the tests expect as the userId parameter ("10001") in
        // uploads and consent answers.
        cache.put(Content.userId, "10001");
        cache.put(Content.deviceId, "d1");
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }

    /** The newest dialog of the type still on screen. */
    private static Dialog shownDialog(Class<? extends Dialog> type) {
        // Walks the list from the newest entry backwards. The list can still hold dialogs that
        // were shown earlier, so isShowing skips those that are no longer on screen.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    @Test
    public void everyScreenStartsTheStepCounterWhichUploadsTodaysSteps() throws Exception {
        start(null);
        // A step counter sensor is registered before the screen is built, so the service finds
        // one, as hasStepCountSensor later confirms.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowSensors.addSensor(stepSensor);

        Activity screen = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // The screen only asks for the service; the recorded intent is reused below to create and
        // start the service by hand.
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(StepCountService.class.getName(), started.getComponent().getClassName());

        // startCommand(0, 1) means no flags and start id 1.
        ServiceController<StepCountService> service = Robolectric.buildService(StepCountService.class, started).create().startCommand(0, 1);
        StepCountService.StepCountBinder binder = (StepCountService.StepCountBinder) service.get().onBind(started);
        assertTrue(binder.hasStepCountSensor());
        // the counter's running total since boot: the first reading is the base, the next one adds to today
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(new float[]{100}).build());
        // The first reading (100) is stored as the base in the "stepCount_fy_service" preferences.
        waitUntil("first reading stored", () -> screen.getSharedPreferences("stepCount_fy_service", 0).getInt("key_step_count", 0) == 100);
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(new float[]{130}).build());
        // later readings are saved after 5 s of quiet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil("steps uploaded", () -> !server.requests("/user/saveMoveStep").isEmpty());

        List<BackendStandIn.Recorded> sent = server.requests("/user/saveMoveStep");
        assertEquals(1, sent.size());
        // Worked value: the second reading 130 minus the base 100 gives 30 steps.
        assertEquals("30", sent.get(0).params().get("step"));
        assertEquals("10001", sent.get(0).params().get(Content.userId));
        // The date is today's date on the test machine, formatted as yyyyMMdd.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), sent.get(0).params().get("date"));
        assertEquals(30, binder.getCurrentStepCount());
        service.destroy();
    }

    /** A hint dialog built without a size fits its content instead of opening as a 0 x 0 px window. */
    @Test
    public void userDialogWithoutASizeFitsItsContent() {
        // A plain Activity is enough as the host, and no backend is needed for this test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserDialog hint = new UserDialog.Builder(host, R.style.UserDialogStyle)
                .view(R.layout.layout_hint_dialog).addText(R.id.tv_content, "提示内容").build();
        hint.show();
        android.view.WindowManager.LayoutParams size = hint.getWindow().getAttributes();
        // Both sides must be WRAP_CONTENT, because a dialog built with no explicit size would
        // otherwise open as 0 x 0 px.
        assertEquals(android.view.WindowManager.LayoutParams.WRAP_CONTENT, size.width);
        assertEquals(android.view.WindowManager.LayoutParams.WRAP_CONTENT, size.height);
    }

    /** The consent prompt (Agree / Reject) on screen, other than the one given. */
    private static Dialog consentShown(Dialog not) {
        // A dialog counts as the consent prompt when it contains btnAgree. Passing the first
        // prompt as not lets the second test step find the new prompt and not match the dismissed
        // one again.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d != not && d.isShowing() && d.findViewById(R.id.btnAgree) != null) return d;
        }
        return null;
    }

    @Test
    public void interpretationConsentIsAskedOnEachScreenAndTheAnswerIsSent() throws Exception {
        // The consent scenario makes the server report that consent has not been given.
        start("consent");
        ActivityController<SystemSettingActivity> screen = Robolectric.buildActivity(SystemSettingActivity.class).setup();
        waitUntil("consent asked", () -> consentShown(null) != null);
        Dialog consent = consentShown(null);
        assertEquals("日报解读授权", ((TextView) consent.findViewById(R.id.tvTitle)).getText().toString());
        // Agree must close the prompt and send status "1" together with the cached user id.
        consent.findViewById(R.id.btnAgree).performClick();
        assertFalse(consent.isShowing());
        waitUntil("agree sent", () -> server.requests("/user/updateUserAuthorizedStatus").size() == 1);
        assertEquals("1", server.requests("/user/updateUserAuthorizedStatus").get(0).params().get("status"));
        assertEquals("10001", server.requests("/user/updateUserAuthorizedStatus").get(0).params().get(Content.userId));

        // the status stays "0" on the server, so the next resume asks again; this time the user rejects
        screen.pause().resume();
        // The first prompt is excluded so that only a new prompt shown after the resume satisfies
        // the wait.
        waitUntil("asked again", () -> consentShown(consent) != null);
        consentShown(consent).findViewById(R.id.btnRej).performClick();
        waitUntil("reject sent", () -> server.requests("/user/updateUserAuthorizedStatus").size() == 2);
        // Reject sends status "2" and shows the rejection toast.
        assertEquals("2", server.requests("/user/updateUserAuthorizedStatus").get(1).params().get("status"));
        assertEquals("拒绝日报解读", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the check-update row and waits for exactly one version request, which must carry
     * appType "1" and appVersion "1.0". The settings screen is returned so callers can read its
     * cache.
     */
    private SystemSettingActivity checkForUpdate(String scenario) throws Exception {
        start(scenario);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_check_update_rely).performClick();
        waitUntil("version asked", () -> server.requests(VERSION).size() == 1);
        assertEquals("1", server.requests(VERSION).get(0).params().get("appType"));
        assertEquals("1.0", server.requests(VERSION).get(0).params().get("appVersion"));
        return settings;
    }

    @Test
    public void noUpdateSaysThisIsTheLatestVersion() throws Exception {
        SystemSettingActivity settings = checkForUpdate(null);
        waitUntil("latest-version toast", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // When no update is offered, hasUpdate is cached as "0" and no UpdateAlertDialog appears.
        assertEquals("0", ACache.get(settings).getAsString(Content.hasUpdate));
        assertTrue(shownDialog(UpdateAlertDialog.class) == null);
    }

    @Test
    public void optionalUpdateCanBePutOffOrDownloadedAndInstalled() throws Exception {
        // Mounted external storage and the two storage permissions are set up so that the APK
        // download can go ahead.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        SystemSettingActivity settings = checkForUpdate("update-optional");
        waitUntil("update offered", () -> shownDialog(UpdateAlertDialog.class) != null);
        Dialog offer = shownDialog(UpdateAlertDialog.class);
        assertTrue(((TextView) offer.findViewById(R.id.txv_content)).getText().toString().contains("新增睡眠周报"));
        // Cancel closes the offer, but hasUpdate stays "1".
        offer.findViewById(R.id.cancel).performClick();
        assertFalse(offer.isShowing());
        assertEquals("1", ACache.get(settings).getAsString(Content.hasUpdate));

        // later the user checks again from the settings screen and takes the update
        Robolectric.buildActivity(SystemSettingActivity.class).setup().get()
                .findViewById(R.id.rl_check_update_rely).performClick();
        waitUntil("offered again", () -> shownDialog(UpdateAlertDialog.class) != null);
        shownDialog(UpdateAlertDialog.class).findViewById(R.id.ok).performClick();
        Intent[] install = new Intent[1];
        // Polls for the next started activity in the same way as waitUntil. The one-element array
        // holds the result assigned in the loop condition.
        for (int i = 0; i < 200 && (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // On failure the message reports the latest toast and how many requests matched
        // "znZI.apk", which helps tell a download failure from an install failure.
        assertTrue("installer not opened; toast: " + ShadowToast.getTextOfLatestToast() + ", apk asked "
                + server.requests("znZI.apk").size(), install[0] != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK must be handed to the installer through the app's file provider authority as a
        // content URI.
        assertTrue(install[0].getData().toString(), install[0].getData().toString().startsWith("content://com.welrevel.znzi.fileprovider/"));
        // The APK is downloaded exactly once.
        assertTrue(server.requests("/znZIService/userfiles/updated_apk/user/znZI.apk").size() == 1);
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        checkForUpdate("update-forced");
        waitUntil("update demanded", () -> shownDialog(UpdateAlertDialog.class) != null);
        Dialog demand = shownDialog(UpdateAlertDialog.class);
        // In the forced case the cancel button is hidden, and a back press leaves the dialog
        // showing.
        assertEquals(View.GONE, demand.findViewById(R.id.cancel).getVisibility());
        demand.onBackPressed();
        assertTrue(demand.isShowing());
        // once the download starts no button is left: the dialog stays until the installer takes over
        demand.findViewById(R.id.ok).performClick();
        assertEquals(View.GONE, demand.findViewById(R.id.ok).getVisibility());
        assertTrue(demand.isShowing());
    }
}

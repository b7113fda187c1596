/*
 * Tests jobs that screens hand on to utils and unnamed code: AI-bubble keyword routing, the usual
 * tip dialog, the log-out of a closed account and the min/max input filter. Routing and the dialog
 * run against a PhotoActivity host with no server. The log-out test starts a BackendStandIn in the
 * account-closed scenario and waits, with the same looper-and-sleep polling as the share tests,
 * for the redirect to login and the push-token request.
 */
package com.welrevel.znzi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannedString;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.AudioPlayActivity;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.RunningMan.RunningManHomeActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.phy.view.DrinkingActivity;
import com.welrevel.znzi.business.phy.view.InputBloodOxygenActivity;
import com.welrevel.znzi.business.phy.view.InputBloodSugarActivity;
import com.welrevel.znzi.business.phy.view.InputBodyTiwenActivity;
import com.welrevel.znzi.business.phy.view.InputBodyWeightActivity;
import com.welrevel.znzi.business.phy.view.InputNiaosuanActivity;
import com.welrevel.znzi.business.phy.view.InputXuezhiActivity;
import com.welrevel.znzi.business.phy.view.MulSmokingActivity;
import com.welrevel.znzi.business.phy.view.PhyDrinkDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordSunbatheDetailsActivity;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.diet.DietRecordListActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;
import unnamed.UniversalTipDialog;
import unnamed.UniversalTipDialogKt;

/**
 * Jobs of utils (and unnamed) the screens hand on to: the AI-bubble keyword routing, the usual tip
 * dialog and the log-out of a closed account.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsJobsTest {

    private static final Path SHARED = Paths.get("src/test/resources/server/shared");
    private static final Path DEFAULTS = Paths.get("stubs/server/data");
    private BackendStandIn server;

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

    @Test
    public void aiBubbleKeywordsOpenTheirRecordPagesForAResult() {
        // Each row pairs a keyword with the activity class that startAIBubbleActivity must start
        // for a result.
        Object[][] routes = {
                {"饮食", DietRecordListActivity.class}, {"限酒", DrinkingActivity.class},
                {"戒烟", MulSmokingActivity.class}, {"体重", InputBodyWeightActivity.class},
                {"体温", InputBodyTiwenActivity.class}, {"运动", RunningManHomeActivity.class},
                {"血氧", InputBloodOxygenActivity.class}, {"血压", SetBloodPressureActivity.class},
                {"血脂", InputXuezhiActivity.class}, {"血糖", InputBloodSugarActivity.class},
                {"尿酸", InputNiaosuanActivity.class}, {"喝水", PhyDrinkDetailsActivity.class},
                {"日晒", RecordSunbatheDetailsActivity.class}, {"睡前冥想疗愈", AudioPlayActivity.class},
        };
        Activity host = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        List<String> wrong = new ArrayList<>();
        // Mismatches are collected rather than asserted one by one, so a single failure lists
        // every wrong route.
        for (Object[] r : routes) {
            IntentUtils.getDefault().startAIBubbleActivity(host, (String) r[0]);
            // Taking the next started-for-result intent removes it from the queue, so each round
            // sees only the start caused by its own keyword, or null.
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            // Every route must also use request code 1110.
            if (started == null || started.requestCode != 1110
                    || !((Class<?>) r[1]).getName().equals(started.intent.getComponent().getClassName())) {
                wrong.add(r[0] + " -> " + (started == null ? "nothing" : started.intent.getComponent().getShortClassName()));
            }
        }
        assertTrue(String.join(", ", wrong), wrong.isEmpty());
        // Runs 血压 again to check the bundle extra: its type is the keyword itself.
        IntentUtils.getDefault().startAIBubbleActivity(host, "血压");
        Intent bp = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("血压", bp.getBundleExtra(Content.bundle).getString(Content.type));
        IntentUtils.getDefault().startAIBubbleActivity(host, "睡前冥想疗愈");
        // The meditation route must carry planCode "10004" in its bundle.
        assertEquals("10004", shadowOf(host).getNextStartedActivityForResult().intent.getBundleExtra(Content.bundle).getString("planCode"));
    }

    /** UN1: the tip dialog the alcohol test shows (title, message, retry / exit buttons). */
    @Test
    public void usualTipDialogShowsItsTextsAndRunsTheChosenAction() {
        Activity host = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // A one-element array lets the confirm lambda record the click, because captured locals
        // must be effectively final.
        boolean[] retried = {false};
        // Kotlin function types called from Java must return a value, so both lambdas return
        // Unit.INSTANCE.
        UniversalTipDialog dialog = UniversalTipDialogKt.showUsualDialog(host, d -> {
            d.setTitle("提示");
            d.setMessage("检测结果:无酒精");
            d.setOnConfirmClickListener("重新检测", v -> {
                retried[0] = true;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        assertTrue(dialog.isShowing());
        assertEquals("提示", dialog.getTvTitle().getText().toString());
        assertEquals("检测结果:无酒精", dialog.getTvMessage().getText().toString());
        assertEquals("重新检测", dialog.getBtnConfirm().getText().toString());
        // setImage with the 无酒精 result must make the image view visible.
        dialog.setImage(dialog, "无酒精");
        assertEquals(android.view.View.VISIBLE, dialog.getIvImg().getVisibility());
        // The click must both run the confirm action and dismiss the dialog.
        dialog.getBtnConfirm().performClick();
        assertTrue(retried[0]);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void closedAccountIsLoggedOutAndSentToLogin() throws Exception {
        // The account-closed scenario is passed ahead of the shared directory and the defaults.
        server = BackendStandIn.start(SHARED.resolve("account-closed"), SHARED, DEFAULTS);
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // A cached user and device make HomeActivity act as logged in, so its requests are
        // answered as coming from a closed account.
        cache.put(Content.userId, "10001");
        cache.put(Content.deviceId, "d1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Other starts may come first, so the wait keeps taking started Intents until one targets
        // LoginActivity.
        waitUntil("login opened", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // After the log-out both ids read back as empty strings.
        assertEquals("", ACache.get(RuntimeEnvironment.getApplication()).getAsString(Content.userId));
        assertEquals("", ACache.get(RuntimeEnvironment.getApplication()).getAsString(Content.deviceId));
        waitUntil("push token cleared", () -> !server.requests("/user/updateUmTokens").isEmpty());
        // The push-token update still carries the user id "10001" that was cached before the
        // log-out.
        assertEquals("10001", server.requests("/user/updateUmTokens").get(0).params().get(Content.userId));
    }

    /** A field whose lowest value has three digits takes its first digit, and still refuses a value too high. */
    @Test
    public void minMaxFilterTakesFirstDigitOfThreeDigitMinimum() {
        InputFilterMinMax filter = new InputFilterMinMax("130", "300");
        // A null result means the filter accepts the input: "1" into an empty field matches the
        // first digit of "130".
        assertNull(filter.filter("1", 0, 1, new SpannedString(""), 0, 0));
        // Appending "5" to "40" gives 405, which is above 300, so the filter returns an empty
        // replacement and refuses the digit.
        assertEquals("", filter.filter("5", 0, 1, new SpannedString("40"), 2, 2).toString());
    }
}

/*
 * Robolectric tests of the start sequence: the privacy consent dialog on LoadActivity, password
 * login on LoginActivity, and entry to HomeActivity. Tests that reach the network start a
 * BackendStandIn from the given directories and stop it afterwards, while waitForNextActivity and
 * idleFor keep the main looper running for the replies. Each test checks which screen starts next,
 * what the server received or what was cached. Several tests build a second activity to check what
 * a later launch does with the stored choice or login.
 */
package com.welrevel.znzi.business.loginAndRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Common.view.WebActivity;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoadActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** The program's start as a user meets it: LoadActivity (privacy consent) → LoginActivity → HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Shared server data, given last so a test-specific directory can come first.
     */
    private static final Path DEFAULT_DATA = Paths.get("stubs/server/data");
    private BackendStandIn server;

    /**
     * Directories are passed on in the order given.
     */
    private void startServer(Path... dirs) throws Exception {
        server = BackendStandIn.start(dirs);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** Runs the main looper until the activity has started another one (network replies come back on it). */
    private static Intent waitForNextActivity(Activity a) throws InterruptedException {
        // Makes up to 200 checks 25 ms apart, about five seconds. getNextStartedActivity consumes
        // the intent it returns, and a null on timeout lets the caller fail with its own message.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Runs the main looper for a fixed span of real time with no early exit, for tests that check
     * that nothing happened.
     */
    private static void idleFor(Duration d) throws InterruptedException {
        long end = System.currentTimeMillis() + d.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void firstLaunchRejectClosesAndAsksAgainNextLaunch() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // On a first launch the consent dialog shows.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Rejecting finishes the screen without starting another.
        dialog.findViewById(R.id.btnRej).performClick();
        assertTrue(load.isFinishing());
        assertNull(shadowOf(load).getNextStartedActivity());

        // Clears the recorded dialogs so the check below sees only the second launch's dialog,
        // which must show again after a rejection.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(LoadActivity.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void agreeStoresTheChoiceOpensLoginAndLaterLaunchesGoOnByThemselves() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Agreeing starts LoginActivity at once.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnAgree).performClick();
        Intent next = shadowOf(load).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        ShadowAlertDialog.reset();
        LoadActivity again = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // After agreeing, a later launch shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 1900 ms of looper time is enough for that launch's delayed start of LoginActivity.
        ShadowLooper.idleMainLooper(1900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        TextView text = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.agreement_text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The consent text must hold exactly two clickable spans; the second opens the privacy
        // page in WebActivity.
        assertEquals(2, links.length);
        links[1].onClick(text);
        Intent web = shadowOf(load).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // toUri(0) includes the extras, so the privacy_app URL is found in it.
        assertTrue(web.toUri(0).contains("privacy_app"));
    }

    /**
     * Fills in account and password and taps login without waiting; callers wait for the result.
     */
    private LoginActivity loginWith(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void passwordLoginCachesTheUserOpensHomeAndLaterStartsEnterDirectly() throws Exception {
        startServer(DEFAULT_DATA);
        LoginActivity login = loginWith("13800000000", "secret1");
        Intent home = waitForNextActivity(login);
        assertNotNull("no screen opened after login", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        BackendStandIn.Recorded sent = server.requests("/znZIService/user/login").get(0);
        assertEquals("13800000000", sent.params().get("loginName"));
        assertFalse("the password is never sent as it is", sent.toString().contains("secret1"));
        // The user id from the login reply is cached.
        assertEquals("10001", ACache.get(RuntimeEnvironment.getApplication()).getAsString("userId"));

        // auto-entry: a cached password login goes straight on to HomeActivity
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginReplyArrivingAfterTheScreenIsDestroyedStillEntersHome() throws Exception {
        startServer(DEFAULT_DATA);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000000");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        // Tearing the screen down right after the tap checks that the reply is still acted on;
        // shadowOf(login) keeps recording started activities after destroy.
        controller.pause().stop().destroy();
        Intent home = waitForNextActivity(login);
        assertNotNull("no screen opened after login", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void loginRefusedByTheServerStaysOnTheLoginScreen() throws Exception {
        startServer(Paths.get("src/test/resources/server/start/wrong-password"), DEFAULT_DATA);
        LoginActivity login = loginWith("13800000000", "wrong");
        // Two seconds of idling give the refusal time to arrive.
        idleFor(Duration.ofSeconds(2));
        // Exactly one login request is sent, and the screen neither moves on nor finishes.
        assertEquals(1, server.requests("/znZIService/user/login").size());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() throws Exception {
        startServer(DEFAULT_DATA);
        LoginActivity login = loginWith("", "secret1");
        // A short idle gives any request time to be sent; requests() with no path covers every
        // path, so none at all may be recorded.
        idleFor(Duration.ofMillis(300));
        assertEquals(login.getString(R.string.please_input_phone_number_account_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }
}

/*
 * Robolectric tests of the login and register flows after the first screen, each driven through
 * taps and typed text against a BackendStandIn that every test starts from the codes directory and
 * the shared data. requestSmsCode plays the picture-code dialog that comes before each SMS request
 * and returns the SMS request's parameters; assertCountdownRuns then checks the get-code button's
 * countdown. Each test checks what the server received, which screen starts next, and what was
 * cached or shown as a toast. waitUntil is the common poll that lets replies be processed on the
 * main looper.
 */
package com.welrevel.znzi.business.loginAndRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.loginAndRegister.view.ForgetPwdActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.loginAndRegister.view.PhoneCheckedActivity;
import com.welrevel.znzi.business.loginAndRegister.view.RegisterActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** The login/register jobs after the first screen: SMS login, register, third-party login and binding, password reset. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Shared server data, passed after a test-specific directory in each start call.
     */
    private static final Path DEFAULT_DATA = Paths.get("stubs/server/data");
    private static final Path CODES = Paths.get("src/test/resources/server/start/codes");
    /**
     * Null until a test starts it, so stopServer checks before stopping; the third-party bind test
     * replaces it partway through.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Idles the main looper before each check, so replies posted from background threads are
     * handled. It makes up to 200 checks 25 ms apart, about five seconds, then fails with an
     * AssertionError that names what was awaited.
     */
    private static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps "get code", checks the picture code was fetched, answers it and waits for the SMS request. */
    private Map<String, String> requestSmsCode(Activity a, String smsPath) throws Exception {
        // The first tap opens the picture-code dialog, which is taken at once as the latest
        // dialog.
        a.findViewById(R.id.getVerify).performClick();
        Dialog picDialog = ShadowDialog.getLatestDialog();
        waitUntil("picture code request", () -> !server.requests("/znZIService/sms/number").isEmpty());
        // The picture request's query is kept so its random can be matched against the SMS request
        // later.
        String picQuery = server.requests("/znZIService/sms/number").get(0).query;
        // Confirming with an empty answer must leave the dialog open.
        picDialog.findViewById(R.id.ok).performClick();
        assertTrue("with nothing typed the dialog stays for the answer", picDialog.isShowing());
        ((EditText) picDialog.findViewById(R.id.codeEt)).setText("7k3x");
        picDialog.findViewById(R.id.ok).performClick();
        waitUntil("SMS code request", () -> !server.requests(smsPath).isEmpty());
        // Parameters of the first request on smsPath, the one sent by the confirmed dialog.
        Map<String, String> sent = server.requests(smsPath).get(0).params();
        assertEquals("7k3x", sent.get("verify"));
        // The SMS request's random must appear in the picture request's query, for example
        // random=r1 in both, which shows the answer is sent with the picture it answers.
        assertTrue("the picture's random goes with its answer", picQuery.contains("random=" + sent.get("random")));
        return sent;
    }

    /**
     * Waits for the button to stop being clickable and checks its text against the countdown
     * format with 60 or 59, allowing one tick to have passed. It then advances the looper clock 61
     * seconds, past a 60-second countdown, and expects the idle hint and a clickable button again.
     */
    private static void assertCountdownRuns(Activity a) throws InterruptedException {
        Button getVerify = a.findViewById(R.id.getVerify);
        String idle = a.getString(R.string.get_sms_code_hint);
        waitUntil("countdown", () -> !getVerify.isClickable());
        String format = a.getString(R.string.sms_code_countdown_format);
        String shown = getVerify.getText().toString();
        assertTrue(shown, shown.equals(String.format(format, 60)) || shown.equals(String.format(format, 59)));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(idle, getVerify.getText().toString());
        assertTrue(getVerify.isClickable());
    }

    @Test
    public void smsLoginAsksForThePictureCodeThenTheSmsCodeCountsDownAndLogsIn() throws Exception {
        server = BackendStandIn.start(CODES, DEFAULT_DATA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to SMS mode, whose row must then be visible.
        login.findViewById(R.id.btn_sms_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rlSMSTypeLogin).getVisibility());
        type(login, R.id.etPhone, "13800000000");

        Map<String, String> sent = requestSmsCode(login, "/znZIService/sms/getSms");
        assertEquals("13800000000", sent.get("phoneNum"));
        // SMS login sends type "3"; in the tests below, register and binding send "0" and password
        // reset sends "1".
        assertEquals("3", sent.get("type"));
        assertCountdownRuns(login);

        type(login, R.id.etSmsCode, "123456");
        login.findViewById(R.id.login_btn).performClick();
        // peek leaves the intent in place for getNextStartedActivity below.
        waitUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        BackendStandIn.Recorded loginSent = server.requests("/znZIService/user/login").get(0);
        assertEquals("13800000000", loginSent.params().get("loginName"));
        // The SMS code must not appear anywhere in the recorded login request.
        assertFalse(loginSent.toString().contains("123456"));

        // after an SMS login the next start shows the form again with a hint
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A second start after an SMS login must not move on to another screen.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(again.getString(R.string.login_last_sms_waring_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerSendsThePhoneCodeAndPasswordThenGoesBackToLogin() throws Exception {
        server = BackendStandIn.start(CODES, DEFAULT_DATA);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.phone_et, "13900000000");
        assertEquals("0", requestSmsCode(reg, "/znZIService/sms/checkPhoneReg").get("type"));
        assertCountdownRuns(reg);

        type(reg, R.id.sms_code_et, "246810");
        type(reg, R.id.pwd_et, "newpass1");
        type(reg, R.id.sure_pwd_et, "newpass1");
        reg.findViewById(R.id.register_btn).performClick();
        // Waits until the latest dialog is the reply dialog, recognised by its btn_dialog button.
        waitUntil("register reply", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog) != null);
        Map<String, String> sent = server.requests("/znZIService/user/register").get(0).params();
        assertEquals("13900000000", sent.get("phone"));
        assertEquals("246810", sent.get("smsCode"));
        assertEquals("0", sent.get("userType"));
        // The password must not be sent as it was typed.
        assertNotEquals("newpass1", sent.get("password"));

        // Tapping the reply dialog's button starts LoginActivity and finishes the register screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reg.isFinishing());
    }

    @Test
    public void qqAndWechatWithoutTheirAppsLeaveTheLoginScreenAsItIs() throws Exception {
        server = BackendStandIn.start(CODES, DEFAULT_DATA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qqchat_login_btn).performClick();
        // Taken right after the tap, as the wait dialog shown for the QQ attempt.
        Dialog qqWait = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        assertFalse("QQ's error closes the wait dialog", qqWait.isShowing());

        login.findViewById(R.id.wxchat_login_btn).performClick();
        Dialog wxWait = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // The two dialogs must differ, so the WeChat check is not passing on the already closed QQ
        // dialog.
        assertNotEquals(qqWait, wxWait);
        assertFalse("no WeChat app: the wait dialog closes", wxWait.isShowing());

        // Neither attempt reached the server or left the login screen.
        assertTrue(server.requests("/znZIService/user/thirdPartLogin").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newThirdPartyUserBindsAPhoneWithCodeThenPasswordAndEntersHome() throws Exception {
        server = BackendStandIn.start(CODES, DEFAULT_DATA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what QQ hands the listener after a successful login
        login.onComplete(new JSONObject("{\"openid\":\"OPENID1\",\"access_token\":\"TOKEN1\"}"));
        // A new third-party user is sent to PhoneCheckedActivity, and the login screen finishes.
        waitUntil("bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneCheckedActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The thirdPartLogin request sends type "1" for this login.
        assertEquals("1", server.requests("/znZIService/user/thirdPartLogin").get(0).params().get("type"));
        assertTrue(login.isFinishing());

        // The bind screen is built from the intent that login started, so it receives the token
        // extra checked below.
        PhoneCheckedActivity bind = Robolectric.buildActivity(PhoneCheckedActivity.class, bindIntent).setup().get();
        type(bind, R.id.phone_et, "13700000000");
        assertEquals("0", requestSmsCode(bind, "/znZIService/sms/getSms").get("type"));
        type(bind, R.id.sms_code_et, "135790");
        bind.findViewById(R.id.register_btn).performClick();
        // The first tap sends phone, code and token; the password rows becoming visible marks the
        // reply.
        waitUntil("password rows", () -> bind.findViewById(R.id.pwd_relay).getVisibility() == View.VISIBLE);
        Map<String, String> first = server.requests("/znZIService/user/thirdPartRegister").get(0).params();
        assertEquals("13700000000", first.get("phone"));
        assertEquals("135790", first.get("smsCode"));
        assertEquals(bindIntent.getStringExtra("token"), first.get("token"));

        // A server started from the bound directory answers the second step, and the request
        // lookup below reads this new server's record.
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/start/bound"), DEFAULT_DATA);
        type(bind, R.id.pwd_et, "bindpass1");
        type(bind, R.id.sure_pwd_et, "bindpass1");
        Thread.sleep(1000); // a second tap on the same button within 1 s is dropped
        ShadowLooper.idleMainLooper();
        bind.findViewById(R.id.register_btn).performClick();
        waitUntil("home", () -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(server.requests("/znZIService/user/thirdPartRegister").get(0).params().get("password"));
        // The user id from the bound reply is cached under "userId".
        assertEquals("10002", ACache.get(RuntimeEnvironment.getApplication()).getAsString("userId"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        server = BackendStandIn.start(CODES, DEFAULT_DATA);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.phone_et, "13800000000");
        // Password reset sends type "1".
        assertEquals("1", requestSmsCode(forget, "/znZIService/sms/getSms").get("type"));
        assertCountdownRuns(forget);

        type(forget, R.id.sms_code_et, "112233");
        type(forget, R.id.pwd_et, "reset123");
        type(forget, R.id.sure_pwd_et, "reset123");
        forget.findViewById(R.id.change_btn).performClick();
        // The screen finishing marks the reset reply.
        waitUntil("reset reply", forget::isFinishing);
        Map<String, String> sent = server.requests("/znZIService/user/forgetPassWord").get(0).params();
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("112233", sent.get("smsCode"));
        // The new password must not be sent as it was typed, and the success hint is toasted.
        assertNotEquals("reset123", sent.get("password"));
        assertEquals(forget.getString(R.string.forget_pwd_success_hint), ShadowToast.getTextOfLatestToast());
    }
}

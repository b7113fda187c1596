/*
 * Checks the settings screen of the Mine section and the screens its rows open, under Robolectric.
 * Before each test a BackendStandIn starts, user 10001 logs in, and the settings activity is built
 * and held until the server's phone number for that user is shown. Tests tap a row with tapRow,
 * build the started screen with open, fill in its fields and press its button. They then check the
 * requests the server recorded, values kept in ACache, toasts and the next intent. Checks that
 * must fail early assert that no request reached the server.
 */
package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.open;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static com.welrevel.znzi.business.mall.MallTestSupport.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Mine.New.AccountSettingActivity;
import com.welrevel.znzi.business.Mine.New.ChangePhoneStepOneActivity;
import com.welrevel.znzi.business.Mine.New.ChangePhoneStepThreeActivity;
import com.welrevel.znzi.business.Mine.New.ChangePhoneStepTwoActivity;
import com.welrevel.znzi.business.Mine.New.LanguageActivity;
import com.welrevel.znzi.business.Mine.New.SystemSettingActivity;
import com.welrevel.znzi.business.Mine.New.ThirdBindSettingActivity;
import com.welrevel.znzi.business.Mine.New.TimeZoneActivity;
import com.welrevel.znzi.business.Mine.view.CancelAccountActivity;
import com.welrevel.znzi.business.Mine.view.ChangePwdActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** The settings screen (⟨mine⟩ → settings icon) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    /**
     * One test restarts the server with another directory layered in; stopServer stops whichever
     * instance the field holds at the end.
     */
    private BackendStandIn server;
    /**
     * Built once per test in openSettings, and every row test starts from it.
     */
    private SystemSettingActivity settings;

    @Before
    public void openSettings() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "d1");
        settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        TextView account = settings.findViewById(R.id.tv_login_account);
        // The account number arrives from the server, so it is polled for before any row is
        // tapped.
        waitUntil("user info shown", () -> "13800000000".contentEquals(account.getText()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks a settings row and returns the intent the screen started for it, taken through
     * nextStarted.
     */
    private Intent tapRow(int id) throws InterruptedException {
        settings.findViewById(id).performClick();
        return nextStarted(settings);
    }

    @Test
    public void logoutClearsTheTokenAndCachedUserThenOpensLogin() throws Exception {
        // Logging out needs a yes in a dialog; after it, the login screen opens and the cached
        // user id is cleared.
        settings.findViewById(R.id.btn_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertEquals("", ACache.get(settings).getAsString(Content.userId));
        // The token update can reach the server after the login screen has started, so it is
        // polled for. It carries the user id and a cleared device token.
        waitUntil("token cleared", () -> !server.requests("/user/updateUmTokens").isEmpty());
        BackendStandIn.Recorded sent = server.requests("/user/updateUmTokens").get(0);
        assertEquals("10001", sent.params().get(Content.userId));
        assertEquals("", sent.params().get(Content.deviceToken));
    }

    @Test
    public void changeLoginNameSendsTheNewNameAndCloses() throws Exception {
        AccountSettingActivity account = open(tapRow(R.id.rl_login_account_rely));
        ((EditText) account.findViewById(R.id.et_account)).setText("sleeper01");
        account.findViewById(R.id.btn_save).performClick();
        // The screen closes only after the server answers the save, hence the poll on isFinishing.
        waitUntil("saved and closed", account::isFinishing);
        BackendStandIn.Recorded sent = server.requests("/user/changeLoginName").get(0);
        assertEquals("sleeper01", sent.params().get("loginName"));
        assertEquals("10001", sent.params().get(Content.userId));
    }

    @Test
    public void loginNameRefusedByTheServerShowsItsMessageAndStays() throws Exception {
        AccountSettingActivity account = open(tapRow(R.id.rl_login_account_rely));
        // The server is restarted with the refused directory listed first, after the account
        // screen is already open, so only the save meets its answer. The screen must show the
        // server's message and stay open.
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/refused"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        ((EditText) account.findViewById(R.id.et_account)).setText("sleeper01");
        account.findViewById(R.id.btn_save).performClick();
        waitUntil("refused", () -> "该登录名已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(account.isFinishing());
    }

    @Test
    public void tooShortLoginNameIsRefusedBeforeAnyRequest() throws Exception {
        AccountSettingActivity account = open(tapRow(R.id.rl_login_account_rely));
        ((EditText) account.findViewById(R.id.et_account)).setText("ab1");
        account.findViewById(R.id.btn_save).performClick();
        assertEquals(account.getString(R.string.edit_account_name_error_01), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/user/changeLoginName").isEmpty());
    }

    @Test
    public void changePasswordSendsBothPasswordsHiddenAndCloses() throws Exception {
        ChangePwdActivity pwd = open(tapRow(R.id.rl_change_pwd_rely));
        ((EditText) pwd.findViewById(R.id.old_pwd_et)).setText("oldpass1");
        ((EditText) pwd.findViewById(R.id.pwd_et)).setText("newpass1");
        ((EditText) pwd.findViewById(R.id.sure_pwd_et)).setText("newpass1");
        pwd.findViewById(R.id.change_btn).performClick();
        waitUntil("changed and closed", pwd::isFinishing);
        BackendStandIn.Recorded sent = server.requests("/user/changePassWord").get(0);
        // The old password must be sent non-empty, yet neither typed password may appear anywhere
        // in the recorded request's text.
        assertFalse(sent.params().get("oldPwd").isEmpty());
        assertFalse(sent.toString().contains("oldpass1") || sent.toString().contains("newpass1"));
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() throws Exception {
        ChangePwdActivity pwd = open(tapRow(R.id.rl_change_pwd_rely));
        ((EditText) pwd.findViewById(R.id.old_pwd_et)).setText("oldpass1");
        ((EditText) pwd.findViewById(R.id.pwd_et)).setText("newpass1");
        ((EditText) pwd.findViewById(R.id.sure_pwd_et)).setText("newpass2");
        // The new password and its repeat differ, newpass1 against newpass2, so the screen refuses
        // with a toast before sending anything.
        pwd.findViewById(R.id.change_btn).performClick();
        assertEquals(pwd.getString(R.string.please_input_double_new_pwd_not_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/user/changePassWord").isEmpty());
    }

    @Test
    public void changePhoneChecksTheOldPhonesCodeThenUpdatesToTheNewPhone() throws Exception {
        // Step one shows the bound phone. The SMS code typed on step two is sent with type check,
        // and step three opens after that.
        ChangePhoneStepOneActivity one = open(tapRow(R.id.rl_user_phone_rely));
        assertEquals("当前绑定手机号：13800000000", ((TextView) one.findViewById(R.id.tv_current_phone)).getText().toString());
        one.findViewById(R.id.btn_next).performClick();
        ChangePhoneStepTwoActivity two = open(nextStarted(one));
        ((EditText) two.findViewById(R.id.et_sms_code)).setText("1234");
        two.findViewById(R.id.btn_next).performClick();
        ChangePhoneStepThreeActivity three = open(nextStarted(two));
        assertEquals("check", server.requests("/user/updataPhoneByUserId").get(0).params().get("type"));

        ((EditText) three.findViewById(R.id.et_new_phone)).setText("13900000000");
        ((EditText) three.findViewById(R.id.et_sms_code)).setText("5678");
        // Finishing step three sends a second request to the same path, this time with type
        // update, the new phone and its SMS code, and returns to the settings screen.
        three.findViewById(R.id.btn_finish).performClick();
        assertEquals(SystemSettingActivity.class.getName(), nextStarted(three).getComponent().getClassName());
        BackendStandIn.Recorded update = server.requests("/user/updataPhoneByUserId").get(1);
        assertEquals("update", update.params().get("type"));
        assertEquals("13900000000", update.params().get(Content.phone));
        assertEquals("5678", update.params().get("sms"));
    }

    @Test
    public void linkedAccountsShowTheWeChatNameAndNotBoundForQQ() throws Exception {
        ThirdBindSettingActivity third = open(tapRow(R.id.rl_bind_setting_rely));
        // The WeChat name comes from the server's user data, while QQ shows the not-bound text.
        assertEquals("小明的微信", ((TextView) third.findViewById(R.id.tv_wx_name)).getText().toString());
        assertEquals(third.getString(R.string.third_setting_not_bind_title_hint),
                ((TextView) third.findViewById(R.id.tv_qq_name)).getText().toString());
    }

    @Test
    public void pickedTimeZoneIsSavedAndShown() throws Exception {
        Intent pick = tapRow(R.id.rl_time_zone_setting_rely);
        TimeZoneActivity zones = open(pick);
        ((EditText) zones.findViewById(R.id.etName)).setText("日本");
        clickRow(zones.findViewById(R.id.rvSearchList), 1);
        assertTrue(zones.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result code and intent are handed to the settings screen by hand.
        shadowOf(settings).receiveResult(pick, shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
        TextView shown = settings.findViewById(R.id.tv_time_zone);
        // The settings row then shows the zone's name with its offset, and the same GMT+09:00 is
        // sent to userZone.
        waitUntil("zone shown", () -> "日本标准时间 GMT+09:00".contentEquals(shown.getText()));
        assertEquals("GMT+09:00", server.requests("/user/userZone").get(0).params().get("timeZone"));
    }

    @Test
    public void cancelAccountNeedsTheSmsCodeThenDeletesTheUserAndLogsOut() throws Exception {
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.rl_cancel_account).getVisibility());
        CancelAccountActivity cancel = open(tapRow(R.id.rl_cancel_account));
        // Agreeing shows the verification part. Confirming with no code typed only toasts the
        // SMS-code hint and sends nothing.
        cancel.findViewById(R.id.btnAgreed).performClick();
        assertEquals(android.view.View.VISIBLE, cancel.findViewById(R.id.llVerify2).getVisibility());
        cancel.findViewById(R.id.btnConfirm).performClick();
        assertEquals(cancel.getString(R.string.input_sms_code_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) cancel.findViewById(R.id.etSmsCode)).setText("246810");
        cancel.findViewById(R.id.btnAgreed).performClick(); // a quick second tap on the same button is ignored
        // With the code typed, confirming asks in a dialog. Its ok sends delUser with the code and
        // the account's phone, then opens login.
        cancel.findViewById(R.id.btnConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(cancel).getComponent().getClassName());
        BackendStandIn.Recorded sent = server.requests("/user/delUser").get(0);
        assertEquals("246810", sent.params().get("smsCode"));
        assertEquals("13800000000", sent.params().get(Content.phone));
    }

    @Test
    public void privacyAndAgreementRowsOpenTheirDocuments() throws Exception {
        Intent privacy = tapRow(R.id.rlYinsiTiaokuan);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // Each document row opens the web screen with its own fixed address from BaseUrl.
        assertEquals(BaseUrl.privacy_app, privacy.getStringExtra(WebViewActivity.EXTRA_URL));
        Intent agreement = tapRow(R.id.rlFuwuxieyi);
        assertEquals(BaseUrl.user_agreement, agreement.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void choosingEnglishStoresTheLanguageAndRestartsHome() throws Exception {
        LanguageActivity language = open(tapRow(R.id.rl_language_setting_rely));
        // Row 1 of the language list stores en in ACache and starts the home screen again. Here
        // the started intent is read straight from the shadow, not through nextStarted.
        clickRow(language.findViewById(R.id.rv_language), 1);
        assertEquals("en", ACache.get(RuntimeEnvironment.getApplication()).getAsString(Content.language));
        assertEquals(HomeActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void virtualDataSwitchIsStoredAndUpdateCheckSaysLatest() throws Exception {
        Switch virtual = settings.findViewById(R.id.switch_virtual_data);
        assertFalse("nothing stored yet: off", virtual.isChecked());
        virtual.setPressed(true); // a finger on the switch: changes made by code are not stored
        virtual.performClick();
        // The click stores 0 under switchVirtual and toasts the open status.
        assertEquals("0", ACache.get(settings).getAsString("switchVirtual"));
        assertEquals(settings.getString(R.string.status_open_hint), ShadowToast.getTextOfLatestToast());

        // The update check asks the server with appType 1. With the server's answer, the screen
        // toasts the latest-version hint and keeps hasUpdate at 0.
        settings.findViewById(R.id.rl_check_update_rely).performClick();
        waitUntil("latest version", () -> settings.getString(R.string.currently_the_latest_version_hint)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.requests("/iosVerify/appVersionInfo").get(0).params().get("appType"));
        assertEquals("0", ACache.get(settings).getAsString(Content.hasUpdate));
    }
}

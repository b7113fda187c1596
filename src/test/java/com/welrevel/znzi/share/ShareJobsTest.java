/*
 * Drives sharing and third-party login through real screens under Robolectric, answered by a
 * BackendStandIn started from resource directories. Each test starts its own server and the @After
 * method stops it. waitUntil alternates simulated main-looper time with real sleeps so background
 * replies can land. find and channel locate share-sheet entries by their visible label. qqLogin
 * holds the shared QQ steps that the two QQ login tests build on.
 */
package com.welrevel.znzi.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.loginAndRegister.view.PhoneCheckedActivity;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.wxapi.WXEntryActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * Sharing through the share sheet (ShareDialog → OpenBuilder) and logging in with QQ / WeChat
 * (OpenBuilder → BaseActivity.thridLogin → ThirdLoginHelper). The WeChat SDK finds no WeChat
 * app and QQ is the stand-in that refuses, so each channel reports it cannot share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Per-scenario directories are resolved under this path and passed ahead of it when the server
     * starts.
     */
    private static final Path SHARED = Paths.get("src/test/resources/server/shared");
    private static final Path DEFAULTS = Paths.get("stubs/server/data");
    private BackendStandIn server;

    @After
    public void stop() {
        // The field is still null if a test fails before starting its server.
        if (server != null) server.stop();
    }

    /**
     * Up to 200 rounds, each advancing the main looper by 25 ms and sleeping 25 ms of real time,
     * gives background work roughly five seconds. A last assertTrue re-checks the condition and
     * fails with the description.
     */
    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }

    private static View channel(Dialog sheet, String name) {
        return find(sheet.getWindow().getDecorView(), name);
    }

    /**
     * Returns the first match in depth-first child order, or null if no TextView carries the exact
     * text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void newsShareSheetSendsTheLinkToWeChatOrQQ() throws Exception {
        server = BackendStandIn.start(SHARED, DEFAULTS);
        // The expected share URL is this cached prefix plus the mongoId from the bundle:
        // "...share.html?id=" + "n42".
        ACache.get(RuntimeEnvironment.getApplication()).put("newsShareUrl", "http://health.example:18778/news/share.html?id=");
        Bundle bundle = new Bundle();
        bundle.putString("mongoId", "n42");
        bundle.putString(Content.type, "睡眠");
        bundle.putString(Content.tittle, "睡个好觉");
        bundle.putString("coverUrl", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthNewsDetailsActivity.class)
                .putExtra(Content.bundle, bundle);
        Activity news = Robolectric.buildActivity(HealthNewsDetailsActivity.class, intent).setup().get();

        news.findViewById(R.id.ivShare).performClick();
        // The cast fails at once if the share icon opened any dialog other than ShareDialog.
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("http://health.example:18778/news/share.html?id=n42", sheet.getShare().getUrl());
        assertEquals("睡个好觉", sheet.getShare().getTitle());

        channel(sheet, "微信好友").performClick();
        waitUntil("wechat refused", () -> "分享失败，请确认已安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // After a WeChat failure the sheet stays open, which is why the QQ channel can still be
        // clicked on the same sheet.
        assertTrue(sheet.isShowing());

        channel(sheet, "QQ").performClick();
        // The sheet is checked before waiting, since it closes on the click itself and the refusal
        // toast only follows later.
        assertFalse("handed to QQ, the sheet closes", sheet.isShowing());
        waitUntil("qq refused", () -> "分享失败，请确认已安装QQ".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The report pages' share icon (BaseFragment.shareLinClick) on the week report: with no report
     * there is no link to share, and the user is told so. (The understand tab runs on the reports
     * part's data of a user with the AI service.)
     */
    @Test
    public void reportShareWithoutAReportSaysThereIsNothingToShare() throws Exception {
        // The static field is cleared so that an instance left by an earlier test in the same JVM
        // is not picked up here.
        com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment.fragment = null;
        Path reports = Paths.get("src/test/resources/server/reports");
        // The paid and understand directories are passed ahead of the common reports directory and
        // the defaults.
        server = BackendStandIn.start(reports.resolve("paid"), reports.resolve("understand"), reports, DEFAULTS);
        // a logged-in user (also re-arms ButterKnife's click guard an earlier test may have left set)
        com.welrevel.znzi.business.mall.MallTestSupport.loggedIn("10001", "d1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        waitUntil("understand tab", () -> decor.findViewWithTag("understand") != null);
        decor.findViewWithTag("understand").performClick();
        // Tab index 1 exists only once the layout has more than one tab, so the wait checks both
        // that the layout exists and that it has enough tabs.
        waitUntil("report tabs", () -> home.findViewById(R.id.tabLayout) != null
                && ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount() > 1);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitUntil("week report asked", () -> !server.requests("/report/getSevenReport").isEmpty());
        // One more second of looper time lets the week-report reply be handled before the share
        // icon is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.shareImg).performClick();
        assertEquals(home.getString(R.string.null_report), ShadowToast.getTextOfLatestToast());
        // Besides the toast, no ShareDialog may have been shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    /**
     * Starts the named login scenario, taps the QQ button, and feeds LoginActivity the token reply
     * a QQ login would deliver. It then asserts that exactly one third-party login request went
     * out with type "1" and a token containing the QQ access token. The activity is returned so
     * that callers can follow where it goes next.
     */
    private LoginActivity qqLogin(String scenario) throws Exception {
        server = BackendStandIn.start(SHARED.resolve(scenario), SHARED, DEFAULTS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qqchat_login_btn).performClick();
        // the stand-in QQ answers; a QQ that logged the user in calls back with its token reply
        shadowOf(Looper.getMainLooper()).idle();
        // onComplete is called directly with the openid / access_token JSON instead of waiting for
        // a real QQ callback.
        login.onComplete(new JSONObject("{\"openid\":\"OPEN1\",\"access_token\":\"QQTOKEN\"}"));
        waitUntil("third-party login sent", () -> server.requests("/user/thirdPartLogin").size() == 1);
        BackendStandIn.Recorded sent = server.requests("/user/thirdPartLogin").get(0);
        assertEquals("1", sent.params().get("type"));
        // contains rather than equals, so the sent token may wrap the QQ access token in more
        // text.
        assertTrue(sent.params().get("token").contains("QQTOKEN"));
        return login;
    }

    @Test
    public void qqLoginStoresTheReturnedUserAndOpensHome() throws Exception {
        LoginActivity login = qqLogin("third-login-ok");
        // A one-element array lets the lambda store the Intent it found, because locals captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        waitUntil("home opened", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        // The user id, device id and role come from the third-login-ok scenario's reply, stored in
        // the activity's ACache.
        assertEquals("20002", ACache.get(login).getAsString(Content.userId));
        assertEquals("D77", ACache.get(login).getAsString(Content.deviceId));
        assertEquals("user", ACache.get(login).getAsString("user_role_en_name"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqAccountWithoutPhoneGoesOnToBindAPhone() throws Exception {
        LoginActivity login = qqLogin("third-login-bind");
        Intent[] next = new Intent[1];
        waitUntil("phone check opened", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(PhoneCheckedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", next[0].getStringExtra("type"));
        // Only presence is checked; the exact token forwarded to the phone check is not pinned.
        assertNotNull(next[0].getStringExtra("token"));
    }

    /** WeChat's login callback: without WeChat's token server the wait closes and nothing is sent on. */
    @Test
    public void weChatLoginCallbackWithoutTheTokenServerClosesItsWait() throws Exception {
        server = BackendStandIn.start(SHARED, DEFAULTS);
        // errCode 0 with a code and the "wechat_login" state makes up a successful authorisation
        // reply. toBundle writes it into extras that WXEntryActivity receives in its launch
        // Intent.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "AUTHCODE";
        resp.state = "wechat_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The latest dialog right after setup is taken to be the wait shown while the token is
        // fetched.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertNotNull("waited for the token", wait);
        waitUntil("wait closed", () -> !wait.isShowing());
        // With the wait closed and no third-party login request recorded, nothing was sent on.
        assertTrue(server.requests("/user/thirdPartLogin").isEmpty());
    }

    @Test
    public void weChatLoginWithoutWeChatOnlyClosesTheWait() throws Exception {
        server = BackendStandIn.start(SHARED, DEFAULTS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wxchat_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wait = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was shown at all or one was shown and already closed.
        assertFalse(wait != null && wait.isShowing());
        assertTrue(server.requests("/user/thirdPartLogin").isEmpty());
    }
}

package com.welrevel.znzi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.Content;

import java.nio.file.Paths;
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
 * A WeChat share to Moments gives the user 7 VIP days: the share callback (WXEntryActivity) asks
 * the server (sendVIP) for the logged-in user once, and resets the flag so a later callback does not
 * ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToMomentsVipTest {

    private static final String SEND_VIP = "/znZIService/device/sendVIP";
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/shared"),
                Paths.get("stubs/server/data"));
    }

    @After
    public void tearDown() {
        // server stays null if BackendStandIn.start throws in setUp, so this check keeps tearDown
        // from hiding that failure behind a NullPointerException.
        if (server != null) server.stop();
    }

    @Test
    public void shareToMomentsAsksForVipOnce() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put(Content.userId, "10001");
        cache.put(Content.deviceId, "D42");
        // "1" marks a pending share, and the assertion after the first callback expects it back at
        // "0".
        GlobalApp.getInstance().setShareToMoment("1");

        shareCallback();
        List<BackendStandIn.Recorded> asked = waitForRequests(SEND_VIP, 1);
        assertEquals(1, asked.size());
        // Query and body are joined so the id check holds whichever part carries the ids. The
        // joined text is also the failure message.
        String sent = asked.get(0).query + " " + new String(asked.get(0).body, "UTF-8");
        assertTrue(sent, sent.contains("userId=10001") && sent.contains("deviceId=D42"));
        assertEquals("0", GlobalApp.getInstance().getShareToMoment());

        shareCallback();
        // This passes only if no second request arrives, so this wait always runs its full 5 s.
        assertEquals(1, waitForRequests(SEND_VIP, 2).size());
    }

    /** WeChat starts the callback screen with a successful, non-login response. */
    private static void shareCallback() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = "share";
        Bundle extras = new Bundle();
        // toBundle writes the response into extras in the form the WeChat SDK reads back, as when
        // WeChat itself starts the activity.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        // setup() runs create, start and resume, so the activity handles the intent within this
        // call, though its network request may complete later.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    private List<BackendStandIn.Recorded> waitForRequests(String path, int count) throws InterruptedException {
        List<BackendStandIn.Recorded> got = server.requests(path);
        // Up to 200 polls 25 ms apart, stopping as soon as count requests are recorded.
        for (int i = 0; i < 200 && got.size() < count; i++) { // 5 s: the first request of a fresh JVM can be slow
            // Runs queued main-thread work, such as response callbacks, that Robolectric's paused
            // looper holds until it is idled.
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            got = server.requests(path);
        }
        // The list may hold fewer than count after the timeout, and callers assert on its size.
        return got;
    }
}

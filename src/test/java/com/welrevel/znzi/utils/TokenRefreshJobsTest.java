/*
 * Checks that a health-news request answered as expired fetches a new token, updates the app-wide
 * news token and is sent again. Each test attaches HealthNewsDetailsFragment to a bare
 * BaseActivity subclass, which triggers the searchDetail request. It then polls the BackendStandIn
 * until two searchDetail requests are recorded and compares their Authorization_token headers with
 * the one token fetch in between. setUp and tearDown start and stop the server around every test,
 * and a test that needs another scenario replaces it.
 */
package com.welrevel.znzi.utils;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsFragment;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** U5: a news request answered with code 5001 fetches a new token and is sent again with it. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // Started from the gapfill directory with the defaults behind it.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/gapfill"), Paths.get("stubs/server/data"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 200 rounds of 25 ms looper time plus 25 ms sleep, then idles once more so
     * work posted after the condition turned true also runs. Unlike the other tests' helpers it
     * never fails on timeout; the assertions that follow catch that.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The app's fragments attach to its BaseActivity. */
    public static class Host extends BaseActivity {
    }

    @Test
    public void expiredNewsTokenIsRefreshedAndTheRequestRetried() throws Exception {
        // The starting token is set on the GlobalApp instance so that the first request's header
        // can be compared against it.
        GlobalApp.getInstance().setHPNewsToken("old-token");
        Fragment news = new HealthNewsDetailsFragment();
        Robolectric.buildActivity(Host.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        waitUntil(() -> server.requests("/api/front/search/searchDetail").size() == 2);

        List<BackendStandIn.Recorded> sent = server.requests("/api/front/search/searchDetail");
        assertEquals(2, sent.size());
        // Trace: request 1 carries "old-token", the reply marks it expired, one getHuiPaoToken
        // call yields "fresh-token", and request 2 carries it. The new token is also left in
        // GlobalApp.
        assertEquals("old-token", sent.get(0).header("Authorization_token"));
        assertEquals(1, server.requests("/healthNews/getHuiPaoToken").size());
        assertEquals("fresh-token", sent.get(1).header("Authorization_token"));
        assertEquals("fresh-token", GlobalApp.getInstance().getHPNewsToken());
        // The token reply's image base URL is cached in ACache under "imgBaseUrl".
        assertEquals("https://news.example/img", ACache.get(RuntimeEnvironment.getApplication()).getAsString("imgBaseUrl"));
    }

    /** An expired-token reply that escapes its slashes (\/) is still read as expired. */
    @Test
    public void expiredTokenReplyWithEscapedSlashesIsRefreshed() throws Exception {
        // The server started by setUp is stopped first, and the field is reassigned so that
        // tearDown stops the new one.
        server.stop();
        // The escaped-token-expired directory is passed ahead of gapfill and the defaults.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/shared/escaped-token-expired"),
                Paths.get("src/test/resources/server/gapfill"), Paths.get("stubs/server/data"));
        GlobalApp.getInstance().setHPNewsToken("old-token");
        Robolectric.buildActivity(Host.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HealthNewsDetailsFragment()).commitNow();
        waitUntil(() -> server.requests("/api/front/search/searchDetail").size() == 2);

        assertEquals(1, server.requests("/healthNews/getHuiPaoToken").size());
        assertEquals("fresh-token", server.requests("/api/front/search/searchDetail").get(1).header("Authorization_token"));
    }
}

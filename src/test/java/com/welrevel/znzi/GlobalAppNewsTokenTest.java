package com.welrevel.znzi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Home fetches the news token once when no share URL is held; a news article then opens on it. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAppNewsTokenTest {

    private BackendStandIn server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void homeFetchesTheNewsTokenAndAnArticleOpensOnTheShareUrl() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/gapfill"), Paths.get("stubs/server/data"));
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The user id is cached before the home screen is built, so it is already present when
        // that screen starts.
        cache.put(Content.userId, "10001");
        Robolectric.buildActivity(HomeActivity.class).setup();
        for (int i = 0; i < 200 && cache.getAsString("newsShareUrl") == null; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // Exactly one token request, so the fetch is not repeated while the share URL is being
        // stored.
        assertEquals(1, server.requests("/healthNews/getHuiPaoToken").size());
        assertEquals("fresh-token", GlobalApp.getInstance().getHPNewsToken());
        assertEquals("https://news.example/img", cache.getAsString("imgBaseUrl"));

        Bundle bundle = new Bundle();
        bundle.putString("mongoId", "n42");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HealthNewsDetailsActivity.class).putExtra(Content.bundle, bundle);
        HealthNewsDetailsActivity article = Robolectric.buildActivity(HealthNewsDetailsActivity.class, open).setup().get();
        LinearLayout root = article.findViewById(R.id.llRoot);
        // The web view is taken as the last child of llRoot, so a layout that puts another view
        // after it would break this cast.
        MyWebView web = (MyWebView) root.getChildAt(root.getChildCount() - 1);
        // The expected URL ends with the mongoId "n42" from the bundle.
        assertEquals("https://news.example/sharen42", shadowOf(web.mWebView).getLastLoadedUrl());
    }
}

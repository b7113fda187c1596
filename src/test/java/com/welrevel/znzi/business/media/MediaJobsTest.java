package com.welrevel.znzi.business.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.media.view.HealthLectureFragment;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsFragment;

import java.nio.file.Paths;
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

/** Jobs of business/media: health lectures and news-API articles. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Job 1: the lecture tab (shown in the health-behaviour pager) loads its categories as tabs. */
    @Test
    public void lecturesShowCategoryTabs() throws Exception {
        HealthLectureFragment lectures = HealthLectureFragment.newInstance("u1", "");
        host(lectures);
        lectures.setUserVisibleHint(true);
        TabLayout tabs = lectures.getView().findViewById(R.id.tabLayout);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());
        assertEquals("睡眠讲堂", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("health_news_lecture", server.requests("/healthNews/getHealthNewsCatalog").get(0).params().get("type"));
    }

    /** Job 5: a news item is requested from the news API (HP_API_BASE_URL) with its token header. */
    @Test
    public void newsDetailFromNewsApi() throws Exception {
        GlobalApp.getInstance().setHPNewsToken("hp-token");
        host(new HealthNewsDetailsFragment());
        waitUntil(() -> !server.requests("/api/front/search/searchDetail").isEmpty());
        BackendStandIn.Recorded sent = server.requests("/api/front/search/searchDetail").get(0);
        assertTrue(sent.host, sent.host.startsWith("health.example"));
        assertEquals("hp-token", sent.header("Authorization_token"));
        assertTrue(sent.bodyText().contains("\"mongoId\":\"10016\""));
    }
}

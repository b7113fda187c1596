package com.welrevel.znzi.business.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.moments.page.HealthMomentsIndexActivity;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;
import com.welrevel.znzi.utils.ktx.ResourceCompat;

import java.nio.file.Paths;
import java.util.Map;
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
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** Jobs of business/moments: the health-circle feed, likes and posting with its share permission. */
@RunWith(RobolectricTestRunner.class)
public class MomentsJobsTest {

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

    private HealthMomentsIndexActivity openFeed() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthMomentsIndexActivity.class)
                .putExtra(Content.userId, "u1");
        HealthMomentsIndexActivity feed = Robolectric.buildActivity(HealthMomentsIndexActivity.class, intent).setup().get();
        waitUntil(() -> feed.getMoments().size() == 2);
        return feed;
    }

    /** Jobs 3/4: the feed lists the posts and liking one sends the like and marks it liked. */
    @Test
    public void feedListsPostsAndLikes() throws Exception {
        HealthMomentsIndexActivity feed = openFeed();
        assertEquals(2, feed.getMoments().size());
        RecyclerView list = feed.findViewById(R.id.rvHealthMoments);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).findViewById(R.id.tvLike).performClick();
        waitUntil(() -> feed.getMoments().get(0).isLike());
        Map<String, String> sent = server.requests("/circle/circleGreat").get(0).params();
        assertEquals("m1", sent.get("recordId"));
        assertEquals("u2", sent.get("recordUserId"));
        assertTrue(feed.getMoments().get(0).isLike());
    }

    /** Job 1: posting is blocked without the share permission; with it the post screen opens. */
    @Test
    public void publishGatedByPermission() throws Exception {
        // The permission helper reads the cache of the app context the app first started with.
        ACache cache = ACache.get(ResourceCompat.getAppContext());
        cache.remove("isAllowShareHealthMoments");
        HealthMomentsIndexActivity feed = openFeed();
        feed.findViewById(R.id.rightText).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(feed).getNextStartedActivity());
        assertEquals("没有权限，无法分享到健康圈", String.valueOf(ShadowToast.getTextOfLatestToast()));

        cache.put("isAllowShareHealthMoments", "1");
        feed.findViewById(R.id.rightText).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(HealthMomentsShareActivity.class.getName(), next.getComponent().getClassName());
    }
}

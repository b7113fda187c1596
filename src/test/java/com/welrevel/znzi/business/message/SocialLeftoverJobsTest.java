/*
 * Runs two screen flows under Robolectric against a BackendStandIn built from three data folders,
 * with an ordinary user "u1" cached before each test. The visitor test opens the message box,
 * waits for its own list request, taps the visitor row, then builds VisitorActivity from the
 * captured intent and checks its list, the type it asked for and the read-marking request. The
 * unread test opens the moments feed and waits for the sticky UnReadEvent on the default EventBus.
 * Every wait goes through waitUntil, which advances the main looper so replies reach the UI.
 */
package com.welrevel.znzi.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.message.New.view.NewMessageBoxActivity;
import com.welrevel.znzi.business.message.view.VisitorActivity;
import com.welrevel.znzi.business.moments.helper.UnReadEvent;
import com.welrevel.znzi.business.moments.page.HealthMomentsIndexActivity;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Leftover social jobs: visitor messages (message job 4) and the moments' unread count (moments job 4). */
@RunWith(RobolectricTestRunner.class)
public class SocialLeftoverJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the first requests a screen sends on create are
        // answered.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/gapfill"),
                Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        // Cached in the application's ACache, which is where the screens read who is signed in.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userType, "0");
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
        // Sticky events stay on the default bus across tests, so a leftover UnReadEvent would
        // satisfy the next test's wait at once.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Polls up to 200 times, each time running 25 ms of main-looper time and sleeping 25 ms of
     * real time, so it gives up after about five seconds without failing; the assertions that
     * follow report the timeout.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            // The real sleep gives background network threads time to deliver a reply to the
            // looper.
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Message job 4: the box's visitor row opens the visitors, who are listed and marked read. */
    @Test
    public void visitorsListedFromTheBoxAndMarkedRead() throws Exception {
        NewMessageBoxActivity box = Robolectric.buildActivity(NewMessageBoxActivity.class).setup().get();
        // the box's own list request first, so that the last one below is the visitors'
        waitUntil(() -> !server.requests("/message/getMessageList").isEmpty());
        box.findViewById(R.id.rlVisit).performClick();
        // The intent is only recorded, not launched, so the next activity has to be built from it
        // by hand.
        Intent open = shadowOf(box).getNextStartedActivity();
        assertEquals(VisitorActivity.class.getName(), open.getComponent().getClassName());

        VisitorActivity visitors = Robolectric.buildActivity(VisitorActivity.class, open).setup().get();
        RecyclerView list = visitors.findViewById(R.id.rvMessage);
        waitUntil(() -> !server.requests("/message/setMessageRead").isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
        // The list request filed last is the visitors', because the wait above ensured the box's
        // own request was already in; the visitor list asks with type "2".
        assertEquals("2", server.requests("/message/getMessageList").get(server.requests("/message/getMessageList").size() - 1).params().get(Content.type));
        // RecyclerView creates row views only on layout, so without these two calls getChildAt(0)
        // would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("小张", ((TextView) list.getChildAt(0).findViewById(R.id.tvVisitorName)).getText().toString());
        // Only the first read request is checked, and only that its Id value includes "b1".
        assertTrue(server.requests("/message/setMessageRead").get(0).params().get("Id").contains("b1"));
    }

    /** Moments job 4: opening the feed asks for the unread count, which goes to the badges (without the new-moments hint). */
    @Test
    public void feedRefreshesTheUnreadCount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthMomentsIndexActivity.class)
                .putExtra(Content.userId, "u1");
        Robolectric.buildActivity(HealthMomentsIndexActivity.class, intent).setup();
        // A sticky event can be read back after it is posted even though the test registers no
        // subscriber.
        waitUntil(() -> EventBus.getDefault().getStickyEvent(UnReadEvent.class) != null);
        UnReadEvent unread = EventBus.getDefault().getStickyEvent(UnReadEvent.class);
        assertEquals(4, unread.getUnreadCount());
        assertFalse(unread.isExistNewMoments());
        // The user id is looked for in the request body text rather than in its params.
        assertTrue(server.requests("/circle/getNotReadMessage").get(0).bodyText().contains("u1"));
    }
}

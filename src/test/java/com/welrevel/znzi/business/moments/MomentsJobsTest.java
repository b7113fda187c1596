/*
 * Tests the health-circle flows under Robolectric against a BackendStandIn on the social and
 * shared data folders, with user "u1" cached. Most tests start from openFeed, which opens the feed
 * and waits until its two posts have loaded. From there they tap views in laid-out rows, take the
 * next started intent, build the target activity from it and check both the screen and the
 * requests the server recorded. Waits go through waitUntil, which advances the main looper and
 * sleeps, because replies come back on other threads. One test builds the diet card directly with
 * no server involved.
 */
package com.welrevel.znzi.business.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.moments.data.Moments;
import com.welrevel.znzi.business.moments.page.HealthMomentsDetailsActivity;
import com.welrevel.znzi.business.moments.page.HealthMomentsIndexActivity;
import com.welrevel.znzi.business.moments.page.HealthMomentsPersonalActivity;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.view.comment.dialog.ReplyInputDialog;
import com.welrevel.znzi.view.expandableTextView.ExpandableLinearLayout;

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
        // Created fresh for each test and stopped in tearDown, so each test's recorded requests
        // start empty.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        // Only the user id is cached here; the permission tests set their flag in the cache of the
        // app context instead.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives up silently after 200 rounds of 25 ms looper time plus 25 ms of real sleep, about five
     * seconds; callers assert afterwards to report a timeout.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the feed for user "u1" and returns once it holds two posts, or when the wait times
     * out, leaving the caller's assertions to fail.
     */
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
        // Exact width of 1000 and a height spec of 0, which is UNSPECIFIED mode; the tall layout
        // gives both posts row views so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 4000);
        // The row may fill in its views after binding, so the test waits for the text before
        // asserting it.
        waitUntil(() -> shows(list.getChildAt(0), "今天跑了5公里")); // a picture post shows its text
        assertTrue(shows(list.getChildAt(0), "今天跑了5公里"));
        list.getChildAt(0).findViewById(R.id.tvLike).performClick();
        waitUntil(() -> feed.getMoments().get(0).isLike());
        // The first like request must name the post "m1" as recordId and its poster "u2" as
        // recordUserId.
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
        // Removing the flag leaves the user without share permission for the first tap.
        cache.remove("isAllowShareHealthMoments");
        HealthMomentsIndexActivity feed = openFeed();
        feed.findViewById(R.id.rightText).performClick();
        ShadowLooper.idleMainLooper();
        // With no permission, nothing is started and a toast is shown instead.
        assertNull(shadowOf(feed).getNextStartedActivity());
        assertEquals("没有权限，无法分享到健康圈", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // Setting "1" grants the permission; the same button is tapped again on the same feed.
        cache.put("isAllowShareHealthMoments", "1");
        feed.findViewById(R.id.rightText).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(HealthMomentsShareActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 1: a post needs text or photos; a written post is sent and the feed reloads. */
    @Test
    public void publishPostAndFeedReloads() throws Exception {
        ACache.get(ResourceCompat.getAppContext()).put("isAllowShareHealthMoments", "1");
        HealthMomentsIndexActivity feed = openFeed();
        feed.findViewById(R.id.rightText).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(feed).getNextStartedActivity();
        HealthMomentsShareActivity post = Robolectric.buildActivity(HealthMomentsShareActivity.class, open).setup().get();
        TextView publish = post.findViewById(R.id.rightText);
        // An empty post is refused with a toast, and no save request may reach the server.
        publish.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入内容或拍几张照片吧", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests("/circle/saveCircle").isEmpty());

        ((EditText) post.findViewById(R.id.etContent)).setText("早睡早起");
        // Both clocks are moved past the one-second window, real time by the sleep and
        // Robolectric's looper time by the idle, so the second tap is not dropped whichever time
        // the click guard reads.
        Thread.sleep(1100); // a second tap on the same button within a second is ignored
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        publish.performClick();
        // The post screen finishing is the sign that the save succeeded.
        waitUntil(post::isFinishing);
        assertTrue("not sent; last toast: " + ShadowToast.getTextOfLatestToast(), post.isFinishing());
        String body = server.requests("/circle/saveCircle").get(0).bodyText();
        assertTrue(body, body.contains("早睡早起"));
        // The body is checked as raw text; a name="userId" part header shows the form was sent as
        // multipart with a user id field.
        assertTrue(body, body.contains("name=\"userId\""));
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // Robolectric does not return results between activities by itself, so the post's result
        // is handed to the feed here; the feed's reload is the second getCirclePage request.
        shadowOf(feed).receiveResult(open, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        waitUntil(() -> server.requests("/circle/getCirclePage").size() == 2);
        assertEquals(2, server.requests("/circle/getCirclePage").size());
    }

    /** Job 2: a post opens with its details; a comment written there is sent for that post. */
    @Test
    public void postDetailsTakeAComment() throws Exception {
        HealthMomentsIndexActivity feed = openFeed();
        RecyclerView list = feed.findViewById(R.id.rvHealthMoments);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 4000);
        // Tapping a whole row, not a child view, opens that post's details.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(HealthMomentsDetailsActivity.class.getName(), open.getComponent().getClassName());
        HealthMomentsDetailsActivity details = Robolectric.buildActivity(HealthMomentsDetailsActivity.class, open).setup().get();
        waitUntil(() -> shows(details.findViewById(android.R.id.content), "今天跑了5公里"));
        // Details are loaded by id, and the tapped first post is "m1".
        assertEquals("m1", server.requests("/circle/getCircleById").get(0).params().get(Content.id));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.momentsCommentView)).getAdapter().getItemCount());
        details.findViewById(R.id.btnReply).performClick();
        ShadowLooper.idleMainLooper();
        // The reply dialog is found among the details screen's fragments; if it never opened,
        // input stays null and the next line fails the test with an exception.
        ReplyInputDialog input = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReplyInputDialog) input = (ReplyInputDialog) f;
        }
        ((EditText) input.requireView().findViewById(R.id.etCount)).setText("加油");
        input.requireView().findViewById(R.id.btnConfirm).performClick();
        waitUntil(() -> !server.requests("/circle/insertCircleMessage").isEmpty());
        Map<String, String> sent = server.requests("/circle/insertCircleMessage").get(0).params();
        assertEquals("m1", sent.get("recordId"));
        assertEquals("加油", sent.get("messageDesc"));
        // The sender id is the cached user "u1", not the poster.
        assertEquals("u1", sent.get("senderId"));
    }

    /** Job 3: a poster's avatar opens their own timeline with their name and posts. */
    @Test
    public void avatarOpensPostersTimeline() throws Exception {
        HealthMomentsIndexActivity feed = openFeed();
        RecyclerView list = feed.findViewById(R.id.rvHealthMoments);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 4000);
        // The click only records the intent; the timeline is built from it below.
        list.getChildAt(0).findViewById(R.id.ivUserAvatar).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(HealthMomentsPersonalActivity.class.getName(), open.getComponent().getClassName());
        HealthMomentsPersonalActivity timeline = Robolectric.buildActivity(HealthMomentsPersonalActivity.class, open).setup().get();
        RecyclerView posts = timeline.findViewById(R.id.rvHealthMoments);
        TextView name = timeline.findViewById(R.id.tvLoginUserName);
        waitUntil(() -> posts.getAdapter().getItemCount() >= 2 && "演示用户".contentEquals(name.getText()));
        assertEquals("演示用户", name.getText().toString());
        // Request 0 is the feed's own load, so request 1 is the timeline's, asked for user "u2"
        // with isOwn set to "1".
        Map<String, String> asked = server.requests("/circle/getCirclePage").get(1).params();
        assertEquals("u2", asked.get(Content.userId));
        assertEquals("1", asked.get("isOwn"));
        assertEquals("u2", server.requests("/user/userInfo").get(0).params().get(Content.userId));
        // A shared link in the timeline opens its web page.
        posts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        posts.layout(0, 0, 1000, 4000);
        // findViewById on the list returns the first matching row view, which is the row showing a
        // shared link.
        posts.findViewById(R.id.tvLinkDescription).performClick();
        Intent web = shadowOf(timeline).getNextStartedActivity();
        // Only the URL extra is checked, not which activity the intent targets.
        assertEquals("https://article.example/s/steps", web.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    /** A shared diet record whose AI score has a decimal part shows that score. */
    @Test
    public void dietPostWithDecimalScoreShowsIt() {
        // A bare Activity only supplies a context for the custom view; no screen or server is
        // involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableLinearLayout card = new ExpandableLinearLayout(host);
        // The post is parsed straight from JSON, so aiScore arrives as the string "85.5".
        card.setData(new Gson().fromJson("{\"aiScore\":\"85.5\",\"pffx\":\"搭配均衡\"}", Moments.class), 0);
        // The decimal part must survive, with the score suffix appended after "85.5".
        assertEquals("85.5分", ((TextView) card.findViewById(R.id.aiScoreTextView)).getText().toString());
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; contentEquals
     * compares any CharSequence, styled text included. A null view is no TextView or ViewGroup, so
     * it returns false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

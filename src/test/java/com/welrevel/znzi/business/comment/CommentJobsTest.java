/*
 * Exercises the report-comment screens against a BackendStandIn server started from the social
 * fixtures and a stub data directory. setUp stores user type "0" and user id "u1" in ACache, and
 * the list tests pass the same id in their intent. Each test polls with waitUntil and lays out the
 * list so its rows exist as child views. It clicks through those rows and checks both the visible
 * counts and the parameters the server recorded. The thread test feeds a reply result back into
 * the detail screen to drive its reload.
 */
package com.welrevel.znzi.business.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.comment.view.CommentDetailActivity;
import com.welrevel.znzi.business.comment.view.CommentListActivity;
import com.welrevel.znzi.business.comment.view.CommentReplyActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Jobs of business/comment: comments on a report. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userType, "0");
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 passes of 25 ms on both the looper clock and real time, about 5 s in all;
        // the final idle runs callbacks posted by the last delivery.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Job 1: the report's comments are listed; only mine can be deleted, and deleting removes it. */
    @Test
    public void commentsListedAndMineDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra(Content.reportId, "rep1").putExtra(Content.userId, "u1");
        CommentListActivity screen = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_comment_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("rep1", server.requests("/report/getComments").get(0).params().get(Content.reportId));
        // An exact 1000-pixel width and a 2000-pixel layout make the list create its rows as child
        // views, so getChildAt can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 2000);
        // In each row the third child is a container whose second child is the delete control; row
        // 0 belongs to another user and row 1 to u1.
        View othersDelete = ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(2)).getChildAt(1);
        View myDelete = ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(2)).getChildAt(1);
        assertEquals(View.GONE, othersDelete.getVisibility());
        assertEquals(View.VISIBLE, myDelete.getVisibility());
        myDelete.performClick();
        // Deleting goes through a confirmation dialog, and its ok button leads to the request,
        // which must carry "c2", the second row's id.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("c2", server.requests("/report/deleteComment").get(0).params().get("id"));
    }

    /** Job 3: post a comment on a report; an empty one is refused. */
    @Test
    public void postCommentOnReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class)
                .putExtra(Content.reportId, "rep1");
        CommentReplyActivity screen = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();
        // Send is clicked with the field empty, and after idling no addComment request may be
        // logged.
        screen.findViewById(R.id.ivCommentSend).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(server.requests("/report/addComment").isEmpty());
        ((EditText) screen.findViewById(R.id.etCommentReply)).setText("睡得\n很好");
        screen.findViewById(R.id.ivCommentSend).performClick();
        // The wait ends when the screen finishes, which the test expects after a non-empty send.
        waitUntil(screen::isFinishing);
        Map<String, String> sent = server.requests("/report/addComment").get(0).params();
        assertEquals("rep1", sent.get(Content.reportId));
        // The newline typed into the field must reach the server as a single space.
        assertEquals("睡得 很好", sent.get(Content.commentText));
        assertTrue(screen.isFinishing());
    }

    /** Job 2: a comment opens its thread; a reply written there reloads the thread with its replies. */
    @Test
    public void commentThreadReloadsAfterReply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra(Content.reportId, "rep1").putExtra(Content.userId, "u1");
        CommentListActivity screen = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_comment_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 2000);
        ((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), open.getComponent().getClassName());

        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, open).setup().get();
        RecyclerView replies = thread.findViewById(R.id.rvCommnetDetail);
        // Before any reply the thread holds one row and its header reads zero replies.
        assertEquals(1, replies.getAdapter().getItemCount());
        assertEquals("0条回复", ((TextView) thread.findViewById(R.id.centerText)).getText().toString());
        thread.findViewById(R.id.ivCommentEdit).performClick();
        // The reply screen is started for a result and must be told to reply to c2.
        ShadowActivity.IntentForResult reply = shadowOf(thread).getNextStartedActivityForResult();
        assertEquals(CommentReplyActivity.class.getName(), reply.intent.getComponent().getClassName());
        assertEquals("c2", reply.intent.getStringExtra(Content.replyId));
        // Feeding RESULT_OK back imitates a finished reply; the screen then fetches the thread by
        // id again, giving the comment plus two replies.
        shadowOf(thread).receiveResult(reply.intent, android.app.Activity.RESULT_OK, new Intent());
        waitUntil(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals("2条回复", ((TextView) thread.findViewById(R.id.centerText)).getText().toString());
        assertEquals("c2", server.requests("/report/getCommentByid").get(0).params().get("id"));
    }
}

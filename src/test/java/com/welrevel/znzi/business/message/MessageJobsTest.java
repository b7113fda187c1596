package com.welrevel.znzi.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.comment.view.CommentListActivity;
import com.welrevel.znzi.business.message.New.view.NewMessageBoxActivity;
import com.welrevel.znzi.business.message.view.AdviseActivity;
import com.welrevel.znzi.business.message.view.CommentMsgActivity;
import com.welrevel.znzi.business.message.view.NotifyMsgActivity;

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

/** Jobs of business/message: the message box, notices and report-comment messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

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

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Job 1: the box shows unread counts and latest previews, and a row opens its list. */
    @Test
    public void messageBoxShowsCountsAndOpensNotices() throws Exception {
        NewMessageBoxActivity box = Robolectric.buildActivity(NewMessageBoxActivity.class).setup().get();
        TextView notify = box.findViewById(R.id.tv_notify_preview);
        waitUntil(() -> "日报已生成".contentEquals(notify.getText()));
        assertEquals("日报已生成", notify.getText().toString());
        assertEquals("有人评论了你的日报", ((TextView) box.findViewById(R.id.tv_comment_preview)).getText().toString());
        assertEquals("1", ((TextView) box.findViewById(R.id.tvAdviceNum)).getText().toString());
        assertEquals("u1", server.requests("/message/getMessageList").get(0).params().get(Content.userId));
        box.findViewById(R.id.rlNotify).performClick();
        Intent next = shadowOf(box).getNextStartedActivity();
        assertEquals(NotifyMsgActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 2: notices are listed and the unread ones are marked read. */
    @Test
    public void noticesAreListedAndMarkedRead() throws Exception {
        NotifyMsgActivity notices = Robolectric.buildActivity(NotifyMsgActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rvNotify);
        waitUntil(() -> !server.requests("/message/setMessageRead").isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("9", server.requests("/message/getMessageList").get(0).params().get(Content.type));
        assertTrue(server.requests("/message/setMessageRead").get(0).params().get("Id").contains("n1"));
    }

    /** Job 3: a report-comment message opens the report's comments. */
    @Test
    public void commentMessageOpensReportComments() throws Exception {
        CommentMsgActivity msgs = Robolectric.buildActivity(CommentMsgActivity.class).setup().get();
        RecyclerView list = msgs.findViewById(R.id.rvCommnet);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.requests("/message/setMessageRead").get(0).params().get("Id").contains("r1"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(msgs).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rep1", next.getStringExtra(Content.reportId));
    }

    /** Job 4: expert advice is listed; opening an unread one marks it read. */
    @Test
    public void adviceListedAndReadOnOpen() throws Exception {
        AdviseActivity advice = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        RecyclerView list = advice.findViewById(R.id.rvMessage);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", server.requests("/message/getMessageList").get(0).params().get(Content.type));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("建议22点前入睡", ((TextView) list.getChildAt(0).findViewById(R.id.tvAdvise)).getText().toString());
        list.getChildAt(0).findViewById(R.id.rlAdvice).performClick();
        waitUntil(() -> !server.requests("/message/setMessageRead").isEmpty());
        assertTrue(server.requests("/message/setMessageRead").get(0).params().get("Id").contains("a1"));
    }
}

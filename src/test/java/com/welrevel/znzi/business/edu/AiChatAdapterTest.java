/*
 * Binds AiChatAdapterTest's subject, AiChatMessageAdapter, to a bare RecyclerView in a plain
 * activity and advances the main looper's clock to watch an AI reply being typed out. The typing
 * depends on the visible-AI-page flag on GlobalApp, which each test sets before binding. The
 * @After method clears that flag so later tests start with it off. The adapter's global callback
 * reports content when typing ends, and the tests collect those reports to check which text was
 * given as finished.
 */
package com.welrevel.znzi.business.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.AIAgent.AiChatMessageAdapter;
import com.welrevel.znzi.business.phy.bean.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** AA1: the AI chat shows the user's message at once and types the AI reply out; "停止生成" stops it. */
@RunWith(RobolectricTestRunner.class)
public class AiChatAdapterTest {

    @After
    public void leaveAiPage() {
        GlobalApp.getInstance().setVisibleAiFragment(false);
    }

    /**
     * Every message has content type "1"; the tests use msg type "2" for the user's question and
     * "1" for the reply that gets typed out.
     */
    private static ChatMessage.DataBean message(String msgType, String content) {
        ChatMessage.DataBean m = new ChatMessage.DataBean();
        m.setMsgType(msgType);
        m.setContentType("1");
        m.setContent(content);
        return m;
    }

    @Test
    public void replyIsTypedOutAndStopEndsIt() {
        GlobalApp.getInstance().setVisibleAiFragment(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<ChatMessage.DataBean> messages = new ArrayList<>();
        messages.add(message("2", "我昨晚睡得怎么样？"));
        String reply = "您昨晚睡眠良好，深睡充足，入睡用时较短。";
        messages.add(message("1", reply));
        AiChatMessageAdapter adapter = new AiChatMessageAdapter(messages);
        List<String> ended = new ArrayList<>();
        // Only reports made with typing false are kept, so the last entry is the text the adapter
        // gave as final.
        adapter.setGlobalCallback((typing, content, position) -> {
            if (!typing) ended.add(content);
        });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Exact 1080 by 1920 specs give the rows room, so after layout view holders exist for
        // positions 0 and 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View mine = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("我昨晚睡得怎么样？", ((TextView) mine.findViewById(R.id.inputTv)).getText().toString());

        View ai = list.findViewHolderForAdapterPosition(1).itemView;
        TextView aiText = ai.findViewById(R.id.inputTv);
        // 120 ms of looper time lets typing start without finishing the reply, so the text must be
        // a non-empty prefix of it.
        ShadowLooper.idleMainLooper(40 * 3, TimeUnit.MILLISECONDS);
        String partial = aiText.getText().toString();
        assertTrue("typing had not begun: " + partial, partial.length() > 0 && partial.length() < reply.length());
        assertTrue(reply.startsWith(partial));
        View stop = ai.findViewById(1); // the stop row takes its item's position as id
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertEquals("停止生成", ((TextView) ai.findViewById(R.id.stopAly)).getText().toString());

        stop.performClick();
        // Two more seconds of looper time would finish the reply if typing went on; the text must
        // instead stay at the prefix shown when stop was pressed, and that prefix must be the last
        // finished report.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(partial, aiText.getText().toString());
        assertFalse(ended.isEmpty());
        assertEquals(partial, ended.get(ended.size() - 1));
    }

    /** Leaving the AI page mid-reply shows the whole reply and reports it as the finished text. */
    @Test
    public void leavingThePageMidReplyReportsTheWholeReply() {
        GlobalApp.getInstance().setVisibleAiFragment(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<ChatMessage.DataBean> messages = new ArrayList<>();
        String reply = "您昨晚睡眠良好，深睡充足，入睡用时较短。";
        messages.add(message("1", reply));
        AiChatMessageAdapter adapter = new AiChatMessageAdapter(messages);
        List<String> ended = new ArrayList<>();
        adapter.setGlobalCallback((typing, content, position) -> {
            if (!typing) ended.add(content);
        });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView aiText = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.inputTv);
        ShadowLooper.idleMainLooper(40 * 3, TimeUnit.MILLISECONDS);
        assertTrue("typing had not begun", aiText.length() > 0 && aiText.length() < reply.length());

        // Clearing the flag mid-reply is what ends the typing here. After two seconds the whole
        // reply must be shown and reported, unlike the stop button, which keeps the partial text.
        GlobalApp.getInstance().setVisibleAiFragment(false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(reply, aiText.getText().toString());
        assertFalse(ended.isEmpty());
        assertEquals(reply, ended.get(ended.size() - 1));
    }
}

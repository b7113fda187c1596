package com.welrevel.znzi.business.Home;

import static com.welrevel.znzi.business.Home.HomeShellJobsTest.click;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeAIInterventionActivity;
import com.welrevel.znzi.business.Home.New.HomeAIInterventionFragment;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.adapter.AiInterventionAdapter;
import com.welrevel.znzi.business.Home.dialog.AiSleepTipDialog;
import com.welrevel.znzi.business.phy.bean.ChatMessage;
import com.welrevel.znzi.business.reports.view.New.ReportDataDiffActivity;
import com.welrevel.znzi.utils.WebSocketManager;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** The paid AI coach page in its execution stage (stage "4"): today's plan actions, chat, report score. */
@RunWith(RobolectricTestRunner.class)
public class HomeAiJobsTest {

    private static final Path HOME = Paths.get("src/test/resources/server/home");
    private BackendStandIn server;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void logIn() {
        // a zone where it is now about 10 in the morning, so the page is in its daytime mode
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((10 - hour) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        HomeShellJobsTest.closeHomes();
        if (server != null) server.stop();
    }

    /** Opens the "action" tab's AI page with the stage-4 data and waits for today's plan tiles and action bubbles. */
    private View aiPage(Path... first) throws Exception {
        View page = planTiles(first);
        // today's action bubbles come last; till then the coach counts as replying
        assertTrue(waitFor(() -> !server.requests("/public/report/record/only/obtain").isEmpty()));
        for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        return page;
    }

    /** Opens the "action" tab's AI page with the stage-4 data and waits for today's plan tiles. */
    private View planTiles(Path... first) throws Exception {
        List<Path> data = new ArrayList<>(Arrays.asList(first));
        data.addAll(Arrays.asList(Paths.get("src/test/resources/server/homeai"), HOME.resolve("aiActive"),
                HOME.resolve("tabs"), HOME, Paths.get("stubs/server/data")));
        server = BackendStandIn.start(data.toArray(new Path[0]));
        HomeActivity home = HomeShellJobsTest.openHome(null);
        RadioGroup radio = home.findViewById(R.id.radio);
        assertTrue(waitFor(() -> radio.getChildCount() > 0
                && !android.text.TextUtils.isEmpty(GlobalApp.getInstance().getAiBaseUrl())));
        // the home tab asks for the weather at its start and again from its live card; the weather manager
        // answers only its latest caller, so the AI page opens once both have asked
        assertTrue(waitFor(() -> server.requests("/v7/weather/now").size() >= 2));
        for (int i = 0; i < radio.getChildCount(); i++) {
            if ("action".equals(radio.getChildAt(i).getTag())) click(radio.getChildAt(i));
        }
        Fragment[] ai = new Fragment[1];
        assertTrue("no AI page", waitFor(() -> (ai[0] = find(home.getSupportFragmentManager().getFragments())) != null));
        ViewGroup tiles = ai[0].getView().findViewById(R.id.itemsContainer);
        assertTrue("no plan tiles", waitFor(() -> tiles.getChildCount() == 3));
        return ai[0].getView();
    }

    /** Every activity the screen started so far. */
    private static List<Intent> opened(View page) {
        return HomeShellJobsTest.started((android.app.Activity) page.getContext());
    }

    private static Fragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof HomeAIInterventionFragment && f.getView() != null) return f;
            if (f.isAdded()) {
                Fragment c = find(f.getChildFragmentManager().getFragments());
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Job 32: today's plan sends its water and step targets, and a tile asks the AI for its tip. */
    @Test
    public void todaysPlanActions() throws Exception {
        View ai = aiPage();
        // sent (like the step target below) from the plan's reply, apart from the request the tiles wait for
        assertTrue(waitFor(() -> !server.requests("/znZIService/user/updateUserInfoCupAmount").isEmpty()));
        assertEquals("2000", server.requests("/znZIService/user/updateUserInfoCupAmount").get(0).params().get("amount"));
        assertTrue(waitFor(() -> !server.requests("/znZIService/user/saveMoveStep").isEmpty()));
        ViewGroup tiles = ai.findViewById(R.id.itemsContainer);
        click(tiles.getChildAt(1).findViewById(R.id.autoSwitchView));
        assertTrue(waitFor(() -> !server.requests("/public/healthy/async/today_plan_api").isEmpty()));
    }

    /** The water bubble offers amounts; 500ml records 500 ml of water. */
    @Test
    public void waterBubbleRecordsTheAmountPicked() throws Exception {
        View ai = aiPage();
        // action bubbles follow the coach's first answer
        ((EditText) ai.findViewById(R.id.msg_input_et)).setText("今天喝多少水？");
        click(ai.findViewById(R.id.ivSendMsg));
        RecyclerView chat = ai.findViewById(R.id.recycleview);
        AiInterventionAdapter adapter = (AiInterventionAdapter) chat.getAdapter();
        assertTrue("no answer", waitFor(() -> adapter.getData().stream().anyMatch(m -> "1".equals(m.getMsgType()))));
        assertTrue("no bubbles", waitFor(() -> adapter.getData().stream().anyMatch(m -> m.getItemType() == AiInterventionAdapter.AI_BUBBLE)));
        click(shown(chat, () -> RunningManTest.findText(chat, "喝水250ml")));
        click(shown(chat, () -> chat.findViewById(R.id.tvWater500)));
        assertTrue(waitFor(() -> !server.requests("/user/addBloodDetails").isEmpty()));
        BackendStandIn.Recorded sent = server.requests("/user/addBloodDetails").get(0);
        assertEquals("5", sent.params().get("genre"));
        assertEquals("500", sent.params().get("val1"));
    }

    /** The view the supplier finds once the chat is laid out with room for all its rows. */
    private static View shown(RecyclerView chat, java.util.function.Supplier<View> find) throws InterruptedException {
        View[] found = new View[1];
        assertTrue(waitFor(() -> {
            chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            chat.layout(0, 0, 1080, 20000);
            return (found[0] = find.get()) != null;
        }));
        return found[0];
    }

    /** Job 33: a typed question goes to the AI coach and its answer replaces the "thinking" message. */
    @Test
    public void chatWithTheCoach() throws Exception {
        View ai = aiPage();
        // the input the screen binds (HomeAIInterventionFragment_ViewBinding: msg_input_et)
        ((EditText) ai.findViewById(R.id.msg_input_et)).setText("怎样睡得更好？");
        click(ai.findViewById(R.id.ivSendMsg));
        assertTrue(waitFor(() -> !server.requests("/public/healthy/poll/free/talk").isEmpty()));
        assertTrue(server.requests("/public/healthy/poll/free/talk").get(0).bodyText().contains("怎样睡得更好？"));
        RecyclerView chat = ai.findViewById(R.id.recycleview);
        AiInterventionAdapter adapter = (AiInterventionAdapter) chat.getAdapter();
        // the answer takes the place of the "thinking" message (action bubbles may follow it)
        assertTrue("no answer", waitFor(() -> {
            for (ChatMessage.DataBean m : adapter.getData()) {
                if ("1".equals(m.getMsgType()) && "睡前一小时放下手机，有助于入睡".equals(m.getContent())) return true;
            }
            return false;
        }));
        assertTrue(server.requests("/public/healthy/poll/answer").get(0).bodyText().contains("C1"));
    }

    /** Job 33: when polling for today's actions (on a day with no chat yet) gets code 500, a typed question is sent. */
    @Test
    public void actionsPollFailingLeavesTheChatOpen() throws Exception {
        View ai = planTiles(Paths.get("src/test/resources/server/homeai/actionsPoll500"));
        EditText input = ai.findViewById(R.id.msg_input_et);
        input.setText("怎样睡得更好？");
        // while the coach counts as replying the send is turned away and the text stays
        assertTrue(waitFor(() -> {
            if (input.length() > 0) click(ai.findViewById(R.id.ivSendMsg));
            return !server.requests("/public/healthy/poll/free/talk").isEmpty();
        }));
        assertFalse(server.requests("/public/healthy/poll/answer").isEmpty());
    }

    /** Job 33: an answer that finds one or two chat messages and no "thinking" message among them leaves the chat as it is. */
    @Test
    public void answerToAShortChatWithoutThinkingMessage() throws Exception {
        View ai = aiPage();
        RecyclerView chat = ai.findViewById(R.id.recycleview);
        AiInterventionAdapter adapter = (AiInterventionAdapter) chat.getAdapter();
        for (int n = 1; n <= 2; n++) {
            ((EditText) ai.findViewById(R.id.msg_input_et)).setText("怎样睡得更好？");
            click(ai.findViewById(R.id.ivSendMsg));
            // the waiting text carries a running count of seconds after it
            assertTrue("no thinking message", waitFor(() -> adapter.getData().stream()
                    .anyMatch(m -> m.getContent() != null && m.getContent().contains("正根据您的提问思考答案"))));
            List<ChatMessage.DataBean> left = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                ChatMessage.DataBean m = new ChatMessage.DataBean();
                m.setMsgType("1");
                m.setContent("早上好");
                left.add(m);
            }
            adapter.setList(left);
            int asked = n;
            assertTrue(waitFor(() -> server.requests("/public/healthy/poll/answer").size() == asked));
            for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            assertEquals(n, adapter.getData().size());
        }
    }

    /** At night, in bed, the sample report's sleep prompt, open while its page is recreated (a rotation), closes without a crash. */
    @Test
    public void sampleReportSleepPromptClosesWhenThePageIsRecreated() throws Exception {
        // a zone where it is now about 1 at night
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((1 - hour) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
        server = BackendStandIn.start(Paths.get("src/test/resources/server/homeai"), HOME.resolve("aiActive"),
                HOME.resolve("knowDevice"), HOME.resolve("tabs"), HOME, Paths.get("stubs/server/data"));
        GlobalApp.getInstance().setAiBaseUrl("http://health.example:18778");
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "296ebe6d72ce4034a62f1c7e315cf8c2");
        bundle.putString(Content.date, "20250120");
        bundle.putString(Content.tittle, "AI健康教练");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeAIInterventionActivity.class)
                .putExtra(Content.bundle, bundle);
        ActivityController<HomeAIInterventionActivity> page =
                Robolectric.buildActivity(HomeAIInterventionActivity.class, intent).setup();
        assertTrue("no sleep prompt", waitFor(() -> sleepPrompt(page.get().getSupportFragmentManager().getFragments()) != null));
        page.recreate();
        // the restored copy closes; the page may ask again with a prompt of its own
        assertTrue(waitFor(() -> {
            Fragment prompt = sleepPrompt(page.get().getSupportFragmentManager().getFragments());
            return prompt == null || prompt.getView() != null && "优质的睡眠，让你更有活力".equals(
                    ((TextView) prompt.getView().findViewById(R.id.tv_title)).getText().toString());
        }));
        page.pause().stop().destroy();
    }

    private static Fragment sleepPrompt(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof AiSleepTipDialog) return f;
            if (f.isAdded()) {
                Fragment c = sleepPrompt(f.getChildFragmentManager().getFragments());
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Job 36: in the daytime the sleep tile opens yesterday's report score and its deductions. */
    @Test
    public void reportScoreOpensItsDeductions() throws Exception {
        View ai = aiPage();
        ViewGroup tiles = ai.findViewById(R.id.itemsContainer);
        click(tiles.getChildAt(2).findViewById(R.id.autoSwitchView));
        Intent diff = HomeShellJobsTest.startedOf(opened(ai), ReportDataDiffActivity.class);
        assertNotNull("no deductions page", diff);
        assertEquals(86, diff.getIntExtra("fraction", 0));
        assertEquals("深睡偏少", diff.getStringExtra("bigDes"));
    }

    /** U7: the AI page locates the phone, sends its place, and an overcast sky tells the plan "no sun". */
    @Test
    public void weatherForTheCurrentPlaceFeedsThePlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.90);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        aiPage(Paths.get("src/test/resources/server/homeai/weather"));
        assertEquals("116.4,39.9", server.requests("/v7/weather/now").get(0).params().get("location"));
        assertFalse(server.requests("/znZIService/user/insertAddressPath").isEmpty());
        String plan = server.requests("/public/healthy/async/health/new/target/generation").get(0).bodyText();
        assertTrue(plan, plan.contains("\"insolation\":\"否\""));
    }

    /** U8: a socket the AI page holds is closed ("Disconnecting") when the page goes away. */
    @Test
    public void aiPageClosesItsWebSocket() throws Exception {
        MockWebServer peer = new MockWebServer();
        BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        peer.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                seen.add(code + " " + reason);
                ws.close(code, null);
            }
        }));
        peer.start();
        try {
            aiPage();
            CountDownLatch open = new CountDownLatch(1);
            WebSocketManager.getInstance().setWebSocketListener(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket ws, okhttp3.Response response) {
                    open.countDown();
                }
            });
            WebSocketManager.getInstance().connect(peer.url("/ws").toString());
            assertTrue("not connected", open.await(5, TimeUnit.SECONDS));
            HomeShellJobsTest.closeHomes();
            assertEquals("1000 Disconnecting", seen.poll(5, TimeUnit.SECONDS));
            assertEquals(null, WebSocketManager.getInstance().getWebSocket());
        } finally {
            peer.shutdown();
        }
    }
}

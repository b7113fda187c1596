/*
 * Exercises the message box, notice, comment, advice and MQTT alert screens. Before each test a
 * BackendStandIn serves the social and stub folders, and user u1 with user type 0 is cached. Tests
 * build a screen and pump the main looper with waitUntil until its reply is shown or a request is
 * recorded. They then check texts, request parameters and the intent a tap starts. The MQTT test
 * runs an in-process Moquette broker whose address goes out through the znzi.mqttHost property,
 * binds both services by hand, and talks to the app through a second client. The last test holds
 * the server's private requests object locked until the box is destroyed.
 */
package com.welrevel.znzi.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.LiveExceptionOperateActivity;
import com.welrevel.znzi.business.comment.view.CommentListActivity;
import com.welrevel.znzi.business.message.MQTT.MQTTMachineActivity;
import com.welrevel.znzi.business.message.MQTT.MQTTService;
import com.welrevel.znzi.business.message.New.view.NewMessageBoxActivity;
import com.welrevel.znzi.business.message.view.AdviseActivity;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity;
import com.welrevel.znzi.business.message.view.CommentMsgActivity;
import com.welrevel.znzi.business.message.view.DayReportSingleActivity;
import com.welrevel.znzi.business.message.view.NotifyMsgActivity;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Jobs of business/message: the message box, notices and report-comment messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * The field is read reflectively by messageBoxRotatedBeforeReplyDropsIt to get at the server's
     * internals.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        // User type and id are cached in ACache before any screen starts.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userType, "0");
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 200 rounds of 25 ms of looper clock plus 25 ms of real sleep, about 5 s, and
     * never fails on timeout. Callers assert after it, and the closing idle runs any work still
     * queued.
     */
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
        // Built without an intent; the user comes from the cached user id.
        NewMessageBoxActivity box = Robolectric.buildActivity(NewMessageBoxActivity.class).setup().get();
        TextView notify = box.findViewById(R.id.tv_notify_preview);
        // contentEquals compares the CharSequence from getText with the expected text without
        // converting it first.
        waitUntil(() -> "日报已生成".contentEquals(notify.getText()));
        assertEquals("日报已生成", notify.getText().toString());
        assertEquals("有人评论了你的日报", ((TextView) box.findViewById(R.id.tv_comment_preview)).getText().toString());
        // The advice badge must show an unread count of 1.
        assertEquals("1", ((TextView) box.findViewById(R.id.tvAdviceNum)).getText().toString());
        // Only the first message-list request is checked for the cached user id.
        assertEquals("u1", server.requests("/message/getMessageList").get(0).params().get(Content.userId));
        // Tapping the notice row must start NotifyMsgActivity.
        box.findViewById(R.id.rlNotify).performClick();
        Intent next = shadowOf(box).getNextStartedActivity();
        assertEquals(NotifyMsgActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 2: notices are listed and the unread ones are marked read. */
    @Test
    public void noticesAreListedAndMarkedRead() throws Exception {
        NotifyMsgActivity notices = Robolectric.buildActivity(NotifyMsgActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rvNotify);
        // Waits for the read-mark request, which comes after the list reply, so the list is filled
        // by the time the item count is checked.
        waitUntil(() -> !server.requests("/message/setMessageRead").isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
        // The notice list is requested with type "9".
        assertEquals("9", server.requests("/message/getMessageList").get(0).params().get(Content.type));
        // contains rather than equals, so the check also passes when the Id parameter holds more
        // ids than n1.
        assertTrue(server.requests("/message/setMessageRead").get(0).params().get("Id").contains("n1"));
    }

    /** Job 3: a report-comment message opens the report's comments. */
    @Test
    public void commentMessageOpensReportComments() throws Exception {
        CommentMsgActivity msgs = Robolectric.buildActivity(CommentMsgActivity.class).setup().get();
        RecyclerView list = msgs.findViewById(R.id.rvCommnet);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        waitUntil(() -> !server.requests("/message/setMessageRead").isEmpty()); // sent (async) as the list is filled
        assertTrue(server.requests("/message/setMessageRead").get(0).params().get("Id").contains("r1"));
        // measure(0, 0) uses UNSPECIFIED for both sides; the 1000x2000 layout then creates the row
        // views, so getChildAt(0) is the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(msgs).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        // The comment screen is opened for the report id rep1, passed as a string extra.
        assertEquals("rep1", next.getStringExtra(Content.reportId));
    }

    /** Job 4: expert advice is listed; opening an unread one marks it read. */
    @Test
    public void adviceListedAndReadOnOpen() throws Exception {
        AdviseActivity advice = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        RecyclerView list = advice.findViewById(R.id.rvMessage);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Advice is requested with type "1".
        assertEquals("1", server.requests("/message/getMessageList").get(0).params().get(Content.type));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("建议22点前入睡", ((TextView) list.getChildAt(0).findViewById(R.id.tvAdvise)).getText().toString());
        // The tap goes to the rlAdvice view inside the row, not to the row itself.
        list.getChildAt(0).findViewById(R.id.rlAdvice).performClick();
        // The read mark is sent only after the tap, so it is awaited here.
        waitUntil(() -> !server.requests("/message/setMessageRead").isEmpty());
        assertTrue(server.requests("/message/setMessageRead").get(0).params().get("Id").contains("a1"));
    }

    /** Job 5: a comment message's report date opens that day's report, whose recommended article opens. */
    @Test
    public void commentMessageOpensDayReportAndItsArticle() throws Exception {
        CommentMsgActivity msgs = Robolectric.buildActivity(CommentMsgActivity.class).setup().get();
        RecyclerView list = msgs.findViewById(R.id.rvCommnet);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the report date in the row, not the whole row, opens the day report.
        list.getChildAt(0).findViewById(R.id.tvReportDate).performClick();
        Intent open = shadowOf(msgs).getNextStartedActivity();
        assertEquals(DayReportSingleActivity.class.getName(), open.getComponent().getClassName());

        // The report screen is built from the intent the tap started.
        DayReportSingleActivity report = Robolectric.buildActivity(DayReportSingleActivity.class, open).setup().get();
        ViewGroup banner = report.findViewById(R.id.tvNewsBanner);
        // Waits for exactly one banner child whose text matches the recommended article title.
        waitUntil(() -> banner.getChildCount() == 1 && "睡前少喝咖啡".contentEquals(((TextView) banner.getChildAt(0)).getText()));
        // The whole-report request must carry user u1 and date 20261213.
        Map<String, String> asked = server.requests("/report/getUserWholeReport").get(0).params();
        assertEquals("u1", asked.get(Content.userId));
        assertEquals("20261213", asked.get(Content.date));
        // The article list is requested for report rep1.
        assertEquals("rep1", server.requests("/report/getHealthNewsListByReportId").get(0).params().get(Content.reportId));
        banner.getChildAt(0).performClick();
        Intent article = shadowOf(report).getNextStartedActivity();
        assertEquals(HealthNewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article page receives mongoId 10016 inside its Content.bundle extra.
        assertEquals("10016", article.getBundleExtra(Content.bundle).getString("mongoId"));
    }

    /** An MQTT broker on this machine (Moquette, NIO transport, nothing stored) that records subscriptions. */
    private static Server startBroker(List<String> subscribed) throws Exception {
        // Binding port 0 makes the system pick a free port; the socket is closed again so the
        // broker can bind that port.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The broker listens on loopback only, with no websocket port, no persistence and
        // anonymous clients allowed. Native epoll, telemetry, metrics and error reporting are
        // switched off.
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("netty.epoll", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("use_metrics", "false");
        props.setProperty("use_bugsnag", "false");
        Server broker = new Server();
        // The one interceptor records every subscription's topic filter. It is called on broker
        // threads, so the caller passes a thread-safe list.
        broker.startServer(new MemoryConfig(props), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "test";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
        // The client address is published as the znzi.mqttHost system property, which the caller
        // clears in its finally block.
        System.setProperty("znzi.mqttHost", "tcp://127.0.0.1:" + port);
        return broker;
    }

    /**
     * Jobs 6/7: the alert list starts the MQTT service, which connects to the broker and subscribes to the
     * user's topic; an alert published there is listed, and handling it tells the driver's topic and opens
     * the alert.
     */
    @Test
    public void mqttAlertIsListedAndHandled() throws Exception {
        // Copy-on-write list, because the broker thread adds to it while the test thread reads it.
        List<String> subscribed = new CopyOnWriteArrayList<>();
        Server broker = startBroker(subscribed);
        MqttClient dispatcher = null;
        try {
            // Android would create and bind the services; here the test does it.
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // The Paho MqttService is created by hand, and its binder is registered so that
            // binding to its intent returns it.
            MqttService paho = Robolectric.buildService(MqttService.class).create().get();
            Intent pahoIntent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MqttService.class.getName());
            app.setComponentNameAndServiceForBindServiceForIntent(pahoIntent,
                    new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), paho.onBind(pahoIntent));

            // Only create runs here; it must start MQTTService, whose intent is checked next
            // before the rest of the lifecycle.
            ActivityController<MQTTMachineActivity> controller = Robolectric.buildActivity(MQTTMachineActivity.class).create();
            Intent started = app.getNextStartedService();
            assertEquals(MQTTService.class.getName(), started.getComponent().getClassName());
            // startCommand passes flags 0 and start id 1; the service's binder is then registered
            // for its own intent.
            MQTTService service = Robolectric.buildService(MQTTService.class, started).create().startCommand(0, 1).get();
            app.setComponentNameAndServiceForBindServiceForIntent(started,
                    new ComponentName(RuntimeEnvironment.getApplication(), MQTTService.class), service.onBind(started));
            // The rest of the lifecycle runs only after both services can be bound.
            MQTTMachineActivity screen = controller.start().resume().visible().get();
            // The expected topic is "sign/" followed by the cached user id u1.
            waitUntil(() -> subscribed.contains("sign/u1"));
            assertTrue(subscribed.contains("sign/u1"));

            // The second client plays the dispatcher, using the broker's actual port and keeping
            // nothing on disk.
            dispatcher = new MqttClient("tcp://127.0.0.1:" + broker.getPort(), "dispatcher", new MemoryPersistence());
            dispatcher.connect();
            List<String> handled = new CopyOnWriteArrayList<>();
            // Replies sent to driver D1's topic are captured as strings.
            dispatcher.subscribe("sign/D1", (topic, message) -> handled.add(new String(message.getPayload())));
            // Published with QoS 1 and not retained; msgType "1" carries driver D1's alert.
            dispatcher.publish("sign/u1", ("{\"msgType\":\"1\",\"data\":{\"driverId\":\"D1\",\"userName\":\"张师傅\","
                    + "\"date\":\"20261214083000\",\"description\":\"酒精检测异常\"}}").getBytes("UTF-8"), 1, false);
            RecyclerView list = screen.findViewById(R.id.list);
            // The received alert is stored in the list held by the GlobalApp singleton, which is
            // shared app state.
            waitUntil(() -> GlobalApp.getInstance().getmDataList().size() == 1);
            assertEquals("D1", GlobalApp.getInstance().getmDataList().get(0).getData().getDriverId());
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 1000, 2000);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            // The row text is the user name, then the time taken from the date 20261214083000: its
            // last six digits, 083000, show as 08:30:00, followed by the description.
            assertEquals("张师傅 08:30:00酒精检测异常", ((TextView) row.findViewById(R.id.inputTv)).getText().toString());
            // The btnGY tap must both open LiveExceptionOperateActivity for driver D1 and publish
            // to that driver's topic.
            row.findViewById(R.id.btnGY).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(LiveExceptionOperateActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("D1", next.getStringExtra("driverUserId"));
            waitUntil(() -> !handled.isEmpty());
            // The reply sent to the driver is the JSON with msgType "5".
            assertEquals("{\"msgType\":\"5\"}", handled.get(0));
            // Closed before it resumes: the binding the tap dropped is not dropped a second time.
            controller.pause().stop().destroy();
            // Matching on a class-name prefix also counts nested and anonymous classes of the
            // activity; exactly one unbind must be recorded.
            assertEquals(1, app.getUnboundServiceConnections().stream()
                    .filter(c -> c.getClass().getName().startsWith(MQTTMachineActivity.class.getName())).count());
        } finally {
            // dispatcher stays null if the test failed before creating it, and the system property
            // is cleared so later tests do not see this broker.
            if (dispatcher != null && dispatcher.isConnected()) dispatcher.disconnect();
            broker.stopServer();
            System.clearProperty("znzi.mqttHost");
        }
    }

    /** A message shown by the MQTT service keeps it in the foreground (id 0 would take it out) on its channel. */
    @Test
    public void mqttMessageKeepsServiceInForeground() {
        // Only create runs; the notification is raised directly, without the broker.
        MQTTService service = Robolectric.buildService(MQTTService.class).create().get();
        service.toCreateNotification("酒精检测异常");
        // The last foreground notification must use id 2 on the channel named channelId.
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("channelId", shadowOf(service).getLastForegroundNotification().getChannelId());
    }

    /** The message box closed by a rotation before its list arrives drops the late reply. */
    @Test
    public void messageBoxRotatedBeforeReplyDropsIt() throws Exception {
        // The server's private requests object is reached by reflection so its monitor can be
        // held.
        Field pending = BackendStandIn.class.getDeclaredField("requests");
        pending.setAccessible(true);
        ActivityController<NewMessageBoxActivity> box;
        synchronized (pending.get(server)) { // the stand-in answers only once the screen is gone
            box = Robolectric.buildActivity(NewMessageBoxActivity.class).setup();
            // The whole screen lifecycle, including destroy, finishes while the lock is held.
            box.pause().stop().destroy();
        }
        // Once the lock is released the request is recorded and its reply can arrive.
        waitUntil(() -> !server.requests("/message/getMessageList").isEmpty());
        // Half a second of real time lets the late reply arrive; idling then runs any callback it
        // posted. The test passes only if that callback throws nothing and the activity stays
        // destroyed.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(box.get().isDestroyed());
    }
}

/*
 * Runs as a foreground service that keeps one MQTT connection for the signed-in user and stores
 * the messages it receives in the app-wide list. Each start command carries a user id, from which
 * the topic and client id are derived; then a new client connects asynchronously. On success the
 * topic is subscribed, and each arriving message is checked for duplicates and either appended or
 * used to retag older entries. A bound caller can publish through the binder and register a
 * callback that receives raw payloads, or a close request from the reconnect dialog.
 */
package com.welrevel.znzi.business.message.MQTT;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.message.bean.MQTTMsgBean;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.List;
import java.util.Objects;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * @description: MQTT后台服务类
 */
public class MQTTService extends Service {
    public final static String TAG = MQTTService.class.getSimpleName();
    /**
     * Is static and so shared by every instance. Each start command replaces it with a new client,
     * and the binder's publish uses whichever client was created last.
     */
    private static MqttAndroidClient client;
    private MqttConnectOptions conOpt;
    private MyBinder mBinder = new MyBinder();

    private String host = System.getProperty("znzi.mqttHost", "tcp://203.0.113.10:1883");
    private String userName = "MQTT_USERNAME";
    private String passWord = "MQTT_PASSWORD";

    /**
     * Is static, because the connection success listener reads it to subscribe after each connect.
     */
    private static String myTopic = "";//要订阅的主题
    private String clientId = "";//客户端id

    private IGetMessageCallBack iGetMessageCallBack;
    private String notificationId = "channelId";
    private String notificationName = "channelName";
    private NotificationManager notificationManager;
    CommonAlertDialog commonAlertDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(getClass().getName(), "onCreate");
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Importance 4 is the platform's high-importance level. The same channel id is used by
            // both notification builders in this class.
            NotificationChannel mChannel = new NotificationChannel(notificationId, notificationName, 4);
            notificationManager.createNotificationChannel(mChannel);
        }
        // Must run right after the service is created, because a service started for the
        // foreground has to show its notification promptly. Id 2 is reused later by
        // toCreateNotification.
        startForeground(2, getNotification());
    }

    /**
     * 获取通知
     */
    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)//图片
                .setContentTitle("示例应用")//标题
                .setContentText("管理员消息同步中...");//文字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = builder.setChannelId(notificationId);
        }
        Notification notification = builder.build();//构建通知
        return notification;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A restart by the system with no intent makes no connection, leaving the fields as they
        // were.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String userId = intent.getStringExtra(Content.userId);
        // A missing user id extra throws a NullPointerException here. When the id begins with
        // "chat/manager/", which is 13 characters, the full id becomes the topic and the rest
        // becomes the client id: "chat/manager/42" gives the client id "42". Otherwise "7" gives
        // the topic "sign/7" with client id "7".
        if (Objects.requireNonNull(userId).contains("chat/manager/")) {
            myTopic = userId;
            clientId = userId.substring(13);
        } else {
            myTopic = "sign/" + userId;
            clientId = userId;
        }

        doConn();
        return super.onStartCommand(intent, flags, startId);
    }

    private void doConn() {

        Log.d(TAG, "onStartCommand() executed");
        String uri = host;
        client = new MqttAndroidClient(this, uri, clientId);
        // 设置MQTT监听并且接收消息
        client.setCallback(mqttCallback);
        conOpt = new MqttConnectOptions();
        // 清除缓存
        conOpt.setCleanSession(true);
        // 设置超时时间，单位：秒
        conOpt.setConnectionTimeout(30);
        // 心跳包发送间隔，单位：秒
        conOpt.setKeepAliveInterval(20);
        // 用户名
        conOpt.setUserName(userName);
        // 密码
        conOpt.setPassword(passWord.toCharArray());

        // 遗嘱消息：连接异常断开后由服务端向相应topic发送
        String message = "{\"terminal_uid\":\"" + clientId + "\"}";
        Log.e(getClass().getName(), "message是:" + message);
        String topic = myTopic;


        boolean doConnect = true;
        Integer qos = 0;
        Boolean retained = false;
        if ((!message.equals("")) || (!topic.equals(""))) {
            // 最后的遗嘱
            try {
                Log.v(TAG, topic);

                // Registers a last-will message on the user's topic: the JSON with this client id,
                // sent at QoS 0 and not retained, which the broker publishes if this client drops
                // without a proper disconnect.
                conOpt.setWill(topic, message.getBytes(), qos.intValue(), retained.booleanValue());
            } catch (Exception e) {
                Log.i(TAG, "Exception Occured", e);
                doConnect = false;
                // A failure here is sent through the connect listener's failure path, so the user
                // sees the same reconnect dialog as for a failed connect.
                iMqttActionListener.onFailure(null, e);
            }
        }

        if (doConnect) {
            doClientConnection();
        }

    }

    @Override
    public void onDestroy() {
        stopSelf();
        // Any exception from teardown is only logged so that super.onDestroy still runs. A client
        // that was never created lands in the RuntimeException branch.
        try {
            client.unregisterResources();
            client.close();
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 连接MQTT服务器
     */
    private void doClientConnection() {
        // Nothing happens and no dialog is shown when the client is already connected or no
        // network is available.
        if (!client.isConnected() && isConnectIsNormal()) {
            try {
                // Returns immediately. The outcome arrives later in iMqttActionListener.
                client.connect(conOpt, null, iMqttActionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 提示重连的弹窗
     */
    private void showReconnectDialog() {
        // The dialog is built once and reused. "重连" retries with the current client and options,
        // and "取消" asks the registered page to close through pageFinish.
        if (commonAlertDialog == null) {
            commonAlertDialog = new CommonAlertDialog(GlobalApp.getInstanceContext());
            commonAlertDialog.setTitle("服务器连接失败");
            commonAlertDialog.setOk("重连");
            commonAlertDialog.setCancel("取消");
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    doClientConnection();
                }

                @Override
                public void CancelClick() {
                    if (iGetMessageCallBack != null) {
                        iGetMessageCallBack.pageFinish();
                    }
                }
            });
        }
        commonAlertDialog.show();
    }

    // MQTT是否连接成功的监听
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken token) {
            // Subscribes at QoS 1 to the topic chosen by the last start command.
            Log.i(TAG, "连接成功： " + myTopic);
            try {
                //连接成功后需重新订阅需要订阅的主题
                client.subscribe(myTopic, 1);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IMqttToken token, Throwable e) {
            e.printStackTrace();
            showReconnectDialog();
        }
    };

    // MQTT监听并且接受消息
    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // Decodes the payload with the platform default charset. The raw text goes to the
            // registered callback before parsing, so the callback also sees messages dropped
            // below.
            String payload = new String(message.getPayload());
            Log.v(TAG, "messageArrived:" + payload);
            if (iGetMessageCallBack != null) iGetMessageCallBack.setMessage(payload);
            Gson gson = new Gson();
            msgBean = gson.fromJson(payload, MQTTMsgBean.class);
            // Only the most recent stored message is compared. If its date and driver id both
            // match the new one, the new message is discarded as a repeat.
            if (GlobalApp.getInstance().getmDataList().size() > 0) {
                msgBean1 = GlobalApp.getInstance().getmDataList().get(GlobalApp.getInstance().getmDataList().size() - 1);
                if (msgBean1 != null) {
                    if (msgBean.getData().getDate().equals(msgBean1.getData().getDate()) && msgBean.getData().getDriverId().equals(msgBean1.getData().getDriverId())) {
                        return;
                    }
                }
            }
            // A type "2" message is never stored itself. Instead it turns every stored message
            // from the same driver into type "2", which the adapter then shows with only the btnWC
            // button.
            if (msgBean.getMsgType().equals("2")) {   //把同一driverId的已有消息都标记为类型2
                List<MQTTMsgBean> datas = GlobalApp.getInstance().getmDataList();
                for (MQTTMsgBean mqttMsgBean : datas) {
                    if (mqttMsgBean.getData().getDriverId().equals(msgBean.getData().getDriverId())) {
                        mqttMsgBean.setMsgType("2");
                    }
                }
            } else {
                GlobalApp.getInstance().getmDataList().add(msgBean);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Log.v(TAG, "deliveryComplete");
        }

        @Override
        public void connectionLost(Throwable cause) {
            // 失去连接，提示重连
            Log.v(TAG, "connectionLost");
            showReconnectDialog();
        }
    };
    /**
     * These two fields are written by messageArrived: the newly parsed message and the last stored
     * one it is compared with.
     */
    MQTTMsgBean msgBean;
    MQTTMsgBean msgBean1;


    /*
     * 判断网络是否连接
     */
    private boolean isConnectIsNormal() {
        // Returns true when the active network is present and available, and logs its type name.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            String name = networkInfo.getTypeName();
            Log.i(TAG, "MQTT" + "当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "MQTT " + "没有可用网络");
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Is returned to bound callers, who use getMyService to register the message callback or
     * publish to any topic.
     */
    public class MyBinder extends Binder {
        public MQTTService getMyService() {

            return MQTTService.this;
        }

        public void publish(String msg, String myTopic) {
            String topic = myTopic;
            Integer qos = 0;
            Boolean retained = false;
            try {
                if (client != null) {
                    // Sends at QoS 0 without retain. Before any start command the client is null
                    // and the message is skipped without notice.
                    client.publish(topic, msg.getBytes(), qos.intValue(), retained.booleanValue());
                    Log.v(TAG, topic + "   :" + msg);
                }

            } catch (MqttException e) {
                Log.v("MqttException", e.getMessage());
                e.printStackTrace();
            }
        }

        public void disConnect(String userId, String myTopic) {

        }
    }

    /**
     * Only one callback is kept, so a later registration replaces an earlier one.
     */
    public void setIGetMessageCallBack(IGetMessageCallBack mIGetMessageCallBack) {
        iGetMessageCallBack = mIGetMessageCallBack;
    }

    /**
     * 通知栏显示
     */
    public void toCreateNotification(String message) {
        // Tapping the notification opens the app's launch activity. FLAG_IMMUTABLE is added on API
        // 23 and above, where the flag exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, getPackageManager().getLaunchIntentForPackage(getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        Notification notification = new NotificationCompat.Builder(this, notificationId)
                .setTicker("您有待处理消息")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("")
                .setContentText(message)
                .setContentInfo("")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
        // Reusing id 2 replaces the ongoing foreground notification with this message. The same
        // notification is also posted under id 0.
        startForeground(2, notification);
        //通过通知管理器来发起通知
        mNotificationManager.notify(0, notification);
    }

    public void setIGetMessageCallBack() {
    }
}

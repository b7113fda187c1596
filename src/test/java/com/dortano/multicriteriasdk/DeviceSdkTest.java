package com.dortano.multicriteriasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortano.multicriteriasdk.auth.AuthStatusListener;
import com.dortano.multicriteriasdk.auth.AuthUtils;
import com.dortano.multicriteriasdk.auth.BaseThirdHttpResult;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bean.StandardBodyData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SnPrintInfo;
import com.dortano.multicriteriasdk.msg.BleDeviceFactory;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.msg.icare.ICareFactory;
import com.dortano.multicriteriasdk.network.BaseCallBack;
import com.dortano.multicriteriasdk.utils.AuthStatus;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gprinter.command.LabelCommand;
import com.selvotia.hdos.IdCardFrames;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import server.BackendStandIn;

/**
 * The device SDK's public calls with Robolectric's Bluetooth shadows as the devices: init and the
 * licence check, connect (BLE, classic serial, ID-card reader), the device kinds' frames, commands,
 * history, clock, firmware upgrade, scan, printing, pairing and the standard-body lookup. The
 * licence server stand-in refuses, so the licence stays invalid: the SDK parses every reading and
 * broadcasts it, but its receiver hands nothing to the app's SnCallBack and uploads nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSdkTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // this build's own signing certificate (a test one, not the vendor's)
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature("30820122300d06092a864886f70d01010105000382010f003082010a")};
        server = BackendStandIn.start(Paths.get("src/test/resources/server/devices"));
        System.setProperty("dortano.sdk.server", "http://iot.device-cloud.example:" + BackendStandIn.PORT);
        MulticriteriaSDKManager.init(app);
    }

    @After
    public void tearDown() {
        MulticriteriaSDKManager.finishAll();
        MulticriteriaSDKManager.setLogHandler(null);
        RxJavaPlugins.reset();
        System.clearProperty("dortano.sdk.server");
        server.stop();
    }

    @Test
    public void licenceServerRefuses() throws Exception {
        final List<String> logs = new ArrayList<>();
        MulticriteriaSDKManager.setLogHandler((priority, tag, msg) -> logs.add(msg));
        final List<AuthStatus> statuses = new ArrayList<>();
        MulticriteriaSDKManager.authentication(new AuthStatusListener() {
            @Override
            public void onAuthStatus(AuthStatus authStatus) {
                statuses.add(authStatus);
            }
        });
        for (int i = 0; i < 200 && statuses.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, statuses.size());
        assertEquals(1080031007, statuses.get(0).getCode());
        assertFalse(Constants.isAuth);
        assertFalse(AuthUtils.isAuthValid());
        List<BackendStandIn.Recorded> sent = server.requests("/api/deviceaccess/sdk/authentication");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).bodyText().contains("\"appIdentifier\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\""));
        // the app's log handler sees the SDK's log
        assertTrue(logs.contains("启动鉴权app"));
    }

    @Test
    public void classicPairingRequestIsConfirmedWithThePin() {
        // the app connects the analyser over classic Bluetooth, which asks to pair
        MulticriteriaSDKManager.startConnect(Collections.singletonList(device("AA:BB:CC:00:07:01", "biochemical_analyzer_bt", "0001")));
        BluetoothDevice device = requestPairing("AA:BB:CC:00:07:01");

        assertEquals(Boolean.TRUE, shadowOf(device).getPairingConfirmation());
        assertEquals("1234", new String(shadowOf(device).getPin(), StandardCharsets.US_ASCII));
    }

    @Test
    public void pairingRequestOfADeviceTheSdkIsNotConnectingIsLeftToTheUser() {
        MulticriteriaSDKManager.startConnect(Collections.singletonList(device("AA:BB:CC:00:07:02", "biochemical_analyzer_bt", "0001")));
        BluetoothDevice stranger = requestPairing("AA:BB:CC:00:07:03");

        assertEquals(null, shadowOf(stranger).getPairingConfirmation());
        assertEquals(null, shadowOf(stranger).getPin());
    }

    @Test
    public void thermometerOverBleIsParsedButNotDeliveredWithoutLicence() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter("sn_action_device_data");
        filter.addAction("sn_action_device_connect_status");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        final List<Object> delivered = new ArrayList<>();
        SNDevice device = new SNDevice();
        device.setMac("AA:BB:CC:DD:EE:01");
        device.setName("体温计");
        device.setDataProtocolCode("AET_exergen_ble");
        device.setBleNamePrefix("AET");
        List<SNDevice> devices = new ArrayList<>();
        devices.add(device);
        // as the meter screens do: connect without scanning, with the app's callback
        MulticriteriaSDKManager.startConnect(devices, false, new SnCallBack() {
            @Override
            public void onDataComing(SNDevice snDevice, BaseDetectionData baseDetectionData) {
                delivered.add(baseDetectionData);
            }

            @Override
            public void onDetectionStateChange(SNDevice snDevice, DeviceDetectionState deviceDetectionState) {
                delivered.add(deviceDetectionState);
            }

            @Override
            public void onDeviceStateChange(SNDevice snDevice, BoothDeviceConnectState boothDeviceConnectState) {
                delivered.add(boothDeviceConnectState);
            }
        });

        // the thermometer: service fff0 with notify characteristic fff3
        BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac());
        for (int i = 0; i < 200 && shadowOf(btDevice).getBluetoothGatts().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(btDevice).getBluetoothGatts().size());
        BluetoothGatt gatt = shadowOf(btDevice).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic temperature = new BluetoothGattCharacteristic(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        temperature.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(temperature);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(temperature);
        shadowOf(btDevice).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // connected; the adapter subscribes to fff3 (writes its descriptor) about half a second later, on another thread
        for (int i = 0; i < 200 && temperature.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("sn_action_device_connect_status", broadcasts.get(0).getAction());
        BoothDeviceConnectState state = broadcasts.get(0).getParcelableExtra(SnDeviceReceiver.DEVICE_STATUS);
        assertEquals(2, state.getmState());

        // the reading: ASCII "DT41365" = 36.5 ℃
        temperature.setValue("DT41365".getBytes(StandardCharsets.US_ASCII));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, temperature);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, broadcasts.size());
        BaseDetectionData data = broadcasts.get(1).getParcelableExtra(SnDeviceReceiver.DEVICE_DATA);
        assertEquals("04", data.getCode());
        DeviceDetectionData detection = JsonUtils.fromJson(data.getData(), DeviceDetectionData.class);
        assertNotNull(detection);
        assertEquals("temperature", detection.getType());
        assertEquals("36.5", detection.getResult().getT().getValue());

        // the screen closes: the SDK lets the device go and says so
        MulticriteriaSDKManager.disConectDevice(devices);
        shadowOf(Looper.getMainLooper()).idle();
        BoothDeviceConnectState last = broadcasts.get(broadcasts.size() - 1).getParcelableExtra(SnDeviceReceiver.DEVICE_STATUS);
        assertEquals(0, last.getmState());
        // without a licence the SDK hands nothing to the app
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void bloodPressureMonitorIsStartedAndReadBackOnCommand() throws Exception {
        List<Intent> broadcasts = captureBroadcasts();
        List<Object> delivered = new ArrayList<>();
        SNDevice monitor = device("AA:BB:CC:00:06:01", "one_test_BPG_ble", "");
        // the monitor: service fc00, notify fca1, commands written to fca0
        BluetoothGatt gatt = connectThroughSdk(monitor, delivered, "0000fc00-0000-1000-8000-00805f9b34fb",
                "0000fca1-0000-1000-8000-00805f9b34fb", "0000fca0-0000-1000-8000-00805f9b34fb");
        // connected: the SDK acknowledges the monitor (once it has set the link up, with 0.7 s of sleeps on another thread)
        for (int i = 0; i < 200 && !Arrays.equals(ByteUtil.hexString2Bytes("04B0A054"), shadowOf(gatt).getLatestWrittenBytes()); i++) waitMain(25);
        assertEquals("04B0A054", ByteUtil.bytes2HexString(shadowOf(gatt).getLatestWrittenBytes()));

        MulticriteriaSDKManager.startMeasuring(monitor);
        waitMain(100);
        assertEquals("04B0A155", ByteUtil.bytes2HexString(shadowOf(gatt).getLatestWrittenBytes()));

        // a raw command from the app goes to the monitor as it is
        MulticriteriaSDKManager.exeCmd(monitor, "04B0A357");
        waitMain(100);
        assertEquals("04B0A357", ByteUtil.bytes2HexString(shadowOf(gatt).getLatestWrittenBytes()));

        MulticriteriaSDKManager.getHistoryData(monitor, "1");
        waitMain(100);
        assertEquals("04B0AC60", ByteUtil.bytes2HexString(shadowOf(gatt).getLatestWrittenBytes()));
        // the stored reading comes back as history ("05")
        notify(gatt, "0000fca1-0000-1000-8000-00805f9b34fb", "080BB80082564C00|070BBD180C0E00|060BBE081400");
        BaseDetectionData data = dataOf(broadcasts, monitor.getMac());
        assertEquals("05", data.getCode());
        assertEquals("130", resultValue(data, "BloodMeasureHigh"));
        assertEquals("76", resultValue(data, "P"));
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void analyserFirmwareIsUpgradedPackageByPackage() throws Exception {
        List<Intent> broadcasts = captureBroadcasts();
        List<Object> delivered = new ArrayList<>();
        SNDevice analyser = device("AA:BB:CC:00:08:01", "pch_50_ble", "0029");
        String serial = "0000ffb2-0000-1000-8000-00805f9b34fb";
        BluetoothGatt gatt = connectThroughSdk(analyser, delivered, "0000ffb0-0000-1000-8000-00805f9b34fb", serial, serial);
        // the analyser's own start-up query goes out 1 s after its link is set up (on another thread)
        for (int i = 0; i < 200 && !Arrays.equals(ByteUtil.hexString2Bytes("534E06002907000036"), shadowOf(gatt).getLatestWrittenBytes()); i++) waitMain(25);
        byte[] image = new byte[200];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        File firmware = File.createTempFile("pch50", ".bin");
        firmware.deleteOnExit();
        Files.write(firmware.toPath(), image);

        // the app sets the analyser's clock (command 06, yyMMddHHmmss)
        MulticriteriaSDKManager.setDeviceTime(analyser, new GregorianCalendar(2024, Calendar.DECEMBER, 15, 10, 30, 0).getTimeInMillis());
        waitMain(50);
        assertTrue(ByteUtil.bytes2HexString(shadowOf(gatt).getLatestWrittenBytes()).startsWith("534E0A002906241215103000"));

        MulticriteriaSDKManager.startUpgrade(analyser, firmware);
        waitMain(50);
        // announce: 200 bytes in packages of 128
        assertTrue(ByteUtil.bytes2HexString(shadowOf(gatt).getLatestWrittenBytes()).startsWith("534E2D0029CF0100000000C83B0080"));
        // the analyser asks for each package in turn, then reports success
        notify(gatt, serial, "SN:0029 CF 030201");
        assertTrue(ByteUtil.bytes2HexString(shadowOf(gatt).getLatestWrittenBytes())
                .contains("CF020001" + ByteUtil.bytes2HexString(Arrays.copyOfRange(image, 0, 128))));
        notify(gatt, serial, "SN:0029 CF 030201");
        assertTrue(ByteUtil.bytes2HexString(shadowOf(gatt).getLatestWrittenBytes())
                .contains("CF020002" + ByteUtil.bytes2HexString(Arrays.copyOfRange(image, 128, 200))));
        notify(gatt, serial, "SN:0029 CF 070100");

        List<DeviceDetectionState.DetectionStateEnum> states = new ArrayList<>();
        for (Intent intent : broadcasts) {
            if ("sn_action_device_detection_status".equals(intent.getAction())) {
                states.add(((DeviceDetectionState) intent.getParcelableExtra(SnDeviceReceiver.DEVICE_DETECTION_STATUS)).getStatus());
            }
        }
        assertEquals(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UP, states.get(0));
        assertEquals(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UPSUCCESS, states.get(states.size() - 1));
        assertTrue(delivered.isEmpty());
    }

    /** Connects one BLE device through startConnect (no scan), the shadow GATT offering one service. */
    private BluetoothGatt connectThroughSdk(SNDevice device, List<Object> delivered, String service, String notify, String write)
            throws Exception {
        List<SNDevice> devices = new ArrayList<>();
        devices.add(device);
        MulticriteriaSDKManager.startConnect(devices, false, recorder(delivered));
        BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac());
        for (int i = 0; i < 200 && shadowOf(btDevice).getBluetoothGatts().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BluetoothGatt gatt = shadowOf(btDevice).getBluetoothGatts().get(0);
        BluetoothGattService gattService = new BluetoothGattService(UUID.fromString(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int both = notify.equals(write) ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0;
        addCharacteristic(gatt, gattService, new UUID[]{UUID.fromString(notify)}, BluetoothGattCharacteristic.PROPERTY_NOTIFY | both);
        addCharacteristic(gatt, gattService, new UUID[]{UUID.fromString(write)}, BluetoothGattCharacteristic.PROPERTY_WRITE);
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(btDevice).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        waitMain(1000);
        return gatt;
    }

    private static void notify(BluetoothGatt gatt, String characteristic, String spec) {
        BluetoothGattCharacteristic from = gatt.getServices().get(0).getCharacteristic(UUID.fromString(characteristic));
        for (byte[] notification : notifications(spec)) {
            from.setValue(notification);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, from);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void standardBodyDataIsLookedUp() throws Exception {
        final List<String> answers = new ArrayList<>();
        MulticriteriaSDKManager.getStandardBodyData(new StandardBodyData().put("sex", "1").put("height", "170").put("age", "40"),
                new BaseCallBack() {
                    @Override
                    public void onSuccess(BaseThirdHttpResult result) {
                        answers.add(result.getData());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        answers.add("error " + errorCode);
                    }
                });
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("\"standardWeight\":\"63.6\""));
        List<BackendStandIn.Recorded> sent = server.requests("/quick-app/api/getStandardBodyData");
        assertEquals(1, sent.size());
        assertEquals("170", sent.get(0).params().get("height"));
    }

    @Test
    public void scanReportsOnlyTheDeviceAskedFor() throws Exception {
        final List<BluetoothDevice> found = new ArrayList<>();
        MulticriteriaSDKManager.scanDevice(RuntimeEnvironment.getApplication(), "AA:BB:CC:00:05:02", true, 10, new ScanCallBack() {
            @Override
            public void getScanResult(BluetoothDevice bluetoothDevice) {
                found.add(bluetoothDevice);
            }

            @Override
            public void complete() {
            }

            @Override
            public void getData(BluetoothDevice bluetoothDevice, byte[] bytes) {
            }
        });
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:05:01");
        shadowOf(other).setName("BPM-01");
        BluetoothDevice asked = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:05:02");
        shadowOf(asked).setName("BPM-02");
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            callback.onLeScan(other, -60, new byte[]{2, 1, 6});
            callback.onLeScan(asked, -60, new byte[]{2, 1, 6});
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, found.size());
        assertEquals("AA:BB:CC:00:05:02", found.get(0).getAddress());
        MulticriteriaSDKManager.stopScan();
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void bleScanThatFoundTheDeviceStillReportsItsEnd() {
        final List<String> events = new ArrayList<>();
        MulticriteriaSDKManager.scanDevice(RuntimeEnvironment.getApplication(), "AA:BB:CC:00:05:03", true, 10, new ScanCallBack() {
            @Override
            public void getScanResult(BluetoothDevice bluetoothDevice) {
                events.add(bluetoothDevice.getAddress());
            }

            @Override
            public void complete() {
                events.add("complete");
            }

            @Override
            public void getData(BluetoothDevice bluetoothDevice, byte[] bytes) {
            }
        });
        BluetoothDevice asked = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:05:03");
        shadowOf(asked).setName("BPM-03");
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            callback.onLeScan(asked, -60, new byte[]{2, 1, 6});
        }
        // the scan times out after 10 x 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));

        assertEquals(Arrays.asList("AA:BB:CC:00:05:03", "complete"), events);
    }

    /**
     * Every BLE device kind the SDK's factory builds an adapter for: the adapter connects through
     * FastBle to Robolectric's GATT shadow, the "device" sends its notifications, and the parsed
     * value comes out as the SDK's data broadcast. Without a licence the app's SnCallBack gets none.
     * Rows: protocol code, machine code, notifications (hex, "|" between them, or "t:" + text sent
     * in 20-byte pieces), indicator, expected value.
     */
    private static final String[][] BLE_KINDS = {
            {"sino_body_scale_ble", "", "CF00009619000000000000", "Weight", "65.50"},
            {"shanghe_height_weight_ble", "", "t:W:065.5 H:170.2", "Height", "170.2"},
            {"runcobo_height_weight_ble", "", "120F01000000000000000100000000|100602199600", "Weight", "65.5"},
            {"maibobo_BPG_ble", "", "AA80010F0106000000000000000078005004|0800", "BloodMeasureHigh", "120"},
            {"urion_BPG_ble", "", "FDFDFC7850480D0A", "BloodMeasureLow", "80"},
            {"one_test_BPG_ble", "", "080BB80078504800|070BBD180C0F00|060BBE0A1E0000", "BloodMeasureHigh", "120"},
            {"CMS50D_oximeter_ble", "", "EB01004862", "SPO2", "98"},
            {"yobekan_oximeter_ble", "", "A711000003FF6248|0A640000000000000000007A", "P", "72"},
            {"medxing_oximeter_ble", "", "FFFE0A00239500486224050000", "T", "36.5"},
            {"medxing_IRT_ble", "", "FFFE060000006D01", "T", "36.5"},
            {"hxj_spirometer_ble", "", "t:#db_sk_report_info_b1,1,860000000000001,1,0,100,1,1,20241215,1,40,170,65,420,3.10,3.90,5.0,3.6,1.8,3.3,0,0,#",
                    "FEV1", "3.10"},
            {"Cardio_Chek_ble", "", "t:000040\"a\"b\"c\"d\"12 15 2024\"f\"g\"10\"30\"j\"k\"l\"m\"n\"o\"p\"GLUCOSE\" 5.8 mmol/L\"E\r\nP1",
                    "GLU", "5.8"},
            {"emp_ui_ble", "", "938E0500000400000000000000000000221C00", "SG", "1.020"},
            {"slx_120_ble", "0001", "SN:0001 04 180C0F0A1E00 01 0003003A10000000C000", "CHOL", "5.8"},
            {"sino_standard_ble_01", "0001", "SN:0001 04 0001 180C0F0A1E00 00000000 0000 00 003A 10 00 00 00 00 07", "GLU", "5.8"},
            {"pch_100_ble", "0001", "SN:0001 08 0007 0000 180C0F0A1E 003A 0019 33", "HbA1c", "5.8"},
            {"pch_50_ble", "0001", "SN:0001 04 180C0F0A1E00 00 0113 003A 10 08 0000", "HbA1c", "5.8"},
            {"ug_11_ble", "0020", "SN:0020 04 180C0F0A1E00 00 0000 003A 00 00", "GLU", "5.8"},
            {"ea_ka_ble", "0020", "SN:0020 04 180C0F0A1E00 00 0001 0168 00 02", "UA", "360.0"},
            {"true_metrix_air_ble", "0001", "SN:0001 04 180C0F0A1E00 000000 003A 00 00 00 10", "GLU", "5.8"},
            {"wl_one_general_ble", "0001", "SN:0001 04 180C0F0A1E 003A", "GLU", "5.8"},
            {"safe_aq_air_ble", "0001", "SN:0001 04 180C0F0A1E00 003A 00 00000000 00", "GLU", "5.8"},
            {"gold_aq_air_ble", "0001", "SN:0001 04 180C0F0A1E00 0041 00 00000000 00", "GLU", "6.5"},
            {"jin_wen_air_ble", "0001", "SN:0001 04 180C0F0A1E00 0048 00 00000000 00", "GLU", "7.2"},
            {"gold_aq_ble", "0001", "SN:0001 04 180C0F0A1E00 0050 00 00000000 00", "GLU", "8.0"},
    };

    @Test
    public void bleDeviceKindsAreParsedButNotDeliveredWithoutLicence() throws Exception {
        // each adapter sets up its link on RxJava's single thread with 0.7 s of sleeps: run them side by side
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.io());
        List<Intent> broadcasts = captureBroadcasts();
        List<Object> delivered = new ArrayList<>();
        MulticriteriaSDKManager.addSnCallBack(recorder(delivered));
        List<BluetoothGatt> gatts = new ArrayList<>();
        List<BluetoothGattService> services = new ArrayList<>();
        List<UUID> notifying = new ArrayList<>();
        for (int i = 0; i < BLE_KINDS.length; i++) {
            SNDevice device = device(String.format("AA:BB:CC:00:01:%02X", i), BLE_KINDS[i][0], BLE_KINDS[i][1]);
            DeviceAdapter<?> adapter = BleDeviceFactory.make(BleCenterManager.getInstance(), device).buildDeviceAdapter();
            adapter.connectThenStart(device);
            BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac());
            BluetoothGatt gatt = shadowOf(btDevice).getBluetoothGatts().get(0);
            // the device offers the service and characteristics its adapter subscribes to
            BluetoothGattService service = new BluetoothGattService(adapter.serverUUIDs()[0], BluetoothGattService.SERVICE_TYPE_PRIMARY);
            UUID[] notify = adapter.notificationUUIDs();
            UUID[] indicate = adapter.indicatorUUIDs();
            notifying.add(notify != null && notify.length > 0 ? notify[0] : indicate[0]);
            addCharacteristic(gatt, service, notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            addCharacteristic(gatt, service, indicate, BluetoothGattCharacteristic.PROPERTY_INDICATE);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(btDevice).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            gatts.add(gatt);
            services.add(service);
        }
        waitMain(1200);
        // where the links come up late, until every adapter has subscribed (written its descriptor)
        for (int w = 0; w < 200 && java.util.stream.IntStream.range(0, gatts.size()).anyMatch(k -> services.get(k).getCharacteristic(notifying.get(k))
                .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue() == null); w++) waitMain(25);

        for (int i = 0; i < BLE_KINDS.length; i++) {
            String[] kind = BLE_KINDS[i];
            BluetoothGatt gatt = gatts.get(i);
            BluetoothGattCharacteristic characteristic = services.get(i).getCharacteristic(notifying.get(i));
            for (byte[] notification : notifications(kind[2])) {
                characteristic.setValue(notification);
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
                shadowOf(Looper.getMainLooper()).idle();
            }
            BaseDetectionData data = dataOf(broadcasts, gatt.getDevice().getAddress());
            assertNotNull(kind[0] + " sent no data", data);
            assertEquals(kind[0], kind[4], resultValue(data, kind[3]));
        }
        // meters that report a failed measurement: the SDK hands on code "02" with the meter's error code
        String[][] errors = {
                {"safe_aq_air_ble", "SN:0001 02 00 07", "E-7"},
                {"ug_11_ble", "SN:0020 02 00 07", "E-7"},
                {"one_test_BPG_ble", "050BB90100", "Er-1"},
                {"yobekan_oximeter_ble", "A7060000FF027A", "2"},
        };
        for (String[] error : errors) {
            int i = 0;
            while (!BLE_KINDS[i][0].equals(error[0])) {
                i++;
            }
            BluetoothGatt gatt = gatts.get(i);
            BluetoothGattCharacteristic characteristic = services.get(i).getCharacteristic(notifying.get(i));
            for (byte[] notification : notifications(error[1])) {
                characteristic.setValue(notification);
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
                shadowOf(Looper.getMainLooper()).idle();
            }
            BaseDetectionData data = lastDataOf(broadcasts, gatt.getDevice().getAddress());
            assertEquals(error[0], "02", data.getCode());
            assertEquals(error[0], error[2], JsonParser.parseString(data.getData()).getAsJsonObject().get("errorCode").getAsString());
        }
        assertTrue(delivered.isEmpty());

        // the advertising scale: nothing in the SDK hands adverts to its adapter (BleCenterManager.getData is
        // empty), so its parser is fed directly, on the adapter the factory builds
        SNDevice scale = device("AA:BB:CC:00:01:F0", "adv_weight_scale", "");
        BleDeviceFactory.make(BleCenterManager.getInstance(), scale).buildDeviceAdapter()
                .parseData(null, ByteUtil.hexString2Bytes("02010616FFCA20000000000000000019960000000000"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("65.5", resultValue(dataOf(broadcasts, scale.getMac()), "Weight"));
        // nor has the ICare meter a protocol code in the factory: its parser is fed from its own factory
        SNDevice icare = device("AA:BB:CC:00:01:F1", "icare", "0001");
        ICareFactory.create(BleCenterManager.getInstance(), icare).buildDeviceAdapter()
                .parseData(null, snFrame("0001 04 180C0F0A1E00 01 00 00 003A"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.8", resultValue(dataOf(broadcasts, icare.getMac()), "GLU"));
        assertTrue(delivered.isEmpty());
        // nothing reached the SDK's receiver, so nothing went to the vendor cloud either
        assertTrue(server.requests("/api/deviceaccess/sdk/upload-detect-record").isEmpty());
    }

    @Test
    public void classicDeviceKindsAreParsedButNotDeliveredWithoutLicence() throws Exception {
        // each link reads its socket with a blocking read on a computation thread: don't let the CPU count cap them
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.io());
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> broadcasts = captureBroadcasts();
        List<Object> delivered = new ArrayList<>();
        String[][] kinds = {
                // protocol code, device name, bytes the device sends, indicator, expected value
                {"GT2016_bt", "GT2016", "FER|45.6||ng/ml", "FER", "45.6"},
                {"urit_u31_bt", "URIT-31", urinalysisReport(), "UGLU", "2+"},
                {"biochemical_analyzer_bt", "ACR", "SN:0001 08 00 05 0000000000000000000000 00FA", "ACR", "25.0"},
        };
        List<SNDevice> devices = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) {
            devices.add(device(String.format("AA:BB:CC:00:02:%02X", i), kinds[i][0], "0001"));
        }
        // and the label printer, which the SDK drives over classic Bluetooth
        SNDevice printer = device("AA:BB:CC:00:02:10", "Gprinter_printer_ble", "");
        devices.add(printer);
        MulticriteriaSDKManager.startConnect(devices, false, recorder(delivered));
        // the SDK's first scan round starts on its own threads: wait until it listens for found devices
        for (int i = 0; i < 200 && !shadowOf(app).hasReceiverForIntent(new Intent(BluetoothDevice.ACTION_FOUND)); i++) waitMain(25);
        // the devices show up in the classic discovery the SDK runs before connecting
        for (SNDevice device : devices) {
            BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac());
            shadowOf(btDevice).setName(device.getName());
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, btDevice));
        }
        // they connect 2 s apart; Robolectric hands out one socket at a time, so take each as its link opens
        List<BluetoothSocket> sockets = new ArrayList<>();
        for (int waited = 0; sockets.size() < devices.size() && waited < 14000; waited += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : new ArrayList<>(broadcasts)) {
                if ("sn_action_device_connect_status".equals(intent.getAction()) && sockets.size() < devices.size()
                        && macOf(intent).equals(devices.get(sockets.size()).getMac())) {
                    sockets.add(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macOf(intent))
                            .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
                    ShadowBluetoothDevice.reset();
                }
            }
        }
        assertEquals(devices.size(), sockets.size());

        for (int i = 0; i < kinds.length; i++) {
            byte[] sent = kinds[i][2].startsWith("SN:") ? snFrame(kinds[i][2].substring(3))
                    : kinds[i][2].getBytes("GB18030");
            shadowOf(sockets.get(i)).getInputStreamFeeder().write(sent);
            shadowOf(sockets.get(i)).getInputStreamFeeder().flush();
        }
        for (int waited = 0; waited < 3000 && countData(broadcasts) < kinds.length; waited += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < kinds.length; i++) {
            BaseDetectionData data = dataOf(broadcasts, devices.get(i).getMac());
            assertNotNull(kinds[i][0] + " sent no data", data);
            assertEquals(kinds[i][0], kinds[i][4], resultValue(data, kinds[i][3]));
        }
        assertEquals("ng/ml", JsonParser.parseString(dataOf(broadcasts, devices.get(0).getMac()).getData()).getAsJsonObject()
                .getAsJsonObject("result").getAsJsonObject("FER").get("unit").getAsString());

        // the app prints a result slip: the label commands reach the printer
        SnPrintInfo slip = new SnPrintInfo();
        slip.setPrintTitle("检测报告");
        slip.setName("TEST");
        slip.setSex(1);
        slip.setAge("40");
        slip.setTestTime("2024-12-15 10:30");
        SnPrintInfo.TestItem glucose = new SnPrintInfo.TestItem();
        glucose.setMedicalName("血糖");
        glucose.setMedicalCode("GLU");
        glucose.setMedicalResult("5.8");
        glucose.setMedicalUnits("mmol/L");
        glucose.setMedicalStatus(3);
        slip.setTestItemList(Collections.singletonList(glucose));
        new Thread(() -> MulticriteriaSDKManager.exeCmd(printer, slip)).start();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        InputStream sink = shadowOf(sockets.get(kinds.length)).getOutputStreamSink();
        while (!printed.toString("GB18030").contains("PRINT ")) {
            printed.write(buffer, 0, sink.read(buffer));
        }
        String label = printed.toString("GB18030");
        assertTrue(label, label.contains("\"GLU\"") && label.contains("\"5.8mmol/L\"") && label.contains("\"TEST\""));
        for (int waited = 0; waited < 3000 && dataOf(broadcasts, printer.getMac()) == null; waited += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("04", dataOf(broadcasts, printer.getMac()).getCode());
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void idCardReaderIsReadButNotDeliveredWithoutLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> broadcasts = captureBroadcasts();
        List<Object> delivered = new ArrayList<>();
        SNDevice reader = device("AA:BB:CC:00:03:01", "HD_id_card_reader", "");
        List<SNDevice> devices = new ArrayList<>();
        devices.add(reader);
        MulticriteriaSDKManager.startConnect(devices, false, recorder(delivered));
        // the SDK's first scan round starts on its own threads: wait until it listens for found devices
        for (int i = 0; i < 200 && !shadowOf(app).hasReceiverForIntent(new Intent(BluetoothDevice.ACTION_FOUND)); i++) waitMain(25);
        BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(reader.getMac());
        shadowOf(btDevice).setName("HDOS-BT");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, btDevice));
        for (int waited = 0; waited < 6000 && broadcasts.isEmpty(); waited += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BoothDeviceConnectState state = broadcasts.get(0).getParcelableExtra(SnDeviceReceiver.DEVICE_STATUS);
        assertEquals(2, state.getmState());

        // a card on the reader: it answers the read command with its framed record (synthetic test data)
        BluetoothSocket socket = btDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        shadowOf(socket).getInputStreamFeeder().write(IdCardFrames.baseMessage(IdCardFrames.record()));
        shadowOf(socket).getInputStreamFeeder().flush();
        for (int waited = 0; waited < 4000 && countData(broadcasts) == 0; waited += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        byte[] asked = new byte[9];
        assertEquals(9, shadowOf(socket).getOutputStreamSink().read(asked));
        assertEquals("FAFBFCFD04000105BB", ByteUtil.bytes2HexString(asked));
        BaseDetectionData data = dataOf(broadcasts, reader.getMac());
        assertNotNull(data);
        JsonObject card = JsonParser.parseString(data.getData()).getAsJsonObject();
        assertEquals("IDCard", card.get("type").getAsString());
        JsonObject result = card.getAsJsonObject("result");
        assertEquals("TEST PERSON", result.get("name").getAsString().trim());
        assertEquals("1", result.get("sex").getAsString());
        assertEquals("1990-01-01", result.get("birthday").getAsString());
        assertEquals("TEST00000000000001", result.get("idCard").getAsString());
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void meterFramesGiveTheValuesTheirProtocolsMean() throws Exception {
        List<Intent> broadcasts = captureBroadcasts();
        // oximeter: bit 3 of byte 6 is bit 7 of the pulse, so 08 02 is 130 bpm
        SNDevice oximeter = device("AA:BB:CC:00:09:01", "medxing_oximeter_ble", "");
        adapterOf(oximeter).parseData(null, ByteUtil.hexString2Bytes("FFFE0A00239508026224050000"));
        // body scale: a byte 2 of 03 is no pulse flag (only 0xC0 and up carry the pulse of byte 1)
        SNDevice scale = device("AA:BB:CC:00:09:02", "sino_body_scale_ble", "");
        adapterOf(scale).parseData(null, ByteUtil.hexString2Bytes("CF48039619000000000000"));
        // height-weight scale: a reading before the device-info packet gives no weight, the next one after it does
        SNDevice heightWeight = device("AA:BB:CC:00:09:03", "runcobo_height_weight_ble", "");
        DeviceAdapter<?> heightWeightAdapter = adapterOf(heightWeight);
        heightWeightAdapter.parseData(null, ByteUtil.hexString2Bytes("100602199600"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, dataOf(broadcasts, heightWeight.getMac()));
        heightWeightAdapter.parseData(null, ByteUtil.hexString2Bytes("120F01000000000000000100000000"));
        heightWeightAdapter.parseData(null, ByteUtil.hexString2Bytes("100602199600"));
        // glucose meter: a current-test frame is only a current test (no time-set status, no history)
        SNDevice meter = device("AA:BB:CC:00:09:04", "true_metrix_air_ble", "0001");
        adapterOf(meter).parseData(null, snFrame("0001 04 180C0F0A1E00 000000 003A 00 00 00 10"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("130", resultValue(dataOf(broadcasts, oximeter.getMac()), "P"));
        assertEquals("0", resultValue(dataOf(broadcasts, scale.getMac()), "P"));
        assertEquals("65.5", resultValue(dataOf(broadcasts, heightWeight.getMac()), "Weight"));
        assertEquals("5.8", resultValue(dataOf(broadcasts, meter.getMac()), "GLU"));
        for (Intent intent : broadcasts) {
            if (macOf(intent).equals(meter.getMac())) {
                assertTrue(intent.getAction(), "sn_action_device_data".equals(intent.getAction())
                        && "04".equals(((BaseDetectionData) intent.getParcelableExtra(SnDeviceReceiver.DEVICE_DATA)).getCode()));
            }
        }
    }

    @Test
    public void framesSplitOrJoinedAcrossNotificationsAreStillRead() throws Exception {
        List<Intent> broadcasts = captureBroadcasts();
        // spirometer: one notification ends the handshake and starts the report
        SNDevice spirometer = device("AA:BB:CC:00:0A:01", "hxj_spirometer_ble", "");
        DeviceAdapter<?> spirometerAdapter = adapterOf(spirometer);
        String report = "#db_sk_report_info_b1,1,860000000000001,1,0,100,1,1,20241215,1,40,170,65,420,3.10,3.90,5.0,3.6,1.8,3.3,0,0,#";
        spirometerAdapter.parseData(null, "#db_sk_b1_ip,1,8600000000".getBytes(StandardCharsets.US_ASCII));
        spirometerAdapter.parseData(null, ("00001,1,0,100,#" + report.substring(0, 30)).getBytes(StandardCharsets.US_ASCII));
        spirometerAdapter.parseData(null, report.substring(30).getBytes(StandardCharsets.US_ASCII));
        // oximeter: the link comes up mid-frame, so the first notification is the tail of a frame
        SNDevice oximeter = device("AA:BB:CC:00:0A:02", "yobekan_oximeter_ble", "");
        DeviceAdapter<?> oximeterAdapter = adapterOf(oximeter);
        for (String hex : new String[]{"0A640000000000000000007A", "A711000003FF6248", "0A640000000000000000007A"}) {
            oximeterAdapter.parseData(null, ByteUtil.hexString2Bytes(hex));
        }
        // height-weight scale: the height's digits come in the notification after its label
        SNDevice heightWeight = device("AA:BB:CC:00:0A:03", "shanghe_height_weight_ble", "");
        DeviceAdapter<?> heightWeightAdapter = adapterOf(heightWeight);
        heightWeightAdapter.parseData(null, "W:065.5 H:".getBytes(StandardCharsets.US_ASCII));
        heightWeightAdapter.parseData(null, "170.2".getBytes(StandardCharsets.US_ASCII));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3.10", resultValue(dataOf(broadcasts, spirometer.getMac()), "FEV1"));
        assertEquals("72", resultValue(dataOf(broadcasts, oximeter.getMac()), "P"));
        assertEquals("170.2", resultValue(dataOf(broadcasts, heightWeight.getMac()), "Height"));
    }

    @Test
    public void readyLabelIsPrintedOnTheBlePrinter() throws Exception {
        List<Intent> broadcasts = captureBroadcasts();
        SNDevice printer = device("AA:BB:CC:00:0B:01", "Gprinter_printer_ble", "");
        LabelCommand label = new LabelCommand();
        label.addPrint(1, 1);
        adapterOf(printer).executeCmd(label);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("04", dataOf(broadcasts, printer.getMac()).getCode());
    }

    /** The adapter the factory builds for this device, given its device as connectThenStart does (no link). */
    private static DeviceAdapter<?> adapterOf(SNDevice device) throws Exception {
        DeviceAdapter<?> adapter = BleDeviceFactory.make(BleCenterManager.getInstance(), device).buildDeviceAdapter();
        ((DefaultDeviceAdapter) adapter).setupDevice(device);
        return adapter;
    }

    /** A URIT U31 report: 0x02, 21 text lines split by CR LF, 0x03; values sit at columns 6-7. */
    private static String urinalysisReport() {
        String[] lines = {"NO.   000001", "ID    000001", "DATE  241215", "TIME  103000", "OP    000001",
                "LEU   +-    ", "KET   -     ", "NIT   +     ", "URO   NORMAL", "BIL   -     ",
                "PRO   1+    ", "GLU   2+    ", "SG    1.020 ", "BLD   -     ", "PH    6.5   ",
                "VC    -     ", "MA    -     ", "CA    -     ", "CR    -     ", "END   000001", "EOF   000001"};
        return "\u0002" + String.join("\r\n", lines) + "\u0003";
    }

    private static void addCharacteristic(BluetoothGatt gatt, BluetoothGattService service, UUID[] uuids, int property) {
        if (uuids == null || uuids.length == 0 || service.getCharacteristic(uuids[0]) != null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuids[0], property,
                BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
    }

    /** "SN:" + frame body (machine code, command, data) in hex: the SN frame the SDK's meters send. */
    private static byte[] snFrame(String bodyHex) {
        byte[] body = ByteUtil.hexString2Bytes(bodyHex.replace(" ", ""));
        byte[] frame = new byte[body.length + 4];
        frame[0] = 0x53;
        frame[1] = 0x4E;
        frame[2] = (byte) (body.length + 1);
        System.arraycopy(body, 0, frame, 3, body.length);
        frame[frame.length - 1] = ByteUtil.checkSum(frame, 2, body.length + 1);
        return frame;
    }

    private static List<byte[]> notifications(String spec) {
        List<byte[]> out = new ArrayList<>();
        if (spec.startsWith("t:") || spec.startsWith("SN:")) {
            byte[] all = spec.startsWith("t:") ? spec.substring(2).getBytes(StandardCharsets.US_ASCII) : snFrame(spec.substring(3));
            for (int i = 0; i < all.length; i += 20) {
                out.add(Arrays.copyOfRange(all, i, Math.min(all.length, i + 20)));
            }
        } else {
            for (String hex : spec.split("\\|")) {
                out.add(ByteUtil.hexString2Bytes(hex));
            }
        }
        return out;
    }

    private static SNDevice device(String mac, String code, String machineCode) {
        SNDevice device = new SNDevice();
        device.setMac(mac);
        device.setName(code);
        device.setDataProtocolCode(code);
        device.setBleNamePrefix(code);
        device.setMachineCode(machineCode);
        return device;
    }

    private static List<Intent> captureBroadcasts() {
        final List<Intent> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter("sn_action_device_data");
        filter.addAction("sn_action_device_connect_status");
        filter.addAction("sn_action_device_detection_status");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        return broadcasts;
    }

    private static SnCallBack recorder(final List<Object> delivered) {
        return new SnCallBack() {
            @Override
            public void onDataComing(SNDevice snDevice, BaseDetectionData baseDetectionData) {
                delivered.add(baseDetectionData);
            }

            @Override
            public void onDetectionStateChange(SNDevice snDevice, DeviceDetectionState deviceDetectionState) {
                delivered.add(deviceDetectionState);
            }

            @Override
            public void onDeviceStateChange(SNDevice snDevice, BoothDeviceConnectState boothDeviceConnectState) {
                delivered.add(boothDeviceConnectState);
            }
        };
    }

    /** The device at this address asks to pair, as the system broadcasts it. */
    private static BluetoothDevice requestPairing(String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device), null);
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    private static String macOf(Intent intent) {
        return ((SNDevice) intent.getSerializableExtra(SnDeviceReceiver.DEVICE_TYPE)).getMac();
    }

    /** The first data broadcast the SDK sent for this device. */
    private static BaseDetectionData dataOf(List<Intent> broadcasts, String mac) {
        for (Intent intent : new ArrayList<>(broadcasts)) {
            if ("sn_action_device_data".equals(intent.getAction()) && macOf(intent).equals(mac)) {
                return intent.getParcelableExtra(SnDeviceReceiver.DEVICE_DATA);
            }
        }
        return null;
    }

    private static BaseDetectionData lastDataOf(List<Intent> broadcasts, String mac) {
        BaseDetectionData last = null;
        for (Intent intent : new ArrayList<>(broadcasts)) {
            if ("sn_action_device_data".equals(intent.getAction()) && macOf(intent).equals(mac)) {
                last = intent.getParcelableExtra(SnDeviceReceiver.DEVICE_DATA);
            }
        }
        return last;
    }

    private static int countData(List<Intent> broadcasts) {
        int n = 0;
        for (Intent intent : new ArrayList<>(broadcasts)) {
            if ("sn_action_device_data".equals(intent.getAction())) {
                n++;
            }
        }
        return n;
    }

    private static String resultValue(BaseDetectionData data, String indicator) {
        JsonObject result = JsonParser.parseString(data.getData()).getAsJsonObject().getAsJsonObject("result");
        return result.has(indicator) ? result.getAsJsonObject(indicator).get("value").getAsString() : null;
    }

    private static void waitMain(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

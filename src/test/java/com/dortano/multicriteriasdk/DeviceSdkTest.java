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
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.AuthStatus;
import com.dortano.multicriteriasdk.utils.JsonUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendStandIn;

/**
 * The device SDK as the meter screens (phy) use it: init + licence check, then device data.
 * The licence server stand-in refuses, so the licence stays invalid and device data, although
 * parsed, never reaches the app's SnCallBack.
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
        System.clearProperty("dortano.sdk.server");
        server.stop();
    }

    @Test
    public void licenceServerRefuses() throws Exception {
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
        // connected; the adapter subscribes to fff3 about half a second later
        for (int i = 0; i < 80; i++) {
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
        // without a licence the SDK hands nothing to the app
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void ferritinAnalyserOverClassicBluetoothIsParsedButNotDeliveredWithoutLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter("sn_action_device_data");
        filter.addAction("sn_action_device_connect_status");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        final List<Object> delivered = new ArrayList<>();
        SNDevice device = new SNDevice();
        device.setMac("AA:BB:CC:DD:EE:02");
        device.setName("铁蛋白分析仪");
        device.setDataProtocolCode("GT2016_bt");
        List<SNDevice> devices = new ArrayList<>();
        devices.add(device);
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
        waitMain(300);

        // the analyser shows up in the classic discovery the SDK runs before connecting
        BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac());
        shadowOf(btDevice).setName("GT2016");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, btDevice));
        waitMain(3500);
        assertEquals("sn_action_device_connect_status", broadcasts.get(0).getAction());
        BoothDeviceConnectState state = broadcasts.get(0).getParcelableExtra(SnDeviceReceiver.DEVICE_STATUS);
        assertEquals(2, state.getmState());

        // the analyser sends its result over the serial-port socket (GB18030 text)
        BluetoothSocket socket = btDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        shadowOf(socket).getInputStreamFeeder().write("FER|45.6||ng/ml".getBytes("GB18030"));
        shadowOf(socket).getInputStreamFeeder().flush();
        waitMain(1000);

        assertEquals(2, broadcasts.size());
        BaseDetectionData data = broadcasts.get(1).getParcelableExtra(SnDeviceReceiver.DEVICE_DATA);
        DeviceDetectionData detection = JsonUtils.fromJson(data.getData(), DeviceDetectionData.class);
        assertEquals("ferritin", detection.getType());
        assertEquals("45.6", detection.getResult().getFER().getValue());
        assertEquals("ng/ml", detection.getResult().getFER().getUnit());
        assertTrue(delivered.isEmpty());
    }

    private static void waitMain(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

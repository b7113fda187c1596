/*
 * Drives the monitor-binding screens of the Mine section under Robolectric, against a
 * BackendStandIn started for each test from resource directories, with user 10001 logged in. The
 * QR tests follow one path: scan result, confirm screen, device check, confirmation dialog, bind
 * request and success screen, then the requests the server recorded are checked. The Wi-Fi wizard
 * tests reach step two through wizardAtStepTwo and find each later step's view with stepView,
 * which polls until that fragment has a view. In the Bluetooth test, the test itself plays the
 * monitor: it answers the scan, supplies the GATT service and characteristic, reports the
 * connection and sends the reply the wizard waits for.
 */
package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.open;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceSuccessActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.BindNewDeviceActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.StepFourFragment;
import com.welrevel.znzi.business.Mine.view.binddevice.StepOneFragment;
import com.welrevel.znzi.business.Mine.view.binddevice.StepThirdFragment;
import com.welrevel.znzi.business.Mine.view.binddevice.StepTwoFragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStandIn;

/**
 * Mine job 2: bind a monitor by scanning its QR code, confirm, see the success screen. Mine job 3:
 * the Wi-Fi wizard hands the credentials to the monitor over Bluetooth (Robolectric's Bluetooth
 * shadows are the monitor).
 */
@RunWith(RobolectricTestRunner.class)
public class MineBindDeviceTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so recorded requests never carry over from
     * one test to the next.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        // User 10001 is the id the bind request is later expected to send.
        loggedIn("10001", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scannedCodeIsCheckedThenBoundAndTheSuccessScreenOpens() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // anything is clicked.
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        // The second device button asks first in a dialog, and only that dialog's ok starts the
        // scanner. The scanner's intent is then taken back so a result can be answered to it.
        bind.findViewById(R.id.btn_device_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent scan = shadowOf(bind).getNextStartedActivity();
        // what the scanner hands back for the QR code on the monitor
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://znzi.example/bind?deviceId=znZI-00C1"));

        // The deviceId query value of the scanned link, znZI-00C1, is what the confirm screen
        // receives as its result extra.
        Intent next = nextStarted(bind);
        assertEquals("znZI-00C1", next.getStringExtra("result"));
        BindNewDeviceActivity confirm = open(next);
        TextView device = confirm.findViewById(R.id.tvDevice);
        // The confirm screen checks the id with the server before it shows it, so the text is
        // polled rather than read at once. The check request carries the id under deviceIdList.
        waitUntil("device checked", () -> "znZI-00C1".contentEquals(device.getText()));
        assertEquals("znZI-00C1", server.requests("/device/checkDeviceList").get(0).params().get(Content.deviceIdList));

        // Binding needs a second yes in a confirm dialog, and the bind request carries both the
        // device id and the logged-in user id.
        confirm.findViewById(R.id.btnNext).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定绑定该设备吗？", ((TextView) ask.findViewById(R.id.txv_content)).getText().toString());
        ask.findViewById(R.id.ok).performClick();
        assertEquals(BindDeviceSuccessActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        BackendStandIn.Recorded sent = server.requests("/device/userDeviceBundling").get(0);
        assertEquals("znZI-00C1", sent.params().get(Content.deviceId));
        assertEquals("10001", sent.params().get(Content.userId));
    }

    @Test
    public void confirmedBindKeepsTheBoundDeviceIdAsTheCurrentDevice() throws Exception {
        // Opening the confirm screen straight from an intent that has the same result extra the
        // scan path sets leaves the scanner out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindNewDeviceActivity.class)
                .putExtra("result", "znZI-00C1");
        BindNewDeviceActivity confirm = open(intent);
        TextView device = confirm.findViewById(R.id.tvDevice);
        waitUntil("device checked", () -> "znZI-00C1".contentEquals(device.getText()));
        confirm.findViewById(R.id.btnNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(BindDeviceSuccessActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        // After a confirmed bind, the app-wide instance holds the bound id as its current device.
        assertEquals("znZI-00C1", GlobalApp.getInstance().getDeviceId_2());
    }

    /**
     * Polls the fragment manager until a fragment of the given class has a view, then returns that
     * view; if several match, the last one in the list wins. The one-element array carries the hit
     * out of the lambda, because a lambda cannot assign a local variable.
     */
    private static View stepView(BindDeviceActivity bind, Class<? extends Fragment> step) throws InterruptedException {
        View[] found = new View[1];
        waitUntil(step.getSimpleName(), () -> {
            for (Fragment f : bind.getSupportFragmentManager().getFragments()) {
                if (step.isInstance(f) && f.getView() != null) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The Wi-Fi wizard past its first step, with the permissions it asks for and Bluetooth on or off. */
    private static BindDeviceActivity wizardAtStepTwo(boolean bluetoothOn) throws InterruptedException {
        // Grants every listed permission and turns location mode on, so the only thing that
        // differs between callers is whether Bluetooth is on.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADMIN);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        // the monitor page's "set Wi-Fi" row opens the wizard with the bound monitor's id
        Intent intent = new Intent(app, BindDeviceActivity.class).putExtra("deviceId", "znZI001A0001");
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
        // Step one only needs its next button pressed to move the wizard on to step two.
        stepView(bind, StepOneFragment.class).findViewById(R.id.btnNext).performClick();
        return bind;
    }

    /** Mine job 3, Bluetooth off: step two's 下一步 asks in the shared Bluetooth dialog, whose 去打开 turns it on. */
    @Test
    public void nextWithBluetoothOffAsksToTurnItOnAndTurnsItOn() throws Exception {
        BindDeviceActivity bind = wizardAtStepTwo(false);
        // Clearing earlier dialogs makes getLatestDialog below return the dialog this tap opens,
        // not one left over from setting up.
        ShadowDialog.reset();
        stepView(bind, StepTwoFragment.class).findViewById(R.id.btnNext).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("请打开手机蓝牙", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        TextView go = dialog.findViewById(R.id.btn_go);
        assertEquals("去打开", go.getText().toString());
        assertEquals(View.VISIBLE, go.getVisibility());
        // The shared dialog shows a single action here, because its cancel button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        // Tapping 去打开 must both enable the adapter and close the dialog.
        go.performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wizardSendsTheWifiToTheMonitorIn20ByteChunksThenSavesTheDevice() throws Exception {
        BindDeviceActivity bind = wizardAtStepTwo(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth already on, next on step two leads to the search page.
        stepView(bind, StepTwoFragment.class).findViewById(R.id.btnNext).performClick();

        View three = stepView(bind, StepThirdFragment.class);
        // On any poll where no scan callback is registered but search again is shown, the loop
        // taps search again; the flag keeps that to one tap over all polls.
        boolean[] searchedAgain = {false};
        waitUntil("scanning", () -> {
            if (!shadowOf(adapter).getLeScanCallbacks().isEmpty()) return true;
            if (!searchedAgain[0] && three.findViewById(R.id.btnReSearch).isShown()) {
                searchedAgain[0] = true; // the search page's "search again", as a user would tap it
                three.findViewById(R.id.btnReSearch).performClick();
            }
            return false;
        });
        // The monitor advertises under the same id the wizard was opened with, znZI001A0001.
        BluetoothDevice monitor = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(monitor).setName("znZI001A0001");
        // This is the service and characteristic the wizard talks through. The characteristic
        // allows writes, for the credentials, and notifications, for the monitor's reply.
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(
                UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(channel);
        // The scan result goes to the single registered scan callback; the GATT list is then
        // polled until it holds the wizard's connection.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(monitor, -50, new byte[0]);
        List<BluetoothGatt> gatts = shadowOf(monitor).getBluetoothGatts();
        waitUntil("connecting", () -> !gatts.isEmpty());
        BluetoothGatt gatt = gatts.get(0);
        // The service and the notification permission are put in place before the connection is
        // reported, so they exist when the wizard reacts to it.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(channel);
        shadowOf(gatt).notifyConnection(monitor.getAddress());

        View four = stepView(bind, StepFourFragment.class);
        ((TextView) four.findViewById(R.id.tv_wifi_name)).setText("Home-WiFi");
        ((EditText) four.findViewById(R.id.pwd_et)).setText("12345678");
        // The name and password are typed straight into the fields of step four before next sends
        // them.
        four.findViewById(R.id.btn_next).performClick();
        // "AT+WSTA=Home-WiFi,12345678\n\r" is 28 bytes: 20, then the last 8
        waitUntil("written", () -> shadowOf(gatt).getLatestWrittenBytes() != null);
        // The first 20-byte write carries AT+WSTA=Home-WiFi,12. The last write, the one read here,
        // carries the remaining 8 bytes.
        assertEquals("345678\n\r", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8));

        channel.setValue("AT+WIFI=OK"); // the monitor joined the network
        // The reply is delivered through the callback the wizard registered with the GATT, the way
        // a notification from the monitor would arrive.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, channel);
        assertEquals(BindDeviceSuccessActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        // The device is saved on the server after the success screen opens, so that request is
        // polled for. It carries the Wi-Fi name typed on step four.
        waitUntil("device saved", () -> !server.requests("/device/setDevice").isEmpty());
        assertEquals("Home-WiFi", server.requests("/device/setDevice").get(0).params().get("wifiName"));
    }
}

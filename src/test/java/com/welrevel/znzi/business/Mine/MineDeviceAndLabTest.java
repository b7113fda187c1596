/*
 * Checks the Mine section's device screens, the AI lab and the Wi-Fi list under Robolectric. Tests
 * that talk to the server start their own BackendStandIn, some with the bound directory listed
 * ahead of the shared ones, and log user 10001 in first. The Wi-Fi list tests start no server and
 * instead feed scan results to the shadow WifiManager. Each test opens its activity, polls until
 * its data shows, taps through a dialog or list row, then checks the recorded request, the started
 * intent, the toast or the broadcast.
 */
package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.clickRow;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Mine.New.AILabActivity;
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity;
import com.welrevel.znzi.business.Mine.view.DeviceSettingActivity;
import com.welrevel.znzi.business.Mine.view.WifiListActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * ⟨mine⟩ → device (Mine job 1: see and unbind the monitor) and ⟨mine⟩ → AI lab (Mine job 15); the
 * older device screen (job 5) and the Wi-Fi list (job 4), which nothing in the app opens, from
 * their own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class MineDeviceAndLabTest {

    /**
     * Each test starts its own server and the Wi-Fi list tests start none, so this may still be
     * null at tearDown.
     */
    private BackendStandIn server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void boundMonitorIsShownAndUnbindSendsItsId() throws Exception {
        // The bound directory is listed first, and the assertions on the monitor's id, Wi-Fi name
        // and version rest on the data these directories provide.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/bound"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "znZI001A0001");
        NewDeviceSettingActivity device = Robolectric.buildActivity(NewDeviceSettingActivity.class).setup().get();
        TextView id = device.findViewById(R.id.tvDeviceId);
        // The id arrives from the server after setup, so it is polled; the Wi-Fi name below is
        // polled for the same reason.
        waitUntil("device id shown", () -> "znZI001A0001".contentEquals(id.getText()));
        TextView button = device.findViewById(R.id.btn_device_setting);
        // With a monitor bound, the setting button is labelled as unbind.
        assertEquals(device.getString(R.string.remove_bind_devices_title), button.getText().toString());
        TextView wifi = device.findViewById(R.id.tvWifiName);
        waitUntil("Wi-Fi shown", () -> "Home-WiFi".contentEquals(wifi.getText()));
        assertEquals("V1.2", ((TextView) device.findViewById(R.id.tvDeviceVersionNum)).getText().toString());

        // Unbinding asks in a dialog first. Success shows as the success-hint toast, and the
        // request carries both the monitor id and the user id.
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil("unbound", () -> device.getString(R.string.device_setting_remove_bind_success_hint)
                .equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Recorded sent = server.requests("/device/userDeviceUnbundling").get(0);
        assertEquals("znZI001A0001", sent.params().get(Content.deviceId));
        assertEquals("10001", sent.params().get(Content.userId));
    }

    @Test
    public void aiLabListsTheFeaturesAndOpensTheChosenPage() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "d1");
        AILabActivity lab = Robolectric.buildActivity(AILabActivity.class).setup().get();
        RecyclerView list = lab.findViewById(R.id.list);
        // The feature list loads from the server, and the test expects exactly two features. Row 1
        // opens the web screen with its own URL and title.
        waitUntil("features", () -> list.getAdapter().getItemCount() == 2);
        clickRow(list, 1);
        Intent page = nextStarted(lab);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://health.example:18778/h5/hrv.html", page.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("心率变异", page.getStringExtra(WebViewActivity.EXTRA_TITLE));
    }

    @Test
    public void olderDeviceScreenShowsTheMonitorOpensWifiSetupAndUnbinds() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/bound"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "");
        DeviceSettingActivity device = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        TextView wifi = device.findViewById(R.id.tvWifiName);
        waitUntil("Wi-Fi shown", () -> "Home-WiFi".contentEquals(wifi.getText()));
        // The id is read without polling, once the Wi-Fi name has already been waited for.
        assertEquals("znZI001A0001", ((TextView) device.findViewById(R.id.tvDeviceId)).getText().toString());

        // The Wi-Fi setup row opens the binding wizard with the monitor's id, under the same
        // deviceId extra the wizard tests use.
        device.findViewById(R.id.btnSettingWifi).performClick();
        Intent setup = nextStarted(device);
        assertEquals(BindDeviceActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("znZI001A0001", setup.getStringExtra("deviceId"));

        device.findViewById(R.id.btnUnbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // On success, this screen's unbind toasts the literal 成功, where the newer screen uses a
        // string resource.
        waitUntil("unbound", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("znZI001A0001", server.requests("/device/userDeviceUnbundling").get(0).params().get(Content.deviceId));
    }

    @Test
    public void wifiListRefusesA5GHzNetworkAndHandsOnAnOpenOne() throws Exception {
        List<ScanResult> found = new ArrayList<>();
        // Frequencies 5180 and 2437 MHz put one network in the 5 GHz band and the other in 2.4
        // GHz. Their levels, -40 and -60, decide the order, so Office-5G lists first.
        found.add(ShadowScanResult.newInstance("Office-5G", "00:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -40, 5180));
        found.add(ShadowScanResult.newInstance("Cafe", "00:00:00:00:00:02", "[ESS]", -60, 2437));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(found);
        WifiListActivity list = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        // The test relies on the scan-results broadcast to get the screen to list the results set
        // on the shadow WifiManager, and polls until the adapter has them.
        list.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ListView wifis = list.findViewById(R.id.lv_wifis);
        waitUntil("networks listed", () -> wifis.getAdapter() != null && wifis.getAdapter().getCount() == 2);

        wifis.performItemClick(null, 0, 0); // strongest first: the 5 GHz one
        assertEquals("暂时不支持5G网络，请重新选择", ShadowToast.getTextOfLatestToast());
        // The open network needs no password: picking it finishes the screen at once and announces
        // the choice by broadcast.
        wifis.performItemClick(null, 1, 1);
        assertTrue(list.isFinishing());
        Intent sent = null;
        // Of all broadcasts sent, the last one with action com.HBis is kept and its extras are
        // checked.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.HBis".equals(i.getAction())) sent = i;
        }
        assertEquals("Cafe", sent.getStringExtra("name"));
        assertEquals("password", sent.getStringExtra("password"));
    }

    @Test
    public void wifiListSendsTheTypedPasswordOfASecuredNetwork() throws Exception {
        List<ScanResult> found = new ArrayList<>();
        found.add(ShadowScanResult.newInstance("Home-WiFi", "00:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -50, 2412));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(found);
        WifiListActivity list = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        list.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ListView wifis = list.findViewById(R.id.lv_wifis);
        waitUntil("networks listed", () -> wifis.getAdapter() != null && wifis.getAdapter().getCount() == 1);

        // A secured network opens a password dialog. Its login button finishes the screen and
        // broadcasts the name together with the typed password.
        wifis.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_inputPass)).setText("12345678");
        dialog.findViewById(R.id.btLogin).performClick();
        assertTrue(list.isFinishing());
        Intent sent = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.HBis".equals(i.getAction())) sent = i;
        }
        assertEquals("Home-WiFi", sent.getStringExtra("name"));
        assertEquals("12345678", sent.getStringExtra("password"));
    }
}

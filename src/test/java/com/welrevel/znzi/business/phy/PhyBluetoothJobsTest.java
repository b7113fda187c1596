package com.welrevel.znzi.business.phy;

import static com.welrevel.znzi.business.phy.PhyTestSupport.click;
import static com.welrevel.znzi.business.phy.PhyTestSupport.loggedIn;
import static com.welrevel.znzi.business.phy.PhyTestSupport.openNext;
import static com.welrevel.znzi.business.phy.PhyTestSupport.sent;
import static com.welrevel.znzi.business.phy.PhyTestSupport.toast;
import static com.welrevel.znzi.business.phy.PhyTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dortano.multicriteriasdk.db.SharedPreferencesUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.phy.bluetooth.ScanDevice.DeviceScanActivity;
import com.welrevel.znzi.business.phy.view.BluetoothBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.BluetoothGlucoseActivity;
import com.welrevel.znzi.business.phy.view.BluetoothOximeterActivity;
import com.welrevel.znzi.business.phy.view.BluetoothSupportActivity;
import com.welrevel.znzi.business.phy.view.BluetoothWeightActivity;
import com.welrevel.znzi.business.phy.view.PhyBloodSugarDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordWeightDetailsActivity;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.SetXueYangActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBluetoothGatt;

import server.BackendStandIn;

/**
 * Bluetooth meter jobs of the phy part. Robolectric's Bluetooth shadows are the meter: the test
 * brings up the GATT services a meter offers and feeds the bytes it sends (or the advert a
 * broadcast scale sends); the reading shows and is uploaded to the backend stand-in. Devices with
 * a product code go through the device SDK, whose licence check stays in force (its server
 * stand-in refuses), so those are tested up to that check.
 */
@RunWith(RobolectricTestRunner.class)
public class PhyBluetoothJobsTest {

    private static final String ADD = "/znZIService/user/addBloodDetails";
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy"), Paths.get("stubs/server/data"));
        System.setProperty("dortano.sdk.server", "http://health.example:" + BackendStandIn.PORT);
        loggedIn("u1");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("dortano.sdk.server");
        backend.stop();
    }

    private static <T extends Activity> T card(Class<T> page, String label) {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, label);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra(Content.bundle, bundle);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** A device the user added earlier, as the meter pages keep them (the device SDK's store). */
    private static void savedDevice(String name, String prefix, String productCode) {
        savedDevice(MAC, name, prefix, productCode);
    }

    private static void savedDevice(String mac, String name, String prefix, String productCode) {
        String json = "{\"mac\":\"" + mac + "\",\"machineCode\":\"m1\",\"bleNamePrefix\":\"" + prefix
                + "\",\"dataProtocolCode\":\"p1\",\"imageUrl\":\"\",\"productCode\":\"" + productCode
                + "\",\"name\":\"" + name + "\"}";
        SharedPreferencesUtils.putMap(Collections.singletonMap(mac, json), RuntimeEnvironment.getApplication());
    }

    /** The tile with the text on a meter page. */
    private static TextView tile(Activity page, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        waitUntil("tile " + text, () -> {
            ViewGroup tiles = page.findViewById(R.id.deviceContainerLl);
            for (int i = 0; tiles != null && i < tiles.getChildCount(); i++) {
                if (text.contentEquals(((TextView) tiles.getChildAt(i)).getText())) found[0] = (TextView) tiles.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The GATT connection the app's Bluetooth helper opened. */
    private static BluetoothGatt gatt() throws Exception {
        Object helper = GlobalApp.getInstance().getBluetoothHelper();
        Field f = helper.getClass().getDeclaredField("mBluetootHGatt");
        f.setAccessible(true);
        BluetoothGatt[] g = new BluetoothGatt[1];
        waitUntil("gatt opened", () -> {
            try {
                return (g[0] = (BluetoothGatt) f.get(helper)) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return g[0];
    }

    private static UUID sig(int shortId) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortId));
    }

    /** The meter offers one service with one notifying characteristic; it connects and the app subscribes. */
    private static BluetoothGattCharacteristic meterConnects(BluetoothGatt gatt, UUID service, UUID chara, int property) {
        BluetoothGattService svc = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(chara, property, BluetoothGattCharacteristic.PERMISSION_READ);
        ch.addDescriptor(new BluetoothGattDescriptor(sig(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
        svc.addCharacteristic(ch);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(svc);
        shadow.allowCharacteristicNotification(ch);
        shadow.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return ch;
    }

    private static void meterSends(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        ch.setValue(bytes);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        callback.onCharacteristicChanged(gatt, ch);
    }

    private static void shows(Activity a, int id, String text) throws InterruptedException {
        waitUntil(text + " shown", () -> text.contentEquals(((TextView) a.findViewById(id)).getText()));
    }

    /**
     * P3: the cuff page asks the device SDK for its licence (refused by the stand-in, so SDK
     * devices stay unusable); a saved Norvefen cuff connects over plain GATT, its SIG blood
     * pressure measurement shows as normal, and Save uploads it as genre 2. The help icon opens
     * the support page, the search tile the device picker, and a long press deletes a saved device.
     */
    @Test
    public void p3_bloodPressureCuffMeasuresAndUploads() throws Exception {
        savedDevice("诺凡血压计", "Norvefen", "");
        savedDevice("AA:BB:CC:DD:EE:02", "旧血压计", "Norvefen", "");
        SetBloodPressureActivity page = card(SetBloodPressureActivity.class, "2");
        click(page, R.id.ivDevice);
        BluetoothBloodPressureActivity meter = openNext(page, BluetoothBloodPressureActivity.class);
        String auth = PhyTestSupport.body(backend, "/api/deviceaccess/sdk/authentication");
        assertTrue(auth, auth.contains(RuntimeEnvironment.getApplication().getPackageName()));

        click(meter, R.id.rightImg);
        openNext(meter, BluetoothSupportActivity.class);
        tile(meter, "搜索设备").performClick();
        Intent pick = PhyTestSupport.nextStarted(meter);
        assertEquals(DeviceScanActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("BloodPressure", pick.getStringExtra("type"));

        // a long press deletes a saved device after confirmation
        tile(meter, "旧血压计").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(!SharedPreferencesUtils.getAll(meter).containsKey("AA:BB:CC:DD:EE:02"));
        tile(meter, "诺凡血压计").performClick();
        BluetoothGatt gatt = gatt();
        assertEquals(MAC, gatt.getDevice().getAddress());
        BluetoothGattCharacteristic ch = meterConnects(gatt, sig(0x1810), sig(0x2a35), BluetoothGattCharacteristic.PROPERTY_INDICATE);
        shows(meter, R.id.statusTv, "诺凡血压计已连接");
        // flags 0x04 (pulse present, mmHg); SFLOAT systolic 120, diastolic 80, MAP 93, pulse 72
        meterSends(gatt, ch, "04780050005d004800");
        shows(meter, R.id.highValue, "120");
        shows(meter, R.id.resultTipTv, "您的血压值正常");
        click(meter, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("2", p.get("genre"));
        assertEquals("120", p.get("bloodPressureHigh"));
        assertEquals("80", p.get("bloodPressureLow"));
        assertEquals("72", p.get("val1"));
        waitUntil("meter page closed", meter::isFinishing);
    }

    /** P3: a cuff reading flagged "cuff too loose" shows the warning and is not saved as a measurement. */
    @Test
    public void p3_flaggedCuffReadingNotSaved() throws Exception {
        savedDevice("诺凡血压计", "Norvefen", "");
        SetBloodPressureActivity page = card(SetBloodPressureActivity.class, "2");
        click(page, R.id.ivDevice);
        BluetoothBloodPressureActivity meter = openNext(page, BluetoothBloodPressureActivity.class);
        tile(meter, "诺凡血压计").performClick();
        BluetoothGatt gatt = gatt();
        BluetoothGattCharacteristic ch = meterConnects(gatt, sig(0x1810), sig(0x2a35), BluetoothGattCharacteristic.PROPERTY_INDICATE);
        shows(meter, R.id.statusTv, "诺凡血压计已连接");
        // flags 0x14 (pulse and status present); 120/80, MAP 93, pulse 72, status 0x0002 (cuff too loose)
        meterSends(gatt, ch, "14780050005d0048000200");
        shows(meter, R.id.resultTipTv, "袖带佩戴异常");
        click(meter, R.id.btn_save);
        toast("未获取到血压数据");
        assertTrue(backend.requests(ADD).isEmpty());
    }

    /**
     * P13: a new glucose meter is added through the search tile's scan screen (the phone sees its
     * advert, the user confirms it); it is kept, connects over GATT, and its SIG glucose
     * measurement shows and is saved as genre 1.
     */
    @Test
    public void p13_glucoseMeterAddedMeasuresAndUploads() throws Exception {
        PhyBloodSugarDetailsActivity page = card(PhyBloodSugarDetailsActivity.class, "1");
        click(page, R.id.ivGlucoseDevice);
        BluetoothGlucoseActivity meter = openNext(page, BluetoothGlucoseActivity.class);
        // Save needs a meal state, which comes with the answer of getBloodByUserId (not with its request)
        waitUntil("meal states", () -> ((androidx.recyclerview.widget.RecyclerView) meter.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        tile(meter, "搜索设备").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(meter).getNextStartedActivityForResult();
        assertEquals("Glucose", pick.intent.getStringExtra("type"));
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class, pick.intent).setup().get();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice advertiser = adapter.getRemoteDevice(MAC);
        shadowOf(advertiser).setName("GLU-01");
        for (ScanCallback cb : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            cb.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(advertiser, null, -50, 0));
        }
        ListView found = scan.findViewById(R.id.device_list);
        waitUntil("device listed", () -> found.getAdapter().getCount() == 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("scan screen closed", scan::isFinishing);
        shadowOf(meter).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertTrue(String.valueOf(SharedPreferencesUtils.getAll(meter).get(MAC)).contains("血糖仪(GLU-01)"));
        BluetoothGatt gatt = gatt();
        tile(meter, "血糖仪(GLU-01)");
        BluetoothGattCharacteristic ch = meterConnects(gatt, sig(0x1808), sig(0x2a18), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        // flags 0x06 (concentration in mol/L), seq 1, 2024-01-01 08:30:00, 0.0056 mol/L, capillary blood
        meterSends(gatt, ch, "060100e8070101081e0038c011");
        waitUntil("reading shown", () -> ((TextView) meter.findViewById(R.id.highValue)).getText().toString().startsWith("5.6"));
        click(meter, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("1", p.get("genre"));
        assertTrue(p.get("bloodSugar"), p.get("bloodSugar").startsWith("5.6"));
        assertEquals("早餐后", p.get("bloodSugarRemark"));
    }

    /** P16: a Lepu oximeter's frame gives SpO2 and pulse; Save uploads SpO2 as genre 3. */
    @Test
    public void p16_oximeterMeasuresAndUploads() throws Exception {
        savedDevice("血氧仪", "Lepu", "");
        SetXueYangActivity page = card(SetXueYangActivity.class, "3");
        click(page, R.id.ivOximeterDevice);
        BluetoothOximeterActivity meter = openNext(page, BluetoothOximeterActivity.class);
        click(meter, R.id.btn_save);
        toast("未获得血氧数据");
        tile(meter, "血氧仪").performClick();
        BluetoothGatt gatt = gatt();
        BluetoothGattCharacteristic ch = meterConnects(gatt, UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        // frame aa 55 0f 08 01, SpO2 0x62 (98), PR 0x48 (72), 2 bytes, status 0
        meterSends(gatt, ch, "aa550f080162480000000000");
        shows(meter, R.id.highValue, "98");
        shows(meter, R.id.heartValue, "72");
        Thread.sleep(1000); // the page drops a second tap on Save within a second
        click(meter, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("3", p.get("genre"));
        assertEquals("98", p.get("bloodOxygen"));
    }

    /** P19: the broadcast scale's locked advert (75.0 kg) shows and is saved as genre 4. */
    @Test
    public void p19_broadcastScaleWeighsAndUploads() throws Exception {
        RecordWeightDetailsActivity page = card(RecordWeightDetailsActivity.class, "4");
        click(page, R.id.ivWeightDevice);
        BluetoothWeightActivity scale = openNext(page, BluetoothWeightActivity.class);
        click(scale, R.id.btn_save);
        toast("未获取到体重数据");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        waitUntil("scanning", () -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // 10 ff c0 | weight 0x1d4c | type 0002 | status 0x25: kg, two decimals, locked
        byte[] advert = new byte[17];
        String hex = "10ffc0001d4c0000000225000000000000";
        for (int i = 0; i < advert.length; i++) advert[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        parse.setAccessible(true);
        ScanRecord record = (ScanRecord) parse.invoke(null, (Object) advert);
        callback.onScanResult(ScanSettingsCallbackType.ALL, new ScanResult(adapter.getRemoteDevice(MAC), record, -50, 0));
        shows(scale, R.id.highValue, "75.0");
        Thread.sleep(1000); // the page drops a second tap on Save within a second
        click(scale, R.id.btn_save);
        Map<String, String> p = sent(backend, ADD);
        assertEquals("4", p.get("genre"));
        assertEquals("75.0", p.get("val1"));
    }

    /** P19: the scale page's help icon opens the Bluetooth support page. */
    @Test
    public void p19_scaleHelpIconOpensSupport() throws Exception {
        RecordWeightDetailsActivity page = card(RecordWeightDetailsActivity.class, "4");
        click(page, R.id.ivWeightDevice);
        BluetoothWeightActivity scale = openNext(page, BluetoothWeightActivity.class);
        click(scale, R.id.rightImg);
        openNext(scale, BluetoothSupportActivity.class);
    }

    private static final class ScanSettingsCallbackType {
        static final int ALL = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }
}

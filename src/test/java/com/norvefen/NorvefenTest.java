/*
 * Exercises the norvefen BLE core under Robolectric in three independent tests. The service test
 * binds BleService, hands it a TestManager whose connect filter accepts names starting with "BPM",
 * and feeds fake scan results to the shadow scanner. It then drives the shadow GATT through
 * connect and disconnect, checking scan state, GATT opens and the Message events a StateEvents
 * subscriber records from the default EventBus. The analyst tests register callbacks that append
 * to a list, push hand-built frames through the analysts, and check the order and decoded values
 * of what comes back.
 */
package com.norvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.norvefen.analysis.BPMAnalyst;
import com.norvefen.analysis.GlsAnalyst;
import com.norvefen.analysis.data.bpm.BPMData;
import com.norvefen.analysis.data.gls.GlucoseData;
import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le.core.YUBleCallback;
import com.norvefen.bluetooth.le.core.YUBleManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * The norvefen BLE core: the bound scan-and-connect service driving a Nordic manager (Robolectric's
 * Bluetooth shadows are the device), and the analysts for the Bluetooth SIG frames the meter
 * screens hand on: Blood Pressure Measurement and Intermediate Cuff Pressure (0x2A35/0x2A36),
 * Glucose Measurement (0x2A18), the glucose error frame and the Record Access Control Point
 * replies. Short frames are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NorvefenTest {

    @Test
    public void serviceScansConnectsAndScansAgainAfterADisconnect() {
        Application app = RuntimeEnvironment.getApplication();
        // The adapter is enabled before the service starts; on a disabled adapter
        // getBluetoothLeScanner returns null.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StateEvents subscriber = new StateEvents();
        List<String> events = subscriber.events;
        // Registered before the service exists so no event posted during setup is missed, and
        // unregistered at the end because the default EventBus is one instance shared with any
        // later test.
        EventBus.getDefault().register(subscriber);
        BleService service = Robolectric.setupService(BleService.class);
        BleService.LocalBinder binder = (BleService.LocalBinder) service.onBind(new Intent(app, BleService.class));
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());

        // a manager for a device whose name starts with "BPM"
        TestManager manager = new TestManager(app);
        // getName can be null for an unnamed device, hence the check; of the two devices below,
        // SCALE is rejected and BPM-7 accepted.
        manager.setOnConnectListener((device, rssi, record) -> device.getName() != null && device.getName().startsWith("BPM"));
        // Setting a manager returns true and starts a scan, seen as exactly one callback
        // registered on the shadow scanner.
        assertTrue(binder.setBleManager(manager));
        assertEquals(1, scanner.getScanCallbacks().size());
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:09:01");
        shadowOf(other).setName("SCALE");
        BluetoothDevice meter = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:09:02");
        shadowOf(meter).setName("BPM-7");
        // Iterates over a copy because a callback may stop the scan during delivery, which would
        // change the scanner's list mid-loop; every callback gets the rejected device first.
        for (android.bluetooth.le.ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(other, null, -50, 0));
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(meter, null, -60, 0));
        }
        // results come in batches every 500 ms; the service stops scanning and connects to the meter
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // No callbacks left means scanning stopped; the rejected device got no GATT and the meter
        // exactly one, so the filter chose the target.
        assertTrue(scanner.getScanCallbacks().isEmpty());
        assertTrue(shadowOf(other).getBluetoothGatts().isEmpty());
        assertEquals(1, shadowOf(meter).getBluetoothGatts().size());

        // Idling 2000 ms after the connected change lets the manager's queued connection steps run
        // on the main looper before the state is read.
        shadowOf(meter).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(BluetoothProfile.STATE_CONNECTED, binder.getConnectionState());
        assertEquals(meter, binder.getDevice());
        // arg1 carries the BluetoothProfile state, 2 for connected and 0 for disconnected.
        assertTrue(events.contains("4096/" + BluetoothProfile.STATE_CONNECTED));

        // the meter goes away: the service says so and looks for it again
        shadowOf(meter).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(events.contains("4096/" + BluetoothProfile.STATE_DISCONNECTED));
        // One callback again means a new scan started within the 500 ms idled after the
        // disconnect.
        assertEquals(1, scanner.getScanCallbacks().size());
        EventBus.getDefault().unregister(subscriber);
    }

    /** What the service posts on the EventBus: what/arg1. */
    public static class StateEvents {
        final List<String> events = new ArrayList<>();

        /**
         * EventBus picks subscribers by parameter type, so every Message posted to the default bus
         * lands here whatever its what.
         */
        @Subscribe
        public void on(Message message) {
            events.add(message.what + "/" + message.arg1);
        }
    }

    /** A device manager as the app's own would be: any GATT layout is fine. */
    private static class TestManager extends YUBleManager<YUBleCallback> {
        TestManager(Context context) {
            super(context);
        }

        @Override
        protected BleManagerGattCallback getGattCallback() {
            // Answering true for any GATT lets the connection go on whatever services the shadow
            // device offers; nothing is cached, so invalidation has nothing to clear.
            return new BleManagerGattCallback() {
                @Override
                protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
                    return true;
                }

                @Override
                protected void onServicesInvalidated() {
                }
            };
        }
    }

    @Test
    public void bloodPressureFramesGiveReadings() {
        final List<Object> got = new ArrayList<>();
        BPMAnalyst analyst = BPMAnalyst.getInstance();
        analyst.setBMPCallbacks(new BPMAnalyst.BMPCallback() {
            @Override
            public void onMeasureStart() {
                got.add("start");
            }

            @Override
            public void onIntermediateCuffPressureRead(BluetoothDevice device, BPMData data) {
                got.add("cuff " + data.sbp);
            }

            @Override
            public void onBloodPressureMeasurementRead(BluetoothDevice device, BPMData data) {
                got.add(data);
            }
        });

        // cuff pressure -0.1 (SFLOAT FFFF) means the measurement started; then 95 mmHg
        analyst.onICPnotifyValueChanged(null, new byte[]{0x00, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0});
        // SFLOAT is a 4-bit signed exponent over a 12-bit signed mantissa, sent little-endian: 5F
        // 00 is 0x005F, exponent 0, mantissa 95, giving "cuff 95"; the FF FF frame before it gave
        // "start" instead.
        analyst.onICPnotifyValueChanged(null, new byte[]{0x00, 0x5F, 0x00, 0, 0, 0, 0});
        // flags: pulse + timestamp; 120/80 mmHg, mean 93, 2024-12-15 10:30:00, pulse 72
        analyst.onBpmNotifyValueChanged(null, new byte[]{0x06, 0x78, 0x00, 0x50, 0x00, 0x5D, 0x00,
                (byte) 0xE8, 0x07, 12, 15, 10, 30, 0, 0x48, 0x00});
        // too short for the pulse its flags announce: dropped
        analyst.onBpmNotifyValueChanged(null, new byte[]{0x04, 0x78, 0x00, 0x50, 0x00, 0x5D, 0x00});

        // Flags 0x06 set timestamp and pulse with bit 0 clear, so unit is 0; the 16-byte frame
        // holds flags, SFLOATs 78 00, 50 00, 5D 00 (120, 80, 93), seven timestamp bytes and pulse
        // 48 00 (72). The 7-byte frame with flag 0x04 lacks the pulse bytes and adds nothing,
        // hence three entries.
        assertEquals(3, got.size());
        assertEquals("start", got.get(0));
        assertEquals("cuff 95", got.get(1));
        BPMData reading = (BPMData) got.get(2);
        assertEquals(120, reading.sbp);
        assertEquals(80, reading.dbp);
        assertEquals(72, reading.pulseRate);
        assertEquals(0, reading.unit);
        Calendar time = Calendar.getInstance();
        time.setTime(reading.measureTime);
        assertEquals(2024, time.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, time.get(Calendar.MONTH));
        assertEquals(10, time.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void glucoseFramesGiveReadingsErrorsAndRecordCounts() {
        final List<Object> got = new ArrayList<>();
        GlsAnalyst analyst = GlsAnalyst.getInstance();
        analyst.setGlsCallbacks(new GlsAnalyst.GlsMeasureCallback() {
            @Override
            public void onGlucoseMeasurementRead(BluetoothDevice device, GlucoseData data) {
                got.add(data);
            }

            @Override
            public void onBloodTook() {
                got.add("blood");
            }

            @Override
            public void onGlucoseErrorRead(BluetoothDevice device, int errorCode) {
                got.add("error " + errorCode);
            }

            @Override
            public void onNumberOfRecordsReceived(BluetoothDevice device, int count) {
                got.add("records " + count);
            }

            @Override
            public void onRecordAccessOperationCompletedWithNoRecordsFound(BluetoothDevice device, int operator) {
                got.add("none");
            }
        });

        // flags: type/location present, unit bit set; seq 1; 2024-12-15 10:30:00; 0.0058 (SFLOAT C03A) -> 5.8
        analyst.onGlucoseDataReceived(null, new byte[]{0x06, 0x01, 0x00, (byte) 0xE8, 0x07, 12, 15, 10, 30, 0,
                0x3A, (byte) 0xC0, 0x11});
        // shorter than its flags announce: dropped
        analyst.onGlucoseDataReceived(null, new byte[]{0x06, 0x01, 0x00, (byte) 0xE8, 0x07, 12, 15, 10, 30, 0});
        // The error frame whose bytes after 0x0E are FF 07 fires onBloodTook, while 03 00 is read
        // little-endian as error code 3.
        analyst.onGlucoseErrorDataReceived(null, new byte[]{0x0E, (byte) 0xFF, 0x07});
        analyst.onGlucoseErrorDataReceived(null, new byte[]{0x0E, 0x03, 0x00});
        // Record Access Control Point replies: opcode 05 reports the record count 03 00 = 3;
        // opcode 06 answers request opcode 01 with response 06, no records found, giving "none".
        analyst.onHistoryDataReceived(null, new byte[]{0x05, 0x00, 0x03, 0x00});
        analyst.onHistoryDataReceived(null, new byte[]{0x06, 0x00, 0x01, 0x06});

        // The 13-byte glucose frame (flags 1, sequence 2, time 7, concentration 2, type/location
        // 1) decodes; the 10-byte copy announcing the same fields lacks three bytes and is
        // dropped.
        assertEquals(5, got.size());
        GlucoseData reading = (GlucoseData) got.get(0);
        // C0 3A is exponent 0xC = -4 and mantissa 0x03A = 58, so 0.0058; with the unit flag set
        // the reading is expected a thousandfold, 5.8, with unit 1.
        assertEquals(5.8f, reading.value, 0.0001f);
        assertEquals(1, reading.unit);
        Calendar time = Calendar.getInstance();
        time.setTime(reading.time);
        assertEquals(15, time.get(Calendar.DAY_OF_MONTH));
        assertEquals(30, time.get(Calendar.MINUTE));
        assertEquals("blood", got.get(1));
        assertEquals("error 3", got.get(2));
        assertEquals("records 3", got.get(3));
        assertTrue(got.contains("none"));
    }
}

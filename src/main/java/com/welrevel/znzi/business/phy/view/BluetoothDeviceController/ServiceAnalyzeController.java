/*
 * The constructor attaches forwarding callbacks to the BPMAnalyst and GlsAnalyst singletons.
 * notifyData then routes each notification by device name and type: analyst results come back
 * through those callbacks to the matching public listener field. Oximeter frames are decoded
 * inline. Listeners are called without null checks, so each device type's listener must be set
 * before its data arrives.
 */
package com.welrevel.znzi.business.phy.view.BluetoothDeviceController;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.norvefen.analysis.BPMAnalyst;
import com.norvefen.analysis.GlsAnalyst;
import com.norvefen.analysis.data.bpm.BPMData;
import com.norvefen.analysis.data.gls.GlucoseData;

import java.io.UnsupportedEncodingException;

/**
 * Sends raw notification bytes to the Norvefen analysts or decodes Lepu oximeter frames, then passes
 * the results to the three public callbacks.
 */
public class ServiceAnalyzeController {

    private static final String TAG = "ServiceAnalyzeController";
    private GlsAnalyst glsAnalyst;
    private BPMAnalyst bpmAnalyst;

    /**
     * Public and also settable through the setters; a result goes to whichever listener is stored
     * at the moment the analyst calls back.
     */
    public OnBloodPressureDataCallback onBloodPressureDataCallback;
    public OnGlucoseDataCallback onGlucoseDataCallback;
    public OnOximeterDataCallback onOximeterDataCallback;


    public ServiceAnalyzeController() {
        initCallback();
    }

    /**
     * Called by the constructor; calling it again attaches new forwarding callbacks to the same
     * analyst singletons.
     */
    public void initCallback() {
        bpmAnalyst = BPMAnalyst.getInstance();
        glsAnalyst = GlsAnalyst.getInstance();
        bpmAnalyst.setBMPCallbacks(new BPMAnalyst.BMPCallback() {
            @Override
            public void onMeasureStart() {
                Log.v("开始测量", "开始测量-----");
                onBloodPressureDataCallback.onStart();

            }

            /**
             * @param bpmData 袖带压力
             */
            @Override
            public void onIntermediateCuffPressureRead(BluetoothDevice bluetoothDevice, BPMData bpmData) {
                Log.v("IntermediateCuff", "开始测量-----袖带压力：bluetoothDevice：" + bluetoothDevice.getName() + "   Json:" + bpmData.dbp + "--" + bpmData.sbp + "---" + bpmData.pulseRate + "---" + bpmData.unit);
                onBloodPressureDataCallback.onYwIntermediateBpmData(bpmData);
            }

            /**
             * @param bpmData 血压测量
             */
            @Override
            public void onBloodPressureMeasurementRead(BluetoothDevice bluetoothDevice, BPMData bpmData) {
                Log.v(TAG, "开始测量-----血压测量：bluetoothDevice：" + bluetoothDevice.getName() + "   Json:" + bpmData.toJsonString());
                Log.v(TAG, "开始测量-----血压测量：state：" + bpmData.state);
                onBloodPressureDataCallback.onYwBpmData(bpmData);
            }
        });

        glsAnalyst.setGlsCallbacks(new GlsAnalyst.GlsMeasureCallback() {
            @Override
            public void onGlucoseMeasurementRead(final BluetoothDevice bluetoothDevice, final GlucoseData glucoseData) {
                Log.v(TAG, "开始测量-----血糖测量：bluetoothDevice：" + bluetoothDevice.getName() + "   Json:" + glucoseData.toJsonString());
                onGlucoseDataCallback.onYwGlucoseData(glucoseData);
            }

            // The blood-taken event and glucose error codes stop here; no listener's onErrorCode
            // is called from this class.
            @Override
            public void onBloodTook() {

            }

            @Override
            public void onGlucoseErrorRead(BluetoothDevice bluetoothDevice, int errorCode) {

            }
        });
    }


    /**
     * Uses the same name/type pairs that BluetoothHelper used to pick UUIDs, and unknown pairs are
     * ignored. deviceType must be non-null when the name matches, because it drives a String
     * switch.
     */
    public void notifyData(String deviceName, String deviceType, BluetoothDevice btDevice, byte[] value) {
        if ("Norvefen".equals(deviceName)) {
            switch (deviceType) {
                case "BloodPressure":
                    // The lowercase hex output is what the "ff" comparison needs. Characters 6–8
                    // are the fourth byte: bytes 00 00 00 ff give "000000ff", so the
                    // onICPnotifyValueChanged path runs, and any other fourth byte goes to
                    // onBpmNotifyValueChanged. The value needs at least four bytes.
                    String result = bytesToHexString(value);
                    Log.v("接收到byte转String", result);
                    if (!"ff".equals(result.substring(6, 8))) {
                        bpmAnalyst.onBpmNotifyValueChanged(btDevice, value);
                    } else {
                        bpmAnalyst.onICPnotifyValueChanged(btDevice, value);
                    }
                    break;
                case "Glucose":
                    glsAnalyst.onGlucoseDataReceived(btDevice, value);
                    break;
            }
        }
        if ("Lepu".equals(deviceName)) {
            switch (deviceType) {
                case "Oximeter":
                    String result1 = bytesToHexString(value);
                    Log.v("接收到byte转String", result1);
                    // Frames with any other prefix are dropped. At two hex characters per byte,
                    // Spo2 is byte 5, pr is byte 6 and status is byte 9, each turned into a
                    // decimal string, so byte 5 = 0x61 gives "97". The frame needs at least 10
                    // bytes.
                    if (result1.startsWith("aa550f0801")){
                        OximeterBean oximeterBean = new OximeterBean();
                        String Spo2 = String.valueOf(Integer.parseInt(result1.substring(10, 12), 16));
                        String pr = String.valueOf(Integer.parseInt(result1.substring(12, 14), 16));
                        String status = String.valueOf(Integer.parseInt(result1.substring(18, 20), 16));
                        Log.v("spo2",Spo2);
                        Log.v("pr",pr);
                        Log.v("status",status);
                        oximeterBean.Spo2 = Spo2;
                        oximeterBean.pr = pr;
                        oximeterBean.status = status;
                        onOximeterDataCallback.onLepuOximeterData(oximeterBean);
                    }
                    break;
            }
        }
    }


    public interface OnBloodPressureDataCallback<T> {
        void onErrorCode(int code);

        void onYwIntermediateBpmData(BPMData bpmData);

        void onYwBpmData(BPMData bpmData);

        void onStart();
    }

    public void setOnBloodPressureDataCallback(OnBloodPressureDataCallback onBloodPressureDataCallback) {
        this.onBloodPressureDataCallback = onBloodPressureDataCallback;
    }

    public interface OnGlucoseDataCallback<T> {
        void onErrorCode(int code);

        void onYwGlucoseData(GlucoseData glucoseData);
    }

    public void setonGlucoseDataCallback(OnGlucoseDataCallback onGlucoseDataCallback) {
        this.onGlucoseDataCallback = onGlucoseDataCallback;
    }

    public interface OnOximeterDataCallback<T> {
        void onErrorCode(int code);

        void onLepuOximeterData(OximeterBean oximeterBean);
    }

    public void setOnOximeterDataCallback(OnOximeterDataCallback onOximeterDataCallback) {
        this.onOximeterDataCallback = onOximeterDataCallback;
    }

    private String byte2hex(byte b[]) {
        if (b == null) {
            throw new IllegalArgumentException(
                    "Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xff);
            hs += (stmp.length() == 1) ? "0" + stmp : stmp;
        }
        return hs.toUpperCase();
    }

    /**
     bytes[] 转 String
     */
    public static String bytesToString(byte[] bytes,String chartsetName) {
        // Returns null after printing the stack trace when the charset name is not supported.
        try {
            return new String(bytes,chartsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lowercase hex with two digits per byte, so {0x0a, (byte) 0xff} gives "0aff". Null or empty
     * input returns null, so callers that take substrings need a non-empty array.
     */
    public String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

}

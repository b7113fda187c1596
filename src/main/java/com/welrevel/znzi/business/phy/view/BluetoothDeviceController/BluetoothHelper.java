/*
 * Keeps one BLE GATT connection to a measuring device and passes every value it notifies to the
 * shared ServiceAnalyzeController. connect stores the device name and type and opens GATT.
 * mGattCallback then discovers services, picks the service and characteristic UUIDs for that name
 * and type, and enables notification or indication on them. Each later onCharacteristicChanged
 * forwards the raw bytes, with the stored name and type, to notifyData, which chooses the parser.
 * The GATT handle, device and name/type strings are instance state shared by connect, the callback
 * and close, and state changes go out through OnBleConnectStateCallback.
 */
package com.welrevel.znzi.business.phy.view.BluetoothDeviceController;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.UUID.LepuOximeterUUId;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.UUID.NorvefenBloodPressureUUId;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.UUID.NorvefenGlucoseUUId;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluetoothHelper {

    private static final String TAG = "BluetoothHelper";
    private boolean isDiscoverServices;
    private boolean isRead;
    private boolean isWrite = true;
    /**
     * Shared by every instance and replaced each time a BluetoothHelper is constructed.
     * onCharacteristicChanged sends all data here, so data listeners must be registered on the
     * current controller.
     */
    public static ServiceAnalyzeController serviceAnalyzeController;

    /**
     * Looked up on each characteristic before subscribing. Writing ENABLE_NOTIFICATION_VALUE or
     * ENABLE_INDICATION_VALUE to this descriptor is what makes the remote side start sending
     * updates.
     */
    private UUID CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private UUID CHARACTERISTIC_UPDATE_INDICATE_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb") ;
    private static BluetoothHelper instance;
    private Context mContext;

    /**
     * Set by connect and read later by the GATT callback to choose both the UUIDs and the parser.
     */
    private String deviceName = "";
    private String deviceType = "";

    private BluetoothDevice mBluetoothdevice = null;
    /**
     * Current connection; connect replaces it and close sets it to null. The callbacks use this
     * field rather than their gatt argument, so it must refer to the live connection.
     */
    private BluetoothGatt mBluetootHGatt;
    private OnBleConnectStateCallback onBleConnectStateCallback;
    SharedPreferences sharedPreferences;

    private BluetoothHelper() {
    }

    public BluetoothHelper(Context context) {
        this.mContext = context;
        serviceAnalyzeController = new ServiceAnalyzeController();
    }

    /**
     * Lazily creates one shared helper; the context from the first call is kept, and contexts
     * passed later are ignored.
     */
    public static BluetoothHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothHelper(context);
        }
        return instance;
    }

    /**
     * Opens the private preferences file "bt" on first use and caches it for later calls.
     */
    public SharedPreferences getSharedPreference(){
        if(sharedPreferences == null){
            sharedPreferences = mContext.getSharedPreferences("bt" ,Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * 判断当前设备是否支持BLE
     *
     * @return 不支持BLE时返回true
     */
    public boolean checkDeviceSupportBle() {
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(mContext, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            // The toast is already shown here, so a caller only needs to stop when this returns
            // true.
            return true;
        }
        return false;
    }


    /**
     * The name and type chosen here decide the UUIDs and the parser used after discovery, so they
     * must be one of the pairs that findDeviceServiceUUId maps.
     */
    public void connect(BluetoothDevice device, String deviceName, String deviceType, OnBleConnectStateCallback onBleConnectStateCallback) {
        this.onBleConnectStateCallback = onBleConnectStateCallback;
        this.mBluetoothdevice = device;
        Log.v(TAG, "connect:" + mBluetoothdevice.getName());
        Log.v(TAG, "connect:" + mBluetoothdevice.getAddress());
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        if (mBluetoothdevice != null) {
            // The old handle is closed before reconnecting, so the previous connection no longer
            // delivers callbacks.
            if (mBluetootHGatt != null) {
                mBluetootHGatt.close();
                mBluetootHGatt = null;
            }
            isDiscoverServices = false;
            Log.v(TAG, "开始连接");
            // autoConnect is false, which asks for a direct connection attempt; the results arrive
            // in mGattCallback.
            mBluetootHGatt = mBluetoothdevice.connectGatt(mContext, false, mGattCallback);
        }

    }


    /**
     * Android runs these methods on a Bluetooth binder thread, and the sleeps below block that
     * thread for as long as they last.
     */
    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            // A non-success status with any state other than connected counts as a failed or lost
            // link: the handle is disconnected and the state is reported. A non-success status
            // while connected is ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.i(TAG, "连接成功");
                    if (onBleConnectStateCallback != null) {
                        onBleConnectStateCallback.onConnectionStateChange(status, newState);
                    }
                    try {
                        // The listener hears about the connection first, then discovery starts
                        // after a 1 s pause.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //启动服务发现
                    mBluetootHGatt.discoverServices();
                    Log.i(TAG, "去开启服务");
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.i(TAG, "连接断开");
                    if (onBleConnectStateCallback != null) {
                        onBleConnectStateCallback.onConnectionStateChange(status, newState);
                    }
                }
            } else {
                if (newState != BluetoothProfile.STATE_CONNECTED) {
                    mBluetootHGatt.disconnect();
                    if (onBleConnectStateCallback != null) {
                        onBleConnectStateCallback.onConnectionStateChange(status, newState);
                    }
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Log.v(TAG, "onMtuChanged：" + mtu);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.i(TAG, "onServicesDiscovered " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                isDiscoverServices = true;
                Log.i(TAG, "onServicesDiscovered " + status);
                // Both lookups return null for a name/type pair they do not know.
                UUID service_uuid = findDeviceServiceUUId(deviceName, deviceType);//Norvefen、Lepu
                UUID characteristic_uuid = findDeviceCharaUUId(deviceName, deviceType);//Norvefen、Lepu
                boolean isEnable = enableNotifycationQ(service_uuid, characteristic_uuid);
                // A false result, including when the service is not found, drops the connection.
                if (!isEnable) {
                    gatt.disconnect();
                    Log.e(TAG, "开启通知异常失败");
                }
            } else {
                Log.i(TAG, "再次开启服务");
                // Each failed discovery starts another one, with no limit on retries.
                mBluetootHGatt.discoverServices();
            }

        }


        // Writes for other characteristics, and failed writes, are only logged. In the chained
        // case, the notify characteristic is read 500 ms after its own descriptor write;
        // onCharacteristicRead only logs that value.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // 00002a35 的descriptor写入成功后，开启血压通知characteristic的通知功能
            Log.v(TAG, "onDescriptorWrite: " + descriptor.getUuid().toString());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "onDescriptorWrite: 开启成功" + descriptor.getCharacteristic().getUuid());
                if (descriptor.getCharacteristic().getUuid().toString().startsWith("00002a35")) {
                    BluetoothGattCharacteristic characteristic = gatt.getService(NorvefenBloodPressureUUId.Companion.getUUID_BLOOD_PRESSURE()).getCharacteristic(NorvefenBloodPressureUUId.Companion.getUUID_BLOOD_PRESSURE_NOTIFY());
                    boolean enable = true;
                    if (characteristic != null) {
                        if (mBluetootHGatt.setCharacteristicNotification(characteristic, enable)) {
                            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
                            //设置属性

                            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            } else {
                                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                            }

                            mBluetootHGatt.writeDescriptor(clientConfig);
                            try {
                                Thread.sleep(500);
                                mBluetootHGatt.readCharacteristic(characteristic);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } else {
                Log.i(TAG, "onDescriptorWrite: status" + status + "开启失败");
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.i(TAG, "onDescriptorRead 开启监听:" + status);

        }

        // Reads started by the subscribe paths end here and are only logged; data reaches the
        // parser only through onCharacteristicChanged.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i(TAG, "onCharacteristicRead:" + Arrays.toString(characteristic.getValue()));
        }


        // Passes each notified or indicated value to notifyData, with the connected device and the
        // name and type stored by connect.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.i(TAG, "onCharacteristicChanged" + characteristic.getValue().toString());
            if (characteristic.getValue() != null) {
                byte[] value = characteristic.getValue();
                Log.i("onCharacteristicChanged", byte2hex(value));
                serviceAnalyzeController.notifyData(deviceName, deviceType, mBluetoothdevice, value);
            }
        }
    };


    /**
     * Maps a name/type pair to its service UUID and returns null for any other pair. When
     * deviceName matches, deviceType must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public UUID findDeviceServiceUUId(String deviceName, String deviceType) {
        UUID service_uuid = null;
        if ("Norvefen".equals(deviceName)) {
            switch (deviceType) {
                case "BloodPressure":
                    service_uuid = NorvefenBloodPressureUUId.Companion.getUUID_BLOOD_PRESSURE();
                    break;
                case "Glucose":
                    service_uuid = NorvefenGlucoseUUId.Companion.getUUID_GLUCOSE();
                    break;
            }
        }
        if ("Lepu".equals(deviceName)) {
            switch (deviceType) {
                case "Oximeter":
                    service_uuid = LepuOximeterUUId.Companion.getUUID_OXIMETER();
                    break;
            }
        }
        return service_uuid;
    }

    /**
     * Same mapping as findDeviceServiceUUId, but it returns the characteristic UUID; the local
     * service_uuid holds that characteristic UUID.
     */
    public UUID findDeviceCharaUUId(String deviceName, String deviceType) {
        UUID service_uuid = null;
        if ("Norvefen".equals(deviceName)) {
            switch (deviceType) {
                case "BloodPressure":
                    service_uuid = NorvefenBloodPressureUUId.Companion.getUUID_BLOOD_PRESSURE_CHARA();
                    break;
                case "Glucose":
                    service_uuid = NorvefenGlucoseUUId.Companion.getUUID_GLUCOSE_PRESSURE_CHARA();
                    break;
            }
        }
        if ("Lepu".equals(deviceName)) {
            switch (deviceType) {
                case "Oximeter":
                    service_uuid = LepuOximeterUUId.Companion.getUUID_OXIMETER_CHARA();
                    break;
            }
        }
        return service_uuid;
    }
    /**
     * 开启通知
     *
     * @param service_uuid 服务UUID
     * @param characteristic_uuid 特征UUID
     * @return 是否开启成功
     */
    public boolean enableNotifycationQ(UUID service_uuid, UUID characteristic_uuid) {
        // Stays false when the service is missing or no characteristic could be subscribed;
        // onServicesDiscovered then disconnects.
        boolean isEnable = false;
        //获取服务
        BluetoothGattService mBluetoothService = mBluetootHGatt.getService(service_uuid);
        if (mBluetoothService != null) {
            // Services whose UUID text starts with 00001810 subscribe every characteristic
            // starting with 00002a35 or 00002a36. isEnable keeps the result of the last one tried.
            if (service_uuid.toString().startsWith("00001810")) {
                List<BluetoothGattCharacteristic> characteristicList = mBluetoothService.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristicList) {
                    if (characteristic.getUuid().toString().startsWith("00002a35") || characteristic.getUuid().toString().startsWith("00002a36")) {
                        if (characteristic != null) {
                            isEnable = mBluetootHGatt.setCharacteristicNotification(characteristic, true);
                            if (isEnable) {
                                BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
                                //设置属性

                                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                } else {
                                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                }

                                mBluetootHGatt.writeDescriptor(clientConfig);
                                try {
                                    // Blocks 500 ms for each characteristic before reading, so the
                                    // descriptor write just queued can finish; a GATT client
                                    // handles one request at a time.
                                    Thread.sleep(500);
                                    mBluetootHGatt.readCharacteristic(characteristic);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else {
                // Other services use only the characteristic whose UUID equals the one from
                // findDeviceCharaUUId.
                BluetoothGattCharacteristic mNotifyCharacteristic = findNotifyCharacteristic(mBluetoothService, characteristic_uuid);
                if (mNotifyCharacteristic != null) {
                    isEnable = mBluetootHGatt.setCharacteristicNotification(mNotifyCharacteristic, true);
                    if (isEnable) {
                        BluetoothGattDescriptor clientConfig = mNotifyCharacteristic.getDescriptor(CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
                        //设置属性

                        if ((mNotifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        } else {
                            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        }

                        mBluetootHGatt.writeDescriptor(clientConfig);
                        // Here the delayed read runs on its own thread after 1 s, so this method
                        // returns without blocking the callback thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    mBluetootHGatt.readCharacteristic(mNotifyCharacteristic);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                }
            }
        }
        return isEnable;
    }


    /**
     * Makes two passes over the service's characteristics. The first returns the one whose UUID
     * equals characteristic_uuid and has NOTIFY. Only if none does, the second looks for that UUID
     * with INDICATE. Returns null when neither matches; characteristic_uuid must be non-null.
     */
    private BluetoothGattCharacteristic findNotifyCharacteristic(BluetoothGattService bluetoothService, UUID characteristic_uuid) {
        BluetoothGattCharacteristic characteristic = null;
        //查找到相应的characteristic
        List<BluetoothGattCharacteristic> gattCharacteristics = bluetoothService.getCharacteristics();
        //遍历这个集合，找到具备通知特性的characteristic
        for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
            // 搜索具有通知功能的characteristic
            if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 && characteristic_uuid.equals(gattCharacteristic.getUuid())) {
                characteristic = gattCharacteristic;
                break;
            }
        }
        if (characteristic != null) return characteristic;
        for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
            // 搜索具有指示(indicate)功能的characteristic
            if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0 && characteristic_uuid.equals(gattCharacteristic.getUuid())) {
                characteristic = gattCharacteristic;
                break;
            }
        }

        return characteristic;
    }

    /**
     * 释放ble连接
     */
    public void close() {
        // Disconnect and then close releases the client. Clearing the field lets a later connect
        // start without closing it again.
        if (mBluetootHGatt != null) {
            mBluetootHGatt.disconnect();
            mBluetootHGatt.close();
            mBluetootHGatt = null;
        }
    }


    /**
     * Odd-length input gets a leading zero, so "abc" becomes "0abc" and yields {0x0a, 0xbc}. Each
     * digit pair becomes one byte, and a non-hex digit makes parseInt throw NumberFormatException.
     */
    public static byte[] hexToByteArray(String hex) {
        int hexLen = hex.length();
        byte[] ret;
        if (hexLen % 2 == 1) {
            hexLen++;
            ret = new byte[hexLen / 2];
            hex = "0" + hex;
        } else {
            ret = new byte[hexLen / 2];
        }
        int j = 0;
        // 每两个字符描述一个字节
        for (int i = 0; i < hexLen; i += 2) {
            ret[j] = hexToByte(hex.substring(i, i + 2));
            j++;
        }
        return ret;
    }


    /**
     * Parses the digits as an int and keeps the low 8 bits, so "ff" gives 255 and then (byte) -1.
     */
    public static byte hexToByte(String inHex) {
        return (byte) Integer
                .parseInt(inHex, 16);
    }

    /**
     * Masking with 0xff stops sign extension, so (byte) -1 gives "ff" rather than "ffffffff".
     * Single digits get a leading zero, so {0x0a, -1} returns "0AFF".
     */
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
}

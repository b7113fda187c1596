/*
 * Factory that builds a ShangHeDeviceAdpter from the BLE manager and device it was created with;
 * create is a static shortcut for the constructor.
 */
package com.dortano.multicriteriasdk.msg.weight;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class ShangHeDeviceFatory extends DeviceAdapter.Factory {

    public ShangHeDeviceFatory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new ShangHeDeviceAdpter(mBleCenterManager,snDevice);
    }

    public static ShangHeDeviceFatory create(BleCenterManager bleCenterManager,SNDevice snDevice){
        return new ShangHeDeviceFatory(bleCenterManager,snDevice);
    }
}

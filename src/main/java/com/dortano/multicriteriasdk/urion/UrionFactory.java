/*
 * Factory through which the BLE layer creates adapters for this device. The base Factory
 * constructor stores the manager and the SNDevice, and each buildDeviceAdapter call makes a fresh
 * UrionDeviceAdapter from those inherited fields.
 */
package com.dortano.multicriteriasdk.urion;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class UrionFactory extends DeviceAdapter.Factory {
    public UrionFactory(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        super(mBleCenterManager, snDevice);
    }

    public static UrionFactory create(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        return new UrionFactory(mBleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new UrionDeviceAdapter(mBleCenterManager, snDevice);
    }
}

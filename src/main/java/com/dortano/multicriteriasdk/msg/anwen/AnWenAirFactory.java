/*
 * Builds AnwenAirDeviceAdapter instances: buildDeviceAdapter creates a fresh adapter from the BLE
 * manager and device type held by the base Factory, and create is a static shortcut for the
 * constructor.
 */
package com.dortano.multicriteriasdk.msg.anwen;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class AnWenAirFactory extends DeviceAdapter.Factory {
    public AnWenAirFactory(BleCenterManager bleCenterManager, SNDevice devType) {
        super(bleCenterManager, devType);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new AnwenAirDeviceAdapter(mBleCenterManager, snDevice);
    }

    public static AnWenAirFactory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new AnWenAirFactory(bleCenterManager, snDevice);
    }
}

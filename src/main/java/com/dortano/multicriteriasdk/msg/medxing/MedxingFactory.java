/*
 * Supplies MedxingDeviceAdapter instances for a device. The constructor passes the manager and
 * SNDevice to the base Factory, and buildDeviceAdapter reads them back as mBleCenterManager and
 * snDevice to create each adapter.
 */
package com.dortano.multicriteriasdk.msg.medxing;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class MedxingFactory extends DeviceAdapter.Factory {

    /**
     * Static shorthand for the constructor that returns a new factory on each call.
     */
    public static MedxingFactory create(BleCenterManager bleCenterManager, SNDevice bleDeviceTypeEnum) {
        return new MedxingFactory(bleCenterManager, bleDeviceTypeEnum);
    }

    public MedxingFactory(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        super(mBleCenterManager, snDevice);
    }
    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call builds a fresh adapter that shares this factory's manager and device.
        return new MedxingDeviceAdapter(mBleCenterManager, snDevice);
    }
}

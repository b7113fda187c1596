/*
 * Builds EAKADeviceAdapter instances from the Bluetooth manager and device handed to the factory,
 * following the same pattern as the other device factories.
 */
package com.dortano.multicriteriasdk.msg.eaka;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class EA12Factory extends DeviceAdapter.Factory {

    public static EA12Factory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new EA12Factory(bleCenterManager, snDevice);
    }


    public EA12Factory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    /**
     * Each call returns a new adapter bound to the stored manager and device.
     */
    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new EAKADeviceAdapter(mBleCenterManager,snDevice);
    }
}

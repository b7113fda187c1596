/*
 * Factory that builds WlOneDeviceAdapter instances. The BLE manager and device descriptor passed
 * in are stored by the DeviceAdapter.Factory superclass and handed to each adapter it builds.
 */
package com.dortano.multicriteriasdk.msg.wlone;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class WlOneFactory extends DeviceAdapter.Factory {

    /**
     * Static shorthand that only calls the constructor.
     */
    public static WlOneFactory create(BleCenterManager bleCenterManager,SNDevice SNDevice) {
        return new WlOneFactory(bleCenterManager,SNDevice);
    }

    public WlOneFactory(BleCenterManager bleCenterManager,SNDevice SNDevice) {
        super(bleCenterManager,SNDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call returns a new adapter with its own SN_ReceiveLib and history counter.
        return new WlOneDeviceAdapter(mBleCenterManager,snDevice);
    }
}

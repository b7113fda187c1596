/*
 * Factory that builds a new SlxDeviceAdapter on each buildDeviceAdapter call. It uses the
 * BleCenterManager and SNDevice that the superclass keeps as mBleCenterManager and snDevice.
 */
package com.dortano.multicriteriasdk.msg.sxl;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class SlxFactory extends DeviceAdapter.Factory {

    /**
     * Static shorthand for the public constructor.
     */
    public static SlxFactory create(BleCenterManager bleCenterManager, SNDevice snDevice){
        return new SlxFactory(bleCenterManager, snDevice);
    }

    public SlxFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new SlxDeviceAdapter(mBleCenterManager, snDevice);
    }
}

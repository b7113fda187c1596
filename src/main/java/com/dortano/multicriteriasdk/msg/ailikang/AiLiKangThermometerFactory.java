/*
 * Builds an AiLiKangThermometerAdapter for a given BleCenterManager and SNDevice, both of which
 * are held by the DeviceAdapter.Factory superclass.
 */
package com.dortano.multicriteriasdk.msg.ailikang;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class AiLiKangThermometerFactory extends DeviceAdapter.Factory {

    /**
     * Static shorthand for the constructor.
     */
    public static AiLiKangThermometerFactory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new AiLiKangThermometerFactory(bleCenterManager, snDevice);
    }

    public AiLiKangThermometerFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new AiLiKangThermometerAdapter(mBleCenterManager, snDevice);
    }


}

/*
 * Factory that builds a new KangTaiSpODeviceAdapter on each buildDeviceAdapter call. It uses the
 * BleCenterManager and SNDevice passed at construction, which the superclass keeps as
 * mBleCenterManager and snDevice.
 */
package com.dortano.multicriteriasdk.msg.spo;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class KangTaiSpOFactory extends DeviceAdapter.Factory {


    /**
     * Static shorthand for the public constructor.
     */
    public static KangTaiSpOFactory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new KangTaiSpOFactory(bleCenterManager, snDevice);
    }

    public KangTaiSpOFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new KangTaiSpODeviceAdapter(mBleCenterManager, snDevice);
    }
}

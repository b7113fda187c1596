/*
 * Supplies the SDK with a YoBeKanDeviceAdapter for one BleCenterManager and SNDevice. create is
 * equivalent to the constructor. buildDeviceAdapter returns a new adapter, with its own empty
 * frame buffer, on every call.
 */
package com.dortano.multicriteriasdk.msg.yobekan;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class YoBeKanFactory extends DeviceAdapter.Factory {
    public static YoBeKanFactory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new YoBeKanFactory(bleCenterManager,snDevice);
    }
    public YoBeKanFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);

    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return  new YoBeKanDeviceAdapter(mBleCenterManager,snDevice);
    }
}

/*
 * Supplies the SDK with a YuKangDeviceAdapter for one BleCenterManager and SNDevice. create is
 * equivalent to the constructor. buildDeviceAdapter returns a new adapter, with a fresh buffer and
 * a false history flag, on every call.
 */
package com.dortano.multicriteriasdk.msg.yukang;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class YuKangFactory extends DeviceAdapter.Factory {
    public static YuKangFactory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new YuKangFactory(bleCenterManager, snDevice);
    }

    public YuKangFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new YuKangDeviceAdapter(mBleCenterManager, snDevice);
    }
}

/*
 * Factory that builds YunKangBaoDeviceAdapter instances. The BLE manager and device descriptor
 * passed in are stored by the DeviceAdapter.Factory superclass and given to each adapter it
 * builds.
 */
package com.dortano.multicriteriasdk.msg.weight;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class YunKangBaoFactory extends DeviceAdapter.Factory {

    /**
     * Static shorthand that only calls the constructor.
     */
    public static YunKangBaoFactory create(BleCenterManager bleCenterManager, SNDevice SNDevice) {
        return new YunKangBaoFactory(bleCenterManager, SNDevice);
    }

    public YunKangBaoFactory(BleCenterManager bleCenterManager, SNDevice SNDevice) {
        super(bleCenterManager, SNDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // A new adapter is created on every call, so no parse state is shared between adapters.
        return new YunKangBaoDeviceAdapter(mBleCenterManager,snDevice);
    }
}

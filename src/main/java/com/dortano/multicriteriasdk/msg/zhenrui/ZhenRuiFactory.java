/*
 * Factory that hands the BLE manager and device description to its base class and builds one
 * ZhenRuiDeviceAdapter from them on each call to buildDeviceAdapter.
 */
package com.dortano.multicriteriasdk.msg.zhenrui;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class ZhenRuiFactory extends DeviceAdapter.Factory {
    public static ZhenRuiFactory create(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        return new ZhenRuiFactory(mBleCenterManager, snDevice);
    }

    public ZhenRuiFactory(BleCenterManager bleCenterManager, SNDevice device) {
        super(bleCenterManager, device);
    }
    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call creates a new adapter, and with it a new byte receiver.
        return new ZhenRuiDeviceAdapter(mBleCenterManager, snDevice);
    }
}

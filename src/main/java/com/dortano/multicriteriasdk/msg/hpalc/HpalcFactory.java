/*
 * Binds a BleCenterManager and an SNDevice through the DeviceAdapter.Factory constructor, then
 * builds HpalcDeviceAdapter instances from the inherited mBleCenterManager and snDevice fields.
 */
package com.dortano.multicriteriasdk.msg.hpalc;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class HpalcFactory extends DeviceAdapter.Factory {
    public static HpalcFactory create(
            BleCenterManager bleCenterManager,
            SNDevice device) {
        // Static shorthand that does nothing beyond calling the constructor.
        return new HpalcFactory(bleCenterManager, device);
    }

    public HpalcFactory(
            BleCenterManager bleCenterManager,
            SNDevice device) {
        super(bleCenterManager, device);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call creates a new adapter, so adapters built from one factory share no parse
        // state.
        return new HpalcDeviceAdapter(mBleCenterManager, snDevice);
    }
}

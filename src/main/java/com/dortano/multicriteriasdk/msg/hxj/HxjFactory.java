/*
 * Binds a BleCenterManager and an SNDevice through the DeviceAdapter.Factory constructor, then
 * builds HxjDeviceAdapter instances from the inherited mBleCenterManager and snDevice fields.
 */
package com.dortano.multicriteriasdk.msg.hxj;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class HxjFactory extends DeviceAdapter.Factory {
    public static HxjFactory create(
        BleCenterManager bleCenterManager,
        SNDevice device) {
        // Static shorthand that does nothing beyond calling the constructor.
        return new HxjFactory(bleCenterManager, device);
    }

    public HxjFactory(
        BleCenterManager bleCenterManager,
        SNDevice device) {
        super(bleCenterManager, device);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call creates a new adapter, so its text buffer and snDataHxJ start empty.
        return new HxjDeviceAdapter(mBleCenterManager, snDevice);
    }
}

/*
 * Binds a BleCenterManager and an SNDevice through the DeviceAdapter.Factory constructor, then
 * builds ICareAdapter instances from the inherited mBleCenterManager and snDevice fields.
 */
package com.dortano.multicriteriasdk.msg.icare;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class ICareFactory extends DeviceAdapter.Factory {
    public static ICareFactory create(
        BleCenterManager bleCenterManager,
        SNDevice device) {
        // Static shorthand that does nothing beyond calling the constructor.
        return new ICareFactory(bleCenterManager, device);
    }

    public ICareFactory(
        BleCenterManager bleCenterManager, SNDevice device) {
        super(bleCenterManager, device);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call creates a new adapter with its own SN_ReceiveLib, so no parse state is shared.
        return new ICareAdapter(mBleCenterManager, snDevice);
    }
}

/*
 * Factory that gives each BleCenterManager and SNDevice pair a LeFoDeviceAdapter, passing both
 * values to the superclass so buildDeviceAdapter can read them back from the inherited fields.
 */
package com.dortano.multicriteriasdk.msg.lefohengqi;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class LeFoHengQiWeightFactory extends DeviceAdapter.Factory {

    public static LeFoHengQiWeightFactory create(final BleCenterManager bleCenterManager, final SNDevice snDevice) {
        return new LeFoHengQiWeightFactory(bleCenterManager, snDevice);
    }

    public LeFoHengQiWeightFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Creates a new adapter on each call, so per-adapter state such as the remembered weight
        // is not shared between calls.
        return new LeFoDeviceAdapter(mBleCenterManager, snDevice);
    }
}

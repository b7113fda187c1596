/*
 * A factory that holds a BleCenterManager and an SNDevice and builds a WlOneJYZYDeviceAdapter
 * bound to them whenever the SDK asks for an adapter.
 */
package com.dortano.multicriteriasdk.msg.wlone_jyzy;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class WlOneJYZYFactory extends DeviceAdapter.Factory {

    public static WlOneJYZYFactory create(BleCenterManager centerManager, SNDevice snDevice) {
        return new WlOneJYZYFactory(centerManager, snDevice);
    }

    public WlOneJYZYFactory(BleCenterManager centerManager, SNDevice snDevice) {
        super(centerManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call returns a new adapter, so the history counter is not shared between adapters.
        return new WlOneJYZYDeviceAdapter(mBleCenterManager, snDevice);
    }
}

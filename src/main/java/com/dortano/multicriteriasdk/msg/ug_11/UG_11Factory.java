/*
 * Hands a BleCenterManager and SNDevice to DeviceAdapter.Factory and builds a UG_11DeviceAdapter
 * from them on demand; create is a static shortcut for the constructor.
 */
package com.dortano.multicriteriasdk.msg.ug_11;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class UG_11Factory extends DeviceAdapter.Factory {

    public static UG_11Factory create(BleCenterManager centerManager, SNDevice snDevice) {
        return new UG_11Factory(centerManager, snDevice);
    }

    public UG_11Factory(BleCenterManager centerManager, SNDevice snDevice) {
        super(centerManager, snDevice);
    }


    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call yields a new adapter bound to the same device.
        return new UG_11DeviceAdapter(mBleCenterManager, snDevice);
    }
}

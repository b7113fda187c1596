/*
 * Chooses the adapter for a PCH device: a data protocol code of pch_50_ble gets Pch50DeviceAdapter
 * and every other code gets PchDeviceAdapter; create is a static shortcut for the constructor.
 */
package com.dortano.multicriteriasdk.msg.pch;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class PchFactory extends DeviceAdapter.Factory {

    public static PchFactory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new PchFactory(bleCenterManager, snDevice);
    }

    public PchFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Matching is exact and case-sensitive.
        if (snDevice.getDataProtocolCode().equals("pch_50_ble")) {
            return new Pch50DeviceAdapter(mBleCenterManager, snDevice);
        }
        return new PchDeviceAdapter(mBleCenterManager, snDevice);
    }
}

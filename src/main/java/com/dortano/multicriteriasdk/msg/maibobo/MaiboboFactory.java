/*
 * Builds a MaiboboDeviceAdapter from the BleCenterManager and SNDevice it was given. create is a
 * static shortcut for the constructor.
 */
package com.dortano.multicriteriasdk.msg.maibobo;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class MaiboboFactory extends DeviceAdapter.Factory {

    public static MaiboboFactory create(BleCenterManager bleCenterManager, SNDevice bleDeviceTypeEnum){
        return new MaiboboFactory(bleCenterManager,bleDeviceTypeEnum);
    }

    public MaiboboFactory(BleCenterManager bleCenterManager, SNDevice bleDeviceTypeEnum) {
        super(bleCenterManager, bleDeviceTypeEnum);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call creates a new adapter, and with it a new state machine of its own.
        return new MaiboboDeviceAdapter(mBleCenterManager,snDevice);
    }

}

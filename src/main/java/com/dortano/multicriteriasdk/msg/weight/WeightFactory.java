/*
 * Factory that builds a WeightDeviceAdapter for the BLE manager and SNDevice it was given; create
 * is a static shortcut for the constructor.
 */
package com.dortano.multicriteriasdk.msg.weight;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class WeightFactory extends DeviceAdapter.Factory {

    public WeightFactory(BleCenterManager en,SNDevice bleDeviceEnum) {
        super(en, bleDeviceEnum);
    }


    public static WeightFactory create(BleCenterManager bleCenterManager, SNDevice bleDeviceEnum) {
        return new WeightFactory(bleCenterManager,bleDeviceEnum);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new WeightDeviceAdapter(mBleCenterManager,snDevice);
    }

}

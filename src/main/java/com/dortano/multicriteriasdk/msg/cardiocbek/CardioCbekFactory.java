/*
 * Builds CardioCbekDeviceAdapter instances for the Bluetooth manager, passing on the manager and
 * device the factory was created with.
 */
package com.dortano.multicriteriasdk.msg.cardiocbek;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class CardioCbekFactory extends DeviceAdapter.Factory {

    public static CardioCbekFactory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new CardioCbekFactory(bleCenterManager, snDevice);
    }


    public CardioCbekFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    /**
     * Each call returns a new adapter, yet all of them share the single CardioCbekBlack parser and
     * its buffer.
     */
    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new CardioCbekDeviceAdapter(mBleCenterManager,snDevice);
    }
}

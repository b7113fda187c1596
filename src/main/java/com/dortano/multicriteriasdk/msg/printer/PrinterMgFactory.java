/*
 * Builds the printer adapter. create and the constructor both pass the BLE manager and device to
 * the base Factory, and buildDeviceAdapter wraps those same two values in a new
 * PrinterMsgDeviceAdpter.
 */
package com.dortano.multicriteriasdk.msg.printer;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class PrinterMgFactory extends DeviceAdapter.Factory {

    public static PrinterMgFactory create(BleCenterManager bleCenterManager, SNDevice snDevice){
        return new PrinterMgFactory(bleCenterManager,snDevice);
    }

    public PrinterMgFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Each call returns a fresh adapter, so page queues and print jobs are not shared between
        // builds.
        return new PrinterMsgDeviceAdpter(mBleCenterManager,snDevice);
    }
}

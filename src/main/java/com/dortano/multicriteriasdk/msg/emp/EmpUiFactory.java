/*
 * Factory that hands the BleCenterManager and SNDevice it was built with to a new
 * EmpUiDeviceAdapter each time buildDeviceAdapter is called. create is only a static shortcut for
 * the constructor.
 */
package com.dortano.multicriteriasdk.msg.emp;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class EmpUiFactory extends DeviceAdapter.Factory{

    public static EmpUiFactory create( BleCenterManager mBleCenterManager, SNDevice snDevice){
        return new EmpUiFactory(mBleCenterManager, snDevice);
    }

    public EmpUiFactory(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        super(mBleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        return new EmpUiDeviceAdapter(mBleCenterManager,snDevice);
    }

}

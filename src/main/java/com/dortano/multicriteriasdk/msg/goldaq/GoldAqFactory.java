/*
 * A factory for one device family. It builds an AnwenAirDeviceAdapter bound to the manager and
 * device given when the factory was created.
 */
package com.dortano.multicriteriasdk.msg.goldaq;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.anwen.AnwenAirDeviceAdapter;

/**
 * 金稳血糖仪（gold_aq_ble）：与安稳+Air 同用 534E 标准帧协议（按设备机器码收发，服务 ffb0、特征 ffb2），
 * 由 AnwenAirDeviceAdapter 解析。
 */
public class GoldAqFactory extends DeviceAdapter.Factory {

    /**
     * Static shorthand for the constructor; each call builds a new factory.
     */
    public static GoldAqFactory create(BleCenterManager bleCenterManager, SNDevice snDevice) {
        return new GoldAqFactory(bleCenterManager, snDevice);
    }

    public GoldAqFactory(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }

    @Override
    public DeviceAdapter<DeviceDetectionData> buildDeviceAdapter() {
        // Returns a new adapter on each call, sharing the factory's manager and device fields from
        // the superclass.
        return new AnwenAirDeviceAdapter(mBleCenterManager, snDevice);
    }
}

/*
 * Adds no behavior and only forwards its constructor arguments. Every parsing and command step
 * comes from UG_11DeviceAdapter, so changes there apply here too.
 */
package com.dortano.multicriteriasdk.msg.eaka;

import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.ug_11.UG_11DeviceAdapter;

/**
 * EA-12 血糖尿酸仪（ea_ka_ble）：与 UG-11 同用 534E 标准帧协议（血糖/尿酸两类结果、历史记录、设置时间），
 * 报文解析沿用 UG_11DeviceAdapter。
 */
public class EAKADeviceAdapter extends UG_11DeviceAdapter {

    public EAKADeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager, snDevice);
    }
}

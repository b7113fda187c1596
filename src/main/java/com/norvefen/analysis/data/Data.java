package com.norvefen.analysis.data;

/**
 * 一段 GATT 特征值数据，按蓝牙规范的格式读取（17 UINT8、18 UINT16、20 UINT32、34 SINT16、50 SFLOAT 等，小端），
 * 读取由 Nordic BLE 库的 Data 完成；越界时返回 null。
 */
public class Data extends no.nordicsemi.android.ble.data.Data {

    public Data(byte[] value) {
        super(value);
    }
}

/*
 * Wraps an integer data-transfer mode code and maps it to a Chinese label: the continuous label
 * for 1 or any unknown code, the single label for 2.
 */
package com.dortano.multicriteriasdk.blebooth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BleDataType {
    public static final int BLE_DATA_TPYE_CONTINUOUS = 1;
    public static final int BLE_DATA_TPYE_SINGLE = 2;
    private String desc;
    private int type;

    public BleDataType(@BleDataTypeEnum int type) {
        this.type = type;
    }

    public String getDesc() {
        // desc is recomputed on each call.
        switch (type) {
            case BLE_DATA_TPYE_CONTINUOUS:
                desc = "连续传值";
                break;
            case BLE_DATA_TPYE_SINGLE:
                desc = "单次传值";
                break;
            default:
                desc = "连续传值";
                break;
        }
        return desc;
    }

    @Override
    public String toString() {
        return "BleDataType{" +
                "type=" + type +
                ", desc='" + getDesc() + '\'' +
                '}';
    }

    /**
     * Source-retention marker for the constructor parameter; with no members, it puts no check on
     * the int passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BleDataTypeEnum {

    }
}

/*
 * Holds the decoder for the glucose sensor status bits.
 */
package com.norvefen.analysis.data.gls;

/**
 * 血糖测量相关类型。
 */
public interface GlucoseMeasurementCallback {

    /**
     * 传感器状态字段（16 位）：bit0 电量低，bit1 传感器故障，bit2 样本量不足，bit3 插条错误，
     * bit4 试条类型错误，bit5 结果高于量程，bit6 结果低于量程。
     */
    class GlucoseStatus {
        /**
         * The raw status is kept, including bits above 6 that get no flag.
         */
        public final int value;
        public final boolean deviceBatteryLow;
        public final boolean sensorMalfunction;
        public final boolean sampleSizeInsufficient;
        public final boolean stripInsertionError;
        public final boolean stripTypeIncorrect;
        public final boolean sensorResultHigherThanDeviceCanProcess;
        public final boolean sensorResultLowerThanDeviceCanProcess;

        public GlucoseStatus(int value) {
            this.value = value;
            // Each flag tests one bit; e.g. 0x0041 sets only deviceBatteryLow and
            // sensorResultLowerThanDeviceCanProcess.
            deviceBatteryLow = (value & 0x0001) != 0;
            sensorMalfunction = (value & 0x0002) != 0;
            sampleSizeInsufficient = (value & 0x0004) != 0;
            stripInsertionError = (value & 0x0008) != 0;
            stripTypeIncorrect = (value & 0x0010) != 0;
            sensorResultHigherThanDeviceCanProcess = (value & 0x0020) != 0;
            sensorResultLowerThanDeviceCanProcess = (value & 0x0040) != 0;
        }
    }
}

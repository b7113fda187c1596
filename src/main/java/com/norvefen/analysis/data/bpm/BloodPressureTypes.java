/*
 * Holds the decoder for the blood pressure status bits.
 */
package com.norvefen.analysis.data.bpm;

/**
 * 血压测量相关类型。
 */
public class BloodPressureTypes {

    /**
     * 血压测量状态字段（16 位）：bit0 体动，bit1 袖带过松，bit2 脉搏不齐，bit5 测量姿势不当。
     */
    public static class BPMStatus {
        public final boolean bodyMovementDetected;
        public final boolean cuffTooLose;
        public final boolean irregularPulseDetected;
        public final boolean improperMeasurementPosition;

        public BPMStatus(int status) {
            // Bits 3, 4 and 6 and higher are ignored; e.g. 0x25 sets body movement, irregular
            // pulse and improper position.
            bodyMovementDetected = (status & 0x01) != 0;
            cuffTooLose = (status & 0x02) != 0;
            irregularPulseDetected = (status & 0x04) != 0;
            improperMeasurementPosition = (status & 0x20) != 0;
        }
    }
}

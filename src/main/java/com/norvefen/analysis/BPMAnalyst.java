package com.norvefen.analysis;

import android.bluetooth.BluetoothDevice;

import com.norvefen.analysis.data.Data;
import com.norvefen.analysis.data.bpm.BPMData;
import com.norvefen.analysis.data.bpm.BloodPressureTypes;
import com.norvefen.analysis.utils.DateTimeUtil;

import java.util.Calendar;

public class BPMAnalyst {

    private static BPMAnalyst instance;

    private boolean valid;
    private BMPCallback mCallbacks;

    private BPMAnalyst() {
    }

    public static BPMAnalyst getInstance() {
        if (instance == null) {
            instance = new BPMAnalyst();
        }
        return instance;
    }

    public void setBMPCallbacks(BMPCallback mCallbacks) {
        this.mCallbacks = mCallbacks;
    }

    /**
     * Called when the notification of Intermediate Cuff Pressure characteristic has been received.
     * Parses the received characteristic and forwards it to a listener.
     *
     * @param device       the target device.
     * @param data         collected data.
     */
    public void onICPnotifyValueChanged(final BluetoothDevice device, final byte[] data) {
        final Data response = new Data(data);

        if (response.size() < 7) {
            onInvalidDataReceived(response);
            return;
        }

        // Read the Flags field (format 17: UINT8)
        final int flags = response.getIntValue(17, 0);

        final int unit = (flags & 0x01) == 0 ?
                0 : 1; // Blood Pressure Units Flag
        final boolean timestampPresent = (flags & 0x02) != 0;
        final boolean pulseRatePresent = (flags & 0x04) != 0;
        final boolean userIdPresent = (flags & 0x08) != 0;
        final boolean measurementStatusPresent = (flags & 0x10) != 0;

        // Calculate expected packet size
        int minLength = 7 /* Blood Pressure (SFLOAT) and Flags (UINT8) */ +
                (timestampPresent ? 7 /* DateTime */ : 0) +
                (pulseRatePresent ? 2 /* Pulse Rate (SFLOAT) */ : 0) +
                (userIdPresent ? 1 /* User ID (UINT8) */ : 0) +
                (measurementStatusPresent ? 2 /* Measurement Status (16bit) */ : 0);
        if (response.size() < minLength) {
            onInvalidDataReceived(response);
            return;
        }

        // Read the data (format 50: SFLOAT, 18: UINT16)
        final float pressure = response.getFloatValue(50, 1);

        int offset = 7;
        Calendar calendar = null;
        if (timestampPresent) {
            calendar = DateTimeUtil.readDateTime(response, offset);
            offset += 7;
        }
        Float pulseRate = null;
        if (pulseRatePresent) {
            pulseRate = response.getFloatValue(50, offset);
            offset += 2;
        }
        Integer userId = null;
        if (userIdPresent) {
            userId = response.getIntValue(17, offset);
            offset += 1;
        }
        BloodPressureTypes.BPMStatus status = null;
        if (measurementStatusPresent) {
            final int measurementStatus = response.getIntValue(18, offset);
            status = new BloodPressureTypes.BPMStatus(measurementStatus);
        }

        onIntermediateCuffPressureReceived(device,
                pressure, unit,  pulseRate, userId, status, calendar);
    }

    /**
     * Notifies profile callbacks about received Intermediate Cuff Pressure value.
     *
     * @param device        the target device.
     * @param pressure      cuff pressure measurement value.
     * @param unit          pressure unit.
     * @param pulseRate     optional pulse rate.
     * @param userId        optional user id.
     * @param status        measurement status.
     * @param calendar      optional calendar with measurement time if they were present in data.
     */
    private void onIntermediateCuffPressureReceived(final BluetoothDevice device,
                                                    final float pressure,
                                                    final int unit,
                                                    final Float pulseRate,
                                                    final Integer userId,
                                                    final BloodPressureTypes.BPMStatus status,
                                                    final Calendar calendar) {

        if (pressure == -0.1f) {
            if (mCallbacks != null) {
                mCallbacks.onMeasureStart();
            }
        } else {
            BPMData newData = new BPMData();
            newData.sbp = (int) (pressure);
            newData.unit = unit;
            newData.userId = (userId != null ? userId.intValue() : 0);
            if (pulseRate != null) {
                newData.pulseRate = (int) (pulseRate.floatValue());
            }
            if (status != null) {
                newData.bodyMovementDetection = status.bodyMovementDetected;
                newData.cuffFitDetection = status.cuffTooLose;
                newData.improperMeasurementPosition = status.improperMeasurementPosition;
                newData.irregularPulseDetection = status.irregularPulseDetected;
            }
            if (mCallbacks != null) {
                mCallbacks.onIntermediateCuffPressureRead(device, newData);
            }
        }
    }

    private void onInvalidDataReceived(final Data data) {
        valid = false;
    }

    /**
     * Called when the notification of Blood Pressure characteristic has been received.
     * Parses the received characteristic and forwards it to a listener.
     *
     * @param device       the target device.
     * @param data         collected data.
     */
    public void onBpmNotifyValueChanged(final BluetoothDevice device, final byte[] data) {
        final Data response = new Data(data);

        if (response.size() < 7) {
            onInvalidDataReceived(response);
            return;
        }

        // Read the Flags field (format 17: UINT8)
        final int flags = response.getIntValue(17, 0);

        final int unit = (flags & 0x01) == 0 ?
                0 : 1; // Blood Pressure Units Flag
        final boolean timestampPresent = (flags & 0x02) != 0;
        final boolean pulseRatePresent = (flags & 0x04) != 0;
        final boolean userIdPresent = (flags & 0x08) != 0;
        final boolean measurementStatusPresent = (flags & 0x10) != 0;

        // Calculate expected packet size
        int minLength = 7 /* Blood Pressure (SFLOAT) and Flags (UINT8) */ +
                (timestampPresent ? 7 /* DateTime */ : 0) +
                (pulseRatePresent ? 2 /* Pulse Rate (SFLOAT) */ : 0) +
                (userIdPresent ? 1 /* User ID (UINT8) */ : 0) +
                (measurementStatusPresent ? 2 /* Measurement Status (16bit) */ : 0);
        if (response.size() < minLength) {
            onInvalidDataReceived(response);
            return;
        }

        // Read the data (format 50: SFLOAT, 18: UINT16)
        final float sbp = response.getFloatValue(50, 1);
        final float dbp = response.getFloatValue(50, 3);
        final float meanArterialPressure = response.getFloatValue(50, 5);

        int offset = 7;
        Calendar calendar = null;
        if (timestampPresent) {
            calendar = DateTimeUtil.readDateTime(response, offset);
            offset += 7;
        }
        Float pulseRate = null;
        if (pulseRatePresent) {
            pulseRate = response.getFloatValue(50, offset);
            offset += 2;
        }
        Integer userId = null;
        if (userIdPresent) {
            userId = response.getIntValue(17, offset);
            offset += 1;
        }
        BloodPressureTypes.BPMStatus status = null;
        if (measurementStatusPresent) {
            final int measurementStatus = response.getIntValue(18, offset);
            status = new BloodPressureTypes.BPMStatus(measurementStatus);
        }

        onBloodPressureMeasurementReceived(device,
                sbp, dbp, meanArterialPressure, unit, pulseRate, userId, status, calendar);
    }

    /**
     * Notifies profile callbacks about received Blood Pressure Measurement value.
     *
     * @param device                 the target device.
     * @param sbp                    systolic blood pressure measurement value.
     * @param dbp                    diastolic blood pressure value.
     * @param meanArterialPressure   mean arterial pressure.
     * @param unit                   pressure unit.
     * @param pulseRate              optional pulse rate.
     * @param userId                 optional user id.
     * @param status                 measurement status.
     * @param calendar               optional calendar with measurement time if they were present in data.
     */
    private void onBloodPressureMeasurementReceived(final BluetoothDevice device,
                                                    final float sbp,
                                                    final float dbp,
                                                    final float meanArterialPressure,
                                                    final int unit,
                                                    final Float pulseRate,
                                                    final Integer userId,
                                                    final BloodPressureTypes.BPMStatus status,
                                                    final Calendar calendar) {

        BPMData newData = new BPMData();
        newData.sbp = (int) (sbp);
        newData.dbp = (int) (dbp);
        newData.unit = unit;
        newData.meanArterialPressure = meanArterialPressure;
        newData.userId = (userId != null ? userId.intValue() : 0);
        if (pulseRate != null) {
            newData.pulseRate = (int) (pulseRate.floatValue());
        }
        if (status != null) {
            newData.bodyMovementDetection = status.bodyMovementDetected;
            newData.cuffFitDetection = status.cuffTooLose;
            newData.improperMeasurementPosition = status.improperMeasurementPosition;
            newData.irregularPulseDetection = status.irregularPulseDetected;
        }
        if (calendar != null) {
            newData.measureTime = calendar.getTime();
        }
        if (mCallbacks != null) {
            mCallbacks.onBloodPressureMeasurementRead(device, newData);
        }
    }

    public interface BMPCallback {
        void onMeasureStart();

        void onIntermediateCuffPressureRead(BluetoothDevice device, BPMData data);

        void onBloodPressureMeasurementRead(BluetoothDevice device, BPMData data);
    }
}

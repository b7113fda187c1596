package com.norvefen.analysis;

import android.bluetooth.BluetoothDevice;

import com.norvefen.analysis.data.Data;
import com.norvefen.analysis.data.gls.GlucoseData;
import com.norvefen.analysis.data.gls.GlucoseMeasurementCallback;
import com.norvefen.analysis.utils.DateTimeUtil;
import com.norvefen.bluetooth.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.List;

/**
 * 血糖数据的解析类
 */
public class GlsAnalyst {

    private static GlsAnalyst instance;

    private boolean valid;
    private static final int OPERATOR_NULL = 0x00;

    private static final int OP_CODE_NUMBER_OF_STORED_RECORDS_RESPONSE = 0x05;
    private static final int OP_CODE_RESPONSE_CODE = 0x06;

    private static final int RACP_ERROR_NO_RECORDS_FOUND = 0x06;
    private static final int RACP_RESPONSE_SUCCESS = 0x01;

    /**
     * 血糖测量系统的回调函数
     */
    public interface GlsMeasureCallback {

        /**
         * 血糖的错误码
         */
        int RACP_EEROR_INVALID_OPERATOR = 0x03;
        int RACP_ERROR_OPERAND_NOT_SUPPORTED = 0x09;
        int RACP_ERROR_OP_CODE_NOT_SUPPORTED = 0x02;
        int RACP_ERROR_INVALID_OPERAND = 0x05;
        int RACP_ERROR_PROCEDURE_NOT_COMPLETED = 0x08;
        int RACP_ERROR_OPERATOR_NOT_SUPPORTED = 0x04;
        int RACP_ERROR_ABORT_UNSUCCESSFUL = 0x07;
        /**
         * 血糖的操作码
         */
        int RACP_OP_CODE_ABORT_OPERATION = 0x03;
        int RACP_OP_CODE_DELETE_STORED_RECORDS = 0x02;
        int RACP_OP_CODE_REPORT_NUMBER_OF_RECORDS = 0x04;
        int RACP_OP_CODE_REPORT_STORED_RECORDS = 0x01;

        /**
         * Callback indicating the Glucose Measurement characteristic has been read. The data has
         * been received as a notification or read independently.
         *
         * @param device  the target device.
         * @param glucoseMeasurementData a glucose measurement object object containing parsed data received.
         */
        void onGlucoseMeasurementRead(BluetoothDevice device, GlucoseData glucoseMeasurementData);

        /**
         * Method called when some blood has been taken from the patient's finger the the glucose
         * sensor is currently processing it. User has to take his finger immediately after the blood
         * has been taken.
         */
        void onBloodTook();

        /**
         * 血糖数据响应错误回调
         * @param device 血糖设备
         * @param errorCode 错误码
         */
        void onGlucoseErrorRead(BluetoothDevice device, int errorCode);

        /**
         * 血糖数据记录列表响应回调
         * @param device 血糖设备
         * @param history 历史记录列表
         */
        default void onHistoryGlucoseMeasurementsRead(BluetoothDevice device, List<GlucoseData> history) {
        }

        /**
         * 某个操作类型的错误响应回调
         * @param device 血糖设备
         * @param operator 某操作类型的具体枚举类型
         * @param errorCode 错误码
         */
        default void onRecordAccessOperationError(BluetoothDevice device, int operator, int errorCode) {

        }

        /**
         * 某个操作类型的成功响应回调
         * @param device 血糖设备
         * @param operator 某操作类型的具体枚举类型
         */
        default void onRecordAccessOperationCompleted(BluetoothDevice device, int operator) {
        }

        /**
         * 某个操作类型的没找到记录的响应回调
         * @param device 血糖设备
         * @param operator 某操作类型的具体枚举类型
         */
        default void onRecordAccessOperationCompletedWithNoRecordsFound(BluetoothDevice device, int operator) {

        }

        /**
         * 血糖数据的记录数量回调
         * @param device 血糖设备
         * @param count 记录数量
         */
        default void onNumberOfRecordsReceived(BluetoothDevice device, int count) {
        }

        /**
         * RecordAccess operation code definition.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface RACPOpCode {
        }

        /**
         * RecordAccess error code definition.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface RACPErrorCode {
        }

    }

    private GlsMeasureCallback mGlsMeasureCallback;


    public static GlsAnalyst getInstance() {
        if (instance == null) {
            instance = new GlsAnalyst();
        }
        return instance;
    }

    public void setGlsCallbacks(GlsMeasureCallback mGlsMeasureCallback) {
        this.mGlsMeasureCallback = mGlsMeasureCallback;
    }

    public void onGlucoseDataReceived(BluetoothDevice device, byte[] data) {
        final Data response = new Data(data);

        if (response.size() < 10) {
            onInvalidDataReceived(response);
            return;
        }

        // Read flags (format 17: UINT8)
        final int flags = response.getIntValue(17, 0);
        final boolean timeOffsetPresent = (flags & 0x01) != 0;
        final boolean typeAndLocationPresent = (flags & 0x02) != 0;
        final boolean unitInKgPerL = (flags & 0x04) != 0;
        final boolean sensorStatusAnnunciationPresent = (flags & 0x08) != 0;
        final boolean contextInfoFollows = (flags & 0x10) != 0;

        // Predict the expected packet length
        int expectedPacketLength = 10; // Flags(1), SequenceNumber(2), BaseTime(7)
        if (timeOffsetPresent)
            expectedPacketLength += 2; // TimeOffset (2)
        if (typeAndLocationPresent)
            expectedPacketLength += 3; // Glucose concentration (2), Type and sample location (1)
        if (sensorStatusAnnunciationPresent)
            expectedPacketLength += 2;

        if (response.size() < expectedPacketLength) {
            onInvalidDataReceived(response);
            return;
        }

        // Read data (format 18: UINT16, 34: SINT16, 50: SFLOAT)
        int offset = 1;
        final int sequenceNumber = response.getIntValue(18, offset);
        offset += 2;

        final Calendar c = DateTimeUtil.readDateTime(response, offset);
        offset += 7;

        if (c == null) {
            onInvalidDataReceived(response);
            return;
        }
        if (timeOffsetPresent) {
            c.add(Calendar.MINUTE, response.getIntValue(34, offset));
            offset += 2;
        }

        Float glucoseConcentration = null;
        Integer unit = null;
        Integer type = null;
        Integer sampleLocation = null;
        if (typeAndLocationPresent) {
            glucoseConcentration = response.getFloatValue(50, offset);

            final int temp = response.getIntValue(17, offset + 2);
            unit = unitInKgPerL ? 1 : 0;
            type = temp & 0x0F;
            sampleLocation = temp >> 4;

            offset += 3;
        }

        GlucoseMeasurementCallback.GlucoseStatus status = null;
        if (sensorStatusAnnunciationPresent) {
            final int flags2 = response.getIntValue(18, offset);
            status = new GlucoseMeasurementCallback.GlucoseStatus(flags2);
        }

        onGlucoseMeasurementReceived(device, sequenceNumber, c, glucoseConcentration, unit, type, sampleLocation, status, contextInfoFollows);
    }


    private void onInvalidDataReceived(final Data data) {
        valid = false;
    }


    /**
     * Notifies profile callbacks about received Glucose measurement value
     *
     * @param device                  the target device.
     * @param sequenceNumber          the sequence number of the measurement.
     * @param calendar                calendar with time of measurement set basing on base time and time offset.
     * @param glucoseConcentration    glucose concentration value, may be <code>null</code> if not present in data.
     * @param unit                    unit flag of the concentration, may be <code>null</code> if not present in data.
     * @param type                    measurement type, may be <code>null</code> if not present in data.
     * @param sampleLocation          sample location, may be <code>null</code> if not present in data.
     * @param status                  sensor status annunciation, may be <code>null</code> if not present in data.
     * @param contextInformationFollows set to true if Context Information follows.
     */
    private void onGlucoseMeasurementReceived(BluetoothDevice device, int sequenceNumber, Calendar calendar,
                                              Float glucoseConcentration, Integer unit,
                                              Integer type, Integer sampleLocation,
                                              GlucoseMeasurementCallback.GlucoseStatus status, boolean contextInformationFollows) {
        GlucoseData newData = new GlucoseData();
        if (glucoseConcentration != null) {
           newData.value = glucoseConcentration;
        }
        if (unit != null) {
            newData.unit = unit;
            if (unit.intValue() == 1 && glucoseConcentration != null){
                newData.value = Utils.multiply(glucoseConcentration.floatValue(), 1000.0F);
            }
        }
        newData.time = calendar.getTime();
        newData.type = 0;
        if (mGlsMeasureCallback != null) {
            mGlsMeasureCallback.onGlucoseMeasurementRead(device, newData);
        }
    }

    public void onGlucoseErrorDataReceived(BluetoothDevice device, byte[] data) {
        final Data response = new Data(data);

        int flag = response.getIntValue(17, 0);
        if (flag == 0x0E) {
            int errorCode = response.getIntValue(18, 1);
            if(errorCode==0x07FF){
                if (mGlsMeasureCallback != null) {
                    mGlsMeasureCallback.onBloodTook();
                }
            }else {
                if (mGlsMeasureCallback != null) {
                    mGlsMeasureCallback.onGlucoseErrorRead(device, errorCode);
                }
            }
        }
    }

    public void onHistoryDataReceived(BluetoothDevice device, byte[] data) {
        final Data response = new Data(data);

        // Read op code
        if (response.size() < 3) {
            onInvalidDataReceived(response);
            return;
        }
        final int opcode = response.getIntValue(17, 0);
        if (opcode != OP_CODE_NUMBER_OF_STORED_RECORDS_RESPONSE && opcode != OP_CODE_RESPONSE_CODE) {
            onInvalidDataReceived(response);
            return;
        }

        // Ensure no operator has been received
        if (response.getIntValue(17, 1) != OPERATOR_NULL) {
            onInvalidDataReceived(response);
            return;
        }

        switch (opcode) {
            case OP_CODE_NUMBER_OF_STORED_RECORDS_RESPONSE:
                // Ensure response contains only the number of records (format 17: UINT8, 18: UINT16, 20: UINT32)
                int expectedLength = 2;
                switch (response.size() - expectedLength) {
                    case 1:
                        final int numberOfRecordsSmall = response.getIntValue(17, 2);
                        if (mGlsMeasureCallback != null) {
                            mGlsMeasureCallback.onNumberOfRecordsReceived(device, numberOfRecordsSmall);
                        }
                        break;
                    case 2:
                        final int numberOfRecordsMedium = response.getIntValue(18, 2);
                        if (mGlsMeasureCallback != null) {
                            mGlsMeasureCallback.onNumberOfRecordsReceived(device, numberOfRecordsMedium);
                        }
                        break;
                    case 4:
                        final int numberOfRecordsLarge = response.getIntValue(20, 2);
                        if (mGlsMeasureCallback != null) {
                            mGlsMeasureCallback.onNumberOfRecordsReceived(device, numberOfRecordsLarge);
                        }
                        break;
                    default:
                        onInvalidDataReceived(response);
                        break;
                }
                break;
            case OP_CODE_RESPONSE_CODE:
                // Ensure response contains only request operator and error code
                if (response.size() != 4) {
                    onInvalidDataReceived(response);
                    return;
                }

                final int requestOperator = response.getIntValue(17, 2);
                final int errorCode = response.getIntValue(17, 3);
                if (errorCode == RACP_RESPONSE_SUCCESS) {
                    if (mGlsMeasureCallback != null) {
                        mGlsMeasureCallback.onRecordAccessOperationCompleted(device, requestOperator);
                    }
                } else if (errorCode == RACP_ERROR_NO_RECORDS_FOUND) {
                    if (mGlsMeasureCallback != null) {
                        mGlsMeasureCallback.onRecordAccessOperationCompletedWithNoRecordsFound(device, requestOperator);
                    }
                } else {
                    if (mGlsMeasureCallback != null) {
                        mGlsMeasureCallback.onRecordAccessOperationError(device, requestOperator, errorCode);
                    }
                }
                break;
        }
    }


}

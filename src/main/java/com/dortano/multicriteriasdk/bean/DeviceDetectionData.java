/*
 * Serializable record of one measurement. Setters fill it while a device frame is decoded, and the
 * type, test time, sample type and result are then read back through their getters. The
 * device-side fields (calibration, numbering, flags, error details, hematocrit, temperature) have
 * setters only, so within this class they are write-only and reach consumers only when the whole
 * object is serialized, for example into the JSON text that BaseDetectionData carries.
 */
package com.dortano.multicriteriasdk.bean;

import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;

import java.io.Serializable;

/**
 * 一次检测的数据：项目类型、测试时间、样本类型、指标结果，以及历史记录序号、错误码等设备附带信息。
 */
public class DeviceDetectionData implements Serializable {

    /**
     * Every value is kept as text exactly as decoded, so any numeric check or conversion is left
     * to the reader.
     */
    private String type;
    private String testTime;
    private String sampleType;
    /**
     * Stays null until setResult is called, so readers of getResult must allow for a record with
     * no indicator values.
     */
    private IndicatorResultsInfo result;
    private String calibrationCode;
    /**
     * The numbering fields are strings, so comparing them as text puts "10" before "9"; convert
     * them to numbers before ordering records.
     */
    private String currentNumber;
    private String endOrderNumber;
    private String endSerialNumber;
    private String errorCode;
    private String errorMsg;
    /**
     * Flags are also kept as strings, so their meaning depends on the text the decoder writes and
     * not on a boolean.
     */
    private String firstDataFlagAfterPowerFailure;
    private String hematocrit;
    private String historyTimeCalibrationFlags;
    private String predictorFlag;
    private String startOrderNumber;
    private String startSerialNumber;
    private String temperature;
    private String timeCalibrationFlags;
    private String totalNumber;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }

    public IndicatorResultsInfo getResult() {
        return result;
    }

    public void setResult(IndicatorResultsInfo result) {
        this.result = result;
    }

    public void setCalibrationCode(String calibrationCode) {
        this.calibrationCode = calibrationCode;
    }

    public void setCurrentNumber(String currentNumber) {
        this.currentNumber = currentNumber;
    }

    public void setEndOrderNumber(String endOrderNumber) {
        this.endOrderNumber = endOrderNumber;
    }

    public void setEndSerialNumber(String endSerialNumber) {
        this.endSerialNumber = endSerialNumber;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFirstDataFlagAfterPowerFailure(String firstDataFlagAfterPowerFailure) {
        this.firstDataFlagAfterPowerFailure = firstDataFlagAfterPowerFailure;
    }

    public void setHematocrit(String hematocrit) {
        this.hematocrit = hematocrit;
    }

    public void setHistoryTimeCalibrationFlags(String historyTimeCalibrationFlags) {
        this.historyTimeCalibrationFlags = historyTimeCalibrationFlags;
    }

    public void setPredictorFlag(String predictorFlag) {
        this.predictorFlag = predictorFlag;
    }

    public void setStartOrderNumber(String startOrderNumber) {
        this.startOrderNumber = startOrderNumber;
    }

    public void setStartSerialNumber(String startSerialNumber) {
        this.startSerialNumber = startSerialNumber;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTimeCalibrationFlags(String timeCalibrationFlags) {
        this.timeCalibrationFlags = timeCalibrationFlags;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }
}

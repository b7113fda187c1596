/*
 * Holds one indicator's outcome as four independent strings with plain accessors. No field is
 * derived from another, so value and result may differ, and any of them may be null.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;

/**
 * 单个指标的结果：设备回调用 value，上传记录用 result；unit 为单位，indicatorOriginalResult 为设备原始值。
 */
public class ResutInfo implements Serializable {

    /**
     * Kept as text exactly as set. No numeric parsing or unit conversion happens here.
     */
    private String value;
    private String unit;
    private String result;
    private String indicatorOriginalResult;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIndicatorOriginalResult() {
        return indicatorOriginalResult;
    }

    public void setIndicatorOriginalResult(String indicatorOriginalResult) {
        this.indicatorOriginalResult = indicatorOriginalResult;
    }
}

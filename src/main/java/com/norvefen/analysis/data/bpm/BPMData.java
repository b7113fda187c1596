/*
 * Holds one blood pressure reading, filled field by field and serialized with Gson.
 */
package com.norvefen.analysis.data.bpm;

import com.google.gson.Gson;

import java.util.Date;

/**
 * 一次血压测量（或测量中的袖带压力）：收缩压、舒张压、平均动脉压、脉率，unit 0 为 mmHg、1 为 kPa，
 * 以及测量状态标志和测量时间。
 */
public class BPMData {

    public int sbp;
    public int dbp;
    public float meanArterialPressure;
    public int pulseRate;
    public int unit;
    public int userId;
    public boolean bodyMovementDetection;
    public boolean cuffFitDetection;
    public boolean irregularPulseDetection;
    public boolean improperMeasurementPosition;
    public Date measureTime;
    /**
     * 测量状态（BPMAnalyst 不填，为 0）
     */
    public int state;

    public String toJsonString() {
        // All instance fields are written under their Java names; measureTime uses the default
        // Gson Date format.
        return new Gson().toJson(this);
    }
}

package com.norvefen.analysis.data.gls;

import com.google.gson.Gson;

import java.util.Date;

/**
 * 一次血糖测量：浓度 value、单位标志 unit（为 1 时 value 已乘 1000，见 GlsAnalyst）、测量时间和类型。
 */
public class GlucoseData {

    public float value;
    public int unit;
    public int type;
    public Date time;

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}

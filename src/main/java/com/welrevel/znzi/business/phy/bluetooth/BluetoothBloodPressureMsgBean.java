/*
 * Models the measurement JSON read through Gson: a code and a message, then data.result holding up
 * to five readings, each a value and unit pair. The outer class and ValueBean expose only getters,
 * so Gson fills their fields directly rather than through setters.
 */
package com.welrevel.znzi.business.phy.bluetooth;

import com.google.gson.annotations.SerializedName;

/**
 * 设备 SDK 回传的测量数据（BaseDetectionData 的 JSON）：code/msg 与 data.result 中的各项指标。
 */
public class BluetoothBloodPressureMsgBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }
    }

    /**
     * Each field accepts its capitalised JSON key or the lowercase alternate when read, and is
     * written back under the capitalised key; any reading absent from the JSON stays null, so
     * callers check each getter before use.
     */
    public static class ResultBean {
        /** 收缩压 */
        @SerializedName(value = "BloodMeasureHigh", alternate = {"bloodMeasureHigh"})
        private ValueBean bloodMeasureHigh;
        /** 舒张压 */
        @SerializedName(value = "BloodMeasureLow", alternate = {"bloodMeasureLow"})
        private ValueBean bloodMeasureLow;
        /** 脉搏 */
        @SerializedName(value = "P", alternate = {"p"})
        private ValueBean p;
        /** 测量中的袖带压力 */
        @SerializedName(value = "BarometricPressure", alternate = {"barometricPressure"})
        private ValueBean barometricPressure;
        /** 血糖 */
        @SerializedName(value = "GLU", alternate = {"glu"})
        private ValueBean glu;

        public ValueBean getBloodMeasureHigh() {
            return bloodMeasureHigh;
        }

        public ValueBean getBloodMeasureLow() {
            return bloodMeasureLow;
        }

        public ValueBean getP() {
            return p;
        }

        public ValueBean getBarometricPressure() {
            return barometricPressure;
        }

        /**
         * The getter is getGLU while the field is glu; the JSON key may be GLU or glu, per the
         * annotation.
         */
        public ValueBean getGLU() {
            return glu;
        }
    }

    public static class ValueBean {
        /**
         * value and unit are both strings, so a reading such as 120 arrives as text.
         */
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}

/*
 * Maps a unit code to a unit name. getDesc upper-cases the code before matching, which only
 * matters for letters; every listed code is made of digits.
 */
package com.dortano.multicriteriasdk.entity;

/**
 * 设备报文里的单位代码（十六进制文本）与单位名称的对应。
 */
public class Unit {

    private final String code;

    public Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * 单位名称；未知代码原样返回
     */
    public String getDesc() {
        // Returns an empty string for a null code, so toUpperCase is never called on null.
        if (code == null) {
            return "";
        }
        switch (code.toUpperCase()) {
            case "00":
                return "mmol/L";
            case "11":
                return "μmol/L";
            case "22":
                return "g/L";
            case "33":
                return "%";
            case "55":
                return "mg/dL";
            case "66":
                return "mmol/mol";
            case "99":
                return "mg/L";
            // Returns the code in its original case, not the upper-cased form; for example, ab
            // comes back as ab.
            default:
                return code;
        }
    }
}

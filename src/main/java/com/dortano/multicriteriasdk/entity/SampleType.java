/*
 * Maps a sample-type code to its display name. The code is fixed at construction, and getDesc
 * resolves it on each call by exact string match.
 */
package com.dortano.multicriteriasdk.entity;

/**
 * 样本类型代码（4 位文本）与名称的对应：0001/0002 血糖全血/血浆，0003/0004 血酮全血/血浆，
 * 0005/0006 尿酸全血/血浆，0007 糖化血红蛋白全血，0008 质控液，0009 室间质评质控液。
 */
public class SampleType {

    private final String code;

    public SampleType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * 样本类型名称；未知代码原样返回
     */
    public String getDesc() {
        // Returns an empty string for a null code, since a switch on a null String would throw
        // NullPointerException.
        if (code == null) {
            return "";
        }
        switch (code) {
            case "0001":
            case "0003":
            case "0005":
            case "0007":
                return "全血";
            case "0002":
            case "0004":
            case "0006":
                return "血浆";
            case "0008":
                return "质控液";
            case "0009":
                return "室间质评质控液";
            // Matching is exact and case-sensitive, so a code such as 1 or 001 falls through and
            // comes back unchanged.
            default:
                return code;
        }
    }
}

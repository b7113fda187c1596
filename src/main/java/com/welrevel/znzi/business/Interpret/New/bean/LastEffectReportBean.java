/*
 * Holds an int code, a msg and three texts, medicationSitution, hospitalDiagnosis and
 * selfHealthDesc, behind getters only; nothing in the class assigns them, so unfilled fields read
 * as null or 0.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

public class LastEffectReportBean {
    private int code;
    private String msg;
    private String medicationSitution;
    private String hospitalDiagnosis;
    private String selfHealthDesc;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMedicationSitution() {
        return medicationSitution;
    }

    public String getHospitalDiagnosis() {
        return hospitalDiagnosis;
    }

    public String getSelfHealthDesc() {
        return selfHealthDesc;
    }
}

/*
 * Pairs a status code and a message with a single DietDataBean payload, passing it through its
 * getter and setter unchanged; all three fields stay null until set.
 */
package com.welrevel.znzi.business.phy.bean;

public class DietRecordBean {
    private String code;
    private String msg;
    private DietDataBean data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DietDataBean getData() {
        return data;
    }

    public void setData(DietDataBean data) {
        this.data = data;
    }

}

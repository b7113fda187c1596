/*
 * Holds a diet-record reply: a text code and message, an int count and a list of DietDataBean
 * entries. count is its own field and is not taken from the list size, so the two can differ.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class DietBean {
    private String code;
    private String msg;
    private int count;
    private List<DietDataBean> data;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DietDataBean> getData() {
        return data;
    }

    public void setData(List<DietDataBean> data) {
        this.data = data;
    }

}

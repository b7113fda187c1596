/*
 * Holds a code and msg, a dateStart and dateEnd as Strings and a listDate of String dates; only
 * getters exist, so unfilled fields read as null or 0.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

import java.util.List;

public class MultiDateRangeBean {
    private int code;
    private String msg;
    private String dateStart;
    private String dateEnd;
    private List<String> listDate;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public List<String> getListDate() {
        return listDate;
    }
}

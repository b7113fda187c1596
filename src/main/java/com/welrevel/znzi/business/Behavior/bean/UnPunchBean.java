package com.welrevel.znzi.business.Behavior.bean;

/**
 * A plan step the user has not punched yet; date is "yyyyMMdd".
 */
public class UnPunchBean {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

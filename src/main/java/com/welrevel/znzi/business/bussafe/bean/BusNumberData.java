/*
 * Mutable holder for one bus number string, which is null until set.
 */
package com.welrevel.znzi.business.bussafe.bean;

public class BusNumberData {

    private String busNumber;

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }
}

package com.welrevel.znzi.business.remark.bean;

import java.util.List;

/**
 * One monitor entry of a user (before sleep, after sleep, health, in-bed ...): the labels it offers
 * with their selection, the remark text the user wrote and the time it was recorded.
 */
public class UserMonitorBean {

    private List<MonitorImgBean> monitorImgList;
    private String message;
    private String timePoint;

    public List<MonitorImgBean> getMonitorImgList() {
        return monitorImgList;
    }

    public void setMonitorImgList(List<MonitorImgBean> monitorImgList) {
        this.monitorImgList = monitorImgList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }
}

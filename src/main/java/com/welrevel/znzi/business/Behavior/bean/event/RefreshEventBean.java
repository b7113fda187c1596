/*
 * Carries a refresh request as a plain mutable value made of a type string, a refresh flag and an
 * optional string payload. Its three constructors fill more fields in turn. Any field a
 * constructor skips keeps its Java default, so isRefresh is false and carryData is null.
 */
package com.welrevel.znzi.business.Behavior.bean.event;

/**
 * 刷新EventBus
 */
public class RefreshEventBean {

    private String type;
    private boolean isRefresh;
    /**
     * Set only by the three-argument constructor or by setCarryData, and null otherwise, so
     * readers should check for null before using it.
     */
    private String carryData;

    public RefreshEventBean(String type) {
        this.type = type;
    }

    public RefreshEventBean(String type, boolean isRefresh) {
        this.type = type;
        this.isRefresh = isRefresh;
    }

    public RefreshEventBean(String type, boolean isRefresh, String carryData) {
        this.type = type;
        this.isRefresh = isRefresh;
        this.carryData = carryData;
    }

    public String getCarryData() {
        return carryData;
    }

    public void setCarryData(String carryData) {
        this.carryData = carryData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}

// Stand-in for Baidu Location SDK (not served): location request settings.
package com.baidu.location;

public final class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors, Fuzzy_Locating
    }

    public enum FirstLocType {
        SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC
    }

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    /**
     * LocationClient reads only openGps and scanSpan, so these flags, coorType and the modes are
     * stored but change nothing, while the SDK acts on them.
     */
    boolean needAddress, needLocationDescribe, needDeviceDirect, locationNotify, ignoreKillProcess,
            needPoiList, ignoreCacheException, needAltitude;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Interval between fixes in ms; below 1000 means a single fix. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needPoiList = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setIsNeedAltitude(boolean need) {
        needAltitude = need;
    }

    public void setFirstLocType(FirstLocType type) {
        firstLocType = type;
    }
}

/*
 * Mutable holder for one driver's pre-work sign-in row: name, plate, organization, parking lot,
 * report and signature times, and several status codes. Every field is a String, including the
 * highlight, sign and follow-up codes. Compare those codes against strings such as "0" and "1",
 * not against ints. A field that was never set reads as null.
 */
package com.welrevel.znzi.business.bussafe.bean;

public class DailyBeforeWorkSignSituationData {

    private String isHighLight;//	是否是异常（0为正常 1为异常）	否
    private String isHighLightColor;//背景颜色	否
    private String userName;//姓名	否
    private String sleepTimeOper;//报备时间	否
    /**
     * Holds several ids joined by commas, while userId below holds a single id, so callers must
     * split this value themselves.
     */
    private String userIds;//	用户id,逗号隔开	否
    private String carNumber;//	车牌	否
    private String userId;//	用户id	否
    private String signatureTime;//	签名时间/或未签名(11:30)	否
    private String deviceSignInfo;//	0为未签 1为已签	否
    /**
     * getName and setName read and write this sleep-time field, not the person's name; use
     * getUserName for the name.
     */
    private String name;//	前晚睡眠时间	否
    private String officeName;//	机构名称	否
    private String parkingLotName;//	停车场名称	否
    private String reportStatus;//' 异常回访状态 0未回访 1待回访 2已回访',

    public String getIsHighLight() {
        return isHighLight;
    }

    public void setIsHighLight(String isHighLight) {
        this.isHighLight = isHighLight;
    }

    public String getIsHighLightColor() {
        return isHighLightColor;
    }

    public void setIsHighLightColor(String isHighLightColor) {
        this.isHighLightColor = isHighLightColor;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSleepTimeOper() {
        return sleepTimeOper;
    }

    public void setSleepTimeOper(String sleepTimeOper) {
        this.sleepTimeOper = sleepTimeOper;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getParkingLotName() {
        return parkingLotName;
    }

    public void setParkingLotName(String parkingLotName) {
        this.parkingLotName = parkingLotName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(String signatureTime) {
        this.signatureTime = signatureTime;
    }

    public String getDeviceSignInfo() {
        return deviceSignInfo;
    }

    public void setDeviceSignInfo(String deviceSignInfo) {
        this.deviceSignInfo = deviceSignInfo;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }
}

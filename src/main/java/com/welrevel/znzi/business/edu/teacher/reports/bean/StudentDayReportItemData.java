/*
 * Carries one student's entry in a teacher's daily report: identity strings plus four metrics,
 * each paired with a color string. Gson fills it from JSON, and @SerializedName lets the JSON keys
 * differ from the Java names, so code reads getInBedTime while the payload says sleepTimeOper.
 */
package com.welrevel.znzi.business.edu.teacher.reports.bean;

import com.google.gson.annotations.SerializedName;

public class StudentDayReportItemData {
    private String reportId;
    private String userId;
    private String name;
    private String gender;
    /**
     * Renaming the field is safe because of the annotation, but changing the annotation string
     * breaks parsing without any error: the field just stays null. For example,
     * {"sleepTimeOper":"7:30"} fills inBedTime with "7:30".
     */
    @SerializedName("sleepTimeOper")
    private String inBedTime;
    @SerializedName("sleepTimeOperColor")
    private String inBedTimeColor;
    /**
     * onBedTime and its color have no annotation, so their JSON keys must match these field names
     * exactly.
     */
    private String onBedTime;
    private String onBedTimeColor;
    /**
     * The awaken-prefixed keys map to the wakeUp fields: {"awakenCount":"2"} gives
     * getWakeUpCount() the value "2", and awakenCountColor fills wakeUpCountColor the same way.
     */
    @SerializedName("awakenCount")
    private String wakeUpCount;
    @SerializedName("awakenCountColor")
    private String wakeUpCountColor;
    @SerializedName("awakenTime")
    private String wakeUpTime;
    @SerializedName("awakenTimeColor")
    private String wakeUpTimeColor;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getInBedTime() {
        return inBedTime;
    }

    public void setInBedTime(String inBedTime) {
        this.inBedTime = inBedTime;
    }

    public String getInBedTimeColor() {
        return inBedTimeColor;
    }

    public void setInBedTimeColor(String inBedTimeColor) {
        this.inBedTimeColor = inBedTimeColor;
    }

    public String getOnBedTime() {
        return onBedTime;
    }

    public void setOnBedTime(String onBedTime) {
        this.onBedTime = onBedTime;
    }

    public String getOnBedTimeColor() {
        return onBedTimeColor;
    }

    public void setOnBedTimeColor(String onBedTimeColor) {
        this.onBedTimeColor = onBedTimeColor;
    }

    public String getWakeUpCount() {
        return wakeUpCount;
    }

    public void setWakeUpCount(String wakeUpCount) {
        this.wakeUpCount = wakeUpCount;
    }

    public String getWakeUpCountColor() {
        return wakeUpCountColor;
    }

    public void setWakeUpCountColor(String wakeUpCountColor) {
        this.wakeUpCountColor = wakeUpCountColor;
    }

    public String getWakeUpTime() {
        return wakeUpTime;
    }

    public void setWakeUpTime(String wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public String getWakeUpTimeColor() {
        return wakeUpTimeColor;
    }

    public void setWakeUpTimeColor(String wakeUpTimeColor) {
        this.wakeUpTimeColor = wakeUpTimeColor;
    }
}

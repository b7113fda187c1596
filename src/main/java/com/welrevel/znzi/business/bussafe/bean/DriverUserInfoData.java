/*
 * Holds the driver shown on a daily reminder page, filled field by field through setters. Every
 * value, including age, height, weight and BMI, is kept as text exactly as set, so code that
 * calculates with them must parse them first and handle null or non-numeric text.
 */
package com.welrevel.znzi.business.bussafe.bean;

/**
 * The driver a daily reminder is for: name, fleet, phone and body data shown on the page.
 */
public class DriverUserInfoData {

    private String userName;
    private String officeName;
    private String userPhone;
    private String userSex;
    private String userAge;
    private String userHeight;
    private String userWeight;
    /**
     * Stored as given; it is not worked out from userHeight and userWeight here, so the three can
     * disagree if only some are set.
     */
    private String bmi;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }
}

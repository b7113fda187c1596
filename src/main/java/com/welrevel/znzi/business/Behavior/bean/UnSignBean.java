package com.welrevel.znzi.business.Behavior.bean;

/**
 * A day on which the user missed the plan's sign-in; date is "yyyyMMdd".
 */
public class UnSignBean {

    private String userPlanSignId;
    private String date;

    public String getUserPlanSignId() {
        return userPlanSignId;
    }

    public void setUserPlanSignId(String userPlanSignId) {
        this.userPlanSignId = userPlanSignId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

package com.welrevel.znzi.business.Home.bean;

/**
 * A suggested plan line of the AI chat page.
 */
public class PlanBean {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}

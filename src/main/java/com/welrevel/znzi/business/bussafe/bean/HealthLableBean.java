/*
 * Wraps the getHealthLable reply for one driver. data is a flat list of label texts,
 * userSuggestList holds the suggestions, and the two URL fields point at the driver's health
 * portrait and occupational archive pages. Every field stays null until set.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getHealthLable: a driver's health labels, suggestions and the links to the health
 * portrait and the occupational archive.
 */
public class HealthLableBean {

    private String code;
    private String msg;
    /**
     * Plain label strings, unlike userSuggestList, which holds structured suggestion items.
     */
    private List<String> data;
    private List<UserSuggestList> userSuggestList;
    /**
     * Null when unset, so check it before opening the page.
     */
    private String healthPortraitUrl;
    private String occArchivesUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public List<UserSuggestList> getUserSuggestList() {
        return userSuggestList;
    }

    public void setUserSuggestList(List<UserSuggestList> userSuggestList) {
        this.userSuggestList = userSuggestList;
    }

    public String getHealthPortraitUrl() {
        return healthPortraitUrl;
    }

    public void setHealthPortraitUrl(String healthPortraitUrl) {
        this.healthPortraitUrl = healthPortraitUrl;
    }

    public String getOccArchivesUrl() {
        return occArchivesUrl;
    }

    public void setOccArchivesUrl(String occArchivesUrl) {
        this.occArchivesUrl = occArchivesUrl;
    }
}

package com.welrevel.znzi.business.Home.bean;

/**
 * A question or action bubble of the AI coach: the text shown (title) and its kind (key), e.g.
 * ("今天要走满8000步", "运动").
 */
public class QuestionBean {
    private String title;
    private String key;

    public QuestionBean(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
}

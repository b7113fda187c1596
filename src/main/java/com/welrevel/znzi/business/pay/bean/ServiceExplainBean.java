package com.welrevel.znzi.business.pay.bean;

/**
 * One explanation item of a service: an icon and its text.
 */
public class ServiceExplainBean {
    private int picId;
    private String content;

    public ServiceExplainBean(int picId, String content) {
        this.picId = picId;
        this.content = content;
    }

    public int getPicId() {
        return picId;
    }

    public String getContent() {
        return content;
    }
}

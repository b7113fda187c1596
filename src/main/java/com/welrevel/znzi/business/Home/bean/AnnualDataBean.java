/*
 * Holds the banner reply: a code, a message and a list of items, each with an image, a target URL
 * and a page title.
 */
package com.welrevel.znzi.business.Home.bean;

import java.util.List;

/**
 * Reply of getMyBanner: the banner items of the Mine page; code "0" is success.
 */
public class AnnualDataBean {
    /**
     * The code is a String here, so success is tested with "0".equals(code), not ==.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in the bean; it is
     * null until set.
     */
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * One banner item; all three values are plain strings passed through unchanged.
     */
    public static class DataBean {
        private String contentImg;
        private String contentUrl;
        private String webTitle;

        public String getContentImg() { return contentImg; }
        public void setContentImg(String contentImg) { this.contentImg = contentImg; }
        public String getContentUrl() { return contentUrl; }
        public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
        public String getWebTitle() { return webTitle; }
        public void setWebTitle(String webTitle) { this.webTitle = webTitle; }
    }
}

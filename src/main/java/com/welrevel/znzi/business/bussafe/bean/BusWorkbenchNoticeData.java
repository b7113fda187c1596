package com.welrevel.znzi.business.bussafe.bean;

/**
 * A system notice from getSysNotice, shown in the workbench banner; tapping it opens webUrl.
 */
public class BusWorkbenchNoticeData {

    private String title;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

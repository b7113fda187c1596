package com.welrevel.znzi.business.remark.bean;

/**
 * One status label of a monitor entry: imgId names the label, imgDesc is its text, and selected is
 * "1" when the user picked it ("0" otherwise).
 */
public class MonitorImgBean {

    private String imgId;
    private String imgDesc;
    private String selected;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public void setImgDesc(String imgDesc) {
        this.imgDesc = imgDesc;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}

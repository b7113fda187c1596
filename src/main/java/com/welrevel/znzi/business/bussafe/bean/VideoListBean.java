/*
 * Describes one recorded driving video that can be offered in a picker and attached to advice. The
 * server-side fields, such as the thumbnail, video address and durations, are text set from
 * outside. isSelected is a plain boolean that holds the picker's current choice for this item.
 */
package com.welrevel.znzi.business.bussafe.bean;

/**
 * A recorded driving video that can be attached to advice. time and watchTime are in seconds;
 * videoStatus is the driver's watching state; isSelected is the picker's choice.
 */
public class VideoListBean {

    private String id;
    private String name;
    private String img;
    private String busVideoUrl;
    /**
     * Seconds as text, for example "90" for a minute and a half; parse it before comparing it with
     * watchTime.
     */
    private String time;
    private String watchTime;
    private String videoStatus;
    /**
     * Not part of the video's own data. It starts false and only changes through setSelected, so
     * every new object starts unselected.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBusVideoUrl() {
        return busVideoUrl;
    }

    public void setBusVideoUrl(String busVideoUrl) {
        this.busVideoUrl = busVideoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * Exposed as the property "selected", through isSelected() and setSelected(), despite the
     * field's is- prefix.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

package com.welrevel.znzi.business.Home.RunningMan.Bean;

/**
 * Reply of saveSportMaxHeart: data.str2 is the tip for the entered heart value.
 */
public class HeartBean {
    private String code;
    private String msg;
    private SportMotionRecord data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public SportMotionRecord getData() { return data; }
    public void setData(SportMotionRecord data) { this.data = data; }
}

/*
 * Reply body for the day's sport totals: a text code, a message and a nested data object.
 */
package com.welrevel.znzi.business.Home.RunningMan.Bean;

/**
 * Reply of getTodaySportInfo / saveRecord: code "0" is success; data holds the sport totals.
 */
public class RecordBean {
    /**
     * Kept as text, so a success check must compare strings.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Totals block; its primitive fields read 0 rather than null when the reply leaves them out.
     */
    public static class DataBean {
        private String sportDesc;
        /**
         * A primitive double, so a missing total cannot be told apart from a real zero.
         */
        private double sumdistance;
        private int cmt;
        private double sumDuration;

        public String getSportDesc() { return sportDesc; }
        public void setSportDesc(String sportDesc) { this.sportDesc = sportDesc; }
        public double getSumdistance() { return sumdistance; }
        public void setSumdistance(double sumdistance) { this.sumdistance = sumdistance; }
        public int getCmt() { return cmt; }
        public void setCmt(int cmt) { this.cmt = cmt; }
        public double getSumDuration() { return sumDuration; }
        public void setSumDuration(double sumDuration) { this.sumDuration = sumDuration; }
    }
}

/*
 * Models a response with an integer result code and a nested message of measurement values that
 * mixes string, double and int fields. The message stores hr as a double but returns it as a
 * string holding only its integer part, so readers never see the fraction.
 */
package com.welrevel.znzi.business.phy.bean;

public class BloodPressureVideoBean {

    private MessageBean message;
    private int result;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Fields are null or zero until set, and no getter supplies defaults or checks ranges.
     */
    public static class MessageBean {

        private String sys;
        private String dia;
        private double hr;
        private int s_check;
        private double snr;
        private double ref_bpm;
        private int h_check;
        private int h_check_hsv;

        public String getSys() {
            return sys;
        }

        public void setSys(String sys) {
            this.sys = sys;
        }

        public String getDia() {
            return dia;
        }

        public void setDia(String dia) {
            this.dia = dia;
        }

        /**
         * The cast truncates toward zero before formatting, so 72.9 becomes "72" and -0.5 becomes
         * "0". The getter returns a String but the setter takes a double, so setHr(getHr()) does
         * not compile; the text must be parsed back to a number first.
         */
        public String getHr() {
            return String.valueOf((int)hr);
        }

        public void setHr(double hr) {
            this.hr = hr;
        }

        public int getS_check() {
            return s_check;
        }

        public void setS_check(int s_check) {
            this.s_check = s_check;
        }

        public double getSnr() {
            return snr;
        }

        public void setSnr(double snr) {
            this.snr = snr;
        }

        public double getRef_bpm() {
            return ref_bpm;
        }

        public void setRef_bpm(double ref_bpm) {
            this.ref_bpm = ref_bpm;
        }

        public int getH_check() {
            return h_check;
        }

        public void setH_check(int h_check) {
            this.h_check = h_check;
        }

        public int getH_check_hsv() {
            return h_check_hsv;
        }

        public void setH_check_hsv(int h_check_hsv) {
            this.h_check_hsv = h_check_hsv;
        }
    }
}

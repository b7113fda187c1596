/*
 * Models a response whose result is a string rather than an int, with a nested message holding
 * mostly string values and one double. Each getter returns the stored value unchanged, so
 * comparing result or parsing the measure strings is left to callers.
 */
package com.welrevel.znzi.business.phy.bean;

public class StressVideoBean {

    private MessageBean message;
    /**
     * Because result is a String here, code that compares it must use equals rather than ==.
     */
    private String result;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class MessageBean {

        private String RMSSD;
        private String SDNN;
        private String s_check;
        /**
         * snr is the only double in the message, so it reads 0.0 when unset, while the string
         * fields read null.
         */
        private double snr;
        private String h_check;
        private String h_check_hsv;
        private String hr;

        public String getHr() {
            return hr;
        }

        public void setHr(String hr) {
            this.hr = hr;
        }

        public String getRMSSD() {
            return RMSSD;
        }

        public void setRMSSD(String RMSSD) {
            this.RMSSD = RMSSD;
        }

        public String getSDNN() {
            return SDNN;
        }

        public void setSDNN(String SDNN) {
            this.SDNN = SDNN;
        }

        public String getS_check() {
            return s_check;
        }

        public void setS_check(String s_check) {
            this.s_check = s_check;
        }

        public double getSnr() {
            return snr;
        }

        public void setSnr(double snr) {
            this.snr = snr;
        }

        public String getH_check() {
            return h_check;
        }

        public void setH_check(String h_check) {
            this.h_check = h_check;
        }

        public String getH_check_hsv() {
            return h_check_hsv;
        }

        public void setH_check_hsv(String h_check_hsv) {
            this.h_check_hsv = h_check_hsv;
        }
    }
}

/*
 * Models a response with an integer result and a nested message. The message holds one rate as a
 * double, three more measures as strings, and two lists of doubles. Nothing is derived here: each
 * getter returns what was set, and nothing ties the two lists' lengths to each other.
 */
package com.welrevel.znzi.business.phy.bean;

import java.util.List;

public class RespVideoDataBean {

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

    public static class MessageBean {

        /**
         * The first two setters take parameters whose names differ in case from their fields, so
         * they assign without this. The remaining setters use this because their parameter names
         * match the fields exactly.
         */
        private double Mean_respiratory_rate;
        private String Mean_respiratory_period;
        private String Respiration_RMS;
        private String Respiration_STD;
        /**
         * Both lists are returned as the stored objects, so callers share them with this bean, and
         * they stay null until set.
         */
        private List<Double> Respiration_signal;
        private List<Double> times;

        public double getMean_respiratory_rate() {
            return Mean_respiratory_rate;
        }

        public void setMean_respiratory_rate(double mean_respiratory_rate) {
            Mean_respiratory_rate = mean_respiratory_rate;
        }

        public String getMean_respiratory_period() {
            return Mean_respiratory_period;
        }

        public void setMean_respiratory_period(String mean_respiratory_period) {
            Mean_respiratory_period = mean_respiratory_period;
        }

        public String getRespiration_RMS() {
            return Respiration_RMS;
        }

        public void setRespiration_RMS(String Respiration_RMS) {
            this.Respiration_RMS = Respiration_RMS;
        }

        public String getRespiration_STD() {
            return Respiration_STD;
        }

        public void setRespiration_STD(String Respiration_STD) {
            this.Respiration_STD = Respiration_STD;
        }

        public List<Double> getRespiration_signal() {
            return Respiration_signal;
        }

        public void setRespiration_signal(List<Double> Respiration_signal) {
            this.Respiration_signal = Respiration_signal;
        }

        public List<Double> getTimes() {
            return times;
        }

        public void setTimes(List<Double> times) {
            this.times = times;
        }
    }
}

/*
 * Models a response with an integer result and a nested message. The message holds scalar
 * measurement values as doubles and ints, together with four lists of per-sample numbers. sys, dia
 * and hr are plain doubles that are returned unchanged, so any rounding for display happens in
 * callers.
 */
package com.welrevel.znzi.business.phy.bean;

import java.util.List;

public class BloodPressureVideoBeanNew {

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
     * When a value is never set, the primitive fields stay 0 and the list fields stay null. A 0
     * therefore cannot be told apart from a missing value, and callers should null-check the lists
     * before iterating.
     */
    public static class MessageBean {

        private double sys;
        private double dia;
        private double hr;
        private int sqi;
        /**
         * sqi is an int, while ppg_sqi and ao_reliability are doubles, so only these two keep
         * fractional values.
         */
        private double ppg_sqi;
        private double ao_reliability;
        private int IM;
        private int AO;
        private int MA;

        private int code;

        private int PTT;
        private int PTT_top;
        public double getHr() {
            return hr;
        }

        public void setHr(double hr) {
            this.hr = hr;
        }

        public int getSqi() {
            return sqi;
        }

        public void setSqi(int sqi) {
            this.sqi = sqi;
        }

        public double getPpg_sqi() {
            return ppg_sqi;
        }

        public void setPpg_sqi(double ppg_sqi) {
            this.ppg_sqi = ppg_sqi;
        }

        public double getAo_reliability() {
            return ao_reliability;
        }

        public void setAo_reliability(double ao_reliability) {
            this.ao_reliability = ao_reliability;
        }
        public int getPTT() {
            return PTT;
        }

        public void setPTT(int PTT) {
            this.PTT = PTT;
        }

        public int getPTT_top() {
            return PTT_top;
        }

        public void setPTT_top(int PTT_top) {
            this.PTT_top = PTT_top;
        }


        public int getIM() {
            return IM;
        }

        public void setIM(int IM) {
            this.IM = IM;
        }

        public int getAO() {
            return AO;
        }

        public void setAO(int AO) {
            this.AO = AO;
        }

        public int getMA() {
            return MA;
        }

        public void setMA(int MA) {
            this.MA = MA;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }


        public double getSys() {
            return sys;
        }

        public void setSys(double sys) {
            this.sys = sys;
        }

        public double getDia() {
            return dia;
        }

        public void setDia(double dia) {
            this.dia = dia;
        }

        /**
         * The list fields are declared among the accessors rather than with the other fields. Each
         * getter returns the stored list itself, so changes a caller makes to it are visible
         * through this bean.
         */
        private List<Double> apg;

        public List<Double> getApg() {
            return apg;
        }

        public void setApg(List<Double> apg) {
            this.apg = apg;
        }

        /**
         * apg_peaks holds Integers while apg holds Doubles. Nothing here ties the sizes or
         * contents of the four lists to each other.
         */
        public List<Integer> getApg_peaks() {
            return apg_peaks;
        }

        public void setApg_peaks(List<Integer> apg_peaks) {
            this.apg_peaks = apg_peaks;
        }

        public List<Double> getEnsemble() {
            return ensemble;
        }

        public void setEnsemble(List<Double> ensemble) {
            this.ensemble = ensemble;
        }

        public List<Double> getEpoch_time() {
            return epoch_time;
        }

        public void setEpoch_time(List<Double> epoch_time) {
            this.epoch_time = epoch_time;
        }

        private List<Integer> apg_peaks;
        private List<Double> ensemble;
        private List<Double> epoch_time;

    }
}

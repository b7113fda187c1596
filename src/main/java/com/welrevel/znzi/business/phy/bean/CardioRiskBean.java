/*
 * Models a response with an integer result and a nested message holding three values as strings,
 * so any numeric use requires parsing by the reader. Nothing is computed or validated, and each
 * field is null until set.
 */
package com.welrevel.znzi.business.phy.bean;

public class CardioRiskBean {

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
     * The three strings are stored exactly as given, including null or empty text.
     */
    public static class MessageBean {

        private String cvdrisk;
        private String diabetes_risk;
        private String BMI;

        public String getCvdrisk() {
            return cvdrisk;
        }

        public void setCvdrisk(String cvdrisk) {
            this.cvdrisk = cvdrisk;
        }

        public String getDiabetes_risk() {
            return diabetes_risk;
        }

        public void setDiabetes_risk(String diabetes_risk) {
            this.diabetes_risk = diabetes_risk;
        }

        public String getBMI() {
            return BMI;
        }

        public void setBMI(String BMI) {
            this.BMI = BMI;
        }
    }
}

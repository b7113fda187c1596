/*
 * Holds the text, scores and per-item entries of a combined report as plain mutable fields, each
 * with a getter and a setter. It does no computation or validation of its own. The top level
 * carries descriptive and suggestion strings for several lifestyle areas, an average score and a
 * previous-score text, each paired with a colour string. Two lists hang off it: a series of dated
 * scores and a list of day-report items. Every value is stored as given, so nulls pass through,
 * and any field never set reads back as null.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class NewMulReportBean {
    private String totalDescription;
    private String dayReportSuggest;
    private String dayReportDescription;
    private String dietNutrition;
    private String motion;
    private String sleep;
    private String tobaccoAndAlcohol;
    private String pressure;
    private String relationship;
    private String code;
    private String verbalSuggest;
    /**
     * The score is kept as text, so callers must parse it before comparing or averaging, and must
     * handle a null or non-numeric string at that point.
     */
    private String avgScore;
    /**
     * The colour is a separate string, set on its own; nothing here derives it from avgScore or
     * keeps the pair in step.
     */
    private String avgScoreColour;
    private String previousScoreVerbal;
    private String previousScoreVerbalColour;
    private String lifestyleDescription;
    private String lifestyleSuggest;
    /**
     * Series of dated scores whose elements are the inner NewHealthOverallEvaluation type, so each
     * element is tied to an enclosing NewMulReportBean instance.
     */
    private List<NewHealthOverallEvaluation> healthScore;
    /**
     * Day-report entries, each a type, name, value and description held as free text.
     */
    private List<DayReportBean> dayReport;

    /**
     * Returns the stored list reference, not a copy, so edits through it change this bean; it is
     * null until setHealthScore is called.
     */
    public List<NewHealthOverallEvaluation> getHealthScore() {
        return healthScore;
    }

    public String getPreviousScoreVerbal() {
        return previousScoreVerbal;
    }

    public void setPreviousScoreVerbal(String previousScoreVerbal) {
        this.previousScoreVerbal = previousScoreVerbal;
    }

    public String getAvgScoreColour() {
        return avgScoreColour;
    }

    public void setAvgScoreColour(String avgScoreColour) {
        this.avgScoreColour = avgScoreColour;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getPreviousScoreVerbalColour() {
        return previousScoreVerbalColour;
    }

    public void setPreviousScoreVerbalColour(String previousScoreVerbalColour) {
        this.previousScoreVerbalColour = previousScoreVerbalColour;
    }

    public String getVerbalSuggest() {
        return verbalSuggest;
    }

    public void setVerbalSuggest(String verbalSuggest) {
        this.verbalSuggest = verbalSuggest;
    }

    public void setHealthScore(List<NewHealthOverallEvaluation> healthScore) {
        this.healthScore = healthScore;
    }

    public String getCode() {
        return code;
    }

    public String getLifestyleSuggest() {
        return lifestyleSuggest;
    }

    public void setLifestyleSuggest(String lifestyleSuggest) {
        this.lifestyleSuggest = lifestyleSuggest;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTotalDescription() {
        return totalDescription;
    }

    public void setTotalDescription(String totalDescription) {
        this.totalDescription = totalDescription;
    }

    public String getDayReportSuggest() {
        return dayReportSuggest;
    }

    public void setDayReportSuggest(String dayReportSuggest) {
        this.dayReportSuggest = dayReportSuggest;
    }

    public String getDayReportDescription() {
        return dayReportDescription;
    }

    public void setDayReportDescription(String dayReportDescription) {
        this.dayReportDescription = dayReportDescription;
    }

    public String getDietNutrition() {
        return dietNutrition;
    }

    public void setDietNutrition(String dietNutrition) {
        this.dietNutrition = dietNutrition;
    }

    public String getMotion() {
        return motion;
    }

    public void setMotion(String motion) {
        this.motion = motion;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getTobaccoAndAlcohol() {
        return tobaccoAndAlcohol;
    }

    public void setTobaccoAndAlcohol(String tobaccoAndAlcohol) {
        this.tobaccoAndAlcohol = tobaccoAndAlcohol;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getLifestyleDescription() {
        return lifestyleDescription;
    }

    public void setLifestyleDescription(String lifestyleDescription) {
        this.lifestyleDescription = lifestyleDescription;
    }

    public List<DayReportBean> getDayReport() {
        return dayReport;
    }

    public void setDayReport(List<DayReportBean> dayReport) {
        this.dayReport = dayReport;
    }

    /**
     * Static nested, so entries can be created without a NewMulReportBean, and all four fields are
     * free text with no format checked here.
     */
    public static class DayReportBean {

        private String type;
        private String name;
        private String val;
        private String desc;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Non-static inner class: creating one needs an enclosing instance, as in outer.new
     * NewHealthOverallEvaluation(), and each instance keeps a reference to that outer bean for as
     * long as it lives.
     */
    public class NewHealthOverallEvaluation {
        /**
         * Date and score both stay strings, and nothing here sorts or compares entries, so list
         * order is whatever order the caller builds.
         */
        private String reportDate;
        private String reportScore;

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public String getReportScore() {
            return reportScore;
        }

        public void setReportScore(String reportScore) {
            this.reportScore = reportScore;
        }
    }
}

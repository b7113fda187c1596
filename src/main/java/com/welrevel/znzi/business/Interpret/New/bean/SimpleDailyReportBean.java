/*
 * Wraps an int code and msg around a nested DataBean of String fields: a reportId and reportDate,
 * two flags, and for heart, resp, snore and sleep a score or count, a color and further results.
 * Only getters exist and nothing here assigns a field, so each value is set from outside and reads
 * as null when absent.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

public class SimpleDailyReportBean {
    private int code;
    private String msg;
    /**
     * Null when no data object was filled, so check it before calling the DataBean getters.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String reportId;
        private String reportDate;
        /**
         * Flags are Strings, not booleans, so compare them as text.
         */
        private String interpretFlag;
        private String interpretPayFlag;
        private String heartScore;
        private String heartScoreColor;
        private String heartRateAvg;
        private String heartRegularityResult;
        private String respScore;
        /**
         * The color names are spelled differently across fields (heartScoreColor, respScorColor,
         * snoreScoreColor, sleepScoreColour); callers use these exact getter names, so renaming
         * one breaks them.
         */
        private String respScorColor;
        private String respRateAvg;
        private String respStabilityResult;
        /**
         * snoreCount stands where the other groups hold a score, and like every number here it is
         * a String to parse.
         */
        private String snoreCount;
        private String snoreScoreColor;
        private String sleepScore;
        private String sleepScoreColour;
        private String sleepTime;

        public String getReportId() {
            return reportId;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getInterpretFlag() {
            return interpretFlag;
        }

        public String getInterpretPayFlag() {
            return interpretPayFlag;
        }

        public String getHeartScore() {
            return heartScore;
        }

        public String getHeartScoreColor() {
            return heartScoreColor;
        }

        public String getHeartRateAvg() {
            return heartRateAvg;
        }

        public String getHeartRegularityResult() {
            return heartRegularityResult;
        }

        public String getRespScore() {
            return respScore;
        }

        public String getRespScorColor() {
            return respScorColor;
        }

        public String getRespRateAvg() {
            return respRateAvg;
        }

        public String getRespStabilityResult() {
            return respStabilityResult;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public String getSnoreScoreColor() {
            return snoreScoreColor;
        }

        public String getSleepScore() {
            return sleepScore;
        }

        public String getSleepScoreColour() {
            return sleepScoreColour;
        }

        public String getSleepTime() {
            return sleepTime;
        }
    }
}

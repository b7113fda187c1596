/*
 * Holds a response with text code and message and a data part with one report record. The record
 * covers its owner and body details, device, order and report ids, the unscramble id, name and
 * time, and hospitalDiagnosis, medicationSitution and selfHealthDesc. It also has an evaluation
 * and measurements with texts for heart, breath, snoring, pressure, sleep and body movement. Every
 * value, numbers included, is a String, so callers parse and must allow null or non-numeric text.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

public class InterpretDailyDetailBean {
    /**
     * Text, unlike the int code in AnalyzeDoctorBean, so compare it with equals, not ==.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String userId;
        private String userName;
        private String sex;
        /**
         * Age, height, weight and dailyBmi are separate stored texts. dailyBmi is not computed
         * from the other two here, so nothing keeps them consistent.
         */
        private String age;
        private String height;
        private String weight;
        private String dailyBmi;
        private String deviceId;
        private String headimg;
        private String versionType;
        /**
         * dailyTime and dailyTimeFrame are separate values; InterpretMonthAndSeasonBean's report
         * record keeps only dailyTimeFrame.
         */
        private String dailyTime;
        private String dailyTimeFrame;
        private String orderNum;
        private String reportAnlyzeApplyId;
        /**
         * The three unscramble values are each null until assigned, so a display needs a fallback
         * for each.
         */
        private String unscrambleId;
        private String unscrambleName;
        private String unscrambleTime;
        private String hospitalDiagnosis;
        private String medicationSitution;
        private String selfHealthDesc;
        private String generalImpression;
        /**
         * A star level is text: Integer.parseInt turns "4" into 4 but throws on "4.5" or null.
         */
        private String evaluateStatus;
        private String evaluateStarLevel;
        private String evaluateComment;
        /**
         * Comparing heartHighest with heartLowest needs parsing first, since as strings "100" is
         * less than "60".
         */
        private String heartAvg;
        private String heartHighest;
        private String heartLowest;
        private String heartRuleCount;
        /**
         * Each topic has an Analyze and AnalyzeSuggest text pair: heart, breath, breath snore,
         * pressure, sleep and body moving, six pairs in all.
         */
        private String heartAnalyze;
        private String heartAnalyzeSuggest;
        /**
         * breathFrequency and its Max and Min are three independent texts; nothing here checks
         * that the value lies between the other two.
         */
        private String breathFrequency;
        private String breathFrequencyMax;
        private String breathFrequencyMin;
        private String breathRhythmAnomaly;
        private String breathPauseTime;
        private String breathEahi;
        private String breathSnoreCount;
        private String snoreScoreColor;
        private String breathAnalyze;
        private String breathAnalyzeSuggest;
        private String breathSnoreAnalyze;
        private String breathSnoreAnalyzeSuggest;
        /**
         * A single text value, with its own analyze pair right after it.
         */
        private String pressure;
        private String pressureAnalyze;
        private String pressureAnalyzeSuggest;
        /**
         * Sleep times and counts are text, and nothing here checks that sleepBedTime comes before
         * sleepGetUpTime.
         */
        private String inSleepTimePoint;
        private String sleepBedTime;
        private String sleepGetUpTime;
        private String sleepBedCount;
        /**
         * Four separate texts; a total of them must be summed after parsing each, e.g. "2" + "3"
         * as strings gives "23", not 5.
         */
        private String sleepTimeOper;
        private String sleepSlightOper;
        private String sleepModerateOper;
        private String sleepSevereOper;
        private String sleepAnalyze;
        private String sleepAnalyzeSuggest;
        private String bodyMovingAnalyze;
        private String bodyMovingAnalyzeSuggest;

        /**
         * Every getter returns its field as stored, null if never assigned, with no default put in
         * its place.
         */
        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getDailyBmi() {
            return dailyBmi;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getVersionType() {
            return versionType;
        }

        public String getDailyTime() {
            return dailyTime;
        }

        public String getDailyTimeFrame() {
            return dailyTimeFrame;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getReportAnlyzeApplyId() {
            return reportAnlyzeApplyId;
        }

        public String getUnscrambleId() {
            return unscrambleId;
        }

        public String getUnscrambleName() {
            return unscrambleName;
        }

        public String getUnscrambleTime() {
            return unscrambleTime;
        }

        public String getHospitalDiagnosis() {
            return hospitalDiagnosis;
        }

        public String getMedicationSitution() {
            return medicationSitution;
        }

        public String getSelfHealthDesc() {
            return selfHealthDesc;
        }

        public String getGeneralImpression() {
            return generalImpression;
        }

        public String getEvaluateStatus() {
            return evaluateStatus;
        }

        public String getEvaluateStarLevel() {
            return evaluateStarLevel;
        }

        public String getEvaluateComment() {
            return evaluateComment;
        }

        public String getHeartAvg() {
            return heartAvg;
        }

        public String getHeartHighest() {
            return heartHighest;
        }

        public String getHeartLowest() {
            return heartLowest;
        }

        public String getHeartRuleCount() {
            return heartRuleCount;
        }

        public String getHeartAnalyze() {
            return heartAnalyze;
        }

        public String getHeartAnalyzeSuggest() {
            return heartAnalyzeSuggest;
        }

        public String getBreathFrequency() {
            return breathFrequency;
        }

        public String getBreathFrequencyMax() {
            return breathFrequencyMax;
        }

        public String getBreathFrequencyMin() {
            return breathFrequencyMin;
        }

        public String getBreathRhythmAnomaly() {
            return breathRhythmAnomaly;
        }

        public String getBreathPauseTime() {
            return breathPauseTime;
        }

        public String getBreathEahi() {
            return breathEahi;
        }

        public String getBreathSnoreCount() {
            return breathSnoreCount;
        }

        public String getSnoreScoreColor() {
            return snoreScoreColor;
        }

        public String getBreathAnalyze() {
            return breathAnalyze;
        }

        public String getBreathAnalyzeSuggest() {
            return breathAnalyzeSuggest;
        }

        public String getBreathSnoreAnalyze() {
            return breathSnoreAnalyze;
        }

        public String getBreathSnoreAnalyzeSuggest() {
            return breathSnoreAnalyzeSuggest;
        }

        public String getPressure() {
            return pressure;
        }

        public String getPressureAnalyze() {
            return pressureAnalyze;
        }

        public String getPressureAnalyzeSuggest() {
            return pressureAnalyzeSuggest;
        }

        public String getInSleepTimePoint() {
            return inSleepTimePoint;
        }

        public String getSleepBedTime() {
            return sleepBedTime;
        }

        public String getSleepGetUpTime() {
            return sleepGetUpTime;
        }

        public String getSleepBedCount() {
            return sleepBedCount;
        }

        public String getSleepTimeOper() {
            return sleepTimeOper;
        }

        public String getSleepSlightOper() {
            return sleepSlightOper;
        }

        public String getSleepModerateOper() {
            return sleepModerateOper;
        }

        public String getSleepSevereOper() {
            return sleepSevereOper;
        }

        public String getSleepAnalyze() {
            return sleepAnalyze;
        }

        public String getSleepAnalyzeSuggest() {
            return sleepAnalyzeSuggest;
        }

        public String getBodyMovingAnalyze() {
            return bodyMovingAnalyze;
        }

        /**
         * Like the rest, it hands back empty or null text unchanged, so the caller decides what to
         * show instead.
         */
        public String getBodyMovingAnalyzeSuggest() {
            return bodyMovingAnalyzeSuggest;
        }
    }
}

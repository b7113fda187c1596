/*
 * Holds a response with text code and message, the string lists bloodGlucose and imgList, a
 * moreReoprt record and a data part of summary values. moreReoprt shares many field names with
 * InterpretDailyDetailBean's data record but has none of its raw measurement values. Each part can
 * be null on its own, so each needs its own check.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

import java.util.List;

public class InterpretMonthAndSeasonBean {
    /**
     * Text, unlike the int code in AnalyzeDoctorBean, so compare it with equals, not ==.
     */
    private String code;
    private String msg;
    /**
     * bloodGlucose and imgList are each null rather than empty when absent; getters return the
     * lists themselves, so edits change the bean.
     */
    private List<String> bloodGlucose;
    private List<String> imgList;
    /**
     * Kept beside data, not inside it, so either can be present without the other.
     */
    private MoreReoprtBean moreReoprt;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getBloodGlucose() {
        return bloodGlucose;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public MoreReoprtBean getMoreReoprt() {
        return moreReoprt;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A separate class from InterpretDailyDetailBean.DataBean, so code written for that class
     * cannot take it without copying field by field. It lacks dailyTime, the raw heart, breath,
     * pressure and sleep values, breathSnoreAnalyze and the body moving pair. It adds
     * entiretySuggest.
     */
    public static class MoreReoprtBean {
        private String id;
        private String userId;
        private String userName;
        private String sex;
        private String age;
        private String height;
        private String weight;
        private String dailyBmi;
        private String deviceId;
        private String headimg;
        private String versionType;
        /**
         * Only the time frame is kept; there is no dailyTime here.
         */
        private String dailyTimeFrame;
        private String orderNum;
        private String reportAnlyzeApplyId;
        private String unscrambleId;
        private String unscrambleName;
        private String unscrambleTime;
        private String hospitalDiagnosis;
        private String medicationSitution;
        private String selfHealthDesc;
        private String generalImpression;
        /**
         * Found in this record only, not in the daily detail record.
         */
        private String entiretySuggest;
        private String evaluateStatus;
        private String evaluateStarLevel;
        private String evaluateComment;
        private String heartAnalyze;
        private String heartAnalyzeSuggest;
        private String breathAnalyze;
        private String breathAnalyzeSuggest;
        /**
         * Only the suggest half of the breath snore pair is present; breathSnoreAnalyze itself is
         * not.
         */
        private String breathSnoreAnalyzeSuggest;
        private String pressureAnalyze;
        private String pressureAnalyzeSuggest;
        private String sleepAnalyze;
        private String sleepAnalyzeSuggest;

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

        public String getEntiretySuggest() {
            return entiretySuggest;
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

        public String getHeartAnalyze() {
            return heartAnalyze;
        }

        public String getHeartAnalyzeSuggest() {
            return heartAnalyzeSuggest;
        }

        public String getBreathAnalyze() {
            return breathAnalyze;
        }

        public String getBreathAnalyzeSuggest() {
            return breathAnalyzeSuggest;
        }

        public String getBreathSnoreAnalyzeSuggest() {
            return breathSnoreAnalyzeSuggest;
        }

        public String getPressureAnalyze() {
            return pressureAnalyze;
        }

        public String getPressureAnalyzeSuggest() {
            return pressureAnalyzeSuggest;
        }

        public String getSleepAnalyze() {
            return sleepAnalyze;
        }

        public String getSleepAnalyzeSuggest() {
            return sleepAnalyzeSuggest;
        }
    }

    /**
     * Summary values, each a String, so averaging or ranking requires parsing first. For example,
     * "85" orders before "9" as text although 85 is larger.
     */
    public static class DataBean {
        private String sumScore;
        private String sumSleepDate;
        private String sumSleepScore;
        private String sumHeartScore;
        private String sumHeartRateAvg;
        private String sumHesrtaBnormal;
        private String sumHesrtRule;
        private String sumBreaScore;
        private String sumBreaFrequencyAvg;
        private String sumBreaBnormalCount;
        private String sumBreaRhythmCount;
        /**
         * Counts such as these need Integer.parseInt before adding: "12" and "3" as strings join
         * to "123".
         */
        private String sumBreaEahi;
        private String sumSnoreCount;
        private String sumSpiritPressure;

        /**
         * Every getter in this part returns its field unchanged, null if never assigned.
         */
        public String getSumScore() {
            return sumScore;
        }

        public String getSumSleepDate() {
            return sumSleepDate;
        }

        public String getSumSleepScore() {
            return sumSleepScore;
        }

        public String getSumHeartScore() {
            return sumHeartScore;
        }

        public String getSumHeartRateAvg() {
            return sumHeartRateAvg;
        }

        public String getSumHesrtaBnormal() {
            return sumHesrtaBnormal;
        }

        public String getSumHesrtRule() {
            return sumHesrtRule;
        }

        public String getSumBreaScore() {
            return sumBreaScore;
        }

        public String getSumBreaFrequencyAvg() {
            return sumBreaFrequencyAvg;
        }

        public String getSumBreaBnormalCount() {
            return sumBreaBnormalCount;
        }

        public String getSumBreaRhythmCount() {
            return sumBreaRhythmCount;
        }

        public String getSumBreaEahi() {
            return sumBreaEahi;
        }

        public String getSumSnoreCount() {
            return sumSnoreCount;
        }

        /**
         * As with the other summary values, a missing value reaches the caller as null, not as
         * zero.
         */
        public String getSumSpiritPressure() {
            return sumSpiritPressure;
        }
    }
}

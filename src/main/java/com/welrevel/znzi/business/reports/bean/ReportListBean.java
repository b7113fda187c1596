/*
 * Models a response envelope made of an integer code, a message string and one DataBean payload,
 * together with the nested types that the payload lists. DataBean carries readings as strings:
 * apnea, breathing, heart rate, bed times, pressure, sleep, snore and summary values, plus chart
 * and share links. It also holds several lists: two of dated report entries, one of festival
 * entries and four with unspecified element types. Every member is a plain field with a getter and
 * setter, and nothing parses, checks or derives values. Callers must convert numeric text
 * themselves and expect null for anything absent.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;


public class ReportListBean {


    /**
     * As a primitive int, the code defaults to 0 when never set, so an absent code cannot be told
     * apart from a literal 0.
     */
    private int code;
    /**
     * Stays null if never set, so callers must check it before reading any reading inside.
     */
    private DataBean data;
    private String msg;

    /**
     * Returns the primitive code, which is 0 if it was never set.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the message exactly as stored, which may be null.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be built on its own without a ReportListBean instance.
     */
    public static class DataBean {

        /**
         * Every scalar reading, including counts, times and degrees, is a String, so arithmetic or
         * comparison needs parsing first, and parsing fails on null or non-numeric text.
         */
        private String apneaMaxDuration;
        private String apneaNum;
        private String apneaResult;
        private String bodyCount;
        private String bodyDegree;
        private String breatheAvg;
        private String breatheMax;
        private String breatheMaxTime;
        private String breatheMin;
        /**
         * Each min or max reading has its own time string set through a separate setter, so a
         * value and its time stay consistent only if both are set together.
         */
        private String breatheMinTime;
        /**
         * Chart and share links are raw strings with no URL validation.
         */
        private String chartUrl;
        private String heartMax;
        private String heartMaxTime;
        private String heartMin;
        private String heartMinTime;
        private String heartRateAvg;
        private String heartRegularityResult;
        private String leaveBedCount;
        private String leaveBedTime;
        private String offBedTime;
        private String onBedTime;
        private String pressureHigh;
        private String pressureLow;
        private String respStabilityResult;
        private String shareNewUrl;
        private String shareUrl;
        private String sleepMild;
        private String sleepModerate;
        private String sleepResult;
        private String sleepSevere;
        private String sleepSlight;
        private String sleepTime;
        private String snoreCount;
        private String snoreDegree;
        /**
         * These summaryDate and summaryFlag fields describe the payload as a whole and are
         * separate from the same-named fields on each ReportDateListDetailsBean entry.
         */
        private String summaryDate;
        private String summaryFlag;
        /**
         * Wildcard list: elements read back only as Object, and nothing but null can be added
         * through this reference, so filling it goes through setOffBedList.
         */
        private List<?> offBedList;
        /**
         * Shares its element type with reportDateListDetails, so one loop can handle both lists,
         * but the two are set and read independently.
         */
        private List<ReportDateListDetailsBean> reportAnalyzeListDetails;

        /**
         * Also wildcard-typed, so the element shape is not fixed here and callers must check each
         * element's runtime type before casting.
         */
        private List<?> reportDateList;
        private List<ReportDateListDetailsBean> reportDateListDetails;
        /**
         * Both lists of unusual readings are wildcard-typed as well, so the same casting rule
         * applies to them.
         */
        private List<?> unNormalBreateRate;
        private List<?> unNormalHeartBeat;
        /**
         * Festival entries; the getter returns this same reference, so editing the returned list
         * edits the bean's list.
         */
        private List<FestivalListDetalsBean> festivalListDetalsBeans;

        public List<FestivalListDetalsBean> getFestivalListDetalsBeans() {
            return festivalListDetalsBeans;
        }

        public void setFestivalListDetalsBeans(List<FestivalListDetalsBean> festivalListDetalsBeans) {
            this.festivalListDetalsBeans = festivalListDetalsBeans;
        }

        /**
         * Returns the field directly, which is null until setReportAnalyzeListDetails is called.
         */
        public List<ReportDateListDetailsBean> getReportAnalyzeListDetails() {
            return reportAnalyzeListDetails;
        }

        public void setReportAnalyzeListDetails(List<ReportDateListDetailsBean> reportAnalyzeListDetails) {
            this.reportAnalyzeListDetails = reportAnalyzeListDetails;
        }

        public String getApneaMaxDuration() {
            return apneaMaxDuration;
        }

        public void setApneaMaxDuration(String apneaMaxDuration) {
            this.apneaMaxDuration = apneaMaxDuration;
        }

        public String getApneaNum() {
            return apneaNum;
        }

        public void setApneaNum(String apneaNum) {
            this.apneaNum = apneaNum;
        }

        public String getApneaResult() {
            return apneaResult;
        }

        public void setApneaResult(String apneaResult) {
            this.apneaResult = apneaResult;
        }

        public String getBodyCount() {
            return bodyCount;
        }

        public void setBodyCount(String bodyCount) {
            this.bodyCount = bodyCount;
        }

        public String getBodyDegree() {
            return bodyDegree;
        }

        public void setBodyDegree(String bodyDegree) {
            this.bodyDegree = bodyDegree;
        }

        public String getBreatheAvg() {
            return breatheAvg;
        }

        public void setBreatheAvg(String breatheAvg) {
            this.breatheAvg = breatheAvg;
        }

        public String getBreatheMax() {
            return breatheMax;
        }

        public void setBreatheMax(String breatheMax) {
            this.breatheMax = breatheMax;
        }

        public String getBreatheMaxTime() {
            return breatheMaxTime;
        }

        public void setBreatheMaxTime(String breatheMaxTime) {
            this.breatheMaxTime = breatheMaxTime;
        }

        public String getBreatheMin() {
            return breatheMin;
        }

        public void setBreatheMin(String breatheMin) {
            this.breatheMin = breatheMin;
        }

        public String getBreatheMinTime() {
            return breatheMinTime;
        }

        public void setBreatheMinTime(String breatheMinTime) {
            this.breatheMinTime = breatheMinTime;
        }

        public String getChartUrl() {
            return chartUrl;
        }

        public void setChartUrl(String chartUrl) {
            this.chartUrl = chartUrl;
        }

        public String getHeartMax() {
            return heartMax;
        }

        public void setHeartMax(String heartMax) {
            this.heartMax = heartMax;
        }

        public String getHeartMaxTime() {
            return heartMaxTime;
        }

        public void setHeartMaxTime(String heartMaxTime) {
            this.heartMaxTime = heartMaxTime;
        }

        public String getHeartMin() {
            return heartMin;
        }

        public void setHeartMin(String heartMin) {
            this.heartMin = heartMin;
        }

        public String getHeartMinTime() {
            return heartMinTime;
        }

        public void setHeartMinTime(String heartMinTime) {
            this.heartMinTime = heartMinTime;
        }

        public String getHeartRateAvg() {
            return heartRateAvg;
        }

        public void setHeartRateAvg(String heartRateAvg) {
            this.heartRateAvg = heartRateAvg;
        }

        public String getHeartRegularityResult() {
            return heartRegularityResult;
        }

        public void setHeartRegularityResult(String heartRegularityResult) {
            this.heartRegularityResult = heartRegularityResult;
        }

        public String getLeaveBedCount() {
            return leaveBedCount;
        }

        public void setLeaveBedCount(String leaveBedCount) {
            this.leaveBedCount = leaveBedCount;
        }

        public String getLeaveBedTime() {
            return leaveBedTime;
        }

        public void setLeaveBedTime(String leaveBedTime) {
            this.leaveBedTime = leaveBedTime;
        }

        public String getOffBedTime() {
            return offBedTime;
        }

        public void setOffBedTime(String offBedTime) {
            this.offBedTime = offBedTime;
        }

        public String getOnBedTime() {
            return onBedTime;
        }

        public void setOnBedTime(String onBedTime) {
            this.onBedTime = onBedTime;
        }

        /**
         * pressureHigh and pressureLow are independent strings, and nothing here checks how the
         * two values relate.
         */
        public String getPressureHigh() {
            return pressureHigh;
        }

        public void setPressureHigh(String pressureHigh) {
            this.pressureHigh = pressureHigh;
        }

        public String getPressureLow() {
            return pressureLow;
        }

        public void setPressureLow(String pressureLow) {
            this.pressureLow = pressureLow;
        }

        public String getRespStabilityResult() {
            return respStabilityResult;
        }

        public void setRespStabilityResult(String respStabilityResult) {
            this.respStabilityResult = respStabilityResult;
        }

        public String getShareNewUrl() {
            return shareNewUrl;
        }

        public void setShareNewUrl(String shareNewUrl) {
            this.shareNewUrl = shareNewUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSleepMild() {
            return sleepMild;
        }

        public void setSleepMild(String sleepMild) {
            this.sleepMild = sleepMild;
        }

        public String getSleepModerate() {
            return sleepModerate;
        }

        public void setSleepModerate(String sleepModerate) {
            this.sleepModerate = sleepModerate;
        }

        public String getSleepResult() {
            return sleepResult;
        }

        public void setSleepResult(String sleepResult) {
            this.sleepResult = sleepResult;
        }

        public String getSleepSevere() {
            return sleepSevere;
        }

        public void setSleepSevere(String sleepSevere) {
            this.sleepSevere = sleepSevere;
        }

        public String getSleepSlight() {
            return sleepSlight;
        }

        public void setSleepSlight(String sleepSlight) {
            this.sleepSlight = sleepSlight;
        }

        public String getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(String sleepTime) {
            this.sleepTime = sleepTime;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public void setSnoreCount(String snoreCount) {
            this.snoreCount = snoreCount;
        }

        public String getSnoreDegree() {
            return snoreDegree;
        }

        public void setSnoreDegree(String snoreDegree) {
            this.snoreDegree = snoreDegree;
        }

        public String getSummaryDate() {
            return summaryDate;
        }

        public void setSummaryDate(String summaryDate) {
            this.summaryDate = summaryDate;
        }

        public String getSummaryFlag() {
            return summaryFlag;
        }

        public void setSummaryFlag(String summaryFlag) {
            this.summaryFlag = summaryFlag;
        }

        /**
         * Returns List<?>, so elements come back as Object, and assigning the list to a typed List
         * needs an unchecked cast.
         */
        public List<?> getOffBedList() {
            return offBedList;
        }

        public void setOffBedList(List<?> offBedList) {
            this.offBedList = offBedList;
        }

        public List<?> getReportDateList() {
            return reportDateList;
        }

        public void setReportDateList(List<?> reportDateList) {
            this.reportDateList = reportDateList;
        }

        /**
         * Returns the stored list, not a copy; each entry's summaryFlag is meant to be tested
         * against the constants on ReportDateListDetailsBean.
         */
        public List<ReportDateListDetailsBean> getReportDateListDetails() {
            return reportDateListDetails;
        }

        /**
         * Replaces the reference outright, and passing null clears the list.
         */
        public void setReportDateListDetails(List<ReportDateListDetailsBean> reportDateListDetails) {
            this.reportDateListDetails = reportDateListDetails;
        }

        public List<?> getUnNormalBreateRate() {
            return unNormalBreateRate;
        }

        public void setUnNormalBreateRate(List<?> unNormalBreateRate) {
            this.unNormalBreateRate = unNormalBreateRate;
        }

        public List<?> getUnNormalHeartBeat() {
            return unNormalHeartBeat;
        }

        public void setUnNormalHeartBeat(List<?> unNormalHeartBeat) {
            this.unNormalHeartBeat = unNormalHeartBeat;
        }

        /**
         * One dated entry with a flag string; being static, it can be created on its own.
         */
        public static class ReportDateListDetailsBean {
            private String summaryDate;
            private String summaryFlag;

            /**
             * Flags are strings, so test them with HAS_REPORT.equals(flag) rather than ==, which
             * also returns false instead of throwing when the flag is null. Only "0" and "2" have
             * names here, so any other flag string matches neither constant.
             */
            public static final String HAS_REPORT = "0";
            public static final String ALREADY_INTERPRETATION = "2";


            public String getSummaryDate() {
                return summaryDate;
            }

            public void setSummaryDate(String summaryDate) {
                this.summaryDate = summaryDate;
            }

            /**
             * Returns the raw flag: a flag of "2" equals ALREADY_INTERPRETATION and not
             * HAS_REPORT, while "0" equals HAS_REPORT only.
             */
            public String getSummaryFlag() {
                return summaryFlag;
            }

            public void setSummaryFlag(String summaryFlag) {
                this.summaryFlag = summaryFlag;
            }
        }

        /**
         * Static holder for one festival entry: a date, name, icon link, title, subtitle and
         * content, all free text with no format or link check.
         */
        public static class FestivalListDetalsBean {


            /**
             * The date is a plain string, so sorting or matching entries by date compares text
             * unless the caller parses it first.
             */
            private String date;
            private String festivalName;
            private String iconUrl;
            private String festivalTitle;
            private String festivalContent;
            private String festivalSubtitle;

            public String getFestivalSubtitle() {
                return festivalSubtitle;
            }

            public void setFestivalSubtitle(String festivalSubtitle) {
                this.festivalSubtitle = festivalSubtitle;
            }


            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getFestivalName() {
                return festivalName;
            }

            public void setFestivalName(String festivalName) {
                this.festivalName = festivalName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getFestivalTitle() {
                return festivalTitle;
            }

            public void setFestivalTitle(String festivalTitle) {
                this.festivalTitle = festivalTitle;
            }

            public String getFestivalContent() {
                return festivalContent;
            }

            public void setFestivalContent(String festivalContent) {
                this.festivalContent = festivalContent;
            }
        }

    }
}

/*
 * Carries a multi-day report: a code and msg pair around a DataBean that holds display strings
 * (scores, counts, colours, descriptions, share texts) and lists of SevenReportEntity points, plus
 * nested beans for a summary with plan entries and for monitor images. Nearly every method is a
 * getter or setter that passes a value through unchanged. The getters of heartTooSlowList,
 * heartOverspeedList and arrhythmiaList are different: on their first read they multiply each
 * numeric val by 5 in place and record this in a transient flag, which the matching setter clears.
 * A list must therefore be set before it is read, and after a read its entities hold scaled
 * values.
 */
package com.welrevel.znzi.business.reports.bean;

import com.tsy.sdk.myutil.StringUtils;

import java.util.List;

/**
 *  多天报告对象
 */
public class MoreDayReportBean {


    /**
     * code : 200
     * data : {}
     * msg : 成功
     */

    private String code;
    /**
     * Null until setData runs. Every report value lives under this object, so a caller needs a set
     * DataBean before reading any field through getData().
     */
    private DataBean data;
    private String msg;

    /**
     * code is kept as text. Nothing in this class compares it with "200" or turns it into a
     * number, so deciding success from it is left to the caller.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * All values are kept as strings or lists exactly as set, with no parsing or range checks,
     * except in the three scaling getters further down. Fields are declared both here at the top
     * and among the methods below; where a field is declared has no effect on its accessors.
     */
    public static class DataBean {

        /**
         * userMonitorBeforeList and userMonitorAfterList share one entry type, a report date plus
         * image strings. They are stored and returned independently, and nothing here pairs the
         * entries of one list with the other.
         */
        private List<UserMonitorAfterBeforeListBean> userMonitorBeforeList;
        private List<UserMonitorAfterBeforeListBean> userMonitorAfterList;
        private String sumAvgVerbal;
        private String sumAvgScore;
        private String sumVerbal;
        /**
         * Each Colour field sits next to the value it goes with, but nothing here derives one from
         * the other. Both arrive through separate setters, so either may be null while the other
         * is set.
         */
        private String sleepAvgSevenScoreColour;
        private String sleepAvgSevenScore;
        private String sleepAvgScore;
        private String sleepAvgDateColour;
        private String sleepAvgDateVerbal;
        /**
         * The hours and minutes of the sleep average arrive as two separate strings. No code here
         * joins them, pads them or converts them into one duration.
         */
        private String sleepAvgDateH;
        private String sleepAvgDateM;
        private String bodyDegree;
        private String sevenSnoreColour;
        private String sevenSnoreCount;
        private String sevenHeartRateAbnormalColour;
        private String sevenHeartRateAbnormalCount;
        private String comparisonPressureColour;
        private String comparisonPressure;
        private String heartCountColour;
        private String heartDescribe;
        private String heartAvgSevenScoreColour;
        private String heartAvgSevenScore;
        private String heartAvgScoreColour;
        private String heartAvgScore;
        private String spiritPressureColour;
        private String spiritPressure;
        /**
         * The four share fields pass through untouched. Nothing here builds shareURLWhole from the
         * others or checks that shareCoverUrl is a valid URL.
         */
        private String shareCoverUrl;
        private String shareContent;
        private String shareTitle;
        private String shareURLWhole;
        /**
         * Read this list through getHeartTooSlowList, whose first call rewrites the val of its
         * entities. Any other holder of the same list object also sees the scaled values
         * afterwards, because the entities themselves change.
         */
        private List<SevenReportEntity> heartTooSlowList;
        private List<SevenReportEntity> heartOverspeedList;
        // Set once the list's getter has scaled it, so it is scaled only once.
        private transient boolean heartTooSlowScaled;
        /**
         * Plays the same role for heartOverspeedList as heartTooSlowScaled does for its list.
         * Because it is transient, Java serialization leaves it out, and it starts false in a
         * newly created DataBean.
         */
        private transient boolean heartOverspeedScaled;
        /**
         * Nested summary block. getReportSummary returns null until setReportSummary has run; no
         * empty summary is created on demand.
         */
        private ReportSummaryBean reportSummary;
        private String heartDayCount;
        private String heartRuleAbnormalDayCount;
        private String heartRuleAbnormalCount;
        private String sevenHeartRuleColour;
        private String sevenHeartRuleCount;
        private String heartRateAbnormalCount;
        private String heartLastAvgColour;
        private String heartRuleColour;
        private String heartRuleCount;
        private String heartSevenCountColour;
        private String heartSevenCount;
        /**
         * hesrtRuleSevenCount and heartRuleSevenCount are two separate fields, each with its own
         * accessors. A value set through one is not visible through the other, so callers must use
         * the exact name the value was set under.
         */
        private String hesrtRuleSevenCount;
        private String heartRuleSevenCount;
        private String heartRuleSevenColour;
        private String pressureDescribe;
        private String respRuleAbnormalDayCount;
        private String respRuleAbnormalSevenDayCount;
        private String heartLastAvgScore;
        /**
         * fcFlagList is returned exactly as stored, like every SevenReportEntity list except the
         * three scaled ones, so its val strings keep their original text.
         */
        private List<SevenReportEntity> fcFlagList;
        private String inSleepDateDescribe;
        private String inSleepTimeDescribe;
        private List<SevenReportEntity> inBedTimeList;
        private String nightDescription;
        /**
         * Groups monitor image records by date. Each UserMonitorListBean holds a date string and
         * its ListBean entries.
         */
        private List<UserMonitorListBean> userMonitorList;
        /**
         * heartRateBaseList and the three heartRateBaseAvg fields are independent. No average is
         * computed from the list here, so each avg string has to be set on its own.
         */
        private List<SevenReportEntity> heartRateBaseList;
        private String heartRateBaseAvg;
        /**
         * This field is spelled Color, as are pressureScoreColor and snoreColor, while most others
         * use Colour. Accessor names follow each field, so getHeartRateBaseAvgColor has no Colour
         * twin.
         */
        private String heartRateBaseAvgColor;
        private String heartRateBaseAvgDesc;

        /**
         * heartDayCount and heartSevenDayCount are separate strings, and this class computes
         * neither of them from its lists.
         */
        public String getHeartDayCount() {
            return heartDayCount;
        }

        public void setHeartDayCount(String heartDayCount) {
            this.heartDayCount = heartDayCount;
        }

        public String getHeartRuleAbnormalDayCount() {
            return heartRuleAbnormalDayCount;
        }

        public void setHeartRuleAbnormalDayCount(String heartRuleAbnormalDayCount) {
            this.heartRuleAbnormalDayCount = heartRuleAbnormalDayCount;
        }

        private String heartSevenDayCount;
        private String heartRuleAbnormalSevenDayCount;

        public String getHeartSevenDayCount() {
            return heartSevenDayCount;
        }

        public void setHeartSevenDayCount(String heartSevenDayCount) {
            this.heartSevenDayCount = heartSevenDayCount;
        }

        public String getHeartRuleAbnormalSevenDayCount() {
            return heartRuleAbnormalSevenDayCount;
        }

        public void setHeartRuleAbnormalSevenDayCount(String heartRuleAbnormalSevenDayCount) {
            this.heartRuleAbnormalSevenDayCount = heartRuleAbnormalSevenDayCount;
        }

        /**
         * The resp day counts are plain strings like the heart ones. No code here compares a
         * one-day count with its seven-day counterpart.
         */
        public String getRespRuleAbnormalDayCount() {
            return respRuleAbnormalDayCount;
        }

        public void setRespRuleAbnormalDayCount(String respRuleAbnormalDayCount) {
            this.respRuleAbnormalDayCount = respRuleAbnormalDayCount;
        }

        public String getRespRuleAbnormalSevenDayCount() {
            return respRuleAbnormalSevenDayCount;
        }

        public void setRespRuleAbnormalSevenDayCount(String respRuleAbnormalSevenDayCount) {
            this.respRuleAbnormalSevenDayCount = respRuleAbnormalSevenDayCount;
        }

        public List<SevenReportEntity> getFcFlagList() {
            return fcFlagList;
        }

        public void setFcFlagList(List<SevenReportEntity> fcFlagList) {
            this.fcFlagList = fcFlagList;
        }

        public List<SevenReportEntity> getHeartRateBaseList() {
            return heartRateBaseList;
        }

        public void setHeartRateBaseList(List<SevenReportEntity> heartRateBaseList) {
            this.heartRateBaseList = heartRateBaseList;
        }

        public String getHeartRateBaseAvg() {
            return heartRateBaseAvg;
        }

        public void setHeartRateBaseAvg(String heartRateBaseAvg) {
            this.heartRateBaseAvg = heartRateBaseAvg;
        }

        public String getHeartRateBaseAvgColor() {
            return heartRateBaseAvgColor;
        }

        public void setHeartRateBaseAvgColor(String heartRateBaseAvgColor) {
            this.heartRateBaseAvgColor = heartRateBaseAvgColor;
        }

        public String getHeartRateBaseAvgDesc() {
            return heartRateBaseAvgDesc;
        }

        public void setHeartRateBaseAvgDesc(String heartRateBaseAvgDesc) {
            this.heartRateBaseAvgDesc = heartRateBaseAvgDesc;
        }

        public List<SevenReportEntity> getInBedTimeList() {
            return inBedTimeList;
        }

        public void setInBedTimeList(List<SevenReportEntity> inBedTimeList) {
            this.inBedTimeList = inBedTimeList;
        }

        public String getShareURLWhole() {
            return shareURLWhole;
        }

        public void setShareURLWhole(String shareURLWhole) {
            this.shareURLWhole = shareURLWhole;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareCoverUrl() {
            return shareCoverUrl;
        }

        public void setShareCoverUrl(String shareCoverUrl) {
            this.shareCoverUrl = shareCoverUrl;
        }

        /**
         * The first read rescales this list. Every entity whose val holds a number has that val
         * multiplied by 5 and written back as a float string. The change is made on the stored
         * entities themselves, not on a copy; later reads return them as they are.
         */
        public List<SevenReportEntity> getHeartTooSlowList() {
            // Without this early return every read would multiply again: "3" would be "15.0" after
            // the first read and "75.0" after the second. The flag records that scaling happened;
            // the values themselves give no sign of it.
            if (heartTooSlowScaled) {
                return heartTooSlowList;
            }
            // A null list throws NullPointerException here before the flag is set. An empty list
            // runs no loop body and the flag is set at once, so entities added later to that same
            // list object are never scaled unless setHeartTooSlowList is called again.
            for (SevenReportEntity entity : heartTooSlowList) {
                // A null entity throws NullPointerException here, and the entities before it have
                // already been rewritten.
                String val = entity.getVal();
                // The "-" literal is on the left, so a null val does not throw on this test. "-"
                // and empty values are left as they are because Float.parseFloat throws
                // NumberFormatException on both. Only the exact text "-" is skipped, so "-3" is
                // parsed and becomes "-15.0".
                if ("-".equals(val) || StringUtils.isEmpty(val)) {
                    continue;
                }
                // "3" becomes "15.0" on the first read and stays so on the next ones. Float
                // string concatenation always adds a decimal part and switches to
                // exponent form at 10^7 and above, so 2000000 comes out as "1.0E7". A non-numeric
                // val such as "abc" throws NumberFormatException; entities before it are already
                // scaled and those after it are not.
                entity.setVal(Float.parseFloat(entity.getVal()) * 5 + "");
            }
            // Set only after the loop has finished, so if the loop throws, the flag stays false.
            heartTooSlowScaled = true;
            // The stored list object is returned, so entities a caller edits or adds are seen by
            // every later read. Entities added after the flag is set are not scaled.
            return heartTooSlowList;
        }

        public ReportSummaryBean getReportSummary() {
            return reportSummary;
        }

        public void setReportSummary(ReportSummaryBean reportSummary) {
            this.reportSummary = reportSummary;
        }

        /**
         * heartAvgCompare and its colour are stored as given. Nothing here compares heartAvgScore
         * with heartLastAvgScore to produce them.
         */
        private String heartAvgCompare;
        private String heartAvgCompareColour;

        public String getHeartAvgCompare() {
            return heartAvgCompare;
        }

        public void setHeartAvgCompare(String heartAvgCompare) {
            this.heartAvgCompare = heartAvgCompare;
        }

        public String getHeartAvgCompareColour() {
            return heartAvgCompareColour;
        }

        public void setHeartAvgCompareColour(String heartAvgCompareColour) {
            this.heartAvgCompareColour = heartAvgCompareColour;
        }

        public String getSevenHeartRateAbnormalCount() {
            return sevenHeartRateAbnormalCount;
        }

        public void setSevenHeartRateAbnormalCount(String sevenHeartRateAbnormalCount) {
            this.sevenHeartRateAbnormalCount = sevenHeartRateAbnormalCount;
        }

        public String getSevenHeartRateAbnormalColour() {
            return sevenHeartRateAbnormalColour;
        }

        public void setSevenHeartRateAbnormalColour(String sevenHeartRateAbnormalColour) {
            this.sevenHeartRateAbnormalColour = sevenHeartRateAbnormalColour;
        }

        public String getSevenHeartRuleCount() {
            return sevenHeartRuleCount;
        }

        public void setSevenHeartRuleCount(String sevenHeartRuleCount) {
            this.sevenHeartRuleCount = sevenHeartRuleCount;
        }

        public String getSevenHeartRuleColour() {
            return sevenHeartRuleColour;
        }

        public void setSevenHeartRuleColour(String sevenHeartRuleColour) {
            this.sevenHeartRuleColour = sevenHeartRuleColour;
        }

        public String getSevenSnoreCount() {
            return sevenSnoreCount;
        }

        public void setSevenSnoreCount(String sevenSnoreCount) {
            this.sevenSnoreCount = sevenSnoreCount;
        }

        public String getSevenSnoreColour() {
            return sevenSnoreColour;
        }

        public void setSevenSnoreColour(String sevenSnoreColour) {
            this.sevenSnoreColour = sevenSnoreColour;
        }

        public String getBodyDegree() {
            return bodyDegree;
        }

        public void setBodyDegree(String bodyDegree) {
            this.bodyDegree = bodyDegree;
        }

        /**
         * sevenBodyDegree is independent of bodyDegree and bodyDegreeList, so setting one leaves
         * the others unchanged.
         */
        private String sevenBodyDegree;

        public String getSevenBodyDegree() {
            return sevenBodyDegree;
        }

        public void setSevenBodyDegree(String sevenBodyDegree) {
            this.sevenBodyDegree = sevenBodyDegree;
        }

        /**
         * drinkFlagList has a plain getter, unlike the three scaled lists, so its val strings come
         * back exactly as set.
         */
        private List<SevenReportEntity> drinkFlagList;

        public List<SevenReportEntity> getDrinkFlagList() {
            return drinkFlagList;
        }

        public void setDrinkFlagList(List<SevenReportEntity> drinkFlagList) {
            this.drinkFlagList = drinkFlagList;
        }

        /**
         * Clearing the flag makes the next getHeartTooSlowList call scale the new list's entities
         * once. If the list passed in was already read, its entities are multiplied again on that
         * next read, so "15.0" becomes "75.0".
         */
        public void setHeartTooSlowList(List<SevenReportEntity> heartTooSlowList) {
            this.heartTooSlowList = heartTooSlowList;
            heartTooSlowScaled = false;
        }

        public List<SevenReportEntity> getHeartOverspeedList() {
            // Same in-place rule as getHeartTooSlowList. Each numeric val is multiplied by 5 on
            // the first call only, "-" and empty values are skipped, and a null list or null
            // entry throws NullPointerException.
            if (heartOverspeedScaled) {
                return heartOverspeedList;
            }
            // A val such as "16777217" parses to the nearest float, 16777216, which times 5 gives
            // 83886080 and is written back as "8.388608E7". Float.parseFloat ignores leading and
            // trailing spaces, so " 4" also becomes "20.0".
            for (SevenReportEntity entity : heartOverspeedList) {
                String val = entity.getVal();
                // A value above about 6.8E37 overflows float when multiplied by 5 and is written
                // back as "Infinity". The text "NaN" parses and is written back as "NaN".
                if ("-".equals(val) || StringUtils.isEmpty(val)) {
                    continue;
                }
                // "4" becomes "20.0" and stays so on later reads. A non-numeric val stops the
                // loop with NumberFormatException after earlier entries were already changed.
                entity.setVal(Float.parseFloat(entity.getVal()) * 5 + "");
            }
            // Only a read that completes the loop sets this flag, and setHeartOverspeedList is the
            // only method that sets it back to false.
            heartOverspeedScaled = true;
            return heartOverspeedList;
        }

        /**
         * Assigns the new list and clears the flag, so the next getHeartOverspeedList call scales
         * it once. If the same list is passed in again after a read, its entities are scaled a
         * second time on the next read, so "20.0" becomes "100.0".
         */
        public void setHeartOverspeedList(List<SevenReportEntity> heartOverspeedList) {
            this.heartOverspeedList = heartOverspeedList;
            heartOverspeedScaled = false;
        }

        /**
         * The Plus fields, this one and sleepAvgDateVerbalPlus, are separate from sumAvgVerbal and
         * sleepAvgDateVerbal. Neither is filled from the other here.
         */
        private String sumAvgVerbalPlus;

        public String getSumAvgVerbalPlus() {
            return sumAvgVerbalPlus;
        }

        public void setSumAvgVerbalPlus(String sumAvgVerbalPlus) {
            this.sumAvgVerbalPlus = sumAvgVerbalPlus;
        }

        public String getNightDescription() {
            return nightDescription;
        }

        public void setNightDescription(String nightDescription) {
            this.nightDescription = nightDescription;
        }

        private String sleepAvgDateVerbalPlus;

        public String getSleepAvgDateVerbalPlus() {
            return sleepAvgDateVerbalPlus;
        }

        public void setSleepAvgDateVerbalPlus(String sleepAvgDateVerbalPlus) {
            this.sleepAvgDateVerbalPlus = sleepAvgDateVerbalPlus;
        }

        public List<UserMonitorAfterBeforeListBean> getUserMonitorBeforeList() {
            return userMonitorBeforeList;
        }

        public void setUserMonitorBeforeList(List<UserMonitorAfterBeforeListBean> userMonitorBeforeList) {
            this.userMonitorBeforeList = userMonitorBeforeList;
        }

        public List<UserMonitorAfterBeforeListBean> getUserMonitorAfterList() {
            return userMonitorAfterList;
        }

        public void setUserMonitorAfterList(List<UserMonitorAfterBeforeListBean> userMonitorAfterList) {
            this.userMonitorAfterList = userMonitorAfterList;
        }

        public String getSnoreDayCount() {
            return snoreDayCount;
        }

        public String getHeartRateAbnormalCount() {
            return heartRateAbnormalCount;
        }

        public void setHeartRateAbnormalCount(String heartRateAbnormalCount) {
            this.heartRateAbnormalCount = heartRateAbnormalCount;
        }

        public String getHeartRuleAbnormalCount() {
            return heartRuleAbnormalCount;
        }

        public void setHeartRuleAbnormalCount(String heartRuleAbnormalCount) {
            this.heartRuleAbnormalCount = heartRuleAbnormalCount;
        }

        public void setSnoreDayCount(String snoreDayCount) {
            this.snoreDayCount = snoreDayCount;
        }

        public String getSleepDayCount() {
            return sleepDayCount;
        }

        public void setSleepDayCount(String sleepDayCount) {
            this.sleepDayCount = sleepDayCount;
        }

        public String getSleepAypniaDayCount() {
            return sleepAypniaDayCount;
        }

        public void setSleepAypniaDayCount(String sleepAypniaDayCount) {
            this.sleepAypniaDayCount = sleepAypniaDayCount;
        }

        /**
         * The breat and breathe prefixes name separate fields, each with its own getter and
         * setter. None is derived from another, so a caller must read the exact field the value
         * was set on.
         */
        private String breatAvgScore, breatAvgScoreColour, breatAvgSevenScore, breatAvgSevenScoreColour,
                breatCount, breatCountColour, breatDescribe;
        private String breatPauseColour;
        private String breatPauseCount;
        private String breatSevenColour;
        private String breatSevenCount;
        private String breatSevenCountColour, breatSevenScore, breatheAvgColour, breatheAvgCount,
                breatheColour, breatheCount, breatheSevenColour, breatheSevenCount;

        public String getBreatAvgScore() {
            return breatAvgScore;
        }

        public void setBreatAvgScore(String breatAvgScore) {
            this.breatAvgScore = breatAvgScore;
        }

        public String getBreatAvgScoreColour() {
            return breatAvgScoreColour;
        }

        public void setBreatAvgScoreColour(String breatAvgScoreColour) {
            this.breatAvgScoreColour = breatAvgScoreColour;
        }

        public String getBreatAvgSevenScore() {
            return breatAvgSevenScore;
        }

        public void setBreatAvgSevenScore(String breatAvgSevenScore) {
            this.breatAvgSevenScore = breatAvgSevenScore;
        }

        public String getBreatAvgSevenScoreColour() {
            return breatAvgSevenScoreColour;
        }

        public void setBreatAvgSevenScoreColour(String breatAvgSevenScoreColour) {
            this.breatAvgSevenScoreColour = breatAvgSevenScoreColour;
        }

        public String getBreatCount() {
            return breatCount;
        }

        public void setBreatCount(String breatCount) {
            this.breatCount = breatCount;
        }

        public String getBreatCountColour() {
            return breatCountColour;
        }

        public void setBreatCountColour(String breatCountColour) {
            this.breatCountColour = breatCountColour;
        }

        public String getBreatDescribe() {
            return breatDescribe;
        }

        public void setBreatDescribe(String breatDescribe) {
            this.breatDescribe = breatDescribe;
        }

        public String getBreatPauseColour() {
            return breatPauseColour;
        }

        public void setBreatPauseColour(String breatPauseColour) {
            this.breatPauseColour = breatPauseColour;
        }

        public String getBreatPauseCount() {
            return breatPauseCount;
        }

        public void setBreatPauseCount(String breatPauseCount) {
            this.breatPauseCount = breatPauseCount;
        }

        public String getBreatSevenColour() {
            return breatSevenColour;
        }

        public void setBreatSevenColour(String breatSevenColour) {
            this.breatSevenColour = breatSevenColour;
        }

        public String getBreatSevenCount() {
            return breatSevenCount;
        }

        public void setBreatSevenCount(String breatSevenCount) {
            this.breatSevenCount = breatSevenCount;
        }

        public String getBreatSevenCountColour() {
            return breatSevenCountColour;
        }

        public void setBreatSevenCountColour(String breatSevenCountColour) {
            this.breatSevenCountColour = breatSevenCountColour;
        }

        public String getBreatSevenScore() {
            return breatSevenScore;
        }

        public void setBreatSevenScore(String breatSevenScore) {
            this.breatSevenScore = breatSevenScore;
        }

        public String getBreatheAvgColour() {
            return breatheAvgColour;
        }

        public void setBreatheAvgColour(String breatheAvgColour) {
            this.breatheAvgColour = breatheAvgColour;
        }

        public String getBreatheAvgCount() {
            return breatheAvgCount;
        }

        public void setBreatheAvgCount(String breatheAvgCount) {
            this.breatheAvgCount = breatheAvgCount;
        }

        public String getBreatheColour() {
            return breatheColour;
        }

        public void setBreatheColour(String breatheColour) {
            this.breatheColour = breatheColour;
        }

        public String getBreatheCount() {
            return breatheCount;
        }

        public void setBreatheCount(String breatheCount) {
            this.breatheCount = breatheCount;
        }

        public String getBreatheSevenColour() {
            return breatheSevenColour;
        }

        public void setBreatheSevenColour(String breatheSevenColour) {
            this.breatheSevenColour = breatheSevenColour;
        }

        public String getBreatheSevenCount() {
            return breatheSevenCount;
        }

        public void setBreatheSevenCount(String breatheSevenCount) {
            this.breatheSevenCount = breatheSevenCount;
        }

        public String getComparisonPressure() {
            return comparisonPressure;
        }

        public void setComparisonPressure(String comparisonPressure) {
            this.comparisonPressure = comparisonPressure;
        }

        public String getComparisonPressureColour() {
            return comparisonPressureColour;
        }

        public void setComparisonPressureColour(String comparisonPressureColour) {
            this.comparisonPressureColour = comparisonPressureColour;
        }

        public String getHeartAvgScore() {
            return heartAvgScore;
        }

        public void setHeartAvgScore(String heartAvgScore) {
            this.heartAvgScore = heartAvgScore;
        }

        public String getHeartAvgScoreColour() {
            return heartAvgScoreColour;
        }

        public void setHeartAvgScoreColour(String heartAvgScoreColour) {
            this.heartAvgScoreColour = heartAvgScoreColour;
        }

        public String getHeartAvgSevenScore() {
            return heartAvgSevenScore;
        }

        public void setHeartAvgSevenScore(String heartAvgSevenScore) {
            this.heartAvgSevenScore = heartAvgSevenScore;
        }

        public String getHeartAvgSevenScoreColour() {
            return heartAvgSevenScoreColour;
        }

        public void setHeartAvgSevenScoreColour(String heartAvgSevenScoreColour) {
            this.heartAvgSevenScoreColour = heartAvgSevenScoreColour;
        }

        public String getHeartCount() {
            return heartCount;
        }

        public void setHeartCount(String heartCount) {
            this.heartCount = heartCount;
        }

        public String getHeartCountColour() {
            return heartCountColour;
        }

        public void setHeartCountColour(String heartCountColour) {
            this.heartCountColour = heartCountColour;
        }

        public String getHeartDescribe() {
            return heartDescribe;
        }

        public void setHeartDescribe(String heartDescribe) {
            this.heartDescribe = heartDescribe;
        }

        public String getHeartLastAvgColour() {
            return heartLastAvgColour;
        }

        public void setHeartLastAvgColour(String heartLastAvgColour) {
            this.heartLastAvgColour = heartLastAvgColour;
        }

        public String getHeartLastAvgScore() {
            return heartLastAvgScore;
        }

        public void setHeartLastAvgScore(String heartLastAvgScore) {
            this.heartLastAvgScore = heartLastAvgScore;
        }

        public String getHeartRateAvg() {
            return heartRateAvg;
        }

        public void setHeartRateAvg(String heartRateAvg) {
            this.heartRateAvg = heartRateAvg;
        }

        public String getHeartRateAvgColour() {
            return heartRateAvgColour;
        }

        public void setHeartRateAvgColour(String heartRateAvgColour) {
            this.heartRateAvgColour = heartRateAvgColour;
        }

        public String getHeartRuleColour() {
            return heartRuleColour;
        }

        public void setHeartRuleColour(String heartRuleColour) {
            this.heartRuleColour = heartRuleColour;
        }

        public String getHeartRuleCount() {
            return heartRuleCount;
        }

        public void setHeartRuleCount(String heartRuleCount) {
            this.heartRuleCount = heartRuleCount;
        }

        public String getHeartRuleSevenColour() {
            return heartRuleSevenColour;
        }

        public void setHeartRuleSevenColour(String heartRuleSevenColour) {
            this.heartRuleSevenColour = heartRuleSevenColour;
        }

        public String getHeartRuleSevenCount() {
            return heartRuleSevenCount;
        }

        public void setHeartRuleSevenCount(String heartRuleSevenCount) {
            this.heartRuleSevenCount = heartRuleSevenCount;
        }

        public String getHeartSevenCount() {
            return heartSevenCount;
        }

        public void setHeartSevenCount(String heartSevenCount) {
            this.heartSevenCount = heartSevenCount;
        }

        public String getHeartSevenCountColour() {
            return heartSevenCountColour;
        }

        public void setHeartSevenCountColour(String heartSevenCountColour) {
            this.heartSevenCountColour = heartSevenCountColour;
        }

        /**
         * This heartCount is a report-level string, separate from the heartCount field on each
         * SevenReportEntity. Nothing copies one into the other.
         */
        private String heartCount;
        private String heartRateAvg;
        private String heartRateAvgColour;
        /**
         * hesrtRuleCount and heartRuleCount are distinct fields with distinct accessors, like the
         * hesrtRuleSevenCount and heartRuleSevenCount pair.
         */
        private String hesrtRuleCount;

        public String getHesrtRuleCount() {
            return hesrtRuleCount;
        }

        public void setHesrtRuleCount(String hesrtRuleCount) {
            this.hesrtRuleCount = hesrtRuleCount;
        }

        public String getHesrtRuleSevenCount() {
            return hesrtRuleSevenCount;
        }

        public void setHesrtRuleSevenCount(String hesrtRuleSevenCount) {
            this.hesrtRuleSevenCount = hesrtRuleSevenCount;
        }

        public String getInSleepDateDescribe() {
            return inSleepDateDescribe;
        }

        public void setInSleepDateDescribe(String inSleepDateDescribe) {
            this.inSleepDateDescribe = inSleepDateDescribe;
        }

        public String getInSleepTimeDescribe() {
            return inSleepTimeDescribe;
        }

        public void setInSleepTimeDescribe(String inSleepTimeDescribe) {
            this.inSleepTimeDescribe = inSleepTimeDescribe;
        }

        public String getPressureDescribe() {
            return pressureDescribe;
        }

        public void setPressureDescribe(String pressureDescribe) {
            this.pressureDescribe = pressureDescribe;
        }

        public String getPressureScoreColor() {
            return pressureScoreColor;
        }

        public void setPressureScoreColor(String pressureScoreColor) {
            this.pressureScoreColor = pressureScoreColor;
        }

        public String getPressureScoreDesc() {
            return pressureScoreDesc;
        }

        public void setPressureScoreDesc(String pressureScoreDesc) {
            this.pressureScoreDesc = pressureScoreDesc;
        }

        /**
         * pressureScoreColor and pressureScoreDesc are stored apart from pressureDescribe and
         * spiritPressure. No accessor here falls back from one of them to another.
         */
        private String pressureScoreColor;
        private String pressureScoreDesc;
        /**
         * sleepAvgDate sits beside sleepAvgDateH and sleepAvgDateM, but the three are set and read
         * independently, so changing one leaves the other two as they were.
         */
        private String sleepAvgDate;

        public String getSleepAvgDate() {
            return sleepAvgDate;
        }

        public void setSleepAvgDate(String sleepAvgDate) {
            this.sleepAvgDate = sleepAvgDate;
        }

        public String getSleepAvgDateColour() {
            return sleepAvgDateColour;
        }

        public void setSleepAvgDateColour(String sleepAvgDateColour) {
            this.sleepAvgDateColour = sleepAvgDateColour;
        }

        public String getSleepAvgDateH() {
            return sleepAvgDateH;
        }

        public void setSleepAvgDateH(String sleepAvgDateH) {
            this.sleepAvgDateH = sleepAvgDateH;
        }

        public String getSleepAvgDateM() {
            return sleepAvgDateM;
        }

        public void setSleepAvgDateM(String sleepAvgDateM) {
            this.sleepAvgDateM = sleepAvgDateM;
        }

        public String getSleepAvgDateVerbal() {
            return sleepAvgDateVerbal;
        }

        public void setSleepAvgDateVerbal(String sleepAvgDateVerbal) {
            this.sleepAvgDateVerbal = sleepAvgDateVerbal;
        }

        public String getSleepAvgDateVerbalColour() {
            return sleepAvgDateVerbalColour;
        }

        public void setSleepAvgDateVerbalColour(String sleepAvgDateVerbalColour) {
            this.sleepAvgDateVerbalColour = sleepAvgDateVerbalColour;
        }

        public String getSleepAvgScore() {
            return sleepAvgScore;
        }

        public void setSleepAvgScore(String sleepAvgScore) {
            this.sleepAvgScore = sleepAvgScore;
        }

        public String getSleepAvgScoreColour() {
            return sleepAvgScoreColour;
        }

        public void setSleepAvgScoreColour(String sleepAvgScoreColour) {
            this.sleepAvgScoreColour = sleepAvgScoreColour;
        }

        public String getSleepAvgSevenScore() {
            return sleepAvgSevenScore;
        }

        public void setSleepAvgSevenScore(String sleepAvgSevenScore) {
            this.sleepAvgSevenScore = sleepAvgSevenScore;
        }

        public String getSleepAvgSevenScoreColour() {
            return sleepAvgSevenScoreColour;
        }

        public void setSleepAvgSevenScoreColour(String sleepAvgSevenScoreColour) {
            this.sleepAvgSevenScoreColour = sleepAvgSevenScoreColour;
        }

        private String sleepAvgDateVerbalColour;
        private String sleepAvgScoreColour;

        public String getSleepDateIn() {
            return sleepDateIn;
        }

        public void setSleepDateIn(String sleepDateIn) {
            this.sleepDateIn = sleepDateIn;
        }

        public String getSleepDateInColour() {
            return sleepDateInColour;
        }

        public void setSleepDateInColour(String sleepDateInColour) {
            this.sleepDateInColour = sleepDateInColour;
        }

        public String getSleepDateVerbal() {
            return sleepDateVerbal;
        }

        public void setSleepDateVerbal(String sleepDateVerbal) {
            this.sleepDateVerbal = sleepDateVerbal;
        }

        public String getSleepDateVerbalColour() {
            return sleepDateVerbalColour;
        }

        public void setSleepDateVerbalColour(String sleepDateVerbalColour) {
            this.sleepDateVerbalColour = sleepDateVerbalColour;
        }

        public String getSleepDescribe() {
            return sleepDescribe;
        }

        public void setSleepDescribe(String sleepDescribe) {
            this.sleepDescribe = sleepDescribe;
        }

        public String getSleepSevenColour() {
            return sleepSevenColour;
        }

        public void setSleepSevenColour(String sleepSevenColour) {
            this.sleepSevenColour = sleepSevenColour;
        }

        public String getSleepSevenScore() {
            return sleepSevenScore;
        }

        public void setSleepSevenScore(String sleepSevenScore) {
            this.sleepSevenScore = sleepSevenScore;
        }

        public String getSleepTimeDescribe() {
            return sleepTimeDescribe;
        }

        public void setSleepTimeDescribe(String sleepTimeDescribe) {
            this.sleepTimeDescribe = sleepTimeDescribe;
        }

        public String getSleepTimeIn() {
            return sleepTimeIn;
        }

        public void setSleepTimeIn(String sleepTimeIn) {
            this.sleepTimeIn = sleepTimeIn;
        }

        public String getSleepTimeInColour() {
            return sleepTimeInColour;
        }

        public void setSleepTimeInColour(String sleepTimeInColour) {
            this.sleepTimeInColour = sleepTimeInColour;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public void setSnoreCount(String snoreCount) {
            this.snoreCount = snoreCount;
        }

        public String getSnoreCountColour() {
            return snoreCountColour;
        }

        public void setSnoreCountColour(String snoreCountColour) {
            this.snoreCountColour = snoreCountColour;
        }

        public String getSnoreDegree() {
            return snoreDegree;
        }

        public void setSnoreDegree(String snoreDegree) {
            this.snoreDegree = snoreDegree;
        }

        public String getSnoreDegreeColour() {
            return snoreDegreeColour;
        }

        public void setSnoreDegreeColour(String snoreDegreeColour) {
            this.snoreDegreeColour = snoreDegreeColour;
        }

        public String getSnoreDescribe() {
            return snoreDescribe;
        }

        public void setSnoreDescribe(String snoreDescribe) {
            this.snoreDescribe = snoreDescribe;
        }

        public String getSpiritPressure() {
            return spiritPressure;
        }

        public void setSpiritPressure(String spiritPressure) {
            this.spiritPressure = spiritPressure;
        }

        public String getSpiritPressureColour() {
            return spiritPressureColour;
        }

        public void setSpiritPressureColour(String spiritPressureColour) {
            this.spiritPressureColour = spiritPressureColour;
        }

        public String getSumAvgScore() {
            return sumAvgScore;
        }

        public void setSumAvgScore(String sumAvgScore) {
            this.sumAvgScore = sumAvgScore;
        }

        public String getSumAvgScoreColour() {
            return sumAvgScoreColour;
        }

        public void setSumAvgScoreColour(String sumAvgScoreColour) {
            this.sumAvgScoreColour = sumAvgScoreColour;
        }

        public String getSumAvgVerbal() {
            return sumAvgVerbal;
        }

        public void setSumAvgVerbal(String sumAvgVerbal) {
            this.sumAvgVerbal = sumAvgVerbal;
        }

        public String getSumAvgVerbalColour() {
            return sumAvgVerbalColour;
        }

        public void setSumAvgVerbalColour(String sumAvgVerbalColour) {
            this.sumAvgVerbalColour = sumAvgVerbalColour;
        }

        public String getSumJudgeSeven() {
            return sumJudgeSeven;
        }

        public void setSumJudgeSeven(String sumJudgeSeven) {
            this.sumJudgeSeven = sumJudgeSeven;
        }

        public String getSumJudgeSevenColour() {
            return sumJudgeSevenColour;
        }

        public void setSumJudgeSevenColour(String sumJudgeSevenColour) {
            this.sumJudgeSevenColour = sumJudgeSevenColour;
        }

        public String getSumVerbal() {
            return sumVerbal;
        }

        public void setSumVerbal(String sumVerbal) {
            this.sumVerbal = sumVerbal;
        }

        /**
         * The fields below back accessors declared above. They start null and stay null until
         * their setters run.
         */
        private String sleepTimeDescribe;
        private String sumJudgeSeven;
        private String sumJudgeSevenColour;
        private String sumAvgScoreColour;

        private String sleepDescribe;
        private String sleepSevenColour, sleepSevenScore;


        private String sleepDateIn;
        private String sleepDateInColour;
        private String sleepDateVerbal;
        private String sleepDateVerbalColour;
        private String sumAvgVerbalColour;

        /**
         * Day counts are kept as strings and no arithmetic is done on them here, so "", "-" or a
         * number all pass through unchanged.
         */
        private String sleepAypniaDayCount;
        private String sleepDayCount;

        private String snoreDayCount;

        private String snoreCount, snoreCountColour;

        private String snoreDegree, snoreDegreeColour;
        private String snoreDescribe;


        private String sleepTimeIn;
        private String sleepTimeInColour;


        /**
         * These series lists have plain getters and setters, so their values come back exactly as
         * set. Unlike heartTooSlowList, heartOverspeedList and arrhythmiaList, they are never
         * scaled.
         */
        private List<SevenReportEntity> heartAvgList;
        private List<SevenReportEntity> heartAvgReatList;
        private List<SevenReportEntity> heartList;
        private List<SevenReportEntity> pressureList;
        private List<SevenReportEntity> sleepDateList;
        private List<SevenReportEntity> sleepInList;
        private List<SevenReportEntity> sleepList;
        private List<SevenReportEntity> sleepTimeList;
        private List<SevenReportEntity> snoreList;
        private List<SevenReportEntity> sumList;

        private List<SevenReportEntity> bodyDegreeList;
        private List<SevenReportEntity> turnOverList;
        private List<SevenReportEntity> arrhythmiaList;
        /**
         * Scaling flag for arrhythmiaList. It works like heartTooSlowScaled: it becomes true after
         * a complete read and is cleared by setArrhythmiaList.
         */
        private transient boolean arrhythmiaScaled;

        private List<SevenReportEntity> breatAvgFList;//平均呼吸呼吸频率
        private List<SevenReportEntity> breatAvgList;//平均呼吸呼吸率
        private List<SevenReportEntity> breatList;//平均呼吸次数
        private List<SevenReportEntity> breatRhythmList;//平均呼吸呼吸节律


        /**
         * bloodPressureList and bodyTemperatureList are plain lists as well, and this class never
         * touches the val or val2 of their entities.
         */
        private List<SevenReportEntity> bloodPressureList;
        private List<SevenReportEntity> bodyTemperatureList;


        public List<SevenReportEntity> getArrhythmiaList() {
            // Same in-place rule as getHeartTooSlowList. The first call multiplies each numeric
            // val by 5, and "-" or empty values are left untouched.
            if (arrhythmiaScaled) {
                return arrhythmiaList;
            }
            // A null arrhythmiaList throws NullPointerException here and leaves the flag false. An
            // empty list simply gets the flag set.
            for (SevenReportEntity entity : arrhythmiaList) {
                // A null entity throws NullPointerException here, and a val that is not "-", empty
                // or a number throws NumberFormatException from the parse below. Either way the
                // flag stays false and earlier entities keep their new values. "-2" is parsed
                // rather than skipped, and becomes "-10.0".
                String val = entity.getVal();
                if ("-".equals(val) || StringUtils.isEmpty(val)) {
                    continue;
                }
                // "2" becomes "10.0" on the first read and stays so on later reads.
                entity.setVal(Float.parseFloat(entity.getVal()) * 5 + "");
            }
            // From this point on, values passed directly to setVal on these entities are kept as
            // given and not multiplied.
            arrhythmiaScaled = true;
            // The returned list is the stored one.
            return arrhythmiaList;
        }

        /**
         * Clears the flag so the new list is scaled on its next read. The getter never checks
         * whether the entities were scaled before.
         */
        public void setArrhythmiaList(List<SevenReportEntity> arrhythmiaList) {
            this.arrhythmiaList = arrhythmiaList;
            arrhythmiaScaled = false;
        }


        public List<SevenReportEntity> getBreatAvgFList() {
            return breatAvgFList;
        }

        public void setBreatAvgFList(List<SevenReportEntity> breatAvgFList) {
            this.breatAvgFList = breatAvgFList;
        }

        public List<SevenReportEntity> getBreatAvgList() {
            return breatAvgList;
        }

        public void setBreatAvgList(List<SevenReportEntity> breatAvgList) {
            this.breatAvgList = breatAvgList;
        }

        public List<SevenReportEntity> getBreatList() {
            return breatList;
        }

        public void setBreatList(List<SevenReportEntity> breatList) {
            this.breatList = breatList;
        }

        public List<SevenReportEntity> getBreatRhythmList() {
            return breatRhythmList;
        }

        public void setBreatRhythmList(List<SevenReportEntity> breatRhythmList) {
            this.breatRhythmList = breatRhythmList;
        }

        public List<SevenReportEntity> getHeartAvgList() {
            return heartAvgList;
        }

        public void setHeartAvgList(List<SevenReportEntity> heartAvgList) {
            this.heartAvgList = heartAvgList;
        }

        public List<SevenReportEntity> getHeartAvgReatList() {
            return heartAvgReatList;
        }

        public void setHeartAvgReatList(List<SevenReportEntity> heartAvgReatList) {
            this.heartAvgReatList = heartAvgReatList;
        }

        public List<SevenReportEntity> getHeartList() {
            return heartList;
        }

        public void setHeartList(List<SevenReportEntity> heartList) {
            this.heartList = heartList;
        }

        public List<SevenReportEntity> getPressureList() {
            return pressureList;
        }

        public void setPressureList(List<SevenReportEntity> pressureList) {
            this.pressureList = pressureList;
        }

        public List<SevenReportEntity> getSleepDateList() {
            return sleepDateList;
        }

        public void setSleepDateList(List<SevenReportEntity> sleepDateList) {
            this.sleepDateList = sleepDateList;
        }

        public List<SevenReportEntity> getSleepInList() {
            return sleepInList;
        }

        public void setSleepInList(List<SevenReportEntity> sleepInList) {
            this.sleepInList = sleepInList;
        }

        public List<SevenReportEntity> getSleepList() {
            return sleepList;
        }

        public void setSleepList(List<SevenReportEntity> sleepList) {
            this.sleepList = sleepList;
        }

        public List<SevenReportEntity> getSleepTimeList() {
            return sleepTimeList;
        }

        public void setSleepTimeList(List<SevenReportEntity> sleepTimeList) {
            this.sleepTimeList = sleepTimeList;
        }

        public List<SevenReportEntity> getSnoreList() {
            return snoreList;
        }

        public void setSnoreList(List<SevenReportEntity> snoreList) {
            this.snoreList = snoreList;
        }

        public List<SevenReportEntity> getSumList() {
            return sumList;
        }

        public void setSumList(List<SevenReportEntity> sumList) {
            this.sumList = sumList;
        }

        public List<SevenReportEntity> getBodyDegreeList() {
            return bodyDegreeList;
        }

        public void setBodyDegreeList(List<SevenReportEntity> bodyDegreeList) {
            this.bodyDegreeList = bodyDegreeList;
        }

        public List<SevenReportEntity> getTurnOverList() {
            return turnOverList;
        }

        public void setTurnOverList(List<SevenReportEntity> turnOverList) {
            this.turnOverList = turnOverList;
        }

        public List<UserMonitorListBean> getUserMonitorList() {
            return userMonitorList;
        }

        public void setUserMonitorList(List<UserMonitorListBean> userMonitorList) {
            this.userMonitorList = userMonitorList;
        }

        public List<SevenReportEntity> getBloodPressureList() {
            return bloodPressureList;
        }

        public void setBloodPressureList(List<SevenReportEntity> bloodPressureList) {
            this.bloodPressureList = bloodPressureList;
        }

        public List<SevenReportEntity> getBodyTemperatureList() {
            return bodyTemperatureList;
        }

        public void setBodyTemperatureList(List<SevenReportEntity> bodyTemperatureList) {
            this.bodyTemperatureList = bodyTemperatureList;
        }

        /**
         * Summary block whose dates and per-area values are all strings stored as given. beginDate
         * and endDate are not parsed, so nothing checks that one comes before the other.
         */
        public static class ReportSummaryBean {
            private String summaryReportId;
            private String beginDate;
            private String endDate;
            private String heartRate;
            private String heartRule;
            private String respRate;
            private String apneaNum;
            private String snore;
            private String sleep;
            private String body;
            private String pressure;
            private String summaryDesc;
            /**
             * Null until setPlanList runs. The getter returns the stored list, so changes made by
             * one caller are seen by others.
             */
            private List<PlanListBean> planList;

            public String getSummaryReportId() {
                return summaryReportId;
            }

            public void setSummaryReportId(String summaryReportId) {
                this.summaryReportId = summaryReportId;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(String heartRate) {
                this.heartRate = heartRate;
            }

            public String getHeartRule() {
                return heartRule;
            }

            public void setHeartRule(String heartRule) {
                this.heartRule = heartRule;
            }

            public String getRespRate() {
                return respRate;
            }

            public void setRespRate(String respRate) {
                this.respRate = respRate;
            }

            public String getApneaNum() {
                return apneaNum;
            }

            public void setApneaNum(String apneaNum) {
                this.apneaNum = apneaNum;
            }

            public String getSnore() {
                return snore;
            }

            public void setSnore(String snore) {
                this.snore = snore;
            }

            public String getSleep() {
                return sleep;
            }

            public void setSleep(String sleep) {
                this.sleep = sleep;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getPressure() {
                return pressure;
            }

            public void setPressure(String pressure) {
                this.pressure = pressure;
            }

            public String getSummaryDesc() {
                return summaryDesc;
            }

            public void setSummaryDesc(String summaryDesc) {
                this.summaryDesc = summaryDesc;
            }

            public List<PlanListBean> getPlanList() {
                return planList;
            }

            public void setPlanList(List<PlanListBean> planList) {
                this.planList = planList;
            }

            /**
             * id is a String, so the "1" in the note below is text. Comparing it with a number
             * needs an explicit parse by the caller.
             */
            public static class PlanListBean {
                /**
                 * name : 睡眠/呼吸
                 * id : 1
                 */

                private String name;
                private String id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }

        /**
         * One dated group of image strings, used for both the before and the after lists.
         * reportDate is text and is not parsed here.
         */
        public static class UserMonitorAfterBeforeListBean {

            private String reportDate;
            /**
             * Image strings are kept in the order given. The list is null until set, and nothing
             * here checks its contents.
             */
            private List<String> imgs;

            public String getReportDate() {
                return reportDate;
            }

            public void setReportDate(String reportDate) {
                this.reportDate = reportDate;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }
        }



        /**
         * One point of a report series. Every field is a string, and val may hold number text, "-"
         * or be empty, which are the three cases the scaling getters distinguish.
         */
        public static class SevenReportEntity {


            /**
             * reportId : RE_HLTH_REPORT_0001_0156
             * val : 0
             * time : 2021-09-05
             * timeZone : 今天
             * status : null
             * heartCount : null
             * snoreColor : null
             */

            private String reportId;
            /**
             * Already multiplied by 5 when this entity belongs to heartTooSlowList,
             * heartOverspeedList or arrhythmiaList and the list getter has run.
             */
            private String val;
            /**
             * time and timeZone are free text. Nothing here parses time as a date or sorts
             * entities by it, so list order is whatever the setter received.
             */
            private String time;
            private String timeZone;
            private String status;
            private String heartCount;
            private String snoreColor;
            /**
             * A second value slot. The scaling getters never touch it, so val2 keeps its given
             * text even inside the three scaled lists.
             */
            private String val2;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTimeZone() {
                return timeZone;
            }

            public void setTimeZone(String timeZone) {
                this.timeZone = timeZone;
            }

            public String getHeartCount() {
                return heartCount;
            }

            public void setHeartCount(String heartCount) {
                this.heartCount = heartCount;
            }

            public String getReportId() {
                return reportId;
            }

            public void setReportId(String reportId) {
                this.reportId = reportId;
            }

            public String getSnoreColor() {
                return snoreColor;
            }

            public void setSnoreColor(String snoreColor) {
                this.snoreColor = snoreColor;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Returns the stored text. After the first read of a scaled list, this is float text
             * such as "15.0" even when the original was "3".
             */
            public String getVal() {
                return val;
            }

            /**
             * The scaling getters write their result back through this setter. A value set here
             * after a scaled list's first read is not multiplied, because that list's flag is
             * already true.
             */
            public void setVal(String val) {
                this.val = val;
            }

            public String getVal2() {
                return val2;
            }

            public void setVal2(String val2) {
                this.val2 = val2;
            }
        }

        /**
         * One date with its image records. Both the date and the list are stored as given, and
         * entries are not sorted by timePoint.
         */
        public static class UserMonitorListBean {
            /**
             * date : 2022-06-08
             * list : [{"imgId":"1534022023246282754","timePoint":"09:55"},{"imgId":"1534070036683800578","timePoint":"13:26"},{"imgId":"1534383193338707969","timePoint":"10:11"}]
             */

            private String date;
            /**
             * Null until setList runs. The getter returns the stored list itself, not a copy.
             */
            private List<ListBean> list;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * imgId is kept as a String, so long digit ids keep every digit. Any numeric
             * conversion is left to the caller.
             */
            public static class ListBean {
                /**
                 * imgId : 1534022023246282754
                 * timePoint : 09:55
                 */

                private String imgId;
                private String timePoint;

                public String getImgId() {
                    return imgId;
                }

                public void setImgId(String imgId) {
                    this.imgId = imgId;
                }

                public String getTimePoint() {
                    return timePoint;
                }

                public void setTimePoint(String timePoint) {
                    this.timePoint = timePoint;
                }
            }
        }
    }
}

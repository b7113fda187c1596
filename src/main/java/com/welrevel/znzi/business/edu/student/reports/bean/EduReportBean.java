/*
 * Holds a report result as a tree of plain, mutable objects. EduReportBean carries an int code, a
 * msg string and one DateBean. DateBean carries a state string, one StudentReportBean and a list
 * of ReportNapListBean entries. No method computes, validates or converts anything: each getter
 * returns exactly the value or reference its setter last stored, and an unset field reads as null,
 * or 0 for code. Nothing is copied, so editing a returned object or list edits the stored one. The
 * nested classes are static, so each can be built and read without an instance of its enclosing
 * class.
 */
package com.welrevel.znzi.business.edu.student.reports.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies the public no-argument one and every field starts
 * at its default. equals, hashCode and toString are not overridden, so two instances holding
 * identical values still compare unequal and hash differently.
 */
public class EduReportBean {

    /**
     * Stays null until setData is called. A call chain such as getData().getStudentReport()
     * therefore throws NullPointerException on a fresh bean, so check each level before going
     * deeper.
     */
    private DateBean data;
    /**
     * A primitive int, so unlike every other field in this file it can never be null. An unset
     * bean reports 0, and that cannot be told apart from an explicit setCode(0).
     */
    private int code;
    /**
     * Stored exactly as given, so null, empty text and text with surrounding spaces all come back
     * unchanged.
     */
    private String msg;

    /**
     * Returns the same DateBean instance that was stored, so changes made through it show up in
     * this bean too.
     */
    public DateBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright and leaves the old DateBean untouched. Passing null clears
     * the payload.
     */
    public void setData(DateBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * No range check is made, so any int, negative values included, is kept as is.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * DateBean holds no link back to the EduReportBean that contains it. One instance can be
     * attached to several EduReportBean objects, and a change made through any of them is seen by
     * all.
     */
    public static class DateBean {

        /**
         * Free text with no enforced set of allowed values. Any meaning given to particular values
         * lives in the code that reads it.
         */
        private String dailyReportState;
        /**
         * All per-student figures sit in this single object rather than in DateBean itself. The
         * field is null until setStudentReport is called.
         */
        private StudentReportBean studentReport;

        /**
         * Held by reference in both directions, with no defensive copy. Adding to the list passed
         * to setReportNapList, or to the list returned by getReportNapList, changes this bean. The
         * list may be null or empty, or hold null elements or duplicates. It keeps the order of
         * whatever list was supplied.
         */
        private List<ReportNapListBean> reportNapList;

        public String getDailyReportState() {
            return dailyReportState;
        }

        public void setDailyReportState(String dailyReportState) {
            this.dailyReportState = dailyReportState;
        }

        public StudentReportBean getStudentReport() {
            return studentReport;
        }

        public void setStudentReport(StudentReportBean studentReport) {
            this.studentReport = studentReport;
        }

        /**
         * Returns the stored list itself, or null if none was set, so check for null before
         * iterating.
         */
        public List<ReportNapListBean> getReportNapList() {
            return reportNapList;
        }

        /**
         * Accepts null, after which getReportNapList returns null rather than an empty list.
         */
        public void setReportNapList(List<ReportNapListBean> reportNapList) {
            this.reportNapList = reportNapList;
        }

        /**
         * A flat record of 78 private String fields. Counts, times, scores, percentages and flags
         * all arrive as text, so any arithmetic or comparison needs parsing first. For example,
         * comparing the scores "10" and "9" with String.compareTo puts "10" first.
         * Integer.parseInt throws NumberFormatException on null text or on text that is not a
         * number.
         */
        public static class StudentReportBean {

            /**
             * Declaration order carries no meaning for the accessors. Fields declared further down
             * among the methods behave the same way and also start out null.
             */
            private String abnormalRiskScore;
            private String addressPath;
            private String age;
            private String awakenCount;
            /**
             * The fields ending in Status, Colour, Desc, Title or Contrast sit next to a base
             * value but are stored separately. Setting awakenCount, for example, leaves
             * awakenCountStatus as it was, so callers must keep companion fields in step
             * themselves.
             */
            private String awakenCountStatus;
            private String awakenTime;
            /**
             * createDate, reportDate and summaryDate are text with no enforced format. Sorting or
             * comparing them as strings is correct only when every value uses the same fixed-width
             * layout.
             */
            private String createDate;
            private String deviceId;
            private String gradeAVGTime;
            private String id;
            /**
             * inBedTime, onBedTime, offBedTime and leaveBedTime are independent strings. The bean
             * derives none of them from the others and never checks their order.
             */
            private String inBedTime;
            private String inSleepTime;
            private String inSleepTimeColour;
            private String inSleepTimeDesc;
            private String inSleepTimePoint;
            private String inSleepTimePointDesc;
            private String inSleepTimePointStatus;
            private String leaveBedCount;
            private String leaveBedTime;
            /**
             * loginName, name, phone, userId and officeId are held as plain text with no format
             * check. Because toString is not overridden, printing the object shows only its class
             * name and hash, not these values.
             */
            private String loginName;
            private String name;
            private String napCount;
            private String napTime;
            private String offBedTime;
            private String officeId;
            private String officeName;
            private String onBedTime;
            private String phone;
            /**
             * Each pressure reading has its own time field, and nothing ties a value to its time.
             * Updating pressureHigh without pressureHighTime leaves the two mismatched.
             */
            private String pressureHigh;
            private String pressureHighDesc;
            private String pressureHighTime;
            private String pressureLow;
            private String pressureLowTime;
            private String recordId;
            private String reportDate;
            /**
             * reportScore, reportScoreContrast and reportScoreDiff are stored independently. The
             * bean never works the difference out from the scores, so text that disagrees is
             * returned just as it was set.
             */
            private String reportScore;
            private String reportScoreContrast;
            private String reportScoreDiff;
            private String schoolRank;
            private String schoolRankTitle;
            private String shareContent;
            /**
             * Text rather than boolean. If it is read through Boolean.parseBoolean, null and any
             * value other than "true" in any letter case count as false.
             */
            private String showReportBtn;
            private String sleepCycle;
            private String sleepCycleTime;
            /**
             * sleepEfficiency and the other sleep figures are not range-checked. A value such as
             * "150" or "-3" is kept and returned unchanged.
             */
            private String sleepEfficiency;
            private String sleepFastOper;
            private String sleepMildOper;
            private String sleepModerateOper;
            private String sleepQuailty;
            private String sleepResult;
            private String sleepScore;
            private String sleepScoreContrast;
            private String sleepSevereOper;
            private String sleepSlightOper;
            private String sleepTime;
            private String sleepTimeOper;
            private String snoreCountContrast;
            private String stayInbed;
            private String userId;
            private String wakeUpTimePoint;
            private String gradeAVGTimeTitle;
            private String sleepTimeOperStatus;
            private String breatheAvgTitle;
            private String heartRateBase30Title;
            private String heartRateBaseTitle;
            private String breatheAvg;
            private String heartRateBase30;
            private String heartRateBase;
            private String stayInbedStatus;
            private String shareTitle;
            /**
             * shareCoverUrl and shareURLWhole are stored as unparsed text, so malformed addresses
             * pass through untouched until some reader tries to use them.
             */
            private String shareCoverUrl;
            private String shareURLWhole;
            /**
             * Last field of the original block. Fields declared after this line are still ordinary
             * instance fields with the same null default.
             */
            private String summaryDate;

            /**
             * Like every accessor in this class, it returns the stored reference directly. Strings
             * are immutable, so handing it out cannot change this bean.
             */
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

            public String getStayInbedStatus() {
                return stayInbedStatus;
            }

            public void setStayInbedStatus(String stayInbedStatus) {
                this.stayInbedStatus = stayInbedStatus;
            }

            public String getAwakenCountStatus() {
                return awakenCountStatus;
            }

            public void setAwakenCountStatus(String awakenCountStatus) {
                this.awakenCountStatus = awakenCountStatus;
            }

            public String getHeartRateBase() {
                return heartRateBase;
            }

            public void setHeartRateBase(String heartRateBase) {
                this.heartRateBase = heartRateBase;
            }

            public String getHeartRateBase30() {
                return heartRateBase30;
            }

            public void setHeartRateBase30(String heartRateBase30) {
                this.heartRateBase30 = heartRateBase30;
            }

            public String getBreatheAvg() {
                return breatheAvg;
            }

            public void setBreatheAvg(String breatheAvg) {
                this.breatheAvg = breatheAvg;
            }

            public String getHeartRateBaseTitle() {
                return heartRateBaseTitle;
            }

            public void setHeartRateBaseTitle(String heartRateBaseTitle) {
                this.heartRateBaseTitle = heartRateBaseTitle;
            }

            public String getHeartRateBase30Title() {
                return heartRateBase30Title;
            }

            public void setHeartRateBase30Title(String heartRateBase30Title) {
                this.heartRateBase30Title = heartRateBase30Title;
            }

            public String getBreatheAvgTitle() {
                return breatheAvgTitle;
            }

            public void setBreatheAvgTitle(String breatheAvgTitle) {
                this.breatheAvgTitle = breatheAvgTitle;
            }

            public String getSleepTimeOperStatus() {
                return sleepTimeOperStatus;
            }

            public void setSleepTimeOperStatus(String sleepTimeOperStatus) {
                this.sleepTimeOperStatus = sleepTimeOperStatus;
            }

            public String getSchoolRankTitle() {
                return schoolRankTitle;
            }

            public void setSchoolRankTitle(String schoolRankTitle) {
                this.schoolRankTitle = schoolRankTitle;
            }

            public String getGradeAVGTimeTitle() {
                return gradeAVGTimeTitle;
            }

            public void setGradeAVGTimeTitle(String gradeAVGTimeTitle) {
                this.gradeAVGTimeTitle = gradeAVGTimeTitle;
            }

            public String getReportDate() {
                return reportDate;
            }

            public void setReportDate(String reportDate) {
                this.reportDate = reportDate;
            }

            /**
             * Declared among the methods, but Java initializes it the same way as the fields
             * above, so it reads as null until set.
             */
            private String deepSleepTimeColour;

            public String getDeepSleepTimeColour() {
                return deepSleepTimeColour;
            }

            public void setDeepSleepTimeColour(String deepSleepTimeColour) {
                this.deepSleepTimeColour = deepSleepTimeColour;
            }

            /**
             * The four percentage fields are not checked against each other or against 0 to 100.
             * Values "60", "30", "20" and "5" are accepted even though they add up to 115.
             */
            private String sleepSeverePercentage;
            private String sleepModeratePercentage;
            private String sleepSlightPercentage;
            private String sleepFastPercentage;

            /**
             * Returns the text as stored. Any percent sign or decimal point in it stays in place,
             * so strip or parse it before doing arithmetic.
             */
            public String getSleepSeverePercentage() {
                return sleepSeverePercentage;
            }

            public void setSleepSeverePercentage(String sleepSeverePercentage) {
                this.sleepSeverePercentage = sleepSeverePercentage;
            }

            public String getSleepModeratePercentage() {
                return sleepModeratePercentage;
            }

            public void setSleepModeratePercentage(String sleepModeratePercentage) {
                this.sleepModeratePercentage = sleepModeratePercentage;
            }

            public String getSleepSlightPercentage() {
                return sleepSlightPercentage;
            }

            public void setSleepSlightPercentage(String sleepSlightPercentage) {
                this.sleepSlightPercentage = sleepSlightPercentage;
            }

            public String getSleepFastPercentage() {
                return sleepFastPercentage;
            }

            public void setSleepFastPercentage(String sleepFastPercentage) {
                this.sleepFastPercentage = sleepFastPercentage;
            }

            public String getAbnormalRiskScore() {
                return abnormalRiskScore;
            }

            public void setAbnormalRiskScore(String abnormalRiskScore) {
                this.abnormalRiskScore = abnormalRiskScore;
            }

            public String getAddressPath() {
                return addressPath;
            }

            public void setAddressPath(String addressPath) {
                this.addressPath = addressPath;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getAwakenCount() {
                return awakenCount;
            }

            public void setAwakenCount(String awakenCount) {
                this.awakenCount = awakenCount;
            }

            public String getAwakenTime() {
                return awakenTime;
            }

            public void setAwakenTime(String awakenTime) {
                this.awakenTime = awakenTime;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getGradeAVGTime() {
                return gradeAVGTime;
            }

            public void setGradeAVGTime(String gradeAVGTime) {
                this.gradeAVGTime = gradeAVGTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInBedTime() {
                return inBedTime;
            }

            public void setInBedTime(String inBedTime) {
                this.inBedTime = inBedTime;
            }

            public String getInSleepTime() {
                return inSleepTime;
            }

            public void setInSleepTime(String inSleepTime) {
                this.inSleepTime = inSleepTime;
            }

            public String getInSleepTimeColour() {
                return inSleepTimeColour;
            }

            public void setInSleepTimeColour(String inSleepTimeColour) {
                this.inSleepTimeColour = inSleepTimeColour;
            }

            public String getInSleepTimeDesc() {
                return inSleepTimeDesc;
            }

            public void setInSleepTimeDesc(String inSleepTimeDesc) {
                this.inSleepTimeDesc = inSleepTimeDesc;
            }

            public String getInSleepTimePoint() {
                return inSleepTimePoint;
            }

            public void setInSleepTimePoint(String inSleepTimePoint) {
                this.inSleepTimePoint = inSleepTimePoint;
            }

            public String getInSleepTimePointDesc() {
                return inSleepTimePointDesc;
            }

            public void setInSleepTimePointDesc(String inSleepTimePointDesc) {
                this.inSleepTimePointDesc = inSleepTimePointDesc;
            }

            public String getInSleepTimePointStatus() {
                return inSleepTimePointStatus;
            }

            public void setInSleepTimePointStatus(String inSleepTimePointStatus) {
                this.inSleepTimePointStatus = inSleepTimePointStatus;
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

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNapCount() {
                return napCount;
            }

            public void setNapCount(String napCount) {
                this.napCount = napCount;
            }

            public String getNapTime() {
                return napTime;
            }

            public void setNapTime(String napTime) {
                this.napTime = napTime;
            }

            public String getOffBedTime() {
                return offBedTime;
            }

            public void setOffBedTime(String offBedTime) {
                this.offBedTime = offBedTime;
            }

            public String getOfficeId() {
                return officeId;
            }

            public void setOfficeId(String officeId) {
                this.officeId = officeId;
            }

            public String getOfficeName() {
                return officeName;
            }

            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }

            public String getOnBedTime() {
                return onBedTime;
            }

            public void setOnBedTime(String onBedTime) {
                this.onBedTime = onBedTime;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPressureHigh() {
                return pressureHigh;
            }

            public void setPressureHigh(String pressureHigh) {
                this.pressureHigh = pressureHigh;
            }

            public String getPressureHighDesc() {
                return pressureHighDesc;
            }

            public void setPressureHighDesc(String pressureHighDesc) {
                this.pressureHighDesc = pressureHighDesc;
            }

            public String getPressureHighTime() {
                return pressureHighTime;
            }

            public void setPressureHighTime(String pressureHighTime) {
                this.pressureHighTime = pressureHighTime;
            }

            public String getPressureLow() {
                return pressureLow;
            }

            public void setPressureLow(String pressureLow) {
                this.pressureLow = pressureLow;
            }

            public String getPressureLowTime() {
                return pressureLowTime;
            }

            public void setPressureLowTime(String pressureLowTime) {
                this.pressureLowTime = pressureLowTime;
            }

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public String getReportScore() {
                return reportScore;
            }

            public void setReportScore(String reportScore) {
                this.reportScore = reportScore;
            }

            public String getReportScoreContrast() {
                return reportScoreContrast;
            }

            public void setReportScoreContrast(String reportScoreContrast) {
                this.reportScoreContrast = reportScoreContrast;
            }

            public String getReportScoreDiff() {
                return reportScoreDiff;
            }

            public void setReportScoreDiff(String reportScoreDiff) {
                this.reportScoreDiff = reportScoreDiff;
            }

            public String getSchoolRank() {
                return schoolRank;
            }

            public void setSchoolRank(String schoolRank) {
                this.schoolRank = schoolRank;
            }

            public String getShowReportBtn() {
                return showReportBtn;
            }

            public void setShowReportBtn(String showReportBtn) {
                this.showReportBtn = showReportBtn;
            }

            public String getSleepCycle() {
                return sleepCycle;
            }

            public void setSleepCycle(String sleepCycle) {
                this.sleepCycle = sleepCycle;
            }

            public String getSleepCycleTime() {
                return sleepCycleTime;
            }

            public void setSleepCycleTime(String sleepCycleTime) {
                this.sleepCycleTime = sleepCycleTime;
            }

            public String getSleepEfficiency() {
                return sleepEfficiency;
            }

            public void setSleepEfficiency(String sleepEfficiency) {
                this.sleepEfficiency = sleepEfficiency;
            }

            /**
             * Each field ending in Oper is stored separately from its matching Percentage field.
             * Changing sleepFastOper does not update sleepFastPercentage, and the reverse is also
             * true.
             */
            public String getSleepFastOper() {
                return sleepFastOper;
            }

            public void setSleepFastOper(String sleepFastOper) {
                this.sleepFastOper = sleepFastOper;
            }

            public String getSleepMildOper() {
                return sleepMildOper;
            }

            public void setSleepMildOper(String sleepMildOper) {
                this.sleepMildOper = sleepMildOper;
            }

            public String getSleepModerateOper() {
                return sleepModerateOper;
            }

            public void setSleepModerateOper(String sleepModerateOper) {
                this.sleepModerateOper = sleepModerateOper;
            }

            public String getSleepQuailty() {
                return sleepQuailty;
            }

            public void setSleepQuailty(String sleepQuailty) {
                this.sleepQuailty = sleepQuailty;
            }

            public String getSleepResult() {
                return sleepResult;
            }

            public void setSleepResult(String sleepResult) {
                this.sleepResult = sleepResult;
            }

            /**
             * sleepScore and reportScore are separate fields. Reading one never falls back to the
             * other when it is null.
             */
            public String getSleepScore() {
                return sleepScore;
            }

            public void setSleepScore(String sleepScore) {
                this.sleepScore = sleepScore;
            }

            public String getSleepScoreContrast() {
                return sleepScoreContrast;
            }

            public void setSleepScoreContrast(String sleepScoreContrast) {
                this.sleepScoreContrast = sleepScoreContrast;
            }

            public String getSleepSevereOper() {
                return sleepSevereOper;
            }

            public void setSleepSevereOper(String sleepSevereOper) {
                this.sleepSevereOper = sleepSevereOper;
            }

            public String getSleepSlightOper() {
                return sleepSlightOper;
            }

            public void setSleepSlightOper(String sleepSlightOper) {
                this.sleepSlightOper = sleepSlightOper;
            }

            /**
             * Holds the student's sleep time as text. ReportNapListBean also has a sleepTime, and
             * nothing sums the nap entries into this value.
             */
            public String getSleepTime() {
                return sleepTime;
            }

            public void setSleepTime(String sleepTime) {
                this.sleepTime = sleepTime;
            }

            public String getSleepTimeOper() {
                return sleepTimeOper;
            }

            public void setSleepTimeOper(String sleepTimeOper) {
                this.sleepTimeOper = sleepTimeOper;
            }

            public String getSnoreCountContrast() {
                return snoreCountContrast;
            }

            public void setSnoreCountContrast(String snoreCountContrast) {
                this.snoreCountContrast = snoreCountContrast;
            }

            /**
             * stayInbed and stayInbedStatus are set separately. Clearing one with null leaves the
             * other in place.
             */
            public String getStayInbed() {
                return stayInbed;
            }

            public void setStayInbed(String stayInbed) {
                this.stayInbed = stayInbed;
            }

            public String getSummaryDate() {
                return summaryDate;
            }

            public void setSummaryDate(String summaryDate) {
                this.summaryDate = summaryDate;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * wakeUpTimePoint and inSleepTimePoint are independent text values. No check ensures
             * that one falls after the other, including when a night crosses midnight.
             */
            public String getWakeUpTimePoint() {
                return wakeUpTimePoint;
            }

            public void setWakeUpTimePoint(String wakeUpTimePoint) {
                this.wakeUpTimePoint = wakeUpTimePoint;
            }
        }


        /**
         * One entry of DateBean's nap list. It has the same shape rules as StudentReportBean:
         * plain String fields, null until set, and no checks.
         */
        public static class ReportNapListBean {
            /**
             * beginTime and endTime are independent. Nothing here checks that the end follows the
             * beginning, and sleepTime is not worked out from them.
             */
            private String beginTime;
            private String endTime;
            /**
             * This id belongs to the nap entry and is a separate field from StudentReportBean's
             * id. Equal text in both is not treated as a link by any code in this file.
             */
            private String id;
            /**
             * reportId is stored as plain text. Nothing in this file compares it with
             * StudentReportBean's id or recordId, so keeping them consistent is up to whoever
             * fills the beans.
             */
            private String reportId;
            private String sleepTime;
            /**
             * A String, so sorting entries by it as text puts "10" before "2". Parse it to a
             * number before using it as a sort key. Nothing in this file sorts the list.
             */
            private String sortNum;

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReportId() {
                return reportId;
            }

            public void setReportId(String reportId) {
                this.reportId = reportId;
            }

            /**
             * This sleepTime is separate from StudentReportBean's field of the same name. Reading
             * one tells nothing about the other.
             */
            public String getSleepTime() {
                return sleepTime;
            }

            public void setSleepTime(String sleepTime) {
                this.sleepTime = sleepTime;
            }

            public String getSortNum() {
                return sortNum;
            }

            /**
             * Accepts any text, including duplicates across entries. Two naps with sortNum "1"
             * both stay in the list, in the order the list already holds them.
             */
            public void setSortNum(String sortNum) {
                this.sortNum = sortNum;
            }
        }
    }
}

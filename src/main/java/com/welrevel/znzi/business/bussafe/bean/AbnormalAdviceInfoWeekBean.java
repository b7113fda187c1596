/*
 * Holds the reply to a request for one driver's summary advice as a three-level tree. The outer
 * object carries code and msg, its DataBean wraps a single BusSummaryRecordBean, and that record
 * holds the driver's profile, the advice text, the sign-off fields and five lists of related
 * items. Every class here is a plain holder with paired getters and setters and no checks, so any
 * field the reply lacks stays null. Reading the record means walking getData() and then
 * getBusSummaryRecord(), and either step may return null.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getBusSummaryAdviceById: one driver's day, week or month summary advice.
 */
public class AbnormalAdviceInfoWeekBean {

    /**
     * Reply status kept as text; nothing in this class interprets it, so callers compare it as a
     * string.
     */
    private String code;
    private String msg;
    /**
     * Null until set, so callers must check it before reaching the record.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is the only field of DataBean, so a reply without it leaves the wrapper present but
         * empty.
         */
        private BusSummaryRecordBean busSummaryRecord;

        public BusSummaryRecordBean getBusSummaryRecord() {
            return busSummaryRecord;
        }

        public void setBusSummaryRecord(BusSummaryRecordBean busSummaryRecord) {
            this.busSummaryRecord = busSummaryRecord;
        }

        /**
         * type "0" week (beginDate~endDate, "yyyyMMdd"), otherwise month ("yyyyMM"); gender "1" man;
         * adviceStatus "2" signed, confirmTime "yyyyMMddHHmm...", confirmType "1"
         * by signature, "2" by face.
         */
        public static class BusSummaryRecordBean {

            /**
             * Id of this summary record as text; userId below separately identifies the driver it
             * belongs to.
             */
            private String id;
            private String userId;
            /**
             * Decides which date fields are meaningful, so the ones that do not apply to this type
             * may be null.
             */
            private String type;
            private String beginDate;
            private String endDate;
            private String month;
            private String name;
            private String officeName;
            private String mobile;
            private String gender;
            /**
             * age, height, weight and bmi are all kept as text, so any arithmetic or formatting
             * needs parsing first and must cope with null or non-numeric values.
             */
            private String age;
            private String height;
            private String weight;
            private String bmi;
            private String adviceStatus;
            /**
             * adviceContent holds the advice text itself. defaultAdviceTemplate is a separate
             * string beside the adviceTemplate list, and nothing in this class links the two.
             */
            private String adviceContent;
            private String defaultAdviceTemplate;
            /**
             * adviceUserName and adviceUserRoleName are plain text stored with the record rather
             * than looked up from anywhere.
             */
            private String adviceUserName;
            private String adviceUserRoleName;
            private String confirmTime;
            private String confirmType;
            /**
             * The abnormal items of the summary; this may be null or empty when the reply has
             * none, so iterate only after a null check.
             */
            private List<BusAbnormalDataListBean> busAbnormalDataList;
            /**
             * videoDataList and videoDemoList share one element type, so they are told apart only
             * by the field they sit in.
             */
            private List<VideoListBean> videoDataList;
            private List<VideoListBean> videoDemoList;
            /**
             * Each AdviceTemplateData is a ChooseWindowGroup with a contentDesc, so items from
             * this list can be passed wherever a ChooseWindowGroup is expected.
             */
            private List<AdviceTemplateData> adviceTemplate;
            /**
             * Intervention types as InterveneTypeData items; like the other lists, it may be null.
             */
            private List<InterveneTypeData> interveneList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOfficeName() {
                return officeName;
            }

            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getBmi() {
                return bmi;
            }

            public void setBmi(String bmi) {
                this.bmi = bmi;
            }

            public String getAdviceStatus() {
                return adviceStatus;
            }

            public void setAdviceStatus(String adviceStatus) {
                this.adviceStatus = adviceStatus;
            }

            public String getAdviceContent() {
                return adviceContent;
            }

            public void setAdviceContent(String adviceContent) {
                this.adviceContent = adviceContent;
            }

            public String getDefaultAdviceTemplate() {
                return defaultAdviceTemplate;
            }

            public void setDefaultAdviceTemplate(String defaultAdviceTemplate) {
                this.defaultAdviceTemplate = defaultAdviceTemplate;
            }

            public String getAdviceUserName() {
                return adviceUserName;
            }

            public void setAdviceUserName(String adviceUserName) {
                this.adviceUserName = adviceUserName;
            }

            public String getAdviceUserRoleName() {
                return adviceUserRoleName;
            }

            public void setAdviceUserRoleName(String adviceUserRoleName) {
                this.adviceUserRoleName = adviceUserRoleName;
            }

            public String getConfirmTime() {
                return confirmTime;
            }

            public void setConfirmTime(String confirmTime) {
                this.confirmTime = confirmTime;
            }

            public String getConfirmType() {
                return confirmType;
            }

            public void setConfirmType(String confirmType) {
                this.confirmType = confirmType;
            }

            public List<BusAbnormalDataListBean> getBusAbnormalDataList() {
                return busAbnormalDataList;
            }

            /**
             * Stores the caller's list itself, not a copy, so later changes to that list show
             * through getBusAbnormalDataList(). Every list setter below works the same way.
             */
            public void setBusAbnormalDataList(List<BusAbnormalDataListBean> busAbnormalDataList) {
                this.busAbnormalDataList = busAbnormalDataList;
            }

            public List<VideoListBean> getVideoDataList() {
                return videoDataList;
            }

            public void setVideoDataList(List<VideoListBean> videoDataList) {
                this.videoDataList = videoDataList;
            }

            public List<VideoListBean> getVideoDemoList() {
                return videoDemoList;
            }

            public void setVideoDemoList(List<VideoListBean> videoDemoList) {
                this.videoDemoList = videoDemoList;
            }

            public List<AdviceTemplateData> getAdviceTemplate() {
                return adviceTemplate;
            }

            public void setAdviceTemplate(List<AdviceTemplateData> adviceTemplate) {
                this.adviceTemplate = adviceTemplate;
            }

            public List<InterveneTypeData> getInterveneList() {
                return interveneList;
            }

            public void setInterveneList(List<InterveneTypeData> interveneList) {
                this.interveneList = interveneList;
            }
        }
    }
}

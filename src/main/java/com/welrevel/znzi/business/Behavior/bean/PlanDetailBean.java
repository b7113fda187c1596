/*
 * Models a plan-detail response as plain data holders: a status code and message wrapping one
 * PlanBean, which nests referral data, an article and three lists whose element types include
 * TimeSelectBean. The static objectFromData helpers on PlanBean and ReferralBean use Gson to fill
 * fields by matching JSON keys to field names exactly, since no field carries a renaming
 * annotation. Every nested class is static with an implicit no-arg constructor, so Gson can build
 * it directly and field initializers run. No method validates or derives anything: getters hand
 * back the stored references and setters overwrite them without checks.
 */
package com.welrevel.znzi.business.Behavior.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Top-level envelope whose plan is reached through getPlan. Unlike PlanBean and ReferralBean it
 * has no parse helper of its own, so it is filled by whatever caller deserializes it.
 */
public class PlanDetailBean {

    /**
     * Held as an int, so a missing key leaves 0, which cannot be told apart from a real 0. Gson
     * also accepts a quoted numeric string such as "200" here but throws on non-numeric text.
     * PlanMainBean keeps its code as a String instead, so the two cannot be compared without
     * conversion.
     */
    private int code;
    private String message;
    /**
     * Stays null when the JSON has no plan key or sets it to null, so getPlan can return null and
     * callers must check before reading plan fields.
     */
    private PlanBean plan;

    public PlanBean getPlan() {
        return plan;
    }

    /**
     * Accepts null, after which getPlan returns null as well.
     */
    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Detail payload for a single plan. Being static, Gson can instantiate it without an enclosing
     * PlanDetailBean, and objectFromData lets a bare plan object be parsed without the envelope.
     */
    public static class PlanBean {

        /**
         * Most fields here are Strings, including ones named like counts or ids. Gson accepts a
         * JSON number for a String field and keeps its text, so values such as completePersonCount
         * arrive as text and must be parsed before any arithmetic.
         */
        private String planCode;
        private String effectTitle;
        private String effectDes;
        private String planId;
        /**
         * Kept separate from planId; both are plain strings and no method here relates one to the
         * other.
         */
        private String userPlanId;
        private String planName;
        private String simpleDesc;
        private String description;
        private String iconUrl;
        private String imgUrl;
        /**
         * Count kept as text: a JSON value 12 becomes "12", and a missing key leaves null rather
         * than 0.
         */
        private String completePersonCount;
        private String userCompleteCount;
        private String other;
        private String planSource;
        private String author;
        private String step;
        private String planCycle;
        private String planType;
        private String shareTitle;
        private String shareContent;
        private String tipType;
        private String tipContent;
        private String effectShow;
        private String actionNow;
        /**
         * One of only two int fields in PlanBean, along with signCount. A missing key leaves 0,
         * and a non-numeric JSON value makes Gson throw during objectFromData rather than leaving
         * the field unset.
         */
        private int progress;
        private String currentEffectDes;
        private String lastCompleteShow;

        private String completeStateShow;
        private String lastCompleteTitle;
        private String lastCompleteDes;
        /**
         * Time values in PlanBean, such as this one, planGoingDate and userPlanDate, are raw
         * strings; no format is parsed or checked here.
         */
        private String lastCompleteTime;
        private String timeSetShow;
        private String tipNoDesc;
        private String tipYesDesc;
        private String actionId;
        private String planGoingDate;
        private String signNow;
        private String userPlanSignId;
        /**
         * Defaults to 0 when absent, the same as an explicit 0 from the server, so presence cannot
         * be inferred from this value.
         */
        private int signCount;
        private String noteTitle;
        private String noteUrl;
        /**
         * The three lists are null, not empty, when their keys are missing, so iteration needs a
         * null check. Gson builds each element from its JSON object using the element class's
         * fields.
         */
        private List<UnPunchBean> unCompleteList;
        /**
         * Elements are TimeSelectBean, which stores its time string as received and only formats
         * it in getTime. Reading through this list's getters therefore yields display text while
         * the stored field stays unchanged.
         */
        private List<TimeSelectBean> userTimeList;
        private List<UnSignBean> unSignList;
        private String userPlanDate;
        /**
         * Nested objects, like the lists, stay null when the server omits them.
         */
        private ReferralBean referral;
        private ArticleBean news;

        /**
         * Returns null when the JSON had no news key.
         */
        public ArticleBean getNews() {
            return news;
        }

        public void setNews(ArticleBean news) {
            this.news = news;
        }

        public String getUserPlanDate() {
            return userPlanDate;
        }

        public void setUserPlanDate(String userPlanDate) {
            this.userPlanDate = userPlanDate;
        }

        public ReferralBean getReferral() {
            return referral;
        }

        public void setReferral(ReferralBean referral) {
            this.referral = referral;
        }

        /**
         * Builds a fresh Gson per call and maps str onto a new PlanBean by field name. Keys with
         * no matching field are ignored, and fields with no matching key keep their defaults. For
         * example, {"planId":"7","progress":3} yields planId "7", progress 3, signCount 0 and
         * every other field null. A null str returns null, and malformed JSON raises
         * JsonSyntaxException to the caller.
         */
        public static PlanBean objectFromData(String str) {

            return new Gson().fromJson(str, PlanBean.class);
        }

        public String getPlanCode() {
            return planCode;
        }

        public void setPlanCode(String planCode) {
            this.planCode = planCode;
        }

        public String getEffectTitle() {
            return effectTitle;
        }

        public void setEffectTitle(String effectTitle) {
            this.effectTitle = effectTitle;
        }

        public String getEffectDes() {
            return effectDes;
        }

        public void setEffectDes(String effectDes) {
            this.effectDes = effectDes;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getUserPlanId() {
            return userPlanId;
        }

        public void setUserPlanId(String userPlanId) {
            this.userPlanId = userPlanId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getSimpleDesc() {
            return simpleDesc;
        }

        public void setSimpleDesc(String simpleDesc) {
            this.simpleDesc = simpleDesc;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCompletePersonCount() {
            return completePersonCount;
        }

        public void setCompletePersonCount(String completePersonCount) {
            this.completePersonCount = completePersonCount;
        }

        public String getUserCompleteCount() {
            return userCompleteCount;
        }

        public void setUserCompleteCount(String userCompleteCount) {
            this.userCompleteCount = userCompleteCount;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getPlanSource() {
            return planSource;
        }

        public void setPlanSource(String planSource) {
            this.planSource = planSource;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getPlanCycle() {
            return planCycle;
        }

        public void setPlanCycle(String planCycle) {
            this.planCycle = planCycle;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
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

        public String getTipType() {
            return tipType;
        }

        public void setTipType(String tipType) {
            this.tipType = tipType;
        }

        public String getTipContent() {
            return tipContent;
        }

        public void setTipContent(String tipContent) {
            this.tipContent = tipContent;
        }

        public String getEffectShow() {
            return effectShow;
        }

        public void setEffectShow(String effectShow) {
            this.effectShow = effectShow;
        }

        public String getActionNow() {
            return actionNow;
        }

        public void setActionNow(String actionNow) {
            this.actionNow = actionNow;
        }

        /**
         * Returns the stored int unchanged; no range is enforced here, so any integer the JSON
         * carries, including a negative one, comes back as is.
         */
        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getCurrentEffectDes() {
            return currentEffectDes;
        }

        public void setCurrentEffectDes(String currentEffectDes) {
            this.currentEffectDes = currentEffectDes;
        }

        public String getLastCompleteShow() {
            return lastCompleteShow;
        }

        public void setLastCompleteShow(String lastCompleteShow) {
            this.lastCompleteShow = lastCompleteShow;
        }

        public String getCompleteStateShow() {
            return completeStateShow;
        }

        public void setCompleteStateShow(String completeStateShow) {
            this.completeStateShow = completeStateShow;
        }

        public String getLastCompleteTitle() {
            return lastCompleteTitle;
        }

        public void setLastCompleteTitle(String lastCompleteTitle) {
            this.lastCompleteTitle = lastCompleteTitle;
        }

        public String getLastCompleteDes() {
            return lastCompleteDes;
        }

        public void setLastCompleteDes(String lastCompleteDes) {
            this.lastCompleteDes = lastCompleteDes;
        }

        public String getLastCompleteTime() {
            return lastCompleteTime;
        }

        public void setLastCompleteTime(String lastCompleteTime) {
            this.lastCompleteTime = lastCompleteTime;
        }

        public String getTimeSetShow() {
            return timeSetShow;
        }

        public void setTimeSetShow(String timeSetShow) {
            this.timeSetShow = timeSetShow;
        }

        public String getTipNoDesc() {
            return tipNoDesc;
        }

        public void setTipNoDesc(String tipNoDesc) {
            this.tipNoDesc = tipNoDesc;
        }

        public String getTipYesDesc() {
            return tipYesDesc;
        }

        public void setTipYesDesc(String tipYesDesc) {
            this.tipYesDesc = tipYesDesc;
        }

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getPlanGoingDate() {
            return planGoingDate;
        }

        public void setPlanGoingDate(String planGoingDate) {
            this.planGoingDate = planGoingDate;
        }

        public String getSignNow() {
            return signNow;
        }

        public void setSignNow(String signNow) {
            this.signNow = signNow;
        }

        public String getUserPlanSignId() {
            return userPlanSignId;
        }

        public void setUserPlanSignId(String userPlanSignId) {
            this.userPlanSignId = userPlanSignId;
        }

        public int getSignCount() {
            return signCount;
        }

        public void setSignCount(int signCount) {
            this.signCount = signCount;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes to it are
         * seen by every other holder of this bean.
         */
        public List<UnPunchBean> getUnCompleteList() {
            return unCompleteList;
        }

        /**
         * Replaces the reference; the passed list is kept, not copied, so later changes to it show
         * through this bean.
         */
        public void setUnCompleteList(List<UnPunchBean> unCompleteList) {
            this.unCompleteList = unCompleteList;
        }

        public List<TimeSelectBean> getUserTimeList() {
            return userTimeList;
        }

        public void setUserTimeList(List<TimeSelectBean> userTimeList) {
            this.userTimeList = userTimeList;
        }

        public List<UnSignBean> getUnSignList() {
            return unSignList;
        }

        public void setUnSignList(List<UnSignBean> unSignList) {
            this.unSignList = unSignList;
        }

        public String getNoteTitle() {
            return noteTitle;
        }

        public void setNoteTitle(String noteTitle) {
            this.noteTitle = noteTitle;
        }

        public String getNoteUrl() {
            return noteUrl;
        }

        public void setNoteUrl(String noteUrl) {
            this.noteUrl = noteUrl;
        }

        /**
         * Referral section of a plan. Being static, Gson can create it on its own, and
         * objectFromData parses it without the surrounding plan.
         */
        public static class ReferralBean {

            private String stepDesc;
            private String referralMealPlanId;
            private String referralMealPlanName;
            /**
             * Null when the key is missing; otherwise Gson creates one OtherReferralMealListBean
             * per JSON object under the key otherReferralMealList.
             */
            private List<OtherReferralMealListBean> otherReferralMealList;

            public String getStepDesc() {
                return stepDesc;
            }

            public void setStepDesc(String stepDesc) {
                this.stepDesc = stepDesc;
            }

            public String getReferralMealPlanId() {
                return referralMealPlanId;
            }

            public void setReferralMealPlanId(String referralMealPlanId) {
                this.referralMealPlanId = referralMealPlanId;
            }

            public String getReferralMealPlanName() {
                return referralMealPlanName;
            }

            public void setReferralMealPlanName(String referralMealPlanName) {
                this.referralMealPlanName = referralMealPlanName;
            }

            /**
             * Returns the live list, so calling setSelected or setRecommend on its elements
             * changes the entries held by this referral itself.
             */
            public List<OtherReferralMealListBean> getOtherReferralMealList() {
                return otherReferralMealList;
            }

            public void setOtherReferralMealList(List<OtherReferralMealListBean> otherReferralMealList) {
                this.otherReferralMealList = otherReferralMealList;
            }

            /**
             * Works the same way as PlanBean.objectFromData: a new Gson maps str onto a
             * ReferralBean by field name. A null str returns null, and malformed JSON throws
             * JsonSyntaxException.
             */
            public static ReferralBean objectFromData(String str) {

                return new Gson().fromJson(str, ReferralBean.class);
            }

            /**
             * One entry of the referral list. Apart from the two boolean flags at the end, every
             * field is a String filled directly from JSON. The flags default to false and can also
             * be changed locally through their setters.
             */
            public static class OtherReferralMealListBean {

                private String id;
                /**
                 * Because no annotation renames it, Gson fills this only from a JSON key spelled
                 * planCodeX, and a key planCode leaves it null. The same holds for every field
                 * here whose name ends in X.
                 */
                private String planCodeX;
                private String planNameX;
                private String planTitle;
                private String planDesc;
                private String friendName;
                private String recommendCondition;
                private String simpleDescX;
                private String effectTime;
                private String iconUrlX;
                private String imgUrlX;
                private String shareTitleX;
                private String shareContentX;
                private String tipTypeX;
                private String tipContentX;
                private String tipYesDescX;
                private String tipNoDescX;
                private String authorX;
                /**
                 * Dates are kept as raw strings; nothing in this class parses or validates their
                 * format.
                 */
                private String updateDate;
                private String createDate;
                /**
                 * Held as text, so ordering by it compares characters: "10" sorts before "9"
                 * unless the value is parsed to a number first.
                 */
                private String sortNum;
                private String activeFlag;
                private String planCycleDesc;
                private String planCycleX;
                private String coverImgUrl;
                /**
                 * Counts held as text; a missing key leaves null, so parsing needs a null check
                 * first.
                 */
                private String completeNum;
                private String participantNum;
                private String goingNum;
                private String shareDesc;
                private String evaluationTitle;
                private String evaluationCode;
                private String evaluationDesc;
                private String heatPlan;
                private String remark;
                private String planExecuteDesc;
                private String planCategory;
                private String platform;
                /**
                 * Starts false and stays so unless the JSON carries an isRecommend key or
                 * setRecommend is called. Gson uses the implicit no-arg constructor, so this
                 * initializer runs before fields are filled.
                 */
                private boolean isRecommend = false;//标记是否为推荐计划
                /**
                 * Follows the same default and JSON key rule as isRecommend, with the key
                 * isSelected. setSelected changes only this one entry, and nothing here clears the
                 * flag on other entries.
                 */
                private boolean isSelected = false;

                public boolean isSelected() {
                    return isSelected;
                }

                /**
                 * The parameter is named selected, so the bare name isSelected already refers to
                 * the field without this.
                 */
                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                /**
                 * Shares its name with the field it returns; Gson reads the field directly, not
                 * this method.
                 */
                public boolean isRecommend() {
                    return isRecommend;
                }

                public void setRecommend(boolean recommend) {
                    isRecommend = recommend;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPlanCodeX() {
                    return planCodeX;
                }

                public void setPlanCodeX(String planCodeX) {
                    this.planCodeX = planCodeX;
                }

                public String getPlanNameX() {
                    return planNameX;
                }

                public void setPlanNameX(String planNameX) {
                    this.planNameX = planNameX;
                }

                public String getPlanTitle() {
                    return planTitle;
                }

                public void setPlanTitle(String planTitle) {
                    this.planTitle = planTitle;
                }

                public String getPlanDesc() {
                    return planDesc;
                }

                public void setPlanDesc(String planDesc) {
                    this.planDesc = planDesc;
                }

                public String getFriendName() {
                    return friendName;
                }

                public void setFriendName(String friendName) {
                    this.friendName = friendName;
                }

                public String getRecommendCondition() {
                    return recommendCondition;
                }

                public void setRecommendCondition(String recommendCondition) {
                    this.recommendCondition = recommendCondition;
                }

                public String getSimpleDescX() {
                    return simpleDescX;
                }

                public void setSimpleDescX(String simpleDescX) {
                    this.simpleDescX = simpleDescX;
                }

                public String getEffectTime() {
                    return effectTime;
                }

                public void setEffectTime(String effectTime) {
                    this.effectTime = effectTime;
                }

                public String getIconUrlX() {
                    return iconUrlX;
                }

                public void setIconUrlX(String iconUrlX) {
                    this.iconUrlX = iconUrlX;
                }

                public String getImgUrlX() {
                    return imgUrlX;
                }

                public void setImgUrlX(String imgUrlX) {
                    this.imgUrlX = imgUrlX;
                }

                public String getShareTitleX() {
                    return shareTitleX;
                }

                public void setShareTitleX(String shareTitleX) {
                    this.shareTitleX = shareTitleX;
                }

                public String getShareContentX() {
                    return shareContentX;
                }

                public void setShareContentX(String shareContentX) {
                    this.shareContentX = shareContentX;
                }

                public String getTipTypeX() {
                    return tipTypeX;
                }

                public void setTipTypeX(String tipTypeX) {
                    this.tipTypeX = tipTypeX;
                }

                public String getTipContentX() {
                    return tipContentX;
                }

                public void setTipContentX(String tipContentX) {
                    this.tipContentX = tipContentX;
                }

                public String getTipYesDescX() {
                    return tipYesDescX;
                }

                public void setTipYesDescX(String tipYesDescX) {
                    this.tipYesDescX = tipYesDescX;
                }

                public String getTipNoDescX() {
                    return tipNoDescX;
                }

                public void setTipNoDescX(String tipNoDescX) {
                    this.tipNoDescX = tipNoDescX;
                }

                public String getAuthorX() {
                    return authorX;
                }

                public void setAuthorX(String authorX) {
                    this.authorX = authorX;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getSortNum() {
                    return sortNum;
                }

                public void setSortNum(String sortNum) {
                    this.sortNum = sortNum;
                }

                public String getActiveFlag() {
                    return activeFlag;
                }

                public void setActiveFlag(String activeFlag) {
                    this.activeFlag = activeFlag;
                }

                public String getPlanCycleDesc() {
                    return planCycleDesc;
                }

                public void setPlanCycleDesc(String planCycleDesc) {
                    this.planCycleDesc = planCycleDesc;
                }

                public String getPlanCycleX() {
                    return planCycleX;
                }

                public void setPlanCycleX(String planCycleX) {
                    this.planCycleX = planCycleX;
                }

                public String getCoverImgUrl() {
                    return coverImgUrl;
                }

                public void setCoverImgUrl(String coverImgUrl) {
                    this.coverImgUrl = coverImgUrl;
                }

                public String getCompleteNum() {
                    return completeNum;
                }

                public void setCompleteNum(String completeNum) {
                    this.completeNum = completeNum;
                }

                public String getParticipantNum() {
                    return participantNum;
                }

                public void setParticipantNum(String participantNum) {
                    this.participantNum = participantNum;
                }

                public String getGoingNum() {
                    return goingNum;
                }

                public void setGoingNum(String goingNum) {
                    this.goingNum = goingNum;
                }

                public String getShareDesc() {
                    return shareDesc;
                }

                public void setShareDesc(String shareDesc) {
                    this.shareDesc = shareDesc;
                }

                public String getEvaluationTitle() {
                    return evaluationTitle;
                }

                public void setEvaluationTitle(String evaluationTitle) {
                    this.evaluationTitle = evaluationTitle;
                }

                public String getEvaluationCode() {
                    return evaluationCode;
                }

                public void setEvaluationCode(String evaluationCode) {
                    this.evaluationCode = evaluationCode;
                }

                public String getEvaluationDesc() {
                    return evaluationDesc;
                }

                public void setEvaluationDesc(String evaluationDesc) {
                    this.evaluationDesc = evaluationDesc;
                }

                public String getHeatPlan() {
                    return heatPlan;
                }

                public void setHeatPlan(String heatPlan) {
                    this.heatPlan = heatPlan;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getPlanExecuteDesc() {
                    return planExecuteDesc;
                }

                public void setPlanExecuteDesc(String planExecuteDesc) {
                    this.planExecuteDesc = planExecuteDesc;
                }

                public String getPlanCategory() {
                    return planCategory;
                }

                public void setPlanCategory(String planCategory) {
                    this.planCategory = planCategory;
                }

                public String getPlatform() {
                    return platform;
                }

                public void setPlatform(String platform) {
                    this.platform = platform;
                }
            }
        }

        /**
         * Article data carried under the plan's news key. It has no parse helper of its own, so it
         * is filled as part of a PlanBean or through its setters.
         */
        public static class ArticleBean {
            private String mongoId;
            private String newTitle;
            private String newType;
            private String newImg;
            private String newAuthor;
            private String newDesc;
            /**
             * Separate from PlanBean's planId; nothing in this class checks that the two match.
             */
            private String planId;

            public String getMongoId() {
                return mongoId;
            }

            public void setMongoId(String mongoId) {
                this.mongoId = mongoId;
            }

            public String getNewTitle() {
                return newTitle;
            }

            public void setNewTitle(String newTitle) {
                this.newTitle = newTitle;
            }

            public String getNewType() {
                return newType;
            }

            public void setNewType(String newType) {
                this.newType = newType;
            }

            public String getNewImg() {
                return newImg;
            }

            public void setNewImg(String newImg) {
                this.newImg = newImg;
            }

            public String getNewAuthor() {
                return newAuthor;
            }

            public void setNewAuthor(String newAuthor) {
                this.newAuthor = newAuthor;
            }

            public String getNewDesc() {
                return newDesc;
            }

            public void setNewDesc(String newDesc) {
                this.newDesc = newDesc;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }
        }
    }

}

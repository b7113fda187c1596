/*
 * Holds one ongoing plan: top-level plan descriptors, a list of per-item entries in ItemListBean,
 * a three-meal breakdown in FoodListBean and an eating and exercise summary in LoseFatListBean.
 * Fields are private behind getters and setters. Gson maps JSON keys to field names by default, so
 * the field names fix the keys each level reads; only LoseFatListBean has its own parse helper.
 * Nearly every scalar, counts and times included, is a String, so callers parse before doing
 * arithmetic or ordering. Getters hand back the stored objects and lists as they are, so edits
 * made through them reach the bean.
 */
package com.welrevel.znzi.business.Behavior.bean;

import com.google.gson.Gson;
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean;
import com.welrevel.znzi.business.phy.bean.RecordListBean;

import java.util.List;

/**
 * 档期方案
 */
public class OnGoingPlansBean {

    /**
     * Like most scalars here, this is kept as a String with no parsing or validation in this
     * class.
     */
    private String conductDay;
    /**
     * Has no initializer, so it stays null until it is set or filled from JSON; callers check for
     * null before iterating.
     */
    private List<ItemListBean> itemList;
    private String itemType;
    /**
     * Despite the name, this is one object with three meal slots, while LoseFatListBean's field of
     * the same name is a list of RecordListBean; the same key maps to different shapes at the two
     * levels.
     */
    private FoodListBean foodList;
    /**
     * Gson reads the key loseWeight into a LoseFatListBean; renaming the field changes which key
     * is read.
     */
    private LoseFatListBean loseWeight;

    public String getUserMainId() {
        return userMainId;
    }

    public void setUserMainId(String userMainId) {
        this.userMainId = userMainId;
    }

    /**
     * Declared after its accessors; field order has no effect on Gson or on the accessors.
     */
    private String userMainId;

    public String getPlanMainId() {
        return planMainId;
    }

    public void setPlanMainId(String planMainId) {
        this.planMainId = planMainId;
    }

    private String planMainId;

    /**
     * Descriptive plan values and image links, all Strings and null until set or filled.
     */
    private String friendName;
    private String planName;
    private String simpleDesc;
    private String planCycle;
    private String imgUrl;
    private String coverImgUrl;
    private String iconUrl;
    /**
     * Counts such as goingNum, completeNum and accomplishCount are Strings. Integer.parseInt turns
     * "12" into 12 but throws NumberFormatException on null or non-digit text, so callers parse
     * defensively.
     */
    private String goingNum;
    /**
     * Separate from ItemListBean.occurType; the plan and each of its items carry their own value.
     */
    private String occurType;
    private String planExecuteDesc;
    /**
     * The three time fields are stored as given; this class neither parses nor orders them.
     */
    private String planUserCreateTime;
    private String planEndTime;
    private String completeNum;
    private String planStartTime;
    private String accomplishCount;

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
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

    public String getPlanCycle() {
        return planCycle;
    }

    public void setPlanCycle(String planCycle) {
        this.planCycle = planCycle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getGoingNum() {
        return goingNum;
    }

    public void setGoingNum(String goingNum) {
        this.goingNum = goingNum;
    }

    public String getOccurType() {
        return occurType;
    }

    public void setOccurType(String occurType) {
        this.occurType = occurType;
    }

    public String getPlanExecuteDesc() {
        return planExecuteDesc;
    }

    public void setPlanExecuteDesc(String planExecuteDesc) {
        this.planExecuteDesc = planExecuteDesc;
    }

    public String getPlanUserCreateTime() {
        return planUserCreateTime;
    }

    public void setPlanUserCreateTime(String planUserCreateTime) {
        this.planUserCreateTime = planUserCreateTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(String completeNum) {
        this.completeNum = completeNum;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getAccomplishCount() {
        return accomplishCount;
    }

    public void setAccomplishCount(String accomplishCount) {
        this.accomplishCount = accomplishCount;
    }

    public String getConductDay() {
        return conductDay;
    }

    public void setConductDay(String conductDay) {
        this.conductDay = conductDay;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored meal object itself, or null when none was set.
     */
    public FoodListBean getFoodList() {
        return foodList;
    }

    /**
     * Stores the given object as it is; passing null clears the meal breakdown.
     */
    public void setFoodList(FoodListBean foodList) {
        this.foodList = foodList;
    }

    public LoseFatListBean getLoseWeight() {
        return loseWeight;
    }

    public void setLoseWeight(LoseFatListBean loseWeight) {
        this.loseWeight = loseWeight;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing through it changes this bean.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getItemList.
     */
    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Groups an eaten amount, an exercise amount and the two record lists behind them; both
     * amounts are Strings.
     */
    public static class LoseFatListBean {

        private String eat;
        private String sportConsume;
        /**
         * Elements are GeneralSportDataBean from the phy package, just as foodList holds
         * RecordListBean from there.
         */
        private List<GeneralSportDataBean> sportList;
        private List<RecordListBean> foodList;

        /**
         * Builds a fresh Gson on each call and maps matching keys onto the fields; unknown keys
         * are ignored and missing ones leave fields null. For {"eat":"300","sportList":[]} the
         * result has eat "300", an empty sportList, and null sportConsume and foodList. A null str
         * yields null, and malformed JSON throws JsonSyntaxException.
         */
        public static LoseFatListBean objectFromData(String str) {

            return new Gson().fromJson(str, LoseFatListBean.class);
        }

        public String getEat() {
            return eat;
        }

        public void setEat(String eat) {
            this.eat = eat;
        }

        public String getSportConsume() {
            return sportConsume;
        }

        public void setSportConsume(String sportConsume) {
            this.sportConsume = sportConsume;
        }

        public List<GeneralSportDataBean> getSportList() {
            return sportList;
        }

        public void setSportList(List<GeneralSportDataBean> sportList) {
            this.sportList = sportList;
        }

        public List<RecordListBean> getFoodList() {
            return foodList;
        }

        public void setFoodList(List<RecordListBean> foodList) {
            this.foodList = foodList;
        }
    }

    /**
     * Three fixed meal slots rather than a list; a meal absent from the JSON leaves its slot null,
     * so each getter may return null.
     */
    public static class FoodListBean {

        /**
         * Gson fills each slot from the key that matches its field name: morning, lunch or dinner.
         */
        private FoodBean morning;
        private FoodBean lunch;
        private FoodBean dinner;

        public FoodBean getMorning() {
            return morning;
        }

        public void setMorning(FoodBean morning) {
            this.morning = morning;
        }

        public FoodBean getLunch() {
            return lunch;
        }

        public void setLunch(FoodBean lunch) {
            this.lunch = lunch;
        }

        public FoodBean getDinner() {
            return dinner;
        }

        public void setDinner(FoodBean dinner) {
            this.dinner = dinner;
        }

        /**
         * One meal: a title, a completion state and the entries eaten.
         */
        public static class FoodBean {

            private String title;
            /**
             * Held as a String, not a boolean, so checks compare it with equals against whatever
             * value the source sends.
             */
            private String doneState;
            private List<EatListBean> eatList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDoneState() {
                return doneState;
            }

            public void setDoneState(String doneState) {
                this.doneState = doneState;
            }

            public List<EatListBean> getEatList() {
                return eatList;
            }

            public void setEatList(List<EatListBean> eatList) {
                this.eatList = eatList;
            }

            /**
             * One eaten entry: a name, an amount as text and a description.
             */
            public static class EatListBean {

                private String eatName;
                /**
                 * The amount is kept as text, so whatever the source sends passes through
                 * unchanged.
                 */
                private String eatNum;
                private String desc;

                public String getEatName() {
                    return eatName;
                }

                public void setEatName(String eatName) {
                    this.eatName = eatName;
                }

                public String getEatNum() {
                    return eatNum;
                }

                public void setEatNum(String eatNum) {
                    this.eatNum = eatNum;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }
    }

    /**
     * One entry in the plan's item list; like the outer bean, every field here is a String except
     * todayItems.
     */
    public static class ItemListBean {
        private String id;
        private String planId;
        private String title;
        private String subTitle;
        private String img;
        /**
         * Sorting on the raw sort or itemCount text compares characters, so "10" comes before "9";
         * parse to numbers first when order matters.
         */
        private String itemCount;
        private String sort;
        private String planCode;
        private String userPlanId;
        private String userId;
        private String recordDate;
        /**
         * The status field and the three button fields are Strings, and this class does not
         * restrict their values.
         */
        private String doneStatus;
        private String actionTime;
        private String occurType;
        private String activeDay;
        private String extButton;
        private String planItemId;
        private String doneButton;
        private String undoneButton;
        private String desc;
        /**
         * video and videoType are plain Strings; nothing here checks one against the other.
         */
        private String video;
        private String videoType;
        private String vedioImg;

        /**
         * Four generic String slots with plain accessors; this class assigns them no meaning of
         * its own.
         */
        private String val1;
        private String val2;
        private String val3;
        private String val4;
        /**
         * The element type is nested in PlanDetails1Bean, which needs no import because it sits in
         * this same package.
         */
        private List<PlanDetails1Bean.TodayItems> todayItems;

        public String getVal4() {
            return val4;
        }

        public void setVal4(String val4) {
            this.val4 = val4;
        }

        public String getActionTime() {
            return actionTime;
        }

        public void setActionTime(String actionTime) {
            this.actionTime = actionTime;
        }

        public String getActiveDay() {
            return activeDay;
        }

        /**
         * The todayItems accessor pair sits between getActiveDay and setActiveDay; member order
         * changes nothing.
         */
        public List<PlanDetails1Bean.TodayItems> getTodayItems() {
            return todayItems;
        }

        public void setTodayItems(List<PlanDetails1Bean.TodayItems> todayItems) {
            this.todayItems = todayItems;
        }

        public void setActiveDay(String activeDay) {
            this.activeDay = activeDay;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDoneButton() {
            return doneButton;
        }

        public void setDoneButton(String doneButton) {
            this.doneButton = doneButton;
        }

        public String getDoneStatus() {
            return doneStatus;
        }

        public void setDoneStatus(String doneStatus) {
            this.doneStatus = doneStatus;
        }

        public String getExtButton() {
            return extButton;
        }

        public void setExtButton(String extButton) {
            this.extButton = extButton;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getItemCount() {
            return itemCount;
        }

        public void setItemCount(String itemCount) {
            this.itemCount = itemCount;
        }

        public String getOccurType() {
            return occurType;
        }

        public void setOccurType(String occurType) {
            this.occurType = occurType;
        }

        public String getPlanCode() {
            return planCode;
        }

        public void setPlanCode(String planCode) {
            this.planCode = planCode;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanItemId() {
            return planItemId;
        }

        public void setPlanItemId(String planItemId) {
            this.planItemId = planItemId;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUndoneButton() {
            return undoneButton;
        }

        public void setUndoneButton(String undoneButton) {
            this.undoneButton = undoneButton;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserPlanId() {
            return userPlanId;
        }

        public void setUserPlanId(String userPlanId) {
            this.userPlanId = userPlanId;
        }

        public String getVal1() {
            return val1;
        }

        public void setVal1(String val1) {
            this.val1 = val1;
        }

        public String getVal2() {
            return val2;
        }

        public void setVal2(String val2) {
            this.val2 = val2;
        }

        public String getVal3() {
            return val3;
        }

        public void setVal3(String val3) {
            this.val3 = val3;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }
    }
}

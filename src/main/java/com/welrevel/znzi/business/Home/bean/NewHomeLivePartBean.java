/*
 * Holds the data for a set of display sections as plain mutable beans: an outer object with a
 * code, a message, a data list, a sport block, a report block and two read-only fields, plus
 * nested static classes for each kind of section and its list items. No accessor computes
 * anything: each one reads or writes a single field. Setters that take a list store the caller's
 * list object itself, so later edits to that list show through the getter. Seven nested classes
 * extend the outer class, so each of those section beans also carries every outer field, and a
 * NewHomeLivePartBean variable can refer to any of them. The other five nested classes are
 * standalone item holders.
 */
package com.welrevel.znzi.business.Home.bean;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-arg one exists. Every outer field starts as
 * null until a setter or direct field access fills it.
 */
public class NewHomeLivePartBean {

    /**
     * This is null until setSport is called. Subclasses inherit this field too, so a SportBean has
     * its own sport slot, separate from the outer bean that holds it.
     */
    private SportBean sport;

    /**
     * Returns whatever setSport last stored on this same instance, or null if it was never called.
     */
    public SportBean getSport() {
        return sport;
    }

    public void setSport(SportBean sport) {
        this.sport = sport;
    }

    /**
     * SportBean extends the outer class rather than only nesting in it. Besides title and
     * sportList it inherits code, msg, data, sport and the other outer fields, and these stay null
     * unless they are set on this instance.
     */
    public static class SportBean extends NewHomeLivePartBean{

        private String title;
        /**
         * Items keep the list's own order. setSportList keeps the caller's list object, so adding
         * to that list afterwards changes what getSportList returns.
         */
        private List<ItemBean> sportList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ItemBean> getSportList() {
            return sportList;
        }

        public void setSportList(List<ItemBean> sportList) {
            this.sportList = sportList;
        }

        /**
         * A standalone item with no link back to the SportBean that lists it. It does not extend
         * the outer class, so it has no code, msg or other outer fields.
         */
        public static class ItemBean {

            /**
             * This is a primitive int, so an item whose minutes were never set reads 0 rather than
             * null. That case cannot be told apart from a real zero.
             */
            private int totalMinutes;
            private String sportImg;
            private String sportName;

            public int getTotalMinutes() {
                return totalMinutes;
            }

            public void setTotalMinutes(int totalMinutes) {
                this.totalMinutes = totalMinutes;
            }

            public String getSportImg() {
                return sportImg;
            }

            public void setSportImg(String sportImg) {
                this.sportImg = sportImg;
            }

            public String getSportName() {
                return sportName;
            }

            public void setSportName(String sportName) {
                this.sportName = sportName;
            }
        }
    }

    /**
     * These outer fields are declared after the nested SportBean. Where a field sits in the class
     * body does not change behaviour, and all of them start as null.
     */
    private NcpInfo ncpInfo;
    private ReportInfo reportInfo;
    private String code;
    private String msg;
    /**
     * setData stores the given list by reference, and no copy or null check is made. Passing null
     * makes getData return null.
     */
    private List<DataBean> data;

    /**
     * The value is returned as is. There is no setter for healthTest, so it is only non-null when
     * something writes the field directly, for example through reflection.
     */
    public String getHealthTest() {
        return healthTest;
    }

    private String healthTest;

    /**
     * Like healthTest, chooseList has a getter but no setter. The field is declared just below its
     * getter, which Java allows.
     */
    public List<ChoosListItem> getChooseList() {
        return chooseList;
    }

    private List<ChoosListItem> chooseList;
    public NcpInfo getNcpInfo() {
        return ncpInfo;
    }

    /**
     * Replaces the whole NcpInfo object. Nothing is merged with the previous one, and passing null
     * clears it.
     */
    public void setNcpInfo(NcpInfo ncpInfo) {
        this.ncpInfo = ncpInfo;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A standalone pair of image and url strings. Unlike the section beans it does not extend the
     * outer class, so it carries no code or msg.
     */
    public static class NcpInfo {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The outer reportInfo field has this type. Because ReportInfo also inherits that field, a
     * ReportInfo can hold another ReportInfo in its own reportInfo slot, and nothing here stops
     * such nesting.
     */
    public static class ReportInfo extends NewHomeLivePartBean {

        private String title;
        /**
         * This is 0 until setResId is called, because int fields default to zero.
         */
        private int resId;
        /**
         * setInfoList keeps the caller's list, so the bean and the caller share one list of Info
         * entries.
         */
        private List<Info> infoList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public List<Info> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<Info> infoList) {
            this.infoList = infoList;
        }
    }

    /**
     * This class has only getters and no constructor with arguments, so Java callers cannot fill
     * choose, name or type. These fields stay null unless they are written by field access.
     */
    public static class ChoosListItem {
        private String choose;
        private String name;
        private String type;

        public String getChoose() {
            return choose;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A standalone entry with four string fields. desc is reachable through two accessor pairs,
     * described below.
     */
    public static class Info {

        private String type;
        private String color;
        private String name;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * An alias for getDesc, since it reads desc. After setDesc("high"), getValue() returns
         * "high".
         */
        public String getValue() {
            return desc;
        }

        /**
         * This writes desc, not a separate value field, so only the last call between setValue and
         * setDesc survives. For example, setValue("1") followed by setDesc("2") makes both
         * getValue and getDesc return "2".
         */
        public void setValue(String desc) {
            this.desc = desc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A section bean whose step, target, calorie and distance figures are all kept as strings, so
     * any parsing or formatting is left to the code that fills or reads it. It also inherits every
     * outer field.
     */
    public static class TodayNewHomeLivePartBean extends NewHomeLivePartBean {

        /**
         * Defaults to false until setAlreadyCompleteDst(true) is called.
         */
        private boolean alreadyCompleteDst;
        private String title;
        private String stepValue;
        private String targetStep;
        private String finishTarget;
        private String calorie;//总耗能
        private String distance;
        private int resId;
        /**
         * The field keeps the is prefix while its setter is setShowData. By JavaBeans naming, both
         * accessors map to a property called showData, not isShowData.
         */
        private boolean isShowData;
        private String newsLabel;
        private String newsTitle;
        private String newsNum;//未读内容
        private boolean hasData;//是否有数据
        private String noDataDec;//无数据时显示
        /**
         * Primitive floats default to 0.0f. No check ties runCurrentFro to runSumFro, so any pair
         * of values is stored as given.
         */
        private float runCurrentFro;//实时步数区间
        private float runSumFro;//总步数区间


        public String getNewsLabel() {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel) {
            this.newsLabel = newsLabel;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsNum() {
            return newsNum;
        }

        public void setNewsNum(String newsNum) {
            this.newsNum = newsNum;
        }

        public boolean isAlreadyCompleteDst() {
            return alreadyCompleteDst;
        }

        public void setAlreadyCompleteDst(boolean alreadyCompleteDst) {
            this.alreadyCompleteDst = alreadyCompleteDst;
        }

        /**
         * Reads the isShowData field directly. It is false until setShowData(true) is called.
         */
        public boolean isShowData() {
            return isShowData;
        }

        public void setShowData(boolean showData) {
            isShowData = showData;
        }

        public String getTargetStep() {
            return targetStep;
        }

        public void setTargetStep(String targetStep) {
            this.targetStep = targetStep;
        }

        public String getFinishTarget() {
            return finishTarget;
        }

        public void setFinishTarget(String finishTarget) {
            this.finishTarget = finishTarget;
        }

        public String getCalorie() {
            return calorie;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStepValue() {
            return stepValue;
        }

        public void setStepValue(String stepValue) {
            this.stepValue = stepValue;
        }

        /**
         * Named isHasData, so JavaBeans introspection sees this boolean property as hasData.
         */
        public boolean isHasData() {
            return hasData;
        }

        public void setHasData(boolean hasData) {
            this.hasData = hasData;
        }

        public String getNoDataDec() {
            return noDataDec;
        }

        public void setNoDataDec(String noDataDec) {
            this.noDataDec = noDataDec;
        }

        public float getRunCurrentFro() {
            return runCurrentFro;
        }

        public void setRunCurrentFro(float runCurrentFro) {
            this.runCurrentFro = runCurrentFro;
        }

        public float getRunSumFro() {
            return runSumFro;
        }

        public void setRunSumFro(float runSumFro) {
            this.runSumFro = runSumFro;
        }
    }

    /**
     * A section bean with its own copies of the hasData, resId, news and distance fields. These
     * are separate from the same-named fields in the other section beans, because the outer class,
     * their only common parent, does not declare them.
     */
    public static class WineHomeLivePartBean extends NewHomeLivePartBean{

        private String basicTitle;
        private String type;//当前断酒状态 是否在戒酒
        private String basicDec;
        private String basicDecHigh;
        private String basicDecLow;
        /**
         * Reads 0 until it is set, like every int field here.
         */
        private int resId;
        private String bmiValue;
        /**
         * beer, redWine and liquor are three independent strings. None of them is derived from
         * another or checked against the others.
         */
        private String beer;
        private String redWine;
        private String liquor;
        /**
         * The explicit false matches Java's default for boolean, so an unset bean reads false
         * either way.
         */
        private boolean hasData = false;
        private String distanceDateTime;         //戒酒时间
        private String distanceDays;  //戒酒天数
        private String distanceDaysColor;
        private String newsLabel;
        private String newsTitle;
        private String newsNum;

        public String getNewsLabel() {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel) {
            this.newsLabel = newsLabel;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsNum() {
            return newsNum;
        }

        public void setNewsNum(String newsNum) {
            this.newsNum = newsNum;
        }

        /**
         * Named isHasData, so JavaBeans naming treats it as the read side of the hasData property,
         * paired with setHasData.
         */
        public boolean isHasData() {
            return hasData;
        }

        public void setHasData(boolean hasData) {
            this.hasData = hasData;
        }

        public String getDistanceDateTime() {
            return distanceDateTime;
        }

        public void setDistanceDateTime(String distanceDateTime) {
            this.distanceDateTime = distanceDateTime;
        }

        public String getDistanceDays() {
            return distanceDays;
        }

        public void setDistanceDays(String distanceDays) {
            this.distanceDays = distanceDays;
        }

        public String getDistanceDaysColor() {
            return distanceDaysColor;
        }

        public void setDistanceDaysColor(String distanceDaysColor) {
            this.distanceDaysColor = distanceDaysColor;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBasicTitle() {
            return basicTitle;
        }

        public void setBasicTitle(String basicTitle) {
            this.basicTitle = basicTitle;
        }

        public String getBasicDec() {
            return basicDec;
        }

        public void setBasicDec(String basicDec) {
            this.basicDec = basicDec;
        }

        public String getBasicDecHigh() {
            return basicDecHigh;
        }

        public void setBasicDecHigh(String basicDecHigh) {
            this.basicDecHigh = basicDecHigh;
        }

        public String getBasicDecLow() {
            return basicDecLow;
        }

        public void setBasicDecLow(String basicDecLow) {
            this.basicDecLow = basicDecLow;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public String getBmiValue() {
            return bmiValue;
        }

        public void setBmiValue(String bmiValue) {
            this.bmiValue = bmiValue;
        }

        public String getBeer() {
            return beer;
        }

        public void setBeer(String beer) {
            this.beer = beer;
        }

        public String getRedWine() {
            return redWine;
        }

        public void setRedWine(String redWine) {
            this.redWine = redWine;
        }

        public String getLiquor() {
            return liquor;
        }

        public void setLiquor(String liquor) {
            this.liquor = liquor;
        }
    }

    /**
     * The broadest section bean in this file. Besides the basic title and description fields it
     * carries blood sugar, oxygen and pressure values with a status string for each, and it is the
     * only bean in this file with constructors that take arguments.
     */
    public static class CommonNewHomeLivePartBean extends NewHomeLivePartBean{

        //数据是不是显示
        private boolean hasData = false;
        //基础数据信息
        private String basicTitle;
        /**
         * basicDec, resId, basicDecHigh and basicDecLow can be filled through the constructors
         * below as well as through setters.
         */
        private String basicDec;
        private int resId;
        private String basicDecHigh;
        private String basicDecLow;
        private String bmiValue;
        private String type;
        /**
         * otherValue, otherValue1 and otherDes are unrelated free strings as far as this class
         * goes. Setting one never changes the others.
         */
        private String otherValue;
        private String otherValue1;
        private String otherDes;
        private String newsLabel;
        private String newsTitle;
        private String newsNum;
        private boolean alreadyCompleteDst;
        private String distanceDateTime;         //已经打卡最后一次时的日期
        private String distanceDays;  //已经打卡天数  具体的天数数字
        private String distanceDaysColor;
        /**
         * Each measurement field has a matching _describePressure string. The two are set
         * independently, so a value can change without its status string changing.
         */
        private String bloodSugar;
        private String bloodOxygen;
        private String bloodPressureLow;
        private String bloodPressureHigh;
        private String bloodPressureLow_describePressure;
        private String bloodOxygen_describePressure;
        private String bloodSugar_describePressure;
        private String bloodPressureHigh_describePressure;

        public String getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(String bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public String getBloodPressureLow() {
            return bloodPressureLow;
        }

        public void setBloodPressureLow(String bloodPressureLow) {
            this.bloodPressureLow = bloodPressureLow;
        }

        public String getBloodPressureHigh() {
            return bloodPressureHigh;
        }

        public void setBloodPressureHigh(String bloodPressureHigh) {
            this.bloodPressureHigh = bloodPressureHigh;
        }

        public String getBloodPressureLow_describePressure() {
            return bloodPressureLow_describePressure;
        }

        public void setBloodPressureLow_describePressure(String bloodPressureLow_describePressure) {
            this.bloodPressureLow_describePressure = bloodPressureLow_describePressure;
        }

        public String getBloodOxygen_describePressure() {
            return bloodOxygen_describePressure;
        }

        public void setBloodOxygen_describePressure(String bloodOxygen_describePressure) {
            this.bloodOxygen_describePressure = bloodOxygen_describePressure;
        }

        public String getBloodSugar_describePressure() {
            return bloodSugar_describePressure;
        }

        public void setBloodSugar_describePressure(String bloodSugar_describePressure) {
            this.bloodSugar_describePressure = bloodSugar_describePressure;
        }

        public String getBloodPressureHigh_describePressure() {
            return bloodPressureHigh_describePressure;
        }

        public void setBloodPressureHigh_describePressure(String bloodPressureHigh_describePressure) {
            this.bloodPressureHigh_describePressure = bloodPressureHigh_describePressure;
        }

        public String getOtherValue1() {
            return otherValue1;
        }

        public void setOtherValue1(String otherValue1) {
            this.otherValue1 = otherValue1;
        }

        public String getNewsLabel() {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel) {
            this.newsLabel = newsLabel;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsNum() {
            return newsNum;
        }

        public void setNewsNum(String newsNum) {
            this.newsNum = newsNum;
        }

        /**
         * Defaults to false. It is a separate field from the alreadyCompleteDst in
         * TodayNewHomeLivePartBean.
         */
        public boolean isAlreadyCompleteDst() {
            return alreadyCompleteDst;
        }

        public void setAlreadyCompleteDst(boolean alreadyCompleteDst) {
            this.alreadyCompleteDst = alreadyCompleteDst;
        }

        public boolean isHasData() {
            return hasData;
        }

        public void setHasData(boolean hasData) {
            this.hasData = hasData;
        }

        public String getDistanceDateTime() {
            return distanceDateTime;
        }

        public void setDistanceDateTime(String distanceDateTime) {
            this.distanceDateTime = distanceDateTime;
        }

        public String getDistanceDays() {
            return distanceDays;
        }

        public void setDistanceDays(String distanceDays) {
            this.distanceDays = distanceDays;
        }

        public String getDistanceDaysColor() {
            return distanceDaysColor;
        }

        public void setDistanceDaysColor(String distanceDaysColor) {
            this.distanceDaysColor = distanceDaysColor;
        }

        public String getOtherValue() {
            return otherValue;
        }

        public void setOtherValue(String otherValue) {
            this.otherValue = otherValue;
        }

        public String getOtherDes() {
            return otherDes;
        }

        public void setOtherDes(String otherDes) {
            this.otherDes = otherDes;
        }

        public String getBmiValue() {
            return bmiValue;
        }

        public void setBmiValue(String bmiValue) {
            this.bmiValue = bmiValue;
        }

        public String getBasicTitle() {
            return basicTitle;
        }

        public void setBasicTitle(String basicTitle) {
            this.basicTitle = basicTitle;
        }

        public String getBasicDec() {
            return basicDec;
        }

        public void setBasicDec(String basicDec) {
            this.basicDec = basicDec;
        }
        public String getBasicDecHigh() {
            return basicDecHigh;
        }
        public void setBasicDecHigh(String basicDecHigh) {
            this.basicDecHigh = basicDecHigh;
        }
        public String getBasicDecLow() {
            return basicDecLow;
        }

        public void setBasicDecLow(String basicDecLow) {
            this.basicDecLow = basicDecLow;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
        /**
         * Declared explicitly because the argument constructors below would otherwise remove the
         * implicit no-arg one. With it, every field keeps its default: hasData is false, resId is
         * 0 and every string is null.
         */
        public CommonNewHomeLivePartBean(){}
        /**
         * Fills only basicTitle, basicDec and resId. basicDecHigh, basicDecLow and every other
         * field stay at their defaults, so new CommonNewHomeLivePartBean("A", "B",
         * 3).getBasicDecHigh() returns null.
         */
        public CommonNewHomeLivePartBean(String title, String basicDec, int resId){
            this.basicTitle = title;
            this.basicDec = basicDec;
            this.resId = resId;
        }
        /**
         * The same as the three-argument form, plus basicDecHigh and basicDecLow. The argument
         * order is title, basicDec, high, low, then resId, so swapping the two middle strings
         * stores them in the wrong fields without any error.
         */
        public CommonNewHomeLivePartBean(String title, String basicDec, String basicDecHigh,String basicDecLow, int resId){
            this.basicTitle = title;
            this.basicDec = basicDec;
            this.basicDecHigh = basicDecHigh;
            this.basicDecLow = basicDecLow;
            this.resId = resId;
        }

        /**
         * type has no constructor parameter, so it stays null until setType is called.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A flat holder for one entry of the outer data list. Its fields cover several kinds of
     * sections at once, and every one of them is a String, including the numeric-looking ones. It
     * does not extend the outer class.
     */
    public static class DataBean {

        private String distanceImg;  //戒酒图标
        private String distanceNuit;
        private String distanceDateTime;         //戒酒时间
        /**
         * distanceValue and distanceDays are separate strings. Neither is computed from the other
         * or from distanceDateTime.
         */
        private String distanceValue;            //戒酒超过天数的数值
        private String distanceDays;  //戒酒超过天
        private String distanceDaysColor;      //戒酒超过天的数值颜色
        private String type;
        private String title;
        private String name;
        private String describe;
        private String title1;
        private String describe1;
        private String val;
        private String nuit; //单位
        private String calorie; //卡路里
        private String liquor; //白酒
        private String redWine;//红酒
        private String beer;//啤酒
        private String distance; //距离
        private String smokingImg;
        private String newsLabel;
        private String newsTitle;
        private String newsNum;

        public String getNewsLabel() {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel) {
            this.newsLabel = newsLabel;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsNum() {
            return newsNum;
        }

        public void setNewsNum(String newsNum) {
            this.newsNum = newsNum;
        }

        /**
         * These accessors sit before the badge field they use. Java resolves fields anywhere in
         * the class body, so the declaration order has no effect.
         */
        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        private String badge;

        public String getDistanceImg() {
            return distanceImg;
        }

        public void setDistanceImg(String distanceImg) {
            this.distanceImg = distanceImg;
        }

        public String getDistanceNuit() {
            return distanceNuit;
        }

        public void setDistanceNuit(String distanceNuit) {
            this.distanceNuit = distanceNuit;
        }

        public String getDistanceDateTime() {
            return distanceDateTime;
        }

        public void setDistanceDateTime(String distanceDateTime) {
            this.distanceDateTime = distanceDateTime;
        }

        public String getDistanceValue() {
            return distanceValue;
        }

        public void setDistanceValue(String distanceValue) {
            this.distanceValue = distanceValue;
        }

        public String getDistanceDays() {
            return distanceDays;
        }

        public void setDistanceDays(String distanceDays) {
            this.distanceDays = distanceDays;
        }

        public String getDistanceDaysColor() {
            return distanceDaysColor;
        }

        public void setDistanceDaysColor(String distanceDaysColor) {
            this.distanceDaysColor = distanceDaysColor;
        }

        /**
         * val1 is kept beside title1 and describe1 as fields separate from val, title and
         * describe. Setting one set never touches the other.
         */
        private String val1;

        public String getVal1() {
            return val1;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public void setVal1(String val1) {
            this.val1 = val1;
        }

        public String getDescribe1() {
            return describe1;
        }

        public void setDescribe1(String describe1) {
            this.describe1 = describe1;
        }

        public String getBeer() {
            return beer;
        }

        public void setBeer(String beer) {
            this.beer = beer;
        }

        public String getRedWine() {
            return redWine;
        }

        public void setRedWine(String redWine) {
            this.redWine = redWine;
        }

        public String getLiquor() {
            return liquor;
        }

        public void setLiquor(String liquor) {
            this.liquor = liquor;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCalorie() {
            return calorie;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        /**
         * Returned exactly as stored. No numeric parsing happens here, so a value such as "12.5"
         * stays text.
         */
        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getNuit() {
            return nuit;
        }

        public void setNuit(String nuit) {
            this.nuit = nuit;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSmokingImg() {
            return smokingImg;
        }

        public void setSmokingImg(String smokingImg) {
            this.smokingImg = smokingImg;
        }

        /**
         * A single status string, distinct from the four per-measurement _describePressure fields
         * declared below. Setting it does not change them.
         */
        private String describePressure;
        /**
         * heartTitle, heartDescribe and heartVal form a separate group of strings with their own
         * accessors. They are not tied to title, describe or val.
         */
        private String heartTitle;
        private String heartDescribe;
        private String heartVal;

        public String getDescribePressure() {
            return describePressure;
        }
        public void setDescribePressure(String describePressure) {
            this.describePressure = describePressure;
        }

        public String getHeartTitle() {
            return heartTitle;
        }

        public void setHeartTitle(String heartTitle) {
            this.heartTitle = heartTitle;
        }

        public String getHeartDescribe() {
            return heartDescribe;
        }

        public void setHeartDescribe(String heartDescribe) {
            this.heartDescribe = heartDescribe;
        }

        public String getHeartVal() {
            return heartVal;
        }

        public void setHeartVal(String heartVal) {
            this.heartVal = heartVal;
        }

        /**
         * The blood accessors read fields declared at the end of the class. They return null until
         * the matching setter has been called.
         */
        public String getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(String bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public String getBloodPressureLow() {
            return bloodPressureLow;
        }

        public void setBloodPressureLow(String bloodPressureLow) {
            this.bloodPressureLow = bloodPressureLow;
        }

        public String getBloodPressureHigh() {
            return bloodPressureHigh;
        }

        public void setBloodPressureHigh(String bloodPressureHigh) {
            this.bloodPressureHigh = bloodPressureHigh;
        }

        public String getBloodSugar_describePressure() {
            return bloodSugar_describePressure;
        }

        public void setBloodSugar_describePressure(String bloodSugar_describePressure) {
            this.bloodSugar_describePressure = bloodSugar_describePressure;
        }

        public String getBloodPressureLow_describePressure() {
            return bloodPressureLow_describePressure;
        }

        public void setBloodPressureLow_describePressure(String bloodPressureLow_describePressure) {
            this.bloodPressureLow_describePressure = bloodPressureLow_describePressure;
        }

        public String getBloodOxygen_describePressure() {
            return bloodOxygen_describePressure;
        }

        public void setBloodOxygen_describePressure(String bloodOxygen_describePressure) {
            this.bloodOxygen_describePressure = bloodOxygen_describePressure;
        }

        public String getBloodPressureHigh_describePressure() {
            return bloodPressureHigh_describePressure;
        }

        public void setBloodPressureHigh_describePressure(String bloodPressureHigh_describePressure) {
            this.bloodPressureHigh_describePressure = bloodPressureHigh_describePressure;
        }

        /**
         * These eight fields mirror the blood fields in CommonNewHomeLivePartBean by name only.
         * The two classes share no storage, so each must be filled on its own.
         */
        private String bloodSugar;//血糖
        private String bloodOxygen;//血氧
        private String bloodPressureLow;//血压低压
        private String bloodPressureHigh;//血压高压
        private String bloodPressureLow_describePressure;//血压包含高压 高压状态
        private String bloodOxygen_describePressure;//血氧 状态
        private String bloodSugar_describePressure;//血糖状态
        private String bloodPressureHigh_describePressure;

    }

    /**
     * A section bean that holds two strings, imageUrl and clickUrl, both null until set. As a
     * subclass it also inherits all the outer fields.
     */
    public static class GeLiZiBaoBean extends NewHomeLivePartBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        /**
         * Declared after its accessors, which Java permits. It starts as null.
         */
        private String clickUrl;
    }

    /**
     * A section bean with its own basicTitle, resId, type and hasData, separate from the
     * same-named fields in the other section beans. It also inherits every outer field.
     */
    public static class NewDietRecordLivePartBean extends NewHomeLivePartBean {
        private String basicTitle;
        private String date;
        /**
         * Kept as a String rather than a boolean, so readers must interpret its text. It is null
         * when never set.
         */
        private String existUnreadMessage;
        /**
         * setImages stores the given list itself, so the bean and the caller share one list of
         * image strings.
         */
        private List<String> images;
        private int resId;
        private String type;
        /**
         * Starts false, which is the same as Java's default for an unset boolean.
         */
        private boolean hasData = false;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBasicTitle() {
            return basicTitle;
        }

        public void setBasicTitle(String basicTitle) {
            this.basicTitle = basicTitle;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getExistUnreadMessage() {
            return existUnreadMessage;
        }

        public void setExistUnreadMessage(String existUnreadMessage) {
            this.existUnreadMessage = existUnreadMessage;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public boolean isHasData() {
            return hasData;
        }

        public void setHasData(boolean hasData) {
            this.hasData = hasData;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}

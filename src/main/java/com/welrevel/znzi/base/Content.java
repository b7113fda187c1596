/*
 * Shared string constants serve as keys for Intent extras, request parameters and ACache entries,
 * and a second group serves as chart type markers. AlcoholTestPrepatation, for example, reads its
 * title through tittle and stores the bound tester under AlcoholAddress. A few entries break the
 * key-equals-name pattern. AppId and APPID differ only in letter case: the first is a parameter
 * name and the second a value. userRoleEnName uses a snake-case value. versionNum is a String, not
 * a number. The int constants 1 to 3 tag BaseMsg, whose default type 0 matches none of them.
 */
package com.welrevel.znzi.base;

/**
 * 全局常量：Intent/Bundle/请求参数/ACache 的键，图表类型标记，以及 BaseMsg 的类型。
 * 键的值就是它的名字，少数与服务端或缓存约定的值另行注明。
 */
public class Content {

    /* 键：Intent/Bundle 附加值、请求参数、ACache 缓存 */
    public static final String userId = "userId";
    public static final String deviceId = "deviceId";
    public static final String date = "date";
    public static final String type = "type";
    public static final String bundle = "bundle";
    /**
     * AlcoholTestPrepatation.initView reads this extra for the toolbar title and falls back to a
     * string resource when it is absent.
     */
    public static final String tittle = "tittle";
    public static final String reportId = "reportId";
    public static final String id = "id";
    public static final String orderNum = "orderNum";
    public static final String endTime = "endTime";
    public static final String anlyzeApplyId = "anlyzeApplyId";
    public static final String orderType = "orderType";
    public static final String interpretOrderType = "interpretOrderType";
    public static final String doctorName = "doctorName";
    public static final String isFromReport = "isFromReport";
    public static final String doctorId = "doctorId";
    /**
     * phone and phoneNum are separate keys. A reader must use the same constant the writer used,
     * or getStringExtra returns null.
     */
    public static final String phone = "phone";
    public static final String phoneNum = "phoneNum";
    public static final String virtual = "virtual";
    public static final String replyId = "replyId";
    /**
     * currentUserId, userId, attentionUserId and evaluateUserId are four distinct keys, so a value
     * stored under one is not found under the others.
     */
    public static final String currentUserId = "currentUserId";
    public static final String packageId = "packageId";
    public static final String orderPrice = "orderPrice";
    public static final String loginName = "loginName";
    public static final String startTime = "startTime";
    public static final String packageType = "packageType";
    public static final String versionType = "versionType";
    public static final String thirdLogoImage = "thirdLogoImage";
    public static final String userType = "userType";
    public static final String sleepStartTime = "sleepStartTime";
    public static final String sleepEndTime = "sleepEndTime";
    public static final String nickName = "nickName";
    public static final String led = "led";
    public static final String inputType = "inputType";
    public static final String content = "content";
    public static final String verify = "verify";
    /**
     * timeZoneName, timeZone and timeZoneNameId are three separate keys, despite their similar
     * names.
     */
    public static final String timeZoneName = "timeZoneName";
    public static final String timeZone = "timeZone";
    public static final String saveType = "saveType";
    public static final String monitorMessage = "monitorMessage";
    public static final String hasUpdate = "hasUpdate";
    public static final String applyId = "applyId";
    public static final String reportType = "reportType";
    public static final String questions = "questions";
    public static final String monitorImgBeforeList = "monitorImgBeforeList";
    public static final String monitorImgAfterList = "monitorImgAfterList";
    public static final String deviceToken = "deviceToken";
    public static final String commentText = "commentText";
    public static final String remarks = "remarks";
    public static final String language = "language";
    public static final String isIndex = "isIndex";
    public static final String entranceType = "entranceType";
    public static final String dateType = "dateType";
    public static final String dailyId = "dailyId";
    public static final String wxName = "wxName";
    public static final String wbName = "wbName";
    public static final String template = "template";
    public static final String qqName = "qqName";
    public static final String monitorImgHealthList = "monitorImgHealthList";
    public static final String attentionUserId = "attentionUserId";
    public static final String userName = "userName";
    public static final String timePoint = "timePoint";
    public static final String payPrice = "payPrice";
    public static final String multiType = "multiType";
    public static final String monitorImgList = "monitorImgList";
    public static final String message = "message";
    public static final String lastLoginName = "lastLoginName";
    public static final String evaluateUserId = "evaluateUserId";
    public static final String evaluateStarLevel = "evaluateStarLevel";
    public static final String evaluateComment = "evaluateComment";
    public static final String evaluateAnonymity = "evaluateAnonymity";
    public static final String deviceIdList = "deviceIdList";
    public static final String vipType = "vipType";
    public static final String vipStatus = "vipStatus";
    public static final String vipDays = "vipDays";
    public static final String userAvatar = "userAvatar";
    public static final String timeZoneNameId = "timeZoneNameId";
    public static final String messageId = "messageId";
    public static final String isLoginUser = "isLoginUser";
    public static final String doctorPrice = "doctorPrice";
    public static final String doctorInfoId = "doctorInfoId";
    public static final String doctorFaceImg = "doctorFaceImg";
    public static final String deviceValidendday = "deviceValidendday";
    public static final String acceptMessage = "acceptMessage";
    /**
     * ACache key for the bound alcohol tester's address. AlcoholTestPrepatation writes it only
     * when a scan returns a non-empty address and reads it before connecting. An absent entry
     * means no tester is bound.
     */
    public static final String AlcoholAddress = "AlcoholAddress";

    /** 请求参数：应用标识的键 */
    public static final String AppId = "appId";
    /** 本应用在服务端的应用标识 */
    public static final String APPID = "znzi";
    /** 登录时缓存的角色英文名（与 LoginActivity 缓存的键一致） */
    public static final String userRoleEnName = "user_role_en_name";
    /** 接口版本号 */
    public static final String versionNum = "4";
    /** 视频接口网关的 api key（占位，实际值不随源码提供） */
    public static final String VIDEOapiKey = "YOUR_VIDEO_API_KEY";
    /** 视频接口网关的 access key（占位） */
    public static final String VIDEOaccesskey = "YOUR_VIDEO_ACCESS_KEY";

    /* 图表类型标记（ChartCommonUtils、MarkerView 按此区分样式） */
    public static final String homeHeartChat = "homeHeartChat";
    /**
     * From here to the end of the String constants, each value is a chart type marker rather than
     * a key. All the values are distinct, and they must stay that way, or two charts would share
     * one tag.
     */
    public static final String heartChatAbnormal = "heartChatAbnormal";
    public static final String bodyValueChart = "bodyValueChart";
    public static final String sleepTimeChart = "sleepTimeChart";
    public static final String barChartGoSleepLength = "barChartGoSleepLength";
    public static final String fcBarChart = "fcBarChart";
    public static final String drink = "drink";
    public static final String sleepLiveDeepChat = "sleepLiveDeepChat";
    /**
     * sleepDeepChat, sleepDeepChat02 and sleepDeepChat03 are three separate tags. Matching them by
     * prefix instead of by whole value would lump them together.
     */
    public static final String sleepDeepChat02 = "sleepDeepChat02";
    public static final String homeSleepChat = "homeSleepChat";
    public static final String barChartHeartFrequencyAvg = "barChartHeartFrequencyAvg";
    public static final String bodyMoveArray2 = "bodyMoveArray2";
    public static final String snoreBarChart = "snoreBarChart";
    public static final String pressuerLineChart = "pressuerLineChart";
    public static final String lineChartGoSleepTime = "lineChartGoSleepTime";
    public static final String AbnormalHeartCount = "AbnormalHeartCount";
    public static final String homeOnBedChat = "homeOnBedChat";
    public static final String homeBodyChat = "homeBodyChat";
    public static final String highPressuerChat = "highPressuerChat";
    public static final String breathChatAbnormal = "breathChatAbnormal";
    public static final String barChartBreathFrequencyAvg = "barChartBreathFrequencyAvg";
    public static final String dietBarChart = "dietBarChart";
    public static final String sleepQualityChart = "sleepQualityChart";
    public static final String lineChartBreathRule = "lineChartBreathRule";
    public static final String bodyCountChart = "bodyCountChart";
    public static final String sleepDeepChat03 = "sleepDeepChat03";
    public static final String sleepDeepChat = "sleepDeepChat";
    public static final String homeBreathChat = "homeBreathChat";
    public static final String homePressureChat = "homePressureChat";
    /**
     * A separate tag from dietBarChart, even though its value only adds a suffix to that one.
     */
    public static final String dietBarChartForSport = "dietBarChartForSport";

    /** BaseMsg 类型：修改生日 */
    public static final int editBirthday = 1;
    /** BaseMsg 类型：修改身高 */
    public static final int editHight = 2;
    /** BaseMsg 类型：修改体重 */
    public static final int editWeight = 3;
}

/*
 * Builds, once at class initialization, the full request URLs that the app sends to its backend
 * and to a few outside estimator services, and exposes them as static strings. The URLs hang off
 * three roots. BaseURL is a fixed literal. getBaseURL() reads a root cached on the device and
 * falls back to the same literal. HP_API_BASE_URL comes from the znzi.hpApiHost system property or
 * a built-in default, with /api appended. Static initializers run top to bottom, so each root is
 * assigned before the fields that use it. Initialization also performs the cache read, so the
 * application context must already exist. Nothing here performs a request; callers read a field
 * and pass it to their HTTP or WebView code.
 */
package com.welrevel.znzi.base;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;

/**
 * Has only static members and no instance state. Reading any field runs the whole static
 * initializer once per class loader, and the JVM serializes that, so concurrent first readers all
 * see fully built strings. Most fields are public and non-final, so any caller can reassign one.
 * Such an assignment changes that single field only; other URLs built earlier from it keep their
 * old text.
 */
public class BaseUrl {
    /**
     * Default backend root used by the plain BaseURL + path fields, for example login, which
     * becomes this root followed by /znZIService/user/login. Those concatenations are evaluated
     * once, when the class initializes, and copy the text into each field. Assigning a new value
     * to BaseURL later does not change them. This root ignores the device cache that getBaseURL()
     * consults, so a cached host only reaches the fields built through getBaseURL().
     */
    public static String BaseURL = "http://health.example:18778";
    /**
     * A second root held as its own public mutable field. No URL in this class is built from it,
     * so assigning a value here changes no other field.
     */
    public static String BaseURL1 = "http://172.16.1.52:8111";


    /**
     * 在线睡眠（睡眠健康综合评定系统）
     */
    public static final String SleepHealthEvaluationSystem = BaseURL + "/znZIService/views/publicDoc/SleepHealthEvaluationSystem.html";

    //用户服务协议
    public static final String privacy_app_weikang = BaseURL + "/znZIService/views/publicDoc/index.html#/doc/privacy_app_weikang";

    //隐私政策
    public static final String privacy_follow = BaseURL + "/znZIService/views/publicDoc/index.html#/doc/privacy_follow";

    //用户服务协议
    public static final String user_agreement_weikang = BaseURL + "/znZIService/views/publicDoc/index.html#/doc/user_agreement_weikang";

    /***************************************会诊所使用的url*****************************************/
    /*心率界面url*/
    public static String heartJSP = getBaseURL() + "/znZIService/views/heart/heartnew.jsp";
    /*睡眠界面url*/
    public static String sleepJSP = getBaseURL() + "/znZIService/views/sleep/sleepnew.jsp";
    /*离开床状态*/
    public static String leavestate = getBaseURL() + "/znZIService/views/sleep/leavestate.jsp";
    /*体动界面url*/
    public static String bodyJSP = getBaseURL() + "/znZIService/views/body/bodynew.jsp";
    /*压力界面url*/
    public static String presureJSP = getBaseURL() + "/znZIService/views/pressure/pressurenew.jsp";
    /*兴奋-课题类型*/
    public static String presureReportJSP = getBaseURL() + "/znZIService/views/heart/pressureLFHFnew.jsp";
    /*呼吸界面*/
    public static String respJSP = getBaseURL() + "/znZIService/views/resp/respnew.jsp";
    /**
     * Snore-value respiration page. Like the other page and chart URLs in this upper block, it is
     * built from getBaseURL() rather than BaseURL, so it carries whatever root the device cache
     * held when the class initialized. A root saved to the cache after initialization is not
     * picked up here. Each getBaseURL() field runs its own cache lookup during initialization.
     */
    public static String respSnorevalJSP = getBaseURL() + "/znZIService/views/resp/respSnoreval3.jsp";
    /*URA类型*/
    public static String respArray1JSP = getBaseURL() + "/znZIService/views/resp/respArray1.jsp";
    /*URA类型运动版*/
    public static String respArray1MoveJSP = getBaseURL() + "/znZIService/views/resp/respArray1Move.jsp";
    /*心率类型*/
    public static String heartArray3JSP = getBaseURL() + "/znZIService/views/heart/heartArray3.jsp";
    /*心率类型运动版*/
    public static String heartArray3MoveJSP = getBaseURL() + "/znZIService/views/heart/heartArray3Move.jsp";
    /*心率体动类型*/
    public static String bodyArray1JSP = getBaseURL() + "/znZIService/views/heart/heartArray3.jsp";
    /*失眠指数和靓睡指数*/
    public static String bodyArray2JSP = getBaseURL() + "/znZIService/views/body/bodyArray2.jsp";
    /*心跳与体动*/
    public static String bodyArray11JSP = getBaseURL() + "/znZIService/views/body/bodyArray1.jsp";
    /*失眠指数、靓睡指数运动版*/
    public static String bodyArray2MoveJSP = getBaseURL() + "/znZIService/views/body/bodyArray2Move.jsp";
    /*心率体动生命体征运动版*/
    public static String heartRestBodyMove = getBaseURL() + "/znZIService/views/body/heartRestBodyMove.jsp";


    /***************************************会诊所使用的url*****************************************/
    /**
     * 图表接口统一方法名
     */
    //echart获取心率数据
    public static String getEchartsHeart = getBaseURL() + "/znZIService/heart/getEchartsHeart";
    //echart获取呼吸数据
    public static String getEchartsResp = getBaseURL() + "/znZIService/resp/getEchartsResp";
    //echart获取睡眠数据
    public static String getEchartsSleep = getBaseURL() + "/znZIService/sleep/getEchartsSleep";
    //echart获取睡眠数据（健康宝使用）
    public static String getEchartsSleep2 = getBaseURL() + "/znZIService/sleep/getEchartsSleep2";
    //echart获取体动数据
    public static String getEchartsBody = getBaseURL() + "/znZIService/body/getEchartsBody";
    //echart获取睡眠指数视图数据
    public static String getEchartsSleepVal = getBaseURL() + "/znZIService/sleep/getEchartsSleepVal";
    //echart获取睡眠指数视图数据(健康宝使用)
    public static String getEchartsSleepVal2 = getBaseURL() + "/znZIService/sleep/getEchartsSleepVal2";

    /*心率模拟数据*/
    public static String PSDofHeartBeat = getBaseURL() + "/znZIService/views/heart/PSDofHeartBeat.jsp";
    /*心率实时数据*/
    public static String heartBeat = getBaseURL() +  "/znZIService/views/heart/heartBeat.jsp";
    /*心率总览*/
    public static String heartarray4 = getBaseURL() +  "/znZIService/views/heart/heartarray4.jsp";
    /*呼吸模拟数据*/
    public static String PSDofRespiratory = getBaseURL() + "/znZIService/views/resp/PSDofRespiratory.jsp";
    /*呼吸关联数据*/
    public static String correlation = getBaseURL() + "/znZIService/views/resp/correlation.jsp";
    /*呼吸实时数据*/
    public static String respiration = getBaseURL() + "/znZIService/views/resp/respiration.jsp";
    /*呼吸总览*/
    public static String resparray7 = getBaseURL() + "/znZIService/views/resp/resparray7.jsp";
    /*体动模拟数据*/
    public static String DatasAnalysis = getBaseURL() + "/znZIService/views/body/DatasAnalysis.jsp";
    /*心率体动实时*/
    public static String DatasAnalysisWeb = getBaseURL() + "/znZIService/views/body/DatasAnalysisWeb.jsp";

    //报告批注页面获取心率PPT图形
    public static String getEchartsPSDofRespiratoryImgHeartPPT = getBaseURL() +  "/znZIService/heart/getEchartsPSDofHeartBeatImg";
    //报告批注页面获取呼吸PPT图形
    public static String getEchartsPSDofRespiratoryImgBreathPPT = getBaseURL() +  "/znZIService/resp/getEchartsPSDofRespiratoryImg";
    //echart获取体动特征PPT图形
    public static String getEchartsPSDofHeartBeatImg = getBaseURL() + "/znZIService/body/getEchartsPSDofHeartBeatImg";
    //echart获取日心率大图接口
    public static String getPSDofHeartBeatDailyImg = getBaseURL() + "/znZIService/heart/getPSDofHeartBeatDailyImg";

    /*echart获取呼吸功率谱图接口*/
    public static String getRespPSDImg = getBaseURL() + "/znZIService/resp/getRespPSDImg";

    /* 获取URA频谱图表接口*/
    public static String getSolr5MinutesAllList = getBaseURL() + "/znZIService/report/getSolr5MinutesAllList";

     /*日报告页面生成日报告*/
    public static String calculateReport = getBaseURL() + "/znZIService/report/calculateReport";
    //体动数据分析接口
    public static String getEchartsBodyDataAnalysis =  getBaseURL() + "/znZIService/body/getEchartsBodyDataAnalysis";

    //体动特征离床反复跑马灯
    public static String extReportAnalyzePic = getBaseURL() + "/znZIService/body/extReportAnalyzePic";

     /*获取睡眠散点图*/
    public static String getSleepStatusScatter = getBaseURL() + "/znZIService/report/getReportRecord";

    /*实时摘要*/
    public static String getSummaryIndex = getBaseURL() + "/znZIService//summary/getSummaryIndex";
    /*获取睡眠的数据*/
    public static String getSleep = getBaseURL() + "/znZIService/sleep/getSleep";
    /*获取心率的数据*/
    public static String getHeart = getBaseURL() + "/znZIService/heart/getHeart";
    /*获取呼吸的数据*/
    public static String getResp = getBaseURL() + "/znZIService/resp/getResp";
    /*获取体动的数据*/
    public static String getBody = getBaseURL() + "/znZIService/body/getBody";
    /*获取兴奋度的数据*/
    public static String getPressure = getBaseURL() + "/znZIService/pressure/getPressure2";
    /*获取URA频谱图(patch) */
    public static String getSolr5MinutesReportInfo = getBaseURL() + "/znZIService/report/getSolr5MinutesReportInfo";
    /*获取URA频谱图*/
    public static String getSolr5MinutesAllNewList = getBaseURL() + "/znZIService/report/getSolr5MinutesAllNewList";
    /*获取周/月的报告*/
    public static String WeekAndMonthReportAbnormal = getBaseURL() + "/znZIService/views/report/WeekReportAbnormal.jsp";

    // 资讯服务的主机可用系统属性 znzi.hpApiHost 改指（测试/本机运行指向后端替身 http://127.0.0.1:18778）
    public static String HP_API_BASE_URL = System.getProperty("znzi.hpApiHost", "http://203.0.113.10:8002") + "/api";



    //检查app升级
    public static String appVersionInfo = BaseURL + "/znZIService/iosVerify/appVersionInfo";
    //根据主机配置图片
    public static String imgBaseUrl = BaseURL + "/znZIService";
    //启动页图片
    public static String getLanuchImg = BaseURL + "/znZIService/guidPic/x";
    //帐号登录
    public static String login = BaseURL + "/znZIService/user/login";
    //保存医生更新注册的头像
    public static String updateDoctorFaceImg  = BaseURL + "/znZIService/user/updateDoctorFaceImgById";
    //三方登录
    public static String thridlogin = BaseURL + "/znZIService/user/thirdPartLogin";
    //注册用户
    public static String thirdPartRegister = BaseURL + "/znZIService/user/thirdPartRegister";
    /**
     * Reads the user's authorization state; updateUserAuthorizedStatus below records the consent.
     * It is built from the literal BaseURL, so it always targets the default root, even when
     * getBaseURL() would return a cached one.
     */
    public static String getUserAuthorizedStatus = BaseURL + "/znZIService/user/getUserAuthorizedStatus";
    //同意授权
    public static String updateUserAuthorizedStatus = BaseURL + "/znZIService/user/updateUserAuthorizedStatus";
    //获取验证码
    public static String getVerify = BaseURL + "/znZIService/sms/getSms";
    //用户注册
    public static String register = BaseURL + "/znZIService/user/register";
    //验证验证码是否正确
    public static String checkPhoneReg = BaseURL + "/znZIService/sms/checkPhoneReg";
    //获取用户信息
    public static String getUserInfo = BaseURL + "/znZIService/user/userInfo";
    //获取设备信息
    public static String getDeviceInfo = BaseURL + "/znZIService/device/getDevice";
    //保存设备信息
    public static String setDevice = BaseURL + "/znZIService/device/setDevice";
    //绑定设备时验证设备是否已经被其他用户使用
    public static String checkDeviceList = BaseURL + "/znZIService/device/checkDeviceList";
    //修改用户信息
    public static String userInfoModify = BaseURL + "/znZIService/user/userInfoModify";
    //修改密码时验证信息
    public static String forgetPwd = BaseURL + "/znZIService/user/forgetPassWord";
    //用户修改密码
    public static String changePassWord = BaseURL + "/znZIService/user/changePassWord";
    //上传头像
    public static String uploadHeadImg = BaseURL + "/znZIService/user/uploadHeadImg";
    //申请健康报告 测量设备套餐
    public static String getOrderPackageList = BaseURL + "/znZIService/order/getOrderPackageList";
    //保存地址等信息
    public static String saveInspectAnlyzeApply = BaseURL + "/znZIService/order/saveInspectAnlyzeApply";
    //微信统一下单
    public static String weChatUnifiedOrder = BaseURL + "/znZIService/order/weChatUnifiedOrder";
    //微信统一下单(功能性疼痛)
    public static String weChatUnifiedOrderForAi = BaseURL + "/znZIService/order/aiCoachWeChatOrder";
    //微信订单查询
    public static String weChatOrderQuery = BaseURL + "/znZIService/order/weChatOrderQuery";
    //支付宝统一下单
    public static String alipayUnifiedOrder = BaseURL + "/znZIService/order/alipayUnifiedOrder";
    //支付宝统一下单(功能性疼痛)
    public static String alipayUnifiedOrderForAi = BaseURL + "/znZIService/order/aiCoachAlipayOrder";
    //支付宝订单查询
    public static String alipayOrderQuery = BaseURL + "/znZIService/order/alipayOrderQuery";
    //支付后查询
    public static String orderQuery = BaseURL + "/znZIService/shopOrder/orderQuery ";
    //修改设备月/季度/年问题
    public static String sendVIP = BaseURL + "/znZIService/device/sendVIP";
    //获取监测方式
    public static String getUserMonitor = BaseURL + "/znZIService/report/getUserMonitor";
    //保存要修改的监测方式
    public static String saveUserMonitor = BaseURL + "/znZIService/report/saveUserMonitor";
    //扫二维码绑定设备
    public static String userDeviceBundling = BaseURL + "/znZIService/device/userDeviceBundling";
    //解绑设备
    public static String userDeviceUnbundling = BaseURL + "/znZIService/device/userDeviceUnbundling";
    //获取用户信息
    public static String getUserByMobileOrLoginName = BaseURL + "/znZIService/user/getUserByMobileOrLoginName";
    //关注用户
    public static String addAttention = BaseURL + "/znZIService/user/addAttention";
    //添加删除日报告消息
    public static String logBrowse = BaseURL + "/znZIService/message/logBrowse";
    //获取浏览过日报告的人员集合
    public static String getAttentionUserState = BaseURL + "/znZIService/summary/getAttentionUserState";
    //获取消息数量
    public static String getMessageNotReadNum = BaseURL + "/znZIService/message/getMessageNotReadNum";
    //获取报警列表
    public static String getAlarmList = BaseURL + "/znZIService/message/getAlarmList";
   //设置消息已读
    public static String setMessageRead = BaseURL + "/znZIService/message/setMessageRead";
    //按类型设置消息已读
    public static String setMessageReadType = BaseURL + "/znZIService/message/setMessageReadType";
    //获取消息列表
    public static String getMessageList = BaseURL + "/znZIService/message/getMessageList";
    //日报告
    public static String getDailyReport = BaseURL + "/znZIService/report/getDailyReport";
    /**
     * Second daily-report handler beside getDailyReport. The paths differ only by the trailing 2,
     * so choosing this field instead of getDailyReport decides which server handler answers. Both
     * are fixed when the class initializes.
     */
    public static String getDailyReport2 = BaseURL + "/znZIService/report/getDailyReport2";
    //获取日报告状态列表
    public static String getDailyReportStatusOfMonth =  BaseURL + "/znZIService/report/getDailyReportStatusOfMonth";
    /*点击评论，您点评日报告接口*/
    public static String sendReportComment = BaseURL + "/znZIService/report/sendReportComment";
     /*获取**号设备的所有基本信息*/
    public static String getReportSumList = BaseURL + "/znZIService/report/getReportSumList";
    /*我的申请记录接口*/
    public static String getOrdersCount = BaseURL + "/znZIService/report/getOrdersCount";
     /*获取周/月的报告*/
    public static String WeekAndMonthReport = BaseURL + "/znZIService/views/report/WeekReport.jsp";
     //日报告解读
    public static String dayReportShow = BaseURL + "/znZIService/views/solution/solutionShow.0.0.3.html";
    // 签到页面
    public static String dayReportJh = BaseURL + "/znZIService/views/dayreport/dayReportJh.jsp";
    // 周报告新样式
    public static String WeekReportNew = BaseURL + "/znZIService/views/report/WeekReportNew.jsp";
    // 周报告新样式 月/周异常指标合并
    public static String WeekReportAbnormalNew = BaseURL + "/znZIService/views/report/WeekReportAbnormalNew.jsp";
    //获取**号设备的所有基本信息
    public static String GetWeekReport1 = BaseURL + "/znZIService/report/getWeekReport1";
    /*月报告异常指标*/
    public static String GetWeekReportUnNormalList1 = BaseURL + "/znZIService/report/getWeekReportUnNormalList1";
    /*周报告异常指标*/
    public static String GetWeekReportUnNormalList2 = BaseURL + "/znZIService/report/getWeekReportUnNormalList2";
    /*获取7天内综合报告*/
    public static String getSevenReport = BaseURL + "/znZIService/report/getSevenReport";
    //获取虚拟多参数异常指标列表
    public static String getVirtualMultiReport = BaseURL + "/znZIService/report/getVirtualMultiReport";
    /*日图形报告指标说明*/
    public static String dayReportExplain = BaseURL + "/znZIService/views/dayreport/dayReportExplain.jsp";
    /*推荐医生接口*/
    public static String getMyDoctorList = BaseURL + "/znZIService/user/getMyDoctorList";
    //关注、取消关注方法中查询我关注的医生列表
    public static String getAttentionDoctor = BaseURL + "/znZIService/user/getAttentionDoctor";
    //关注、取消关注方法中查询关注医生的人数
    public static String getDoctorAttention = BaseURL + "/znZIService/user/getDoctorAttention";
    /*获取单个护士详情信息*/
    public static String getDoctorByUserId = BaseURL + "/znZIService/user/getDoctorByUserId";
    /*通过userId查询我关注的用户列表*/
    public static String getAttentionUserList = BaseURL + "/znZIService/user/getAttentionUserList";
    /*通过userId查询关注我的用户列表*/
    public static String getWhoAttentionMe = BaseURL + "/znZIService/user/getWhoAttentionMe";
    /*取消关注*/
    public static String deleteAttention  = BaseURL + "/znZIService/user/deleteAttention";
    /**
     * Attention update handler in the same user path group as addAttention and deleteAttention.
     * Because each operation has its own field, renaming one server path means changing only that
     * field.
     */
    public static String updateAttention  = BaseURL + "/znZIService/user/updateAttention";
   /*我关注的用户摘要列表，*/
    public static String getByAttentionList = BaseURL + "/znZIService/user/getByAttentionList";
    //修改用户昵称(loginName)
    public static String changeLoginName = BaseURL + "/znZIService/user/changeLoginName";
    //修改用户手机号
    public static String changePhoneByUserId = BaseURL + "/znZIService/user/updataPhoneByUserId";
    //添加血糖、血氧、血压、体温数据
    public static String addBloodDetails = BaseURL + "/znZIService/user/addBloodDetails";
    //通过userId获取血糖、血氧、血压、体温数据
    public static String getBloodByUserId = BaseURL + "/znZIService/user/getBloodByUserId";
    //获取血糖、血氧、血压、体温数据、通过userId和天获取(血氧、体温)
    public static String getBloodByUserIdDetails = BaseURL + "/znZIService/user/getBloodByUserIdDetails";
    //关注用户是否接收消息
    public static String updateAcceptMessageStatus = BaseURL + "/znZIService/user/updateAcceptMessageStatus";
     //获取批注
    public static String getComments = BaseURL + "/znZIService/report/getComments";

    /**
     * Adds a report annotation. getComments, deleteComment, updateComment and getCommentByid use
     * sibling handlers under the same /znZIService/report path, all joined to the default root at
     * class initialization.
     */
    public static String addComment = BaseURL + "/znZIService/report/addComment";

     //删除批注
    public static String deleteComment = BaseURL + "/znZIService/report/deleteComment";
    //根据日报告id获取批注
    public static String getCommentByid = BaseURL + "/znZIService/report/getCommentByid";
    //微店链接
    public static String weidianUrl = "https://shop.example/item.html?itemID=0000000000";
    //有赞链接
    public static String youzanUrl = "https://article.example/s/placeholder";
    //淘宝店铺链接
    public static String weikang = "https://store.example/";
    //获取文字解读列表
    public static String getInterpretList = BaseURL + "/znZIService/report/getInterpretReportList";
    //修改批注
    public static String updateComment = BaseURL + "/znZIService/report/updateComment";
    //获取最后一次生效的申请单 （判断是否已经申请过报告）
    public static String getLastEffectReportApply = BaseURL + "/znZIService/order/getLastEffectReportApply";
    //获取asleepMonitors 接口
    public static String getSimpleDailyReport = BaseURL + "/znZIService/report/getSimpleDailyReport";
    //获得分析师信息
    public static String getAnlyzeDoctorList = BaseURL + "/znZIService/user/getAnlyzeDoctorList";
    //获得分析师信息
    public static String getAnlyzeDoctorLikeList = BaseURL + "/znZIService/user/getAnlyzeDoctorLikeList";
    //保存申请人数据信息
    public static String saveReportAnlyzeApply = BaseURL + "/znZIService/order/saveReportAnlyzeApply";
    //进行判断的第二个接口
    public static String sysUnifiedOrder = BaseURL + "/znZIService/order/sysUnifiedOrder";
    //获取申请订单申请页面需要的用户信息
    public static String getOrderStatusByDailyId = BaseURL + "/znZIService/order/getOrderStatusByDailyId";
    /*日图形报告中远程报告的专家建议*/
    public static String getCardiacsuggest = BaseURL + "/znZIService/suggest/getCardiac";
    //呼吸
    public static String getBreathesuggest = BaseURL + "/znZIService/suggest/getBreathe";
    //睡眠
    public static String getSleepsuggest = BaseURL + "/znZIService/suggest/getSleep";
    //血压
    public static String getPressuresuggest = BaseURL + "/znZIService/suggest/getPressure";
    //健康评分
    public static String getHealthScoresuggest = BaseURL + "/znZIService/suggest/getHealthScore";
    //反复发作评分
    public static String getRepeatedlyScoresuggest = BaseURL + "/znZIService/suggest/getRepeatedlyScore";
    //今日静息正常基准心率 / 今日最大心率提示
    public static String getTodayTips_1 = BaseURL + "/znZIService/suggest/getTodayTips1";
    /**
     * Second today-tips handler under the suggest path. It differs from getTodayTips_1 only in the
     * numeric suffix, so the field a screen reads chooses the handler.
     */
    public static String getTodayTips_2 = BaseURL + "/znZIService/suggest/getTodayTips2";
    //保存老年版申请数据
    public static String saveMultiReportAnlyzeApply = BaseURL + "/znZIService/order/saveMultiReportAnlyzeApply";
    //获取多参数有数据的日期
    public static String getMultiDailyDate = BaseURL + "/znZIService/order/getMultiDailyDate";
    //获取多参数日报告的详细信息
    public static String getDailyOrderDetail = BaseURL + "/znZIService/unscramble/getUnscramble";
    //添加单日报告脱机判读批注
    public static String addDailyOrderComment = BaseURL + "/znZIService/unscramble/addComment";
    //添加单次指标监测批注
    public static String addCheckReportComment = BaseURL + "/znZIService/inspectAnalyze/addComment";
    //添加多日报告脱机判读批注
    public static String addMultiOrderComment = BaseURL + "/znZIService/multiUnscramble/addComment";
    //获取用户订单列表单个信息
    public static String getInspectInfo = BaseURL + "/znZIService/inspectAnalyze/getInspectInfo";
    //周报告流程图下过生效报告的用户
    public static String getWeekUnscrambleSole = BaseURL + "/znZIService/multiUnscramble/getUnscrambleSole";
    //根据单日报告的id获取相关联的报告
    public static String getMoreReportUnscramble = BaseURL + "/znZIService/unscramble/getMoreReportUnscramble";
    //微信再付款接口
    public static String weChatUnifiedOrderAgain = BaseURL + "/znZIService/order/weChatUnifiedOrderAgain";
    //支付宝再付款接口
    public static String alipayUnifiedOrderAgain = BaseURL + "/znZIService/order/alipayUnifiedOrderAgain";
    //获取待付款(封面图片列表)
    public static String getUnpaidListImgsByUserId = BaseURL + "/znZIService/order/getUnpaidListImgsByUserId";
    //添加友盟推送的devicetoken
    public static String updateUmTokens = BaseURL + "/znZIService/user/updateUmTokens";
    /*合作医院的合作案例*/
    public static String explainCases = BaseURL + "/znZIService/views/dayreport/explainCases.jsp";
    /*合作医院的合作案例*/
    public static String explainCasesVersion2 = BaseURL + "/znZIService/views/dayreport/explainCases.0.0.2.jsp";

    /*人群健康状态-体检*/
    public static String personHealthState = BaseURL + "/znZIService/report/healthReportState";

    /*人群健康状态-查日报告*/
    public static String healthSummaryReportState = BaseURL + "/znZIService/report/healthSummaryReportState";

    /*综合加12项评估绘制饼图*/
    public static String reportOf30Or90Pie = BaseURL + "/znZIService/report/pieData";

    /*老年区域动态大数据接口*/
    public static String userZone = BaseURL + "/znZIService/user/userZone";

    //获取分析师信息
    public static String getDoctorSimpleByUserId = BaseURL + "/znZIService/doctor/getDoctorSimpleByUserId";

    //查询当前订单是否生效，如果生效获取数据信息
    public static String getApplyOrderReoprt = BaseURL + "/znZIService/order/getApplyOrderReoprt";

    /* 取消订单 */
    public static String updateOrderStatusUnpaid = BaseURL + "/znZIService/order/updateOrderStatusUnpaid";
    /*天气*/
    public static String WeatherUrl = "https://widget-page.heweather.net/";

    /*删除关注消息列表*/
    public static String delAttentionMessage = BaseURL + "/znZIService/user/delAttentionMessage";

    /**
     * Recommended-doctor list handler under the user path. It is separate from getMyDoctorList and
     * getAnlyzeDoctorList, which point at different handlers.
     */
    public static String getRecommendDoctorList = BaseURL + "/znZIService/user/getRecommendDoctorList";
    // 解读助手图标
    public static String examineDoctorUnscrambleState = BaseURL + "/znZIService/doctor/examineDoctorUnscrambleState";

    //催单
    public static String updateUrgeOrderStatus = BaseURL + "/znZIService/order/updateUrgeOrderStatus";

    /*是否需要催单*/
    public static String checkOrderReminder = BaseURL + "/znZIService/order/chackOrderReminder";
    /*健康计划首页*/
    public static String behaviorMain = BaseURL + "/znZIService/plan/behaviorMain";
    /*专家详情*/
    public static String getPlanExpert = BaseURL + "/znZIService/plan/getPlanExpert";
    /*获取健康计划详情*/
    public static String planDetails = BaseURL + "/znZIService/plan/planDetails";
    /*添加我的计划*/
    public static String joinPlan = BaseURL + "/znZIService/plan/joinPlan";
    /*更新计划运动状态*/
    public static String userAction = BaseURL + "/znZIService/plan/userAction";
    /*已经完成的计划列表*/
    public static String getAccomplishPlan = BaseURL + "/znZIService/plan/getAccomplishPlan";
    /*根据检索查询健康计划列表*/
    public static String getHuntPlanList = BaseURL + "/znZIService/plan/getHuntPlanList";
    /*根据level等级区分计划列表*/
    public static String getTopSearchList = BaseURL + "/znZIService/plan/getTopSearchList";
    /*获取进行中的计划*/
    public static String getOnGoingPlans = BaseURL + "/znZIService/plan/getOnGoingPlans1";
    /*获取健康计划消息列表*/
    public static String getMessagePlanList = BaseURL + "/znZIService/message/getMessagePlanList";
    /*添加健康计划消息列表*/
    public static String planAction = BaseURL + "/znZIService/plan/planAction";
    //妊娠期活动中的动作
    public static String activityAction = BaseURL + "/znZIService/plan/activityAction";
    /*设置健康计划消息为已读*/
    public static String setPlanMessageRead = BaseURL + "/znZIService/message/setPlanMessageRead";
    /*获取计划未读消息的数量*/
    public static String getNotReadPlanNum = BaseURL + "/znZIService/message/getNotReadPlanNum";
    //根据主类型（jhlb/xxjk）获取子类型列表
    public static String getPlanCategoryList = BaseURL + "/znZIService/plan/getPlanCategoryList";
    /*获取主类型列表*/
    public static String getPlanMainCategory = BaseURL + "/znZIService/plan/getPlanMainCategory";
    /*退出健康计划*/
    public static String exitPlan = BaseURL + "/znZIService/plan/exitPlan";
    /*获取健康计划推荐列表*/
    public static String getRecommendParticularsPlan = BaseURL + "/znZIService/plan/getRecommendParticularsPlan";
    /*用户签到*/
    public static String userPlanSign = BaseURL + "/znZIService/plan/userPlanSign";
    /*获取身高、体重*/
    public static String getRecordByUserId = BaseURL + "/znZIService/user/getRecordByUserId";
    /**
     * Points at the getNewRecordByUserId handler. This is a separate path from getRecordByUserId
     * on the line above, and a caller picks one or the other by reading that field.
     */
    public static String getNewRecordByUserId = BaseURL + "/znZIService/user/getNewRecordByUserId";
    /*更新用户健康信息*/
    public static String  updateUserInfoTally= BaseURL + "/znZIService/user/updateUserInfoTally";
    //血压OCR识别
    public static String bloodScreenDis = BaseURL + "/znZIService/user/bloodPressureOcr";
    /*获取血糖列表数据*/
    public static String getBloodGlucoseByMoreList= BaseURL + "/znZIService/user/getBloodGlucoseByMoreList";
    /*获取血氧列表数据*/
    public static String getBloodOxygenStatistics= BaseURL + "/znZIService/user/getBloodOxygenStatistics";
    /*获取体重列表数据*/
    public static String getWeightInfo= BaseURL + "/znZIService/user/getWeightByUserId";
    /*获取日血糖数据*/
    public static String getBloodGlucoseByDayList = BaseURL + "/znZIService/user/getBloodGlucoseByDayList";
    /*删除用户手动录入数据 */
    public static String deleteBloodByUserId = BaseURL + "/znZIService/user/deleteBloodByUserId";
    /*获取血压列表*/
    public static String getBloodPressureStatistics = BaseURL + "/znZIService/user/getBloodPressureStatistics";
    /*获取喝水列表数据*/
    public static String getDrinkWaterByDayList = BaseURL + "/znZIService/user/getDrinkWaterByDayList";
    /**
     * Cup-amount update handler in the drinking-water group, under the user path on the default
     * root.
     */
    public static String updateUserInfoCupAmount = BaseURL + "/znZIService/user/updateUserInfoCupAmount";
    /**
     * Drinking-water statistics handler, next to getDrinkWaterByDayList, which serves the per-day
     * list.
     */
    public static String getDrinkWaterStatistics = BaseURL + "/znZIService/user/getDrinkWaterStatistics";
    /*食物列表*/
    public static String getFoodFindList = BaseURL + "/znZIService/user/getFoodFindList";
    /*搜索食物列表*/
    public static String getFoodLikeFind = BaseURL + "/znZIService/user/getFoodLikeFind";
    /*单天饮食*/
    public static String getDietDayByUserId = BaseURL + "/znZIService/user/getDietDayByUserId";
    /*添加饮食*/
    public static String insertUserRecord = BaseURL + "/znZIService/user/insertUserRecord";
    /*饮食运动图形报告*/
    public static String getRecordStatistics = BaseURL + "/znZIService/user/getRecordStatistics";
    /*获取单个饮食统计集合*/
    public static String getDietInfoForGraphicReports = BaseURL + "/znZIService/diet/getDietInfoForGraphicReports";
    /**
     * Calorie handler for graphic reports under the diet path. It is the sibling of
     * getDietInfoForGraphicReports just above.
     */
    public static String getCalorieForGraphicReports = BaseURL + "/znZIService/diet/getCalorieForGraphicReports";
    /*从活动列表进入详情页面*/
    public static String planActivityDetail = BaseURL + "/znZIService/plan/planActivityDetail";
    /*加入活动*/
    public static String joinActivity = BaseURL + "/znZIService/plan/joinActivity";
    /*查询参与者每日留言*/
    public static String findActivityRecord = BaseURL + "/znZIService/plan/findActivityRecord";
    /*查询参与者留言*/
    public static String findMessage = BaseURL + "/znZIService/plan/findMessage";
    /*专家回复*/
    public static String saveReplyMessage = BaseURL + "/znZIService/plan/saveReplyMessage";
    /*活动列表*/
    public static String planActivityList = BaseURL + "/znZIService/plan/planActivityList";
    /*查询所有人的判读（疼痛，血氧，体温等）*/
    public static String findActivityRecordAll = BaseURL + "/znZIService/plan/findActivityRecordAll";
    /*添加运动步数*/
    public static String saveMoveStep = BaseURL + "/znZIService/user/saveMoveStep";
    /*获取运动步数*/
    public static String getMoveStepRecord = BaseURL + "/znZIService/user/getMoveStepRecord";
    /*获取饮酒、吸烟数据*/
    public static String getLiqueurCigaretteByDayList = BaseURL + "/znZIService/user/getLiqueurCigaretteByDayList";
    /*获取饮酒、吸烟列表*/
    public static String getDrinkLiqueurCigaretteByList = BaseURL + "/znZIService/user/getDrinkLiqueurCigaretteByList";
    /*获取吸烟数据*/
    public static String getDrinkCigaretteByDayList = BaseURL + "/znZIService/user/getDrinkCigaretteByDayList";
    /*获取吸烟列表*/
    public static String getDrinkCigaretteByList =  BaseURL + "/znZIService/user/getDrinkCigaretteByList";
    /*获取开始、最新体重*/
    public static String getDayBodyWeight =  BaseURL + "/znZIService/user/getDayBodyWeight";
    /*获取体重列表*/
    public static String getWeightByMoreList = BaseURL + "/znZIService/user/getWeightByMoreList";

    /*获取当前地址*/
    public static String insertAddressPath = BaseURL + "/znZIService/user/insertAddressPath";
    /*获取日报日照列表*/
    public static String getSunByDayList = BaseURL + "/znZIService/user/getSunByDayList";
    /*根据日期、地址查询日照的平均值，用于强制更新日照数据*/
    public static String getSunStatistics = BaseURL + "/znZIService/user/getSunStatistics";
    /*获取视频血压的数据*/
    public static String getVideoBloodPressure = BaseURL + "/znZIService/user/getVideoBloodPressure";
    /*获取各个活动的用户在时间段内所有数据*/
    public static String getPressureListByType = BaseURL + "/znZIService/user/getPressureListByType";
    /*获取各个活动的用户在时间段内所有数据--呼吸率*/
    public static String getRespListByType = BaseURL + "/znZIService/user/getRespListByType";
    /*获取最近两个月之前的数据*/
    public static String getListByRelation = BaseURL + "/znZIService/user/getListByRelation";

    /*血压出入参数链接*/
    public static String  BPestimator="https://bp-estimator.example/BP_estimator/v1/";
    /**
     * Operation name for the blood-pressure estimator. This class never joins it to anything, so
     * the caller builds the target. BPestimator already ends in a slash, so BPestimator + VIDEO_BP
     * gives the estimator path followed directly by calc_ptt_rgb. Adding another separator would
     * create a double slash.
     */
    public static String  VIDEO_BP="calc_ptt_rgb";
    /**
     * Blood-pressure estimator path without a host, matching the text that BPestimator ends with.
     * A different host joined with BPURL and then VIDEO_BP rebuilds the same kind of target. The
     * host must have no trailing slash, because BPURL starts with one.
     */
    public static String  BPURL = "/BP_estimator/v1/";

    /*兴奋度*/
    public static String  StressEstimator="https://stress-estimator.example/Stress_estimator/v1/";
    /**
     * Operation name for the stress estimator, used the same way as VIDEO_BP. StressEstimator +
     * VIDEO_stress gives the estimator path followed by ppg_stress, since StressEstimator already
     * ends with a slash.
     */
    public static String  VIDEO_stress="ppg_stress";
    /**
     * Stress estimator path without a host, identical to the path at the end of StressEstimator. A
     * host plus SEURL plus VIDEO_stress gives the same target on another host, provided the host
     * has no trailing slash of its own.
     */
    public static String  SEURL = "/Stress_estimator/v1/";
     /*心血管、糖尿病*/
    public static String Risk_calculator = "https://risk-calculator.example";
    /**
     * Operation name for cardiovascular risk. Unlike the estimator roots above, Risk_calculator
     * has no path at all, so the full target is Risk_calculator + rcUrl + VIDEO_risk_name. That is
     * the host, then /risk_calculator/v1/, then cardio_risk.
     */
    public static String VIDEO_risk_name = "cardio_risk";
    /**
     * Operation name for diabetes risk. It is built the same way as the cardiovascular case,
     * Risk_calculator + rcUrl + VIDEO_diabetes_risk, and ends in diabetes_risk.
     */
    public static String VIDEO_diabetes_risk = "diabetes_risk";
    /**
     * Path shared by both risk operations. Since Risk_calculator stops at the host, this piece
     * must sit between the host and the operation name. It starts and ends with a slash, so
     * neither neighbour needs one.
     */
    public static String rcUrl = "/risk_calculator/v1/";
    /*房颤--生命生理状态分析*/
    public static String Resp_estimator = "https://resp-estimator.example/resp_estimator/v1/acc_resp";
    /**
     * Final path segment of the respiration estimator. Resp_estimator already ends with this same
     * segment, so it is a complete target as it stands. The same target can also be built from
     * parts as host + respUrl + File_acc_resp. Appending File_acc_resp to Resp_estimator itself
     * would repeat the segment.
     */
    public static String File_acc_resp = "acc_resp";
    /**
     * Respiration estimator path without a host, matching the middle of Resp_estimator. It starts
     * and ends with a slash, for joining between a bare host and File_acc_resp.
     */
    public static String respUrl = "/resp_estimator/v1/";
    /*能量*/
    public static String getEnergyLevelList = BaseURL + "/znZIService/user/getEnergyLevelList";
    /*保存血压视频*/
    public static String saveVideoBloodPressure = BaseURL + "/znZIService/user/saveVideoBloodPressure";
    /*获取综合报告*/
    public static String getUserWholeReport = BaseURL + "/znZIService/report/getUserWholeReport";
    /*保存性别，出生日期，用于视频*/
    public static String saveUserVideoParam = BaseURL + "/znZIService/user/saveUserVideoParam";
    /*获取性别，出生日期，用于视频*/
    public static String getUserVideoParam = BaseURL + "/znZIService/user/getUserVideoParam";
    /*根据月份获取日期数据和监测日期*/
    public static String getMultiDayData = BaseURL +"/znZIService/report/getMultiDayData";
    /*获取资讯新闻需要的token*/
    public static String getNewToken = BaseURL +"/znZIService/healthNews/getHuiPaoToken";
    /*获取资讯报告*/
    public static String getHealthNewsCatalog = BaseURL +"/znZIService/healthNews/getHealthNewsCatalog";
    /*根据医学名词获取资讯详情*/
    public static String getModuleKlg = HP_API_BASE_URL +"/front/knowledge/getModuleKlg";
    /*查询分类数据(资讯)*/
    public static String searchDetail = HP_API_BASE_URL +"/front/search/searchDetail";
    /*获取直播列表*/
    public static String getHealthLectureList = BaseURL +"/znZIService/healthNews/getHealthLectureList";
    /*根据activityDate和userId删除饮食记录*/
    public static String deleteUserRecord = BaseURL +"/znZIService/user/deleteUserRecord";
    /*通过userEatId获取饮食详细信息*/
    public static String getUserRecordById = BaseURL +"/znZIService/user/getUserRecordById";
    /*自定义保存食物*/
    public static String saveCustomFood = BaseURL +"/znZIService/user/saveCustomFood";
    /*通过饮食活动id和userId删除饮食记录*/
    public static String deleteHealthFood = BaseURL +"/znZIService/user/deleteHealthFood";
    /*获取血压测量、异常预警相关视频及数量*/
    public static String getAILibInfo = BaseURL +"/znZIService/AILib/getAILibInfo";
    /*就诊记录保存*/
    public static String insertArchives = BaseURL +"/znZIService/user/insertArchives";
    /*字典列表接口*/
    public static String getDictList = BaseURL +"/znZIService/user/getDictList";
    /*就诊记录详情查询 */
    public static String getArchivesByDescId = BaseURL +"/znZIService/user/getArchivesByDescId";
    /*就诊记录列表查询接口 */
    public static String getArchivesList = BaseURL +"/znZIService/user/getArchivesList";
    /*就诊记录删除根据id删除*/
    public static String delArchivesImgAndDesc = BaseURL +"/znZIService/user/delArchivesImgAndDesc";
    /*手动删除测量数据*/
    public static String deleteUserRecordByList= BaseURL +"/znZIService/user/deleteUserRecordByList";
    /*图形验证码URL*/
    public static String PIC_CODE = BaseURL + "/znZIService/sms/number";
    /*获取运动列表接口*/
    public static String getHealthSportList = BaseURL +"/znZIService/user/getHealthSportList";
    /*获取患者单天运动列表接口*/
    public static String getSportDayByUserId = BaseURL +"/znZIService/user/getSportDayByUserId";
    /*饮食报本地化接口*/
    public static String getLastNightDayReportByUserId = BaseURL +"/znZIService/user/getLastNightDayReportByUserId";

    /* 档案就诊记录说明文档 */
    public static String archivesArchives = BaseURL +"/znZIService/views/Introduction/archivesArchives.html";
    /* 打卡传感器资源说明页面 */
    public static String drinkWaterIntroduction = BaseURL +"/znZIService/views/Introduction/drinkWaterIntroduction.html";
    /* 拓展档案获取健康档案接口 */
    public static String getUserInfo2 = BaseURL +"/znZIService/healthRecord/getUserInfo";
    /* 拓展档案修改健康档案 */
    public static String updateUserInfo = BaseURL +"/znZIService/healthRecord/updateUserInfo";
    /* 拓展档案获取健康档案接口 */
    public static String getHealthMedical = BaseURL +"/znZIService/healthExpand/getHealthMedical";
    /* 拓展档案获取字典 */
    public static String getExtpandDicts = BaseURL +"/znZIService/healthExpand/getExtpandDicts";
    /* 拓展档案修改健康档案 */
    public static String updateHealthHabit = BaseURL +"/znZIService/healthExpand/updateHealthHabit";
    // 运动习惯
    public static String updateHealthMedical = BaseURL +"/znZIService/healthExpand/updateHealthMedical";
    /* 拓展档案获取健康建议 */
    public static String getHealthSuggest = BaseURL +"/znZIService/healthExpand/getHealthSuggest";
    /*日历获取哪天有数据采集*/
    public static String getbyday = BaseURL+"/znZIService/healthCalendar/getbyday";
    /*获取报告中有数据上传的日期*/
    public static String getReportDayInspection = BaseURL + "/znZIService/report/getReportDayInspection";
    /*获取目标体重数据*/
    public static String getWeightTarget = BaseURL + "/znZIService/user/getWeightTarget";
    /*保存目标体重数据*/
    public static String addTargetValue = BaseURL + "/znZIService/user/addTargetValue";
    //获取单个计划情况
    public static String planDetails1 = BaseURL+"/znZIService/plan/planDetails1";
    //获取计划详情(根据AI判读)
    public static String planDetailsNew = BaseURL+"/znZIService/plan/planDetailsForAI";
    //获取单个计划运动或者完成状态
    public static String userPlanStatus = BaseURL+"/znZIService/plan/userPlanStatus";
    //每日知识学习打卡
    public static String planPunchCard = BaseURL+"/znZIService/plan/planPunchCard";
    //拓展档案体温数据列表接口
    public static String bodyTemperatureByDayList = BaseURL+"/znZIService/user/bodyTemperatureByDayList";
    //获取体征监测中分析师的信息
    public static String getDoctorByDoctorId = BaseURL+"/znZIService/user/getDoctorByDoctorId";
    //获取设备使用状态
    public static String getDeviceUseState = BaseURL+"/znZIService/summary/getDeviceUseState";
    //获取计划目标体重
    public static String getPlanWeightTarget = BaseURL+"/znZIService/user/getPlanWeightTarget";
    //查询用户当日是否需要提醒
    public static String getDailyAdviceByUserId = BaseURL+"/znZIService/bus/getDailyAdviceByUserId2";
    //驾驶员每日行为提醒记录
    public static String insertBusDailyAdvice = BaseURL+"/znZIService/bus/insertBusDailyAdvice2";
    //查询驾驶员每日行为提醒记录表（驾驶员）
    public static String getDailyAdviceListByUserId = BaseURL+"/znZIService/bus/getDailyAdviceListByUserId";
    //查询并记录今日预提醒情况
    public static String selectBusDailyAdviceList = BaseURL+"/znZIService/bus/selectBusDailyAdviceList";
    //给经理人提供一健下发
    public static String getManagerAdvice = BaseURL+"/znZIService/bus/getManagerAdvice";
    //预提醒管理医生修改
    public static String getAbnormalAdviceById = BaseURL+"/znZIService/bus/getAbnormalAdviceById";
    //给经理人提供一键下发保存
    public static String managerSaveAdvice = BaseURL+"/znZIService/bus/managerSaveAdvice";
    //按姓名或手机号查询车牌
    public static String getLikeNameOrPhone = BaseURL+"/znZIService/bus/getLikeNameOrPhone";
    //进校前提醒删除信息
    public static String delBusDailyAdvice = BaseURL+"/znZIService/bus/delBusDailyAdvice";
    //获取全部提醒信息
    public static String getAllAdvice = BaseURL+"/znZIService/bus/getAllAdvice";
    //签到
    public static String faceCompare = BaseURL+"/znZIService/baiduFace/faceCompare";
    //次日员工签名
    public static String signatureAdvice = BaseURL+"/znZIService/bus/signatureAdvice";
    //获取当月预提醒签名状态
    public static String getMonthAdviceStatus = BaseURL+"/znZIService/bus/getMonthAdviceStatus";
    //获取预提醒列表
    public static String getBusSummaryAdviceList = BaseURL+"/znZIService/bus/getBusSummaryAdviceList";
    //获取日常提醒接口
    public static String getDailyAdvice = BaseURL+"/znZIService/bus/getDailyAdvice";
    //确认日常提醒接口
    public static String dailyReminderConfirmation = BaseURL+"/znZIService/bus/dailyReminderConfirmation";
    //获取预提醒统计
    public static String getBusSummaryAdviceCount = BaseURL+"/znZIService/bus/getBusSummaryAdviceCount";
    //根据日期查询异常预警回顾
    public static String getBusSummaryAdviceById = BaseURL+"/znZIService/bus/getBusSummaryAdviceById";
    //保存异常预警回顾
    public static String saveBusSummaryAdviceById = BaseURL+"/znZIService/bus/saveBusSummaryAdviceById";
    //时间段查询预提醒信息
    public static String getBusSummaryAdvicePastList = BaseURL+"/znZIService/bus/getBusSummaryAdvicePastList";
    //体检评估预提醒签名状态
    public static String getMonthAdviceByDriver = BaseURL+"/znZIService/bus/getMonthAdviceByDriver";
    //遗留定时器中提醒测量的确认按钮
    public static String upDateBusSummaryAdviceById = BaseURL+"/znZIService/bus/upDateBusSummaryAdviceById";

    /**体检评估**/
    // 体检评估列表
    public static String getCheckListByUser = BaseURL +"/znZIService/healthcheck/getCheckListByUser";
    // 体检评估详情查询 
    public static String getHealthCheckById = BaseURL +"/znZIService/healthcheck/getHealthCheckById";
    // 体检评估详情查询  (展示页面)
    public static String getHealthCheckByIdNew = BaseURL +"/znZIService/healthcheck/getHealthCheckByIdNew";
    // 扫码获取详情
    public static String getHealthCheckByCode = BaseURL +"/znZIService/healthcheck/getHealthCheckByCode";
    //根据用户的档案id获取体检评估列表
    public static String getArchivesHealthList = BaseURL +"/znZIService/user/getArchivesHealthList";
    // 保存体检评估 
    public static String saveHealthCheck = BaseURL +"/znZIService/healthcheck/saveHealthCheck";
    // 修改评估 
    public static String updateHealthCheck = BaseURL +"/znZIService/healthcheck/updateHealthCheck";
    // 删除体检评估
    public static String delHealthcheck = BaseURL +"/znZIService/healthcheck/delHealthcheck";
    // 上传体检文件（图片）
    public static String uploadHealthFile = BaseURL +"/znZIService/sysFile/uploadHealthFile";
    // 上传文件
    public static String uploadFiles = BaseURL +"/znZIService/sysFile/uploadFiles";
    // 根据文件id删除文件 
    public static String delFile = BaseURL +"/znZIService/sysFile/delFile";
    // 保存评估分析记录
    public static String saveHealthcheckRecord = BaseURL +"/znZIService/healthcheck/saveHealthcheckRecord";
    // 更新体检评估状态
    public static String updateHealthCheckStatus = BaseURL +"/znZIService/healthcheck/updateHealthCheckStatus";
    //获取睡眠分数
    public static String getReportDeducted = BaseURL+"/znZIService/report/getReportDeducted";
    //根据日报告id或者周报告的startTime endTime获取评分
    public static String getReportDeductedDesc = BaseURL+"/znZIService/report/getReportDeductedDesc";
    //获取跟评估接口
    public static String getReportAvgDeducted = BaseURL+"/znZIService/report/getReportAvgDeducted";
    //健康管家列表查询
    public static String getAssistantMessageList = BaseURL+"/znZIService/healthassistant/getPageAssistantMessageList";
    //获取用户负责人信息
    public static String getUserAssistant = BaseURL+"/znZIService/healthassistant/getUserAssistant";
    //客户人添加消息
    public static String addAssistantMessage = BaseURL+"/znZIService/healthassistant/addAssistantMessage";
    //根据用户获取菜单列表
    public static String getMenuListByUserId = BaseURL+"/znZIService/busMenu/getMenuListByUserId";
    //获取系统消息
    public static String getSysNotice = BaseURL+"/znZIService/busMenu/getSysNotice";
    //获取今日设备使用情况
    public static String getDayDeviceStatisticsApp = BaseURL+"/znZIService/busStatistics/getDayDeviceStatisticsApp";
    //日报告数量成绩统计
    public static String monthReportCountStatisticApp = BaseURL+"/znZIService/busStatistics/monthReportCountStatisticApp";
    //获取当天为生成报告
    public static String getDayNotReportStatisticApp = BaseURL+"/znZIService/busStatistics/getDayNotReportStatisticApp";
    //每日签到统计
    public static String getDailySignInApp = BaseURL+"/znZIService/busStatistics/getDailySignInApp";
    //获取签到记录
    public static String getUserSignInRecordApp = BaseURL+"/znZIService/busStatistics/getUserSignInRecordApp";
    //获取当日各监测点饮水饮食记录
    public static String getReportSleepAndDrinkByOfficeId = BaseURL+"/znZIService/busStatistics/getReportSleepAndDrinkByOfficeId";
    //模糊查询驾驶了列表
    public static String getBusLicenceLikeByNum = BaseURL+"/znZIService/bus/getBusLicenceLikeByNum";
    //按编号查询驾驶员信息
    public static String getBusLicenceByNum = BaseURL+"/znZIService/bus/getBusLicenceByNum";
    //商务直接删除异常指标
    public static String delAbnormal = BaseURL+"/znZIService/bus/delAbnormal";
    //驾驶员切换积分方式
    public static String busUserPointList = BaseURL+"/znZIService/bus/busUserPointList";
    //获取帖子推送的视频
    public static String getBusAdviceVideoList = BaseURL+"/znZIService/bus/getBusAdviceVideoList";
    //更新推送的视频数据
    public static String updateBusAdviceVideoData = BaseURL+"/znZIService/bus/updateBusAdviceVideoData";
    //获取标签
    public static String getHealthLable = BaseURL+"/znZIService/healthExpand/getHealthLable";
    //管理机构每日没有签到的情况
    public static String getDailyNotSignInApp = BaseURL+"/znZIService/busStatistics/getDailyNotSignInApp";
    //总后台获取对应的公司树
    public static String getOfficeTreeByRole = BaseURL+"/znZIService/busStatistics/getOfficeTreeByRole";
    //技术应用和总经理日报告列表统计
    public static String dayReportTotalStatisticsApp = BaseURL+"/znZIService/busStatistics/dayReportTotalStatisticsApp";
    //技术应用和总经理分支机构日报告列表统计
    public static String branchOfficeStatisticsApp = BaseURL+"/znZIService/busStatistics/branchOfficeStatisticsApp";
    //更新商务删除异常指标
    public static String delAbnormalAndDaily = BaseURL+"/znZIService/bus/delAbnormalAndDaily";
    //搜索驾驶员姓名或者车牌号
    public static String getBusUserList = BaseURL+"/znZIService/bus/getBusUserList";

    //商务下发一键下发
    public static String saveExchangeRecord = BaseURL + "/znZIService/bus/saveExchangeRecord";
    //删除一键下发的信息
    public static String delBusDailyExchang = BaseURL + "/znZIService/bus/delBusDailyExchang";

    // 一键下播延迟提醒
    public static String delayBusDailyExchang = BaseURL + "/znZIService/bus/updateExchangeRecord";
    // 性能实验报告名词解说  
    public static String nounAnalysis = BaseURL + "/znZIService/views/nounAnalysis/nounAnalysis.html";
    // 周月报告的健康推荐 
    public static String getHealthNewsListByReportId = BaseURL + "/znZIService/report/getHealthNewsListByReportId";
    // app端按条件查询专家建议与点评 
    public static String getAdvice = BaseURL + "/znZIService/bus/getAdvice";
    //批量添加饮食
    public static String insertDietRecordList = BaseURL + "/znZIService/diet/insertDietRecordList";
    //获取饮食记录列表
    public static String getDietRecordList = BaseURL +"/znZIService/diet/getDietRecordList";
    //通过饮食活动id和userId删除饮食记录
    public static String deleteDietRecord = BaseURL +"/znZIService/diet/deleteDietRecord";
    //获取营养师建议列表
    public static String getDietDietitianSuggestList = BaseURL +"/znZIService/diet/getDietDietitianSuggestList";
    //更新饮食建议未读状态
    public static String updateDietIsNotReadSuggest = BaseURL +"/znZIService/diet/updateDietIsNotReadSuggest";
    //判断是否有饮食未读信息 
    public static String getDietIsNotReadSuggest = BaseURL +"/znZIService/diet/getDietIsNotReadSuggest";
    //更新饮食消息
    public static String updateDietMessage = BaseURL +"/znZIService/diet/updateDietMessage";
    //获取设备显示权限
    public static String operatePermission = BaseURL +"/znZIService/bus/operatePermission";
    //健康档案获取加载信息
    public static String getHealtharchivesPage = BaseURL +"/znZIService/healtharchives/getHealtharchivesPage";
    //健康档案修改消息已读状态
    public static String updateMessageViewStatus = BaseURL +"/znZIService/healtharchives/updateMessageViewStatus";
    //获取底部菜单
    public static String getBottomMenu = BaseURL +"/znZIService/user/getBottomMenu";
    //获取底部菜单new的接口
    public static String getBottomMenuNew = BaseURL +"/znZIService/user/getBottomMenuNew";

    //获取webview地址
    public static String getUserBaseUrl = BaseURL +"/znZIService/user/getUserBaseUrl";
    //获取健康报告状态
    public static String getOpenReportStatus = BaseURL +"/znZIService/user/getOpenReportStatus";

    //获取模板的地址
    public static String getReportImgList = BaseURL + "/znZIService/bus/getReportImgList";

// 教育版相关接口
    // 获取日报告集合
    public static String getMultiDaily = BaseURL + "/znZIService/reportEdu/getMultiDaily";
    // 摘要
    public static String getStudentReport = BaseURL + "/znZIService/reportEdu/getStudentReport";
    // 区域状态
    public static String getStudentLeaveBedState = BaseURL + "/znZIService/reportEdu/getStudentLeaveBedState";
    // 获取日报告
    public static String getEduDailyReportCount = BaseURL + "/znZIService/reportEdu/getEduDailyReportCount";
    /*获取显示套餐*/
    public static String getUserShopSuggest = BaseURL +"/znZIService/shop/getUserShopSuggest";
    /*商品列表*/
    public static String getShopGoodPage = BaseURL +"/znZIService/shop/getShopGoodPage";
    /*商品详情页*/
    public static String getShopGood = BaseURL +"/znZIService/shop/getShopGood";
    /*添加购物车*/
    public static String addShopCar = BaseURL +"/znZIService/shop/addShopCar";
    /*购物车主页面*/
    public static String getShopCarMain = BaseURL +"/znZIService/shop/getShopCarMain";
    /*删除或者删购物车的数量*/
    public static String editShopCar = BaseURL +"/znZIService/shop/editShopCar";
    /*获取地址列表*/
    public static String getShopUserAddrList = BaseURL +"/znZIService/shopOrder/getShopUserAddrList";
    /*保存地址*/
    public static String saveShopUserAddr = BaseURL +"/znZIService/shopOrder/saveShopUserAddr";
    /*修改地址*/
    public static String modifyShopUserAddr = BaseURL +"/znZIService/shopOrder/modifyShopUserAddr";
    /*根据id删除*/
    public static String removeShopUserAddrById = BaseURL +"/znZIService/shopOrder/removeShopUserAddrById";
    /*保存订单*/
    public static String saveShopOrder = BaseURL +"/znZIService/shopOrder/saveShopOrder";
    /*点击确认付款*/
    public static String confirmPayment = BaseURL +"/znZIService/shopOrder/confirmPayment ";
    /*我的积分*/
    public static String getShopOrderUserPonit = BaseURL +"/znZIService/shopOrder/getShopOrderUserPonit";
    /*再付款*/
    public static String unifiedOrderAgain = BaseURL +"/znZIService/shopOrder/unifiedOrderAgain";

    /***************以下是积分商城专用的url***************/
    /*记录签到当前积分*/
    public static String myShopPoint = BaseURL +"/znZIService/shop/myShopPoint";
    /*获取套餐*/
    public static String getShopDeviceServerPackage = BaseURL +"/znZIService/shop/getShopDeviceServerPackage";
    /*保存兑换套餐的积分*/
    public static String exchangeShopPoint = BaseURL +"/znZIService/shop/exchangeShopPoint";
    /*我的订单详情页*/
    public static String getShopOrderByUserId = BaseURL +"/znZIService/shopOrder/getShopOrderByUserId";
    /*查看物流记录*/
    public static String getLogisticsRecord = BaseURL +"/znZIService/shopOrder/getLogisticsRecord";
    /*积分审核情况*/
    public static String getOrderCount = BaseURL +"/znZIService/shopOrder/getOrderCount";
    /*积分兑换商品确认收货*/
    public static String confirmReciveGoods = BaseURL +"/znZIService/shopOrder/confirmReciveGoods";
    /*积分退货*/
    public static String returnGoods = BaseURL +"/znZIService/shopOrder/returnGoods";
    /*订单详情*/
    public static String getOrderById = BaseURL +"/znZIService/shopOrder/getOrderById";
    /*取消订单*/
    public static String cancelOrder = BaseURL +"/znZIService/shopOrder/cancelOrder";
    /*取消退货申请*/
    public static String cancelReturnGoods = BaseURL +"/znZIService/shopOrder/cancelReturnGoods";

    /*添加管理员批注肿瘤医生删除批注*/
    public static String insertDietMessage = BaseURL +"/znZIService/diet/insertDietMessage";
    /**
     * Deletes a diet message. It is the counterpart of insertDietMessage just above; both use the
     * diet path on the default root.
     */
    public static String delDietMessage = BaseURL +"/znZIService/diet/delDietMessage";
    /*添加图文功能*/
    public static String getCircleDemoByType = BaseURL +"/znZIService/circle/getCircleDemoByType";
    /**
     * Saves a circle post. getCircleDemoByType on the line above and the circle handlers below
     * share the /znZIService/circle path.
     */
    public static String saveCircle = BaseURL +"/znZIService/circle/saveCircle";
    //获取图文分页列表
    public static String getCirclePage = BaseURL +"/znZIService/circle/getCirclePage";
    /**
     * Unread-message handler for the circle feature. It is separate from updateCircleGreatNotRead
     * and delCircleGreatNotRead, which handle likes.
     */
    public static String getNotReadMessage = BaseURL +"/znZIService/circle/getNotReadMessage";
    /**
     * Adds a message to a circle post through its own insert handler.
     */
    public static String insertCircleMessage = BaseURL +"/znZIService/circle/insertCircleMessage";
    /**
     * Deletes a circle message. It is the counterpart of insertCircleMessage above.
     */
    public static String delCircleMessage = BaseURL +"/znZIService/circle/delCircleMessage";
    /**
     * Circle like action. The follow-up endpoints for like notifications appear a few lines below.
     */
    public static String circleGreat = BaseURL +"/znZIService/circle/circleGreat";
    /**
     * Deletes a whole circle post by id. delCircleMessage above removes a single message, not the
     * post.
     */
    public static String delCircleById = BaseURL +"/znZIService/circle/delCircleById";
    /**
     * Fetches one circle post by id, as opposed to the paged list served by getCirclePage.
     */
    public static String getCircleById = BaseURL +"/znZIService/circle/getCircleById";
    //点赞消息更新更新
    public static String updateCircleGreatNotRead = BaseURL +"/znZIService/circle/updateCircleGreatNotRead";
    //点赞信息列表
    public static String getCircleMessageList = BaseURL +"/znZIService/circle/getMessageList";
    //删除点赞消息
    public static String delCircleGreatNotRead = BaseURL +"/znZIService/circle/delCircleGreatNotRead";



    /**************************************注册登录用到的协议***********************************/
    //隐私政策
    public static final String privacy_app = BaseURL + "/znZIService/views/publicDoc/index.html#/doc/" + "privacy_app";

    //用户服务协议
    public static final String user_agreement = BaseURL + "/znZIService/views/publicDoc/index.html#/doc/" + "user_agreement";
    /*********************************注销**************************/
    //注销用户
    public static final String delUser = BaseURL + "/znZIService/user/delUser";

    //手动监测接口
    public static final String getUserMonitorByManual = BaseURL + "/znZIService/report/getUserMonitorByManual";

    //手动监测接口
    public static final String saveUserMonitorByManual = BaseURL + "/znZIService/report/saveUserMonitorByManual";

    //测量计划接口
    public static final String saveDailyReportByUser = BaseURL + "/znZIService/report/saveDailyReportByUser";

    //扫码离床上报
    public static final String saveleaveBedPonit = BaseURL + "/znZIService/report/saveleaveBedPonit";

    //扫码离床清除用户上报的
    public static final String delLeaveBedPonit = BaseURL + "/znZIService/report/delLeaveBedPonit";

    //获取用户上报的离床点
    public static final String getDailyReportByUserRecord = BaseURL + "/znZIService/report/getDailyReportByUserRecord";

    //手动获取离床场景
    public static final String generateUserReport = BaseURL + "/znZIService/report/generateUserReport";

    //获取用户日报告
    public static final String getDailyReportByUser = BaseURL + "/znZIService/report/getDailyReportByUser";

    //保存运动数据
    public static String saveRecord = BaseURL + "/znZIService/sportMotionRecord/saveRecord";
    //获取8大基线内容
    public static String getTodaySportInfo = BaseURL + "/znZIService/sportMotionRecord/getTodaySportInfo";
    //查询运动记录
    public static String selectSportRecord = BaseURL + "/znZIService/sportMotionRecord/selectSportRecord";
    /**
     * Points at the getPlanExpertNew handler under userReportYear. The field name and the path
     * segment do not match, so trace server calls by the path text rather than the field name.
     */
    public static String getMyBanner = BaseURL + "/znZIService/userReportYear/getPlanExpertNew";
    /**
     * Points at getUserReportYearTip under userReportYear. The field name drops the Tip suffix
     * that the path carries.
     */
    public static String getUserReportYear = BaseURL + "/znZIService/userReportYear/getUserReportYearTip";

    //获取动态菜单
    public static String getDynamicMenu = BaseURL + "/znZIService/report/getDynamicMenu";

    // 血脂和尿酸列表
    public static String getXuezhiAndNiaosuanList = BaseURL + "/znZIService/user/getBloodFatAndTrioxypurineList";


    /*******************************车辆检查与运维接口******************************************/
    // 红外三件套
    public static String getBusTripleCheck = BaseURL + "/znZIService/busLy/inspect/getInspectInfo";
    // 红外三件套
    public static String submitBusTripleCheck = BaseURL + "/znZIService/busLy/inspect/submitInspectInfo";
    // 查询车辆运维日报表
    public static String getCarOperation = BaseURL + "/znZIService/buslycaroperation/getCarOperation";
    /**
     * Monthly car-operation lookup. It pairs with getCarOperation above, which serves the daily
     * report, and with saveCarMonthOperation below.
     */
    public static String getCarMonthOperation = BaseURL + "/znZIService/buslycaroperation/getCarMonthOperation";
    // 保存车辆运维日报表
    public static String saveCarOperation = BaseURL + "/znZIService/buslycaroperation/saveCarOperation";
    /**
     * Saves the monthly car-operation report. It is the write side of getCarMonthOperation, as
     * saveCarOperation is for the daily report.
     */
    public static String saveCarMonthOperation = BaseURL + "/znZIService/buslycaroperation/saveCarMonthOperation";
    //按编号查询驾驶员信息
    public static String getLyBusLicenceByNum = BaseURL +"/znZIService/buslycaroperation/getBusLicenceByNum";
    //酒精检测接口
    public static String alcoholCheckCompare = BaseURL +"/znZIService/baiduFace/alcometerDetection";
    //酒精检测人脸加活体
    public static String alcoholCheckFace = BaseURL +"/znZIService/baiduFace/faceDetect";

    //保存运动最大心率
    public static String saveSportMaxHeart = BaseURL +"/znZIService/sportMotionRecord/saveSportMaxHeart";


    /**
     * Resolves the backend root by reading the string stored under the key baseURL in the app's
     * ACache. If StringUtils.isEmpty judges that value empty, it returns the built-in default root
     * instead. That default has the same text as the initial BaseURL, so without a stored root
     * both groups of fields share one host. The page and chart fields above call this method
     * during class initialization and keep the result. A caller that needs the current cached root
     * must call the method again rather than read those fields.
     */
    public static String getBaseURL() {
        // The lookup needs GlobalApp.getContext() to supply a usable context. Because field
        // initializers call this method, the first read of any BaseUrl member must happen after
        // that context is set. The stored value is used exactly as saved, with no trimming or
        // slash handling. A root saved with a trailing slash therefore produces paths containing a
        // double slash.
        String baseURL = ACache.get(GlobalApp.getContext()).getAsString("baseURL");
        // isEmpty returns a Boolean object here, which is why booleanValue() is called before
        // branching. For example, when the stored value is judged empty, heartJSP becomes the
        // default root followed by /znZIService/views/heart/heartnew.jsp.
        if (StringUtils.isEmpty(baseURL).booleanValue()) {
            return "http://health.example:18778";
        }
        // A non-empty stored root is returned as saved. It decides the host of each
        // getBaseURL()-based field initialized while that value is stored, and of any later direct
        // call to this method.
        return baseURL;
    }
}

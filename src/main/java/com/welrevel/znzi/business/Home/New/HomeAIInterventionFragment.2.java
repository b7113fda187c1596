package com.welrevel.znzi.business.Home.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Home.bean.AudioPlayCompleteMsg;
import com.welrevel.znzi.business.Home.bean.NewHomeLivePartBean;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.Home.helper.StreamDataProcessor;
import com.welrevel.znzi.business.Home.helper.WavAudioPlayerHelper;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivityForAI;
import com.welrevel.znzi.business.phy.bean.ChatMessage;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.WeatherManager;
import com.welrevel.znzi.utils.WebSocketManager;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.utils.location.MyOnResultWeatherNowBeanListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAIInterventionFragment extends BaseFragment {

    @BindView(R.id.cardViewWeb)
    CardView cardViewWeb;
    @BindView(R.id.markDownView)
    CardView markDownView;
    @BindView(R.id.ailoadView)
    LinearLayout ailoadView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.tvReportShow)
    TextView tvReportShow;
    @BindView(R.id.sleepBtn)
    ImageView sleepBtn;
    @BindView(R.id.llGuide)
    CardView llGuide;
    @BindView(R.id.llIsOpenService)
    CardView llIsOpenService;
    @BindView(R.id.tvOpenService)
    TextView tvOpenService;
    @BindView(R.id.tvTestAi)
    TextView tvTestAi;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.reportView)
    LinearLayout reportView;
    private Unbinder bind;// 解绑控件
    private String mUserId = null;// 用户id
    private String mDeviceId = "";

    private String userHeadImg = "";

    private PersonInfoBean userBaseInfo = new PersonInfoBean();

    private boolean isGeneratePlan = false;// 是否需要重新生成方案

    private long viewHideTime = 0;
    String isSleep = "0";
    private List<ChatMessage.DataBean> mData;

    private QuestionBean curClickBean;
    private String dayMonitorData;
    private Handler handler;
    private String todayWeather;


    private String currentProcess = "1";//当前流程，默认为日报1
    private String reportConversationId = "";
    private String actionConversationId = "";
    private String reportAssessmentId = "";//日报toastId
    private String InterventionOptionsId = "";
    private String excuteActionId = "";//当前正在执行的查看方式id(健康行动、查看图表)
    private String actionsConversationId = "";//健康行动任务消息id


    private String curRequestMethod = "";//当前请求的接口
    private boolean canInteractive = true;//是否可以交互点击
    private boolean isCompleteAudioplay = false;//标记当前是否播放完音频

    private boolean havaSmokeCard = false;//是否有吸烟卡片
    private boolean havaWineCard = false;//是否有饮酒卡片

    private List<QuestionBean> mCurrentCommandsBeans = new ArrayList<>();

    private String answerDataRefine = "";//插入指标后的内容

    private enum AIServiceState {
        NO_SERVICE,        // 未开通服务
        SERVICE_EXPIRED,   // 服务已到期
        SERVICE_ACTIVE     // 服务在有效期内
    }

    private AIServiceState aiServiceState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_ai_intervention, container, false);
        Bundle bundle = getArguments();
        EventBus.getDefault().register(this);
        if (bundle != null) {
            mUserId = bundle.getString(Content.userId);// 用户id
        }
        bind = ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("HomeAIInterventionFragment", "接口调用：onResume：onResume");
        //每次界面显示时，重新获取一次
        getLifeStyleCard();
        getBaseUserInfo("");

    }

    @Override
    public void onPause() {
        super.onPause();
        // 界面隐藏时，记录当前时间戳 (毫秒)
        viewHideTime = System.currentTimeMillis();
        Log.i("HomeAIInterventionFragment", "接口调用：界面隐藏，onPause" + viewHideTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (WavAudioPlayerHelper.getInstance().isPlaying()) {
            StreamDataProcessor.getInstance().stopPlay();
        }
        WebSocketManager.getInstance().disconnect();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioPlayCompleteMsg msg) {
        Log.i("HomeAIInterventionFragment", "接收AudioPlayCompleteMsg：" + msg.isComplete());
        isCompleteAudioplay = msg.isComplete();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();

        userHeadImg = GlobalApp.getInstance().getUserAvatar();
        initLoadView();
        tvReportShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Content.userId, "296ebe6d72ce4034a62f1c7e315cf8c2");
                bundle.putString(Content.date, "20250120");
                bundle.putString(Content.tittle, "AI健康教练");
                IntentUtils.getDefault().startActivity(mActivity, HomeAIInterventionActivity.class, bundle);
            }
        });//报告按钮

        tvOpenService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiServiceState == AIServiceState.NO_SERVICE) {
                    // 跳转到购买页面
                    ProductDetailsActivity.Companion.start(mActivity, mUserId, "8d7982ec15e042628847a03ffa10de5a");
                } else if (aiServiceState == AIServiceState.SERVICE_EXPIRED) {
                    // 跳转到续费页面
                    ServicePurchaseActivityForAI.start(mActivity, mUserId, mDeviceId);
                }
            }
        });

        tvTestAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aiServiceState = AIServiceState.SERVICE_ACTIVE;
                llIsOpenService.setVisibility(View.GONE);
                isOpenServiceToUse();
            }
        });//测试


    }

    private void initAIServiceView(String from) {
        if (aiServiceState == AIServiceState.SERVICE_ACTIVE) {// 已开通AI服务
            aiServiceState = AIServiceState.SERVICE_ACTIVE;
            llIsOpenService.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(from)) {
                if (Objects.equals(currentProcess, "1")) {
                    Log.i("HomeAIInterventionFragment", "点击了调控tab，生成日报后，需要刷新");
                    getDayReportInfo();
                } else if (Objects.equals(currentProcess, "4")) {
                    Log.i("HomeAIInterventionFragment", "点击了调控tab，获取生活方式目标");
                    Log.i("HomeAIInterventionFragment", "点击了调控tab，需要刷新");
                    getHealthyLifestyleToUpdate(false);
                }
            } else {
                isOpenServiceToUse();
            }
        } else {
            if (userBaseInfo != null) {
                userBaseInfo.getData().getDeviceId();
                userBaseInfo.getData().getValidendday();
                String aistartday = userBaseInfo.getData().getAistartday();//开始时间
                String aiendday = userBaseInfo.getData().getAiendday();//结束时间

                mDeviceId = userBaseInfo.getData().getDeviceId();

                if (TextUtils.isEmpty(aistartday) && TextUtils.isEmpty(aiendday)) {
                    aiServiceState = AIServiceState.NO_SERVICE;
                    llIsOpenService.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                } else {
                    //AI服务有效期
                    if (DateSwitchUtils.isDateInRange(aistartday, aiendday)) {
                        aiServiceState = AIServiceState.SERVICE_ACTIVE;
                        llIsOpenService.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(from)) {
                            if (Objects.equals(currentProcess, "1")) {
                                Log.i("HomeAIInterventionFragment", "点击了调控tab，生成日报后，需要刷新");
                                getDayReportInfo();
                            } else if (Objects.equals(currentProcess, "4")) {
                                Log.i("HomeAIInterventionFragment", "点击了调控tab，获取生活方式目标");
                                Log.i("HomeAIInterventionFragment", "点击了调控tab，需要刷新");
                                getHealthyLifestyleToUpdate(false);
                            }
                        } else {
                            isOpenServiceToUse();
                        }
                    } else {
                        aiServiceState = AIServiceState.SERVICE_EXPIRED;
                        llIsOpenService.setVisibility(View.VISIBLE);
                        smartRefresh.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * 刷新页面最新的数据
     */
    public void updateAllData() {
        Log.i("HomeAIInterventionFragment", "接口调用：updateAllData - updateAllData");
        getLifeStyleCard();// 获取生活方式卡片
        getBaseUserInfo("updateAllData");// 获取用户基本信息

    }

    //获取用户信息
    private void getBaseUserInfo(String from) {
        Log.i("HomeAIInterventionFragment", "接口调用：获取用户信息：getBaseUserInfo");
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }

        if (StringUtils.isEmpty(mUserId)) {
            ToastUtils.showShort(mActivity, R.string.not_find_user_info_hint);
            // 跳转到登录界面
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, mUserId);
        map.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.getUserInfo, map, "",
                new MyGsonResponseHandler<PersonInfoBean>() {
                    @Override
                    public void onSuccess(int statusCode, PersonInfoBean personInfoBean) {
                        if (personInfoBean.getCode() == 0) {
                            userBaseInfo = personInfoBean;
                            userHeadImg = BaseUrl.imgBaseUrl + userBaseInfo.getData().getHeadImg();

                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = from;
                            handler.sendMessageDelayed(msg, 400);
                        } else {
                            ToastUtils.showShort(mActivity, personInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showShort(mActivity, error_msg);
                    }
                });

    }

    /**
     * 获取生活方式卡片，判断是否有吸烟、饮酒卡片
     */
    private void getLifeStyleCard() {
        Log.i("HomeAIInterventionFragment", "接口调用：getLifeStyleCard");
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put("version", "5");
        params.put(Content.type, "lifestyle");
        params.put("flage", "A");
        MyOkHttp.get().postJsonD(BaseUrl.getNewRecordByUserId, params, new MyGsonResponseHandler<NewHomeLivePartBean>() {
            @Override
            public void onSuccess(int statusCode, NewHomeLivePartBean newHomeLivePartBean) {
                havaSmokeCard = false;
                havaWineCard = false;
                if (newHomeLivePartBean.getCode().equals("0")) {
                    for (NewHomeLivePartBean.DataBean dataBean : newHomeLivePartBean.getData()) {
                        if (dataBean.getType().equals("9")) {//吸烟
                            havaSmokeCard = true;
                        }
                        if (dataBean.getType().equals("10")) {//饮酒
                            havaWineCard = true;
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });

    }


    /**
     * 接口调用: 获取天气情况
     */
    private void getWeatherData(String from) {
        Log.i("HomeAIInterventionFragment", "接口调用: 获取天气情况 getWeatherData");
        WeatherManager.getDefault().getWeatherNow(mActivity, from, Lang.ZH_HANS, new MyOnResultWeatherNowBeanListener() {
            @Override
            public void onSuccess(WeatherNowBean weatherBean) {
                Log.e("HomeAIInterventionFragment", " Weather Now onSuccess: " + new Gson().toJson(weatherBean));
                if (Code.OK.getCode().equalsIgnoreCase(weatherBean.getCode().getCode())) {
                    todayWeather = weatherBean.getNow().getText();
                    Log.i("HomeAIInterventionFragment", "接口调用: 获取天气情况 getWeatherData - :" + todayWeather);

                }
                getDayReportInfo();//获取日报
            }

            @Override
            public void onError(Throwable throwable) {
                getDayReportInfo();//获取日报
            }

            @Override
            public void onLocation(double longitude, double latitude) {
                uploadUserLocation(longitude, latitude);
                Log.v("onLocation", "接口调用 上传位置信息 " + longitude + "-" + latitude);

            }
        });
    }

    /**
     * 上传用户位置信息
     */
    private void uploadUserLocation(double longitude, double latitude) {
        HashMap<String, String> args = new HashMap<>();
        args.put(Content.userId, GlobalApp.getInstance().getUserid());
        args.put("longitude", longitude + "");
        args.put("latitude", latitude + "");
        Log.e("HomeAIInterventionFragment", "保存用户位置：" + longitude + "=====" + latitude);
        MyOkHttp.get().postJsonD(BaseUrl.insertAddressPath, args, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        Log.e("HomeAIInterventionFragment", "保存用户位置信息成功");
                    } else {
                        Log.e("HomeAIInterventionFragment", "保存用户位置信息失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("HomeAIInterventionFragment", "保存用户位置信息失败");
            }
        });
    }


    /**
     * 用户重新进入这个界面时，根据离开的时长和是否仍在同一天刷新数据
     */
    private void isOpenServiceToUse() {
        Log.i("HomeAIInterventionFragment", "接口调用：isOpenServiceToUse - isOpenServiceToUse");
        long currentTimestamp = System.currentTimeMillis(); // 获取当前时间戳
        if (viewHideTime != 0) {
            // 计算时间差 (秒)
            int timeDifferenceInSeconds = (int) ((currentTimestamp - viewHideTime) / 1000);
            Log.i("HomeAIInterventionFragment", "界面恢复，用时：" + timeDifferenceInSeconds + "秒");
            if (timeDifferenceInSeconds == 0) {
                return;
            }

            String[] dateRange = DateSwitchUtils.getDateRange();
            String startTime = dateRange[0];
            String endTime = dateRange[1];
            long startTimestamp = DateSwitchUtils.convertDateToTimestamp(startTime, "yyyy-MM-dd HH:mm:ss");
            long endTimestamp = DateSwitchUtils.convertDateToTimestamp(endTime, "yyyy-MM-dd HH:mm:ss");
            // 检查隐藏界面时的时间是否在时间区间内
            if (startTimestamp < viewHideTime && viewHideTime < endTimestamp) {
                Log.i("HomeAIInterventionFragment", "接口调用：界面恢复，用时：" + timeDifferenceInSeconds + "秒在一天内");

                if (Objects.equals(currentProcess, "1")) {
                    getDayReportInfo();//获取日报
                } else {
                    smartRefresh.setVisibility(View.VISIBLE);
                    if (timeDifferenceInSeconds > 30 * 60) {//大于30分钟
                        getHealthyLifestyleToUpdate(curClickBean == null);
                    } else {
                        if (mCurrentCommandsBeans.size() > 0) {
                            getHealthyLifestyleToUpdate(false);
                        } else {
                            getHealthyLifestyleToUpdate(curClickBean == null);
                        }
                    }
                }
            } else {
                Log.i("HomeAIInterventionFragment", "接口调用：界面恢复，用时：" + timeDifferenceInSeconds + "秒不在一天内");
                initLoadView();
                currentProcess = "1";
                isSleep = "0";
                getDayReportInfo();//获取日报
            }
            viewHideTime = 0;
        } else {
            Log.i("HomeAIInterventionFragment", "接口调用：界面恢复，初次启动");
            getWeatherData("gps");
            initLoadView();
            currentProcess = "1";
            isSleep = "0";
        }

        initStartSleepAction();


    }


    private void initLoadView() {
        ailoadView.setAlpha(1);
        ailoadView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        llGuide.setVisibility(View.GONE);
        reportView.setVisibility(View.GONE);
        cardViewWeb.setVisibility(View.GONE);
        markDownView.setVisibility(View.GONE);
        smartRefresh.setVisibility(View.GONE);
        isGeneratePlan = false;
        currentProcess = "1";
        reportConversationId = "";
        actionConversationId = "";
        reportAssessmentId = "";//日报toastId
        InterventionOptionsId = "";
        answerDataRefine = "";
        if (mData != null) {
            mData.clear();
        }
        excuteActionId = "";//当前正在执行的查看方式id(健康行动、查看图表)
        actionsConversationId = "";
        curRequestMethod = "";
        isSleep = "0";
        dayMonitorData = "";
        isCompleteAudioplay = false;
        initStartSleepAction();
    }

    private void initStartSleepAction() {
        String currentTimePeriod = DateSwitchUtils.getCurrentTimePeriod();
        if (currentTimePeriod.equals("晚上") || currentTimePeriod.equals("夜间")) {
            if (isSleep.equals("1")) {
                sleepBtn.setVisibility(View.GONE);

            } else {
                sleepBtn.setVisibility(View.VISIBLE);
            }
        } else {
            sleepBtn.setVisibility(View.GONE);
        }
        if (canInteractive) {
            sleepBtn.setOnClickListener(v -> prepareSleepAction());
        }
    }

}

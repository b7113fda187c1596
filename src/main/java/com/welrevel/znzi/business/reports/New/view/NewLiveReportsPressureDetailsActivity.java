/*
 * Pressure-details screen that loads one day's pressure summary and a five-minute chart series for
 * a user and device, then shows them in bound views. initData reads the user, device, source flag
 * and date from the launching intent; initView sets up the chart and pull-to-refresh, then calls
 * getData, which starts two independent HTTP requests for the same day. Each response callback
 * stores its bean in a field and posts a message code to a Handler, which calls showLiveData,
 * showNullData or showPressChartData. A non-null mUnbinder marks the views as still bound;
 * callbacks and the Handler return early once onDestroy has cleared it.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.HealthData.bean.PressureDataBean;
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 压力详情界面
 */
public class NewLiveReportsPressureDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detailsPressureChart)
    LineChart  detailsPressureChart;
    @BindView(R.id.ivCommentSend)
    ImageView  ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView  ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView  ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView  ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView  ivDailyDate;
    @BindView(R.id.iv_icon_body)
    ImageView  ivIconBody;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_data_time_range)
    TextView   tvDataTimeRange;
    @BindView(R.id.tv_high_pressure_ratio)
    TextView   tvHighPressureRatio;
    @BindView(R.id.tvFiveMinuteData)
    TextView tvFiveMinuteData;
    @BindView(R.id.tvTotalDataPressure)
    TextView tvTotalDataPressure;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    /**
     * Both ids start empty; userId is replaced from the intent, or from the global app when the
     * intent carries none.
     */
    private String userId= "";
    private String deviceId= "";
    private PressureDataBean pressureDataBean;
    private Unbinder mUnbinder;
    /**
     * Passed to Utils.getUsedTime together with the date, so it affects the date string sent to
     * both requests.
     */
    private boolean isFromReport=false;
    /**
     * The day requested on the first load and on every pull-to-refresh.
     */
    private Date  showDate;
    private HeartDataEchartsBean heartDataChartBean;
    /**
     * A Handler made with only a Callback runs on the looper of the thread that creates it; for
     * this field that is the thread that constructs the activity. Response callbacks post codes 0,
     * 2 and 3 here so the matching display method runs there.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Messages that arrive after the activity starts finishing, or after onDestroy has
            // unbound the views, are only logged, so nothing touches released views.
            if(!isFinishing()&&mUnbinder!=null){
                switch (message.what){
                    case 0:
                        showLiveData();
                        break;
                    case 2:
                        showNullData();
                        break;
                    case 3:
                        showPressChartData();
                        break;
                }
            }else{
                Log.e("LivePressureDetails","activity is finishing");
            }
            // Returning false means the Handler's own handleMessage is also called after this
            // callback.
            return false;
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_reports_perssure_details);
        // Binding has to follow setContentView because it looks up ids in the inflated layout; the
        // returned Unbinder doubles as the alive flag checked everywhere else.
        mUnbinder= ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(R.string.pressure_detail_title);
        Intent intent=getIntent();
        // isFromReport defaults to false and the ids to whatever the intent holds, which may be
        // null for deviceId.
        isFromReport=intent.getBooleanExtra(Content.isFromReport,false);
        userId=intent.getStringExtra(Content.userId);
        if(StringUtils.isEmpty(userId)){
            userId= GlobalApp.getInstance().getUserid();
        }
        deviceId=intent.getStringExtra(Content.deviceId);
        // A missing "time" extra falls back to the current moment, so the screen shows today's
        // data by default.
        long time=intent.getLongExtra("time",new Date().getTime());
        showDate=new Date(time);
    }

    @Override
    protected void initView() {
        super.initView();
        ChartCommonUtils.initLineChart(detailsPressureChart ,Content.pressuerLineChart);
        // Pull-to-refresh reloads both requests for the same showDate; it never changes the date.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(showDate);
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Initial load; it relies on initData having already set showDate, userId and deviceId.
        getData(showDate);
    }

    /**
     * Computes the date string once for each request with the same arguments, so both requests ask
     * for the same day.
     */
    private void getData(Date date){
        getHeartData(Utils.getUsedTime(this,date,isFromReport));
        getHeartChartData(userId, deviceId,Utils.getUsedTime(this,date,isFromReport));
    }


    /**
     * 描述：获取压力数据
     */
    private void getHeartData(String usedtime){
        // The summary request sends userId, the app id, the date string and deviceId as query
        // parameters.
        Map<String, String> params= new HashMap<String, String>();
        params.put(Content.userId,userId);
        params.put(Content.AppId, Content.APPID);
        params.put(Content.date,usedtime);
        params.put(Content.deviceId,deviceId);
        MyOkHttp.get().getJson(BaseUrl.getPressure, params,"", new MyGsonResponseHandler<PressureDataBean>() {
            @Override
            public void onSuccess(int statusCode, PressureDataBean response) {
                // A response that arrives after onDestroy is dropped before any view is touched.
                if(mUnbinder==null){
                    return;
                }
                // Only this request stops the refresh spinner, so the spinner ends when the
                // summary answers, whatever the chart request does.
                refreshLayout.finishRefresh();
                Message message=new Message();
                // Code 0 stores the bean and asks for showLiveData; any other code shows the
                // server message and asks for showNullData.
                if(response.getCode()==0){
                    pressureDataBean=response;
                    message.what=0;
                }else{
                    ToastUtils.showShort(getApplicationContext(),response.getMsg());
                    message.what=2;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if(mUnbinder==null){
                    return;
                }
                refreshLayout.finishRefresh();
                // On failure no message is posted, so the views keep whatever the previous
                // successful load showed.
                ToastUtils.showShort(getApplicationContext(),error_msg);
            }
        });
    }

    private void showLiveData(){
        /*
         * 1、时间段数据
         * 2、高压占比
         * 3、5分钟高压占比高
         * */
        if(!StringUtils.isEmpty(pressureDataBean.getData().getCheckStartTime()) && !StringUtils.isEmpty(pressureDataBean.getData().getCheckEndTime())){
            // Shows the range only when both start and end times are present; each is reformatted
            // and the two are joined with "~".
            tvDataTimeRange.setText(Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(pressureDataBean.getData().getCheckStartTime())+"~"+Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(pressureDataBean.getData().getCheckEndTime()));
        }else{
            tvDataTimeRange.setText(R.string.null_text);
        }
        if(!StringUtils.isEmpty(pressureDataBean.getData().getPressureHighP())){
            getPressureText(pressureDataBean.getData().getPressureHighP(),tvHighPressureRatio);
        }else{
            tvHighPressureRatio.setText(R.string.null_text);
        }
        //高压为1，低压为0
        if(!TextUtils.isEmpty(pressureDataBean.getData().getPressureHigh5Minute())){
            switch (pressureDataBean.getData().getPressureHigh5Minute()){
                case "0":
                    tvFiveMinuteData.setText(R.string.blood_pressure_low_title);
                    break;
                case "1":
                    tvFiveMinuteData.setText(R.string.blood_pressure_high_title);
                    break;
                default:
                    tvFiveMinuteData.setText(R.string.null_text);
                    break;
            }
        }else{
            tvFiveMinuteData.setText(R.string.null_text);
        }
    }

    /**
     * Picks a legend text and color from the numeric percentage, then writes the original string,
     * a smaller "%", a space and the legend, all in that color, through the SpanUtils built on
     * textView.
     */
    private void getPressureText(String pressurep, TextView textView){
        SpanUtils spanUtils=SpanUtils.with(textView);
        int color=0;
        float pressureValue=0;
        // If parsing fails, pressureValue stays 0 and the value falls into the lowest band, while
        // the unparsed string is still displayed.
        try {
            pressureValue=Float.parseFloat(pressurep);
        }catch (Throwable t){

        }
        String text="";
        // Bands are 45 and above, 30 to below 45, 15 to below 30, and everything lower; for
        // example "32.5" parses to 32.5, lands in the second band and gets pressure_legend_03 with
        // the same color as the top band.
        if(pressureValue>=45){
            text=getResources().getString(R.string.pressure_legend_04);
            color=Color.parseColor("#ff9441");
        }else if(pressureValue>=30&&pressureValue<45){
            text=getResources().getString(R.string.pressure_legend_03);
            color=Color.parseColor("#ff9441");
        }else  if(pressureValue>=15&&pressureValue<30){
            text=getResources().getString(R.string.pressure_legend_02);
            color=getResources().getColor(R.color.COLOR_1ec31f);
        }else {
            text=getResources().getString(R.string.pressure_legend_01);
            color=getResources().getColor(R.color.COLOR_1ec31f);
        }
        spanUtils
                .append(pressurep).setForegroundColor(color)
                .append("%").setFontSize(getResources().getDimensionPixelSize(R.dimen.size10),false).setForegroundColor(color)
                .append(" ").append(text).setForegroundColor(color)
                .create();
    }
    /*没有数据的时候显示空*/
    private void showNullData(){
        tvDataTimeRange.setText(R.string.null_text);
    }
    @Override
    protected void onDestroy() {
        // Unbinds only once and then clears mUnbinder, which both avoids the exception a second
        // unbind throws and tells pending callbacks and Handler messages to skip their work.
        if(mUnbinder!=null){
            mUnbinder.unbind();
            mUnbinder=null;
        }
        super.onDestroy();
    }

    /**
     * 描述：获取心电数折线图
     */
    private void getHeartChartData(String userId, String deviceId,String date){
        Map<String, String> params= new HashMap<String, String>();
        params.put(Content.userId,userId);
        params.put(Content.deviceId,deviceId);
        params.put(Content.date,date);

        MyOkHttp.get().getJson(BaseUrl.getEchartsHeart, params,"", new MyGsonResponseHandler<HeartDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, HeartDataEchartsBean response) {
                if(mUnbinder==null){
                    return;
                }
                Message message=new Message();
                if(response.getCode()==0){
                    heartDataChartBean=response;
                    message.what=3;
                }else{
                    ToastUtils.showShort(getApplicationContext(),response.getMsg());
                    // Code 99 matches no case in the Handler, so on a non-zero code only the toast
                    // appears and the chart keeps its previous data.
                    message.what=99;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if(mUnbinder==null){
                    return;
                }
                ToastUtils.showShort(getApplicationContext(),error_msg);
            }
        });
    }
    /*心电数据显示*/
    private void showPressChartData() {
        // Turns the five-minute series into separate line segments so gaps break the line. For
        // example, values 60, "-", 70, 72 give a first segment holding 60 at x=0, closed at the
        // gap at x=1, then a second segment holding 70 and 72 at x=2 and x=3, closed at the last
        // index.
        List<Entry>heartList=new ArrayList<Entry>();
        List<List<Entry>> heartListList = new ArrayList<List<Entry>>();
        List<String> xVals = new ArrayList<>();
        List<HeartDataEchartsBean.Resp5MinutesListBean> temps5Minute= ReportsListAddNullValueUtils.putHeartAndRespNullValue(heartDataChartBean.getHeart5MinutesList());
        for (int i = 0; i <temps5Minute.size() ; i++) {
            // A point counts as missing when its value is "-", empty or "0"; any other value is
            // parsed as a float and plotted at its list index.
            if((!("-".equals(temps5Minute.get(i).getHeartVal1()))) && (!StringUtils.isEmpty(temps5Minute.get(i).getHeartVal1())) && (!(temps5Minute.get(i).getHeartVal1().equals("0")))){
                Entry entry1=new Entry(i,Float.parseFloat(temps5Minute.get(i).getHeartVal1()));
                heartList.add(entry1);
                // The open segment is closed here when the series ends on a valid point; when it
                // ends on a gap, the segment was already closed at that gap.
                if(i==temps5Minute.size()-1){
                    heartListList.add(heartList);
                }
            }else{
                if(heartList.size()>0){
                    heartListList.add(heartList);
                    heartList=new ArrayList<Entry>();
                }
            }
            // A label is added for every index, gaps included, so x labels stay aligned with the
            // entry indices.
            xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(temps5Minute.get(i).getTimePoint()));
        }
        // When no segment was closed, for example when every point is missing, the empty list is
        // added so the chart builder still gets one series.
        if(heartListList.size()==0){
            heartListList.add(heartList);
        }
        // The builder gets the pressure flag, an empty title, the labels and the segment list,
        // with week mode off.
        BreakLineChartDataBean breakLineChartDataBean=new BreakLineChartDataBean.Builder(detailsPressureChart)
                .isPressure(true)
                .tittle("")
                .xVals(xVals)
                .setyValsList(heartListList).isWeek(false)
                .build();
        breakLineChartDataBean.showData();
        breakLineChartDataBean.showMarkerView(this, getResources().getString(R.string.pressure_data_mkv_title),getResources().getString(R.string.pressure_data_prefix_mkv_title),
                "","", getResources().getString(R.string.mkv_time_title));
    }
    /**
     * The back view closes the screen, and onDestroy then releases the bindings.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Lets the user pick a start and end clock time in "HH:mm" form and hands them back to the caller
 * through EventBus. The intent extra "type" picks the mode. A value of 1 edits the
 * health-management window, which must lie inside the vital-sign monitoring window. Any other
 * value edits the monitoring window, which must contain the management window. Each TimeSelectView
 * reports a finished pick to a listener, which posts a Message to the handler, and the handler
 * writes the time into startTime or endTime. On confirm the two TextView texts are checked for the
 * mode, wrapped in a BaseMsg and posted, and then the activity finishes.
 */
package com.welrevel.znzi.business.Mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseMsg;
import com.welrevel.znzi.business.Mine.view.wiget.TimeSelectView;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimeSelectedActivity extends BaseActivity {


    /**
     * Copied into the posted BaseMsg on confirm. This class only reads it, so it holds whatever
     * value was last assigned elsewhere, or 0 if none was. It is separate from dateType, which
     * comes from the intent extra "type".
     */
    public static int type;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;

    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Monitoring window bounds as received in the "startTime" and "endTime" extras. They stay as
     * received; edits go only to the TextViews.
     */
    String startTimeStr,endTimeStr;
    /**
     * Health-management window bounds from the "summaryStartTime" and "summaryEndTime" extras.
     * OperateTime and the range check on confirm read them.
     */
    String summaryStartTimeStr,summaryEndTimeStr;
    @BindView(R.id.dsv_start_time)
    TimeSelectView dsvStartTime;
    @BindView(R.id.dsv_end_time)
    TimeSelectView dsvEndTime;

    /**
     * 1 selects the management-window mode and anything else the monitoring-window mode. It stays
     * 0 when the extra is absent.
     */
    int dateType=0;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.start_hint)
    TextView startHint;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.end_hint)
    TextView endHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_select);
        // Binding comes before setInit so the @BindView fields are set before any later code
        // touches them.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        centerText.setText("选择时间");
        Intent intent = getIntent();
        startTimeStr = intent.getStringExtra("startTime");
        endTimeStr = intent.getStringExtra("endTime");
        summaryStartTimeStr = intent.getStringExtra("summaryStartTime");
        summaryEndTimeStr = intent.getStringExtra("summaryEndTime");
        dateType = intent.getIntExtra("type",0);
        // Each mode seeds both pickers and both TextViews from the window being edited and puts
        // the other window in the hint text, so the user sees the bound to respect. Both branches
        // replace the title set above.
        if (dateType ==1){
            startHint.setText("需在体征监测时间"+startTimeStr+"~"+endTimeStr+"范围内");
            endHint.setText("需在体征监测时间"+startTimeStr+"~"+endTimeStr+"范围内");
            dsvStartTime.setDefaultTime(summaryStartTimeStr);
            dsvEndTime.setDefaultTime(summaryEndTimeStr);
            startTime.setText(summaryStartTimeStr);
            endTime.setText(summaryEndTimeStr);
            centerText.setText("健康管理时间");
        }else {
            startHint.setText("需包含健康管理时间"+summaryStartTimeStr+"~"+summaryEndTimeStr);
            endHint.setText("需包含健康管理时间"+summaryStartTimeStr+"~"+summaryEndTimeStr);
            dsvStartTime.setDefaultTime(startTimeStr);
            dsvEndTime.setDefaultTime(endTimeStr);

            startTime.setText(startTimeStr);
            endTime.setText(endTimeStr);
            centerText.setText("体征监测时间");
        }
    }

    @Override
    protected void setListener() {
        dsvStartTime.setOnFinishListener(new TimeSelectView.OnFinishListener() {
            @Override
            public void finish(String time) {
                // A what of 0 sends the value to startTime in the handler; the end picker below
                // uses 1.
                Message message = new Message();
                message.obj = time;
                message.what = 0;
                handler.sendMessage(message);
            }
        });
        dsvEndTime.setOnFinishListener(new TimeSelectView.OnFinishListener() {
            @Override
            public void finish(String time) {
                Message message = new Message();
                message.obj = time;
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * Built with the activity object, so it runs on the looper of the thread that constructs the
     * activity and applies the text updates from that queue. A what other than 0 or 1 is ignored
     * but still reported as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://设置开始时间
                    startTime.setText((String) msg.obj);
                    break;
                case 1://设置结束时间
                    endTime.setText((String) msg.obj);
                    break;
            }
            return true;
        }

    });
    @OnClick({R.id.tv_confirm, R.id.back})
    public void OnClick(View view) {
        // Ends the handler at once when AntiDoubleUtils.isInvalidClick returns true for this view.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (dateType ==1){
                    // No zone is given, so the current time is formatted in the device's default
                    // time zone.
                    SimpleDateFormat fm = new SimpleDateFormat("HH:mm");
                    String nowD = fm.format(new Date(System.currentTimeMillis()));
                    float timeRange = Utils.absTimeLength(nowD, endTime.getText().toString());
                    Log.v("timeRange1:",""+ timeRange);
                    // OperateTime runs only when Utils.absTimeLength returns at most 6 for now and
                    // the chosen end. Otherwise only the length limit below applies.
                    if (timeRange <= 6) {
                        if (!OperateTime()) {
                            return;
                        }
                    }
                    float lengthFlt = Utils.lenthOfTime(startTime.getText().toString(), endTime.getText().toString());
                    // When Utils.lenthOfTime returns more than 10 for start and end, a toast says
                    // the management time may not exceed 10 hours and the result is not posted.
                    if (lengthFlt > 10) {
                        ToastUtils.showShort(mContext, "健康管理时间不允许超过10小时");
                        return;
                    }
                }else {
                    // Equal start and end are accepted only as "00:00"~"00:00", which the toast
                    // names as the setting for 24-hour monitoring. For example, "08:00"~"08:00" is
                    // refused.
                    if (startTime.getText().toString().equals(endTime.getText().toString())) {
                        if (!("00:00".equals(startTime.getText().toString()) && "00:00".equals(endTime.getText().toString()))){
                            ToastUtils.showShort(mContext, "24小时监控请设置00:00~00:00");
                            return;
                        }
                    }
                    boolean isInTime = Utils.isInTimeRange(summaryStartTimeStr, summaryEndTimeStr, startTime.getText().toString(), endTime.getText().toString());
                    // This toast only warns that the management window falls outside the new
                    // monitoring window. No return follows, so the result is still posted.
                    if (!isInTime){
                        ToastUtils.showShort(mContext, "当前健康管理时间不在所设置的监测时间范围内，请前往修改！");
                    }
                }
                // Both modes reach here once their checks pass. The message carries the TextView
                // texts, not the original extras.
                BaseMsg msg1 = new BaseMsg();
                msg1.setMsg1(startTime.getText().toString());
                msg1.setMsg2(endTime.getText().toString());
                msg1.setType(type);
                EventBus.getDefault().post(msg1);
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Returns false after a toast when two things hold: now lies in the management window (its end
     * widened by 5 minutes), and the chosen end lies between the window start and now. The toast
     * says the daily report is not yet generated, so the end may not be earlier than now. Times
     * become fractional hours, so "22:30" is 22.5.
     */
    private boolean OperateTime(){
        double subscribeStartTime = timeDoubleFormat(summaryStartTimeStr);
        // 300 s over 3600 s is about 0.0833 h, which adds 5 minutes to the window end.
        double subscribeEndTime = timeDoubleFormat(summaryEndTimeStr) + 300d / 3600d;

        double selectStartTime = timeDoubleFormat(startTime.getText().toString());
        double selectEndTime = timeDoubleFormat(endTime.getText().toString());

        SimpleDateFormat fm = new SimpleDateFormat("HH:mm");
        String nowD = fm.format(new Date(System.currentTimeMillis()));
        double now = timeDoubleFormat(nowD);

        // the range wraps past midnight, so "now" is inside it when after the start or before the end
        boolean nowInRange = now >= subscribeStartTime || now <= subscribeEndTime;
        // Covers now in the evening part of a wrapped window. With a window of 22:00~06:00 and now
        // 23:00, an end of 22:30 fails and 23:30 passes.
        boolean endBeforeNowLate = now <= 24 && now >= subscribeStartTime && selectEndTime >= subscribeStartTime && selectEndTime <= now;
        // Covers now in the morning part. With now 05:00, an end of 03:00 fails because 3 is not
        // above 5.
        boolean endBeforeNowEarly = now >= 0 && now <= subscribeEndTime && selectEndTime <= now;

        // A start after the end means the window crosses midnight. nowInRange and the two case
        // flags are used only in this branch.
        if (subscribeStartTime > subscribeEndTime) {
            if (nowInRange && (endBeforeNowLate || endBeforeNowEarly)) {
                ToastUtils.showShort(mContext, "健康日报尚未生成，您设置的结束时间不能早于当前时间");
                return false;
            }
        } else {
            // Same-day window: with 08:00~18:00 and now 12:00, an end of 10:00 fails, while 13:00
            // or 07:00 passes.
            if (now >= subscribeStartTime && now <= subscribeEndTime && selectEndTime >= subscribeStartTime && selectEndTime <= now) {
                ToastUtils.showShort(mContext, "健康日报尚未生成，您设置的结束时间不能早于当前时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Parses "H:mm" into hours plus minutes over 60. A null string, text without ':' or a
     * non-numeric part throws instead of returning.
     */
    private double timeDoubleFormat(String time){
        String[] subScribeSplit = time.split(":");
        String startHour = subScribeSplit[0];
        String startMinSplit = subScribeSplit[1];

        double subscribeTimeStr = Double.valueOf(startHour);
        double subscribeTimeStrFloat = Double.valueOf(startMinSplit);
        return subscribeTimeStr + subscribeTimeStrFloat / 60d;
    }


}

package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.Home.widget.AutoSwitchView;
import com.welrevel.znzi.business.reports.bean.DailyWholeReportBean;
import com.welrevel.znzi.business.reports.view.New.ReportDataDiffActivity;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页-AI干预
 */
public class HomeAIInterventionFragment extends BaseFragment {
    /**
     * Null until loaded. While null, the sleep score is 0 and a daytime sleep tap does nothing.
     */
    private DailyWholeReportBean dailyWholeReportBean;
    @BindView(R.id.startSleepBtn)
    ImageView startSleepBtn;
    //当前用户Id
    private String mUserId = null;
    //AI教练是否正在回复
    private boolean isActionReply = false;
    String isSleep = "0";

    private boolean canInteractive = true;
    private List<QuestionBean> mCurrentCommandsBeans = new ArrayList<>();

    /**
     * Shown as the diet tile's score, and 0 until it is set.
     */
    private int todayDietScore = 0;

    /**
     * Fills one action tile with its icon, label, score and tap handler. Only sleep and diet tiles
     * get a score; every other tile passes 0.
     */
    private void setImageView(ImageView imageView, TextView textView, String actionName, int actionType, String medalVal,
                              int iconId, float progress, JSONObject jsonObject,
                              JSONArray jsonArray, LinearLayout contentLayout,
                              ImageView maskImage, RelativeLayout rootLayout,
                              AutoSwitchView autoSwitchView) {
        //使用Glide显示图片,把Gif也显示出来
        if (actionName.contains("睡眠")) {
            String time = DateSwitchUtils.getCurrentTimePeriod();
            // Animated sleep icon only during the "晚上" and "夜间" periods. At other times the static
            // icon is shown.
            if (time.equals("晚上") || time.equals("夜间")) {
                Glide.with(mActivity).asGif()
                        .load(R.mipmap.gif_sleep)
                        .into(imageView);
            } else {
                Glide.with(mActivity)
                        .load(iconId)
                        .into(imageView);
            }
        } else {
            Glide.with(mActivity)
                    .load(iconId)
                    .into(imageView);
        }

        textView.setText(actionName);
        textView.setVisibility(View.VISIBLE);

        int score = 0;
        if (actionName.contains("睡眠")) {
            if (dailyWholeReportBean != null) {
                // Stays 0 until the daily report has loaded.
                score = Utils.toInt(dailyWholeReportBean.getData().getReportScore());
            }
        } else if (actionName.contains("饮食")) {
            score = todayDietScore;
        }
        autoSwitchView.setData(actionName, progress, medalVal, jsonObject, score, jsonArray);

        if (iconId == R.mipmap.icon_sleep_quality_bg || iconId == R.mipmap.icon_quit_jiu_bg || iconId == R.mipmap.icon_quit_smoke_bg) {

        } else {
            if (progress == 1) {
                maskImage.setVisibility(View.INVISIBLE);
            } else {
                maskImage.setVisibility(View.INVISIBLE);
            }
        }

        // When interaction is off, no listener is set here, so any listener already on the view
        // stays.
        if (canInteractive) {
            autoSwitchView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A sleep state of "1" blocks every tile tap, and it is checked before the
                    // reply-in-progress check.
                    if (Objects.equals(isSleep, "1")){
                        ToastUtils.showShort(mActivity, "好的睡眠，让你更有活力。\nAI健康教练已经休息了！");
                        return;
                    }
                    if (isActionReply) {//AI教练正在回复，暂时屏蔽主动提问的入口
                        ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                        return;
                    }

                    // Cleared on every tap so the list holds only the tapped action's question.
                    // The sleep branch adds nothing, so the list stays empty.
                    mCurrentCommandsBeans.clear();
                    // The first keyword found decides the action, so a name containing both "运动"
                    // and "睡眠" is handled as exercise. Each keyword maps to a fixed type code for
                    // getTodayPlanActionTip, and 日晒 uses "8", out of sequence.
                    if (actionName.contains("运动")) {
                        //运动
                        QuestionBean questionBean = new QuestionBean("", "运动");
                        mCurrentCommandsBeans.add(questionBean);
                        getTodayPlanActionTip("1");
                    } else if (actionName.contains("饮食")) {
                        //饮食
                        QuestionBean questionBean = new QuestionBean("", "饮食");
                        mCurrentCommandsBeans.add(questionBean);
                        getTodayPlanActionTip("2");
                    } else if (actionName.contains("喝水")) {
                        //喝水
                        QuestionBean questionBean = new QuestionBean("", "喝水");
                        mCurrentCommandsBeans.add(questionBean);
                        getTodayPlanActionTip("3");
                    } else if (actionName.contains("日晒")) {
                        //日晒
                        QuestionBean questionBean = new QuestionBean("", "日晒");
                        mCurrentCommandsBeans.add(questionBean);
                        getTodayPlanActionTip("8");
                    } else if (actionName.contains("睡眠")) {
                        //晚上开始睡眠，其余时段跳转到报告页面
                        String time = DateSwitchUtils.getCurrentTimePeriod();
                        // This uses the same night check as the icon, so the animated sleep icon
                        // and the start-sleep action always go together.
                        if (time.equals("晚上") || time.equals("夜间")) {
                            // At night a tap starts sleep only while the start button is showing.
                            // Otherwise the tap does nothing.
                            if (startSleepBtn.getVisibility() == View.VISIBLE) {

                                prepareSleepAction();
                            }
                        } else {
                            if (dailyWholeReportBean != null) {
                                DailyWholeReportBean.DataBean bean = dailyWholeReportBean.getData();
                                if (bean != null) {
                                    // A code of -1 means the previous day has no report, even when
                                    // data is present.
                                    if (dailyWholeReportBean.getCode() == -1) {
                                        ToastUtils.showShort(mActivity, "您昨日没有健康报告");
                                    } else {
                                        // Opens the comparison for the previous day. The report
                                        // score string must be an integer for parseInt.
                                        ReportDataDiffActivity.Companion.startActivity(mActivity, "all", mUserId, DateSwitchUtils.getPreviousDay()
                                                , Integer.parseInt(bean.getReportScore()),
                                                bean.getReportScoreDesc(), bean.getReportDesc());
                                    }
                                }
                            }
                        }

                    } else if (actionName.contains("戒烟")) {
                        //戒烟
                        QuestionBean questionBean = new QuestionBean("", "戒烟");
                        mCurrentCommandsBeans.add(questionBean);
                        getTodayPlanActionTip("4");
                    } else if (actionName.contains("限酒")) {
                        //限酒
                        QuestionBean questionBean = new QuestionBean("", "限酒");
                        mCurrentCommandsBeans.add(questionBean);
                        getTodayPlanActionTip("5");
                    } else if (actionName.contains("压力")) {
                        //压力
                        QuestionBean questionBean = new QuestionBean("", "压力");
                        mCurrentCommandsBeans.add(questionBean);
                        getTodayPlanActionTip("6");
                    } else if (actionName.contains("人际")) {
                        //人际
                        QuestionBean questionBean = new QuestionBean("", "人际");
                        mCurrentCommandsBeans.add(questionBean);
                        getTodayPlanActionTip("7");
                    }
                }
            });
        }


    }
}

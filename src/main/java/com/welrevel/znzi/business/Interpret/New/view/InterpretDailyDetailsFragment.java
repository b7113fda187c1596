/*
 * Shows one user's daily health report for one date. newInstance stores the user id and date as
 * fragment arguments, initData reads them back, and loadData shows the date and requests the
 * simple daily report over HTTP. The response callback keeps the report data and posts message 0,
 * or posts -1 when the server returns code -1, to a Handler. The handler ignores messages once the
 * activity is finishing or the views are unbound; otherwise it renders either the report fields as
 * coloured HTML text or the no-report layout. onDestroyView drops pending messages before it
 * unbinds the views.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Interpret.New.bean.SimpleDailyReportBean;
import com.welrevel.znzi.utils.Utils;

import java.util.HashMap;

/**
 * 日报详情页
 */
public class InterpretDailyDetailsFragment extends BaseFragment {

    /**
     * The view fields are assigned by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so any code that touches them after that point gets null.
     */
    @BindView(R.id.tv_date)
    TextView tvDate; //时间
    @BindView(R.id.tv_heart_score)
    TextView tvHeartScore; //心脏评分
    @BindView(R.id.tv_heart_avg_value)
    TextView tvHeartAvgValue; // 心率平均值
    @BindView(R.id.tvHeartRate)
    TextView tvHeartRate; //心率
    @BindView(R.id.tv_breath_score)
    TextView tvBreathScore; //呼吸评分
    @BindView(R.id.tv_breath_avg_value)
    TextView tvBreathAvgValue; //呼吸均值
    @BindView(R.id.tv_breath_status)
    TextView tvBreathStatus; //呼吸平稳度
    @BindView(R.id.tv_snoring_count)
    TextView tvSnoringCount; //打鼾次数
    @BindView(R.id.tv_sleep_score)
    TextView tvSleepScore; //睡眠评分
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime; //睡眠时长
    @BindView(R.id.no_device_img_rlay)
    RelativeLayout noDeviceImgRlay;
    /**
     * This id comes from the fx.common R class, not the app's own R, so the inflated layout must
     * contain a view with that id.
     */
    @BindView(fx.common.R.id.scrollView)
    ScrollView scrollView;
    /**
     * userId and date are filled from the arguments in initData and stay null if the fragment has
     * no arguments.
     */
    private String userId;
    private String date;
    private View view;
    /**
     * The unbinder also serves as a view-alive flag: onDestroyView sets it to null, and the
     * handler checks it before touching any view.
     */
    private Unbinder unbinder;
    /**
     * This field is written in the network callback before message 0 is sent, and it is read only
     * by showSimpleDailyReport.
     */
    private SimpleDailyReportBean.DataBean simpleDailyReportBean;

    /**
     * The framework re-creates fragments through this no-argument constructor, so state is passed
     * through the arguments bundle instead of constructor parameters.
     */
    public InterpretDailyDetailsFragment() {

    }

    /**
     * The arguments bundle survives re-creation of the fragment, so userId and date come back in
     * initData even after the system rebuilds it.
     */
    public static InterpretDailyDetailsFragment newInstance(String userId, String date) {
        Bundle args = new Bundle();
        InterpretDailyDetailsFragment fragment = new InterpretDailyDetailsFragment();
        args.putString(Content.userId, userId);
        args.putString(Content.date, date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This returns null until initData has read the arguments.
     */
    public String getDate() {
        return date;
    }

    @ Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_interpret_daily_details, container, false);
        // Binding must follow the inflate, because the view fields are looked up inside the view
        // that was just inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initData() {
        super.initData();
        // Without arguments both fields stay null, and loadData then formats and sends a null
        // date.
        if (getArguments() != null) {
            userId = getArguments().getString(Content.userId);
            date = getArguments().getString(Content.date);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The requested date is shown at once; showSimpleDailyReport replaces it if the report
        // carries its own non-empty reportDate.
        tvDate.setText(Utils.YYYYMMDDformatFromYYYYMMDD(date));
        getSimpleDailyReport(date);
    }

    @Override
    public void onDestroyView() {
        // Pending messages are removed before unbinding so that a queued render cannot reach views
        // that have been nulled; a response that arrives later is still stopped by the unbinder
        // check in the handler.
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            // Setting the unbinder to null here is the signal the handler reads.
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * The handler is created in a field initializer without an explicit Looper, so it binds to the
     * looper of the thread that constructs the fragment. The rendering therefore runs on that
     * thread whichever thread the HTTP callback uses.
     */
    Handler handler = new Handler((msg) -> {
        // No view is updated while the host activity is finishing or the view is destroyed.
        if (mActivity.isFinishing() || unbinder == null) {
            Log.d("DetailsFragment", "is Finishing! ");
        } else {
            // Message codes other than 0 and -1 are ignored.
            switch (msg.what) {
                case 0:
                    showSimpleDailyReport();
                    break;
                case -1:
                    showNullDailyReports();
                    break;
            }
        }
        // Returning false lets Handler.handleMessage run after this callback as well.
        return false;
    });

    //获取简易报告数据
    private void getSimpleDailyReport(String date) {
        // The query sends the fragment's userId together with the date passed in.
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.date, date);
        MyOkHttp.get().getJson(BaseUrl.getSimpleDailyReport, map, "",
                new MyGsonResponseHandler<SimpleDailyReportBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On failure no message is posted, so the page keeps whatever it already
                        // shows and only the toast appears.
                        ToastUtils.showShort(GlobalApp.getContext(), "加载失败，请重试！");
                    }

                    @Override
                    public void onSuccess(int statusCode, SimpleDailyReportBean response) {
                        Message msg = new Message();
                        // A response code other than 0 or -1 posts nothing and leaves the page
                        // unchanged.
                        if (response.getCode() == 0) {
                            // The data is stored before the message is sent, so the handler always
                            // finds it when it handles message 0.
                            simpleDailyReportBean = response.getData();
                            msg.what = 0;
                            handler.sendMessage(msg);
                        } else if (response.getCode() == -1) {
                            msg.what = -1;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }


    //显示无报告
    private void showNullDailyReports() {
        // The report area is hidden and the no-report layout is shown instead.
        scrollView.setVisibility(View.GONE);
        noDeviceImgRlay.setVisibility(View.VISIBLE);
    }

    //显示简易报告
    private void showSimpleDailyReport() {
        // When reportDate is empty, the date set in loadData stays on screen.
        if (!StringUtils.isEmpty(simpleDailyReportBean.getReportDate())) {
            tvDate.setText(Utils.YYYYMMDDformatFromYYYYMMDD(simpleDailyReportBean.getReportDate()));
        }
        String heartScoreText;
        // When the score is empty, tvHeartScore is left as it is, unlike the average fields, which
        // fall back to null_text. A colour code outside "0"–"4" keeps the bare score with no unit.
        // For example, score "85" with colour "1" becomes "<font color='#62b416'>85</font>"
        // followed by a small 分 in the same colour.
        if (!StringUtils.isEmpty(simpleDailyReportBean.getHeartScore())) {
            heartScoreText = simpleDailyReportBean.getHeartScore();
            if (!StringUtils.isEmpty(simpleDailyReportBean.getHeartScoreColor())) {
                switch (simpleDailyReportBean.getHeartScoreColor()) {
                    case "0":
                        heartScoreText = "<font color='#1ec31f'>" + heartScoreText + "</font><font color='#1ec31f'><small>分</small></font>";
                        break;
                    case "1":
                        heartScoreText = "<font color='#62b416'>" + heartScoreText + "</font><font color='#62b416'><small>分</small></font>";
                        break;
                    case "2":
                        heartScoreText = "<font color='#92a767'>" + heartScoreText + "</font><font color='#92a767'><small>分</small></font>";
                        break;
                    case "3":
                        heartScoreText = "<font color='#dd851a'>" + heartScoreText + "</font><font color='#dd851a'><small>分</small></font>";
                        break;
                    case "4":
                        heartScoreText = "<font color='#ff746c'>" + heartScoreText + "</font><font color='#ff746c'><small>分</small></font>";
                        break;
                }
            }
            tvHeartScore.setText(Html.fromHtml(heartScoreText));
        }

        String heartAvgText;
        if (!StringUtils.isEmpty(simpleDailyReportBean.getHeartRateAvg())) {
            // The average is always drawn in one fixed colour, whatever its value.
            heartAvgText = "<font color='#62b416'><big>" + simpleDailyReportBean.getHeartRateAvg() + "</big><small>次/分</small></font>";
            tvHeartAvgValue.setText(Html.fromHtml(heartAvgText));
        } else {
            tvHeartAvgValue.setText(R.string.null_text);
        }

        // Codes "1" and "2" give the same text and colour; any other non-empty value shows
        // null_text.
        if (!StringUtils.isEmpty(simpleDailyReportBean.getHeartRegularityResult())) {
            switch (simpleDailyReportBean.getHeartRegularityResult()) {
                case "0":
                    tvHeartRate.setText(R.string.heart_rate_normal1);
                    tvHeartRate.setTextColor(mActivity.getResources().getColor(R.color.COLOR_62b416));
                    break;
                case "1":
                    tvHeartRate.setText(R.string.heart_rate_unnormal1);
                    tvHeartRate.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ff746c));
                    break;
                case "2":
                    tvHeartRate.setText(R.string.heart_rate_unnormal1);
                    tvHeartRate.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ff746c));
                    break;
                default:
                    tvHeartRate.setText(R.string.null_text);
            }
        } else {
            tvHeartRate.setText(R.string.null_text);
        }

        // This follows the same scheme as the heart score, with the colour taken from
        // getRespScorColor.
        String respScorText;
        if (!StringUtils.isEmpty(simpleDailyReportBean.getRespScore())) {
            respScorText = simpleDailyReportBean.getRespScore();
            if (!StringUtils.isEmpty(simpleDailyReportBean.getRespScorColor())) {
                switch (simpleDailyReportBean.getRespScorColor()) {
                    case "0":
                        respScorText = "<font color='#1ec31f'>" + respScorText + "</font><font color='#1ec31f'><small>分</small></font>";
                        break;
                    case "1":
                        respScorText = "<font color='#62b416'>" + respScorText + "</font><font color='#62b416'><small>分</small></font>";
                        break;
                    case "2":
                        respScorText = "<font color='#92a767'>" + respScorText + "</font><font color='#92a767'><small>分</small></font>";
                        break;
                    case "3":
                        respScorText = "<font color='#dd851a'>" + respScorText + "</font><font color='#dd851a'><small>分</small></font>";
                        break;
                    case "4":
                        respScorText = "<font color='#ff746c'>" + respScorText + "</font><font color='#ff746c'><small>分</small></font>";
                        break;
                }
            }
            tvBreathScore.setText(Html.fromHtml(respScorText));
        }

        String breathAvgText;
        if (!StringUtils.isEmpty(simpleDailyReportBean.getRespRateAvg())) {
            breathAvgText = "<font color='#62b416'><big>" + simpleDailyReportBean.getRespRateAvg() + "</big><small>次/分</small></font>";
            tvBreathAvgValue.setText(Html.fromHtml(breathAvgText));
        } else {
            tvBreathAvgValue.setText(R.string.null_text);
        }

        // Only "0" and "1" are recognised here; any other value shows null_text.
        if (!StringUtils.isEmpty(simpleDailyReportBean.getRespStabilityResult())) {
            switch (simpleDailyReportBean.getRespStabilityResult()) {
                case "0":
                    tvBreathStatus.setText(R.string.normal);
                    tvBreathStatus.setTextColor(mActivity.getResources().getColor(R.color.COLOR_62b416));
                    break;
                case "1":
                    tvBreathStatus.setText(R.string.un_normal);
                    tvBreathStatus.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ff746c));
                    break;
                default:
                    tvBreathStatus.setText(R.string.null_text);
            }
        } else {
            tvBreathStatus.setText(R.string.null_text);
        }
        // The text starts empty so that, when there is no count, only the level label below is
        // shown. When both the count and the colour are empty, the view gets an empty string.
        String snoringCountText = "";
        if (!StringUtils.isEmpty(simpleDailyReportBean.getSnoreCount())) {
            snoringCountText = simpleDailyReportBean.getSnoreCount();
            // Colour codes "3", "2" and "1" each pick a colour; any other non-empty value, such as
            // "0", falls into the last branch and uses #ff746c. If the colour is empty, the bare
            // count is used with no unit.
            if (!StringUtils.isEmpty(simpleDailyReportBean.getSnoreScoreColor())) {
                if (simpleDailyReportBean.getSnoreScoreColor().equals("3")) {
                    snoringCountText = "<font color='#62b416'>" + simpleDailyReportBean.getSnoreCount() +
                            "</font><font color='#62b416'><small>次</small></font>";
                } else if (simpleDailyReportBean.getSnoreScoreColor().equals("2")) {
                    snoringCountText = "<font color='#92a767'>" + simpleDailyReportBean.getSnoreCount() +
                            "</font><font color='#92a767'><small>次</small></font>";
                } else if (simpleDailyReportBean.getSnoreScoreColor().equals("1")) {
                    snoringCountText = "<font color='#dd851a'>" + simpleDailyReportBean.getSnoreCount() +
                            "</font><font color='#dd851a'><small>次</small></font>";
                } else {
                    snoringCountText = "<font color='#ff746c'>" + simpleDailyReportBean.getSnoreCount() +
                            "</font><font color='#ff746c'><small>次</small></font>";
                }
            }
        }
        // The level label depends only on the colour code, so it is appended even when the count
        // is empty. For example, count "12" with colour "2" renders 12次 followed by 较轻, both in
        // #92a767.
        if (!StringUtils.isEmpty(simpleDailyReportBean.getSnoreScoreColor())) {
            if (simpleDailyReportBean.getSnoreScoreColor().equals("3")) {
                snoringCountText += "<font color='#62b416'> 轻微</font>";
            } else if (simpleDailyReportBean.getSnoreScoreColor().equals("2")) {
                snoringCountText += "<font color='#92a767'> 较轻</font>";
            } else if (simpleDailyReportBean.getSnoreScoreColor().equals("1")) {
                snoringCountText += "<font color='#dd851a'> 较重</font>";
            } else {
                snoringCountText += "<font color='#ff746c'> 严重</font>";
            }
        }
        tvSnoringCount.setText(Html.fromHtml(snoringCountText));

        // This follows the same five-colour scheme as the heart score, with the colour taken from
        // getSleepScoreColour.
        String sleepScoreText;
        if (!StringUtils.isEmpty(simpleDailyReportBean.getSleepScore())) {
            sleepScoreText = simpleDailyReportBean.getSleepScore();
            if (!StringUtils.isEmpty(simpleDailyReportBean.getSleepScoreColour())) {
                switch (simpleDailyReportBean.getSleepScoreColour()) {
                    case "0":
                        sleepScoreText = "<font color='#1ec31f'>" + sleepScoreText + "</font><font color='#1ec31f'><small>分</small></font>";
                        break;
                    case "1":
                        sleepScoreText = "<font color='#62b416'>" + sleepScoreText + "</font><font color='#62b416'><small>分</small></font>";
                        break;
                    case "2":
                        sleepScoreText = "<font color='#92a767'>" + sleepScoreText + "</font><font color='#92a767'><small>分</small></font>";
                        break;
                    case "3":
                        sleepScoreText = "<font color='#dd851a'>" + sleepScoreText + "</font><font color='#dd851a'><small>分</small></font>";
                        break;
                    case "4":
                        sleepScoreText = "<font color='#ff746c'>" + sleepScoreText + "</font><font color='#ff746c'><small>分</small></font>";
                        break;
                }
            }
            tvSleepScore.setText(Html.fromHtml(sleepScoreText));
        }

        String sleepTimeText;
        if (!StringUtils.isEmpty(simpleDailyReportBean.getSleepTime())) {
            // The same sleepTime string is passed to two Utils helpers, one giving the hour part
            // and one the minute part, each followed by its small unit.
            sleepTimeText = "<font color='#1ec31f'><big>" + Utils.getHourOfSum(simpleDailyReportBean.getSleepTime()) + "</big><small>小时</small>" +
                    "<big>" + Utils.getMinuteOfSum(simpleDailyReportBean.getSleepTime()) + "</big><small>分</small></font>";
            tvSleepTime.setText(Html.fromHtml(sleepTimeText));

        } else {
            tvSleepTime.setText(R.string.null_text);
        }
    }


}

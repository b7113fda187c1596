/*
 * Shows a list of timed data entries as expandable rows, each with a value, its time and date, and
 * optional snoring and body-movement details. Tapping a row toggles a panel of four web views that
 * load chart pages for that row's time point. The page queries are built from the user id, device
 * id and time zone given at construction. Taps on a loaded chart go, with a chart-type code, to
 * the listener set through setOnItemClickListener. The isNormal flag, fixed at construction,
 * chooses whether rows show the heart-rate value or the occurrence count.
 */
package com.welrevel.znzi.business.Home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.reports.bean.FiveMinuteDataAllBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreateViewHolder ignores the view type and always inflates the same row layout, so both type
 * codes produce identical holders.
 */
public class AbnormalAllListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list so a null list passed to the constructor yields zero rows; a
     * non-null list is kept by reference, not copied.
     */
    private List<FiveMinuteDataAllBean.DataBean.SolrListBean> mDatas = new ArrayList<>();
    private static final int ABNORMAL_LIST = 1;
    private static final int NORMAL_LIST = 2;

    /**
     * Decides which bean value fills tvContent and which type code getItemViewType returns.
     */
    private boolean isNormal = false;

    private String userId;
    private String deviceId;
    /**
     * Appended to each chart page query and passed on to showAlertChart; string concatenation
     * turns a null value into the text "null".
     */
    private String timeZone;

    public AbnormalAllListAdapter(Context mContext, List<FiveMinuteDataAllBean.DataBean.SolrListBean> list, boolean isNormal, String userId, String deviceId, String timeZone) {
        this.mContext = mContext;
        if (list != null) {
            this.mDatas = list;
        }
        this.userId = userId;
        this.deviceId = deviceId;
        this.timeZone = timeZone;
        this.isNormal = isNormal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, which adds it to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.normal_heart_list_item_layout, parent, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only NormalViewHolder instances.
        NormalViewHolder normalHolder = (NormalViewHolder) holder;
        FiveMinuteDataAllBean.DataBean.SolrListBean solrListBean = mDatas.get(position);
        // Only rows with a non-empty time point get their views set and listeners attached; the
        // same time point keys every chart request below.
        if (!solrListBean.getTimePoint().isEmpty()) {
            // The second header row is hidden when both snoring count and body degree are empty;
            // otherwise each section is shown or hidden on its own, e.g. snore count "3" with no
            // body degree shows only the snoring section.
            if (StringUtils.isEmpty(solrListBean.getSnoreCount()) && StringUtils.isEmpty(solrListBean.getBodyDegree())) {
                normalHolder.rlTitle02.setVisibility(View.GONE);
            } else {
                normalHolder.rlTitle02.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(solrListBean.getSnoreCount())) {
                    normalHolder.llBreathSnoring.setVisibility(View.GONE);
                } else {
                    normalHolder.llBreathSnoring.setVisibility(View.VISIBLE);
                    normalHolder.tvSnoringCount.setText(solrListBean.getSnoreCount());
                }
                if (StringUtils.isEmpty(solrListBean.getBodyDegree())) {
                    normalHolder.llBreathBody.setVisibility(View.GONE);
                } else {
                    normalHolder.llBreathBody.setVisibility(View.VISIBLE);
                    String level = "";
                    // The quality code picks the body-level text: "2" and "3" map to fixed
                    // messages, and any other code, or an empty one, falls back to the
                    // normal-level string resource.
                    if (!StringUtils.isEmpty(solrListBean.getDataQuality())) {
                        switch (solrListBean.getDataQuality()) {
                            case "2":
                                level = "数据不清晰，质量差";
                                break;
                            case "3":
                                level = "体动较大，数据准确度较低";
                                break;
                            default:
                                //正常
                                level = mContext.getResources().getString(R.string.body_level_normal);
                                break;
                        }
                    } else {
                        level = mContext.getResources().getString(R.string.body_level_normal);
                    }

                    normalHolder.tvBodyLevel.setText(level);
                }
            }

            // Both branches set the same colour; only the value differs, heart rate for the normal
            // list and occurrence count otherwise.
            if (isNormal) {
                normalHolder.tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_1ec31f));
                normalHolder.tvContent.setText(solrListBean.getHeartRate());
            } else {
                normalHolder.tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_1ec31f));
                normalHolder.tvContent.setText(solrListBean.getOccurCount());
            }

            // One time-point string feeds three views: a formatted hour and minute, the raw value,
            // and a formatted date.
            normalHolder.tvTime.setText(Utils.formatDateHHmm(solrListBean.getTimePoint()));
            normalHolder.oTimeTv.setText(solrListBean.getTimePoint());
            normalHolder.tvDate.setText(Utils.formatDateyyyyMMdd(solrListBean.getTimePoint()));
            // Each bind resets the row to collapsed, since a recycled holder may have been left
            // expanded by the row it showed before.
            normalHolder.arrowImg.setSelected(false);
            normalHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
            normalHolder.llWebView.setVisibility(View.GONE);
            // The arrow's selected state is the expanded flag: selected means the chart panel is
            // open, so a tap flips it and shows or hides the panel to match.
            normalHolder.itemRelay.setOnClickListener((v -> {
                if (normalHolder.arrowImg.isSelected()) {
                    normalHolder.arrowImg.setSelected(false);

                    normalHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                    normalHolder.llWebView.setVisibility(View.GONE);
                } else {
                    normalHolder.arrowImg.setSelected(true);
                    normalHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                    // Charts load only when a row expands, and again on every expand, so collapsed
                    // rows make no page requests.
                    NormalViewHolder childHolder = (NormalViewHolder) holder;

                    // load the heart, breath and two body position charts
                    setWebViewData(childHolder.myWebView, userId, deviceId, solrListBean.getTimePoint());
                    setWebViewBreathData(childHolder.chartBreath, userId, deviceId, solrListBean.getTimePoint());
                    setWebViewBodyData(childHolder.chartBodyPos, userId, deviceId, solrListBean.getTimePoint());
                    setWebViewBodyData2(childHolder.chartBodyPos2, userId, deviceId, solrListBean.getTimePoint());
                    normalHolder.llWebView.setVisibility(View.VISIBLE);
                }
            }));

            //点击事件
            normalHolder.myWebView.setWebViewOnClickListener(() ->
                    onItemClickListener.showAlertChart(userId, deviceId, solrListBean.getTimePoint(), "0", timeZone));
            normalHolder.chartBreath.setWebViewOnClickListener(() ->
                    onItemClickListener.showAlertChart(userId, deviceId, solrListBean.getTimePoint(), "1", timeZone));
            normalHolder.chartBodyPos.setWebViewOnClickListener(() ->
                    onItemClickListener.showAlertChart(userId, deviceId, solrListBean.getTimePoint(), "3", timeZone));
            normalHolder.chartBodyPos2.setWebViewOnClickListener(() ->
                    onItemClickListener.showAlertChart(userId, deviceId, solrListBean.getTimePoint(), "3", timeZone));
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry in the list, whatever its time point.
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isNormal) {
            return NORMAL_LIST;
        } else {
            return ABNORMAL_LIST;
        }
    }

    /**
     * Looks each child view up once per holder, so later binds reuse the cached references instead
     * of searching the row again.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {


        TextView tvTime;
        TextView oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;
        TextView tvDate;
        MyWebView myWebView;
        MyWebView chartBreath;
        MyWebView chartBodyPos;
        MyWebView chartBodyPos2;
        LinearLayout llWebView;
        LinearLayout llHeart;
        LinearLayout llBreath;
        LinearLayout llBody;
        TextView tvSnoringCount;
        TextView tvBodyLevel;
        TextView tvContent;
        TextView tvUnit;
        LinearLayout llBreathSnoring;
        LinearLayout llBreathBody;
        RelativeLayout rlTitle02;

        private NormalViewHolder(View itemView) {
            super(itemView);

            tvTime = itemView.findViewById(R.id.timeTextView);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.dateTextView);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            chartBodyPos2 = itemView.findViewById(R.id.chartBodyPos2);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);
            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);//打呼次数
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);//体动程度
            tvContent = itemView.findViewById(R.id.tvContent);//心率
            tvUnit = itemView.findViewById(R.id.tvUnit);//记量单位
            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);//打鼾
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);//体动
            rlTitle02 = itemView.findViewById(R.id.rl_title_02);

        }

    }

    public interface OnItemClickListener {
        /**
         * Receives the row's user and device ids, its time point, a chart-type code and the time
         * zone, all taken from the adapter's state when the chart is tapped.
         */
        void showAlertChart(String userId, String deviceId, String time, String type, String timeZone);

        void onItemClick(String time);

        void onItemLongClick(View itemView);
    }

    /**
     * Null until setOnItemClickListener is called; it must be set before any chart can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each of the four loaders applies the same web settings, then loads its page with userId,
     * deviceId, the time point as date and the adapter's time zone as query parameters, appended
     * exactly as given, e.g. ?userId=u1&deviceId=d1&date=T&timeZone=Z.
     */
    private void setWebViewData(MyWebView myWebView, String userId, String deviceId, String saveTime) {
        Log.i("===WebLoad===", "加载web" + userId + "----" + deviceId + "------" + saveTime);
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);
        myWebView.setUseWideViewPort(true);
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();
        myWebView.setSupportZoom(true);
        myWebView.loadUrl(BaseUrl.heartArray3JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + saveTime + "&timeZone=" + timeZone);
    }

    /**
     * Same settings as the heart loader but a different page; only these first two loaders write a
     * log line.
     */
    private void setWebViewBreathData(MyWebView myWebView, String userId, String deviceId, String saveTime) {
        Log.i("===WebLoad===", "加载web" + "---breath" + userId + "----" + deviceId + "------" + saveTime);
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);
        myWebView.setUseWideViewPort(true);
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();
        myWebView.setSupportZoom(true);
        myWebView.loadUrl(BaseUrl.respArray1JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + saveTime + "&timeZone=" + timeZone);
    }

    /**
     * Loads the first body-position chart page with the same settings and query.
     */
    private void setWebViewBodyData(MyWebView myWebView, String userId, String deviceId, String saveTime) {
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);
        myWebView.setUseWideViewPort(true);
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();
        myWebView.setSupportZoom(true);
        myWebView.loadUrl(BaseUrl.bodyArray2JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + saveTime + "&timeZone=" + timeZone);
    }

    /**
     * Same settings and query as the previous loader, but a second body-position page.
     */
    private void setWebViewBodyData2(MyWebView myWebView, String userId, String deviceId, String saveTime) {
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);
        myWebView.setUseWideViewPort(true);
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();
        myWebView.setSupportZoom(true);
        myWebView.loadUrl(BaseUrl.bodyArray11JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + saveTime + "&timeZone=" + timeZone);
    }
}

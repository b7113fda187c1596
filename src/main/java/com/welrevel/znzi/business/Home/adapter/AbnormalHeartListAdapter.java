/*
 * Builds a two-section RecyclerView list of heart-rate records: a title row and the abnormal
 * records, then a title row and the normal records. getItemCount and getItemViewType lay both
 * lists out as one flat run of positions, and onBindViewHolder maps each position back to an index
 * in the right list. Each record row shows its values and can be expanded to load three chart web
 * views for that record's time point. The first row bound at its expected position while isFirst
 * is set opens expanded; after that, rows open and close on tap. Taps on a chart are passed to the
 * host through OnItemClickListener.showAlertChart.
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
import com.welrevel.znzi.business.HealthData.bean.HeartBeatDataBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.util.List;

/**
 * Position layout for n abnormal and m normal records: 0 is the abnormal title, 1..n are abnormal
 * rows, n+1 is the normal title, and n+2..n+m+1 are normal rows. For example, with n = 3,
 * positions 1-3 are abnormal rows, 4 is the normal title, and 5 onward are normal rows.
 */
public class AbnormalHeartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder treats any code other than
     * the first three as a normal data row.
     */
    private static final int ABNORMAL_TITTLE = 1;//异常标题列表
    private static final int NORMAL_TITTLE = 2;//正常标题列表
    private static final int ABNORMAL_LIST = 3;//异常数据条
    private static final int NORMAL_LIST = 4;//正常数据条

    /**
     * Abnormal records. Its size also fixes where the normal title and normal rows begin, so
     * getItemViewType and the normal-row index both depend on it.
     */
    private List<HeartBeatDataBean.unNormalHeatRateStatus> mDatas;

    /**
     * Normal records, bound from position mDatas.size() + 2 onward.
     */
    private List<HeartBeatDataBean.normalHeatRateStatus> mNormalDatas;

    private Context mContext;
    private String userId;
    private String deviceId;
    private OnItemClickListener onItemClickListener;

    /**
     * Set once to auto-expand a single row. It is cleared after the first row that opens expanded,
     * so rows bound later, including that same row after recycling, start collapsed.
     */
    private boolean isFirst;

    /**
     * Keeps the given list references and ids. userId and deviceId go into every chart URL and
     * every showAlertChart call.
     */
    public AbnormalHeartListAdapter(Context mContext, List<HeartBeatDataBean.unNormalHeatRateStatus> mDatas, List<HeartBeatDataBean.normalHeatRateStatus> mNormalDatas, String userId, String deviceId) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mNormalDatas = mNormalDatas;
        this.userId = userId;
        this.deviceId = deviceId;
        this.isFirst = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ABNORMAL_TITTLE) {
            view = inflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            return new AbnormalTittleViewHolder(view);
        } else if (viewType == ABNORMAL_LIST) {
            view = inflater.inflate(R.layout.abnormal_heart_list_item_layout, parent, false);
            return new HintViewHolder(view);
        } else if (viewType == NORMAL_TITTLE) {
            view = inflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            return new NormalTittleViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.normal_heart_list_item_layout, parent, false);
            return new NormalViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AbnormalTittleViewHolder) {
            AbnormalTittleViewHolder viewHolder = (AbnormalTittleViewHolder) holder;
            // When the list is empty, only the title text is hidden. The title row still occupies
            // its position.
            if (mDatas.size() == 0) {
                viewHolder.tvHintTittle.setVisibility(View.GONE);
            } else {
                viewHolder.tvHintTittle.setVisibility(View.VISIBLE);
                viewHolder.tvHintTittle.setText(R.string.abnormal_list_heart);
            }
        } else if (holder instanceof NormalTittleViewHolder) {
            NormalTittleViewHolder viewHolder = (NormalTittleViewHolder) holder;
            if (mNormalDatas.size() == 0) {
                viewHolder.tvHintTittle.setVisibility(View.GONE);
            } else {
                viewHolder.tvHintTittle.setVisibility(View.VISIBLE);
                viewHolder.tvHintTittle.setText(R.string.normal_list_heart);
            }
        } else if (holder instanceof HintViewHolder) {
            HintViewHolder viewHolder = (HintViewHolder) holder;
            // Position 1 maps to index 0, so an abnormal row at position p reads mDatas.get(p -
            // 1).
            HeartBeatDataBean.unNormalHeatRateStatus unNormalHeatRate = mDatas.get(position - 1);
            // Rows with an empty time point are bound empty: all their blocks are hidden. A null
            // time point throws here.
            if (!unNormalHeatRate.getTimePoint().isEmpty()) {
                viewHolder.itemRelay.setVisibility(View.VISIBLE);
                // The secondary block is hidden only when both the snore count and the stay state
                // are empty. Otherwise each of its two parts is shown or hidden by its own value.
                if (StringUtils.isEmpty(unNormalHeatRate.getSnoreCount()) && StringUtils.isEmpty(unNormalHeatRate.getStayState())) {
                    viewHolder.rlTitle02.setVisibility(View.GONE);
                } else {
                    viewHolder.rlTitle02.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())) {
                        viewHolder.llBreathSnoring.setVisibility(View.GONE);
                    } else {
                        viewHolder.llBreathSnoring.setVisibility(View.VISIBLE);
                        viewHolder.tvSnoringCount.setText(unNormalHeatRate.getSnoreCount());
                    }
                    if (StringUtils.isEmpty(unNormalHeatRate.getStayState())) {
                        viewHolder.llBreathBody.setVisibility(View.GONE);
                    } else {
                        viewHolder.llBreathBody.setVisibility(View.VISIBLE);
                        String bodyLevel = "";
                        // Only "0", "1" and "2" have a label. Any other stay state leaves
                        // bodyLevel empty, so the block is shown with blank text.
                        switch (unNormalHeatRate.getStayState()) {
                            case "0":
                                bodyLevel = mContext.getResources().getString(R.string.body_level_normal);
                                break;
                            case "1":
                                bodyLevel = mContext.getResources().getString(R.string.body_level_more);
                                break;
                            case "2":
                                bodyLevel = mContext.getResources().getString(R.string.body_level_too_more);
                                break;
                        }
                        viewHolder.tvBodyLevel.setText(bodyLevel);
                    }
                }
                // A missing heart value hides both the number and its unit, so the unit never
                // appears alone.
                if (StringUtils.isEmpty(unNormalHeatRate.getHeartVal())) {
                    viewHolder.tvContent.setVisibility(View.GONE);
                    viewHolder.tvUnit.setVisibility(View.GONE);
                } else {
                    viewHolder.tvContent.setVisibility(View.VISIBLE);
                    viewHolder.tvUnit.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setText(unNormalHeatRate.getHeartVal());
                }
                // The raw time point is shown in oTimeTv and also passed through the Utils
                // formatters for the time and date fields. The same raw string is used later as
                // the chart date.
                viewHolder.tvTime.setText(Utils.formatDateHHmm(unNormalHeatRate.getTimePoint()));
                viewHolder.oTimeTv.setText(unNormalHeatRate.getTimePoint());
                viewHolder.tvDate.setText(Utils.formatDateyyyyMMdd(unNormalHeatRate.getTimePoint()));
                // Only the first abnormal row can open expanded, and only once. It loads its three
                // charts at once, and isFirst is cleared so no other row auto-expands.
                if (position == 1 && isFirst) {
                    viewHolder.arrowImg.setSelected(true);
                    viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                    setWebViewData(viewHolder.myWebView, userId, deviceId, unNormalHeatRate.getTimePoint());
                    setWebViewBreathData(viewHolder.chartBreath, userId, deviceId, unNormalHeatRate.getTimePoint());
                    setWebViewBodyData(viewHolder.chartBodyPos, userId, deviceId, unNormalHeatRate.getTimePoint());
                    viewHolder.llWebView.setVisibility(View.VISIBLE);
                    isFirst = false;
                } else {
                    viewHolder.arrowImg.setSelected(false);
                    viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                    viewHolder.llWebView.setVisibility(View.GONE);
                }

                // arrowImg's selected state doubles as the expanded flag. A tap flips it, swaps
                // the arrow text and toggles the chart container.
                viewHolder.itemRelay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder.arrowImg.isSelected()) {
                            viewHolder.arrowImg.setSelected(false);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                            viewHolder.llWebView.setVisibility(View.GONE);
                        } else {
                            viewHolder.arrowImg.setSelected(true);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                            // Each expand reloads all three charts from scratch. Collapsing only
                            // hides them.
                            setWebViewData(((HintViewHolder) holder).myWebView, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBreathData(((HintViewHolder) holder).chartBreath, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBodyData(((HintViewHolder) holder).chartBodyPos, userId, deviceId, unNormalHeatRate.getTimePoint());
                            viewHolder.llWebView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // A tap on a chart forwards the row's ids, its time point and a chart type code to
                // the host. onItemClickListener is read at tap time, so it must be set before a
                // chart is tapped.
                viewHolder.myWebView.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(), "0");
                    }
                });

                viewHolder.chartBreath.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(), "1");
                    }
                });

                viewHolder.chartBodyPos.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(), "3");
                    }
                });

            } else {
                // Hides the whole row for an empty time point. Listeners from a previous binding
                // stay attached, but the row cannot be clicked while it is gone.
                viewHolder.itemRelay.setVisibility(View.GONE);
                viewHolder.rlTitle02.setVisibility(View.GONE);
                viewHolder.llWebView.setVisibility(View.GONE);
            }
        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // Skips the n abnormal rows and the two title rows. With n = 3, position 5 gives 5 - 3
            // - 2 = index 0.
            HeartBeatDataBean.normalHeatRateStatus unNormalHeatRate = mNormalDatas.get(position - mDatas.size() - 2);
            if (!unNormalHeatRate.getTimePoint().isEmpty()) {
                viewHolder.itemRelay.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(unNormalHeatRate.getSnoreCount()) && StringUtils.isEmpty(unNormalHeatRate.getStayState())) {
                    viewHolder.rlTitle02.setVisibility(View.GONE);
                } else {
                    viewHolder.rlTitle02.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())) {
                        viewHolder.llBreathSnoring.setVisibility(View.GONE);
                    } else {
                        viewHolder.llBreathSnoring.setVisibility(View.VISIBLE);
                        viewHolder.tvSnoringCount.setText(unNormalHeatRate.getSnoreCount());
                    }
                    if (StringUtils.isEmpty(unNormalHeatRate.getStayState())) {
                        viewHolder.llBreathBody.setVisibility(View.GONE);
                    } else {
                        viewHolder.llBreathBody.setVisibility(View.VISIBLE);
                        String bodyLevel = "";
                        switch (unNormalHeatRate.getStayState()) {
                            case "0":
                                bodyLevel = mContext.getResources().getString(R.string.body_level_normal);
                                break;
                            case "1":
                                bodyLevel = mContext.getResources().getString(R.string.body_level_more);
                                break;
                            case "2":
                                bodyLevel = mContext.getResources().getString(R.string.body_level_too_more);
                                break;
                        }
                        viewHolder.tvBodyLevel.setText(bodyLevel);
                    }
                }
                if (StringUtils.isEmpty(unNormalHeatRate.getHeartVal())) {
                    viewHolder.tvContent.setVisibility(View.GONE);
                    viewHolder.tvUnit.setVisibility(View.GONE);
                } else {
                    viewHolder.tvContent.setVisibility(View.VISIBLE);
                    viewHolder.tvUnit.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setText(unNormalHeatRate.getHeartVal());
                }
                viewHolder.tvTime.setText(Utils.formatDateHHmm(unNormalHeatRate.getTimePoint()));
                viewHolder.oTimeTv.setText(unNormalHeatRate.getTimePoint());
                viewHolder.tvDate.setText(Utils.formatDateyyyyMMdd(unNormalHeatRate.getTimePoint()));
                // Position 2 is a normal row only when mDatas is empty: then 0 is the abnormal
                // title, 1 is the normal title and 2 is the first normal record. So a normal row
                // auto-expands only when there are no abnormal records.
                if (position == 2 && isFirst) {
                    viewHolder.arrowImg.setSelected(true);
                    viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                    setWebViewData(viewHolder.myWebView, userId, deviceId, unNormalHeatRate.getTimePoint());
                    setWebViewBreathData(viewHolder.chartBreath, userId, deviceId, unNormalHeatRate.getTimePoint());
                    setWebViewBodyData(viewHolder.chartBodyPos, userId, deviceId, unNormalHeatRate.getTimePoint());
                    viewHolder.llWebView.setVisibility(View.VISIBLE);
                    isFirst = false;
                } else {
                    viewHolder.arrowImg.setSelected(false);
                    viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                    viewHolder.llWebView.setVisibility(View.GONE);
                }

                // Same expand and collapse toggle as the abnormal rows, using the normal holder's
                // views.
                viewHolder.itemRelay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder.arrowImg.isSelected()) {
                            viewHolder.arrowImg.setSelected(false);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                            viewHolder.llWebView.setVisibility(View.GONE);
                        } else {
                            viewHolder.arrowImg.setSelected(true);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                            // As in the abnormal branch, expanding reloads all three charts with
                            // this row's time point.
                            setWebViewData(((NormalViewHolder) holder).myWebView, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBreathData(((NormalViewHolder) holder).chartBreath, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBodyData(((NormalViewHolder) holder).chartBodyPos, userId, deviceId, unNormalHeatRate.getTimePoint());
                            viewHolder.llWebView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Chart taps report the same type codes as the abnormal rows, so the host cannot
                // tell the two sections apart from this call.
                viewHolder.myWebView.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(), "0");
                    }
                });

                viewHolder.chartBreath.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(), "1");
                    }
                });

                viewHolder.chartBodyPos.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(), "3");
                    }
                });
            } else {
                // Resets the row to fully hidden for an empty time point, matching the abnormal
                // branch.
                viewHolder.itemRelay.setVisibility(View.GONE);
                viewHolder.rlTitle02.setVisibility(View.GONE);
                viewHolder.llWebView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Each non-null list adds its records plus one title row. For example, 3 abnormal and 2
        // normal records give 4 + 3 = 7 positions.
        int count = 0;
        if (null != mDatas) {
            count += mDatas.size() + 1;
        }
        if (null != mNormalDatas) {
            count += mNormalDatas.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so the normal title at mDatas.size() + 1 is matched before the
        // range test. With mDatas size 3: position 0 is the abnormal title, 1-3 are abnormal rows,
        // 4 is the normal title, and 5 onward are normal rows.
        if (position == 0)
            return ABNORMAL_TITTLE;
        else if (position == mDatas.size() + 1)
            return NORMAL_TITTLE;
        else if (position > mDatas.size() + 1)
            return NORMAL_LIST;
        else
            return ABNORMAL_LIST;
    }

    /**
     * Holder for abnormal record rows. It looks up the same view ids as NormalViewHolder, but its
     * views are inflated from the abnormal row layout.
     */
    class HintViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;
        TextView tvDate;
        MyWebView myWebView;
        MyWebView chartBreath;
        MyWebView chartBodyPos;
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


        public HintViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.tvDate);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);
            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);
            rlTitle02 = itemView.findViewById(R.id.rl_title_02);
        }
    }

    /**
     * Holder for normal record rows. Its fields and lookups match HintViewHolder, so the two bind
     * branches can set the same views.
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

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.tvDate);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);
            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);
            rlTitle02 = itemView.findViewById(R.id.rl_title_02);
        }
    }

    /**
     * Holder for the abnormal section title. It is a separate class only so that
     * onBindViewHolder's instanceof checks pick the abnormal list's emptiness and title text.
     */
    class AbnormalTittleViewHolder extends RecyclerView.ViewHolder {
        TextView tvHintTittle;

        public AbnormalTittleViewHolder(View itemView) {
            super(itemView);
            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }

    /**
     * Holder for the normal section title, checked against mNormalDatas in onBindViewHolder.
     */
    class NormalTittleViewHolder extends RecyclerView.ViewHolder {
        TextView tvHintTittle;

        public NormalTittleViewHolder(View itemView) {
            super(itemView);
            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }

    /**
     * Callbacks to the hosting screen. Within the adapter, only showAlertChart is called, from
     * taps on the three chart web views.
     */
    public interface OnItemClickListener {
        void onItemClick(String positon);

        void onItemLongClick(View view);

        /**
         * Receives the row's ids, its raw time point, and a type code naming which of the three
         * charts was tapped.
         */
        void showAlertChart(String userId, String deviceId, String timepoint, String chartType);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Must be called before any chart can be tapped, because the chart callbacks call this
     * listener without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Configures the main chart web view for scripted, zoomable content without on-screen zoom
     * buttons, then loads the heart chart page for one user, device and time point.
     */
    private void setWebViewData(MyWebView chart, String userId, String deviceId, String tiem) {
        Log.i("===WebLoad===", "加载web" + userId + "----" + deviceId + "------" + tiem);
        chart.setJavaScriptEnabled(true);
        chart.setBuiltInZoomControls(true);
        chart.setUseWideViewPort(true);
        chart.setDisplayZoomControls(false);//隐藏缩放按钮
        chart.setLayoutAlgorithm();//自适应屏幕
        chart.setSupportZoom(true);
        // The query is built by plain concatenation in the order userId, deviceId, date. The time
        // point is passed exactly as stored in the record.
        chart.loadUrl(BaseUrl.heartArray3JSP + "?userId=" + userId + "&deviceId=" + deviceId
                + "&date=" + tiem);
    }

    /**
     * Same setup as setWebViewData, but loads the breathing chart page into the second web view.
     */
    private void setWebViewBreathData(MyWebView chartBreath, String userId, String deviceId, String tiem) {
        Log.i("===WebLoad===", "加载web---breath" + userId + "----" + deviceId + "------" + tiem);
        chartBreath.setJavaScriptEnabled(true);
        chartBreath.setBuiltInZoomControls(true);
        chartBreath.setUseWideViewPort(true);
        chartBreath.setDisplayZoomControls(false);//隐藏缩放按钮
        chartBreath.setLayoutAlgorithm();//自适应屏幕
        chartBreath.setSupportZoom(true);
        chartBreath.loadUrl(BaseUrl.respArray1JSP + "?userId=" + userId + "&deviceId=" + deviceId
                + "&date=" + tiem);
    }

    /**
     * Same setup again for the body-position chart page. Unlike the other two loaders, it writes
     * no log line.
     */
    private void setWebViewBodyData(MyWebView chartBodyPos, String userId, String deviceId, String tiem) {
        chartBodyPos.setJavaScriptEnabled(true);
        chartBodyPos.setBuiltInZoomControls(true);
        chartBodyPos.setUseWideViewPort(true);
        chartBodyPos.setDisplayZoomControls(false);//隐藏缩放按钮
        chartBodyPos.setLayoutAlgorithm();//自适应屏幕
        chartBodyPos.setSupportZoom(true);
        chartBodyPos.loadUrl(BaseUrl.bodyArray2JSP + "?userId=" + userId + "&deviceId=" + deviceId
                + "&date=" + tiem);
    }
}

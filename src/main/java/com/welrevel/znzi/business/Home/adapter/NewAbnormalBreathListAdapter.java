/*
 * Shows breath-rate readings as one RecyclerView list split into three sections (abnormal,
 * rule-based abnormal and normal), each headed by a title row. getItemCount and getItemViewType
 * lay out the sections by position using the three list sizes. onBindViewHolder maps a position
 * back to an index in the matching list by subtracting the rows that come before it. Each reading
 * row shows its time, date, rate, snore count and body level. Tapping a row expands a panel of
 * four web charts, loaded from BaseUrl pages with the user, device, time point and time zone.
 * Tapping a chart forwards to the OnItemClickListener with a chart type code.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.reports.bean.FiveMinuteDataBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds three lists and renders them in a fixed order: abnormal title, abnormal rows, rule title,
 * rule rows, normal title, normal rows. The lists are kept by reference and their sizes are read
 * on every layout call. A caller that changes a list must notify the adapter so that positions and
 * counts stay consistent.
 */
public class NewAbnormalBreathListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for position 0, the header of the mDatas section. Its title shows the size of
     * mDatas.
     */
    private static final int ABNORMAL_TITTLE = 1;

    /**
     * View type for the single header row at position mDatas.size()+1, placed between the abnormal
     * rows and the rule rows.
     */
    private static final int ABNORMAL_TITTLE_RULE = 6;
    /**
     * View type for rows 1..mDatas.size(). Each of these rows is bound from mDatas.get(position -
     * 1).
     */
    private static final int ABNORMAL_LIST = 3;

    /**
     * View type for rows that come after the rule header and up to the normal header. Each of
     * these rows is bound from mDatasRule.
     */
    private static final int ABNORMAL_LIST_RULE = 5;

    /**
     * View type for the header at position mDatas.size()+mDatasRule.size()+2. It uses a fixed
     * string and shows no count.
     */
    private static final int NORMAL_TITTLE = 2;

    /**
     * View type for every row after the normal header. onCreateViewHolder also uses the normal row
     * layout for any view type it does not recognize.
     */
    private static final int NORMAL_LIST = 4;
    /**
     * Rows of the first section. The constructor replaces this empty list with the caller's list
     * when that list is non-null, so the field is never null.
     */
    private List<FiveMinuteDataBean.ItemBean> mDatas = new ArrayList<>();
    /**
     * Rows of the rule section. Like mDatas, this falls back to an empty list when null is passed,
     * so size() is always safe to call.
     */
    private List<FiveMinuteDataBean.ItemBean> mDatasRule = new ArrayList<>();
    /**
     * Rows of the normal section. This list is not null-checked at bind time; the constructor's
     * fallback keeps it non-null.
     */
    private List<FiveMinuteDataBean.ItemBean> mNormalDatas = new ArrayList<>();
    private Context mContext;

    private boolean isFirst = false;
    /**
     * Sent as the userId query parameter of every chart URL and passed to showAlertChart.
     */
    private String userId;
    /**
     * Sent as the deviceId query parameter of every chart URL and passed to showAlertChart.
     */
    private String deviceId;
    /**
     * Read directly by all four setWebView methods and by showAlertChart. It is not passed to
     * those methods as a parameter, so every chart uses the time zone given to the constructor.
     */
    private String timeZone;

    /**
     * A null list argument leaves the matching field as its empty default. That section then still
     * shows its title row with a count of 0 and no item rows. Non-null lists are stored as given,
     * not copied.
     */
    public NewAbnormalBreathListAdapter(@NonNull Context context, List<FiveMinuteDataBean.ItemBean> data,
                                             List<FiveMinuteDataBean.ItemBean> dataRule, List<FiveMinuteDataBean.ItemBean> normalData, String userId, String deviceId, String timeZone) {
        mContext = context;
        if (data!=null){
            mDatas = data;
        }
        if(normalData!=null){
            mNormalDatas = normalData;
        }
        if(dataRule!=null){
            mDatasRule = dataRule;
        }
        this.userId = userId;
        this.deviceId = deviceId;
        this.timeZone = timeZone;
        this.isFirst = true;
    }


    /**
     * All three title types inflate the same title layout, and both abnormal row types share one
     * row layout. Distinct holder classes are still created for each type, because
     * onBindViewHolder uses instanceof on the holder class to choose which list to read.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the holder class differs between the title types. The layout is the same, and each
        // title's colour and text are set at bind time.
        if (viewType == NewAbnormalBreathListAdapter.ABNORMAL_TITTLE) {
            View view = inflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            return new NewAbnormalBreathListAdapter.AbnormalTittleViewHolder(view);
        } else if(viewType == NewAbnormalBreathListAdapter.ABNORMAL_LIST){
            View view = inflater.inflate(R.layout.abnormal_breath_list_item_layout, parent, false);
            return new NewAbnormalBreathListAdapter.HintViewHolder(view);
        } else if(viewType == NewAbnormalBreathListAdapter.NORMAL_TITTLE){
            View view = inflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            return new NewAbnormalBreathListAdapter.NormalTittleViewHolder(view);
        } else if(viewType == NewAbnormalBreathListAdapter.ABNORMAL_TITTLE_RULE){
            View view = inflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            return new NewAbnormalBreathListAdapter.AbnormalRuleTittleViewHolder(view);
        } else if(viewType == NewAbnormalBreathListAdapter.ABNORMAL_LIST_RULE){
            View view = inflater.inflate(R.layout.abnormal_breath_list_item_layout, parent, false);
            return new NewAbnormalBreathListAdapter.HintRuleViewHolder(view);
        } else {
            // Reached for NORMAL_LIST and for any other value, so a new view type added to
            // getItemViewType without its own branch here would be shown as a normal row.
            View view = inflater.inflate(R.layout.normal_breath_list_item_layout, parent, false);
            return new NewAbnormalBreathListAdapter.NormalViewHolder(view);
        }
    }

    /**
     * Checks the holder's class to decide what to bind. Titles get a colour and text. Reading rows
     * compute an index into their list from the position, then fill their views and attach fresh
     * listeners. Because holders are recycled, every row is reset to the collapsed state at bind
     * time, so any expanded chart panel closes when the row scrolls off screen and back.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AbnormalTittleViewHolder) {
            NewAbnormalBreathListAdapter.AbnormalTittleViewHolder abnormalTittleViewHolder = (NewAbnormalBreathListAdapter.AbnormalTittleViewHolder) holder;
            abnormalTittleViewHolder.tvHintTittle.setVisibility(View.VISIBLE);
            abnormalTittleViewHolder.tvHintTittle.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
            // Title text is the resource string, a space, the size of mDatas and a fixed suffix.
            // For example, with 3 abnormal readings the count shown is 3.
            abnormalTittleViewHolder.tvHintTittle.setText(mContext.getResources().getText(R.string.abnormal_list_breath_rate) + " " + mDatas.size()+"次");
        } else if(holder instanceof AbnormalRuleTittleViewHolder){
            NewAbnormalBreathListAdapter.AbnormalRuleTittleViewHolder abnormalRuleTittleViewHolder = (NewAbnormalBreathListAdapter.AbnormalRuleTittleViewHolder) holder;
            abnormalRuleTittleViewHolder.tvHintTittle.setVisibility(View.VISIBLE);
            abnormalRuleTittleViewHolder.tvHintTittle.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
            // Same pattern as the first title, but the count comes from mDatasRule. An empty rule
            // list still shows a header with 0.
            abnormalRuleTittleViewHolder.tvHintTittle.setText(mContext.getResources().getText(R.string.abnormal_list_breath) + " " + mDatasRule.size()+"次");
        } else if (holder instanceof  NormalTittleViewHolder){
            NewAbnormalBreathListAdapter.NormalTittleViewHolder normalTittleViewHolder = (NewAbnormalBreathListAdapter.NormalTittleViewHolder) holder;
            normalTittleViewHolder.tvHintTittle.setVisibility(View.VISIBLE);
            normalTittleViewHolder.tvHintTittle.setTextColor(mContext.getResources().getColor(R.color.COLOR_1ec31f));
            // Normal title uses the green colour and a plain resource string with no count
            // appended.
            normalTittleViewHolder.tvHintTittle.setText(R.string.normal_list);
        } else if(holder instanceof HintRuleViewHolder) {
            HintRuleViewHolder viewHolder = (HintRuleViewHolder) holder;
            // Rule rows start at position mDatas.size()+2, after the first title, the abnormal
            // rows and the rule title. With 2 abnormal readings, position 4 gives 4-2-2 = index 0
            // in mDatasRule.
            FiveMinuteDataBean.ItemBean unNormalHeatRate = mDatasRule.get(position - 2-mDatas.size());
            // Views are filled and listeners attached only when the time point is non-empty.
            // getTimePoint() is dereferenced directly here.
            if (!unNormalHeatRate.getTimePoint().isEmpty()) {
                // Hides the whole secondary line when both snore count and body degree are empty.
                // Otherwise each of the two parts is shown or hidden on its own below.
                if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount()) && StringUtils.isEmpty(unNormalHeatRate.getBodyDegree())){
                    ((HintRuleViewHolder) holder).rlTitle02.setVisibility(View.GONE);
                }else{
                    ((HintRuleViewHolder) holder).rlTitle02.setVisibility(View.VISIBLE);
                    // An empty snore count hides only its own block. This leaves room for the body
                    // level to show alone.
                    if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())){
                        ((HintRuleViewHolder) holder).llBreathSnoring.setVisibility(View.GONE);
                    }else{
                        ((HintRuleViewHolder) holder).llBreathSnoring.setVisibility(View.VISIBLE);
                        ((HintRuleViewHolder) holder).tvSnoringCount.setText(unNormalHeatRate.getSnoreCount());
                    }
                    if(StringUtils.isEmpty(unNormalHeatRate.getBodyDegree())){
                        ((HintRuleViewHolder) holder).llBreathBody.setVisibility(View.GONE);
                    }else{
                        // Body degree codes "0", "1" and "2" map to three resource strings. Any
                        // other code leaves bodyLevel empty, so the block is shown with blank
                        // text.
                        String bodyLevel = "";
                        switch (unNormalHeatRate.getBodyDegree()){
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
                        ((HintRuleViewHolder) holder).llBreathBody.setVisibility(View.VISIBLE);
                        ((HintRuleViewHolder) holder).tvBodyLevel.setText(bodyLevel);
                    }
                }
                // The rate value and its unit are hidden or shown together, so a unit never
                // appears without a number.
                if(StringUtils.isEmpty(unNormalHeatRate.getRespRate())){
                    ((HintRuleViewHolder) holder).tvContent.setVisibility(View.GONE);
                    ((HintRuleViewHolder) holder).tvUnit.setVisibility(View.GONE);
                }else{
                    ((HintRuleViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                    ((HintRuleViewHolder) holder).tvUnit.setVisibility(View.VISIBLE);
                    ((HintRuleViewHolder) holder).tvContent.setText(unNormalHeatRate.getRespRate());
                }
                ((HintRuleViewHolder) holder).tvTime.setText(Utils.formatDateHHmm(unNormalHeatRate.getTimePoint()));
                ((HintRuleViewHolder) holder).oTimeTv.setText(unNormalHeatRate.getTimePoint());
                ((HintRuleViewHolder) holder).tvDate.setText(Utils.formatDateyyyyMMdd(unNormalHeatRate.getTimePoint()));
                ((HintRuleViewHolder) holder).arrowImg.setSelected(false);
                ((HintRuleViewHolder) holder).arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));

                ((HintRuleViewHolder) holder).llWebView.setVisibility(View.GONE);

                ((HintRuleViewHolder) holder).itemRelay.setOnClickListener(new View.OnClickListener() {
                    // Toggles the chart panel, using the arrow's selected state as the expanded
                    // flag. Collapsing only hides the panel. Expanding calls all four loaders
                    // again, so the charts are reloaded on every expand.
                    @Override
                    public void onClick(View view) {
                        // A selected arrow means the panel is open. The text switches between the
                        // right and down arrow strings to match.
                        if (viewHolder.arrowImg.isSelected()) {
                            viewHolder.arrowImg.setSelected(false);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                            viewHolder.llWebView.setVisibility(View.GONE);
                        } else {
                            viewHolder.arrowImg.setSelected(true);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                            // The time point captured at bind time is sent as the date parameter,
                            // so every chart in the panel refers to the same reading.
                            setWebViewData(((HintRuleViewHolder) holder).myWebView, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBreathData(((HintRuleViewHolder) holder).chartBreath, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBodyData(((HintRuleViewHolder) holder).chartBodyPos, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBodyData2(((HintRuleViewHolder) holder).chartBodyPos2, userId, deviceId, unNormalHeatRate.getTimePoint());
                            viewHolder.llWebView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                //心率图表点击
                ((HintRuleViewHolder) holder).myWebView.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    // Chart taps report type "0" for this chart, together with the row's time
                    // point and the adapter's time zone.
                    @Override
                    public void OnClick() {
                        // Calls onItemClickListener without a null check, so
                        // setOnItemClickListener must be called before the user can tap a chart.
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(),"0",timeZone);
                    }
                });
                //呼吸图表点击
                ((HintRuleViewHolder) holder).chartBreath.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        // The breath chart reports type "1".
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(),"1",timeZone);
                    }
                });
                //体动图表点击
                ((HintRuleViewHolder) holder).chartBodyPos.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        // The body chart reports type "3".
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(),"3",timeZone);
                    }
                });
                //体位图表点击
                ((HintRuleViewHolder) holder).chartBodyPos2.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        // The second body chart also reports type "3", the same code as
                        // chartBodyPos, so the listener cannot tell these two charts apart.
                        onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(),"3",timeZone);
                    }
                });
            }
        } else if (holder instanceof HintViewHolder) {
            HintViewHolder viewHolder = (HintViewHolder) holder;
            // Abnormal rows occupy positions 1..mDatas.size(), right after the title at position
            // 0. So position 1 maps to index 0.
            FiveMinuteDataBean.ItemBean unNormalHeatRate = mDatas.get(position - 1);
            // Same binding as the rule rows, but it reads from mDatas and uses HintViewHolder's
            // views.
            if (!unNormalHeatRate.getTimePoint().isEmpty()) {
                // Snore and body-degree parts follow the same hide/show rules as in the rule
                // section.
                if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount()) && StringUtils.isEmpty(unNormalHeatRate.getBodyDegree())){
                    ((HintViewHolder) holder).rlTitle02.setVisibility(View.GONE);
                }else{
                    ((HintViewHolder) holder).rlTitle02.setVisibility(View.VISIBLE);
                    if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())){
                        ((HintViewHolder) holder).llBreathSnoring.setVisibility(View.GONE);
                    }else{
                        ((HintViewHolder) holder).llBreathSnoring.setVisibility(View.VISIBLE);
                        ((HintViewHolder) holder).tvSnoringCount.setText(unNormalHeatRate.getSnoreCount());
                    }
                    if(StringUtils.isEmpty(unNormalHeatRate.getBodyDegree())){
                        ((HintViewHolder) holder).llBreathBody.setVisibility(View.GONE);
                    }else{
                        String bodyLevel = "";
                        // Uses the same three resource strings for codes "0" to "2" as the rule
                        // section. Unknown codes show as empty text.
                        switch (unNormalHeatRate.getBodyDegree()){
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
                        ((HintViewHolder) holder).llBreathBody.setVisibility(View.VISIBLE);
                        ((HintViewHolder) holder).tvBodyLevel.setText(bodyLevel);
                    }
                }
                // When the rate is empty, both its value and its unit are hidden.
                if(StringUtils.isEmpty(unNormalHeatRate.getRespRate())){
                    ((HintViewHolder) holder).tvContent.setVisibility(View.GONE);
                    ((HintViewHolder) holder).tvUnit.setVisibility(View.GONE);
                }else{
                    ((HintViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                    ((HintViewHolder) holder).tvUnit.setVisibility(View.VISIBLE);
                    ((HintViewHolder) holder).tvContent.setText(unNormalHeatRate.getRespRate());
                }
                ((HintViewHolder) holder).tvTime.setText(Utils.formatDateHHmm(unNormalHeatRate.getTimePoint()));
                ((HintViewHolder) holder).oTimeTv.setText(unNormalHeatRate.getTimePoint());
                ((HintViewHolder) holder).tvDate.setText(Utils.formatDateyyyyMMdd(unNormalHeatRate.getTimePoint()));
                ((HintViewHolder) holder).arrowImg.setSelected(false);
                ((HintViewHolder) holder).arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));

                ((HintViewHolder) holder).llWebView.setVisibility(View.GONE);

                ((HintViewHolder) holder).itemRelay.setOnClickListener(new View.OnClickListener() {
                    // Same expand/collapse toggle as the rule rows. Each expand reloads all four
                    // web charts for this row's time point.
                    @Override
                    public void onClick(View view) {
                        if (viewHolder.arrowImg.isSelected()) {
                            viewHolder.arrowImg.setSelected(false);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                            viewHolder.llWebView.setVisibility(View.GONE);
                        } else {
                            viewHolder.arrowImg.setSelected(true);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                            setWebViewData(((HintViewHolder) holder).myWebView, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBreathData(((HintViewHolder) holder).chartBreath, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBodyData(((HintViewHolder) holder).chartBodyPos, userId, deviceId, unNormalHeatRate.getTimePoint());
                            setWebViewBodyData2(((HintViewHolder) holder).chartBodyPos2, userId, deviceId, unNormalHeatRate.getTimePoint());
                            viewHolder.llWebView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                //心率图表点击
                ((HintViewHolder) holder).myWebView.setWebViewOnClickListener(() -> onItemClickListener.showAlertChart(userId, deviceId, unNormalHeatRate.getTimePoint(),"0",timeZone));
                //呼吸图表点击
                ((HintViewHolder) holder).chartBreath.setWebViewOnClickListener(() -> onItemClickListener.showAlertChart(userId, deviceId,unNormalHeatRate.getTimePoint(),"1",timeZone));
                //体动图表点击
                ((HintViewHolder) holder).chartBodyPos.setWebViewOnClickListener(() -> onItemClickListener.showAlertChart(userId, deviceId,unNormalHeatRate.getTimePoint(),"3",timeZone));
                //体位图表点击
                ((HintViewHolder) holder).chartBodyPos2.setWebViewOnClickListener(() -> onItemClickListener.showAlertChart(userId, deviceId,unNormalHeatRate.getTimePoint(),"3",timeZone));
            }
        } else if(holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // Subtracts the rows before the normal section: the rule count, the abnormal count and
            // two titles. Then i - 1 below removes the normal title itself. With 2 abnormal and 1
            // rule reading, the normal title is at position 5, and position 6 gives i = 6-1-1-2-1
            // = 1, then index 0.
            int i =  position-mDatasRule.size()-1- mDatas.size()-1;
            FiveMinuteDataBean.ItemBean unNormalHeatRate = mNormalDatas.get(i - 1);
            // Normal rows also skip binding when the time point is empty.
            if (!unNormalHeatRate.getTimePoint().isEmpty()) {
                if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount()) && StringUtils.isEmpty(unNormalHeatRate.getBodyDegree())){
                    ((NormalViewHolder) holder).rlTitle02.setVisibility(View.GONE);
                }else{
                    ((NormalViewHolder) holder).rlTitle02.setVisibility(View.VISIBLE);
                    if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())){
                        ((NormalViewHolder) holder).llBreathSnoring.setVisibility(View.GONE);
                    }else{
                        ((NormalViewHolder) holder).llBreathSnoring.setVisibility(View.VISIBLE);
                        ((NormalViewHolder) holder).tvSnoringCount.setText(unNormalHeatRate.getSnoreCount());
                    }
                    if(StringUtils.isEmpty(unNormalHeatRate.getBodyDegree())){
                        ((NormalViewHolder) holder).llBreathBody.setVisibility(View.GONE);
                    }else{
                        String bodyLevel = "";
                        // Unlike the two abnormal sections, these labels are literal strings
                        // rather than resources, so they do not follow the app's locale. Unknown
                        // codes give empty text.
                        switch (unNormalHeatRate.getBodyDegree()){
                            case "0":
                                bodyLevel = "正常";
                                break;
                            case "1":
                                bodyLevel = "稍大";
                                break;
                            case "2":
                                bodyLevel = "大";
                                break;
                        }
                        ((NormalViewHolder) holder).llBreathBody.setVisibility(View.VISIBLE);
                        ((NormalViewHolder) holder).tvBodyLevel.setText(bodyLevel);
                    }
                }
                if(StringUtils.isEmpty(unNormalHeatRate.getRespRate())){
                    ((NormalViewHolder) holder).tvContent.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).tvUnit.setVisibility(View.GONE);
                }else{
                    ((NormalViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).tvUnit.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).tvContent.setText(unNormalHeatRate.getRespRate());
                }
                ((NormalViewHolder) holder).tvTime.setText(Utils.formatDateHHmm(unNormalHeatRate.getTimePoint()));
                ((NormalViewHolder) holder).oTimeTv.setText(unNormalHeatRate.getTimePoint());
                ((NormalViewHolder) holder).tvDate.setText(Utils.formatDateyyyyMMdd(unNormalHeatRate.getTimePoint()));
                ((NormalViewHolder) holder).arrowImg.setSelected(false);
                ((NormalViewHolder) holder).arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));

                ((NormalViewHolder) holder).llWebView.setVisibility(View.GONE);

                ((NormalViewHolder) holder).itemRelay.setOnClickListener(view -> {
                    // Same toggle as the other row types, except the arrow text is set before its
                    // selected state. The order has no effect on the result.
                    if (viewHolder.arrowImg.isSelected()) {
                        viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                        viewHolder.arrowImg.setSelected(false);
                        viewHolder.llWebView.setVisibility(View.GONE);
                    } else {
                        viewHolder.arrowImg.setSelected(true);
                        viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                        setWebViewData(((NormalViewHolder) holder).myWebView, userId, deviceId, unNormalHeatRate.getTimePoint());
                        setWebViewBreathData(((NormalViewHolder) holder).chartBreath, userId, deviceId, unNormalHeatRate.getTimePoint());
                        setWebViewBodyData(((NormalViewHolder) holder).chartBodyPos, userId, deviceId, unNormalHeatRate.getTimePoint());
                        setWebViewBodyData2(((NormalViewHolder) holder).chartBodyPos2, userId, deviceId, unNormalHeatRate.getTimePoint());
                        viewHolder.llWebView.setVisibility(View.VISIBLE);
                    }
                });
                //心率图表点击
                ((NormalViewHolder) holder).myWebView.setWebViewOnClickListener(() -> onItemClickListener.showAlertChart(userId, deviceId,unNormalHeatRate.getTimePoint(),"0",timeZone));
                //呼吸图表点击
                ((NormalViewHolder) holder).chartBreath.setWebViewOnClickListener(() -> onItemClickListener.showAlertChart(userId, deviceId,unNormalHeatRate.getTimePoint(),"1",timeZone));
                //体动图表点击
                ((NormalViewHolder) holder).chartBodyPos.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        // Reports type "3" for the body chart of a normal row.
                        onItemClickListener.showAlertChart(userId, deviceId,unNormalHeatRate.getTimePoint(),"3",timeZone);
                    }
                });
                //体位图表点击
                ((NormalViewHolder) holder).chartBodyPos2.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        // The second body chart again reports "3", the same code as chartBodyPos.
                        onItemClickListener.showAlertChart(userId, deviceId,unNormalHeatRate.getTimePoint(),"3",timeZone);
                    }
                });
            }
        }
    }

    /**
     * Each list adds its size plus one for its title, so an empty adapter still has 3 rows (three
     * titles). With 2, 1 and 3 readings the count is 3+2+4 = 9.
     */
    @Override
    public int getItemCount() {
        // The null checks cannot trigger after the constructor's fallbacks, but they keep the
        // count at zero for any list that is null.
        int len = 0;
        if (mDatas != null) {
            // The +1 accounts for the section's title row, which is shown even when the list is
            // empty.
            len += mDatas.size()+1;
        }
        if(mDatasRule != null){
            len += mDatasRule.size()+1;
        }
        if (mNormalDatas != null) {
            len += mNormalDatas.size()+1;
        }
        return len;
    }

    /**
     * The order of the tests matters. The normal-title equality is tested before the two range
     * tests, so the rule range's upper bound (>=) never reaches the normal title position. Worked
     * example with 2 abnormal and 1 rule reading: 0 is the abnormal title, 1-2 are abnormal rows,
     * 3 is the rule title, 4 is a rule row, 5 is the normal title, and 6 onward are normal rows.
     */
    @Override
    public int getItemViewType(int position) {
        // The first title is always at position 0. Position mDatas.size()+1 is the rule title and
        // mDatas.size()+2+mDatasRule.size() is the normal title. Positions above that are normal
        // rows, positions between the rule and normal titles are rule rows, and the remaining
        // positions 1..mDatas.size() are abnormal rows.
        if (position == 0) {
            return NewAbnormalBreathListAdapter.ABNORMAL_TITTLE;
        } else if(position == mDatas.size()+1){
            return NewAbnormalBreathListAdapter.ABNORMAL_TITTLE_RULE;
        } else if(mDatas.size()+2+mDatasRule.size()==position) {
            return NewAbnormalBreathListAdapter.NORMAL_TITTLE;
        } else if(position>mDatas.size()+2+mDatasRule.size()) {
            return NewAbnormalBreathListAdapter.NORMAL_LIST;
        } else if(mDatas.size()+2+mDatasRule.size()>=position && position>mDatas.size()+1) {
            return NewAbnormalBreathListAdapter.ABNORMAL_LIST_RULE;
        } else {
            return NewAbnormalBreathListAdapter.ABNORMAL_LIST;
        }
    }

    /**
     * Holds the views of one row in the first abnormal section. It is built from the abnormal row
     * layout and looks up the same view ids as the other two row holders.
     */
    class HintViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime,oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;
        TextView tvDate;
        MyWebView myWebView,chartBreath,chartBodyPos, chartBodyPos2;
        LinearLayout llWebView, llHeart, llBreath, llBody;

        TextView tvSnoringCount, tvBodyLevel;
        TextView tvContent,tvUnit;

        LinearLayout llBreathSnoring,llBreathBody;
        RelativeLayout rlTitle02;

        /**
         * Resolves all views once per inflated row, so binding does not repeat findViewById calls.
         * llHeart, llBreath and llBody are looked up here but are not touched at bind time.
         */
        public HintViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.item_time);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.item_date);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            chartBodyPos2 = itemView.findViewById(R.id.chartBodyPos2);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);

            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);

            tvContent = itemView.findViewById(R.id.item_content);
            tvUnit = itemView.findViewById(R.id.item_unit);

            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);

            rlTitle02 = itemView.findViewById(R.id.rl_title_02);
        }
    }

    /**
     * Holder for the first section's title. It exists as its own class so the binder's instanceof
     * test can tell it apart from the other two titles.
     */
    class AbnormalTittleViewHolder extends RecyclerView.ViewHolder {
        TextView tvHintTittle;

        public AbnormalTittleViewHolder(View itemView) {
            super(itemView);
            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }

    /**
     * Holder for the rule section's title. Its view is identical to the other title holders; only
     * the class differs.
     */
    class AbnormalRuleTittleViewHolder extends RecyclerView.ViewHolder {
        TextView tvHintTittle;

        public AbnormalRuleTittleViewHolder(View itemView) {
            super(itemView);
            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }

    /**
     * Holder for rule-section rows. Its fields match HintViewHolder; the separate class routes
     * binding to mDatasRule and its index formula.
     */
    class HintRuleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime,oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;
        TextView tvDate;
        MyWebView myWebView,chartBreath,chartBodyPos, chartBodyPos2;
        LinearLayout llWebView, llHeart, llBreath, llBody;

        TextView tvSnoringCount, tvBodyLevel;
        TextView tvContent, tvUnit;

        LinearLayout llBreathSnoring,llBreathBody;
        RelativeLayout rlTitle02;

        /**
         * Looks up the same ids as HintViewHolder, because both row types inflate the abnormal row
         * layout.
         */
        public HintRuleViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.item_time);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.item_date);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            chartBodyPos2 = itemView.findViewById(R.id.chartBodyPos2);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);

            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);

            tvContent = itemView.findViewById(R.id.item_content);
            tvUnit = itemView.findViewById(R.id.item_unit);

            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);

            rlTitle02 = itemView.findViewById(R.id.rl_title_02);
        }
    }

    /**
     * Holder for the normal section's title. It is bound with a fixed string and no count.
     */
    class NormalTittleViewHolder extends RecyclerView.ViewHolder {
        TextView tvHintTittle;

        public NormalTittleViewHolder(View itemView) {
            super(itemView);
            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }

    /**
     * Holder for normal rows, inflated from the normal row layout. That layout must provide every
     * id looked up below, or the bind code will reference missing views.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime,oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;
        TextView tvDate;
        MyWebView  myWebView,chartBreath,chartBodyPos, chartBodyPos2;

        LinearLayout llWebView, llHeart, llBreath, llBody;

        TextView tvSnoringCount, tvBodyLevel;
        TextView tvContent, tvUnit;

        LinearLayout llBreathSnoring,llBreathBody;
        RelativeLayout rlTitle02;

        /**
         * The lookups mirror the abnormal holders, so the shared binding steps work the same
         * across all three row types.
         */
        public NormalViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.item_time);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.item_date);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            chartBodyPos2 = itemView.findViewById(R.id.chartBodyPos2);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);

            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);

            tvContent = itemView.findViewById(R.id.item_content);
            tvUnit = itemView.findViewById(R.id.item_unit);

            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);

            rlTitle02 = itemView.findViewById(R.id.rl_title_02);

        }
    }

    /**
     * Callback to the screen hosting the list. This adapter invokes only showAlertChart, from
     * chart taps.
     */
    public  interface  OnItemClickListener {
        void onItemClick(String userId);

        void onItemLongClick(View view);

        /**
         * Receives the user, the device, the row's raw time point as the date, a chart type code
         * ("0" heart, "1" breath, "3" for both body charts) and the adapter's time zone.
         */
        void showAlertChart(String userId, String deviceId,String date,String type,String timeZone);
    }

    /**
     * Set through setOnItemClickListener. It is read inside the chart click callbacks with no null
     * check.
     */
    private NewAbnormalBreathListAdapter.OnItemClickListener onItemClickListener;

    public NewAbnormalBreathListAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Should be set before rows can be expanded and their charts tapped, because the chart
     * callbacks call this listener directly.
     */
    public void setOnItemClickListener(NewAbnormalBreathListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 初始化web数据
     */
    private void setWebViewData(MyWebView webView, String userId, String deviceId, String date) {
        // Logs the request parameters. The query string built below also appends the adapter's
        // timeZone field.
        Log.i("===WebLoad===","加载web"+userId+"----"+deviceId+"------"+date);
        webView.setJavaScriptEnabled(true);  //允许使用js

        //缩放操作
        webView.setBuiltInZoomControls(true); //支持缩放
        webView.setUseWideViewPort(true);  //大视图模式
        webView.setDisplayZoomControls(false); //隐藏原生的缩放控件

        webView.setLayoutAlgorithm();
        webView.setSupportZoom(true);//设置支持缩放

        // Builds the URL by plain string concatenation of the BaseUrl page and four query
        // parameters. Any special characters in the values are passed through unchanged.
        webView.loadUrl(BaseUrl.heartArray3JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date+"&timeZone="+timeZone);
    }

    /**
     * Same web view setup as setWebViewData, but it loads the breath chart page.
     */
    private void setWebViewBreathData(MyWebView webView, String userId, String deviceId, String date) {
        Log.i("===WebLoad===","加载web---breath"+userId+"----"+deviceId+"------"+date);
        webView.setJavaScriptEnabled(true);  //允许使用js

        //缩放操作
        webView.setBuiltInZoomControls(true); //支持缩放
        webView.setUseWideViewPort(true);  //大视图模式
        webView.setDisplayZoomControls(false); //隐藏原生的缩放控件

        webView.setLayoutAlgorithm();
        webView.setSupportZoom(true);//设置支持缩放

        // Query parameters match the other charts, so all four charts refer to the same user,
        // device, time point and time zone.
        webView.loadUrl(BaseUrl.respArray1JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date+"&timeZone="+timeZone);
    }

    /**
     * Configures the web view and loads the first body chart page. This method does not log its
     * request.
     */
    private void setWebViewBodyData(MyWebView webView, String userId, String deviceId, String date) {
        webView.setJavaScriptEnabled(true);  //允许使用js

        //缩放操作
        webView.setBuiltInZoomControls(true); //支持缩放
        webView.setUseWideViewPort(true);  //大视图模式
        webView.setDisplayZoomControls(false); //隐藏原生的缩放控件

        webView.setLayoutAlgorithm();
        webView.setSupportZoom(true);//设置支持缩放

        // Loads the body chart page with the same four query parameters as the other charts.
        webView.loadUrl(BaseUrl.bodyArray2JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date+"&timeZone="+timeZone);
    }
    /**
     * Same setup as setWebViewBodyData but loads a different BaseUrl page. It fills chartBodyPos2.
     */
    private void setWebViewBodyData2(MyWebView webView, String userId, String deviceId, String date) {
        webView.setJavaScriptEnabled(true);  //允许使用js

        //缩放操作
        webView.setBuiltInZoomControls(true); //支持缩放
        webView.setUseWideViewPort(true);  //大视图模式
        webView.setDisplayZoomControls(false); //隐藏原生的缩放控件

        webView.setLayoutAlgorithm();
        webView.setSupportZoom(true);//设置支持缩放

        // The time zone comes from the adapter field here as well, not from a parameter.
        webView.loadUrl(BaseUrl.bodyArray11JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date
                + "&timeZone=" + timeZone);
    }

}

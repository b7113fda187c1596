/*
 * Feeds a RecyclerView with two stacked sections of heart-rate readings. The first section is a
 * title row plus one row per abnormal reading, and the second is a title row plus one row per
 * normal reading. getItemCount and getItemViewType turn a flat position into one of four view
 * types, onCreateViewHolder inflates the matching layout, and onBindViewHolder maps the position
 * back to an index in the right list. Each reading row can expand to show three WebView charts,
 * loaded from BaseUrl pages with the shared userId, deviceId and the row's time point. Tapping a
 * chart forwards those values to the registered OnItemClickListener, and the isFirst flag lets the
 * first reading row bound expand itself once.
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
import com.welrevel.znzi.business.HealthData.bean.HeartBeatDataBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.util.List;

/**
 * Both sections always keep their title row, even when their list is empty; the title text is
 * hidden instead of removing the row, so the position arithmetic in getItemViewType and
 * onBindViewHolder stays fixed.
 */
public class AbnormalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; the values
     * only need to be distinct.
     */
    private static final int ABNORMAL_TITTLE =1;
    private static final int NORMAL_TITTLE =2;
    private static final int ABNORMAL_LIST =3;
    private static final int NORMAL_LIST =4;
    /**
     * Used here only to look up string resources while binding.
     */
    private Context mContext;
    /**
     * Abnormal readings, shown at positions 1..mDatas.size(); its size also fixes where the normal
     * section starts.
     */
    private List<HeartBeatDataBean.unNormalHeatRate> mDatas;
    /**
     * Normal readings, shown after the normal title at positions from mDatas.size()+2 onward.
     */
    private List<HeartBeatDataBean.normalHeatRate> mNormalDatas;
    /**
     * Receives chart taps; it has to be set through setOnItemClickListener before any chart is
     * tapped, because the WebView click callbacks call it directly.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * One-shot flag: true until the first reading row is bound in expanded state, then false for
     * the life of the adapter, so later binds and recycled rows start collapsed.
     */
    private boolean isFirst;
    /**
     * userId and deviceId are shared by every row; they go into each chart URL and each
     * showAlertChart call.
     */
    private String userId;
    private String deviceId;

    /**
     * Keeps the given lists by reference, so the adapter reads whatever the caller's lists hold at
     * bind time; isFirst starts true so the first bound reading row expands.
     */
    public AbnormalListAdapter(Context mContext,List<HeartBeatDataBean.unNormalHeatRate> datas,
                               List<HeartBeatDataBean.normalHeatRate> mNormalDatas,String userId,String deviceId) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.mNormalDatas = mNormalDatas;
        this.userId = userId;
        this.deviceId = deviceId;
        this.isFirst = true;
    }
    /**
     * Both title types share list_hint_tittle_layout but get different holder classes, so
     * onBindViewHolder can tell which list's emptiness decides the title's visibility.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
       if(viewType==ABNORMAL_TITTLE){
            View view = layoutInflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            RecyclerView.ViewHolder viewHolder = new AbnormalTittleViewHolder(view);
            return viewHolder;
        }else if (viewType ==ABNORMAL_LIST){
            View view = layoutInflater.inflate(R.layout.abnormal_list_item_layout, parent, false);
            RecyclerView.ViewHolder viewHolder = new HintViewHolder(view);
            return viewHolder;
        }else if(viewType==NORMAL_TITTLE){
            View view = layoutInflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            RecyclerView.ViewHolder viewHolder = new NormalTittleViewHolder(view);
            return viewHolder;
        }else {
           // Any type other than the three above lands here, which in practice is NORMAL_LIST
           // since getItemViewType returns only the four codes.
           View view = layoutInflater.inflate(R.layout.normal_list_item_layout, parent, false);
           RecyclerView.ViewHolder viewHolder = new NormalViewHolder(view);
           return viewHolder;
       }
    }

    /**
     * Dispatches on holder class rather than view type. Reading rows derive their list index from
     * the position: the abnormal index is position-1 (skipping the first title) and the normal
     * index is position-mDatas.size()-2 (skipping both titles and all abnormal rows).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AbnormalTittleViewHolder){
            AbnormalTittleViewHolder viewHolder = (AbnormalTittleViewHolder) holder;
            // An empty list keeps its title row in the adapter but hides the title text.
            if(mDatas.size()==0){
                viewHolder.tvHintTittle.setVisibility(View.GONE);
            }else {
                viewHolder.tvHintTittle.setVisibility(View.VISIBLE);
                viewHolder.tvHintTittle.setText(R.string.abnormal_list_heart_rate);
            }

        }else if(holder instanceof NormalTittleViewHolder){
            NormalTittleViewHolder viewHolder = (NormalTittleViewHolder) holder;
            if(mNormalDatas.size()==0){
                viewHolder.tvHintTittle.setVisibility(View.GONE);
            }else {
                viewHolder.tvHintTittle.setVisibility(View.VISIBLE);
                viewHolder.tvHintTittle.setText(R.string.normal_list_heart_rate);
            }

        }else if(holder instanceof HintViewHolder){
            HintViewHolder viewHolder = (HintViewHolder) holder;
            // Position 1 is the first abnormal reading, so it maps to index 0.
            HeartBeatDataBean.unNormalHeatRate unNormalHeatRate = mDatas.get(position-1);
            // A reading with an empty time point is left unbound, since every displayed time label
            // and chart URL depends on it.
            if(!unNormalHeatRate.getTimePoint().isEmpty()){
                // The snore/body panel is hidden only when both values are empty; otherwise each
                // half is shown or hidden on its own.
                if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())&&StringUtils.isEmpty(unNormalHeatRate.getStayState())){
                    viewHolder.rlTitle02.setVisibility(View.GONE);
                }else {
                    viewHolder.rlTitle02.setVisibility(View.VISIBLE);
                    if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())){
                        viewHolder.llBreathSnoring.setVisibility(View.GONE);
                    }else {
                        viewHolder.llBreathSnoring.setVisibility(View.VISIBLE);
                        viewHolder.tvSnoringCount.setText(unNormalHeatRate.getSnoreCount());
                    }
                    if(StringUtils.isEmpty(unNormalHeatRate.getStayState())){
                        viewHolder.llBreathBody.setVisibility(View.GONE);
                    }else {
                        viewHolder.llBreathBody.setVisibility(View.VISIBLE);
                        String state="";
//                        状态,0-正常,1-多动,2-过于活跃
                        switch(unNormalHeatRate.getStayState()){
                            // A code matching none of these cases leaves state as the empty
                            // string, so the body level shows blank text.
                            case "0":
                                state = mContext.getResources().getString(R.string.body_level_normal);
                                break;
                            case "1":
                                state = mContext.getResources().getString(R.string.body_level_more);
                                break;
                            case "2":
                                state = mContext.getResources().getString(R.string.body_level_too_more);
                                break;
                        }
                        viewHolder.tvBodyLevel.setText(state);
                    }
                }

                // The same raw time point feeds the hour-minute label, the date label, the
                // unformatted label and every chart URL.
                viewHolder.tvTime.setText(Utils.formatDateHHmm(unNormalHeatRate.getTimePoint()));
                viewHolder.tvContent.setText(unNormalHeatRate.getHeartVal());
                viewHolder.oTimeTv.setText(unNormalHeatRate.getTimePoint());
                viewHolder.tvDate.setText(Utils.formatDateyyyyMMdd(unNormalHeatRate.getTimePoint()));

                //是否选中图表标志

                if(position==1&&isFirst){
                    // Auto-expand happens only at position 1 while isFirst is still true, that is,
                    // for the first abnormal reading the first time it is bound; the charts load
                    // right away and the flag is cleared so this happens once.
                    viewHolder.arrowImg.setSelected(true);
                    viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                    setWebViewData(viewHolder.myWebView,userId,deviceId,unNormalHeatRate.getTimePoint());//加载心跳图表
                    setWebViewBreathData(viewHolder.chartBreath,userId,deviceId,unNormalHeatRate.getTimePoint());//加载呼吸波图表
                    setWebViewBodyData(viewHolder.chartBodyPos,userId,deviceId,unNormalHeatRate.getTimePoint());//加载体动波图表
                    viewHolder.llWebView.setVisibility(View.VISIBLE);
                    isFirst = false;
                }else {
                    // Every other bind resets the row to collapsed, which also clears any
                    // expansion a recycled holder carried over from another position.
                    viewHolder.arrowImg.setSelected(false);
                    viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                    viewHolder.llWebView.setVisibility(View.GONE);
                }


                // Expansion state lives in the arrow's selected flag. Each expand reloads all
                // three charts for this row's time point, while collapsing only hides them.
                viewHolder.itemRelay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(viewHolder.arrowImg.isSelected()){
                            viewHolder.arrowImg.setSelected(false);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                            viewHolder.llWebView.setVisibility(View.GONE);
                        }else {
                            viewHolder.arrowImg.setSelected(true);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                            // holder and viewHolder are the same object here; the cast reaches the
                            // same chart views.
                            setWebViewData(((HintViewHolder) holder).myWebView,userId,deviceId,unNormalHeatRate.getTimePoint());
                            setWebViewBreathData(((HintViewHolder) holder).chartBreath,userId,deviceId,unNormalHeatRate.getTimePoint());
                            setWebViewBodyData(((HintViewHolder) holder).chartBodyPos,userId,deviceId,unNormalHeatRate.getTimePoint());
                            viewHolder.llWebView.setVisibility(View.VISIBLE);
                        }


                    }
                });

                // Tapping any of the three charts reports the same userId, deviceId and time
                // point, so the listener receives nothing that tells the charts apart.
                viewHolder.myWebView.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId,deviceId,unNormalHeatRate.getTimePoint());
                    }
                });

                viewHolder.chartBreath.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId,deviceId,unNormalHeatRate.getTimePoint());
                    }
                });

                viewHolder.chartBodyPos.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId,deviceId,unNormalHeatRate.getTimePoint());
                    }
                });
            }

        }else if(holder instanceof NormalViewHolder){
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // Example: with 3 abnormal readings the normal title sits at position 4, and position
            // 5 maps to index 5-3-2 = 0.
            HeartBeatDataBean.normalHeatRate unNormalHeatRate = mNormalDatas.get(position-mDatas.size()-2);
            if(!unNormalHeatRate.getTimePoint().isEmpty()){
                // Same snore/body handling as the abnormal rows, including a blank body level for
                // unknown codes.
                if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())&&StringUtils.isEmpty(unNormalHeatRate.getStayState())){
                    viewHolder.rlTitle02.setVisibility(View.GONE);
                }else {
                    viewHolder.rlTitle02.setVisibility(View.VISIBLE);
                    if(StringUtils.isEmpty(unNormalHeatRate.getSnoreCount())){
                        viewHolder.llBreathSnoring.setVisibility(View.GONE);
                    }else {
                        viewHolder.llBreathSnoring.setVisibility(View.VISIBLE);
                        viewHolder.tvSnoringCount.setText(unNormalHeatRate.getSnoreCount());
                    }
                    if(StringUtils.isEmpty(unNormalHeatRate.getStayState())){
                        viewHolder.llBreathBody.setVisibility(View.GONE);
                    }else {
                        viewHolder.llBreathBody.setVisibility(View.VISIBLE);
                        String state="";
//                        状态,0-正常,1-多动,2-过于活跃
                        switch(unNormalHeatRate.getStayState()){
                            case "0":
                                state = mContext.getResources().getString(R.string.body_level_normal);
                                break;
                            case "1":
                                state = mContext.getResources().getString(R.string.body_level_more);
                                break;
                            case "2":
                                state = mContext.getResources().getString(R.string.body_level_too_more);
                                break;
                        }
                        viewHolder.tvBodyLevel.setText(state);
                    }
                }
                viewHolder.tvTime.setText(Utils.formatDateHHmm(unNormalHeatRate.getTimePoint()));
                viewHolder.tvContent.setText(unNormalHeatRate.getHeartVal());
                viewHolder.oTimeTv.setText(unNormalHeatRate.getTimePoint());
                viewHolder.tvDate.setText(Utils.formatDateyyyyMMdd(unNormalHeatRate.getTimePoint()));

                // Position 2 holds a normal reading only when the abnormal list is empty (abnormal
                // title at 0, normal title at 1), so a normal row auto-expands only in that case
                // and only while isFirst is still true.
                if(position==2&&isFirst){
                    viewHolder.arrowImg.setSelected(true);
                    viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                    setWebViewData(viewHolder.myWebView,userId,deviceId,unNormalHeatRate.getTimePoint());//加载心跳图表
                    setWebViewBreathData(viewHolder.chartBreath,userId,deviceId,unNormalHeatRate.getTimePoint());//加载呼吸波图表
                    setWebViewBodyData(viewHolder.chartBodyPos,userId,deviceId,unNormalHeatRate.getTimePoint());//加载体动波图表
                    viewHolder.llWebView.setVisibility(View.VISIBLE);
                    isFirst = false;
                }else {
                    viewHolder.arrowImg.setSelected(false);
                    viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                    viewHolder.llWebView.setVisibility(View.GONE);
                }


                // Same toggle as the abnormal row, reloading the three charts on each expand.
                viewHolder.itemRelay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(viewHolder.arrowImg.isSelected()){
                            viewHolder.arrowImg.setSelected(false);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                            viewHolder.llWebView.setVisibility(View.GONE);
                        }else {
                            viewHolder.arrowImg.setSelected(true);
                            viewHolder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                            //加载心跳图表
                            setWebViewData(((NormalViewHolder) holder).myWebView,userId,deviceId,unNormalHeatRate.getTimePoint());
                            //加载呼吸波图表
                            setWebViewBreathData(((NormalViewHolder) holder).chartBreath,userId,deviceId,unNormalHeatRate.getTimePoint());
                            //加载体动波图表
                            setWebViewBodyData(((NormalViewHolder) holder).chartBodyPos,userId,deviceId,unNormalHeatRate.getTimePoint());
                            viewHolder.llWebView.setVisibility(View.VISIBLE);
                        }


                    }
                });

                // All three charts report this normal reading's identifiers and time point.
                viewHolder.myWebView.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId,deviceId,unNormalHeatRate.getTimePoint());
                    }
                });

                viewHolder.chartBreath.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId,deviceId,unNormalHeatRate.getTimePoint());
                    }
                });

                viewHolder.chartBodyPos.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
                    @Override
                    public void OnClick() {
                        onItemClickListener.showAlertChart(userId,deviceId,unNormalHeatRate.getTimePoint());
                    }
                });
            }

        }
    }

    /**
     * Each non-null list adds its own size plus one title row. Example: 3 abnormal and 2 normal
     * readings give (3+1)+(2+1) = 7 items.
     */
    @Override
    public int getItemCount() {
        int count =0;
        if(mDatas!=null){
            count = 0+mDatas.size()+1;
        }
        if(mNormalDatas!=null){
            count = count+mNormalDatas.size()+1;
        }

        return count;
    }
    /**
     * Splits positions around the normal title at mDatas.size()+1: position 0 is the abnormal
     * title, positions before the normal title are abnormal readings, and positions after it are
     * normal readings. With 3 abnormal readings, position 4 is the normal title and 5 onward are
     * normal rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ABNORMAL_TITTLE;
        }else if(position ==mDatas.size()+1){
            return NORMAL_TITTLE;
        }else if(position>mDatas.size()+1){
            return NORMAL_LIST;
        }
        // Reached for positions 1..mDatas.size(), the abnormal reading rows.
        return ABNORMAL_LIST;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the screen hosting the list; showAlertChart receives the user, device and time
     * point of the reading whose chart was tapped.
     */
    public interface OnItemClickListener{
        void onItemLongClick(View view);
        void onItemClick(String string);
        void showAlertChart(String userId,String deviceId,String timePoint);
    }

    /**
     * Holds only the title text, which onBindViewHolder hides when the abnormal list is empty.
     */
    class AbnormalTittleViewHolder extends RecyclerView.ViewHolder{

        TextView tvHintTittle;

        public AbnormalTittleViewHolder(View itemView) {
            super(itemView);

            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }

    /**
     * Uses the same layout as the abnormal title, but its visibility follows the normal list
     * instead.
     */
    class NormalTittleViewHolder extends RecyclerView.ViewHolder{

        TextView tvHintTittle;

        public NormalTittleViewHolder(View itemView) {
            super(itemView);

            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }

    /**
     * View references for an abnormal reading row, looked up once from abnormal_list_item_layout
     * so each bind avoids repeated findViewById calls; the layout has to provide every id used
     * here.
     */
    class HintViewHolder extends RecyclerView.ViewHolder{
        TextView tvContent;
        TextView tvTime;
        TextView oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;//选中箭头
        TextView tvDate;//本次测量日期
        MyWebView myWebView;//心跳折线图
        MyWebView chartBreath;//呼吸波折线图
        MyWebView chartBodyPos;//体动波折线图
        LinearLayout llWebView;
        LinearLayout llHeart,llBreath,llBody;
        TextView tvSnoringCount,tvBodyLevel;
        TextView tvUnit;//鼾声的单位，次(一小时)
        LinearLayout llBreathSnoring,llBreathBody;
        RelativeLayout rlTitle02;
        public HintViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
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
            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);//鼾的次数
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);//体动的级别
            tvUnit = itemView.findViewById(R.id.tvUnit);
            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);
            rlTitle02 = itemView.findViewById(R.id.rl_title_02);

        }
    }

    /**
     * Mirrors HintViewHolder field for field but looks the views up in normal_list_item_layout, so
     * that layout must define the same ids.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder{
        TextView tvContent;
        TextView tvTime;
        TextView oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;//选中箭头
        TextView tvDate;//本次测量日期
        MyWebView myWebView;//心跳折线图
        MyWebView chartBreath;//呼吸波折线图
        MyWebView chartBodyPos;//体动波折线图
        LinearLayout llWebView;
        LinearLayout llHeart,llBreath,llBody;
        TextView tvSnoringCount,tvBodyLevel;
        TextView tvUnit;//鼾声的单位，次(一小时)
        LinearLayout llBreathSnoring,llBreathBody;
        RelativeLayout rlTitle02;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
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
            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);//鼾的次数
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);//体动的级别
            tvUnit = itemView.findViewById(R.id.tvUnit);
            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);
            rlTitle02 = itemView.findViewById(R.id.rl_title_02);

        }
    }

    //初始化心跳数据的图
    private void setWebViewData(MyWebView myWebView,String userId,String deviceId,String timePoint){
        // Logs the identifiers and time point each time the heart chart loads, which is once per
        // expand.
        Log.i("===WebLoad===","加载web----heart"+userId+"----"+deviceId+"------"+timePoint);
        // Settings are applied before loadUrl so they hold for the page being loaded; pinch zoom
        // is allowed while the on-screen zoom buttons stay hidden.
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);//显示放大缩小
        myWebView.setUseWideViewPort(true);//可任意比例缩放
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();//自适应屏幕
        myWebView.setSupportZoom(true);//支持缩放
        // The query carries userId, deviceId and the raw time point as date. For example, userId
        // u1, deviceId d1 and time point T append ?userId=u1&deviceId=d1&date=T to the heart chart
        // page.
        myWebView.loadUrl(BaseUrl.heartArray3JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + timePoint);

    }

    //初始化睡眠呼吸波的图
    private void setWebViewBreathData(MyWebView myWebView,String userId,String deviceId,String timePoint){
        // Same WebView setup as the heart chart, differing only in the page loaded.
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);//显示放大缩小
        myWebView.setUseWideViewPort(true);//可任意比例缩放
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();//自适应屏幕
        myWebView.setSupportZoom(true);//支持缩放
        // Loads the breathing chart page with the same three query parameters.
        myWebView.loadUrl(BaseUrl.respArray1JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + timePoint);

    }

    //初始化睡眠体动波的图
    private void setWebViewBodyData(MyWebView myWebView,String userId,String deviceId,String timePoint){
        // Same setup again, this time for the body movement chart.
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);//显示放大缩小
        myWebView.setUseWideViewPort(true);//可任意比例缩放
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();//自适应屏幕
        myWebView.setSupportZoom(true);//支持缩放
        // Loads the body movement chart page with the same query parameters, so all three charts
        // of a row show the same reading time.
        myWebView.loadUrl(BaseUrl.bodyArray2JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + timePoint);

    }
}

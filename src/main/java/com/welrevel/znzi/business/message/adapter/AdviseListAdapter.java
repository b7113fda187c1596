/*
 * Shows a RecyclerView list of MessageBean items in the item_advise_list layout, each with a head
 * image, a report-date label, a time, a name line and comment text. The adapter holds the caller's
 * list itself, not a copy, and a WarningMsgOperator that receives row taps. onCreateViewHolder
 * inflates a row and caches its views in AdivseViewHolder. onBindViewHolder then fills those views
 * for one position and sets the row background from the item's read flag.
 */
package com.welrevel.znzi.business.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.message.bean.MessageBean;

import java.util.List;

public class AdviseListAdapter extends RecyclerView.Adapter {
    private BaseActivity mContext;
    private List<MessageBean> mDatas;
    private final WarningMsgOperator operator;
    private final RequestOptions options;

    public AdviseListAdapter(BaseActivity context, List<MessageBean> mDatas, WarningMsgOperator operator) {
        this.operator = operator;
        mContext = context;
        this.mDatas = mDatas;
        // Built once and shared by every bind. Glide shows the default head image while a load
        // runs, and again if the load fails.
        options = new RequestOptions().placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_advise_list, parent, false);
        AdivseViewHolder viewHolder = new AdivseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageBean messageBean = mDatas.get(position);
        AdivseViewHolder adivseViewHolder = (AdivseViewHolder) holder;
        // The URL is the image base URL followed by the item's headImg. A null headImg is joined
        // as the text "null".
        Glide.with(mContext)
                .load(BaseUrl.imgBaseUrl + messageBean.getHeadImg())
                .apply(options)
                .into(adivseViewHolder.ivHeader);
        StringBuffer sb = new StringBuffer();
        String reportDate = messageBean.getReportDate();
        // With no report date, the label is only the home_head_title02 string. Otherwise the label
        // keeps characters 4-5, a dash and characters 6-7, then that string, so "12345678" gives
        // "56-78" plus the string. The date needs at least eight characters, or substring throws
        // StringIndexOutOfBoundsException.
        if(StringUtils.isEmpty(reportDate)){
            sb.append(holder.itemView.getResources().getString(R.string.home_head_title02));
        }else{
            //日期格式
            sb = sb.append(reportDate.substring(4,6)).append("-").append(reportDate.substring(6,8)).append(holder.itemView.getResources().getString(R.string.home_head_title02));
        }


        adivseViewHolder.tvReportDate.setText(sb.toString());
        adivseViewHolder.tvAdviceTime.setText(messageBean.getTimePoint());
        adivseViewHolder.tvName.setText(holder.itemView.getResources().getString(R.string.go_interpret_text)+"-"+messageBean.getAttentionUserName());
        adivseViewHolder.tvAdvise.setText(messageBean.getCommentText());
        // The listener captures the position given to this bind and passes the id and index of the
        // item there to the operator.
        adivseViewHolder.rlAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operator.shotClick(mDatas.get(position).getId(),position);
            }
        });
        // A flag of "0" gives a grey background and "1" gives white. Any other value leaves
        // whatever background the recycled row already had. A null flag throws
        // NullPointerException from the String switch.
        switch (mDatas.get(position).getReadFlag()) {
            case "0":
                adivseViewHolder.rlAdvice.setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey));
                break;
            case "1":
                adivseViewHolder.rlAdvice.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {

        return mDatas.size();
    }

    /**
     * Callback for row taps. It receives the tapped item's id and its adapter position.
     */
    public interface WarningMsgOperator {
        void shotClick(String adviceId,int shotPostion);
    }

    /**
     * Looks up the row's views once, so that binds do not search the layout again.
     */
    class AdivseViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeader;
        private TextView  tvReportDate;
        private TextView  tvName, tvAdvise, tvAdviceTime;
        private RelativeLayout rlAdvice;

        public AdivseViewHolder(View itemView) {
            super(itemView);

            ivHeader = itemView.findViewById(R.id.ivHeader);
            tvReportDate = itemView.findViewById(R.id.tvReportDate);
            tvName = itemView.findViewById(R.id.tvName);
            tvAdvise = itemView.findViewById(R.id.tvAdvise);
            tvAdviceTime = itemView.findViewById(R.id.tvAdviceTime);
            rlAdvice = itemView.findViewById(R.id.rlAdvice);


        }
    }


}

/*
 * Shows MessageBean items as comment messages in the item_comment_msg_list layout: the commenter's
 * head image and name, the comment text, the time, and a report label built from the report owner
 * and date. Tapping a row opens CommentListActivity for the item's report and reply, then notifies
 * the WarningMsgOperator. Tapping the report label opens DayReportSingleActivity for that report's
 * owner and date. Both click listeners are set once per view holder and look up the item by
 * getAdapterPosition when clicked, so they follow the row as it is recycled.
 */
package com.welrevel.znzi.business.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.comment.view.CommentListActivity;
import com.welrevel.znzi.business.message.bean.MessageBean;
import com.welrevel.znzi.business.message.view.DayReportSingleActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.CircleImageView;

import java.util.List;

public class CommentMsgListAdapter extends RecyclerView.Adapter {
    private List<MessageBean> mDatas;
    private Context mContext;
    private final RequestOptions options;
    private AdviseListAdapter.WarningMsgOperator operator;
    private boolean isDoc;

    public CommentMsgListAdapter(Context context, List<MessageBean> data, AdviseListAdapter.WarningMsgOperator operator, boolean isDoc) {
        this.mContext = context;
        this.mDatas = data;
        this.operator = operator;
        this.isDoc = isDoc;
        // Built once for all binds. Glide uses the default head image as both placeholder and
        // error image.
        options = new RequestOptions().placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_msg_list, parent, false);
        CommentMsgViewHolder viewHolder = new CommentMsgViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageBean messageBean = mDatas.get(position);
        CommentMsgViewHolder commentViewHolder = (CommentMsgViewHolder) holder;
        commentViewHolder.tv_comment.setText(messageBean.getCommentText());
        commentViewHolder.tv_comment_time.setText(messageBean.getTimePoint());

        Glide.with(mContext)
                .load(BaseUrl.imgBaseUrl + messageBean.getHeadImg())
                .apply(options)
                .into(commentViewHolder.iv_commnet_header);
        // Shows the followed user's remark when one is set, else the user name. TextUtils.isEmpty
        // treats null and "" alike.
        String remark = TextUtils.isEmpty(messageBean.getAttentionUserRemark()) ? messageBean.getAttentionUserName() : messageBean.getAttentionUserRemark();
        commentViewHolder.tv_comment_name.setText(remark);
        StringBuffer sb = new StringBuffer();
        String reportDate = messageBean.getReportDate();
        // The label starts with the report remark, or with the report user name when the remark is
        // empty, followed by a space.
        if(!StringUtils.isEmpty(messageBean.getReportRemarks())){
            sb.append(messageBean.getReportRemarks());
            sb.append(" ");
        }else{
            sb.append(messageBean.getReportUserName());
            sb.append(" ");
        }

        // The date part keeps characters 4-5, a dash and characters 6-7, then the
        // home_head_title02 string. For example, an empty remark, user name "A" and date
        // "12345678" give "A 56-78" plus that string. A non-empty date shorter than eight
        // characters makes substring throw.
        if(StringUtils.isEmpty(reportDate)){
            sb.append(holder.itemView.getResources().getString(R.string.home_head_title02));
        }else{
            //日期格式
            sb = sb.append(reportDate.substring(4,6)).append("-").append(reportDate.substring(6,8)).append(holder.itemView.getResources().getString(R.string.home_head_title02));

        }
        commentViewHolder.tvReportDate.setText(sb.toString());

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Holds the row's views and attaches both click listeners once, when the holder is created
     * rather than on each bind.
     */
    class CommentMsgViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iv_commnet_header;
        private TextView tv_comment_name, tv_comment_time, tv_comment, tvReportDate;

        public CommentMsgViewHolder(View itemView) {
            super(itemView);

            iv_commnet_header = itemView.findViewById(R.id.ivHeader);
            tv_comment_name = itemView.findViewById(R.id.tvName);
            tv_comment_time = itemView.findViewById(R.id.tvAdviceTime);
            tv_comment = itemView.findViewById(R.id.tvAdvise);
            tvReportDate = itemView.findViewById(R.id.tvReportDate);
            //评论点击事件
            itemView.setOnClickListener(v -> {
                // Row tap: reads the item at the holder's current adapter position and opens the
                // comment list with its report id, reply id and user id. After starting that
                // activity, it calls the operator with "0" and 0 instead of an item id and
                // position.
                MessageBean messageBean = mDatas.get(getAdapterPosition());
                String reportId = messageBean.getReportId();
                String userId = messageBean.getUserId();//评论时跳转至点击用户userId
                Intent intent = new Intent(mContext, CommentListActivity.class);
                intent.putExtra(Content.reportId, reportId);
                intent.putExtra(Content.replyId, messageBean.getCommentReplayId());
                intent.putExtra(Content.userId, userId);
                mContext.startActivity(intent);
                operator.shotClick("0", 0);
            });
            //利用日期进行日报展示
            tvReportDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Label tap: the clicked TextView consumes the touch, so the row listener does
                    // not also fire. Opens the single-day report with the report owner's id, the
                    // label's current text as the title and the raw report date. mContext must be
                    // an Activity, or the cast throws ClassCastException.
                    MessageBean messageBean = mDatas.get(getAdapterPosition());
                    String userId = messageBean.getUserId();
                    Bundle bundle = new Bundle();
                    bundle.putString(Content.userId, messageBean.getReportUserId());
                    bundle.putString(Content.tittle,tvReportDate.getText().toString());
                    bundle.putString(Content.date, messageBean.getReportDate());
                    IntentUtils.getDefault().startActivity((Activity) mContext, DayReportSingleActivity.class, bundle);
                }
            });
        }
    }
}

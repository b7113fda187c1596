/*
 * Lists the comments on a report as RecyclerView rows built in code, each with the writer's name,
 * the text and a right-aligned reply/delete strip. onBindViewHolder decides for each bean whether
 * reply shows (isDoc or an interpretation), whether delete shows (the writer is mUserId) and
 * whether the row is highlighted (its id equals replyId). It then forwards taps to
 * CommentOperaterListener. The adapter keeps the caller's list, so changes to that list need a
 * notify call.
 */
package com.welrevel.znzi.business.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.DeviceUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.comment.bean.CommentEntityBean;

import java.util.List;

/**
 * The comments on one report, interpretations first. A doctor (isDoc) may reply to every comment, a
 * user to the interpretations; the signed-in user may delete his own comments. The comment named by
 * replyId (the one a message pointed at) is highlighted. A tap on the text opens its replies.
 */
public class CommentSumListAdapter extends RecyclerView.Adapter<CommentSumListAdapter.SumHolder> {

    /**
     * The adapter only reports taps and the listener acts on them; showDetail receives the tapped
     * bean itself.
     */
    public interface CommentOperaterListener {
        void reply(String reportId, String commentId);

        void deleteComment(String reportId, String replyId, int pos);

        void showDetail(CommentEntityBean commentEntityBean);
    }

    private final Context mContext;
    private final List<CommentEntityBean> mDatas;
    private final String mUserId;
    private final boolean isDoc;
    /**
     * Id of the comment to highlight; null highlights nothing.
     */
    private final String replyId;
    private CommentOperaterListener mListener;

    public CommentSumListAdapter(Context context, List<CommentEntityBean> datas, String userId, boolean isDoc, String replyId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mUserId = userId;
        this.isDoc = isDoc;
        this.replyId = replyId;
    }

    public void setCommentOperaterListener(CommentOperaterListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public SumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 10 dp in pixels, used for the row padding and for the gap before each action.
        int padding = DeviceUtils.dip2px(mContext, 10);
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(mContext);
        item.addView(name);
        TextView content = new TextView(mContext);
        item.addView(content);
        LinearLayout actions = new LinearLayout(mContext);
        actions.setGravity(Gravity.END);
        TextView reply = actionText(R.string.comment_action_reply, padding);
        TextView delete = actionText(R.string.comment_action_delete, padding);
        actions.addView(reply);
        actions.addView(delete);
        item.addView(actions);
        return new SumHolder(item, name, content, reply, delete);
    }

    private TextView actionText(int textRes, int padding) {
        TextView textView = new TextView(mContext);
        textView.setText(textRes);
        textView.setPadding(padding, 0, 0, 0);
        return textView;
    }

    @Override
    public void onBindViewHolder(@NonNull SumHolder holder, int position) {
        CommentEntityBean bean = mDatas.get(position);
        holder.name.setText(bean.getCreateName() == null ? "" : bean.getCreateName());
        holder.content.setText(bean.getCommentText());
        // A null flag is not "0", so such a comment counts as ordinary.
        boolean interpret = "0".equals(bean.getIsInterpretFlag());
        boolean mine = mUserId != null && mUserId.equals(bean.getCreateBy());
        // Example: a user (isDoc false) sees reply on a row flagged "0" but not on one flagged
        // "1"; a doctor sees it on both.
        holder.reply.setVisibility(isDoc || interpret ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        // The colour is set on every bind, transparent included, so a recycled holder does not
        // keep the grey of a highlighted row it showed before. With replyId "42", only the bean
        // whose id is "42" turns light grey.
        holder.itemView.setBackgroundColor(replyId != null && replyId.equals(bean.getId()) ? Color.parseColor("#FFF5F5F5") : Color.TRANSPARENT);
        // Only the text opens the replies; a tap on the name does nothing in this list.
        holder.content.setOnClickListener(v -> {
            if (mListener != null) mListener.showDetail(bean);
        });
        holder.reply.setOnClickListener(v -> {
            if (mListener != null) mListener.reply(bean.getReportId(), bean.getId());
        });
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time and may differ from the bound one after removals;
            // it is NO_POSITION (-1) once the holder is unbound.
            if (mListener != null) mListener.deleteComment(bean.getReportId(), bean.getId(), holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class SumHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView reply;
        final TextView delete;

        SumHolder(LinearLayout itemView, TextView name, TextView content, TextView reply, TextView delete) {
            super(itemView);
            this.name = name;
            this.content = content;
            this.reply = reply;
            this.delete = delete;
        }
    }
}

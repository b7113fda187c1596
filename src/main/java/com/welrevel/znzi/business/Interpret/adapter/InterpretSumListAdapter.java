/*
 * Shows the comments of one report, one row per comment, with rows built in code rather than from
 * a layout file. Each row holds the comment text above a right-aligned action line of reply, edit
 * and delete. onBindViewHolder compares the signed-in userId with the comment's createBy to show
 * or hide the edit and delete actions. All taps go to the optional CommentOperaterListener and are
 * dropped while none is set.
 */
package com.welrevel.znzi.business.Interpret.adapter;

import android.content.Context;
import android.view.Gravity;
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
 * The comments on one report. Everyone may reply; the signed-in user may also edit or delete
 * his own comment. A tap on the text opens the comment's detail.
 */
public class InterpretSumListAdapter extends RecyclerView.Adapter<InterpretSumListAdapter.CommentHolder> {

    public interface CommentOperaterListener {
        /**
         * reply receives the report id and the tapped comment's own id as replayId.
         */
        void reply(String reportId, String replayId);

        /**
         * pos is the row's adapter position at tap time, for removing or updating that row
         * afterwards.
         */
        void deleteComment(String reportId, String commentId, int pos);

        void updateComment(String reportId, String commentId, String commentText, int pos);

        void showDetail(CommentEntityBean commentEntityBean);
    }

    private final Context context;
    private final List<CommentEntityBean> datas;
    /**
     * Compared with each comment's createBy; null means no comment counts as the user's own.
     */
    private final String userId;
    private CommentOperaterListener listener;

    public InterpretSumListAdapter(Context context, List<CommentEntityBean> datas, String userId) {
        this.context = context;
        this.datas = datas;
        this.userId = userId;
    }

    public void setCommentOperaterListener(CommentOperaterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ten dp serves both as the row's padding on every side and as the left gap before each
        // action word.
        int padding = DeviceUtils.dip2px(context, 10);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView content = new TextView(context);
        item.addView(content);
        LinearLayout actions = new LinearLayout(context);
        // Pushes the three actions to the row's end side.
        actions.setGravity(Gravity.END);
        TextView reply = actionText(R.string.comment_action_reply, padding);
        TextView update = actionText(R.string.comment_action_update, padding);
        TextView delete = actionText(R.string.comment_action_delete, padding);
        actions.addView(reply);
        actions.addView(update);
        actions.addView(delete);
        item.addView(actions);
        return new CommentHolder(item, content, reply, update, delete);
    }

    private TextView actionText(int textRes, int padding) {
        TextView textView = new TextView(context);
        textView.setText(textRes);
        textView.setPadding(padding, 0, 0, 0);
        return textView;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        CommentEntityBean bean = datas.get(position);
        holder.content.setText(bean.getCommentText());
        // Ownership needs a non-null userId equal to createBy; a null createBy simply fails
        // equals.
        boolean mine = userId != null && userId.equals(bean.getCreateBy());
        // Visibility is set in both directions because holders are recycled; a row reused from the
        // user's own comment would otherwise keep its edit and delete actions.
        holder.update.setVisibility(mine ? TextView.VISIBLE : TextView.GONE);
        holder.delete.setVisibility(mine ? TextView.VISIBLE : TextView.GONE);
        // Listeners are set on every bind, so each one captures the bean of the current position,
        // not a recycled one.
        holder.content.setOnClickListener(v -> {
            if (listener != null) listener.showDetail(bean);
        });
        holder.reply.setOnClickListener(v -> {
            if (listener != null) listener.reply(bean.getReportId(), bean.getId());
        });
        holder.update.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when tapped, not captured at bind, because rows may have
                // shifted since; RecyclerView returns NO_POSITION (-1) if the row is being
                // removed.
                listener.updateComment(bean.getReportId(), bean.getId(), bean.getCommentText(), holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) listener.deleteComment(bean.getReportId(), bean.getId(), holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Keeps direct references to the views made in onCreateViewHolder, so binding needs no
     * lookups.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView reply;
        final TextView update;
        final TextView delete;

        CommentHolder(LinearLayout itemView, TextView content, TextView reply, TextView update, TextView delete) {
            super(itemView);
            this.content = content;
            this.reply = reply;
            this.update = update;
            this.delete = delete;
        }
    }
}

/*
 * Shows one comment thread in a RecyclerView whose rows are built in code rather than from a
 * layout. onCreateViewHolder makes a vertical row holding the name, the text and a right-aligned
 * strip with the reply and delete actions. onBindViewHolder fills that row from the bean at its
 * position and sends taps to CommentDetailOperaterListener. The adapter keeps the caller's list
 * itself, so after the caller adds or removes entries it must notify the adapter.
 */
package com.welrevel.znzi.business.comment.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
 * One comment (row 0, in bold) followed by its replies. Every row can be replied to; the signed-in
 * user's own rows can be deleted. When the head comment is a doctor's interpretation, a tap on its
 * writer asks for the doctor's profile.
 */
public class CommentDetailListAdapter extends RecyclerView.Adapter<CommentDetailListAdapter.DetailHolder> {

    /**
     * The adapter only reports taps and the screen does the work. deleteComment receives the row's
     * position at tap time so the caller can drop that row from the same list.
     */
    public interface CommentDetailOperaterListener {
        void reply(String reportId, String replyId);

        void deleteComment(String reportId, String replyId, int pos);

        void detailDoctor();
    }

    private final Context mContext;
    private final List<CommentEntityBean> mDatas;
    private final String mUserId;
    /**
     * May stay null; every tap checks it, so taps made before setmListner is called do nothing.
     */
    private CommentDetailOperaterListener mListner;

    public CommentDetailListAdapter(Context context, List<CommentEntityBean> datas, String userId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mUserId = userId;
    }

    public void setmListner(CommentDetailOperaterListener listner) {
        this.mListner = listner;
    }

    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 10 dp in pixels, used as the row's padding on all sides and as the left gap before each
        // action.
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
        return new DetailHolder(item, name, content, reply, delete);
    }

    private TextView actionText(int textRes, int padding) {
        TextView textView = new TextView(mContext);
        textView.setText(textRes);
        textView.setPadding(padding, 0, 0, 0);
        return textView;
    }

    @Override
    public void onBindViewHolder(@NonNull DetailHolder holder, int position) {
        CommentEntityBean bean = mDatas.get(position);
        // Only position 0 is bold and can open the doctor's profile.
        boolean head = position == 0;
        holder.name.setText(bean.getCreateName() == null ? "" : bean.getCreateName());
        holder.content.setText(bean.getCommentText());
        holder.content.setTypeface(null, head ? Typeface.BOLD : Typeface.NORMAL);
        // Needs a non-null user id; a bean with a null createBy fails equals, so its delete action
        // stays hidden.
        boolean mine = mUserId != null && mUserId.equals(bean.getCreateBy());
        holder.delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind because holders are reused; each new lambda
        // replaces the one left from the row shown before.
        holder.name.setOnClickListener(v -> {
            // "0".equals also handles a null flag, which counts as not an interpretation.
            if (head && "0".equals(bean.getIsInterpretFlag()) && mListner != null) {
                mListner.detailDoctor();
            }
        });
        holder.reply.setOnClickListener(v -> {
            if (mListner != null) mListner.reply(bean.getReportId(), bean.getId());
        });
        holder.delete.setOnClickListener(v -> {
            // Reads the position when tapped, not when bound, since earlier removals may have
            // shifted the row; RecyclerView returns NO_POSITION (-1) once the holder is no longer
            // bound.
            if (mListner != null) mListner.deleteComment(bean.getReportId(), bean.getId(), holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class DetailHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView reply;
        final TextView delete;

        DetailHolder(LinearLayout itemView, TextView name, TextView content, TextView reply, TextView delete) {
            super(itemView);
            this.name = name;
            this.content = content;
            this.reply = reply;
            this.delete = delete;
        }
    }
}

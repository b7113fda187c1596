/*
 * Lists MessageBean items as notifications in the item_notify_list layout, showing only each
 * item's time point and message text. The adapter holds the caller's list itself and adds no click
 * handling. onCreateViewHolder inflates a row and caches its two text views, and onBindViewHolder
 * copies the two values for the given position into them.
 */
package com.welrevel.znzi.business.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.message.bean.MessageBean;

import java.util.List;

public class NotifyListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MessageBean> mDatas;

    public NotifyListAdapter(Context context, List<MessageBean> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_notify_list, parent, false);
        NotifyListViewHolder notifyListViewHolder = new NotifyListViewHolder(view);
        return notifyListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        NotifyListViewHolder notifyListViewHolder = (NotifyListViewHolder) holder;
        notifyListViewHolder.tvTime.setText(mDatas.get(position).getTimePoint());
        notifyListViewHolder.tvContent.setText(mDatas.get(position).getMessageInfo());
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list. A change to that list shows only after the caller
        // notifies the adapter.
        return mDatas.size();
    }


    class NotifyListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime, tvContent;

        public NotifyListViewHolder(View itemView) {
            super(itemView);

            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);


        }
    }


}

/*
 * Lists Item names in a RecyclerView and makes the clicked item the only selected one. A row click
 * clears the selected flag on every item, sets it on the clicked one, asks for all rows to be
 * rebound, then reports the position to the optional OnItemClick. The adapter keeps the list
 * object the caller passed in rather than its own list. Changes the caller makes to that list show
 * up here, but need a notify call before the rows are redrawn.
 */
package com.welrevel.znzi.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.OnItemClick;
import com.welrevel.znzi.widget.bean.Item;

import java.util.List;

/**
 * 选择框 适配器
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Same list object the caller passed in; selection flags are written straight into its items.
     */
    private List<Item> mDatas;
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ItemAdapter(Context context, List<Item> datas) {
        super();
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_layout, parent, false);
        return new ItemAdapterViewHolder(cv);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ItemAdapterViewHolder.
        final ItemAdapterViewHolder itemHolder = (ItemAdapterViewHolder) holder;
        Item item = mDatas.get(position);
        itemHolder.tvName.setText(item.getName());
        itemHolder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves the clicked item as the only selected one.
                for (Item item : mDatas) {
                    item.setSelected(false);
                }
                mDatas.get(position).setSelected(true);
                // All flags are updated before the callback runs, so the listener already sees the
                // new selection.
                notifyDataSetChanged();
                // The listener is optional; clicks still change the selection without it.
                if (onItemClick != null)
                    onItemClick.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ItemAdapterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContainer;
        public TextView tvName;

        public ItemAdapterViewHolder(View itemView) {
            super(itemView);
            rlContainer = itemView.findViewById(R.id.rlContainer);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}

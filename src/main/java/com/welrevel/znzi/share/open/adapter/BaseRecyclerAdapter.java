/*
 * Keeps items in an internal list, renders them through a subclass's onBindDefaultViewHolder and
 * forwards row taps to an optional listener. Items are only ever appended and never removed.
 */
package com.welrevel.znzi.share.open.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list that reports row clicks to an OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    protected final List<T> mItems = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Appends to the current items without clearing them, then rebinds every row through
     * notifyDataSetChanged. Calling it twice with the same list shows each item twice.
     */
    public void addAll(List<T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindDefaultViewHolder(holder, mItems.get(position), position);
        // A fresh click listener is set on every bind. It reads the position when the tap happens,
        // not at bind time, so it reflects moves since binding. The listener is looked up at click
        // time, so it may be set after rows are shown. getItemId returns RecyclerView.NO_ID unless
        // a subclass overrides it.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition(), getItemId(holder.getAdapterPosition()));
        });
    }

    protected abstract void onBindDefaultViewHolder(VH holder, T item, int position);
}

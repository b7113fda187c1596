/*
 * Shows hot-search entries as single text rows and reports taps back to a listener. The adapter
 * keeps the caller's list by reference, so the caller must call a notify method after changing it.
 * Each row shows the entry's action text. A tap looks up the entry at the row's current adapter
 * position and passes it to the listener.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.HotSearchBean;

import java.util.List;

/**
 * 热门搜索
 */
public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> {

  /**
   * Read by both binding and click handling. It is assigned as given rather than copied, so
   * outside edits appear only after a notify call.
   */
  private List<HotSearchBean.DataBean> mData;
  private OnItemChangeListener mListener;

  public HotSearchAdapter(List<HotSearchBean.DataBean> mData, OnItemChangeListener mListener) {
    this.mData = mData;
    this.mListener = mListener;
  }

  @Override
  public HotSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recycleview_item_hot_search, parent, false);
    return new HotSearchViewHolder(view);
  }

  @Override
  public void onBindViewHolder(HotSearchViewHolder holder, int position) {
    String text = mData.get(position).getActionText();
    holder.tvText.setText(text);
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  class HotSearchViewHolder extends RecyclerView.ViewHolder {

    private TextView tvText;

    HotSearchViewHolder(View itemView) {
      super(itemView);
      tvText = itemView.findViewById(R.id.tvText);

      // Set once per holder. The entry is found when the tap happens, not when the row is bound,
      // so a recycled holder reports the item it shows now.
      itemView.setOnClickListener(
          v -> {
            if (mListener != null) {
              mListener.onItemClick(mData.get(getAdapterPosition()));
            }
          });
    }
  }

  public interface OnItemChangeListener {
    void onItemClick(HotSearchBean.DataBean bean);
  }
}

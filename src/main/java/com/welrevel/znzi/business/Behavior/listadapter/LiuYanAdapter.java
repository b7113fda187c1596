/*
 * Shows a message-board thread as a chat-style list with two bubble layouts. getItemViewType picks
 * the layout from each entry's reply flag, and onCreateViewHolder inflates the matching left or
 * right row. onBindViewHolder fills the name, the reformatted date and the text the same way for
 * either holder. The host activity is the inflation context. The entry list is held by reference,
 * so the caller must notify the adapter after changing it.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.LiuYanBean;
import com.welrevel.znzi.business.Behavior.view.HealthAnalysisActivity;
import com.welrevel.znzi.utils.Utils;

import java.util.List;

/**
 * 留言板
 */
public class LiuYanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private HealthAnalysisActivity activity;
  private List<LiuYanBean.ListBean> mData;

  /**
   * View-type codes: TYPE_OTHER selects the left layout and TYPE_SELF selects the right one.
   */
  public static final int TYPE_SELF = 0;
  public static final int TYPE_OTHER = 1;

  public LiuYanAdapter(List<LiuYanBean.ListBean> mData, HealthAnalysisActivity activity) {
    this.mData = mData;
    this.activity = activity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type other than TYPE_OTHER falls through to the right-hand layout.
    if (viewType == TYPE_OTHER) {
      View view =
          LayoutInflater.from(activity).inflate(R.layout.recycleview_item_liuyanban_left, parent, false);
      return new LeftViewHolder(view);
    }
    View view =
        LayoutInflater.from(activity).inflate(R.layout.recycleview_item_liuyanban_right, parent, false);
    return new RightViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LiuYanBean.ListBean bean = mData.get(position);
    // Holders are told apart by class. The two branches do the same work because both layouts
    // expose the same view ids.
    if (holder instanceof LeftViewHolder) {
      LeftViewHolder leftViewHolder = (LeftViewHolder) holder;
      leftViewHolder.tvName.setText(bean.getUserName());
      // The date goes to Utils.customFormatDate with the stored pattern, which includes seconds
      // and milliseconds, and a shorter display pattern that ends at minutes.
      leftViewHolder.tvDate.setText(
          Utils.customFormatDate(
              bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss.SSS", "yyyy.MM.dd HH:mm"));
      leftViewHolder.tvContent.setText(bean.getCommentText());
    } else if (holder instanceof RightViewHolder) {
      RightViewHolder rightViewHolder = (RightViewHolder) holder;
      rightViewHolder.tvName.setText(bean.getUserName());
      rightViewHolder.tvDate.setText(
          Utils.customFormatDate(
              bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss.SSS", "yyyy.MM.dd HH:mm"));
      rightViewHolder.tvContent.setText(bean.getCommentText());
    }
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  @Override
  public int getItemViewType(int position) {
    // A reply flag of exactly "1" puts an entry on the left. Any other value, such as "0", gives
    // TYPE_SELF and the right layout.
    if (mData.get(position).getReplyFlag().equals("1")) {
      return TYPE_OTHER;
    }
    return TYPE_SELF;
  }

  class LeftViewHolder extends RecyclerView.ViewHolder {

    TextView tvName;
    TextView tvDate;
    TextView tvContent;

    LeftViewHolder(View itemView) {
      super(itemView);

      tvName = itemView.findViewById(R.id.tvName);
      tvDate = itemView.findViewById(R.id.tvDate);
      tvContent = itemView.findViewById(R.id.tvContent);
    }
  }

  class RightViewHolder extends RecyclerView.ViewHolder {
    TextView tvName;
    TextView tvDate;
    TextView tvContent;

    RightViewHolder(View itemView) {
      super(itemView);

      tvName = itemView.findViewById(R.id.tvName);
      tvDate = itemView.findViewById(R.id.tvDate);
      tvContent = itemView.findViewById(R.id.tvContent);
    }
  }
}

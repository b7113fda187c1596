/*
 * Lists health analysis reports with their update time and content, and opens the detail screen
 * for a tapped report. An empty list appears as one placeholder row: getItemCount returns 1 and
 * getItemViewType returns TYPE_NODATE. A tap passes the report id to HealthAnalysisActivity, or
 * shows a toast when the id is empty.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.HealthyProtectionBean;
import com.welrevel.znzi.business.Behavior.view.HealthAnalysisActivity;
import com.welrevel.znzi.utils.Utils;

import java.util.List;

/**
 * 计划消息列表
 */
public class PlanMessageAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private BaseActivity mActivity;
  private List<HealthyProtectionBean.ListBean> mData;
  /**
   * In onCreateViewHolder, any type other than TYPE_NORMAL produces the placeholder holder.
   */
  private static final int TYPE_NODATE = 0;
  private static final int TYPE_NORMAL = 1;

  public PlanMessageAdapter(BaseActivity activity, List<HealthyProtectionBean.ListBean> data) {
    this.mData = data;
    this.mActivity = activity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_NORMAL) {
      return new InnerViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.recyvleview_item_plan_message, parent, false));
    }
    return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_empt_view, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Any other holder is treated as the placeholder. onCreateViewHolder only creates these two
    // holder types.
    if (holder instanceof InnerViewHolder) {
      InnerViewHolder innerViewHolder = (InnerViewHolder) holder;
      HealthyProtectionBean.ListBean bean = mData.get(position);
      // The update time goes to Utils.customFormatDate with a digits-only source pattern and a
      // longer display pattern that uses year, month and day markers.
      innerViewHolder.tvDate.setText(Utils.customFormatDate(bean.getUpdateTime(), "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm"));
      innerViewHolder.tvContent.setText(bean.getAnalysisContent());
    } else {
      ((EmptyViewHolder) holder).convert();
    }
  }

  @Override
  public int getItemCount() {
    // With zero reports, one row is kept for the placeholder. With two reports, the count is 2.
    if (mData.isEmpty()) {
      return 1;
    }
    return mData.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The type depends only on whether the list is empty, not on the position, so all rows share
    // TYPE_NORMAL when there is data.
    if (mData.isEmpty()) {
      return TYPE_NODATE;
    }
    return TYPE_NORMAL;
  }

  class InnerViewHolder extends RecyclerView.ViewHolder {

    private TextView tvDate;
    private TextView tvContent;

    InnerViewHolder(View itemView) {
      super(itemView);
      tvDate = itemView.findViewById(R.id.tvDate);
      tvContent = itemView.findViewById(R.id.tvContent);

      itemView.setOnClickListener(v -> {
        // The report is found when the tap happens, using the holder's current adapter position.
        String reportId = mData.get(getAdapterPosition()).getId();
        if (TextUtils.isEmpty(reportId)) {
          // With no id there is nothing to open, so the user sees a short message instead.
          ToastUtils.showShort(mActivity, mActivity.getResources().getString(R.string.format_plan_str_06));
        } else {
          Intent intent = new Intent(mActivity, HealthAnalysisActivity.class);
          // The id is sent as an extra under the Content.reportId key.
          intent.putExtra(Content.reportId, reportId);
          mActivity.startActivity(intent);
        }
      });
    }
  }

  /**
   * Because it is static, it cannot reach the adapter's fields, so it gets its text through the
   * application context.
   */
  static class EmptyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.empty_tip_tv)
    TextView tvEmpty;

    EmptyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void convert() {
      ivEmpty.setImageResource(R.drawable.icon_no_device_new);
      tvEmpty.setText(GlobalApp.getContext().getResources().getString(R.string.format_plan_str_07));
    }
  }
}

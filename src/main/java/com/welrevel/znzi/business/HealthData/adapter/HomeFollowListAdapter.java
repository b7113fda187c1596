/*
 * Shows a list of PersonInfoBean entries in a RecyclerView, one row per entry with head image,
 * names, health score and trend icon, or a single placeholder row when the list is empty.
 * getItemCount and getItemViewType report that one row as type EMPTY_VIEW, and onCreateViewHolder
 * picks the layout and holder by type. addItem, removeItem and clearAll change the shared list and
 * then notify the view, using a full refresh whenever the list moves between empty and non-empty.
 */
package com.welrevel.znzi.business.HealthData.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.view.CircleImageView;

import java.util.List;

/**
 * 健康数据-->关注列表
 */
public class HomeFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type reported only for the placeholder row; data rows keep the base adapter's default type
     * 0, so the two never collide.
     */
    private static final int EMPTY_VIEW = 1;
    List<PersonInfoBean> list;
    Context context;
    private FollowOperateListener followOperateListener;

    /**
     * Keeps the passed list itself rather than a copy, so the caller and the add, remove and clear
     * methods all work on the same list.
     */
    public HomeFollowListAdapter(List<PersonInfoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == EMPTY_VIEW) {
            view = inflater.inflate(R.layout.layout_empt_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_home_follow_list, parent, false);
            return new MyFollowViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder gets no binding; its views show whatever the layout defines.
        if (holder instanceof MyFollowViewHolder) {
            MyFollowViewHolder followHolder = (MyFollowViewHolder) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_defult_head_img).error(R.mipmap.icon_defult_head_img);
            // The URL is imgBaseUrl with the stored headImg appended; the default head icon shows
            // while loading and when loading fails.
            Glide.with(context).load(BaseUrl.imgBaseUrl + list.get(position).getData().getHeadImg()).apply(options).into(followHolder.followHeadPicture);
            followHolder.phoneTv.setText(list.get(position).getData().getUserName());
            // Shows the remark when one is set and otherwise falls back to the user name, so a
            // user with no remark shows the user name on both lines.
            if (StringUtils.isEmpty(list.get(position).getData().getRemarks())) {
                followHolder.userNameTv.setText(list.get(position).getData().getUserName());
            } else {
                followHolder.userNameTv.setText(list.get(position).getData().getRemarks());
            }
            followHolder.userNameTv.setSelected(true);
            int tvScoreTextColor = CharUtil.getColorIntBySource(list.get(position).getData().getHealthScoreColorStatus());

            //健康分数
            followHolder.tvScore.setTextColor(tvScoreTextColor);
            // A missing score or "0" shows as dashes in fixed grey, overriding the status color
            // set above; any other value, e.g. "85", shows as "85分" in that status color.
            if (TextUtils.isEmpty(list.get(position).getData().getHealthScore()) || "0".equals(list.get(position).getData().getHealthScore())) {
                followHolder.tvScore.setText("– –");
                followHolder.tvScore.setTextColor(Color.parseColor("#666666"));
            } else {
                followHolder.tvScore.setText(list.get(position).getData().getHealthScore() + "分");
            }
            String healthScoreTrend = list.get(position).getData().getHealthScoreTrend();/*用户健康分数趋势 0不显示，1持平，2上升，3下降*/
            // Trend "0" or an empty value hides the icon but keeps its space; an unknown code uses
            // GONE, which removes the space, so the row layout can shift.
            if (!TextUtils.isEmpty(healthScoreTrend)) {
                switch (healthScoreTrend) {
                    case "0":
                        followHolder.ivScore.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        followHolder.ivScore.setImageResource(R.mipmap.icon_equality);
                        followHolder.ivScore.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        followHolder.ivScore.setImageResource(R.mipmap.icon_up);
                        followHolder.ivScore.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        followHolder.ivScore.setImageResource(R.mipmap.icon_down);
                        followHolder.ivScore.setVisibility(View.VISIBLE);
                        break;
                    default:
                        followHolder.ivScore.setVisibility(View.GONE);
                }
            } else {
                followHolder.ivScore.setVisibility(View.INVISIBLE);
            }
            // The position is read when the row is clicked. setFollowOperateListener must be called
            // before any row can be clicked.
            followHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder that was removed or is being recycled reports NO_POSITION, and its
                    // clicks are dropped instead of passing -1 on.
                    int currentPosition = followHolder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        followOperateListener.details(currentPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder, which getItemViewType marks as
        // EMPTY_VIEW.
        if (list.size() == 0) {
            return 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return 1;
        } else
            return super.getItemViewType(position);
    }

    public void setFollowOperateListener(FollowOperateListener followOperateListener) {
        this.followOperateListener = followOperateListener;
    }

    /**
     * 点击item回调接口
     */
    public interface FollowOperateListener {
        void details(int postion);
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_empty)
        public ImageView img;
        @BindView(R.id.empty_tip_tv)
        public TextView tipTv;
        @BindView(R.id.empty_msg_tv)
        public TextView msgTv;

        public EmptyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class MyFollowViewHolder extends RecyclerView.ViewHolder {
        CircleImageView followHeadPicture;
        TextView userNameTv;
        TextView tvScore;
        TextView phoneTv;
        ImageView ivScore;

        public MyFollowViewHolder(View itemView) {
            super(itemView);
            followHeadPicture = itemView.findViewById(R.id.follow_head_picture);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            phoneTv = itemView.findViewById(R.id.phone_tv);
            tvScore = itemView.findViewById(R.id.tvScore);
            ivScore = itemView.findViewById(R.id.ivScore);
        }
    }

    // 添加数据
    public boolean addItem(int position, PersonInfoBean bean) {
        // Position may equal the size, which appends; a larger or negative value returns false and
        // leaves the list untouched.
        if (position > list.size() || position < 0) {
            return false;
        }
        list.add(position, bean);
        // Size 1 means the list was empty. The count stays 1 while the row changes from
        // placeholder to data, so an insert notice would not match and a full refresh is used.
        if (list.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
        return true;
    }

    // 移除数据
    public boolean removeItem(int position) {
        // Only existing indexes from 0 to size-1 are accepted.
        if (position >= list.size() || position < 0) {
            return false;
        }
        list.remove(position);
        // Removing the last entry turns the single data row into the placeholder with the count
        // still 1, so a full refresh replaces notifyItemRemoved.
        if (list.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
        return true;
    }

    // 清空
    public void clearAll() {
        // After clearing, the placeholder is the only row.
        list.clear();
        notifyDataSetChanged();
    }
}

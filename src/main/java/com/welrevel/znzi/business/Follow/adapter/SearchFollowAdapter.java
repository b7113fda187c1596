/*
 * Lists users found by a search, showing the name and mobile number for each. Each row shows
 * either an add-follow button or an added label, chosen by the user's state. A tap on the add
 * button is passed, with its position and user, to the OnItemBtnClick set through
 * setOnItemBtnClick, which must be set before a tap.
 */
package com.welrevel.znzi.business.Follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.OnItemBtnClick;

import java.util.List;

public class SearchFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemBtnClick onItemBtnClick;

    public OnItemBtnClick getOnItemBtnClick() {
        return onItemBtnClick;
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    private Context mContext;

    /**
     * 搜索到的用户集合
     */
    private List<PersonInfoBean.DataBean> mDatas;

    /**
     * Keeps the caller's list reference; getItemCount reads its size on each call.
     */
    public SearchFollowAdapter(Context mContext, List<PersonInfoBean.DataBean> mDatas){
        this.mContext = mContext;
        this.mDatas = mDatas;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_follow, parent, false);
        return new SearchFollowAdapter.UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myHolder, int position) {

        SearchFollowAdapter.UserViewHolder holder = (SearchFollowAdapter.UserViewHolder) myHolder;

        holder.tvName.setText(mDatas.get(position).getUserName());
        holder.tvPhone.setText(mDatas.get(position).getMobile());

        // Only state "1" hides the add button and shows the added label. Because "1".equals is
        // called on the literal, a null state does not throw and shows the button.
        if ("1".equals(mDatas.get(position).getState())) {
            holder.ivAddFollow.setVisibility(View.GONE);
            holder.tvAddState.setVisibility(View.VISIBLE);

        } else {
            holder.ivAddFollow.setVisibility(View.VISIBLE);
            holder.tvAddState.setVisibility(View.GONE);
        }


        holder.ivAddFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, so the item must be rebound after
                // the list changes for the callback to get the right index and user.
                onItemBtnClick.setBtnClick(position, mDatas.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivHeaderImage;
        private TextView tvName;
        private TextView tvPhone;
        private ImageView ivAddFollow;
        private TextView tvAddState;

        /**
         * Each child view is looked up by id once per holder and reused across bindings.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            ivHeaderImage = itemView.findViewById(R.id.ivHeaderImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            ivAddFollow = itemView.findViewById(R.id.ivAddFollow);
            tvAddState = itemView.findViewById(R.id.tvAddState);
        }
    }
}

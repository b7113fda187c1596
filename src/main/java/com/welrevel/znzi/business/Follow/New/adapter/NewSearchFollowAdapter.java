/*
 * Shows search results, one row per PersonInfoBean.DataBean, with avatar, name, phone, sex, age
 * and an add-follow button. Every row uses the same layout. Tapping add-follow reports the row
 * position and its bean to the OnItemBtnClick set through setOnItemBtnClick, which must be set
 * before any tap.
 */
package com.welrevel.znzi.business.Follow.New.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.OnItemBtnClick;

import java.util.List;

/**
 * 搜索结果列表适配类.
 */
public class NewSearchFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held by reference; an empty list shows no rows, as there is no
     * placeholder row.
     */
    private List<PersonInfoBean.DataBean> mDatas;
    private Context mContext;
    private OnItemBtnClick onItemBtnClick;

    public NewSearchFollowAdapter(Context context, List<PersonInfoBean.DataBean> mDatas) {
        this.mContext=context;
        this.mDatas=mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_new, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img);
        // The avatar URL is BaseUrl.imgBaseUrl plus the head image path, with the default head
        // image while loading and on failure.
        Glide.with(mContext).load(BaseUrl.imgBaseUrl+mDatas.get(position).getHeadImg()).apply(myOptions).into(userViewHolder.ivHeaderImage);

        // A non-empty remark replaces the user name.
        if (StringUtils.isEmpty(mDatas.get(position).getRemarks())) {
            userViewHolder.tvName.setText(mDatas.get(position).getUserName());
        } else {
            userViewHolder.tvName.setText(mDatas.get(position).getRemarks());
        }
        userViewHolder.tvPhone.setText(mDatas.get(position).getMobile());
        // getSex must not be null, since a String switch on null throws NullPointerException;
        // values other than "0" and "1" show not_in_hint.
        switch (mDatas.get(position).getSex()) {
            case "0":
                userViewHolder.tvSex.setText(R.string.sex_woman);
                break;
            case "1":
                userViewHolder.tvSex.setText(R.string.sex_man);
                break;
            default:
                userViewHolder.tvSex.setText(R.string.not_in_hint);
                break;
        }

        String unitStr = mContext.getResources().getString(R.string.age_unit_format);
        userViewHolder.tvAge.setText(String.format(unitStr, mDatas.get(position).getAge()));
        // "1".equals tolerates a null state; only "1" hides the add-follow button and shows
        // tvAddState, and every other value, null included, shows the button.
        if ("1".equals(mDatas.get(position).getState())) {
            userViewHolder.llAddFollow.setVisibility(View.GONE);
            userViewHolder.tvAddState.setVisibility(View.VISIBLE);
        } else {
            userViewHolder.llAddFollow.setVisibility(View.VISIBLE);
            userViewHolder.tvAddState.setVisibility(View.GONE);
        }
        userViewHolder.llAddFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so it stays correct only while the list is
                // not changed without a rebind.
                onItemBtnClick.setBtnClick(position, mDatas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 绑定控件布局.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivHeaderImage;
        private TextView tvName, tvAge, tvSex, tvPhone,tvAddState;
        private LinearLayout llAddFollow;

        UserViewHolder(View itemView) {
            super(itemView);
            ivHeaderImage = itemView.findViewById(R.id.ivHeaderImage);
            tvName = itemView.findViewById(R.id.user_name_tv);
            tvPhone = itemView.findViewById(R.id.tv_user_phone);
            tvSex = itemView.findViewById(R.id.user_sex_tv);
            tvAge = itemView.findViewById(R.id.user_age_tv);
            llAddFollow = itemView.findViewById(R.id.ll_add_follow);
            tvAddState=itemView.findViewById(R.id.tvAddState);
        }
    }
    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }
}

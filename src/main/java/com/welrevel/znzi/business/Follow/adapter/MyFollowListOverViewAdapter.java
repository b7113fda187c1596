/*
 * Shows followed users in a RecyclerView with avatar, name or remark, gender, age and a health
 * panel. When the user has a bound device, the panel shows heart rate, breathing rate and a device
 * status icon; otherwise it shows a no-data panel with the s0 icon. There is one view type and no
 * empty row, so an empty list shows nothing. setUserList swaps in a new list and refreshes,
 * clearAll empties the current list in place, and row taps go to the FollowOperateListener set
 * through setFollowOperateListener, which must be set before a tap.
 */
package com.welrevel.znzi.business.Follow.adapter;

import android.content.Context;
import android.text.Html;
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
import com.welrevel.znzi.business.Follow.bean.AttentionUserStateBean;
import com.welrevel.znzi.view.CircleImageView;

import java.util.List;

public class MyFollowListOverViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so clearAll empties whichever list was last passed to the constructor or
     * setUserList, including the caller's.
     */
    private List<AttentionUserStateBean.UserJSONListBean> userList;
    private FollowOperateListener followOperateListener;

    public MyFollowListOverViewAdapter(Context context, List<AttentionUserStateBean.UserJSONListBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    /**
     * Replaces the list reference and redraws every row, since the old and new lists are not
     * compared.
     */
    public void setUserList(List<AttentionUserStateBean.UserJSONListBean> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_list_overview, parent, false);
        return new MyFollowOverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MyFollowOverViewHolder holder = (MyFollowOverViewHolder) viewHolder;

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_defult_head_img)//图片加载出来前，显示的图片
                .error(R.mipmap.icon_defult_head_img); //错误的时候，显示的图片

        // The avatar URL is BaseUrl.imgBaseUrl plus the user's head image path, with the default
        // head image shown while loading and on error.
        Glide.with(context)
                .load(BaseUrl.imgBaseUrl + userList.get(position).getHeadImg())
                //绑定RequestOptions
                .apply(requestOptions)
                //放入用来显示的ImageView
                .into(holder.followHeadPicture);

        // 加载用户昵称或备注
        if (StringUtils.isEmpty(userList.get(position).getRemarks())) {
            holder.userNameTv.setText(userList.get(position).getName());
        } else {
            holder.userNameTv.setText(userList.get(position).getRemarks());
        }

        // 查看用户详情
        holder.itemLay.setOnClickListener(view -> followOperateListener.details(userList.get(position)));

        // 加载性别年龄
        if (!StringUtils.isEmpty(userList.get(position).getGender())) {
            // Gender "0" shows the woman label, "1" the man label and any other value a hint. An
            // empty gender skips this block, leaving whatever text a recycled row last had.
            switch (userList.get(position).getGender()) {
                case "0": holder.userSexTv.setText(R.string.sex_woman); break;
                case "1": holder.userSexTv.setText(R.string.sex_man); break;
                default: holder.userSexTv.setText(R.string.not_in_hint); break;
            }
        }
        // The age is put into the age_unit_format resource string with String.format, so the
        // placeholder in that string must suit the value getAge returns.
        holder.userAgeTv.setText(String.format(context.getResources()
                .getString(R.string.age_unit_format), userList.get(position).getAge()));


        // Only "1" counts as bound. Any other value, empty included, shows the no-data panel with
        // the s0 icon.
        if (!StringUtils.isEmpty(userList.get(position).getHaveDevice())) {

            if (userList.get(position).getHaveDevice().equals("1")) { // 绑定了设备

                // A bound device hides the no-data panel and shows the health panel.
                holder.llNullDataRely.setVisibility(View.GONE);
                holder.llHealthDataRely.setVisibility(View.VISIBLE);
                String font_next_unit = context.getResources().getString(R.string.next_source_unit);
                // 设置心率
                String heartValue = userList.get(position).getHeartRate();
                if (!StringUtils.isEmpty(heartValue)) {
                    // The value is shown large and the unit small, both in green, through
                    // Html.fromHtml. For example, a heart rate of "72" becomes a green big 72
                    // followed by the small unit text. An empty value shows the null_text string
                    // instead.
                    String heart_rate = "<font color='#62b416'><big>" + heartValue + "</big><small>" + font_next_unit + "</small></font>";
                    holder.tvHearthValue.setText(Html.fromHtml(heart_rate));
                } else {
                    holder.tvHearthValue.setText(R.string.null_text);
                }

                // 设置呼吸率
                String respValue = userList.get(position).getRespRate();
                if (!StringUtils.isEmpty(respValue)) {
                    String breath_html = "<font color='#62b416'><big>" + respValue + "</big><small>" + font_next_unit + "</small></font>";
                    holder.tvBreathValue.setText(Html.fromHtml(breath_html));
                } else {
                    holder.tvBreathValue.setText(R.string.null_text);
                }

                // Device states "0" to "3" map to icons s3, s4, s1 and s2 in that order; an empty
                // or other state leaves the icon a recycled row last had.
                String deviceState = userList.get(position).getDeviceState();
                if (!StringUtils.isEmpty(deviceState)) {
                    // 设备状态
                    switch (deviceState) {
                        case "0":
                            holder.ivDeviceStatusPic.setImageResource(R.mipmap.icon_follow_status_s3);
                            break;
                        case "1":
                            holder.ivDeviceStatusPic.setImageResource(R.mipmap.icon_follow_status_s4);
                            break;
                        case "2":
                            holder.ivDeviceStatusPic.setImageResource(R.mipmap.icon_follow_status_s1);
                            break;
                        case "3":
                            holder.ivDeviceStatusPic.setImageResource(R.mipmap.icon_follow_status_s2);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                holder.llNullDataRely.setVisibility(View.VISIBLE);
                holder.llHealthDataRely.setVisibility(View.GONE);
                holder.ivDeviceStatusPic.setImageResource(R.mipmap.icon_follow_status_s0);
            }
        } else {
            holder.llNullDataRely.setVisibility(View.VISIBLE);
            holder.llHealthDataRely.setVisibility(View.GONE);
            holder.ivDeviceStatusPic.setImageResource(R.mipmap.icon_follow_status_s0);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike FollowListAdapter, there is no empty-state row here: the count is simply the list
        // size.
        return userList.size();
    }


    /**
     * Clears the held list in place, and that is the caller's own list object if it came from the
     * constructor or setUserList.
     */
    public void clearAll() {
        userList.clear();
        notifyDataSetChanged();
    }

    public void setFollowOperateListener(FollowOperateListener followOperateListener) {
        this.followOperateListener = followOperateListener;
    }

    /**
     * 公共Adapter接口回调
     */
    public interface FollowOperateListener {
        /**
         * Receives the tapped row's bean from the item layout's click listener.
         */
        void details(AttentionUserStateBean.UserJSONListBean bean);
    }

    /**
     * 关注列表条目
     */
    private class MyFollowOverViewHolder extends RecyclerView.ViewHolder {

        /**
         * itemLay is the row area that takes the tap for details.
         */
        private LinearLayout itemLay;
        private CircleImageView followHeadPicture;  // 用户头像
        private TextView userNameTv;  // 用户名称
        private TextView userSexTv;  // 用户性别
        private TextView userAgeTv;  // 用户年龄
        private LinearLayout llNullDataRely;  //  设备未绑定
        private LinearLayout llHealthDataRely;  // 设备绑定了的显示健康数据
        private TextView tvHearthValue;  // 心率
        private TextView tvBreathValue;  // 呼吸率
        private ImageView ivDeviceStatusPic;  // 设备状态

        /**
         * Each view is found by id once per holder; if an id is not found, that field stays null.
         */
        MyFollowOverViewHolder(View itemView) {
            super(itemView);
            followHeadPicture = itemView.findViewById(R.id.follow_head_picture);
            itemLay = itemView.findViewById(R.id.itemLay);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            userSexTv = itemView.findViewById(R.id.user_sex_tv);
            userAgeTv = itemView.findViewById(R.id.user_age_tv);
            llHealthDataRely = itemView.findViewById(R.id.ll_health_data_rely);
            llNullDataRely = itemView.findViewById(R.id.ll_null_data_rely);
            tvHearthValue = itemView.findViewById(R.id.tv_heart_value);
            tvBreathValue = itemView.findViewById(R.id.tv_breath_value);
            ivDeviceStatusPic = itemView.findViewById(R.id.iv_device_status_pic);
        }
    }
}

/*
 * Feeds a RecyclerView with one of three row layouts, chosen by the type passed to the
 * constructor. When the list is empty, it shows a single placeholder row instead. Each data row
 * binds avatar, name and status fields from PersonInfoBean.getData(), and hands taps and long
 * presses to the FollowOperateListener set through setFollowOperateListener. addItem, removeItem
 * and clearAll change the shared list in place and then send the notifications that make rows
 * rebind, which also refreshes the positions the click listeners capture.
 */
package com.welrevel.znzi.business.Follow.New.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.welrevel.znzi.view.CircleImageView;

import java.util.List;

/*
新关注列表
 */
public class NewFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, kept by reference; addItem, removeItem and clearAll mutate it, so the
     * caller sees those changes too.
     */
    private List<PersonInfoBean> list;
    private Context context;
    /**
     * Picks the layout for every data row: 0 gives MyFollowViewHolder, 1 gives FollowMeViewHolder
     * and any other value gives NewFriendViewHolder.
     */
    private int type;
    /**
     * Not null-checked where it is called, so it must be set before the user can tap or long-press
     * a row.
     */
    private FollowOperateListener followOperateListener;

    /**
     * View type of the placeholder row; it differs from 0, the default type getItemViewType
     * returns for data rows.
     */
    private static final int EMPTY_VIEW = 1;

    public NewFollowListAdapter(List<PersonInfoBean> list,Context context,int type) {
        super();
        this.context =context;
        this.type=type;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType only separates the placeholder from data rows; which data layout is inflated
        // comes from the type field, so all data rows of one adapter share a holder class.
        if (viewType == EMPTY_VIEW) {
            View v = inflater.inflate(R.layout.layout_empt_view, parent, false);
            holder = new EmptyViewHolder(v);
        } else {
            if(type==0){//类型为0是我关注的人
                View view = inflater.inflate(R.layout.item_follow_list_new,parent,false);
                holder = new MyFollowViewHolder(view);
            }else if(type==1){//类型为1是关注我的人
                View view = inflater.inflate(R.layout.item_follow_my_list,parent,false);
                holder = new FollowMeViewHolder(view);
            }else {//其他类型为好友申请
                View view = inflater.inflate(R.layout.item_new_friend_list,parent,false);
                holder = new NewFriendViewHolder(view);
            }
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An EmptyViewHolder matches none of the branches below, so the placeholder row is left as
        // inflated.
        if (holder instanceof MyFollowViewHolder) {
            MyFollowViewHolder myFollowHolder = (MyFollowViewHolder) holder;
            RequestOptions myOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            // The avatar URL is BaseUrl.imgBaseUrl followed by the stored head image path; the
            // default head image shows while loading and when loading fails.
            Glide.with(context).load(BaseUrl.imgBaseUrl+list.get(position).getData().getHeadImg()).apply(myOptions).into(myFollowHolder.followHeadPicture);
            // A non-empty remark replaces the user name as the shown name.
            if (StringUtils.isEmpty(list.get(position).getData().getRemarks())) {
                myFollowHolder.userNameTv.setText(list.get(position).getData().getUserName());
            } else {
                myFollowHolder.userNameTv.setText(list.get(position).getData().getRemarks());
            }
            Log.e("sex----",list.get(position).getData().getSex());

            // getSex must not be null, since switching on a null String throws
            // NullPointerException; "0" and "1" pick the two sex labels and any other value shows
            // not_in_hint.
            switch (list.get(position).getData().getSex()) {
                case "0":
                    ((MyFollowViewHolder) holder).userSexTv.setText(R.string.sex_woman);
                    break;
                case "1":
                    ((MyFollowViewHolder) holder).userSexTv.setText(R.string.sex_man);
                    break;
                default:
                    ((MyFollowViewHolder) holder).userSexTv.setText(R.string.not_in_hint);
                    break;
            }
            // Attention "1" shows the double-follow layout and "0" the single one; any other
            // value, empty included, leaves both as the recycled view last had them.
            if(!StringUtils.isEmpty(list.get(position).getData().getAttention()) && list.get(position).getData().getAttention().equals("1")) {
                myFollowHolder.llFollowTypeSingle.setVisibility(View.GONE);
                myFollowHolder.llFollowTypeDouble.setVisibility(View.VISIBLE);
            } else if(!StringUtils.isEmpty(list.get(position).getData().getAttention()) && list.get(position).getData().getAttention().equals("0")) {
                myFollowHolder.llFollowTypeSingle.setVisibility(View.VISIBLE);
                myFollowHolder.llFollowTypeDouble.setVisibility(View.GONE);
            }
            String unitStr = context.getResources().getString(R.string.age_unit_format);
            // The age is the single format argument of the age_unit_format string resource.
            myFollowHolder.userAgeTv.setText(String.format(unitStr, list.get(position).getData().getAge()));
            // These listeners capture the position of this bind; addItem and removeItem rebind the
            // affected rows so the captured value follows the data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String nameStr;
                    if (StringUtils.isEmpty(list.get(position).getData().getRemarks())) {
                        if (StringUtils.isEmpty(list.get(position).getData().getUserName())) {
                            nameStr = list.get(position).getData().getLoginName();
                        } else {
                            nameStr = list.get(position).getData().getUserName();
                        }
                    } else {
                        nameStr = list.get(position).getData().getRemarks();
                    }
                    followOperateListener.details(list.get(position).getData());
                }
            });
            // Returning true consumes the long press, as the followers list does.
            myFollowHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    followOperateListener.cancelFollow(list.get(position).getData());
                    return true;
                }
            });
            // The divider is hidden only under the last row, and set both ways because holders are
            // recycled between positions.
            if(position==list.size()-1){
                myFollowHolder.line.setVisibility(View.GONE);
            }else {
                myFollowHolder.line.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof FollowMeViewHolder) {
            FollowMeViewHolder followMeHolder = (FollowMeViewHolder) holder;
            RequestOptions myOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context).load(BaseUrl.imgBaseUrl+list.get(position).getData().getHeadImg()).apply(myOptions).into(followMeHolder.followHeadPicture);
            if (StringUtils.isEmpty(list.get(position).getData().getRemarks())) {
                followMeHolder.userNameTv.setText(list.get(position).getData().getUserName());
            } else {
                followMeHolder.userNameTv.setText(list.get(position).getData().getRemarks());
            }
            switch (list.get(position).getData().getSex()) {
                case "0":
                    followMeHolder.userSexTv.setText(R.string.sex_woman);
                    break;
                case "1":
                    followMeHolder.userSexTv.setText(R.string.sex_man);
                    break;
                default:
                    followMeHolder.userSexTv.setText(R.string.not_in_hint);
                    break;
            }
            String unitStr = context.getResources().getString(R.string.age_unit_format);
            followMeHolder.userAgeTv.setText(String.format(unitStr, list.get(position).getData().getAge()));
            // Same attention rule as the type-0 rows, here switching the add-follow button against
            // the double-follow layout.
            if(!StringUtils.isEmpty(list.get(position).getData().getAttention()) && list.get(position).getData().getAttention().equals("1")) {
                followMeHolder.llAddFollow.setVisibility(View.GONE);
                followMeHolder.llFollowTypeDouble.setVisibility(View.VISIBLE);
            } else if(!StringUtils.isEmpty(list.get(position).getData().getAttention()) && list.get(position).getData().getAttention().equals("0")) {
                followMeHolder.llAddFollow.setVisibility(View.VISIBLE);
                followMeHolder.llFollowTypeDouble.setVisibility(View.GONE);
            }
            followMeHolder.followRequestId.setText(list.get(position).getData().getId());
            followMeHolder.llAddFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followOperateListener.addFollow(list.get(position).getData());
                }
            });

            followMeHolder.rlFollowMe.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // cancelFollowMe receives the whole PersonInfoBean, while the other callbacks
                    // receive only its data bean.
                    followOperateListener.cancelFollowMe(list.get(position));
                    return true;
                }
            });
            if(position==list.size()-1){
                followMeHolder.line.setVisibility(View.GONE);
            }else {
                followMeHolder.line.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof NewFriendViewHolder) {
            NewFriendViewHolder newFriendHolder = (NewFriendViewHolder) holder;
            RequestOptions myOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context).load(BaseUrl.imgBaseUrl+list.get(position).getData().getHeadImg()).apply(myOptions).into(newFriendHolder.followHeadPicture);
            // An empty message falls back to the not_in_hint text.
            if(!StringUtils.isEmpty(list.get(position).getData().getMessage())){
                newFriendHolder.messageTv.setText(list.get(position).getData().getMessage());
            }else {
                newFriendHolder.messageTv.setText(R.string.not_in_hint);
            }
            // The apply time is hidden when createDate is empty and shown again otherwise, so a
            // recycled row never keeps another item's state.
            if(!StringUtils.isEmpty(list.get(position).getData().getCreateDate())){
                newFriendHolder.tvApplyTime.setVisibility(View.VISIBLE);
                newFriendHolder.tvApplyTime.setText(list.get(position).getData().getCreateDate());
            }else {
                newFriendHolder.tvApplyTime.setVisibility(View.GONE);
            }
            if(StringUtils.isEmpty(list.get(position).getData().getRemarks())) {
                newFriendHolder.userNameTv.setText(list.get(position).getData().getUserName());
            } else {
                newFriendHolder.userNameTv.setText(list.get(position).getData().getRemarks());
            }
            // The request id is written into followRequestId, and the agree and reject listeners
            // read it back from that view at click time.
            newFriendHolder.followRequestId.setText(list.get(position).getData().getId());

            newFriendHolder.agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // agree also receives the position captured at bind time.
                    followOperateListener.agree(newFriendHolder.followRequestId.getText().toString(),position);
                }
            });

            newFriendHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followOperateListener.reject(newFriendHolder.followRequestId.getText().toString());
                }
            });

            // getState must not be null; "0" shows the agree and reject buttons and hides both
            // result labels, "1" shows only stateAgreeTv, "2" only stateRejectTv, and other values
            // keep the recycled visibility.
            switch (list.get(position).getData().getState()) {
                case "0":
                    newFriendHolder.stateAgreeTv.setVisibility(View.GONE);
                    newFriendHolder.stateRejectTv.setVisibility(View.GONE);
                    newFriendHolder.rejectTv.setVisibility(View.VISIBLE);
                    newFriendHolder.agreeTv.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    newFriendHolder.stateAgreeTv.setVisibility(View.VISIBLE);
                    newFriendHolder.stateRejectTv.setVisibility(View.GONE);
                    newFriendHolder.rejectTv.setVisibility(View.GONE);
                    newFriendHolder.agreeTv.setVisibility(View.GONE);
                    break;
                case "2":
                    newFriendHolder.stateAgreeTv.setVisibility(View.GONE);
                    newFriendHolder.stateRejectTv.setVisibility(View.VISIBLE);
                    newFriendHolder.rejectTv.setVisibility(View.GONE);
                    newFriendHolder.agreeTv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Hands the row's data bean to bindView, which wires the delete button.
            newFriendHolder.bindView(list.get(newFriendHolder.getAdapterPosition()).getData());
            if(position==list.size()-1){
                newFriendHolder.line.setVisibility(View.GONE);
            }else {
                newFriendHolder.line.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row can show; getItemViewType
        // gives that row EMPTY_VIEW.
        if (list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return EMPTY_VIEW;
        }
        // Data rows get the RecyclerView default type, 0.
        return super.getItemViewType(position);
    }

    /**
     * Row views for type 0, looked up by id from item_follow_list_new; the whole item view takes
     * both the tap and the long press.
     */
    public class MyFollowViewHolder extends RecyclerView.ViewHolder {
        CircleImageView followHeadPicture;
        TextView userNameTv;
        TextView userSexTv;
        TextView userAgeTv;
        LinearLayout llFollowTypeSingle;
        LinearLayout llFollowTypeDouble;
        View line;
        MyFollowViewHolder(View view) {
            super(view);
            followHeadPicture = view.findViewById(R.id.follow_head_picture);
            userNameTv = view.findViewById(R.id.user_name_tv);
            userSexTv = view.findViewById(R.id.user_sex_tv);
            userAgeTv = view.findViewById(R.id.user_age_tv);
            llFollowTypeSingle = view.findViewById(R.id.ll_follow_type_single);
            llFollowTypeDouble = view.findViewById(R.id.ll_follow_type_double);
            line=view.findViewById(R.id.line);
        }
    }

    /**
     * Row views for type 1; llAddFollow takes the add-follow tap and rlFollowMe the long press.
     */
    class FollowMeViewHolder extends RecyclerView.ViewHolder {
        CircleImageView followHeadPicture;
        TextView userNameTv;
        TextView userSexTv;
        TextView userAgeTv;
        LinearLayout llAddFollow;
        LinearLayout llFollowTypeDouble;
        TextView followRequestId;
        RelativeLayout rlFollowMe;
        View line;
        FollowMeViewHolder(View view) {
            super(view);
            followHeadPicture = view.findViewById(R.id.follow_head_picture);
            userNameTv = view.findViewById(R.id.user_name_tv);
            userSexTv = view.findViewById(R.id.user_sex_tv);
            userAgeTv = view.findViewById(R.id.user_age_tv);
            llAddFollow = view.findViewById(R.id.ll_add_follow);
            followRequestId = view.findViewById(R.id.follow_request_id);
            rlFollowMe = view.findViewById(R.id.rlFollowMe);
            llFollowTypeDouble = view.findViewById(R.id.ll_follow_type_double);
            line=view.findViewById(R.id.line);
        }
    }


    /**
     * Row views for every type other than 0 and 1; btnDelete is wired separately in bindView.
     */
    class NewFriendViewHolder extends RecyclerView.ViewHolder {
        TextView tvApplyTime;
        CircleImageView followHeadPicture;
        TextView userNameTv;
        TextView messageTv;
        TextView stateAgreeTv;
        TextView stateRejectTv;
        TextView rejectTv;
        TextView agreeTv;
        TextView followRequestId;
        View line;
        Button btnDelete;

        NewFriendViewHolder(View view) {
            super(view);
            followHeadPicture = view.findViewById(R.id.follow_head_picture);
            userNameTv = view.findViewById(R.id.user_name_tv);
            messageTv = view.findViewById(R.id.tv_message);
            stateAgreeTv = view.findViewById(R.id.state_agree_tv);
            stateRejectTv = view.findViewById(R.id.state_reject_tv);
            rejectTv = view.findViewById(R.id.reject_tv);
            agreeTv = view.findViewById(R.id.agree_tv);
            followRequestId = view.findViewById(R.id.follow_request_id);
            line=view.findViewById(R.id.line);
            btnDelete=view.findViewById(R.id.btnDelete);
            tvApplyTime=view.findViewById(R.id.tvApplyTime);
        }

        /**
         * The delete listener reads getAdapterPosition when clicked rather than at bind time, so
         * it reports the row's current place together with the bean captured here.
         */
        void bindView(PersonInfoBean.DataBean bean){
            btnDelete.setOnClickListener(v->{
                //触发删除
                followOperateListener.deleteItem(getAdapterPosition(),bean);
            });
        }
    }


    /**
     * Row actions: details and cancelFollow come from type-0 rows, addFollow and cancelFollowMe
     * from type-1 rows, and agree, reject and deleteItem from the remaining rows.
     */
    public interface FollowOperateListener {
        void details(PersonInfoBean.DataBean bean);
        void cancelFollow(PersonInfoBean.DataBean bean);
        void addFollow(PersonInfoBean.DataBean bean);
        void cancelFollowMe(PersonInfoBean bean);
        void agree(String id,int position);
        void reject(String id);
        void deleteItem(int adapterPosition,PersonInfoBean.DataBean data);
    }

    public void setFollowOperateListener(FollowOperateListener followOperateListener) {
        this.followOperateListener = followOperateListener;
    }

    /**
     * Placeholder row; ButterKnife fills these fields through the generated
     * NewFollowListAdapter$EmptyViewHolder_ViewBinding, and the adapter sets no text on them.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_empty)
        public ImageView img;
        @BindView(R.id.empty_msg_tv)
        public TextView msgTv;
        @BindView(R.id.empty_tip_tv)
        public TextView tipTv;

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inserts only before an existing row: a position equal to the size, or any position on an
     * empty list, returns false and changes nothing. With 3 items, addItem(1, x) inserts, notifies
     * the insert at 1 and rebinds 4 − 1 = 3 rows from 1, while addItem(3, x) returns false.
     */
    public boolean addItem(int position ,PersonInfoBean data){
        if(position >=list.size()|| position <0){
            return false;
        }
        list.add(position ,data);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, list.size() - position);
        return true;
    }

    /**
     * 删除某一项
     * @param position  删除项的位置
     * @return 是否删除成功
     */
    public boolean removeItem(int position) {
        if (position < list.size() && position >= 0) {
            list.remove(position);
            // Removing the last item leaves getItemCount at 1, because the placeholder takes its
            // place, so a removal notice would misstate the count and a full refresh is sent
            // instead.
            if (list.isEmpty()) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(position);
                // Every remaining row is rebound, so click listeners capture their new positions
                // and the divider is hidden under the new last row.
                notifyItemRangeChanged(0, list.size());
            }
            return true;
        }else {
            return false;
        }
    }

    /**
     * The full refresh makes the placeholder row appear, since the list is now empty.
     */
    public void clearAll(){
        list.clear();
        notifyDataSetChanged();
    }
}

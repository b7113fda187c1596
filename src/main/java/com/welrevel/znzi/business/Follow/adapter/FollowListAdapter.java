/*
 * Shows a list of PersonInfoBean rows in a RecyclerView in one of two layouts, picked by the type
 * given at construction: 0 gives rows for people being followed, and any other value gives
 * follow-request rows with agree and reject buttons. An empty list is shown as one empty-state
 * row, because getItemCount and getItemViewType both report a single EMPTY_VIEW item for it.
 * onBindViewHolder fills each row by its holder class and sends taps and long presses to the
 * FollowOperateListener, which must be set before the user touches a row. addItem, removeItem and
 * clearAll change the list the caller passed in and post matching change notices.
 */
package com.welrevel.znzi.business.Follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * This is the caller's list itself, not a copy. Changes made here through addItem, removeItem
     * or clearAll are seen by the caller, and changes the caller makes need a notify call to reach
     * the view.
     */
    List<PersonInfoBean> list;
    //0 我关注  1关注我
    private int type;

    /**
     * View type for the empty-state row. Data rows use the default type from getItemViewType,
     * which is 0, so the two never collide.
     */
    private final static int EMPTY_VIEW = 1;

    public FollowListAdapter(List<PersonInfoBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The empty check comes before the type check, so an empty list gets the empty layout
        // whatever type was given.
        if (viewType == EMPTY_VIEW) {
            View view = inflater.inflate(R.layout.layout_empt_view, parent, false);
            return new EmptyViewHolder(view);
        } else if (type == 0) {
            View view = inflater.inflate(R.layout.item_follow_list, parent, false);
            return new MyFollowViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_by_follow_list, parent, false);
            return new FollowMeViewHolder(view);
        }
    }

    public void setFollowOperateListener(FollowOperateListener followOperateListener) {
        this.followOperateListener = followOperateListener;
    }

    private FollowOperateListener followOperateListener;

    /**
     * Callbacks for row actions. cancleFollow and details receive the row's DataBean,
     * canceleFollowMe receives the whole PersonInfoBean, and agree and reject receive the request
     * id string read back from the row.
     */
    public interface FollowOperateListener {
        void cancleFollow(PersonInfoBean.DataBean bean);

        void agree(String id);

        void reject(String id);

        void canceleFollowMe(PersonInfoBean bean);

        // 关注人详情
        void details(PersonInfoBean.DataBean bean);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders are told apart by class. An EmptyViewHolder matches neither branch, so the empty
        // row keeps whatever its layout defines.
        if (viewHolder instanceof MyFollowViewHolder) {
            MyFollowViewHolder myFollowHolder = (MyFollowViewHolder) viewHolder;

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)//图片加载出来前，显示的图片
                    .error(R.mipmap.icon_defult_head_img); //错误的时候，显示的图片

            // The avatar URL is BaseUrl.imgBaseUrl followed by the stored head image path; the
            // default head image shows while loading and on failure.
            Glide.with(context)
                    .load(BaseUrl.imgBaseUrl + list.get(position).getData().getHeadImg())
                    //绑定RequestOptions
                    .apply(requestOptions)
                    //放入用来显示的ImageView
                    .into(myFollowHolder.followHeadPicture);

            // phoneTv shows the user name.
            myFollowHolder.phoneTv.setText(list.get(position).getData().getUserName());


            // A remark that is not empty takes the place of the user name in the name field.
            if (StringUtils.isEmpty(list.get(position).getData().getRemarks())) {
                myFollowHolder.userNameTv.setText(list.get(position).getData().getUserName());
            } else {
                myFollowHolder.userNameTv.setText(list.get(position).getData().getRemarks());
            }

            myFollowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bind call,
                    // since rows inserted or removed later shift indexes without rebinding this
                    // holder. NO_POSITION means the row is no longer in the adapter, so the click
                    // is dropped.
                    int position = myFollowHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String name;
                    if (StringUtils.isEmpty(list.get(position).getData().getRemarks())) {
                        if (StringUtils.isEmpty(list.get(position).getData().getUserName())) {
                            name = list.get(position).getData().getLoginName();
                        } else {
                            name = list.get(position).getData().getUserName();
                        }
                    } else {
                        name = list.get(position).getData().getRemarks();
                    }
                    // details gets the row's DataBean.
                    followOperateListener.details(list.get(position).getData());
                }
            });

            // Returning true consumes the long press, as the follow-me row does.
            myFollowHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = myFollowHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // A long press on a followed-person row asks the listener to cancel that
                    // follow for the row's DataBean.
                    followOperateListener.cancleFollow(list.get(position).getData());
                    return true;
                }
            });


        } else if (viewHolder instanceof FollowMeViewHolder) {
            FollowMeViewHolder followMeHolder = (FollowMeViewHolder) viewHolder;

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)//图片加载出来前，显示的图片
                    .error(R.mipmap.icon_defult_head_img); //错误的时候，显示的图片

            Glide.with(context)
                    .load(BaseUrl.imgBaseUrl + list.get(position).getData().getHeadImg())
                    //绑定RequestOptions
                    .apply(requestOptions)
                    //放入用来显示的ImageView
                    .into(followMeHolder.followHeadPicture);

            // An empty message is shown as the literal placeholder "无".
            if (!StringUtils.isEmpty(list.get(position).getData().getMessage())) {
                followMeHolder.messageTv.setText(list.get(position).getData().getMessage());
            } else {
                followMeHolder.messageTv.setText("无");
            }


            if (StringUtils.isEmpty(list.get(position).getData().getRemarks())) {
                followMeHolder.userNameTv.setText(list.get(position).getData().getUserName());
            } else {
                followMeHolder.userNameTv.setText(list.get(position).getData().getRemarks());
            }


            // The request id is stored as the text of a view on the row, and the agree and reject
            // handlers read it back from there. This means they act on whichever request this
            // holder shows at the moment of the tap, even after recycling.
            followMeHolder.followRequestId.setText(list.get(position).getData().getId());

            followMeHolder.agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followOperateListener.agree(followMeHolder.followRequestId.getText().toString());
                }
            });

            followMeHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followOperateListener.reject(followMeHolder.followRequestId.getText().toString());
                }
            });

            // The long press is set on the rlFollowMe container rather than on itemView, and it
            // passes the whole PersonInfoBean, not just its DataBean.
            followMeHolder.rlFollowMe.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = followMeHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    followOperateListener.canceleFollowMe(list.get(position));
                    return true;
                }
            });


            // State "0" shows the agree and reject buttons, "1" shows only the agreed label and
            // "2" only the rejected label. Any other state changes no visibility, so a recycled
            // holder keeps what its last row showed.
            switch (list.get(position).getData().getState()) {
                case "0":
                    followMeHolder.stateAgreeTv.setVisibility(View.GONE);
                    followMeHolder.stateRejectTv.setVisibility(View.GONE);
                    followMeHolder.rejectTv.setVisibility(View.VISIBLE);
                    followMeHolder.agreeTv.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    followMeHolder.stateAgreeTv.setVisibility(View.VISIBLE);
                    followMeHolder.stateRejectTv.setVisibility(View.GONE);
                    followMeHolder.rejectTv.setVisibility(View.GONE);
                    followMeHolder.agreeTv.setVisibility(View.GONE);
                    break;
                case "2":
                    followMeHolder.stateAgreeTv.setVisibility(View.GONE);
                    followMeHolder.stateRejectTv.setVisibility(View.VISIBLE);
                    followMeHolder.rejectTv.setVisibility(View.GONE);
                    followMeHolder.agreeTv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A count of 1 for an empty list makes room for the single empty row: size 0 gives 1, and
        // size 3 gives 3.
        if (list.size() == 0) {
            //如果数据量为0，则创建一个EMPTY_VIEW的holder用来显示（如果有额外需求也可以自己创建额外的ViewType的item布局）
            return 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the only position, 0, is the empty row.
        if (list.size() == 0) {
            //如果数据量为0，则创建一个EMPTY_VIEW的holder用来显示（如果有额外需求也可以自己创建额外的ViewType的item布局）
            return EMPTY_VIEW;
        }
        // Non-empty lists use the base default, 0, for every row, so onCreateViewHolder then
        // chooses the layout by type alone.
        return super.getItemViewType(position);
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_empty)
        public ImageView img;
        @BindView(R.id.empty_tip_tv)
        public TextView tipTv;
        @BindView(R.id.empty_msg_tv)
        public TextView msgTv;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three @BindView fields through the generated binding for
            // this holder, looking the views up under itemView.
            ButterKnife.bind(this, itemView);
        }
    }


    public class MyFollowViewHolder extends RecyclerView.ViewHolder {

        CircleImageView followHeadPicture;
        TextView userNameTv;
        TextView phoneTv;
        TextView healthLevelTv;
        ImageView itemRightArrowIcon;


        public MyFollowViewHolder(View itemView) {
            super(itemView);

            // Views are looked up directly by id; if an id is not found, findViewById returns null
            // and that field stays null.
            followHeadPicture = itemView.findViewById(R.id.follow_head_picture);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            phoneTv = itemView.findViewById(R.id.phone_tv);
            healthLevelTv = itemView.findViewById(R.id.health_level_tv);
        }


    }

    public class FollowMeViewHolder extends RecyclerView.ViewHolder {
        CircleImageView followHeadPicture;
        TextView userNameTv;
        TextView messageTv;
        @BindView(R.id.state_agree_tv)
        TextView stateAgreeTv;
        @BindView(R.id.state_reject_tv)
        TextView stateRejectTv;
        @BindView(R.id.reject_tv)
        TextView rejectTv;
        @BindView(R.id.agree_tv)
        TextView agreeTv;
        @BindView(R.id.follow_request_id)
        TextView followRequestId;

        private final RelativeLayout rlFollowMe;

        public FollowMeViewHolder(View itemView) {
            super(itemView);

            followHeadPicture = itemView.findViewById(R.id.follow_head_picture);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            // messageTv is the view with id phone_tv, the same id MyFollowViewHolder uses for
            // phoneTv.
            messageTv = itemView.findViewById(R.id.phone_tv);
            stateAgreeTv = itemView.findViewById(R.id.state_agree_tv);
            stateRejectTv = itemView.findViewById(R.id.state_reject_tv);
            rejectTv = itemView.findViewById(R.id.reject_tv);
            agreeTv = itemView.findViewById(R.id.agree_tv);
            followRequestId = itemView.findViewById(R.id.follow_request_id);
            // rlFollowMe is the row container that takes the long press in onBindViewHolder.
            rlFollowMe = itemView.findViewById(R.id.rlFollowMe);
        }
    }

    /**
     * list的添加
     */
    public boolean addItem(int pos, PersonInfoBean news) {
        // Only existing positions 0 to size - 1 are accepted, so appending at pos == size returns
        // false. For example, with 3 items pos 0 to 2 insert and pos 3 is refused. An empty list
        // refuses every pos.
        if (pos < list.size() && pos >= 0) {
            list.add(pos, news);
            notifyItemInserted(pos);
            return true;
        } else {
            return false;
        }
    }

    /**
     * list的删除
     */
    public boolean removeItem(int pos) {
        // 把position位置的数据删除;
        if (pos < list.size() && pos >= 0) {
            list.remove(pos);
            // Removing the last item leaves getItemCount at 1, which is now the empty row, so a
            // single removal notice would not match the count. A full refresh rebinds the empty
            // row instead.
            if (list.isEmpty()) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(pos);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empties the caller's list in place; after the refresh, one empty row shows.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }
}

/*
 * Lists MessageBean items as visitors in the item_visitor_list layout: the head image, the
 * attention user name and the visit time point. The adapter holds the caller's list itself and has
 * no click handling. onCreateViewHolder inflates a row and caches its views. onBindViewHolder sets
 * both texts and starts a Glide load into the circular image view.
 */
package com.welrevel.znzi.business.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.message.bean.MessageBean;
import com.welrevel.znzi.view.CircleImageView;

import java.util.List;

public class VisitorListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MessageBean> mDatas;

    public VisitorListAdapter(Context context, List<MessageBean> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor_list, parent, false);
        VisitorViewHolder viewVisitorHolder = new VisitorViewHolder(view);
        return viewVisitorHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VisitorViewHolder viewVisitorHolder = (VisitorViewHolder) holder;
        viewVisitorHolder.tvVisitTime.setText(mDatas.get(position).getTimePoint());
        viewVisitorHolder.tvVisitorName.setText(mDatas.get(position).getAttentionUserName());
        // A new RequestOptions is built on every bind. It shows the default head image while the
        // load runs, and again if the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img);
        // Glide ties the request to mContext's lifecycle. The URL is the image base URL plus
        // headImg, and loading into a recycled view replaces any earlier request for that view.
        Glide.with(mContext)
                .load(BaseUrl.imgBaseUrl+mDatas.get(position).getHeadImg())
                .apply(options)
                .into(viewVisitorHolder.ivHeader);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Caches the circle image and both text views once per inflated row.
     */
    class VisitorViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHeader;
        private TextView tvVisitTime,tvVisitorName;

        public VisitorViewHolder(View itemView) {
            super(itemView);

            ivHeader=itemView.findViewById(R.id.ivHeader);
            tvVisitorName=itemView.findViewById(R.id.tvVisitorName);
            tvVisitTime=itemView.findViewById(R.id.tvVisitTime);


        }
    }


}

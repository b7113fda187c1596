/*
 * Binds a list of explanation entries, each an image resource id and a text, to RecyclerView rows,
 * with no click handling or selection.
 */
package com.welrevel.znzi.business.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.pay.bean.ServiceExplainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务说明
 */
public class ServiceExplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The constructor replaces this empty list with its argument, so a null argument makes
    * getItemCount throw.
    */
   private List<ServiceExplainBean> serviceExplainBeans = new ArrayList<>();

   private Context context;

    public ServiceExplainAdapter(Context context, List<ServiceExplainBean> serviceExplainBeans) {
        this.context = context;
        this.serviceExplainBeans = serviceExplainBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, with attachToRoot
        // false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_explain,parent,false);
        return new ServiceExplainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceExplainViewHolder explainViewHolder = (ServiceExplainViewHolder) holder;
        // getPicId must return a drawable resource id, since it is passed straight to
        // setImageResource.
        explainViewHolder.ivPic.setImageResource(serviceExplainBeans.get(position).getPicId());
        explainViewHolder.tvContent.setText(serviceExplainBeans.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return serviceExplainBeans.size();
    }

    private class ServiceExplainViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivPic;
        private TextView tvContent;
        ServiceExplainViewHolder(View view){
            super(view);
            ivPic = view.findViewById(R.id.iv_pic);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}

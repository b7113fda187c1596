/*
 * Renders the service packages from PayServiceBean as selectable RecyclerView cards, each showing
 * a name, a discounted price and a secondary line. A days value of "7" puts a fixed string in the
 * secondary line, and any other value shows the original price struck through. The package whose
 * id is "30001" hides the price block, shows the share icon and uses its remark instead. The
 * adapter only draws the card at clickPos and forwards taps to ServiceTypeSelectListener, so the
 * caller must update clickPos and refresh.
 */
package com.welrevel.znzi.business.pay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.pay.bean.PayServiceBean;

import java.util.List;

public class ServiceTypeAdapter extends RecyclerView.Adapter{

    private List<PayServiceBean.DataBean.OrderPackageListBean> mDatas;

    private Context mContext;

    public interface  ServiceTypeSelectListener{
        void selectService(int pos);
    }

    private ServiceTypeSelectListener serviceTypeSelectListener;

    public ServiceTypeAdapter(List<PayServiceBean.DataBean.OrderPackageListBean> list,Context mContext) {
        this.mDatas = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_type, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        serviceViewHolder.tvServiceType.setText(mDatas.get(position).getName());
        serviceViewHolder.tvServicePrice.setText(mDatas.get(position).getPreferentialPrice());

        // equals is called on getDays(), so a null days value throws here. Only the exact string
        // "7" matches: "07" does not.
        if (mDatas.get(position).getDays().equals("7")) {
            serviceViewHolder.tvOriginal.setVisibility(View.GONE);
            // The strike flag must be cleared because a recycled holder may still carry it from a
            // priced row.
            serviceViewHolder.contentTv.setPaintFlags(serviceViewHolder.contentTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            serviceViewHolder.contentTv.setText(R.string.one_week_experience_title);
        } else {
            serviceViewHolder.tvOriginal.setVisibility(View.VISIBLE);
            // setFlags replaces all of the paint's flags with the strike flag alone rather than
            // adding it, which is why the next line turns anti-aliasing back on.
            serviceViewHolder.contentTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            serviceViewHolder.contentTv.getPaint().setAntiAlias(true);//抗锯齿
            serviceViewHolder.contentTv.setText("¥" + mDatas.get(position).getOriginalPrice());
        }

        // Runs after the days check and overrides its text and visibility for this id. For
        // example, a row with days "30" and this id first gets a struck-through price, then loses
        // the strike and shows its remark.
        if (mDatas.get(position).getId().equals("30001")) {
            serviceViewHolder.llPrice.setVisibility(View.GONE);
            serviceViewHolder.ivWxShare.setVisibility(View.VISIBLE);
            serviceViewHolder.tvOriginal.setVisibility(View.GONE);
            serviceViewHolder.contentTv.setPaintFlags(serviceViewHolder.contentTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            serviceViewHolder.contentTv.setText(mDatas.get(position).getRemark());
        } else {
            // Restores the price block and hides the share icon, so that a holder recycled from
            // the special package does not keep that layout.
            serviceViewHolder.llPrice.setVisibility(View.VISIBLE);
            serviceViewHolder.ivWxShare.setVisibility(View.GONE);
        }

        // Both backgrounds are set explicitly so that recycled cards do not keep a stale
        // selection.
        if(position == getClickPos()){
            serviceViewHolder.rlService.setBackgroundResource(R.drawable.service_type_bg_selected);
        }else{
            serviceViewHolder.rlService.setBackgroundResource(R.drawable.service_type_bg_unselected);
        }

        serviceViewHolder.rlService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the bound position to the listener, which must already be set because
                // there is no null check.
                serviceTypeSelectListener.selectService(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlService;
        private TextView tvServiceType;
        private TextView tvServicePrice;
        private TextView contentTv;
        private final TextView tvOriginal;
        private final LinearLayout llPrice;
        private final ImageView ivWxShare;

        public ServiceViewHolder(View view) {

            super(view);
            tvServiceType= view.findViewById(R.id.tvServiceType);
            tvServicePrice = view.findViewById(R.id.tvServicePrice);
            rlService= view.findViewById(R.id.rlService);
            contentTv = view.findViewById(R.id.content);
            tvOriginal = view.findViewById(R.id.tv_original);
            llPrice = view.findViewById(R.id.llPrice);
            ivWxShare = view.findViewById(R.id.iv_wx_share);

        }
    }

    public int getClickPos() {
        return clickPos;
    }

    /**
     * Starts at 0, so the first card is drawn as selected until setClickPos is called.
     */
    private int clickPos;

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public void setServiceTypeSelectListener(ServiceTypeSelectListener serviceTypeSelectListener) {
        this.serviceTypeSelectListener = serviceTypeSelectListener;
    }
}

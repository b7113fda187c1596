/*
 * Shows payment-type rows in a RecyclerView, each with an icon chosen by the bean's pay type, its
 * title and a selection marker. The adapter does not change the selection itself: the caller sets
 * clickPos, and a row tap only reports its position to PayTypeSelectListner. For the marker to
 * move, the caller must call setClickPos and then refresh the adapter. The list is held by
 * reference from the constructor.
 */
package com.welrevel.znzi.business.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.pay.bean.PayTypeBean;

import java.util.List;

/**
 * 支付类型
 */
public class PayTypeAdapter extends RecyclerView.Adapter{

    private List<PayTypeBean> mDatas;

    private Context mContext;
    /**
     * Index of the row drawn as selected. It starts at 0, so the first row is marked until
     * setClickPos is called. A value outside 0 to size-1 marks no row.
     */
    private int clickPos;

    public interface PayTypeSelectListner{
        void selectPayType(int pos);
    }

    /**
     * Must be set before any row can be tapped, because the click handler calls it with no null
     * check.
     */
    private PayTypeSelectListner payTypeSelectListner;

    public PayTypeAdapter(Context context, List<PayTypeBean> workerTypeBeanList) {
        mContext = context;
        mDatas = workerTypeBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, parent, false);
        return new PayTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PayTypeViewHolder payTypeViewHolder = (PayTypeViewHolder) holder;
        // A payType of 0 picks the first icon, and every other value, negative ones included,
        // falls to the second.
        if(mDatas.get(position).getPayType() == 0){
            payTypeViewHolder.ivPayType.setImageResource(R.mipmap.icon_pay_wechat);
        }else{
            payTypeViewHolder.ivPayType.setImageResource(R.mipmap.icon_pay_allipay);
        }
        payTypeViewHolder.tvPayTypeName.setText(mDatas.get(position).getPayTypeTittle());
        // Both branches set the marker because holders are recycled, and a reused holder would
        // otherwise keep the previous row's marker.
        if(position == getClickPos()){
            payTypeViewHolder.ivPayTypeSelect.setImageResource(R.mipmap.icon_pay_circle_select);
        }else{
            payTypeViewHolder.ivPayTypeSelect.setImageResource(R.mipmap.icon_pay_circle_unselect);
        }
        payTypeViewHolder.rlPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. Nothing in the adapter's selection
                // state changes here.
                payTypeSelectListner.selectPayType(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class PayTypeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlPayType;
        private ImageView ivPayType;
        private ImageView ivPayTypeSelect;
        private TextView tvPayTypeName;

        public PayTypeViewHolder(View view) {

            super(view);
            rlPayType = view.findViewById(R.id.rlPayType);
            ivPayType = view.findViewById(R.id.ivPayType);
            ivPayTypeSelect = view.findViewById(R.id.ivPayTypeSelect);
            tvPayTypeName = view.findViewById(R.id.tvPayTypeName);

        }
    }

    public int getClickPos() {
        return clickPos;
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public void setPayTypeSelectListner(PayTypeSelectListner payTypeSelectListner) {
        this.payTypeSelectListner = payTypeSelectListner;
    }

}

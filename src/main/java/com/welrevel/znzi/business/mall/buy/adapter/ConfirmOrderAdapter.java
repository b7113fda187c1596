/*
 * Builds the order-confirmation list: an address row at position 0, one row per product at
 * positions 1 to mProducts.size(), and a single payment and points row after them. getItemViewType
 * returns the position itself, so onCreateViewHolder picks the row kind from that number, and
 * onBindViewHolder uses the same ranges to fill it. The caller passes in the data and every
 * listener once. The counter, payment and text listeners are handed to view holders at creation.
 * The address click and use-points listeners are attached at each bind. The setters swap data and
 * ask the RecyclerView to rebind the affected rows.
 */
package com.welrevel.znzi.business.mall.buy.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.mall.buy.adapter.viewholder.AddressInfoViewHolder;
import com.welrevel.znzi.business.mall.buy.adapter.viewholder.ConfirmOrderViewHolder;
import com.welrevel.znzi.business.mall.buy.adapter.viewholder.PayTypeViewHolder;
import com.welrevel.znzi.business.mall.buy.data.ConfirmOrderPointBean;
import com.welrevel.znzi.business.mall.buy.data.ConfirmOrderProductBean;
import com.welrevel.znzi.business.mall.product.data.Address;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.List;
import java.util.Objects;

/**
 * The adapter is raw (untyped), so each bind branch casts the holder to the class that the
 * matching create branch built.
 */
public class ConfirmOrderAdapter extends RecyclerView.Adapter {
    Context mContext;
    Address mAddress;
    /**
     * Holds the caller's list reference. Row count and product positions are derived from its size
     * on every call.
     */
    List<ConfirmOrderProductBean> mProducts;
    /**
     * Supplies the points row: the deduction flag, used, total and step values, description and
     * rule text.
     */
    ConfirmOrderPointBean mConfirmOrderPointBean;
    View.OnClickListener mClickListener;
    /**
     * Shared by every product counter and the points counter. The counter tags set at bind let it
     * tell them apart.
     */
    OnCountAssignCallback mListener;
    RadioGroup.OnCheckedChangeListener mPayTypeListener;
    CompoundButton.OnCheckedChangeListener usePointListener;
    TextWatcher textWatcher;

    public ConfirmOrderAdapter(Context context,
                               List<ConfirmOrderProductBean> products, Address address, ConfirmOrderPointBean ConfirmOrderPointBean,
                               View.OnClickListener onClickListener,
                               OnCountAssignCallback listener,
                               RadioGroup.OnCheckedChangeListener payTypeListener, CompoundButton.OnCheckedChangeListener usePointListener,
                               TextWatcher textWatcher) {
        mContext = context;
        mProducts = products;

        mAddress = address;
        mConfirmOrderPointBean = ConfirmOrderPointBean;
        mClickListener = onClickListener;
        mListener = listener;
        mPayTypeListener = payTypeListener;
        this.usePointListener = usePointListener;
        this.textWatcher = textWatcher;
    }

    /**
     * Refreshes only row 0, since the address row is always first.
     */
    public void setmAddress(Address mAddress) {
        this.mAddress = mAddress;
        notifyItemChanged(0);
    }

    /**
     * Rebinds every row, which re-reads the deduction flag and resets whether the points counter
     * can be changed.
     */
    public void setEnabledCount(){
        this.notifyDataSetChanged();
    }

    /**
     * Refreshes rows 1 to the new list's size, the product rows. The address and payment rows are
     * not rebound.
     */
    public void setmProducts(List<ConfirmOrderProductBean> mProducts) {
        this.mProducts = mProducts;
        notifyItemRangeChanged(1, mProducts.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type equals position, so with 3 products, type 0 is the address, types 1 to 3 are
        // products, and type 4 (> size) is the payment row. Every position gets its own type, so
        // holders are only reused at the same position.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_confirm_order, parent, false);
            return new AddressInfoViewHolder(view);
        } else if (viewType <= mProducts.size()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_confirm_order, parent, false);
            return new ConfirmOrderViewHolder(view, mListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type_confirm_order, parent, false);
            return new PayTypeViewHolder(view, mPayTypeListener, mListener, textWatcher);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            Address address = mAddress;
            AddressInfoViewHolder viewHolder = (AddressInfoViewHolder) holder;
            // An address counts as present only when it is non-null and has a non-empty id.
            // Objects.requireNonNull throws NullPointerException if the id itself is null. Both
            // branches put mClickListener on whichever view is visible.
            if (address != null && !Objects.requireNonNull(address.getId()).isEmpty()) {
                viewHolder.addressInfoLl.setVisibility(View.VISIBLE);
                viewHolder.addressInfoLl.setOnClickListener(mClickListener);
                viewHolder.noAddressTv.setVisibility(View.GONE);
                viewHolder.tvAddressName.setText(address.getName());
                viewHolder.tvAddressPhoneNumber.setText(address.getPhoneNumber());
                viewHolder.tvAddressFullContent.setText(address.getFullContent());
            } else {
                viewHolder.addressInfoLl.setVisibility(View.GONE);
                viewHolder.noAddressTv.setVisibility(View.VISIBLE);
                viewHolder.noAddressTv.setOnClickListener(mClickListener);
            }

        } else if (position <= mProducts.size()) {
            // Product rows start at position 1, so the list index is position minus one.
            ConfirmOrderProductBean entity = mProducts.get(position - 1);
            ConfirmOrderViewHolder viewHolder = (ConfirmOrderViewHolder) holder;

            Glide.with(mContext).load(entity.getSmallImage()).into(viewHolder.ivProductImage);
            viewHolder.tvProductParentName.setText(entity.getProductName());
            viewHolder.tvProductChildName.setText(entity.getProductType());
            viewHolder.tvProductChildName.setText(entity.getProductType());
            viewHolder.countAssignView.setCount(entity.getCount());
            // Points and price are per-unit values from strings multiplied by the count. For
            // example, point "10" with count 3 shows 30, and price "12.5" with count 3 gives 37.5,
            // formatted to two decimals as 37.50.
            viewHolder.tvJifen.setText(String.format("%d积分", (Integer.valueOf(entity.getPoint()) * entity.getCount())));
            viewHolder.tvBuyCount.setText(String.format("共%s件", entity.getCount()));
            viewHolder.tvPrice.setText(String.format("¥%.2f", (Float.parseFloat(entity.getPrice())) * (entity.getCount())));
            viewHolder.productCountTv.setText(String.format("x%s", entity.getCount()));
            // Stores the row's adapter position on its counter so the shared count callback can
            // identify which product changed.
            viewHolder.countAssignView.setTag(position);
        } else {
            PayTypeViewHolder viewHolder = (PayTypeViewHolder) holder;
            // A deduction flag of "0" enables the points counter. Any other value disables it, and
            // the use-points box below follows the same test.
            if (mConfirmOrderPointBean.getData().getIsDeductionPoints().equals("0")) {

                viewHolder.countAssignView.setEnabledCount(true);

            } else {

                viewHolder.countAssignView.setEnabledCount(false);
            }
            // Gives the points counter a fixed tag, while product counters carry their own
            // position. All of them report through the same mListener.
            viewHolder.countAssignView.setTag(6666);
            // Current value comes from usePoint, the upper bound from totalPoint and the increment
            // from pointPlusLimit. Integer.parseInt throws if totalPoint is not a plain integer.
            viewHolder.countAssignView.setCount(Utils.toInt(mConfirmOrderPointBean.getData().getUsePoint()));
            viewHolder.countAssignView.setMaxCount(Integer.parseInt(mConfirmOrderPointBean.getData().getTotalPoint()));
            viewHolder.countAssignView.setCountStep(mConfirmOrderPointBean.getData().getPointPlusLimit());
            // A total of "0" hides the whole points block. The total is still written into the
            // label below.
            if(mConfirmOrderPointBean.getData().getTotalPoint().equals("0")){
                viewHolder.pointll.setVisibility(View.GONE);

            }else{
                viewHolder.pointll.setVisibility(View.VISIBLE);

            }
            viewHolder.tvPoints.setText(String.format("积分抵扣 (共%s积分)",mConfirmOrderPointBean.getData().getTotalPoint()));
            viewHolder.tvPointsDesc.setText(mConfirmOrderPointBean.getData().getPointDesc());
            // The info icon shows only when there is rule text. Tapping it opens a dialog with
            // that text and only a confirm button, and both dialog callbacks just dismiss it.
            viewHolder.imgPointsDesc.setVisibility(mConfirmOrderPointBean.getData().getPointRuleContent().isEmpty() ? View.GONE : View.VISIBLE);
            viewHolder. imgPointsDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                    commonAlertDialog.setTitle("积分抵扣规则");
                    commonAlertDialog.setContent(mConfirmOrderPointBean.getData().getPointRuleContent());
                    commonAlertDialog.setCancelHide();
                    commonAlertDialog.setOk("确定");
                    commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            commonAlertDialog.dismiss();
                        }

                        @Override
                        public void CancelClick() {
                            commonAlertDialog.dismiss();
                        }
                    });
                    commonAlertDialog.show();
                }
            });
            // The checked state is applied before this bind attaches usePointListener.
            viewHolder.rb_usePoint.setChecked(mConfirmOrderPointBean.getData().getIsDeductionPoints().equals("0"));
            viewHolder.rb_usePoint.setOnCheckedChangeListener(usePointListener);
        }
    }


    @Override
    public int getItemCount() {
        return mProducts.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

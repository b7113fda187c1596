package com.welrevel.znzi.business.mall.buy.adapter.viewholder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.count.CountAssignView;
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback;

/**
 * Holds the payment and points row. The payment radio group, the remark text field and the points
 * counter each get their listener once, when the holder is built. The adapter later binds points
 * data into the public fields. The private radio group and text field are only wired here, never
 * filled at bind.
 */
public class PayTypeViewHolder extends BaseViewHolder {
    private RadioGroup payRadioGroup;
    private EditText recordET;
    private RadioGroup.OnCheckedChangeListener mListener;
    public LinearLayout pointll;
    public CountAssignView countAssignView;
    private OnCountAssignCallback mCallback;
    public CheckBox rb_usePoint;
    public TextView tvPoints;
    public TextView tvPointsDesc;
    public ImageView imgPointsDesc;
    private TextWatcher textWatcher;

    /**
     * All three listeners are stored before initView, which attaches them. Reordering these lines
     * would attach null listeners.
     */
    public PayTypeViewHolder(View itemView, RadioGroup.OnCheckedChangeListener listener, OnCountAssignCallback callback,TextWatcher textWatcher) {
        super(itemView);
        mListener = listener;
        mCallback = callback;
        this.textWatcher = textWatcher;
        initView();
    }

    private void initView() {
        pointll=getView(R.id.pointll);
        tvPoints=getView(R.id.tvPoints);
        tvPointsDesc=getView(R.id.tvPointsDesc);
        imgPointsDesc=getView(R.id.imgPointsDesc);
        rb_usePoint=getView(R.id.rb_usePoint);
        countAssignView = (CountAssignView) getView(R.id.countAssignView);
        // Uses the same callback instance as the product counters, so the adapter's tag on this
        // counter is what separates it from them.
        countAssignView.setOnCountAssignCallback(mCallback);
        payRadioGroup = (RadioGroup) getView(R.id.rg_pay);
        payRadioGroup.setOnCheckedChangeListener(mListener);
        recordET= getView(R.id.recordET);
        // addTextChangedListener adds rather than replaces, so each holder adds the watcher once
        // here and never at bind.
        recordET.addTextChangedListener(textWatcher);
    }
}

/*
 * Binds each string in the list to the iv_img view of the given layout by loading the base image
 * address plus that string, with a one-tenth-size thumbnail shown first; Glide gets the
 * application context and keeps its default caching.
 */
package com.welrevel.znzi.business.reports.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;

import java.util.List;

public class RemindImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RemindImgListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String img) {
        Glide.with(GlobalApp.getInstanceContext()).load(BaseUrl.imgBaseUrl+img)
                .thumbnail(0.1f).into((ImageView) helper.getView(R.id.iv_img));
    }
}

/*
 * Binds one row per action-comparison reminder. Each row loads the action's large image into
 * ivPlanPic, using the base URL plus the item's path, and shows the action description under it.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Behavior.bean.PlanActionBean;

import java.util.List;

/**
 * describe:  动作对比提醒列表
 */
public class ActionAlertAdapter extends BaseQuickAdapter<PlanActionBean.DataBean.ItemData, BaseViewHolder> {

    public ActionAlertAdapter(int layoutResId,@Nullable List<PlanActionBean.DataBean.ItemData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanActionBean.DataBean.ItemData item) {
        // Caches the decoded resource on disk and scales the image to fit inside the view; the
        // options are rebuilt on every bind.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter();
        // Loading with the application context ties the request to the app's lifecycle rather than
        // to a screen's.
        Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl + item.getActionBigImg())
                .apply(options)
                .into((ImageView) helper.getView(R.id.ivPlanPic));
        helper.setText(R.id.tvStatusDes,item.getActionDesc());
    }

    /**
     * Maps null or empty input to an empty string and returns any other input unchanged.
     */
    private String getContentStr(String str){
        return StringUtils.isEmpty(str)? "":str;
    }

}

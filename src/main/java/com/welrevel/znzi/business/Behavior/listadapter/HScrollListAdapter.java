/*
 * Binds the items of a horizontal strip for an ongoing plan. Each cell loads its image from the
 * base URL plus the item's path, shows the subtitle, and sets a status badge from doneStatus and
 * val4. Every branch either shows or hides the badge explicitly, so a recycled cell never keeps
 * the previous item's icon.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.annotation.SuppressLint;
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
import com.welrevel.znzi.business.Behavior.bean.OnGoingPlansBean;
import com.welrevel.znzi.business.Behavior.other.PlanCommonHelp;
import com.welrevel.znzi.utils.ktx.CommonUtil;

import java.util.List;

/**
 * <pre>
 *     Describe:横向列表适配器
 * </pre>
 */
class HScrollListAdapter extends BaseQuickAdapter<OnGoingPlansBean.ItemListBean, BaseViewHolder> {
    /**
     * Built once and reused for every bind: caches the decoded image on disk and fits it inside
     * the view.
     */
    private final RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter();

    public HScrollListAdapter(int layoutResId, @Nullable List<OnGoingPlansBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, OnGoingPlansBean.ItemListBean item) {
        Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl + item.getImg()).apply(options)
                .into((ImageView) helper.getView(R.id.ivContent));
        helper.setText(R.id.tvSubTitle, item.getSubTitle());
        ImageView ivFinish = helper.getView(R.id.ivFinish);
        String doneStatus = item.getDoneStatus();
        // Null, empty, "0" and "2" all hide the badge; any other status shows it.
        if (!StringUtils.isEmpty(doneStatus)) {
            if (!doneStatus.equals("0") && !doneStatus.equals("2")) {
                CommonUtil.visible(ivFinish);
                // A val4 of "1" takes priority over the status icon, so doneStatus "1" with val4
                // "1" shows the exceed-standard icon.
                if ("1".equals(item.getVal4())) {
                    ivFinish.setImageResource(R.mipmap.icon_plan_exceed_standard);
                } else {
                    // For any other val4, the icon is looked up from doneStatus; a null result
                    // means no icon for that status, so the badge is hidden.
                    Integer icon_id = PlanCommonHelp.getStepStateIconResID(doneStatus);
                    if (icon_id != null) {
                        ivFinish.setImageResource(icon_id);
                    } else {
                        CommonUtil.gone(ivFinish);
                    }
                }
            } else {
                CommonUtil.gone(ivFinish);
            }
        } else {
            CommonUtil.gone(ivFinish);
        }
    }
}

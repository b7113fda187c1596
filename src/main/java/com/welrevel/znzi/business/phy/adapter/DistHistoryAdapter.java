/*
 * Binds diet-history records into a RecyclerView with two row layouts, picked per record by the
 * item type the bean reports to the multi-item base adapter. Type 0 rows show one food with its
 * name and amount, calories, a rounded thumbnail, an optional address and a delete checkbox. Type
 * 1 rows pass image URLs to a picture grid whose taps open PhotoViewActivity. Taps on the
 * thumbnail and the checkbox go to the base adapter's child-click listener, which the owner sets.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.phy.bean.RecordListBean;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;
import com.welrevel.znzi.widget.gridpictureview.GridPictureView;

import java.util.List;

public class DistHistoryAdapter extends BaseMultiItemQuickAdapter<RecordListBean, BaseViewHolder> {

    public static final int ITEM_TYPE_FOOD = 0;
    public static final int ITEM_TYPE_IMG_LIST = 1;
    /**
     * Only hides or shows the delete checkbox; setShowDel does not refresh, so rows already bound
     * change on their next bind.
     */
    private boolean isShowDel = true;
    private final RequestOptions options;

    public DistHistoryAdapter(List<RecordListBean> data) {
        super(data);

        // One option set shared by all food rows: 6 dp corners converted to pixels once, and the
        // default food icon both while loading and on load failure.
        options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DeviceUtils.dip2px(GlobalApp.getContext(), 6)))
                .placeholder(R.mipmap.icon_custom_food_default)
                .error(R.mipmap.icon_custom_food_default);

        addItemType(ITEM_TYPE_FOOD, R.layout.recycleview_item_diet_history);
        addItemType(ITEM_TYPE_IMG_LIST, R.layout.recycleview_item_diet_img_list);// 图片列表类型

        // Without these registrations, taps on the thumbnail and the checkbox would not reach the
        // child-click listener.
        addChildClickViewIds(R.id.desIvFood);
        addChildClickViewIds(R.id.cbDel);
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordListBean bean) {
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_FOOD:
                convertByFood(holder, bean);
                break;
            case ITEM_TYPE_IMG_LIST:
                convertByImgList(holder, bean);
                break;
        }
    }

    private void convertByImgList(BaseViewHolder holder, RecordListBean bean) {
        GridPictureView pictureView = holder.getView(R.id.pictureView);
        pictureView.setPictures(bean.getFoodImgUrls(), BaseUrl.imgBaseUrl);
        // The listener is set again on each bind, so a recycled grid acts on the record it now
        // shows. The URL goes out exactly as the grid gives it, with no base URL added here. Empty
        // URLs and repeat taps caught by AntiDoubleUtils are dropped.
        pictureView.setImageItemClickListener(new GridPictureView.OnImageItemClickListener() {
            @Override
            public void showDetail(View v, String url) {
                if (AntiDoubleUtils.isInvalidClick(v)) return;
                if (!StringUtils.isEmpty(url)) {
                    Intent intent = new Intent(GlobalApp.getInstanceContext(), PhotoViewActivity.class);
                    intent.putExtra("url", url);
                    GlobalApp.getInstanceContext().startActivity(intent);
                }
            }
        });
    }

    private void convertByFood(BaseViewHolder holder, RecordListBean bean) {
        // Amount and unit are joined with no space between them, e.g. name "Rice", amount "150",
        // unit "g" gives "Rice 150g".
        holder
                .setText(R.id.tvDec, bean.getFoodName() + " " + bean.getFoodTwo() + bean.getUnitName());
        holder.setText(R.id.tvDstNumber, bean.getFoodCalory());

        ImageView imageView = holder.getView(R.id.desIvFood);
        Glide.with(holder.itemView).load(BaseUrl.imgBaseUrl + bean.getImgUrl())
                .apply(options)
                .into(imageView);

        holder.setGone(R.id.cbDel, !isShowDel);

        TextView tvAddress = holder.getView(R.id.tvAddress);
        String positionPath = bean.getPositionPath();
        // Both branches set visibility because holders are reused; without the GONE branch, a row
        // with no address would keep the previous row's address.
        if(!StringUtils.isEmpty(positionPath)){
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(positionPath);
        }else{
            tvAddress.setVisibility(View.GONE);
        }

    }
}

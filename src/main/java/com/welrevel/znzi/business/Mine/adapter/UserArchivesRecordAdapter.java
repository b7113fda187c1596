/*
 * Binds archive records into cards: a date, an optional description, an image grid and a flow of
 * type tags. The custom MyViewHolder wires the image click and the tag spacing once, when the row
 * is created, so convert only pushes per-item data. Tapping an image opens PhotoViewActivity with
 * its URL in the "url" extra.
 */
package com.welrevel.znzi.business.Mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.bean.UserArchivesRecordBean;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.view.FlowTextLayout;
import com.welrevel.znzi.widget.gridpictureview.GridPictureView;

import java.util.Collection;
import java.util.List;

public class UserArchivesRecordAdapter extends BaseQuickAdapter<UserArchivesRecordBean.DataBean, UserArchivesRecordAdapter.MyViewHolder> {
    public UserArchivesRecordAdapter(List<UserArchivesRecordBean.DataBean> data) {
        super(R.layout.item_user_archives_record, data);
    }

    @Override
    protected void convert(MyViewHolder helper, UserArchivesRecordBean.DataBean item) {
        String inspectionDate = item.getInspectionDate();
        // An empty date becomes "", so a recycled card never keeps the previous record's date.
        inspectionDate = StringUtils.isEmpty(inspectionDate) ? "" : inspectionDate;
        helper.setText(R.id.tv_date, inspectionDate);

        TextView tvDes = helper.getView(R.id.tv_des);

        String description = item.getDescription();
        // The description view is shown only when there is text and is otherwise gone, so it takes
        // no space.
        if (!StringUtils.isEmpty(description)) {
            CommonUtil.visible(tvDes);
            tvDes.setText(description);
        } else {
            CommonUtil.gone(tvDes);
        }
        // The raw Collection cast passes the image list to setPictures without matching its
        // element type.
        helper.gridPictureView.setPictures((Collection) item.getImgList());
        helper.flowTextLayout.setTextContents(item.getTypeList());
    }

    protected static class MyViewHolder extends BaseViewHolder {
        private FlowTextLayout flowTextLayout;
        private GridPictureView gridPictureView;

        public MyViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        /**
         * Runs once per created holder, so the listener and spacing set here carry over to every
         * record this holder is later bound to.
         */
        private void initView() {
            gridPictureView = getView(R.id.rvImgList);
            gridPictureView.setImageItemClickListener((v, item) -> {
                // Returns early when AntiDoubleUtils reports the click as invalid. An empty URL is
                // ignored and starts no screen.
                if (AntiDoubleUtils.isInvalidClick(v)) return;
                if (!StringUtils.isEmpty(item)) {
                    //点击图片时跳转到原图界面
                    Intent intent = new Intent(itemView.getContext(), PhotoViewActivity.class);
                    intent.putExtra("url", item);
                    itemView.getContext().startActivity(intent);
                }

            });
            gridPictureView.setCompatibleWithNestedClick(itemView);

            flowTextLayout = getView(R.id.flowTextLayout);
            // Both spacing values are 20 dp, converted to pixels through GlobalApp's context.
            flowTextLayout.setSpace(DeviceUtils.dip2px(GlobalApp.getContext(), 20),
                    DeviceUtils.dip2px(GlobalApp.getContext(), 20));
        }
    }
}

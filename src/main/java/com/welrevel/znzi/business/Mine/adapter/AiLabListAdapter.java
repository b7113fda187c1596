/*
 * Fills each AI lab row in item_ai_lab_list: the item's title and description go into two text
 * views, and its icon URL is loaded by Glide into the icon image view.
 */
package com.welrevel.znzi.business.Mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.bean.AILabListBean;

import java.util.List;

public class AiLabListAdapter extends BaseQuickAdapter<AILabListBean.DataBean.ItemListBean, BaseViewHolder> {

    public AiLabListAdapter(List<AILabListBean.DataBean.ItemListBean> list) {
        super(R.layout.item_ai_lab_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AILabListBean.DataBean.ItemListBean dataBean) {
        helper.setText(R.id.tv_title_01, dataBean.getTitle());
        helper.setText(R.id.tv_content_01, dataBean.getDescription());
        // Built again on each bind; stores the decoded resource on disk rather than the original
        // download, and scales the icon to fit inside the view without cropping.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter();
        Glide.with(GlobalApp.getContext()).load(dataBean.getIcon())
                .apply(requestOptions).into((ImageView) helper.getView(R.id.icon));
    }
}

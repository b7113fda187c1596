/*
 * Renders a list of relation items, each showing its name and a selected or unselected style.
 * BaseQuickAdapter calls convert for every bound row. Each branch sets the background, icon and
 * text color together, so a reused row never keeps the look of its previous item.
 */
package com.welrevel.znzi.business.phy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.bean.RelationTestBean;

import java.util.List;

public class RelationSelectListAdapter extends BaseQuickAdapter<RelationTestBean.DataBean.ItemListBean, BaseViewHolder> {

    public RelationSelectListAdapter(int layoutResId, List<RelationTestBean.DataBean.ItemListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationTestBean.DataBean.ItemListBean item) {
        helper.setText(R.id.nameTv, item.getName());
        // The style depends only on isSelected(), so the list must be notified after that flag
        // changes for the new look to appear.
        if (item.isSelected()) {
            helper.setBackgroundResource(R.id.rootLay, R.drawable.bg_relation_item_select);
            helper.setImageDrawable(R.id.selectIcon, GlobalApp.getContext().getResources().getDrawable(R.mipmap.relaction_select));
            helper.setTextColor(R.id.nameTv, GlobalApp.getContext().getResources().getColor(R.color.colorWhite));
        } else {
            helper.setBackgroundResource(R.id.rootLay, R.drawable.bg_relation_item_unselect);
            helper.setImageDrawable(R.id.selectIcon, GlobalApp.getContext().getResources().getDrawable(R.mipmap.relaction_unselect));
            helper.setTextColor(R.id.nameTv, GlobalApp.getContext().getResources().getColor(R.color.COLOR_1f96eb));
        }
    }
}

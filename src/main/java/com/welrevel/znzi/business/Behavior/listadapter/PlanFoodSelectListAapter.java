/*
 * Shows the other meal plans a user can pick to replace the current one, one row per option. Each
 * bind sets either the full selected look or the full unselected look, covering background, check
 * image and title colour, so every row's state comes from its own item. The recommendation badge
 * is shown or hidden from the item's flag.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.PlanDetailBean;

import java.util.List;

/**
 * 需要替换的饮食列表信息
 */
public class PlanFoodSelectListAapter extends BaseQuickAdapter<PlanDetailBean.PlanBean.ReferralBean
    .OtherReferralMealListBean, BaseViewHolder> {

  public PlanFoodSelectListAapter(int layoutResId, List<PlanDetailBean.PlanBean
      .ReferralBean.OtherReferralMealListBean> data) {
    super(layoutResId, data);
  }

  public PlanFoodSelectListAapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, PlanDetailBean.PlanBean.ReferralBean
      .OtherReferralMealListBean item) {
    // Selected rows get the filled check mark and the main colour for the title. Unselected rows
    // clear the image and use a grey title.
    if (item.isSelected()) {
      helper.setBackgroundResource(R.id.selectImg, R.drawable.shap_plan_selected);
      helper.setBackgroundResource(R.id.tvName, R.drawable.shap_plan_rec);
      helper.setImageResource(R.id.selectImg, R.mipmap.icon_white_right);
      helper.setTextColorRes(R.id.tvName, R.color.colorMain);
    } else {
      helper.setBackgroundResource(R.id.selectImg, R.drawable.shap_plan_rec);
      helper.setImageDrawable(R.id.selectImg, null);
      helper.setTextColorRes(R.id.tvName, R.color.COLOR_333333);
      helper.setBackgroundResource(R.id.tvName, R.drawable.shap_plan_tv_unselected);
    }
    // The title is set in both states, after the styling.
    helper.setText(R.id.tvName, item.getPlanTitle());
    if (item.isRecommend()) {
      helper.setVisible(R.id.imgRec, true);
    } else {
      helper.setVisible(R.id.imgRec, false);
    }
  }
}

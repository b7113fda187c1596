/*
 * Binds plan message rows through BaseQuickAdapter, setting an icon by message type, three text
 * fields and an unread dot. A row whose message type is empty returns before any view is set.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.PlanMessageBean;

import java.util.List;

public class MyBehaviorMsgAdapter extends BaseQuickAdapter<PlanMessageBean.DataBean.PlanListBean,
    BaseViewHolder> {

  public MyBehaviorMsgAdapter(int layoutResId, List<PlanMessageBean.DataBean.PlanListBean>
      data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, PlanMessageBean.DataBean.PlanListBean item) {
    if (StringUtils.isEmpty(item.getMessageType())) {
      return;
    }
    // Only types "5" and "6" set the icon. Any other type leaves the icon view untouched.
    switch (item.getMessageType()) {
      case "5":
        helper.setImageDrawable(R.id.icon, GlobalApp.getContext().getResources().getDrawable
                (R.mipmap.icon_tub));
        break;
      case "6":
        helper.setImageDrawable(R.id.icon, GlobalApp.getContext().getResources().getDrawable
            (R.mipmap.icon_jiedu_msg));
        break;
      default:
        break;
    }
    helper.setText(R.id.messageTicker, getContentStr(item.getMessageTicker()));
    helper.setText(R.id.messageTitle, getContentStr(item.getMessageTitle()));
    helper.setText(R.id.timePoint, getContentStr(item.getTimePoint()));
    // The red dot is visible only when the read flag equals "0". Any other value hides it.
    helper.setVisible(R.id.redView, item.getReadFlag().equals("0"));
  }

  /**
   * Turns null or empty text into an empty string, so setText always gets a value.
   */
  private String getContentStr(String content) {
    return StringUtils.isEmpty(content) ? "" : content;
  }
}

/*
 * Renders yesterday's health readings, one row per item. The item's type code chooses an icon, and
 * the title, data and description fill three text views. Data and description are parsed as HTML,
 * so tags in them show as styled text. Title and data fall back to a placeholder string resource
 * when empty, while an empty description is cleared to "".
 */
package com.welrevel.znzi.business.reports.New.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.reports.bean.YesterdayDataBean;

import java.util.List;

public class YesterdayDataAdapter extends BaseQuickAdapter<YesterdayDataBean, BaseViewHolder> {

    public YesterdayDataAdapter(List<YesterdayDataBean> data) {
        super(R.layout.item_yesterday_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesterdayDataBean item) {
        Context context = helper.itemView.getContext();
        // The icon is drawn into the view with id iv_background; this layout has no separate icon
        // view in use.
        ImageView icon = helper.getView(R.id.iv_background);
        TextView id = helper.getView(R.id.tvTeal);
        TextView message = helper.getView(R.id.tvMiddleLeft);
        TextView status = helper.getView(R.id.tvMiddle);
        icon.setImageResource(getCover(item.getType()));
        String strId = item.getTitle();
        // Context.getText returns the placeholder resource as a CharSequence, so any styling in
        // the resource is kept.
        id.setText(StringUtils.isEmpty(strId) ? context.getText(R.string.null_text) : strId);
        String strMessage = item.getData();
        // Html.fromHtml with one argument turns tags in the data, such as bold or font, into spans
        // before display.
        message.setText(StringUtils.isEmpty(strMessage) ? context.getText(R.string.null_text) : Html.fromHtml(strMessage));
        String strStatus = item.getDesc();
        status.setText(StringUtils.isEmpty(strStatus) ? "" : Html.fromHtml(strStatus));
    }

    /**
     * Maps type codes "0" to "14" to day-time icons, with three separate liquor icons for codes
     * "9", "10" and "11". An empty code or any other code, such as "15", falls to default and
     * returns -1.
     */
    private int getCover(String key) {
        int value = -1;
        if (!StringUtils.isEmpty(key)) {
            switch (key) {
                case "0":
                    value = R.mipmap.icon_day_time_pressure;
                    break;
                case "1":
                    value = R.mipmap.icon_day_time_heart;
                    break;
                case "2":
                    value = R.mipmap.icon_day_body_temp;
                    break;
                case "3":
                    value = R.mipmap.icon_day_time_oxygen;
                    break;
                case "4":
                    value = R.mipmap.icon_day_time_sugar;
                    break;
                case "5":
                    value = R.mipmap.icon_day_time_weight;
                    break;

                case "6":
                    value = R.mipmap.icon_day_time_diet;
                    break;
                case "7":
                    value = R.mipmap.icon_day_time_water;
                    break;
                case "8":
                    value = R.mipmap.icon_day_time_step;
                    break;
                case "9":
                    value = R.mipmap.icon_day_time_liquor_01;
                    break;
                case "10":
                    value = R.mipmap.icon_day_time_liquor_02;
                    break;
                case "11":
                    value = R.mipmap.icon_day_time_liquor_03;
                    break;
                case "12":
                    value = R.mipmap.icon_day_time_sunbathe;
                    break;
                case "13":
                    value = R.mipmap.icon_day_time_smoking;
                    break;
                case "14":
                    value = R.mipmap.icon_day_time_relation;
                    break;
                default:
            }
        }
        return value;
    }
}

/*
 * Binds each daily-report item into a grid cell. The item's type code, a string from "0" to "3",
 * picks both a foreground icon and a background drawable. getIcon and getBackground use the same
 * code order, so one code gives a matching pair. The item's name, proportion and description fill
 * three text views.
 */
package com.welrevel.znzi.business.reports.New.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.reports.bean.DailyReportBean;

import java.util.List;

public class DayReportPartAdapter extends BaseQuickAdapter<DailyReportBean.DataBean.ItemListBean, BaseViewHolder> {
    public DayReportPartAdapter(List<DailyReportBean.DataBean.ItemListBean> data) {
        super(R.layout.item_day_report_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyReportBean.DataBean.ItemListBean item) {
        Context context = helper.itemView.getContext();
        ImageView icon = helper.getView(R.id.iv_icon);
        ImageView background = helper.getView(R.id.iv_background);
        TextView title = helper.getView(R.id.tvTeal);
        TextView source = helper.getView(R.id.tvSource);
        TextView data = helper.getView(R.id.tvData);
        TextView desc = helper.getView(R.id.tvMiddle);
        icon.setImageResource(getIcon(item.getType()));

        // Glide loads the background center-cropped, keyed by the same type code as the icon: type
        // "2", for example, gives the sleep icon and the sleep background.
        Glide.with(context).load(getBackground(item.getType())).apply(RequestOptions.centerCropTransform()).into(background);
        String strDesc = item.getName();

        // Blank fields are set to "" explicitly, so a recycled holder never keeps the previous
        // item's text.
        title.setText(StringUtils.isEmpty(strDesc) ? "" : strDesc);

        String strData = item.getProportion();
        data.setText(StringUtils.isEmpty(strData) ? "" : strData);
        String strMiddle = item.getDesc();
        desc.setText(StringUtils.isEmpty(strMiddle) ? "" : strMiddle);
    }

    /**
     * Maps the type code to a mipmap icon. A code that StringUtils.isEmpty treats as empty, or any
     * code outside "0" to "3", leaves value at -1 and returns it.
     */
    private int getIcon(String key) {
        int value = -1;
        if (!StringUtils.isEmpty(key)) {
            switch (key) {
                case "0":
                    value = R.mipmap.icon_night_heart;
                    break;
                case "1":
                    value = R.mipmap.icon_night_breath;
                    break;
                case "2":
                    value = R.mipmap.icon_night_sleep;
                    break;
                case "3":
                    value = R.mipmap.icon_night_pressure;
                    break;
                default:
            }
        }
        return value;
    }
    /**
     * Uses the same code table as getIcon but yields drawable backgrounds. Codes outside "0" to
     * "3" give -1 here as well.
     */
    private int getBackground(String key) {
        int value = -1;
        if (!StringUtils.isEmpty(key)) {
            switch (key) {
                case "0":
                    value = R.drawable.bg_night_heart;
                    break;
                case "1":
                    value = R.drawable.bg_night_breath;
                    break;
                case "2":
                    value = R.drawable.bg_night_sleep;
                    break;
                case "3":
                    value = R.drawable.bg_night_pressure;
                    break;
                default:
            }
        }
        return value;
    }

    /**
     * Prefixes a non-empty name with a fixed marker and a space; empty input is returned as it
     * came in.
     */
    private String formatPlanName(String string) {
        return StringUtils.isEmpty(string) ? string : "十 " + string;
    }
}

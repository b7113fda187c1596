/*
 * Lists time zones by name and offset text. The row whose id equals the device's default zone is
 * labelled with the system time-zone string and shows its own name in brackets instead.
 */
package com.welrevel.znzi.business.Mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.bean.TimeZoneItem;

import java.util.List;
import java.util.TimeZone;

public class TimeZoneListAdapter extends BaseQuickAdapter<TimeZoneItem, BaseViewHolder> {
    public TimeZoneListAdapter(int layoutResId, @Nullable List<TimeZoneItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeZoneItem item) {
        //判断是否为系统时区
        if (item.getTimeZoneId().equals(TimeZone.getDefault().getID())) {
            helper.setText(R.id.name, GlobalApp.getContext().getResources().getString(R.string.system_time_zone_text));
            helper.setText(R.id.timeZone, item.getTimeZone() + "(" + item.getTimeZoneName() + ")");
        } else {
            helper.setText(R.id.name, item.getTimeZoneName());
            helper.setText(R.id.timeZone, item.getTimeZone());
        }
    }
}

/*
 * Renders each stored MQTT message as one list row: the sender, time of day and description, plus
 * an action button chosen by the message type.
 */
package com.welrevel.znzi.business.message.MQTT;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.message.bean.MQTTMsgBean;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.ktx.ResourceCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MQTTMessageAdapter extends BaseQuickAdapter<MQTTMsgBean, BaseViewHolder> {
    /**
     * Parses the compact fourteen-digit timestamp stored in each message. The second format below
     * reprints only its time of day.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss");

    public MQTTMessageAdapter(List<MQTTMsgBean> dataList) {
        super(R.layout.item_mqtt_msg_list, dataList);
        // Only this button sends child-click events to the adapter's listener; the other two
        // buttons are shown or hidden but not registered.
        addChildClickViewIds(R.id.btnGY);
    }

    @Override
    protected void convert(BaseViewHolder helper, MQTTMsgBean item) {

        try {
            // The description is appended directly after the time with no separator. The time is
            // built inside the chain, so a parse failure skips both the text and the button
            // settings below for this row.
            SpanUtils.with((TextView) helper.getView(R.id.inputTv))
                    .append(item.getData().getUserName())
                    .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size16), false)
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.COLOR_333333))
                    .append(" ")
                    .append(simpleDateFormat2.format(simpleDateFormat.parse(item.getData().getDate())))
                    .append(item.getData().getDescription())
                    .create();
            // Type "1" shows either btnGQ or btnGY depending on isGQ. Type "2" shows only btnWC.
            // Any other type hides all three. Every branch sets all three buttons, so a recycled
            // row keeps no stale state.
            if (item.getMsgType().equals("1")) {
                if (item.getData().isGQ()) {
                    helper.setGone(R.id.btnGY, true);
                    helper.setVisible(R.id.btnGQ, true);
                } else {
                    helper.setVisible(R.id.btnGY, true);
                    helper.setGone(R.id.btnGQ, true);
                }
                helper.setGone(R.id.btnWC, true);
            } else if (item.getMsgType().equals("2")) {
                helper.setVisible(R.id.btnWC, true);
                helper.setGone(R.id.btnGY, true);
                helper.setGone(R.id.btnGQ, true);
            } else {
                helper.setGone(R.id.btnWC, true);
                helper.setGone(R.id.btnGY, true);
                helper.setGone(R.id.btnGQ, true);
            }


        } catch (ParseException e) {
            // A malformed date is only logged, and the row keeps whatever its recycled holder
            // showed before.
            e.printStackTrace();
        }


    }
}

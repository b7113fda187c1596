/*
 * Shows health self-test history as a list of dated entries. Each entry holds a three-column grid
 * of result items backed by its own ChildAdapter, which is created once per outer view holder and
 * refilled on every bind. convert reformats the measure time and passes only items with a
 * non-empty value into the grid. Items of type "list" carry a comma-separated series instead of a
 * single value; the grid shows them as a tap prompt that opens a LineChartAlertDialog plotting the
 * series. Other items show their value and unit.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.phy.bean.HealthSelfTestHistoryBean;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.LineChartAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class HealthSelfTestHistoryAdapter extends BaseQuickAdapter<HealthSelfTestHistoryBean.DataJsonBean.ItemListBean, HealthSelfTestHistoryAdapter.MyViewHolder> {

    public HealthSelfTestHistoryAdapter(List<HealthSelfTestHistoryBean.DataJsonBean.ItemListBean> data) {
        super(R.layout.item_health_self_test_history, data);
    }

    @Override
    protected void convert(MyViewHolder holder, HealthSelfTestHistoryBean.DataJsonBean.ItemListBean bean) {
        String measureTime = bean.getMeasureTime();
        // Converts from yyyyMMddHHmmss to yyyy.MM.dd HH:mm, with a non-breaking space before the
        // time. An empty time is passed to the formatter as "-".
        holder.setText(R.id.tvTime, Utils.customFormatDate(StringUtils.isEmpty(measureTime)? "-" : measureTime, "yyyyMMddHHmmss", "yyyy.MM.dd\u00a0 HH:mm"));

        List<HealthSelfTestHistoryBean.DataJsonBean.ItemListBean.ItemBean> childList = new ArrayList<>();
        // Items with an empty value are left out, so they get no grid cell at all rather than a
        // cell showing "-".
        for (HealthSelfTestHistoryBean.DataJsonBean.ItemListBean.ItemBean itemBean : bean.getItem()) {
            String val = itemBean.getValue();
            if(!StringUtils.isEmpty(val)){
                childList.add(itemBean);
            }
        }
        // The grid is replaced with the items that have a value. Otherwise the grid is emptied, so
        // a recycled holder shows nothing from the row it last showed.
        if(!ListUtils.isEmpty(childList)){
            holder.childAdapter.replaceData(childList);
        } else {
            holder.childAdapter.replaceData(new ArrayList<HealthSelfTestHistoryBean.DataJsonBean.ItemListBean.ItemBean>());
        }
    }

    protected static class MyViewHolder extends BaseViewHolder {
        /**
         * Initial backing list for the child grid; each bind swaps the grid's data through
         * replaceData.
         */
        List<HealthSelfTestHistoryBean.DataJsonBean.ItemListBean.ItemBean> childList = new ArrayList<>();
        ChildAdapter childAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Building the grid in the constructor gives one child adapter per holder, reused
            // across binds, instead of a new one on each bind.
            initChildRV(getView(R.id.childRecyclerView));
        }

        private void initChildRV(RecyclerView childRY) {
            childAdapter = new ChildAdapter(childList);
            childRY.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            childRY.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only "list" items react to a tap; taps on other item types do nothing.
                    if(childAdapter.getData().get(position).getType().equals("list")){
                        List<Entry> y_value1 = new ArrayList<>();
                        List<String> x_value1 = new ArrayList<>();
                        if(!StringUtils.isEmpty(childAdapter.getData().get(position).getValue())){
                            String chartDataStr = childAdapter.getData().get(position).getValue();
                            // E.g. value "12.5,13,14.2" gives entries (0,12.5), (1,13) and
                            // (2,14.2), and three x labels from R.string.this_year_format_title
                            // with 1, 2 and 3. The index argument of add is read before ++i runs,
                            // so label n lands at index n-1 and lines up with its entry. Each
                            // piece must parse as a float, or Float.parseFloat throws.
                            int i = 0;
                            String[] values = chartDataStr.split(",");
                            for (String value : values){
                                y_value1.add(new Entry(i, Float.parseFloat(value)));
                                x_value1.add(i, itemView.getResources().getString(R.string.this_year_format_title, ++i));
                            }

                            // Plots the series as percentages with chart type "diaAndSys20Years",
                            // titled by the item's desc; init() runs before show().
                            LineChartAlertDialog alertDialog = new LineChartAlertDialog.Builder()
                                    .setAlertTitle(childAdapter.getData().get(position).getDesc())
                                    .setyValue1(y_value1)
                                    .setxVals(x_value1)
                                    .setUnit("%")
                                    .setChartType("diaAndSys20Years")
                                    .setMakerViewTitle(itemView.getResources().getString(R.string.probability_title))
                                    .setContext(GlobalApp.getInstanceContext())
                                    .build();
                            alertDialog.init();
                            alertDialog.show();
                        }
                    }
                }
            });
            // Child-view taps build the same series, but they use chart type
            // Content.heartChatAbnormal, set no unit, pass GlobalApp.getContext(), and show the
            // dialog without calling init().
            childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(childAdapter.getData().get(position).getType().equals("list")){
                        List<Entry> y_value1 = new ArrayList<>();
                        List<String> x_value1 = new ArrayList<>();
                        if(!StringUtils.isEmpty(childAdapter.getData().get(position).getValue())){
                            String chartDataStr = childAdapter.getData().get(position).getValue();
                            int i = 0;
                            String[] values = chartDataStr.split(",");
                            for (String value : values){
                                y_value1.add(new Entry(i, Float.parseFloat(value)));
                                x_value1.add(i, itemView.getResources().getString(R.string.this_year_format_title, ++i));
                            }

                            LineChartAlertDialog alertDialog = new LineChartAlertDialog.Builder()
                                    .setAlertTitle(childAdapter.getData().get(position).getDesc())
                                    .setyValue1(y_value1)
                                    .setxVals(x_value1)
                                    .setChartType(Content.heartChatAbnormal)
                                    .setMakerViewTitle(itemView.getResources().getString(R.string.probability_title))
                                    .setContext(GlobalApp.getContext())
                                    .build();
                            alertDialog.show();
                        }
                    }
                }
            });
        }
    }

    protected static class ChildAdapter extends BaseQuickAdapter<HealthSelfTestHistoryBean.DataJsonBean.ItemListBean.ItemBean, BaseViewHolder> {

        ChildAdapter(List<HealthSelfTestHistoryBean.DataJsonBean.ItemListBean.ItemBean> data) {
            super(R.layout.item_self_test_child, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HealthSelfTestHistoryBean.DataJsonBean.ItemListBean.ItemBean bean) {
            // A "list" item shows the click_to_view prompt in place of its series, with no unit,
            // in the list style. Other items show their own value and unit.
            if(bean.getType().equals("list")){
                formatResult(holder.itemView.getContext(),
                        holder.getView(R.id.tvVal),
                        holder.getView(R.id.tvDesc),
                        bean.getDesc(),
                        GlobalApp.getContext().getResources().getString(R.string.click_to_view),
                        "",
                        true);
            }else{
                formatResult(holder.itemView.getContext(),
                        holder.getView(R.id.tvVal),
                        holder.getView(R.id.tvDesc),
                        bean.getDesc(),
                        bean.getValue(),
                        bean.getUnit(),
                        false);
            }

        }
        /**
         * Sets the description on descTV and a two-part span on valTV: first the value, then the
         * unit. Nothing is set when the context or either view is null. An empty desc or value
         * becomes "-", and an empty unit becomes one space, so the span always has both parts.
         */
        private void formatResult(Context context, TextView valTV, TextView descTV, String desc, String val, String unit, boolean listType) {
            if (context != null && valTV != null && descTV != null) {
                if (StringUtils.isEmpty(desc)) {
                    desc = "-";
                }
                if (StringUtils.isEmpty(val)) {
                    val = "-";
                }
                if (StringUtils.isEmpty(unit)) {
                    unit = " ";
                }
                int color;
                // List items use #0781d1 at size10 and others use #333333 at size14; the unit is
                // always size8 in COLOR_666666.
                if(listType){
                    color = Color.parseColor("#0781d1");
                }else{
                    color = Color.parseColor("#333333");
                }
                int valSize;
                if(listType){
                    valSize = context.getResources().getDimensionPixelSize(R.dimen.size10);
                }else{
                    valSize = context.getResources().getDimensionPixelSize(R.dimen.size14);
                }

                int unitSize = context.getResources().getDimensionPixelSize(R.dimen.size8);

                descTV.setText(desc);
                SpanUtils.with(valTV)
                        .append(val)
                        .setForegroundColor(color)
                        .setFontSize(valSize, false)
                        .append(unit)
                        .setFontSize(unitSize, false)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_666666))
                        .create();
            }
        }

    }
}

/*
 * Lists ErrorBean entries as rows showing a description and a coloured count with its unit. It
 * shows a single placeholder row when the list is empty. The list size decides both the item count
 * and the view type, and these decide which holder is created and whether binding fills it. A tap
 * on a filled row passes that row's bean to the listener given at construction.
 */
package com.welrevel.znzi.business.reports.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.reports.bean.DailyReportBean;

import java.util.List;

/**
 * description: 健康测量 未达标项
 */
public class DayUnNormalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the placeholder row. The default type returned by RecyclerView.Adapter is 0,
     * so the two types never clash.
     */
    private static final int EMPTY_VIEW = 6;
    private List<DailyReportBean.DataBean.ErrorBean> unNormalList;
    private Context context;

    public interface OnItemClickListener{
        void showHint(DailyReportBean.DataBean.ErrorBean errorBean);
    }

    private OnItemClickListener listener;


    public DayUnNormalAdapter(Context context, List<DailyReportBean.DataBean.ErrorBean> mList,OnItemClickListener listener) {
        this.context = context;
        this.unNormalList = mList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == EMPTY_VIEW) {
            view = inflater.inflate(R.layout.layout_error_empt_view, parent, false);
            viewHolder = new EmptyViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.health_error_list_item, parent, false);
            viewHolder = new UnNormalViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder has nothing to fill, so only real rows are bound. This also keeps
        // get(0) from running on an empty list.
        if (holder instanceof UnNormalViewHolder){
            ((UnNormalViewHolder)holder).convert(unNormalList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty list makes room for the placeholder row.
        if (unNormalList.size()==0) {
            return 1;
        } else {
            return unNormalList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (unNormalList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class UnNormalViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_value)
        TextView tvValue;

        UnNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void convert(DailyReportBean.DataBean.ErrorBean bean){
            tvName.setText(bean.getDesc());
            // For a count of 3 and a unit of "g", this builds <font
            // color='#1ec31f'><big>3</big><small>g</small></font>, which Html.fromHtml turns into
            // styled text.
            String values = "<font color='#1ec31f'><big>"+bean.getCount()+"</big><small>"+bean.getUnit()+"</small></font>";
            tvValue.setText(Html.fromHtml(values));

            // The handler is set on each bind, so a recycled row reports the bean it now shows.
            // The listener must not be null, or the tap throws.
            itemView.setOnClickListener(v->{
                listener.showHint(bean);
            });
        }
    }
}

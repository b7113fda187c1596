/*
 * Lists UnSignBean entries as rows that show a formatted date and a make-up button. A tap on the
 * button passes the row's bean and position to an OnListItemClickListener. The first row also
 * shows a header built from a string resource and the total entry count. updateList and removeItem
 * change the constructor's list in place and then notify the RecyclerView.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.UnSignBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnListItemClickListener;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.util.List;
import java.util.Locale;

public class UnPunchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private OnListItemClickListener<UnSignBean> onItemClick;
    private List<UnSignBean> list;

    public UnPunchAdapter(Context context, List<UnSignBean> list, OnListItemClickListener<UnSignBean> onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new UnPunchViewHolder(inflater.inflate(R.layout.item_un_punch, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnPunchViewHolder) {
            UnPunchViewHolder viewHolder = (UnPunchViewHolder) holder;
            viewHolder.convert(position);
        }
    }

    /**
     * The base implementation returns 0 for every position, so every row is an UnPunchViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the contents of the constructor's list in place, so that list must be non-null and
     * modifiable. A null argument empties it.
     */
    public void updateList(List<UnSignBean> l) {
        list.clear();
        if (l != null) {
            list.addAll(l);
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range index is ignored. After the removal animation is queued, every remaining row
     * is rebound, because the header and the captured click positions depend on position and size.
     * For example, removing index 0 of three entries turns the old second row into the header, now
     * counting 2.
     */
    public void removeItem(int i) {
        if (i < list.size() && i >= 0) {
            list.remove(i);
            notifyItemRemoved(i);
            notifyItemRangeChanged(0, list.size());
        }
    }

    class UnPunchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDasOfUnPunch)
        TextView tvDasOfUnPunch;
        @BindView(R.id.tvUnPunchTime)
        TextView tvUnPunchTime;
        @BindView(R.id.btnMakeUp)
        Button btnMakeUp;

        UnPunchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void convert(int position) {
            // Only position 0 shows the count. Other rows use INVISIBLE rather than GONE, so the
            // TextView still takes its space.
            if (position == 0) {
                tvDasOfUnPunch.setVisibility(View.VISIBLE);
                tvDasOfUnPunch.setText(String.format
                        (Locale.getDefault(), context.getResources().getString(R.string.format_plan_str_10), list.size()));
            } else {
                tvDasOfUnPunch.setVisibility(View.INVISIBLE);
            }
            // The bean's date is formatted through DateSwitchUtils with the MONTH_OF_DAY type.
            tvUnPunchTime.setText(DateSwitchUtils.getStandardDateByLong(context, list.get(position).getDate(), DateSwitchType.MONTH_OF_DAY));
            // The lambda captures the bound position, which stays in step with the list because
            // removeItem rebinds every remaining row.
            btnMakeUp.setOnClickListener(v -> {
                /*防止多次点击*/
                if (AntiDoubleUtils.isInvalidClick(v)){
                    return;
                }

                if (onItemClick != null) {
                    onItemClick.onItemClick(list.get(position), position);
                }

            });
        }
    }

}

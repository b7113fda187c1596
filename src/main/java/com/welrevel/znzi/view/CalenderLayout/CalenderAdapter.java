/*
 * Binds month-grid cells for the calendar. Each item's type picks one of six text colours and
 * gradient backgrounds, and the cell shows the day of month, while any other type leaves an empty
 * cell that still takes its space. Clicks on a cell go to the listener given by the enclosing
 * layout, with the item's date and its adapter position.
 */
package com.welrevel.znzi.view.CalenderLayout;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;

import java.util.List;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.CalenderViewHolder> {
    /**
     * One month block as built by the layout, including any leading placeholder items; adapter
     * positions index this list directly.
     */
    private List<CalenderData> mData;
    private CalenderLayout.OnDataClickListener mListener;

    CalenderAdapter(List<CalenderData> mData, CalenderLayout.OnDataClickListener listener) {
        this.mData = mData;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public CalenderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycleview_calender, parent, false);
        return new CalenderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalenderViewHolder holder, int position) {
        CalenderData calenderData = mData.get(position);
        // Visibility is reset first because holders are recycled, and one last bound to a hidden
        // cell would otherwise stay invisible.
        holder.tv.setVisibility(View.VISIBLE);
        switch (calenderData.getCalenderDataType()) {
            case 1:
                holder.tv.setTextColor(Color.parseColor("#62ae18"));
                // Characters 6 to 8 of the date are the day of month, e.g. a date starting
                // "20240305" shows "05".
                holder.tv.setText(calenderData.getDate().substring(6, 8));
                holder.tv.setBackground(GlobalApp.getInstance().getResources().getDrawable(R.drawable.bg_gradient_source_01));
                break;
            case 2:
                holder.tv.setTextColor(Color.parseColor("#88d23c"));
                holder.tv.setText(calenderData.getDate().substring(6, 8));
                holder.tv.setBackground(GlobalApp.getInstance().getResources().getDrawable(R.drawable.bg_gradient_source_02));
                break;
            case 3:
                holder.tv.setTextColor(Color.parseColor("#a8c46a"));
                holder.tv.setText(calenderData.getDate().substring(6, 8));
                holder.tv.setBackground(GlobalApp.getInstance().getResources().getDrawable(R.drawable.bg_gradient_source_03));
                break;
            case 4:
                holder.tv.setTextColor(Color.parseColor("#e09124"));
                holder.tv.setText(calenderData.getDate().substring(6, 8));
                holder.tv.setBackground(GlobalApp.getInstance().getResources().getDrawable(R.drawable.bg_gradient_source_04));
                break;
            case 5:
                holder.tv.setTextColor(Color.parseColor("#e94637"));
                holder.tv.setText(calenderData.getDate().substring(6, 8));
                holder.tv.setBackground(GlobalApp.getInstance().getResources().getDrawable(R.drawable.bg_gradient_source_05));
                break;
            case 6:
                holder.tv.setText(calenderData.getDate().substring(6, 8));
                holder.tv.setBackground(GlobalApp.getInstance().getResources().getDrawable(R.drawable.bg_gradient_source_06));
                break;
            // Any type outside 1 to 6 lands here; INVISIBLE rather than GONE keeps the cell's
            // slot, so the following days stay in their weekday columns.
            default:
                holder.tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class CalenderViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        CalenderViewHolder(View itemView) {
            super(itemView);
            // The inflated item layout is itself the TextView, so this cast holds only while that
            // layout's root stays a TextView.
            tv = (TextView) itemView;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // reported item matches the cell's current place in the list.
                    CalenderData calenderData = mData.get(getAdapterPosition());
                    mListener.onClick(calenderData.getDate(), getAdapterPosition());
                }
            });
        }
    }
}

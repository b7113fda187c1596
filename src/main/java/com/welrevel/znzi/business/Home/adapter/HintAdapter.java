/*
 * Shows a list of Hint items, one hint_layout row each, with the title and hint text in two
 * TextViews.
 */
package com.welrevel.znzi.business.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.bean.Hint;

import java.util.List;

public class HintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; getItemCount reads its size each time, so changes to the caller's list
     * appear after a notify call.
     */
    private List<Hint> mDatas;

    public HintAdapter(Context mContext, List<Hint> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hint_layout, parent, false);
        HintViewHolder holder = new HintViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only HintViewHolder, whatever the view
        // type.
        HintViewHolder mHolder = (HintViewHolder) holder;

        Hint hint = mDatas.get(position);
        mHolder.tvTitle.setText(hint.getTitle());
        mHolder.tvContent.setText(hint.getHints());

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class HintViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent;
        TextView tvTitle;

        /**
         * Finds both TextViews once per inflated row, so binding does no view lookup.
         */
        public HintViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
            tvTitle = view.findViewById(R.id.tvTitle);

        }
    }


}

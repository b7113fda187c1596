/*
 * Shows each string in the banner by casting the inflated layout's root view to a TextView and
 * setting its text, so the layout's root must be a TextView.
 */
package com.welrevel.znzi.widget.textbanner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SimpleTextBannerAdapter extends BaseAdapter<String> {
    private final int mLayoutResId;
    private OnItemClickListener<String> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SimpleTextBannerAdapter(Context context, int layoutResId, List<String> data) {
        super(context, data);
        mLayoutResId = layoutResId;
    }

    @Override
    public View onCreateView(ViewGroup holder) {
        return mInflater.inflate(mLayoutResId, holder, false);
    }

    @Override
    public void onBindViewData(View bannerChildView, int position) {
        TextView textView = (TextView) bannerChildView;
        textView.setText(mData.get(position));
        // A new handler replaces the old one on every bind, so a click reports the position most
        // recently bound to that view.
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, mData.get(position));
            }
        });
    }

}

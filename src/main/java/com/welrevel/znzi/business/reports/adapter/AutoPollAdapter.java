/*
 * Feeds a RecyclerView with picture rows, one per string in the list, each loaded from the base
 * image address plus that string into the row's ivPic view. The picType given at construction
 * picks the row layout for each created holder. A click listener, when one is given, is attached
 * to every created row. Glide's memory and disk caches are both turned off, so every bind fetches
 * the picture again.
 */
package com.welrevel.znzi.business.reports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;
    private final List<String> mData;
    private View.OnClickListener clickListener;
    private String picType;

    /**
     * Leaves clickListener null, so rows get no tap handler. picType must not be null, because
     * onCreateViewHolder calls equals on it.
     */
    public AutoPollAdapter(Context mContext, List<String> mData, String picType) {
        this.mContext = mContext;
        this.mData = mData;
        this.picType = picType;
    }
    public AutoPollAdapter(Context mContext, List<String> mData, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mData = mData;
        // An empty picType never equals "small", so this constructor always uses the
        // item_auto_scorll_pic layout.
        this.picType = "";
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem;
        if(picType.equals("small")){
            viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_auto_scroll_xunzhang_pic, parent, false);
        }else{
            viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_auto_scorll_pic, parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(viewItem);
        if(clickListener!=null){
            holder.itemView.setOnClickListener(clickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Maps position back into the list's range; with 4 strings, position 6 would give index 2.
        // An empty list makes getItemCount return 0, so this line is never reached with a zero
        // divisor.
        int pos = position % mData.size();
        String picUrl = mData.get(pos);

        Glide.with(mContext).load(BaseUrl.imgBaseUrl + picUrl)
                .skipMemoryCache(true) // disable memory caching
                .diskCacheStrategy(DiskCacheStrategy.NONE) // disable disk caching
                .thumbnail(0.1f).into(((ImageView) holder.getView(R.id.ivPic)));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

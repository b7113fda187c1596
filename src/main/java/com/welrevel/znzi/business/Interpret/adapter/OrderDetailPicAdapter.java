/*
 * Shows an order's pictures as fixed square cells built in code. Each cell loads the image with
 * Glide from the base URL joined to the stored path. A tap hands the cell's current adapter
 * position to the optional OnItemClickListener, and nothing happens while none is set.
 */
package com.welrevel.znzi.business.Interpret.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tsy.sdk.myutil.DeviceUtils;
import com.welrevel.znzi.base.BaseUrl;

import java.util.List;

/**
 * Grid of uploaded pictures of an order; paths are relative to BaseUrl.imgBaseUrl. A tap reports
 * the picture's position.
 */
public class OrderDetailPicAdapter extends RecyclerView.Adapter<OrderDetailPicAdapter.PicViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> imgList;
    private OnItemClickListener listener;

    public OrderDetailPicAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Each cell is 80 dp square; CENTER_CROP fills the square, cropping the longer side.
        int size = DeviceUtils.dip2px(context, 80);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PicViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        // The path is appended to imgBaseUrl with no separator added, so the stored path must fit
        // directly after it.
        Glide.with(context).load(BaseUrl.imgBaseUrl + imgList.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it stays right after the list shifts.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return imgList == null ? 0 : imgList.size();
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PicViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}

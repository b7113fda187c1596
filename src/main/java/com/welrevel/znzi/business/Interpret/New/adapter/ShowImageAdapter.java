/*
 * Shows picture Uris as 80dp square, center-cropped ImageViews with a 10dp right gap, loaded by
 * Glide. It reads the caller's list directly rather than a copy and has no methods to change it.
 * The caller must edit that list and notify the adapter itself. Taps go to the OnItemClickListener
 * only if one is set.
 */
package com.welrevel.znzi.business.Interpret.New.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tsy.sdk.myutil.DeviceUtils;

import java.util.List;

/**
 * Read-only row of picked pictures; a tap reports the picture's position.
 */
public class ShowImageAdapter extends RecyclerView.Adapter<ShowImageAdapter.ImageHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * The same list object the caller passed. A null list is treated as empty by getItemCount.
     */
    private final List<Uri> uris;
    private OnItemClickListener listener;

    public ShowImageAdapter(Context context, List<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        int size = DeviceUtils.dip2px(context, 80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DeviceUtils.dip2px(context, 10);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        Glide.with(context).load(uris.get(position)).into(holder.imageView);
        // The position is read when tapped, so it can be RecyclerView.NO_POSITION (-1) while the
        // item is being removed; listeners need to check for it.
        holder.imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return uris == null ? 0 : uris.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}

/*
 * Shows picture Uris as 80dp square tiles loaded by Glide, from a list the adapter owns. A tap on
 * a tile or its mark only reports the tile's current position to the OnSelectImageListener.
 * Nothing is removed until the caller then calls deleteItem. getUriAllList hands out that same
 * internal list.
 */
package com.welrevel.znzi.business.Interpret.New.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tsy.sdk.myutil.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked so far, each with a delete mark. Newly picked pictures are added after the
 * ones already shown.
 */
public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ImageHolder> {

    /**
     * Both callbacks get the position read at tap time, which is RecyclerView.NO_POSITION (-1) if
     * the tile is already leaving the list.
     */
    public interface OnSelectImageListener {
        void show(int position);

        void delete(int position);
    }

    private final Context context;
    /**
     * The constructor copies entries into this list, so later changes to the caller's list are not
     * seen here.
     */
    private final List<Uri> uris = new ArrayList<>();
    private OnSelectImageListener listener;

    public SelectImageAdapter(Context context, List<Uri> uris) {
        this.context = context;
        if (uris != null) {
            this.uris.addAll(uris);
        }
    }

    public void setOnDeleteClickListener(OnSelectImageListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live internal list, not a copy; adding or removing through it changes what is
     * shown without any notify call.
     */
    public List<Uri> getUriAllList() {
        return uris;
    }

    /**
     * With 2 shown and 3 passed, 5 are shown. A null argument adds nothing but still refreshes
     * every row.
     */
    public void setUris(List<Uri> newUris) {
        if (newUris != null) {
            uris.addAll(newUris);
        }
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // Positions out of range, such as -1 from a tile mid-removal, are ignored.
        if (position >= 0 && position < uris.size()) {
            uris.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows that moved up: with 5 items, deleting position 1 leaves 4 and
            // refreshes 4 - 1 = 3 rows, positions 1 to 3.
            notifyItemRangeChanged(position, uris.size() - position);
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(context);
        int size = DeviceUtils.dip2px(context, 80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DeviceUtils.dip2px(context, 10);
        frame.setLayoutParams(params);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(size, size));

        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_delete);
        int deleteSize = DeviceUtils.dip2px(context, 20);
        // Added after the picture, so the FrameLayout draws the mark over the picture's top end
        // corner.
        frame.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        return new ImageHolder(frame, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        Glide.with(context).load(uris.get(position)).into(holder.image);
        // The position is read when tapped, not captured at bind time, so it stays correct after
        // earlier tiles are removed.
        holder.image.setOnClickListener(v -> {
            if (listener != null) {
                listener.show(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.delete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ImageHolder(FrameLayout itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}

/*
 * Binds each GridPictureBean to a grid cell by loading its image URL with Glide into the cell's
 * R.id.iv ImageView, using one set of request options built at construction.
 */
package com.welrevel.znzi.widget.gridpictureview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;

import java.util.List;

class GridPictureAdapter extends BaseQuickAdapter<GridPictureBean, BaseViewHolder> {
    private final RequestOptions options;

    GridPictureAdapter(int layoutResId, int imgLoadPlaceholderDrawableResID, int imgLoadErrorDrawableResID, int imgRoundedCorners, List<GridPictureBean> data) {
        super(layoutResId, data);
        options = new RequestOptions()
                .placeholder(imgLoadPlaceholderDrawableResID)
                .error(imgLoadErrorDrawableResID);
        // Corners are rounded only for a positive radius; zero, the view's default, leaves them
        // unrounded.
        if (imgRoundedCorners > 0) {
            options.transform(new RoundedCornersTransformation(imgRoundedCorners));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GridPictureBean item) {
        Glide.with(helper.itemView).load(item.getImgUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv));
    }

}

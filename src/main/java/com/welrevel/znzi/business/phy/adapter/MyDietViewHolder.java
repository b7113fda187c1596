/*
 * Looks up the gridImage picture grid when the holder is built and, when one is found, makes
 * tapping a picture open PhotoViewActivity with that picture's address passed as the "url" extra.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.widget.gridpictureview.GridPictureView;

class MyDietViewHolder extends BaseViewHolder {
    public GridPictureView gridPictureView;

    public MyDietViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        this.gridPictureView = (GridPictureView) getView(R.id.gridImage);
        // The listener is attached only when a grid view is found; otherwise the holder has no tap
        // handling.
        if (gridPictureView != null) {
            gridPictureView.setImageItemClickListener(new GridPictureView.OnImageItemClickListener() {

                @Override
                public void showDetail(View view, String imageUrl) {
                    // A click that AntiDoubleUtils rejects is dropped, and an empty image address
                    // opens nothing; the activity is started from the item view's context.
                    if (AntiDoubleUtils.isInvalidClick(view)) {
                        return;
                    }
                    if (!StringUtils.isEmpty(imageUrl)) {
                        Intent intent = new Intent(itemView.getContext(), PhotoViewActivity.class);
                        intent.putExtra("url", imageUrl);
                        itemView.getContext().startActivity(intent);
                         }
                }
            });

        }
    }
}

/*
 * Leaves a one-pixel gap below every RecyclerView item and no offset on its other three sides.
 */
package com.welrevel.znzi.business.Follow.New.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 每个item底部留1px间距
        outRect.set(0, 0, 0, 1);
    }
}

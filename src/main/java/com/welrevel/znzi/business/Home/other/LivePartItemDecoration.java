/*
 * Gives each RecyclerView item the size3 dimension as left and right spacing and as top spacing,
 * except that adapter positions 0 and 1 get no top gap. No item gets a bottom gap.
 */
package com.welrevel.znzi.business.Home.other;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;

public class LivePartItemDecoration extends RecyclerView.ItemDecoration {
    Resources resources = GlobalApp.getContext().getResources();
    /**
     * Read once, when the decoration is created.
     */
    int dimension6 = (int) resources.getDimension(R.dimen.size3);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A removed item reports NO_POSITION (-1), which also falls into the position <= 1 branch
        // and gets no top gap.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // 第 0 和 1 项顶部间距为 0，其余项为 dimension6
        if (position <= 1) {
            outRect.top = 0;
        } else {
            outRect.top = dimension6;
        }

        // 左右间距均为 dimension6
        outRect.left = dimension6;
        outRect.right = dimension6;
        outRect.bottom = 0; // 底部不留间距
    }
}

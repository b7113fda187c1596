/*
 * getItemOffsets reserves a strip lineSize pixels thick after each row: below it in vertical
 * lists, to its right otherwise. onDraw then fills that strip with a light grey rectangle. Both
 * methods go through hasLine, so a row that gets no offset also gets no line. Orientation is
 * compared only with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
 */
package com.welrevel.znzi.view.itemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin divider between list rows. margin insets the line at both ends (pixels); with
 * skipLast the last row gets no line under it.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int margin;
    private final boolean skipLast;
    private final int lineSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineItemDecoration(Context context, int orientation) {
        this(context, orientation, 0, false);
    }

    public LineItemDecoration(Context context, int orientation, int margin) {
        this(context, orientation, margin, false);
    }

    public LineItemDecoration(Context context, int orientation, int margin, boolean skipLast) {
        this.orientation = orientation;
        this.margin = margin;
        this.skipLast = skipLast;
        // Half a dp rounded to whole pixels, never under one: density 3 gives 2 (1.5 rounds up),
        // density 1 gives 1.
        this.lineSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 0.5f));
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter, or with skipLast off, every row has a line; otherwise only the last
        // adapter position is left out.
        return !(skipLast && adapter != null && position == adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, lineSize);
        } else {
            outRect.set(0, 0, lineSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children currently attached are visited, so each frame draws just the visible
        // lines.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts after the child's bottom margin, inside the offset reserved in
                // getItemOffsets. The parent's padding plus margin inset both ends.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + margin, top, parent.getWidth() - parent.getPaddingRight() - margin, top + lineSize, paint);
            } else {
                // The horizontal case mirrors the vertical one: the line starts after the right
                // margin and spans the height less padding and margin.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + margin, left + lineSize, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}

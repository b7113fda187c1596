/*
 * Groups a diet-record RecyclerView by meal type and draws titles and separators in the gaps
 * between items. getItemOffsets reserves topHeight above the first item of each run of equal
 * getExerciseType values and bottomHeight above the others and below every item. onDraw then
 * writes the meal name in each tall gap and draws a thin line under items whose next item is in
 * the same group. Both methods map adapter positions to list indexes the same way, subtracting one
 * when hasHeader is set, and both use isNewTitle. The list is kept by reference, so changes the
 * caller makes to it show up at the next layout and draw.
 */
package com.welrevel.znzi.view.itemDecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.bean.RecordListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DietItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When true, adapter position 0 is a header and every other position is shifted down one to
     * index recordListBeans.
     */
    private boolean hasHeader = false;
    /**
     * Gap above items that do not start a group and below every item.
     */
    private final int bottomHeight = (int) GlobalApp.getContext().getResources().getDimension(R.dimen.size15);
    private final float bottomLineWidth = GlobalApp.getContext().getResources().getDimension(R.dimen.size1);
    private final int bottomLineColor = Color.parseColor("#f3f3f3");

    /**
     * Height of the title band; onDraw centres the meal name vertically in it.
     */
    private final int topHeight = (int) GlobalApp.getContext().getResources().getDimension(R.dimen.size40);
    private final int topTextColor = Color.parseColor("#333333");

    /**
     * Default left and right offsets; lines and titles also start at leftMargin.
     */
    private int leftMargin = (int) GlobalApp.getContext().getResources().getDimension(R.dimen.size20);
    private int rightMargin = (int) GlobalApp.getContext().getResources().getDimension(R.dimen.size20);

    private List<RecordListBean> recordListBeans;
    /**
     * One Paint serves both separator lines and titles, so each draw sets colour and stroke width
     * first.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 餐次类型 -> 餐次名称
    private Map<String, String> foodTypeToDes = new HashMap<>();

    /**
     * hasHeader is unboxed, so passing null throws NullPointerException.
     */
    public DietItemDecoration(List<RecordListBean> recordListBeans, Boolean hasHeader) {
        foodTypeToDes.put("1", GlobalApp.getInstance().getResources().getString(R.string.zaocan));
        foodTypeToDes.put("2", GlobalApp.getInstance().getResources().getString(R.string.wucan));
        foodTypeToDes.put("3", GlobalApp.getInstance().getResources().getString(R.string.wancan));
        foodTypeToDes.put("4", GlobalApp.getInstance().getResources().getString(R.string.jiacan));
        this.recordListBeans = recordListBeans;
        this.hasHeader = hasHeader;
        paint.setTextSize(GlobalApp.getContext().getResources().getDimension(R.dimen.size16));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFakeBoldText(true);
    }

    /**
     * Note the argument order: rightMargin comes before leftMargin.
     */
    public DietItemDecoration(List<RecordListBean> recordListBeans, Boolean hasHeader, int rightMargin, int leftMargin) {
        foodTypeToDes.put("1", GlobalApp.getInstance().getResources().getString(R.string.zaocan));
        foodTypeToDes.put("2", GlobalApp.getInstance().getResources().getString(R.string.wucan));
        foodTypeToDes.put("3", GlobalApp.getInstance().getResources().getString(R.string.wancan));
        foodTypeToDes.put("4", GlobalApp.getInstance().getResources().getString(R.string.jiacan));
        this.recordListBeans = recordListBeans;
        this.hasHeader = hasHeader;
        this.rightMargin = rightMargin;
        this.leftMargin = leftMargin;
        paint.setTextSize(GlobalApp.getContext().getResources().getDimension(R.dimen.size16));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFakeBoldText(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (ListUtils.isEmpty(recordListBeans)) {
            return;
        }

        final int childCount = parent.getChildCount();
        if (childCount <= 0) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            // These are the offsets getItemOffsets gave this child.
            int topDecorationHeight = layoutManager.getTopDecorationHeight(childView);
            int bottomDecorationHeight = layoutManager.getBottomDecorationHeight(childView);
            int position = getAdapterPosition(childView);

            if (hasHeader) {
                position -= 1;
            }

            // A line goes under an item unless it is the last record or the next record starts a
            // new group; for types 1,1,2 only item 0 gets a line.
            if (position >= 0 && position != recordListBeans.size() - 1 && !isNewTitle(position + 1)) {
                paint.setColor(bottomLineColor);
                paint.setStrokeWidth(bottomLineWidth);
                // The line sits at the bottom edge of the bottom gap, moved up half its width so
                // the whole stroke stays inside the gap, and runs from leftMargin to the child's
                // right edge.
                c.drawLine(leftMargin, childView.getBottom() + bottomDecorationHeight - bottomLineWidth / 2, childView.getRight(), childView.getBottom() + bottomDecorationHeight - bottomLineWidth / 2,
                        paint);
            }

            // A title is drawn only where getItemOffsets reserved topHeight. This relies on
            // bottomHeight differing from topHeight. Negative positions, such as a header or an
            // item being removed, are skipped.
            if (position >= 0 && topDecorationHeight == topHeight) {
                float textY;
                final Paint.FontMetrics metrics = paint.getFontMetrics();
                // The band centre is childTop minus half the band; adding half the text height and
                // subtracting metrics.bottom places the baseline so the glyph box is centred, e.g.
                // top -20 and bottom 5 put the baseline 7.5 below the centre.
                textY = childView.getTop() - topDecorationHeight / 2f + (metrics.bottom - metrics.top) / 2 - metrics.bottom;
                paint.setColor(topTextColor);
                paint.setStrokeWidth(0);
                String exerciseType = recordListBeans.get(position).getExerciseType();
                if (!TextUtils.isEmpty(exerciseType) && foodTypeToDes.containsKey(exerciseType)) {
                    String des = foodTypeToDes.get(exerciseType);
                    if (des != null) {
                        c.drawText(des,  leftMargin, textY, paint);
                    }
                }
            }
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        if (ListUtils.isEmpty(recordListBeans)) {
            return;
        }

        if (parent.getChildCount() <= 0) {
            return;
        }

        // getViewAdapterPosition gives RecyclerView.NO_POSITION, which is -1, for a removed item;
        // with a header it becomes -2, and both cases stop at the check below.
        int position = getAdapterPosition(view);

        if (hasHeader) {
            position -= 1;
        }

        if (position < 0) {
            return;
        }

        // Only the first item of a group gets the tall top gap that onDraw detects and fills with
        // a title.
        if (isNewTitle(position)) {
            outRect.top = topHeight;
        } else {
            outRect.top = bottomHeight;
        }

        outRect.bottom = bottomHeight;
        outRect.left = leftMargin;
        outRect.right = rightMargin;
    }


    private int getAdapterPosition(View view) {
        // Children of a RecyclerView carry RecyclerView.LayoutParams, so the cast holds.
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return params.getViewAdapterPosition();
    }

    /**
     * onDraw calls this with position + 1, which can equal the list size, so out-of-range indexes
     * return false rather than throwing. getExerciseType must be non-null for any index compared
     * here.
     */
    boolean isNewTitle(int position) {
        if (position >= recordListBeans.size()) {
            return false;
        }

        if (position == 0) {
            return true;
        }

        return !recordListBeans.get(position).getExerciseType().equals(recordListBeans.get(position - 1).getExerciseType());
    }
}

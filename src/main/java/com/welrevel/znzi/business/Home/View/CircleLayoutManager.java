/*
 * Lays out RecyclerView items in rows of at most three, starting a new row early when the next
 * item would overflow the width, and scrolls the laid-out content vertically. onLayoutChildren
 * binds, attaches and measures every adapter item, groups them into rows and hands each row to
 * layoutRow, which spreads the free width evenly and adds random jitter. It records totalHeight,
 * which scrollVerticallyBy uses to clamp scrolling. verticalScrollOffset is shared by both: layout
 * places children at unscrolled positions, then shifts them by the stored offset. New random
 * offsets are drawn on each layout pass, so item positions change whenever layout runs.
 */
package com.welrevel.znzi.business.Home.View;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CircleLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Content height in pixels, set to at least the view height after each layout pass so the
     * scroll range is never negative.
     */
    private int totalHeight = 0;  // 总高度
    /**
     * How far the content is scrolled up; layout and scrolling both read and update it.
     */
    private int verticalScrollOffset = 0;  // 垂直滚动偏移量
    /**
     * Shared by all rows; it is created unseeded, so each instance and each layout pass gives a
     * different arrangement.
     */
    private final Random random;  // 随机数生成器
    public CircleLayoutManager() {
        random = new Random();
        setAutoMeasureEnabled(true);  // 自动测量，确保高度可以根据子布局动态调整
    }
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);  // 子项大小由其内容决定
    }
    @Override
    public boolean canScrollVertically() {
        return true;  // 允许垂直滚动
    }
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 防止滚动超出边界
        if (verticalScrollOffset + dy < 0) {
            // Example: offset 100 and dy -150 gives dy -100, so the offset lands exactly at 0.
            dy = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > totalHeight - getHeight()) {
            // Example: totalHeight 2000, height 800 and offset 1150 with dy 100 gives dy 50, so
            // the offset stops at the maximum of 1200.
            dy = totalHeight - getHeight() - verticalScrollOffset;
        }

        verticalScrollOffset += dy;
        offsetChildrenVertical(-dy);  // 根据dy移动子项
        // Returning the clamped amount tells RecyclerView how much of the scroll was consumed.
        return dy;
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, attached views are only scrapped; totalHeight and the offset keep their
        // earlier values.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // Every item is bound and attached in one pass, and scrolling only shifts these views, so
        // no view is recycled while scrolling.
        detachAndScrapAttachedViews(recycler);  // 移除并回收所有已附着的视图
        totalHeight = 0;  // 初始化总高度
        int itemCount = getItemCount();
        int currentLeft = 0, currentTop = 0;
        int rowHeight = 0;
        int availableWidth = getWidth();  // 获取可用宽度
        List<View> rowViews = new ArrayList<>();  // 存储当前行的View
        // 遍历子项进行布局
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);  // 获取子项
            addView(child);  // 将子项添加到RecyclerView
            measureChildWithMargins(child, 0, 0);  // 测量子项
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // 当该行有3个View或者该行的总宽度超过了可用宽度，换行
            if (rowViews.size() == 3 || currentLeft + width > availableWidth) {
                layoutRow(rowViews, currentTop, rowHeight);  // 调整当前行的布局
                currentTop += rowHeight;  // 更新当前top位置
                currentLeft = 0;  // 重置当前行的左侧位置
                rowHeight = 0;  // 重置当前行的高度
                rowViews.clear();  // 清空当前行的View列表
            }
            rowViews.add(child);  // 将子项添加到当前行
            currentLeft += width;  // 累加当前行已占用的宽度
            rowHeight = Math.max(rowHeight, height);  // 更新当前行的高度

            // 确保处理最后一行
            if (i == itemCount - 1) {
                layoutRow(rowViews, currentTop, rowHeight);  // 调整最后一行的布局
                currentTop += rowHeight;  // 更新当前top位置
            }
        }
        totalHeight = Math.max(currentTop, getHeight());  // 设置总高度
        // Keeps the earlier scroll position across re-layouts but clamps it when the content
        // shrinks; e.g. offset 500 with a new totalHeight of 1000 and a height of 800 becomes 200.
        verticalScrollOffset = Math.min(verticalScrollOffset, totalHeight - getHeight());
        offsetChildrenVertical(-verticalScrollOffset);
    }

    // 按行调整子项的布局（增加了随机偏移效果）
    private void layoutRow(List<View> row, int currentTop, int rowHeight) {
        // Places one row at currentTop: each item gets an equal gap plus a random horizontal
        // shift, and a random drop within the row's spare height.
        int totalWidth = 0;
        for (View child : row) {
            totalWidth += getDecoratedMeasuredWidth(child);  // 计算当前行的总宽度
        }

        int freeSpace = getWidth() - totalWidth;  // 计算剩余空间
        // Example: width 900 and three items 200 wide give freeSpace 300 and spacing 75.
        int spacing = freeSpace / (row.size() + 1);  // 平分剩余空间

        int currentLeft = 0;
        for (View view : row) {
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);

            // 增加随机偏移效果，保证错落感
            int randomHorizontalOffset = spacing > 0 ? random.nextInt(spacing) : 0;  // 随机水平偏移
            // The drop lies in 0..(rowHeight-height)/2; e.g. a row of 120 and an item of 80 give
            // nextInt(21), so 0 to 20 pixels.
            int randomVerticalOffset = rowHeight-height > 0 ? random.nextInt((rowHeight - height) / 2 + 1) : 0;  // 随机垂直偏移

            // 计算子项的左侧和顶部位置
            int left = currentLeft + spacing + randomHorizontalOffset;
            int top = currentTop + randomVerticalOffset;

            layoutDecorated(view, left, top, left + width, top + height);  // 设置子项的位置
            // The random shift is not carried forward, so each item's base slot depends only on
            // the widths and the spacing.
            currentLeft += width + spacing;  // 更新当前行的左侧位置
        }
    }
}

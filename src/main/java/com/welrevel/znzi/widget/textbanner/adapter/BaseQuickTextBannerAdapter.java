/*
 * Inflates one layout per banner child and attaches click handlers when each view is created, then
 * hands each in-range, non-null item to the subclass's convert during binding. On a click, the
 * handler looks up the item at the inherited current position, so the whole-item and child
 * listeners receive the item shown at that moment. Child view ids must be registered with
 * addChildClickViewIds before views are created, because handlers are only attached in
 * onCreateView.
 */
package com.welrevel.znzi.widget.textbanner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welrevel.znzi.widget.textbanner.listener.OnTextBannerChildItemClickListener;
import com.welrevel.znzi.widget.textbanner.listener.OnTextBannerItemClickListener;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickTextBannerAdapter<T> extends BaseAdapter<T> {
    private final int mLayoutResId;
    private OnTextBannerItemClickListener<T> onTextBannerItemClickListener;
    private OnTextBannerChildItemClickListener<T> onTextBannerChildItemClickListener;

    public void setOnTextBannerItemClickListener(OnTextBannerItemClickListener<T> onTextBannerItemClickListener) {
        this.onTextBannerItemClickListener = onTextBannerItemClickListener;
    }

    public OnTextBannerItemClickListener<T> getOnTextBannerItemClickListener() {
        return onTextBannerItemClickListener;
    }

    public void setOnTextBannerChildItemClickListener(OnTextBannerChildItemClickListener<T> onTextBannerChildItemClickListener) {
        this.onTextBannerChildItemClickListener = onTextBannerChildItemClickListener;
    }

    public OnTextBannerChildItemClickListener<T> getOnTextBannerChildItemClickListener() {
        return onTextBannerChildItemClickListener;
    }

    public BaseQuickTextBannerAdapter(Context context, int layoutResId, List<T> data) {
        super(context, data);
        mLayoutResId = layoutResId;
    }

    /**
     * Insertion-ordered set, so registering an id twice attaches one handler; the getter returns
     * the live set, so changes through it affect later view creation.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    public void addChildClickViewIds(int... ids) {
        for (int viewId : ids) {
            childClickViewIds.add(viewId);
        }
    }

    @Override
    public View onCreateView(ViewGroup holder) {
        // attachToRoot is false, so the view is returned unattached for the banner to add.
        View itemView = mInflater.inflate(mLayoutResId, holder, false);
        if (itemView != null) {
            bindClickListener(itemView);
            bindChildClickListener(itemView);
        }
        return itemView;
    }

    private void bindClickListener(View viewHolder) {
        viewHolder.setOnClickListener(v -> {
            // Position is read when the click happens rather than captured at creation, since each
            // view is built once and then rebound to different items.
            int position = getCurrentPosition();
            T item = getItem(position);
            if (onTextBannerItemClickListener != null && item != null) {
                onTextBannerItemClickListener.onItemClick(v, item, position);
            }
        });
    }

    private void bindChildClickListener(View viewHolder) {
        for (Integer id : childClickViewIds) {
            View view = viewHolder.findViewById(id);
            // Ids not present in this layout are skipped without error.
            if (view != null) {
                view.setOnClickListener(v -> {
                    int position = getCurrentPosition();
                    T item = getItem(position);
                    if (onTextBannerChildItemClickListener != null && item != null) {
                        onTextBannerChildItemClickListener.onItemClick(v, item, position);
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewData(View bannerChildView, int position) {
        // getItem returns null for out-of-range positions, so convert is skipped for those and for
        // null elements.
        T item = getItem(position);
        if (item != null) {
            convert(bannerChildView, item, position);
        }
    }

    protected abstract void convert(View view, T item, int position);

}

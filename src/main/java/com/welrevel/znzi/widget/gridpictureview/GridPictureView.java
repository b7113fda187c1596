/*
 * Shows image URLs as a fixed-column grid whose item layout, spacing, placeholders and corner
 * radius come from XML attributes. The constructor reads the attributes, then initView builds the
 * adapter over this view's own gridPictureBeans list and installs a GridLayoutManager and a
 * spacing decoration. setPictures refills that list in place and notifies the adapter, and the
 * click listener reads URLs from the same list by position.
 */
package com.welrevel.znzi.widget.gridpictureview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Class GridPictureView
 * @Description 展开图片
 */
public class GridPictureView extends RecyclerView {
    private GridPictureAdapter gridPictureAdapter;
    /**
     * Set at the end of initView; setPictures does nothing before then.
     */
    private boolean isFinishInit = false;

    /**
     * Shared with the adapter as its data list, so it is cleared and refilled rather than
     * replaced.
     */
    List<GridPictureBean> gridPictureBeans = new ArrayList<>();

    private int spanCount;
    private int spacing;
    private boolean spacingIncludeEdge;
    private int itemLayoutResID;
    private int imgLoadPlaceholderDrawableResID;
    private int imgLoadErrorDrawableResID;
    private int imgRoundedCorners;

    public GridPictureView(Context context) {
        this(context, null);
    }

    public GridPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridPictureView);
        // Defaults: 6 columns, 10dp spacing converted to pixels, no edge spacing, the app's
        // load_placeholder and load_error drawables, and no rounding.
        spanCount = typedArray.getInt(R.styleable.GridPictureView_spanCount, 6);
        spacing = typedArray.getDimensionPixelSize(R.styleable.GridPictureView_spacing, DeviceUtils.dip2px(context, 10));
        spacingIncludeEdge = typedArray.getBoolean(R.styleable.GridPictureView_spacingIncludeEdge, false);
        // -1 marks a missing item_layout attribute, which initView rejects.
        itemLayoutResID = typedArray.getResourceId(R.styleable.GridPictureView_item_layout, -1);
        imgLoadPlaceholderDrawableResID = typedArray.getResourceId(R.styleable.GridPictureView_imgLoadPlaceholderDrawableResID, R.drawable.load_placeholder);
        imgLoadErrorDrawableResID = typedArray.getResourceId(R.styleable.GridPictureView_imgLoadErrorDrawableResID, R.drawable.load_error);
        imgRoundedCorners = typedArray.getDimensionPixelOffset(R.styleable.GridPictureView_imgRoundedCorners, 0);
        typedArray.recycle();
        initView(getContext());
    }

    private void initView(Context context) {
        // Without an item layout the adapter has nothing to inflate, so construction fails with
        // IllegalArgumentException.
        if (itemLayoutResID == -1) {
            throw new IllegalArgumentException("未指定图片item布局!!!");
        }

        gridPictureAdapter = new GridPictureAdapter(itemLayoutResID,imgLoadPlaceholderDrawableResID,imgLoadErrorDrawableResID,imgRoundedCorners, gridPictureBeans);
        LayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        setLayoutManager(layoutManager);
        addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, spacingIncludeEdge));

        setAdapter(gridPictureAdapter);
        isFinishInit = true;
    }

    public void setImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        // Null leaves any earlier listener in place; otherwise a tap reports the tapped view and
        // the URL at that position of gridPictureBeans.
        if (onImageItemClickListener != null) {
            gridPictureAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClickListener.showDetail(view, gridPictureBeans.get(position).getImgUrl()));
        }
    }

    /**
     * Forwards every touch on this grid to topView; when topView's onTouchEvent returns true the
     * event counts as consumed and the grid's own touch handling is skipped. Null does nothing.
     */
    public void setCompatibleWithNestedClick(View topView) {
        if (topView != null) {
            //让长按,点击时间穿透到外层控件
            setOnTouchListener((v, event) -> topView.onTouchEvent(event));
        }
    }

    public void setPictures(List<String> urls) {
        setPictures(urls, "");
    }

    public void setPictures(List<String> urls, String startUrl) {
        setPictures(getGridPictureBean(urls, startUrl));
    }

    /**
     * A null collection just clears the grid.
     */
    public void setPictures(Collection<? extends GridPictureBean> gridPictureBeans) {
        if (!isFinishInit || gridPictureAdapter == null) {
            return;
        }
        this.gridPictureBeans.clear();
        if (gridPictureBeans != null) {
            this.gridPictureBeans.addAll(gridPictureBeans);
        }
        gridPictureAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps each url in an anonymous bean whose URL is built on every getImgUrl call: startUrl is
     * prefixed unless StringUtils.isEmpty reports it empty, e.g. startUrl "img/" and url "a.jpg"
     * give "img/a.jpg".
     */
    private List<GridPictureBean> getGridPictureBean(List<String> urls, String startUrl) {
        List<GridPictureBean> startBeans = new ArrayList<>();
        for (String str : urls) {
            startBeans.add(new GridPictureBean() {
                @Override
                public String getImgUrl() {
                    return StringUtils.isEmpty(startUrl) ? str : startUrl + str;
                }
            });
        }
        return startBeans;
    }


    public interface OnImageItemClickListener {
        void showDetail(View view, String imgUrl);
    }

}

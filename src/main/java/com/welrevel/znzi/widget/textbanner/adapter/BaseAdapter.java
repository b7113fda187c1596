/*
 * Holds the item list for a text banner adapter plus an inflater for subclasses. setData refills
 * the list in place and then calls the inherited notifyDataChange. getCount reports zero until a
 * list exists.
 */
package com.welrevel.znzi.widget.textbanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.widget.textbanner.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends TextBannerView.Adapter {

    protected Context mContext;
    protected LayoutInflater mInflater;

    protected List<T> mData;

    /**
     * Keeps the caller's list object itself, so later setData calls clear and refill that same
     * list.
     */
    public BaseAdapter(Context context, List<T> data) {
        this(context);
        mData = data;
    }

    public BaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<T> data) {
        if (mData == null) mData = new ArrayList<T>();
        if (data != mData) {
            mData.clear();
            if (!ListUtils.isEmpty(data)) {
                mData.addAll(data);
            }
        } else {
            // When the held list is passed back, clearing it first would also empty the source, so
            // the items are copied before clearing.
            if (!ListUtils.isEmpty(data)) {
                List<T> copy = new ArrayList<T>(data);
                mData.clear();
                mData.addAll(copy);
            } else {
                mData.clear();
            }
        }
        notifyDataChange();
    }

    /**
     * Returns null for any index ListUtils rejects, so callers must handle null as well as null
     * elements.
     */
    public T getItem(int index) {
        if (ListUtils.indexContains(mData, index)) {
            return mData.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

}

/*
 * Puts each LanguageItem's display name into the name text view. The caller supplies the row
 * layout through the constructor, so that layout must contain a view with that id.
 */
package com.welrevel.znzi.business.Mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.bean.LanguageItem;

import java.util.List;

public class LanguageListAdapter extends BaseQuickAdapter<LanguageItem,BaseViewHolder>{
    public LanguageListAdapter(int layoutResId, @Nullable List<LanguageItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageItem item) {
        helper.setText(R.id.name,item.getLanguageName());
    }
}

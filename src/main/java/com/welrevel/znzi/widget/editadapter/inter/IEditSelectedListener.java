package com.welrevel.znzi.widget.editadapter.inter;

/**
 * Callbacks for an editable list: selected item count, and entering edit mode by long press.
 */
public interface IEditSelectedListener {

    /**
     * 当被选中的item条目
     * @param count 被选中的个数
     */
    void onSelectedItemCount(int count);

    /**
     * 可重写长按事件
     */
    void onLongClickEnterEditMode();
}

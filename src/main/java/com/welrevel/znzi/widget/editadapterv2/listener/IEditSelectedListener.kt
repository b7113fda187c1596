package com.welrevel.znzi.widget.editadapterv2.listener

interface IEditSelectedListener<T> {


    /**
     * 长按进入编辑模式
     */
    fun onLongClickEnterEditMode()

    /**
     * 选中状态改变回调
     * @param selectedList 当前选中项
     * @param count 当前选中项的数量
     */

    fun onSelectedItem(selectedList: List<T>, count: Int)

    /**
     * 单独选中某一项时调用，由实现方决定调用 confirmBlock 或 failedBlock
     * 默认直接调用 confirmBlock
     */
    fun onSingleSelectNeedConfirmation(
        address: T,
        isSelected: Boolean,
        confirmBlock: () -> Unit,
        failedBlock: () -> Unit
    ) {
        // By default the selection is always confirmed, so failedBlock is never called unless an
        // implementation overrides this.
        confirmBlock()
    }


}

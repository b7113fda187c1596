/*
 * Adds a show/edit mode to a BaseQuickAdapter so that rows can be checked, with single or multiple
 * selection. Selection is held in two places: each item's isSelected flag, and selectedList, which
 * maps data indexes to selected items. appendItemForSelectedList and removeItemForSelectedList
 * keep those two in step. convert runs editKernel before the subclass's convertView. In edit mode
 * a row tap or the row's CheckBox toggles selection; in show mode the item click listener and
 * optional long-press entry are wired. After each change, callBackSelectedCount syncs an optional
 * external select-all CheckBox and reports the selected list and count to editSelectedListener.
 */
package com.welrevel.znzi.widget.editadapterv2.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.swap
import com.welrevel.znzi.widget.editadapterv2.entity.Selected
import com.welrevel.znzi.widget.editadapterv2.listener.IEditSelectedListener

/**
 * T must implement Selected because the adapter reads and writes isSelected on every item it binds
 * or selects.
 */
abstract class BaseQuickEditModeAdapter<T : Selected, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data) {

    /**
     * When this is null, callBackSelectedCount reports nothing and leaves the external CheckBox
     * unchanged, and a long press does not enter edit mode.
     */
    var editSelectedListener: IEditSelectedListener<T>? = null

    //原始点击监听器的引用
    private var oldItemClickListener: OnItemClickListener? = null
    /**
     * Assigned only by bindExternalCheckBox; it is checked when every row is selected, and
     * unchecked by setList, addData and switching to SHOW_MODE.
     */
    private var externalCheckBox: CheckBox? = null
    /**
     * Keys are indexes into data without the header offset, so they must be shifted whenever rows
     * are removed; insertion order is kept because mutableMapOf is a LinkedHashMap.
     */
    private val selectedList = mutableMapOf<Int, Selected>()//保存未删除的选中对象！！！

    /**
     * Rows only pick up a new mode when they are rebound, which is why changeMode calls
     * notifyDataSetChanged after assigning it.
     */
    var currentMode: Int = SHOW_MODE
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * 返回是否是单选类型
     * @return `true` 则为单选，否则多选
     */
    private fun isSingleSelectType(): Boolean = getSelectType() == SELECT_TYPE_SINGLE

    /**
     * This runs inside the constructor, so onlyEditMode and getSelectType are called before
     * subclass properties are initialised; an override that reads such a property sees it unset.
     */
    init {

        checkOnlyEditMode()
        initialSelectedList(data)
    }

    /**
     * In single type only the first flagged item is tracked; any later items flagged isSelected
     * keep the flag but are not counted.
     */
    private fun initialSelectedList(data: Collection<T>?) {
        selectedList.clear()
        data.orEmpty().filter { it.isSelected }.also {
            if (isSingleSelectType()) {
                it.getOrNull(0)?.let(::appendItemForSelectedList)
            } else {
                it.forEach(::appendItemForSelectedList)
            }
        }
    }

    /**
     * Reports the rebuilt selection at once, but getSelectedItemCount returns 0 outside edit mode,
     * so in show mode the reported count is 0.
     */
    override fun setList(list: Collection<T>?) {
        super.setList(list)
        initialSelectedList(list)

        editSelectedListener?.onSelectedItem(getSelectedList(), getSelectedItemCount())
        externalCheckBox?.isChecked = false
    }

    /**
     * selectedList is not rebuilt here, so isSelected flags on appended items are not counted;
     * only the external box is cleared.
     */
    override fun addData(newData: Collection<T>) {
        super.addData(newData)
        externalCheckBox?.isChecked = false
    }

    override fun removeAt(position: Int) {
        super.removeAt(position)
        selectedList.remove(position)
        // Keys are moved in ascending order so each target key k-1 is already free. Example: keys
        // {1,4,5} and removeAt(2) give {1,3,4}.
        selectedList.keys.filter { it > position }.sorted().forEach { selectedList[it - 1] = selectedList.remove(it)!! }
    }

    override fun remove(data: T) {
        super.remove(data)
        selectedList.remove(this.data.indexOf(data))
    }

    /**
     * Edit wiring and hideView visibility are applied first, so convertView binds its own views on
     * top of them.
     */
    protected override fun convert(holder: VH, item: T) {
        editKernel(holder, item)
        convertView(holder, item)
    }

    protected abstract fun convertView(helper: VH, item: T)

    /**
     * Must return a CheckBox whenever a row is bound in edit mode; otherwise both selection
     * kernels throw IllegalArgumentException.
     */
    abstract fun getCheckBox(helper: VH): CheckBox?

    open fun getHideView(helper: VH): View? = null

    /**
     * 返回删除所需的参数key
     * @return 默认为 `null`
     */
    open fun getDeleteParams(): String? = null

    //************************************开放配置************************************
    /*------------------------------------------编辑模式开放配置---------------------------------------------------*/
    /**
     * 是否长按进入编辑模式
     * @return `true` 是，否则长按无反应。默认为 `false`
     */
    open fun isLongClickSelected(): Boolean = false

    /**
     * 切换模式时是否将已选中项恢复为未选中
     * @return `true` 是（默认），否则不重置
     */
    open fun isRestoreUnselectedWhenChangeMode(): Boolean = true

    /**
     * 单选类型是否始终置顶选中项（当前选中项移动到第一位）。
     *
     * ->
     * |- [SELECT_TYPE_SINGLE]
     *
     * @return `true` 是，否则不移动。默认为 `true`
     */
    open fun isSelectAlwaysTop(): Boolean = true

    /**
     * 单选类型是否必须至少选中一项。
     *
     * ->
     * |- [SELECT_TYPE_SINGLE]
     *
     * @return `true` 则不可全部取消选中。默认为 `true`
     */
    open fun isSelectLeastOne(): Boolean = true

    /**
     * When true, the constructor forces EDIT_MODE and changeMode becomes a logged no-op.
     */
    open fun onlyEditMode(): Boolean = false

    /**
     * 使用模式（用于Item上）
     * @return 如果item在下一层的话，需设置为 [SELECT_MODE_CHILD]
     */
    open fun getSelectMode(): Int = SELECT_MODE_PARENT

    /**
     * 单选或多选
     * @return [SELECT_TYPE_SINGLE] 或者 [SELECT_TYPE_MULTI]
     */
    open fun getSelectType(): Int = SELECT_TYPE_MULTI


    private fun checkOnlyEditMode() {
        if (onlyEditMode()) {
            currentMode = EDIT_MODE
        }
    }

    private fun editKernel(vh: VH, t: T) {
        val hideView = getHideView(vh)
        if (currentMode == EDIT_MODE) {
            hideView?.visibility = View.VISIBLE
            touchModeKernel(vh, t)
        } else {
            hideView?.visibility = View.GONE

            // oldItemClickListener is only saved while parent-mode edit binding replaces the row's
            // click handler. In show mode a tap restores it and dispatches with the header offset
            // removed: adapterPosition 3 with one header gives data index 2.
            if (oldItemClickListener != null) {
                vh.itemView.setOnClickListener {
                    val position = vh.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                    val pos = position - headerLayoutCount
                    setOnItemClickListener(oldItemClickListener)
                    setOnItemClick(it, pos)
                }
            } else if (getOnItemClickListener() == null) {
                vh.itemView.setOnClickListener(null)
            }

            if (isLongClickSelected()) {
                vh.itemView.setOnLongClickListener {
                    if (!checkEditMode() && editSelectedListener != null) {
                        // The callback runs before the item is added. If it calls changeMode with
                        // restore enabled, selectedList is cleared first and the pressed item
                        // still ends up selected. The count reported afterwards is non-zero only
                        // if that callback put the adapter into EDIT_MODE.
                        editSelectedListener?.onLongClickEnterEditMode()
                        appendItemForSelectedList(t)

                        callBackSelectedCount()
                        return@setOnLongClickListener true
                    }
                    return@setOnLongClickListener false
                }
            }
        }
    }


    private fun touchModeKernel(vh: VH, t: T) {
        // Any value other than the two SELECT_MODE constants throws, so an override of
        // getSelectMode must return one of them.
        when (getSelectMode()) {
            SELECT_MODE_PARENT -> selectModeParentKernel(vh, t)
            SELECT_MODE_CHILD -> selectModeChildKernel(vh, t)
            else -> throw IllegalArgumentException("未指定触摸模式，重写 `getTouchMode()` 进行指定，可选 `SELECT_MODE_PARENT` 和 `SELECT_MODE_CHILD` !")
        }
    }

    private fun selectModeParentKernel(vh: VH, t: T) {
        val itemView = vh.itemView
        val checkBox = getCheckBox(vh) ?: throw IllegalArgumentException("未指定CheckBox!!!")

        // The box is made non-clickable so the whole row acts as the toggle and a tap on the box
        // cannot change it separately.
        checkBox.isClickable = false
        checkBox.isChecked = t.isSelected

        // Saved before itemView's listener is replaced, so that editKernel can restore item clicks
        // in show mode.
        oldItemClickListener = getOnItemClickListener()
        itemView.setOnClickListener {
            var isSelected = !t.isSelected

            // In single type a tap that would select returns early, so this path can only clear
            // the current selection.
            if (isSingleSelectType() && isSelected) return@setOnClickListener
            // With isSelectLeastOne, the last remaining selected item cannot be cleared by a tap.
            if (isSingleSelectType() && isSelectLeastOne() &&
                selectedList.size == 1 && selectedList.containsValue(t)) return@setOnClickListener

            checkBox.isChecked = isSelected
            processSelected(t, isSelected)

            callBackSelectedCount()
        }
    }

    private fun selectModeChildKernel(vh: VH, t: T) {
        val checkBox = getCheckBox(vh) ?: throw IllegalArgumentException("未指定CheckBox!!!")
        checkBox.isClickable = true
        checkBox.isChecked = t.isSelected

        if (currentMode == EDIT_MODE) {
            checkBox.setOnCheckedChangeListener { buttonView, isSelected ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener

                val indexOf = data.indexOf(t)

                // Refusing to clear the only selection puts the box back to checked, because the
                // user's tap has already unchecked it.
                if (isSingleSelectType() &&
                    !isSelected && isSelectLeastOne() &&
                    selectedList.size == 1 && selectedList[indexOf] == t) {
                    buttonView.isChecked = true
                    return@setOnCheckedChangeListener
                }

                if (isSingleSelectType()) {
                    if (isSelected) {
                        handleSingleSelected(buttonView, t, indexOf)
                    } else {
                        handleSingleUnselected(buttonView, t, indexOf)
                    }
                } else {
                    processSelected(t, isSelected)
                    callBackSelectedCount()
                }
            }
        }
    }

    /**
     * If a listener is set, it decides through onSingleSelectNeedConfirmation: it receives
     * finalBlock to commit and failedBlock to uncheck the box. When that call evaluates to null,
     * including when no listener is set, the selection commits immediately.
     */
    private fun handleSingleSelected(buttonView: CompoundButton, item: T, position: Int) {
        val selectedBlock = {
            processSelected(item, true)

            val changedPositions = mutableListOf<Int>().apply {
                add(position)
            }
            mutableListOf<Int>().let { deselectedPositions ->
                for ((pos, itemT) in selectedList) {
                    if (itemT != item) {
                        changedPositions.add(pos)
                        deselectedPositions.add(pos)

                        itemT.isSelected = false
                    }
                }
                deselectedPositions.forEach { selectedList.remove(it) }
            }

            changedPositions.forEach(::notifyItemChanged)
        }
        val configBlock = {
            if (isSelectAlwaysTop() && position != 0) {
                data.swap(0, position)
                if (selectedList.containsKey(position)) {
                    selectedList.remove(position)
                    selectedList[0] = item
                }

                notifyItemChanged(0)
                notifyItemChanged(position)
            }
        }
        // selectedBlock must run first so that selectedList holds the key at position before
        // configBlock rekeys it to 0.
        val finalBlock = {
            selectedBlock()
            configBlock()
        }
        val failedBlock = { buttonView.isChecked = false }

        editSelectedListener?.onSingleSelectNeedConfirmation(
            item,
            true,
            finalBlock,
            failedBlock
        ) ?: finalBlock()
    }

    /**
     * This mirrors handleSingleSelected: failedBlock re-checks the box if the listener refuses,
     * and the change applies immediately when the confirmation call evaluates to null.
     */
    private fun handleSingleUnselected(buttonView: CompoundButton, item: T, position: Int) {
        val unSelectedBlock = {
            if (selectedList.containsKey(position)) {
                selectedList.remove(position)
            }

            item.isSelected = false
            notifyItemChanged(position)
        }
        val failedBlock = { buttonView.isChecked = true }

        editSelectedListener?.onSingleSelectNeedConfirmation(
            item,
            false,
            unSelectedBlock,
            failedBlock
        ) ?: unSelectedBlock()
    }

    private fun processSelected(t: T, isSelected: Boolean) {
        if (isSelected) {
            appendItemForSelectedList(t)
        } else {
            removeItemForSelectedList(t)
        }
    }

    /**
     * The flag is always set, but an entry is added only when the item is not yet tracked. indexOf
     * uses equals, so an item with an equal duplicate is keyed by the first match.
     */
    private fun appendItemForSelectedList(t: T) {
        t.isSelected = true
        if (!selectedList.containsValue(t)) {
            val pos = data.indexOf(t)
            selectedList[pos] = t
        }
    }

    //减少
    private fun removeItemForSelectedList(t: T): Boolean {
        // The flag is cleared even when the item was not tracked. The return value tells
        // removeSelectedItem whether the row should be deleted.
        t.isSelected = false
        if (selectedList.containsValue(t)) {
            val pos = data.indexOf(t)

            selectedList.remove(pos)
            return true
        }
        return false
    }


    /*------------------------------------------编辑模式方法---------------------------------------------------*/
    //改变模式
    open fun changeMode(mode: Int) {
        if (onlyEditMode()) {
            LogUtil.d(
                TAG,
                "[changeMode] 指令无效，该适配器永远处于编辑状态"
            )
            return
        }
        // Leaving edit mode unchecks a checked external box, because getSelectedItemCount reads 0
        // in SHOW_MODE.
        if (externalCheckBox != null && mode == SHOW_MODE && externalCheckBox!!.isChecked) {
            externalCheckBox!!.isChecked = false
        }
        currentMode = mode

        if (isRestoreUnselectedWhenChangeMode()) {
            restoreUnselected()
        }

        notifyDataSetChanged()
    }

    //恢复未选择的项
    private fun restoreUnselected() {
        if (selectedList.isEmpty()) return

        // Only tracked items have their flags reset; flagged items that were never tracked keep
        // isSelected true.
        for ((_, itemT) in selectedList) {
            if (itemT.isSelected) {
                itemT.isSelected = false
            }
        }
        selectedList.clear()
    }


    /*------------------------------------------编辑模式方法---------------------------------------------------*/
    // 全部选择
    open fun selectedAllItem() {
        if (isSingleSelectType()) return
        // Nothing happens for an empty list or outside edit mode; the notifications add
        // headerLayoutCount because data indexes exclude headers.
        if (data.isNotEmpty() && checkEditMode()) {
            for (i in 0 until data.size) {
                appendItemForSelectedList(data[i])
                notifyItemChanged(i + headerLayoutCount)
            }
            callBackSelectedCount()
        }
    }

    //全部取消
    open fun unSelectedAllItem() {
        if (isSingleSelectType()) return
        if (data.isNotEmpty() && checkEditMode()) {
            for (i in 0 until data.size) {
                removeItemForSelectedList(data[i])
                notifyItemChanged(i + headerLayoutCount)
            }
            callBackSelectedCount()
        }
    }

    //删除被选中的项
    open fun removeSelectedItem() {
        if (data.isNotEmpty() && checkEditMode()) {
            // Walking from the end means removing index i never shifts the lower indexes not yet
            // visited, so the remaining keys in selectedList stay valid.
            for (i in data.size - 1 downTo 0) {
                if (removeItemForSelectedList(data[i])) {
                    data.removeAt(i)
                    removeItem(i)
                }
            }
            callBackSelectedCount()
        }
    }

    /**
     * Outside edit mode this is 0 even if selectedList still holds entries.
     */
    open fun getSelectedItemCount(): Int =
        if (selectedList.isNotEmpty() && checkEditMode()) selectedList.size else 0

    private fun removeItem(pos: Int) {
        notifyItemRemoved(pos)
        notifyItemRangeChanged(0, itemCount)
    }


    //外部注册CheckBox的监听事件
    @JvmOverloads
    open fun bindExternalCheckBox(
        externalCheckBox: CheckBox?,
        checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    ) {
        // Passing null leaves any earlier binding and stored box untouched.
        if (externalCheckBox != null) {
            this@BaseQuickEditModeAdapter.externalCheckBox = externalCheckBox
            externalCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                //当前选择类型不是单选 并且数据不为空
                if (getSelectType() != SELECT_TYPE_SINGLE && data.isNotEmpty()) {
                    // Checking while not everything is selected selects all; any other pressed
                    // change deselects all. In single type, or with empty data, the box is forced
                    // back to unchecked.
                    if (isChecked && !isSelectedAllItem()) {
                        selectedAllItem()
                    } else {
                        unSelectedAllItem()
                    }
                } else {
                    buttonView.isChecked = false
                }
            }
        }
    }

    open fun isSelectedAllItem(): Boolean {
        // Outside edit mode the count is 0, so this is true only when data is empty.
        return getSelectedItemCount() == data.size
    }


    private fun callBackSelectedCount() {
        if (editSelectedListener != null) {
            val count = getSelectedItemCount()
            // Example: 3 of 3 selected checks the box; 0 of 0 leaves it unchecked because the
            // count must be positive.
            externalCheckBox?.isChecked = count > 0 && count == data.size
            editSelectedListener?.onSelectedItem(getSelectedList(), count)
        }
    }

    private fun checkEditMode(): Boolean = currentMode == EDIT_MODE

    /**
     * The cast holds because only items of type T are ever stored; the list follows the order in
     * which items were selected.
     */
    @Suppress("UNCHECKED_CAST")
    open fun getSelectedList(): List<T> = selectedList.values.toList() as List<T>

    companion object {
        private const val TAG = "BaseQuickEditModeAdapter"// 日志TAG

        const val SHOW_MODE = 257//正常模式
        const val EDIT_MODE = 514//编辑模式

        const val SELECT_MODE_PARENT = 513//触摸父Item选中
        const val SELECT_MODE_CHILD = 514//触摸子Item进行 check选中

        const val SELECT_TYPE_SINGLE = 770//单选
        const val SELECT_TYPE_MULTI = 769//多选
    }
}

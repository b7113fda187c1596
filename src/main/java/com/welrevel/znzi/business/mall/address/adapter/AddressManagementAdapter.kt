/*
 * Binds each Address to an item_address_management row in a list that has an edit mode. It fills
 * the name, phone and full address, and shows the default tag only when isSelected is true. The
 * base edit-mode adapter runs the mode logic, and this subclass supplies its checkbox, the area to
 * hide, and fixed selection settings.
 */
package com.welrevel.znzi.business.mall.address.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.widget.editadapterv2.adapter.BaseQuickEditModeAdapter

class AddressManagementAdapter(
    data: MutableList<Address>
) : BaseQuickEditModeAdapter<Address, BaseViewHolder>(R.layout.item_address_management, data) {
    
    /**
     * Registered at construction so taps on edit and delete go to the adapter's child-click
     * listener rather than the row click.
     */
    init {
        // 编辑/删除按钮的点击事件
        addChildClickViewIds(R.id.btnEdit, R.id.btnDelete)
    }
    
    override fun convertView(helper: BaseViewHolder, item: Address) {
        // 基础信息
        helper.getViewOrNull<TextView>(R.id.tvAddressName)?.let { tv ->
            CommonUtil.setTextOrNull(tv, item.name)
        }
        helper.getViewOrNull<TextView>(R.id.tvAddressPhoneNumber)?.let { tv ->
            CommonUtil.setTextOrNull(tv, item.phoneNumber)
        }

        // GONE rather than INVISIBLE, so rows that are not the default leave no blank space where
        // the tag would be.
        helper.getViewOrNull<TextView>(R.id.tvDefaultTag)?.visibility =
            if (item.isSelected) View.VISIBLE else View.GONE

        helper.getViewOrNull<TextView>(R.id.tvAddressFullContent)?.let { tv ->
            CommonUtil.setTextOrNull(tv, item.fullContent)
        }
        

    }
    
    // 指定默认选择框的控件 ID
    override fun getCheckBox(helper: BaseViewHolder): CheckBox? {
        return helper.getViewOrNull<CheckBox>(R.id.checkBoxDefault)
    }
    
    // 指定需要隐藏的区域（编辑/删除按钮区域）
    override fun getHideView(helper: BaseViewHolder): View? {
        return helper.getViewOrNull<View>(R.id.llAddressEditArea)
    }
    
    /**
     * 设置选择模式
     */
    override fun getSelectMode(): Int {
        return 514
    }

    override fun getSelectType(): Int {
        return 770
    }

    /**
     * Fixed flags: selected items stay on top, selections are not reset when the mode changes, and
     * an empty selection is allowed.
     */
    override fun isSelectAlwaysTop(): Boolean {
        return true
    }

    override fun isRestoreUnselectedWhenChangeMode(): Boolean {
        return false
    }

    override fun isSelectLeastOne(): Boolean {
        return false
    }

}

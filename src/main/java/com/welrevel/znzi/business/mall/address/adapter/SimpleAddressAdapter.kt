/*
 * Fills each item_simple_address row from an Address, with no edit mode. The name, phone and full
 * address go straight into their TextViews, and the default tag shows only when isSelected is
 * true.
 */
package com.welrevel.znzi.business.mall.address.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.product.data.Address

/**
 * 简单的地址适配器，用于展示用户地址列表
 */
class SimpleAddressAdapter(data: MutableList<Address>) : 
    BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_simple_address, data) {
    
    override fun convert(holder: BaseViewHolder, item: Address) {
        // 设置姓名
        holder.getViewOrNull<TextView>(R.id.tvAddressName)?.text = item.name
        // 设置电话号码
        holder.getViewOrNull<TextView>(R.id.tvAddressPhoneNumber)?.text = item.phoneNumber
        // 设置默认地址标签（根据 isSelected 字段判断）
        holder.getViewOrNull<TextView>(R.id.tvDefaultTag)?.visibility = 
            if (item.isSelected) android.view.View.VISIBLE else android.view.View.GONE
        // 设置完整地址文本
        holder.getViewOrNull<TextView>(R.id.tvAddressFullContent)?.text = item.fullContent
    }
}

/*
 * Shows each monitor image bean as a tag in a flow layout, using its imgDesc as the text.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.welrevel.znzi.R
import com.welrevel.znzi.business.remark.bean.MonitorImgBean

class TagLabelAdapter internal constructor(
    list: List<MonitorImgBean>
) : TagAdapter<MonitorImgBean>(list) {
    override fun getView(parent: FlowLayout, position: Int, item: MonitorImgBean): View {
        // The cast needs this layout's root to be a TextView; attachToRoot is false because the
        // flow layout adds the returned view.
        val tv = LayoutInflater.from(parent.context).inflate(
            R.layout.flowlayout_item_sleep_label,
            parent,
            false
        ) as TextView
        tv.text = item.imgDesc
        return tv
    }
}

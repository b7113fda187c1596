/*
 * Binds each workbench notice to one text-banner row: the base adapter inflates
 * item_bus_work_bench_banner for the item and calls convert, which writes the notice title into
 * tvTitle.
 */
package com.welrevel.znzi.business.bussafe.adapter.workbench

import android.content.Context
import android.view.View
import android.widget.TextView
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchNoticeData
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.widget.textbanner.adapter.BaseQuickTextBannerAdapter

class BusWorkBenchBannerAdapter(
    context: Context,
    data: List<BusWorkbenchNoticeData>,
) : BaseQuickTextBannerAdapter<BusWorkbenchNoticeData>(context, R.layout.item_bus_work_bench_banner, data) {

    override fun convert(convertView: View, item: BusWorkbenchNoticeData, position: Int) {
        val tvTitle = convertView.findViewById<TextView>(R.id.tvTitle)
        // If the inflated layout has no tvTitle the lookup gives null, and the row is left as
        // inflated.
        tvTitle?.let { textView ->
            CommonUtil.setTextOrNull(textView, item.title)
        }
    }
}

/*
 * A one-wheel picker for the values 25 to 150, each formatted through the cm_text_unit_format
 * string resource. makeView builds the list of 126 entries, hands it to the wheel and selects the
 * entry that matches initValue, or the middle one. onOkClick then passes the selected formatted
 * string, unit text included, to the listener, so makeView has to run first.
 */
package com.welrevel.znzi.view.picker

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.qqtheme.framework.widget.WheelView
import com.welrevel.znzi.R

class YaoWeiPicker(
    context: Context,
    private val initValue: String?
) : BasePicker(context) {
    override fun getTitle(): String {
        return context.getString(R.string.yaowei)
    }

    private lateinit var wheelView: WheelView
    private val data = mutableListOf<String>()

    override fun onOkClick() {
        listener.onConfirm(data[wheelView.selectedIndex])
    }

    override fun makeView(): View {
        wheelView = WheelView(activity)
        wheelView.lineSpaceMultiplier = lineSpaceMultiplier
        wheelView.textPadding = textPadding
        wheelView.textSize = textSize
        wheelView.typeface = typeface

        wheelView.setTextColor(Color.parseColor("#b1b1b1"), Color.parseColor("#333333"))
        dividerConfig.setVisible(false)
        wheelView.dividerConfig = dividerConfig
        wheelView.offset = offset
        wheelView.cycleDisable = cycleDisable
        wheelView.useWeight = useWeight
        wheelView.setTextSizeAutoFit(textSizeAutoFit)

        // Clearing first keeps the list at 126 entries if makeView runs again, so the wheel's
        // indexes still line up with data.
        data.clear()
        for (i in 25..150) {
            data.add(String.format(context.resources.getString(R.string.cm_text_unit_format),i.toString()))
        }
        wheelView.setItems(data)
        var selectedIndex = 0
        if (initValue == null) {
            // 126 / 2 = 63, which selects the entry for 25 + 63 = 88.
            selectedIndex = data.size / 2
        } else {
            // initValue is expected as the bare number, such as "80". It goes through the same
            // format so that indexOf can match the whole text exactly.
            selectedIndex = data.indexOf(String.format(context.resources.getString(R.string.cm_text_unit_format),initValue))
            if (selectedIndex < 0) {
                selectedIndex = data.size / 2
            }
        }
        wheelView.selectedIndex = selectedIndex
        return wheelView
    }
}

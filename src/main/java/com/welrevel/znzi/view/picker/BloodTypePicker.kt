/*
 * A one-wheel picker that shows the given list of strings, selects initValue when it is in the
 * list, and passes the chosen string to the listener on confirm. makeView must run before
 * onOkClick, because wheelView is lateinit and is only assigned there.
 */
package com.welrevel.znzi.view.picker

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.qqtheme.framework.widget.WheelView
import com.welrevel.znzi.R

class BloodTypePicker(
    context: Context,
    private val initValue: String,
    private val data: List<String>
) : BasePicker(context) {
    override fun getTitle(): String {
        return context.getString(R.string.blood_type)
    }

    private lateinit var wheelView: WheelView

    override fun onOkClick() {
        var selectedIndex = wheelView.selectedIndex
        // The wheel's index is used directly on data, so this relies on the wheel holding the same
        // items, in the same order, that makeView set from data.
        listener.onConfirm(data[selectedIndex])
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

        wheelView.setItems(data)
        var indexOf = data.indexOf(initValue)
        // If initValue is not in the list, indexOf returns -1 and the first item is selected.
        wheelView.selectedIndex = if (indexOf>= 0) indexOf else 0
        return wheelView
    }
}

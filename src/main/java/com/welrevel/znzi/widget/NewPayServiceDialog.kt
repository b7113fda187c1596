/*
 * Builds its content in init: a price line, a note line and one clickable row per payment option,
 * shown as a full-width sheet at the bottom of the window. Each row's click closes the dialog and
 * passes the row's index to the listener. The views exist from construction, so setData() and
 * setListener() may be called before or after show(), as long as it is before a tap.
 */
package com.welrevel.znzi.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom sheet to pay for a service package: shows the price and the package's note, and reports
 * the chosen way to pay to the listener (0 Alipay, 1 WeChat).
 */
class NewPayServiceDialog(context: Context) : BaseDialog(context) {

    private val tvPrice = TextView(context)
    private val tvRemark = TextView(context)
    private var listener: ((Int) -> Unit)? = null

    init {
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        tvPrice.setTextColor(Color.parseColor("#E75757"))
        tvPrice.textSize = 20f
        tvPrice.gravity = Gravity.CENTER
        root.addView(tvPrice)
        tvRemark.setTextColor(Color.parseColor("#666666"))
        tvRemark.gravity = Gravity.CENTER
        root.addView(tvRemark)
        // The index passed on is the position in this list, so reordering the labels changes the
        // numbers the listener receives.
        listOf("支付宝支付", "微信支付").forEachIndexed { index, name ->
            root.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#333333"))
                setPadding(0, pad, 0, pad)
                setOnClickListener {
                    // Dismisses first; with no listener set, a tap only closes the sheet.
                    dismiss()
                    listener?.invoke(index)
                }
            })
        }
        setContentView(root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setData(price: String?, remark: String?) {
        // A null price leaves the bare currency sign; a price of "9.9" shows as ¥9.9.
        tvPrice.text = "¥${price ?: ""}"
        tvRemark.text = remark ?: ""
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}

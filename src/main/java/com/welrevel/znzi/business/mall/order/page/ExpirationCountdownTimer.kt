/*
 * Counts down the time left to pay for an order, once per second. Each tick writes the remaining
 * time into the page's countdown view. When time runs out, it shows zero and has the page cancel
 * the order.
 */
package com.welrevel.znzi.business.mall.order.page

import android.os.CountDownTimer
import android.widget.TextView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.Utils

/**
 * 订单过期倒计时
 */
class ExpirationCountdownTimer(
    millisInFuture: Long,
    private val orderDetailsActivity: OrderDetailsActivity
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // The safe call skips the update when the view is not found in the current layout.
        orderDetailsActivity.findViewById<TextView>(R.id.tvCountdown)
            ?.text = "剩余支付时间: ${Utils.orderTimeOutFormat(millisUntilFinished)}"
    }

    override fun onFinish() {
        orderDetailsActivity.findViewById<TextView>(R.id.tvCountdown)
            ?.text = "剩余支付时间: 00:00"
        // Runs after the label is set to 00:00, so the zero time is shown before the cancel
        // handling starts.
        orderDetailsActivity.doOrderCancelled()
    }
}

package com.welrevel.znzi.business.Behavior.view.meals.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The personalised-meals plan's hint: how the daily meals are worked out and how to follow them.
 */
class MealsHintDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("温馨提示")
            .setMessage("个性化膳食根据您的身体数据和计划目标，为您推荐每日三餐的食材与摄入量。请按推荐搭配进食，并在每餐后打卡记录，以便跟踪计划进度。")
            .setPositiveButton("我知道了") { _, _ -> dismiss() }
            .create()
    }
}

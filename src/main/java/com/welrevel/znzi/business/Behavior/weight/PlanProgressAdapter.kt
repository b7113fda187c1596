/*
 * Binds each PlanProgressData row to the plan progress item layout, showing the title, an optional
 * status text and a done or undone icon. The finish flag picks one colour and one icon together.
 * That colour is then applied to both the title and the status text, so a row's text always
 * matches its state.
 */
package com.welrevel.znzi.business.Behavior.weight

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.setTextOrNull

class PlanProgressAdapter(
    data: MutableList<PlanProgressData>,
) : BaseQuickAdapter<PlanProgressData, BaseViewHolder>(R.layout.item_plan_progress_detail, data) {

    override fun convert(holder: BaseViewHolder, item: PlanProgressData) {
        val tvTitle = holder.getView<TextView>(R.id.tvPlanPartTitle)
        val ivPlanStateImage = holder.getView<ImageView>(R.id.ivPlanPartState)
        val tvPlanPartProgress = holder.getView<TextView>(R.id.tvStateText)

        // Despite its name this is a pair, with the text colour first and the state icon second.
        // Finished rows get COLOR_666666 and the done icon; unfinished rows get COLOR_DA1A1A and
        // the undone icon.
        val triple: Pair<Int, Drawable?> = if (item.isFinish) {
            Pair(
                ContextCompat.getColor(getAppContext(), R.color.COLOR_666666),
                ContextCompat.getDrawable(getAppContext(), R.mipmap.icon_plan_done)
            )
        } else {
            Pair(
                ContextCompat.getColor(getAppContext(), R.color.COLOR_DA1A1A),
                ContextCompat.getDrawable(getAppContext(), R.mipmap.icon_plan_undone)
            )
        }

        // The colour is applied only through what setTextOrNull returns, so a null result skips
        // the colour change.
        tvTitle.setTextOrNull(item.title)
            ?.setTextColor(triple.first)

        val showText = item.showText.maybeEmpty(""
        )
        // An empty status text sets the view to GONE, so the row leaves no blank space for it.
        if (showText.isEmpty()) {
            tvPlanPartProgress.visibility = View.GONE
        } else {
            tvPlanPartProgress.visibility = View.VISIBLE
            tvPlanPartProgress.setTextOrNull(showText, "")
            tvPlanPartProgress.setTextColor(triple.first)
        }

        // ContextCompat.getDrawable can return null, and a null drawable simply clears the icon.
        ivPlanStateImage.setImageDrawable(triple.second)
    }
}

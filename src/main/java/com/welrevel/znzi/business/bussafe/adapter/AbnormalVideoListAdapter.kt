/*
 * Binds video rows in one of three modes, chosen once by adviceType for the whole adapter. Modes
 * "0" and "1" show the typeCreate section with a minute:second duration, and "1" adds a checkbox
 * that records selection on each VideoListBean. Mode "2" shows the typeShow section with watched
 * and total time, a watch-status label and a progress bar. Each branch sets visibility explicitly
 * because views are recycled. After the branch, every row loads its thumbnail with Glide and sets
 * its name.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.VideoListBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.view.PlanProcessView

class AbnormalVideoListAdapter(data: MutableList<VideoListBean>, private val adviceType: String) :
    BaseQuickAdapter<VideoListBean, BaseViewHolder>(R.layout.item_advice_video_list, data) {
    override fun convert(holder: BaseViewHolder, item: VideoListBean) {
        when (adviceType) {
            "0" -> {
                holder.setVisible(R.id.typeCreate, true)
                holder.setGone(R.id.typeShow, true)
                holder.setGone(R.id.tvVideoState, true)
                val cbSelect: CheckBox = holder.getView(R.id.cbSelect)
                cbSelect?.visibility = View.GONE
                // The duration goes to tvTime02, the time view in the typeCreate section. Mode "2"
                // uses tvTime instead.
                val tvTime: TextView = holder.getView(R.id.tvTime02)
                tvTime.text =
                    Utils.getMinute(item.time) + ":" + Utils.getSecond(item.time)

            }
            "1" -> {
                holder.setVisible(R.id.typeCreate, true)
                holder.setGone(R.id.typeShow, true)
                holder.setGone(R.id.tvVideoState, true)
                val cbSelect: CheckBox = holder.getView(R.id.cbSelect)
                cbSelect?.visibility = View.VISIBLE
                // 先移除复用视图上的旧监听，避免回写到上一个条目
                cbSelect.setOnCheckedChangeListener(null)
                cbSelect.isChecked = item.isSelected
                // Selection is stored on the bean, not the view, so it survives scrolling and is
                // restored by the isChecked assignment above.
                cbSelect.setOnCheckedChangeListener { _, isChecked ->
                    item.isSelected = isChecked
                }
                val tvTime: TextView = holder.getView(R.id.tvTime02)
                tvTime.text =
                    Utils.getMinute(item.time) + ":" + Utils.getSecond(item.time)
            }
            "2" -> {
                holder.setGone(R.id.typeCreate, true)
                holder.setVisible(R.id.typeShow, true)
                holder.setVisible(R.id.tvVideoState, true)
                val cbSelect: CheckBox = holder.getView(R.id.cbSelect)
                cbSelect?.visibility = View.GONE
                val tvTime: TextView = holder.getView(R.id.tvTime)
                val time = item.time //视频时长
                val watchTime = item.watchTime  //已看时长
                // With both watchTime and time non-empty, the text is the watched time, then "/",
                // then the total. An empty watchTime leaves a leading "/" before the total, and if
                // both are empty the text is blank.
                val stringBuilder = StringBuilder()
                if (watchTime.isNotEmpty())
                    stringBuilder.append(Utils.getMinute(watchTime.toString()))
                        .append(":")
                        .append(Utils.getSecond(watchTime.toString()))
                if (time.isNotEmpty())
                    stringBuilder.append("/")
                        .append(Utils.getMinute(time.toString()))
                        .append(":")
                        .append(Utils.getSecond(time.toString()))

                tvTime.text = stringBuilder.toString()
                val tvVideoState = holder.getView<TextView>(R.id.tvVideoState)
                val state = item.videoStatus
                // Status "2" marks the video as watched and selects the label in the main color.
                // Status "1" marks it unfinished in COLOR_666666.
                if (state == "2") {
                    tvVideoState.text = "已看完"
                    tvVideoState.setTextColor(tvVideoState.resources.getColor(R.color.colorMain))
                    tvVideoState.isSelected = true
                } else if (state == "1") {
                    tvVideoState.text = "未看完"
                    tvVideoState.setTextColor(tvVideoState.resources.getColor(R.color.COLOR_666666))
                    tvVideoState.isSelected = false
                }

                val progressBar = holder.getView<PlanProcessView>(R.id.planProcessView)
                // Both strings are converted with Utils.toInt, so the bar receives watched and
                // total time as numbers.
                progressBar.setProcessValue(Utils.toInt(watchTime).toFloat(), Utils.toInt(time).toFloat())
            }

        }
        // This runs for every mode, after the mode-specific binding.
        val imageVideo: ImageView = holder.getView(R.id.ivVideo)
        Glide.with(imageVideo.context)
            .load(item.img)
            .apply(GlideHelp.defaultRequestOptions)
            .into(imageVideo)
        holder.setText(R.id.tvName, item.name)
    }
}

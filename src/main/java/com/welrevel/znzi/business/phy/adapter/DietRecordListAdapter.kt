/*
 * Renders a grouped list of diet records as cards: each group has a header row, then body rows
 * whose `type` selects one of three layouts. The three layouts are a daily calorie gauge, a
 * suggestion with a comment thread, or a single meal record. `convert` shows one area per row,
 * derives the numbers it displays from the row and from `data`, and starts the pointer and
 * score-bar animations. Each `CommentView` is wired to this adapter when its holder is created.
 * During binding the row's index is stored on the view, so `onSync` can later write edited
 * comments back into the matching item. `removeDietGroupItem` removes whole groups once they no
 * longer hold a diet record or suggestion.
 */
package com.welrevel.znzi.business.phy.adapter

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.moments.helper.MomentsAuthorityHelper
import com.welrevel.znzi.business.phy.bean.DietRecordData
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.Utils.extractNumber
import com.welrevel.znzi.utils.Utils.getNowHour
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.helper.ExternalDataSyncHelper
import com.welrevel.znzi.view.comment.listener.OnCommentClickListener
import com.welrevel.znzi.view.comment.listener.OnSyncExternalDataListener
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.adapter.BaseCardGroupQuickAdapter
import com.welrevel.znzi.widget.gridpictureview.GridPictureView

/**
 * Uses `item_diet_record_header` for header rows and `item_diet_record_body` for all other rows,
 * so one body layout holds the chart, suggestion and diet areas at once, and binding has to pick
 * which one is visible.
 */
class DietRecordListAdapter(
    data: List<DietRecordData>,
    private val onCommentClickListener: OnCommentClickListener? = null
) :
    BaseCardGroupQuickAdapter<DietRecordData, BaseViewHolder>(
        R.layout.item_diet_record_header,
        R.layout.item_diet_record_body,
        data
    ), OnSyncExternalDataListener {

    init {
        // These three child views report taps through the adapter's child-click listener rather
        // than the whole-item click, so the image area, share button and suggestion text can each
        // be handled separately.
        addChildClickViewIds(
            R.id.llDietImgArea,
            R.id.btnShare,
            R.id.tvSuggestContent
        )
    }

    /**
     * The comment view is wired once per holder, not on every bind. Header holders have no
     * `dietCommentView`, so `getViewOrNull` yields null and nothing is set there. The empty catch
     * keeps holder creation from failing if the lookup throws.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return object : BaseViewHolder(view) {
            init {
                try {
                    val dietCommentView =
                        getViewOrNull<CommentView>(R.id.dietCommentView)
                    dietCommentView?.onSyncExternalDataListener = this@DietRecordListAdapter
                    dietCommentView?.onCommentClickListener = onCommentClickListener
                } catch (_: Exception) {
                }
            }

        }
    }

    /**
     * Passes the item's current `dietMessage` and the new list to `ExternalDataSyncHelper.doSync`,
     * whose callback stores the result back into the item. A later rebind of the same row then
     * shows the synced thread instead of stale comments.
     */
    @SuppressLint("SetTextI18n")

    override fun onSync(item: List<Comment>, externalPosition: Int) {
        // externalPosition is the data index stored in externalPosition in the TYPE_SUGGEST
        // branch. An index outside data makes getOrNull return null, and the sync is dropped.
        data.getOrNull(externalPosition)?.let { dto ->
            ExternalDataSyncHelper.doSync(dto.dietMessage, item) { dto.dietMessage = it }
        }
    }

    /**
     * The header title is expected as a yyyyMMdd date followed by "@" and more text; only the part
     * before the first "@" is used. If `getHeaderTitle` throws, the date becomes empty and
     * `setHeaderTitle` shows the `null_text` string.
     */
    override fun convertHeader(helper: BaseViewHolder, item: DietRecordData) {
        val tvHeaderTitle = helper.getView<TextView>(R.id.tvHeaderTitle)
        val headDate = runCatching {
            item.getHeaderTitle().split("@")[0]
        }.getOrNull()
        setHeaderTitle(tvHeaderTitle, headDate ?: "")
    }

    /**
     * The dialog is created once and reused for every tip. If it is already open, it is dismissed
     * before the new content is set, so repeated taps never stack dialogs.
     */
    private var tipDialog: CommonAlertDialog? = null
    private fun showTipsDialog(content: String) {
        if (tipDialog == null) {
            tipDialog = CommonAlertDialog(context)
            tipDialog?.apply {
                setCancelHide()
                setTitleHide()
                setOk("知道了")
            }
        }
        tipDialog?.apply {
            if (this.isShowing) {
                dismiss()
            }
            setLongContent(content)
            show()
        }
    }

    private var baijiuCalorie: String = ""
    private var pijiuCalorie: String = ""
    private var hongjiuCalorie: String = ""
    fun setWineCalorie(baiJiu: String, pijiu: String, hongjiu: String) {
        baijiuCalorie = baiJiu
        pijiuCalorie = pijiu
        hongjiuCalorie = hongjiu
    }

    /**
     * Splits the record on "、" and checks each part for 红酒, then 白酒, then 啤酒, multiplying the
     * extracted number by 0.7, 2.6 or 0.35 and rounding to a whole number. A later part of the
     * same kind overwrites an earlier one instead of adding to it. For example, "白酒100、啤酒500"
     * gives 260 + 175 = 435, while "未记录" returns 0 without parsing.
     */
    private fun getWineCalorie(drinkRecord: String): Int {
        var baijiuCalorie: String = "0"
        var pijiuCalorie: String = "0"
        var hongjiuCalorie: String = "0"
        if (drinkRecord != "未记录") {
            drinkRecord.split("、").forEach {
                if (it.contains("红酒")) {
                    hongjiuCalorie = String.format("%.0f", extractNumber(it) * 0.7)
                } else if (it.contains("白酒")) {
                    baijiuCalorie = String.format("%.0f", extractNumber(it) * 2.6)
                } else if (it.contains("啤酒")) {
                    pijiuCalorie = String.format("%.0f", extractNumber(it) * 0.35)
                }

            }
            return hongjiuCalorie.toInt() + pijiuCalorie.toInt() + baijiuCalorie.toInt()
        }
        return 0
    }

    /**
     * Calls the base adapter first, then branches on `item.type`, where a null type is bound as a
     * diet record. Holders are reused across types, so each branch sets the visibility of all
     * three areas and resets anything it may have left behind.
     */
    @SuppressLint("SetTextI18n")

    override fun convert(holder: BaseViewHolder, item: DietRecordData) {
        super.convert(holder, item)


        val aiChartView = holder.getView<View>(R.id.aiChartView)
        val dietRecordArea = holder.getView<View>(R.id.llDietRecordArea)
        val newAiContentView = holder.getView<View>(R.id.newAiContentView)
        val suggestArea = holder.getView<View>(R.id.llSuggestArea)


        when (item.type ?: TYPE_DIET) {
            TYPE_CHART -> {
                aiChartView.visibility = View.VISIBLE
                dietRecordArea.visibility = View.GONE
                suggestArea.visibility = View.GONE

                // Every row in `data` with the same date as this chart row adds its extracted
                // `zrl`, whatever its type. Because all groups are visited, the grouping changes
                // only the iteration order, not the sum.
                val daysMap = data.groupBy {
                    "${it.date}@${it.type}"
                }

                var xiaoHaoValue = 0
                var sheRuValue = 0

                // 计数每天的摄入总热量
                var tempzrl = 0
                daysMap.values.forEach { list ->
                    list.forEach { data ->
                        if (item.date == data.date) {
                            tempzrl += extractNumber(data.zrl)
                        }
                    }
                }
                // For today, basal burn is prorated by the current hour with integer division. For
                // example, `jcdx` 1440 at hour 10 with `ydxh` 200 gives 1440 / 24 = 60, then 60 ×
                // 10 + 200 = 800. Past days use the full `jcdx` plus `ydxh`. Both cases add wine
                // calories from this row's `drinkRecord` only.
                if (DateSwitchUtils.isSameDay(item.time)) {
                    // 今天的总消耗热量 = 每小时约消耗 = 基础代谢效率（简单以24 小时平均计算,
                    // 不同年龄段的人实际小时基础代谢率会有所不同）乘以当前小时数 + 运动消耗热量
                    val hourBmrValue = (extractNumber(item.jcdx) - 0) / 24
                    val timeTempValue = extractNumber(getNowHour()) * hourBmrValue
                    xiaoHaoValue = timeTempValue + extractNumber(item.ydxh)

                    // 计数每天的白酒、啤酒、红酒的热量
                    item.drinkRecord?.let {
                        tempzrl += getWineCalorie(it)
                    }
                    // 计数每天的摄入总热量
                    sheRuValue = tempzrl
                } else {
                    xiaoHaoValue = extractNumber(item.jcdx) + extractNumber(item.ydxh)
                    // 计数每天的白酒、啤酒、红酒的热量
                    item.drinkRecord?.let {
                        tempzrl += getWineCalorie(it)
                    }
                    // 计数每天的摄入总热量
                    sheRuValue = tempzrl
                }
                setRemarks(holder.getView(R.id.xiaoHaoTextView), "${xiaoHaoValue}千卡")
                setRemarks(holder.getView(R.id.sheRuTextView), "${sheRuValue}千卡")

                // 布局完成后旋转指针，从 0º 到 xxº
                holder.getView<ImageView>(R.id.aiChartPointer)
                    .viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        // `rotate` needs the pointer's measured width and height, so it waits for
                        // layout. The listener removes itself on the first callback, so each bind
                        // triggers exactly one rotation, using the values captured at that bind.
                        override fun onGlobalLayout() {
                            holder.getView<ImageView>(R.id.aiChartPointer)
                                .viewTreeObserver.removeOnGlobalLayoutListener(this)
                            rotate(
                                holder.getView(R.id.aiChartPointer),
                                xiaoHaoValue,
                                sheRuValue
                            )
                        }
                    })

                // 消耗和摄入都大于0 才显示热量提示
                if (xiaoHaoValue > 0 && sheRuValue > 0) {
                    // Intake more than 100 above burn reports a gain, more than 100 below reports
                    // a loss, and anything within ±100 counts as balanced. For example, intake
                    // 2300 and burn 2000 gives reduce = 300, and 1000 × 300 / 7700 ≈ 38.96, so the
                    // tip shows "39.0" grams gained.
                    val calorieTip: String?
                    if (sheRuValue > (xiaoHaoValue + 100)) {
                        val reduce = sheRuValue - xiaoHaoValue
                        val newValue = String.format("%.1f", 1000 * (reduce.toFloat() / 7700))
                        calorieTip =
                            "热量缺口：约-$reduce 千卡\n体重预估增加${newValue} 克"
                    } else if (sheRuValue < (xiaoHaoValue - 100)) {
                        val reduce = xiaoHaoValue - sheRuValue
                        val newValue = String.format("%.1f", 1000 * (reduce.toFloat() / 7700))
                        calorieTip =
                            "热量缺口：约$reduce 千卡\n体重预估减少${newValue} 克"
                    } else {
                        calorieTip = "热量摄入与消耗基本持平。每一口合理膳食，" +
                                "都是在搭建健康的基石，坚持！"
                    }
                    holder.getView<TextView>(R.id.calorieTipTv).text = calorieTip
                    holder.getView<TextView>(R.id.calorieTipTv).setOnClickListener {
                        showTipsDialog(
                            "热量缺口：总消耗热量与总摄入热量之间形成的差值，即为热量缺口，减肥就是通过制造热量缺口，促进身体里的供能物质来补充缺口，从而达到降低体重的目的。\n" +
                                    "体重增加的情况：\n" +
                                    "当总摄入热量＞总消耗热量时，多余的热量会被身体储存起来，转化为脂肪等，从而导致体重增加。\n" +
                                    "体重增加量可以简单估算为：体重增加量（千克）=（摄入热量 -（基础代谢率 + 运动消耗热量））/7700（1 千克脂肪约等于 7700 千卡热量）。\n" +
                                    "体重减少的情况：\n" +
                                    "当总摄入热量＜总消耗热量时，身体会消耗储存的能量来维持生命活动和运动，从而导致体重下降。\n" +
                                    "体重减少量（千克）=（（基础代谢率 + 运动消耗热量）- 摄入热量）/7700。\n" +
                                    "体重不变的情况：\n" +
                                    "当总摄入热量 = 总消耗热量时，身体的能量摄入和消耗达到平衡，体重通常会保持相对稳定。\n" +
                                    "以上只是理论估算仅供参考，实际人体还会受到激素水平、身体储水等多种因素的影响。"
                        )
                    }

                } else {
                    // Clears the text and the click listener so a reused holder does not keep a
                    // previous row's tip or open its dialog.
                    holder.getView<TextView>(R.id.calorieTipTv).text = ""
                    holder.getView<TextView>(R.id.calorieTipTv).setOnClickListener(null)
                }
            }

            TYPE_SUGGEST -> {
                aiChartView.visibility = View.GONE
                dietRecordArea.visibility = View.GONE
                suggestArea.visibility = View.VISIBLE

                holder.getView<TextView>(R.id.tvSuggestDate).setTextOrNull(
                    DateSwitchUtils.getDetailDateTimeByCustom(
                        context,
                        item.time,
                        "yyyy-MM-dd",
                        DateSwitchType.TIME_SHORT
                    )
                )
                val tvSuggestContent = holder.getView<TextView>(R.id.tvSuggestContent)
                // The row text is the remarks followed by " 回复" drawn as a clickable span in
                // `PRIMARY_COLOR`. The span's own callback is empty; `tvSuggestContent` is also
                // registered in `init` as a child-click view.
                val suggestClickSpan = SpanUtils.with(tvSuggestContent)
                suggestClickSpan.append(item.remarks.maybeEmpty())
                suggestClickSpan.append(" 回复").setClickSpan(PRIMARY_COLOR, false) {}
                    .create()

                // `externalPosition` receives the position `getItemPosition` returns for this
                // item, and `onSync` later looks that index up in `data`. If rows are inserted or
                // removed without a rebind, it can point at a different item.
                holder.getView<CommentView>(R.id.dietCommentView).apply {
                    // 记录外部数据位置，用于同步评论
                    this.externalPosition = getItemPosition(item)
                    // 评论内容
                    val messages = item.dietMessage
                    this.setCommentData(messages)
                }

            }

            TYPE_DIET -> {
                aiChartView.visibility = View.GONE
                dietRecordArea.visibility = View.VISIBLE
                suggestArea.visibility = View.GONE

                // The AI content block shows only when a calorie value exists, independent of the
                // other AI fields checked below.
                if (item.zrl.isNullOrBlank()) {
                    newAiContentView.visibility = View.GONE
                } else {
                    newAiContentView.visibility = View.VISIBLE
                }


                // Builds the label shown after the time. A snack shows "零食". A main meal shows its
                // `describe` text unless that is empty or the generic "饮食", and other food types
                // show nothing. For example, foodType "正餐" with describe "午餐" yields "午餐" after
                // four spaces.
                val dateStr: String = when {
                    item.foodType.isNullOrEmpty() -> ""
                    item.foodType == "零食" -> "零食"
                    item.foodType == "正餐" -> {
                        when {
                            item.describe.isNullOrEmpty() -> ""
                            item.describe == "饮食" -> ""
                            else -> item.describe ?: ""
                        }
                    }

                    else -> ""
                }
                holder.getView<TextView>(R.id.tvRecordDate).setTextOrNull(
                    DateSwitchUtils.getDetailDateTimeByCustom(context,
                        item.time,
                        "yyyy-MM-dd",
                        DateSwitchType.TIME_SHORT) + "    " + dateStr
                )


                // `zrl` is hidden only when blank, so a "0" calorie value still shows. The three
                // nutrient rows below are also hidden when their extracted number is 0.
                if (item.zrl.isNullOrBlank()) {
                    holder.getView<View>(R.id.zrlContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.zrlContainerView).visibility = View.VISIBLE
                    setRemarks(holder.getView(R.id.zrlTextView), item.zrl)
                }

                // `dbz`, `zf` and `ts` share one rule: a blank value or one whose extracted number
                // is 0 hides the whole container, so "0g" does not show an empty nutrient row.
                if (item.dbz.isNullOrBlank() || extractNumber(item.dbz) == 0) {
                    holder.getView<View>(R.id.dbzContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.dbzContainerView).visibility = View.VISIBLE
                    setRemarks(holder.getView(R.id.dbzTextView), item.dbz)
                }
                if (item.zf.isNullOrBlank() || extractNumber(item.zf) == 0) {
                    holder.getView<View>(R.id.zfContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.zfContainerView).visibility = View.VISIBLE
                    setRemarks(holder.getView(R.id.zfTextView), item.zf)
                }
                if (item.ts.isNullOrBlank() || extractNumber(item.ts) == 0) {
                    holder.getView<View>(R.id.tsContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.tsContainerView).visibility = View.VISIBLE
                    setRemarks(holder.getView(R.id.tsTextView), item.ts)
                }

                if (item.aiScore.isNullOrBlank()) {
                    holder.getView<View>(R.id.scoreContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.scoreContainerView).visibility = View.VISIBLE


                    // "分" is stripped and added back, so "85" and "85分" both show "85分". A decimal
                    // rest is rounded; a non-numeric one skips the animation.
                    val aiScoreStr = item.aiScore!!.replace("分", "")
                    setRemarks(holder.getView(R.id.aiScoreTextView), "${aiScoreStr}分")
                    setRemarks(holder.getView(R.id.pffxTextView), item.pffx)

                    // The rounded score is treated as a percentage of the bar's full width. For
                    // example, "72.5" rounds to 73.
                    aiScoreStr.toDoubleOrNull()?.let {
                        startWidthAnimation(holder.getView(R.id.aiScoreView), Math.round(it).toInt())
                    }
                }

                // `aiAnalysis`, `aiHealthDesc`, `suggest` and `zhfx` all follow the same rule: a
                // blank value hides its container, and otherwise the text goes through
                // `setRemarks`.
                if (item.aiAnalysis.isNullOrBlank()) {
                    holder.getView<View>(R.id.aiAnalysisContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.aiAnalysisContainerView).visibility = View.VISIBLE
                    setRemarks(holder.getView(R.id.aiAnalysisTextView), item.aiAnalysis)
                }

                if (item.aiHealthDesc.isNullOrBlank()) {
                    holder.getView<View>(R.id.aiHealthDescContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.aiHealthDescContainerView).visibility = View.VISIBLE
                    setRemarks(holder.getView(R.id.aiHealthDescTextView), item.aiHealthDesc)
                }

                if (item.suggest.isNullOrBlank()) {
                    holder.getView<View>(R.id.suggestContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.suggestContainerView).visibility = View.VISIBLE
                    setRemarks(holder.getView(R.id.suggestTextView), item.suggest)
                }

                if (item.zhfx.isNullOrBlank()) {
                    holder.getView<View>(R.id.zhfxContainerView).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.zhfxContainerView).visibility = View.VISIBLE
                    setRemarks(holder.getView(R.id.zhfxTextView), item.zhfx)
                }

                // An empty string hides the remarks view through `setRemarks`. Non-empty text gets
                // the "备注：" prefix, so whitespace-only remarks still show the prefix.
                if (item.remarks.isEmpty()) {
                    setRemarks(holder.getView(R.id.tvRecordRemarks), "")
                } else {
                    setRemarks(holder.getView(R.id.tvRecordRemarks), "备注：${item.remarks}")
                }


                // The grid receives the item's image paths and `BaseUrl.imgBaseUrl`. It is linked
                // to the item view so its taps and the card's own clicks can both work.
                val gridImgList = holder.getView<GridPictureView>(R.id.gridImgList)
                // 设置图片
                gridImgList.setPictures(item.imgUrlPath, BaseUrl.imgBaseUrl)
                // 兼容嵌套点击事件
                gridImgList.setCompatibleWithNestedClick(holder.itemView)
                // 设置点击事件
                gridImgList.setImageItemClickListener { view, imageUrl ->
                    if (AntiDoubleUtils.isInvalidClick(view)) return@setImageItemClickListener
                    // Taps rejected by `AntiDoubleUtils` and blank URLs are ignored. Any other tap
                    // opens `PhotoViewActivity` with the image URL passed under the "url" extra.
                    if (!imageUrl.isNullOrBlank()) {
                        gridImgList.context?.startActivity(
                            SimpleIntent.createIntent(
                                gridImgList.context,
                                PhotoViewActivity::class.java,
                                "url" to imageUrl
                            )
                        )
                    }
                }


                // Share permission is checked again on every bind, so the button follows the
                // current result of `checkAllowShare`.
                holder.getView<View>(R.id.btnShare).apply {
                    visibility = if (MomentsAuthorityHelper.checkAllowShare()) View.VISIBLE
                    else View.GONE
                }
            }
        }
    }

    /**
     * The pivot sits at the horizontal centre and 93% down the view, so the pointer swings around
     * its base.
     */
    private fun rotate(pointerView: View, xiaoHaoValue: Int, sheRuValue: Int) {
        // 获取控件的宽度和高度
        val width = pointerView.width
        val height = pointerView.height

        // 设置旋转中心点（水平居中，靠近底部）
        pointerView.pivotX = width / 2.0f
        pointerView.pivotY = height * 0.93F

        var angleValue: Float = 0F
        // Turns the difference between intake and burn into one of seven fixed angles: 0 or ±15,
        // 35, 55 or 75 degrees, with positive meaning surplus. For example, intake 2300 and burn
        // 2000 gives +300, which is at least 200 but under 500, so 35°. A difference of −150 gives
        // −15°.
        val valueOffset = sheRuValue - xiaoHaoValue
        if (valueOffset > 0) {
            angleValue = when {
                valueOffset < 200 -> 15F
                valueOffset < 500 -> 35F
                valueOffset < 1000 -> 55F
                else -> 75F
            }
        } else if (valueOffset < 0) {
            angleValue = when {
                valueOffset > -200 -> -15F
                valueOffset > -500 -> -35F
                valueOffset > -1000 -> -55F
                else -> -75F
            }
        } else {
            angleValue = 0F
        }


        // 创建一个值动画来实现旋转效果
        val animator = ValueAnimator.ofFloat(0f, angleValue)
        animator.duration = 1000 // 设置动画持续时间（毫秒）
        animator.interpolator = LinearInterpolator() // 设置插值器
        animator.addUpdateListener { animation ->
            val rotationAngle = angleValue * animation.animatedFraction
            pointerView.rotation = rotationAngle
        }
        animator.start() // 启动动画
    }

    /**
     * The background is chosen by score band: up to 65, 66–75, 76–85, and 86–100. A score above
     * 100 matches no branch and keeps whatever background the view already had.
     */
    private fun startWidthAnimation(progressView: View, newWidth: Int) {

        when {
            newWidth <= 65 -> progressView.setBackgroundResource(R.drawable.bg_ai_score_65)
            newWidth <= 75 -> progressView.setBackgroundResource(R.drawable.bg_ai_score_75)
            newWidth <= 85 -> progressView.setBackgroundResource(R.drawable.bg_ai_score_85)
            newWidth <= 100 -> progressView.setBackgroundResource(R.drawable.bg_ai_score_95)
        }

        // 创建一个值动画来实现宽度变化效果
        val animator = ValueAnimator.ofInt(
            0,
            (ResourceCompat.getResources().displayMetrics.widthPixels - ResourceCompat.getResources()
                .getDimensionPixelSize(R.dimen.size104)) * newWidth / 100
        )
        animator.duration = 1000 // 设置动画持续时间（毫秒）
        animator.interpolator = LinearInterpolator() // 设置插值器
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            val layoutParams = progressView.layoutParams
            layoutParams.width = animatedValue
            progressView.layoutParams = layoutParams
        }
        animator.start() // 启动动画
    }

    /**
     * Expects a yyyyMMdd string. A date in the current year shows MM-dd, prefixed by the today or
     * yesterday title when it matches `getNowDate` or `getLastDateForStr`. Other years show
     * yyyy-MM-dd with no prefix, and a blank date shows `null_text`.
     */
    private fun setHeaderTitle(tv: TextView, date: String) {
        if (date.isBlank()) {
            tv.text = ResourceCompat.getResources().getString(R.string.null_text)
        } else {
            // 如果是今天
            var prefixTitle: String? = null
            var suffixTitle: String? = null
            if (Utils.toInt(Utils.getYearForDate(date, "yyyyMMdd")).toString() == Utils.getNowYear()) {
                if (date == Utils.getNowDate("yyyyMMdd")) {
                    prefixTitle = ResourceCompat.getResources().getString(R.string.today_title)
                } else if (date == Utils.getLastDateForStr()) {
                    prefixTitle = ResourceCompat.getResources().getString(R.string.yesterday_title)
                }
                suffixTitle =
                    DateSwitchUtils.getStandardDateByLongByCustom(tv.context, date, "MM-dd")

            } else {
                suffixTitle =
                    DateSwitchUtils.getStandardDateByLongByCustom(tv.context, date, "yyyy-MM-dd")
            }
            val builder = SpanUtils.with(tv)
            if (!prefixTitle.isNullOrBlank()) {
                builder.append(prefixTitle).append(" ")
            }
            if (!suffixTitle.isNullOrBlank()) {
                builder.append(suffixTitle)
            }
            builder.create()
        }
    }

    /**
     * A null or blank value hides the view entirely, so layouts do not keep empty rows. Otherwise
     * the view is made visible and its text is rebuilt through `SpanUtils`.
     */
    private fun setRemarks(tv: TextView, remarks: String?) {
        if (remarks.isNullOrBlank()) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            SpanUtils.with(tv)
                .append("")
                .setBold()
                .append(remarks)
                .create()
        }
    }

    /**
     * These four overrides give the base card-group adapter the card, divider line, corner radius
     * and last-item bottom margin it uses when styling grouped rows.
     */
    override fun getMaterialCardView(holder: BaseViewHolder): MaterialCardView {
        return holder.getView(R.id.cardView)
    }

    override fun getLineView(holder: BaseViewHolder): View {
        return holder.getView(R.id.line)
    }

    override fun getCardViewCornerRadius(): Float {
        return ResourceCompat.getResources().getDimension(R.dimen.cardView_radius)
    }

    override fun getCardViewLastBottomMargin(): Int {
        return ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10)
    }

    /**
     * 删除一条记录；若其分组里已没有饮食记录或建议，连同分组头和汇总行一起删除。
     */
    fun removeDietGroupItem(position: Int) {
        // An out-of-range position is ignored. `filter` copies the group's remaining rows before
        // any removal, so removing from `data` while iterating is safe. For example, if a group
        // holds a header, a chart row and one diet record, removing the record leaves only the
        // header and chart, and both are then removed.
        val item = data.getOrNull(position) ?: return
        val groupId = item.groupId
        removeAt(position)
        val rest = data.filter { it.groupId == groupId }
        if (rest.none { !it.isHeader && it.type != TYPE_CHART }) {
            rest.forEach { remove(it) }
        }
    }

    companion object {
        /**
         * Types are compared as strings with `item.type`, and a null type is bound as `TYPE_DIET`.
         * `PRIMARY_COLOR` colours the " 回复" span.
         */
        private const val TYPE_CHART = "-1"
        private const val TYPE_DIET = "0"
        private const val TYPE_SUGGEST = "1"
        val PRIMARY_COLOR = Color.parseColor("#576B95")
    }
}

/*
 * Fills a one-day lifestyle report screen (diet, water, sun, exercise, smoking, alcohol and mood)
 * from a DayRangeAndLifeHabitBean. The host first sets totalFraction, then calls setData once the
 * fragment's view exists, because setData looks up every view through requireView. setData first
 * resets all fields to placeholders, then overwrites each one whose bean and value are present.
 * Exercise entries go into a lazily created RecyclerView whose SportAdapter owns a mutable list
 * that setData clears and refills on every call. After layout, a posted step caps the list height
 * at three rows and hands the diet and sport containers to fixHeightForTwoLayout.
 */
package com.welrevel.znzi.business.phy.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tsy.sdk.myutil.StringUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils
import com.welrevel.znzi.business.reports.bean.DayRangeAndLifeHabitBean
import com.welrevel.znzi.business.reports.util.COLOR_DEFAULT
import com.welrevel.znzi.business.reports.util.COLOR_NORMAL
import com.welrevel.znzi.business.reports.util.COLOR_UN_NORMAL
import com.welrevel.znzi.business.reports.util.COLOR_WARN
import com.welrevel.znzi.business.reports.util.fixHeightForTwoLayout
import com.welrevel.znzi.business.reports.util.getScoreBg
import com.welrevel.znzi.business.reports.util.setStateIsOk
import com.welrevel.znzi.utils.SpanUtils

/**
 * 单日波动---生活习惯
 */
class LifeDataOfDayReportFragment : Fragment() {
    /**
     * Score text shown in tvScore; it must be assigned before setData, which reads it once per
     * call. Null or empty hides the score view.
     */
    var totalFraction: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; every lookup in setData depends on this
        // view, so setData must run between onCreateView and onDestroyView or requireView throws.
        val view = inflater.inflate(R.layout.fragment_life_data_of_day_report, container, false)
        return view
    }

    /**
     * Each call starts by resetting every field to a placeholder, so values from an earlier call
     * never remain when the new data lacks them. Any early return leaves the fields at those
     * placeholders. mUserId is not read here.
     */
    fun setData(data: DayRangeAndLifeHabitBean.DataBeanX?, mUserId: String) {
        // Placeholder for numeric fields; it is also the fallback text for an unknown mood code
        // further down.
        val nullText = resources.getString(R.string.null_text)
        requireView().findViewById<TextView>(R.id.tvScore).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvDietValue).text = nullText
        requireView().findViewById<TextView>(R.id.tvDrinkValue).text = nullText
        requireView().findViewById<TextView>(R.id.tvDrinkStatus).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSunValue).text = nullText
        requireView().findViewById<TextView>(R.id.tvSunStatus).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSportTotalOk).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvBuShuValue).text = nullText
        requireView().findViewById<FrameLayout>(R.id.flSportContent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSmokeValue).text = nullText
        requireView().findViewById<TextView>(R.id.tvSmokeTotalOk).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvPiJiuValue).text = nullText
        requireView().findViewById<TextView>(R.id.tvBaiJiuValue).text = nullText
        requireView().findViewById<TextView>(R.id.tvHongJiuValue).text = nullText
        requireView().findViewById<TextView>(R.id.tvFeelingValue).text =
            getString(R.string.current_no_data)
        requireView().findViewById<TextView>(R.id.tvFeelingValue)
            .setTextColor(resources.getColor(R.color.COLOR_333333))


        // The score is handled before the null check on data, so it still shows when data is null.
        if (totalFraction.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvScore).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvScore).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvScore).text =
                totalFraction
            // getScoreBg gets the score string itself; the !! holds because the else branch runs
            // only when totalFraction is non-empty.
            requireView().findViewById<TextView>(R.id.tvScore).background = context?.let {
                getScoreBg(it, totalFraction!!)
            }
        }
        // From here on, a null bean at any level only means that section keeps its placeholder.
        if (data == null) return

        //------生活习惯-------
        val lifeStyleReportBean = data.lifeStyleReport ?: return

        val lifestyleFraction = lifeStyleReportBean.lifestyleFraction ?: ""
        // Without lifeStyleInfo the method stops, so every field below stays at its reset value.
        val lifeStyleInfoBean = lifeStyleReportBean.lifeStyleInfo ?: return
        val dietBean = lifeStyleInfoBean?.diet

        //饮食
        if (!StringUtils.isEmpty(dietBean?.desc) && dietBean?.desc.equals(
                "0",
                false
            )
        ) {//有记录
            // Reached only when desc is non-empty and equals "0" exactly (ignoreCase is false);
            // any other desc, including null, shows "未记录".
            requireView().findViewById<TextView>(R.id.tvDietValue).setText("已记录")
        } else {//无记录
            requireView().findViewById<TextView>(R.id.tvDietValue).setText("未记录")
        }
        //饮水
        val waterBean = lifeStyleInfoBean?.water
        waterBean?.let {
            // The value replaces the placeholder only when it is non-empty; otherwise the reset
            // text stays.
            if (it.value.isNullOrEmpty().not()) {
                requireView().findViewById<TextView>(R.id.tvDrinkValue).setText(it.value)
            }
            // The status view stays hidden unless a standard is present, and the !! below relies
            // on this check.
            if (waterBean.standard.isNullOrEmpty().not()) {
                requireView().findViewById<TextView>(R.id.tvDrinkStatus).visibility = View.VISIBLE
                setStateIsOk(requireView().findViewById(R.id.tvDrinkStatus), it.standard!!)
            }
        }
        //日照
        val sunExposureBean = lifeStyleInfoBean?.sunExposure
        sunExposureBean?.let {
            // Same pattern as water: value and status are checked separately, so either can be
            // shown without the other.
            if (it.value.isNullOrEmpty().not())
                requireView().findViewById<TextView>(R.id.tvSunValue).setText(it.value)
            if (it.standard.isNullOrEmpty().not()) {
                requireView().findViewById<TextView>(R.id.tvSunStatus).visibility = View.VISIBLE
                setStateIsOk(requireView().findViewById(R.id.tvSunStatus), it.standard!!)
            }
        }
        //运动
        val motionExerciseBean = lifeStyleInfoBean?.motionExercise
        motionExerciseBean?.let {
            // The step count and the exercise status are independent; a standard with no value
            // still shows the status beside the placeholder step count.
            if (it.standard.isNullOrEmpty().not()) {
                requireView().findViewById<TextView>(R.id.tvSportTotalOk).visibility = View.VISIBLE
                setStateIsOk(requireView().findViewById(R.id.tvSportTotalOk),
                    motionExerciseBean.standard!!)
            }
            if (it.value.isNullOrEmpty().not())
                requireView().findViewById<TextView>(R.id.tvBuShuValue).setText(it.value)
        }
        val movementBean = lifeStyleInfoBean?.movement
        movementBean?.let {
            // The sport block stays hidden unless movement.data has at least one entry.
            if (it.data.isNullOrEmpty().not()) {
                requireView().findViewById<FrameLayout>(R.id.flSportContent).visibility =
                    View.VISIBLE
                // 初始化列表
                if (requireView().findViewById<RecyclerView>(R.id.rvSportList).adapter == null) {
                    // The adapter is created on the first call only; later calls reuse it, so the
                    // layout manager is set just once.
                    initSportList()
                }
                val adapter =
                    requireView().findViewById<RecyclerView>(R.id.rvSportList).adapter as SportAdapter
                // The adapter's list is cleared and refilled in place, and notifyDataSetChanged
                // redraws everything, because SportAdapter keeps the list it was built with.
                adapter.data!!.clear()
                adapter.data.addAll(it.data!!)
                adapter.notifyDataSetChanged()

                // 使用post确保在布局完成后执行测量计算
                requireView().findViewById<RecyclerView>(R.id.rvSportList).post {
                    // Runs after the RecyclerView has laid out its children, so getChildAt(0) has
                    // a measured height. With three or fewer items the height is not changed here.
                    val adapter =
                        requireView().findViewById<RecyclerView>(R.id.rvSportList).adapter
                    adapter?.let {
                        if (it.itemCount > 3) {
                            var firstItemView =
                                requireView().findViewById<RecyclerView>(R.id.rvSportList)
                                    .getChildAt(0)
                            // 最多显示三行的高度
                            val newHeight = firstItemView.height * 3
                            val params =
                                requireView().findViewById<RecyclerView>(R.id.rvSportList).layoutParams
                            // Example: a first row 60 px tall gives a height of 180 px, so three
                            // rows are visible and the rest scroll.
                            params.height = newHeight
                            requireView().findViewById<RecyclerView>(R.id.rvSportList).layoutParams =
                                params
                            // Posted again so fixHeightForTwoLayout runs after the new height has
                            // been laid out.
                            requireView().findViewById<RecyclerView>(R.id.rvSportList).post {
                                fixHeightForTwoLayout(requireView().findViewById(R.id.llDietContainer),
                                    requireView().findViewById(R.id.llSportContainer))
                            }
                        }
                    }
                }

            }
        }
        // 吸烟
        val smokeBean = lifeStyleInfoBean?.smoke
        smokeBean?.let {
            if (it.value.isNullOrEmpty().not()) {
                // A smokeStatus of "1" picks the already_smoke prefix; any other value, including
                // null, picks already_unsmoke. The prefix is joined directly to the value.
                val smokeStatu =
                    if (it.smokeStatus == "1") getResources().getString(R.string.already_smoke)
                    else getResources().getString(R.string.already_unsmoke)
                requireView().findViewById<TextView>(R.id.tvSmokeValue).text =
                    smokeStatu + it.value
            }
            // The unit is set whenever the smoke bean exists, even when the value is empty and the
            // placeholder stays.
            requireView().findViewById<TextView>(R.id.tvSmokeUnit).text = smokeBean.unit
        }
        // 红酒
        val redWineBean = lifeStyleInfoBean?.redWine
        // A null bean makes the safe call yield null, isNullOrEmpty returns true, and the
        // placeholder is kept.
        if (redWineBean?.value.isNullOrEmpty().not()) {
            requireView().findViewById<TextView>(R.id.tvHongJiuValue).text =
                lifeStyleInfoBean?.redWine?.value
        }
        // 白酒
        val liquorBean = lifeStyleInfoBean?.liquor
        if (liquorBean?.value.isNullOrEmpty().not()) {
            requireView().findViewById<TextView>(R.id.tvBaiJiuValue).text =
                lifeStyleInfoBean?.liquor?.value
        }
        // 啤酒
        val beerBean = lifeStyleInfoBean?.beer
        if (beerBean?.value.isNullOrEmpty().not()) {
            requireView().findViewById<TextView>(R.id.tvPiJiuValue).text =
                lifeStyleInfoBean?.beer?.value
        }
        // 烟酒总体状态
        if (!TextUtils.isEmpty(lifeStyleInfoBean?.smoke?.standard) ||
            !TextUtils.isEmpty(lifeStyleInfoBean?.beer?.standard) ||
            !TextUtils.isEmpty(lifeStyleInfoBean?.redWine?.standard) ||
            !TextUtils.isEmpty(lifeStyleInfoBean?.liquor?.standard)
        ) {
            // Shown when at least one of the four standards is non-empty; empty standards are
            // ignored in the verdict below.
            requireView().findViewById<TextView>(R.id.tvSmokeTotalOk).visibility = View.VISIBLE
            // The verdict is "0" if any non-empty standard differs from "1", otherwise "1".
            // Example: smoke "1", beer "0" gives "0"; smoke "1" with the other three empty gives
            // "1".
            val smokeTotalOk =
                if (lifeStyleInfoBean?.smoke?.standard != "1" && !TextUtils.isEmpty(lifeStyleInfoBean?.smoke?.standard)) "0"
                else if (lifeStyleInfoBean?.beer?.standard != "1" && !TextUtils.isEmpty(lifeStyleInfoBean?.beer?.standard)) "0"
                else if (lifeStyleInfoBean?.redWine?.standard != "1" && !TextUtils.isEmpty(lifeStyleInfoBean?.redWine?.standard)) "0"
                else if (lifeStyleInfoBean?.liquor?.standard != "1" && !TextUtils.isEmpty(lifeStyleInfoBean?.liquor?.standard)) "0"
                else "1"
            setStateIsOk(requireView().findViewById(R.id.tvSmokeTotalOk), smokeTotalOk)
        }
        // Mood is only overwritten when a relationship standard exists; otherwise the
        // current_no_data text and COLOR_333333 from the reset remain.
        if (!TextUtils.isEmpty(lifeStyleInfoBean?.relationship?.standard)) {
            // 情绪
            val emotionBean = lifeStyleInfoBean?.relationship
            // Codes "0" to "3" map to fixed hint strings; any other code falls back to nullText.
            requireView().findViewById<TextView>(R.id.tvFeelingValue).text =
                when (emotionBean!!.standard!!) {
                    "0" -> resources.getString(R.string.relative_state_hint_11)
                    "1" -> resources.getString(R.string.relative_state_hint_12)
                    "2" -> resources.getString(R.string.relative_state_hint_13)
                    "3" -> resources.getString(R.string.relative_state_hint_1)
                    else -> nullText
                }
            // The colour follows the same codes: "0" normal, "1" and "2" warn, "3" abnormal,
            // anything else the default colour.
            requireView().findViewById<TextView>(R.id.tvFeelingValue).setTextColor(
                when (lifeStyleInfoBean.relationship!!.standard!!) {
                    "0" -> COLOR_NORMAL
                    "1" -> COLOR_WARN
                    "2" -> COLOR_WARN
                    "3" -> COLOR_UN_NORMAL
                    else -> COLOR_DEFAULT
                })
        }
    }

    /**
     * Sets up a vertical list with an empty adapter; setData fills it afterwards.
     */
    private fun initSportList() {
        // 设置 RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rvSportList).apply {
            layoutManager = LinearLayoutManager(this@LifeDataOfDayReportFragment.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            // The list passed here is the one setData later clears and refills through
            // adapter.data.
            adapter =
                SportAdapter(mutableListOf<DayRangeAndLifeHabitBean.DataBeanX.LifeStyleReportBean.LifeStyleInfoBean.MovementBean.DataBean>())
        }

    }

    // RecyclerView Adapter
    private class SportAdapter(val data: MutableList<DayRangeAndLifeHabitBean.DataBeanX.LifeStyleReportBean.LifeStyleInfoBean.MovementBean.DataBean>) :
        RecyclerView.Adapter<SportAdapter.SportViewHolder>() {

        /**
         * Each row is inflated from recycleview_sport_item without attaching; the RecyclerView
         * adds it itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycleview_sport_item, parent, false)
            return SportViewHolder(itemView)
        }

        /**
         * Reads the shared list directly, so the count only changes after setData refills it and
         * notifies.
         */
        override fun getItemCount(): Int = data.size

        /**
         * Builds one spanned line per entry: the sport name and val1, separated by a space, in
         * bold 14-size dark text, followed by the minute unit in smaller, lighter text.
         */
        override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
            val item = data[position]
            with(holder.itemView) {
                // Kotlin string concatenation turns a null sportName or val1 into the text "null".
                SpanUtils.with(findViewById<TextView>(R.id.tvValue))
                    .append(item.sportName + " " + item.val1)
                    .setBold()
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size14))
                    .setForegroundColor(resources.getColor(R.color.COLOR_333333))
                    .append(resources.getString(R.string.minute_unit_text))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                    .setForegroundColor(resources.getColor(R.color.COLOR_666666))
                    .create()
            }

        }

        /**
         * Holds no cached child views; onBindViewHolder looks up tvValue on each bind.
         */
        inner class SportViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }

    /**
     * Does nothing when planId is null or empty; otherwise it hands the id to
     * CheckPlanStateJumpUtils. userid is not read.
     */
    private fun jumpPlanDetailsPage(userid: String?, planId: String?) {
        // The host activity is cast to BaseActivity, so the cast fails if this fragment sits in
        // any other activity.
        if (!StringUtils.isEmpty(planId)) {
            val supportJump: CheckPlanStateJumpUtils =
                CheckPlanStateJumpUtils(activity as BaseActivity)
            supportJump.checkStateJump(planId)
        }
    }

}

/*
 * Shows one day's health report: an optional recommended-plan row, a total score badge, weight,
 * BMI and body-fat values with status labels, and five reading lists (blood pressure, blood sugar,
 * blood oxygen, body temperature, heart rate). The caller assigns totalFraction and then calls
 * setData once the view exists. setData first resets every field to a placeholder or "no data"
 * state, then fills from data.dayReport.getDayInfo(). Each reading's standard code is turned into
 * a label and colour in a Custom1Adapter.DataBean, and the list goes to setRecycleViewData, which
 * installs a non-scrolling adapter the first time and replaces its rows after that. Paired cards
 * are given equal heights after layout through View.post.
 */
package com.welrevel.znzi.business.phy.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myutil.StringUtils
import com.welrevel.znzi.GlobalApp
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
import com.welrevel.znzi.business.reports.util.resetLayoutParams
import com.welrevel.znzi.view.ScrollTextView
import java.util.Objects

class DayDataFragment : Fragment() {
    /**
     * Read only inside setData, so it must be assigned before that call to take effect; null or ""
     * hides the score badge, and any other text is shown and passed to getScoreBg to pick the
     * badge background.
     */
    var totalFraction: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_day_data, container, false)
    }
    /**
     * Every lookup goes through requireView(), which throws IllegalStateException if this runs
     * before onCreateView has returned a view or after the view is destroyed. mUserId is the user
     * whose report is shown and is compared with the logged-in user.
     */
    fun setData(data: DayRangeAndLifeHabitBean.DataBeanX?, mUserId: String) {
        val dayReportPlanId = data?.getDayReport()?.getDayReportPlanId()
        val dayReportPlanName = data?.getDayReport()?.getDayReportPlanName()
        // The plan row appears only when both the plan id and the plan name pass
        // StringUtils.isEmpty and GlobalApp reports mUserId as the login user; any other case
        // hides it in the else branch.
        if (!StringUtils.isEmpty(dayReportPlanId) && !StringUtils.isEmpty(dayReportPlanName) && GlobalApp.getInstance().isLoginUser(mUserId)) {
            requireView().findViewById<RelativeLayout>(R.id.rvPLay).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.recommendPlanName).setText(dayReportPlanName)
            // The click handler checks again that the current user id equals mUserId, and only
            // then opens the plan. The !! relies on the isEmpty check above having rejected a
            // missing id.
            requireView().findViewById<RelativeLayout>(R.id.rvPLay).setOnClickListener({ v: View? ->
                if (GlobalApp.getInstance().getUserid() == mUserId) {
                    jumpPlanDetailsPage(mUserId,dayReportPlanId!!)
                }

            })
        } else {
            // The row is hidden explicitly so that a repeated setData call without a plan doesn't
            // leave the previous plan visible.
            requireView().findViewById<RelativeLayout>(R.id.rvPLay).setVisibility(View.GONE)
        }

        // The reset block below runs on every call, so fields that the new report lacks show the
        // placeholder instead of stale values from an earlier call.
        val string = resources.getString(R.string.null_text)
        requireView().findViewById<TextView>(R.id.tvTiZhongValue).text = string
        requireView().findViewById<TextView>(R.id.tvBmiValue).text = string
        requireView().findViewById<TextView>(R.id.tvBmiState).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvTiZhiLvValue).text = string
        requireView().findViewById<TextView>(R.id.tvTiZhiLvState).visibility = View.GONE

        // Every "no data" label starts visible and every list starts hidden; a section is switched
        // over only when its list below is non-empty.
        requireView().findViewById<TextView>(R.id.tvBloodPressureNoData).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvBloodSugarNoData).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvBloodOxygenNoData).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvTiWenNoData).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvBloodXinLvNoData).visibility = View.VISIBLE

        requireView().findViewById<RecyclerView>(R.id.rvBloodPressure).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvBloodSugar).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvBloodOxygen).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvTiWen).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvXinLv).visibility = View.GONE

        // resetLayoutParams is applied to each card that a posted fixHeightForTwoLayout call below
        // may size, before this call's data is laid out; flTiZhong, the partner card of flXueYa,
        // is not passed here.
        resetLayoutParams(requireView().findViewById<FrameLayout>(R.id.flXueTang))
        resetLayoutParams(requireView().findViewById<FrameLayout>(R.id.flXueYa))
        resetLayoutParams(requireView().findViewById<FrameLayout>(R.id.flXueYang))
        resetLayoutParams(requireView().findViewById<FrameLayout>(R.id.flTiWen))
        resetLayoutParams(requireView().findViewById<FrameLayout>(R.id.flXinLv))
        // TextUtils.isEmpty is true for both null and "", so either hides the badge.
        if (!TextUtils.isEmpty(totalFraction)) {
            requireView().findViewById<TextView>(R.id.tvScore).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvScore).text = totalFraction
            // When context is null, the let returns null and setBackground(null) clears the badge
            // background instead of applying getScoreBg.
            requireView().findViewById<TextView>(R.id.tvScore)
                .setBackground(
                    context?.let {
                        getScoreBg(
                            it,
                            totalFraction!!
                        )
                    })
        } else {
            requireView().findViewById<TextView>(R.id.tvScore).visibility = View.GONE
        }
        // Everything from here on runs only when dayReport is non-null; without it the view stays
        // in the reset state set above.
        data?.dayReport?.let { report ->
            report.getDayInfo()
                    ?.weight
                    ?.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { requireView().findViewById<TextView>(R.id.tvTiZhongValue).setText(it) }
            // Empty strings are skipped as well as nulls, so "" leaves the placeholder text in
            // place.
            report.getDayInfo()
                    ?.bmi
                    ?.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { requireView().findViewById<TextView>(R.id.tvBmiValue).setText(it) }
            // The BMI status label is shown only when a standard code is present. The code picks
            // both the text and the colour: "4" gives body_weight_obesity in COLOR_UN_NORMAL, and
            // "1" and "3" both use COLOR_WARN.
            report.getDayInfo()
                    ?.bmi
                    ?.standard
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { standard ->
                        requireView().findViewById<TextView>(R.id.tvBmiState).visibility =
                            View.VISIBLE
                        // An unknown code still makes the label visible, but it shows the
                        // placeholder text in COLOR_DEFAULT.
                        requireView().findViewById<TextView>(R.id.tvBmiState).text =
                            when (standard) {
                                "1" -> resources.getString(R.string.body_weight_thin)
                                "2" -> resources.getString(R.string.heart_num_normal)
                                "3" -> resources.getString(R.string.body_weight_favor)
                                "4" -> resources.getString(R.string.body_weight_obesity)
                                else -> string
                            }
                        requireView().findViewById<TextView>(R.id.tvBmiState).setTextColor(
                            when (standard) {
                                "1" -> COLOR_WARN
                                "2" -> COLOR_NORMAL
                                "3" -> COLOR_WARN
                                "4" -> COLOR_UN_NORMAL
                                else -> COLOR_DEFAULT
                            }
                        )
                    }
            // Body fat follows the same rule as weight: a null or empty value keeps the
            // placeholder.
            report.getDayInfo()
                    ?.bodyFat
                    ?.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { requireView().findViewById<TextView>(R.id.tvTiZhiLvValue).setText(it) }
            report.getDayInfo()
                    ?.bodyFat
                    ?.standard
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { standard ->
                        requireView().findViewById<TextView>(R.id.tvTiZhiLvState).visibility =
                            View.VISIBLE
                        // The body-fat codes are in a different order from the BMI codes: "1" is
                        // low, "2" is high and "3" is normal, so a shared lookup table would not
                        // fit both.
                        requireView().findViewById<TextView>(R.id.tvTiZhiLvState).text =
                            when (standard) {
                                "1" -> resources.getString(R.string.piandi)
                                "2" -> resources.getString(R.string.piangao)
                                "3" -> resources.getString(R.string.heart_num_normal)
                                else -> string
                            }
                        requireView().findViewById<TextView>(R.id.tvTiZhiLvState).setTextColor(
                            when (standard) {
                                "1" -> COLOR_WARN
                                "2" -> COLOR_WARN
                                "3" -> COLOR_NORMAL
                                else -> COLOR_DEFAULT
                            }
                        )
                    }
            // The blood-pressure section switches from the no-data label to the list only when at
            // least one reading is present.
            report.getDayInfo()
                    ?.bloodPressure
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { bloodPressure ->
                        requireView().findViewById<TextView>(R.id.tvBloodPressureNoData).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvBloodPressure).visibility =
                            View.VISIBLE
                        // A new list is built on each call; setRecycleViewData copies it into the
                        // adapter, so this list is not kept.
                        val dataList: MutableList<Custom1Adapter.DataBean> = ArrayList<Custom1Adapter.DataBean>()

                        // Each reading becomes one row with its value and unit. Codes "1" and "2"
                        // are coloured COLOR_NORMAL and "3" to "8" COLOR_UN_NORMAL; any other code
                        // gives an empty label in COLOR_DEFAULT.
                        bloodPressure.map { bean ->
                            Custom1Adapter.DataBean().apply {
                                value = bean.value
                                unit = bean.unit
                                des = when (bean.standard) {
                                    "1" -> resources.getString(R.string.heart_num_normal)
                                    "2" -> resources.getString(R.string.ideal)
                                    "3" -> resources.getString(R.string.no_breath_level_1)
                                    "4" -> resources.getString(R.string.no_breath_level_2)
                                    "5" -> resources.getString(R.string.no_breath_level_3)
                                    "6" -> resources.getString(R.string.blood_pressure_status_2)
                                    "7" -> resources.getString(R.string.blood_pressure_status_1)
                                    "8" -> resources.getString(R.string.relax_level_low)
                                    else -> ""
                                }
                                desColor = when (bean.standard) {
                                    "1" -> COLOR_NORMAL
                                    "2" -> COLOR_NORMAL
                                    "3" -> COLOR_UN_NORMAL
                                    "4" -> COLOR_UN_NORMAL
                                    "5" -> COLOR_UN_NORMAL
                                    "6" -> COLOR_UN_NORMAL
                                    "7" -> COLOR_UN_NORMAL
                                    "8" -> COLOR_UN_NORMAL
                                    else -> COLOR_DEFAULT
                                }
                            }
                        }.let { items ->
                            dataList.addAll(items)
                        }


                        // If this block is skipped, the list keeps whatever adapter rows an
                        // earlier call set, but it stays hidden because of the reset above.
                        setRecycleViewData(
                            requireView().findViewById<RecyclerView>(R.id.rvBloodPressure),
                            dataList
                        )
                    }
            // The weight and blood-pressure cards are equalised whenever dayReport is present,
            // unlike the two later pairs, which check their data first.
            val flTiZhong = requireView().findViewById<FrameLayout>(R.id.flTiZhong)
            val flXueYa = requireView().findViewById<FrameLayout>(R.id.flXueYa)
            // post defers the call until the views have been laid out with their new contents, so
            // the heights compared are the updated ones.
            flXueYa.post {
                fixHeightForTwoLayout(
                    flTiZhong,
                    flXueYa
                )
            }

            // Blood-sugar rows set no unit, so tvUnit is bound with null. They carry bean.type as
            // dateDes, which makes the adapter show the tvDate line.
            report.getDayInfo()
                    ?.bloodSugar
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { bloodSugar ->
                        requireView().findViewById<TextView>(R.id.tvBloodSugarNoData).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvBloodSugar).visibility =
                            View.VISIBLE
                        val dataList: MutableList<Custom1Adapter.DataBean> = ArrayList<Custom1Adapter.DataBean>()

                        bloodSugar.map { bean ->
                            Custom1Adapter.DataBean().apply {
                                value = bean.value
                                des = when (bean.standard) {
                                    "1" -> getString(R.string.relax_level_low)
                                    "2" -> getString(R.string.relax_level_high)
                                    "3" -> getString(R.string.body_level_normal)
                                    else -> ""
                                }
                                // An unknown sugar code uses the COLOR_666666 resource rather than
                                // COLOR_DEFAULT, which the other sections use.
                                desColor = when (bean.standard) {
                                    "1" -> COLOR_WARN
                                    "2" -> COLOR_WARN
                                    "3" -> COLOR_NORMAL
                                    else -> resources.getColor(R.color.COLOR_666666)
                                }
                                dateDes = bean.type
                            }
                        }.let { items ->
                            dataList.addAll(items)
                        }

                        setRecycleViewData(
                            requireView().findViewById<RecyclerView>(R.id.rvBloodSugar),
                            dataList
                        )
                    }

            // Blood-oxygen rows set neither a unit nor a dateDes, so both of those views end up
            // empty or hidden.
            report.getDayInfo()
                    ?.bloodOxygen
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { bloodOxygen ->
                        requireView().findViewById<TextView>(R.id.tvBloodOxygenNoData).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvBloodOxygen).visibility =
                            View.VISIBLE
                        val dataList: MutableList<Custom1Adapter.DataBean> = ArrayList<Custom1Adapter.DataBean>()

                        bloodOxygen.map { bean ->
                            Custom1Adapter.DataBean().apply {
                                value = bean.value
                                des = when (bean.standard) {
                                    "1" -> getString(R.string.status2_of_blood_oxygen)
                                    "2" -> getString(R.string.status1_of_blood_oxygen)
                                    "3" -> getString(R.string.body_level_normal)
                                    else -> ""
                                }
                                desColor = when (bean.standard) {
                                    "1" -> COLOR_WARN
                                    "2" -> COLOR_WARN
                                    "3" -> COLOR_NORMAL
                                    else -> COLOR_DEFAULT
                                }
                            }
                        }.let { items ->
                            dataList.addAll(items)
                        }

                        setRecycleViewData(
                            requireView().findViewById<RecyclerView>(R.id.rvBloodOxygen),
                            dataList
                        )
                    }
            // Equalises the sugar and oxygen cards unless both lists are null or empty. For
            // example, with no sugar readings and two oxygen readings the condition is !(true &&
            // false), which is true, so the fix is posted.
            if (!(report.getDayInfo()?.bloodOxygen.isNullOrEmpty() && report.getDayInfo()?.bloodSugar.isNullOrEmpty())) {
                val flXueTang = requireView().findViewById<FrameLayout>(R.id.flXueTang)
                val flXueYang = requireView().findViewById<FrameLayout>(R.id.flXueYang)
                flXueYang.post {
                    fixHeightForTwoLayout(
                        flXueTang,
                        flXueYang
                    )
                }
            }
            // Temperature codes "1" to "5" map to labels; "1" and "3" are COLOR_WARN, while "4"
            // and "5" are COLOR_UN_NORMAL.
            report.getDayInfo()
                    ?.bodyTemperature
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { bodyTemperature ->
                        requireView().findViewById<TextView>(R.id.tvTiWenNoData).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvTiWen).visibility =
                            View.VISIBLE
                        val dataList: MutableList<Custom1Adapter.DataBean> = ArrayList<Custom1Adapter.DataBean>()

                        bodyTemperature.map { bean ->
                            Custom1Adapter.DataBean().apply {
                                value = bean.value
                                unit = bean.unit
                                des = when (bean.standard) {
                                    "1" -> getString(R.string.too_low)
                                    "2" -> getString(R.string.body_level_normal)
                                    "3" -> getString(R.string.dire)
                                    "4" -> getString(R.string.zhongdufare)
                                    "5" -> getString(R.string.gaore)
                                    else -> ""
                                }
                                desColor = when (bean.standard) {
                                    "1" -> COLOR_WARN
                                    "2" -> COLOR_NORMAL
                                    "3" -> COLOR_WARN
                                    "4" -> COLOR_UN_NORMAL
                                    "5" -> COLOR_UN_NORMAL
                                    else -> COLOR_DEFAULT
                                }
                            }
                        }.let { items ->
                            dataList.addAll(items)
                        }

                        setRecycleViewData(
                            requireView().findViewById<RecyclerView>(R.id.rvTiWen),
                            dataList
                        )
                    }

            // Heart-rate codes start at "0", not "1": "0" and "1" are warnings and "2" is normal.
            report.getDayInfo()
                    ?.dayHeartRate
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { heartRate ->
                        requireView().findViewById<TextView>(R.id.tvBloodXinLvNoData).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvXinLv).visibility =
                            View.VISIBLE
                        val dataList: MutableList<Custom1Adapter.DataBean> = ArrayList<Custom1Adapter.DataBean>()

                        heartRate.map { bean ->
                            Custom1Adapter.DataBean().apply {
                                value = bean.value
                                unit = bean.unit
                                des = when (bean.standard) {
                                    "0" -> getString(R.string.status1_of_xinlv)
                                    "1" -> getString(R.string.status2_of_xinlv)
                                    "2" -> getString(R.string.body_level_normal)
                                    else -> ""
                                }
                                desColor = when (bean.standard) {
                                    "0" -> COLOR_WARN
                                    "1" -> COLOR_WARN
                                    "2" -> COLOR_NORMAL
                                    else -> COLOR_DEFAULT
                                }
                            }
                        }.let { items ->
                            dataList.addAll(items)
                        }

                        setRecycleViewData(
                            requireView().findViewById<RecyclerView>(R.id.rvXinLv),
                            dataList
                        )
                    }
            // Same rule as the sugar and oxygen pair: the temperature and heart-rate cards are
            // equalised when at least one of the two lists has entries.
            if (!(report.getDayInfo()?.dayHeartRate.isNullOrEmpty() && report.getDayInfo()?.bodyTemperature.isNullOrEmpty())) {
                val flTiWen = requireView().findViewById<FrameLayout>(R.id.flTiWen)
                val flXinLv = requireView().findViewById<FrameLayout>(R.id.flXinLv)
                flXinLv.post {
                    fixHeightForTwoLayout(
                        flTiWen,
                        flXinLv
                    )
                }
            }

        }

    }
    /**
     * The planId check repeats the one in setData. The host activity is cast to BaseActivity for
     * CheckPlanStateJumpUtils, which throws if the fragment is detached or hosted by another
     * Activity type.
     */
    private fun jumpPlanDetailsPage(userid: String, planId: String) {
        if (!StringUtils.isEmpty(planId)) {
            val flag: CheckPlanStateJumpUtils = CheckPlanStateJumpUtils(activity as BaseActivity)
            flag.checkStateJump(planId)
        }
    }
    /**
     * Fills a section list: the first call on a RecyclerView installs the layout manager and
     * adapter, and later calls reuse that adapter and only swap its rows.
     */
    private fun setRecycleViewData(
        recyclerView: RecyclerView,
        data: MutableList<Custom1Adapter.DataBean>
    ) {
        // Checking for an existing adapter ensures that setup happens once per RecyclerView across
        // repeated setData calls.
        if (recyclerView.adapter == null) {
            // Non-scrolling list; the surrounding page does the scrolling
            val layoutManager: LinearLayoutManager =
                object : LinearLayoutManager(this.context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            recyclerView.setLayoutManager(layoutManager)
            // The adapter starts with its own empty ArrayList; rows are copied into it below
            // instead of sharing the caller's list.
            recyclerView.setAdapter(Custom1Adapter(ArrayList<Custom1Adapter.DataBean>()))
        }

        // The adapter here is always the Custom1Adapter installed above, either on this call or on
        // an earlier one, so the cast holds as long as nothing else replaces it.
        val adapter1 = Objects.requireNonNull<RecyclerView.Adapter<*>?>(
            recyclerView.getAdapter(),
            "null cannot be cast to non-null type com.welrevel.znzi.business.phy.view.DayDataFragment.Custom1Adapter"
        ) as Custom1Adapter
        // Clearing before adding replaces the rows instead of appending to them.
        // notifyDataSetChanged then rebinds every row, since no finer change events are tracked.
        adapter1.data.clear()
        adapter1.data.addAll(data)
        adapter1.notifyDataSetChanged()
    }


    /**
     * The adapter exposes its backing list as data; setRecycleViewData edits that list directly
     * and then notifies, so the list must only be changed on the main thread.
     */
    private class Custom1Adapter(val data: MutableList<DataBean>) :
            RecyclerView.Adapter<Custom1Adapter.InnerViewHolder>() {
        /**
         * Each holder inflates one report row layout and does not attach it to the parent, as
         * RecyclerView requires.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Custom1Adapter.InnerViewHolder {
            return InnerViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycleview_item_day_data, parent, false)

            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Binds value, unit and label text from the bean; a null unit or label is passed to
         * setText and shows as empty.
         */
        override fun onBindViewHolder(holder: Custom1Adapter.InnerViewHolder, position: Int) {
            val bean: DataBean = data.get(position)
            holder.itemView.findViewById<TextView>(R.id.tvValue)
                    .setText(bean.value)
            holder.itemView.findViewById<TextView>(R.id.tvUnit)
                    .setText(bean.unit)
            holder.itemView.findViewById<ScrollTextView>(R.id.tvDes)
                    .setText(bean.des)
            // The colour is applied only when desColor is non-null. Every bean built in setData
            // assigns one, so each row from there sets its colour and doesn't keep a recycled
            // row's colour.
            bean.desColor?.let { color ->
                (holder.itemView.findViewById<View?>(R.id.tvDes) as ScrollTextView).setTextColor(
                    color
                )
            }
            // The date line is shown for a non-empty dateDes (only blood-sugar rows) and is
            // explicitly set to GONE otherwise, because holders are reused across sections' rows.
            if (!bean.dateDes.isNullOrEmpty()) {
                (holder.itemView.findViewById<View?>(R.id.tvDate) as TextView).setVisibility(
                    View.VISIBLE
                )
                (holder.itemView.findViewById<View?>(R.id.tvDate) as TextView).setText(bean.dateDes)
            } else {
                (holder.itemView.findViewById<View?>(R.id.tvDate) as TextView).setVisibility(
                    View.GONE
                )
            }
        }

        /**
         * Holds no view references, so onBindViewHolder looks up each child view with findViewById
         * on every bind.
         */
        inner class InnerViewHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView)

        /**
         * A mutable row model whose fields all default to null; setData fills them in apply
         * blocks, and the adapter treats a null desColor or an empty dateDes as "leave the colour
         * unchanged" and "hide the date".
         */
        class DataBean(
            var value: String? = null,
            var unit: String? = null,
            var des: String? = null,
            var desColor: Int? = null,
            var dateDes: String? = null,
        )
    }

}

package com.welrevel.znzi.business.edu.student.reports.view

import android.graphics.drawable.Drawable
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tsy.sdk.myutil.StringUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.business.edu.student.reports.bean.EduReportBean
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import java.text.ParseException
import java.text.SimpleDateFormat

class EduDayReportsDetailsFragment : BaseFragment(){

    /**
     * Every read in initSleepData dereferences this with !!, so it must be assigned before that
     * method runs or it throws a NullPointerException.
     */
    private var mSleepDateBean: EduReportBean? = null

    /**
     * Needs the fragment's view to exist, since requireView() throws otherwise. Nap rows and the
     * hint are appended to napListLay without clearing it, so a second call adds a second copy of
     * them.
     */
    private fun initSleepData() {

        //总在床睡眠时长
        val sleepTimeOper: String = mSleepDateBean!!.data.studentReport.sleepTimeOper

        val sleepTimeOperStatus: String? = mSleepDateBean!!.data.studentReport.sleepTimeOperStatus
        if (!StringUtils.isEmpty(sleepTimeOperStatus)) {
            var drawable: Drawable? = null
            // "0" selects the normal background and any other non-empty status the abnormal one.
            // An empty status leaves the layout's background untouched.
            if ("0" == sleepTimeOperStatus) {
                drawable = resources.getDrawable(R.mipmap.bg_sleep_time_report_normal)
            } else {
                drawable = resources.getDrawable(R.mipmap.bg_sleep_time_report_unnormal)
            }
            requireView().findViewById<LinearLayout>(R.id.laySleepTime).setBackground(drawable)
        }

        // sleepTimeOper is read as a non-null String and is not checked for empty. getTimeFormat's
        // result is parsed as HTML.
        requireView().findViewById<TextView>(R.id.tvTotalSleepTime)
            .setText(Html.fromHtml(getTimeFormat(sleepTimeOper)))
        //年级排名相关
        val schoolRank: String? = mSleepDateBean!!.data.studentReport.getSchoolRank()
        val rankTitle: String? = mSleepDateBean!!.data.studentReport.getSchoolRankTitle()
        val gradeAVGTime: String? = mSleepDateBean!!.data.studentReport.gradeAVGTime
        val gradeAVGTimeTitle: String? = mSleepDateBean!!.data.studentReport.gradeAVGTimeTitle

        // The ranking block is shown only when a rank exists. The title is set even if it is null.
        if (!StringUtils.isEmpty(schoolRank)) {
            requireView().findViewById<RelativeLayout>(R.id.relayRanking).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitleRanking).setText(rankTitle)
            // The rank number is sized text14 between text10 labels, giving "第 N 名".
            SpanUtils.with(requireView().findViewById<TextView>(R.id.tvValueRanking))
                .append("第 ")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .append(schoolRank!!)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text14))
                .append(" 名")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .create()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.relayRanking).visibility = View.GONE
        }

        // The grade-average block is shown only when gradeAVGTime is non-empty. Its title comes
        // from gradeAVGTimeTitle unchecked.
        if (!StringUtils.isEmpty(gradeAVGTime)) {
            requireView().findViewById<RelativeLayout>(R.id.relayGrade).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitleTimeLong).setText(gradeAVGTimeTitle)
            requireView().findViewById<TextView>(R.id.tvValueTimeLong).setText(
                Html.fromHtml(
                    if (gradeAVGTime == null) null else getTimeFormat(
                        gradeAVGTime
                    )
                )
            )
        } else {
            requireView().findViewById<RelativeLayout>(R.id.relayGrade).visibility = View.GONE
        }

        //入睡时间点
        val inSleepTimePoint: String? = mSleepDateBean!!.data.studentReport.inSleepTimePoint
        //醒来时间点
        val wakeUpTimePoint: String? = mSleepDateBean!!.data.studentReport.wakeUpTimePoint
        //起床时间点
        val offBedTime: String? = mSleepDateBean!!.data.studentReport.offBedTime
        //上床时间点
        val onBedTime: String? = mSleepDateBean!!.data.studentReport.onBedTime
        //入睡时长
        val inBedTime: String? = mSleepDateBean!!.data.studentReport.inBedTime
        //在床睡眠时间
        val stayInbed: String? = mSleepDateBean!!.data.studentReport.stayInbed

        // Missing durations show the null_text placeholder rather than blank text.
        if (!StringUtils.isEmpty(inBedTime)) {
            requireView().findViewById<TextView>(R.id.inBedTimeTv)
                .setText(Html.fromHtml(if (inBedTime == null) null else getTimeFormat(inBedTime)))
        } else {
            requireView().findViewById<TextView>(R.id.inBedTimeTv)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }


        if (!StringUtils.isEmpty(stayInbed)) {
            // With a duration but no status, the duration still shows and only the state label is
            // hidden.
            if (mSleepDateBean!!.data.studentReport?.stayInbedStatus.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).visibility=View.GONE
            }else{
                // "0" gives the good label "正常". Any other non-empty status gives "过长".
                if ("0" == mSleepDateBean!!.data.studentReport?.stayInbedStatus) {
                    requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).background=resources.getDrawable(R.drawable.bg_report_status_good_label)

                    requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).text="正常"

                } else {
                    requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).background=resources.getDrawable(R.drawable.bg_report_abnormal_status_label_moderate_03)
                    requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).text="过长"
                }
                requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).visibility=View.VISIBLE
            }

            requireView().findViewById<TextView>(R.id.sleepZQTimeTv)
                .setText(Html.fromHtml(if (stayInbed == null) null else getTimeFormat(stayInbed)))
            // The whole in-bed-sleep layout depends only on stayInbed, not on its status.
            requireView().findViewById<RelativeLayout>(R.id.sleepQualityLayout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.sleepQualityLayout).visibility =
                View.GONE
        }

        // The four time points share one rule: format when present, otherwise show the
        // placeholder.
        if (!StringUtils.isEmpty(onBedTime)) {
            requireView().findViewById<TextView>(R.id.onBedTimeTv)
                .setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(onBedTime))
        } else {
            requireView().findViewById<TextView>(R.id.onBedTimeTv)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(inSleepTimePoint)) {
            requireView().findViewById<TextView>(R.id.tvSleepTime)
                .setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(inSleepTimePoint))
        } else {
            requireView().findViewById<TextView>(R.id.tvSleepTime)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(wakeUpTimePoint)) {
            requireView().findViewById<TextView>(R.id.awakeTimeTv)
                .setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(wakeUpTimePoint))
        } else {
            requireView().findViewById<TextView>(R.id.awakeTimeTv)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(offBedTime)) {
            requireView().findViewById<TextView>(R.id.getUpTimeTv)
                .setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(offBedTime))
        } else {
            requireView().findViewById<TextView>(R.id.getUpTimeTv)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        // tvTitle01 is shown only when both the description and its status are non-empty. "0"
        // picks the good background.
        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.inSleepTimePointDesc)) {
            if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.inSleepTimePointStatus)) {
                var drawable: Drawable? = null
                drawable =
                    if (mSleepDateBean!!.data.studentReport.inSleepTimePointStatus == "0") {
                        resources.getDrawable(R.drawable.bg_report_status_good_label)
                    } else {
                        resources.getDrawable(R.drawable.bg_report_abnormal_status_label_moderate_03)
                    }
                requireView().findViewById<TextView>(R.id.tvTitle01)
                    .setText(mSleepDateBean!!.data.studentReport.inSleepTimePointDesc)
                requireView().findViewById<TextView>(R.id.tvTitle01)
                    .setBackground(drawable)
                requireView().findViewById<TextView>(R.id.tvTitle01)
                    .visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvTitle01).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle01).visibility = View.GONE
        }

        val inSleepTime: String? = mSleepDateBean!!.data.studentReport.inSleepTime

        if (!StringUtils.isEmpty(inSleepTime)) {
            requireView().findViewById<TextView>(R.id.tvInSleepTime)
                .setText(Html.fromHtml(if (inSleepTime == null) null else getTimeFormat(inSleepTime)))
        } else {
            requireView().findViewById<TextView>(R.id.tvInSleepTime)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        // tvTitle02 mirrors inSleepTimeColour. "0" shows "正常" and any other non-empty value shows
        // "差". It stays hidden if either the duration or the colour is empty.
        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.inSleepTime)) {
            if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.inSleepTimeColour)) {
                val drawable: Drawable?
                if ("0" == mSleepDateBean!!.data.studentReport.inSleepTimeColour) {
                    drawable = resources.getDrawable(R.drawable.bg_report_status_good_label)
                    requireView().findViewById<TextView>(R.id.tvTitle02).setText("正常")
                } else {
                    drawable =
                        resources.getDrawable(R.drawable.bg_report_abnormal_status_label_moderate_03)
                    requireView().findViewById<TextView>(R.id.tvTitle02).setText("差")
                }
                requireView().findViewById<TextView>(R.id.tvTitle02).setBackground(drawable)
                requireView().findViewById<TextView>(R.id.tvTitle02).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvTitle02).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle02).visibility = View.GONE
        }

        //心率
        if (mSleepDateBean!!.data.studentReport.heartRateBaseTitle != null && mSleepDateBean!!.data.studentReport.heartRateBaseTitle.length > 0) {
            // Heart and breath titles and values are written only when non-empty. Otherwise the
            // layout's own text stays.
            requireView().findViewById<TextView>(R.id.tvThisTimeHeartValTitle)
                .setText(mSleepDateBean!!.data.studentReport.heartRateBaseTitle)
        }

        if (mSleepDateBean!!.data.studentReport.heartRateBase != null && mSleepDateBean!!.data.studentReport.heartRateBase.length > 0) {
            // The value is sized text14 and the unit "次/分" text10.
            SpanUtils.with(requireView().findViewById<TextView>(R.id.tvThisTimeHeartVal))
                .append(mSleepDateBean!!.data.studentReport.heartRateBase)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text14))
                .append("次/分")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .create()
        }

        //30分钟心率
        if (mSleepDateBean!!.data.studentReport.heartRateBase30Title != null && mSleepDateBean!!.data.studentReport.heartRateBase30Title.length > 0) {
            requireView().findViewById<TextView>(R.id.tvLongTimeHeartValTitle)
                .setText(mSleepDateBean!!.data.studentReport.heartRateBase30Title)
        }

        if (mSleepDateBean!!.data.studentReport.heartRateBase30 != null && mSleepDateBean!!.data.studentReport.heartRateBase30.length > 0) {
            SpanUtils.with(requireView().findViewById<TextView>(R.id.tvLongTimeHeartVal))
                .append(mSleepDateBean!!.data.studentReport.heartRateBase30)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text14))
                .append("次/分")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .create()
        }

        //呼吸率
        if (mSleepDateBean!!.data.studentReport.breatheAvgTitle != null && mSleepDateBean!!.data.studentReport.breatheAvgTitle.length > 0) {
            requireView().findViewById<TextView>(R.id.tvBreathValTitle)
                .setText(mSleepDateBean!!.data.studentReport.breatheAvgTitle)
        }

        if (mSleepDateBean!!.data.studentReport.breatheAvg != null && mSleepDateBean!!.data.studentReport.breatheAvg.length > 0) {
            SpanUtils.with(requireView().findViewById<TextView>(R.id.tvBreathVal))
                .append(mSleepDateBean!!.data.studentReport.breatheAvg)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text14))
                .append("次/分")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .create()
        }

        //深睡

        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.sleepSevereOper)) {
            requireView().findViewById<TextView>(R.id.tvDeepSleep)
                .setText(Html.fromHtml(if (mSleepDateBean!!.data.studentReport.sleepSevereOper == null) null else getTimeFormat(
                    mSleepDateBean!!.data.studentReport.sleepSevereOper!!
                )))
        } else {
            requireView().findViewById<TextView>(R.id.tvDeepSleep)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        val DeepSleepPercentage: String? =
            mSleepDateBean!!.data.studentReport?.sleepSeverePercentage

        if (!StringUtils.isEmpty(DeepSleepPercentage)) {
            val deepSleepTimeColour: String? =
                mSleepDateBean!!.data.studentReport?.deepSleepTimeColour
            // "0" and any other non-empty colour flag pick two different text colours. An empty
            // flag falls back to a third.
            if (!StringUtils.isEmpty(deepSleepTimeColour)) {
                if ("0" == deepSleepTimeColour) {
                    requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage)
                        .setTextColor(resources.getColor(R.color.COLOR_62b416))
                } else {
                    requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage)
                        .setTextColor(resources.getColor(R.color.COLOR_ff746c))
                }

            } else {
                requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage)
                    .setTextColor(resources.getColor(R.color.COLOR_333333))
            }

            // The number is followed by a smaller "%": "23" shows as 23 with a small percent sign.
            val DeepSleepPercentageStr: String =
                "<font>" + DeepSleepPercentage + "</font>" + "<font><small>" + "%" + "</small></font>"
            requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage)
                .setText(Html.fromHtml(DeepSleepPercentageStr))

        } else {
            // Percentages fall back to empty text, unlike durations, which show null_text.
            requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage).setText("")
        }

        val fastSleepPercentage: String? =
            mSleepDateBean!!.data.studentReport?.sleepFastPercentage
        if (!StringUtils.isEmpty(fastSleepPercentage)) {
            val fastSleepPercentageStr: String =
                "<font>" + fastSleepPercentage + "</font>" + "<font><small>" + "%" + "</small></font>"
            requireView().findViewById<TextView>(R.id.tvFastSleepPercentage)
                .setText(Html.fromHtml(fastSleepPercentageStr))

        } else {
            requireView().findViewById<TextView>(R.id.tvFastSleepPercentage).setText("")
        }

        val LightSleepPercentage: String? =
            mSleepDateBean!!.data.studentReport?.sleepModeratePercentage
        if (!StringUtils.isEmpty(LightSleepPercentage)) {
            val LightSleepPercentageStr: String =
                "<font>" + LightSleepPercentage + "</font>" + "<font><small>" + "%" + "</small></font>"
            requireView().findViewById<TextView>(R.id.tvLightSleepPercentage)
                .setText(Html.fromHtml(LightSleepPercentageStr))
        } else {
            requireView().findViewById<TextView>(R.id.tvLightSleepPercentage).setText("")
        }

        val slightSleepPercentage: String? =
            mSleepDateBean!!.data.studentReport?.sleepSlightPercentage

        if (!StringUtils.isEmpty(slightSleepPercentage)) {
            val slightSleepPercentageStr: String =
                "<font>" + slightSleepPercentage + "</font>" + "<font><small>" + "%" + "</small></font>"
            requireView().findViewById<TextView>(R.id.tvSlightSleepPercentage)
                .setText(Html.fromHtml(slightSleepPercentageStr))
        } else {
            requireView().findViewById<TextView>(R.id.tvSlightSleepPercentage).setText("")
        }

        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.sleepSlightOper)) {
            requireView().findViewById<TextView>(R.id.tvSlightSleep)
                .setText(Html.fromHtml(if (mSleepDateBean!!.data.studentReport.sleepSlightOper == null) null else getTimeFormat(
                    mSleepDateBean!!.data.studentReport.sleepSlightOper!!
                )))

        } else {
            requireView().findViewById<TextView>(R.id.tvSlightSleep)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.sleepModerateOper)) {
            requireView().findViewById<TextView>(R.id.tvLightSleep)
                .setText(Html.fromHtml(if (mSleepDateBean!!.data.studentReport.sleepModerateOper == null) null else getTimeFormat(
                    mSleepDateBean!!.data.studentReport.sleepModerateOper!!
                )))
        } else {
            requireView().findViewById<TextView>(R.id.tvLightSleep)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.sleepFastOper)) {
            // When sleepFastOper is "0" or empty, only the tips touch area is hidden. tvFastSleep
            // keeps its previous text in both cases.
            if (mSleepDateBean!!.data.studentReport.sleepFastOper != "0") {
                requireView().findViewById<TextView>(R.id.tvFastSleep)
                    .setText(Html.fromHtml(if (mSleepDateBean!!.data.studentReport.sleepFastOper == null) null else getTimeFormat(
                        mSleepDateBean!!.data.studentReport.sleepFastOper!!
                    )))
                requireView().findViewById<RelativeLayout>(R.id.ivFastSleepTimeTipsTouch).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.ivFastSleepTimeTipsTouch).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.ivFastSleepTimeTipsTouch).visibility =
                View.GONE
        }

        //睡眠周期
        val sleepCycle: String? = mSleepDateBean!!.data.studentReport.sleepCycle
        //睡眠总效率
        val sleepEff:  String? = mSleepDateBean!!.data.studentReport.sleepEfficiency
        // The efficiency-and-cycle row needs both values; if either is empty the whole row is
        // hidden.
        if (!StringUtils.isEmpty(sleepCycle) && !StringUtils.isEmpty(sleepEff)) {
            // sleepEfficiency arrives as a fraction and is scaled to a whole percent, truncating:
            // "0.857" becomes 85, shown as "85%". A value that is not a number makes toFloat()
            // throw NumberFormatException, which nothing here catches.
            val sleepEfficiency = (sleepEff!!.toFloat()*100).toInt()
            requireView().findViewById<LinearLayout>(R.id.sleepDataLine2Lay).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.sleepEffTv).text = "$sleepEfficiency%"
            requireView().findViewById<TextView>(R.id.sleepZQTv).text = sleepCycle
        } else {
            requireView().findViewById<LinearLayout>(R.id.sleepDataLine2Lay).visibility =
                View.GONE
        }

        //离床次数
        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.awakenCount)) {
            // A count of "0" is treated the same as an empty count, and both show "整晚未醒".
            if (mSleepDateBean!!.data.studentReport.awakenCount != "0") {
                var leaveBedCount: String = "觉醒"
                leaveBedCount = leaveBedCount + mSleepDateBean!!.data.studentReport.awakenCount + "次"
                // The run of spaces separates the count from the awake duration inside one
                // TextView.
                leaveBedCount = leaveBedCount + "                             "
                leaveBedCount = leaveBedCount + getTimeFormat2(
                    mSleepDateBean!!.data.studentReport.awakenTime
                )
                requireView().findViewById<TextView>(R.id.tvLeaveBedCount).setText(leaveBedCount)
            } else {
                requireView().findViewById<TextView>(R.id.tvLeaveBedCount).setText("整晚未醒")
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvLeaveBedCount).setText("整晚未醒")
        }

        // A null list and an empty list get the same handling. tvNap is cleared and only the
        // no-nap hint is added.
        if (mSleepDateBean!!.data.reportNapList != null) {
            if (mSleepDateBean!!.data.reportNapList.size > 0) {
                //午睡
                try {
                    var napTimeStr: String? = null
                    val napTime: String = mSleepDateBean!!.data.studentReport.napTime

                    napTimeStr = getTimeFormat2(napTime)

                    // The span is built only when a formatted nap time came back. Otherwise tvNap
                    // keeps its previous text.
                    if (null != napTimeStr) {
                        SpanUtils.with(requireView().findViewById<TextView>(R.id.tvNap))
                            .append("在床")
                            .append(mSleepDateBean!!.data.studentReport.napCount)
                            .append("次（共")
                            .append(napTimeStr)
                            .append(")")
                            .create()
                    }


                    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                    val sdfTime = SimpleDateFormat("HH:mm")
                    for (i in mSleepDateBean!!.data.reportNapList.indices) {
                        // A null entry leaves tvTimeMinute unset.
                        val bean: EduReportBean.DateBean.ReportNapListBean? = mSleepDateBean!!.data.reportNapList.get(i)
                        // With a null root, layout attributes on the item's root element are not
                        // applied. addView gives the row the parent's default params instead.
                        val napLayout: RelativeLayout = View.inflate(
                            mActivity,
                            R.layout.layout_item_nap,
                            null
                        ) as RelativeLayout
                        val tvNum = napLayout.findViewById<TextView>(R.id.tvNum)
                        val tvTimeMinute =
                            napLayout.findViewById<TextView>(R.id.tvTimeMinute)
                        val tvTimeRange =
                            napLayout.findViewById<TextView>(R.id.tvTimeRange)
                        // Rows are numbered from 1 in list order.
                        tvNum.text = (i + 1).toString()
                        if (bean != null) {
                            tvTimeMinute.text = getTimeFormat2(bean.sleepTime)
                        }
                        // beginTime and endTime must match yyyyMMddHHmmss; a value ending in
                        // 133000 renders as "13:30". A ParseException on any row ends the loop.
                        // Rows already added stay, but later rows and the hint are never added.
                        tvTimeRange.text = (sdfTime.format(sdf.parse(bean?.beginTime)) + " ~ " + sdfTime.format(
                            sdf.parse(
                                bean?.endTime
                            )
                        ))

                        // Each row is appended after whatever napListLay already holds.
                        requireView().findViewById<LinearLayout>(R.id.napListLay)
                            .addView(napLayout)
                    }

                    //温馨提示
                    val tvHint = TextView(mActivity)
                    val lp1 = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    tvHint.layoutParams = lp1
                    val sleepNapHint: String = ResourceCompat.getResources()
                        .getString(R.string.sleep_nap_title_hint)
                    tvHint.text = sleepNapHint
                    tvHint.setTextColor(
                        mActivity.getResources()
                            .getColor(R.color.colorMain)
                    )
                    // getDimension already returns pixels, so the size is applied as PX. Using SP
                    // here would scale it a second time.
                    tvHint.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        mActivity.getResources().getDimension(R.dimen.size12)
                    )
                    // The hint is added last, so it sits below every nap row.
                    requireView().findViewById<LinearLayout>(R.id.napListLay).addView(tvHint)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                val tvEmpty = TextView(mActivity)
                requireView().findViewById<TextView>(R.id.tvNap).setText("")
                val lp1 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tvEmpty.layoutParams = lp1
                val sleepNotNapHint: String = ResourceCompat.getResources()
                    .getString(R.string.sleep_not_nap_hint)
                tvEmpty.text = sleepNotNapHint
                tvEmpty.setTextColor(resources.getColor(R.color.COLOR_666666))
                tvEmpty.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    mActivity.getResources().getDimension(R.dimen.text12)
                )
                requireView().findViewById<LinearLayout>(R.id.napListLay).addView(tvEmpty)
            }
        } else {
            val tvEmpty = TextView(mActivity)
            requireView().findViewById<TextView>(R.id.tvNap).setText("")
            val lp1 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tvEmpty.layoutParams = lp1
            val sleepNotNapHint: String = ResourceCompat.getResources()
                .getString(R.string.sleep_not_nap_hint)
            tvEmpty.text = sleepNotNapHint
            tvEmpty.setTextColor(resources.getColor(R.color.COLOR_666666))
            tvEmpty.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mActivity.getResources().getDimension(R.dimen.text12)
            )
            requireView().findViewById<LinearLayout>(R.id.napListLay).addView(tvEmpty)
        }
    }

}

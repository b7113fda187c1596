/*
 * Top-level plan helpers map a BMI to a label and colour and a step status to an icon resource.
 * They also turn a relative image path into a Uri, share a plan, post a homepage refresh event and
 * check request ids. With @file:JvmName, Java calls them as static methods of PlanCommonHelp.
 */
@file:JvmName("PlanCommonHelp")

package com.welrevel.znzi.business.Behavior.other

import android.app.Activity
import android.net.Uri
import androidx.core.content.ContextCompat
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Behavior.bean.plandetail.GeneralPlanDetailData
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import org.greenrobot.eventbus.EventBus

/**
 * 获取bmi描述
 */
fun getBmiDesc(bmi: Float): String =
    when {
        // The bands are checked in order, so 18.5 maps to standard, 27.9 to favor and 28 to
        // obesity, and a NaN fails every test and lands in obesity.
        bmi < 18.5f -> {
            ResourceCompat.getResources().getString(R.string.body_weight_thin)
        }

        bmi < 24f -> {
            ResourceCompat.getResources().getString(R.string.body_weight_standard)
        }

        bmi < 28f -> {
            ResourceCompat.getResources().getString(R.string.body_weight_favor)
        }

        else -> {
            ResourceCompat.getResources().getString(R.string.body_weight_obesity)
        }
    }

/**
 * Uses the same thresholds as getBmiDesc, so both functions must change together for the label to
 * match its colour.
 */
fun getBmiColorAndDesc(bmi: Float): Pair<String, Int> =
    when {
        bmi < 18.5f -> {
            ResourceCompat.getResources().getString(R.string.body_weight_thin) to
                    ContextCompat.getColor(
                        ResourceCompat.getAppContext(),
                        R.color.COLOR_51b2ff
                    )
        }

        bmi < 24f -> {
            ResourceCompat.getResources().getString(R.string.body_weight_standard) to
                    ContextCompat.getColor(
                        ResourceCompat.getAppContext(),
                        R.color.COLOR_9fd044
                    )
        }

        bmi < 28f -> {
            ResourceCompat.getResources().getString(R.string.body_weight_favor) to
                    ContextCompat.getColor(
                        ResourceCompat.getAppContext(),
                        R.color.COLOR_ff9441
                    )
        }

        else -> {
            ResourceCompat.getResources().getString(R.string.body_weight_obesity) to
                    ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_f44236)
        }
    }

/**
 * 刷新首页计划数据
 */
fun notifyHomepagePlanRefresh() {
    // Posts a non-sticky RefreshEventBean tagged "planHome", which only subscribers registered at
    // that moment receive.
    EventBus.getDefault().post(RefreshEventBean("planHome", true))
}


/**
 * 获取步骤的状态图标
 */
fun getStepStateIconResID(status: String?): Int? = when (status) {
    // DEFAULT, HIDE_BUTTON, null or any other value give null, meaning no icon.
    DoneState.DONE -> R.drawable.already_complete
    DoneState.UN_DONE -> R.drawable.not_complete
    else -> null
}

/**
 * Unlike getStepStateIconResID, UN_DONE gives null here, and a done step that is not a sport step
 * gets the exceed-standard mipmap.
 */
fun getStepStateIconResIDByWeightLoss(status: String?, isSport: Boolean): Int? = when (status) {
    DoneState.DONE -> {
        if (isSport){
            R.drawable.already_complete
        }else{
            R.mipmap.icon_plan_exceed_standard
        }
    }
    else -> null
}

/**
 * A null or blank path gives Uri.EMPTY, and otherwise the path is joined straight onto baseUrl
 * with no separator added.
 */
fun getStepUri(imageUrl: String?, baseUrl: String = BaseUrl.imgBaseUrl): Uri = if (imageUrl.isNullOrBlank()) {
    Uri.EMPTY
} else {
    Uri.parse("$baseUrl$imageUrl")
}

/**
 * 快速分享计划
 */
fun Activity.quickSharePlan(planGeneralData: GeneralPlanDetailData?) {
    val shareUrl = planGeneralData?.shareUrl
    // A null planGeneralData or a missing or empty link only shows a toast, and nothing is shared.
    if (shareUrl.isNullOrEmpty()) {
        ToastUtils.showShort(ResourceCompat.getAppContext(), "异常：当前计划分享链接为空")
    } else {
        val title = CommonUtil.maybeEmpty(planGeneralData.shareTitle)
        val content = CommonUtil.maybeEmpty(planGeneralData.shareContent)
        // A null or empty icon path becomes "" rather than the bare image base URL.
        val icon = planGeneralData.iconUrl
            .let { if (it.isNullOrEmpty()) null else it }
            ?.let { "${BaseUrl.imgBaseUrl}$it" }
            ?: ""
        // The share link is also made absolute by putting the image base URL in front of it.
        this.sharePlan(
            title,
            content,
            icon,
            "${BaseUrl.imgBaseUrl}$shareUrl"
        )
    }
}

/**
 * 校验计划详情 ui 请求的基本参数
 */
fun checkPlanDetailRequestParams(userId: String?, planId: String?): Boolean =
    !userId.isNullOrBlank() && !planId.isNullOrBlank()

/*
 * Helpers shared by the plan screens: they clear and fill the common header and result views from
 * a PlanDetails1Bean, check the user's role level, post a punch-card status, and build the share
 * and exit-plan flows. parseCommonData writes only the fields that are non-empty, so the reset
 * functions should run first, or an earlier plan's values stay on screen. A successful punch card
 * and a successful plan exit both post RefreshEventBean("planHome", true) on the default EventBus,
 * so the plan home can reload. The BaseActivity extensions at the end only forward to the
 * functions that take the activity as a parameter.
 */
package com.welrevel.znzi.business.Behavior.other

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Behavior.view.ExitPlanHelp
import com.welrevel.znzi.business.bussafe.constant.BusRole
import com.welrevel.znzi.share.open.dialog.ShareDialog
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

const val STATUS_COMPLETE = "1"//勾选,完成
const val STATUS_UN_COMPLETE = "3" //不勾选,未完成

/**
 * Runs onNotEmpty only when the receiver is non-null and has at least one character, so both null
 * and "" do nothing.
 */
fun String?.checkNotEmpty(onNotEmpty: (String) -> Unit) {
  this?.run {
    if (isNotEmpty()) onNotEmpty(this)
  }
}


/**
 * Reads the cached English role name and maps it to a rule level, using BusRole.toRuleLevel or
 * BusRole.toDianliRuleLevel depending on Utils.isBusRole(). Access is granted only when that level
 * equals ruleLevel exactly.
 */
fun checkAccess(ruleLevel: String): Boolean {
  val roleName = ACache.get(GlobalApp.getInstanceContext()).getAsString("user_role_en_name")
  val curRuleLevel =
    if (Utils.isBusRole()) BusRole.toRuleLevel(roleName)
    else BusRole.toDianliRuleLevel(roleName)
  return curRuleLevel == ruleLevel
}

@JvmName("checkAccessOf")
fun String.checkAccess(): Boolean = checkAccess(this)

/**
 * Uses non-null lookups, so iv_head, tv_title, tv_return, tv_describe and tv_scence must all exist
 * in the activity's layout, or the assignment throws.
 */
fun resetUIForCommonPlanBg(activity: BaseActivity) {
  activity.findViewById<ImageView>(R.id.iv_head).setImageResource(R.drawable.plan_default_cover)
  activity.findViewById<TextView>(R.id.tv_title).text = null
  activity.findViewById<TextView>(R.id.tv_return).text = null
  activity.findViewById<TextView>(R.id.tv_describe).text = null
  activity.findViewById<TextView>(R.id.tv_scence).text = null
}

/**
 * The result views other than head_title use nullable lookups, so layouts without them are
 * skipped. The text colour is reset because parseCommonData may have replaced it with a
 * server-supplied colour.
 */
fun resetUIForCommonPlanResult(activity: BaseActivity) {
  val resultDefault = GlobalApp.getInstance().resources.getString(R.string.null_text)
  activity.findViewById<TextView>(R.id.head_title).text = resultDefault
  activity.findViewById<TextView?>(R.id.tv_sport_plan)?.text = resultDefault
  activity.findViewById<TextView?>(R.id.tv_sleep_plan)?.text = resultDefault
  activity.findViewById<TextView?>(R.id.tvStageEffectEvalContent)?.run {
    text = resultDefault
    setTextColor(ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_333333))
  }
}

/**
 * Fields that are null or empty are skipped rather than cleared. planName is written to both
 * head_title and tv_title.
 */
fun parseCommonData(activity: BaseActivity, response: PlanDetails1Bean) {
  response.plan?.run {
    if (!planName.isNullOrEmpty()) {
      activity.findViewById<TextView>(R.id.head_title).text = planName//head
      activity.findViewById<TextView>(R.id.tv_title).text = planName
    }
    if (!planSource.isNullOrEmpty()) {
      activity.findViewById<TextView>(R.id.tv_scence).text = planSource//head
    }
    completePersonCount?.let {
      if (!it.isNullOrEmpty()) {
        // Inserts the completed-person count into the format_plan_str_02 template.
        activity.findViewById<TextView>(R.id.tv_describe).text = String.format(
          GlobalApp.getInstance().resources.getString(R.string.format_plan_str_02),
          it
        )
      }
    }
    if (!other.isNullOrEmpty()) {
      activity.findViewById<TextView>(R.id.tv_return).text = other
    }
    if (!currentEffectTitle.isNullOrEmpty()) {
      activity.findViewById<TextView?>(R.id.tv_score_introduce)?.text = currentEffectTitle
    }
    if (!currentEffectDes.isNullOrEmpty()) {
      activity.findViewById<TextView?>(R.id.tvStageEffectEvalContent)?.text = currentEffectDes
    }
    if (!currentEffectColor.isNullOrEmpty()) {
      // Color.parseColor throws for strings it does not recognise. The catch keeps the current
      // colour in that case, for example the COLOR_333333 set by resetUIForCommonPlanResult.
      try {
        activity.findViewById<TextView?>(R.id.tvStageEffectEvalContent)?.setTextColor(Color.parseColor(currentEffectColor))//字体颜色
      } catch (ex: Throwable) {
      }
    }
    //计划结果
    response.detailItemPlan?.run {
      // When completedPlanAllTitle is present it becomes a prefix; otherwise a default wording is
      // used below.
      var title = ""
      completedPlanAllTitle?.let {
        if (!it.isNullOrEmpty()) {
          title = it
        }
      }
      //副标题

      completedPlanAll?.let {//名称 公里
        if (!it.isNullOrEmpty()) {
          // For example, with no title and completedPlanAll "5" this gives "总体完成情况（5）"; with the
          // title "跑步" it gives "跑步5".
          activity.findViewById<TextView?>(R.id.tv_sport_plan)?.text =
            if (title.isEmpty()) "总体完成情况（${it}）" else title + it
        }
      }
      ratioPlanAll?.let {//成绩
        if (!it.isNullOrEmpty()) {

          activity.findViewById<TextView?>(R.id.tv_sleep_plan)?.text = it
        }
      }
    }
    imgUrl?.let {
      if (!it.isNullOrEmpty()) {
        // imgUrl is a relative path that is appended to BaseUrl.imgBaseUrl.
        GlideHelp.loadImg(
          activity.findViewById<ImageView>(R.id.iv_head),
          BaseUrl.imgBaseUrl + it
        )
      }
    }
  }
}

/**
 * The three loading hooks default to the activity's showLoding and dismissLoding, and callers may
 * replace them. onSuccessLoading runs for every HTTP success, including server codes other than
 * "0". onSuccess runs only for code "0".
 */
fun planPunchCard(
  userId: String, userItemId: String, status: String,
  baseActivity: BaseActivity,
  onRefreshLoading: (BaseActivity) -> Unit = { it.showLoding() },
  onSuccessLoading: (BaseActivity) -> Unit = { it.dismissLoding() },
  onErrorLoading: (BaseActivity) -> Unit = { it.dismissLoding() },
  onSuccess: () -> Unit
) {
  onRefreshLoading(baseActivity)
  val params = hashMapOf<String, String>().apply {
    put(Content.userId, userId)
    put("userItemId", userItemId)
    put("doneStatus", status)
    put("val3", "0")
  }
  MyOkHttp.get().postJsonD(
    BaseUrl.planPunchCard, params,
    object : MyJsonResponseHandler() {
      override fun onSuccess(statusCode: Int, response: JSONObject?) {
        onSuccessLoading(baseActivity)
        // A null body shows the generic load-error toast, and onSuccess is not called.
        response?.let {
          // Only code "0" refreshes the plan home and calls onSuccess; a missing code or msg
          // shows the error toast.
          if (it.optString("code") == "0") {
            EventBus.getDefault().post(
              RefreshEventBean(
                "planHome",
                true
              )
            )//返回首页刷新
            onSuccess()
          } else ToastUtils.showLong(
            baseActivity,
            it.optString("msg", null)
              ?: baseActivity.getString(R.string.state_load_error)
          )
        } ?: ToastUtils.showLong(
          baseActivity,
          baseActivity.getString(R.string.state_load_error)
        )
      }

      // On transport failure onSuccess is never called. The toast shows error_msg, or the generic
      // load-error text when error_msg is null.
      override fun onFailure(statusCode: Int, error_msg: String?) {
        onErrorLoading(baseActivity)
        ToastUtils.showLong(
          baseActivity,
          error_msg
            ?: baseActivity.getString(R.string.state_load_error)
        )
      }
    })
}

//分享
fun Activity.sharePlan(title: String, content: String, imageUri: String, url: String) {
  // Builds the share dialog with VIP gifting off and an empty VIP flag. An empty imageUri is
  // passed as "".
  val alertDialog = ShareDialog(this, false)
    .title(title)
    .content(content)
    .isGiveVIP(false)
    .imageUrl(if (TextUtils.isEmpty(imageUri)) "" else imageUri)
    .url(url)
    .isVip("")
    .with()
  alertDialog.setItemClickListener(object : ShareDialog.ShareItemClickListener {
    override fun onShareTweet() {

      alertDialog.dismiss()
    }

    override fun onBuyExpert() {

    }

  })
  // show() is called only after the item listener is set, so the listener is in place before the
  // dialog appears.
  alertDialog.show()
}

/**
 * The share URL is checked first, then the title, then the content. The first missing one shows
 * its toast and stops, so no dialog opens. The icon is optional.
 */
fun Activity.quickSharePlan(data: PlanDetails1Bean?) {
  val shareUrl = data?.plan?.shareUrl
  if (shareUrl.isNullOrEmpty()) ToastUtils.showLong(this, "异常：当前计划分享链接为空")
  else {
    if (data?.plan?.shareTitle.isNullOrEmpty()) {
      ToastUtils.showLong(this, "异常:分享标题为空")
      return
    }
    if (data?.plan?.shareContent.isNullOrEmpty()) {
      ToastUtils.showLong(this, "异常:分享内容为空")
      return
    }
    val title = data?.plan?.shareTitle ?: ""
    val content = data?.plan?.shareContent ?: ""
    val imageUrl = data?.plan?.iconUrl
    val shareImage = if (!imageUrl.isNullOrEmpty()) BaseUrl.imgBaseUrl + imageUrl else ""
    // The share link is built on the same base URL as images, so a shareUrl "p/1" becomes
    // imgBaseUrl + "p/1".
    val shareLink: String = BaseUrl.imgBaseUrl + shareUrl
    sharePlan(title, content, shareImage, shareLink)
  }
}

/**
 * The listener connects the helper's loading callbacks to this activity's loading dialog. On
 * success it posts the plan-home refresh and finishes the activity; on failure it shows a toast
 * and leaves the activity open.
 */
fun BaseActivity.getExitPlanHelper(): ExitPlanHelp {
  return ExitPlanHelp(
    this,
    true,
    object : ExitPlanHelp.OnExitListener {
      override fun onStartLoading() {
        this@getExitPlanHelper.showLoding()
      }

      override fun onEndLoading() {
        this@getExitPlanHelper.dismissLoding()
      }

      override fun onExitSuccess() {
        EventBus.getDefault().post(
          RefreshEventBean(
            "planHome",
            true
          )
        )//返回首页刷新
        this@getExitPlanHelper.finish()
      }

      override fun onExitFailed() {
        ToastUtils.showLong(this@getExitPlanHelper, "退出失败")
      }
    }
  )
}

@JvmName("parseCommonDataOf")
fun BaseActivity.parseCommonData(response: PlanDetails1Bean) = parseCommonData(this, response)

@JvmName("resetUIForCommonPlanBgOf")
fun BaseActivity.resetUIForCommonPlanBg() = resetUIForCommonPlanBg(this)

@JvmName("resetUIForCommonPlanResultOf")
fun BaseActivity.resetUIForCommonPlanResult() = resetUIForCommonPlanResult(this)

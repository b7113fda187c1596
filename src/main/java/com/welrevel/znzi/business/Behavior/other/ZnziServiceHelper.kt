/*
 * Asks the server for the user's state in one plan and passes the returned data to a callback; the
 * CODE_ values are the states listed in their comments. The loading dialog is shown before the
 * request and dismissed in both the success and failure handlers.
 */
package com.welrevel.znzi.business.Behavior.other

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.PlanStateBean

val CODE_NOT_JOIN = "0"            //未加入
val CODE_JOIN_NOT_START = "1"        //已加入未开始
val CODE_START = "2"        //已加入已开始

/**
 * User状态相关
 */

/**
 * 获取当前计划状态
 */
fun BaseActivity.getUserPlanState(
  userId: String,
  planId: String, onGetPlanDetails: (PlanStateBean.StateDataBean) -> Unit
) {
  showLoding()
  val params = hashMapOf<String, String>().apply {
    put(Content.userId, userId)
    put("planId", planId)
  }

  MyOkHttp.get().postJsonD(
    BaseUrl.userPlanStatus, params,
    object : MyGsonResponseHandler<PlanStateBean>() {
      override fun onSuccess(statusCode: Int, response: PlanStateBean) {
        dismissLoding()
        response.run {
          // A response without data shows the server's msg instead, and the callback is not
          // called.
          if (data != null) {
            onGetPlanDetails(data)
          } else {
            ToastUtils.showShort(GlobalApp.getContext(), msg)
          }
        }
      }

      // On failure the callback is never called, so callers get no state, and only the generic
      // load-error toast is shown.
      override fun onFailure(statusCode: Int, error_msg: String) {
        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
        dismissLoding()
      }
    }
  )
}

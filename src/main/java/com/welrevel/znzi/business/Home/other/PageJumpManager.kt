/*
 * Starts home page activities from a BaseActivity. When a user id is missing, it shows a toast
 * instead of navigating.
 */
package com.welrevel.znzi.business.Home.other

import android.content.Intent
import android.os.Bundle

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.Home.New.UserHealthRecordActivity
import com.welrevel.znzi.business.Home.View.UserInfoActivity
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean

/**
 * A null id shows a hint toast. Any non-null id, even an empty one, is passed under
 * Content.userId.
 */
fun jumpUserRecordPage(srcActivity: BaseActivity, userId: String?): Unit {
    if (userId == null) {
        ToastUtils.showLong(srcActivity, R.string.not_find_user_info_hint)
    } else {
        val intent = Intent(srcActivity, UserHealthRecordActivity::class.java)
        intent.putExtra(Content.userId, userId)
        srcActivity.startActivity(intent)
    }
}

/**
 * Sends personData as a Parcelable under the key info.
 */
private fun jumpUserRecordActivity(srcActivity: BaseActivity, personData: PersonInfoBean.DataBean) {
    val intent = Intent(srcActivity, UserInfoActivity::class.java)
    val bundle = Bundle()
    bundle.putParcelable("info", personData)
    intent.putExtras(bundle)
    srcActivity.startActivity(intent)
}

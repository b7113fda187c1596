/*
 * Shows a titled page whose body is an OnDutyIndexFragment, created only after a dictionary
 * request for "appPermissionBtn" entries comes back. onCreate sets the layout, runs setInit, then
 * starts the request. The success handler copies three labelled values into the role fields and
 * passes them, with the "level" extra, to the fragment, which then replaces the contents of
 * R.id.fcv. On failure the same fragment is still shown, but every role is left as an empty
 * string.
 */
package com.welrevel.znzi.business.bussafe.view.wrapper

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Mine.bean.TypesBean
import com.welrevel.znzi.business.bussafe.view.OnDutyIndexFragment
import com.welrevel.znzi.utils.ktx.CommonUtil

class OnDutyIndexWrapperActivity:BaseActivity() {
    /**
     * Falls back to an empty string when the intent has no title extra, so the title text is never
     * null.
     */
    private val pageTitle: String by lazy {
        intent.getStringExtra(Content.tittle) ?: ""
    }
    /**
     * Kept nullable. When the fragment is built, toString() turns a missing extra into the text
     * "null".
     */
    private val level: String? by lazy {
        intent.getStringExtra("level")
    }
    private var fragment: BaseFragment? = null
    /**
     * The three role fields stay empty unless the response contains their labels. They are read
     * once, when the fragment is created.
     */
    private var userDingzhuRole = ""
    private var userAdviceRole = ""
    private var userDailyRole = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_duty_index_wrapper)
        setInit()

        getUserPerssion()
    }

    override fun initView() {
        CommonUtil.setTextOrNull(findViewById(R.id.centerText), pageTitle)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<FrameLayout>(R.id.toolbar)).init()
    }

    override fun setListener() {
        findViewById<ImageView?>(R.id.back)?.setOnClickListener {
            finish()
        }
    }
    private fun getUserPerssion() {
        val params = hashMapOf<String, Any>("type" to "appPermissionBtn")
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, params, object : MyGsonResponseHandler<TypesBean>() {
            override fun onSuccess(statusCode: Int, response: TypesBean) {
                val data: List<TypesBean.DataBean> = response.data
                // A matching label overwrites its field, so if a label repeats, the last value
                // wins. Other labels are ignored.
                for (dataBean in data) {
                    if (dataBean.label == "releaseDailyAdviceBtn") {
                        userDingzhuRole = dataBean.value
                        Log.i("appPermissionBtn ", "appPermissionBtn  userRole:$userDingzhuRole")
                    }
                    if (dataBean.label == "interveneAbnormalAdviceBtn") {
                        userAdviceRole = dataBean.value
                        Log.i("appPermissionBtn ", "appPermissionBtn  userRole:$userAdviceRole")
                    }
                    if (dataBean.label == "changeDailyStatusBtn") {
                        userDailyRole = dataBean.value
                        Log.i("appPermissionBtn ", "appPermissionBtn  userRole:$userDailyRole")
                    }
                }
                // newInstance takes the roles in the order advice, dingzhu, daily, which differs
                // from the field order above.
                fragment = OnDutyIndexFragment.newInstance(level.toString(),userAdviceRole,userDingzhuRole,userDailyRole) as BaseFragment
                CommonUtil.replace(fragment as Fragment, supportFragmentManager, R.id.fcv)
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                fragment = OnDutyIndexFragment.newInstance(level.toString(),userAdviceRole,userDingzhuRole,userDailyRole) as BaseFragment
                CommonUtil.replace(fragment as Fragment, supportFragmentManager, R.id.fcv)
            }
        })
    }
}

/*
 * Shows a title and back button, then asks the server for the "appPermissionBtn" dictionary before
 * placing a DailyBeforeWorkSingSituationFragment in R.id.fcv. The fragment is built only inside
 * the request callback, so the container stays empty until a reply or a failure arrives. The
 * fragment receives the optional "level" extra and userRole, which is the value of the
 * "changeDailyStatusBtn" entry when one is found.
 */
package com.welrevel.znzi.business.bussafe.view.wrapper

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Mine.bean.TypesBean
import com.welrevel.znzi.business.bussafe.view.DailyBeforeWorkSingSituationFragment
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.utils.ktx.setTextOrNull

class DailyBeforeWorkSingSituationWrapperActivity : BaseActivity() {
    private val titleText: String by lazy { intent.getStringExtra(Content.tittle).orEmpty() }
    private val level: String? by lazy { intent.getStringExtra("level") }
    private var fragment: BaseFragment? = null
    /**
     * Stays empty unless a successful reply holds a "changeDailyStatusBtn" entry; it is passed to
     * the fragment as is.
     */
    private var userRole = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_duty_index_wrapper)
        setInit()
        getUserPerssion()

    }

    override fun initView() {
        findViewById<TextView>(R.id.centerText).setTextOrNull(titleText)

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<FrameLayout>(R.id.toolbar)).init()
    }


    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }

    }

    private fun getUserPerssion() {
        val params: HashMap<String, String> = HashMap()
        params["type"] = "appPermissionBtn"
        MyOkHttp.get().postJsonD(
            BaseUrl.getDictList, params,
            object : MyGsonResponseHandler<TypesBean>() {
                override fun onSuccess(statusCode: Int, data: TypesBean) {
                    // Every entry is scanned. If several carry the label, the last one's value
                    // wins. With none, userRole keeps its previous value.
                    for (typeBean in data.data) {
                        if (typeBean.label == "changeDailyStatusBtn") {
                            userRole = typeBean.value
                        }
                    }
                    Log.v("每日岗前签到调休：", "userRole:$userRole")
                    fragment = DailyBeforeWorkSingSituationFragment.newInstance(
                        level, userRole
                    ).also {
                        it.replace(
                            fragmentManager = supportFragmentManager, containerViewId = R.id.fcv
                        )
                    }
                }

                // A failed request still shows the fragment, so the screen is not left blank.
                // userRole is then whatever it held before, which is empty on a first call.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    fragment = DailyBeforeWorkSingSituationFragment.newInstance(
                        level, userRole
                    ).also {
                        it.replace(
                            fragmentManager = supportFragmentManager, containerViewId = R.id.fcv
                        )
                    }
                }
            }
        )
    }
}

/*
 * Shows a title and back button, then requests the "appPermissionBtn" dictionary and places a
 * DispatcherIndexFragment in R.id.fcv once the request succeeds or fails. The dictionary entry
 * that matters depends on the "level" extra: level "1" reads "firstAbnormalInterveneBtn" and level
 * "2" reads "secondAbnormalInterveneBtn". The chosen value is handed to the fragment as
 * userAbnormal. With any other level, or no matching entry, it stays empty. Until the callback
 * runs, the container holds no fragment.
 */
package com.welrevel.znzi.business.bussafe.view.wrapper

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Mine.bean.TypesBean
import com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.DispatcherIndexFragment
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.utils.ktx.setTextOrNull

class DispatcherCaptainIndexWrapperActivity : BaseActivity() {
    private val titleText: String by lazy {
        intent.getStringExtra(Content.tittle).orEmpty()
    }
    /**
     * May be null when the extra is missing. The fragment then receives the four-character string
     * "null", because toString on a null String? yields that.
     */
    private val level: String? by lazy { intent?.getStringExtra("level") }
    private var fragment: BaseFragment? = null
    /**
     * Set only from a successful reply whose entry label matches the current level.
     */
    private var userAbnormal = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_index_wrapper)
        setInit()
        getUserPerssion()

    }

    override fun initView() {
        findViewById<TextView>(R.id.centerText).setTextOrNull(titleText)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }
    }

    private fun getUserPerssion() {
        val params: HashMap<String, String> = HashMap()
        params["type"] = "appPermissionBtn"
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, params,
            object : MyGsonResponseHandler<TypesBean>() {
                override fun onSuccess(statusCode: Int, data: TypesBean) {
                    // Example: with level "2" and entries labelled "firstAbnormalInterveneBtn" and
                    // "secondAbnormalInterveneBtn", only the second one's value is taken; if a
                    // matching label repeats, the last match wins.
                    for (typeBean in data.data) {
                        // level is tested inside the loop for each entry, but for a given level at
                        // most one of the two branches can ever match.
                        if (level == "1") {
                            if (typeBean.label == "firstAbnormalInterveneBtn") {
                                userAbnormal = typeBean.value
                                // These logs print the chosen value next to the cached
                                // user_role_en_name entry for comparison only; neither log affects
                                // the fragment.
                                Log.i("appPermissionBtn ", "appPermissionBtn  userRole:$userAbnormal")
                                Log.i(
                                    "Local UserRole ",
                                    "UserRole  userRole:" + ACache.get(GlobalApp.getInstanceContext())
                                        .getAsString("user_role_en_name")
                                )
                            }
                        }
                        if (level == "2") {
                            if (typeBean.label == "secondAbnormalInterveneBtn") {
                                userAbnormal = typeBean.value
                                Log.i("appPermissionBtn ", "appPermissionBtn  userRole:$userAbnormal")
                                Log.i(
                                    "Local UserRole ",
                                    "UserRole  userRole:" + ACache.get(GlobalApp.getInstanceContext())
                                        .getAsString("user_role_en_name")
                                )
                            }
                        }
                    }
                    fragment = DispatcherIndexFragment.newInstance(
                        level.toString(),
                        userAbnormal
                    ).also {
                        it.replace(
                            fragmentManager = supportFragmentManager, containerViewId = R.id.fcv
                        )
                    }
                }

                // On failure the fragment is still created, with userAbnormal empty unless an
                // earlier successful call filled it.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    fragment = DispatcherIndexFragment.newInstance(
                        level.toString(),
                        userAbnormal
                    ).also {
                        it.replace(
                            fragmentManager = supportFragmentManager, containerViewId = R.id.fcv
                        )
                    }
                }
            })
    }
}

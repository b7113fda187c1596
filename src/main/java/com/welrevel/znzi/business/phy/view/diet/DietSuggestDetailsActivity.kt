/*
 * Shows one diet suggestion's details (a title, the suggestion date formatted as a short time, and
 * the suggestion text) taken from the launching intent's extras. The companion start method
 * launches the screen through a helper fragment, so the result flows back to the caller's
 * readCallback. When the screen opens with status "0", it posts the id to the server, and isRead
 * turns true only on a parsed success. Pressing back finishes with that flag under "markRead". The
 * callback then reads the flag, defaulting to false, and removes the helper fragment.
 */
package com.welrevel.znzi.business.phy.view.diet

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.addFragment
import com.welrevel.znzi.utils.ktx.finishForResult
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.removeFragment
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.ScrollTextView

import org.json.JSONObject

/**
 * 膳食建议详情
 */
class DietSuggestDetailsActivity : BaseActivity() {
    private val id: String by lazy { intent.getString(Content.id) }
    private val content: String by lazy { intent.getString(Content.content) }
    /**
     * A missing extra falls back to "1", so the suggestion counts as already read and no request
     * is sent.
     */
    private val readStatus: String by lazy { intent.getString("readStatus", "1") }
    private val date: String by lazy { intent.getString(Content.date) }
    /**
     * Set only inside the success callback of markRead, so a failed request or leaving before the
     * response arrives reports false.
     */
    private var isRead: Boolean = false
    companion object {
        fun start(
            context: FragmentActivity,
            id: String?,
            content: String?,
            readStatus: String?,
            date: String?,
            readCallback: (Boolean) -> Unit
        ) {
            // These keys must match the ones the lazy properties read back, including the plain
            // "readStatus" string.
            val pairs = arrayOf(
                Content.id to id,
                Content.content to content,
                "readStatus" to readStatus,
                Content.date to date,
            )
            val puppetFragment = SimpleIntent.PuppetFragment()
            // The shared counter is incremented before it is used, so this launch gets a fresh
            // request code.
            SimpleIntent.requestCode++
            puppetFragment.init(
                SimpleIntent.requestCode,
                SimpleIntent.createIntent(context, DietSuggestDetailsActivity::class.java, *pairs)
            ) { data ->
                readCallback(data?.getBooleanExtra("markRead", false) ?: false)
                // The helper fragment is detached once its single result has been delivered.
                context.removeFragment(puppetFragment)
            }
            context.addFragment(puppetFragment)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_suggest_details)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerTextTop).setTextOrNull("建议详情")
        findViewById<ScrollTextView>(R.id.centerTextBottom).setTextOrNull(
            DateSwitchUtils.getDetailDateTimeByCustom(
                this,
                date,
                "yyyy-MM-dd",
                DateSwitchType.TIME_SHORT
            )
        )
        findViewById<TextView>(R.id.tvContent).setTextOrNull(content)

        // Only the exact string "0" triggers the request, so any other value skips it.
        if ("0".equals(readStatus)) {
            markRead(id);
        }
    }

    private fun markRead(id: String) {
        val map = hashMapOf(Content.id to id)
        MyOkHttp.get().postStandardJson(BaseUrl.updateDietIsNotReadSuggest, map, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The failure branch is empty, so a rejected update leaves isRead false without
                // telling the user.
                response.parse(success = { _, _ ->
                    isRead = true
                }, failed = { _, _ ->
                })
            }

            // A network failure shows a toast only when a message is present.
            override fun onFailure(statusCode: Int, error_msg: String?) {
                error_msg?.let { ToastUtils.showShort(getAppContext(), it) }
            }
        })

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { onBackPressed() }
    }

    /**
     * 返回事件
     */
    override fun onBackPressed() {
        // Back always closes the screen with a result, so the caller's callback runs even when
        // nothing changed.
        finishForResult("markRead" to isRead)
    }
}

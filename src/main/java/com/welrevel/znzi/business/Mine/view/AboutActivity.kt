/*
 * Shows an About screen with the app icon and name at the top and a list of menu rows below.
 * Tapping a row opens a web page or runs an update check. onCreate sets the layout and calls
 * setInit from BaseActivity. The overridden initView then sets the toolbar title, the RecyclerView
 * and its adapter, and the header, and finally fills the adapter from AboutDataSource. The adapter
 * is built around the aboutMenus list, and onItemClick looks up the tapped row in that same list
 * by position and acts on its key.
 */
package com.welrevel.znzi.business.Mine.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.Mine.adapter.AboutDataSource
import com.welrevel.znzi.business.Mine.adapter.AboutMenuAdapter
import com.welrevel.znzi.business.Mine.adapter.AppMenu
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.AutoUpdate
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getAppIconDrawableOrDefault
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlin.LazyThreadSafetyMode

class AboutActivity : BaseActivity(), OnItemClickListener {
    /**
     * Backing list handed to the adapter. onItemClick reads rows from it, so it must hold the same
     * items, in the same order, as the adapter shows.
     */
    private val aboutMenus = mutableListOf<AppMenu>()
    /**
     * Read once from resources on first use, without locking. It feeds both the toolbar title and
     * the header name.
     */
    private val appName: String by lazy(LazyThreadSafetyMode.NONE) { ResourceCompat.resources.getString(R.string.znzi_app_name) }

    /**
     * initMenuList creates this on first access, before loadMenus calls setList on it. Registering
     * this activity here sends every row tap to onItemClick.
     */
    private val aboutMenuAdapter: AboutMenuAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AboutMenuAdapter(aboutMenus).apply {
            setOnItemClickListener(this@AboutActivity)
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            activity.startActivity(SimpleIntent.createIntent(activity, AboutActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        initToolbar()
        initMenuList()
        loadAppBasicInfo()
        loadMenus()
    }

    private fun initToolbar() {
        // The title is the app name prefixed with the Chinese for "About". The safe-call skips it
        // silently if the layout has no such view.
        findViewById<ScrollTextView>(R.id.centerText)?.setText("关于$appName")
    }

    private fun initMenuList() {
        findViewById<RecyclerView>(R.id.rvMenuList)?.apply {
            layoutManager = LinearLayoutManager(context)

            adapter = aboutMenuAdapter

            // 添加分隔线
            addItemDecoration(
                LineItemDecoration(
                    context,
                    1
                )
            )
        }
    }

    private fun loadAppBasicInfo() {
        // Falls back to the launcher icon resource. If even that yields null, the ImageView keeps
        // whatever the layout gave it.
        getAppIconDrawableOrDefault(R.mipmap.ic_launcher)?.let { findViewById<ImageView>(R.id.tvAppIcon)?.setImageDrawable(it) }
        findViewById<TextView>(R.id.tvAppName)?.text = appName
    }

    private fun loadMenus() {
        aboutMenuAdapter.setList(AboutDataSource.getMenus())
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Returns early when AntiDoubleUtils.isInvalidClick flags the tap, before any page is
        // opened.
        if (AntiDoubleUtils.isInvalidClick(view)) return
        // An out-of-range position yields null, and the tap is dropped instead of throwing.
        val menu = aboutMenus.getOrNull(position) ?: return

        // Keys not listed here are ignored. The two document rows open WebViewActivity with a
        // title string and a BaseUrl address, and the update row runs AutoUpdate.checkUpdate with
        // false.
        when (menu.key) {
            "menu_privacy_app" -> {
                // 隐私政策
                WebViewActivity.startWeb(this, getString(R.string.privacy_policy_title), BaseUrl.privacy_app)

            }
            "menu_app_update" -> {
                // 检查更新
                AutoUpdate(this).checkUpdate(false)
            }
            "menu_service_agreement" -> {
                // 使用协议
                WebViewActivity.startWeb( this,  getString(R.string.service_agreement_title),  BaseUrl.user_agreement)
            }

        }
    }
}

/*
 * Loads the current user's company nodes from the office-tree endpoint and shows each node as a
 * folder tab paired with a child statistics fragment in a ViewPager. initView sets the page title
 * and starts the request. The response handler fills companyNodeData, then createTabAndFragment
 * rebuilds titles and fragments in matching order, so tab i always belongs to fragment i. The
 * loader layout shows loading, success, empty or network-error state, and its refresh listener
 * reruns the whole request.
 */
package com.welrevel.znzi.business.bussafe.view.datastatistics

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter
import com.welrevel.znzi.business.bussafe.bean.BusCompanyNodeData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.widget.tablayout.FolderTab
import com.welrevel.znzi.widget.tablayout.FolderTabLayout
import kotlin.LazyThreadSafetyMode

/**
 * 数据统计
 */
class BusCompanyDataStatisticsActivity : BaseActivity() {


    /**
     * Falls back to an empty string when the intent carries no title extra.
     */
    private val pageTitle by lazy {
        //页面标题
        intent.getStringExtra(Content.tittle) ?: ""
    }
    /**
     * Read once on first use, so a later change of the user id in GlobalApp is not seen by this
     * activity.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        //用户id
        GlobalApp.getInstance().userid
    }

    /**
     * Kept in step with fragments: both are cleared and appended together in createTabAndFragment.
     */
    private val titles by lazy { arrayListOf<FolderTab>() }

    private val fragments by lazy {
        arrayListOf<Fragment>()
    }

    /**
     * Holds the nodes from the latest successful response; it is replaced as a whole on each
     * success.
     */
    private val companyNodeData by lazy {
        arrayListOf<BusCompanyNodeData>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_company_data_statistics)
        setInit()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = pageTitle
        getTab()
    }

    /**
     * 获取Tab页面标题
     */
    private fun getTab() {
        val params =
            hashMapOf(
                Content.userId to userId,
            )
        // Puts the loader into its loading state; each outcome below replaces it with success,
        // empty or error.
        CommonUtil.loading(findViewById<UILoaderLayout>(R.id.uiLoader))
        MyOkHttp.get().postJsonD(
            BaseUrl.getOfficeTreeByRole, params,
            object : MyGsonResponseHandler<BaseResponse<List<BusCompanyNodeData>>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<List<BusCompanyNodeData>>?,
                ) {
                    val list: List<BusCompanyNodeData>? = response?.data
                    // Cleared even when the response or its data is null, so a refresh that
                    // returns nothing ends in the empty state instead of keeping old nodes.
                    companyNodeData.clear()
                    if (!list.isNullOrEmpty()) {
                        companyNodeData.addAll(list)
                    }
                    if (createTabAndFragment()) {
                        CommonUtil.success(findViewById<UILoaderLayout>(R.id.uiLoader))
                    } else {
                        CommonUtil.dataEmpty(findViewById<UILoaderLayout>(R.id.uiLoader))
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    // The error toast appears only when a message is present; the error state is
                    // shown either way.
                    CommonUtil.netError(findViewById<UILoaderLayout>(R.id.uiLoader))
                    error_msg?.let {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                    }
                }
            })
    }


    /**
     * 构建Tab和Fragment
     */
    private fun createTabAndFragment(): Boolean {
        clear()
        for (node in companyNodeData) {
            titles.add(FolderTab(CommonUtil.maybeEmpty(node.name)))
            // A status of "0" gives "0", and any other value, including null, gives "1". For
            // example, "2" becomes "1".
            val isCompanyUserId = if (node.status == "0") "0" else "1"
            fragments.add(
                BusCompanyDataStatisticsChildFragment.newInstance(
                    isCompanyUserId,
                    node.children
                )
            )
        }
        // Both lists grow together, so this is true exactly when no nodes arrived. The caller then
        // shows the empty state.
        if (titles.isEmpty() || fragments.isEmpty()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "获取 Tab 页面失败")
            return false
        }
        val manager = supportFragmentManager
        val myAdapter = MyViewPageAdapter(manager, ArrayList(titles.map { it.title }), fragments)

        findViewById<FolderTabLayout>(R.id.folderTabLayout)?.apply {
            updateTab(titles)
            bindViewPager(this@BusCompanyDataStatisticsActivity.findViewById<ViewPager>(R.id.vpChild))
        }

        findViewById<ViewPager>(R.id.vpChild)?.apply {
            currentItem = 0
            // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept alive.
            offscreenPageLimit = 0
            adapter = myAdapter
        }
        return true
    }

    /**
     * Runs before every rebuild so that a refresh replaces the old tabs and pages instead of
     * appending to them.
     */
    private fun clear() {
        titles.clear()
        fragments.clear()
        findViewById<FolderTabLayout>(R.id.folderTabLayout)?.apply {
            removeAllTabs()
        }

        findViewById<ViewPager>(R.id.vpChild)?.apply {
            removeAllViews()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }
        // Pulling to refresh repeats the whole request, and a successful result rebuilds the tabs
        // from scratch.
        findViewById<UILoaderLayout>(R.id.uiLoader)?.setRefreshListener {
            getTab()
        }
    }
}

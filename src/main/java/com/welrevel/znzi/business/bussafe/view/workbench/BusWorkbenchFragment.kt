/*
 * Shows a workbench screen as a list of menu groups built from two POST requests run one after
 * another: notices first, then menus, merged into one list for the adapter. A failed notice
 * request is ignored so menus still load. A failed menu request puts the loader layout into its
 * network-error state, and the layout's refresh listener reruns the whole load. Once the menu
 * request returns, a third request fetches an operate-permission flag and stores it on the global
 * app object. The isAttach argument marks the fragment as embedded, which hides the toolbar, turns
 * off immersion and nested scrolling, and narrows the list's first margin.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.bussafe.adapter.workbench.BusWorkbenchAdapter
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchData
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchNoticeData
import com.welrevel.znzi.business.bussafe.utils.mergeNotice
import com.welrevel.znzi.business.bussafe.utils.routeDistribution
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.OnMenuClickListener
import com.welrevel.znzi.widget.textbanner.listener.OnTextBannerItemClickListener
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/**
 * @description 工作台
 */
class BusWorkbenchFragment : BaseFragment() {

    /**
     * 用户id
     */
    private val userId by lazy {
        // Read once on first use, so a later change to the global user id is not seen by this
        // fragment instance.
        GlobalApp.getInstance().userid
    }

    /**
     * 是否为中间嵌套显示
     */
    private val isAttach: Boolean by lazy {
        // A missing arguments bundle or key yields false, so a fragment created without
        // newInstance behaves as a standalone screen.
        arguments?.getBoolean(KEY_IS_ATTACH) ?: false
    }

    /**
     * Starts empty and is handed to the adapter as its initial backing list.
     */
    private val data by lazy {
        mutableListOf<BusWorkbenchData>()
    }

    /**
     * 工作台adapter
     */
    private val busWorkbenchAdapter by lazy {
        // Created lazily on first access, which happens in initWorkbenchList, so both click
        // listeners are attached before the list is shown.
        BusWorkbenchAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
            // 菜单点击
            menuClickListener = object : OnMenuClickListener {
                override fun onMenuClick(item: BusWorkbenchData.Menu) {
                    item?.let {
                        // The routing extension decides where to go from the menu's target, href
                        // and name; the fragment only forwards them.
                        mActivity.routeDistribution(
                            it.target,
                            it.href,
                            it.name,
                        )
                    }
                }
            }

            // banner点击
            bannerItemClickListener = OnTextBannerItemClickListener { _, banner, _ ->
                banner?.run {
                    // A null or blank webUrl makes the click do nothing; otherwise the banner's
                    // title becomes the web page title.
                    webUrl?.takeIf { it.isNotBlank() }?.let { url ->
                        WebViewActivity.startWeb(
                            this@BusWorkbenchFragment.mActivity,
                            title,
                            url
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_IS_ATTACH = "isAttach"

        /**
         * Storing the flag in arguments keeps it available when the framework recreates the
         * fragment from its saved state.
         */
        fun newInstance(
            isAttach: Boolean = false
        ): BusWorkbenchFragment = BusWorkbenchFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_IS_ATTACH, isAttach)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_bus_workbench, container, false)
    }

    /**
     * 是否开启沉浸式
     */
    override fun isImmersionBarEnabled(): Boolean = !isAttach

    /**
     * 沉浸式初始化
     */
    override fun initImmersionBar() {
        super.initImmersionBar()

        // Uses requireView, so this must run only after onCreateView has returned the inflated
        // layout.
        mImmersionBar.titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        // The list and adapter are set up before loading starts, so results land in an attached
        // adapter.
        initToolbar()
        initWorkbenchList()

        // 获取菜单及菜单分组中的菜单
        getMenuData()
    }

    /**
     * 获取菜单及菜单分组中的菜单
     */
    private fun getMenuData() {
        // The loader switches to its loading state on every call, including retries from the
        // refresh listener.
        CommonUtil.loading(requireView().findViewById(R.id.uiLoader))

        // The notice and menu requests share this map; the version value is sent unchanged with
        // both.
        val params = hashMapOf(Content.userId to userId)
        params["version"] = "6"

        // launchWhenResumed pauses the block while the fragment is not resumed and continues it
        // after the fragment resumes.
        lifecycleScope.launchWhenResumed {
            // 公告数据，请求失败时忽略
            var noticeList: List<BusWorkbenchNoticeData>? = null
            try {
                // suspendCoroutine turns the callback API into a suspending call; the isResume
                // flag stops a second onSuccess from resuming the continuation again, which would
                // throw.
                val response = suspendCoroutine<BaseResponse<List<BusWorkbenchNoticeData>>?> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postJsonD(BaseUrl.getSysNotice, params,
                        object : MyGsonResponseHandler<BaseResponse<List<BusWorkbenchNoticeData>>>() {
                            override fun onSuccess(statusCode: Int, response: BaseResponse<List<BusWorkbenchNoticeData>>?) {
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                continuation.resumeWithException(HttpCoroutineException(errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)))
                            }
                        })
                }
                // A null response or null data leaves noticeList null, and that null is what
                // mergeNotice receives.
                noticeList = response?.data
            } catch (e: HttpCoroutineException) {
                // 公告获取失败不影响菜单加载
            }

            // This request starts only after the notice request has finished, so the two run in
            // sequence.
            try {
                val response1 = suspendCoroutine<BaseResponse<List<BusWorkbenchData>>?> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postJsonD(BaseUrl.getMenuListByUserId, params,
                        object : MyGsonResponseHandler<BaseResponse<List<BusWorkbenchData>>>() {
                            override fun onSuccess(statusCode: Int, response: BaseResponse<List<BusWorkbenchData>>?) {
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                continuation.resumeWithException(HttpCoroutineException(errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)))
                            }
                        })
                }
                (response1 ?: throw HttpCoroutineException(ResourceCompat.getResources().getString(R.string.state_network_error))).parse(success = { data ->
                    busWorkbenchAdapter.setList(data.mergeNotice(noticeList))
                }, failed = { _, msg ->
                    ToastUtils.showShort(
                        ResourceCompat.getAppContext(),
                        msg
                    )
                })
                // These steps follow parse in the same try block, so the right text appears and
                // the loader shows success even when parse takes its failed branch with a toast.
                requireView().findViewById<TextView>(R.id.tvRightText)?.visibility = View.VISIBLE
                CommonUtil.success(requireView().findViewById(R.id.uiLoader))
                // Permission is fetched only when the menu request returned without an exception.
                getOperatePermission()
            } catch (e: HttpCoroutineException) {
                // A null menu response also ends up here, because the elvis operator above throws
                // the same exception type.
                CommonUtil.netError(requireView().findViewById(R.id.uiLoader))
                e.message?.run {
                    ToastUtils.showShort(
                        ResourceCompat.getAppContext(),
                        this
                    )
                }
            }
        }
    }

    private fun getOperatePermission() {
        val map = hashMapOf(Content.userId to userId)
        MyOkHttp.get().postJsonD(BaseUrl.operatePermission, map, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                // Only the string "1" grants permission; a missing data object or field gives
                // null, which stores false.
                val havePermission = response?.optJSONObject("data")?.optString("havePermission")
                GlobalApp.getInstance().setIsHaveOperatePermission("1" == havePermission)
            }

            // On failure nothing is written, so the previously stored permission flag stays as it
            // was.
            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        })
    }

    /**
     * 初始化toolbar
     */
    private fun initToolbar() {
        // When embedded, the host supplies the header, so the toolbar is hidden entirely.
        if (isAttach) {
            requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
        } else {
            requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.back)?.visibility = View.GONE
            // The back button is hidden and the title set only in standalone mode.
            requireView().findViewById<ScrollTextView>(R.id.centerText)?.text = "工作台"
        }
    }

    /**
     * 工作台菜单
     */
    private fun initWorkbenchList(): RecyclerView? {
        // Returns null if the layout has no view with this id, in which case no setup is done.
        return requireView().findViewById<RecyclerView>(R.id.rvWorkbenchList)?.apply {
            // 如果是中间嵌套显示，则不需要嵌套滚动
            if (isAttach) isNestedScrollingEnabled = false

            layoutManager = LinearLayoutManager(context)
            // The first margin drops to 1 px when embedded; the other three come from dimension
            // resources.
            addItemDecoration(
                LinearMarginItemDecoration(
                    if (isAttach) 1 else ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),
                    true
                )
            )
            adapter = busWorkbenchAdapter
        }
    }

    override fun setListener() {
        // Each retry calls getMenuData again, which launches a new coroutine and repeats both
        // requests.
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.setRefreshListener {
            getMenuData()
        }
    }
}

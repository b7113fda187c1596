/*
 * Shows one user's own health-moments feed under a header with that user's avatar and name, and
 * fades that header as the list scrolls. After the layout is set, the view setup wires the
 * toolbar, the scroll-alpha helper, the pull-to-refresh paging and the list, then requests the
 * profile and starts an automatic refresh. PaginationHelp's refresh and load-more callbacks both
 * go to requestData, which treats page 1 as a refresh. Two values carry over between pages: the
 * server-supplied queryEndTime cursor and the startCount offset, which is read from the size of
 * the moments list handed to the adapter. Each network call wraps a callback-based MyOkHttp
 * request in suspendCoroutine inside lifecycleScope.launchWhenResumed, so results are applied on
 * the coroutine rather than inside the HTTP callback.
 */
package com.welrevel.znzi.business.moments.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean
import com.welrevel.znzi.business.moments.adapter.HealthMomentsPersonalAdapter
import com.welrevel.znzi.business.moments.data.EndTimeBaseResponse
import com.welrevel.znzi.business.moments.data.Moments
import com.welrevel.znzi.business.moments.helper.handleHeaderUserAvatarMargin
import com.welrevel.znzi.business.moments.helper.loadMomentsAvatar
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ClickUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.runOnUIThreadDelayed
import com.welrevel.znzi.utils.ktx.setOnDoubleCheckClickListener
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.toFullUrlCheckDomain
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.OnAlphaChangeListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import com.welrevel.znzi.view.scroll.DynamicAlphaScrollHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * @Description: 我的健康圈页面
 */
class HealthMomentsPersonalActivity : BaseActivity(), OnAlphaChangeListener,
    OnItemClickListener,
    OnItemChildClickListener {
    /**
     * 启动当前页面
     */
    companion object {
        /**
         * Page size, sent as currentCount. It is also passed to checkItemLoadAllMethod2 together
         * with the number of items that actually came back.
         */
        private const val LOAD_COUNT = 20

        /**
         * Puts userId into the intent under Content.userId, the same key that the userId lazy
         * property reads back.
         */
        fun start(activity: FragmentActivity, userId: String) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    HealthMomentsPersonalActivity::class.java,
                    Content.userId to userId
                )
            )
        }
    }

    /**
     * 用户编号, 默认登录用户Id
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        // Read lazily, so the intent is in place before first use. The unsynchronized lazy mode
        // relies on every read happening on the main thread, in requestUserInfo and requestData.
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }

    /**
     * 健康圈数据
     */
    val moments = mutableListOf<Moments>()

    /**
     * 健康圈列表适配器, 采用延时加载
     */
    private val momentsPersonalAdapter: HealthMomentsPersonalAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Both listeners point back at this activity, so onItemClick and onItemChildClick look up
        // the tapped item in moments by adapter position.
        HealthMomentsPersonalAdapter(moments).also {
            it.setOnItemClickListener(this)
            it.setOnItemChildClickListener(this)
        }
    }

    /**
     * 采用延时加载方式
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access, which happens in initMomentsList after setContentView, so
        // rvHealthMoments already exists. The RecyclerView is used as the layout root when
        // inflating.
        val emptyView = findViewById<RecyclerView>(R.id.rvHealthMoments)?.context.inflaterLayoutWithRoot(
            findViewById(R.id.rvHealthMoments),
            R.layout.layout_empt_view
        )
        emptyView?.findViewById<ImageView>(R.id.iv_empty)
            ?.also {
                it.load(
                    ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(),
                        R.drawable.icon_no_device_new
                    )
                )
            }
        emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.also {
            // The tip text is blanked, so an empty feed shows only the placeholder image.
            it.text = ""
        }
        emptyView
    }

    /**
     * 分页帮助类
     */
    val paginationHelp = PaginationHelp()

    /**
     * 分页查询的结束时间
     */
    var queryEndTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setInit, because every init helper locates its views with findViewById
        // on this layout.
        setContentView(R.layout.activity_health_moments)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        //初始化状态条
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        //处理登录个人信息距离顶部高度
        handleHeaderUserAvatarMargin(findViewById(R.id.llLoginUserArea))
    }

    override fun initView() {
        initToolbar()
        initDynamicAlphaScroll()
        initSmartRefresh()
        initMomentsList()
        //请求用户信息
        requestUserInfo()

        // Runs after initSmartRefresh has bound PaginationHelp, so the refresh it starts reaches
        // requestData through the onRefresh callback.
        autoRefresh()
    }

    /**
     * 初始化头部数据
     */
    private fun initToolbar() {
        findViewById<ScrollTextView>(R.id.centerText)?.also {
            it.text = "健康圈"
        }
    }

    override fun setListener() {
        /**
         * 返回
         */
        findViewById<ImageView>(R.id.back)?.also {
            it.setOnClickListener { onBackPressed() }
        }
        /**
         * 标题栏快速双击回到顶部并刷新
         */
        findViewById<Toolbar>(R.id.toolbar)?.also {
            // onTriggerClick runs only when the multi-click condition set up with 2 and 500L is
            // met. Single taps are handed to onBeforeTriggerClick, which is left empty.
            it.setOnClickListener(object : ClickUtils.OnMultiClickListener(2, 500L) {
                override fun onBeforeTriggerClick(v: View?, count: Int) {

                }

                override fun onTriggerClick(view: View?) {
                    //回到顶部
                    findViewById<RecyclerView>(R.id.rvHealthMoments)?.scrollToPosition(0)
                    //触发下啦刷新
                    this@HealthMomentsPersonalActivity.runOnUIThreadDelayed({
                        // The refresh is posted 200 ms after scrollToPosition(0) has been
                        // requested, so it starts from the top of the list.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            ?.autoRefresh()
                    }, 200L)
                }
            })
        }
    }

    /**
     * 初始化动态透明度滚动监听器
     */
    private fun initDynamicAlphaScroll() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvHealthMoments)
        val itemTriggerHeight =
            ResourceCompat.getResources().getDimension(R.dimen.size40)
        // Scrolling the list produces alpha values that come back through onAlpha, with the size40
        // dimension as the trigger height.
        DynamicAlphaScrollHelper.bindRecyclerViewLinearVerticalDynamicAlpha(
            recyclerView, null, true, itemTriggerHeight, this
        )
    }

    /**
     * 初始化下拉刷新
     */
    private fun initSmartRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.also {
            paginationHelp.bindSmartRefreshLayout(it, object : IPaginationLoadListener {
                override fun onRefresh(page: Int) {
                    requestData(page)
                }

                override fun onLoadMore(page: Int) {
                    requestData(page)
                }
            })
            // A drag rate of 0.5 makes the header move half as far as the finger.
            it.setDragRate(0.5f)
            // With auto load-more off, older pages load only when the user pulls up at the bottom,
            // not just by scrolling to the end.
            it.setEnableAutoLoadMore(false)
        }
    }

    /**
     * 初始化健康圈列表
     */
    private fun initMomentsList() {
        findViewById<RecyclerView>(R.id.rvHealthMoments)?.also {
            //关闭条目变化动画
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.adapter = momentsPersonalAdapter
            //设置空布局
            emptyView?.also { momentsPersonalAdapter.setEmptyView(it) }
            // Applies the same size20 pixel margin to all four sides of each item.
            it.addItemDecoration(
                LinearMarginItemDecoration(
                    ResourceCompat.getResources()
                        .getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources()
                        .getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources()
                        .getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources()
                        .getDimensionPixelSize(R.dimen.size20),
                    true
                )
            )
        }
    }

    /**
     * 透明变化
     */
    override fun onAlpha(alpha: Int) {
        changeLoginUserAlpha(alpha)
    }

    /**
     * 改变登录用户头部透明度
     */
    private fun changeLoginUserAlpha(alpha: Int) {
        // Maps the 0–255 alpha to the 0–1 range; for example, 128 becomes about 0.502. Only an
        // alpha of exactly 0 hides the user area, and every other value shows it at partial
        // opacity.
        val dynamicLoginUserAlpha: Float = alpha / 255F
        //如果是透明状态, 则隐藏登录个人信息
        findViewById<LinearLayout>(R.id.llLoginUserArea)?.also {
            it.visibility =
                if (dynamicLoginUserAlpha == 0F) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tvLoginUserName)?.also {
            it.alpha = dynamicLoginUserAlpha
        }
        findViewById<ImageView>(R.id.ivLoginUserAvatar)?.also {
            it.alpha = dynamicLoginUserAlpha
        }
    }

    /**
     * 请求用户信息
     */
    private fun requestUserInfo() {
        // The block waits until the activity is resumed before it sends the request.
        lifecycleScope.launchWhenResumed {
            val userInfoData: PersonInfoBean.DataBean? = try {
                val result = suspendCoroutine<PersonInfoBean?> {
                    val hashMap: HashMap<String, String> = HashMap()
                    hashMap[Content.userId] = userId
                    hashMap[Content.AppId] = Content.APPID
                    // Makes sure onSuccess resumes the continuation at most once, since resuming
                    // it a second time would throw.
                    var isResume = true
                    MyOkHttp.get().postJsonD(
                        BaseUrl.getUserInfo,
                        hashMap,
                        object : MyGsonResponseHandler<PersonInfoBean>() {
                            override fun onSuccess(statusCode: Int, response: PersonInfoBean?) {
                                if (isResume) {
                                    isResume = false
                                    it.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                it.resumeWithException(
                                    HttpCoroutineException(
                                        errorMsg ?: ResourceCompat.getResources()
                                            .getString(R.string.state_network_error)
                                    )
                                )
                            }
                        })
                }
                // Gives null when the response body itself is null.
                result?.data
            } catch (t: Throwable) {
                // Any failure turns into null, so
                // showUserInfo still runs and shows the empty state for avatar and name.
                null
            }
            // Always runs, even with null, so the avatar and name views are reset either way.
            showUserInfo(userInfoData)
        }
    }

    private fun autoRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.also {
            it.autoRefresh()
        }
    }

    /**
     * 请求服务器数据
     */
    private fun requestData(page: Int) {
        lifecycleScope.launchWhenResumed {
            if (page == 1) {
                // On a refresh the cursor is cleared, so the query starts again from the newest
                // moments and not from the last page's endTime.
                queryEndTime = ""
            }
            val hashMap: HashMap<String, String> = HashMap()
            hashMap[Content.userId] = userId
            //查询更多之前的数据
            hashMap[Content.endTime] = queryEndTime
            hashMap["isOwn"] = "1"
            //如果是刷新操作
            if (page == 1) {
                // A refresh always starts at offset 0.
                hashMap["startCount"] = 0.toString()
            } else {
                // Load-more continues from the number of items already held. For example, after
                // one full page of 20, startCount is "20" and currentCount is "20".
                hashMap["startCount"] = moments.size.toString()
            }
            hashMap["currentCount"] = LOAD_COUNT.toString()
            try {
                val result = suspendCoroutine<EndTimeBaseResponse<List<Moments>>?> {
                    var isResume = true
                    MyOkHttp.get()
                        .postStandardJson(
                            BaseUrl.getCirclePage,
                            hashMap,
                            object : MyGsonResponseHandler<EndTimeBaseResponse<List<Moments>>>() {
                                override fun onSuccess(statusCode: Int, response: EndTimeBaseResponse<List<Moments>>?) {
                                    if (isResume) {
                                        isResume = false
                                        it.resume(response)
                                    }
                                }

                                override fun onFailure(statusCode: Int, errorMsg: String?) {
                                    it.resumeWithException(
                                        HttpCoroutineException(
                                            errorMsg
                                                ?: ResourceCompat.getResources()
                                                    .getString(R.string.state_network_error)
                                        )
                                    )
                                }
                            })
                }

                //公共基类格式的数据转换
                result.parse(
                    success = { data ->
                        //刷新布局等操作
                        paginationHelp.loadSuccess()
                        queryEndTime = result?.endTime ?: ""
                        val momentsList = data ?: emptyList()
                        if (page == 1) {
                            // Replaces the whole feed with page 1. An empty or null data list
                            // leaves the adapter empty, so its empty view is shown.
                            momentsPersonalAdapter.setList(momentsList)
                        } else {
                            // Appends the new page after the existing items.
                            momentsPersonalAdapter.addData(momentsList)
                        }
                        paginationHelp.checkItemLoadAllMethod2(momentsList.size, LOAD_COUNT)
                    },
                    failed = { _, msg ->
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            msg
                        )
                        paginationHelp.loadFailure()
                    }
                )
            } catch (httpE: HttpCoroutineException) {
                // Only HttpCoroutineException is caught here, and a toast is shown only when it
                // carries a message.
                httpE.message?.also {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                }
                // Ends the pending refresh or load-more state after a network failure.
                paginationHelp.loadFailure()
            }
        }
    }

    /**
     * @param userInfoBean 个人基础信息与详细信息
     */
    private fun showUserInfo(userInfoBean: PersonInfoBean.DataBean?) {
        findViewById<ImageView>(R.id.ivLoginUserAvatar)?.also {
            //显示头像
            it.loadMomentsAvatar(userInfoBean?.headImg)

            //点击头像查看大图
            it.setOnDoubleCheckClickListener({
                // The click does nothing when this profile's headImg is null or blank. The image
                // URL goes through toFullUrlCheckDomain before it is passed to PhotoViewActivity.
                if (!userInfoBean?.headImg.isNullOrBlank()) {
                    this.startActivity(
                        SimpleIntent.createIntent(
                            this,
                            PhotoViewActivity::class.java,
                            "url" to userInfoBean?.headImg.toFullUrlCheckDomain()
                        )
                    )
                }
            })
        }
        findViewById<TextView>(R.id.tvLoginUserName)?.also {
            // A null userName goes to setTextOrNull instead of being turned into a string.
            it.setTextOrNull(userInfoBean?.userName)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores repeated taps on the same view.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return
        }
        // getOrNull keeps a stale or out-of-range position from throwing.
        val itemClickMoments = moments.getOrNull(position)
        itemClickMoments?.also { _moments ->
            _moments.id?.also {
                // Opens the details page with the logged-in user's id, not the viewed userId,
                // along with the moment id. The callback removes the item at the position captured
                // when it was tapped.
                HealthMomentsDetailsActivity.start(
                    this@HealthMomentsPersonalActivity,
                    GlobalApp.getInstance().userid, it
                ) {
                    //移除指定条目刷新
                    adapter.removeAt(position)
                }
            }
        }

    }

    /**
     * 子控件条目点击回调
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        //防止多次点击
        if (AntiDoubleUtils.isInvalidClick(view)) return
        // Stops quietly when the position no longer maps to an item in moments.
        val moment = moments.getOrNull(position) ?: return
        when (view.id) {
            //点击分享链接
            R.id.tvLinkDescription -> {
                LogUtil.d(msg = "点击分享链接: ${moment.link}")
                //可进行网页跳转
                moment.link?.url?.takeIf {
                    it.isNotBlank()
                }?.also {
                    val title = moment.link?.urlTitle ?: ""
                    WebViewActivity.startWeb(this, title, it, false)
                }
            }
        }
    }

}

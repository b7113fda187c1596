/*
 * Builds the mall home screen, filling its cards from two requests made one after the other: the
 * user's suggestion data, then the product list. initView sets up the badge, pull-to-refresh,
 * activity banner, product list and notice card, can swap in the bus workbench, and ends by
 * calling requestFullData; pull-to-refresh calls requestFullData again to reload everything. The
 * suggestion response is kept in userShopSuggest, so the listeners from setListener always act on
 * the latest data. A cache key that changes each day records whether the user has dismissed the
 * new-activity notice. Unread health-moments updates arrive as sticky EventBus events between
 * onViewCreated and onDestroyView.
 */
package com.welrevel.znzi.business.mall.home.page

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.bussafe.view.workbench.BusWorkbenchFragment
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.cart.page.CartActivity
import com.welrevel.znzi.business.mall.helper.converter.toProductInfoList
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.helper.showArrowContent
import com.welrevel.znzi.business.mall.helper.showNewSuggests
import com.welrevel.znzi.business.mall.helper.showProductLabel
import com.welrevel.znzi.business.mall.helper.showSuggests
import com.welrevel.znzi.business.mall.home.adapter.ActivityBannerAdapter
import com.welrevel.znzi.business.mall.home.data.UserShopSuggest
import com.welrevel.znzi.business.mall.points.page.PointsHomeActivity
import com.welrevel.znzi.business.mall.product.adapter.simple.SimpleProductAdapter
import com.welrevel.znzi.business.mall.product.data.ProductInfo
import com.welrevel.znzi.business.mall.product.data.api.ShopGoodPage
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity
import com.welrevel.znzi.business.moments.helper.UnReadEvent
import com.welrevel.znzi.business.moments.helper.loadMomentsAvatar
import com.welrevel.znzi.business.moments.page.HealthMomentsIndexActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ViewEx
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.toBorderDrawable
import com.welrevel.znzi.utils.ktx.toLinearGradientDrawable
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import q.rorbin.badgeview.QBadgeView

/**
 * 电商首页
 */
class MallHomeFragment : BaseFragment() {

    /**
     * Comes from the fragment arguments. It falls back to the app-wide user id when there are no
     * arguments or Content.userId holds null. Mode NONE means it is not synchronized, so the first
     * read must not race across threads.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(Content.userId) ?: GlobalApp.getInstance().userid
    }
    /**
     * False when the fragment was created without arguments. Otherwise it is the flag stored by
     * newInstance.
     */
    private val isShowBusWorkbench by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_IS_SHOW_BUS_WORKBENCH) ?: false
    }

    /**
     * Null until initBadge runs, so the event handler and other users reach it with ?. and do
     * nothing before then.
     */
    private var momentsUnreadBadge: QBadgeView? = null
    /**
     * Latest suggestion data set by the success branch of requestFullData. It stays null before
     * the first response, and the click listeners read it at click time.
     */
    private var userShopSuggest: UserShopSuggest? = null
    /**
     * Backing list handed to ActivityBannerAdapter. showPart1Data declares a local val with the
     * same name, which shadows this field there.
     */
    private val activityList = mutableListOf<UserShopSuggest.ActivityInfo>()
    /**
     * Built on first use, which is initActivityBanner inside initView.
     */
    private val activityBannerAdapter by lazy(LazyThreadSafetyMode.NONE) { ActivityBannerAdapter(activityList) }
    private val productList = mutableListOf<ProductInfo>()
    /**
     * Built lazily around productList. setProductList later replaces its contents through setList.
     */
    private val simpleProductAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SimpleProductAdapter(productList).apply {
            // Clicks that AntiDoubleUtils rejects as repeats are dropped.
            setOnItemClickListener { _, view, position ->
                if (AntiDoubleUtils.isInvalidClick(view)) {
                    return@setOnItemClickListener
                }
                DebugHelper.logMallHome("[商品列表点击] position ${position}")
                // getOrNull turns an out-of-range position into null. showProductDetails then
                // shows the empty-id toast instead of crashing.
                val item = data.getOrNull(position)
                showProductDetails(item?.id)
            }
        }
    }

    /**
     * Drives the refresh and load-more state of the SmartRefreshLayout bound in initSmartRefresh.
     */
    private val paginationHelp = PaginationHelp()

    /**
     * Glide options shared by the notice cover image, with corners rounded to the cardView_radius
     * dimension.
     */
    private val glideOptions by lazy(LazyThreadSafetyMode.NONE) {
        GlideHelp.getDefaultRequestOptions().apply {
            transform(RoundedCornersTransformation(ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.cardView_radius)))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is only inflated here; the views are wired up later in initView, which uses
        // requireView.
        return inflater.inflate(R.layout.fragment_mall_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once the view and badge exist, because a sticky UnReadEvent is delivered
        // during register. EventBus.register throws if the subscriber is already registered, so
        // this must stay paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The toolbar is given to the immersion bar as its title bar, and init applies the
        // configuration.
        mImmersionBar.titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.back)?.visibility = View.GONE

        // Order matters: the views are configured before requestFullData, whose results are
        // written straight into them.
        initBadge()
        initSmartRefresh()
        initActivityBanner()
        initProductList()
        initNoticeCard()
        if (isShowBusWorkbench){
            initBusWorkbench()
        }
        requestFullData()
    }

    /**
     * Used only when isShowBusWorkbench is true.
     */
    private fun initBusWorkbench(){
        val rootView = requireView().findViewById<LinearLayout>(R.id.llRootRely)
            rootView?.apply {
                // Swaps the notice card with the activity card inside llRootRely, which changes
                // their order on screen when the workbench is shown.
                ViewEx.swapChild(this, requireView().findViewById(R.id.cardNotice),
                    requireView().findViewById(R.id.cardActivity))
        }

        // The workbench is hosted by childFragmentManager, so its lifecycle follows this
        // fragment's.
        val busWorkbenchFragment = BusWorkbenchFragment.newInstance(true)
        // The tag is the class's toString plus a suffix, for example "class
        // com.welrevel.znzi.business.mall.home.page.MallHomeFragment+BusWorkbenchFragment".
        // Replacing by this tag avoids stacking a second workbench.
        CommonUtil.replace(busWorkbenchFragment, childFragmentManager, R.id.fragmentContainer, "$javaClass+BusWorkbenchFragment")
    }

    /**
     * The badge is bound to the health-moments row and starts hidden. Its horizontal offset is set
     * so the count sits to the right of the title text.
     */
    private fun initBadge() {
        momentsUnreadBadge = QBadgeView(mActivity).bindTarget(requireView().findViewById(R.id.rlHealthMoments)) as QBadgeView
        momentsUnreadBadge?.apply {
            setBadgeGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            setExactMode(false)
            setShowShadow(false)
            hide(false)
            try {
                // Width and left are only known after layout, so they are read in a posted
                // Runnable. For example, left 30 px plus width 100 px plus 2 dp as 4 px gives an
                // offset of 134.
                requireView().findViewById<TextView?>(R.id.tvHealthMomentsTitle)?.post {
                    requireView().findViewById<TextView?>(R.id.tvHealthMomentsTitle)?.apply {
                        val titleWidth = width + left + ResourceCompat.getPx(2)
                        setGravityOffset(titleWidth.toFloat(), 0f, false)
                    }
                }
            } catch (e: Exception) {
                // Fixed offset, used only if the lookup or the post call itself throws.
                setGravityOffset(140f, 0f, true)
            }
        }
    }

    private fun initSmartRefresh() {
        requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.apply {
            // Both callbacks ignore the page number. A refresh reloads both requests from page 1.
            paginationHelp.bindSmartRefreshLayout(this, object : IPaginationLoadListener {
                override fun onRefresh(page: Int) {
                    requestFullData()
                }

                override fun onLoadMore(page: Int) {
                    // No further products are requested here, because requestFullData already asks
                    // for LOAD_COUNT items.
                    DebugHelper.logMallHome("[触发加载更多] page $page")
                    lifecycleScope.launch {
                        // The short wait leaves the load-more animation visible before
                        // checkItemLoadAllMethod2 is called with the fixed counts 5 and 10.
                        delay(500)
                        paginationHelp.checkItemLoadAllMethod2(5, 10)
                    }
                }

            })
            // Load-more runs only when the user pulls, not automatically at the end of the list.
            setEnableAutoLoadMore(false)
        }
    }

    private fun initActivityBanner() {
        requireView().findViewById<Banner<UserShopSuggest.ActivityInfo, ActivityBannerAdapter>?>(R.id.bannerActivity)?.apply {
            // Ties the banner to this fragment's lifecycle.
            addBannerLifecycleObserver(this@MallHomeFragment)
            setAdapter(activityBannerAdapter)
            setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            setIndicator(RectangleIndicator(context))
            // data is nullable. A URL that is blank after CommonUtil.toFullUrlCheckDomain opens
            // nothing.
            setOnBannerListener { data, position ->
                val url = CommonUtil.toFullUrlCheckDomain(data?.activityUrl)
                if (url.isNotBlank()) {
                    WebViewActivity.startWeb(mActivity, data?.activityName, url)
                }
            }

        }
    }

    private fun initProductList() {
        // Lays out the product list vertically with margin spacing and attaches the shared
        // simpleProductAdapter.
        requireView().findViewById<RecyclerView>(R.id.rvProductList)?.apply {
            // Nested scrolling is turned off on the product list.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@MallHomeFragment.context)
            addItemDecoration(LinearMarginItemDecoration(
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10),
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10),
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                true
            ))
            adapter = simpleProductAdapter
        }
    }

    private fun initNoticeCard() {
        requireView().findViewById<TextView?>(R.id.tvNoticeTitle)?.apply {
            // Fills the notice title with a left-to-right orange gradient. Two of the four size
            // arguments are the size100 dimension and two are 0.
            background =
                Pair(
                    Color.parseColor("#FF603B"),
                    Color.parseColor("#FF931E")
                ).toLinearGradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    0,
                    ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size100),
                    ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size100),
                    0
                )
        }
    }

    /**
     * Shows the loading state, then runs both requests in order once the fragment is resumed. Each
     * request has its own try, so a failed suggestion request still lets the product request run.
     * The success state is set at the end even if one or both calls failed.
     */
    private fun requestFullData() {
        requireView().findViewById<UILoaderLayout?>(R.id.uiLoader)?.apply { CommonUtil.loading(this) }
        // launchWhenResumed pauses the block while the fragment is below RESUMED and cancels it
        // with the lifecycle, so views are not touched after destruction.
        lifecycleScope.launchWhenResumed {
            val args = hashMapOf(
                Content.userId to userId
            )
            // Asks for page 1 with num equal to Int.MAX_VALUE, which becomes "2147483647", so all
            // products come back in one page.
            val args1 = hashMapOf(
                "page" to "1",
                "num" to LOAD_COUNT.toString()
            )
            try {
                // suspendCancellableCoroutine must be resumed exactly once; a second resume throws
                // IllegalStateException. The isResume flag stops a repeated onSuccess callback
                // from resuming again.
                val response2 = suspendCancellableCoroutine<BaseResponse<UserShopSuggest>?> { continuation ->
                    var isResume = false
                    // The suggestion request is posted with userId only.
                    MyOkHttp.get().postStandardJson(BaseUrl.getUserShopSuggest, args, object :
                        MyGsonResponseHandler<BaseResponse<UserShopSuggest>>() {
                        override fun onSuccess(statusCode: Int, response: BaseResponse<UserShopSuggest>?) {
                            if (!isResume) {
                                isResume = true
                                continuation.resume(response)
                            }
                        }

                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            val msgString =
                                errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                            // Turned into an exception so the catch below can show it. A missing
                            // message falls back to the state_network_error string.
                            continuation.resumeWithException(HttpCoroutineException(msgString))
                        }
                    })
                }
                // parse picks the success or failed lambda. Only on success is userShopSuggest
                // replaced and the cards redrawn.
                response2.parse(
                    success = { data: UserShopSuggest? ->
                        userShopSuggest = data
                        showPart1Data(data)
                    },
                    failed = { errno, errorMsg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                    }
                )
            } catch (e: HttpCoroutineException) {
                // Only HttpCoroutineException is caught here. Any other exception leaves the
                // coroutine.
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
            try {
                // Same callback-to-coroutine bridge as above, for the product page. It uses
                // postJsonD and args1.
                val response3 = suspendCancellableCoroutine<BaseResponse<ShopGoodPage>?> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postJsonD(BaseUrl.getShopGoodPage, args1, object :
                        MyGsonResponseHandler<BaseResponse<ShopGoodPage>>() {
                        override fun onSuccess(statusCode: Int, response: BaseResponse<ShopGoodPage>?) {
                            if (!isResume) {
                                isResume = true
                                continuation.resume(response)
                            }
                        }

                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            val msgString =
                                errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                            continuation.resumeWithException(HttpCoroutineException(msgString))
                        }
                    })
                }
                // The nested page's data is turned into ProductInfo items before it replaces the
                // list.
                response3.parse(
                    success = { data: ShopGoodPage? ->
                        val pageInfo = data?.page
                        val productInfoList = pageInfo?.data.toProductInfoList()
                        setProductList(productInfoList)
                    },
                    failed = { errno, errorMsg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                    }
                )
            } catch (e: HttpCoroutineException) {
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
            // Runs after both try blocks.
            requireView().findViewById<UILoaderLayout?>(R.id.uiLoader)?.apply { CommonUtil.success(this) }
        }
    }

    /**
     * Writes one suggestion response into the header, notice, suggestion, activity and points
     * cards. A null argument falls back to defaults; for example, remindColor null becomes "2",
     * which picks gray everywhere below.
     */
    private fun showPart1Data(userShopSuggest: UserShopSuggest?) {
        // One remindColor value drives three choices. "0" gives the green border, arrow and
        // divider, "1" gives the #FFA28C ones with the red arrow, and anything else gives gray.
        val remindColor = userShopSuggest?.remindColor ?: "2"
        requireView().findViewById<ScrollTextView?>(R.id.centerText)?.apply {
            CommonUtil.setTextOrNull(this, userShopSuggest?.pageTitle, "康优精选")
        }

        // When this flag is null, the points card keeps whatever visibility it had before.
        val showFlag = userShopSuggest?.pointDescListShowFlag
        showFlag?.let {
            if (it == "1")  {
                requireView().findViewById<CardView>(R.id.cardShoppingPoints).visibility = View.VISIBLE
            }else{
                requireView().findViewById<CardView>(R.id.cardShoppingPoints).visibility = View.GONE
            }
        }
        // The health-moments card always gets the same green border, whatever the response.
        requireView().findViewById<CardView?>(R.id.cardHealthMoments)?.apply {
            background = Color.parseColor("#1cbf72").toBorderDrawable(
                -1
            )
        }
        requireView().findViewById<CardView?>(R.id.cardNotice)?.apply {
            val remindLineColor = when (remindColor) {
                "0" -> "#09BF5A"
                "1" -> "#FFA28C"
                else -> "#C6C6C6"
            }
            background = Color.parseColor(remindLineColor).toBorderDrawable(
                -1
            )
        }
        requireView().findViewById<ImageView?>(R.id.ivCover)?.apply {
            val imgUrl = CommonUtil.toFullUrlCheckDomain(userShopSuggest?.remindImg)
            load(imgUrl, glideOptions)
        }
        requireView().findViewById<LinearLayout>(R.id.llNoticeContent)?.apply {
            val arrowIcon = when (remindColor) {
                "0" -> R.mipmap.icon_right_green_suggest_arrow
                "1" -> R.mipmap.icon_right_red_suggest_arrow
                else -> R.mipmap.icon_right_gray_suggest_arrow
            }
            showArrowContent(userShopSuggest?.remindList, arrowIcon)
        }
        // The same LinearLayout is looked up twice, once for its contents and once for its
        // background color.
        requireView().findViewById<LinearLayout>(R.id.newSuggestLL).apply {
            showNewSuggests(userShopSuggest?.recommendList)
        }
        requireView().findViewById<LinearLayout>(R.id.newSuggestLL).apply {
            val dividerLineColor = when (remindColor) {
                "0" -> "#09BF5A"
                "1" -> "#FFA28C"
                else -> "#C6C6C6"
            }
            // The background color takes the color chosen from remindColor.
            setBackgroundColor(Color.parseColor(dividerLineColor))
        }
        // The suggestion card and its recommendations, product image and labels are filled only
        // when isRemind passes CommonUtil.toBooleanByTag. Otherwise the whole card is hidden.
        if (CommonUtil.toBooleanByTag(userShopSuggest?.isRemind)) {
            requireView().findViewById<CardView?>(R.id.cardSuggest)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout?>(R.id.llSuggestArea)?.apply {
                showSuggests(userShopSuggest?.recommendList)
            }

            requireView().findViewById<ImageView?>(R.id.ivProductCover)?.apply {
                val imgUrl = CommonUtil.toFullUrlCheckDomain(userShopSuggest?.commodity?.iconBig)
                load(imgUrl)
            }
            requireView().findViewById<TagFlowLayout?>(R.id.flIntroduce)?.apply { showProductLabel(userShopSuggest?.labelList) }
        } else {
            requireView().findViewById<CardView?>(R.id.cardSuggest)?.visibility = View.GONE
        }

        requireView().findViewById<TextView?>(R.id.tvHealthActivityTitle)?.apply {
            CommonUtil.setTextOrNull(this, userShopSuggest?.activityTitle, "近期健康活动")
        }
        requireView().findViewById<TextView?>(R.id.tvProductPartTitle)?.apply {
            CommonUtil.setTextOrNull(this, userShopSuggest?.shopTitle, "健康改善套餐")
        }

        // The new-activity notice is hidden when there is no activityNew, when activityName is
        // blank, or when today's confirm key is already in ACache.
        val activityNew = userShopSuggest?.activityNew
        if (activityNew != null) {
            // The value is read back with the same toBooleanByTag that checks isRemind. btnConfirm
            // stores "1" under this key.
            val hasConfirm = CommonUtil.toBooleanByTag(ACache.get(ResourceCompat.getAppContext()).getAsString(getConfirmCacheKey(
                activityNew
            )))
            val activityName = activityNew.activityName
            if (hasConfirm || activityName.isNullOrBlank()) {
                requireView().findViewById<RelativeLayout?>(R.id.rlActivityNotice)?.visibility = View.GONE
            } else {
                // 当天未确认过的活动，显示提示
                requireView().findViewById<RelativeLayout?>(R.id.rlActivityNotice)?.visibility = View.VISIBLE
                requireView().findViewById<ScrollTextView?>(R.id.tvActivityNotice)?.apply {
                    text = "近期有${activityName}活动，请积极参与哦！"
                }
            }
        } else {
            requireView().findViewById<RelativeLayout?>(R.id.rlActivityNotice)?.visibility = View.GONE
        }
        requireView().findViewById<TextView?>(R.id.tvShowMore)?.apply {
            // Shown only when both the list URL and the activity list are non-empty, because the
            // link is useless without activities to browse.
            visibility = if (!(userShopSuggest?.activityListUrl.isNullOrBlank()) &&
                !(userShopSuggest?.activity.isNullOrEmpty())) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // This local val shadows the field of the same name. Only the response list is passed on.
        val activityList = userShopSuggest?.activity
        showBannerData(activityList)

        requireView().findViewById<LinearLayout?>(R.id.llPointsContent)?.apply {
            showArrowContent(userShopSuggest?.pointDescList, R.mipmap.icon_right_red_suggest_arrow)
        }
    }

    /**
     * A non-empty list hides the empty placeholder and resets the banner. A null or empty list
     * clears the adapter and shows llEmptyActivity.
     */
    private fun showBannerData(activityList: List<UserShopSuggest.ActivityInfo>?) {
        if (!activityList.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout?>(R.id.llEmptyActivity)?.visibility = View.GONE
            activityBannerAdapter.setDatas(activityList)
            // After new data arrives the banner is reset to the first activity, its start page;
            // in loop mode page 0 is the copy of the last one.
            requireView().findViewById<Banner<UserShopSuggest.ActivityInfo, ActivityBannerAdapter>?>(R.id.bannerActivity)?.apply { setCurrentItem(startPosition, false) }
        } else {
            activityBannerAdapter.setDatas(null)
            requireView().findViewById<LinearLayout?>(R.id.llEmptyActivity)?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds "userId-activityId-today" with today as yyyyMMdd, and "none" as maybeEmpty's fallback
     * for the id. Because the date is part of the key, a dismissal only lasts for the current day.
     */
    private fun getConfirmCacheKey(activityInfo: UserShopSuggest.ActivityInfo): String {
        val confirmKey = userId.let { userId ->
            "$userId-${CommonUtil.maybeEmpty(activityInfo.activityId, "none")}-${Utils.getNowDate("yyyyMMdd")}".also {
                DebugHelper.logMallHome("[getConfirmCacheKey] $it")
            }
        }
        return confirmKey
    }

    /**
     * Replaces the whole list instead of appending, since every load asks for page 1.
     */
    private fun setProductList(productInfoList: List<ProductInfo>) {
        val sizeCount = productInfoList.size
        simpleProductAdapter.setList(productInfoList)
        // Passes the received count next to the requested count. With LOAD_COUNT at Int.MAX_VALUE,
        // any real list is smaller than the request.
        paginationHelp.checkItemLoadAllMethod2(sizeCount, LOAD_COUNT)
    }

    /**
     * A null or blank id opens nothing and shows a toast instead.
     */
    private fun showProductDetails(productId: String?) {
        if (!productId.isNullOrBlank()) {
            ProductDetailsActivity.start(mActivity, userId, productId)
        } else {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "商品ID为空")
        }
    }

    override fun initData() {}

    /**
     * Each listener first drops repeated clicks through AntiDoubleUtils. Listeners that use the
     * suggestion data read userShopSuggest when clicked, so they see the latest refresh.
     */
    override fun setListener() {
        requireView().findViewById<TextView?>(R.id.btnConfirm)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            DebugHelper.logMallHome("点击「我知道了」")
            // The notice is hidden even when activityNew is null, but the dismissal is only stored
            // when activityNew is present.
            requireView().findViewById<RelativeLayout?>(R.id.rlActivityNotice)?.visibility = View.GONE
            userShopSuggest?.activityNew?.let { activityInfo ->
                ACache.get(ResourceCompat.getAppContext()).put(getConfirmCacheKey(activityInfo), "1")
            }
        }
        requireView().findViewById<TextView?>(R.id.btnStartProductDetails)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            // Null when no suggestion has loaded yet, which leads to the empty-id toast.
            val productId = userShopSuggest?.commodity?.id
            showProductDetails(productId)
            DebugHelper.logMallHome("点击查看推荐商品详情, ${userShopSuggest?.commodity?.name}, id: $productId")
        }

        requireView().findViewById<CardView?>(R.id.cardShoppingPoints)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            DebugHelper.logMallHome("点击进入积分首页")
            PointsHomeActivity.start(mActivity, userId)
        }

        requireView().findViewById<ImageView?>(R.id.btnCart)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            DebugHelper.logMallHome("点击进入购物车首页")
            CartActivity.start(mActivity, userId)
        }

        requireView().findViewById<ImageView?>(R.id.btnOrder)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            DebugHelper.logMallHome("点击进入订单首页")
            MallMineActivity.start(mActivity, userId)
        }

        // tvShowMore and btnShowPast open the same activityListUrl with the same title.
        requireView().findViewById<TextView?>(R.id.tvShowMore)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            DebugHelper.logMallHome("点击查看更多活动")
            val listWebUrl = CommonUtil.toFullUrlCheckDomain(userShopSuggest?.activityListUrl)
            if (listWebUrl.isNotBlank()) {
                WebViewActivity.startWeb(mActivity, "更多活动", listWebUrl)
            }
        }

        requireView().findViewById<TextView?>(R.id.btnShowPast)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            DebugHelper.logMallHome("点击查看往期")
            val listWebUrl = CommonUtil.toFullUrlCheckDomain(userShopSuggest?.activityListUrl)
            if (listWebUrl.isNotBlank()) {
                WebViewActivity.startWeb(mActivity, "更多活动", listWebUrl)
            }
        }
        requireView().findViewById<RelativeLayout?>(R.id.rlHealthMoments)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            HealthMomentsIndexActivity.start(mActivity, userId)
        }
    }

    /**
     * 监听健康圈「未读动态数」更新（粘性事件）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshHealthMomentsUnreadEvent(unReadEvent: UnReadEvent) {
        // Sticky and on the main thread, so the last posted event is applied as soon as the
        // fragment registers and its views can be touched directly.
        val unreadCount = unReadEvent.unreadCount
        momentsUnreadBadge?.apply {
            // A count of zero or less hides the badge with animation instead of showing a number.
            if (unreadCount > 0) {
                setBadgeNumber(unreadCount)
            } else {
                hide(true)
            }
        }

        // 是否有新动态以及新动态发布者和内容
        val isExistNewMoments = unReadEvent.isExistNewMoments
        val newMomentsIcon = unReadEvent.newMomentsIcon
        val newMomentsHint = unReadEvent.newMomentsHint
        // When a new moment exists, a blank hint hides only the hint text, while the avatar is
        // still loaded.
        if (isExistNewMoments) {
            requireView().findViewById<LinearLayout?>(R.id.llNewMomentsArea)?.visibility = View.VISIBLE
            requireView().findViewById<ScrollTextView?>(R.id.tvNewMomentsHint)?.apply {
                if (!newMomentsHint.isNullOrBlank()) {
                    visibility = View.VISIBLE
                    text = newMomentsHint
                } else {
                    visibility = View.GONE
                }
            }
            requireView().findViewById<ImageView?>(R.id.ivAvatar)?.apply {
                loadMomentsAvatar(newMomentsIcon)
            }
        } else {
            // INVISIBLE rather than GONE, so the area keeps its space and the row does not shift.
            requireView().findViewById<LinearLayout?>(R.id.llNewMomentsArea)?.visibility = View.INVISIBLE
        }
        LogUtil.d(msg = "[MallHomeFragment] UnreadEvent $unreadCount isExistNewMoments:${isExistNewMoments} newMomentsHint:${newMomentsHint}")
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in onViewCreated. Without it, a later onViewCreated would register a
        // second time.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Argument key written by newInstance and read by isShowBusWorkbench.
         */
        private const val KEY_IS_SHOW_BUS_WORKBENCH = "isShowBusWorkbench"

        // 商品列表一次性全部加载
        private const val LOAD_COUNT = Int.MAX_VALUE

        /**
         * @param userId 用户ID
         * @param isShowBusWorkbench Boolean 是否显示工作台
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(userId: String, isShowBusWorkbench: Boolean = false): MallHomeFragment {
            // JvmOverloads also gives Java callers a one-argument form, with isShowBusWorkbench
            // false.
            val fragment = MallHomeFragment()
            fragment.arguments = Bundle().apply {
                putString(Content.userId, userId)
                putBoolean(KEY_IS_SHOW_BUS_WORKBENCH, isShowBusWorkbench)
            }
            return fragment
        }
    }
}

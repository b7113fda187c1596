/*
 * Tracks the page number for a SmartRefreshLayout list and turns its pull-to-refresh and load-more
 * gestures into page requests on an IPaginationLoadListener. bindSmartRefreshLayout must come
 * first: it resets the page, configures the layout and installs the listener, and until then the
 * layout-based calls do nothing. A refresh returns to the start page and a load-more advances it.
 * The caller then reports loadSuccess or loadFailure, which ends the matching animation, and may
 * call a checkItemLoadAll variant to mark the end of the data.
 */
package com.welrevel.znzi.utils.pagination

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.IPaginationLoadListener

/**
 * 分页帮助类
 */
open class PaginationHelp {
    companion object {
        private const val PAGE_TAG = "PaginationFragment"
        const val DEFAULT_LOAD_COUNT = "10"  //默认一页加载多少条数据

        const val START_PAGE_ONE = 1  // 分页从 1页开始
        const val START_PAGE_ZERO = 0  // 分页从 0页开始
    }

    private var startPage = START_PAGE_ONE  // 默认从 1 开始
    private var smartRefreshLayout: SmartRefreshLayout? = null
    protected var curPage = START_PAGE_ONE
    val loadCount = DEFAULT_LOAD_COUNT

    private fun initPagination() {
        curPage = startPage
    }

    /**
     * This only takes effect on the next bind, reset or refresh, so call it before
     * bindSmartRefreshLayout for the first page to match.
     */
    fun setStartPage(start: Int) {
        startPage = start
    }

    fun getStartPage(): Int {
        return startPage
    }

    /**
     * 从头开始重新加载
     */
    fun resetPagination() {
        curPage = startPage
        smartRefreshLayout?.setNoMoreData(false)
    }

    /**
     * 绑定 监听下拉刷新上拉加载更多
     */
    fun bindSmartRefreshLayout(
        smartRefreshLayout: SmartRefreshLayout,
        loadListener: IPaginationLoadListener?
    ) {
        initPagination()  //每次初始化之前重置一遍页码
        this.smartRefreshLayout = smartRefreshLayout
        initSmartRefreshLayout()

        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadListener?.let {
                    // The page advances before the request, so with start page 1 the first
                    // load-more asks for page 2.
                    curPage++
                    it.onLoadMore(curPage)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the no-more-data state lets load-more work again once the list restarts
                // from the first page.
                refreshLayout.setNoMoreData(false)
                loadListener?.let {
                    curPage = startPage
                    it.onRefresh(curPage)
                }
            }

        })

    }

    /** 初始化SmartRefresh 属性  */
    private fun initSmartRefreshLayout() {
        smartRefreshLayout?.apply {
            ClassicsFooter.REFRESH_FOOTER_NOTHING =
                ResourceCompat.getResources().getString(R.string.srl_footer_nothing_data)
            setDragRate(0.3f)
            setEnableRefresh(true) //是否启用下拉刷新
            setEnableLoadMore(true) //是否启用上拉加载
            setEnableFooterFollowWhenNoMoreData(false) //是否在全部加载结束之后Footer跟随内容
            setEnableScrollContentWhenLoaded(true) //是否在加载完成时滚动列表显示新的内容
            setEnableLoadMoreWhenContentNotFull(false) //是否在列表不满一页时候开启上拉加载功能
            setEnableAutoLoadMore(true) //是否启用自动加载更多
            setEnableOverScrollBounce(true) //是否启用越界回弹
            setEnableOverScrollDrag(true) //是否启用越界拖动（仿苹果效果）

        }
    }


    /**
     *获取数据后,上拉加载更多,刷新结束
     */
    fun loadSuccess() {
        loadFinish(true)
    }

    /**
     *获取数据失败,上拉加载更多刷新结束
     */
    fun loadFailure() {
        // The animation is ended before the page steps back, so loadFinish still sees the advanced
        // page and finishes the load-more instead of the refresh.
        loadFinish(false)
        restorePage()
    }

    private fun loadFinish(isSuccess: Boolean) {
        // Being on the start page means the request came from a refresh.
        if (startPage == curPage) {
            smartRefreshLayout?.finishRefresh(isSuccess)
        } else {
            smartRefreshLayout?.finishLoadMore(isSuccess)
        }
    }

    /**
     * 获取数据出现异常,页码恢复一页
     */
    private fun restorePage() {
        // The page never drops below the start page, so a failed refresh leaves it unchanged.
        if (curPage > startPage) {
            curPage--
        }
    }

    /**
     * 检测集合中的条目是否全部加载完成
     *@param curListSize :当前集合中的条目
     *@param countSize :总条目大小
     */
    fun checkItemLoadAll(curListSize: Int, countSize: Int) {
        if (smartRefreshLayout == null) return
        // The end state is set after one second. For example, 20 of 20 items marks the end, but 19
        // does not.
        if (curListSize >= countSize) {
            smartRefreshLayout?.let {
                it.postDelayed(
                    {
                        smartRefreshLayout?.finishLoadMoreWithNoMoreData() // 加载完毕，无更多数据
                    },
                    1000
                )
            }
        }
    }

    /**
     * 检测集合中的条目是否全部加载完成(通过测数据集合中数据量来的)
     *@param newListSize: 新数据集合长度
     * @param loadCount : 界面一页取多少数据
     */
    fun checkItemLoadAllMethod2(newListSize: Int, loadCount: Int) {
        smartRefreshLayout?.let {
            // With loadCount 10, a page of 7 items marks no more data, while a full page of 10
            // only finishes the load.
            if (newListSize < loadCount) {
                it.finishLoadMoreWithNoMoreData()
            } else {
                it.finishLoadMore(true)
            }
        }


    }

    fun resetNoMoreData() {
        smartRefreshLayout?.resetNoMoreData()
    }
}

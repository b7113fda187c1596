/*
 * Base fragment that loads its data lazily with the shared ChangeReportTypeTemp.type and refreshes
 * it when ChangeReportTypeEvent posts arrive on the default EventBus. An event whose code equals
 * getPageTag either refreshes the page now or marks it with isLaterRefresh. The mark becomes one
 * refresh in setUserVisibleHint once the page is visible and its first load is done. isLazyLoad
 * stays true until loadData runs, which holds back deferred refreshes and makes checkResumeAllow
 * return false. The subscription made in onCreateView is removed in onDestroyView, which also
 * resets both flags.
 */
package com.welrevel.znzi.business.bussafe.help.syncdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.utils.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 报告类型改变，同步数据的子fragment的基类
 */
abstract class BaseChangeReportTypeSyncFragment : BaseFragment() {

    private var refreshLayout: SmartRefreshLayout? = null

    private var isLaterRefresh = false
    private var isLazyLoad = true

    abstract fun getPageTag(): String

    abstract fun lazyLoadDataWithFirst(type: String)

    abstract fun onReportTypeChangeRefresh(type: String)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Registration is paired with unregister in onDestroyView, so a view recreated on the same
        // fragment registers once per view.
        EventBus.getDefault().register(this)
        return view
    }

    override fun loadData() {
        LogUtil.d(msg = "懒加载数据，类型: ${ChangeReportTypeTemp.type}")
        lazyLoadDataWithFirst(ChangeReportTypeTemp.type)
        isLazyLoad = false
    }

    fun setSmartRefreshLayout(refreshLayout: SmartRefreshLayout) {
        this.refreshLayout = refreshLayout
    }

    fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return refreshLayout
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogUtil.d(
            msg = "${getPageTag()} 页面 setUserVisibleHint: $isVisibleToUser " +
                    "isLaterRefresh $isLaterRefresh isLazyLoad $isLazyLoad"
        )
        // A later mark that arrives before the first load is kept, not consumed, because loadData
        // already reads the latest type.
        if (isVisibleToUser && isLaterRefresh && !isLazyLoad) {
            //当前页获取焦点，且之前有过“稍后”事件，需要刷新数据
            LogUtil.d(msg = "${getPageTag()} 页面 “稍后” 刷新数据，类型: ${ChangeReportTypeTemp.type}")
            onReportTypeChangeRefresh(ChangeReportTypeTemp.type)
            isLaterRefresh = false
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDateSyncEvent(event: ChangeReportTypeEvent) {
        LogUtil.d(msg = "收到 ChangeDateEvent，$event")
        if (event.code == getPageTag()) {
            when (event.refreshType) {
                "immediately" -> {
                    // Clearing the later mark prevents a second, duplicate refresh when this page
                    // next becomes visible.
                    isLaterRefresh = false
                    val currentPageTag = getPageTag()
                    LogUtil.d(
                        msg = "${currentPageTag} 页面 “立即” 刷新数据，类型: ${ChangeReportTypeTemp.type}"
                    )
                    onReportTypeChangeRefresh(ChangeReportTypeTemp.type)
                }
                "later" -> {
                    //稍后
                    isLaterRefresh = true
                }
            }
        }
    }

    /**
     * resume 时判断是否允许回调数据变化
     */
    fun checkResumeAllow(isCallbackRefresh: Boolean): Boolean {
        // Example: while a later mark is pending, this returns false even if isCallbackRefresh is
        // true; it returns true only after the mark is consumed and the first load has run.
        return if (isLaterRefresh) {
            false
        } else if (isLazyLoad) {
            false
        } else if (!isCallbackRefresh) {
            false
        } else {
            true
        }
    }

    abstract fun getLayoutId(): Int

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Resetting both flags makes the next view start with a fresh lazy load and no stale
        // deferred refresh.
        isLaterRefresh = false
        isLazyLoad = true
    }

}

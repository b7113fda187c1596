/*
 * Base fragment that loads its data lazily with the shared ChangeDateTemp.date and refreshes it
 * when ChangeDateEvent posts arrive on the default EventBus. An event whose code equals getPageTag
 * either refreshes the page at once or sets isLaterRefresh. setUserVisibleHint turns that flag
 * into one refresh when the page becomes visible after its first load. isLazyLoad stays true until
 * loadData runs; while it is true, deferred refreshes and checkResumeAllow are blocked.
 * Registration in onCreateView is paired with unregistration and a flag reset in onDestroyView.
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
 * @description: 日期切换同步子fragment的基类
 */
abstract class BaseChangeDateSyncFragment : BaseFragment() {
    private var refreshLayout: SmartRefreshLayout? = null

    private var isLaterRefresh = false
    private var isLazyLoad = true

    abstract fun getPageTag(): String

    abstract fun lazyLoadDataWithFirst(date: String)

    abstract fun onDateChangeRefresh(date: String)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Registering here, with unregistration in onDestroyView, means each created view is
        // registered exactly once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        return view
    }

    override fun loadData() {
        LogUtil.d(msg = "懒加载数据，时间: ${ChangeDateTemp.date}")
        lazyLoadDataWithFirst(ChangeDateTemp.date)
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
        // While isLazyLoad is still true, a pending later flag is kept instead of consumed,
        // because the first load will read the current date anyway.
        if (isVisibleToUser && isLaterRefresh && !isLazyLoad) {
            //当前页获取焦点，且之前有过“稍后”事件，需要刷新数据
            LogUtil.d(msg = "${getPageTag()} 页面 “稍后” 刷新数据，时间: ${ChangeDateTemp.date}")
            onDateChangeRefresh(ChangeDateTemp.date)
            isLaterRefresh = false
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDateSyncEvent(event: ChangeDateEvent) {
        LogUtil.d(msg = "收到 ChangeDateEvent，$event")
        LogUtil.d(msg = "本地存储 getPageTag，${getPageTag()}")
        // ChangeDateSyncHelp truncates codes to their first five characters before posting, so
        // getPageTag must return that same value for the event to match.
        if (event.code == getPageTag()) {
            when (event.refreshType) {
                "immediately" -> {
                    // Clearing the flag stops an older later event from causing a second refresh
                    // when the page next becomes visible.
                    isLaterRefresh = false
                    LogUtil.d(msg = "${getPageTag()} 页面 “立即” 刷新数据，时间: ${ChangeDateTemp.date}")
                    onDateChangeRefresh(ChangeDateTemp.date)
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
        // Returns true only when no deferred refresh is pending, the first load has run, and the
        // caller asks for it. Example: after a later event, it returns false until the page
        // becomes visible and refreshes.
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
        // Restoring both flags makes a recreated view lazy-load again and drop any deferred
        // refresh meant for the old view.
        isLaterRefresh = false
        isLazyLoad = true
    }

}

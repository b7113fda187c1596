/*
 * Defers a fragment's data loading until it is both shown to the user and has a view, using the
 * older setUserVisibleHint signal. Three flags link the lifecycle callbacks: isCreate tracks
 * whether a view exists, hasLoadData limits onFirstLoadData to once per view, and isNeedLoadData
 * remembers a visible hint that arrived before the view existed, so onViewCreated can run the load
 * then. Once loaded, later hints call onViewVisible or onViewUnVisible. Destroying the view resets
 * the flags, so a rebuilt view loads again from the start.
 */
package com.welrevel.znzi.business.phy.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.UiThread
import androidx.fragment.app.Fragment

import fx.common.utils.LogUtil

/**
描  述：懒加载抽象Fragment
 */
@Suppress("LeakingThis")
abstract class LazyLoadFragment : Fragment() {
    val logUtil = LogUtil.getInstance(LogUtil.Level.Error, this::class.java.simpleName)
    /**是否已创建视图*/
    private var isCreate = false

    /**是否已加载过数据*/
    private var hasLoadData = false

    /**是否需要加载数据*/
    private var isNeedLoadData = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before onViewCreated runs, so a visible hint arriving after this counts the view as
        // created.
        isCreate = true
        logUtil.printDebug("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logUtil.printDebug("onDestroyView")
        isCreate = false
        // 由于视图会销毁，所以也要重新从第一次加载
        this.hasLoadData = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logUtil.printDebug("onViewCreated:是否需要加载数据:$isNeedLoadData")
        if (isNeedLoadData) {
            logUtil.printDebug("正在调用onFirstLoadData")
            isNeedLoadData = false
            // Marked loaded before the callback, so later visible hints go to onViewVisible.
            hasLoadData = true
            onFirstLoadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            logUtil.printDebug("setUserVisibleHint当前可见")
            if (isCreate) {
                logUtil.printDebug("当前视图已创建")
                if (hasLoadData) {
                    logUtil.printDebug("已加载过，回调onViewVisible")
                    onViewVisible()
                } else {
                    hasLoadData = true
                    logUtil.printDebug("未加载过，第一次数据加载回调onFirstLoadData")
                    onFirstLoadData()
                }
            } else {
                logUtil.printDebug("当前未创建,设置标记")
                // onViewCreated reads this flag and runs the first load once the view exists.
                isNeedLoadData = true
            }
        } else {
            logUtil.printDebug("当前不可见，是否已经创建" + isCreate)
            // A hidden hint that arrives before the view exists is ignored.
            if (isCreate) {
                logUtil.printDebug("正在回调onViewUnVisible")
                onViewUnVisible()
            }
        }
    }

    override fun onDestroy() {
        logUtil.printDebug("onDestroy")
        super.onDestroy()
    }

    override fun onDetach() {
        logUtil.printDebug("onDetach")
        super.onDetach()
    }

    /**第一次加载数据回调*/
    @UiThread
    protected abstract fun onFirstLoadData()

    /**界面可见，懒加载时回调*/
    @UiThread
    protected abstract fun onViewVisible()

    /**界面不可见，懒加载时回调*/
    @UiThread
    protected abstract fun onViewUnVisible()
}

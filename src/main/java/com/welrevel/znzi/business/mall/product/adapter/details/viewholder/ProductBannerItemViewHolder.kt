/*
 * Shows a product's video and picture slides in a Banner and drives the slide players as the user
 * swipes and as the activity's lifecycle changes. The constructor wires the Banner to one adapter
 * owned by this holder, so page callbacks, lifecycle callbacks and the public methods all reach
 * players through bannerAdapter. Leaving a page pauses its player if it is playing, and pausing
 * the activity pauses the visible player. Destroying the activity releases the adapter's players
 * and unregisters the observer. Callers can also release players early, forward a back press out
 * of full screen, and renew the holder's random tag.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.viewholder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.adapter.vp.VideoPictureMultipleTypeAdapter
import com.welrevel.znzi.business.mall.product.data.VideoPictureBannerData
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.banner.indicator.NumberIndicator
import com.welrevel.znzi.view.video.MultipleVideoManager
import com.welrevel.znzi.view.video.MultipleVideoPlayer
import java.util.UUID

class ProductBannerItemViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Each instance starts with its own random tag; only updateTag replaces it, keeping the same
     * prefix.
     */
    var tag: String = "PBIViewHolder-" + UUID.randomUUID()
        private set

    /**
     * Assigned in init from R.id.banner, so the inflated layout must contain that view.
     */
    val banner: Banner<VideoPictureBannerData, VideoPictureMultipleTypeAdapter>

    // 1. 将 BannerAdapter 作为成员变量创建
    val bannerAdapter: VideoPictureMultipleTypeAdapter =
        VideoPictureMultipleTypeAdapter(mutableListOf<VideoPictureBannerData>())

    /**
     * The banner's context must be an AppCompatActivity or the cast below throws; that activity
     * supplies the banner's lifecycle, the indicator's context and the lifecycle observer
     * registered here.
     */
    init{
        banner = view.findViewById(R.id.banner)

        DebugHelper.logProductDetails("[ProductBannerItemViewHolder] ${this.hashCode()} , pos $adapterPosition")

        // 2. 在创建时就绑定 Banner 和 Adapter
        val activity = banner.context as AppCompatActivity
        banner.addBannerLifecycleObserver(activity)
        // Set once here, so every page and player lookup in this class goes through this one
        // adapter, which starts with an empty list.
        banner.setAdapter(bannerAdapter)
        banner.setIndicator(NumberIndicator(activity))
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        // Margins are given in dp and converted to pixels for the screen density; at density 3,
        // for example, the 50dp value becomes 150px.
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                BannerUtils.dp2px(5f.toFloat()), BannerUtils.dp2px(5f.toFloat()),
                BannerUtils.dp2px(12f.toFloat()), BannerUtils.dp2px(50f.toFloat())
            )
        )
        // 设置轮播图的点击监听器
        banner.setOnBannerListener { data: VideoPictureBannerData, position: Int ->
            // 图片条目点击后打开大图预览
            if (data.itemType == 258) {
                // Only items of type 258 open PhotoViewActivity, passing the item's url under the
                // key "url"; clicks on other slides do nothing here.
                view.context.startActivity(
                    SimpleIntent.createIntent(
                        view.context,
                        PhotoViewActivity::class.java,
                        "url" to data.url
                    )
                )
            }
        }
        // 3. 添加生命周期观察者
        activity.lifecycle.addObserver(object : LifecycleObserver {
            // Each holder registers its own observer on the activity, so ON_PAUSE pauses only the
            // player visible in this banner, and ON_RESUME does not restart it.
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                DebugHelper.logProductDetails("[Adapter lifecycle observer] onPause")
                // 暂停当前视频
                getCurrentVideoPlayer()?.onVideoPause()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                DebugHelper.logProductDetails("[Adapter lifecycle observer] onResume")
            }
            // Releases the adapter's players before unregistering, so the activity's lifecycle no
            // longer holds this observer afterwards.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyView() {
                DebugHelper.logProductDetails("[Adapter lifecycle observer] onDestroyView")
                // 使用Adapter的清理方法
                bannerAdapter.releaseAllVideos()
                // 清理监听器
                activity.lifecycle.removeObserver(this)
            }
        })

        // 4. 设置 页面改变监听器
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            // Starts at 0, so a first selection of page 0 skips the pause step, while a first
            // selection of any other page pauses page 0's player if it is playing.
            private var lastPosition = 0

            // Handles the current page first, then the page just left. Example: swiping from 0 to
            // 2 logs player 2's state, pauses player 0 if it is playing, and stores 2. The
            // position goes straight to getVideoPlayerByPosition, without the getRealPosition
            // mapping used in getCurrentVideoPlayer.
            override fun onPageSelected(position: Int) {
                // 获取当前显示的位置
                val currentPosition: Int = position

                handleCurrentVideoItem(currentPosition)

                if (currentPosition != lastPosition) {
                    handleLastVideoItem(lastPosition)
                }
                lastPosition = currentPosition

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

    }

    /**
     * Only logs the selected page's player state; it neither starts nor resumes playback, and does
     * nothing when that page has no player.
     */
    private fun handleCurrentVideoItem(currentPosition: Int) {
        DebugHelper.logProductDetails("[onPageSelected] 当前显示的位置: $currentPosition")
        // 记录当前视频播放器的状态
        val currentVideoPlayer: MultipleVideoPlayer? =
            bannerAdapter.getVideoPlayerByPosition(currentPosition)
        if (currentVideoPlayer != null) {
            val isCurrentlyPaused: Boolean = 5 == currentVideoPlayer.currentState
            DebugHelper.logProductDetails("[Current] 播放器视图: ${currentVideoPlayer.hashCode()}")
            DebugHelper.logProductDetails("[Current] 是否是暂停状态: $isCurrentlyPaused")
            DebugHelper.logProductDetails("[Current] 播放器状态: ${currentVideoPlayer.currentState}")
            DebugHelper.logProductDetails("[Current] 播放器进度: ${currentVideoPlayer.currentPositionWhenPlaying}")
        }
    }

    /**
     * 获取当前显示的视频播放器
     */
    fun getCurrentVideoPlayer(): MultipleVideoPlayer? {
        // Returns null when the visible page holds no video player.
        // Players are kept by data position, so the pager's page (offset by the loop's extra
        // pages) is mapped to it first.
        val currentPosition: Int = bannerAdapter.getRealPosition(banner.viewPager2.currentItem)
        return bannerAdapter.getVideoPlayerByPosition(currentPosition)
    }

    /**
     * 释放所有视频资源
     */
    fun releaseAllVideos() {
        // Performs the same cleanup as the ON_DESTROY observer, but can be called earlier by the
        // owner; it does not remove the lifecycle observer.
        bannerAdapter.releaseAllVideos()
    }

    /**
     * Returns the result of MultipleVideoManager.backFromWindowFull for the visible player's key,
     * passing null when the visible page has no player.
     */
    fun backFromWindowFull(): Boolean {
        // 先尝试处理全屏返回
        return MultipleVideoManager.backFromWindowFull(
            banner.context,
            getCurrentVideoPlayer()?.key
        )
    }

    /**
     * Replaces the tag with a new random one in the same format, so anything keyed on the old tag
     * stops matching this holder.
     */
    fun updateTag() {
        val randomUUID = UUID.randomUUID()
        DebugHelper.logProductDetails("[ProductBannerItemViewHolder] updateTag $randomUUID")
        tag = "PBIViewHolder-$randomUUID"
    }

    /**
     * Pauses the player of the page just left only while it is in a playing state; pages without a
     * player are skipped.
     */
    private fun handleLastVideoItem(lastPosition: Int) {
        DebugHelper.logProductDetails("[onPageScrolled] 上次的位置: $lastPosition")

        // 获取上一个视频播放器
        val lastVideoPlayer: MultipleVideoPlayer? = bannerAdapter.getVideoPlayerByPosition(lastPosition)
        if (lastVideoPlayer != null) {
            DebugHelper.logProductDetails("[Last] 播放器视图 -> ${lastVideoPlayer.hashCode()}")
            DebugHelper.logProductDetails("[Last] 是否在播放中-> ${lastVideoPlayer.isInPlayingState}")

            // 暂停上一个视频（如果正在播放）
            if (lastVideoPlayer.isInPlayingState) {
                DebugHelper.logProductDetails("[Last] 暂停播放")
                lastVideoPlayer.onVideoPause()
            }
        }
    }
}

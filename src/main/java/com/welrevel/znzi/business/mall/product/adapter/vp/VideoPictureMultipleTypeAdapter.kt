/*
 * Feeds a banner pager with a mix of video and picture pages, choosing the view holder from each
 * item's itemType. Binding sends picture items to a plain image load and video items to
 * convertVideo, which sets up the holder's player with the item's url, name and cover.
 * convertVideo also records the player in videoObjSparseArray under the item's real position. That
 * record lets convertVideo skip setup when the same holder comes back to its recorded position. It
 * also lets callers fetch the player for a page through getVideoPlayerByPosition and release every
 * recorded player through releaseAllVideos.
 */
package com.welrevel.znzi.business.mall.product.adapter.vp

import android.util.SparseArray
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.adapter.vp.viewholder.PictureViewHolder
import com.welrevel.znzi.business.mall.product.adapter.vp.viewholder.VideoViewHolder
import com.welrevel.znzi.business.mall.product.data.VideoPictureBannerData
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.loadBanner
import com.welrevel.znzi.view.video.MultipleVideoManager
import com.welrevel.znzi.view.video.MultipleVideoPlayer

class VideoPictureMultipleTypeAdapter(data: MutableList<VideoPictureBannerData>) :
    BannerAdapter<VideoPictureBannerData, RecyclerView.ViewHolder>(data) {

    // 保存视频播放器的SparseArray
    val videoObjSparseArray = SparseArray<MultipleVideoPlayer>()

    // 创建ViewHolder的方法
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view types come from getItemViewType, so only the two banner constants reach this
        // point; any other itemType in the data fails here with IllegalArgumentException when the
        // page is created.
        when (viewType) {
            VideoPictureBannerData.BANNER_TYPE_VIDEO -> {
                return VideoViewHolder(
                    BannerUtils.getView(
                        parent,
                        R.layout.item_product_banner_video
                    )
                )
            }

            VideoPictureBannerData.BANNER_TYPE_PICTURE -> {
                return PictureViewHolder(
                    BannerUtils.getView(
                        parent,
                        R.layout.item_product_banner_picture
                    )
                )
            }

            else -> {
                throw IllegalArgumentException("`itemType` $viewType not found !!!")
            }
        }
    }

    // 获取类型的方法
    override fun getItemViewType(position: Int): Int {
        // getRealData turns the pager position, which may point at a loop copy, into the data
        // item, so copy pages get the same view type as the page they copy.
        return getRealData(position).itemType
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        data: VideoPictureBannerData,
        position: Int,
        size: Int
    ) {
        // Dispatches on the holder's view type, not on data.itemType; the two agree because
        // getItemViewType produced the holder's type from the same item.
        when (holder.itemViewType) {
            VideoPictureBannerData.BANNER_TYPE_VIDEO -> {
                convertVideo(holder as VideoViewHolder, data, position)
            }

            VideoPictureBannerData.BANNER_TYPE_PICTURE -> {
                convertImage(holder as PictureViewHolder, data, position)
            }
        }
    }

    /**
     * 处理视频数据
     */
    private fun convertVideo(holder: VideoViewHolder, data: VideoPictureBannerData, position: Int) {
        // A holder is set up unless it is the one recorded at this position, which is bound again
        // and keeps its source, cover and playback. A holder moved here from another position
        // drops its old record. The loop's copy pages (the pager's first and last page, shown only
        // mid-swipe) are set up but not recorded, so a position's player is its real page's one.
        DebugHelper.logProductDetails("[Banner] 适配器位置: $position")
        // 检查是否需要设置数据源
        if (videoObjSparseArray[position] !== holder.player) {
            // 新绑定到此位置，设置数据源并缓存
            val oldIndex = videoObjSparseArray.indexOfValue(holder.player)
            if (oldIndex >= 0) videoObjSparseArray.removeAt(oldIndex)
            // Worked example with 3 real pages and an itemCount of 5: the offset is (5 - 3) / 2 =
            // 1. A holder at layoutPosition 2 bound to real position 1 gives 2 - 1 = 1 and is
            // recorded. A copy page at layoutPosition 4 bound to real position 0 gives 4 and is
            // not recorded. With itemCount equal to realCount, the offset is 0.
            if (holder.layoutPosition - position == (itemCount - realCount) / 2) {
                videoObjSparseArray.put(position, holder.player)
            }
            // setUpLazy is given the url and name. The cover is set afterwards as a fresh
            // ImageView on each setup.
            holder.player.setUpLazy(data.url, true, null, null, data.name)
            setThumb(holder.player, CommonUtil.maybeEmpty(data.cover, ""))
        } else {
            // 已缓存，不重新绑定
            DebugHelper.logProductDetails("[Banner] 找到缓存的视图, 不需要重新Bind")
        }
    }

    /**
     * 设置封面
     */
    private fun setThumb(videoView: GSYVideoControlView, resId: Int) {
        // Does the same as the url overload below, but takes the cover from a drawable resource.
        val thumbnailView = ImageView(videoView.context)
        thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
        thumbnailView.setImageResource(resId)
        videoView.thumbImageView = thumbnailView
    }

    /**
     * 设置封面
     */
    private fun setThumb(videoView: GSYVideoControlView, url: String) {
        val thumbnailView = ImageView(videoView.context)
        thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The image is loaded with the project's load extension into a new view, which replaces
        // the player's previous thumbnail.
        thumbnailView.load(url)
        videoView.thumbImageView = thumbnailView
    }

    /**
     * 处理图片数据
     */
    private fun convertImage(holder: PictureViewHolder, data: VideoPictureBannerData, position: Int) {
        // Picture pages keep no state in the adapter, so rebinding simply loads the url again.
        holder.imageView.loadBanner(data.url)
    }

    // 获取位置对应的视频播放器
    fun getVideoPlayerByPosition(position: Int): MultipleVideoPlayer? {
        // Returns null for any real position that holds no recorded player, such as a picture page
        // or a video page that has not been bound yet.
        return videoObjSparseArray.get(position, null)
    }

    // 释放所有视频资源
    fun releaseAllVideos() {
        // Each recorded player is released by its own key; the entries stay in the array
        // afterwards.
        videoObjSparseArray.forEach { position, player ->
            MultipleVideoManager.releaseAllVideos(player.getKey())
        }
    }
}

/*
 * Fills the workbench list, where each BusWorkbenchData row is either type 102, a scrolling notice
 * banner, or type 101, a section with a header title, icon, description and menu grid. The init
 * block registers one layout per type, and convert fills a row by the same type ids.
 * createBaseViewHolder hands the two listener fields to each holder it builds, so they must be set
 * before the list creates its holders. The section's title icon is loaded with Glide into the
 * TextView's start drawable.
 */
package com.welrevel.znzi.business.bussafe.adapter.workbench

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchData
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchNoticeData
import com.welrevel.znzi.business.bussafe.weiget.BusWorkbenchMenuView
import com.welrevel.znzi.business.bussafe.weiget.OnMenuClickListener
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.widget.textbanner.TextBannerView
import com.welrevel.znzi.widget.textbanner.listener.OnTextBannerItemClickListener

class BusWorkbenchAdapter(data: MutableList<BusWorkbenchData>) :
    BaseMultiItemQuickAdapter<BusWorkbenchData, BusWorkBenchViewHolder>(data) {

    /**
     * Read only when a holder is created, so reassigning it later does not reach holders that
     * already exist.
     */
    var menuClickListener: OnMenuClickListener? = null
    /**
     * Like menuClickListener, this is passed to holders at creation time only.
     */
    var bannerItemClickListener: OnTextBannerItemClickListener<BusWorkbenchNoticeData>? = null

    init {
        // 102: banner, 101: section
        addItemType(102, R.layout.layout_bus_work_bench_banner)
        // These ids must match the itemType values that BusWorkbenchData reports and the cases in
        // convert.
        addItemType(101, R.layout.layout_bus_work_bench_section)
    }

    /**
     * Overridden so every holder is a BusWorkBenchViewHolder that carries the adapter's listeners
     * as they stand at this call.
     */
    override fun createBaseViewHolder(view: View): BusWorkBenchViewHolder {
        return BusWorkBenchViewHolder(view, menuClickListener, bannerItemClickListener)
    }

    override fun convert(holder: BusWorkBenchViewHolder, item: BusWorkbenchData) {
        when (item.itemType) {
            102 -> {
                val textBannerView = holder.getViewOrNull<TextBannerView>(R.id.tvBanner)
                // The notice list is cast to List<Any>? for the banner's generic adapter, and a
                // null banners value passes through as null. Nothing is set when the view or its
                // adapter is missing.
                textBannerView?.baseAdapter?.setData(item.banners as List<Any>?)
            }

            101 -> {
                val headerTitleText = holder.getViewOrNull<TextView>(R.id.tvHeaderTitle)
                headerTitleText?.let {
                    CommonUtil.setTextOrNull(it, item.name)
                    // The text is set first, then the icon is requested for the same view.
                    it.loadTitleLeftIcon(item.icon)
                }
                val headerDescText = holder.getViewOrNull<TextView>(R.id.tvHeaderDesc)
                headerDescText?.let {
                    CommonUtil.setTextOrNull(headerDescText, item.desc, "")
                }
                // 菜单
                val busWorkbenchMenu = holder.getViewOrNull<BusWorkbenchMenuView>(R.id.busMenu)
                busWorkbenchMenu?.setData(childMenu = item.childMenu)
            }

            else -> LogUtil.d(TAG, "Unknown item type...")
        }
    }

    /**
     * Loads the icon with both the memory and disk caches skipped, so every bind fetches it again,
     * sized to the size17 by size20 dimensions. runCatching keeps any exception thrown while
     * building the request from reaching convert.
     */
    private fun TextView.loadTitleLeftIcon(icon: String?) {
        runCatching {
            Glide.with(this)
                .asDrawable()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(icon)
                .override(
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size17),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
                )
                .into(object : CustomViewTarget<TextView, Drawable> (this) {

                    // Passes null for every drawable and 0 as the last argument, so a recycled row
                    // does not keep an icon from an earlier section.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        CommonUtil.setRelativeDrawables(view as TextView, null, null, null, null, 0)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Puts the loaded icon in the first, start-side slot and passes the size6
                        // dimension as the last argument.
                        CommonUtil.setRelativeDrawables(
                            view as TextView,
                            resource,
                            null,
                            null,
                            null,
                            ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size6)
                        )
                    }

                    // Glide calls this when it releases the target, for example when a new load
                    // starts on the same view, and the icon is dropped the same way as on failure.
                    override fun onResourceCleared(placeholder: Drawable?) {
                        CommonUtil.setRelativeDrawables(view as TextView, null, null, null, null, 0)
                    }

                })
        }
    }


    companion object {
        private const val TAG = "BusWorkbenchAdapter"
    }
}

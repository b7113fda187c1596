/*
 * Shows a full-screen, swipeable preview of one or more images. Callers go through start, which
 * packs the image list and a starting index into an intent, and the activity reads both back
 * lazily from that intent. onCreate sets the layout and hides the system bars, while an insets
 * listener keeps the toolbar below the status bar. initView runs initBanner before loadData, so
 * the shared galleryBannerAdapter is already attached when the images are set and the starting
 * page is chosen. GalleryBannerAdapter inflates one PhotoView page per item and loads it with
 * Glide.
 */
package com.welrevel.znzi.view.gallery

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList

class PicturePreviewActivity : BaseActivity() {

    /**
     * Read only on the main thread, so the lazy needs no locking. A null intent or a missing extra
     * gives an empty list.
     */
    private val images by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getParcelableArrayListExtra<Parcelable>(TAG_IMAGES) ?: emptyList()
    }

    private val defaultPos by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getIntExtra(TAG_DEFAULT_POS, 0) ?: 0
    }

    /**
     * Starts empty. loadData fills it after initBanner has attached it to the banner.
     */
    private val galleryBannerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        GalleryBannerAdapter(arrayListOf())
    }

    companion object {

        private const val TAG_DEFAULT_POS = "tag_default_pos"
        private const val TAG_IMAGES = "tag_images"

        @JvmStatic
        fun start(activity: FragmentActivity, image: Any) {
            start(activity, listOf(image))
        }

        @JvmStatic
        @JvmOverloads
        fun start(activity: FragmentActivity, images: List<Any>, position: Int = 0) {
            val intent = SimpleIntent.createIntent(
                activity,
                PicturePreviewActivity::class.java,
                TAG_IMAGES to images,
                TAG_DEFAULT_POS to position,
            )
            activity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)
        immersiveUI()
        setInit()
    }

    private fun immersiveUI() {
        // Swaps in a different back icon and clears the toolbar background, so the image shows
        // behind the toolbar.
        findViewById<ImageView>(R.id.back).setImageResource(R.mipmap.icon_back_not_fusion)
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)
        window?.let { window ->
            val decorView = window.decorView
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            // With both bars hidden, a swipe from the edge shows them only for a moment.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

            ViewCompat.setOnApplyWindowInsetsListener(decorView) { v, windowInsets ->
                val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                // 调整toolbar的topMargin
                val toolbar = findViewById<Toolbar>(R.id.toolbar)
                val toolbarParams =
                    toolbar.layoutParams as ViewGroup.MarginLayoutParams
                // A top inset of 0 leaves the layout's own margin in place instead of zeroing it.
                if (insets.top > 0) toolbarParams.topMargin = insets.top
                toolbar.layoutParams = toolbarParams
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        }
    }

    override fun setListener() {
        // The nullable lookup means a layout without a back view just skips the listener.
        findViewById<ImageView?>(R.id.back)?.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        initBanner()
        loadData()
    }

    private fun initBanner() {
        findViewById<Banner<Any, GalleryBannerAdapter>?>(R.id.bannerGallery)?.apply {
            isAutoLoop(false)
            addBannerLifecycleObserver(this@PicturePreviewActivity)
            // Infinite looping is off, so banner positions match list indices, which
            // setCurrentItem in loadData relies on.
            setAdapter(galleryBannerAdapter, false)
            // Tapping any page closes the preview.
            setOnBannerListener { data, position -> finish() }
            setIndicator(CircleIndicator(this@PicturePreviewActivity))
            setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            setIndicatorSelectedColor(Color.parseColor("#bbbbbb"))
            setIndicatorNormalColor(Color.parseColor("#454545"))
            setIndicatorWidth(
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size5),
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size5)
            )
            setIndicatorMargins(
                IndicatorConfig.Margins(
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size60),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size60)
                )
            )
        }
    }

    private fun loadData() {
        galleryBannerAdapter.setDatas(images)
        // An out-of-range index leaves the banner on its first page. For example, with 3 images,
        // defaultPos 5 is ignored, while defaultPos 1 jumps straight to the second image without
        // animation.
        if (images.indices.contains(defaultPos)) {
            findViewById<Banner<Any, GalleryBannerAdapter>?>(R.id.bannerGallery)?.apply {
                setCurrentItem(defaultPos, false)
                setIndicatorPageChange()
            }
        }
    }

    class GalleryBannerAdapter(data: MutableList<Any>) :
        BannerAdapter<Any, GalleryBannerViewHolder>(data) {

        /**
         * When a load fails, the no_data drawable is shown in its place.
         */
        var options: RequestOptions = RequestOptions().error(R.drawable.no_data)

        override fun onCreateHolder(
            parent: ViewGroup,
            viewType: Int,
        ): GalleryBannerViewHolder {
            val view = BannerUtils.getView(parent, R.layout.item_gallery_picture)
            return GalleryBannerViewHolder(view)
        }

        override fun onBindView(
            holder: GalleryBannerViewHolder,
            data: Any,
            position: Int,
            size: Int,
        ) {
            holder.photoView?.let {
                // Strings containing "run-screenShot" are loaded as they are. Other strings go
                // through CommonUtil.toFullUrlCheckDomain first, and any non-string data is passed
                // to Glide unchanged.
                val image= (if(data is String&&!data.contains("run-screenShot")) CommonUtil.toFullUrlCheckDomain(data) else data)
                Glide.with(it)
                    .load(image)
                    .apply(options)
                    .into(it)
            }
        }
    }

    class GalleryBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable so that onBindView skips loading when the item layout has no photoView.
         */
        val photoView: PhotoView? = itemView.findViewById(R.id.photoView)
    }
}

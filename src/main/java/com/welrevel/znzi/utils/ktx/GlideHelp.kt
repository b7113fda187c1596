/*
 * Starts Glide loads into an ImageView, with two lazily built shared option sets supplying
 * placeholder and error drawables. The plain loaders differ only in the scaling or caching they
 * add, and they catch exceptions raised while starting the request. The two size-aware loaders
 * decode to a Bitmap, wait for the view's layout, and set its height from the bitmap's aspect
 * ratio before showing it. GlideHelp forwards to the same extensions for Java callers.
 */
@file:JvmName("GlideHelpKt")

package com.welrevel.znzi.utils.ktx

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.LogUtil
import kotlin.text.trimIndent

/**
 * Built on first use and shared by every call that omits options; centerInside scales the image
 * down to fit inside the view without cropping.
 */
val defaultRequestOptions by lazy {
    RequestOptions.placeholderOf(R.drawable.load_placeholder)
        .error(R.drawable.load_error)
        .centerInside()
}

/**
 * Same drawables with no transform, so Glide falls back to one chosen from the ImageView's
 * scaleType.
 */
val defaultRequestOptions1 by lazy {
    RequestOptions.placeholderOf(R.drawable.load_placeholder)
        .error(R.drawable.load_error)
}

@JvmOverloads
fun <T> ImageView?.loadBanner(
    params: T,
    options: RequestOptions = defaultRequestOptions
) {
    this?.let {
        try {
            // fitCenter is set after the options, so it replaces their centerInside and lets a
            // small image scale up to fill the view.
            Glide.with(it.context)
                .load(params)
                .apply(options)
                .fitCenter()
                .into(it)
        } catch (e: Exception) {
            // A null view is ignored; an exception while building or starting the request is
            // logged by its message, and dropped with no log when the message is null.
            e.message?.let { msg -> LogUtil.d(msg = msg) }
        }
    }
}

@JvmOverloads
fun <T> ImageView?.load(
    params: T,
    options: RequestOptions = defaultRequestOptions
) {
    this?.let {
        try {
            Glide.with(it.context)
                .load(params)
                .apply(options)
                .into(it)
        } catch (e: Exception) {
            e.message?.let { msg -> LogUtil.d(msg = msg) }
        }
    }
}

@JvmOverloads
fun <T> ImageView?.loadBusMenu(
    params: T,
    options: RequestOptions = defaultRequestOptions
) {
    this?.let {
        try {
            // Skips the memory cache and keeps only the decoded, transformed resource on disk, so
            // every load decodes again.
            Glide.with(it.context)
                .load(params)
                .apply(options)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(it)
        } catch (e: Exception) {
            e.message?.let { msg -> LogUtil.d(msg = msg) }
        }
    }
}

@JvmOverloads
fun <T> ImageView?.loadImg(
    params: T,
    options: RequestOptions = defaultRequestOptions1
) {
    this?.let {
        try {
            Glide.with(it.context)
                .load(params)
                .apply(options)
                .into(it)
        } catch (e: Exception) {
            e.message?.let { msg -> LogUtil.d(msg = msg) }
        }
    }
}

@JvmOverloads
fun ImageView?.loadDynamicSize(
    url: String?,
    options: RequestOptions = defaultRequestOptions
) {
    this?.let { view ->
        Glide.with(view)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Posting defers the sizing until the view's pending layout pass has run, so
                    // view.width holds the measured width instead of 0 for a view not yet laid
                    // out.
                    view.post {
                        val controlWidth = view.width

                        val bitmapWidth = resource.width
                        val bitmapHeight = resource.height
                        val dynamicSize = bitmapWidth.toFloat() / bitmapHeight.toFloat()
                        // Height keeps the bitmap's proportions at the current width: a 1080px
                        // view with an 800x400 bitmap gives ratio 2.0 and height 540.
                        val controlHeight = controlWidth / dynamicSize

                        LogUtil.d(
                            "GlideHelp",
                            """
                        控件宽度: ${controlWidth}px
                        图片宽度: ${bitmapWidth}px
                        图片高度: ${bitmapHeight}px
                        宽高比: $dynamicSize
                        控件等比缩放高度: $controlHeight
                    """.trimIndent()
                        )

                        // Resize the view so its height follows the bitmap's aspect ratio at the current width
                        if (view.height.toFloat() != controlHeight) {
                            // The cast needs the view to have layout params already. The
                            // comparison is against the float, so 1000px wide with a 1500x1000
                            // bitmap gives 666.67, which never equals the stored 666, and the
                            // params are reassigned on every load.
                            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                            layoutParams.width = controlWidth
                            layoutParams.height = controlHeight.toInt()
                            view.layoutParams = layoutParams
                        }
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                        view.setImageBitmap(resource)
                    }
                }
            })
    }
}

@JvmOverloads
fun ImageView?.loadMenuSize(
    url: String?,
    options: RequestOptions = defaultRequestOptions1
) {
    // Same sizing as loadDynamicSize, but the view keeps its existing scaleType, and the options
    // default to the set without centerInside.
    this?.let { view ->
        Glide.with(view)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    view.post {
                        val controlWidth = view.width

                        val bitmapWidth = resource.width
                        val bitmapHeight = resource.height
                        val dynamicSize = bitmapWidth.toFloat() / bitmapHeight.toFloat()
                        // Example: a 720px wide view and a 600x900 bitmap give ratio 0.667 and a
                        // height of 1080.
                        val controlHeight = controlWidth / dynamicSize

                        LogUtil.d(
                            "GlideHelp",
                            """
                        控件宽度: ${controlWidth}px
                        图片宽度: ${bitmapWidth}px
                        图片高度: ${bitmapHeight}px
                        宽高比: $dynamicSize
                        控件等比缩放高度: $controlHeight
                    """.trimIndent()
                        )

                        // Resize the view so its height follows the bitmap's aspect ratio at the current width
                        if (view.height.toFloat() != controlHeight) {
                            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                            layoutParams.width = controlWidth
                            layoutParams.height = controlHeight.toInt()
                            view.layoutParams = layoutParams
                        }
                        view.setImageBitmap(resource)
                    }
                }
            })
    }
}

/**
 * Renamed on the JVM because the defaultRequestOptions1 property's getter already compiles to
 * getDefaultRequestOptions1 in GlideHelpKt.
 */
@JvmName("defaultRequestOptions1Of")
fun getDefaultRequestOptions1(): RequestOptions = defaultRequestOptions1

/**
 * The same loaders for callers that name the class: GlideHelp.load(imageView, url) ...
 */
object GlideHelp {

    /**
     * Given its own JVM getter name so it doesn't clash with getDefaultRequestOptions below; both
     * return the same lazy instance.
     */
    val defaultRequestOptions: RequestOptions @JvmName("defaultRequestOptionsValue") get() = com.welrevel.znzi.utils.ktx.defaultRequestOptions

    @JvmStatic
    fun getDefaultRequestOptions(): RequestOptions = com.welrevel.znzi.utils.ktx.defaultRequestOptions

    @JvmStatic
    fun getDefaultRequestOptions1(): RequestOptions = com.welrevel.znzi.utils.ktx.defaultRequestOptions1

    /**
     * Each wrapper passes the nullable view on as the receiver, so a null view is ignored just as
     * in the extensions.
     */
    @JvmStatic @JvmOverloads
    fun <T> load(view: ImageView?, params: T, options: RequestOptions = getDefaultRequestOptions()) = view.load(params, options)

    @JvmStatic @JvmOverloads
    fun <T> loadImg(view: ImageView?, params: T, options: RequestOptions = getDefaultRequestOptions1()) = view.loadImg(params, options)

    @JvmStatic @JvmOverloads
    fun loadMenuSize(view: ImageView?, url: String?, options: RequestOptions = getDefaultRequestOptions1()) = view.loadMenuSize(url, options)
}

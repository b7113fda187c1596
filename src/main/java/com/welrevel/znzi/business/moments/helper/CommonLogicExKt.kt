/*
 * Binds Moments records to feed item views and runs the like, delete and link actions for them. A
 * row is filled by showMomentsCommonData or showDietMomentsCommonData, which set the avatar, name
 * line, content, date, delete button and like button and then call updateLikesOrCommentsView for
 * the likes-and-comments block. addViewByMomentsItemType puts a type-specific part layout into
 * flMomentsArea before that part's data is shown. doLike and doDeleteMoments send their requests
 * from the activity's lifecycleScope once it is resumed, and report results only through the
 * callbacks they are given. The other helpers load avatars, offset the header below the status
 * bar, animate a width and collapse whitespace.
 */
@file:JvmName("CommonLogicExKt")

package com.welrevel.znzi.business.moments.helper

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.getItemView
import com.gyf.immersionbar.ImmersionBar
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.moments.adapter.HealthMomentsIndexAdapter
import com.welrevel.znzi.business.moments.data.Moments
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.RelativeDateFormat
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.ktx.setRelativeDrawables
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.toFullUrlCheckDomain
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.data.User
import com.welrevel.znzi.view.expandableTextView.ExpandableLinearLayout
import com.welrevel.znzi.view.expandableTextView.ExpandableTextViewV2
import com.welrevel.znzi.view.ninegrid.NineGridView
import com.welrevel.znzi.view.ninegrid.loader.GlideNineGridImageLoader
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation
import com.welrevel.znzi.widget.CommonAlertDialog

/** 头部头像 margin **/
fun FragmentActivity.handleHeaderUserAvatarMargin( view: View?) {
    // A null view is ignored. The cast below assumes the view sits in a parent whose layout params
    // carry margins.
    view?.let {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val logMessage = "[handleHeaderUserAvatarMargin] 状态栏高度 ${statusBarHeight} px"
        LogUtil.e(message = logMessage)
        (view.layoutParams as ViewGroup.MarginLayoutParams).let{
            // Top margin is the status bar height plus the size16 dimension. For example, a 72 px
            // status bar and a 48 px size16 give 120 px.
            it.topMargin = statusBarHeight + ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size16)
            // Assigning the params back requests a new layout, so the changed margin takes effect.
            view.layoutParams = it
        }
    }
}

/** 头像加载 Glide **/
fun ImageView.loadMomentsAvatar(url: String?) {
    // Relative paths are resolved through toFullUrlCheckDomain. The same header icon is shown
    // while loading and on failure.
    Glide.with(this)
        .load(url.toFullUrlCheckDomain())
        .transform(RoundedCornersTransformation(ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size4)))  //圆角
        .placeholder(R.mipmap.icon_item_header) // 占位图
        .error(R.mipmap.icon_item_header) // 错误图
        .into(this)
}


/**
 * Empties flMomentsArea before inflating, so a reused row holds exactly one part layout. If the
 * view has no flMomentsArea, nothing happens.
 */
private fun View.addItemViewToArea(layout: Int) {
    val flContainer = findViewById<ViewGroup>(R.id.flMomentsArea)
    flContainer?.apply {
        removeAllViews()
        addView(getItemView(layout))
    }
}

/**
 * Only 1537 (image) and 1538 (link) inflate a part. Any other viewType leaves the area as it was.
 * With isShowData false, only the layout is inflated and data can be bound later.
 */
fun addViewByMomentsItemType(container: View?, viewType: Int, item: Moments? = null, isShowData: Boolean = false) {
    if (container == null) {
        return
    }
    when(viewType) {
        // 图片类型
        1537 -> {
            container.addItemViewToArea(R.layout.item_health_moments_image_part)
            // A freshly inflated NineGridView has no loader yet, so the Glide loader is set on
            // each inflation.
            container.findViewById<NineGridView>(R.id.ngImages)?.setNineGridImageLoader(GlideNineGridImageLoader())
            if (isShowData) {
                showMomentsImageData(container, item)
            }
        }
        // 链接类型
        1538 -> {
            container.addItemViewToArea(R.layout.item_health_moments_link_part)
            if (isShowData) {
                showMomentsLinkData(container, item)
            }
        }
    }
}


/**
 * The row position is stored on the grid before the URL list is set. The default -1 means no
 * position was given.
 */
fun showMomentsImageData(container: View?, item: Moments?, position: Int = -1) {
    if (container == null || item == null) {
        return
    }
    container.findViewById<NineGridView>(R.id.ngImages)?.apply {
        externalPosition = position
        setUrlList(item.getImageUrls())
    }
}


/**
 * A missing link gives Glide a null address, which shows the error image, and clears the title
 * text.
 */
fun showMomentsLinkData(container: View?, item: Moments?) {
    if (container == null || item == null) {
        return
    }
    container.findViewById<ImageView>(R.id.ivLinkIcon)?.apply {
        Glide.with(this).load(item.link?.icon.toFullUrlCheckDomain()).placeholder(R.drawable.load_placeholder)
            .error(R.drawable.load_error).into(this)
    }
    container.findViewById<TextView>(R.id.tvLinkTitle)?.apply {
        setTextOrNull(item.link?.title)
    }
}


/**
 * Same binding as showMomentsCommonData, except the content goes through
 * ExpandableLinearLayout.setData together with the row position, not through ExpandableTextViewV2.
 */
fun showDietMomentsCommonData(container: View?, item: Moments?, position: Int = -1) {
    if (container == null || item == null) {
        return
    }
    container.findViewById<ImageView>(R.id.ivUserAvatar)?.apply {
        loadMomentsAvatar(item.userAvatar)
    }
    container.findViewById<TextView>(R.id.tvUserNameOrSubtitle)?.apply {
        // The user name is bold. A non-blank subtitle follows after a size8 gap, drawn in grey at
        // size12.
        val spanUtils = SpanUtils.with(this).append(item.userName.maybeEmpty()).setBold()
        val subtitle = item.subtitle
        if (!subtitle.isNullOrBlank()) {
            spanUtils.appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size8))
                .append(subtitle)
                .setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(),R.color.COLOR_666666))
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12), false)
        }
        spanUtils.create()
    }

    // Content and its expanded state are handled inside ExpandableLinearLayout, using item and
    // position.
    container.findViewById<ExpandableLinearLayout>(R.id.expandView).setData(item, position)

    container.findViewById<TextView>(R.id.tvDate)?.apply {
        // item.date is parsed in the 14-digit yyyyMMddHHmmss form and shown as relative time.
        setTextOrNull(RelativeDateFormat.format(item.date, "yyyyMMddHHmmss"))
    }

    container.findViewById<TextView>(R.id.tvDelete)?.apply {
        // The delete button is visible only when the record's userId equals the logged-in user's
        // id.
        visibility = if (item.userId != GlobalApp.getInstance().getUserid()) View.GONE else View.VISIBLE
    }

    container.findViewById<TextView>(R.id.tvLike)?.apply {
        val text: String
        // A liked record shows the filled icon with "取消" (cancel). Otherwise it shows the outline
        // icon with "点赞" (like). The icon sits left of the text with a size4 gap.
        if (item.isLike) {
            setRelativeDrawables(
                ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_moments_like_2),
                null,
                null,
                null,
                ResourceCompat.getResources()
                    .getDimensionPixelOffset(R.dimen.size4)
            )
            text = "取消"
        } else {
            setRelativeDrawables(
                ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_moments_like),
                null,
                null,
                null,
                ResourceCompat.getResources()
                    .getDimensionPixelOffset(R.dimen.size4)
            )
            text = "点赞"
        }
        this.text = text
    }

    // Both flags default to true, so the likes and the comments are rebuilt.
    updateLikesOrCommentsView(container, item, position)
}

fun showMomentsCommonData(container: View?, item: Moments?, position: Int = -1) {
    if (container == null || item == null) {
        return
    }
    container.findViewById<ImageView>(R.id.ivUserAvatar)?.apply {
        loadMomentsAvatar(item.userAvatar)
    }

    container.findViewById<TextView>(R.id.tvUserNameOrSubtitle)?.apply {
        val spanUtils = SpanUtils.with(this).append(item.userName.maybeEmpty()).setBold()
        val subtitle = item.subtitle
        if (!subtitle.isNullOrBlank()) {
            spanUtils.appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size8)).append(subtitle).setForegroundColor(
                ContextCompat.getColor(
                    ResourceCompat.getAppContext(),
                    R.color.COLOR_666666
                )
            )
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12), false)
        }
        spanUtils.create()
    }

    container.findViewById<ExpandableTextViewV2>(R.id.tvContent)?.apply {
        // Runs of whitespace, including ideographic spaces, are collapsed first. Content that is
        // null or only whitespace hides the view.
        val content = item.content.cleanSpacesOrLinebreak()
        if (content.isNotBlank()) {
            visibility = View.VISIBLE
            // The callback writes the toggle back into item, so a recycled row shows the same
            // expanded state when it is rebound.
            setText(content, item.isExpanded) { isExpanded ->
                item.isExpanded = isExpanded
            }
        } else {
            visibility = View.GONE
        }
    }

    container.findViewById<TextView>(R.id.tvDate)?.apply {
        setTextOrNull(RelativeDateFormat.format(item.date, "yyyyMMddHHmmss"))
    }

    container.findViewById<TextView>(R.id.tvDelete)?.apply {
        visibility = if (item.userId != GlobalApp.getInstance().getUserid()) View.GONE else View.VISIBLE
    }

    container.findViewById<TextView>(R.id.tvLike)?.apply {
        val text: String
        if (item.isLike) {
            setRelativeDrawables(
                ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_moments_like_2),
                null,
                null,
                null,
                ResourceCompat.getResources()
                    .getDimensionPixelOffset(R.dimen.size4)
            )
            text = "取消"
        } else {
            setRelativeDrawables(
                ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_moments_like),
                null,
                null,
                null,
                ResourceCompat.getResources()
                    .getDimensionPixelOffset(R.dimen.size4)
            )
            text = "点赞"
        }
        this.text = text
    }


    updateLikesOrCommentsView(container, item, position)
}


/**
 * Rebuilds only the likes line. The comment list keeps its data.
 */
fun updateLikesView(container: View, item: Moments?) {
    updateLikesOrCommentsView(container, item, isRefreshLikes = true, isRefreshComments = false)
}

/**
 * Rebuilds only the comment list and passes the row position to it.
 */
fun updateCommentsView(container: View, item: Moments?, position: Int = -1) {
    updateLikesOrCommentsView(container, item, position, isRefreshLikes = false, isRefreshComments = true)
}

/**
 * Neither part is rebuilt. Only the outer area's visibility and the comment view's position are
 * updated.
 */
fun updateCommentsViewNotReset(container: View, item: Moments?, position: Int = -1) {
    updateLikesOrCommentsView(container, item, position, isRefreshLikes = false, isRefreshComments = false)
}

/**
 * The outer area's visibility always follows both lists, whatever the flags say. The flags only
 * decide which inner part is rebuilt.
 */
fun updateLikesOrCommentsView(container: View, item: Moments?, position: Int = -1, isRefreshLikes: Boolean = true, isRefreshComments: Boolean = true) {
    if (item == null) {
        return
    }

    val tempLikeUsers = item.likes
    val tempComments = item.comments

    container.findViewById<LinearLayout?>(R.id.llLikeCommentsArea)?.apply {
        // The area is hidden only when both likes and comments are null or empty.
        visibility = if (tempLikeUsers.isNullOrEmpty() && tempComments.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    if (isRefreshLikes) {
        container.findViewById<LinearLayout?>(R.id.llLikeUsersArea)?.apply {
            if (tempLikeUsers.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                container.findViewById<TextView?>(R.id.tvLikeUsers)?.apply {
                    showLikes(tempLikeUsers)
                }
            }
        }
    }

    // The position is updated even when the comment data is not reset.
    container.findViewById<CommentView?>(R.id.commentsView)?.apply {
        externalPosition = position
        if (isRefreshComments) {
            setCommentData(tempComments)
        }
    }
}

/**
 * Toggles the like on the server. successBlock receives moments.isLike as it stands when the reply
 * arrives. This code never changes it, so the caller must flip the state itself.
 */
fun BaseActivity.doLike(userId: String, moments: Moments, successBlock: (wasLike: Boolean)->Unit) {
    val id = moments.id
    val momentsUserId = moments.userId

    // Without a record id or an owner id, a toast is shown and no request is sent.
    if (id.isNullOrBlank() || momentsUserId.isNullOrBlank()) {
        ShareHint.toastLikeFiledParamsError()
        return
    }
    // The coroutine is bound to the activity's lifecycle and waits until the activity is resumed
    // before it runs.
    lifecycleScope.launchWhenResumed {
        try {
            val map = hashMapOf(
                "recordId" to id,
                Content.userId to userId,
                "recordUserId" to momentsUserId
            )

            // A server-side failure shows the like-failed toast. The code and message are not
            // used.
            quickPostToJson(BaseUrl.circleGreat, map).parse(success = { _, _ ->
                successBlock.invoke(moments.isLike)
            }, failed = { code, msg ->
                ShareHint.toastLikeFailed()
            })
        } catch (e: HttpCoroutineException) {
            // Transport errors surface as HttpCoroutineException. Their message is toasted, and a
            // null message shows nothing.
            val message = e.message
            if (message != null) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), message)
            }
        }
    }
}

/**
 * Joins the names with ", " and colours each name in the adapter's primary colour. No separator
 * follows the last name, so [A, B, C] becomes "A, B, C". A null list adds nothing.
 */
fun TextView.showLikes(likes: List<User>?) {
    SpanUtils.with(this)
        .apply {
            likes?.forEachIndexed { index, user ->
                append(user.name.maybeEmpty()).setForegroundColor(HealthMomentsIndexAdapter.PRIMARY_COLOR)
                if (index != likes.size - 1) {
                    append(", ")
                }
            }
        }
        .create()
}

/**
 * Asks for confirmation first. The request is sent only when the user confirms and owns the
 * record. successBlock runs only when the server reports success.
 */
fun BaseActivity.doDeleteMoments(userId: String, item: Moments?, successBlock: ()->Unit) {
    if (item == null) {
        return
    }

    val cacheUserId = userId
    CommonAlertDialog(this).apply {
        setContent("确定要删除吗？")
        setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun CancelClick() {
                // 取消时不做处理
            }

            override fun SureClick() {
                // Ownership is checked again at confirm time against the userId passed in. A
                // mismatch shows a permission toast and sends no request.
                if (item.userId == cacheUserId) {
                    this@doDeleteMoments.showLoding()
                    this@doDeleteMoments.lifecycleScope.launchWhenResumed {
                        try {
                            // A null record id is sent as an empty string.
                            val map = hashMapOf(Content.id to (item.id ?: ""))

                            quickPostToJson(BaseUrl.delCircleById, map).parse(success = { _, _ ->
                                successBlock.invoke()
                            }, failed = { code, msg ->
                                ShareHint.toastDeleteFailed()
                            })
                            // The loading dialog is closed after both the success and the failure
                            // branch. The catch below closes it for transport errors.
                            this@doDeleteMoments.dismissLoding()
                        } catch (e: HttpCoroutineException) {
                            this@doDeleteMoments.dismissLoding()
                            val message = e.message
                            if (message != null) {
                                ToastUtils.showShort(ResourceCompat.getAppContext(), message)
                            }
                        }
                    }
                } else {
                    ShareHint.toastDeleteMomentPermissionDenied()
                }
            }
        })
        show()
    }
}


/**
 * Returns silently for a null context, a null item or a blank link URL. A missing page title
 * becomes an empty string.
 */
fun Context?.doClickLink(item: Moments?) {
    if (this == null) {
        return
    }

    if (item == null) {
        return
    }
    val logMessage = "[doClickLink] 点击分享链接: ${item.link?.url}"
    LogUtil.d(message = logMessage)

    val url = item.link?.url
    if (url.isNullOrBlank()) {
        return
    }
    val title = item.link?.urlTitle ?: ""
    WebViewActivity.startWeb(this, title, url, false)
}


/**
 * Returns false if either id is null. Otherwise it returns true only for equal strings.
 */
fun checkAuthority(momentsUserId: String?, currentUserId:String?): Boolean {
    if (momentsUserId == null || currentUserId == null) {
        return false
    }
    return momentsUserId == currentUserId
}



/**
 * 从起点宽度，到终点宽度的动画
 */
fun startWidthAnimation(view: View, percent: Int) {
    // 构造背景渐变
    when {
        // Background buckets: 65 and below, 66–75, 76–85, and 86–100. Above 100, the current
        // background is kept. Negative values fall into the first bucket.
        percent <= 65 -> view.setBackgroundResource(R.drawable.bg_ai_score_65)
        percent <= 75 -> view.setBackgroundResource(R.drawable.bg_ai_score_75)
        percent <= 85 -> view.setBackgroundResource(R.drawable.bg_ai_score_85)
        percent <= 100 -> view.setBackgroundResource(R.drawable.bg_ai_score_95)
    }
    // The target width is (screen width − size104) × percent / 100, using integer division. For
    // example, with 1080 px and a size104 of 312 px, 50 gives 384 px.
    val animator = ValueAnimator.ofInt(
        0, (ResourceCompat.getResources().displayMetrics.widthPixels - ResourceCompat.getResources()
            .getDimensionPixelSize(R.dimen.size104)) * percent / 100
    )
    // 1秒的动画时间（设置动画时间）
    animator.setDuration(1 * 1000L)
    animator.interpolator = LinearInterpolator()
    // Each frame writes the animated width into the layout params. Reassigning them triggers a
    // relayout.
    animator.addUpdateListener { animation ->
        // 获得当前动画的进度值，整型，
        val currentValue = animation.animatedValue as Int
        // 获得view的Layout参数
        val layoutParams = view.layoutParams
        // view的width在不断变化,而width属性是在Layout中，所以是Layout的width在变化
        layoutParams.width = currentValue
        view.layoutParams = layoutParams
    }
    animator.start()
}

/** 去掉空格与换行，多行内容在一行内显示 **/
fun String?.cleanSpacesOrLinebreak(): String = this?.replace(Regex("[\\s\\u3000]+"), " ")?.trim() ?: ""

/*
 * Shows one moment, fetched by the id passed in the intent, and lets the viewer like it, comment
 * on it, reply to or delete comments, and delete the moment itself. `start` launches the page
 * through a helper fragment and reads the returned "delete" extra to run the caller's `onDelete`.
 * `requestData` turns the callback-based HTTP request into a coroutine, stores the parsed result
 * in the shared `moments` field and draws it with `showData`. Every click and sync handler reads
 * that field and does nothing while it is still null, that is, before the first successful load.
 */
package com.welrevel.znzi.business.moments.page

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.moments.data.Moments
import com.welrevel.znzi.business.moments.helper.CommentReplyLogic
import com.welrevel.znzi.business.moments.helper.addViewByMomentsItemType
import com.welrevel.znzi.business.moments.helper.checkAuthority
import com.welrevel.znzi.business.moments.helper.doClickLink
import com.welrevel.znzi.business.moments.helper.doDeleteMoments
import com.welrevel.znzi.business.moments.helper.doLike
import com.welrevel.znzi.business.moments.helper.showMomentsCommonData
import com.welrevel.znzi.business.moments.helper.updateCommentsViewNotReset
import com.welrevel.znzi.business.moments.helper.updateLikesView
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.dataEmpty
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.setOnDoubleCheckClickListener
import com.welrevel.znzi.utils.ktx.setRelativeDrawables
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.data.User
import com.welrevel.znzi.view.comment.helper.ExternalDataSyncHelper
import com.welrevel.znzi.view.comment.helper.ScrollViewAutomaticPositioningHelper
import com.welrevel.znzi.view.comment.listener.OnCommentClickListener
import com.welrevel.znzi.view.comment.listener.OnSyncExternalDataListener
import com.welrevel.znzi.widget.CommonAlertDialog

import kotlinx.android.synthetic.main.activity_health_moments_details.*

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class HealthMomentsDetailsActivity : BaseActivity(), OnSyncExternalDataListener,
    OnCommentClickListener {
    override fun initImmersionBar() { //沉浸式
        super.initImmersionBar()
        // Passes the toolbar to the immersion bar as the title bar, so the toolbar is laid out
        // below the status bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        initToolbar()
        // The positioning helper is bound to the scroll view before any data is loaded, because
        // later reply actions receive this helper.
        autoPosHelper.initial(scrollView)
        requestData()
    }

    private var moments: Moments? = null
    /**
     * Both the type-specific views and the common fields are added to the same `scrollView`;
     * `setLinkClick` runs only after `addViewByMomentsItemType` has added them.
     */
    internal fun showData(item: Moments) {
        addViewByMomentsItemType(scrollView, item.itemType, item, true)
        setLinkClick()
        showMomentsCommonData(scrollView, item)
        // This page's own delete button and comment list, which showMomentsCommonData does not know.
        btnDelete?.visibility = if (item.userId == userId) View.VISIBLE else View.GONE
        momentsCommentView?.setCommentData(item.comments)
    }

    // 同步外部数据
    override fun onSync(item: List<Comment>, externalPosition: Int) {
        // Comments are merged into the stored moment rather than replacing the view, so the page
        // keeps its scroll state through `updateCommentsViewNotReset`.
        val moments = moments ?: return
        ExternalDataSyncHelper.doSync(moments.comments, item) {
            moments.comments = it
        }
        updateCommentsViewNotReset(scrollView, moments)
    }

    override fun onContentClick(
        commentView: CommentView,
        commentItemView: View,
        comment: Comment,
        position: Int
    ) {
        // The reply helper receives both the insert and the delete endpoints, so a reply it starts
        // can later be removed through it as well.
        val moments = moments ?: return
        CommentReplyLogic.startReply(
            this, userId, moments.id, comment.id, comment,
            commentItemView, commentView, position,
            autoPosHelper,
            BaseUrl.insertCircleMessage,
            BaseUrl.delCircleMessage
        )
    }

    override fun onContentLongClick(
        commentView: CommentView,
        commentItemView: View,
        comment: Comment,
        position: Int
    ) {
        // Deletion is offered only when `checkAuthority` accepts the moment owner's id and the
        // viewer's id. If the moment is not loaded, a null owner is passed in.
        if (checkAuthority(moments?.userId, userId)) {
            CommonAlertDialog(this).run {
                setContent("确定要删除吗？")
                setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        CommentReplyLogic.doDeleteReply(
                            this@HealthMomentsDetailsActivity,
                            BaseUrl.delCircleMessage,
                            userId,
                            commentView, comment.id, position
                        )
                    }

                    // Cancelling only closes the dialog; no request is sent.
                    override fun CancelClick() {}
                })
                show()
            }
        }
    }

    override fun onUserNameClick(commentView: CommentView, user: User, position: Int) {}

    private fun initToolbar() {
        centerText?.text = "详情"
    }

    override fun setListener() {
        back?.setOnClickListener { onBackPressed() }
        // Pulling to refresh reruns the whole load, including the loading state and the
        // replacement of `moments`.
        uiLoader?.setRefreshListener {
            requestData()
        }
        btnDelete?.setOnDoubleCheckClickListener({
            val moments = moments ?: return@setOnDoubleCheckClickListener
            doDeleteMoments(userId, moments) {
                // The "delete" extra set here is what `start` checks in its result callback before
                // calling `onDelete`.
                IntentHelp.finishForResult(this, "delete" to true)
            }
        })

        btnLike?.setOnDoubleCheckClickListener({
            val moments = moments ?: return@setOnDoubleCheckClickListener
            // When the callback reports true, the current user's entry is removed and the button
            // goes back to the plain icon with "点赞". When it reports false, the user is added with
            // the app-wide nickname and the second icon with "取消". The list is a new mutable copy
            // that replaces `moments.likes`, so a null list simply becomes a new one.
            doLike(userId, moments) { isLike ->
                val list = moments.likes?.toMutableList() ?: mutableListOf()
                if (isLike) {
                    list.removeAll { it.userId == userId }
                    btnLike?.setRelativeDrawables(
                        ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_moments_like),
                        null, null, null,
                        ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size4)
                    )
                    btnLike?.text = "点赞"
                } else {
                    list.add(User(userId = userId, userName = GlobalApp.getInstance().nickName))
                    btnLike?.setRelativeDrawables(
                        ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_moments_like_2),
                        null, null, null,
                        ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size4)
                    )
                    btnLike?.text = "取消"
                }
                moments.likes = list
                updateLikesView(scrollView, moments)
            }
        }, 200)

        btnReply?.setOnDoubleCheckClickListener({
            val moments = moments ?: return@setOnDoubleCheckClickListener
            val user = User(moments.userId, moments.userName)
            // A top-level comment uses the moment id as both the target id and the parent id, and
            // addresses the moment's author.
            CommentReplyLogic.startComment(
                this,
                userId,
                moments.id,
                moments.id,
                btnReply,
                momentsCommentView,
                user,
                autoPosHelper,
                BaseUrl.insertCircleMessage
            )
        })
        // Both listeners are this activity, so syncs and comment clicks from the list go to
        // `onSync` and the `onContent…` methods above.
        momentsCommentView?.onSyncExternalDataListener = this
        momentsCommentView?.onCommentClickListener = this
    }

    private fun setLinkClick() {
        linkClick?.setOnDoubleCheckClickListener({
            // Reads the current `moments` at click time, so the handler sees whatever the latest
            // load stored.
            doClickLink(moments)
        })
    }

    /**
     * A missing id becomes an empty string, which is still sent in the request body. `NONE` means
     * the lazy value is computed without locking.
     */
    private val momentId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.id, "")
    }
    /**
     * This is the viewer whose likes, comments and delete rights are checked. It falls back to the
     * app's logged-in user id when the intent does not carry one.
     */
    val userId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }
    private val autoPosHelper =
        ScrollViewAutomaticPositioningHelper(this)

    private fun requestData() {
        uiLoader?.loading()
        // The request body is built and sent only once the activity is resumed, and the coroutine
        // is tied to this activity's lifecycle.
        lifecycleScope.launchWhenResumed {
            val map = hashMapOf<String, Any>(
                Content.id to momentId
            )
            try {
                suspendCoroutine<BaseResponse<Moments>> { continuation ->
                    // 成功回调只恢复一次
                    var isResume = false
                    MyOkHttp.get()
                        .postStandardJson(BaseUrl.getCircleById, map,
                            object : MyGsonResponseHandler<BaseResponse<Moments>>() {
                                override fun onSuccess(statusCode: Int, response: BaseResponse<Moments>) {
                                    if (!isResume) {
                                        isResume = true
                                        continuation.resume(response)
                                    }
                                }

                                override fun onFailure(statusCode: Int, errorMsg: String?) {
                                    val message = errorMsg
                                        ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                                    // Failures surface as `HttpCoroutineException` and are caught
                                    // below. If the server gives no message, the string resource
                                    // is used instead.
                                    continuation.resumeWithException(HttpCoroutineException(message))
                                }
                            })
                }.parse<Moments>(
                    null, { item ->
                        if (item != null) {
                            uiLoader?.success()
                            this@HealthMomentsDetailsActivity.moments = item
                            showData(item)
                        } else {
                            // A successful response with no item shows the empty state rather than
                            // an error.
                            uiLoader?.dataEmpty()
                        }
                    },
                    { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                        uiLoader?.dataEmpty()
                    }
                )
            } catch (e: HttpCoroutineException) {
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                // Only transport failures lead to `netError`; the loader's refresh listener then
                // lets the user retry.
                uiLoader?.netError()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(
            activity: FragmentActivity,
            userId: String,
            momentId: String,
            onDelete: () -> Unit
        ) {
            // Each launch gets a new request code from the shared counter, so results from
            // different launches do not share a code.
            val fragment = SimpleIntent.PuppetFragment()
            SimpleIntent.requestCode++
            fragment.init(
                SimpleIntent.requestCode,
                SimpleIntent.createIntent(
                    activity,
                    HealthMomentsDetailsActivity::class.java,
                    Content.userId to userId,
                    Content.id to momentId
                )
            ) {
                if (it != null && it.getBooleanExtra("delete", false)) {
                    onDelete.invoke()
                }
                // The helper fragment is removed on every result, whether or not the moment was
                // deleted.
                IntentHelp.removeFragment(activity, fragment)
            }
            IntentHelp.addFragment(activity, fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before `setInit`, so the synthetic view properties used afterwards
        // resolve against this layout.
        setContentView(R.layout.activity_health_moments_details)
        setInit()
    }
}

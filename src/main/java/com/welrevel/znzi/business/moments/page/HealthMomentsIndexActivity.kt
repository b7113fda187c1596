package com.welrevel.znzi.business.moments.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.moments.adapter.HealthMomentsIndexAdapter
import com.welrevel.znzi.business.moments.data.EndTimeBaseResponse
import com.welrevel.znzi.business.moments.data.Moments
import com.welrevel.znzi.business.moments.helper.CommentReplyLogic
import com.welrevel.znzi.business.moments.helper.HealthMomentsUnreadHelper
import com.welrevel.znzi.business.moments.helper.checkAuthority
import com.welrevel.znzi.business.moments.helper.doDeleteMoments
import com.welrevel.znzi.business.moments.helper.doLike
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.data.User
import com.welrevel.znzi.view.comment.helper.RecyclerViewAutomaticPositioningHelper
import com.welrevel.znzi.view.comment.listener.OnCommentClickListener
import com.welrevel.znzi.widget.CommonAlertDialog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 健康圈首页：所有可见的动态，可点赞、评论、回复、删除自己的动态，右上角发表新动态。
 */
class HealthMomentsIndexActivity : BaseActivity(), OnItemClickListener, OnItemChildClickListener,
    OnCommentClickListener {

    companion object {
        private const val LOAD_COUNT = 20

        @JvmStatic
        fun start(activity: FragmentActivity, userId: String) {
            activity.startActivity(
                SimpleIntent.createIntent(activity, HealthMomentsIndexActivity::class.java, Content.userId to userId)
            )
        }
    }

    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }

    val moments = mutableListOf<Moments>()

    private val momentsAdapter: HealthMomentsIndexAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HealthMomentsIndexAdapter(moments, this).also {
            it.setOnItemClickListener(this)
            it.setOnItemChildClickListener(this)
        }
    }

    private val autoPosHelper = RecyclerViewAutomaticPositioningHelper(this)

    val paginationHelp = PaginationHelp()

    /** 分页查询的结束时间 */
    var queryEndTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_moments)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        findViewById<TextView>(R.id.centerText)?.text = "健康圈"
        findViewById<TextView>(R.id.rightText)?.apply {
            visibility = View.VISIBLE
            text = "发表"
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.also {
            paginationHelp.bindSmartRefreshLayout(it, object : IPaginationLoadListener {
                override fun onRefresh(page: Int) {
                    requestData(page)
                }

                override fun onLoadMore(page: Int) {
                    requestData(page)
                }
            })
            it.setEnableAutoLoadMore(false)
        }
        findViewById<RecyclerView>(R.id.rvHealthMoments)?.also {
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            it.adapter = momentsAdapter
            autoPosHelper.initial(it, momentsAdapter)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.rightText)?.setOnClickListener {
            HealthMomentsShareActivity.startForPublish(this, userId) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
            }
        }
    }

    private fun requestData(page: Int) {
        lifecycleScope.launchWhenResumed {
            if (page == 1) queryEndTime = ""
            val hashMap: HashMap<String, String> = HashMap()
            hashMap[Content.userId] = userId
            hashMap[Content.endTime] = queryEndTime
            hashMap["isOwn"] = "0"
            hashMap["startCount"] = (if (page == 1) 0 else moments.size).toString()
            hashMap["currentCount"] = LOAD_COUNT.toString()
            try {
                val result = suspendCoroutine<EndTimeBaseResponse<List<Moments>>?> {
                    var isResume = true
                    MyOkHttp.get().postStandardJson(BaseUrl.getCirclePage, hashMap,
                        object : MyGsonResponseHandler<EndTimeBaseResponse<List<Moments>>>() {
                            override fun onSuccess(statusCode: Int, response: EndTimeBaseResponse<List<Moments>>?) {
                                if (isResume) {
                                    isResume = false
                                    it.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                it.resumeWithException(
                                    HttpCoroutineException(
                                        errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                                    )
                                )
                            }
                        })
                }
                result.parse(success = { data ->
                    paginationHelp.loadSuccess()
                    queryEndTime = result?.endTime ?: ""
                    val list = data ?: emptyList()
                    if (page == 1) momentsAdapter.setList(list) else momentsAdapter.addData(list)
                    paginationHelp.checkItemLoadAllMethod2(list.size, LOAD_COUNT)
                    if (page == 1) {
                        // Opening the feed reads the new moments, so the badges are refreshed.
                        HealthMomentsUnreadHelper.requestHealthMomentsUnreadCount(this@HealthMomentsIndexActivity, userId, false)
                    }
                }, failed = { _, msg ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    paginationHelp.loadFailure()
                })
            } catch (e: HttpCoroutineException) {
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                paginationHelp.loadFailure()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = moments.getOrNull(position) ?: return
        val id = item.id ?: return
        HealthMomentsDetailsActivity.start(this, userId, id) {
            moments.remove(item)
            momentsAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = moments.getOrNull(position) ?: return
        when (view.id) {
            R.id.ivAvatar, R.id.ivUserAvatar, R.id.tvUserNameOrSubtitle -> {
                HealthMomentsPersonalActivity.start(this, item.userId ?: return)
            }
            R.id.tvDelete -> doDeleteMoments(userId, item) {
                moments.remove(item)
                momentsAdapter.notifyDataSetChanged()
            }
            R.id.tvLike -> doLike(userId, item) { wasLike ->
                val list = item.likes?.toMutableList() ?: mutableListOf()
                if (wasLike) {
                    list.removeAll { it.userId == userId }
                } else {
                    list.add(User(userId = userId, userName = GlobalApp.getInstance().nickName))
                }
                item.likes = list
                momentsAdapter.notifyItemChanged(position + momentsAdapter.headerLayoutCount)
            }
            R.id.tvComment -> {
                val commentView = adapter.getViewByPosition(position + momentsAdapter.headerLayoutCount, R.id.commentsView) as? CommentView
                CommentReplyLogic.startComment(
                    this, userId, item.id, item.id, view, commentView,
                    User(item.userId, item.userName), autoPosHelper, BaseUrl.insertCircleMessage
                )
            }
        }
    }

    override fun onUserNameClick(commentView: CommentView, user: User, position: Int) {
        HealthMomentsPersonalActivity.start(this, user.userId ?: return)
    }

    override fun onContentClick(commentView: CommentView, commentItemView: View, comment: Comment, position: Int) {
        val item = moments.getOrNull(commentView.externalPosition) ?: return
        CommentReplyLogic.startReply(
            this, userId, item.id, comment.id, comment, commentItemView, commentView, position,
            autoPosHelper, BaseUrl.insertCircleMessage, BaseUrl.delCircleMessage
        )
    }

    override fun onContentLongClick(commentView: CommentView, commentItemView: View, comment: Comment, position: Int) {
        val item = moments.getOrNull(commentView.externalPosition) ?: return
        if (checkAuthority(item.userId, userId)) {
            CommonAlertDialog(this).run {
                setContent("确定要删除吗？")
                setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        CommentReplyLogic.doDeleteReply(
                            this@HealthMomentsIndexActivity, BaseUrl.delCircleMessage, userId,
                            commentView, comment.id, position
                        )
                    }

                    override fun CancelClick() {}
                })
                show()
            }
        }
    }
}

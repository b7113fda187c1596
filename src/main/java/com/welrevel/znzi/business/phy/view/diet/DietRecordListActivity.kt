/*
 * Shows the signed-in user's diet records as a paged list. From it the user can delete or share a
 * record, open the two record-creation screens, and post or delete comment replies under a record.
 * Records come from getDietRecordList in pages of LOAD_COUNT: initView, the retry listener and a
 * positive create result reload from offset zero, while pulling up appends from the current child
 * count. A delete click stores the target id and position in two fields, which the single lazily
 * built confirm dialog reads only when confirmed. A confirmed record delete and a positive create
 * result also post a refresh event on the default EventBus.
 */
package com.welrevel.znzi.business.phy.view.diet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.button.MaterialButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.DateUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.moments.data.LocalShareInfo
import com.welrevel.znzi.business.moments.data.ShareType
import com.welrevel.znzi.business.moments.helper.ReplyNotInputCompleteContentCacheHelper
import com.welrevel.znzi.business.moments.helper.ShareHint
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity
import com.welrevel.znzi.business.phy.adapter.DietRecordListAdapter
import com.welrevel.znzi.business.phy.bean.DietRecordData
import com.welrevel.znzi.business.phy.util.transformAdapterData
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.data.User
import com.welrevel.znzi.view.comment.dialog.ReplyInputDialog
import com.welrevel.znzi.view.comment.helper.RecyclerViewAutomaticPositioningHelper
import com.welrevel.znzi.view.comment.listener.OnCommentClickListener
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.adapter.getChildSize
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class DietRecordListActivity : BaseActivity() {

    companion object {
        /**
         * Page size sent as currentCount on every list request, and also passed to the pagination
         * helper to decide whether more pages remain.
         */
        private const val LOAD_COUNT = 10
    }

    /**
     * Read once on first use from the application object; sent as the sender, receiver or owner id
     * in every request and compared with comment senders.
     */
    val userId by lazy {
        GlobalApp.getInstance().userid
    }

    /**
     * Intent extra that defaults to false when absent. When true, initView also posts the refresh
     * event and calls requestUpdateDietMessage.
     */
    private val isExistUnreadMessage: Boolean by lazy {
        intent?.getBooleanExtra("isExistUnreadMessage", false) ?: false
    }


    /**
     * List handed to the adapter at construction. requestData reads its child size for the
     * load-more offset and passes it to transformAdapterData.
     */
    val dietRecordData: MutableList<DietRecordData> by lazy {
        mutableListOf<DietRecordData>()
    }

    /**
     * Built on first access. The comment listener decides between deleting your own reply and
     * replying to someone else's. The item-child listener dispatches delete, share and
     * dietitian-suggestion clicks by view id.
     */
    private val dietRecordListAdapter: DietRecordListAdapter by lazy {
        DietRecordListAdapter(dietRecordData,
            object : OnCommentClickListener {
                override fun onUserNameClick(
                    commentView: CommentView,
                    user: User,
                    position: Int
                ) {

                }

                override fun onContentClick(
                    commentView: CommentView,
                    commentItemView: View,
                    comment: Comment,
                    position: Int
                ) {
                    // A tap on a comment sent by the current user asks to delete it. Any other
                    // sender's comment opens a reply addressed to that sender.
                    if (comment.sender?.id == this@DietRecordListActivity.userId) {
                        CommonAlertDialog(this@DietRecordListActivity).apply {
                            setContent("确定要删除吗？")
                            setMakeSureClickListener(object :
                                CommonAlertDialog.MakeSureClickListener {
                                override fun SureClick() {
                                    // Passes the position received by onContentClick, which
                                    // doDeleteReply uses as the reply index to remove from the
                                    // CommentView.
                                    this@DietRecordListActivity.doDeleteReply(
                                        commentView, comment.id, position
                                    )
                                }

                                override fun CancelClick() {
                                }

                            })
                        }.show()
                    } else {
                        // The CommentView carries the index of its record, which is used to look
                        // up the record id sent as recordId; getOrNull yields null out of range,
                        // making doReply return.
                        val dataPosition = commentView.externalPosition
                        val itemData = dietRecordData.getOrNull(dataPosition)
                        this@DietRecordListActivity.doReply(
                            commentItemView,
                            commentView,
                            itemData?.id,
                            comment.id,
                            comment.sender,
                            true
                        )
                    }
                }
            }) .apply {
                // Each branch maps the tapped child view id to one action on the record at the
                // adapter position.
                setOnItemChildClickListener { _, view, position ->
                    when(view.id) {
                        R.id.btnDelete -> {
                            val recordId = dietRecordData[position].id
                            // Only remembered here; the shared confirm dialog reads these two
                            // fields when the user presses confirm.
                            currentDeleteRecordId = recordId
                            currentDeleteRecordPosition = position
                            showDeleteConfirmDialog()
                        }

                        R.id.btnShare -> {
                            val itemData = this.data.getOrNull(position)
                            doShareDietRecord(itemData)
                        }

                        // Tapping the suggestion opens a top-level comment (isReply false)
                        // addressed to the record's dietitian. The record id is used both as
                        // recordId and as the draft-cache target.
                        R.id.tvSuggestContent -> {
                            val itemData = this.data.getOrNull(position)
                            val receiver = itemData?.let {
                                User(
                                    id = it.dietitianId,
                                    name = ""
                                ) // 默认名称
                            }
                            // Null when that row's CommentView cannot be obtained; the safe cast
                            // then gives null and doReply returns without showing the dialog.
                            val childView = getViewByPosition(position, R.id.dietCommentView)
                            this@DietRecordListActivity.doReply(
                                view,
                                childView as? CommentView,
                                itemData?.id,
                                itemData?.id,
                                receiver,
                                false
                            )
                        }
                    }
                }
            }
    }


    val paginationHelp = PaginationHelp()

    /**
     * Created with this activity at construction; initView binds it to the list and adapter, and
     * doReply starts it for each shown input dialog.
     */
    private val inputBoxAutomaticPositioningHelper =
        RecyclerViewAutomaticPositioningHelper(this as FragmentActivity)

    /**
     * Inflated on first use into the RecyclerView's context and parent. It restyles the
     * background, icon and tip text, then returns the view itself, or null if inflation gave
     * nothing.
     */
    private val emptyView: View? by lazy {
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvDietRecordList)?.context,
            findViewById(R.id.rvDietRecordList),
            R.layout.layout_empt_view
        )?.run {
            findViewById<RelativeLayout>(R.id.rootLay).setBackgroundColor(
                ContextCompat.getColor(
                    ResourceCompat.getAppContext(),
                    R.color.COLOR_F5F7FB
                )
            )
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it,
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.let {
                it.text = "暂无数据，赶紧拍照上传吧！"
            }
            this
        }
    }


    /**
     * One dialog instance reused for every record delete. It uses NONE because it is only touched
     * from UI callbacks.
     */
    private val deleteConfirmDialog: CommonAlertDialog by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        CommonAlertDialog(this@DietRecordListActivity).apply {
            setContent("确定删除这条记录吗？")
            setMakeSureClickListener(object :
                CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    // The id and position are read at click time, not when the dialog was built,
                    // so each confirm deletes the latest record stored by the btnDelete branch.
                    this@DietRecordListActivity.deleteRecord(
                        this@DietRecordListActivity.currentDeleteRecordId,
                        this@DietRecordListActivity.currentDeleteRecordPosition
                    )
                }

                override fun CancelClick() {
                }

            })
        }
    }



    /**
     * Blank id or position -1 make deleteRecord return without a request, so these defaults mean
     * no record has been picked.
     */
    var currentDeleteRecordId: String = ""
    var currentDeleteRecordPosition: Int = -1





    /**
     * Opens a reply input dialog and, on submit, sends the text through doHandleInput. commentId
     * becomes the recordId of the new message, while targetId only keys the cached unfinished
     * draft. With isReply true it answers a comment sender; with false it starts a comment to the
     * dietitian.
     */
    fun doReply(
        targetView: View?,
        commentView: CommentView?,
        commentId: String?,
        targetId: String?,
        receiver: User?, // 被回复用户信息
        isReply: Boolean
    ) {
        // 校验必填参数
        if (targetView == null || commentView == null || commentId == null || targetId == null || receiver == null) {
            // Any missing argument silently cancels; no dialog or request is made.
            return
        }

        // 创建弹窗，传入被回复用户
        val replyDialog = ReplyInputDialog.newInstance(
            isReply = isReply,
            receiver = receiver,
            notInputCompleteKey = ReplyNotInputCompleteContentCacheHelper.getNotInputCompleteKey(userId, targetId, "purpose_id_diet")
        )

        // 处理弹窗返回内容
        replyDialog.setOnResult { inputContent ->
            doHandleInput(inputContent, commentView, commentId, receiver, isReply)
        }

        // 显示弹窗
        replyDialog.show(supportFragmentManager, "ReplyInputDialog-${UUID.randomUUID()}")

        // 弹窗弹出后再开启键盘监听
        inputBoxAutomaticPositioningHelper.start(replyDialog, targetView)
    }

    /**
     * 处理弹窗返回的输入内容
     */
    private fun doHandleInput(
        inputContent: String,
        commentView: CommentView,
        commentId: String,
        receiver: User,
        isReply: Boolean
    ) {
        // Adds the new reply to the CommentView locally after the server accepts it. The returned
        // data field is used as its id and the current user's nickname as the sender name.
        fun successBlock(messageId: String) {
            val comment = Comment().apply {
                id = messageId
                sender = User(id = userId, name = GlobalApp.getInstance().nickName)
                this.receiver = receiver
                content = inputContent
                // Same type encoding as the request below: "0" for a reply to a comment, "1" for a
                // new comment.
                type = if (isReply) "0" else "1"
            }
            commentView.addReply(comment)
        }
        // Every path of the response handler calls dismissLoding, so the loading indicator never
        // outlives the request.
        showLoding()
        val map = hashMapOf<String, String>(
            "recordId" to commentId,
            "senderId" to userId,
            "receiverId" to CommonUtil.maybeEmpty(receiver.id, ""),
            "messageDesc" to inputContent,
            "type" to if (isReply) "0" else "1"
        )
        MyOkHttp.get().postStandardJson(
            BaseUrl.insertDietMessage,
            map,
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    response.parse(success = { _, _ ->
                        successBlock(
                            ResponseHelp.getStringOrNull(response, "data")
                        )
                    }, failed = { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    })

                    dismissLoding()
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String?
                ) {
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    dismissLoding()
                }
            }
        )
    }

    /**
     * Deletes one reply by message id on the server, then removes the reply at position from the
     * given CommentView. Returns early when either argument is null.
     */
    fun doDeleteReply(
        commentView: CommentView?,
        messageId: String?,
        position: Int
    ) {
        if(commentView == null || messageId == null) return
        fun successBlock() {
            commentView.removeAtReply(position)
        }
        showLoding()
        val map = hashMapOf<String, String>(
            "messageId" to messageId
        )
        MyOkHttp.get().postStandardJson(
            BaseUrl.delDietMessage,
            map,
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    response.parse(success = { _, _ ->
                        successBlock()
                    }, failed = { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    })

                    dismissLoding()
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String?
                ) {
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    dismissLoding()
                }
            }
        )
    }

    /**
     * Sharing needs the record id and date; if the item or either value is missing, a
     * parameter-error toast is shown instead of opening the share screen.
     */
    private fun doShareDietRecord(item: DietRecordData?) {
        val relativePurposeId: String? = item?.id
        val shareTime: String? = item?.date
        if (item == null || relativePurposeId == null || shareTime == null) {
            ShareHint.toastShareFiledParamsError()
            return
        }

        HealthMomentsShareActivity.start(
            activity = this@DietRecordListActivity,
            userId = userId,
            type = ShareType.DIET,
            shareInfo = LocalShareInfo(
                date = shareTime,
                shareDietRecordId = relativePurposeId,
                shareImages = item.imgUrlPath
            )
        )
    }

    /**
     * The layout is set before setInit so later findViewById lookups can find these views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_record_list)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    /**
     * Order matters: the refresh layout and list are set up and the positioning helper is bound
     * before the first page is requested. Unread messages then trigger a refresh event and the
     * mark-read request.
     */
    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.apply {
            text = ResourceCompat.getResources().getString(R.string.diet_record_title)
        }
        initRefreshLayout()
        initList()

        inputBoxAutomaticPositioningHelper.initial(
            findViewById<RecyclerView>(R.id.rvDietRecordList),
            dietRecordListAdapter
        )

        requestData()

        if(isExistUnreadMessage) {
            notifyLivePartRefresh()
            requestUpdateDietMessage()
        }
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            // Only load-more is wired to a request, appending the next page; the onRefresh
            // callback does nothing.
            paginationHelp.bindSmartRefreshLayout(
                smartRefreshLayout = this,
                loadListener = object : IPaginationLoadListener {
                    override fun onLoadMore(page: Int) {
                        requestData(isRefresh = false)
                    }

                    override fun onRefresh(page: Int) {

                    }
                })
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            CommonUtil.initial(this, false)
            // Load-more can fire even when the first page does not fill the screen, but never
            // automatically; the user must pull up.
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableAutoLoadMore(false)
        }
    }

    private fun initList() = findViewById<RecyclerView>(R.id.rvDietRecordList)?.apply {
        this.itemAnimator.apply {
            // 取消item的刷新闪屏效果，其原理是取消动画效果
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        layoutManager =
            LinearLayoutManager(context)
        adapter = dietRecordListAdapter
        // The empty view is attached only when inflation produced a view.
        emptyView?.run {
            dietRecordListAdapter.setEmptyView(this)
        }
    }

    /**
     * With isRefresh true, it shows the loader, scrolls to the top, clears the no-more-data flag
     * and asks from offset 0. Otherwise it asks from the current child count; for example, with 23
     * children loaded, startCount "23" and currentCount "10" request the next ten.
     */
    private fun requestData(isRefresh:Boolean = true) {
        if(isRefresh) {
            findViewById<UILoaderLayout>(R.id.uiLoader)?.run {
                CommonUtil.loading(this)
            }

            findViewById<RecyclerView>(R.id.rvDietRecordList)?.run {
                scrollToPosition(0)
            }

            paginationHelp.resetNoMoreData()
        }
        val map = hashMapOf<String, String>(
            Content.userId to userId,
            "version" to "1",
            "startCount" to if(isRefresh) "0" else dietRecordData.getChildSize().toString(),
            "currentCount" to LOAD_COUNT.toString()
        )

        MyOkHttp.get().postStandardJson(BaseUrl.getDietRecordList, map, object: MyGsonResponseHandler<BaseResponse<List<DietRecordData>>>() {
            override fun onSuccess(
                statusCode: Int,
                response: BaseResponse<List<DietRecordData>>
            ) {
                response.parse(success = { data ->
                    if(isRefresh) {
                        findViewById<UILoaderLayout>(R.id.uiLoader)?.run {
                            CommonUtil.success(this)
                        }

                        // A refresh replaces the whole list with the second element of the
                        // transformed result.
                        dietRecordListAdapter.setList(
                            data.transformAdapterData().second
                        )
                    } else {
                        // For a page after the first, the new data is transformed against the
                        // existing list. When the pair's first value is true, the current last row
                        // is redrawn before the second value is appended.
                        data.transformAdapterData(dietRecordData).also {
                            if(it.first) {
                                dietRecordListAdapter.notifyItemChanged(dietRecordData.size - 1)
                            }

                            it.second.run {
                                dietRecordListAdapter.addData(
                                    this
                                )

                                // The child count of just the appended items is compared with
                                // LOAD_COUNT to decide whether further pages exist.
                                paginationHelp.checkItemLoadAllMethod2(this.getChildSize(), LOAD_COUNT)
                            }
                        }
                    }
                }, failed = { _, msg ->
                    if(isRefresh) {
                        findViewById<UILoaderLayout>(R.id.uiLoader)?.run {
                            CommonUtil.dataEmpty(this)
                        }
                    } else {
                        paginationHelp.loadFailure()
                    }

                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                })
            }

            override fun onFailure(
                statusCode: Int,
                error_msg: String?
            ) {
                // A network failure shows the retryable error state on a refresh, or marks
                // load-more as failed; no toast is shown here.
                if(isRefresh) {
                    findViewById<UILoaderLayout>(R.id.uiLoader)?.run {
                        CommonUtil.netError(this)
                    }
                } else {
                    paginationHelp.loadFailure()
                }
            }
        })
    }

    /**
     * Deletes one diet record on the server. Only after success does it remove the adapter item at
     * the same position and post the refresh event; a server failure shows a generic failure
     * toast.
     */
    fun deleteRecord(recordId: String, position: Int) {
        LogUtil.d(msg = "【Delete Record】recordId: $recordId , position: $position")
        if (recordId.isBlank() || position == -1) return
        showLoding()
        val dataMap = hashMapOf<String, String>(
            "recordId" to recordId
        )
        MyOkHttp.get().postStandardJson(
            BaseUrl.deleteDietRecord,
            dataMap,
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Dismissed before parsing so both outcomes end with the indicator hidden.
                    dismissLoding()
                    response.parse(success = { _, _ ->
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            ResourceCompat.getResources().getString(R.string.delete_success_hint)
                        )
                        deleteItem(position)
                        notifyLivePartRefresh()
                    }, failed = { _, _ ->
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            ResourceCompat.getResources().getString(R.string.delete_failure_hint)
                        )
                    })
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String?
                ) {
                    dismissLoding()
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                }
            }
        )
    }


    /**
     * Removal is delegated to the adapter's removeDietGroupItem with the position stored at click
     * time.
     */
    fun deleteItem(position: Int) {
        dietRecordListAdapter?.removeDietGroupItem(position)
    }


    private fun showDeleteConfirmDialog() {
        deleteConfirmDialog?.apply {
            // Dismissed and shown again so a repeated tap leaves exactly one visible dialog.
            if (isShowing) {
                dismiss()
            }
            show()
        }
    }

    /**
     * Fire-and-forget request with the current user as receiverId; both the success and failure
     * callbacks ignore the result.
     */
    private fun requestUpdateDietMessage() {
        val map = hashMapOf<String, String>(
            "receiverId" to userId
        )
        MyOkHttp.get().postStandardJson(BaseUrl.updateDietMessage, map, object: MyJsonResponseHandler() {
            override fun onFailure(statusCode: Int, error_msg: String?) {
            }

            override fun onSuccess(statusCode: Int, response: JSONObject?) {
            }

        })
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener{
            finish()
        }

        // The loader's retry action always reloads from the first page.
        findViewById<UILoaderLayout>(R.id.uiLoader)?.setRefreshListener {
            requestData()
        }
        findViewById<MaterialButton>(R.id.btnTakePicture)?.setOnClickListener {
            val context = this@DietRecordListActivity
            // A fragment is added to launch the create screen and receive its result under a
            // fresh, incremented request code. After the result callback the fragment always
            // removes itself.
            SimpleIntent.PuppetFragment().apply {
                init(
                    ++SimpleIntent.requestCode,
                    SimpleIntent.createIntent(
                        context,
                        DietCreateRecordActivity::class.java
                    ),
                    { result ->
                        result?.getBooleanExtra("isRefresh", false)?.let {
                            // Only a result carrying isRefresh true reloads from the first page
                            // and posts the refresh event; a cancelled or empty result changes
                            // nothing.
                            if (it) {
                                this@DietRecordListActivity.requestData()
                                this@DietRecordListActivity.notifyLivePartRefresh()
                            }
                        }
                        IntentHelp.removeFragment(context, this@apply)
                    })
            }.run {
                IntentHelp.addFragment(context, this)
            }
        }



        // Same launch-and-result flow as the photo button, but for the manual entry screen.
        findViewById<MaterialButton>(R.id.btnManualRecord)?.setOnClickListener {
            val context = this@DietRecordListActivity
            SimpleIntent.PuppetFragment().apply {
                init(
                    ++SimpleIntent.requestCode,
                    SimpleIntent.createIntent(
                        context,
                        DietCreateRecordActivityByManual::class.java
                    ),
                    { result ->
                        result?.getBooleanExtra("isRefresh", false)?.let {
                            if (it) {
                                this@DietRecordListActivity.requestData()
                                this@DietRecordListActivity.notifyLivePartRefresh()
                            }
                        }
                        IntentHelp.removeFragment(context, this@apply)
                    })
            }.run {
                IntentHelp.addFragment(context, this)
            }
        }
    }

    fun notifyLivePartRefresh() {
        // Posts a RefreshEventBean with the key "home_live_part_callback" and the value true on
        // the default EventBus.
        EventBus.getDefault().post(RefreshEventBean("home_live_part_callback", true))
    }


    /**
     * Fetches today's monitor entry, formatted as yyyyMMdd, and sends per-drink calorie strings to
     * the adapter before reloading the list. The list is also reloaded when the request fails. It
     * is not reloaded when the response has no data object.
     */
    private fun getWineCalorie() {
        val todayDate = DateUtils.getTodayDate()
        val date = DateUtils.formatDateWithType(todayDate, "yyyyMMdd")

        val params = hashMapOf<String, String>(
            Content.userId to userId,
            "monitorDate" to date
        )
        MyOkHttp.get().getJson(
            BaseUrl.BaseURL + "/znZIService/dayMonitor/dayMonitorListByDayJsonTypeForAI",
            params,
            "",
            object:MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    try {
                        val dataObj = response.optJSONObject("data")
                        dataObj?.let {
                            // 白酒 \d+g  啤酒 \d+ml 红酒 \d+ml （2.6 | 0.35 | 0.7）
                            val opt = it.opt("饮酒")
                            // opt returns null when the key is missing, which differs from the
                            // string and so passes. optString then gives an empty string, no part
                            // matches, and all three values stay empty.
                            if(opt != "未记录") {
                                val wineStr = it.optString("饮酒")
                                var whiteBeerData = ""
                                var beerData = ""
                                var redBeerData = ""
                                // Each part is tested in the order 红酒, 白酒, 啤酒 and only the first
                                // match counts. A later part of the same kind overwrites the
                                // earlier value.
                                wineStr.split("、").forEach {
                                    when {
                                        it.contains("红酒") -> {
                                            // Example: if extractNumber returns 150, then 150 ×
                                            // 0.7 = 105.0, and %.0f gives "105".
                                            val number = (Utils.extractNumber(it) * 0.7).run {
                                                String.format("%.0f", this)
                                            }
                                            redBeerData = number
                                        }
                                        it.contains("白酒") -> {
                                            val number = (Utils.extractNumber(it) * 2.6).run {
                                                String.format("%.0f", this)
                                            }
                                            whiteBeerData = number
                                        }
                                        it.contains("啤酒") -> {
                                            val number = (Utils.extractNumber(it) * 0.35).run {
                                                String.format("%.0f", this)
                                            }
                                            beerData = number
                                        }
                                    }
                                }

                                // Kinds not present in the string are passed as empty strings.
                                dietRecordListAdapter.setWineCalorie(
                                    baiJiu = whiteBeerData,
                                    pijiu = beerData,
                                    hongjiu = redBeerData
                                )
                            }

                            // Runs whether or not drinking was recorded, as long as the data
                            // object exists.
                            requestData()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    requestData()
                }
            }
        )
    }

}

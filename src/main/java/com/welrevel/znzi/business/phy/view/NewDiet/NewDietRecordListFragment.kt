/*
 * Shows a paged list of the signed-in user's diet records. From this list the user can comment on
 * a record or reply to a comment, delete their own comments, and share or delete a record. They
 * can also open two screens that create new records. Records come from getDietRecordList in pages
 * of LOAD_COUNT: a refresh replaces the adapter's list, and load-more appends rows after the
 * current child count. The adapter's click callbacks lead to doReply, doDeleteReply,
 * doShareDietRecord and the delete-confirm dialog; the dialog reads the shared currentDeleteRecord
 * fields when its confirm button is pressed. Most helpers look views up through requireView(), so
 * they only work once the view exists.
 */
package com.welrevel.znzi.business.phy.view.NewDiet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.welrevel.znzi.base.BaseFragment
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
import com.welrevel.znzi.business.phy.view.diet.DietCreateRecordActivity
import com.welrevel.znzi.business.phy.view.diet.DietCreateRecordActivityByManual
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
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class NewDietRecordListFragment : BaseFragment() {
    /**
     * Read once, on first access, so a later change to the global user id is not seen by this
     * fragment.
     */
    private val userId by lazy { GlobalApp.getInstance().userid }

    /**
     * Taken from the arguments that newInstance puts in place; it falls back to false when there
     * are no arguments or no key.
     */
    private val isExistUnreadMessage by lazy {
        arguments?.getBoolean("isExistUnreadMessage", false) ?: false
    }

    /**
     * The backing list handed to the adapter. Load-more also passes it to transformAdapterData and
     * reads its size and child count to work out paging offsets.
     */
    private val dietRecordData by lazy { mutableListOf<DietRecordData>() }
    private val dietRecordListAdapter by lazy {
        DietRecordListAdapter(
            dietRecordData,
            object : OnCommentClickListener {
                // A tap on a comment splits on who sent it: the user's own comment asks for
                // confirmation and then deletes it, and anyone else's opens a reply addressed to
                // that sender.
                override fun onContentClick(commentView: CommentView, commentItemView: View, comment: Comment, position: Int) {
                    // If the comment has no sender, the left side is null, so the reply branch is
                    // taken unless userId is also null.
                    if (comment.sender?.id == userId) {
                        val dialog = CommonAlertDialog(mActivity)
                        dialog.setContent("确定要删除吗？")
                        dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                            override fun SureClick() {
                                doDeleteReply(commentView, comment.id, position)
                            }

                            override fun CancelClick() = Unit
                        })
                        dialog.show()
                    } else {
                        // externalPosition is the index of the record row that owns this
                        // CommentView. The record's id becomes the recordId, and the tapped
                        // comment's id becomes the draft-cache target.
                        val externalPosition = commentView.externalPosition
                        doReply(
                            commentItemView,
                            commentView,
                            dietRecordData.getOrNull(externalPosition)?.id,
                            comment.id,
                            comment.sender,
                            true
                        )
                    }
                }

                // Taps on user names are ignored.
                override fun onUserNameClick(commentView: CommentView, user: User, position: Int) = Unit
            }
        ).also { listAdapter ->
            listAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Tapping the suggestion text starts a new, non-reply message to the record's
                    // dietitian. The record id is used both as recordId and as the draft-cache
                    // target, and the CommentView is looked up inside the tapped row.
                    R.id.tvSuggestContent -> {
                        val dietData = listAdapter.data.getOrNull(position)
                        val receiver = dietData?.let {
                            // The receiver is built only from dietitianId, with an empty name. If
                            // the position has no record, receiver stays null and doReply returns
                            // early.
                            User(
                                id = it.dietitianId,
                                name = ""
                            )
                        }
                        doReply(
                            view,
                            listAdapter.getViewByPosition(position, R.id.dietCommentView) as? CommentView,
                            dietData?.id,
                            dietData?.id,
                            receiver,
                            false
                        )
                    }

                    R.id.btnShare -> {
                        // getOrNull passes null when the position is out of range, and
                        // doShareDietRecord then shows the parameter-error hint.
                        doShareDietRecord(listAdapter.data.getOrNull(position))
                    }

                    R.id.btnDelete -> {
                        // The id and position are saved before the dialog is shown, because the
                        // confirm callback reads these fields only when the button is pressed.
                        currentDeleteRecordId = dietRecordData[position].id
                        currentDeleteRecordPosition = position
                        showDeleteConfirmDialog()
                    }
                }
            }
        }
    }
    /**
     * Tracks load-more state for the refresh layout. requestData resets its no-more-data flag,
     * reports failures to it, and tells it when a short page means everything is loaded.
     */
    private val paginationHelp = PaginationHelp()

    /**
     * Moves the list so the tapped row stays visible above the reply input dialog. It is set up in
     * initView and started by doReply.
     */
    private val inputBoxAutomaticPositioningHelper: RecyclerViewAutomaticPositioningHelper by lazy {
        RecyclerViewAutomaticPositioningHelper(mActivity)
    }

    /**
     * Built lazily because it needs requireView(). It is inflated with the record list as its
     * root, then restyled with its own background colour, image and hint text before initList
     * hands it to the adapter.
     */
    private val emptyView by lazy {
        CommonUtil.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvDietRecordList)?.context,
            requireView().findViewById<RecyclerView>(R.id.rvDietRecordList),
            R.layout.layout_empt_view
        ).apply {
            this?.findViewById<RelativeLayout>(R.id.rootLay)?.setBackgroundColor(
                ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_F5F7FB)
            )

            this?.findViewById<ImageView>(R.id.iv_empty)?.let { ivEmpty ->
                GlideHelp.load(
                    ivEmpty,
                    ContextCompat.getDrawable(ResourceCompat.appContext, R.drawable.icon_no_device_new)
                )
            }

            this?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "暂无数据，赶紧拍照上传吧！"
        }
    }

    /**
     * Created once and reused for every record delete. LazyThreadSafetyMode.NONE skips
     * synchronisation, which means it must only be touched from one thread, as these click
     * handlers are.
     */
    private val deleteConfirmDialog: CommonAlertDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonAlertDialog(mActivity).apply {
            setContent("确定删除这条记录吗？")
            setMakeSureClickListener(
                object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        deleteRecord(currentDeleteRecordId, currentDeleteRecordPosition)
                    }

                    override fun CancelClick() = Unit
                }
            )
        }
    }

    /**
     * Empty string and -1 mean that no record has been picked; deleteRecord returns early on
     * either value.
     */
    private var currentDeleteRecordId: String = ""
    private var currentDeleteRecordPosition: Int = -1

    /**
     * If the dialog is already showing, it is dismissed and then shown again, so a repeated tap
     * never stacks a second window.
     */
    private fun showDeleteConfirmDialog() {
        val dialog = deleteConfirmDialog
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens the reply input dialog, but only when every argument is non-null; otherwise it does
     * nothing. The draft-cache key is built from the user, the target id and a fixed purpose
     * string, so unsent text is kept separately for each target. A random UUID makes each dialog
     * tag unique.
     */
    private fun doReply(
        targetView: View?,
        commentView: CommentView?,
        commentId: String?,
        targetId: String?,
        receiver: User?,
        isReply: Boolean
    ) {
        if (targetView == null || commentView == null || commentId == null || targetId == null || receiver == null) {
            return
        }
        val dialog =
            ReplyInputDialog.newInstance(
                isReply,
                receiver,
                ReplyNotInputCompleteContentCacheHelper.getNotInputCompleteKey(
                    userId,
                    targetId,
                    "purpose_id_diet"
                )
            )
        dialog.setOnResult { inputContent ->
            doHandleInput(inputContent, commentView, commentId, receiver, isReply)
        }
        dialog.show(childFragmentManager, "ReplyInputDialog-${UUID.randomUUID()}")
        // Started after show() so the positioning helper can track both the dialog and the tapped
        // view.
        inputBoxAutomaticPositioningHelper.start(dialog, targetView)
    }

    /**
     * Posts a new message for a record. Only after the server returns success does it add a
     * matching Comment to the CommentView, with the id the server returned in "data". isReply maps
     * to type "0" and a new message to type "1", both in the request and in the local comment.
     */
    private fun doHandleInput(
        inputContent: String,
        commentView: CommentView,
        commentId: String?,
        receiver: User,
        isReply: Boolean
    ) {
        val successBlock: (String) -> Unit = { newId ->
            val comment = Comment().apply {
                id = newId
                sender = User(userId, GlobalApp.getInstance().nickName)
                this.receiver = receiver
                content = inputContent
                type = if (isReply) "0" else "1"
            }
            commentView.addReply(comment)
        }

        mActivity.showLoding()

        // The loading indicator is dismissed after parse() in onSuccess and also in onFailure, so
        // it is cleared whichever way the request ends.
        MyOkHttp.get().postStandardJson(
            BaseUrl.insertDietMessage,
            hashMapOf(
                "recordId" to commentId,
                "senderId" to userId,
                "receiverId" to CommonUtil.maybeEmpty(receiver.id, ""),
                "messageDesc" to inputContent,
                "type" to if (isReply) "0" else "1"
            ),
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    response.parse(
                        success = { _, _ ->
                            successBlock(ResponseHelp.getStringOrNull(response, "data"))
                        },
                        failed = { _, msg ->
                            ToastUtils.showShort(ResourceCompat.appContext, msg)
                        }
                    )

                    mActivity.dismissLoding()
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    error_msg?.let { message ->
                        ToastUtils.showShort(ResourceCompat.appContext, message)
                    }

                    mActivity.dismissLoding()
                }
            }
        )
    }

    /**
     * Deletes one message by id. It removes the reply at the given position inside the CommentView
     * only after the server confirms success. It returns early when either the view or the id is
     * null.
     */
    private fun doDeleteReply(commentView: CommentView?, s: String?, position: Int) {
        if (commentView == null || s == null) {
            return
        }
        val successBlock: () -> Unit = {
            commentView.removeAtReply(position)
        }
        mActivity.showLoding()

        MyOkHttp.get().postStandardJson(
            BaseUrl.delDietMessage,
            hashMapOf(
                "messageId" to s
            ),
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    response.parse(
                        success = { _, _ ->
                            successBlock()
                        },
                        failed = { _, msg ->
                            ToastUtils.showShort(ResourceCompat.appContext, msg)
                        }
                    )

                    mActivity.dismissLoding()
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    error_msg?.let { message ->
                        ToastUtils.showShort(ResourceCompat.appContext, message)
                    }

                    mActivity.dismissLoding()
                }
            }
        )
    }

    /**
     * Starts the share screen for a diet record. It needs the item, its id and its date, and shows
     * the parameter-error hint if any of them is missing. The image path is passed as it is, even
     * when null.
     */
    private fun doShareDietRecord(item: DietRecordData?) {
        val id = item?.id
        val date = item?.date
        if (item == null || id == null || date == null) {
            // 参数错误不进行分享
            ShareHint.toastShareFiledParamsError()
            return
        }
        HealthMomentsShareActivity.start(
            mActivity,
            userId,
            ShareType.DIET,
            LocalShareInfo(
                date,
                id,
                item.imgUrlPath
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_diet_record_list, container, false)

    /**
     * The order matters: the list and adapter must be attached before the positioning helper is
     * set up, and before the first request fills the adapter.
     */
    override fun initView() {
        requireView().findViewById<ScrollTextView>(R.id.centerText)?.let { header ->
            header.text = ResourceCompat.resources.getString(R.string.diet_record_title)
        }

        initRefreshLayout()

        initList()

        inputBoxAutomaticPositioningHelper.initial(
            requireView().findViewById(R.id.rvDietRecordList),
            dietRecordListAdapter
        )

        requestData()

        // Update Diet Msg Read State
        if (isExistUnreadMessage) {
            // When the fragment opens with unread messages, a refresh event is posted, and then
            // the server is asked to mark the messages read.
            notifyLivePartRefresh()

            requestUpdateDietMessage()
        }
    }

    /**
     * Only load-more is wired up; onRefresh is a no-op. Load-more can be triggered even when the
     * list does not fill the screen, but it never fires on its own at the bottom, so the user must
     * pull up.
     */
    private fun initRefreshLayout() {
        paginationHelp.bindSmartRefreshLayout(
            requireView().findViewById(R.id.refreshLayout),
            object : IPaginationLoadListener {
                override fun onRefresh(page: Int) = Unit

                override fun onLoadMore(page: Int) {
                    requestData(false)
                }
            }
        )

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { refreshLayout ->
            CommonUtil.initial(refreshLayout, false)
            refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
            refreshLayout.setEnableAutoLoadMore(false)
        }
    }

    /**
     * Change animations are turned off, so notifyItemChanged redraws a row in place instead of
     * cross-fading it. This matters when load-more refreshes the last row.
     */
    private fun initList() = requireView().findViewById<RecyclerView>(R.id.rvDietRecordList)?.also { list ->
        (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        list.layoutManager = LinearLayoutManager(list.context)

        list.adapter = dietRecordListAdapter
        emptyView?.let { dietRecordListAdapter.setEmptyView(it) }
    }

    /**
     * Fetches one page of LOAD_COUNT records. A refresh (the default) asks from offset 0, shows
     * the loader, scrolls to the top and clears the no-more-data flag. Load-more asks from the
     * current child count; for example, with 12 children held, startCount is "12" and currentCount
     * is "10".
     */
    private fun requestData(isRefresh: Boolean = true) {
        if (isRefresh) {
            requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.let { uiLoaderLayout ->
                CommonUtil.loading(uiLoaderLayout)
            }

            requireView().findViewById<RecyclerView>(R.id.rvDietRecordList)?.let { list ->
                list.scrollToPosition(0)
            }

            paginationHelp.resetNoMoreData()
        }

        MyOkHttp.get().postStandardJson(
            BaseUrl.getDietRecordList,
            hashMapOf(
                Content.userId to userId,
                "version" to "1",
                "startCount" to if (isRefresh) "0" else "${dietRecordData.getChildSize()}",
                "currentCount" to "$LOAD_COUNT"
            ),
            object : MyGsonResponseHandler<BaseResponse<MutableList<DietRecordData>>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<MutableList<DietRecordData>>
                ) {
                    val dataResponse = response
                    dataResponse.parse(
                        success = {
                            if (isRefresh) {
                                requireView().findViewById<UILoaderLayout>(R.id.uiLoader)
                                    ?.let { uiLoaderLayout ->
                                        CommonUtil.success(uiLoaderLayout)
                                    }

                                // service data to view data
                                dietRecordListAdapter.setList(it.transformAdapterData().second)
                            } else {
                                // For load-more, the new page is converted against the rows
                                // already held. The first value of the pair reports whether the
                                // last existing row was changed by that conversion.
                                val transformAdapterData = it.transformAdapterData(dietRecordData)
                                if (transformAdapterData.first) {
                                    // The size is read before addData, so this points at the old
                                    // last row; with 5 rows held, row 4 is redrawn.
                                    val changePosition = dietRecordData.size - 1
                                    dietRecordListAdapter.notifyItemChanged(changePosition)
                                }

                                // service data to view data
                                val dietRecordViewData = transformAdapterData.second

                                dietRecordListAdapter.addData(dietRecordViewData)

                                // The new rows' child count is compared against the page size of
                                // 10, which decides whether the last page has been reached.
                                paginationHelp.checkItemLoadAllMethod2(
                                    dietRecordViewData.getChildSize(),
                                    LOAD_COUNT
                                )
                            }
                        },
                        failed = { _, msg ->
                            if (isRefresh) {
                                // A server-side failure shows the empty state on refresh, or marks
                                // the load-more as failed, and then shows the server's message.
                                requireView().findViewById<UILoaderLayout>(R.id.uiLoader)
                                    ?.let { uiLoaderLayout ->
                                        CommonUtil.dataEmpty(uiLoaderLayout)
                                    }
                            } else {
                                paginationHelp.loadFailure()
                            }

                            ToastUtils.showShort(ResourceCompat.appContext, msg)
                        }
                    )
                }

                // A network failure shows the net-error state on refresh, or marks load-more as
                // failed, with no toast.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    if (isRefresh) {
                        requireView().findViewById<UILoaderLayout>(R.id.uiLoader)
                            ?.let { uiLoaderLayout ->
                                CommonUtil.netError(uiLoaderLayout)
                            }
                    } else {
                        paginationHelp.loadFailure()
                    }
                }
            }
        )
    }

    /**
     * Sends the delete request for a record. On success it removes the row at the saved position
     * and posts the refresh event. It returns at once if no record has been picked (blank id or
     * position -1).
     */
    private fun deleteRecord(recordId: String, position: Int) {
        LogUtil.d(msg = "【Delete Record】recordId: $recordId , position: $position")

        if (recordId.isBlank() || position == -1) return

        mActivity.showLoding()

        MyOkHttp.get().postStandardJson(
            BaseUrl.deleteDietRecord,
            hashMapOf(
                "recordId" to recordId
            ),
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Loading is dismissed before parsing, so the toast that follows appears once
                    // the indicator is already gone.
                    mActivity.dismissLoding()

                    response.parse(
                        success = { _, _ ->
                            val successMsg = ResourceCompat.resources.getString(R.string.delete_success_hint)
                            ToastUtils.showShort(ResourceCompat.appContext, successMsg)
                            deleteItem(position)

                            notifyLivePartRefresh()
                        },
                        failed = { _, _ ->
                            val failureMsg = ResourceCompat.resources.getString(R.string.delete_failure_hint)
                            ToastUtils.showShort(ResourceCompat.appContext, failureMsg)
                        }
                    )
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String?
                ) {
                    mActivity.dismissLoding()
                    error_msg?.also {
                        ToastUtils.showShort(ResourceCompat.appContext, it)
                    }
                }
            }
        )
    }

    private fun deleteItem(position: Int) {
        dietRecordListAdapter.removeDietGroupItem(position)
    }

    /**
     * Marks the user's diet messages as read. The result is ignored either way: nothing is retried
     * and nothing is reported.
     */
    private fun requestUpdateDietMessage() {
        MyOkHttp.get().postStandardJson(
            BaseUrl.updateDietMessage,
            hashMapOf("receiverId" to userId),
            object : MyJsonResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String?) = Unit

                override fun onSuccess(statusCode: Int, response: JSONObject) = Unit
            }
        )
    }

    override fun setListener() {
        // Retry
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.let { error ->
            error.setRefreshListener {
                requestData()
            }
        }

        // TakePicture
        requireView().findViewById<MaterialButton>(R.id.btnTakePicture)?.let { button ->
            button.setOnClickListener {
                // Each launch bumps the shared requestCode, so every launch gets a new code. A
                // hidden PuppetFragment is added to the activity to start the creation screen and
                // receive its result. The result callback refreshes the list only when the
                // returned intent carries isRefresh=true, and it always removes the puppet
                // fragment.
                activity?.let { ac ->
                    val puppetFragment = SimpleIntent.PuppetFragment()
                    SimpleIntent.requestCode = SimpleIntent.requestCode + 1
                    puppetFragment.init(
                        SimpleIntent.requestCode,
                        SimpleIntent.createIntent(ac, DietCreateRecordActivity::class.java)
                    ) { data: Intent? ->
                        val isRefresh = data?.getBooleanExtra("isRefresh", false) ?: false
                        if (isRefresh) {
                            requestData()

                            notifyLivePartRefresh()
                        }
                        IntentHelp.removeFragment(ac, puppetFragment)
                    }
                    IntentHelp.addFragment(ac, puppetFragment)
                }
            }
        }

        // ManualRecord
        requireView().findViewById<MaterialButton>(R.id.btnManualRecord)?.let { button ->
            button.setOnClickListener {
                // Same flow as the take-picture button, but it opens the manual entry screen.
                activity?.let { ac ->
                    val puppetFragment = SimpleIntent.PuppetFragment()
                    SimpleIntent.requestCode = SimpleIntent.requestCode + 1
                    puppetFragment.init(
                        SimpleIntent.requestCode,
                        SimpleIntent.createIntent(ac, DietCreateRecordActivityByManual::class.java)
                    ) { data: Intent? ->
                        val isRefresh = data?.getBooleanExtra("isRefresh", false) ?: false
                        if (isRefresh) {
                            requestData()

                            notifyLivePartRefresh()
                        }
                        IntentHelp.removeFragment(ac, puppetFragment)
                    }
                    IntentHelp.addFragment(ac, puppetFragment)
                }
            }
        }
    }

    /**
     * Posts a RefreshEventBean with the key "home_live_part_callback" on the default EventBus, for
     * any subscribers to handle.
     */
    private fun notifyLivePartRefresh() {
        EventBus.getDefault().post(RefreshEventBean("home_live_part_callback", true))
    }

    /**
     * Fetches today's day-monitor data, formatted as yyyyMMdd. It splits one field on a separator
     * and turns each matching drink entry into a rounded value for the adapter. After a successful
     * response with a data object, or after a failed request, it reloads the list.
     */
    private fun getWineCalorie() {
        val currentDate = DateUtils.getTodayDate()
        val dateStr =
            DateUtils.formatDateWithType(
                currentDate,
                "yyyyMMdd"
            )
        val paramsDay =
            hashMapOf(
                Content.userId to userId,
                "monitorDate" to dateStr
            )
        val dayUrl =
            BaseUrl.BaseURL + "/znZIService/dayMonitor/dayMonitorListByDayJsonTypeForAI"

        MyOkHttp.get().getJson(
            dayUrl,
            paramsDay,
            "",
            object : MyJsonResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    response: JSONObject
                ) {
                    try {
                        val dayDataJson = response.optJSONObject("data")
                        if (dayDataJson != null) {
                            val drink = dayDataJson.opt("饮酒")
                            // opt() returns Any?, so this compares it by equality against that
                            // exact string; when they match, nothing is split out.
                            if (drink == "未记录") {
                                // 如果饮酒没记录到 就不做分解
                            } else {
                                var alccalorie = ""
                                var beercalorie = ""
                                var winecalorie = ""
                                val drinkStr =
                                    dayDataJson.optString("饮酒")
                                val drinkArr =
                                    drinkStr.split("、")
                                // Each entry is checked against three keywords in turn, and only
                                // the first match counts. The number taken from the entry is
                                // multiplied by that keyword's factor and formatted with no
                                // decimals; for example, 100 with factor 0.35 gives "35". A later
                                // entry with the same keyword overwrites the earlier value.
                                for (item in drinkArr) {
                                    if (item.contains("红酒")) {
                                        winecalorie =
                                            String.format(
                                                "%.0f",
                                                Utils.extractNumber(
                                                    item
                                                ) * 0.7
                                            )
                                    } else if (item.contains("白酒")) {
                                        alccalorie =
                                            String.format(
                                                "%.0f",
                                                Utils.extractNumber(
                                                    item
                                                ) * 2.6
                                            )
                                    } else if (item.contains("啤酒")) {
                                        beercalorie =
                                            String.format(
                                                "%.0f",
                                                Utils.extractNumber(
                                                    item
                                                ) * 0.35
                                            )
                                    }
                                }
                                // Keywords with no matching entry are passed as empty strings.
                                dietRecordListAdapter.setWineCalorie(
                                    alccalorie,
                                    beercalorie,
                                    winecalorie
                                )
                            }
                            // This runs only when "data" is an object. A missing data object or a
                            // JSONException leaves the list as it was.
                            requestData()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                    requestData()
                }
            }
        )
    }

    companion object {
        /**
         * The page size sent as currentCount, and the value against which a page's child count is
         * checked to detect the last page.
         */
        private const val LOAD_COUNT = 10

        @JvmStatic
        fun newInstance(isExistUnreadMessage: Boolean): NewDietRecordListFragment = NewDietRecordListFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("isExistUnreadMessage", isExistUnreadMessage)
            }
        }
    }
}

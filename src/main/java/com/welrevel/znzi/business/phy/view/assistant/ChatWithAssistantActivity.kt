/*
 * Runs a chat screen between the current user and their assigned health assistant. It first
 * fetches the assistant info, then makes a one-row request to learn the server's total message
 * count, then loads the last 20 messages under a load-more row (contentType "5") that pages older
 * messages in above itself. Text, a picked image, a chosen report date and recorded audio all end
 * in addAssistantMessage, which posts to the server, appends a local row on success and publishes
 * over the bound MQTTService binder; images and audio are uploaded first, and the returned file
 * path becomes the message content. An MQTT callback fetches rows past messageTotalCount when a
 * message arrives. The service is started in initView, bound in each onResume, and unbound and
 * stopped in onDestroy.
 */
package com.welrevel.znzi.business.phy.view.assistant

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Home.bean.UploadPictureBean
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine
import com.welrevel.znzi.business.message.MQTT.IGetMessageCallBack
import com.welrevel.znzi.business.message.MQTT.MQTTService
import com.welrevel.znzi.business.message.view.DayReportSingleActivity
import com.welrevel.znzi.business.phy.adapter.ChatMessageAdapter
import com.welrevel.znzi.business.phy.bean.ChatMessage
import com.welrevel.znzi.business.phy.bean.ChatSendResult
import com.welrevel.znzi.business.phy.bean.UserAssitantInfo
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import pub.devrel.easypermissions.EasyPermissions
import top.zibin.luban.Luban

/**
 * Implements PermissionCallbacks so that EasyPermissions can route grant and deny results back
 * here through onRequestPermissionsResult.
 */
class ChatWithAssistantActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Resolved on first use and read only from UI callbacks, so the unsynchronized lazy mode is
     * enough; hideSoftInput and the audio toggle use it.
     */
    private val inputManager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * These contentType codes are sent to the server and stored on local rows; the item click
     * listener matches the same strings ("2" image, "3" report date, "4" audio).
     */
    private var SEND_MSG_TYPE_TEXT = "1"
    private var SEND_MSG_TYPE_PIC = "2"
    private var SEND_MSG_TYPE_REPORT = "3"
    private var SEND_MSG_TYPE_AUDIO = "4"
    /**
     * Read from GlobalApp once, on first use; it goes into every request body and into both MQTT
     * topic strings.
     */
    private val currentUserId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }
    /**
     * Server message total as last reported by sizeCount, plus one for each successful local send;
     * load-more paging and the MQTT refetch offset both start from it, and their `!!` relies on it
     * being non-null.
     */
    var messageTotalCount: Int? = 0
    /**
     * Backing list shared with the adapter. Once getMessageCount succeeds, index 0 holds the
     * load-more row and message rows follow it, so the message row count is always size - 1.
     */
    private val mDataList: MutableList<ChatMessage.DataBean> = ArrayList()
    /**
     * Row taps dispatch on the row's contentType: image, report, audio or load-more.
     */
    val mAdapter: ChatMessageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ChatMessageAdapter(mDataList).apply {
            setOnItemClickListener { _, view, position ->
                if (mDataList[position].contentType == "2") {//跳转到图片大图查看
                    // Image rows hold a server-relative path, so the full URL is imgBaseUrl plus
                    // content.
                    val intent = Intent(this@ChatWithAssistantActivity, PhotoViewActivity::class.java)
                    intent.putExtra("url", BaseUrl.imgBaseUrl + mDataList[position].content)
                    startActivity(intent)
                } else if (mDataList[position].contentType == "3") {//跳转日报详情界面
                    // Report rows hold the date string built in onActivityResult as content; it is
                    // passed with the user id and the row's display title to the day report
                    // screen.
                    val bundle = Bundle()
                    bundle.putString(Content.userId, currentUserId)
                    bundle.putString(Content.tittle, mDataList[position].showReportStr)
                    bundle.putString(Content.date, mDataList[position].content)
                    IntentUtils.getDefault().startActivity(
                        this@ChatWithAssistantActivity.mContext as Activity,
                        DayReportSingleActivity::class.java,
                        bundle
                    )
                } else if (mDataList[position].contentType.equals("4")) {
                    // Toggles playback; the tapped item view is passed so play can find its audio
                    // icon.
                    play(position, view)
                } else if (mDataList[position].contentType.equals("5")) {
                    // i is the server total minus the message rows held, not counting the load-more
                    // row. For example, a total of 50 with 21 rows gives i = 30, so 20 rows are
                    // fetched starting at 10.
                    val i = messageTotalCount!!.minus(mDataList.size - 1)
                    // Each page is the 20 rows just before the oldest row held, so start plus
                    // count ends exactly at the held block.
                    if (i >= 20) {
                        // The load-more row is only added after getInfo succeeded, so
                        // userAssistantInfo is set whenever this row can be tapped.
                        val userAssistantInfo1 = userAssistantInfo!!
                        getMessageList(userAssistantInfo1.data.id, i - 20, 20, true)
                    } else if (i == 0) {
                        // i of 0 means every server message is already in the list.
                        ToastUtils.showShort(this@ChatWithAssistantActivity.mContext, "已无更多消息")
                    } else {
                        // Fewer than 20 remain, so all of them are fetched from the start; a total
                        // of 50 with 36 rows held gives i = 15, fetching 15 rows from 0.
                        val userAssistantInfo1 = userAssistantInfo!!
                        getMessageList(userAssistantInfo1.data.id, 0, i, true)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Entry point for other screens; the activity needs no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(SimpleIntent.createIntent(activity, ChatWithAssistantActivity::class.java))
        }
    }

    /**
     * onResume binds with the intent stored here, so this must run before the first bind. The
     * extra under the userId key carries the topic "chat/manager/<id>", not the bare id.
     */
    private fun startConnectService() {
        startIntent = Intent(this, MQTTService::class.java)
        startIntent!!.putExtra(Content.userId, "chat/manager/" + currentUserId)
        startService(startIntent)
    }

    /**
     * The layout is set before setInit because every member below looks views up by id in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chart_with_assistant)
        setInit()
    }

    /**
     * Adds status bar padding above the toolbar through the base class's immersion bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).fitsSystemWindows(true).init()
    }


    /**
     * The adapter is attached before getInfo starts the request chain, so rows added by its
     * callbacks have a list to land in.
     */
    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerTextTop).text = "健康助理"
        initRecycleView()
        getInfo()
        startConnectService()
    }


    /**
     * Holds the latest page response; each getMessageList success overwrites it and
     * parseMessageList reads it.
     */
    var chatMessage: ChatMessage? = null

    /**
     * Wires every control. It also asks for audio and storage permission once the screen is set
     * up.
     */
    override fun setListener() {
        findViewById<TextView>(R.id.btnSend).setOnClickListener {
            // Sending does nothing until the assistant info has loaded. The input is cleared only
            // in addAssistantMessage's success branch, so the text stays if the send fails.
            userAssistantInfo?.data?.id?.let { assistantId ->
                addAssistantMessage(assistantId, SEND_MSG_TYPE_TEXT, findViewById<EditText>(R.id.msgInputEt).text.toString())
            }
        }
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // Toggles the attachment panel and keeps the button's selected state matching the panel's
        // visibility. Other code closes the panel through performClick so that state stays in
        // step.
        findViewById<ImageView>(R.id.btnAdd).setOnClickListener {
            hideSoftInput()
            if (findViewById<LinearLayout>(R.id.selectRelay).visibility != View.VISIBLE) {
                findViewById<ImageView>(R.id.btnAdd).isSelected = true
                findViewById<LinearLayout>(R.id.selectRelay).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.btnAdd).isSelected = false
                findViewById<LinearLayout>(R.id.selectRelay).visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.btnSelectPic).setOnClickListener {
            //open album
            if (!EasyPermissions.hasPermissions(this, *needShootPermissionPerms)) {
                // Explains the request in a dialog before the system prompt. Request code 33 is
                // the one onPermissionsGranted maps to opening the image selector; if the
                // permissions are already held, the selector opens directly.
                showPermissionsTipDialog(
                    "权限申请提示",
                    "请授权我们访问您的相机和存储权限，以便我们可以使用该功能读取相册图片或拍照用于更换头像、发布动态、发送图片留言信息以及上传照片等。拒绝或取消授权不影响使用其他服务。",
                    object : CommonAlertDialog.MakeSureClickListener {
                        override fun SureClick() {
                            EasyPermissions.requestPermissions(
                                this@ChatWithAssistantActivity,
                                resources.getString(R.string.CameraTip),
                                33,
                                *needShootPermissionPerms
                            )
                        }

                        override fun CancelClick() {

                        }
                    })
            } else {
                openImageSelector()
            }
        }
        // The picked day comes back in onActivityResult under REQUEST_CODE_CALENDAR and is sent as
        // a report message.
        findViewById<LinearLayout>(R.id.btnSelectReport).setOnClickListener {
            showCalendarSelect()
        }
        findViewById<TextView>(R.id.tvRightText).setOnClickListener {
            // Drops rapid repeated taps so the help screen is not opened twice.
            if (AntiDoubleUtils.isInvalidClick(findViewById(R.id.tvRightText))) return@setOnClickListener

            // Opens the help screen only when both the image path and the number are present.
            userAssistantInfo?.data?.wecharImg?.let { wecharImg ->
                userAssistantInfo?.data?.wechartNum?.let { wechartNum ->
                    HealthAssistantWeChatHelpActivity.start(
                        this@ChatWithAssistantActivity,
                        BaseUrl.imgBaseUrl + wecharImg,
                        wechartNum
                    )
                }
            }
        }
        // Switches between the record button and the text field, and sets the icon to the mode the
        // next tap switches to.
        findViewById<ImageView>(R.id.mAudioIv).setOnClickListener {
            if (findViewById<RecordButton>(R.id.btnAudio).isShown) {
                findViewById<RecordButton>(R.id.btnAudio).visibility = View.GONE
                findViewById<EditText>(R.id.msgInputEt).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mAudioIv).setImageResource(R.drawable.ic_audio)
                findViewById<EditText>(R.id.msgInputEt).requestFocus()
                // Posting defers showSoftInput until the field is visible again after the
                // visibility change.
                findViewById<EditText>(R.id.msgInputEt).post {
                    inputManager.showSoftInput(findViewById<EditText>(R.id.msgInputEt), 0)
                }
            } else {
                findViewById<EditText>(R.id.msgInputEt).clearFocus()
                findViewById<RecordButton>(R.id.btnAudio).visibility = View.VISIBLE
                findViewById<EditText>(R.id.msgInputEt).visibility = View.GONE
                findViewById<ImageView>(R.id.mAudioIv).setImageResource(R.drawable.ic_keyboard)
                // performClick toggles the panel, so it is only called when the panel is open;
                // this closes the panel and clears the button's selected state.
                if (findViewById<LinearLayout>(R.id.selectRelay).visibility == View.VISIBLE)
                    findViewById<ImageView>(R.id.btnAdd).performClick()
            }
        }
        // A smaller bottom means the list shrank, for example when the keyboard opens; after
        // layout it scrolls to the last row so the newest message stays visible.
        findViewById<RecyclerView>(R.id.list).addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                findViewById<RecyclerView>(R.id.list).post {
                    if (mAdapter.itemCount > 0) {
                        findViewById<RecyclerView>(R.id.list).smoothScrollToPosition(mAdapter.itemCount - 1)
                    }
                }
            }
        }
        // Returns false so the touch still reaches the list and scrolling works.
        findViewById<RecyclerView>(R.id.list).setOnTouchListener { _, _ ->
            hideSoftInput()
            findViewById<EditText>(R.id.msgInputEt).clearFocus()
            false
        }
        // Uploads only when the recorded file exists; time becomes the message duration.
        findViewById<RecordButton>(R.id.btnAudio).setOnFinishedRecordListener { audioPath, time ->
            if (File(audioPath).exists()) uploadAudio(audioPath, time)
        }

        // Request code 99 has no handler in onPermissionsGranted, so granting it only enables
        // later recording and picking.
        if (!EasyPermissions.hasPermissions(this, *needShootPermissionPerms2)) {
            showPermissionsTipDialog(
                "权限申请提示",
                "振知健康需要申请存储权限、录音权限，以便您能通过发送照片或者语音的方式与我们的健康助理留言。拒绝或取消授权不影响使用其他服务。",
                object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        EasyPermissions.requestPermissions(
                            this@ChatWithAssistantActivity,
                            resources.getString(R.string.CameraTip),
                            99,
                            *needShootPermissionPerms2
                        )
                    }

                    override fun CancelClick() {

                    }
                })
        }
    }

    /**
     * Needed by the image picker, which also offers camera capture.
     */
    private val needShootPermissionPerms =
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val needShootPermissionPerms2 = arrayOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Only code 33 leads to an action, and it resumes the image pick that was blocked on
     * permission.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 33) {
            openImageSelector()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passing the result on to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The same toast is shown for a denial of either request code.
        ToastUtils.showShort(this, R.string.permissions_error_hint)
    }

    override fun onBackPressed() {
        // Back closes an open attachment panel first, through the same toggle the add button uses,
        // and leaves the screen only when the panel is already closed.
        if (findViewById<LinearLayout>(R.id.selectRelay).visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.btnAdd).performClick()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * stackFromEnd is off, so the code scrolls to the newest row itself with scrollToPosition
     * after each load and send.
     */
    private fun initRecycleView() {
        val linearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        linearLayoutManager.stackFromEnd = false
        findViewById<RecyclerView>(R.id.list).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.list).adapter = mAdapter
    }

    /**
     * First step of the load chain: on code 0 it stores the assistant info and then asks for the
     * message count.
     */
    private fun getInfo() {
        showLoding()
        val postData: MutableMap<String, String> = HashMap()
        postData[Content.userId] = currentUserId
        MyOkHttp.get()
            .postJsonD(BaseUrl.getUserAssistant, postData, object : MyGsonResponseHandler<UserAssitantInfo>() {
                override fun onSuccess(statusCode: Int, response: UserAssitantInfo) {
                    dismissLoding()

                    response.handleResponse(
                        successCondition = { it.code == 0 },
                        success = {
                            userAssistantInfo = it
                            getMessageCount(userAssistantInfo!!.data.id)
                        },
                        errorOrNull = { info, msg ->
                            info?.msg ?: ToastUtils.showShort(getAppContext(), msg)
                        }
                    )
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    ToastUtils.showShort(getAppContext(), error_msg)
                }
            })
    }

    private var ivAudio: ImageView? = null
    private var startIntent: Intent? = null
    /**
     * Requests a single row from 0 only to read sizeCount. It adds the load-more row before
     * fetching the first page, so that row stays at index 0. A total of 50 asks for 20 from 30,
     * which leaves 21 rows; a total of 8 asks for 20 from -12, which getMessageList clamps to 0.
     */
    fun getMessageCount(assistantId: String) {
        val postData: MutableMap<String, String> = HashMap()
        postData[Content.userId] = currentUserId
        postData["assistantId"] = assistantId
        postData["currentCount"] = "1"
        postData["startCount"] = "0"
        MyOkHttp.get().postJsonD(
            BaseUrl.getAssistantMessageList,
            postData,
            object : MyGsonResponseHandler<ChatMessage>() {

                override fun onSuccess(statusCode: Int, response: ChatMessage) {
                    dismissLoding()

                    response.handleResponse(
                        successCondition = { it.code == 0 },
                        success = {
                            messageTotalCount = it.data.sizeCount.toInt()

                            val dataBean = ChatMessage.DataBean()
                            dataBean.contentType = "5"
                            mAdapter.addData(dataBean)
                            getMessageList(userAssistantInfo!!.data.id, messageTotalCount!! - 20, 20, false)
                        },
                        errorOrNull = { message, msg ->
                            message?.msg ?: ToastUtils.showShort(getAppContext(), msg)
                        }
                    )
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    ToastUtils.showShort(getAppContext(), error_msg)
                }
            })
    }

    /**
     * isTop is passed through to parseMessageList: true inserts an older page under the load-more
     * row, false appends newer rows.
     */
    fun getMessageList(assistantId: String, from: Int, number: Int, isTop: Boolean) {
        showLoding()
        // A negative start, such as total minus 20 when fewer than 20 messages exist, is clamped
        // to 0.
        val startCount = if (from >= 0) from else 0
        val postData: MutableMap<String, String> = HashMap()
        postData[Content.userId] = currentUserId
        postData["assistantId"] = assistantId
        postData["currentCount"] = "$number"
        postData["startCount"] = "$startCount"
        MyOkHttp.get().postJsonD(
            BaseUrl.getAssistantMessageList,
            postData,
            object : MyGsonResponseHandler<ChatMessage>() {
                override fun onSuccess(statusCode: Int, response: ChatMessage) {
                    dismissLoding()
                    response.handleResponse(
                        successCondition = { it.code == 0 },
                        success = {
                            chatMessage = it
                            messageTotalCount = it.data.sizeCount.toInt()
                            parseMessageList(isTop)
                        },
                        errorOrNull = { message, msg ->
                            message?.msg ?: ToastUtils.showShort(getAppContext(), msg)
                        }
                    )
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    ToastUtils.showShort(getAppContext(), error_msg)
                }
            })
    }

    /**
     * Null until getInfo succeeds; every send path checks it with a safe call and does nothing
     * while it is null.
     */
    var userAssistantInfo: UserAssitantInfo? = null

    /**
     * duration defaults to 0, and only audio sends pass a length. On success a local row is built
     * with the current time, the input is cleared, the panel is closed, and the row is appended
     * and scrolled into view.
     */
    private fun addAssistantMessage(assistantId: String, contentType: String, content: String, duration: Int = 0) {
        showLoding()
        val postData: MutableMap<String, String> = HashMap()
        postData[Content.userId] = currentUserId
        postData["assistantId"] = assistantId
        postData["contentType"] = contentType
        postData["content"] = content
        postData["duration"] = duration.toString()
        MyOkHttp.get().postJsonD(BaseUrl.addAssistantMessage,
                postData, object : MyGsonResponseHandler<ChatSendResult>() {
                    override fun onSuccess(statusCode: Int, response: ChatSendResult) {
                        // Publishes a fixed payload on "chat/customer/<id>" for any HTTP success,
                        // before error_code is checked. If the service is not bound yet, myBinder
                        // is null and nothing is published.
                        myBinder?.publish("1111", "chat/customer/$currentUserId")
                        dismissLoding()
                        response.handleResponse(
                            successCondition = { it.error_code == 0 },
                            success = {
                                val dataBean = ChatMessage.DataBean()
                                dataBean.contentType = contentType
                                var createTime: ChatMessage.DataBean.TimeInfo = ChatMessage.DataBean.TimeInfo()
                                createTime.time = System.currentTimeMillis().toString()
                                if (duration > 0) {
                                    // Only audio rows get a duration; other types leave it unset.
                                    dataBean.duration = duration.toString()
                                }
                                dataBean.msgType = "2"
                                dataBean.createTime = createTime
                                dataBean.userName = "我"
                                findViewById<EditText>(R.id.msgInputEt).text.clear()
                                dataBean.content = content
                                if (findViewById<LinearLayout>(R.id.selectRelay).visibility == View.VISIBLE) findViewById<LinearLayout>(
                                    R.id.selectRelay
                                ).visibility = View.GONE
                                messageTotalCount = messageTotalCount?.plus(1)
                                mAdapter.addData(dataBean)
                                findViewById<RecyclerView>(R.id.list).scrollToPosition(mAdapter.itemCount - 1)
                            },
                            errorOrNull = { _, _ ->
                            }
                        )
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        dismissLoding()
                        ToastUtils.showShort(getAppContext(), error_msg)
                    }
                })
    }

    /**
     * Does nothing when the response or its list is null.
     */
    fun parseMessageList(isTop: Boolean) {
        chatMessage?.data?.data?.let { list ->
            if (isTop)
                // Index 1 keeps the load-more row first. There is no scroll here, so the view
                // stays where the user was reading.
                mAdapter.addData(1, list)
            else {
                mAdapter.addData(list)
                findViewById<RecyclerView>(R.id.list).scrollToPosition(mAdapter.itemCount - 1)
            }
            // Passes the assistant and user head images and the nickname to the adapter after
            // every page.
            mAdapter.setImgBitMap(userAssistantInfo?.data?.headImg, userAssistantInfo?.data?.userHeadImg,userAssistantInfo?.data?.nickName)
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the newest row in view whenever the screen returns to the foreground.
        if (findViewById<RecyclerView>(R.id.list) != null) {
            findViewById<RecyclerView>(R.id.list).scrollToPosition(mAdapter.itemCount - 1)
        }
        // Binds on every resume using the intent built in startConnectService; BIND_AUTO_CREATE
        // creates the service if it is not running.
        bindService(startIntent, connection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds before stopping, so the stop request is not blocked by this binding.
        unbindService(connection)
        val startService = Intent(this, MQTTService::class.java)
        stopService(startService)
    }

    /**
     * Set in onServiceConnected and used to publish after each send.
     */
    private var myBinder: MQTTService.MyBinder? = null

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            LogUtil.e("MQTT", "连接失败")
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            myBinder = service as MQTTService.MyBinder
            // Registers the message callback on the service instance. setMessage fetches up to 10
            // rows starting at the current total, so only rows beyond those already known are
            // appended; a total of 50 asks for 10 from 50. pageFinish closes this screen.
            myBinder!!.getMyService().setIGetMessageCallBack(object : IGetMessageCallBack {
                override fun setMessage(message: String) {
                    LogUtil.e("MQTT", "接收到消息")
                    userAssistantInfo?.data?.id?.let { getMessageList(it, messageTotalCount!!, 10, false) }
                }

                override fun pageFinish() {
                    finish()
                }
            })
        }
    }

    private fun openImageSelector() {
        // Allows one image, with camera capture saved through the app's FileProvider authority.
        // The result comes back under request code 11.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.size200))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(Glide4Engine())
            .forResult(11)
    }

    /**
     * 日历选择器
     */
    private val REQUEST_CODE_CALENDAR = 10

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 11 is the image picker result; the calendar result is matched by
        // REQUEST_CODE_CALENDAR.
        super.onActivityResult(requestCode, resultCode, data)
        // 结果回调 - 照片拍摄图片选择
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            val mPictureData = Matisse.obtainResult(data)
            upload(mPictureData)
        } else if (requestCode == REQUEST_CODE_CALENDAR && resultCode == RESULT_OK) {
            // Defaults apply when an extra is missing; year is padded to four digits and month and
            // day to two, then joined into an eight-digit string.
            val year = data?.getIntExtra("year", 2018)
            val month = data?.getIntExtra("month", 1)
            val day = data?.getIntExtra("day", 1)
            val yearStr = String.format(Locale.getDefault(), "%04d", year)
            val monthStr = String.format(Locale.getDefault(), "%02d", month)
            val dayStr = String.format(Locale.getDefault(), "%02d", day)
            val date = yearStr + monthStr + dayStr
            userAssistantInfo?.data?.id?.let { addAssistantMessage(it, SEND_MSG_TYPE_REPORT, date) }
        }
    }

    /**
     * Turns the picked URIs into files, compresses them, uploads them, and sends the first
     * returned path as an image message.
     */
    private fun upload(mPictureData: List<Uri>) {
        val files: MutableList<File> = ArrayList()
        for (uri in mPictureData) {
            // Only the gallery media prefix and the app's own FileProvider image prefix are
            // converted; a URI matching neither adds no file.
            if (uri.toString().contains("content://media/external/images/media")) { //相册
                val externalUriToFile = Utils.getExternalUriToFile(uri, mContext)
                files.add(externalUriToFile)
            }
            if (uri.toString().contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                val path = Utils.getFileProviderUriToPath(uri, mContext)
                files.add(File(path))
            }
        }
        // Luban's get() compresses on the calling thread. Files under 300 KB are left as they are,
        // and output is written to the cache directory.
        val mutableList = Luban.with(this).load(files)
            .ignoreBy(300)
            .setTargetDir(cacheDir.absolutePath)
            .get()
        val params: MutableMap<String, Any> = HashMap()
        // The files go up as an array under the multipartFile key that the upload call reads.
        params["multipartFile"] = mutableList.toTypedArray()
        MyOkHttp.get().uploadZNZi(
            this@ChatWithAssistantActivity, BaseUrl.uploadFiles, "", "", "", "", "", null,
            params, object : MyGsonResponseHandler<UploadPictureBean>() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@ChatWithAssistantActivity, error_msg)
                }

                override fun onSuccess(statusCode: Int, response: UploadPictureBean) {
                    dismissLoding()
                    if (response.code == "0") {
                        // Only the first returned path is used, matching the single-image limit of
                        // the selector.
                        response.data?.get(0)?.filePath?.let { filePath ->
                            userAssistantInfo?.data?.id?.let { addAssistantMessage(it, SEND_MSG_TYPE_PIC, filePath) }
                        }
                    } else ToastUtils.showShort(this@ChatWithAssistantActivity, response.msg)
                }
            })
    }

    /**
     * Sends the recorded file as it is, with no compression, through the same upload endpoint. On
     * success the returned path and the recorded time become an audio message.
     */
    private fun uploadAudio(audioPath: String, time: Int) {
        val arrayList: MutableList<File> = ArrayList()
        val file = File(audioPath)
        arrayList.add(file)
        val params: MutableMap<String, Any> = HashMap()
        params["multipartFile"] = arrayList.toTypedArray()
        MyOkHttp.get()
            .uploadZNZi(
                this@ChatWithAssistantActivity,
                BaseUrl.uploadFiles,
                "",
                "",
                "",
                "",
                "",
                null,
                params,
                object : MyGsonResponseHandler<UploadPictureBean>() {
                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        dismissLoding()
                        ToastUtils.showShort(this@ChatWithAssistantActivity, error_msg)
                    }

                    override fun onSuccess(statusCode: Int, response: UploadPictureBean) {
                        dismissLoding()
                        if (response.code == "0") {
                            response.data?.get(0)?.filePath?.let { filePath ->
                                userAssistantInfo?.data?.id?.let { addAssistantMessage(it, SEND_MSG_TYPE_AUDIO, filePath, time) }
                            }
                        } else ToastUtils.showShort(this@ChatWithAssistantActivity, response.msg)
                    }
                })
    }

    private fun showCalendarSelect() {
        // Passes the user id and a select-mode type flag; the result comes back under
        // REQUEST_CODE_CALENDAR.
        val intent = Intent(this, CalendarDaySelectorActivity::class.java)
        intent.putExtra("userId", currentUserId)
        intent.putExtra(Content.type, "type_select_time")
        startActivityForResult(intent, REQUEST_CODE_CALENDAR)
    }

    fun hideSoftInput() {
        // Uses the input field's window token, so the keyboard hides even when another view in the
        // window has focus.
        inputManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.msgInputEt).windowToken, 0)
    }

    fun showSoftInput() {
        findViewById<EditText>(R.id.msgInputEt).requestFocus()
        // Posting waits until focus has been applied before asking for the keyboard.
        findViewById<EditText>(R.id.msgInputEt).post {
            inputManager.showSoftInput(findViewById<EditText>(R.id.msgInputEt), 0)
        }
    }

    /**
     * Only one clip plays at a time, tracked through the shared ivAudio. If a clip is playing, any
     * audio tap stops it and resets its icon without starting the tapped clip. Otherwise it starts
     * the animation and playback, and the completion callback restores the static icon and
     * releases the player.
     */
    fun play(position: Int, view: View) {
        val isRightMessage = mAdapter.getItem(position).msgType == "2"
        if (ivAudio != null) {
            if (isRightMessage) {
                ivAudio!!.setBackgroundResource(R.drawable.audio_animation_list_right_3)
            } else {
                ivAudio!!.setBackgroundResource(R.drawable.audio_animation_list_left_3)
            }
            ivAudio = null
            MediaManager.reset()
        } else {
            // The icon is looked up inside the tapped item view, so the animation runs on that
            // row.
            ivAudio = view.findViewById(R.id.ivAudio)
            MediaManager.reset()
            //播放音频是设置播放动画
            if (isRightMessage) {
                ivAudio!!.setBackgroundResource(R.drawable.audio_animation_right_list)
            } else {
                ivAudio!!.setBackgroundResource(R.drawable.audio_animation_left_list)
            }
            // The background just set is an animation list, so it can be cast and started.
            val animation = ivAudio!!.background as AnimationDrawable
            animation.start()
            MediaManager.playSound(
                this, BaseUrl.imgBaseUrl + mAdapter.data[position].content
            ) {
                if (isRightMessage) {
                    ivAudio!!.setBackgroundResource(R.drawable.audio_animation_list_right_3)
                } else {
                    ivAudio!!.setBackgroundResource(R.drawable.audio_animation_list_left_3)
                }
                ivAudio = null
                MediaManager.release()
            }
        }
    }

}

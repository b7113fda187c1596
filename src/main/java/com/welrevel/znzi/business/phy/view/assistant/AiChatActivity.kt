/*
 * Shows a chat screen: the user's message is appended to the list and, after a 1.5 s delay, a
 * fixed reply is appended. The send button, the delayed callback and the isReply flag act as a
 * simple lock. A send sets isReply, the delayed callback clears it, and clicks are ignored while
 * it is set. Listeners on the list keep the newest message in view when the list shrinks, and hide
 * the keyboard when the list is touched.
 */
package com.welrevel.znzi.business.phy.view.assistant

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.AIAgent.AiChatMessageAdapter
import com.welrevel.znzi.business.phy.bean.ChatMessage
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.runOnUIThreadDelayed
import com.welrevel.znzi.view.ScrollTextView

class AiChatActivity : BaseActivity() {

    /**
     * Created without locking on first use; every use in this class comes from lifecycle or view
     * callbacks.
     */
    private val mInputManager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        this@AiChatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }


    /**
     * Backing list handed to the adapter; messages are added through the adapter.
     */
    private val mDataList = mutableListOf<ChatMessage.DataBean>()

    private var isReply: Boolean = false //是否正在自动回复信息

    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { AiChatMessageAdapter(mDataList) }

    private var isTyping = false //是否正在更新消息

    /**
     * View加载
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so later findViewById lookups in this class resolve.
        setContentView(R.layout.activity_chat_with_agent)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
            mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar))
            .fitsSystemWindows(true)
            .init()

    }
    override fun initView() {
        super.initView()

        findViewById<ScrollTextView>(R.id.centerTextTop).text = "Ai智能"
        initRecycleView()

    }

    /**
     * 创建AI对话
     */
    private fun creatConversation(sendMsg: String) {
        kotlin.run {
            val data = ChatMessage.DataBean().also {
                it.content = sendMsg
                // The sent message uses msgType "2" and the delayed reply uses "1"; both use
                // contentType "1".
                it.msgType = "2"
                it.contentType = "1"
            }
            mAdapter.addData(data)
            // Set before the delay so a second click during the 1500 ms wait is dropped by the
            // send listener.
            isReply = true
            findViewById<EditText>(R.id.msgInputEt).text.clear()
            findViewById<RecyclerView>(R.id.list).scrollToPosition(mAdapter.itemCount - 1)
            hideSoftInput()

            // The reply text does not depend on sendMsg; the same text is added for any input.
            runOnUIThreadDelayed(this@AiChatActivity, {
                ChatMessage.DataBean().also { dataBean ->
                    dataBean.content =  "为了更好地完成您的需求，请您尽可能提供以下信息：\n" +
                            "\n" +
                            "汇报类型: 例如：项目总结、周报、会议纪要、启动会议纪要、故障分析报告等。\n" +
                            "汇报对象: 例如：领导、团队成员、客户、合作方等。 这有助于我调整汇报的语气和内容。"
                    dataBean.msgType = "1"
                    dataBean.contentType = "1"
                }.let { item->
                    mAdapter.addData(item)
                    // Cleared only after the reply is in the list, which lets the send button work
                    // again.
                    isReply = false
                    findViewById<RecyclerView>(R.id.list).scrollToPosition(mAdapter.itemCount - 1)
                }
            }, delayMillis = 1500L)
        }

    }

    override fun setListener() {

        findViewById<TextView>(R.id.btnSend).setOnClickListener {
            // Only empty text is rejected; whitespace-only input passes, since isEmpty checks only
            // for null or zero length.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.msgInputEt).text.toString())) {
                ToastUtils.showShort(
                    this@AiChatActivity, "发送内容不能为空"
                )
                return@setOnClickListener
            }
            // Drops the click while a reply is pending.
            if (isReply || isTyping) {
                Log.i("点击发送", "消息正在回复中或文本展示中")
                return@setOnClickListener
            }
            creatConversation(findViewById<EditText>(R.id.msgInputEt).text.toString())
        }

        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.list).addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom < oldBottom) {
                findViewById<RecyclerView>(R.id.list).post {
                    if (mAdapter.itemCount > 0) {

                        findViewById<RecyclerView>(R.id.list).smoothScrollToPosition(
                            mAdapter.itemCount - 1
                        )
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.list).setOnTouchListener { _, _ ->
            hideSoftInput()
            findViewById<EditText>(R.id.msgInputEt).clearFocus()
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            false
        }
    }


    override fun onBackPressed() {

        // While selectRelay is shown, back runs btnAdd's click handler instead of leaving the
        // screen.
        if (findViewById<LinearLayout>(R.id.selectRelay).isVisible){
            findViewById<ImageView>(R.id.btnAdd).performClick()
        }else{
            super.onBackPressed()
            finish()

        }

    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(SimpleIntent.createIntent(activity, AiChatActivity::class.java))
        }
    }


    private fun initRecycleView() {

        findViewById<RecyclerView>(R.id.list).layoutManager =
            object : LinearLayoutManager(this@AiChatActivity) {
                // Vertical scrolling is allowed regardless of content.
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }.also {
                it.orientation = LinearLayoutManager.VERTICAL
                // Items fill from the top, so reaching the newest message relies on the explicit
                // scroll calls.
                it.stackFromEnd = false
            }
        findViewById<RecyclerView>(R.id.list).adapter = mAdapter

    }


    override fun onResume() {
        super.onResume()
        // Returning to the screen jumps to the last message.
        findViewById<RecyclerView>(R.id.list)?.scrollToPosition(mAdapter.itemCount - 1)

    }


    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Hides the keyboard attached to the input field's window.
     */
    fun hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.msgInputEt).windowToken, 0)
    }

    /**
     * Focus is requested first and the show call is posted, so the field is focused and attached
     * when the keyboard is requested.
     */
    fun showSoftInput() {
        findViewById<EditText>(R.id.msgInputEt).requestFocus()
        findViewById<EditText>(R.id.msgInputEt).post(Runnable { mInputManager.showSoftInput(findViewById<EditText>(R.id.msgInputEt), 0) })
    }
}

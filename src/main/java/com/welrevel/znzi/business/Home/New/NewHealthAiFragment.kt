/*
 * Runs an AI chat screen where the user picks one of four assistant personas, types questions and
 * sees answers appear as typed-out bubbles. Choosing a persona leads through createConversation to
 * a Welcome message on mHandler, which posts greeting bubbles; the first persona also asks the
 * server for an automatic analysis. A sent question goes through sendConversation and
 * sendConversationToAI; on success the Start and Continue messages keep calling
 * getConversationResponseFromAI until an answer arrives, and Response then rewrites the
 * placeholder bubble and adds the answer. isReply, isTyping and pendingItem are shared by these
 * steps and block sending or clearing while a reply is in progress.
 */
package com.welrevel.znzi.business.Home.New

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.AIAgent.AiChatMessageAdapter
import com.welrevel.znzi.business.Home.adapter.SuggestedPlanAdapter
import com.welrevel.znzi.business.Home.bean.PlanBean
import com.welrevel.znzi.business.Home.bean.QuestionBean
import com.welrevel.znzi.business.phy.bean.ChatMessage.DataBean
import com.welrevel.znzi.utils.TokenHeaderInterceptor
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.runOnUIThreadDelayed
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.TypewriterEffect

import java.util.LinkedList
import java.util.Queue

/**
 * Registers itself with the chat adapter for typewriter progress, questionnaire radio choices and
 * the continue-question button.
 */
class NewHealthAiFragment : BaseFragment(), TypewriterEffect.TypewriterEffectCallback,
    AiChatMessageAdapter.RadioButtonClickListener, AiChatMessageAdapter.ContinueQuestionClickListener {
    /**
     * True while a bubble added with needEffect is waiting for a server answer; addChatMessage
     * overwrites it on every call, and the receiveAnswer methods clear it.
     */
    private var isReply = false
    /**
     * Mirrors the last onTypingStateChanged value, so it stays true while any bubble is still
     * animating.
     */
    private var isTyping = false
    /**
     * The bubble to rewrite when the answer arrives, matched by reference rather than by position.
     */
    private var pendingItem: DataBean? = null
    /**
     * Prefers the id passed to newInstance and falls back to the app-wide user id; being lazy, the
     * arguments are read on first use.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(Content.userId)
            ?: GlobalApp.getInstance().userid
    }
    /**
     * The cast throws if activity is null, so this must first be read while the fragment is
     * attached.
     */
    private val mInputManager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }


    companion object {
        /**
         * Stores the id under Content.userId, the same key the userId property reads back.
         */
        fun newInstance(userId: String): NewHealthAiFragment {
            val args = Bundle()
            args.putString(Content.userId, userId)
            val newHealthAiFragment = NewHealthAiFragment()
            newHealthAiFragment.arguments = args
            return newHealthAiFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_health_ai, container, false)
        return view
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Needs the inflated view, so it can only run after onCreateView has returned.
        mImmersionBar.titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.back).visibility = View.GONE
        requireView().findViewById<ScrollTextView>(R.id.centerText).text = "健康助手"
        requireView().findViewById<TextView>(R.id.rightText).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.rightText).text = "清除记录"
        requireView().findViewById<TextView>(R.id.rightText).setOnClickListener {
            // Clearing is refused while a reply or animation is running, because removing
            // pendingItem would make receiveAnswerToChangeState find nothing and return early.
            if (!isReply && !isTyping) {
                CommonUtil.clean(mAdapter) // 清理掉适配器上层存的数据集合内容
                mAdapter.notifyDataSetChanged()
            } else {
                ToastUtils.showShort(context, "消息回复中，请稍后...")
            }
        }

        // Checking the first radio button inside initAiRadioGroup already triggers
        // createConversation, but its 600 ms delay lets initRecycleView attach mAdapter before the
        // greeting is added.
        initAiRadioGroup()
        initRecycleView()
        initPlanRecycleView()
    }

    private fun initAiRadioGroup() {
        // 设置监听
        requireView().findViewById<RadioGroup>(R.id.aiRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            val radioButton =
                requireView().findViewById<RadioGroup>(R.id.aiRadioGroup).findViewById<RadioButton>(checkedId)
            // Switching persona only retitles the screen and appends a new greeting; earlier
            // messages and realConversationId are kept.
            if (radioButton != null && radioButton.text != null) {
                requireView().findViewById<ScrollTextView>(R.id.centerText).text = radioButton.text
                (activity as BaseActivity).showLoding()
                createConversation(radioButton.text.toString())
            }
        }
        // 定义按钮文本和图标
        val buttonTexts = listOf("健康助手", "戒烟教练", "睡眠教练", "体重管理教练")
        // Paired by index with buttonTexts, so both lists must keep the same length and order.
        val buttonIcons = listOf(
            R.drawable.jiankangai,
            R.drawable.jieyanai,
            R.drawable.shuimianai,
            R.drawable.tizhongai
        )
        // 使用循环创建 RadioButton
        buttonTexts.forEachIndexed { index, text ->
            val radioButton = context?.let {
                createRadioButtonWithImage(
                    it,
                    buttonIcons[index],
                    text
                )
            }
            requireView().findViewById<RadioGroup>(R.id.aiRadioGroup).addView(radioButton)
            // Checking the button here fires the change listener set above, so the default persona
            // greets without a tap.
            if (text == "健康助手") {
                radioButton?.isChecked = true
            }
        }
    }

    private fun createRadioButtonWithImage(context: Context, imageResId: Int, buttonText: String): RadioButton {
        // Uses the four-argument constructor so the style supplies the defaults as a style
        // resource, not a theme attribute.
        val radioButton = RadioButton(context, null, 0, R.style.HomeBottomRadioButtonStyle)
        radioButton.isClickable = true
        // 设置图片到 RadioButton 的上方
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, imageResId), null, null)
        // 设置文字
        radioButton.text = buttonText
        // 设置去除默认样式
        radioButton.buttonDrawable = null
        // The padding is in raw pixels, so the spacing differs with screen density.
        radioButton.setPadding(0, 35, 0, 0)
        return radioButton
    }


    /**
     * Timeline: at 0 ms the input is cleared and the keyboard hidden; at 400 ms the user bubble is
     * added and the request sent; at 500 ms the placeholder becomes pendingItem. The first poll
     * waits at least 300 ms after the server accepts, so the placeholder normally exists by then.
     * sendMsg is a String copy, so clearing the field does not affect it.
     */
    private fun sendConversation(sendMsg: String) {
        // 清空输入框
        requireView().findViewById<EditText>(R.id.msgInputEt).text.clear()
        // 隐藏键盘
        hideSoftInput()
        requireView().findViewById<EditText>(R.id.msgInputEt).postDelayed({
            addChatMessage(sendMsg, "2", "1", true)
            runOnUIThreadDelayed(context, {
                addChatMessage("正在为您检索信息...", "1", "2", true)
            }, 100)
            sendConversationToAI(sendMsg)
        }, 400)

    }

    /**
     * Backing list that is handed to and mutated through mAdapter.
     */
    private val mDataList: MutableList<DataBean> = ArrayList<DataBean>()

    /**
     * Lazy so the callbacks can point at this fragment; it is first created while the views are
     * being set up.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AiChatMessageAdapter(mDataList).apply {
            setGlobalCallback(this@NewHealthAiFragment)
            setRadioButtonClickListener(this@NewHealthAiFragment)
            setContinueButtonClickListener(this@NewHealthAiFragment)
        }
    }

    /**
     * In this file msgType "2" marks the user's own text and "1" the assistant side; contentType
     * "1" marks questions and answers and "2" marks greetings and status lines.
     */
    private fun addChatMessage(content: String, msgType: String, contentType: String, needEffect: Boolean) {
        val item = DataBean()
        // "0" means not yet fully typed; onTypingStateChanged sets "1" once the animation ends.
        item.setIsFinishDisplay("0")
        item.setContent(content)
        item.setMsgType(msgType)
        item.setContentType(contentType)// 设置消息内容
        if (msgType == "6") {
            // A questionnaire bubble takes the next question list from the head of questionPool.
            item.setQuestionBean(questionPool.poll())
            Log.i("问卷消息", "=== 存入当前问卷消息数据" + questionPool.poll())
            Log.i("问卷消息", "=== 查看更新后队列" + questionPool.poll()) //此时已经被poll，为空
        }
        mAdapter.addData(item)
        // A later bubble without the effect flag, such as an error line, therefore also clears
        // isReply, while pendingItem is only replaced, not cleared.
        isReply = needEffect
        if (needEffect) pendingItem = item
        requireView().findViewById<RecyclerView>(R.id.list).scrollToPosition(mAdapter.itemCount - 1)
    }


    /**
     * 接收到AI的回复后，要修改adapter中最后一个item 改为正常的状态
     */
    private fun receiveAnswerToChangeState(spendTime: String?) {
        // Searches from the end for pendingItem by identity; if it is gone, the method returns and
        // leaves both isReply and pendingItem unchanged.
        val index = (0 until mAdapter.itemCount).lastOrNull { mAdapter.getItem(it) === pendingItem } ?: return
        // With a time the text ends with the seconds, for example "1.23" from a takeUpTime of 1234
        // ms.
        if (spendTime == null) {
            val item = mAdapter.getItem(index)
            item.setContent("检索结束，为您找到以下信息")
            // Resetting the finished flag and the typed text lets the adapter animate the replaced
            // content again.
            item.setIsFinishDisplay("0")
            item.setRealDisplayText("")
        } else {
            val item = mAdapter.getItem(index)
            item.setContent("检索结束，为您找到以下信息。\n用时：${spendTime}秒")
            item.setIsFinishDisplay("0")
            item.setRealDisplayText("")
        }
        mAdapter.notifyItemChanged(index)
        pendingItem = null
        isReply = false
        requireView().findViewById<RecyclerView>(R.id.list).scrollToPosition(mAdapter.itemCount - 1)
    }

    /**
     * 页面切换走了，获取消息应该停止，接收到AI的回复后，要修改adapter中最后一个item 改为正常的状态
     */
    private fun receiveAnswerToChangeStateOnPageGone() {
        // Same lookup as receiveAnswerToChangeState, but the placeholder is marked stopped because
        // polling ended while the page was hidden.
        val index = (0 until mAdapter.itemCount).lastOrNull { mAdapter.getItem(it) === pendingItem } ?: return
        val item = mAdapter.getItem(index)
        item.setContent("检索已停止")
        item.setIsFinishDisplay("0")
        item.setRealDisplayText("")
        mAdapter.notifyItemChanged(index)
        pendingItem = null
        isReply = false
        requireView().findViewById<RecyclerView>(R.id.list).scrollToPosition(mAdapter.itemCount - 1)
    }

    /**
     * On completion the typed text is saved into the row, so a rebind shows it without animating
     * again; while typing, the input hint shows a busy notice.
     */
    override fun onTypingStateChanged(isTyping: Boolean, haveWriterStr: String, position: Int) {
        this.isTyping = isTyping
        Log.e("effect", "这个位置：${position} 正在打印？：$isTyping 已经打印字：${haveWriterStr}")
        if (!isTyping) {
            // 获取回调位置对应的项
            val lastItem: DataBean? = mAdapter.getItem(position)
            // 只有该项记录的位置与回调位置一致时才更新其显示状态，避免错误数据被更新
            if (position == lastItem?.getPosition()) {
                lastItem?.setIsFinishDisplay("1")
                lastItem?.setRealDisplayText(haveWriterStr)
            } else {
                Log.e("effectError", "阻止${lastItem?.getPosition()} 错误数据更新到${position}")
            }
            // Only an answer bubble (both types "1") in the last row is redrawn; for example
            // position 5 with itemCount 6 qualifies, while a status line or an older row does not.
            if (mAdapter.getItem(position)
                    .getContentType() == "1" && mAdapter.getItem(position).getMsgType() == "1" && position == mAdapter.itemCount - 1
            ) {
                mAdapter.notifyItemChanged(position)
            }
            requireView().findViewById<EditText>(R.id.msgInputEt).setHint("")
        } else {
            requireView().findViewById<EditText>(R.id.msgInputEt).setHint("助理正在回复中，请稍后问答...")
        }
    }


    private fun initRecycleView() {
        val view = requireView().findViewById<RecyclerView>(R.id.list)
        // Top-anchored list with stackFromEnd off, so new rows are brought into view only by the
        // explicit scrollToPosition calls.
        val layoutManager1 = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        layoutManager1.stackFromEnd = false
        view.layoutManager = layoutManager1
        // 设置适配器
        requireView().findViewById<RecyclerView>(R.id.list).adapter = mAdapter
    }


    /**
     * Values of Message.what dispatched in mHandler's when, so each must stay distinct.
     */
    private val SendMessage = 0x61 // 发送消息ok
    private val Welcome = 0x62 //  创建会话ok
    private val Start = 0x63 //  轮询开始
    private val Response = 0x64
    private val Continue = 0x6e //  继续轮询
    private val ResponseError = 0x65 //  获取消息失败
    private val SendMessageError = 0x66 //  发送消息失败
    /**
     * Bound to the main looper, so network callbacks land on the UI thread; messages that arrive
     * after the view is destroyed are dropped, because the branches call requireView.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        if (view == null) return@Callback false
        when (msg.what) {
            Welcome -> {
                // The persona label put into the bundle by createConversation.
                val data = msg.data["data"]
                // Only the first persona triggers server work: after 1 s a placeholder and an
                // automatic analysis request, and after 18 s a default plan list if none is shown
                // yet. The other personas only greet.
                if (data == "健康助手") {
                    addChatMessage(
                        "我是您的健康管理助手小振，能够综合您的基本健康情况、睡眠监测、日间体征检测、生活方式等数据，通过整体分析，为您提供相应的健康建议，同时也为您解答有关健康常识、医学知识方面的问题。",
                        "1",
                        "2",
                        false
                    )
                    runOnUIThreadDelayed(context, {
                        // runOnUIThreadDelayed does not go through mHandler, so onDestroyView does
                        // not cancel it and the view check is needed here.
                        if (view == null) return@runOnUIThreadDelayed
                        addChatMessage("正在为您做整体健康状况分析，请稍后...", "1", "2", true)
                        sendConversationToAI("请帮我分析昨天的健康数据")
                    }, 1000)
                    runOnUIThreadDelayed(context, {
                        addPlanList(null)
                    }, 18000)
                } else if (data == "戒烟教练") {
                    addChatMessage("您好，我是您的戒烟教练！", "1", "2", false)
                } else if (data == "睡眠教练") {
                    addChatMessage("您好，我是您的睡眠教练！", "1", "2", false)
                } else if (data == "体重管理教练") {
                    addChatMessage(
                        "您好，我是您的体重管理教练，我可以帮您记录您每天的三餐和运动情况，并根据您的基本情况和每天的记录情况为您推荐饮食和运动建议，帮助您达到热量平衡，轻松保持身材！",
                        "1",
                        "2",
                        false
                    )
                }
            }

            Start -> {
                Log.e("effect", "轮询方式--调用获取回复消息接口")
                getConversationResponseFromAI()
            }

            // The placeholder is finished first; the 600 ms gap lets that change render before the
            // answer bubble is appended without the effect flag.
            Response -> {
                Log.e("effect", "成功获取回复消息")
                // 成功获取消息
                val data = msg.data["data"].toString()
                // 获取的时候，改变前一个输出动态状态
                receiveAnswerToChangeState(msg.data["useTime"].toString())
                runOnUIThreadDelayed(context, {
                    if (view != null) addChatMessage(data, "1", "1", false)
                }, 600)
            }

            Continue -> {
                Log.e("effect", "轮询方式--调用获取回复消息接口")
                // When hidden, no further poll is scheduled, which ends the polling chain and
                // marks the placeholder stopped.
                if (isHidden) {
                    Log.i("NewHealthAiFragment", "页面状态：" + isHidden)
                    receiveAnswerToChangeStateOnPageGone()
                    return@Callback false
                }
                getConversationResponseFromAI()
            }

            // Adding this line without the effect flag resets isReply, so the user can send again.
            ResponseError -> {
                addChatMessage("消息获取失败，请重新发送！", "1", "2", false)
            }


            SendMessageError -> {
                addChatMessage("消息发送失败，请重新发送！", "1", "2", false)
            }

        }
        false
    })

    /**
     * Each host is read from a JVM system property, with a built-in default when the property is
     * unset.
     */
    private val development = System.getProperty("znzi.aiDevHost", "http://192.168.20.7:8888")
    private val production = System.getProperty("znzi.aiHost", "http://203.0.113.10:8888")
    private val test = System.getProperty("znzi.aiTestHost", "http://172.16.2.114:8888")
    /**
     * All request URLs are built from this value, so pointing it at another host switches every
     * call.
     */
    private val useUrl = production

    /**
     * Starts empty; each accepted question returns the id, which later questions and polls reuse.
     */
    private var realConversationId = ""

    /**
     * Makes no network call; after 600 ms it hides the loading view and posts Welcome with the
     * persona label.
     */
    private fun createConversation(type: String) {
        requireView().findViewById<RecyclerView>(R.id.list).postDelayed({
            (activity as BaseActivity).dismissLoding()
            val bundle = Bundle()
            bundle.putString("data", type)
            val message = Message()
            message.data = bundle
            message.what = Welcome
            mHandler.sendMessage(message)
        }, 600)
    }

    /**
     * Posts the question, app id, user id and current conversation id. Code 200 stores the
     * returned id and schedules the first poll after 300 ms; any other code or onFailure posts
     * SendMessageError. netError only defers to the base handler.
     */
    private fun sendConversationToAI(message: String) {
        val sendStr = useUrl + "/public/healthy/async/answer"
        val mJsonobject = org.json.JSONObject()
        mJsonobject.put("question", message)
        mJsonobject.put("appId", "healthyManage")
        mJsonobject.put("userId", userId)
        mJsonobject.put("conversationId", realConversationId)
        MyOkHttp.get(TokenHeaderInterceptor(activity))
            .postJsonData(sendStr, mJsonobject.toString(), null, object : MyJsonResponseHandler() {
                override fun onSuccess(response_code: Int, mJsonObject: org.json.JSONObject) {
                    val code = mJsonObject.getInt("code")
                    if (code == 200) {
                        realConversationId = mJsonObject.getJSONObject("data").get("conversationId").toString()
                        mHandler.sendEmptyMessageDelayed(Start, 300)
                    } else {
                        mHandler.sendEmptyMessage(SendMessageError)
                    }
                }

                override fun onFailure(response_code: Int, error_msg: String) {
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                    mHandler.sendEmptyMessage(SendMessageError)
                }

                override fun netError() {
                    super.netError()
                }
            })
    }

    private fun getConversationResponseFromAI() {
        val sendStr = useUrl + "/public/healthy/poll/answer"
        val mJsonobject = org.json.JSONObject()
        mJsonobject.put("conversationId", realConversationId)
        MyOkHttp.get(TokenHeaderInterceptor(activity))
            .postJsonData(sendStr, mJsonobject.toString(), null, object : MyJsonResponseHandler() {
                override fun onSuccess(response_code: Int, mJsonObject: org.json.JSONObject) {
                    val code = mJsonObject.getInt("code")
                    // A 200 response with null data means the answer is not ready yet, so another
                    // poll runs after 800 ms.
                    if (code == 200 && mJsonObject.isNull("data")) {
                        mHandler.sendEmptyMessageDelayed(Continue, 800)
                        return
                    }
                    val data = mJsonObject.getJSONObject("data").get("answer").toString()
                    // takeUpTime is read from the top level of the response, not from data, in
                    // milliseconds.
                    val spendTime = mJsonObject.getInt("takeUpTime")
                    // Converts to seconds with two decimals, for example 2500 becomes "2.50"; the
                    // default locale may use a comma separator.
                    val timestr = String.format("%.2f", spendTime.times(0.001))
                    // An empty answer also retries after 800 ms, so polling continues until an
                    // answer arrives, a request fails or Continue finds the page hidden.
                    if (code == 200 && !TextUtils.isEmpty(data)) {
                        val bundle = Bundle()
                        bundle.putString("data", data)
                        bundle.putString("useTime", timestr)
                        val message = Message()
                        message.data = bundle
                        message.what = Response
                        mHandler.sendMessage(message)
                    } else {
                        mHandler.sendEmptyMessageDelayed(Continue, 800)
                    }
                }

                override fun onFailure(response_code: Int, error_msg: String) {
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                    mHandler.sendEmptyMessage(ResponseError)
                }

                override fun netError() {
                    super.netError()
                }
            })
    }

    /**
     * 设置计划的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addPlanList(mList: List<PlanBean>?) {
        Log.i("addPlanList", JSONObject.toJSONString(mList))
        if (mList != null) {
            mPlanList.clear()
            mPlanList.addAll(mList)
        } else {
            if (mPlanList.size > 0) return
            mPlanList.clear()
            val bean1 = PlanBean()
            bean1.title = "今天要走满8000步"
            val bean2 = PlanBean()
            bean2.title = "今晚争取22：30前上床"
            val bean3 = PlanBean()
            bean3.title = "尽量多吃蔬菜"
            mPlanList.add(bean1)
            mPlanList.add(bean2)
            mPlanList.add(bean3)
            planAdapter?.notifyDataSetChanged()
        }

    }


    /**
     * Shared with planAdapter, which reads it directly.
     */
    private val mPlanList: MutableList<PlanBean> = ArrayList()

    /**
     * Becomes null if there is no activity on first access, and the lazy delegate keeps that null.
     */
    private val planAdapter by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { SuggestedPlanAdapter(it, mPlanList) }
    }

    private fun initPlanRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.planRecycleView).apply {
            adapter = planAdapter
            // Three columns, so the three default plans fill a single row.
            layoutManager = GridLayoutManager(context, 3)
        }

    }

    override fun setListener() {
        requireView().findViewById<TextView>(R.id.btnSend).setOnClickListener {
            // The text is not trimmed, so input made only of spaces is still sent.
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.msgInputEt).text.toString())) {
                ToastUtils.showShort(context, "请输入您的问题或内容")
            } else {
                // Blocks sending while a reply is pending or a bubble is animating.
                if (!isReply && !isTyping) {
                    sendConversation(requireView().findViewById<EditText>(R.id.msgInputEt).text.toString())
                } else {
                    Log.i("点击发送", "消息正在回复中或文本展示中")
                    ToastUtils.showShort(context, "消息回复中，请稍后...")
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.list)
            .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if (bottom < oldBottom) {
                        requireView().findViewById<RecyclerView>(R.id.list).post {
                            mAdapter.itemCount
                        }
                    }
                }
            })
        // Returning false leaves the touch to the RecyclerView, so scrolling still works while the
        // keyboard is dismissed.
        requireView().findViewById<RecyclerView>(R.id.list).setOnTouchListener { v, event ->
            hideSoftInput()
            requireView().findViewById<EditText>(R.id.msgInputEt).clearFocus()
            false
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideSoftInput() {
        // Uses the input field's window token; flags of 0 request a plain hide.
        mInputManager.hideSoftInputFromWindow(
            requireView().findViewById<EditText>(R.id.msgInputEt).getWindowToken(),
            0
        )
    }

    /**
     * 显示键盘
     */
    fun showSoftInput() {
        requireView().findViewById<EditText>(R.id.msgInputEt).requestFocus()
        // Posting lets the focus change take effect before the keyboard is requested.
        requireView().findViewById<EditText>(R.id.msgInputEt).post {
            mInputManager.showSoftInput(
                requireView().findViewById<EditText>(R.id.msgInputEt),
                0
            )
        }
    }

    override fun onRadioCallback(bean: MutableList<QuestionBean>?) {
        Log.i("onRadioCallback", "bean:" + JSONObject.toJSONString(bean))
    }

    /**
     * FIFO queue of question lists read by questionnaire bubbles in addChatMessage.
     */
    private val questionPool: Queue<List<QuestionBean>> = LinkedList()

    override fun onContinueCallback(question: String) {
        // Goes through the same path as a typed question, including clearing the input field.
        sendConversation(question)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        // Drops all queued poll, response and error messages so no handler work runs against the
        // destroyed view.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}

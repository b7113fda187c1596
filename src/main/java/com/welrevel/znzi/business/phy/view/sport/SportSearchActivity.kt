/*
 * Runs a sport search screen and saves a sport record for a picked result. Submitting from the
 * keyboard or the search button assigns `keyword`, and its observer either rejects a repeated
 * keyword or calls searchSport. searchSport posts the keyword, suspends until the HTTP callback
 * returns, and passes the result to handleResponse, which fills the adapter. Tapping a row opens
 * one shared InputSportDialog whose result goes to saveSportRecord. A successful save clears the
 * input box and posts three EventBus refresh events.
 */
package com.welrevel.znzi.business.phy.view.sport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.phy.Widget.ConvertStepTag
import com.welrevel.znzi.business.phy.Widget.InputSportDialog
import com.welrevel.znzi.business.phy.adapter.SportAdapter
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.bean.SportBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.delayedShowSoftKeyboard
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SportSearchActivity : BaseActivity() {
    /**
     * 获取记录日期，默认当天
     * */
    private val recordDate: String by lazy(LazyThreadSafetyMode.NONE) {
        // The intent extra wins; without it today's date in yyyyMMdd is used. Because the value is
        // lazy, it is read once on first use and stays fixed for this activity instance.
        intent?.getStringExtra(Content.date) ?: Utils.getNowDate("yyyyMMdd")
    }

    /**
     * 用户ID
     * */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    /**
     *  搜索的关键词
     * */
    private var keyword: String by Delegates.observable("") { _, oldValue, newValue ->
        handleKeyword(oldValue, newValue)
    }

    /**
     * The observable delegate runs after every assignment, even when the text is unchanged.
     * Submitting "run" twice shows the repeat hint and skips the second search. Submitting "run"
     * and then "swim" searches again. A blank keyword is always passed on, and searchSport rejects
     * it there.
     */
    private fun handleKeyword(oldKeyword: String, newKeyword: String) {
        if (newKeyword.isNotBlank() && oldKeyword == newKeyword) {
            val tips = ResourceCompat.getResources().getString(R.string.search_keyword_repeat_hint)
            ToastUtils.showShort(ResourceCompat.getAppContext(), tips)
            return
        }
        searchSport(newKeyword)
    }

    /**
     * The list is handed to the adapter, and the click handler reads items from it by position.
     */
    private val sportDataBean: MutableList<GeneralSportDataBean> = mutableListOf()

    /**
     * 运动列表
     * */
    private val sportAdapter: SportAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SportAdapter(sportDataBean).apply {
            // The clicked position indexes sportDataBean directly, so this list must hold the same
            // items in the same order as the rows the adapter shows.
            setOnItemClickListener { _, _, position -> showInputDialog(sportDataBean[position]) }
        }
    }

    /**
     * 输入运动弹出框
     * */
    private val inputSportDialog by lazy(LazyThreadSafetyMode.NONE) {
        // One dialog instance is reused for every row. Its onResult is bound to saveSportRecord,
        // so a confirmed input arrives there with the value, the item and the step-convert tag.
        InputSportDialog.newInstance().apply {
            openType = 1
            onResult = ::saveSportRecord
        }
    }

    /**
     * The tapped item is assigned to the shared dialog before each show, so the dialog always
     * reflects the latest row tapped.
     */
    private fun showInputDialog(sportDataBean: GeneralSportDataBean) {
        inputSportDialog.apply {
            this.sportDataBean = sportDataBean
        }.show(supportFragmentManager, "SportSearchActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before setInit so that any later findViewById lookups resolve against
        // it.
        setContentView(R.layout.activity_search_sport)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The toolbar is passed to the immersion bar as its title bar, so it is laid out below the
        // status bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        val hintResId = R.string.search_sport
        val hint = ResourceCompat.getResources().getString(hintResId)
        findViewById<ScrollTextView>(R.id.centerText).text = hint
    }

    override fun initView() {
        val editText = findViewById<EditText>(R.id.etContent)
        editText.delayedShowSoftKeyboard()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvList).run {
            layoutManager = LinearLayoutManager(this@SportSearchActivity)
            addItemDecoration(
                LineItemDecoration(
                    this@SportSearchActivity,
                    LinearLayout.VERTICAL,
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
                )
            )
            adapter = sportAdapter
        }
        // The empty view is inflated with rvList as its parent only to get proper layout params.
        // Because attachToRoot is false, it is not added to the RecyclerView.
        sportAdapter.setEmptyView(
            LayoutInflater.from(findViewById<RecyclerView>(R.id.rvList).context).inflate(
                R.layout.layout_empt_view,
                findViewById(R.id.rvList),
                false
            ).apply {
                // Safe calls skip the image or text setup if the empty layout lacks that id.
                findViewById<ImageView>(R.id.iv_empty)?.run {
                    load(
                        ContextCompat.getDrawable(
                            ResourceCompat.getAppContext(),
                            R.drawable.icon_no_device_new
                        )
                    )
                }
                findViewById<TextView>(R.id.empty_tip_tv)?.run {
                    text = ResourceCompat.getResources()
                        .getString(R.string.current_no_data)
                }
            }
        )
    }

    private fun searchSport(keyword: String) {
        lifecycleScope.launch {
            // A blank keyword such as "   " becomes null. It shows the input hint and returns
            // before the loading dialog appears.
            val content = if (keyword.isBlank()) null else keyword
            if (content == null) {
                val string = ResourceCompat.getResources().getString(R.string.please_input_content_hint)
                ToastUtils.showShort(ResourceCompat.getAppContext(), string)
                return@launch
            }
            showLoding()
            val params = hashMapOf<String, String>(
                "find" to content,
            )
            val url = BaseUrl.getHealthSportList
            try {
                // suspendCoroutine turns the callback into a suspending call. onSuccess resumes it
                // with the parsed bean, and onFailure resumes it with an HttpCoroutineException.
                val sportBean = suspendCoroutine<SportBean?> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postJsonD(url, params, object : MyGsonResponseHandler<SportBean>() {
                        override fun onSuccess(statusCode: Int, response: SportBean?) {
                            // The isResume flag lets only the first success resume the
                            // continuation, since resuming it a second time throws.
                            if (!isResume) {
                                isResume = true
                                continuation.resume(response)
                            }
                        }

                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            // A null error message falls back to the network-error string, so the
                            // catch below always has text to show.
                            val msg = errorMsg
                                ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                            continuation.resumeWithException(HttpCoroutineException(msg))
                        }
                    })
                }
                // The loading dialog is dismissed on both the success path and the
                // HttpCoroutineException path before any toast appears.
                dismissLoding()
                handleResponse(sportBean)
            } catch (e: HttpCoroutineException) {
                dismissLoding()
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
        }
    }


    private fun handleResponse(response: SportBean?) {
        // The soft keyboard is hidden before the response is inspected, so it closes whatever the
        // outcome.
        val editText = findViewById<EditText>(R.id.etContent)
        editText?.run {
            val imm =
                ResourceCompat.getAppContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //隐藏软键盘
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        }

        response?.run {
            // Any code other than "0", including null or blank, shows the server's msg and returns
            // from handleResponse. In that case the current list is left as it was.
            if (code.isNullOrBlank() || code != "0") {
                return ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
            }
            val dataBean = dataBean
            val dataBeans = dataBeans

            val realDataBean = dataBean as GeneralSportDataBean?
            val realResponse = response as SportBean

            sportAdapter.run {
                val data = dataBeans
                // A null or empty result clears the list, which lets the empty view show, and
                // toasts "no data". Otherwise the rows are set and the count is formatted into the
                // hint, so five rows give a toast carrying 5.
                if (data.isNullOrEmpty()) {
                    setList(null)
                    val res = ResourceCompat.getResources()
                    ToastUtils.showShort(
                        ResourceCompat.getAppContext(), res.getString(R.string.search_no_data)
                    )
                } else {
                    setList(dataBeans)
                    ToastUtils.showShort(
                        ResourceCompat.getAppContext(),
                        ResourceCompat.getResources().getString(
                            R.string.search_sport_result_count_hint,
                            dataBeans?.size
                        )
                    )
                }
            }
        } ?: ToastUtils.showShort(
            ResourceCompat.getAppContext(),
            ResourceCompat.getResources().getString(R.string.http_failure_txt)
        )
    }

    /**
     * The callback for the shared dialog. It posts one record for the chosen item with the value
     * the user entered.
     */
    private fun saveSportRecord(
        value: String,
        data: GeneralSportDataBean,
        convertStepTag: ConvertStepTag
    ) {
        lifecycleScope.launch {
            showLoding()
            val params = hashMapOf<String, String>(
                Content.userId to userId,
                Content.type to "7",
                "val1" to value,
                "foodId" to data.id,
                "measuringTime" to "${recordDate}${Utils.getNowHour()}${Utils.getNowMinute()}${Utils.getNowSecond()}",
            )

            // The btnPhoneStatus field is only sent when the dialog's tag is not HIDE.
            if (convertStepTag != ConvertStepTag.HIDE) {
                params["btnPhoneStatus"] = convertStepTag.tag
            }

            val url = BaseUrl.insertUserRecord
            try {
                val response = quickPostToJson(url, params)
                dismissLoding()
                response?.let {
                    // If the code or msg is missing or cannot be read, it becomes "". A missing
                    // code is therefore treated as a failed save.
                    val code = try {
                        response.getString("code")
                    } catch (e: Exception) {
                        ""
                    }
                    val message = try {
                        response.getString("msg")
                    } catch (e: Exception) {
                        ""
                    }
                    if (code.isNotBlank() && code == "0") {
                        // Clearing the text does not reset `keyword`. Searching the same word
                        // again after a save still shows the repeat hint.
                        findViewById<EditText>(R.id.etContent).setText("")
                        // 刷新首页数据
                        EventBus.getDefault()
                            .post(RefreshEventBean("home_live_part_callback", true))
                        // Both sport callbacks carry recordDate, so subscribers can refresh the
                        // day the record was saved for.
                        EventBus.getDefault().post(
                            RefreshEventBean(
                                "sport_input_callback",
                                true,
                                recordDate
                            )
                        )
                        EventBus.getDefault().post(
                            RefreshEventBean(
                                "sport_input_callback_type02",
                                true,
                                recordDate
                            )
                        )

                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            ResourceCompat.getResources().getString(R.string.save_data_success_title)
                        )
                        return@launch
                    }
                    // A response without code "0" shows the save-failure toast.
                    return@launch ToastUtils.showShort(
                        ResourceCompat.getAppContext(),
                        ResourceCompat.getResources().getString(R.string.save_data_failure_title)
                    )
                }
                // A null response shows the HTTP-failure toast.
                return@launch ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    ResourceCompat.getResources().getString(R.string.http_failure_txt)
                )

            } catch (e: HttpCoroutineException) {
                // Only HttpCoroutineException is caught here. The loading dialog is closed and the
                // message is shown when present.
                dismissLoding()
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
        }
    }


    override fun setListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // The listener returns true for every action, so every editor action is consumed. Only
        // IME_ACTION_SEARCH assigns `keyword` and starts a search.
        findViewById<EditText>(R.id.etContent).setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = textView.text.toString()
            }
            return@setOnEditorActionListener true
        }
        // The button reads the same EditText as the keyboard action. Both paths therefore go
        // through the repeat check in handleKeyword.
        findViewById<Button>(R.id.btnSearch).setOnClickListener {
            keyword = findViewById<EditText>(R.id.etContent).text.toString()
        }
    }
}

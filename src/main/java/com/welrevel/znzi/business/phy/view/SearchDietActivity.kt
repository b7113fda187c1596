/*
 * Lets the user search foods by keyword and record an eaten amount for a chosen item. A search
 * starts from the keyboard search action or the search button by assigning the keyword property.
 * It posts the keyword and user id, suspends a coroutine until the HTTP callback answers, and
 * fills the RecyclerView adapter with the returned list. Tapping a row opens one shared
 * InputDietDialog for that food. Its listener calls saveData, which uploads the amount, unit,
 * optional image and position as a multipart record; on a zero code it clears the input and posts
 * refresh events through EventBus.
 */
package com.welrevel.znzi.business.phy.view

import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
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
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.phy.Widget.InputDietDialog
import com.welrevel.znzi.business.phy.adapter.DietAdapter
import com.welrevel.znzi.business.phy.bean.DietBean
import com.welrevel.znzi.business.phy.bean.DietDataBean
import com.welrevel.znzi.utils.OnListItemClickListener
import com.welrevel.znzi.utils.ThreadUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description: 饮食输入页面
 */
class SearchDietActivity : BaseActivity() {
    /**
     * Date the record is filed under: the Content.date extra when present, else today as yyyyMMdd.
     * saveData puts it in front of the current time and also sends it in the diet refresh event.
     */
    private val recordDate by lazy { intent?.getStringExtra(Content.date) ?: Utils.getNowDate("yyyyMMdd") }
    private val userId by lazy { GlobalApp.getInstance().userid }
    /**
     * Handed to the dialog once, when the dialog is first built; falls back to "1" when the extra
     * is missing.
     */
    private val inputType by lazy { IntentHelp.getString(intent, Content.inputType, "1") }

    /**
     * Delegates.observable runs on every assignment, even of an equal value. Entering the same
     * non-blank keyword twice shows a repeat hint instead of searching again. Any other value,
     * blank ones included, goes to searchDiet, which rejects blanks itself. The initial "" does
     * not trigger the callback.
     */
    private var keyword by Delegates.observable("") { _, oldKeyword, newKeyword ->
        if (newKeyword.isNotBlank() && oldKeyword == newKeyword) {
            val repeatHint = ResourceCompat.getResources().getString(R.string.search_keyword_repeat_hint)
            ToastUtils.showShort(ResourceCompat.getAppContext(), repeatHint)
        } else {
            searchDiet(newKeyword)
        }
    }

    //食物列表数据
    private val dietDataBean: MutableList<DietDataBean> = ArrayList()

    private val dietAdapter: DietAdapter by lazy {
        // The click reads dietDataBean at the clicked position, so this list must hold the same
        // rows, in the same order, that the adapter shows.
        DietAdapter(this, "search", dietDataBean, OnListItemClickListener<DietDataBean> { _, position ->
            showInputDialog(dietDataBean[position])
        })
    }

    /**
     * Built once and reused for every tapped food; only the food bean is replaced between shows.
     */
    private val inputDietDialog: InputDietDialog by lazy {
        val dialog = InputDietDialog.newInstance().apply {
            setListener { value, bean, foodUnitId, inputType, imgUri, addressInfo ->
                bean?.let {
                    // The save runs only when the dialog passes back a non-null bean.
                    saveData(value, it, foodUnitId, inputType, imgUri, addressInfo)
                }
            }
            setInputType(this@SearchDietActivity.inputType)
        }
        dialog
    }

    /**
     * Puts the tapped food into the shared dialog, then shows it under the tag "edit_dialog".
     */
    private fun showInputDialog(inputType: DietDataBean) {
        inputDietDialog.setFoodBean(inputType)
        inputDietDialog.show(supportFragmentManager, "edit_dialog")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_diet)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        val centerTextView = findViewById<ScrollTextView>(R.id.centerText)
        centerTextView.text = ResourceCompat.getResources().getString(R.string.sousuoshiwu)
    }

    override fun initView() {
        //延迟500毫秒显示软键盘
        val editText = findViewById<EditText>(R.id.etContent)
        editText?.let {
            // Focus and the soft keyboard are requested 500 ms later rather than at once. The
            // surrounding let skips this when the layout has no etContent view.
            ThreadUtils.runOnUiThreadDelayed(
                {
                    it.requestFocus()
                    val inputMethodManager = ResourceCompat.getAppContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(it, 0)
                },
                500
            )
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.addItemDecoration(
            LineItemDecoration(
                this,
                1,
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
            )
        )
        rvList.adapter = dietAdapter
    }


    /**
     * 查询食物
     */
    private fun searchDiet(keyword: String?) {
        // Runs on lifecycleScope, so the search coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // A null or blank keyword shows an input hint and returns before the loading indicator
            // appears, so nothing needs dismissing.
            if (keyword.isNullOrBlank()) {
                val inputHint = ResourceCompat.getResources().getString(R.string.please_input_content_hint)
                ToastUtils.showShort(ResourceCompat.getAppContext(), inputHint)
                return@launch
            }
            showLoding()
            val params = HashMap<String, String>().apply {
                put("find", keyword)
                put(Content.userId, userId)
            }
            try {
                // Turns the callback-based MyOkHttp call into a suspending one. The coroutine
                // waits here until onSuccess resumes it with the parsed DietBean, or until
                // onFailure resumes it with an HttpCoroutineException.
                val result = suspendCoroutine<Any?> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postJsonD(BaseUrl.getFoodLikeFind, params, object : MyGsonResponseHandler<DietBean>() {
                        override fun onSuccess(statusCode: Int, response: DietBean?) {
                            // isResume stops a second success callback from resuming the
                            // continuation again, which would throw IllegalStateException.
                            if (!isResume) {
                                isResume = true
                                continuation.resume(response)
                            }
                        }

                        override fun onFailure(statusCode: Int, error_msg: String?) {
                            // Falls back to the network error string when the server gives no
                            // message, so the exception carries text for the catch block.
                            val eMsg = error_msg ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                            continuation.resumeWithException(HttpCoroutineException(eMsg))
                        }
                    })
                } as DietBean
                // Loading is dismissed on both the success path and the catch path.
                dismissLoding()
                handleResponse(result)
            } catch (e: HttpCoroutineException) {
                dismissLoding()
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
        }
    }

    /**
     * Hides the keyboard first, then lets ResponseHelp split the outcome by successCondition. Only
     * a code of exactly "0" counts as success; any other response goes to the error lambda, which
     * toasts what it receives.
     */
    private fun handleResponse(response: DietBean) {
        //隐藏软键盘
        val editText = findViewById<EditText>(R.id.etContent)
        editText?.let {
            val systemService = ResourceCompat.getAppContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(it.windowToken, 0)
        }
        ResponseHelp.handleResponse(
            response = response,
            successCondition = { it.code.isNullOrBlank().not() && it.code == "0" },
            success = {
                val adapter = dietAdapter
                val data = it.data
                if (data.isNullOrEmpty()) {
                    // An empty or missing list clears the shown results and tells the user nothing
                    // was found, so rows from an earlier search do not stay on screen.
                    adapter.updateList(null)
                    val errorMsg = ResourceCompat.getResources().getString(R.string.search_no_data)
                    ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                } else {
                    adapter.updateList(data)
                }
            },
            error = {
                ToastUtils.showShort(ResourceCompat.getAppContext(), it)
            }
        )
    }

    /**
     * weight is sent as foodAmount and foodUnitId as unitsId. The inputType parameter from the
     * dialog callback, not the activity field of the same name, is sent as exerciseType.
     */
    private fun saveData(
        weight: String,
        bean: DietDataBean,
        foodUnitId: String,
        inputType: String,
        imgUri: Uri?,
        addressInfo: String?
    ) {
        showLoding()
        // Files are keyed by form field name. The map stays empty when no image was picked, so the
        // upload goes out without attachments.
        val dataFiles = HashMap<String, Array<File>>()
        if (imgUri != null) {
            val uriStr = imgUri.toString()
            var file: File? = null
            // Uris under the app's own file provider path are mapped back to a file path. Any
            // other Uri goes through getExternalUriToFile; if that returns null, no image is
            // attached.
            if (uriStr.contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                val path = Utils.getFileProviderUriToPath(Uri.parse(uriStr), mContext)
                file = File(path)
            } else {
                file = Utils.getExternalUriToFile(Uri.parse(uriStr), mContext)
            }
            file?.let {
                dataFiles["img"] = arrayOf(it)
            }
        }
        val params = HashMap<String, String>()
        params[Content.userId] = userId
        // Fixed type value sent with every record saved here.
        params[Content.type] = "6"
        params["exerciseType"] = inputType
        params["foodId"] = bean.foodId
        params["unitsId"] = foodUnitId
        params["foodAmount"] = weight
        // measuringTime is recordDate followed by the current hour, minute and second from Utils.
        // The time of day is therefore the current one even when another date was passed in.
        params["measuringTime"] = recordDate + Utils.getNowHour() + Utils.getNowMinute() + Utils.getNowSecond()
        // positionPath is sent only when the address info is non-empty; the ?: "" only satisfies
        // the nullable type.
        if (addressInfo.isNullOrEmpty().not()) {
            params["positionPath"] = addressInfo ?: ""
        }
        MyOkHttp.get().uploadZNZi(
            mContext,
            BaseUrl.insertUserRecord,
            "", "", "", "", "", params, dataFiles, object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject?) {
                    dismissLoding()
                    try {
                        // code is read as an int. A missing or non-numeric code throws
                        // JSONException, which is only printed, so the user sees no toast.
                        val code = response!!.getInt("code")
                        if (code == 0) {
                            // Clearing the text does not change the keyword property, so searching
                            // the same word again still shows the repeat hint.
                            findViewById<EditText>(R.id.etContent).setText("")
                            // Sends two refresh events: one tagged diet_input_callback that
                            // carries recordDate, and one tagged home_live_part_callback.
                            EventBus.getDefault().post(RefreshEventBean("diet_input_callback", true, recordDate))
                            EventBus.getDefault().post(RefreshEventBean("home_live_part_callback", true))
                            val saveSuccessTitle = ResourceCompat.getResources().getString(R.string.save_data_success_title)
                            ToastUtils.showShort(ResourceCompat.getAppContext(), saveSuccessTitle)
                        } else {
                            val saveFailureTitle = ResourceCompat.getResources().getString(R.string.save_data_failure_title)
                            ToastUtils.showShort(ResourceCompat.getAppContext(), saveFailureTitle)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Shows the message from the failure callback as given.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }

        // 处理键盘搜索按钮
        findViewById<EditText>(R.id.etContent).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Assigning keyword fires the observable, which either searches or shows the
                // repeat hint.
                keyword = v.text.toString()
            }
            // Returning true consumes every editor action, not only search.
            true
        }

        // 点击搜索按钮
        findViewById<Button>(R.id.btnSearch).setOnClickListener {
            // Takes the same path as the keyboard search action, reading the field's current text.
            keyword = findViewById<EditText>(R.id.etContent).text.toString()
        }
    }
}

/*
 * Searches driver health portraits by name and lists the results, optionally limited to the office
 * passed in by start. Both search triggers only assign the observable keyword, whose observer runs
 * searchAdvice. searchAdvice posts the query, then on success either fills the adapter or clears
 * it and shows a toast. The adapter and the click handler share the healthPortraitData list, and
 * tapping a row opens that item's url in a web view.
 */
package com.welrevel.znzi.business.bussafe.view.healthportrait

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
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
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.bussafe.adapter.DriverHealthPortraitAdapter
import com.welrevel.znzi.business.bussafe.bean.DriverHealthPortraitData
import com.welrevel.znzi.business.bussafe.bean.DriverHealthPortraitData.HealthInfo
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.ThreadUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.delayedShowSoftKeyboard
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlin.properties.Delegates

/**
 * <p>司机健康画像</p>
 */
class DriverHealthPortraitSearchActivity : BaseActivity() {

    /**
     * Read from the global app instance on first use, which is the first search, and sent as the
     * user id parameter.
     */
    private val userId by lazy { GlobalApp.getInstance().userid }

    /**
     * Read from the "officeId" extra that start puts into the intent; a blank value leaves the
     * office filter out of the request.
     */
    private val officeId by lazy { intent.getString("officeId") }

    /**
     * Handed to the adapter when it is built; the item click handler indexes this list by the
     * clicked position.
     */
    private val healthPortraitData: MutableList<HealthInfo> by lazy {
        mutableListOf()
    }

    /**
     * Built on first access from initRecyclerView; each click opens the tapped item's url in
     * WebViewActivity with a fixed detail title.
     */
    private val healthPortraitAdapter: DriverHealthPortraitAdapter by lazy {
        DriverHealthPortraitAdapter(healthPortraitData).apply {
            setOnItemClickListener { _, _, position ->
                healthPortraitData[position].let {
                    WebViewActivity.startWeb(
                        this@DriverHealthPortraitSearchActivity, "健康画像详情", it.url
                    )
                }
            }
        }
    }

    /**
     * Inflated with the result list as its parent and given an icon and a "no data" tip; every
     * lookup is null-safe, so if the layout cannot be inflated this is null and no empty view is
     * set.
     */
    private val emptyView by lazy {
        val emptyView = CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvHealthPortraitList)?.context,
            findViewById<RecyclerView>(R.id.rvHealthPortraitList),
            R.layout.layout_empt_view
        )
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.apply {
            load(
                ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
            )
        }
        emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.apply {
            text = ResourceCompat.getResources().getString(R.string.current_no_data)
        }
        emptyView
    }

    /**
     * The observer runs on every assignment, even when the text is unchanged, so repeating the
     * same search sends the query again.
     */
    private var keyword by Delegates.observable("") { _, _, newValue ->
        searchAdvice(newValue)
    }

    companion object {
        /**
         * Puts officeId into the intent under the same key the officeId property reads.
         */
        fun start(activity: FragmentActivity, officeId: String?) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    DriverHealthPortraitSearchActivity::class.java,
                    "officeId" to officeId
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_health_protrait_search)
        setInit()
    }

    override fun initView() {
        // Shows a name hint and opens the soft keyboard after a delay so the user can type at
        // once.
        findViewById<EditText>(R.id.etSearch)?.apply {
            hint = "请输入姓名"
            delayedShowSoftKeyboard()
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvHealthPortraitList)?.apply {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(
                LineItemDecoration(
                    this.context,
                    LinearLayoutManager.VERTICAL,
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
                )
            )
            adapter = healthPortraitAdapter
            healthPortraitAdapter.apply {
                // The empty view is attached after the adapter is set, so an empty list shows the
                // no-data layout.
                emptyView?.let { setEmptyView(it) }
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Registers the toolbar as the title bar so the immersive status bar leaves room for it.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }

        // Returns true for every editor action, so all actions are consumed, but only the search
        // action starts a query.
        findViewById<EditText>(R.id.etSearch)?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.text.toString()
            }
            true
        }

        findViewById<TextView>(R.id.tvSearch)?.setOnClickListener {
            // The search button reads the field's current text, just as the keyboard search action
            // does.
            keyword = findViewById<EditText>(R.id.etSearch).text.toString()
        }
    }

    private fun searchAdvice(keyword: String) {
        // Empty or whitespace-only input, such as "  ", shows a hint toast and returns before the
        // loading indicator or any request.
        if (keyword.isBlank()) {
            ToastUtils.showShort(
                ResourceCompat.getAppContext(),
                ResourceCompat.getResources().getString(R.string.please_input_content_hint)
            )
            return
        }
        showLoding()
        // page "0" with num Int.MAX_VALUE (2147483647) asks for every match in a single page, so
        // the list has no paging.
        val params = hashMapOf(
            Content.userId to userId,
            "name" to keyword,
            "page" to "0",
            "num" to Int.MAX_VALUE.toString()
        ).apply {
            // Sends officeId only when it is non-blank; otherwise the search is not limited to one
            // office.
            if (officeId.isNotBlank()) {
                this["officeId"] = officeId
            }
        }
        MyOkHttp.get().postJsonD(BaseUrl.getHealtharchivesPage, params,
            object : MyGsonResponseHandler<BaseResponse<DriverHealthPortraitData>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<DriverHealthPortraitData>
                ) {
                    // The loading indicator is dismissed before the response is parsed, so it
                    // closes whether parse takes its success or failed branch.
                    dismissLoding()
                    findViewById<RecyclerView>(R.id.rvHealthPortraitList)?.scrollToPosition(0)
                    // A failed parse only shows the server message and leaves the previous results
                    // in place.
                    response.parse(success = {
                        healthPortraitAdapter.apply {
                            // A null payload and a null or empty list both count as no results;
                            // setList(null) clears the previous results so the empty view appears.
                            if (it?.healthList.isNullOrEmpty()) {
                                setList(null)
                                ToastUtils.showShort(
                                    ResourceCompat.getAppContext(),
                                    ResourceCompat.getResources().getString(R.string.search_no_data)
                                )
                            } else {
                                // hide the soft keyboard before showing the results
                                findViewById<EditText?>(R.id.etSearch)?.apply {
                                    (ResourceCompat.getAppContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                        .hideSoftInputFromWindow(windowToken, 0)
                                }
                                setList(it?.healthList)
                            }
                        }
                    }, failed = { _, message ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), message)
                    })
                }

                // On network failure the loading indicator is hidden and the error is shown only
                // when a message was given.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let {
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(), error_msg
                        )
                    }
                }
            })
    }
}

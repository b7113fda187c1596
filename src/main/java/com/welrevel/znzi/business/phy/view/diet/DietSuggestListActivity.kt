/*
 * Fetches the current user's suggestion records from the server in pages and shows them in a
 * pull-to-refresh list, opening a details screen when a row is tapped. The refresh layout is bound
 * to PaginationHelp. Its refresh and load-more callbacks both call requestData. On success,
 * requestData either replaces the adapter's rows or appends to them, then reports the outcome back
 * to PaginationHelp. suggestData is the list handed to the adapter, so its size gives the next
 * offset. Edits to its items show once notifyItemChanged rebinds the row. setContentView must run
 * before setInit, because every view lookup and the lazy empty view depend on the inflated layout.
 */
package com.welrevel.znzi.business.phy.view.diet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

class DietSuggestListActivity : BaseActivity() {
    /**
     * Read once, on first use by requestData, and then reused for every page request.
     */
    private val userId by lazy { GlobalApp.getInstance().userid }

    private val suggestData: MutableList<DietSuggestData> by lazy { mutableListOf() }
    /**
     * Built lazily on first access in initList, wrapping the same suggestData list that
     * requestData reads for its offset.
     */
    private val suggestListAdapter: DietSuggestListAdapter by lazy {
        DietSuggestListAdapter(suggestData).apply {
            setOnItemClickListener { _, _, position ->
                suggestData[position].run {
                    // The trailing lambda receives a boolean from the details screen, used below
                    // together with the item's status at the time of the tap.
                    DietSuggestDetailsActivity.start(
                        this@DietSuggestListActivity,
                        id,
                        suggestDesc,
                        readStatus,
                        recordDate
                    ) {
                        // mark an unread suggestion as read once the details page reports it
                        if ("0"==readStatus && it) {
                            // Here this is the tapped DietSuggestData item, not the adapter, so
                            // the change lands in the shared list that the rebind reads.
                            this.readStatus = "1"
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }
    /**
     * Inflated with the list's RecyclerView as root, so this must not be touched before
     * setContentView. If the layout or either view is missing, it stays null and no empty view is
     * set.
     */
    private val emptyView by lazy {
        val emptyView = CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvDietSuggestList)?.context,
            findViewById<RecyclerView>(R.id.rvDietSuggestList), R.layout.layout_empt_view
        )
        emptyView?.run {
            this.findViewById<ImageView>(R.id.iv_empty)?.run {
                GlideHelp.load(
                    this,
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                )
            }
            this.findViewById<TextView>(R.id.empty_tip_tv)?.run {
                text = ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        }
        emptyView
    }

    /**
     * Holds the page size as a string in loadCount, sent as currentCount and also parsed to Int
     * when a load-more page is checked.
     */
    private val paginationHelp = PaginationHelp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_suggest_list)

        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = "营养师建议"
        initRefreshLayout()
        initList()
        // Starts the first load, through the bound onRefresh callback, without the user pulling.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            // The page number passed to both callbacks is ignored; the offset comes from the
            // current list size instead.
            paginationHelp.bindSmartRefreshLayout(this,object :IPaginationLoadListener{
                override fun onRefresh(page: Int) {
                    requestData()
                }

                override fun onLoadMore(page: Int) {
                    requestData(false)
                }

            })
            // Stops load-more from firing on its own at the list end, so more rows load only
            // through the pull-up gesture.
            setEnableAutoLoadMore(false)
        }
    }

    /**
     * Evaluates to the RecyclerView, or null if the layout lacks it, in which case nothing is
     * wired.
     */
    private fun initList() = findViewById<RecyclerView>(R.id.rvDietSuggestList)?.apply {
        layoutManager = LinearLayoutManager(context)
        val lineItemDecoration = LineItemDecoration(context, DividerItemDecoration.VERTICAL)
        addItemDecoration(lineItemDecoration)
        adapter = suggestListAdapter
        suggestListAdapter.apply {
            emptyView?.run { setEmptyView(this) }
        }
    }

    /**
     * A refresh always asks from offset 0. Load-more asks from the number of rows already held:
     * with loadCount "10" and 10 rows shown, it sends startCount "10" and currentCount "10".
     */
    private fun requestData(refresh: Boolean = true) {
        val params = hashMapOf<String, String>(
            Content.userId to userId,
            "startCount" to if (refresh) "0" else suggestData.size.toString(),
            "currentCount" to paginationHelp.loadCount
        )
        MyOkHttp.get().postStandardJson(
            BaseUrl.getDietDietitianSuggestList,
            params, object : MyGsonResponseHandler<BaseResponse<List<DietSuggestData>>?>() {
                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<List<DietSuggestData>>?
                ) {
                    // A refresh replaces every row and marks success. A load-more appends, then
                    // compares the received count with the page size, for example 4 against 10,
                    // and a null page counts as 0.
                    response.parse(success = {
                        if (refresh) {
                            paginationHelp.loadSuccess()
                            suggestListAdapter.setList(it)
                        } else {
                            it?.run { suggestListAdapter.addData(this) }
                            paginationHelp.checkItemLoadAllMethod2(
                                it?.size ?: 0,
                                paginationHelp.loadCount.toInt()
                            )
                        }
                    }, failed = { _, msg ->
                        paginationHelp.loadFailure()
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    })
                }

                // A transport failure resets the pagination state the same way a failed parse
                // does, but shows a toast only when a message exists.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    paginationHelp.loadFailure()
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                }
            })
    }

    /**
     * The toolbar back icon simply finishes this screen; nothing is returned to a caller.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
    }
}

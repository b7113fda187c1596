/*
 * Shows a three-column grid of reminder images for the user id and report date passed in the
 * launching intent. initView sets up the grid, title and back button, then posts a single request.
 * On a successful response, the returned image strings are appended to the shared `data` list and
 * the adapter is told to redraw. A loading indicator covers the request from start to end.
 */
package com.welrevel.znzi.business.reports.view.New

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.reports.adapter.RemindImgListAdapter
import com.welrevel.znzi.business.reports.bean.ZnZiRemindBean
import com.welrevel.znzi.view.ScrollTextView
import java.util.HashMap

class ZnZiRemindListActivity : BaseActivity() {

    /**
     * Reads the extra once, on first access; it is null if the intent lacks it, and is then sent
     * as null in the request.
     */
    private val reportDate: String? by lazy {
        intent.getStringExtra("reportDate")
    }
    /**
     * This is the same list instance the adapter is built with, so adding to it and then notifying
     * the adapter updates the grid without handing over a new list.
     */
    private val data: MutableList<String> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }
    private val userId: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(Content.userId)
    }

    private val imgAdapter: RemindImgListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RemindImgListAdapter(
            R.layout.item_remind_img_child,
            data
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_znzi_remind_list)
        setInit()
    }

    override fun initView() {
        super.initView()
        // Setting up the list creates the lazy adapter, so the adapter is in place before the
        // request below can fill `data`.
        initialList()
        findViewById<ScrollTextView>(R.id.centerText).text = "小振提醒"
        getReportImgList()
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    private fun initialList() {
        val layoutManager = GridLayoutManager(this, 3)
        val list = findViewById<RecyclerView>(R.id.list)
        list?.let {
            it.layoutManager = layoutManager
            it.adapter = imgAdapter
        }
    }


    /**
     * 获取报告提醒小振图列表
     */
    private fun getReportImgList() {
        showLoding()
        // Values may be null because both come from optional intent extras.
        val param: MutableMap<String, String?> = HashMap()
        param[Content.userId] = userId
        param["reportDate"] = reportDate
        MyOkHttp.get().postJsonD(
            BaseUrl.getReportImgList,
            param,
            object : MyGsonResponseHandler<ZnZiRemindBean?>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: ZnZiRemindBean?
                ) {
                    // Only the code "0" fills the grid; any other code or a null body leaves it
                    // unchanged, but the loading indicator is still dismissed below.
                    if (null != response && response.code == "0") {
                        val imgList = response.data.imgList
                        // Items are appended to whatever `data` already holds; an empty or null
                        // list adds nothing, but the adapter is still notified.
                        if (imgList != null && imgList.size > 0) {
                            for (i in imgList.indices) {
                                data.add(imgList[i])
                            }
                        }
                        imgAdapter.notifyDataSetChanged()
                    }
                    dismissLoding()
                }

                // On failure the indicator is hidden and the grid stays empty, with no message
                // shown.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                }
            })
    }
}

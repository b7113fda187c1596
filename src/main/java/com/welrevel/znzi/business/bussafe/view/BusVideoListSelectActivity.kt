/*
 * Lists the videos held in the companion's videoData list and opens a tapped one in
 * VideoWebViewActivity. Because videoData lives in the companion, it outlives any one screen, and
 * whatever it holds when initView runs is what gets shown. initView binds the adapter to the
 * RecyclerView, attaches a lazily inflated empty view and loads the list. The add button closes
 * the screen with RESULT_FIRST_USER.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Common.view.VideoWebViewActivity
import com.welrevel.znzi.business.bussafe.adapter.AbnormalVideoListAdapter
import com.welrevel.znzi.business.bussafe.bean.VideoListBean
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlin.LazyThreadSafetyMode

class BusVideoListSelectActivity : BaseActivity() {
    companion object {
        /**
         * A single mutable list shared by every instance and kept after the screen closes, which
         * the adapter is also constructed over.
         */
        var videoData: MutableList<VideoListBean> = mutableListOf()
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access has to happen on one
     * thread, here initView.
     */
    private val abnormalVideoListAdapter: AbnormalVideoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AbnormalVideoListAdapter(videoData, "1").apply {
            // The click reads the tapped VideoListBean's name and busVideoUrl and passes them as
            // the "title" and "video" extras.
            setOnItemClickListener { adapter, _, position ->
                // 进视频播放页面
                val bundle = Bundle().apply {
                    putString("title", (adapter.data[position] as VideoListBean).name)
                    putString("video", (adapter.data[position] as VideoListBean).busVideoUrl)
                }

                // If getDefault() returns null, the tap does nothing.
                IntentUtils.getDefault()?.startActivity(
                    this@BusVideoListSelectActivity,
                    VideoWebViewActivity::class.java,
                    bundle
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_video_select)
        setInit()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvRightText)?.apply {
            visibility = View.GONE
        }
        findViewById<ScrollTextView>(R.id.centerText)?.apply {
            setText("视频列表")
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@BusVideoListSelectActivity)
            addItemDecoration(LineItemDecoration(this@BusVideoListSelectActivity, LinearLayoutManager.VERTICAL, 0, true))
            adapter = abnormalVideoListAdapter
            // 设置空布局
            emptyView?.let {
                abnormalVideoListAdapter.setEmptyView(it)
            }
        }
        // Loads the current contents of videoData into the adapter after setup.
        abnormalVideoListAdapter.setList(videoData)
    }


    /**
     * Inflated with flAbnormalAdviceStatus as its root, then given the no-device icon and the
     * no-data text.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            this@BusVideoListSelectActivity,
            findViewById<ViewGroup>(R.id.flAbnormalAdviceStatus),
            R.layout.layout_empt_view)?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.apply {
                GlideHelp.load(this, ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new))
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                setText(ResourceCompat.getResources().getString(R.string.current_no_data))
            }
        }

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        // RESULT_FIRST_USER lets the caller tell the add action apart from a plain close.
        findViewById<TextView>(R.id.add)?.setOnClickListener {
            // The back button returns the default RESULT_CANCELED instead.
            setResult(RESULT_FIRST_USER)
            finish()
        }


    }

    override fun initImmersionBar() {
        super.initImmersionBar()
            mImmersionBar
                .titleBar(findViewById<Toolbar>(R.id.toolbar))
                .init()
    }

}

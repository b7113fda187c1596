/*
 * Shows the abnormal-advice detail list for one week or one month, with the period shown in the
 * toolbar's two title lines. Callers go through start, which wraps their bundle under
 * Content.bundle. The activity reads the date keys from that bundle lazily and passes the same
 * bundle to DispatcherAbnormalAdvicePastInfoListFragment, which fills the R.id.fragment container.
 * Whether the header shows a day range or a month depends on the shared ChangeReportTypeTemp.type
 * value, not on the intent.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeTemp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.ScrollTextView
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

class DispatcherAdviceWeekMonthListActivity : BaseActivity() {

    private val userId: String? by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }
    /**
     * Each key is read only on first use, once the activity has its intent. startDate and endDate
     * are expected as yyyyMMdd and month as yyyyMM, matching the parsers in initView.
     */
    private val startDate by lazy(LazyThreadSafetyMode.NONE) { intent?.getBundleExtra(Content.bundle)?.getString("startDate") }
    private val endDate by lazy(LazyThreadSafetyMode.NONE) { intent?.getBundleExtra(Content.bundle)?.getString("endDate") }
    private val level by lazy(LazyThreadSafetyMode.NONE) { intent?.getBundleExtra(Content.bundle)?.getString("level") }
    private val month by lazy(LazyThreadSafetyMode.NONE) { intent?.getBundleExtra(Content.bundle)?.getString("month") }
    private val bundle by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBundleExtra(Content.bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatcher_week_month_list_info)
        setInit()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvRightText)?.visibility = View.GONE
        // Report type "0" shows a week range, any other type shows a month
        if ("0" == ChangeReportTypeTemp.type) {
            // Reformats the compact yyyyMMdd strings into dotted form joined by a tilde; a null or
            // malformed date makes parse throw.
            val fmt = SimpleDateFormat("yyyyMMdd")
            val fmtDot = SimpleDateFormat("yyyy.MM.dd")
            findViewById<ScrollTextView>(R.id.centerTextTop)?.text = "一周异常详情"
            findViewById<ScrollTextView>(R.id.centerTextBottom).text = fmtDot.format(fmt.parse(this.startDate)) + "~" + fmtDot.format(
                fmt.parse(this.endDate)
            )
        } else {
            // Month mode parses month as yyyyMM and shows it as year and month with the Chinese
            // unit characters.
            val fmt = SimpleDateFormat("yyyyMM")
            val fmtDot = SimpleDateFormat("yyyy年MM月")
            findViewById<ScrollTextView>(R.id.centerTextTop)?.text = "一月异常详情"
            findViewById<ScrollTextView>(R.id.centerTextBottom).text = fmtDot.format(fmt.parse(this.month))
        }
        // The fragment gets the whole intent bundle plus the argument 2; the bundle extra must be
        // present, which start guarantees.
        val fragment = DispatcherAbnormalAdvicePastInfoListFragment.newInstance(2,bundle!!)
        supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar under the status bar through the immersion helper set up by the base
        // class.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }


    companion object {
        /**
         * Wraps the caller's bundle under Content.bundle, the key every lazy field above reads
         * back.
         */
        fun start(context: FragmentActivity, bundle: Bundle) {
            context.startActivity(SimpleIntent.createIntent(context, DispatcherAdviceWeekMonthListActivity::class.java,
                Content.bundle to bundle))
        }
    }
}

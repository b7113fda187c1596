/*
 * Hosts a single EduDayReportsDetailsFragment that shows one student's day report, with the
 * centered toolbar title taken from the launching intent. onCreate stores the bundle found under
 * Content.bundle before setInit runs. initView dereferences that field with !!, so it must only
 * run after the field is assigned. The back image simply finishes the activity.
 */
package com.welrevel.znzi.business.edu.teacher.reports.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.edu.student.reports.view.EduDayReportsDetailsFragment
import com.welrevel.znzi.view.ScrollTextView

class EduDayReportSingleActivity : BaseActivity() {
    var bundle: Bundle? = null
    var title: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edu_activity_health_report_single)
        ButterKnife.bind(this)
        bundle = intent.getBundleExtra(Content.bundle)
        bundle?.let {
            title = it.getString(Content.tittle)
        }
        setInit()
    }

    override fun initView() {
        // The non-null assertion throws if the intent carried no bundle under Content.bundle.
        // userId, device id, gender and selectTime are passed unchanged to the fragment, and the
        // title set here is re-read from the bundle rather than taken from the title field.
        bundle!!.run {
            val userId = getString(Content.userId)
            val sn = getString(Content.deviceId)
            val gender = getString("gender")
            val selectTime = getString("selectTime")
            val title = getString(Content.tittle)
            // 学生晨晚报详情
            val newInstance = EduDayReportsDetailsFragment.newInstance(userId, sn, gender,selectTime)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, newInstance).commit()
            findViewById<ScrollTextView>(R.id.centerText).visibility = View.VISIBLE
            findViewById<ScrollTextView>(R.id.centerText).text = title
        }

        findViewById<ImageView>(R.id.back).setOnClickListener { this@EduDayReportSingleActivity.finish() }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

}

/*
 * Hosts the three plan-time pages in a ViewPager2 with swiping turned off, so pages change only
 * when the view model's showItem value changes. Intent extras fill the shared view model with the
 * plan ID and, when both times are present, the start and end times and their IDs. Back steps to
 * the previous page until the first page is reached. On destroy, two refresh events are posted
 * over EventBus, but only if the times were saved.
 */
package com.welrevel.znzi.business.Behavior.view.improvesleep

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import org.greenrobot.eventbus.EventBus

/**
 * 描述：计划时间设置
 */
class ImproveSleepDateSetActivity: BaseActivity() {


    companion object{
        const val KEY_START_TIME = "start_time"
        const val KEY_END_TIME = "end_time"
        const val KEY_START_TIME_ID = "start_time_id"
        const val KEY_END_TIME_ID = "end_time_id"
        const val PLAN_ID = "planId"
    }

    private val mViewModel: ImproveSleepDateSetViewModel by viewModels()
    /**
     * The list order fixes the page indices 0, 1 and 2 that showItem refers to.
     */
    private val mFragments: List<Fragment> by lazy {
        listOf(StartDateSetFragment(), EndDateSetFragment(), SuccessSetDateFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_improve_sleep_date_set)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<FrameLayout>(R.id.flTitleBar)).init()
    }

    override fun initView() {
        super.initView()
        // The view model is filled before the adapter is attached, so the pages created afterwards
        // read the values from the intent.
        parseIntent()
        findViewById<ViewPager2>(R.id.vp2).adapter = object: FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return mFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }

        }
        // Swiping is off, so only showItem, through the view model's page methods, moves the
        // pager.
        findViewById<ViewPager2>(R.id.vp2).isUserInputEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is set only after the server accepts the times in EndDateSetFragment.
        if(mViewModel.isSetDateTimeSuccess){
            EventBus.getDefault().post(RefreshEventBean("blood_pressure_sign_success",true))
            EventBus.getDefault().post(RefreshEventBean("planHome", true))
        }
    }

    private fun parseIntent(){
        val startTime = intent.getStringExtra(KEY_START_TIME)
        val endTime = intent.getStringExtra(KEY_END_TIME)
        val startTimeId = intent.getStringExtra(KEY_START_TIME_ID)
        val endTimeId = intent.getStringExtra(KEY_END_TIME_ID)
        val planId = intent.getStringExtra(PLAN_ID)
        // planId is stored even when the times are missing. If either time is null or empty, the
        // view model keeps its own times and IDs.
        mViewModel.planId = planId
        if(startTime.isNullOrEmpty() || endTime.isNullOrEmpty()){
            return
        }
        mViewModel.run {
            this.startTime = startTime
            this.startTimeID = startTimeId
            this.endTime = endTime
            this.endTimeID = endTimeId
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener { onBackPressed() }
        mViewModel.run {
            // Null values are ignored. Any other value is used as the pager index.
            this.showItem.observe(this@ImproveSleepDateSetActivity){
                if(it == null){
                    return@observe
                }
                findViewById<ViewPager2>(R.id.vp2).setCurrentItem(it)
            }
        }
    }

    override fun onBackPressed() {
        // On the first page, back leaves the activity. On later pages, it returns to the previous
        // page.
        if(findViewById<ViewPager2>(R.id.vp2).currentItem == 0){
            super.onBackPressed()
        }
        else{
            mViewModel.previewPage()
        }
    }
}

/*
 * A fragment with a single RecyclerView that switches between a sport record list and a diet
 * record list. Both lists share one header, which shows a title and the total calories, and one
 * empty view. Callers push data through changeType. It refills the backing list for the chosen
 * type, swaps the item decoration and the adapter through changeAdapter, then writes the calorie
 * total into the header. Both adapters are built lazily over the fragment's own mutable lists, so
 * they see each refill without being recreated. changeType and restoreEmptyView call requireView,
 * so they must only run while the fragment's view exists.
 */
package com.welrevel.znzi.business.Behavior.view.weightloss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.business.phy.adapter.DistHistoryAdapter
import com.welrevel.znzi.business.phy.adapter.SportRecordAdapter
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.bean.RecordListBean
import com.welrevel.znzi.business.phy.view.sport.SportCommon
import com.welrevel.znzi.utils.SortUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.view.itemDecoration.DietItemDecoration
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

import kotlin.LazyThreadSafetyMode

class SportDietRecordFragment : BaseFragment() {
    enum class RecordType{
        SPORT,DIET
    }

    /**
     * The fragment owns this list, and sportRecordAdapter holds the same reference. For that
     * reason changeType clears and refills it in place and never replaces it.
     */
    private val sportData by lazy {
        mutableListOf<GeneralSportDataBean>()
    }

    private val dietData by lazy {
        mutableListOf<RecordListBean>()
    }

    /**
     * Swipe and the more menu are off. Because isAnimationFirstOnly is false, the slide-in
     * animation runs every time a row appears, not only the first time.
     */
    private val sportRecordAdapter by lazy(LazyThreadSafetyMode.NONE){
        SportRecordAdapter(sportData).apply {
            isSwipeEnable = false
            isShowMoreMenu = false
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        }
    }

    private val dietRecordAdapter by lazy(LazyThreadSafetyMode.NONE){
        DistHistoryAdapter(dietData).apply {
            isShowDel = false
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        }
    }

    /**
     * Only changeAdapter updates this, so it always names the list type last passed to changeType.
     */
    var currentType = RecordType.SPORT
        private set

    private val itemDecoration01 by lazy(LazyThreadSafetyMode.NONE) {
        LineItemDecoration(mActivity, 1, ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20), true)
    }

    /**
     * Takes the same dietData reference, so it works on whatever list changeType last stored.
     */
    private val itemDecoration02 by lazy {
        DietItemDecoration(dietData,true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sport_diet_record_part, container, false)
    }

    companion object {
        fun newInstance(
        ) =
            SportDietRecordFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun initView() {
        initRV()
    }

    private fun initRV() {
        // Only the layout manager is set here. The adapter is attached later, on the first
        // changeType call.
        requireView().findViewById<RecyclerView>(R.id.rvRecord)?.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(mActivity)
        }
    }


    /**
     * Inflated once and shared by both adapters. changeAdapter removes it from the outgoing
     * adapter before giving it to the incoming one, because a view may have only one parent at a
     * time.
     */
    private val headerView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvRecord)?.context,
            requireView().findViewById<RecyclerView>(R.id.rvRecord),
            R.layout.layout_record_header
        )
     }

    /**
     * This view follows the same single-instance sharing rule as headerView. Its image and no-data
     * text are set once, when it is inflated.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE){
        CommonUtil.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvRecord)?.context,
            requireView().findViewById<RecyclerView>(R.id.rvRecord),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                it.load(ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new))
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.text = ResourceCompat.getResources().getString(R.string.current_no_data)
        }

    }


    private fun changeAdapter(rv:RecyclerView?, type: RecordType){
        rv?.apply {
            currentType = type
            val itemDecoration = when(type){
                RecordType.SPORT -> itemDecoration01
                RecordType.DIET -> itemDecoration02
            }
            // Old decorations are removed first. Without this, switching from SPORT to DIET would
            // stack both decorations on the list.
            removeAllItemDecoration(this)
            addItemDecoration(itemDecoration)
            val adapter = when(type){
                RecordType.SPORT -> sportRecordAdapter
                RecordType.DIET -> dietRecordAdapter
            }
            // The header and empty view are taken off the old adapter before it is detached. The
            // shared views can then be added to the new adapter, even when the new adapter is the
            // same instance because the type did not change.
            if(this.adapter !=null) {
                (this.adapter as? BaseQuickAdapter<*, *>)?.apply {
                    removeEmptyView()
                    removeAllHeaderView()
                }
                this.adapter = null
            }
            this.adapter = adapter
            headerView?.apply {
                // The header title is rewritten on every switch, because one header view serves
                // both types.
                findViewById<TextView>(R.id.tvTitle)?.text = when(type){
                    RecordType.SPORT -> ResourceCompat.getResources().getString(R.string.added_sports_text)
                    RecordType.DIET -> ResourceCompat.getResources().getString(R.string.added_diets_text)
                }
                adapter.setHeaderView(this)
            }
            emptyView?.apply {
                adapter.setEmptyView(this)
            }
        }
    }

    private fun removeAllItemDecoration(rv:RecyclerView?) {
        rv?.apply {
            // Decorations are removed from the last index down, so each remaining index stays
            // valid. For example, with a count of 2, index 1 is removed and then index 0.
            for (index in itemDecorationCount downTo 1){
                removeItemDecorationAt(index - 1)
            }
        }
    }

    private fun updateTotalCalories(calories:String){
        // If inflating the header returned null, the calorie total is skipped without any error.
        headerView?.apply {
            findViewById<TextView>(R.id.tvTotalCal)?.apply {
                SportCommon.caloriesFormat03(this,calories)
            }
        }
    }

    /**
     * Only the list for the chosen type is refilled; the other list keeps its old contents. A null
     * or empty list leaves the chosen list empty, so the empty view shows. Diet records are added
     * in the order returned by SortUtils.sortDietRecordList.
     */
    fun changeType(type: RecordType,sportData:List<GeneralSportDataBean>?=null,dietData:List<RecordListBean>?=null, calories: String){
        when(type){
            RecordType.SPORT -> {
                this.sportData.clear()
                sportData?.let {
                    if(it.isNotEmpty()) {
                        this.sportData.addAll(it)
                    }
                }
            }
            RecordType.DIET -> {
                this.dietData.clear()
                dietData?.let {
                    if(it.isNotEmpty()) {
                        val dietSortList = SortUtils.sortDietRecordList(it)
                        this.dietData.addAll(dietSortList)
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvRecord)?.run {
            changeAdapter(this,type)
        }
        // This runs after changeAdapter, so the header that receives the total is already attached
        // to the current adapter.
        updateTotalCalories(calories)
    }

    /**
     * Clears both backing lists and refreshes whichever adapter is attached, so the empty view
     * shows. If changeType has never run, no adapter is attached and only the lists are cleared.
     */
    fun restoreEmptyView(){
        (sportData as? MutableList<*>)?.clear()
        (dietData as? MutableList<*>)?.clear()
        requireView().findViewById<RecyclerView>(R.id.rvRecord)?.run {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}

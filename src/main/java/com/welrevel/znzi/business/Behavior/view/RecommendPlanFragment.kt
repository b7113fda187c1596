/*
 * Shows plans recommended for one user and plan, fetched once the fragment's view is ready.
 * initView attaches the adapter to the RecyclerView first, then getData_2 runs the request.
 * getData_2 wraps the callback-based HTTP post in suspendCoroutine inside lifecycleScope, keeping
 * the list hidden behind a loading state until a result or failure arrives. A response with code
 * "0" replaces the adapter's list, while an HTTP failure comes back as HttpCoroutineException and
 * shows a toast. userId and planId come from the arguments set by newInstance, and userId falls
 * back to the app-wide user id.
 */
package com.welrevel.znzi.business.Behavior.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.PlanDetailRecommendBean
import com.welrevel.znzi.business.Behavior.bean.RecommendedPlanBean
import com.welrevel.znzi.business.Behavior.listadapter.RecommendPlanAdapter
import com.welrevel.znzi.utils.OnListItemClickListener
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class RecommendPlanFragment : BaseFragment() {

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Read from arguments on first access. If the key is absent, the id of the globally stored
     * user is used instead.
     */
    private val userId: String by lazy { arguments?.getString(Content.userId) ?: GlobalApp.getInstance().userid }

    /**
     * Becomes "" when the argument is missing, which makes getData_2 skip the request entirely.
     */
    private val planId: String by lazy { arguments?.getString("planId") ?: "" }

    /**
     * Nothing in this class ever adds to this list. It only seeds the adapter, and loaded items
     * reach the adapter through updateList.
     */
    private val data: List<RecommendedPlanBean> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<RecommendedPlanBean>() }

    /**
     * Must be assigned before initRV builds the adapter, since the adapter receives the value at
     * that point and later assignments don't reach it.
     */
    var onItemClick: OnListItemClickListener<RecommendedPlanBean>? = null

    private val recommendPlanAdapter: RecommendPlanAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RecommendPlanAdapter(mActivity, data, onItemClick) }

    companion object {
        /**
         * Both ids are kept in the arguments bundle, so a recreated fragment reads the same values
         * through the lazy properties above.
         */
        fun newInstance(userId:String, planId:String): RecommendPlanFragment =
            RecommendPlanFragment().apply {
                arguments = bundleOf(
                    Content.userId to userId,
                    "planId" to planId
                )
            } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_recommend_plan, container, false)

    override fun initView() {
        // initRV has to run first so the adapter exists and is attached before getData_2 can call
        // updateList on it.
        initRV()
        getData_2()
    }

    fun getData_2() {
        if (!userId.isNullOrEmpty() && !planId.isNullOrEmpty()) {
            lifecycleScope.launch {
                // Hides the list and shows the loading state until the request finishes.
                changeView(false)
                val param = hashMapOf(
                    Content.userId to userId,
                    "planId" to planId,
                    "version" to "4"
                )
                try {
                    val requestResult = suspendCoroutine<PlanDetailRecommendBean?> { continuation ->
                        // Only the first success may resume the continuation
                        var isResume = false
                        MyOkHttp.get().postJsonD(BaseUrl.getRecommendParticularsPlan, param, object : MyGsonResponseHandler<PlanDetailRecommendBean>() {
                            override fun onSuccess(statusCode: Int, response: PlanDetailRecommendBean?) {
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(response)
                                }
                            }

                            // Resumes by throwing into the coroutine, so the catch block below
                            // handles every HTTP failure.
                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                continuation.resumeWithException(
                                    HttpCoroutineException(errorMsg ?: appResources.getString(R.string.state_network_error))
                                )
                            }
                        })
                    }
                    // Also runs when the handler delivered null, so loading always ends once a
                    // value arrives.
                    changeView(true)
                    if (requestResult != null) {
                        val code = requestResult.code
                        // Only the string "0" updates the list. Any other code, or a null result,
                        // leaves the old items in place with no message.
                        if (!code.isNullOrBlank() && code == "0") {
                            recommendPlanAdapter.updateList(requestResult.data)
                        } }
                } catch (e: HttpCoroutineException) {
                    changeView(true)
                    // An exception without a message ends the coroutine silently after the loader
                    // has been cleared.
                    val message = e.message ?: return@launch
                    ToastUtils.showShort(getAppContext(), message)
                } }
            // Returns without waiting for the coroutine, so the SUCCESS state is set from inside
            // the launch instead of by the call below.
            return
        }
        // With either id missing, no request is made and the list that is already loaded is shown
        // straight away.
        changeView(true)
    }

    /**
     * true shows the list with the SUCCESS state, and false hides it behind LOADING. This does
     * nothing when the fragment view does not exist.
     */
    private fun changeView(isShow: Boolean) {
        if (isShow) {
            view?.findViewById<UILoaderLayout>(R.id.uiLoader)?.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
            view?.findViewById<RecyclerView>(R.id.rvRecommendPlanList)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<UILoaderLayout>(R.id.uiLoader)?.notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
            view?.findViewById<RecyclerView>(R.id.rvRecommendPlanList)?.visibility = View.GONE
        } }

    private fun initRV() {
        // The !! assertions throw if the view has not been created yet, so this may only be called
        // after onCreateView has returned a view containing this RecyclerView.
        val rvRecommendPlanList = view!!.findViewById<RecyclerView>(R.id.rvRecommendPlanList)!!
        rvRecommendPlanList.isNestedScrollingEnabled = false
        // Besides the size10 dimension, converted to pixels and given as the second argument,
        // every margin passed here is 0.
        rvRecommendPlanList.addItemDecoration(
            LinearMarginItemDecoration(
                0,
                appResources.getDimensionPixelSize(R.dimen.size10),
                0, 0
            )
        )
        rvRecommendPlanList.adapter = recommendPlanAdapter
    }
}

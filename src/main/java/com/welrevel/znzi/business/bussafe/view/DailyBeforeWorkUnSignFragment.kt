/*
 * Shows a two-column grid of people who have not signed in before work on the date held in
 * ChangeDateTemp, and lets a manager mark them as on rest (调休), one at a time or in bulk, or
 * withdraw a single rest mark. requestData posts the manager id and date, fills the adapter from
 * the reply, records whether that date is today and broadcasts the returned user count over
 * EventBus. Tapping an item's state button, or confirming a bulk selection, opens a
 * CommonAlertDialog. Its confirm button calls delAbnormalAndDaily, and on code "0" the list is
 * reloaded through requestData and scrolled back to the affected position. Bulk selection mode is
 * tracked only by the text on btnDelete, which the three button listeners switch between two
 * labels.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.other.checkAccess
import com.welrevel.znzi.business.bussafe.adapter.DailyBeforeWorkUnSignSituationAdapter
import com.welrevel.znzi.business.bussafe.bean.BusBeforeWorkUnSignBean
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeDateSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateTemp
import com.welrevel.znzi.business.bussafe.help.syncdate.UpdateSignCountMessage
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.view.itemDecoration.GridDividerItemDecoration
import com.welrevel.znzi.widget.CommonAlertDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 日常出车前未签到人员
 */
class DailyBeforeWorkUnSignFragment : BaseChangeDateSyncFragment() {

    /**
     * Read from the app singleton once, on first use, and kept for the fragment's lifetime;
     * LazyThreadSafetyMode.NONE means this initializer runs without locking.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }

    /**
     * Missing arguments or a missing key both give an empty string rather than null.
     */
    private val level: String by lazy {
        arguments?.getString("level") ?: ""
    }
    private val userRole: String by lazy {
        arguments?.getString("userRole") ?: ""
    }

    /**
     * Handed to the adapter's constructor; showConfirmDialog reads names and ids from this list by
     * the tapped position.
     */
    private val data: MutableList<BusBeforeWorkUnSignBean.DataBean> = arrayListOf()

    internal val dailyBeforeWorkUnSignSituationAdapter: DailyBeforeWorkUnSignSituationAdapter by lazy {
        DailyBeforeWorkUnSignSituationAdapter(
            data, level, userRole
        ).apply {
            setAnimationWithDefault(
                BaseQuickAdapter.AnimationType.AlphaIn
            )
            // 条目状态按钮点击：确认调休或撤回调休
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tvState) {
                    // restStatus "0" leads to a dialog that confirms rest (type 1); every other
                    // value, including null, leads to a dialog that withdraws it (type 0).
                    when (getItem(position).restStatus) {
                        "0" -> {
                            showConfirmDialog(position, 1)
                        }

                        else -> {
                            showConfirmDialog(position, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws 1-size lines between cells in both directions, insets horizontal lines by size10 on
     * each side, and omits the last horizontal line.
     */
    private val gridDividerItemDecoration: GridDividerItemDecoration by lazy(LazyThreadSafetyMode.NONE) {
        GridDividerItemDecoration.Builder(mActivity)
            .setColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_f3f3f3))
            .setVerticalSpan(ResourceCompat.getResources().getDimension(R.dimen.size1))
            .setHorizontalSpan(ResourceCompat.getResources().getDimension(R.dimen.size1))
            .setHorizontalLeftInset(ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size10))
            .setHorizontalRightInset(ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size10))
            .setDrawHorizontal(true)
            .setDrawVertical(true)
            .setShowLastHorizontalLine(false)
            .setShowLastVerticalLine(true)
            .setHasHeader(false)
            .build()
    }

    /**
     * type 1 confirms rest and type 0 withdraws it; the value is passed through unchanged and sent
     * as delFlag.
     */
    private fun showConfirmDialog(position: Int, type: Int) {
        val dialog = CommonAlertDialog(context)
        if (type == 1) {
            dialog.setContent("是否确认" + data[position].name + "已调休？")
            dialog.setOk("已调休")
        } else {
            dialog.setContent("是否撤回" + data[position].name + "的调休？")
            dialog.setOk("撤回")
        }
        dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun CancelClick() {

            }

            override fun SureClick() {
                // position travels with the request so that, after the reload, the list scrolls
                // back to this row.
                delAbnormalAndDaily(data[position].userId, position, type)
            }
        })
        dialog.show()
    }

    /**
     * Bulk variant: size is the selected count already turned into a string, and the request
     * always uses type 1 with position 0, so the reload scrolls to the top.
     */
    private fun showConfirmDialog(userIds: String, size: String) {
        var tip = "是否确认所选择的" + size + "位驾驶员已调休？"
        val dialog = CommonAlertDialog(context)
        dialog.setContent(Utils.replaceUserRole(tip))
        dialog.setOk("已调休")
        dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun CancelClick() {

            }

            override fun SureClick() {
                /*调用接口*/
                delAbnormalAndDaily(userIds, 0, 1)
            }
        })
        dialog.show()
    }

    /**
     * Built on first access, and that result is kept; it is inflated against the unSignList
     * RecyclerView and its context, so it is only useful once the fragment's view exists.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            view?.let {
                val unSignList = it.findViewById<RecyclerView>(R.id.unSignList)
                unSignList?.context
            }, view?.findViewById(R.id.unSignList), R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it,
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.let {
                it.text = ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        }
    }

    override fun getPageTag(): String {
        return arguments?.getString("tag") ?: ""
    }

    /**
     * The date parameter is ignored here and in onDateChangeRefresh; both reload from the shared
     * ChangeDateTemp.date.
     */
    override fun lazyLoadDataWithFirst(date: String) {
        requestData(ChangeDateTemp.date)
    }

    override fun onDateChangeRefresh(date: String) {
        requestData(ChangeDateTemp.date)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_before_work_unsign_situation
    }

    override fun initView() {
        val userRoleEnName = ACache.get(GlobalApp.getInstanceContext()).getAsString(Content.userRoleEnName)
        Log.v("全部调休", "userRole:" + userRole)
        Log.v("全部调休", "userRoleEnName:" + userRoleEnName)
        // Shows the bulk-rest controls only when the cached role name appears inside the userRole
        // argument.
        if (userRole.contains(userRoleEnName)) {
            view?.findViewById<TextView>(R.id.btnDelete)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.btnLay)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.btnDelete)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.btnLay)?.visibility = View.GONE
        }


        // The adapter must be attached before requestData, whose success callback fills that same
        // adapter.
        initRecyclerView()
        requestData(ChangeDateTemp.date)
    }

    /**
     * Shows btnLay only if checkAccess(level) passes, the selected date equals today's yyyyMMdd
     * date, and at least one item still has restStatus "0".
     */
    private fun initDeleBtn() {
        var flag = false
        if (checkAccess(level) && CommonUtil.equals(
                CommonUtil.maybeEmpty(ChangeDateTemp.date), Utils.getNowDate("yyyyMMdd")
            )
        ) {
            // The loop does not break; one matching item is enough to set the flag.
            for (i in 0 until dailyBeforeWorkUnSignSituationAdapter.data.size) {
                if (dailyBeforeWorkUnSignSituationAdapter.data[i].restStatus == "0") {
                    flag = true
                }
            }
        }
        if (flag) {
            this.view?.findViewById<View>(R.id.btnLay)?.visibility = View.VISIBLE
        } else {
            this.view?.findViewById<View>(R.id.btnLay)?.visibility = View.GONE
        }
    }

    override fun setListener() {
        // Leaves selection mode: clears selection and the open-delete state on every item, hides
        // Cancel and All, and restores the label that btnDelete treats as the idle state.
        this.view?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            for (i in 0 until dailyBeforeWorkUnSignSituationAdapter.data.size) {
                dailyBeforeWorkUnSignSituationAdapter.data[i].setSelected(false)
                dailyBeforeWorkUnSignSituationAdapter.data[i].setOpenDelete(false)
            }
            this.view?.findViewById<TextView>(R.id.btnCancel)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.btnAll)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.btnDelete)?.text = "设置多人调休"
            dailyBeforeWorkUnSignSituationAdapter.notifyDataSetChanged()
        }
        // Selects only items with restStatus "0"; other items keep their current selection.
        this.view?.findViewById<TextView>(R.id.btnAll)?.setOnClickListener {
            for (i in 0 until dailyBeforeWorkUnSignSituationAdapter.data.size) {
                if (dailyBeforeWorkUnSignSituationAdapter.data[i].restStatus == "0") {
                    dailyBeforeWorkUnSignSituationAdapter.data[i].setSelected(true)
                }
            }
            dailyBeforeWorkUnSignSituationAdapter.notifyDataSetChanged()
        }
        this.view?.findViewById<TextView>(R.id.btnDelete)?.setOnClickListener {
            // The button's label is the mode flag: "设置多人调休" means idle, so this tap enters
            // selection mode; any other label means the tap confirms the current selection.
            var isDelete = view?.findViewById<TextView>(R.id.btnDelete)?.text.toString().equals("设置多人调休")
            if (isDelete) {
                for (i in 0 until dailyBeforeWorkUnSignSituationAdapter.data.size) {
                    dailyBeforeWorkUnSignSituationAdapter.data[i].setOpenDelete(true)
                }
                this.view?.findViewById<TextView>(R.id.btnDelete)?.text = "确认调休"
                dailyBeforeWorkUnSignSituationAdapter.notifyDataSetChanged()
                this.view?.findViewById<TextView>(R.id.btnCancel)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.btnAll)?.visibility = View.VISIBLE
            } else {
                this.view?.findViewById<TextView>(R.id.btnDelete)?.text = "设置多人调休"
                this.view?.findViewById<TextView>(R.id.btnCancel)?.visibility = View.GONE
                this.view?.findViewById<TextView>(R.id.btnAll)?.visibility = View.GONE
                // This local shadows the userId property; it collects driver ids, not the manager
                // id.
                var userId = StringBuilder()
                var count = 0
                for (i in 0 until dailyBeforeWorkUnSignSituationAdapter.data.size) {
                    if (dailyBeforeWorkUnSignSituationAdapter.data[i].isSelected) {
                        count++
                        // 多个 id 以逗号分隔
                        if (userId.isNotEmpty()) {
                            userId.append(",")
                        }
                        userId.append(dailyBeforeWorkUnSignSituationAdapter.data[i].userId)
                    }
                }
                var userIds = userId.toString()
                // If nothing was selected, no request is sent: items leave open-delete mode, a
                // toast is shown, and the button label was already reset above.
                if (userIds.isNotEmpty()) {
                    showConfirmDialog(userIds, count.toString())
                } else {
                    for (i in 0 until dailyBeforeWorkUnSignSituationAdapter.data.size) {
                        dailyBeforeWorkUnSignSituationAdapter.data[i].setOpenDelete(false)
                    }
                    ToastUtils.showShort(mActivity, "未选择")
                    dailyBeforeWorkUnSignSituationAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initRecyclerView(): RecyclerView? {
        return view?.findViewById<RecyclerView>(R.id.unSignList)?.apply {
            layoutManager = GridLayoutManager(mActivity, SPAN_COUNT)
            addItemDecoration(gridDividerItemDecoration)
            adapter = dailyBeforeWorkUnSignSituationAdapter
            emptyView?.let { dailyBeforeWorkUnSignSituationAdapter.setEmptyView(it) }
        }
    }

    /**
     * userIds is either one driver id or a comma-joined list. The current user is sent as
     * managerId, and the shared date is sent as recordDate.
     */
    private fun delAbnormalAndDaily(userIds: String, position: Int, type: Int) {
        CommonUtil.loading(view?.findViewById(R.id.uiLoader))
        val map = hashMapOf(
            "driverId" to userIds,
            "managerId" to userId,
            "delFlag" to type.toString(),
            "recordDate" to ChangeDateTemp.date
        )
        MyOkHttp.get().postJsonD(BaseUrl.delAbnormalAndDaily, map, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                CommonUtil.success(view?.findViewById(R.id.uiLoader))
                // Only code "0" triggers a reload. Otherwise the server's msg, if present, is
                // toasted and the list is left unchanged.
                if (response?.getString("code") == "0") {
                    requestData(ChangeDateTemp.date, position)
                } else {
                    response?.getString("msg")?.let {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                    }
                }
            }

            // A network failure switches the loader to its error state and toasts the message when
            // one is given.
            override fun onFailure(statusCode: Int, error_msg: String?) {
                CommonUtil.netError(view?.findViewById(R.id.uiLoader))
                error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
        })
    }

    /**
     * position defaults to 0, so plain loads scroll to the top, while reloads after a rest change
     * return to the touched row.
     */
    private fun requestData(date: String, position: Int = 0) {
        CommonUtil.loading(view?.findViewById(R.id.uiLoader))
        val map = hashMapOf(
            Content.userId to userId, "reportDate" to date, "version" to "1"
        )
        MyOkHttp.get().postJsonD(BaseUrl.getDailyNotSignInApp, map, object : MyGsonResponseHandler<BusBeforeWorkUnSignBean>() {
            override fun onSuccess(statusCode: Int, response: BusBeforeWorkUnSignBean) {
                CommonUtil.success(view?.findViewById(R.id.uiLoader))
                // Success requires a non-blank code equal to "0". isToday is recomputed on every
                // load from the shared date, and the broadcast carries the reply's userCount.
                response.handleResponse(successCondition = { !it.code.isNullOrBlank() && it.code == "0" }, success = {
                    dailyBeforeWorkUnSignSituationAdapter.setList(it.data)
                    val isNowDate = CommonUtil.equals(
                        CommonUtil.maybeEmpty(ChangeDateTemp.date), Utils.getNowDate("yyyyMMdd")
                    )
                    dailyBeforeWorkUnSignSituationAdapter.isToday = isNowDate
                    EventBus.getDefault().post(UpdateSignCountMessage(1, response.userCount.toString()))
                    view?.findViewById<RecyclerView>(R.id.unSignList)?.scrollToPosition(position)
                }, errorOrNull = { it, msg ->
                    CommonUtil.clean(dailyBeforeWorkUnSignSituationAdapter)
                    if (it?.msg == null) ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                })
            }

            // On failure the adapter keeps its previous rows; only the loader and a toast change.
            override fun onFailure(statusCode: Int, error_msg: String?) {
                CommonUtil.netError(view?.findViewById(R.id.uiLoader))
                error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
        })
    }

    companion object {

        /**
         * Leaves out userRole, so the userRole property reads as an empty string for instances
         * made here.
         */
        fun newInstance(tag: String, level: String): DailyBeforeWorkUnSignFragment {
            return DailyBeforeWorkUnSignFragment().apply {
                arguments = Bundle().apply {
                    putString("tag", tag)
                    putString("level", level)
                }
            }
        }


        /**
         * A null userRole is stored as null, and the userRole property then also falls back to an
         * empty string.
         */
        fun newInstance(tag: String, level: String, userRole: String?): DailyBeforeWorkUnSignFragment {
            return DailyBeforeWorkUnSignFragment().apply {
                arguments = Bundle().apply {
                    putString("tag", tag)
                    putString("level", level)
                    putString("userRole", userRole)
                }
            }
        }

        /**
         * Number of grid columns given to GridLayoutManager.
         */
        private const val SPAN_COUNT = 2
    }
}

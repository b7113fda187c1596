/*
 * Loads one user's sleep remarks for one day, shows them in this dialog and lets the account owner
 * edit and save them. initView prepares the views and starts getSleepNoteStatus; its success
 * handler stores the response beans, and parseDataBySleepStatus fills the history list, the
 * before-sleep and after-sleep tag layouts and the remark text from them. The edit button opens
 * SleepLabelsEditDialogFragment on copies of the label lists. Its OK callback writes the results
 * back into mBeforeSleepDataList, mAfterSleepDataList and tvRemark, then saveSleepNoteStatus posts
 * them and reloads on success. onDestroyView drops all loaded state through clear.
 */
package com.welrevel.znzi.business.reports.New.D0123

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Follow.New.View.FollowHomeDetailsActivity
import com.welrevel.znzi.business.remark.adapter.StatusHistoryListAdapter
import com.welrevel.znzi.business.remark.bean.MonitorImgBean
import com.welrevel.znzi.business.remark.bean.UserMonitorBean
import com.welrevel.znzi.business.remark.bean.UserStatusBean
import com.welrevel.znzi.business.reports.dialog.SleepLabelsEditDialogFragment
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.dialogfragment.BaseDialogFragment
import org.json.JSONException
import org.json.JSONObject

/**
 * 睡眠-睡眠备注时编辑参数
 */
class SleepRemarksDialog : BaseDialogFragment() {

    /**
     * Before-sleep and after-sleep beans from the last successful load. The edit dialog reads
     * their full monitorImgList, while the parse methods show only the items whose selected is
     * "1".
     */
    private var userMonitorBefore: UserMonitorBean? = null
    private var userMonitorAfter: UserMonitorBean? = null

    private var userStatusBean: UserStatusBean? = null
    /**
     * Bound to userMonitorList by reference, so parseNightRemarksData must refill that same list
     * in place and then notify. Replacing the list would leave the adapter on the old one.
     */
    private val historyAdapter: StatusHistoryListAdapter by lazy { StatusHistoryListAdapter(context, userMonitorList) }

    /**
     * Falls back to the logged-in user's id when the argument is missing or was stored as null by
     * newInstance.
     */
    private val userId: String by lazy { arguments?.getString(Content.userId) ?: GlobalApp.getInstance().userid }
    /**
     * Falls back to the current date in yyyyMMdd form when no date argument was given.
     */
    private val date: String by lazy { arguments?.getString(Content.date) ?: Utils.getNowDate("yyyyMMdd") }
    /**
     * An empty gender falls through to the neutral hint in toBeforeSleepHintByGender and
     * toAfterSleepHintByGender.
     */
    private val gender: String by lazy { arguments?.getString("gender") ?: "" }

    private val userMonitorList: MutableList<UserMonitorBean> by lazy {
        mutableListOf()
    }
    /**
     * Labels shown in the before-sleep tag layout and sent on save. Each load refills it with
     * selected items only. After an edit it holds the editor's whole before list, which save
     * filters again by selected.
     */
    private val mBeforeSleepDataList: MutableList<MonitorImgBean> by lazy {
        mutableListOf()
    }
    private val mAfterSleepDataList: MutableList<MonitorImgBean> by lazy {
        mutableListOf()
    }

    companion object {
        /**
         * Arguments are only stored here; the lazy fields read them on first access, so
         * newInstance must be used before the dialog is shown.
         */
        fun newInstance(userId: String?, date: String?, gender: String?) = SleepRemarksDialog().apply {
            arguments = Bundle().apply {
                putString(Content.userId, userId)
                putString(Content.date, date)
                putString("gender", gender)
            }
        }
    }

    /**
     * initEdit and initHistoryList must run before the request starts, because its callback writes
     * into the views and into the adapter that initHistoryList attaches.
     */
    override fun initView() {
        initEdit()
        initHistoryList()

        getSleepNoteStatus()
    }

    override fun setListener() {
        // The button is clickable only when initEdit made it visible, which happens only for the
        // logged-in user's own data.
        requireView().findViewById<TextView>(R.id.editAndSave)?.setOnClickListener {
            showEditSleepRemarksDialog()
        }
        requireView().findViewById<ScrollTextView>(R.id.tvClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds new list containers so that adds and removes made by the editor don't touch the
     * loaded beans' lists. The MonitorImgBean items in them are the same objects as in the beans.
     */
    private fun showEditSleepRemarksDialog() {

        val beforeSleepDataList = userMonitorBefore?.monitorImgList
        val afterSleepDataList = userMonitorAfter?.monitorImgList
        val beforeList = mutableListOf<MonitorImgBean>()
        if (beforeSleepDataList?.isNotEmpty() == true) {
            beforeList.addAll(beforeSleepDataList)
        }
        val afterList = mutableListOf<MonitorImgBean>()
        if (afterSleepDataList?.isNotEmpty() == true) {
            afterList.addAll(afterSleepDataList)
        }
        // The trim drops every character up to and including space, so leading and trailing
        // control characters go as well as blanks.
        val remarkStr = requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).text.toString().trim { it <= ' ' }

        SleepLabelsEditDialogFragment(beforeList, afterList, remarkStr).apply {
            // The editor returns the remark text as it. It is given beforeList and afterList
            // directly, so whatever the editor leaves in them is copied here before saving.
            setOnOk {
                this@SleepRemarksDialog.requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).setText(it)
                mBeforeSleepDataList.clear()
                mBeforeSleepDataList.addAll(beforeList)

                mAfterSleepDataList.clear()
                mAfterSleepDataList.addAll(afterList)

                saveSleepNoteStatus()
            }

        }.show(childFragmentManager, "SleepLabelsEditDialogFragment")
    }

    /**
     * Editing is offered only when the shown user is the logged-in user. tvRemark is made
     * non-focusable so it acts as a read-only display; changes go through the edit dialog.
     */
    private fun initEdit() {
        requireView().findViewById<TextView>(R.id.editAndSave).setText(R.string.hint_editor)
        if (GlobalApp.getInstance().isLoginUser(userId)) {
            requireView().findViewById<TextView>(R.id.editAndSave)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.editAndSave)?.visibility = View.GONE
        }
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).isFocusable = false
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).clearFocus()
    }

    /**
     * Nested scrolling is off so the list scrolls with its parent instead of on its own.
     */
    private fun initHistoryList() = requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.apply {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        adapter = historyAdapter
    }

    override fun getDialogExternalMargin(): Int {
        return ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_sleep_remarks_dialog
    }

    /**
     * 获取备注类型数据
     */
    fun getSleepNoteStatus() {
        // Hides the llRely content behind the loader until a response arrives; endLoading shows it
        // again.
        startLoading()
        val map: HashMap<String, String> = hashMapOf()
        map[Content.userId] = userId
        map[Content.date] = date
        MyOkHttp.get().postJsonD(
            BaseUrl.getUserMonitor, map,
            object : MyGsonResponseHandler<UserStatusBean>() {
                override fun onSuccess(statusCode: Int, response: UserStatusBean) {
                    // The response may arrive after the view is destroyed. Returning here avoids
                    // requireView throwing in endLoading and the parse methods.
                    if (view == null) return
                    endLoading()
                    // Only code 0 updates the state. On any other code the old data stays on
                    // screen and the server message is toasted if present.
                    if (response.code == 0) {
                        userStatusBean = response
                        userMonitorBefore = userStatusBean?.data?.userMonitorBefore
                        userMonitorAfter = userStatusBean?.data?.userMonitorAfter
                        parseDataBySleepStatus()
                    } else {
                        response.msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    if (view == null) return
                    endLoading()
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }

    /**
     * Loader and content are switched together: loader LOADING with content hidden here, loader
     * SUCCESS with content visible in endLoading.
     */
    private fun startLoading() {
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
        requireView().findViewById<LinearLayout>(R.id.llRely)?.visibility = View.GONE
    }

    private fun endLoading() {
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
        requireView().findViewById<LinearLayout>(R.id.llRely)?.visibility = View.VISIBLE
    }

    /**
     * 处理备注、睡前状态、睡后状态等数据
     */
    private fun parseDataBySleepStatus() {
        // 处理睡眠备注数据
        parseNightRemarksData()
        // 处理睡前状态数据
        parseBeforeSleepData()
        // 处理睡后状态数据
        parseAfterSleepData()
        // 填入睡眠详细文本
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark)
            .setText(userMonitorBefore?.message ?: "")
    }

    /**
     * 1. 处理睡眠备注数据
     */

    private fun parseNightRemarksData() {
        // A null or empty history shows tvNoteHint instead of the list. In that case
        // userMonitorList is not cleared, so the hidden adapter keeps its previous rows.
        val list = userStatusBean?.data?.userMonitorList
        if (list.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNoteHint)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvNoteHint)?.visibility = View.GONE
            userMonitorList.clear()
            userMonitorList.addAll(list)
            historyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 2. 处理睡前状态数据
     */

    private fun parseBeforeSleepData() {
        // Cleared first so that a reload after saving doesn't append to the old tags.
        mBeforeSleepDataList.clear()
        var list = userMonitorBefore?.monitorImgList
        val selectesList = mutableListOf<MonitorImgBean>()
        // Keeps only items whose selected is exactly "1". For example, items marked "1", "0", "1"
        // give two tags.
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                if (list[i].selected == "1") {
                    selectesList.add(list[i])
                }
            }
        }

        // With nothing selected, the hint text names the viewer: the "your" text for the account
        // owner. Otherwise a non-blank static FollowHomeDetailsActivity.sex takes precedence over
        // the gender argument.
        if (selectesList.size == 0) {
            // 手动记录为空：TextView修改显示文本，TagFlowLayout隐藏
            requireView().findViewById<TextView>(R.id.tvBeforeSleep)?.visibility = View.VISIBLE
            requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvBeforeSleep).text =
                if (GlobalApp.getInstance().isLoginUser(userId)) {
                    ResourceCompat.getResources().getString(R.string.your_none_record_before_status_title_hint)
                } else if ((FollowHomeDetailsActivity.sex != null) && (FollowHomeDetailsActivity.sex!!.isNotBlank())) {
                    toBeforeSleepHintByGender(FollowHomeDetailsActivity.sex)
                } else {
                    toBeforeSleepHintByGender(gender)
                }
        } else {
            // 手动记录 不为 空：TextView修改显示隐藏，TagFlowLayout显示
            requireView().findViewById<TextView>(R.id.tvBeforeSleep)?.visibility = View.GONE
            requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl)?.visibility = View.VISIBLE
            mBeforeSleepDataList.addAll(selectesList)
            setTagData(requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl), mBeforeSleepDataList)
        }
    }

    /**
     * "0" maps to the her hint and "1" to the his hint. Any other value, including null and "",
     * gets the neutral hint.
     */
    private fun toBeforeSleepHintByGender(gender: String?): String {
        return when (gender) {
            "0" -> {
                // 她
                ResourceCompat.getResources().getString(R.string.her_none_record_before_status_title_hint)
            }
            "1" -> {
                // 他
                ResourceCompat.getResources().getString(R.string.his_none_record_before_status_title_hint)
            }
            else -> {
                // 其他
                ResourceCompat.getResources().getString(R.string.ta_none_record_before_status_title_hint)
            }
        }
    }

    /**
     * 3. 处理睡后状态数据
     */
    private fun parseAfterSleepData() {
        // Same flow as parseBeforeSleepData, but for the after-sleep bean, tvAfterSleep and
        // rvWeakStatusFL.
        mAfterSleepDataList.clear()
        var list = userMonitorAfter?.monitorImgList
        val selectesList = mutableListOf<MonitorImgBean>()
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                if (list[i].selected == "1") {
                    selectesList.add(list[i])
                }
            }
        }

        if (selectesList.size == 0) {
            // 手动记录为空：TextView修改显示文本，TagFlowLayout隐藏
            requireView().findViewById<TextView>(R.id.tvAfterSleep)?.visibility = View.VISIBLE
            requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL)?.visibility = View.GONE

            requireView().findViewById<TextView>(R.id.tvAfterSleep).text =
                if (GlobalApp.getInstance().isLoginUser(userId)) {
                    ResourceCompat.getResources()
                        .getString(R.string.your_none_record_after_status_title_hint)
                } else if (FollowHomeDetailsActivity.sex.isNullOrBlank().not()) {
                    toAfterSleepHintByGender(FollowHomeDetailsActivity.sex)
                } else {
                    toAfterSleepHintByGender(gender)
                }
        } else {
            // 手动记录 不为 空：TextView修改显示隐藏，TagFlowLayout显示
            requireView().findViewById<TextView>(R.id.tvAfterSleep)?.visibility = View.GONE
            requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL)?.visibility = View.VISIBLE
            mAfterSleepDataList.addAll(selectesList)
            setTagData(requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL), mAfterSleepDataList)
        }
    }

    private fun toAfterSleepHintByGender(gender: String?): String {
        return when (gender) {
            "0" -> {
                // 她
                ResourceCompat.getResources().getString(R.string.her_none_record_after_status_title_hint)
            }
            "1" -> {
                // 他
                ResourceCompat.getResources().getString(R.string.his_none_record_after_status_title_hint)
            }
            else -> {
                ResourceCompat.getResources().getString(R.string.ta_none_record_after_status_title_hint)
            }
        }
    }

    /**
     * 将自定义标签list赋值给TagFlowLayout
     *
     * @param tagFlowLayout
     * @param dataList
     */
    private fun setTagData(tagFlowLayout: TagFlowLayout?, dataList: MutableList<MonitorImgBean>): TagFlowLayout? {
        // Each call sets a new adapter over dataList and inflates one TextView per item showing
        // imgDesc. The layout is returned unchanged, possibly null, and callers ignore the result.
        tagFlowLayout?.apply {
            adapter = object : TagAdapter<MonitorImgBean>(dataList) {
                override fun getView(parent: FlowLayout, position: Int, item: MonitorImgBean): View {
                    val tv: TextView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.flowlayout_item_sleep_label, parent, false) as TextView
                    tv.text = item.imgDesc
                    return tv
                }
            }
        }
        return tagFlowLayout
    }

    /**
     * 提交按照状态对应的数据
     */
    private fun saveSleepNoteStatus() {
        // The loading overlay belongs to the hosting BaseActivity. Under any other host the save
        // returns without sending anything.
        val ac = activity as? BaseActivity ?: return

        var beforeSelectedStatusId = StringBuilder()
        var afterSelectedStatusId = StringBuilder()

        // Joins the selected ids with a trailing comma. For example, selected ids 3 and 7 give
        // "3,7,", and no selection gives "".
        for (bean in mBeforeSleepDataList) {
            if (bean.selected == "1") {
                beforeSelectedStatusId.append(bean.imgId).append(",")
            }
        }
        for (bean in mAfterSleepDataList) {
            if (bean.selected == "1") {
                afterSelectedStatusId.append(bean.imgId).append(",")
            }
        }

        ac.showLoding()

        val map: HashMap<String, String> = hashMapOf()
        map.put(Content.userId, userId)
        map.put(Content.date, date)
        // The remark is sent exactly as shown, without the trim applied when opening the editor.
        map.put(Content.monitorMessage, requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).text.toString())
        map.put(Content.monitorImgBeforeList, beforeSelectedStatusId.toString())
        map.put(Content.monitorImgAfterList, afterSelectedStatusId.toString())
        MyOkHttp.get().postJsonD(BaseUrl.saveUserMonitor, map, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                ac.dismissLoding()
                // getInt and getString throw JSONException when code or msg is absent. That case
                // is caught below and only printed, so the user sees no toast.
                try {
                    val code = response.getInt("code")
                    if (code == 0) {

                        // After a successful save the data is reloaded from the server rather than
                        // patched locally. The view check guards the requireView calls inside
                        // getSleepNoteStatus.
                        if (view != null) getSleepNoteStatus()
                    } else {

                        val msg = response.getString("msg")
                        msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // The overlay is dismissed on both paths so it never stays up after a failed request.
            override fun onFailure(statusCode: Int, error_msg: String) {
                ac.dismissLoding()

                ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
            }
        })
    }

    /**
     * Drops every loaded list and bean. A view created later then starts empty and shows only what
     * its own request returns.
     */
    private fun clear() {
        userMonitorList.clear()

        mBeforeSleepDataList.clear()
        mAfterSleepDataList.clear()

        userStatusBean = null
        userMonitorBefore = null
        userMonitorAfter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clear()
    }

}

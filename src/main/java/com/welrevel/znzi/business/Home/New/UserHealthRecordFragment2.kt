/*
 * Shows one user's health record: a profile summary, danger labels, suggestions, a remark, the
 * avatar and a list of reports, all fetched for a user id taken from the fragment arguments. On
 * first load the views are wired first, then getData sends two independent requests: the
 * health-suggestion response is passed to parseData to fill the header, and the report-list
 * response replaces mReportList in place before the adapter is notified. EventBus messages and a
 * newly created body report only set isRefresh; onViewVisible consumes that flag and fetches
 * again. Tapping a report opens a screen chosen by its type, a long press confirms and then
 * deletes it, and the add button chains a type dialog, a title dialog and createBodyReport.
 */
package com.welrevel.znzi.business.Home.New

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.StringUtils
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
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Home.adapter.UserMedicalRecordAdapter
import com.welrevel.znzi.business.Home.bean.HealthyRecordBean
import com.welrevel.znzi.business.Home.bean.NewUserReportBean
import com.welrevel.znzi.business.Home.dialog.ChooseReportTypeDialog
import com.welrevel.znzi.business.Home.dialog.InputReportTitleDialog
import com.welrevel.znzi.business.Home.other.setAndStartHealthAssistantPreviewActivity
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2
import com.welrevel.znzi.business.bussafe.view.MedicalReportMainActivity
import com.welrevel.znzi.business.phy.other.LazyLoadFragment
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.view.CircleImageView
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.GeneralWebViewActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class UserHealthRecordFragment2 : LazyLoadFragment() {

    /**
     * Host activity, set in onCreateView and cleared in onDestroyView; several network callbacks
     * check it before touching the UI, so responses that arrive after the view is destroyed skip
     * the toast and loading calls.
     */
    private var mActivity: BaseActivity? = null
    /**
     * Read from the arguments under Content.userId in initData; while it is null no data request
     * is sent.
     */
    private var mUserId: String? = null
    /**
     * Built by parseData from the image base URL plus headImg; startLargeAvatar refuses to open
     * the viewer while it is null or empty.
     */
    private var headUrl: String? = null
    /**
     * Shared backing list, given to the adapter and indexed by both item listeners, so getData
     * must refill this same instance rather than assign a new list.
     */
    private val mReportList: MutableList<NewUserReportBean.DataBean> = ArrayList()
    /**
     * Stale-data flag, set by the two EventBus handlers and after a body report is created, and
     * read and cleared in onViewVisible.
     */
    private var isRefresh = false


    /**
     * 历史病历列表适配器
     */
    private val mUserMedicalRecordAdapter: UserMedicalRecordAdapter by lazy {
        // Created on first access, which in initViews is the empty-view setup or the adapter
        // assignment.
        UserMedicalRecordAdapter(mReportList).apply {
            setOnItemClickListener { _, _, position ->
                val bean = mReportList[position]
                // Both target screens need the report id, so an empty one stops the tap with a
                // toast.
                if (bean.descId.isNullOrEmpty()) {
                    ToastUtils.showShort(mActivity, "报告ID为空")
                    return@setOnItemClickListener
                }
                // Type "1" opens the report main screen; "2", "3" and "4" open the edit screen
                // with a type key; any other type does nothing.
                when (bean.type) {
                    "1" -> {
                        MedicalReportMainActivity.startActivity(mActivity!!, bean.descId)
                    }

                    "2", "3", "4" -> {
                        val bundle = Bundle()
                        bundle.putString("descId", bean.descId)
                        // Maps the numeric type to the key AddHealthRecordActivity2 reads, e.g.
                        // type "3" sends descId plus "bing_li" under Content.type.
                        val type = when (bean.type) {
                            "2" -> "hua_yan_dan" // 化验单
                            "3" -> "bing_li" // 病历
                            "4" -> "body_check_report" // 体检报告
                            else -> {
                                ToastUtils.showShort(mActivity, "没有找到对应的类型参数")
                                return@setOnItemClickListener
                            }
                        }
                        bundle.putString(Content.type, type)
                        IntentUtils.getDefault()
                            .startActivity(mActivity!!, AddHealthRecordActivity2::class.java, bundle)
                    }
                }

            }
            // Returning true marks the long press as handled.
            setOnItemLongClickListener { _, _, position ->
                // 删除
                val bean = mReportList[position]
                // Needs the fragment attached, since activity!! throws when it is not.
                val deleteDialog = CommonAlertDialog(activity!!)
                deleteDialog.setTitle("删除确认")
                deleteDialog.setContent("您确定删除该记录吗？")
                deleteDialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        deleteItem(bean)
                    }

                    // Cancelling leaves the record untouched.
                    override fun CancelClick() {

                    }
                })
                deleteDialog.show()

                true
            }
        }
    }

    /**
     * 输入检查报告标题的
     */
    private val mInputReportTitle: InputReportTitleDialog by lazy { InputReportTitleDialog() }

    /**
     * 选择报告类型
     */
    private val mChooseReportDialog: ChooseReportTypeDialog by lazy {
        // Built once with the activity present at first use; the callback receives the chosen type
        // key.
        ChooseReportTypeDialog(mActivity!!) { type ->
            when (type) {
                "body_check_report" -> {
                    // The callback is reassigned before every show, so the title dialog always
                    // reports back to createBodyReport.
                    mInputReportTitle.onGetInput = { title, chooseData ->
                        createBodyReport(title, chooseData)
                    }
                    // Skips showing the dialog again while it is already visible, which would add
                    // a second fragment with the same tag.
                    if (!mInputReportTitle.isVisible) {
                        mInputReportTitle.show(childFragmentManager, "InputReportTitleDialog")
                    }
                }

                "hua_yan_dan", "bing_li" -> {
                    // No descId is passed, so the edit screen receives only the type key.
                    val bundle = Bundle()
                    bundle.putString(Content.type, type)
                    IntentUtils.getDefault()
                        .startActivity(this, AddHealthRecordActivity2::class.java, bundle)
                }

                else -> {

                }
            }

        }
    }

    /**
     * 创建体检报告
     */
    internal fun createBodyReport(title: String, chooseData: String) {
        // The loading indicator stays up until the response arrives; a null user id is sent as an
        // empty string.
        mActivity?.showLoding()
        val map = hashMapOf(
            "userId" to (mUserId ?: ""),
            "checkTitle" to title,
            "checkDate" to chooseData
        )
        MyOkHttp.get().postJsonD(BaseUrl.saveHealthCheck, map, object : MyJsonResponseHandler() {
            override fun onFailure(statusCode: Int, error_msg: String?) {
                onError(error_msg)
            }

            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                try {
                    // Only code "0" counts as success; the new checkId opens the report screen,
                    // and isRefresh makes the list reload when this fragment becomes visible
                    // again.
                    if (response?.getString("code") == "0") {
                        mActivity?.dismissLoding()
                        val checkId = response.getString("checkId")
                        MedicalReportMainActivity.startActivity(mActivity!!, checkId)
                        isRefresh = true
                    } else {
                        // onError also hides the loading indicator and falls back to a generic
                        // message when msg is null.
                        onError(response?.getString("msg"))
                    }
                } catch (e: Exception) {
                    // getString throws when a key is missing, so a success response without
                    // checkId ends up here.
                    onError("数据加载错误")
                }
            }
        })
    }

    override fun onCreateView(inflater:LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registration here is paired with unregistration in onDestroyView, keeping exactly one
        // subscription per view.
        super.onCreateView(inflater, container, savedInstanceState)
        mActivity = activity as BaseActivity?
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_user_health_record2,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the activity makes the guarded callbacks ignore late responses.
        mActivity = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only marks the data as stale; the reload waits for onViewVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(msg: String) {
        if (msg == "refresh_user_info") {
            // 资料更新后，需要重新获取一遍数据
            isRefresh = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh1(refresnBean:RefreshEventBean){
        if(refresnBean.type=="event_archives_history"){
            isRefresh = true
        }
    }

    private fun initViews() {
        ImmersionBar.with(this).init()
        val floatingActionButtonPre = requireView().findViewById<FrameLayout>(R.id.rlConsultHealthAssistant)
        floatingActionButtonPre.setAndStartHealthAssistantPreviewActivity()

        // Opens a web page with the health-risk title and the archives URL.
        requireView().findViewById<ImageView>(R.id.ivHealthHint).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(Content.tittle, getString(R.string.my_health_risks))
            bundle.putString(
                "url", BaseUrl.archivesArchives
            )
            IntentUtils.getDefault()
                .startActivity(this, GeneralWebViewActivity::class.java, bundle)
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.finish()
        }
        val historyList: RecyclerView = requireView().findViewById(R.id.rvReportList)
        // 列表自身不纵向滚动
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        historyList.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // DividerItemDecoration takes the divider thickness from the drawable's intrinsic height,
        // so the height is set to the size1 dimension while the width is left at -1.
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#FFF3F3F3"))
        drawable.setSize(-1, historyList.resources.getDimensionPixelOffset(R.dimen.size1))
        dividerItemDecoration.setDrawable(drawable)
        historyList.addItemDecoration(dividerItemDecoration)

        // 设置完recyclerView的布局管理器后才设置emptyView
        emptyView?.let { mUserMedicalRecordAdapter.setEmptyView(it) }
        // The adapter is attached after the layout manager and the empty view are set.
        historyList.adapter = mUserMedicalRecordAdapter

        requireView().findViewById<LinearLayout>(R.id.llBaseInfo).setOnClickListener {
            startActivity(Intent(activity, UserBaseInfoActivity2::class.java))
        }
        requireView().findViewById<FrameLayout>(R.id.llMedicalHistory).setOnClickListener {
            startActivity(Intent(activity, UserMedicalHistoryActivity2::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llAddReport).setOnClickListener {
            // The type dialog is created on the first tap.
            mChooseReportDialog.show()
        }

        requireView().findViewById<CircleImageView>(R.id.ivUserHeadInfo).setOnClickListener {
            startLargeAvatar()
        }
    }

    /**
     * Inflated once, with the report list as the root, on first access; that access happens only
     * in initViews on the main thread, so no locking is used.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        val view = CommonUtil.inflaterLayoutWithRoot(
            mActivity,
            requireView().findViewById(R.id.rvReportList),
            R.layout.layout_empt_view
        )
        // If inflation returns null, emptyView is null and the adapter gets no empty view.
        view?.let {
            val iconView = it.findViewById<ImageView>(R.id.iv_empty)
            if (iconView != null) {
                GlideHelp.load(
                    iconView,
                    ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(),
                        R.drawable.icon_no_device_new
                    )
                )
            }
            it.findViewById<TextView?>(R.id.empty_tip_tv)?.text =
                ResourceCompat.getResources().getString(R.string.current_no_data)
        }
        view
    }

    private fun initData() {
        mUserId = arguments?.getString(Content.userId)
        // Without a user id only a toast is shown and no request is sent.
        if (mUserId == null) {
            ToastUtils.showLong(activity, R.string.not_find_user_info_hint)
        } else {
            getData()
        }
    }

    private fun getData() {
        // Both requests start together; the suggestion callback and onError hide the loading
        // indicator, while a successful report-list response does not.
        mActivity?.showLoding()

        //获取健康建议
        val suggestMap = HashMap<String, String>()
        // Callers reach this only after initData has confirmed the id is not null.
        suggestMap[Content.userId] = mUserId!!
        MyOkHttp.get().postJsonD(BaseUrl.getHealthSuggest, suggestMap, object : MyGsonResponseHandler<HealthyRecordBean>() {
            override fun onSuccess(statusCode: Int, response: HealthyRecordBean?) {
                // Skips the work when the view has already been destroyed.
                if (mActivity != null) {
                    mActivity?.dismissLoding()
                    val dataBean = response?.data
                    if (response?.code == "0" && dataBean != null) {
                        parseData(dataBean)
                    } else {
                        ToastUtils.showLong(mActivity, response?.msg?:getString(R.string.state_load_error))
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                onError(error_msg)
            }
        })

        //获取报告列表
        val reportMap = hashMapOf(
            "userId" to mUserId,
            "page" to "1",
            "num" to "${Int.MAX_VALUE}"
        )
        MyOkHttp.get().postJsonD(BaseUrl.getArchivesHealthList, reportMap, object : MyGsonResponseHandler<NewUserReportBean>() {
            override fun onFailure(statusCode: Int, error_msg: String?) {
                onError(error_msg)
            }

            override fun onSuccess(statusCode: Int, response: NewUserReportBean?) {
                // On code "0" the list is emptied and refilled, so null data leaves it empty; a
                // full notify is used because the entire content changed.
                if (response?.code == "0") {
                    mReportList.clear()
                    response.data?.also { mReportList.addAll(it) }
                    mUserMedicalRecordAdapter.notifyDataSetChanged()
                } else {
                    onError(response?.msg)
                }
            }
        })
    }

    /**
     * Shows msg, or the generic load-error text when msg is null, only while the activity is still
     * set.
     */
    private fun onError(msg: String?) {
        if (mActivity != null) {
            mActivity?.dismissLoding()
            ToastUtils.showLong(mActivity, msg ?: getString(R.string.state_load_error))
        }
    }

    /**
     * 解析数据，主要解析建议和危险因素
     */
    fun parseData(data: HealthyRecordBean.DataBean) {
        // Views are looked up with safe calls, so a missing view is skipped rather than failing.
        view?.findViewById<TextView>(R.id.tvUserRemarkOrName)?.text = data.realName
        view?.findViewById<TextView>(R.id.tvUserDescription)?.let {
            val builder = StringBuilder()
            // Gender "1" maps to the male label and any other value to the female label; null
            // fields are skipped, e.g. "1", 30, 175, 70 gives male, 30 plus the age unit, 175 plus
            // cm and 70 plus kg, separated by spaces.
            data.gender?.also {
                builder.append(getString(if (it == "1") R.string.sex_man else R.string.sex_woman)).append(" ")
            }
            data.age?.also {
                builder.append(it).append(getString(R.string.age)).append(" ")
            }
            data.height?.also {
                builder.append(it).append(getString(R.string.cm_text_unit)).append(" ")
            }
            data.weight?.also {
                builder.append(it).append(getString(R.string.kg_unit))
            }
            it.text = builder.toString()
        }


        // The label texts are the map keys; each key's value selects that tag's colours.
        val labels = data.mapDanger?.entries?.map { it.key }
        view?.findViewById<TagFlowLayout>(R.id.flowLayout)?.adapter =
            object : TagAdapter<String>(labels) {
                override fun getView(parent: FlowLayout, position: Int, t: String): View {
                    var textColor: Int
                    var bgColor: Int
                    // The pair's first value is the background and the second the text colour; the
                    // first entry of getDangerColors is the default, replaced when the label's
                    // value has its own entry.
                    val colorInfo = HealthyRecordBean.DataBean.getDangerColors().let {
                        val defaultColor = it.values.first()
                        textColor = defaultColor.second
                        bgColor = defaultColor.first
                        it[data.mapDanger?.get(t)]
                    }
                    colorInfo?.let {
                        textColor = it.second
                        bgColor = it.first
                    }

                    // Each tag is a TextView built in code, with a rounded background whose stroke
                    // uses the text colour.
                    val mTextView = TextView(activity)
                    mTextView.text = t
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size12))
                    val horizontalPadding = resources.getDimensionPixelSize(R.dimen.size12)
                    val verticalPadding = resources.getDimensionPixelSize(R.dimen.size3)
                    mTextView.setPadding(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )
                    val gradientDrawable = GradientDrawable()
                    mTextView.setTextColor(textColor)
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.setColor(bgColor)
                    gradientDrawable.cornerRadius =
                        resources.getDimension(R.dimen.size14)
                    gradientDrawable.setStroke(
                        resources.getDimensionPixelSize(R.dimen.size1),
                        textColor
                    )
                    mTextView.background = gradientDrawable
                    return mTextView
                }
            }
        // A null or empty danger map hides the tag layout and shows the no-data hint instead.
        if (data.mapDanger.isNullOrEmpty()) {
            requireView().findViewById<TagFlowLayout>(R.id.flowLayout)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNoDataHint1)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvNoDataHint1)?.visibility = View.GONE
            requireView().findViewById<TagFlowLayout>(R.id.flowLayout)?.visibility = View.VISIBLE
        }

        // Suggestions are joined one per line with no trailing newline, e.g. ["a","b"] gives
        // "a\nb"; blank text after trimming shows the no-data string, and a null desc sets null
        // text.
        requireView().findViewById<TextView>(R.id.tvSuggest)?.text = data.desc?.let {
            buildString {
                it.forEachIndexed { index, s ->
                    append(s)
                    if (index < it.size - 1) {
                        appendLine()
                    }
                }
            }.trim().let { if (it.isEmpty()) getString(R.string.current_no_data) else it }
        }
        // The remark block is shown only when there is remark text.
        if(data.healthRemark.isNullOrEmpty()){
            requireView().findViewById<LinearLayout>(R.id.healthRemark).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.healthRemark).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvHealthRemark).text = data.healthRemark
        }

        // A null headImg is appended as the text "null", so headUrl is never empty after this line
        // runs.
        headUrl = BaseUrl.imgBaseUrl+"${data.headImg}"
        Glide.with(requireView().findViewById<CircleImageView>(R.id.ivUserHeadInfo))
            .load(headUrl)
            .apply(GlideHelp.getDefaultRequestOptions())
            .into(requireView().findViewById<CircleImageView>(R.id.ivUserHeadInfo))
    }

    /**
     * Views are wired before data is requested, so the adapter and the header views exist when the
     * responses arrive.
     */
    override fun onFirstLoadData() {
        initViews()
        initData()
    }

    /**
     * The flag is cleared before fetching, so any number of stale events leads to one reload.
     */
    override fun onViewVisible() {
        if (isRefresh) {
            isRefresh=false
            // 只有在资料有更新时才需重新获取数据
            getData()
        }
    }

    override fun onViewUnVisible() {

    }

    /**
     * 删除一条报告记录
     */
    internal fun deleteItem(bean: NewUserReportBean.DataBean) {
        // Type "1" is deleted through the health-check endpoint by checkId, and types "2" to "4"
        // through the archive endpoint by descId; other types send nothing and show no loading
        // indicator.
        when (bean.type) {
            "1" -> {
                mActivity?.showLoding()
                val params = hashMapOf("userId" to (mUserId ?: ""), "checkId" to (bean.descId ?: ""))
                MyOkHttp.get().postJsonD(BaseUrl.delHealthcheck, params, object : MyJsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject?) {
                        mActivity?.dismissLoding()
                        if (ResponseHelp.getStringOrNull(response, "code") == "0") {
                            // Reloads both the header and the list after a successful delete.
                            getData()
                        } else {
                            ToastUtils.showLong(mActivity, ResponseHelp.getStringOrNull(response, "msg"))
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        mActivity?.dismissLoding()
                        ToastUtils.showShort(mActivity, error_msg)
                    }
                })
            }

            "2", "3", "4" -> {
                mActivity?.showLoding()
                val params: MutableMap<String, String> = HashMap()
                // Relies on mUserId having been set by initData.
                params["userId"] = mUserId!!
                params["descId"] = bean.descId ?: ""
                MyOkHttp.get().postJsonD(BaseUrl.delArchivesImgAndDesc, params, object : MyJsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        mActivity?.dismissLoding()
                        try {
                            // A success toast is shown and both requests are reloaded; a JSON
                            // error is only printed.
                            if (response.getString("code") == "0") {
                                ToastUtils.showShort(mActivity, getString(R.string.delete_success_hint))
                                getData()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        mActivity?.dismissLoding()
                        ToastUtils.showShort(mActivity, error_msg)
                    }
                })
            }
        }
    }

    /**
     * 开启大图
     */
    private fun startLargeAvatar() {
        // Opens the photo viewer with the avatar URL and operateType "headImg"; before parseData
        // has run, only a toast is shown.
        if (headUrl != null && headUrl!!.isNotEmpty()) {
            val intent = Intent(mActivity, PhotoViewActivity::class.java)
            if (!StringUtils.isEmpty(headUrl)) {
                intent.putExtra("url", headUrl)
            } else {
                intent.putExtra("id", R.mipmap.icon_defult_head_img)
            }
            intent.putExtra("operateType", "headImg")
            startActivity(intent)
        } else {
            ToastUtils.showShort(
                GlobalApp.getContext(),
                R.string.not_find_user_info_check_network_hint
            )
        }
    }

}

/*
 * Shows one health-check record, picked by the id passed in the intent. requestData posts userId
 * and checkId, and parseData fills the title, conclusion text, picture grid, doctor line and the
 * list of first-level items. parseData also sets mDataIsAllowChange from checkStatus. That flag
 * decides which update controls are visible, what item taps pass on to the detail screens, and
 * whether leaving opens a dialog. The dialog either submits status "2" through updateData or
 * deletes the record through deleteData, and both finish the screen when the reply code is "0". An
 * EventBus event marks the data stale so that onResume reloads it, and mIsShowMore with
 * onShowOrHideMore keeps the conclusion collapsed to three lines until it is expanded.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.StringUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Home.New.BodyCheckUpdateActivity
import com.welrevel.znzi.business.bussafe.adapter.MedicalReportFirstLevelAdapter
import com.welrevel.znzi.business.bussafe.bean.MedicalReportMainBean
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.CommonAlertDialog

import kotlinx.android.synthetic.main.activity_medical_report_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Suppress("CanBeVal", "CascadeIf", "UseIfInsteadOfWhen")
class MedicalReportMainActivity : BaseActivity() {
    /**
     * Read lazily from the extra that the companion startActivity puts under Content.id;
     * getStringExtra gives null when the extra is absent, and that null is then sent as checkId.
     */
    private val mId by lazy { intent.getStringExtra(Content.id) }
    private val mUserId by lazy { GlobalApp.getInstance().userid }
    /**
     * Set by onDataRefresh and consumed in onResume, so a refresh asked for while another screen
     * covers this one runs once, when this screen returns.
     */
    private var mIsRefresh: Boolean = false
    /**
     * Stays false until a reply with a data block is parsed, so before the first load a back press
     * closes the screen without the dialog.
     */
    private var mDataIsAllowChange: Boolean = false

    private val mData = mutableListOf<MedicalReportMainBean.FirstLevelBean>()
    /**
     * Built on first access in initView and backed by mData itself, so parseData only has to
     * refill mData and call notifyDataSetChanged.
     */
    private val mAdapter by lazy {
        MedicalReportFirstLevelAdapter(mData).apply {
            setOnItemClickListener { _, _, position ->

                val itemData = mData[position]

                // An item with a null or empty code cannot open any detail screen; the user only
                // sees a toast.
                if (itemData.code.isNullOrEmpty()) {
                    ToastUtils.showLong(this@MedicalReportMainActivity, "错误，当前条目标识ID为空")
                } else {
                    // Code "90" opens BaseInfoReportActivity and every other code opens
                    // DetailsOfMedicalReportActivity with that code. Both receive the edit flag as
                    // it stands at tap time.
                    if (itemData.code == "90") {//基础信息
                        BaseInfoReportActivity.startActivity(
                            this@MedicalReportMainActivity,
                            mId,
                            itemData.title ?: "",
                            mDataIsAllowChange
                        )
                    } else {//其他详情
                        DetailsOfMedicalReportActivity.startActivity(
                            this@MedicalReportMainActivity,
                            mId,
                            itemData.code,
                            itemData.title ?: "",
                            mDataIsAllowChange
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_report_main)

        setInit()

        // Paired with the unregister in onDestroy; events of any other type are ignored by
        // onDataRefresh.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataRefresh(refreshEventBean: RefreshEventBean) {
        if (refreshEventBean.type == "refresh_report_main") {
            mIsRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()

        //刷新数据
        if (mIsRefresh) {
            // Cleared before the request starts, so an event that arrives during the request marks
            // the screen stale again.
            mIsRefresh = false
            requestData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        mImmersionBar.titleBar(toolbar).init()
    }

    override fun initView() {
        super.initView()

        centerTextBottom?.visibility = View.GONE
        centerTextTop.text = "我的体检报告"

        //体检建议
        val rv = rvAdvice
        rv?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(LineItemDecoration(this, LinearLayout.VERTICAL))
            it.adapter = mAdapter
            // The empty view is set only when inflation returns a view; the adapter shows it while
            // mData is empty.
            emptyView?.let {
                mAdapter.setEmptyView(it)
            }
        }
    }

    override fun setListener() {
        back.setOnClickListener {
            // Shares onClickBack with onBackPressed, so the toolbar arrow and the system back both
            // open the dialog while the record is editable.
            if (!onClickBack()) {
                finish()
            }
        }

        tvLookMore.setOnClickListener {
            // After expanding there is no collapse action; only a later parseData resets
            // mIsShowMore to false.
            mIsShowMore = true
            tvLookMore?.visibility = View.GONE
            onShowOrHideMore()
        }

        // llUpdate1 and llUpDateReport both open the same update screen with mId.
        llUpdate1.setOnClickListener {
            onUpdateBodyCheckDetails()
        }

        llUpDateReport.setOnClickListener {
            onUpdateBodyCheckDetails()
        }

        tvUpLoadSum.setOnClickListener {
            // Submits the status change directly, without the dialog that onClickBack shows.
            updateData()
        }

        gpv.setImageItemClickListener { view, url ->
            if (AntiDoubleUtils.isInvalidClick(view)) {
                return@setImageItemClickListener
            }
            if (!StringUtils.isEmpty(url)) {
                val intent = Intent(this, PhotoViewActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
    }

    /**
     * 更新体检
     */
    private fun onUpdateBodyCheckDetails() {
        BodyCheckUpdateActivity.startActivity(this, mId)
    }

    override fun initData() {
        super.initData()

        //请求数据
        requestData()
    }

    private fun requestData() {
        // The loading indicator is dismissed in both callbacks, so every outcome closes it.
        showLoding()

        val map = hashMapOf(
            "userId" to mUserId,
            "checkId" to mId,
        )

        MyOkHttp.get().postJsonD(
            BaseUrl.getHealthCheckByIdNew, map,
            object : MyGsonResponseHandler<MedicalReportMainBean>() {
                override fun onSuccess(
                    statusCode: Int, response: MedicalReportMainBean,
                ) {
                    dismissLoding()
                    // Only code "0" counts as success. If data is null there, nothing is parsed
                    // and the screen keeps its current content; any other code shows the server
                    // msg.
                    if (response.code == "0") {
                        response.data?.let {
                            parseData(response)
                        }
                    } else {
                        ToastUtils.showShort(
                            this@MedicalReportMainActivity,
                            response.msg
                        )
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@MedicalReportMainActivity, error_msg)
                }
            })
    }

    private fun parseData(data: MedicalReportMainBean) {
        val rData = data.data
        rData?.let {

            //checkStatus 1 可修改状态 其他为不可操作状态
            mDataIsAllowChange = it.checkStatus == "1"
            if (!mDataIsAllowChange) {
                tvUpLoadSum?.visibility = View.GONE//隐藏更新体检报告的按钮
            }

            //标题
            it.checkTitle?.let {
                // An empty or null title keeps the current heading, which starts as the text set
                // in initView.
                if (it.isNotEmpty()) {
                    centerTextTop.text = it
                }
            }

            //载入报告内容
            it.docConclusion?.let {
                if (it.isNotEmpty()) {
                    tvContent.text = it
                }
            }
            // Each parse resets to the collapsed state. post defers onShowOrHideMore until
            // tvContent has been laid out, so lineCount reflects the new text rather than a count
            // taken before layout.
            mIsShowMore = false
            tvLookMore?.visibility = View.VISIBLE
            tvContent.post {
                onShowOrHideMore()
            }

            //载入报告图片列表
            gpv.setPictures(it.conclusionimgList?.map { bean ->
                BaseUrl.imgBaseUrl + bean.filePath
            } ?: emptyList())

            //ui显示处理
            val docName = it.docName
            docName?.let {
                if (docName.isNotEmpty()) {
                    tvDoctorDes.text = "医师：$docName"
                }
            }

            //报告数据无效
            if (it.docConclusion.isNullOrEmpty() && it.conclusionimgList.isNullOrEmpty()) {
                llHasData?.visibility = View.GONE
                llNoData?.visibility = View.VISIBLE
                llUpdate1?.visibility = View.GONE
            } else {
                llHasData?.visibility = View.VISIBLE
                llNoData?.visibility = View.GONE
                llUpdate1?.visibility = View.VISIBLE
            }

            //ui显示处理
            if (!mDataIsAllowChange) {//只有可更新状态才能对报告的内容进行操作
                llUpDateReport?.visibility = View.GONE
                llUpdate1?.visibility = View.GONE
            }
        }
        // mData is cleared on every parse. healthList comes from the top-level bean, not from
        // data, so a missing or empty list leaves the adapter empty and the empty view showing.
        mData.clear()
        data.healthList?.let {
            if (!it.isNullOrEmpty()) {
                mData.addAll(it)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Built without locking because it is only read from initView on the main thread.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            rvAdvice?.context, rvAdvice, R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it, ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(), R.drawable.icon_no_device_new
                    )
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.let {
                it.text = ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        }
    }

    private var mIsShowMore = false

    /**
     * Expanded shows up to 128 lines and the pictures. Collapsed caps the text at 3 lines. When
     * lineCount is 3 or less there is nothing more to show, so the link is hidden and the pictures
     * stay visible; with lineCount 5 the pictures are hidden and the link stays.
     */
    private fun onShowOrHideMore() {
        if (mIsShowMore) {
            tvContent.maxLines = 128
            gpv?.visibility = View.VISIBLE
        } else {
            tvContent.maxLines = 3
            val lineCount = tvContent.lineCount
            if (lineCount <= 3) {//当原报告不超过3行的时候是自然展开状态
                tvLookMore?.visibility = View.GONE
                gpv?.visibility = View.VISIBLE
            } else {
                gpv?.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        if (!onClickBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true when the dialog was shown, so callers neither finish nor run the default back
     * handling. Confirm runs updateData and cancel runs deleteData, and each finishes the screen
     * on success. When the record is not editable it returns false and leaving goes ahead
     * normally.
     */
    private fun onClickBack(): Boolean {
        if (mDataIsAllowChange) {
            val dialog = CommonAlertDialog(this)
            dialog.setTitle("提示")
            dialog.setContent("您当前还未更新您已提交的数据，直接退出会导致您已提交的数据丢失，是否立即更新数据?")
            dialog.setOk("立即更新")
            dialog.setCancel("直接退出")
            dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    updateData()
                }

                override fun CancelClick() {
                    deleteData()
                }
            })
            dialog.show()
            return true
        }
        return false
    }

    private fun updateData() {
        showLoding()

        // Sending checkStatus "2" moves the record out of the editable status "1". On success the
        // screen closes; on a non-"0" code it stays open and shows msg.
        val map = hashMapOf(
            "userId" to mUserId,
            "checkId" to mId,
            "checkStatus" to "2"
        )

        MyOkHttp.get().postJsonD(
            BaseUrl.updateHealthCheckStatus, map, object : MyJsonResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@MedicalReportMainActivity, error_msg)
                }

                override fun onSuccess(statusCode: Int, response: JSONObject?) {
                    dismissLoding()
                    val code = ResponseHelp.getStringOrNull(response, "code")
                    if (code == "0") {
                        finish()
                    } else {
                        ToastUtils.showLong(
                            this@MedicalReportMainActivity,
                            ResponseHelp.getStringOrNull(response, "msg")
                        )
                    }
                }
            })
    }

    /**
     * Removes the record identified by userId and checkId; the screen closes only when the reply
     * code is "0".
     */
    private fun deleteData() {
        showLoding()

        val map = hashMapOf(
            "userId" to mUserId,
            "checkId" to mId
        )

        MyOkHttp.get().postJsonD(
            BaseUrl.delHealthcheck, map, object : MyJsonResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@MedicalReportMainActivity, error_msg)
                }

                override fun onSuccess(statusCode: Int, response: JSONObject?) {
                    dismissLoding()
                    val code = ResponseHelp.getStringOrNull(response, "code")
                    if (code == "0") {
                        finish()
                    } else {
                        ToastUtils.showLong(
                            this@MedicalReportMainActivity,
                            ResponseHelp.getStringOrNull(response, "msg")
                        )
                    }
                }
            })
    }

    companion object {
        /**
         * The one place shown that builds this screen's intent, putting the id under the same key
         * that mId reads.
         */
        fun startActivity(activity: BaseActivity, id: String) {
            activity.startActivity(
                Intent(
                    activity,
                    MedicalReportMainActivity::class.java
                ).apply {
                    putExtra(Content.id, id)
                }
            )
        }
    }
}

/*
 * Shows the user's medical history summary of allergies, diseases, surgeries and family illness,
 * and opens a detail screen for each. The user id is read first; without it nothing is requested.
 * Loading is a chain: getDictData fetches the "medical" code dictionary into the shared
 * medicalDict, and only on success does getData fetch the user's record, which parseData turns
 * into labels via setData and getLabelListByValues. Afterwards a "refresh_healthy_medical" event
 * marks the screen stale, and onResume refetches the record but not the dictionary.
 */
package com.welrevel.znzi.business.Home.New

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Home.bean.DictBean
import com.welrevel.znzi.business.Home.bean.HealthMedicalBean
import com.welrevel.znzi.business.Home.other.medicalDict
import com.welrevel.znzi.business.Home.other.tempChooseValue

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 医疗史
 */
class MedicalHistoryActivity : BaseActivity() {

    /**
     * Filled in initData from GlobalApp; if it is still null when getData runs, an empty string is
     * posted as the user id.
     */
    private var mUserId: String? = null
    /**
     * Set by onRefresh and consumed by onResume, so a reload waits until the screen is visible
     * again.
     */
    private var isRefresh: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_history)

        setInit()
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // lifetime of the activity, including while a detail screen covers it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refreshEventBean: RefreshEventBean) {
        // Any other event type is ignored, and several matching events before the next resume
        // still cause only one reload.
        if (refreshEventBean.type.equals("refresh_healthy_medical")) isRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) {
            // Cleared before fetching, so a later resume with no new event does not reload again.
            isRefresh = false
            getData()
        }
    }

    /**
     * Posts the user id and fills the four summary rows; it expects medicalDict to be loaded
     * already, otherwise every row falls back to the empty text.
     */
    private fun getData() {
        showLoding()

        val map: Map<String, String> = HashMap()
        (map as MutableMap).put(Content.userId, mUserId ?: "")
        MyOkHttp.get().postJsonD(BaseUrl.getHealthMedical, map,
                object : MyGsonResponseHandler<HealthMedicalBean>() {

                    override fun onSuccess(statusCode: Int, response: HealthMedicalBean) {
                        dismissLoding()
                        // Success needs both code "0" and a non-null data block; otherwise the
                        // server message, or the generic load error if it has none, is shown and
                        // the rows keep their previous text.
                        if (response.code.equals("0") && response.data != null) {
                            val data = response.data
                            parseData(data!!)
                        } else {
                            val msg = response.msg
                            ToastUtils.showLong(
                                this@MedicalHistoryActivity,
                                msg ?: getString(R.string.state_load_error))
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        dismissLoding()
                        // With no error text the numeric status code is shown instead, e.g. "500".
                        ToastUtils.showLong(this@MedicalHistoryActivity, error_msg ?: statusCode.toString())
                    }
                })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarColor(R.color.colorMain).fitsSystemWindows(true).init()
    }

    override fun initView() {
        super.initView()
    }

    override fun setListener() {
        super.setListener()

        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.flGuomin).setOnClickListener {
            // Every detail screen is gated on the dictionary being loaded; if it never loaded, a
            // tap only shows the load-error toast.
            checkDictValue {
                startActivity(
                    Intent(
                        this,
                        HistoryOfAllergyActivity::class.java
                    )
                )
            }
        }
        findViewById<FrameLayout>(R.id.flJiBing).setOnClickListener {
            checkDictValue {
                startActivity(
                    Intent(
                        this,
                        HistoryOfMedicalActivity::class.java
                    )
                )
            }
        }
        findViewById<FrameLayout>(R.id.flShouShu).setOnClickListener {
            checkDictValue {
                startActivity(
                    Intent(
                        this,
                        HistoryOfSurgeryActivity::class.java
                    )
                )
            }
        }
        findViewById<FrameLayout>(R.id.flJiWangShi).setOnClickListener {
            checkDictValue {
                startActivity(
                    Intent(
                        this,
                        FamilyHistoryOfIllnessActivity::class.java
                    )
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        mUserId = GlobalApp.getInstance().userid
        // An empty id stops both requests, so the rows stay unfilled and every tap hits the
        // checkDictValue error.
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtils.showLong(this@MedicalHistoryActivity, R.string.not_find_user_info_hint)
        } else {
            getDictData()
        }
    }

    /**
     * 获取字典数据
     */
    private fun getDictData() {
        // The spinner shown here is dismissed here only on failure; on success getData shows it
        // again and dismisses it when the record request ends.
        showLoding()

        val map: Map<String, String> = HashMap()
        (map as MutableMap).put("type", "medical")
        MyOkHttp.get().postJsonD(BaseUrl.getExtpandDicts, map,
                object : MyGsonResponseHandler<DictBean>() {

                    override fun onSuccess(statusCode: Int, response: DictBean) {
                        if (response.code.equals("0") && response.data != null) {
                            // Stored in the top-level medicalDict, which parseData and
                            // checkDictValue read; it is fetched once per screen creation.
                            medicalDict = response.data
                            getData()
                        } else {
                            dismissLoding()
                            val msg = response.msg
                            ToastUtils.showLong(
                                this@MedicalHistoryActivity,
                                msg ?: getString(R.string.state_load_error)
                            )
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        dismissLoding()
                        ToastUtils.showLong(
                            this@MedicalHistoryActivity,
                            error_msg ?: statusCode.toString()
                        )
                    }
                })
    }

    /**
     * 数据解析
     */
    private fun parseData(data: HealthMedicalBean.DataBean) {
        // Stores the fetched record in the top-level tempChooseValue, replacing any earlier value.
        tempChooseValue = data

        // Placeholder used when a field is empty or none of its codes match a dictionary label.
        val nullText = GlobalApp.getInstance().resources.getString(R.string.no_breath_level_0)

        val tvGuoMinValue = findViewById<TextView>(R.id.tvGuoMinValue)
        val allergyHistory = data.allergyHistory
        val allergyHistoryDict = medicalDict?.allergyHistory
        setData(nullText, tvGuoMinValue, allergyHistory, allergyHistoryDict)

        val tvJiBingValue = findViewById<TextView>(R.id.tvJiBingValue)
        val diseaseHistory = data.diseaseHistory
        val diseaseHistoryDict = medicalDict?.diseaseHistory
        setData(nullText, tvJiBingValue, diseaseHistory, diseaseHistoryDict)

        val tvShouShuValue = findViewById<TextView>(R.id.tvShouShuValue)
        val operationPart = data.operationPart
        val operationPartDict = medicalDict?.operationPart
        setData(nullText, tvShouShuValue, operationPart, operationPartDict)

        val tvHistoryValue = findViewById<TextView>(R.id.tvHistoryValue)
        val familyMedicalType = data.familyMedicalType
        val familyMedicalTypeDict = medicalDict?.familyMedicalType
        setData(nullText, tvHistoryValue, familyMedicalType, familyMedicalTypeDict)
    }

    /**
     * Turns a comma-separated code string into a comma-joined label string, e.g. "1,3" with
     * 1→"Pollen" and 3→"Dust" shows "Pollen,Dust".
     */
    private fun setData(nullText: String, tv: TextView, data: String?, dataList: List<DictBean.Dict.Bean>?) {
        if (TextUtils.isEmpty(data)) tv.text = nullText
        else {
            val labelList = getLabelListByValues(data!!, dataList)

            val label = StringBuilder()
            for ((index, value) in labelList.withIndex()) {
                label.append(value)
                // The comma is skipped after the last label, so no trailing separator appears.
                if (index != labelList.size - 1) label.append(",")
            }
            val text = label.toString()
            // The joined labels are parsed as HTML, so markup inside a label is rendered rather
            // than shown literally.
            tv.text = Html.fromHtml(if (text.isNotEmpty()) text else nullText)
        }
    }

    private fun getLabelListByValues(value: String, dataList: List<DictBean.Dict.Bean>?): List<String> {
        // Each code is matched exactly against dictionary values; unknown codes, empty items from
        // ",," and blank labels are dropped, and a null dictionary yields an empty list, which
        // setData shows as the placeholder.
        return (if (value.contains(",")) value.split(",") else listOf(value))
                .mapNotNull { item ->
                    dataList?.firstOrNull { it.value == item }?.label
                }
                .filter { it.isNotEmpty() }
    }

    /**
     * Runs the action only when the shared dictionary is present.
     */
    private fun checkDictValue(action: () -> Unit) {
        if (medicalDict != null) {
            action()
        } else {
            ToastUtils.showLong(this@MedicalHistoryActivity,
                    getString(R.string.state_load_error))
        }
    }

}

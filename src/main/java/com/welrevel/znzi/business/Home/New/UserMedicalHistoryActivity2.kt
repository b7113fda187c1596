/*
 * Shows a summary of the signed-in user's medical history and lifestyle habits, and opens an
 * editing screen for each item. initData loads the medical dictionary, then the habit dictionary,
 * then the user's health record, each request starting from the previous one's success callback.
 * parseData turns the record's stored values into dictionary labels for the text views. Refresh
 * events from EventBus only set flags, and onResume reads those flags to reload the record.
 */
package com.welrevel.znzi.business.Home.New

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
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
import com.welrevel.znzi.business.Home.other.getHabitDict
import com.welrevel.znzi.business.Home.other.getMedicalDict
import com.welrevel.znzi.business.Home.other.setHabitDict
import com.welrevel.znzi.business.Home.other.setMedicalDict
import com.welrevel.znzi.business.Home.other.setTempChooseValue

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserMedicalHistoryActivity2 : BaseActivity() {

    /**
     * Set by a "refresh_healthy_medical" event; isRefresh2 is set by "refresh_healthy_habits".
     * Both are read and cleared in onResume.
     */
    private var isRefresh = false
    private var isRefresh2 = false
    private var mUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_medical_history_2)
        setInit()

        // Registration is paired with unregister in onDestroy, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .statusBarColor(R.color.colorMain)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refreshEventBean: RefreshEventBean) {
        // Only marks that a reload is needed; the request runs when the activity resumes, usually
        // after the editing screen closes. Other event types are ignored.
        if (refreshEventBean.type == "refresh_healthy_medical") {
            isRefresh = true
        } else if (refreshEventBean.type == "refresh_healthy_habits") {
            isRefresh2 = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading so the next resume does not fetch again. Each set
        // flag triggers its own getData call.
        if (isRefresh) {
            isRefresh = false
            getData()
        }
        if (isRefresh2) {
            isRefresh2 = false
            getData()
        }
    }

    fun getData() {
        showLoding()
        val map = HashMap<String, String>()
        // A null user id is sent as an empty string.
        map[Content.userId] = mUserId ?: ""
        MyOkHttp.get().postJsonD(
            BaseUrl.getHealthMedical, map,
            object : MyGsonResponseHandler<HealthMedicalBean>() {
                override fun onSuccess(statusCode: Int, response: HealthMedicalBean) {
                    dismissLoding()
                    // Success needs code "0" and non-null data; otherwise the server message is
                    // shown, or the generic load-error text if that message is null.
                    if (response.code == "0" && response.data != null) {
                        parseData(response.data!!)
                    } else {
                        ToastUtils.showLong(this@UserMedicalHistoryActivity2, response.msg ?: getString(R.string.state_load_error))
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    // Falls back to the numeric status code when there is no error text.
                    ToastUtils.showLong(this@UserMedicalHistoryActivity2, error_msg ?: statusCode.toString())
                }
            })
    }

    override fun setListener() {
        super.setListener()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener{
            finish()
        }

        // 过敏史
        findViewById<FrameLayout>(R.id.flGuomin).setOnClickListener {
            // Every row, habit rows included, checks only the medical dictionary before opening
            // its screen.
            checkDictValue {
                startActivity(Intent(this, HistoryOfAllergyActivity::class.java))
            }
        }
        findViewById<FrameLayout>(R.id.flJiBing).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, HistoryOfMedicalActivity::class.java))
            }
        }
        findViewById<FrameLayout>(R.id.flShouShu).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, HistoryOfSurgeryActivity::class.java))
            }
        }
        findViewById<FrameLayout>(R.id.flJiWangShi).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, FamilyHistoryOfIllnessActivity::class.java))
            }
        }

        // 吸烟史
        findViewById<LinearLayout>(R.id.llHistoryOfSmoke).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, SmokeInfoActivity::class.java))
            }
        }
        // 饮酒史
        findViewById<LinearLayout>(R.id.llHistoryOfDrink).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, DrinkInfoActivity::class.java))
            }
        }
        // 运动史
        findViewById<LinearLayout>(R.id.llHistoryOfRun).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, RunInfoActivity::class.java))
            }
        }
        // 饮食史
        findViewById<LinearLayout>(R.id.llHistoryOfDiet).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, DietInfoActivity::class.java))
            }
        }
    }

    override fun initData() {
        super.initData()
        mUserId = GlobalApp.getInstance().userid
        // With no user id, only a toast is shown and no dictionaries or records are requested.
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtils.showLong(this@UserMedicalHistoryActivity2, R.string.not_find_user_info_hint)
        } else {
            // 获取字典
            getDictData("medical") {
                setMedicalDict(it.data)
                getDictData("habit") {
                    setHabitDict(it.data)
                    getData()
                }
            }
        }
    }

    /**
     * type picks which dictionary the server returns, here "medical" or "habit". onSuccess
     * receives the whole response and runs only when code is "0" and data is non-null.
     */
    private fun getDictData(type: String, onSuccess: (DictBean) -> Unit) {
        showLoding()
        val map = HashMap<String, String>()
        map["type"] = type
        MyOkHttp.get().postJsonD(
            BaseUrl.getExtpandDicts, map,
            object : MyGsonResponseHandler<DictBean>() {
                override fun onSuccess(statusCode: Int, response: DictBean) {
                    // The loading indicator is left showing on success because the caller's next
                    // request continues the load.
                    if (response.code == "0" && response.data != null) {
                        onSuccess(response)
                    } else {
                        dismissLoding()
                        ToastUtils.showLong(this@UserMedicalHistoryActivity2, response.msg ?: getString(R.string.state_load_error))
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showLong(this@UserMedicalHistoryActivity2, error_msg ?: statusCode.toString())
                }
            })
    }


    private fun parseData(data: HealthMedicalBean.DataBean) {
        // The raw record is passed to setTempChooseValue before any labels are drawn.
        setTempChooseValue(data)
        // This placeholder is shown for the four medical fields and for eating habits when a field
        // is empty or has no matching label.
        val nullStr = GlobalApp.getInstance().resources.getString(R.string.no_breath_level_0)
        setData(
            nullStr,
            findViewById<TextView>(R.id.tvGuoMinValue),
            data.allergyHistory,
            getMedicalDict()?.allergyHistory
        )
        setData(
            nullStr,
            findViewById<TextView>(R.id.tvJiBingValue),
            data.diseaseHistory,
            getMedicalDict()?.diseaseHistory
        )
        setData(
            nullStr,
            findViewById<TextView>(R.id.tvShouShuValue),
            data.operationPart,
            getMedicalDict()?.operationPart
        )
        setData(
            nullStr,
            findViewById<TextView>(R.id.tvHistoryValue),
            data.familyMedicalType,
            getMedicalDict()?.familyMedicalType
        )
        // Smoking, drinking and sport each get their own placeholder text.
        val nullStr2 = GlobalApp.getInstance().resources.getString(R.string.smoking_hint1)
        setDataForSmoke(
            nullStr2,
            findViewById<TextView>(R.id.tvSmokeValue),
            data.smokingcount,
            getHabitDict()?.smokingcount
        )
        val nullStr3 = GlobalApp.getInstance().resources.getString(R.string.not_drink)
        setData(
            nullStr3,
            findViewById<TextView>(R.id.tvDrinkValue),
            data.drinkwine,
            getHabitDict()?.drinkwine
        )
        val nullStr4 = GlobalApp.getInstance().resources.getString(R.string.run_info_item_3)
        setData(
            nullStr4,
            findViewById<TextView>(R.id.tvSportValue),
            data.sportFrequency,
            getHabitDict()?.sportFrequency
        )
        setData2(
            nullStr,
            findViewById<TextView>(R.id.tvEatValue),
            data.eatingHabit,
            getHabitDict()?.eatingHabit
        )

    }

    /**
     * The value is matched as one whole entry, not split on commas. For example, with data "2" and
     * a dictionary entry value "2" with label "5", the view shows "每天5". An empty value, an
     * unmatched value or a missing dictionary all show nullStr.
     */
    private fun setDataForSmoke(nullStr: String, tv: TextView, data: String?, dataList: List<DictBean.Dict.Bean>?) {
        val str = if (TextUtils.isEmpty(data)) {
            nullStr
        } else {
            val dataBean = dataList?.firstOrNull { it.value == data }
            val label = dataBean?.label
            if (label != null) "每天$label" else nullStr
        }
        tv.text = str
    }

    /**
     * Gives the same result as setData and is used only for eating habits.
     */
    private fun setData2(nullStr: String, tv: TextView, data: String?, dataList: List<DictBean.Dict.Bean>?) {
        if (TextUtils.isEmpty(data)) {
            tv.text = nullStr
        } else {
            val labels = getLabelListByValues(data!!, dataList)
            val str = labels.joinToString(",")
            tv.setText(Html.fromHtml(if (TextUtils.isEmpty(str)) nullStr else str))
        }
    }

    /**
     * Maps a comma-separated value list to labels joined by ",". With data "1,3" and a dictionary
     * holding only 1→"A", the view shows "A". Data "9" has no match, so the joined string is empty
     * and nullStr is shown. The text goes through Html.fromHtml, so labels are parsed as HTML.
     */
    private fun setData(nullStr: String, tv: TextView, data: String?, dataList: List<DictBean.Dict.Bean>?) {
        if (TextUtils.isEmpty(data)) {
            tv.text = nullStr
        } else {
            val labels = getLabelListByValues(data!!, dataList)
            val str = labels.joinToString(",")
            tv.setText(Html.fromHtml(if (TextUtils.isEmpty(str)) nullStr else str))
        }
    }


    /**
     * Items are compared exactly, with no trimming, so "1, 3" looks up " 3". Unmatched items and
     * empty labels are dropped, and a null dataList gives an empty list. Result order follows the
     * stored value order.
     */
    private fun getLabelListByValues(value: String, dataList: List<DictBean.Dict.Bean>?): List<String> {
        return value.let { data ->
            val array = if (data.contains(",")) data.split(",") else listOf(data)
            array.mapNotNull { item -> dataList?.firstOrNull { it.value == item }?.label }
        }.filter { !TextUtils.isEmpty(it) }
    }

    /**
     * Only the medical dictionary is checked; if it is not loaded, a load-error toast is shown and
     * the action is skipped.
     */
    private fun checkDictValue(action: () -> Unit) {
        if (getMedicalDict() != null) {
            action()
        } else {
            ToastUtils.showLong(this, getString(R.string.state_load_error))
        }
    }
}

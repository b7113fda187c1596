/*
 * Shows a lifestyle summary screen with four rows: smoking, drinking, exercise and diet. When a
 * user id is present, it first fetches a habit dictionary and caches it through setHabitDict. Only
 * after that succeeds does it fetch the user's health record, then turns each stored code into a
 * label from the cached dictionary. A refresh event from EventBus only sets a flag, so the record
 * alone is fetched again on the next onResume. Tapping a row opens its detail screen only when the
 * dictionary is cached.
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
import com.welrevel.znzi.business.Home.other.setHabitDict
import com.welrevel.znzi.business.Home.other.setTempChooseValue

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LifeStyleActivity : BaseActivity() {
    /**
     * Set by onRefresh and consumed in onResume, so several change events while another screen is
     * on top cause one reload when this screen returns.
     */
    private var isRefresh: Boolean = false
    private var mUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_life_style)
        setInit()
        // Paired with the unregister in onDestroy so the bus does not keep delivering to, or
        // holding, a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorMain).init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refreshEventBean: RefreshEventBean) {
        // Any other event type is ignored here.
        if (refreshEventBean.type == "refresh_healthy_habits") {// 健康生活方式信息变更
            isRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) {
            // Cleared before fetching so later resumes without a new event do not fetch again.
            isRefresh = false
            getData()
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.llHistoryOfSmoke).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, SmokeInfoActivity::class.java))
            }
        }
        findViewById<LinearLayout>(R.id.llHistoryOfDrink).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, DrinkInfoActivity::class.java))
            }
        }
        findViewById<LinearLayout>(R.id.llHistoryOfRun).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, RunInfoActivity::class.java))
            }
        }
        findViewById<LinearLayout>(R.id.llHistoryOfDiet).setOnClickListener {
            checkDictValue {
                startActivity(Intent(this, DietInfoActivity::class.java))
            }
        }
    }

    /**
     * Runs action only when the habit dictionary is cached; if the dictionary request failed or
     * never ran, a load-error toast is shown instead and no screen opens.
     */
    private fun checkDictValue(action: () -> Unit) {
        if (getHabitDict() != null) {
            action()
        } else {
            ToastUtils.showLong(this, getString(R.string.state_load_error))
        }
    }

    override fun initData() {
        super.initData()
        mUserId = GlobalApp.getInstance().userid
        // With a null or empty user id no request is made, and the rows keep their layout text.
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtils.showLong(this, R.string.not_find_user_info_hint)
        } else {
            getDictData()
        }
    }

    /**
     * 获取生活方式字典
     */
    private fun getDictData() {
        showLoding()
        val map: MutableMap<String, String> = HashMap()
        // The type value selects which dictionary the endpoint returns.
        map["type"] = "habit"
        MyOkHttp.get().postJsonD(BaseUrl.getExtpandDicts, map,
            object : MyGsonResponseHandler<DictBean>() {
                override fun onSuccess(statusCode: Int, response: DictBean) {
                    // Only code "0" with non-null data counts as success; the loading indicator
                    // stays up here because getData shows it again and its own handlers dismiss
                    // it.
                    if (response.code == "0" && response.data != null) {
                        setHabitDict((response.data)!!)
                        getData()
                    } else {
                        dismissLoding()
                        ToastUtils.showLong(
                            this@LifeStyleActivity,
                            response.msg ?: getString(R.string.state_load_error)
                        )
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showLong(this@LifeStyleActivity, error_msg ?: statusCode.toString())
                }
            }
        )

    }

    /**
     * 获取主页基本数据
     */
    private fun getData() {
        showLoding()
        val map: MutableMap<String, String> = HashMap()
        // A null id is sent as an empty string, so the map never holds null.
        map[Content.userId] = mUserId ?: ""
        MyOkHttp.get().postJsonD(BaseUrl.getHealthMedical, map,
            object : MyGsonResponseHandler<HealthMedicalBean>() {
                override fun onSuccess(statusCode: Int, response: HealthMedicalBean) {
                    dismissLoding()
                    if (response.code == "0" && response.data != null) {
                        parseData(response.data!!)
                    } else {
                        ToastUtils.showLong(
                            this@LifeStyleActivity,
                            response.msg ?: getString(R.string.state_load_error)
                        )
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showLong(this@LifeStyleActivity, error_msg ?: statusCode.toString())
                }
            }
        )
    }

    /**
     * 数据填充
     */
    private fun parseData(data: HealthMedicalBean.DataBean) {
        // The whole record goes to setTempChooseValue before any row is filled.
        setTempChooseValue(data)
        val smokeNoneText = GlobalApp.getInstance().getResources().getString(R.string.no_breath_level_0)
        val smokeGap = GlobalApp.getInstance().getResources().getString(R.string.smoking_hint1)
        // The smoking row falls back to smokeGap rather than smokeNoneText, while the diet row
        // below uses smokeNoneText.
        setDataForSmoke(smokeGap, findViewById(R.id.tvSmokeValue), data.smokingcount, getHabitDict()?.smokingcount)

        val drinkNone = GlobalApp.getInstance().getResources().getString(R.string.not_drink)
        setData(drinkNone, findViewById(R.id.tvDrinkValue), data.drinkwine, getHabitDict()?.drinkwine)

        val runNone = GlobalApp.getInstance().getResources().getString(R.string.run_info_item_3)
        setData(runNone, findViewById(R.id.tvSportValue), data.sportFrequency, getHabitDict()?.sportFrequency)

        setData2(smokeNoneText, findViewById(R.id.tvEatValue), data.eatingHabit, getHabitDict()?.eatingHabit)
    }

    /**
     * Scans dataList for the first entry whose value equals data and shows its label. For example,
     * data "2" with an entry of value "2" and label "L" shows "L". nullText is shown when data is
     * empty, dataList is null, nothing matches, or the matching label is null.
     */
    private fun setData(nullText: String, tv: TextView, data: String?, dataList: List<DictBean.Dict.Bean>?) {
        var value = nullText
        if (!TextUtils.isEmpty(data) && dataList != null) {
            for (bean in dataList) {
                if (bean.value == data) {
                    value = bean.label ?: nullText
                    break
                }
            }
        }
        tv.text = value
    }

    private fun setDataForSmoke(nullText: String, tv: TextView, data: String?, dataList: List<DictBean.Dict.Bean>?) {
        var value = nullText
        if (!TextUtils.isEmpty(data) && dataList != null) {
            for (bean in dataList) {
                if (bean.value == data) {
                    // A found label gets a "每天" prefix, so a label "10" is shown as "每天10".
                    value = bean.label?.let { "每天$it" } ?: nullText
                    break
                }
            }
        }
        tv.text = value
    }

    /**
     * Diet may hold several codes at once, so each one is looked up separately. The joined labels
     * go through Html.fromHtml, which means any markup in a label is rendered rather than shown as
     * text.
     */
    private fun setData2(nullText: String, tv: TextView, data: String?, dataList: List<DictBean.Dict.Bean>?) {
        if (TextUtils.isEmpty(data)) {
            tv.text = nullText
        } else {
            // 多个值需分开找标签，使用逗号分隔
            val labels = getLabelListByValues(data!!, dataList)
            // Codes "1,3" whose entries have labels A and C give "A,C"; if no code matches, the
            // string is empty and nullText is shown.
            var value = labels.joinToString(",")
            if (TextUtils.isEmpty(value)) {
                value = nullText
            }
            tv.text = Html.fromHtml(value)
        }
    }

    private fun getLabelListByValues(value: String, dataList: List<DictBean.Dict.Bean>?): List<String> {
        // Items are not trimmed, so "1, 3" yields " 3", which matches only an entry whose value is
        // exactly " 3".
        val valueArray: List<String> = if (value.contains(",")) {
            value.split(",")
        } else {
            listOf(value)
        }

        val labelList = ArrayList<String>()
        for (item in valueArray) {
            // Codes with no matching entry, or a null dataList, add nothing, and duplicate codes
            // add their label twice.
            val bean = dataList?.firstOrNull { it.value == item }
            bean?.label?.let { labelList.add(it) }
        }
        // Empty labels are dropped so the join does not produce stray commas.
        return labelList.filter { !TextUtils.isEmpty(it) }
    }
}

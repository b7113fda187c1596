/*
 * Shows and edits the signed-in user's health profile as a vertical list of rows. Each row is an
 * ItemBean keyed by an ID constant and drawn by HealthInfoAdapter. initData loads the profile from
 * getUserInfo and the latest blood readings from getBloodByUserIdDetails, writes formatted strings
 * into the rows, and tells the adapter to redraw. Tapping a row either opens a picker or bottom
 * sheet, or starts another activity for blood pressure, sugar or oxygen. A confirmed choice
 * updates its row, and saveData then reads every row back, strips the display units and posts the
 * whole profile to userInfoModify. The row strings are the state shared by loading and saving, so
 * the formats written in parseData must stay parseable by saveData.
 */
package com.welrevel.znzi.business.Home.New

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myokhttp.response.GsonResponseHandler
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Home.adapter.HealthInfoAdapter
import com.welrevel.znzi.business.Mine.bean.UserDeilyAboutBlood
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean
import com.welrevel.znzi.business.phy.view.PhyBloodSugarDetailsActivity
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity
import com.welrevel.znzi.business.phy.view.SetXueYangActivity
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.view.SexView
import com.welrevel.znzi.view.picker.BloodTypePicker
import com.welrevel.znzi.view.picker.ShengaoPicker
import com.welrevel.znzi.view.picker.TizhongPicker
import com.welrevel.znzi.view.picker.YaoWeiPicker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.pow

class HealthInfoActivity : BaseActivity() {

    private var mUserId: String? = null
    private var mDeviceId: String? = null
    /**
     * Profile from the last successful getUserInfo call. saveData copies userName and birthDay
     * from it and compares its bmi. Until the first load succeeds it is null, and those fields are
     * sent as empty strings.
     */
    private var oldData: com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean.DataBean? = null
    /**
     * These three dialogs are created on first use and then reused for later taps.
     */
    private var sexSelectDialog: BottomSheetDialog? = null
    private var shengaoPicker: ShengaoPicker? = null
    private var tizhongPicker: TizhongPicker? = null

    /**
     * List order is display order. The BMI and fat-rate rows start with an empty value and
     * isClickAble false; every other row starts with a null value.
     */
    private val mItemData by lazy {
        listOf(
            ItemBean(R.drawable.blood_type, getString(R.string.blood_type), ID_BLOOD_TYPE),
            ItemBean(R.drawable.xingbie, getString(R.string.sex), ID_SEX),
            ItemBean(R.drawable.shengao, getString(R.string.shengao), ID_HEIGHT),
            ItemBean(R.drawable.tizhong, getString(R.string.tizhong), ID_WEIGHT),
            ItemBean(R.drawable.yaowei, getString(R.string.yaowei), ID_WAISTLINE),
            ItemBean(R.drawable.bmi_pic, getString(R.string.hint_bmi_big), ID_BMI, value = "", isClickAble = false),
            ItemBean(R.drawable.tizhilv, getString(R.string.tizhilv), ID_FAT_RATE, value = "", isClickAble = false),
            ItemBean(R.drawable.xueya, getString(R.string.xueya), ID_BLOOD_PRESSURE),
            ItemBean(R.drawable.xuetang, getString(R.string.xuetang), ID_BLOOD_SUGAR),
            ItemBean(R.drawable.xueyangbaohedu, getString(R.string.xueyangbaohedu), ID_BLOOD_OXYGEN)
        )
    }

    /**
     * Each row's current text is passed to its dialog with an empty string turned into null, so
     * the dialog falls back to its own default. The sex sheet receives true only when the trimmed
     * text equals the sex_man string.
     */
    private val mItemAdapter by lazy {
        HealthInfoAdapter(mItemData) {
            when(it.id) {
                ID_BLOOD_TYPE -> {
                    showBloodTypeChooseDialog(getBloodTypeItem().value?.ifEmpty { null }?.trim())
                }
                ID_SEX -> {
                    showSexSelectDialog(getSexItem().value?.ifEmpty { null }?.trim { c -> c <= ' ' } == resources.getString(R.string.sex_man))
                }
                ID_HEIGHT -> {
                    setHeightSelectDialog(getHeightItem().value?.ifEmpty { null }?.trim { c -> c <= ' ' })
                }
                ID_WEIGHT -> {
                    setWeightDialogShow(getWeightItem().value?.ifEmpty { null }?.trim { c -> c <= ' ' })
                }
                ID_WAISTLINE -> {
                    setYaoWeiDialogShow(getYaoWeiItem().value?.ifEmpty { null }?.trim())
                }
                ID_BLOOD_PRESSURE -> {
                    IntentUtils.getDefault().startActivity(this, SetBloodPressureActivity::class.java)
                }
                ID_BLOOD_SUGAR -> {
                    IntentUtils.getDefault().startActivity(this, PhyBloodSugarDetailsActivity::class.java)
                }
                ID_BLOOD_OXYGEN -> {
                    IntentUtils.getDefault().startActivity(this, SetXueYangActivity::class.java)
                }
            }
        }
    }

    /**
     * The position of each name here matches the server code used in parseData and saveData: O is
     * 0, A is 1, B is 2, AB is 3.
     */
    private val mBloodTypes by lazy {
        mutableListOf(
            getString(R.string.blood_type_o),
            getString(R.string.blood_type_a),
            getString(R.string.blood_type_b),
            getString(R.string.blood_type_ab)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_info)
        setInit()
        // While registered, onBloodSugarChange receives RefreshEventBean posts, including the one
        // saveData sends itself. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .statusBarColor(R.color.colorMain)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mItemAdapter
    }

    override fun setListener() {
        super.setListener()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        mUserId = GlobalApp.getInstance().userid
        mDeviceId = GlobalApp.getInstance().deviceId_2
        // Without a user id, neither profile nor blood data is requested and the list keeps its
        // initial empty values.
        if (mUserId == null) {
            ToastUtils.showLong(this, R.string.not_find_user_info_hint)
            return
        }
        getData()
        getBloodData()
    }

    /**
     * Shows the loading state, which parseData or onError dismisses. A reply counts as success
     * only when code is 0 and data is non-null; anything else sends the server msg to onError.
     */
    private fun getData() {
        showLoding()
        val params: MutableMap<String, String> = HashMap()
        params[Content.AppId] = mDeviceId ?: ""
        params[Content.userId] = mUserId!!
        MyOkHttp.get().postJsonD(
            BaseUrl.getUserInfo,
            params,
            object : MyGsonResponseHandler<PersonInfoBean>() {
                override fun onSuccess(statusCode: Int, response: PersonInfoBean) {
                    if (response.code == 0 && response.data != null) {
                        val data: PersonInfoBean.DataBean = response.data
                        parseData(data)
                    } else {
                        onError(response.msg)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    onError(error_msg)
                }
            }
        )
    }

    /**
     * Keeps the profile for later saves, then maps its fields onto rows. For example, blood "2"
     * becomes the blood_type_b string and any unknown code becomes empty. Sex "1" becomes sex_man,
     * and every other value becomes sex_woman.
     */
    private fun parseData(data: PersonInfoBean.DataBean) {
        oldData = data
        dismissLoding()
        val bloodItem = getBloodTypeItem()
        val bloodString: String = when(data.blood) {
            "0" -> getString(R.string.blood_type_o)
            "1" -> getString(R.string.blood_type_a)
            "2" -> getString(R.string.blood_type_b)
            "3" -> getString(R.string.blood_type_ab)

            else -> ""
        }
        bloodItem.value = bloodString
        val sexItem = getSexItem()
        sexItem.value = resources.getString(
            if (data.sex == "1")
                R.string.sex_man
            else
                R.string.sex_woman
        )
        getHeightItem().value = String.format(
            resources.getString(R.string.user_info_edit_height_format),
            data.height
        )
        getWeightItem().value = String.format(
            resources.getString(R.string.user_info_edit_weight_format),
            data.weight
        )
        // An empty waistline stays empty rather than being formatted, so a later save sends an
        // empty waistline.
        getYaoWeiItem().value = if (TextUtils.isEmpty(data.waistline)) "" else String.format(
            resources.getString(R.string.user_info_edit_height_format),
            data.waistline
        )
        getBMIItem().value = data.bmi
        // Adds a percent sign only when missing: "18" becomes "18%", "18%" is kept, and an empty
        // value is kept as is.
        mItemData.firstOrNull { it.id == ID_FAT_RATE }?.let {
            it.value = if (TextUtils.isEmpty(data.bodyFat)) data.bodyFat
            else if (data.bodyFat.contains("%")) data.bodyFat
            else data.bodyFat + "%"
        }
        mItemAdapter.notifyDataSetChanged()
    }

    /**
     * Only dismisses the loading state and shows a toast while the recycler view can still be
     * found. A null message falls back to the generic load-error text.
     */
    private fun onError(msg: String?) {
        if (findViewById<RecyclerView>(R.id.recyclerView) != null) {
            dismissLoding()
            ToastUtils.showLong(
                this,
                if (msg != null) msg else getString(R.string.state_load_error)
            )
        }
    }

    private fun showBloodTypeChooseDialog(currentBloodType: String?) {
        // With no current value, the picker opens on the first entry of mBloodTypes.
        val currentBlood = currentBloodType ?: mBloodTypes[0]
        val mBloodTypePicker = BloodTypePicker(this, currentBlood, mBloodTypes)
        mBloodTypePicker.setOnConfirmListener {
            onBloodTypeChoose(it as String)
        }
        mBloodTypePicker.show()
    }

    /**
     * Redraws just this row by its index in mItemData, then saves without reloading the profile.
     */
    private fun onBloodTypeChoose(type: String) {
        val bloodTypeItem = getBloodTypeItem()
        bloodTypeItem.value = type
        mItemAdapter.notifyItemChanged(mItemData.indexOf(bloodTypeItem))
        saveData()
    }


    /**
     * Saves with a reload because a sex change goes through the same save as BMI-related fields.
     * It also posts "refresh_user_info" for any subscribers.
     */
    private fun onSexChange(isMan: Boolean) {
        val sexItem = getSexItem()
        sexItem.value = resources.getString(
            if (isMan)
                R.string.sex_man
            else
                R.string.sex_woman
        )
        mItemAdapter.notifyItemChanged(mItemData.indexOf(sexItem))
        EventBus.getDefault().post("refresh_user_info")
        saveData(true)
    }

    private fun onYaoWeiChoose(yaoWeiValue: String) {
        val yaoWeiItem = getYaoWeiItem()
        yaoWeiItem.value = yaoWeiValue
        mItemAdapter.notifyItemChanged(mItemData.indexOf(yaoWeiItem))
        saveData(true)
    }

    /**
     * The sheet, its views and listeners are built on the first call and reused afterwards. The
     * two SexView clicks keep exactly one of them selected, and confirm reports svMan.isSelected.
     */
    private fun showSexSelectDialog(isMan : Boolean) {
        if (sexSelectDialog == null) {
            sexSelectDialog = BottomSheetDialog(this)
            val contentView = LayoutInflater.from(this).inflate(R.layout.sex_select_dialog, null, false)
            val svMan = contentView.findViewById<SexView>(R.id.svMan)
            val svWoman = contentView.findViewById<SexView>(R.id.svWoman)
            val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
            val tvConfirm = contentView.findViewById<TextView>(R.id.tvConfirm)
            if (isMan) {
                svMan.isSelected = true
                svWoman.isSelected = false
            } else {
                svMan.isSelected = false
                svWoman.isSelected = true
            }
            svMan.setOnClickListener {
                svMan.isSelected = true
                svWoman.isSelected = false
            }
            svWoman.setOnClickListener {
                svWoman.isSelected = true
                svMan.isSelected = false
            }
            tvCancel.setOnClickListener {
                sexSelectDialog!!.dismiss()
            }
            tvConfirm.setOnClickListener {
                sexSelectDialog!!.dismiss()
                onSexChange(isMan = svMan.isSelected)
            }
            sexSelectDialog!!.setContentView(contentView)
        }
        sexSelectDialog!!.show()
    }

    private fun setHeightSelectDialog(currentHeight : String?) {
        if (shengaoPicker == null) {
            // Drop the two-character unit suffix before handing the value to the picker
            shengaoPicker = ShengaoPicker(
                this,
                currentHeight?.substring(0, currentHeight.length - 2) ?: "175"
            )
            shengaoPicker!!.setOnConfirmListener {
                onShengaoChange(it as String)
            }

        }
        shengaoPicker!!.show()
    }

    /**
     * The picker's string becomes the row text unchanged. saveData later removes the cm unit from
     * it before sending.
     */
    private fun onShengaoChange(value : String) {
        val heightItem = getHeightItem()
        heightItem.value = value
        mItemAdapter.notifyItemChanged(mItemData.indexOf(heightItem))
        saveData(true)
        EventBus.getDefault().post("refresh_user_info")
    }

    private fun setYaoWeiDialogShow(currentYaowei : String?) {
        // A new picker is built on each call. An empty or null waistline gives null, and otherwise
        // the last two characters are dropped, as for height.
        val yaoWeiPicker = YaoWeiPicker(this,
            if (TextUtils.isEmpty(currentYaowei)) null
            else currentYaowei?.substring(0, currentYaowei.length - 2))
        yaoWeiPicker.setOnConfirmListener {
            onYaoWeiChoose(it as String)
        }
        yaoWeiPicker.show()
    }

    private fun setWeightDialogShow(currentWeight : String?) {
        if (tizhongPicker == null) {
            tizhongPicker = TizhongPicker(this, currentWeight)
            tizhongPicker!!.setOnConfirmListener {
                // The picker returns a two-element list. The last two characters are cut from the
                // first element and the last character from the second, and the remaining digits
                // are passed on as kg and g.
                val kg = ((it as List<*>)[0] as String).substring(0, ((it as List<*>)[0] as String).length - 2)
                val g = ((it as List<*>)[1] as String).substring(0, ((it as List<*>)[1] as String).length - 1)
                onTizhongChange(kg, g)
            }
        }
        tizhongPicker!!.show()
        EventBus.getDefault().post("refresh_user_info")
    }

    private var mKg: String? = null
    private var mG: String? = null

    /**
     * With g empty, the kg text is shown as it is. Otherwise, for example, kg "70" and g "500"
     * give 70 + 500 / 1000f = 70.5, formatted with the weight format string. Both values must
     * parse as integers here.
     */
    private fun onTizhongChange(kg: String, g: String) {
        mKg = kg
        mG = g
        val weightItem = getWeightItem()
        if (TextUtils.isEmpty(g)) {
            weightItem.value = kg
        } else {
            val currentValue = kg.toInt() + g.toInt() / 1000f
            weightItem.value = String.format(
                resources.getString(R.string.user_info_edit_weight_format),
                currentValue
            )
        }
        mItemAdapter.notifyItemChanged(mItemData.indexOf(weightItem))
        saveData(true)
        EventBus.getDefault().post("refresh_user_info")
    }

    private var isRefresh = false

    /**
     * Only the "home_live_part_callback" type matters. It sets a flag so that blood data is
     * reloaded on the next resume rather than immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBloodSugarChange(bean : RefreshEventBean) {
        if (bean.type == null) return
        if (bean.type == "home_live_part_callback") {
            isRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after the request is started, so one event causes one reload.
        if (isRefresh) {
            getBloodData()
            isRefresh = false
        }
    }

    /**
     * The user id comes from ACache, not from mUserId.
     */
    private fun getBloodData() {
        val map = HashMap<String, String>()
        map[Content.userId] =
            ACache.get(this).getAsString(Content.userId)
        MyOkHttp.get().postJsonD(BaseUrl.getBloodByUserIdDetails, map,
            object : GsonResponseHandler<UserDeilyAboutBlood>() {
                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(this@HealthInfoActivity, error_msg)
                }

                override fun onSuccess(statusCode: Int, response: UserDeilyAboutBlood?) {
                    // A null response or null data leaves the rows unchanged.
                    val data = response?.data ?: return
                    // Blood pressure is formatted from the high and low values. Blood sugar gets a
                    // unit suffix, and oxygen gets a literal percent sign, so "98" becomes "98%".
                    mItemData.first { it.id == ID_BLOOD_PRESSURE}.value = String.format(resources.getString(R.string.user_info_edit_pressure_format), data.bloodPressureHigh, data.bloodPressureLow)
                    mItemData.first { it.id == ID_BLOOD_SUGAR }.value = data.bloodSugar + getString(R.string.blood_sugar_unit_hint)
                    mItemData.first { it.id == ID_BLOOD_OXYGEN }.value = String.format("%s%%", data.bloodOxygen)
                    mItemAdapter.notifyDataSetChanged()
                }

                // A network error or a login redirect from this request is ignored here.
                override fun netError() {

                }

                override fun onGoLogin(statusCode: Int, msg: String) {

                }
            })
    }

    /**
     * Rebuilds the full profile from the row texts, not only the field that changed. isRefresh
     * chooses whether a successful save reloads the profile or just hides the loading state.
     */
    private fun saveData(isRefresh: Boolean = false) {
        showLoding()
        val map = HashMap<String, String>()
        val bloodItem = getBloodTypeItem().value
        // Reverses the blood-type mapping from parseData. Text that matches none of the four names
        // is sent as an empty string.
        map["blood"] = if (bloodItem == getString(R.string.blood_type_o)) "0"
        else if (bloodItem == getString(R.string.blood_type_a)) "1"
        else if (bloodItem == getString(R.string.blood_type_b)) "2"
        else if (bloodItem == getString(R.string.blood_type_ab)) "3"
        else ""
        // The unit text is treated as a regular expression by toRegex, and every match is removed.
        map["waistline"] = getYaoWeiItem().value?.replace(resources.getString(R.string.cm_text_unit).toRegex(), "") ?: ""
        map[Content.userId] = mUserId ?: ""
        map["userName"] = oldData?.userName ?: ""
        map["height"] = getHeightItem().value?.replace(resources.getString(R.string.cm_text_unit).toRegex(), "") ?: ""
        map["weight"] = getWeightItem().value?.replace("kg".toRegex(), "") ?: ""
        map["birthDay"] = oldData?.birthDay ?: ""
        // Any text other than the sex_man string, including null, is sent as "0".
        map["sex"] = if (getSexItem().value != resources.getString(R.string.sex_man)) "0" else "1"
        map[Content.AppId] = Content.APPID

        // Recomputes BMI only when both height and weight are present, and both must parse as
        // floats. For example, 70 kg and 175 cm give 70 / 1.75² = 22.857…, formatted as "22.86".
        // If that string differs from the stored bmi, a refresh event is posted.
        if (!TextUtils.isEmpty(map["weight"]) && !TextUtils.isEmpty(map["height"])) {
            val weight = map["weight"]?.toFloat() ?: 0f
            val height = (map["height"]?.toFloat() ?: 0f) / 100
            val bmi = "%.2f".format(weight / height.toDouble().pow(2.0))
            if (oldData?.bmi != bmi) {
                EventBus.getDefault().post(RefreshEventBean("home_live_part_callback", true))
            }
        }

        MyOkHttp.get().postJsonD(
            BaseUrl.userInfoModify,
            map,
            object : MyJsonResponseHandler() {
                // The code and msg fields are both read before branching, so a missing msg ends in
                // the JSONException branch. On a reload, getData keeps the loading state up until
                // parseData dismisses it.
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    try {
                        val code = response.getInt("code")
                        val msg = response.getString("msg")
                        if (code == 0) {
                            ToastUtils.showShort(applicationContext, R.string.upload_info_success_title)
                            if (isRefresh) {
                                getData()
                            } else {
                                dismissLoding()
                            }
                        } else {
                            dismissLoding()
                            ToastUtils.showShort(applicationContext, msg)
                        }
                    } catch (e: JSONException) {
                        dismissLoding()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    ToastUtils.showShort(applicationContext, error_msg)
                }
            }
        )
    }

    /**
     * Row lookups by id. first throws if no row has the id, and every ID constant is present in
     * mItemData.
     */
    fun getBloodTypeItem() = mItemData.first { it.id == ID_BLOOD_TYPE }

    fun getSexItem() = mItemData.first { it.id == ID_SEX }

    fun getHeightItem() = mItemData.first { it.id == ID_HEIGHT }

    fun getWeightItem() = mItemData.first { it.id == ID_WEIGHT }

    fun getYaoWeiItem() = mItemData.first { it.id == ID_WAISTLINE }

    private fun getBMIItem() = mItemData.first { it.id == ID_BMI }

    /**
     * Row keys that are only compared with ItemBean.id, so each one must be distinct.
     */
    companion object {
        const val ID_BLOOD_TYPE = "blood_type"

        const val ID_SEX = "sex"

        const val ID_HEIGHT = "height"

        const val ID_WEIGHT = "weight"

        const val ID_WAISTLINE = "waistline"

        const val ID_BMI = "bmi"

        const val ID_FAT_RATE = "body_fat_rate"

        const val ID_BLOOD_PRESSURE = "blood_pressure"

        const val ID_BLOOD_SUGAR = "blood_sugar"

        const val ID_BLOOD_OXYGEN = "blood_oxygen"

        /**
         * A single row. value is both the text shown and the text saveData parses back, while
         * icon, name, id and isClickAble are fixed at creation.
         */
        class ItemBean constructor(
            @DrawableRes val icon: Int,
            val name : String,
            val id : String,
            var value: String? = null,
            val isClickAble : Boolean = true
        )
    }
}

/*
 * Shows and edits one user's profile in two groups: account fields (photo, name, sex, phone,
 * birthday, job, employer and three contact slots), which getData loads into views, and body
 * metrics (blood type, height, weight, waistline), which getData2 loads into a RecyclerView item
 * list. Edits come back through pickers, dialogs or onActivityResult. Each one is written into its
 * view or list item first and only then sent, because save and saveData build their requests by
 * reading those views and items back. save posts the account fields to one endpoint, and saveData
 * posts the metrics to another and can reload the account data afterward. oldData, the birthday
 * string and the three contact beans are shared state that both senders read or fall back on.
 */
package com.welrevel.znzi.business.Home.New

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myokhttp.response.JsonResponseHandler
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
import com.welrevel.znzi.business.Home.New.HealthInfoActivity.Companion.ItemBean
import com.welrevel.znzi.business.Home.View.NameUpdateActivity
import com.welrevel.znzi.business.Home.adapter.HealthInfoAdapter
import com.welrevel.znzi.business.Home.bean.UserBaseInfo
import com.welrevel.znzi.business.Home.dialog.UpdateReportPersonInfoDialog
import com.welrevel.znzi.business.Home.other.checkIsPhoneNumber
import com.welrevel.znzi.business.Mine.New.ChangePhoneStepOneActivity
import com.welrevel.znzi.business.Mine.bean.TypesBean
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.CircleImageView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.SexView
import com.welrevel.znzi.view.picker.BloodTypePicker
import com.welrevel.znzi.view.picker.ShengaoPicker
import com.welrevel.znzi.view.picker.SimpleListPickerDialog
import com.welrevel.znzi.view.picker.TizhongPicker
import com.welrevel.znzi.view.picker.YaoWeiPicker
import com.welrevel.znzi.widget.BirthdaySelectDialog

import kotlin.math.pow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class UserBaseInfoActivity2 : BaseActivity() {

    /**
     * Built on the first tap of the sex row and reused after that, so its view, initial selection
     * and listeners are set up only once.
     */
    private var sexSelectDialog: BottomSheetDialog? = null

    private var mUserId: String? = null
    private var mDeviceId: String? = null

    /**
     * Full image URL set by parseData. It stays null until getData's response has been parsed, and
     * the photo row checks it before opening the viewer.
     */
    private var headUrl: String? = null

    /**
     * Created on first use with the height shown at that moment, then reopened as is on later
     * taps, like tizhongPicker below.
     */
    private var shengaoPicker: ShengaoPicker? = null
    /**
     * Last body-info response from getData2. save and saveData fall back to its birthDay and
     * userName, and saveData compares its bmi with a freshly computed one.
     */
    private var oldData: PersonInfoBean.DataBean? = null
    private var tizhongPicker: TizhongPicker? = null
    private var mKg: String? = null
    private var mG: String? = null


    /**
     * lazy delays the getString calls until first access, when the activity's resources are
     * available. The four ids here are the ones the get*Item helpers and the adapter callback look
     * up. Each item's value holds display text with its unit, e.g. a formatted height.
     */
    private val mItemData by lazy {
        listOf(
            ItemBean(
                R.drawable.blood_type,
                getString(R.string.blood_type),
                "blood_type"
            ),
            ItemBean(
                R.drawable.shengao,
                getString(R.string.shengao),
                "height"
            ),
            ItemBean(
                R.drawable.tizhong,
                getString(R.string.tizhong),
                "weight"
            ),
            ItemBean(
                R.drawable.yaowei,
                getString(R.string.yaowei),
                "waistline"
            )
        )
    }
    private val mItemAdapter by lazy {
        // Each click passes the item's current display text to the matching picker as its starting
        // value. Ids not listed here do nothing.
        HealthInfoAdapter(mItemData) { item ->
            when (item.id) {
                "blood_type" -> showBloodTypeChooseDialog(item.value)
                "height" -> setHeightSelectDialog(item.value)
                "weight" -> setWeightDialogShow(item.value)
                "waistline" -> setYaoWeiDialogShow(item.value)
            }
        }
    }
    /**
     * The order O, A, B, AB matches the codes "0" to "3" that parseData2 reads and saveData writes
     * back. Entry 0 is also the default for an unset blood type.
     */
    private val mBloodTypes by lazy {
        mutableListOf(
            getString(R.string.blood_type_o),
            getString(R.string.blood_type_a),
            getString(R.string.blood_type_b),
            getString(R.string.blood_type_ab)
        )
    }
    /**
     * Filled asynchronously by getProfessions. It stays empty if that request fails or returns no
     * data, and showProfessionSelectDialog then refuses to open.
     */
    private val professions = ArrayList<TypesBean.DataBean>()
    private val professionSelectDialog by lazy {
        SimpleListPickerDialog<TypesBean.DataBean>(this).apply {
            setTitle(ResourceCompat.getResources().getString(R.string.user_job))
            // Confirming the label already shown as the job only shows the unmodified toast, so no
            // request is sent for an unchanged choice. A different label goes to updateJob, which
            // writes the view and calls save.
            setOnConfirmListener {
                // A confirmed value that is not a TypesBean.DataBean is ignored.
                val bean = it as? TypesBean.DataBean ?: return@setOnConfirmListener
                val name = bean.label
                val job = getJob()
                if (name != job) {
                    updateJob(name)
                } else {
                    ToastUtils.showShort(
                        ResourceCompat.getAppContext(),
                        ResourceCompat.getResources().getString(R.string.unmodified)
                    )
                }
            }
        }
    }

    /**
     * Contact slots 1 to 3, built by parseData and replaced by onUpdatePerson. save reads each
     * slot's name, phone and default flag, sending empty strings for a slot that is still null.
     */
    private var mReportPerson1: UpdateReportPersonInfoDialog.Bean? = null
    private var mReportPerson2: UpdateReportPersonInfoDialog.Bean? = null
    private var mReportPerson3: UpdateReportPersonInfoDialog.Bean? = null

    /**
     * Stays empty until a date is picked on this screen. After that it holds year-month-day with
     * two-digit month and day, e.g. "1990-03-07".
     */
    private var birthday: String = ""

    /**
     * The shown waistline loses its last two characters before it seeds the picker, so "80cm"
     * opens at "80". An empty or null value passes null and the picker uses its own default. A
     * confirmed value goes to onYaoWeiChoose, which saves and then reloads.
     */
    fun setYaoWeiDialogShow(yaowei: String?) {
        val dialog = YaoWeiPicker(
            this,
            if (TextUtils.isEmpty(yaowei)) null else yaowei!!.substring(0, yaowei.length - 2)
        )
        dialog.setOnConfirmListener {
            onYaoWeiChoose(it as String)
        }
        dialog.show()
    }


    var textArray = arrayOf(
        "天儿越晴",
        "天儿越晴就凭,这些。",
        "天儿越晴就凭,这些。绿的精神。",
        "天儿越晴就凭,这些。绿的精神。水也",
        "天儿越晴就凭,这些。绿的精神。水也不忍得冻上：",
        "天儿越晴就凭,这些。绿的精神。水也不忍得冻上：况且那些长枝的垂柳。还要在水里照个影儿呢",
    )

    private fun sendContentToBase64(content: String) {
        val jsParams = JSONObject()

        try {
            jsParams.put("text", content)
            jsParams.put("spk_id", "0")
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        MyOkHttp.get().postJsonData(
            System.getProperty("znzi.ttsHost", "http://203.0.113.11:61692") + "/paddlespeech/tts/streaming",
            jsParams.toString(),
            null,
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                }
            }
        )
    }

    private var currentIndex: Int = 0

    /**
     * A null value preselects the first entry of mBloodTypes. The chosen label goes to
     * onBloodTypeChoose, which updates only that row and saves without reloading.
     */
    fun showBloodTypeChooseDialog(bloodType: String?) {
        val choose = bloodType ?: mBloodTypes[0]
        val bloodTypePicker = BloodTypePicker(this, choose, mBloodTypes)
        bloodTypePicker.setOnConfirmListener {
            onBloodTypeChoose(it as String)
        }
        bloodTypePicker.show()
    }

    /**
     * The current job is read back from the view, so whatever parseData or updateJob last wrote
     * counts as the current value. Returns null if the view or its text is missing.
     */
    private fun getJob(): String? {
        return findViewById<ScrollTextView>(R.id.tvJob)?.text?.toString()
    }

    private fun showProfessionSelectDialog() {
        val dialog = professionSelectDialog
        if (professions.isNotEmpty()) {
            // Preselects the entry whose label equals the shown job. No match passes null.
            val selectBean = professions.firstOrNull { it.label == getJob() }
            dialog.setDataAndNotifyRefresh(professions, selectBean)
            // Dismissing first means a dialog that is already open is shown again with the newly
            // set list.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        } else {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "职业列表为空")
        }
    }

    /**
     * The layout is set first because every field and action on this screen goes through
     * findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_base_info_2)
        setInit()
        // Registration is what lets onRefresh receive events. onDestroy unregisters the activity
        // again.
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

    /**
     * Only the "event_change_head_img" type is handled. It reloads the account data so the new
     * photo URL and image appear. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refreshEventBean: RefreshEventBean) {
        val type = refreshEventBean.type
        if (type == "event_change_head_img") {
            getData()
        }
    }


    override fun setListener() {
        super.setListener()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // the list sits inside the page's own scrolling layout
            layoutManager = object : LinearLayoutManager(this@UserBaseInfoActivity2) {
                override fun canScrollVertically(): Boolean = false
            }.apply {
                orientation = RecyclerView.VERTICAL
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mItemAdapter
        // Back simply closes the screen. Edits have already been sent when they were confirmed.
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener {
            finish()
        }
        // The photo row opens the full-size viewer only when headUrl is set. Before getData has
        // answered, a tap shows the network hint instead.
        findViewById<LinearLayout>(R.id.llUserPhoto).setOnClickListener {
            val imgUrl = headUrl
            if (!imgUrl.isNullOrEmpty()) {
                val intent = Intent(this, PhotoViewActivity::class.java)
                if (!StringUtils.isEmpty(imgUrl)) {
                    intent.putExtra("url", imgUrl)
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
        // Name and employer edits both open NameUpdateActivity with the current text and a title.
        // Request codes 101 and 104 choose the updater in onActivityResult.
        findViewById<LinearLayout>(R.id.llUserName).setOnClickListener {
            val intent = Intent(this, NameUpdateActivity::class.java).apply {
                putExtra(
                    "key_text",
                    findViewById<TextView>(R.id.tvName).text.toString().trim()
                )
                putExtra(
                    "key_title",
                    getString(R.string.update_name)
                )
            }
            startActivityForResult(intent, 101)
        }
        // The sex dialog is told whether the shown text equals the male label. Any other text,
        // including empty, counts as female.
        findViewById<LinearLayout>(R.id.llUserSex).setOnClickListener {
            val sex = findViewById<TextView>(R.id.tvSex).text.toString().trim()
            showSexSelectDialog(sex == resources.getString(R.string.sex_man))
        }
        // Passes the user id and the shown number to the phone-change flow. No result is awaited
        // here.
        findViewById<LinearLayout>(R.id.llUserPhone).setOnClickListener {
            val intent = Intent(this, ChangePhoneStepOneActivity::class.java).apply {
                putExtra(Content.userId, GlobalApp.getInstance().getUserid())
                putExtra(
                    Content.phoneNum,
                    findViewById<TextView>(R.id.tvPhone).text.toString().trim()
                )
            }
            startActivity(intent)
        }
        // Passes the shown birthday text on. setBirthDaySelectDialog presets the picker only if
        // that text is in yyyy-MM-dd form.
        findViewById<LinearLayout>(R.id.llUserBirthday).setOnClickListener {
            val birthday = findViewById<TextView>(R.id.tvBirthday).text.toString().trim()
            setBirthDaySelectDialog(birthday)
        }
        findViewById<LinearLayout>(R.id.llUserJob).setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            showProfessionSelectDialog()
        }
        findViewById<LinearLayout>(R.id.llUserEmployer).setOnClickListener {
            val intent = Intent(this, NameUpdateActivity::class.java).apply {
                putExtra(
                    "key_text",
                    findViewById<ScrollTextView>(R.id.tvEmployer).text.toString().trim()
                )
                putExtra(
                    "key_title",
                    getString(R.string.employer_update)
                )
            }
            startActivityForResult(intent, 104)
        }
        // Each contact row opens the same dialog with its slot number. onUpdatePerson uses that
        // number to decide which bean to replace.
        findViewById<LinearLayout>(R.id.llContactPerson1).setOnClickListener {
            showUpdateContactPersonDialog(1)
        }
        findViewById<LinearLayout>(R.id.llContactPerson2).setOnClickListener {
            showUpdateContactPersonDialog(2)
        }
        findViewById<LinearLayout>(R.id.llContactPerson3).setOnClickListener {
            showUpdateContactPersonDialog(3)
        }
    }

    /**
     * mUserId must be known before any request. getData and getData2 use mUserId!!, so a null id
     * stops here with a toast and nothing is loaded.
     */
    override fun initData() {
        super.initData()
        mUserId = GlobalApp.getInstance().getUserid()
        mDeviceId = GlobalApp.getInstance().getDeviceId_2()
        if (mUserId == null) {
            ToastUtils.showLong(this, R.string.not_find_user_info_hint)
            return
        }
        // The three requests are started one after another without waiting. Each response
        // dismisses the loading view on its own.
        getProfessions()
        getData()
        getData2()
    }

    /**
     * Loads the job options by dictionary type. The list is cleared before the empty check, so an
     * empty response leaves no options rather than stale ones.
     */
    private fun getProfessions() {
        showLoding()
        val params = hashMapOf("type" to "user_profession")
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, params, object :
            MyGsonResponseHandler<TypesBean>() {
            override fun onSuccess(statusCode: Int, response: TypesBean) {
                dismissLoding()
                professions.clear()
                val data = response.data
                if (data.isNullOrEmpty()) return
                professions.addAll(data)
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
            }
        })
    }

    /**
     * Fetches the account fields. A string code of "0" goes to parseData, while any other code or
     * a network failure goes to onError. saveData and onRefresh also reload through this method.
     */
    fun getData() {
        showLoding()
        val params = HashMap<String, String>().apply {
            put(Content.userId, mUserId!!)
            put(Content.deviceId, mDeviceId ?: "")
        }
        MyOkHttp.get().postJsonD(
            BaseUrl.getUserInfo2,
            params,
            object : MyGsonResponseHandler<UserBaseInfo>() {
                override fun onSuccess(statusCode: Int, response: UserBaseInfo) {
                    if (response.code == "0") {
                        parseData(response.data)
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
     * Fetches the body metrics. Here code is compared as the number 0, and data must be non-null
     * before parseData2 runs.
     */
    private fun getData2() {
        showLoding()
        val params = hashMapOf<String, String>().apply {
            put(Content.AppId, mDeviceId ?: "")
            put(Content.userId, mUserId!!)
        }
        MyOkHttp.get().postJsonD(BaseUrl.getUserInfo, params, object :
            MyGsonResponseHandler<PersonInfoBean>() {
            override fun onSuccess(statusCode: Int, response: PersonInfoBean) {
                if (response.code == 0 && response.data != null) {
                    parseData2(response.data)
                } else {
                    onError(response.msg)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                onError(error_msg)
            }
        })
    }

    /**
     * The tvName lookup checks that the layout is still present before it touches the loading view
     * and shows a toast. A null message falls back to the generic load-error text.
     */
    private fun onError(msg: String?) {
        if (findViewById<TextView>(R.id.tvName) != null) {
            dismissLoding()
            ToastUtils.showLong(this, msg ?: getString(R.string.state_load_error))
        }
    }

    /**
     * Besides filling the views, rebuilds the three contact beans. isReport "1", "2" or "3" flags
     * only that slot as default, and any other value flags none.
     */
    private fun parseData(data: UserBaseInfo.DataBean) {
        dismissLoding()
        // The stored path is joined to the image base URL. Glide shows the default head image
        // while loading and on error.
        val headImg = BaseUrl.imgBaseUrl + data.headimg
        headUrl = headImg
        Glide.with(findViewById<CircleImageView>(R.id.userPhotoIv)).load(headUrl)
            .apply(
                RequestOptions()
                    .error(R.mipmap.icon_defult_head_img)
                    .placeholder(R.mipmap.icon_defult_head_img)
            ).into(findViewById<CircleImageView>(R.id.userPhotoIv))
        findViewById<TextView>(R.id.tvName).text = data.name
        // Gender "1" shows the male label. Any other value, including null, shows the female
        // label.
        findViewById<TextView>(R.id.tvSex).text =
            getString(if ("1" == data.gender) R.string.sex_man else R.string.sex_woman)
        findViewById<TextView>(R.id.tvPhone).text = data.mobile
        findViewById<TextView>(R.id.tvBirthday).text = data.birthDate
        findViewById<ScrollTextView>(R.id.tvJob).text = data.profession
        findViewById<ScrollTextView>(R.id.tvEmployer).text = data.usercompany

        mReportPerson1 = UpdateReportPersonInfoDialog.Bean(
            data.contacts1,
            data.contactsPhone1,
            "1" == data.isReport
        )
        mReportPerson2 = UpdateReportPersonInfoDialog.Bean(
            data.contacts2,
            data.contactsPhone2,
            "2" == data.isReport
        )
        mReportPerson3 = UpdateReportPersonInfoDialog.Bean(
            data.contacts3,
            data.contactsPhone3,
            "3" == data.isReport
        )
        parseConnectPerson()
    }

    private fun parseData2(data: PersonInfoBean.DataBean) {
        oldData = data
        dismissLoding()
        // Codes "0" to "3" map to O, A, B and AB. Anything else shows an empty value, which
        // saveData later sends as "".
        getBloodTypeItem().value = when (data.blood) {
            "0" -> getString(R.string.blood_type_o)
            "1" -> getString(R.string.blood_type_a)
            "2" -> getString(R.string.blood_type_b)
            "3" -> getString(R.string.blood_type_ab)
            else -> ""
        }

        getHeightItem().value = String.format(
            resources.getString(R.string.user_info_edit_height_format),
            data.height
        )

        getWeightItem().value =
            String.format(
                resources.getString(R.string.user_info_edit_weight_format),
                data.weight
            )
        // Waistline reuses the height format. An empty waistline stays empty, so saveData sends an
        // empty waistline.
        getYaoWeiItem().value = if (TextUtils.isEmpty(data.waistline)) {
            ""
        } else {
            String.format(
                resources.getString(R.string.user_info_edit_height_format),
                data.waistline
            )
        }
        mItemData.firstOrNull { it.id == "body_fat_rate" }?.apply {
            value = if (TextUtils.isEmpty(data.bodyFat)) {
                data.bodyFat
            } else {
                if (data.bodyFat.contains("%")) {
                    data.bodyFat
                } else {
                    data.bodyFat + "%"
                }
            }
        }
        // A full refresh is used here because any row may have changed.
        mItemAdapter.notifyDataSetChanged()
    }

    /**
     * Updates only the blood type row. saveData runs with its default false, so no reload follows
     * the upload.
     */
    private fun onBloodTypeChoose(bloodType: String) {
        getBloodTypeItem().apply {
            value = bloodType
            mItemAdapter.notifyItemChanged(mItemData.indexOf(this))
        }
        saveData()
    }

    /**
     * Waistline saves with reload, so getData runs again after a successful upload.
     */
    private fun onYaoWeiChoose(yaowei: String) {
        getYaoWeiItem().apply {
            value = yaowei
            mItemAdapter.notifyItemChanged(mItemData.indexOf(this))
        }
        saveData(true)
    }


    /**
     * A null height opens at "175". Otherwise the last two characters are dropped, so "180cm"
     * opens at "180". Because the picker is cached, these rules apply only on its first creation.
     */
    internal fun setHeightSelectDialog(height: String?) {
        if (shengaoPicker == null) {
            shengaoPicker = ShengaoPicker(
                this,
                if (height == null) "175" else height.substring(0, height.length - 2)
            )
            shengaoPicker!!.setOnConfirmListener { value -> onShengaoChange(value as String) }
        }
        shengaoPicker!!.show()
    }

    /**
     * Stores the picker's string as the row text, then saveData(true) uploads it with the cm unit
     * removed and reloads the account data on success. "refresh_user_info" is posted as a plain
     * string event.
     */
    private fun onShengaoChange(value: String) {
        getHeightItem().also {
            it.value = value
        }.apply {
            mItemAdapter.notifyItemChanged(mItemData.indexOf(this))
        }
        saveData(true)
        EventBus.getDefault().post("refresh_user_info")
    }

    /**
     * Each confirm delivers a two-element list. The kg entry loses its last two characters and the
     * gram entry its last one, so "70kg" and "500g" become "70" and "500".
     */
    internal fun setWeightDialogShow(weight: String?) {
        if (tizhongPicker == null) {
            tizhongPicker = TizhongPicker(this, weight)
            tizhongPicker!!.setOnConfirmListener { value ->
                val kgStr = (value as List<*>)[0] as String
                val kg = kgStr.substring(0, kgStr.length - 2)
                val gStr = (value as List<*>)[1] as String
                val g = gStr.substring(0, gStr.length - 1)
                onTizhongChange(kg, g)
            }
        }
        tizhongPicker!!.show()
        EventBus.getDefault().post("refresh_user_info")
    }

    /**
     * Grams are folded into kilograms: "70" and "500" give 70 + 500 / 1000.0f = 70.5, which is
     * written through the weight format. The float divisor keeps the fraction, where integer
     * division would give 0. An empty gram part stores the kg string alone.
     */
    private fun onTizhongChange(kg: String, g: String) {
        this.mKg = kg
        this.mG = g
        getWeightItem().also {
            if (TextUtils.isEmpty(g)) {
                it.value = kg
            } else {
                val weightKg = kg.toInt() + g.toInt() / 1000.0f
                it.value = String.format(
                    resources.getString(R.string.user_info_edit_weight_format),
                    weightKg
                )
            }
        }.apply {
            mItemAdapter.notifyItemChanged(mItemData.indexOf(this))
        }
        saveData(true)
        EventBus.getDefault().post("refresh_user_info")
    }

    /**
     * Each update and change method below writes its view before calling save, because save reads
     * every value back from the views.
     */
    private fun updateName(trim: String) {
        findViewById<TextView>(R.id.tvName).text = trim
        EventBus.getDefault().post("refresh_user_info")
        save()
    }


    /**
     * A number that fails checkIsPhoneNumber is rejected with a toast. In that case neither the
     * view nor the server is changed.
     */
    private fun updatePhone(phoneNumber: String) {
        if (!checkIsPhoneNumber(phoneNumber)) {
            ToastUtils.showLong(
                this,
                R.string.error_phone_number_hint
            )
            return
        }
        findViewById<TextView>(R.id.tvPhone).text = phoneNumber
        save()
    }


    /**
     * Only the label is stored. save turns it back into "1" or "0" by comparing it with the male
     * label.
     */
    private fun onSexChange(isMan: Boolean) {
        findViewById<TextView>(R.id.tvSex).text = resources.getString(
            if (isMan) R.string.sex_man else R.string.sex_woman
        )
        EventBus.getDefault().post("refresh_user_info")
        save()
    }

    /**
     * Builds both forms of the date from the same parts. "1990", "03" and "07" give "19900307" for
     * the display conversion and "1990-03-07" for the birthday field that save and saveData send.
     */
    private fun onBirthdayChange(year: String, month: String, day: String) {
        findViewById<TextView>(R.id.tvBirthday).text =
            DateSwitchUtils.getStandardDateByLong(
                this,
                year + month + day,
                DateSwitchType.LONG
            )
        birthday = "$year-$month-$day"
        EventBus.getDefault().post("refresh_user_info")
        save()
    }

    private fun updateJob(job: String) {
        findViewById<ScrollTextView>(R.id.tvJob).text = job
        save()
    }

    private fun updateEmployer(employer: String) {
        findViewById<ScrollTextView>(R.id.tvEmployer).text = employer
        save()
    }

    /**
     * Replaces the bean for the given slot. If the new bean is the default, clears the flag on the
     * other two, so at most one slot stays default. An index outside 1 to 3 changes nothing before
     * the redraw and save.
     */
    private fun onUpdatePerson(index: Int, bean: UpdateReportPersonInfoDialog.Bean) {
        when (index) {
            1 -> {
                mReportPerson1 = bean
                if (bean.isDefaultPerson) {
                    mReportPerson2?.isDefaultPerson = false
                    mReportPerson3?.isDefaultPerson = false
                }
            }

            2 -> {
                mReportPerson2 = bean
                if (bean.isDefaultPerson) {
                    mReportPerson1?.isDefaultPerson = false
                    mReportPerson3?.isDefaultPerson = false
                }
            }

            3 -> {
                mReportPerson3 = bean
                if (bean.isDefaultPerson) {
                    mReportPerson1?.isDefaultPerson = false
                    mReportPerson2?.isDefaultPerson = false
                }
            }
        }
        parseConnectPerson()
        save()
    }

    /**
     * Slots that are still null, before parseData has run, are skipped and their views keep their
     * previous content.
     */
    private fun parseConnectPerson() {
        mReportPerson1?.apply {
            findViewById<TextView>(R.id.tvContactPerson1).text = formatPhoneNumber(phone)
            findViewById<ImageView>(R.id.ivContact1).visibility =
                if (isDefaultPerson) View.VISIBLE else View.GONE
        }
        mReportPerson2?.apply {
            findViewById<TextView>(R.id.tvContactPerson2).text = formatPhoneNumber(phone)
            findViewById<ImageView>(R.id.ivContact2).visibility =
                if (isDefaultPerson) View.VISIBLE else View.GONE
        }
        mReportPerson3?.apply {
            findViewById<TextView>(R.id.tvContactPerson3).text = formatPhoneNumber(phone)
            findViewById<ImageView>(R.id.ivContact3).visibility =
                if (isDefaultPerson) View.VISIBLE else View.GONE
        }
    }

    // keeps the first three digits and masks the rest with '*'
    private fun formatPhoneNumber(phone: String?): String {
        if (phone == null) return ""
        var result = phone
        if (phone.length > 3) {
            // For example, "13812345678" keeps "138" and masks the remaining eight characters,
            // giving "138********". Numbers of three characters or fewer are returned unchanged.
            result =
                phone.substring(0, 3) + phone.indices.drop(3).map { '*' }.joinToString("")
        }
        return result
    }

    /**
     * Only RESULT_OK is handled. Each request code passes the "key_name" extra to its updater,
     * which writes the view and then saves.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> updateName(data!!.getStringExtra("key_name")!!)
                102 -> updatePhone(data!!.getStringExtra("key_name")!!)
                103 -> updateJob(data!!.getStringExtra("key_name")!!)
                104 -> updateEmployer(data!!.getStringExtra("key_name")!!)
            }
        }
    }

    /**
     * The initial selection comes from the first call only. Later calls reopen the same dialog
     * with whatever was last toggled. Save dismisses it and passes whether the male view is
     * selected. Cancel only dismisses.
     */
    private fun showSexSelectDialog(sex: Boolean) {
        if (sexSelectDialog == null) {
            sexSelectDialog = BottomSheetDialog(this)
            val view = LayoutInflater.from(this)
                .inflate(R.layout.sex_select_dialog, null, false)
            val svMan = view.findViewById<SexView>(R.id.svMan)
            val svWoman = view.findViewById<SexView>(R.id.svWoman)
            val cancelBtn = view.findViewById<TextView>(R.id.cancelSexSelectBtn)
            val saveBtn = view.findViewById<TextView>(R.id.saveSexSelectBtn)
            if (sex) {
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
            cancelBtn.setOnClickListener {
                sexSelectDialog!!.dismiss()
            }
            saveBtn.setOnClickListener {
                sexSelectDialog!!.dismiss()
                onSexChange(svMan.isSelected)
            }
            sexSelectDialog!!.setContentView(view)
        }
        sexSelectDialog!!.show()
    }


    /**
     * Only text in yyyy-MM-dd form presets the dialog, e.g. "1990-03-07" becomes "19900307". Any
     * other text opens the dialog at the date it already holds.
     */
    private fun setBirthDaySelectDialog(day: String) {
        val regex = Regex("^\\d{4}(-\\d{2}){2}$")
        val array = if (regex.matches(day)) {
            day.split(Regex("-")).toTypedArray()
        } else {
            emptyArray()
        }
        if (array.isNotEmpty()) {
            birthdaySelectDialog.updateDate(array[0] + array[1] + array[2])
        }
        birthdaySelectDialog.show()
    }

    /**
     * Created once, with 1900, 1, 1 passed to its constructor. The listener gets each part with a
     * one-character suffix, drops that suffix and pads a one-digit month or day with a zero, so
     * month 3 becomes "03".
     */
    private val birthdaySelectDialog by lazy {
        BirthdaySelectDialog(this, 1900, 1, 1).apply {
            setOnBirthdayConfirmListener { year: String, month: String, day: String ->
                onBirthdayChange(
                    year.substring(0, year.length - 1),
                    month.substring(0, month.length - 1).let {
                        if (it.length == 1) "0$it" else it
                    },
                    day.substring(0, day.length - 1).let {
                        if (it.length == 1) "0$it" else it
                    }
                )
            }
        }
    }

    /**
     * An index outside 1 to 3 opens the dialog with no bean. The callback hands the edited bean to
     * onUpdatePerson for the same slot.
     */
    private fun showUpdateContactPersonDialog(index: Int) {
        val bean = when (index) {
            1 -> {
                mReportPerson1
            }

            2 -> {
                mReportPerson2
            }

            3 -> {
                mReportPerson3
            }

            else -> null
        }
        val dialog = UpdateReportPersonInfoDialog(bean) {
            onUpdatePerson(index, it)
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Sends the account fields read from the views plus the three contact beans. A null mUserId
     * stops with a toast before the loading view is shown.
     */
    private fun save() {
        if (mUserId == null) {
            ToastUtils.showLong(this, R.string.not_find_user_info_hint)
            return
        }
        showLoding()
        val params = HashMap<String, String>()
        params[Content.userId] = mUserId!!
        params["name"] = findViewById<TextView>(R.id.tvName).text.toString().trim()
        // Sex is "1" only when the shown text equals the male label, and "0" otherwise.
        params["sex"] = if (findViewById<TextView>(R.id.tvSex).text.toString().trim() ==
            getString(R.string.sex_man)
        ) {
            "1"
        } else {
            "0"
        }
        params["mobile"] = findViewById<TextView>(R.id.tvPhone).text.toString().trim()
        // birthday is empty until a date is picked on this screen, so the loaded one is sent otherwise.
        params["birthDay"] = birthday.ifEmpty { oldData?.birthDay ?: "" }
        params["profession"] = findViewById<ScrollTextView>(R.id.tvJob).text.toString().trim()
        params["usercompany"] = findViewById<ScrollTextView>(R.id.tvEmployer).text.toString().trim()
        params["contacts1"] = mReportPerson1?.name ?: ""
        params["contacts2"] = mReportPerson2?.name ?: ""
        params["contacts3"] = mReportPerson3?.name ?: ""
        params["contactsPhone1"] = mReportPerson1?.phone ?: ""
        params["contactsPhone2"] = mReportPerson2?.phone ?: ""
        params["contactsPhone3"] = mReportPerson3?.phone ?: ""
        // isReport is the first default slot checked in order 1, 2, 3, or "0" when no slot is
        // flagged. onUpdatePerson keeps at most one flag set, so the order rarely matters.
        val isReport = if (mReportPerson1?.isDefaultPerson == true) {
            "1"
        } else if (mReportPerson2?.isDefaultPerson == true) {
            "2"
        } else if (mReportPerson3?.isDefaultPerson == true) {
            "3"
        } else {
            "0"
        }
        params["isReport"] = isReport
        MyOkHttp.get().postJsonD(BaseUrl.updateUserInfo, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                // If the layout is gone, the response is dropped without dismissing the loading
                // view or showing a toast.
                if (findViewById<TextView>(R.id.tvName) == null) {
                    return
                }
                dismissLoding()
                // Unlike saveData, the code is compared as a string. A code other than "0" shows
                // the server's msg, or the edit-failure text when msg is null.
                if ("0" == response!!.getString("code")) {
                    ToastUtils.showLong(
                        this@UserBaseInfoActivity2,
                        getString(R.string.edit_success_hint)
                    )
                } else {
                    ToastUtils.showLong(
                        this@UserBaseInfoActivity2,
                        response.getString("msg") ?: getString(R.string.edit_failure_hint)
                    )
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                onError(error_msg)
            }

            // Network errors and failures both end in onError, which dismisses the loading view
            // and shows the message.
            override fun netError() {
                onError(getString(R.string.network_error_hint))
            }

            override fun onGoLogin(code: Int, msg: String?) {

            }
        })
    }

    /**
     * Sends the body metrics plus sex and the current name and birthday. Units are stripped from
     * the item texts first, so "70.50kg" is sent as "70.50".
     */
    private fun saveData(isRefresh: Boolean = false) {
        showLoding()
        val params = HashMap<String, String>().apply {
            // Reverses parseData2's mapping: a shown label becomes "0" to "3", and anything else,
            // including an empty value, becomes "".
            getBloodTypeItem().value.let {
                put(
                    "blood",
                    if (it == getString(R.string.blood_type_o))
                        "0"
                    else if (it == getString(R.string.blood_type_a))
                        "1"
                    else if (it == getString(R.string.blood_type_b))
                        "2"
                    else if (it == getString(R.string.blood_type_ab))
                        "3"
                    else ""
                )
            }
            getYaoWeiItem().value.let {
                if (it != null) {
                    // The cm unit string is used as a regex and removed wherever it appears, e.g.
                    // "80cm" is sent as "80". A null value is sent as an empty string.
                    put("waistline", it.replace(Regex(resources.getString(R.string.cm_text_unit)), ""))
                } else {
                    put("waistline", "")
                }
            }
            put(Content.userId, mUserId ?: "")
            // userName and birthDay fall back to oldData when nothing newer is on this screen.
            put("userName", findViewById<TextView>(R.id.tvName).text.toString().trim().ifEmpty { oldData?.userName ?: "" })
            getHeightItem().value.let {
                put("height", it?.replace(Regex(resources.getString(R.string.cm_text_unit)), "") ?: "")
            }
            getWeightItem().value.let {
                put("weight", it?.replace(Regex("kg"), "") ?: "")
            }
            // Uses the same birthday fallback as save, so a date picked earlier on this screen
            // wins over oldData.
            put("birthDay", birthday.ifEmpty { oldData?.birthDay ?: "" })
            // Sex follows the same rule as in save: "1" only for the male label.
            put(
                "sex",
                if (findViewById<TextView>(R.id.tvSex).text.toString().trim() !=
                    getString(R.string.sex_man)
                ) {
                    "0"
                } else {
                    "1"
                }
            )
            put(Content.AppId, Content.APPID)
        }
        // BMI is computed only when both values are non-empty. Weight 70.5 and height "175" give
        // 70.5 / 1.75² = 70.5 / 3.0625 ≈ 23.02, formatted "23.02". A result that differs from
        // oldData's bmi posts the home refresh event before the upload has answered.
        if (!TextUtils.isEmpty(params["weight"]) && !TextUtils.isEmpty(params["height"])) {
            val weight = params["weight"]?.toFloat() ?: 0F
            val height = (params["height"]?.toFloat() ?: 0F) / 100
            val bmi = (weight / height.toDouble().pow(2.0))
            val bmiResult = java.lang.String.format("%.2f", bmi)
            if (oldData?.bmi != bmiResult) {
                EventBus.getDefault().post(RefreshEventBean("home_live_part_callback", true))
            }
        }
        MyOkHttp.get().postJsonD(BaseUrl.userInfoModify, params, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    // Here the code is read as an int and compared with 0, unlike save's string
                    // check.
                    val code = response.getInt("code")
                    val msg = response.getString("msg")
                    if (code == 0) {
                        ToastUtils.showShort(
                            this@UserBaseInfoActivity2.applicationContext,
                            R.string.upload_info_success_title
                        )
                        // With isRefresh, the loading view stays up and getData's parse dismisses
                        // it. Otherwise it is dismissed here.
                        if (isRefresh) {
                            getData()
                        } else {
                            dismissLoding()
                        }
                    } else {
                        dismissLoding()
                        ToastUtils.showShort(this@UserBaseInfoActivity2.applicationContext, msg)
                    }
                } catch (e: JSONException) {
                    dismissLoding()
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                ToastUtils.showShort(this@UserBaseInfoActivity2.applicationContext, error_msg)
            }
        })
    }


    /**
     * first throws if no item has the id. The four ids used here are exactly the ones listed in
     * mItemData.
     */
    internal fun getBloodTypeItem() = mItemData.first { it.id == "blood_type" }
    internal fun getHeightItem() = mItemData.first { it.id == "height" }
    internal fun getWeightItem() = mItemData.first { it.id == "weight" }
    internal fun getYaoWeiItem() = mItemData.first { it.id == "waistline" }
}

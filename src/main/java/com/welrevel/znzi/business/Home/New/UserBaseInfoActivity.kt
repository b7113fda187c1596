/*
 * Shows and edits one user's profile: name, sex, phone, birthday, job, employer and three contact
 * persons, one of which can be marked as the default. initData reads the user and device ids from
 * the app instance and, when a user id exists, fetches the profile; a successful reply is written
 * into the text views and the three contact beans by parseData. Every edit path (the text editing
 * screen's result, the sex sheet, the birthday dialog, the contact dialog) changes one view or
 * bean and then calls save. save reads every field back from the views, the birthday field and the
 * beans, and posts the whole profile in one request. The views therefore act as the store for
 * name, sex, phone, job and employer, and save depends on them showing the latest values.
 */
package com.welrevel.znzi.business.Home.New

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myokhttp.response.JsonResponseHandler
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Home.View.NameUpdateActivity
import com.welrevel.znzi.business.Home.bean.UserBaseInfo
import com.welrevel.znzi.business.Home.dialog.UpdateReportPersonInfoDialog
import com.welrevel.znzi.business.Home.other.checkIsPhoneNumber
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.SexView
import com.welrevel.znzi.widget.BirthdaySelectDialog

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

//用户基本信息修改
class UserBaseInfoActivity : BaseActivity() {
    /**
     * Set in initData from the app instance. While it is null, getData is not called and save
     * shows a hint and returns without sending anything.
     */
    private var mUserId: String? = null
    /**
     * Sent only with the fetch, as deviceId; a null value is sent as an empty string.
     */
    private var mDeviceId: String? = null

    /**
     * The three contact slots, each holding a name, a phone and a default flag. They stay null
     * until parseData or onUpdatePerson fills them. At most one slot is meant to be the default:
     * parseData derives each flag from the single isReport value, and onUpdatePerson clears the
     * other two flags when a new default arrives.
     */
    private var mReportPerson1: UpdateReportPersonInfoDialog.Bean? = null
    private var mReportPerson2: UpdateReportPersonInfoDialog.Bean? = null
    private var mReportPerson3: UpdateReportPersonInfoDialog.Bean? = null

    /**
     * Built on the first showSexSelectDialog call and reused for every later opening.
     */
    private var sexSelectDialog: BottomSheetDialog? = null

    /**
     * parseData and onBirthdayChange set this. save() sends it as birthDay, and the starting value
     * is empty.
     */
    private var birthday = ""

    /**
     * Created on first use. The listener drops the last character of year, month and day and pads
     * a single-digit month or day with a leading zero. For example, a month of length 2 becomes a
     * single digit such as 3 and is then sent as 03. Each value must have at least one character,
     * because substring(0, -1) would throw.
     */
    private val birthdaySelectDialog: BirthdaySelectDialog by lazy {
        BirthdaySelectDialog(this).apply {
            setOnBirthdayConfirmListener { year, month, day ->
                var monthStr = month.substring(0, month.length - 1)
                var dayStr = day.substring(0, day.length - 1)
                var yearStr = year.substring(0, year.length - 1)
                this@UserBaseInfoActivity.onBirthdayChange(yearStr, if (monthStr.length == 1) "0$monthStr" else monthStr, if (dayStr.length == 1) "0$dayStr" else dayStr)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so that every later findViewById call resolves against it.
        setContentView(R.layout.activity_user_base_info)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
                .statusBarColor(R.color.colorMain)
                .fitsSystemWindows(true)
                .init()
    }

    override fun setListener() {
        super.setListener()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener { finish() }
        // The name, phone, job and employer rows all open NameUpdateActivity with the current text
        // and a title. Each row uses its own request code so that onActivityResult can route the
        // result back to the matching update method.
        findViewById<LinearLayout>(R.id.llUserName).setOnClickListener {
            Intent(this, NameUpdateActivity::class.java).also {
                it.putExtra("key_text", findViewById<TextView>(R.id.tvName).text.toString().trim())
                it.putExtra("key_title", getString(R.string.update_name))
                startActivityForResult(it, CODE_UPDATE_NAME)
            }
        }
        // Male is decided only by comparing the shown text with the localized man string, so any
        // other text, including an empty one, opens the sheet as female.
        findViewById<LinearLayout>(R.id.llUserSex).setOnClickListener {
            val sex = findViewById<TextView>(R.id.tvSex).text.toString().trim()
            val isMale = sex == resources.getString(R.string.sex_man)
            showSexSelectDialog(isMale)
        }
        findViewById<LinearLayout>(R.id.llUserPhone).setOnClickListener {
            Intent(this, NameUpdateActivity::class.java).also {
                it.putExtra("key_text", findViewById<TextView>(R.id.tvPhone).text.toString().trim())
                // Only the phone row sends key_type_input, with the value 1.
                it.putExtra("key_type_input", 1)
                it.putExtra("key_title", getString(R.string.phone_update))
                startActivityForResult(it, CODE_UPDATE_PHONE)
            }
        }
        findViewById<LinearLayout>(R.id.llUserBirthday).setOnClickListener {
            val text = findViewById<TextView>(R.id.tvBirthday).text.toString().trim()
            setBirthDaySelectDialog(text)
        }
        findViewById<LinearLayout>(R.id.llUserJob).setOnClickListener {
            Intent(this, NameUpdateActivity::class.java).also {
                it.putExtra("key_text", findViewById<ScrollTextView>(R.id.tvJob).text.toString().trim())
                it.putExtra("key_title", getString(R.string.job_update))
                startActivityForResult(it, CODE_UPDATE_JOB)
            }
        }
        findViewById<LinearLayout>(R.id.llUserEmployer).setOnClickListener {
            Intent(this, NameUpdateActivity::class.java).also {
                it.putExtra("key_text", findViewById<ScrollTextView>(R.id.tvEmployer).text.toString().trim())
                it.putExtra("key_title", getString(R.string.employer_update))
                startActivityForResult(it, CODE_UPDATE_EMPLOYER)
            }
        }
        // All three contact rows share one dialog method. The flag tells it which slot to read and
        // which slot to write.
        findViewById<LinearLayout>(R.id.llContactPerson1).setOnClickListener {
            showUpdateContactPersonDialog(FLAG_UPDATE_CONTACT_PERSON_1)
        }
        findViewById<LinearLayout>(R.id.llContactPerson2).setOnClickListener {
            showUpdateContactPersonDialog(FLAG_UPDATE_CONTACT_PERSON_2)
        }
        findViewById<LinearLayout>(R.id.llContactPerson3).setOnClickListener {
            showUpdateContactPersonDialog(FLAG_UPDATE_CONTACT_PERSON_3)
        }
    }

    private fun updateName(name: String) {
        findViewById<TextView>(R.id.tvName).text = name
        //通知刷新用户信息
        EventBus.getDefault().post("refresh_user_info")
        save()
    }

    /**
     * A number that fails checkIsPhoneNumber only shows a hint; the shown phone stays unchanged
     * and nothing is saved.
     */
    private fun updatePhone(phoneNumber: String) {
        if (!phoneNumber.checkIsPhoneNumber()) {
            ToastUtils.showLong(this, R.string.error_phone_number_hint)
        } else {
            findViewById<TextView>(R.id.tvPhone).text = phoneNumber
            save()
        }

    }

    override fun initData() {
        super.initData()
        mUserId = GlobalApp.getInstance().userid
        mDeviceId = GlobalApp.getInstance().deviceId_2
        // Without a user id nothing is fetched, and the views keep their layout defaults.
        if (null == mUserId) {
            ToastUtils.showLong(this, R.string.not_find_user_info_hint)
        } else {
            getData()
        }
    }

    /**
     * Shows the loading indicator and posts the ids. A reply with code "0" must carry data,
     * because data is read with !!. Any other code, as well as a failure, goes to onError with the
     * reply's message. It reads mUserId with !!, so it must be called only after a user id is set.
     */
    fun getData() {
        showLoding()
        val params = HashMap<String, String>()
        params[Content.userId] = mUserId!!
        params[Content.deviceId] = mDeviceId ?: ""
        MyOkHttp.get().postJsonD(BaseUrl.getUserInfo2, params, object : MyGsonResponseHandler<UserBaseInfo>() {
            override fun onSuccess(statusCode: Int, response: UserBaseInfo) {
                if (response.code == "0") {
                    parseData(response.data!!)
                } else onError(response.msg)
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                onError(error_msg)
            }
        })
    }

    private fun onError(msg: String?) {
        // The view lookup checks that the layout is still present before the loading indicator and
        // the toast are touched. A null message falls back to the generic load error text.
        if (null != findViewById<TextView>(R.id.tvName)) {
            dismissLoding()
            ToastUtils.showLong(this, msg ?: getString(R.string.state_load_error))
        }
    }

    private fun parseData(data: UserBaseInfo.DataBean) {
        dismissLoding()
        findViewById<TextView>(R.id.tvName).text = data.name //姓名
        // Only gender "1" shows as male; any other value, including null, shows as female.
        findViewById<TextView>(R.id.tvSex).text = getString(if ("1" == data.gender) R.string.sex_man else R.string.sex_woman) //性别
        findViewById<TextView>(R.id.tvPhone).text = data.mobile //电话号码
        findViewById<TextView>(R.id.tvBirthday).text = data.birthDate //生日
        // Kept separately from the shown text, because save sends this field rather than the
        // view's text. A null birth date becomes an empty string.
        birthday = data.birthDate ?: ""
        findViewById<ScrollTextView>(R.id.tvJob).text = data.profession //职业
        findViewById<ScrollTextView>(R.id.tvEmployer).text = data.usercompany //用人单位

        // isReport names the default slot: "1", "2" or "3" marks that slot, and any other value
        // leaves all three unmarked.
        mReportPerson1 = UpdateReportPersonInfoDialog.Bean(data.contacts1, data.contactsPhone1, "1" == data.isReport)
        mReportPerson2 = UpdateReportPersonInfoDialog.Bean(data.contacts2, data.contactsPhone2, "2" == data.isReport)
        mReportPerson3 = UpdateReportPersonInfoDialog.Bean(data.contacts3, data.contactsPhone3, "3" == data.isReport)
        parseConnectPerson()
    }

    private fun onSexChange(isMale: Boolean) {
        val tvSex = findViewById<TextView>(R.id.tvSex)
        tvSex.text = resources.getString(if (isMale) R.string.sex_man else R.string.sex_woman)
        EventBus.getDefault().post("refresh_user_info")
        save()
    }

    private fun onBirthdayChange(yearStr: String, monthStr: String, dayStr: String) {
        // The view gets a formatted form of the concatenated digits, while save receives a dashed
        // form. For example, 1990, 03 and 15 give "19900315" for display and "1990-03-15" for the
        // request.
        findViewById<TextView>(R.id.tvBirthday).text = DateSwitchUtils.getStandardDateByLong(this, "$yearStr$monthStr$dayStr", DateSwitchType.LONG)
        birthday = "$yearStr-$monthStr-$dayStr"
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
     * Replaces the bean in the slot that the flag names. If the new bean is the default, the flags
     * of the other two slots are cleared, so at most one default remains. The list is then redrawn
     * and saved. A flag outside 1 to 3 changes no slot, but the list is still redrawn and saved.
     */
    private fun onUpdatePerson(flag: Int, bean: UpdateReportPersonInfoDialog.Bean) {
        when (flag) {
            FLAG_UPDATE_CONTACT_PERSON_1 -> {
                mReportPerson1 = bean
                if (bean.isDefaultPerson) {
                    mReportPerson2?.isDefaultPerson = false
                    mReportPerson3?.isDefaultPerson = false
                }
            }
            FLAG_UPDATE_CONTACT_PERSON_2 -> {
                mReportPerson2 = bean
                if (bean.isDefaultPerson) {
                    mReportPerson1?.isDefaultPerson = false
                    mReportPerson3?.isDefaultPerson = false
                }
            }
            FLAG_UPDATE_CONTACT_PERSON_3 -> {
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
     * Null slots are skipped, so their rows keep whatever they showed before. Only the masked
     * phone is shown, and the check image is visible only for the default slot.
     */
    private fun parseConnectPerson() {
        mReportPerson1?.run {
            findViewById<TextView>(R.id.tvContactPerson1).text = formatPhoneNumber(phone)
            findViewById<ImageView>(R.id.ivContact1).visibility = if (isDefaultPerson) View.VISIBLE else View.GONE
        }

        mReportPerson2?.run {
            findViewById<TextView>(R.id.tvContactPerson2).text = formatPhoneNumber(phone)
            findViewById<ImageView>(R.id.ivContact2).visibility = if (isDefaultPerson) View.VISIBLE else View.GONE
        }

        mReportPerson3?.run {
            findViewById<TextView>(R.id.tvContactPerson3).text = formatPhoneNumber(phone)
            findViewById<ImageView>(R.id.ivContact3).visibility = if (isDefaultPerson) View.VISIBLE else View.GONE
        }
    }

    /**
     * Keeps the first three characters and replaces each remaining one with '*'. For example,
     * "12345678901" becomes "123" followed by eight stars. A phone of three characters or fewer is
     * returned as is, and null becomes an empty string.
     */
    private fun formatPhoneNumber(phone: String?): String {
        return if (null == phone) ""
        else {
            val sb = StringBuilder()
            sb.append(phone)
            if (sb.length > 3)
                return sb.substring(0, 3) + (0 until sb.length - 3).fold(StringBuilder()) { acc, _ -> acc.append('*') }
            sb.toString()
        }
    }

    @SuppressLint("ResourceType")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. All four routes read the "key_name" extra with !!, so a
        // handled result must carry an intent that has that extra.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                //更新姓名
                CODE_UPDATE_NAME -> updateName(data!!.getStringExtra("key_name")!!)
                //更新手机号
                CODE_UPDATE_PHONE -> updatePhone(data!!.getStringExtra("key_name")!!)
                //更新职业
                CODE_UPDATE_JOB -> updateJob(data!!.getStringExtra("key_name")!!)
                //更新用人单位
                CODE_UPDATE_EMPLOYER -> updateEmployer(data!!.getStringExtra("key_name")!!)
            }
        }
    }

    private fun showSexSelectDialog(isMale: Boolean) {
        // isMale sets the selection only when the sheet is first built; later openings show the
        // selection as it was last left inside the sheet. The two SexView items act as a pair:
        // clicking one selects it and clears the other.
        if (null == sexSelectDialog) {
            sexSelectDialog = BottomSheetDialog(this)
            @SuppressLint("InflateParams") val contentView = LayoutInflater.from(this).inflate(R.layout.sex_select_dialog, null, false)
            val svMan = contentView.findViewById<SexView>(R.id.svMan)
            val svWoman = contentView.findViewById<SexView>(R.id.svWoman)
            val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
            val tvOK = contentView.findViewById<TextView>(R.id.tvOK)
            if (isMale) {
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
            // OK dismisses the sheet and then reports whether the man item is selected. Cancel
            // only dismisses, so no save happens.
            tvOK.setOnClickListener {
                sexSelectDialog!!.dismiss()
                onSexChange(svMan.isSelected)
            }
            sexSelectDialog!!.setContentView(contentView)
        }
        sexSelectDialog!!.show()
    }

    private fun setBirthDaySelectDialog(data: String) {
        // Only text of the form four digits, dash, two digits, dash two digits is passed on to the
        // dialog. For example, "1990-03-15" becomes updateDate("19900315"). Any other text leaves
        // the dialog's own date and only shows it.
        val timePattern = "^\\d{4}(-\\d{2}){2}$"
        val timeP = Pattern.compile(timePattern)
        val results = if (timeP.matcher(data).matches()) { //符合时间格式
            data.split("-".toRegex()).toTypedArray()
        } else arrayOf()
        if (results.isNotEmpty())
            birthdaySelectDialog.updateDate("${results[0]}${results[1]}${results[2]}")
        birthdaySelectDialog.show()
    }

    private fun showUpdateContactPersonDialog(flag: Int) {
        // The current bean of the slot is passed to the dialog and may be null. The callback sends
        // the edited bean back with the same flag.
        val bean = when (flag) {
            FLAG_UPDATE_CONTACT_PERSON_1 -> mReportPerson1
            FLAG_UPDATE_CONTACT_PERSON_2 -> mReportPerson2
            FLAG_UPDATE_CONTACT_PERSON_3 -> mReportPerson3
            else -> null
        }

        UpdateReportPersonInfoDialog(bean) {
            onUpdatePerson(flag, it)
        }.also {
            it.show(supportFragmentManager, null)
        }
    }

    /**
     * Sends the complete profile on every edit, not just the field that changed. Sex is sent as
     * "1" when the shown text equals the man string and "0" otherwise. Slots that are missing send
     * empty names and phones.
     */
    private fun save() {
        if (null == mUserId) {
            ToastUtils.showLong(this, R.string.not_find_user_info_hint)
            return
        }

        showLoding()
        val params = HashMap<String, String>()
        params[Content.userId] = mUserId!!
        params["name"] = findViewById<TextView>(R.id.tvName).text.toString().trim()
        params["sex"] = if (findViewById<TextView>(R.id.tvSex).text.toString().trim() == getString(R.string.sex_man)) "1" else "0"
        params["mobile"] = findViewById<TextView>(R.id.tvPhone).text.toString().trim()
        params["birthDay"] = birthday
        params["profession"] = findViewById<ScrollTextView>(R.id.tvJob).text.toString().trim()
        params["usercompany"] = findViewById<ScrollTextView>(R.id.tvEmployer).text.toString().trim()

        /** isReport：1-第一个 2-第二个 3-第三个 0-无默认联系人
         */
        params["contacts1"] = mReportPerson1?.name ?: ""
        params["contacts2"] = mReportPerson2?.name ?: ""
        params["contacts3"] = mReportPerson3?.name ?: ""
        params["contactsPhone1"] = mReportPerson1?.phone ?: ""
        params["contactsPhone2"] = mReportPerson2?.phone ?: ""
        params["contactsPhone3"] = mReportPerson3?.phone ?: ""
        // The slots are checked in order, so if more than one flag were set, the lowest slot would
        // win. "0" means there is no default contact.
        params["isReport"] = when {
            mReportPerson1?.isDefaultPerson == true -> "1"
            mReportPerson2?.isDefaultPerson == true -> "2"
            mReportPerson3?.isDefaultPerson == true -> "3"
            else -> "0"
        }

        MyOkHttp.get().postJsonD(BaseUrl.updateUserInfo, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The lookup checks that the layout still exists before the reply is shown. Code
                // "0" shows the success hint; otherwise the server's msg is shown.
                if (null != findViewById<TextView>(R.id.tvName)) {
                    dismissLoding()
                    if ("0" == response.getString("code")) {
                        ToastUtils.showLong(this@UserBaseInfoActivity, getString(R.string.edit_success_hint))
                    } else {
                        ToastUtils.showLong(this@UserBaseInfoActivity, response.getString("msg") ?: getString(R.string.edit_failure_hint))
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                onError(error_msg)
            }

            // Network errors and failures share onError, which dismisses the loading indicator and
            // shows the message.
            override fun netError() {
                onError(getString(R.string.network_error_hint))
            }

            override fun onGoLogin(statusCode: Int, msg: String?) {

            }
        })
    }

    /**
     * The request codes must differ from each other for onActivityResult to route results. Flags 1
     * to 3 name the same slots that isReport's "1" to "3" name in parseData and save.
     */
    companion object {
        const val CODE_UPDATE_NAME = 101//更新姓名请求码
        const val CODE_UPDATE_PHONE = 102//更新手机号请求码
        const val CODE_UPDATE_JOB = 103//更新职业请求码
        const val CODE_UPDATE_EMPLOYER = 104//更新用人单位请求码

        //联系人
        const val FLAG_UPDATE_CONTACT_PERSON_1 = 1 //更新第一个联系人
        const val FLAG_UPDATE_CONTACT_PERSON_2 = 2 //更新第二个联系人
        const val FLAG_UPDATE_CONTACT_PERSON_3 = 3 //更新第三个联系人
    }
}

/*
 * Shows and edits a student's profile and device summary on the "mine" tab. Every resume starts a
 * chain: the bottom-menu request caches the device-tip and buy-service flags in ACache, then the
 * user-info request stores personInfoBean and posts message 1 to the handler. That handler step
 * updates the service-expiry row, fills the profile views and then requests device info, which
 * posts message 0 so the device label and cached device settings update. Edits made in dialogs,
 * pickers and the name screen are written into the TextViews, and save() reads those TextViews
 * back to build the update request. After a successful save the chain reloads the profile.
 */
package com.welrevel.znzi.business.edu.student.mine.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.DateUtils
import com.tsy.sdk.myutil.StringUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.Home.View.NameUpdateActivity
import com.welrevel.znzi.business.Home.View.NewHintsActivity
import com.welrevel.znzi.business.Home.bean.HomeBottomMenuBean
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity
import com.welrevel.znzi.business.Mine.view.InfoActivity
import com.welrevel.znzi.business.loginAndRegister.bean.DeviceInfoBean
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivity
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.CircleImageView
import com.welrevel.znzi.view.SexView
import com.welrevel.znzi.view.picker.BasePicker
import com.welrevel.znzi.view.picker.ShengaoPicker
import com.welrevel.znzi.view.picker.TizhongPicker
import com.welrevel.znzi.widget.BirthdaySelectDialog
import com.welrevel.znzi.widget.CommonAlertDialog
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * All network results reach the views only through the handler, and the profile fields shown here
 * are also the source of truth for save().
 */
class NewMineFragmentStudent : BaseFragment() {
    companion object {
        fun newInstance(): NewMineFragmentStudent = NewMineFragmentStudent()
    }

    /**
     * Obtained in onCreateView; the many aCache!! uses elsewhere rely on that having run first.
     */
    private var aCache: ACache? = null
    /**
     * Read from the cache in initData and used by getUserInfo and save; getDeviceInfo and
     * loadBtnImg read the user id from GlobalApp instead.
     */
    private var userId: String? = null
    private var deviceInfoBean: DeviceInfoBean? = null
    /**
     * Last user-info response with code 0; handleDeviceInfo, adjustServiceExpire and the expiry
     * date all dereference it, so they must run after a successful user-info load.
     */
    private var personInfoBean: PersonInfoBean? = null
    private var shengaoPicker: ShengaoPicker? = null
    private var tizhongPicker: TizhongPicker? = null
    /**
     * Built on first use only, so the isMan argument sets the selection only then; later openings
     * keep whatever was last picked inside the dialog.
     */
    private var sexSelectDialog: BottomSheetDialog? = null
    /**
     * Holds a yyyy-MM-dd value only after onBirthdayChange; until then every save sends an empty
     * birthDay.
     */
    private var birthday: String? = ""
    private var mKg: String? = null
    private var mG: String? = null
    /**
     * Lazy, so the dialog and its listener are created the first time the birthday row is tapped,
     * when mActivity is available.
     */
    private val birthdaySelectDialog: BirthdaySelectDialog by lazy {
        BirthdaySelectDialog(mActivity)
            .also {
                // Each part arrives with a one-character suffix, which is dropped; month and day
                // are then padded to two digits, so a month of "5" plus suffix becomes "05" and
                // "12" plus suffix stays "12".
                it.setOnBirthdayConfirmListener { year, month, day ->
                    val monthNum =
                        month.substring(0, month.length - 1)
                            .let {
                                if (it.length == 1)
                                    "0$it" else it
                            }
                    val dayNum =
                        day.substring(0, day.length - 1)
                            .let {
                                if (it.length == 1)
                                    "0$it" else it
                            }
                    val yearNum = year.substring(0, year.length - 1)
                    // Gets the year and two zero-padded digit strings, for example "2010", "03",
                    // "05".
                    onBirthdayChange(yearNum, monthNum, dayNum)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_mine_student, container, false)
        // The cache is fetched here so that initData, which runs later, can read the user id from
        // it.
        aCache = ACache.get(mActivity)
        return mRootView
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Applies the immersion-bar title padding to the toolbar inside this fragment's view.
        mImmersionBar.titleBar(requireView().findViewById<LinearLayout>(R.id.toolbar_user_info))
            .init()
    }

    override fun initData() {
        super.initData()
        // 用户的唯一ID
        userId = aCache!!.getAsString(Content.userId)
    }

    override fun setListener() {
        // Looked up in the activity's view tree, not in this fragment's root view.
        val pointTV = findActivityViewById<View>(R.id.led_point)
        pointTV.visibility = if ("0" == "0") View.VISIBLE else View.GONE

        // The result comes back in onActivityResult under request code 101.
        requireView().findViewById<LinearLayout>(R.id.llUserName).setOnClickListener {
            val intent = Intent(mActivity, NameUpdateActivity::class.java)
            intent.putExtra("key_text", requireView().findViewById<TextView>(R.id.tvName).text.toString().trim())
            intent.putExtra("key_title", getString(R.string.update_name))
            startActivityForResult(intent, 101)
        }
        // 修改性别
        requireView().findViewById<LinearLayout>(R.id.llUserSex).setOnClickListener {
            // Passes true when the shown sex text equals the male string; the trim predicate
            // removes leading and trailing characters up to and including the space.
            showSexSelectDialog(requireView().findViewById<TextView>(R.id.tvSex).text.toString().trim { it <= ' ' } == resources.getString(R.string.sex_man))
        }
        // 修改生日
        requireView().findViewById<LinearLayout>(R.id.llUserBirthday).setOnClickListener {
            // The shown birthday text preselects the dialog only when it has the yyyy-MM-dd form.
            setBirthDaySelectDialog(requireView().findViewById<TextView>(R.id.tvBirthday).text.toString().trim { it <= ' ' })
        }

        // 修改设备信息
        requireView().findViewById<RelativeLayout>(R.id.rl_device_rely).setOnClickListener { startMyDevice() }
        //   使用教程说明
        requireView().findViewById<RelativeLayout>(R.id.rl_question_rely).setOnClickListener { startQuestion() }
        //   联系客服
        requireView().findViewById<RelativeLayout>(R.id.rl_contact_rely).setOnClickListener { showContactDialog() }
        //   使用说明
        requireView().findViewById<RelativeLayout>(R.id.rl_teach_use_rely).setOnClickListener { startUserHelp() }
        //   头像
        requireView().findViewById<CircleImageView>(R.id.iv_user_icon).setOnClickListener { startLargeAvatar() }

        // 修改体重
        requireView().findViewById<LinearLayout>(R.id.llUserWeight).setOnClickListener {
            // Passes the text with its "kg" suffix; the picker is created only once, with the text
            // present at the first tap.
            setWeightDialogShow(requireView().findViewById<TextView>(R.id.tvWeight).text.toString())
        }
        // 修改身高
        requireView().findViewById<LinearLayout>(R.id.llUserHeight).setOnClickListener {
            // Passes the text with its "cm" suffix, which setHeightSelectDialog strips by dropping
            // two characters.
            setHeightSelectDialog(requireView().findViewById<TextView>(R.id.tvHeight).text.toString())
        }
        // 服务协议
        requireView().findViewById<RelativeLayout>(R.id.rlFuwuxieyi).setOnClickListener {
            val intent = Intent(mActivity, InfoActivity::class.java)
            // InfoActivity gets key_type 0 for the service agreement and 1 for the privacy policy
            // below.
            intent.putExtra("key_type", 0)
            intent.putExtra(Content.tittle, getString(R.string.service_agreement_title))
            startActivity(intent)
        }
        // 隐私条款
        requireView().findViewById<RelativeLayout>(R.id.rlYinsiTiaokuan).setOnClickListener {
            val intent = Intent(mActivity, InfoActivity::class.java)
            intent.putExtra("key_type", 1)
            intent.putExtra(Content.tittle, getString(R.string.privacy_policy_title))
            startActivity(intent)
        }
        // 系统设置
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            startActivity(Intent(mActivity, EduSystemSettingActivity::class.java))
        }
        // 服务到期
        requireView().findViewById<RelativeLayout>(R.id.rl_service_validity_period).setOnClickListener {
            // The purchase screen opens only when the cached flag is "1"; loadBtnImg writes this
            // key from the server's buyServiceShow field.
            val buServiceShow = aCache!!.getAsString("buServiceShow")
            if (buServiceShow == "1") {
                startServicePurchase()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarting the chain on every resume refreshes the profile after returning from the
        // editors and settings screens.
        loadBtnImg()
    }

    private fun getUserInfo() {
        // Without network the chain stops here, so neither the profile nor the device info is
        // loaded.
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint)
            return
        }
        // A missing cached user id sends the user to the login screen.
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(mActivity, R.string.not_find_user_info_hint)
            startActivity(Intent(mActivity, LoginActivity::class.java))
            return
        }
        // The loading indicator is stopped in both callbacks.
        mActivity.startLoading(resources.getString(R.string.load_user_info_hint))
        val paramMap: MutableMap<String, String> = HashMap()
        paramMap[Content.userId] = userId.toString()
        paramMap[Content.AppId] = Content.APPID
        // Success requires a parsed response with code 0; otherwise the server message is toasted.
        MyOkHttp.get().getJson(BaseUrl.getUserInfo, paramMap, "", object : MyGsonResponseHandler<PersonInfoBean>() {
            override fun onSuccess(statusCode: Int, response: PersonInfoBean?) {
                mActivity.stopLoading()
                if (response != null && response.code == 0) {
                    personInfoBean = response
                    // The views are updated by the handler under what 1 rather than here, so a
                    // result arriving after the view is gone is dropped.
                    val msg = Message()
                    msg.what = 1
                    handler.sendMessage(msg)
                } else {
                    ToastUtils.showShort(mActivity, response?.msg)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                mActivity.stopLoading()
                ToastUtils.showShort(mActivity, error_msg)
            }
        })
    }

    private fun getDeviceInfo() {
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint)
            return
        }
        val userId = GlobalApp.getInstance().getUserid()
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(mActivity, R.string.not_find_user_info_hint)
            startActivity(Intent(mActivity, LoginActivity::class.java))
            return
        }
        // With no device id, only the label changes to the add-device text and no request is sent.
        val deviceId = GlobalApp.getInstance().getDeviceId_2()
        if (deviceId == null || StringUtils.isEmpty(deviceId)) {
            val mDeviceName = requireView().findViewById<TextView>(R.id.tv_device_name)
            mDeviceName.setText(R.string.add_devices_title)
            return
        }
        val paramMap: MutableMap<String, String> = HashMap()
        paramMap[Content.userId] = userId
        paramMap[Content.AppId] = Content.APPID
        paramMap[Content.deviceId] = deviceId
        MyOkHttp.get().getJson(BaseUrl.getDeviceInfo, paramMap, "", object : MyGsonResponseHandler<DeviceInfoBean>() {
            override fun onSuccess(statusCode: Int, response: DeviceInfoBean?) {
                if (response != null && response.code == 0) {
                    deviceInfoBean = response
                    val msg = Message()
                    // what 0 makes the handler run handleDeviceInfo.
                    msg.what = 0
                    handler.sendMessage(msg)
                } else {
                    ToastUtils.showShort(mActivity, response?.msg)
                }
            }

            // No loading indicator is used for this request, so failure only shows a toast.
            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(mActivity, error_msg)
            }
        })
    }

    /**
     * Controls the expiry row and buy label from cached flags and the loaded profile.
     */
    private fun adjustServiceExpire() {
        // 处理服务到期
        try {
            // If a cached value or personInfoBean is null, the non-null assignment or !! throws,
            // and the catch hides the expiry row.
            val deviceTipType: String = ACache.get(mActivity).getAsString("deviceTipType")
            val buServiceShow: String = ACache.get(mActivity).getAsString("buServiceShow")
            val service_view = requireView().findViewById<RelativeLayout>(R.id.rl_service_validity_period)
            // The row shows only when the profile has a device id and deviceTipType is exactly
            // "0".
            service_view.visibility = if (!StringUtils.isEmpty(personInfoBean!!.data.deviceId) && deviceTipType.isNotEmpty() && deviceTipType == "0") View.VISIBLE else View.GONE
            val tv_buy = requireView().findViewById<TextView>(R.id.tvBuy)
            // The buy label shows only when the cached buServiceShow value is "1".
            tv_buy.visibility = if (buServiceShow.isEmpty() || buServiceShow != "1") View.GONE else View.VISIBLE
        } catch (e: Exception) {
            requireView().findViewById<RelativeLayout>(R.id.rl_service_validity_period).visibility = View.GONE
        }
    }

    /**
     * First step of the load chain; requests the bottom menu with version "2".
     */
    private fun loadBtnImg() {
        val userId = GlobalApp.getInstance().getUserid()
        val paramMap: MutableMap<String, String> = HashMap()
        paramMap[Content.userId] = userId
        paramMap["version"] = "2"
        MyOkHttp.get().getJson(BaseUrl.getBottomMenuNew, paramMap, "", object : MyGsonResponseHandler<HomeBottomMenuBean>() {
            override fun onSuccess(statusCode: Int, response: HomeBottomMenuBean?) {
                // The cache is updated only when the handler reports statusCode 0 and
                // appDeviceInfo is present; otherwise the earlier cached flags stay in use.
                if (statusCode == 0) {
                    if (response!!.data.appDeviceInfo != null) {
                        aCache!!.put("deviceTipStatus", response.data.appDeviceInfo.deviceTipStatus)
                        aCache!!.put("deviceTipTitle", response.data.appDeviceInfo.deviceTipTitle)
                        aCache!!.put("deviceTipType", response.data.appDeviceInfo.deviceTipType)
                        aCache!!.put("buServiceShow", response.data.appDeviceInfo.buyServiceShow)
                    }
                }
                // User info is requested in both callbacks, so the profile loads whether or not
                // the menu request succeeded.
                getUserInfo()
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(mActivity, error_msg)
                getUserInfo()
            }
        })
    }

    // 显示用户个人信息
    private fun handlePersonInfo() {
        //                图片资源
        if (!StringUtils.isEmpty(personInfoBean!!.data.headImg)) {
            // The default head image covers both loading and a failed load.
            val options: RequestOptions = RequestOptions()
                .placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img)
            // The stored head image path is appended to imgBaseUrl.
            Glide.with(mActivity as FragmentActivity).load(BaseUrl.imgBaseUrl + personInfoBean!!.data.headImg).apply(options).into(requireView().findViewById<CircleImageView>(R.id.iv_user_icon))
        }
        //                昵称
        if (!StringUtils.isEmpty(personInfoBean!!.data.userName)) {
            requireView().findViewById<TextView>(R.id.tv_user_name).setText(personInfoBean!!.data.userName)
            requireView().findViewById<TextView>(R.id.tvName).setText(personInfoBean!!.data.userName)
        }
        //                性别
        if (!StringUtils.isEmpty(personInfoBean!!.data.sex)) {
            // "1" shows male; any other non-empty value shows female.
            if (personInfoBean!!.data.sex == "1") {
                requireView().findViewById<TextView>(R.id.tv_user_sex).setText(R.string.sex_man)
                requireView().findViewById<TextView>(R.id.tvSex).setText(ResourceCompat.getResources().getString(R.string.sex_man))
            } else {
                requireView().findViewById<TextView>(R.id.tv_user_sex).setText(R.string.sex_woman)
                requireView().findViewById<TextView>(R.id.tvSex).setText(ResourceCompat.getResources().getString(R.string.sex_woman))
            }
        }
        //                年龄
        val ageText = resources.getString(R.string.age)
        if (!StringUtils.isEmpty(personInfoBean!!.data.age)) {
            // The age number gets the localized age suffix.
            requireView().findViewById<TextView>(R.id.tv_user_age).setText(personInfoBean!!.data.age + ageText)
        }
        //生日
        if (!StringUtils.isEmpty(personInfoBean!!.data.birthDay)) {
            requireView().findViewById<TextView>(R.id.tvBirthday).setText(personInfoBean!!.data.birthDay)
        }
        //                身高
        if (!StringUtils.isEmpty(personInfoBean!!.data.height)) {
            // The same height goes to the header and the edit row; the "cm" suffix is what the
            // height picker and save strip again.
            requireView().findViewById<TextView>(R.id.tv_user_height).setText(personInfoBean!!.data.height + "cm")
            requireView().findViewById<TextView>(R.id.tvHeight).setText(personInfoBean!!.data.height + "cm")
        }
        //                体重
        if (!StringUtils.isEmpty(personInfoBean!!.data.weight)) {
            // The "kg" suffix added here is removed by save before sending.
            requireView().findViewById<TextView>(R.id.tv_user_weight).setText(personInfoBean!!.data.weight + "kg")
            requireView().findViewById<TextView>(R.id.tvWeight).setText(personInfoBean!!.data.weight + "kg")
        }
        //        设备名称
        if (StringUtils.isEmpty(personInfoBean!!.data.deviceId)) {
            requireView().findViewById<TextView>(R.id.tv_device_name).setText(R.string.add_devices_title)
        } else {
            // The device id is stored in GlobalApp before getDeviceInfo reads a device id from it,
            // and the label shows the no-wifi text until device info arrives.
            GlobalApp.getInstance().setDeviceId(personInfoBean?.data?.deviceId ?: "")
            requireView().findViewById<TextView>(R.id.tv_device_name).setText(R.string.not_setting_wifi_title)
        }
        // Continues the chain; device info is requested only after the profile has been shown.
        getDeviceInfo()
    }

    /**
     * Caches the logo, sleep summary start and end times and LED status, then picks the device
     * label: add-device text when the profile has no device id, the no-wifi text when wifiName is
     * empty, and otherwise the device id.
     */
    private fun handleDeviceInfo() {
        val bean = deviceInfoBean
        if (bean?.data != null) {
            if (!StringUtils.isEmpty(bean.data.logoImg)) {
                aCache!!.put(Content.thirdLogoImage, bean.data.logoImg)
            }
            // Both summary times are run through DateUtils.ChangeFormatTime before caching.
            aCache!!.put(Content.sleepStartTime, DateUtils.ChangeFormatTime(bean.data.summaryStartTime))
            aCache!!.put(Content.sleepEndTime, DateUtils.ChangeFormatTime(bean.data.summaryEndTime))
            aCache!!.put(Content.led, bean.data.ledStatus)
            if (StringUtils.isEmpty(personInfoBean!!.data.deviceId)) {
                requireView().findViewById<TextView>(R.id.tv_device_name).setText(R.string.add_devices_title)
            } else {
                if (StringUtils.isEmpty(bean.data.wifiName)) {
                    requireView().findViewById<TextView>(R.id.tv_device_name).setText(R.string.not_setting_wifi_title)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_device_name).setText(personInfoBean?.data?.deviceId ?: "")
                }
            }
        }
    }

    /**
     * 从个人信息接口获取数据进行更换
     */
    private fun showServiceExpireDate() {
        // 服务日期
        try {
            // validendday is formatted as yyyy/MM/dd with the 截止 suffix; any exception, including
            // a missing profile, shows the null text instead.
            val timestamp = (personInfoBean!!.data.validendday)
            val rightFormat = "yyyy/MM/dd"
            val detailDateTimeByCustom = DateSwitchUtils.getDetailDateTimeByCustom(mActivity, timestamp, rightFormat)
            requireView().findViewById<TextView>(R.id.tv_expire_date).text = "${detailDateTimeByCustom}截止"
        } catch (e: Exception) {
            requireView().findViewById<TextView>(R.id.tv_expire_date).text = (getString(R.string.null_text))
        }
    }

    /**
     * 启动教程使用说明页面
     */
    private fun startUserHelp() {
        // Opens the usage guide in WebViewActivity, passing the page address and title as extras.
        val intent: Intent =
            Intent(activity, WebViewActivity::class.java)
        val url = "https://mp.weixin.qq.com/s/k_kvWyrUgu7ejU4gj8qSDg"
        intent.putExtra("url", url)
        intent.putExtra("title", resources.getString(R.string.how_to_use_hint))
        startActivity(intent)
    }

    /**
     * 启动问与答页面
     */
    private fun startQuestion() {
        val intent = Intent(mActivity, NewHintsActivity::class.java)
        // Passes sourceType "2" to the hints screen.
        intent.putExtra("sourceType", "2")
        startActivity(intent)
    }

    /**
     * 启动设备设置页面
     */
    private fun startMyDevice() {
        val intent: Intent =
            Intent(mActivity, NewDeviceSettingActivity::class.java)
        startActivity(intent)
    }

    /**
     * 启动头像大图显示页面
     */
    private fun startLargeAvatar() {
        // 这里查看有没有拿到用户头像信息
        if (personInfoBean?.data == null) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint)
            return
        }
        val headImg = personInfoBean?.data?.headImg
        val intent = Intent(mActivity, PhotoViewActivity::class.java)
        // A remote image address is passed when a head image exists, and the default image's
        // resource id otherwise.
        if (!StringUtils.isEmpty(headImg)) {
            intent.putExtra("url", "${BaseUrl.imgBaseUrl}$headImg")
        } else {
            intent.putExtra("id", R.mipmap.icon_defult_head_img)
        }
        intent.putExtra("operateType", "headImg")
        startActivity(intent)
    }

    /**
     * Network callbacks post here; the view != null check drops messages that arrive after the
     * fragment's view is destroyed.
     */
    var handler = Handler(
        Handler.Callback { msg: Message ->
            if (view != null) when (msg.what) {
                // Device info: updates the device label and cached device settings.
                0 -> {
                    handleDeviceInfo()
                }

                // Profile: the expiry row and date come first, then handlePersonInfo, which ends
                // by requesting device info.
                1 -> {
                    adjustServiceExpire()
                    showServiceExpireDate()
                    handlePersonInfo()
                }
            }
            // Returning true marks every message as handled.
            true
        }
    )

    private fun showContactDialog() {
        val commonAlertDialog = CommonAlertDialog(mActivity)
        commonAlertDialog.setTitleHide()
        commonAlertDialog.setContent(resources.getString(R.string.call_customer_dialog_content))
        commonAlertDialog.setOk(resources.getString(R.string.call_customer_btn_call_hint))
        commonAlertDialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun CancelClick() {}
            override fun SureClick() {
                // ACTION_DIAL only fills in the number in the dialer; the user still has to place
                // the call.
                val mIntent = Intent(Intent.ACTION_DIAL)
                val data: Uri = Uri.parse("tel:${GlobalApp.getContext().getString(R.string.phone_num)}")
                mIntent.data = data
                startActivity(mIntent)
            }
        })
        commonAlertDialog.show()
    }

    /**
     * The dialog and its views are built once and reused on later taps.
     */
    private fun showSexSelectDialog(isMan: Boolean) {
        if (sexSelectDialog == null) {
            sexSelectDialog = BottomSheetDialog(mActivity)
            val sexDialog: View = LayoutInflater.from(mActivity).inflate(R.layout.sex_select_dialog, null, false)
            val svMan = sexDialog.findViewById<SexView>(R.id.svMan)
            val svWoman = sexDialog.findViewById<SexView>(R.id.svWoman)
            val tv_cancel = sexDialog.findViewById<TextView>(R.id.tv_cancel)
            val tv_ok = sexDialog.findViewById<TextView>(R.id.tv_ok)

            // Sets the starting selection from the currently shown sex.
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
            tv_cancel.setOnClickListener {
                sexSelectDialog!!.dismiss()
            }
            tv_ok.setOnClickListener {
                sexSelectDialog!!.dismiss()
                // Dismisses first, then writes the choice into tvSex and saves it.
                onSexChange(svMan.isSelected)
            }
            sexSelectDialog!!.setContentView(sexDialog)
        }
        sexSelectDialog!!.show()
    }

    /**
     * Only a yyyy-MM-dd string preselects the dialog; its digits are joined, so "2010-03-05"
     * becomes "20100305", and any other text opens the dialog with its current date.
     */
    private fun setBirthDaySelectDialog(birthday: String) {
        val mDate = birthday.let { it ->
            Pattern.compile("^\\d{4}(-\\d{2}){2}$")
                .matcher(it)
                .let { parttern ->
                    if (parttern.matches()) it.split("-") else listOf()
                }
        }

        if (mDate.isNotEmpty())
            birthdaySelectDialog.updateDate("${mDate[0]}${mDate[1]}${mDate[2]}")
        birthdaySelectDialog.show()
    }

    /**
     * Builds the whole payload from the displayed TextViews, so each save sends every field; every
     * caller passes true, so a successful save reloads the profile.
     */
    private fun save(isRefresh: Boolean = false) {
        mActivity.showLoding()
        val paramMap = mutableMapOf<String, String>()
        paramMap[Content.userId] = userId ?: ""
        paramMap["userName"] = requireView().findViewById<TextView>(R.id.tvName).text.toString().trim()
        // Removes both unit resource strings, used as regex patterns, from the height text, so a
        // text such as "175" plus its unit sends "175".
        paramMap["height"] = requireView().findViewById<TextView>(R.id.tvHeight).text
            .let { resources.getString(R.string.cm_text_unit).toRegex().replace(it, "") }
            .let { resources.getString(R.string.cm_unit).toRegex().replace(it, "") }
        // Removes "kg", so "60.5kg" is sent as "60.5".
        paramMap["weight"] = requireView().findViewById<TextView>(R.id.tvWeight).text?.toString()?.let { "kg".toRegex().replace(it, "") } ?: ""
        // Sends an empty value unless the birthday was changed in this fragment.
        paramMap["birthDay"] = birthday ?: ""
        // Maps the shown sex text to "1" for the male string and "0" for anything else.
        paramMap["sex"] = requireView().findViewById<TextView>(R.id.tvSex).text.toString().trim()
            .let { if (it == getString(R.string.sex_man)) "1" else "0" }
        paramMap[Content.AppId] = Content.APPID
        MyOkHttp.get().postJsonD(BaseUrl.userInfoModify, paramMap, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    // A response without code or msg throws JSONException, which only dismisses
                    // the loading indicator.
                    val code: Int = response.getInt("code")
                    val msg: String = response.getString("msg")
                    if (code == 0) {
                        ToastUtils.showShort(mActivity, R.string.upload_info_success_title)
                        if (isRefresh) {
                            mActivity.dismissLoding()
                            getUserInfo()
                        } else {
                            mActivity.dismissLoding()
                        }
                    } else {
                        mActivity.dismissLoding()
                        ToastUtils.showShort(mActivity, msg)
                    }
                } catch (e: JSONException) {
                    mActivity.dismissLoding()
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                mActivity.dismissLoding()
                ToastUtils.showShort(mActivity, error_msg)
            }
        })
    }

    private fun onSexChange(boolean: Boolean) {
        // Writes the chosen sex into tvSex so that save reads it from there.
        requireView().findViewById<TextView>(R.id.tvSex).text = resources.getString(boolean.let { if (it) R.string.sex_man else R.string.sex_woman })
        save((true))
    }

    private fun onBirthdayChange(year: String, month: String, day: String) {
        requireView().findViewById<TextView>(R.id.tvBirthday)
            .text = DateSwitchUtils.getStandardDateByLong(mActivity, "$year$month$day", DateSwitchType.LONG)
        birthday = "$year-$month-$day"
        // The refresh event is posted before the save request completes.
        EventBus.getDefault().post("refresh_user_info")
        save((true))
    }

    private fun onError(msg: String?) {
        if (requireView().findViewById<TextView>(R.id.tvName) == null) return
        mActivity.dismissLoding()
        ToastUtils.showLong(mActivity, msg ?: getString(R.string.state_load_error))
    }

    /**
     * The picker is created only once, with the default taken from the first height text minus its
     * last two characters, so "175cm" gives "175"; "175" is used only when height is null.
     */
    private fun setHeightSelectDialog(height: String?) {
        if (shengaoPicker == null) {
            val defaultValue = height?.substring(0, height.length - 2) ?: "175"
            // "%scm" makes the picker values carry the cm suffix, which save strips again.
            shengaoPicker = ShengaoPicker(mActivity, defaultValue, "%scm")
                .apply {
                    setOnConfirmListener(BasePicker.OnConfirmListener<String> { onShengaoChange(it) })
                }
        }
        shengaoPicker!!.show()
    }

    private fun startServicePurchase() {
        // Requires a loaded profile that has both a user id and a device id; otherwise nothing
        // opens.
        val data = personInfoBean?.data ?: return
        val userId = data.userId
        val deviceId = data.deviceId
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(deviceId)) {
            ServicePurchaseActivity.start(mActivity, userId, deviceId)
        }
    }

    /**
     * The picker value, suffix included, becomes the height text that save reads.
     */
    private fun onShengaoChange(shengao: String) {
        requireView().findViewById<TextView>(R.id.tvHeight).text = shengao
        save((true))
    }

    private fun setWeightDialogShow(weight: String) {
        if (tizhongPicker == null) {
            // Created once with the weight text present at the first tap.
            tizhongPicker = TizhongPicker(mActivity, weight)
                .apply {
                    setOnConfirmListener(BasePicker.OnConfirmListener<List<String>> {
                        // Drops two characters from the first value and one from the second, so
                        // values such as "60kg" and "500g" give "60" and "500".
                        val kg = it[0].substring(0, it[0].length - 2)
                        val gram = it[1].substring(0, it[1].length - 1)
                        onTizhongChange(kg, gram)
                    })
                }
        }
        tizhongPicker!!.show()
    }

    private fun onTizhongChange(kg: String, gram: String) {
        mKg = kg
        mG = gram
        ToastUtils.showShort(mActivity, "$kg  $gram")
        // Whole kilograms plus grams divided by 1000, so "60" and "500" give 60.5 in the weight
        // format; an empty gram value uses the kg text as is.
        requireView().findViewById<TextView>(R.id.tvWeight).text = resources.getString(R.string.user_info_edit_weight_format)
            .format(
                if (TextUtils.isEmpty(gram))
                    kg
                else
                    kg.toInt() + gram.toInt() / 1000.0f
            )
        save((true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the name editor's request code 101 is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // The new name is shown at once in both views.
                requireView().findViewById<TextView>(R.id.tvName).text = data!!.getStringExtra("key_name")!!
                // The header name copies the edit row so that both show the new value.
                requireView().findViewById<TextView>(R.id.tv_user_name).text = requireView().findViewById<TextView>(R.id.tvName).text
                // Saves with the new name read back from tvName, then reloads the profile.
                save((true))
            }
        }
    }
}

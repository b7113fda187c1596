/*
 * Lets the user create a new shipping address or edit an existing one, then posts it to the server
 * and reports the outcome back to the caller. A caller invokes start, which attaches a helper
 * fragment that launches this screen with a user id and an optional Address. Whether that Address
 * is present decides the mode, which in turn picks the title, whether fields are prefilled, and
 * which endpoint is called. The province, city and county are held in three fields that both the
 * picker dialog and showAddress update, and the save button reads them along with the text inputs.
 * A successful save finishes the screen with a "reload" flag, and the fragment's callback turns
 * that flag into the caller's reload lambda.
 */
package com.welrevel.znzi.business.mall.address.page

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.dialog.AddressPickerDialog
import kotlin.LazyThreadSafetyMode

class AddressCreateEditActivity : BaseActivity() {

    companion object {
        fun start(activity: FragmentActivity, userId: String, address: Address? = null, reload: () -> Unit) {
            val addDevice = SimpleIntent.PuppetFragment().apply {
                // The shared request code is bumped before init, so each launch gets a code
                // different from the ones before it.
                SimpleIntent.requestCode += 1
                init(
                    SimpleIntent.requestCode,
                    SimpleIntent.createIntent(
                        activity,
                        AddressCreateEditActivity::class.java,
                        Content.userId to userId,
                        "address" to address
                    )
                ) { intent ->
                    if (intent?.getBooleanExtra("reload", false) == true)
                        // Reload runs only when the returned intent carries "reload" set to true,
                        // which finishForResult sets after a successful save; a null intent or a
                        // missing flag skips it.
                        reload.invoke()
                    // The helper fragment is removed whether or not reload ran.
                    IntentHelp.removeFragment(activity, this)
                }
            }
            IntentHelp.addFragment(activity, addDevice)
        }
    }

    /**
     * The global app's user id is passed as the default when the intent is read.
     */
    val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }

    /**
     * A null value puts the screen into create mode; a non-null one is the address being edited,
     * and its id must be non-blank at save time.
     */
    private val address: Address? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getParcelableExtra("address")
    }

    private fun isCreateMode() = address == null

    /**
     * Mirrors the default switch: showAddress and the switch listener both set it, and the request
     * sends it as "1" or "0".
     */
    var isDefault = false
    /**
     * An empty string means nothing has been chosen; the summary text skips blank parts, and save
     * rejects the form if any of the three is blank.
     */
    private var currentChooseProvince = ""
    private var currentChooseCity = ""
    private var currentChooseCounty = ""
    /**
     * The dialog is built lazily on the first tap, so setSelectedItem receives the values current
     * at that moment, such as the edited address's region filled in by showAddress; later picks
     * reach the fields through the listener.
     */
    private val addressPickerDialog: AddressPickerDialog by lazy(LazyThreadSafetyMode.NONE) {
        AddressPickerDialog(this).apply {
            setSelectedItem(currentChooseProvince, currentChooseCity, currentChooseCounty)
            setSelectResultListener { province, city, county ->
                currentChooseProvince = province.areaName
                currentChooseCity = city.areaName
                currentChooseCounty = county.areaName

                showThreeLevelAdministrativeDivisionInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_create_edit)

        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        initToolbar()

        // Fields are prefilled only in edit mode; in create mode they start empty.
        if (!isCreateMode())
            address?.let { showAddress(it) }
    }

    private fun initToolbar() {
        findViewById<ScrollTextView>(R.id.centerText)
            ?.text =
            if (isCreateMode()) "新增收货地址"
            else "编辑收货地址"
    }

    private fun showAddress(address: Address) {
        // An empty-string fallback keeps the three region fields as non-null strings even when the
        // address lacks a part.
        currentChooseProvince = CommonUtil.maybeEmpty(address.province, "")
        currentChooseCity = CommonUtil.maybeEmpty(address.city, "")
        currentChooseCounty = CommonUtil.maybeEmpty(address.county, "")
        showThreeLevelAdministrativeDivisionInfo()

        findViewById<EditText>(R.id.etAddressName)?.setText(address.name)
        findViewById<EditText>(R.id.etAddressPhoneNumber)?.setText(address.phoneNumber)
        findViewById<EditText>(R.id.etAddressCustom)?.setText(address.custom)
        // The switch state and isDefault are set from the same value in one step.
        findViewById<Switch>(R.id.switchAddressDefault)?.isChecked = address.isSelected.also { isDefault = it }
    }

    /**
     * Blank parts are skipped, so province "A", city "B" and a blank county give "A B " with a
     * trailing space.
     */
    private fun showThreeLevelAdministrativeDivisionInfo() {
        findViewById<ScrollTextView>(R.id.tvAddressTLAD)
            ?.text = StringBuilder().apply {
                if (currentChooseProvince.isNotBlank())
                    append(currentChooseProvince).append(" ")

                if (currentChooseCity.isNotBlank())
                    append(currentChooseCity).append(" ")

                if (currentChooseCounty.isNotBlank())
                    append(currentChooseCounty)
            }.toString()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { onBackPressed() }

        findViewById<Switch>(R.id.switchAddressDefault)
            ?.setOnCheckedChangeListener { _, isChecked ->
                isDefault = isChecked
            }

        findViewById<ScrollTextView>(R.id.tvAddressTLAD)?.setOnClickListener { view ->
            if (AntiDoubleUtils.isInvalidClick(view))
                return@setOnClickListener

            addressPickerDialog.show()
        }

        // Checks run in order and stop at the first failure with a toast: name, phone, all three
        // region parts, detail address, then (edit mode only) a non-blank id.
        findViewById<Button>(R.id.btnSave)?.setOnClickListener { view ->
            // 收件人
            val addressName = findViewById<EditText>(R.id.etAddressName).text.toString()
            if (addressName.isBlank()) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), "请输入收件人姓名")
                return@setOnClickListener
            }

            // 收件人手机号
            val addressPhone = findViewById<EditText>(R.id.etAddressPhoneNumber).text.toString()
            if (addressPhone.isBlank()) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), "请输入收件人手机号码")
                return@setOnClickListener
            } else if (addressPhone.length != 11) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), "请输入11位手机号码")
                return@setOnClickListener
            }

            // 所在的省、市、区/县
            val province = currentChooseProvince
            val city = currentChooseCity
            val country = currentChooseCounty
            // All three levels are required; a province and city without a county are rejected.
            if (province.isBlank() || city.isBlank() || country.isBlank()) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), "请选择收件人所在地区")
                return@setOnClickListener
            }

            // 详细地址
            val addressCustom = findViewById<EditText>(R.id.etAddressCustom).text.toString()
            if (addressCustom.isBlank()) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), "请输入收件人详细地址")
                return@setOnClickListener
            }

            val id = address?.id
            if (!isCreateMode()) {
                if (id.isNullOrBlank()) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), "地址ID异常，修改失败")
                    return@setOnClickListener
                }
            }

            // 调试日志
            """
            S===================================S
            保存地址信息 ↓

            收货人：　$addressName
            手机号码： $addressPhone
            所在省： $province
            所在市： $city
            所在区/县： $country
            详细地址： $addressCustom
            设为默认收货地址： $isDefault

            E===================================E
        """.trimIndent().apply { DebugHelper.logMallHome(this) }

            // The loading dialog appears before the request starts, and launchWhenResumed suspends
            // the block while the activity is not resumed.
            showLoding()
            lifecycleScope.launchWhenResumed {
                // The street is always sent empty, and the detail text goes under "address".
                val params = hashMapOf(
                    Content.userId to userId,
                    "addrName" to addressName,
                    "addrPhone" to addressPhone,
                    "province" to province,
                    "city" to city,
                    "district" to country,
                    "street" to "",
                    "address" to addressCustom,
                    "isDefault" to if (isDefault) "1" else "0"
                )
                // addrId is added only when editing, and it is what tells the modify endpoint
                // which record to change.
                if (!isCreateMode())
                    params["addrId"] = id ?: ""

                try {
                    // The mode chooses the endpoint: the save endpoint for create, the modify
                    // endpoint for edit.
                    val result = quickPostToJson(
                        if (isCreateMode()) BaseUrl.saveShopUserAddr else BaseUrl.modifyShopUserAddr,
                        params
                    )
                    // On success the screen finishes with reload=true, which start's callback
                    // reads; on failure the server's message is shown and the screen stays open.
                    result.parse(success = { _, _ ->
                        IntentHelp.finishForResult(this@AddressCreateEditActivity, "reload" to true)
                    }, failed = { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    })

                } catch (e: HttpCoroutineException) {
                    // 请求异常时仅关闭加载框
                }

                // Runs after a success, after a server failure, and after a caught
                // HttpCoroutineException.
                dismissLoding()
            }
        }
    }

    override fun initData() {
    }
}

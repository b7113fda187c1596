/*
 * Runs the two-stage account cancellation screen. It first loads precaution text from the
 * dictionary endpoint, falling back to built-in text, and the agree button then swaps to a
 * verification panel through the isReadingPrecaution observer. There the user solves an image code
 * in a dialog to have an SMS code sent, after which a 60-second countdown locks the send button.
 * Entering that code and accepting a second dialog posts the deletion request, whose success calls
 * exitLogin. countDownTimer is shared between the send callback and onDestroy, which cancels it
 * only if a send has ever succeeded.
 */
package com.welrevel.znzi.business.Mine.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Mine.bean.TypesBean
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.CustomTextWatcher
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.exitLogin
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.TypefaceTextView
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.PicCodeAlertDialog
import kotlin.properties.Delegates
import org.json.JSONException
import org.json.JSONObject

/**
 *    注销账号
 */
class CancelAccountActivity : BaseActivity() {

    /**
     * Assigned only after a successful SMS send, and each later success replaces it; onDestroy
     * therefore checks isInitialized before cancelling.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Falls back to the global user id when the intent lacks the extra; NONE mode skips locking,
     * so first access must not race across threads.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid) }
    /**
     * Empty when the extra is missing; the SMS request, the hint HTML and the deletion request all
     * use this value.
     */
    private val phoneNum: String by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.phoneNum, "") }

    /**
     * The callback runs after every assignment, but the initial false does not trigger it, so the
     * layout's own visibility decides the first panel shown.
     */
    private var isReadingPrecaution by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            findViewById<LinearLayout>(R.id.llVerify2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llPrecautions).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llVerify2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llPrecautions).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Shown when the dictionary request fails or yields no remarks for its first entry.
         */
        private val DEFAULT_PRECAUTIONS = "一、注销账号必须符合以下条件：\n" +
                "1、不存在进行中的订单（待收货和售后中的订单）；\n\n" +
                "二、注销后的账号，相关信息会被清空且无法找回，无法进行相关操作：\n" +
                "1、无法登录、使用云眠健康应用；\n" +
                "2、云眠设备会被解除绑定；\n" +
                "3、账号中的往期日报内容会被清空；\n" +
                "4、账号中的健康档案会被清空；\n" +
                "5、账号中的购买商品记录及用户积分会被清空；\n" +
                "6、账号中的好友关爱关系会被清空；"

        /**
         * 注销账号
         *
         * @param activity
         * @param phoneNum 手机号码
         */
        @JvmStatic
        fun start(activity: FragmentActivity, userId: String, phoneNum: String) {
            // Packs both values as extras under the same keys the lazy properties read back.
            activity.startActivity(SimpleIntent.createIntent(activity, CancelAccountActivity::class.java,
                    Content.userId to userId, Content.phoneNum to phoneNum))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_account)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // titleBar hands the toolbar to the immersion bar, so it is laid out against the status
        // bar.
        mImmersionBar
                .titleBar(findViewById<Toolbar>(R.id.toolbar))
                .init()
    }

    override fun initView() {
        initToolbar()

        showPhoneNumber()
        requestPrecautions()
    }

    private fun initToolbar() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = "注销账号"
    }

    private fun requestPrecautions() {
        showLoding()

        // "zxzh" selects which dictionary list the server returns.
        val params = hashMapOf<String, Any>(
                Content.type to "zxzh"
        )

        MyOkHttp.get().postJsonD(BaseUrl.getDictList, params, object : MyGsonResponseHandler<TypesBean>() {
            override fun onSuccess(statusCode: Int, response: TypesBean?) {
                dismissLoding()
                // A null response, an empty list or null remarks all fall back to the default;
                // empty-string remarks pass through and are then ignored by showPrecautions.
                showPrecautions(response?.data?.getOrNull(0)?.remarks ?: DEFAULT_PRECAUTIONS)
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                showPrecautions(DEFAULT_PRECAUTIONS)
            }
        })
    }

    private fun showPrecautions(desc: String?) {
        // Blank or null text leaves the text view and the agree button as the layout set them, so
        // the user cannot advance.
        if (!desc.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvPrecautions)?.text = desc
            findViewById<TextView>(R.id.btnAgreed)?.visibility = View.VISIBLE
        }
    }

    private fun showPhoneNumber() {
        findViewById<TextView>(R.id.tvHintSMS)?.let {
            val hint = ResourceCompat.getResources().getString(R.string.change_phone_step02_hint)
            // The hint text comes first, then the phone number in blue; legacy mode parses the
            // inline font tag.
            it.text = HtmlCompat.fromHtml("$hint<font color='#0781d1'>$phoneNum</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // The same EditText is passed to the watcher together with the delete icon that
        // setListener wires to clear it.
        findViewById<EditText>(R.id.etSmsCode).addTextChangedListener(
                CustomTextWatcher(findViewById<EditText>(R.id.etSmsCode), findViewById<TypefaceTextView>(R.id.ivDelete)))
    }

    /**
     * 填写验证码后请求短信验证码
     */
    private fun sendVerifyCode(activity: CancelAccountActivity, code: String, codeRandom: String) {
        activity.showLoding()

        val params = hashMapOf<String, Any>(
            Content.phoneNum to activity.phoneNum, "type" to "5", Content.verify to code, "random" to codeRandom, "version" to "2",
            Content.AppId to Content.APPID
        )

        MyOkHttp.get().postJsonD(BaseUrl.getVerify, params, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                activity.dismissLoding()
                try {
                    // Zero means the SMS was sent; any other code only toasts the server's msg.
                    val code = response.getInt("code")
                    if (code == 0) {// 发送成功
                        val hint01 = ResourceCompat.getResources().getString(R.string.change_phone_step02_hint_01)
                        val hint02 = ResourceCompat.getResources().getString(R.string.change_phone_step02_hint_02)
                        activity.findViewById<TextView>(R.id.tvHintSMS)?.text = HtmlCompat.fromHtml("$hint01<font color='#0781d1'>${activity.phoneNum}</font>$hint02", HtmlCompat.FROM_HTML_MODE_LEGACY)

                        activity.findViewById<TextView>(R.id.btnGetVerify)?.let {
                            // Blocks new sends until onFinish makes the button clickable again.
                            it.isClickable = false
                            it.setTextColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_999999))
                            it.setBackgroundResource(R.drawable.new_get_sms_btn_bg_down)
                        }

                        val countdownFormat = ResourceCompat.getResources().getString(R.string.sms_code_countdown_format)
                        // 60000 ms in total with 1000 ms ticks; the label shows whole seconds, so
                        // 42700 ms left displays 42 because the division truncates.
                        activity.countDownTimer = object : CountDownTimer(60 * 1000.toLong(), 1000.toLong()) {
                            override fun onTick(millisUntilFinished: Long) {
                                activity.findViewById<TextView>(R.id.btnGetVerify)?.text = String.format(countdownFormat, millisUntilFinished / 1000)
                            }

                            override fun onFinish() {
                                // When the countdown ends, the hint switches to the post-countdown
                                // text and the button regains its original color, background and
                                // label.
                                activity.findViewById<TextView>(R.id.tvHintSMS)?.setText(R.string.change_phone_step02_hint_03)
                                activity.findViewById<TextView>(R.id.btnGetVerify)?.let {
                                    it.setTextColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_FFFFFF))
                                    it.setBackgroundResource(R.drawable.new_get_sms_btn_bg)
                                    it.setText(R.string.get_sms_code_hint)
                                    it.isClickable = true
                                }
                            }
                        }
                        activity.countDownTimer.start()
                    } else {
                        // getString throws when "msg" is absent; the catch below then suppresses
                        // the toast.
                        val msg: String? = response.getString("msg")
                        msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                        }
                    }
                } catch (e: JSONException) {
                    // Parse errors are only logged; the loading indicator was already dismissed
                    // above.
                    e.printStackTrace()
                }

            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                activity.dismissLoding()
                // Transport failures show the library's error text directly.
                ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
            }
        })
    }

    private fun getVerify() {
        // SMS sending always goes through the image-code dialog first; cancelling it sends
        // nothing.
        val dialog = PicCodeAlertDialog(this)
        dialog.setMakeSureClickListener(object : PicCodeAlertDialog.MakeSureClickListener {
            override fun SureClick(code: String, random: String) {
                sendVerifyCode(this@CancelAccountActivity, code, random)
            }
            override fun CancelClick() {}
        })
        dialog.show()
    }

    private fun confirm(){
        val smsCode = findViewById<EditText>(R.id.etSmsCode)?.text?.toString()
        // Only emptiness is checked here; the server validates the code itself.
        if (smsCode.isNullOrBlank()) {
            val hint = ResourceCompat.getResources().getString(R.string.input_sms_code_hint)
            ToastUtils.showShort(ResourceCompat.getAppContext(), hint)
            return
        }

        // A second confirmation step before the irreversible deletion request.
        val dialog = CommonAlertDialog(this)
        dialog.setContent("同意并确定注销账号？")
        dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun SureClick() {
                showLoding()

                val params = hashMapOf<String, Any>()
                params[Content.userId] = userId
                params[Content.phone] = phoneNum
                // smsCode is smart-cast to a non-null String after the blank check above.
                params["smsCode"] = smsCode

                MyOkHttp.get().postJsonD(BaseUrl.delUser, params, object : MyJsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject?) {
                        dismissLoding()
                        // Both branches toast the server message, but only the success branch
                        // calls exitLogin.
                        response.parse(success = { _, msg->
                            exitLogin(this@CancelAccountActivity)

                            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                        }, failed = { _, msg->
                            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                        })

                    }

                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        dismissLoding()
                        // A null error message means no toast is shown, although the loading
                        // indicator is still dismissed.
                        error_msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                        }
                    }
                })
            }

            override fun CancelClick() {}
        })
        dialog.show()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }

        // Clears only the SMS code field.
        findViewById<TypefaceTextView>(R.id.ivDelete)?.setOnClickListener { findViewById<EditText>(R.id.etSmsCode).setText("") }
        findViewById<TextView>(R.id.btnGetVerify)?.let {
            CommonUtil.setOnDoubleCheckClickListener(it) { getVerify() }
        }

        findViewById<TextView>(R.id.btnAgreed)?.let {
            // Setting the flag makes the observer hide the precautions and show the verification
            // panel.
            CommonUtil.setOnDoubleCheckClickListener(it) { isReadingPrecaution = true }
        }
        findViewById<TextView>(R.id.btnConfirm)?.let {
            CommonUtil.setOnDoubleCheckClickListener(it) { confirm() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer exists only if an SMS was sent successfully, so cancelling without this check
        // would throw.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }
}

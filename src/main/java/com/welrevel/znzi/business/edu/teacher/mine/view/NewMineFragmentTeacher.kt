/*
 * Shows the teacher's profile screen. On each resume it fetches the profile from the server using
 * the user id read from aCache, stores it in personInfoBean, and posts a handler message that
 * fills in the avatar, name and position. Tapping the name opens an editor for request code 101. A
 * returned name is written into both name views, then posted to the server by save(true), and a
 * successful save triggers another fetch. Other rows open the agreement and privacy pages, a help
 * web page, settings, a full-size avatar viewer and a dial dialog.
 */
package com.welrevel.znzi.business.edu.teacher.mine.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.StringUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.Home.View.NameUpdateActivity
import com.welrevel.znzi.business.Home.View.NewHintsActivity
import com.welrevel.znzi.business.Mine.view.InfoActivity
import com.welrevel.znzi.business.edu.student.mine.view.EduSystemSettingActivity
import com.welrevel.znzi.business.loginAndRegister.bean.DeviceInfoBean
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.view.CircleImageView
import com.welrevel.znzi.widget.CommonAlertDialog
import org.json.JSONException
import org.json.JSONObject

class NewMineFragmentTeacher : BaseFragment() {

    /**
     * Assigned in onCreateView. initData dereferences it with !!, so that assignment has to happen
     * first.
     */
    private var aCache: ACache? = null

    private var deviceInfoBean: DeviceInfoBean? = null

    /**
     * Null until a fetch succeeds with code 0. startLargeAvatar checks for null; handlePersonInfo
     * assumes a value is already set.
     */
    private var personInfoBean: PersonInfoBean? = null

    /**
     * A null or empty value makes getUserInfo send the user to LoginActivity instead of making a
     * request.
     */
    private var userId: String? = null

    private var birthday: String? = ""

    /**
     * Only what == 1 calls handlePersonInfo; any other message is consumed and ignored. The
     * handler is bound to the looper of the thread that constructs the fragment. getUserInfo
     * assigns personInfoBean before sending the message, so the handler reads the new profile.
     */
    var handler: Handler = Handler {
        if (it.what == 1) {
            handlePersonInfo()
        }
        true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_mine_teacher, container, false)
        // The cache is looked up from the host activity here, before any data is read.
        aCache = ACache.get(mActivity)
        return mRootView
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // requireView() throws unless onCreateView has already returned a view.
        mImmersionBar.titleBar(requireView().findViewById<LinearLayout>(R.id.toolbar_user_info)).init()
    }

    override fun initData() {
        super.initData()
        // Read only here, so a userId cached later is not seen until initData runs again.
        userId = aCache!!.getAsString(Content.userId)
    }

    override fun setListener() {

        findActivityViewById<TextView?>(R.id.tvDateModify).visibility = if ("0" == "0") View.VISIBLE else View.GONE

        // The current trimmed name goes out as key_text. Request code 101 is what routes the reply
        // to the matching branch in onActivityResult.
        requireView().findViewById<LinearLayout>(R.id.llUserName).setOnClickListener {
            val intent = Intent(mActivity, NameUpdateActivity::class.java)
            intent.putExtra("key_text", requireView().findViewById<TextView>(R.id.tvName).text.toString().trim())
            intent.putExtra("key_title", getString(R.string.update_name))
            startActivityForResult(intent, 101)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_contact_rely).setOnClickListener {
            showContactDialog()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_teach_use_rely).setOnClickListener { startUserHelp() }
        requireView().findViewById<CircleImageView>(R.id.iv_user_icon).setOnClickListener { startLargeAvatar() }


        // Both agreement rows start InfoActivity and differ only in key_type (0 here, 1 below) and
        // in the title extra.
        requireView().findViewById<RelativeLayout>(R.id.rlFuwuxieyi).setOnClickListener {
            val intent = Intent(mActivity, InfoActivity::class.java)
            intent.putExtra("key_type", 0)
            intent.putExtra(Content.tittle, getString(R.string.service_agreement_title))
            startActivity(intent)
        }

        requireView().findViewById<RelativeLayout>(R.id.rlYinsiTiaokuan).setOnClickListener {
            val intent = Intent(mActivity, InfoActivity::class.java)
            intent.putExtra("key_type", 1)
            intent.putExtra(Content.tittle, getString(R.string.privacy_policy_title))
            startActivity(intent)
        }

        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            startActivity(Intent(mActivity, EduSystemSettingActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the page after returning from the name editor,
        // settings or any other screen.
        getUserInfo()
    }

    /**
     * 获取个人用户信息
     */
    private fun getUserInfo() {
        // Network is checked before the user id. Neither early return shows the loading indicator,
        // so neither has to stop it.
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint)
            return
        }
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(mActivity, R.string.not_find_user_info_hint)
            startActivity(Intent(mActivity, LoginActivity::class.java))
            return
        }
        // The loading indicator is stopped in both onSuccess and onFailure, so every finished
        // request clears it.
        mActivity.startLoading(resources.getString(R.string.load_user_info_hint))
        val map: MutableMap<String?, String?> = HashMap()
        map[Content.userId] = userId
        map[Content.AppId] = Content.APPID
        MyOkHttp.get().getJson(BaseUrl.getUserInfo, map, "", object : MyGsonResponseHandler<PersonInfoBean?>() {
            override fun onSuccess(statusCode: Int, response: PersonInfoBean?) {
                mActivity.stopLoading()
                // Code 0 means success. Any other code, or a null response, only shows the
                // response's msg as a toast (null when response is null) and leaves personInfoBean
                // unchanged.
                if (response != null && response.code == 0) {
                    personInfoBean = response
                    val message = Message()
                    message.what = 1
                    handler.sendMessage(message)
                } else ToastUtils.showShort(mActivity, response?.msg)
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                mActivity.stopLoading()
                ToastUtils.showShort(mActivity, error_msg)
            }
        })
    }

    /**
     * 处理个人用户信息
     */
    private fun handlePersonInfo() {
        // Each field is applied only when non-empty, so a blank server value leaves the view as it
        // was. Example: headImg "a.png" loads imgBaseUrl + "a.png", with the default head image as
        // both placeholder and error image.
        val headImg: String? = personInfoBean!!.data.headImg
        if (!headImg.isNullOrEmpty()) Glide.with(mActivity).load(BaseUrl.imgBaseUrl + personInfoBean!!.data.headImg).apply(RequestOptions().placeholder(R.mipmap.icon_defult_head_img).error(R.mipmap.icon_defult_head_img)).into(requireView().findViewById<CircleImageView>(R.id.iv_user_icon))

        // The name goes to both the header and the editable row, the same pairing onActivityResult
        // keeps.
        if (!personInfoBean!!.data.userName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_user_name).text = personInfoBean!!.data.userName
            requireView().findViewById<TextView>(R.id.tvName).text = personInfoBean!!.data.userName
        }
        if (!personInfoBean!!.data.position.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_post_name).text = personInfoBean!!.data.position
        }
    }

    /**
     * 查看用户手册
     */
    private fun startUserHelp() {
        // WebViewActivity receives the page address under "url" and the screen title under
        // "title".
        val intent = Intent(activity, WebViewActivity::class.java).apply {
            putExtra("url", "https://docs.example/teacher-guide")
            putExtra("title", resources.getString(R.string.how_to_use_hint))
        }
        startActivity(intent)
    }

    /**
     * 开始提问
     */
    private fun startQuestion() {
        val intent = Intent(mActivity, NewHintsActivity::class.java)
        intent.putExtra("sourceType", "2")
        startActivity(intent)
    }

    /**
     * 开始显示大头像
     */
    private fun startLargeAvatar() {
        // Guards taps made before any successful fetch, or when the profile has no data.
        if (personInfoBean == null || personInfoBean!!.data == null) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint)
            return
        }
        val img: String? = personInfoBean!!.data.headImg
        val intent2 = Intent(mActivity, PhotoViewActivity::class.java)
        // With no avatar, the default drawable's resource id is sent under "id" instead of a
        // "url". operateType "headImg" is added in both cases.
        if (!StringUtils.isEmpty(img)) {
            intent2.putExtra("url", BaseUrl.imgBaseUrl + img)
        } else {
            intent2.putExtra("id", R.mipmap.icon_defult_head_img)
        }
        intent2.putExtra("operateType", "headImg")
        startActivity(intent2)
    }

    /**
     * 显示联系客服对话框
     */
    private fun showContactDialog() {
        // The dialog hides its title and shows only the content text and a call button.
        val commonAlertDialog = CommonAlertDialog(mActivity)
        commonAlertDialog.setTitleHide()
        commonAlertDialog.setContent(resources.getString(R.string.call_customer_dialog_content))
        commonAlertDialog.setOk(resources.getString(R.string.call_customer_btn_call_hint))
        commonAlertDialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun SureClick() {
                // ACTION_DIAL opens the dialer with the number from R.string.phone_num filled in;
                // the user still has to place the call. Cancel does nothing.
                val phoneIntent = Intent(Intent.ACTION_DIAL)
                val data: Uri = Uri.parse("tel:" + GlobalApp.getContext().getString(R.string.phone_num))
                phoneIntent.data = data
                startActivity(phoneIntent)
            }

            override fun CancelClick() {}
        })
        commonAlertDialog.show()
    }

    /**
     * Posts userId (empty string when null), the trimmed name from tvName and the app id. With
     * isRefresh true, a code-0 reply also calls getUserInfo, so the screen reloads from the
     * server. The loader is dismissed on every path: success, non-zero code, JSON error and
     * failure.
     */
    private fun save(isRefresh: Boolean = false) {
        mActivity!!.showLoding()
        val map: MutableMap<String, String> = java.util.HashMap()
        map[Content.userId] = if (userId==null) "" else userId!!
        map["userName"] = requireView().findViewById<TextView>(R.id.tvName).text.toString().trim()
        map[Content.AppId] = Content.APPID
        MyOkHttp.get().postJsonD(BaseUrl.userInfoModify, map, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                val code: Int
                val msg: String?
                try {
                    // getInt and getString throw JSONException when a key is missing or has the
                    // wrong type. The catch below then dismisses the loader without any toast.
                    code = response.getInt("code")
                    msg = response.getString("msg")
                    if (code == 0) {

                        ToastUtils.showShort(mActivity, R.string.upload_info_success_title)

                        if (isRefresh) {                    // 说明需要刷新数据
                            mActivity!!.dismissLoding()
                            getUserInfo()
                        } else {
                            mActivity!!.dismissLoding()
                        }

                    } else {
                        mActivity!!.dismissLoding()
                        ToastUtils.showShort(mActivity, msg)
                    }
                } catch (e: JSONException) {
                    mActivity!!.dismissLoding()
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                mActivity!!.dismissLoding()
                ToastUtils.showShort(mActivity, error_msg)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 101 is handled. That reply must carry "key_name",
        // because the !! operators throw otherwise.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            101 -> {
                requireView().findViewById<TextView>(R.id.tvName).text = data!!.getStringExtra("key_name")!!
                // The header copies from tvName so both views match before save(true) persists the
                // change and triggers a re-fetch.
                requireView().findViewById<TextView>(R.id.tv_user_name).text = requireView().findViewById<TextView>(R.id.tvName).text
                save(true)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all state is loaded later from the cache and the server.
         */
        fun newInstance(): NewMineFragmentTeacher {
            return NewMineFragmentTeacher()
        }
    }
}

/*
 * Shows a health check's blood pressure, blood sugar and blood oxygen readings and, when allowed,
 * lets the user change and upload them. The check id, title and an edit flag arrive as intent
 * extras set by the companion's startActivity. initData calls requestData, which fetches the
 * stored readings, copies them into four nullable string fields through parseData and redraws the
 * labels with onDataChange. Each input screen returns a value through onActivityResult, which
 * overwrites the matching fields and redraws again. save posts all four fields, then posts a
 * refresh event and closes when the server reports success.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.bussafe.bean.MedicalReportMainBean
import com.welrevel.znzi.business.phy.view.InputBloodOxygenActivity2
import com.welrevel.znzi.business.phy.view.InputBloodPressureActivity2
import com.welrevel.znzi.business.phy.view.InputBloodSugarActivity2
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.view.ScrollTextView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 体征基本信息
 */
class BaseInfoReportActivity : BaseActivity() {

    companion object {
        /**
         * The id may be null and is sent unchanged as checkId in both requests, while
         * isAllowChange decides whether the rows and the OK button respond at all.
         */
        fun startActivity(baseActivity: BaseActivity, id: String?, title: String, isAllowChange: Boolean) {
            val intent = Intent(baseActivity, BaseInfoReportActivity::class.java)
            intent.putExtra(Content.id, id)
            intent.putExtra(Content.tittle, title)
            intent.putExtra("allow", isAllowChange)
            baseActivity.startActivity(intent)
        }
    }

    /**
     * A missing extra defaults to false, so the screen is read-only unless the caller opts in.
     */
    private val mDataIsAllowChange: Boolean by lazy {
        intent.getBooleanExtra("allow", false)
    }
    private val mUserId: String? by   lazy { GlobalApp.getInstance().userid }
    private val mId: String? by   lazy { intent.getStringExtra(Content.id) }
    /**
     * State shared by the fetch, the input screens and save, kept as raw strings without units,
     * where null means no reading yet.
     */
    var highValue: String? = null
    var lowerValue: String? = null
    var sugarValue: String? = null
    var oxygenValue: String? = null

    /**
     * The units are appended only for display and are never sent to the server.
     */
    val pressureUnit = "mmHg"
    val sugarUnit = "mmol/L"
    val oxygenUnit = "%"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_info_report)
        setInit()
    }

    override fun initImmersionBar() {
    super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerTextTop).text = intent.getStringExtra(Content.tittle)
        findViewById<ScrollTextView>(R.id.centerTextBottom)?.isGone = true

    }

    override fun setListener() {
       super.setListener()

        findViewById<ImageView>(R.id.back).setOnClickListener{finish()}
        findViewById<TextView>(R.id.tvCancel).setOnClickListener{finish()}

        // In read-only mode the rows and tvOk get no listeners, while back and tvCancel close the
        // screen in both modes.
        if (mDataIsAllowChange){
            findViewById<FrameLayout>(R.id.flBloodPressure).setOnClickListener{
                // Request codes 11, 12 and 13 must match the branches in onActivityResult, or a
                // returned value is silently dropped.
                startActivityForResult(Intent(this,InputBloodPressureActivity2::class.java),11)
                }
            findViewById<FrameLayout>(R.id.flBloodSugar).setOnClickListener{
                    startActivityForResult(Intent(this,InputBloodSugarActivity2::class.java),12)}
            findViewById<FrameLayout>(R.id.flBloodOxygenSaturation).setOnClickListener{
                    startActivityForResult(Intent(this,InputBloodOxygenActivity2::class.java),13)}
            findViewById<TextView>(R.id.tvOk).setOnClickListener{save()}
        }else{
            findViewById<LinearLayout>(R.id.llContainer1)?.isGone=true
        }
    }

    private fun save(){
        showLoding()
        // Null readings are sent as empty strings so every key is present, but userId and checkId
        // are passed as they are and may be null.
        val params = hashMapOf(
            "userId" to mUserId,
            "checkId" to mId,
            "userBloodHigh" to (highValue?:""),
            "userBloodLow" to (lowerValue?:""),
            "bloodSugar" to (sugarValue?:""),
            "bloodOxygen" to (oxygenValue?:""),
        )
        // The map is inferred with String? values, so it is cast to the Any? value type handed to
        // postJsonD.
        MyOkHttp.get().postJsonD(BaseUrl.updateHealthCheck,params as HashMap<String, Any?>,
            object : MyJsonResponseHandler(){
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@BaseInfoReportActivity, error_msg)
                }

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    dismissLoding()
                    // Only a "code" of "0" counts as success, and any other code shows the
                    // server's "msg" while keeping the screen open.
                    if (ResponseHelp.getStringOrNull(response, "code") == "0"){
                        ToastUtils.showShort(this@BaseInfoReportActivity, "上传成功")
                        EventBus.getDefault().post(RefreshEventBean("refresh_report_main"))
                        finish()
                    }else{
                        ToastUtils.showShort(this@BaseInfoReportActivity, ResponseHelp.getStringOrNull(response, "msg"))
                    }
                }

            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled input screen leaves the fields untouched. For example, request 11 with
        // valueHigh "120" and valueLower "80" sets both pressure fields, but a missing extra or
        // null data sets that field to null.
        if (resultCode == RESULT_OK){
            when(requestCode){
                11->{
                    highValue = data?.getStringExtra("valueHigh")
                    lowerValue = data?.getStringExtra("valueLower")
                }
                12->{
                    sugarValue = data?.getStringExtra("sugar")
                }
                13->{
                    oxygenValue = data?.getStringExtra("oxygen")
                }
            }
            // onDataChange writes only non-empty values, so a field set to null here keeps its
            // previous label text.
            onDataChange()
        }

    }
    override fun initData() {
        super.initData()
        requestData()
    }

    /**
     * 获取基本信息
     */
    private fun requestData(){
        showLoding()
        val params = hashMapOf(
            "userId" to mUserId,
            "checkId" to mId,
        )
        MyOkHttp.get().postJsonD(BaseUrl.getHealthCheckByIdNew,params as HashMap<String, Any?>,
            object : MyGsonResponseHandler<MedicalReportMainBean>(){
                override fun onSuccess(statusCode: Int, response: MedicalReportMainBean) {

                    dismissLoding()
                    // A success code with null data keeps whatever the fields already hold.
                    if (response.code == "0"){
                        if (response.data!=null){
                            parseData(response)
                        }
                    }else{
                        ToastUtils.showShort(this@BaseInfoReportActivity, response.msg)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@BaseInfoReportActivity, error_msg)
                }

            }
        )
    }

    /**
     * All four fields are overwritten, nulls included, so values typed in before the fetch returns
     * are replaced.
     */
    private fun parseData(response: MedicalReportMainBean) {
        highValue = response.data?.userBloodHigh
        lowerValue = response.data?.userBloodLow
        sugarValue = response.data?.bloodSugar
        oxygenValue = response.data?.bloodOxygen
        onDataChange()
    }

    private fun onDataChange(){
        // Pressure is shown only when both numbers exist. For example, high "120" and low "80"
        // give "120mmHg-80mmHg", sugar "5.6" gives "5.6mmol/L", and oxygen "98" gives "98%".
        if (!highValue.isNullOrEmpty() && !lowerValue.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvBloodPressure).text = "$highValue$pressureUnit-$lowerValue$pressureUnit"
        }

        if (!sugarValue.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvBloodSugarValue).text = "$sugarValue$sugarUnit"
        }

        if (!oxygenValue.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvBloodOxygenSaturationValue).text = "$oxygenValue$oxygenUnit"
        }
    }
}

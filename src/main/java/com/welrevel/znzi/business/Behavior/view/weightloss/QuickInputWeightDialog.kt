/*
 * A dialog that shows the user's starting weight and BMI category and takes a new weight entry,
 * which it posts as a measurement record. The host must set initWeight and initBMI before the
 * dialog is first shown, because onCreate reads them only once, through initView. The OK button
 * checks the entry, hides the keyboard and calls save. save shows the host activity's loading
 * indicator until a response comes back. A response code of "0" clears the field and closes the
 * dialog; any other result shows a toast and leaves the dialog open.
 */
package com.welrevel.znzi.business.Behavior.view.weightloss

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.other.getBmiColorAndDesc
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

import kotlin.LazyThreadSafetyMode

import org.json.JSONException
import org.json.JSONObject

class QuickInputWeightDialog(val activity: BaseActivity) : Dialog(activity) {
    /**
     * Both values are strings that initView parses to floats with 0f as the fallback. Changes made
     * after the first show are not displayed, because onCreate runs only once per dialog instance.
     */
    var initWeight = "0"
    var initBMI = "0"
    /**
     * Read from GlobalApp on the first save and cached for the life of the dialog. NONE is used
     * because only click handlers on the UI thread reach it.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE){
        GlobalApp.getInstance().userid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_quick_input_weight)
        initView()
        setListener()
    }

    private fun initView(){
        val weight = CommonUtil.convertFloat(initWeight,0f)
        val bmi = CommonUtil.convertFloat(initBMI,0f)

        val currentWeightTextView = findViewById<TextView>(R.id.tvInitWeight)
        setCurrentWeight(currentWeightTextView, weight,bmi)
    }
    /**
     * Builds one styled line: the prefix, the weight, a size4 gap, then the kg unit followed by a
     * grey colour call. After a " | " separator comes the BMI description, followed by the colour
     * that getBmiColorAndDesc pairs with it. Nothing is drawn if the layout lacks tvInitWeight.
     */
    private fun setCurrentWeight(currentWeightTextView: TextView?, weight: Float,bmi:Float) {
        if (currentWeightTextView != null) {
            val bmiPair = getBmiColorAndDesc(bmi)
            SpanUtils
                .with(currentWeightTextView)
                .append(ResourceCompat.getResources().getString(R.string.initial_weight_prefix_text))
                .append(weight.toString())
                .appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4))
                .append(ResourceCompat.getResources().getString(R.string.kg_unit))
                .setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_666666))
                .appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4))
                .append("|")
                .appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4))
                .append(bmiPair.first)
                .setForegroundColor(bmiPair.second)
                .create()
        }
    }

    private fun setListener() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // The keyboard is hidden through the window token of tvInitWeight. This works because
            // every view in the dialog's window shares that token, including the EditText that
            // holds focus.
            findViewById<TextView>(R.id.tvInitWeight)?.let {
                val imm = ResourceCompat.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            val weight = findViewById<EditText>(R.id.etWeight).text.toString().trim()

            // Only blank input and the exact string "0" are rejected here. Inputs such as "0.0" or
            // "00" are sent to the server as typed.
            if(TextUtils.isEmpty(weight) || weight == "0"){
                ToastUtils.showLong(context, R.string.tizhong_value_null_hint)
            }else{
                findViewById<TextView>(R.id.tvInitWeight)?.let {
                    val imm = ResourceCompat.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
                save(weight)
            }
        }

    }

    private fun save(weight:String) {
        activity.showLoding()
        val map = HashMap<String, String?>()

        val nowDate = Utils.getNowDate("yyyyMMdd")
        // The timestamp is the yyyyMMdd date with the hour, minute and second strings from
        // separate Utils calls appended.
        val measureTime = nowDate + Utils.getNowHour() + Utils.getNowMinute() + Utils.getNowSecond()

        map[Content.userId] = userId
        map["measureTime"] = measureTime
        map["val1"] = weight
        // The weight goes in val1, and genre is fixed to "4" for every entry from this dialog.
        map["genre"] = "4"

        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, map, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The loader is dismissed first in both callbacks, so it is closed whatever the
                // outcome.
                activity.dismissLoding()
                try {
                    val code = response.getString("code")
                    if (!TextUtils.isEmpty(code) && code == "0") {
                        // The field is cleared before dismiss, so reopening the same dialog
                        // instance starts with an empty field.
                        findViewById<EditText>(R.id.etWeight).setText("")
                        dismiss()
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title)
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                activity.dismissLoding()
                ToastUtils.showShort(GlobalApp.getContext(), error_msg)
            }
        })
    }

}

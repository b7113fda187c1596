/*
 * Lets the user type a bus number, shows matching numbers from the server once typing pauses, and
 * checks the number with the server before handing it back. In initView a
 * DelaySearchKeywordWatcher is attached to the EditText, and 500 ms after the last edit it assigns
 * busNumber. The observable delegate on busNumber then calls requestBusNumber, which refills
 * candidateAdapter. Tapping a candidate writes it back into the EditText and so starts the same
 * cycle again. Confirm passes a non-blank entry to verifyBusNumber, which reports it through
 * onResult only when the server answers code "0". Every exit goes through finishDialog.
 */
package com.welrevel.znzi.business.bussafe.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.bean.BusNumberData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.delayedShowSoftKeyboard
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.dialogfragment.BaseDialogFragment

import kotlin.properties.Delegates
import kotlin.LazyThreadSafetyMode

/**
 * 车辆编号输入对话框
 */
class BusNumberInputDialog() : BaseDialogFragment() {

    /**
     * Null when the system re-created the dialog, since the caller's callback does not survive that.
     */
    private var onResult: ((String) -> Unit)? = null

    /**
     * Used by newInstance. The callback is held only in this field, not in the arguments Bundle.
     */
    constructor(onResult: (String) -> Unit) : this() {
        this.onResult = onResult
    }

    /**
     * Read from arguments on first access. It falls back to an empty string when there are no
     * arguments or no stored key.
     */
    private val initialBusNumber by lazy { arguments?.getString(BUS_NUMBER_TAG) ?: "" }
    /**
     * The callback runs on every assignment, even when the value is the same, so each debounced
     * text change sends one candidate request.
     */
    private var busNumber: String by Delegates.observable("") {
        prop, old, new ->
        LogUtil.d(msg = "Value Change $new")
        requestBusNumber(new)
    }

    /**
     * Handed to the adapter when it is built, and indexed by position in the click handler.
     */
    private val candidateData by lazy { mutableListOf<BusNumberData>() }

    private val candidateAdapter by lazy {
        BusNumberCandidateAdapter(candidateData).apply {
            setOnItemClickListener { _, _, position ->
                val number = candidateData[position].busNumber
                // Skips rewriting identical text, which would otherwise restart the delayed search
                // and move the cursor.
                if (requireView().findViewById<EditText>(R.id.etBusNumber)?.text.toString() != number) {
                    setEditBusNumber(number)
                }
            }
        }
    }

    /**
     * Built on first use in initCandidateList, after the view exists, because it looks up the
     * RecyclerView through requireView. NONE skips lazy's locking.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvBusNumberCandidate)?.context,
            requireView().findViewById<ViewGroup>(R.id.rvBusNumberCandidate),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it,
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.text = "提示列表为空"
        }
    }

    override fun getDialogExternalMargin(): Int = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size40)

    override fun getLayoutId(): Int = R.layout.dialog_car_number_input

    override fun initView() {
        // A re-created dialog has no caller to report to, so it closes itself.
        if (onResult == null) {
            dismissAllowingStateLoss()
            return
        }
        requireView().findViewById<ScrollTextView>(R.id.tvDialogTitle)?.text = "车辆编号"
        initCandidateList()
        requireView().findViewById<EditText>(R.id.etBusNumber)?.apply {
            // The watcher is bound to this fragment's lifecycleScope, so a pending delayed search
            // is cancelled when the dialog is destroyed.
            delayedShowSoftKeyboard()
            addTextChangedListener(
                DelaySearchKeywordWatcher(
                    this@BusNumberInputDialog,
                    500
                ) { newKeywords -> this@BusNumberInputDialog.busNumber = newKeywords }
            )
            // Set after the watcher is attached, so the initial number goes through the same
            // delayed search.
            setText(initialBusNumber)
        }
    }

    private fun initCandidateList() = requireView().findViewById<RecyclerView>(R.id.rvBusNumberCandidate)
            ?.apply {
                layoutManager = GridLayoutManager(context, BUS_NUMBER_SPAN_COUNT)
                adapter = candidateAdapter
                // The empty view is shown by the adapter whenever the candidate list it holds is
                // empty.
                emptyView?.let { candidateAdapter.setEmptyView(it) }
            }

    private fun setEditBusNumber(busNumber: String) {
        requireView().findViewById<EditText>(R.id.etBusNumber)?.run {
            setText(busNumber)
            // Puts the cursor after the last character; for "AB12" the index is 4.
            val postSelectionIndex = text?.length ?: 0
            if (postSelectionIndex <= text?.length ?: 0) {
                setSelection(postSelectionIndex)
            }
        }
    }

    override fun setListener() {
        requireView().findViewById<ImageView>(R.id.ivDialogCancel)?.setOnClickListener { finishDialog() }
        requireView().findViewById<Button>(R.id.btnConfirm)?.setOnClickListener { confirmInput() }
    }

    private fun confirmInput() {
        val id = requireView().findViewById<EditText>(R.id.etBusNumber)?.text?.toString()
        // Null, empty or whitespace-only input reports an empty string and closes without any
        // server call.
        if (id.isNullOrBlank()) {
            callbackInputResult()
        } else {
            verifyBusNumber(id)
        }
    }

    /**
     * Sends the keyword with the user id. On success it sets the highlight before the list, so the
     * rebound rows use the new keyword.
     */
    private fun requestBusNumber(newKeywords: String) {
        val params = hashMapOf<String, String>().apply {
            put("busNum", newKeywords)
            put(Content.userId, GlobalApp.getInstance().userid)
        }
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusLicenceLikeByNum,
            params,
            object : MyGsonResponseHandler<BaseResponse<List<BusNumberData>>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<List<BusNumberData>>?
                ) {
                    candidateAdapter.highLightString = newKeywords
                    candidateAdapter.setList(response?.data)
                }

                // A failed search only shows a toast, and the previous candidates stay in the
                // list.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                }
            }
        )
    }

    private fun verifyBusNumber(busNumber: String) {
        LogUtil.e(msg = "verifyBusNumber $busNumber")
        // The host activity must be a BaseActivity, or this cast throws. Both callbacks below
        // dismiss the loading indicator it shows.
        val activity = requireActivity() as BaseActivity
        activity.showLoding()
        val params = hashMapOf<String, String>().apply {
            put("busNum", busNumber)
            put(Content.userId, GlobalApp.getInstance().userid)
        }
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusLicenceByNum,
            params,
            object : MyGsonResponseHandler<BaseResponse<BusNumberData>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<BusNumberData>?
                ) {
                    activity.dismissLoding()
                    // Only an exact code of "0" accepts the number. A null response or any other
                    // code keeps the dialog open with a toast.
                    if (!response?.code.isNullOrBlank() && response?.code == "0") {
                        callbackInputResult(busNumber)
                    } else {
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            "输入编号无效，请检查输入内容"
                        )
                    }
                }

                // A network failure also leaves the dialog open, so the user can retry.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    activity.dismissLoding()
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                }
            }
        )
    }

    /**
     * The default empty string is what a blank confirm reports. The callback runs before the
     * dialog is dismissed.
     */
    private fun callbackInputResult(busNumber: String = "") {
        onResult?.invoke(busNumber)
        finishDialog()
    }

    private fun finishDialog() {
        // The keyboard is hidden through the EditText's window token, which needs the view still
        // attached, so this runs before the dismiss.
        val editText = requireView().findViewById<EditText>(R.id.etBusNumber)
        editText?.run {
            // 隐藏软键盘
            val imm = ResourceCompat.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        dismissAllowingStateLoss()
    }


    companion object {
        /**
         * The initial number goes into arguments, so it survives re-creation, while the callback
         * goes only through the constructor.
         */
        fun newInstance(initialBusNumber: String, onResult: (String) -> Unit) =
            BusNumberInputDialog(onResult).apply {
                arguments = Bundle().apply { putString(BUS_NUMBER_TAG, initialBusNumber) }
            }
    }
}

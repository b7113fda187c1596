/*
 * A bottom-sheet dialog that lets the user type a whole number of minutes for one sport record,
 * shows the calories for that amount, and hands the result back through callbacks. The caller sets
 * sportDataBean, openType and the callbacks before the view is created, because onViewCreated
 * reads them through showSportData. Each edit made with the bound number keyboard runs
 * handleInputValue, which updates inputValue and the calorie label. OK passes the minutes and the
 * chosen ConvertStepTag to onResult. In edit mode the record's time is prefilled and a delete row
 * calls onDelete.
 */
package com.welrevel.znzi.business.phy.Widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.view.sport.SportCommon
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollRadioButton
import com.welrevel.znzi.widget.keyboard.KeyboardHelper

import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates

class InputSportDialog : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(): InputSportDialog {
            // The bundle stays empty, and all data arrives through the public properties set after
            // creation.
            val bundle = Bundle()
            val fragment = InputSportDialog()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * This value chooses the title, whether the delete row shows and whether the record's time
         * is prefilled.
         */
        const val OPEN_TYPE_ADD = 1
        const val OPEN_TYPE_EDIT = 2
    }

    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned, so it
     * must be set before the view is created.
     */
    var sportDataBean: GeneralSportDataBean by Delegates.notNull()
    var openType: Int = OPEN_TYPE_ADD
    /**
     * This receives the minutes as text, the record and the step-conversion choice.
     */
    var onResult: ((String, GeneralSportDataBean, ConvertStepTag) -> Unit)? = null
    var onDelete: ((GeneralSportDataBean) -> Unit)? = null
    private val keyboardHelper by lazy(LazyThreadSafetyMode.NONE) { KeyboardHelper() }
    /**
     * This holds the minutes parsed from the field, and 0 means the field is empty.
     */
    private var inputValue = 0
    /**
     * The radio group listener overwrites this value, and showSportData sets it to HIDE when no
     * choice is offered.
     */
    private var convertStepTag = ConvertStepTag.NEED_CONVERT

    override fun onStart() {
        super.onStart()
        var view = this.view
        if (view != null) {
            (view.parent as View).run {
                val bottomSheetBehavior = BottomSheetBehavior.from(this)
                // measure(0, 0) uses UNSPECIFIED specs, so the peek height becomes the full
                // content height and the whole sheet shows at once.
                view.measure(0, 0)
                bottomSheetBehavior.peekHeight = view.measuredHeight
                val params = this.layoutParams as CoordinatorLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                this.layoutParams = params
            }

            // transparent window background without padding
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    val decorView = window.decorView
                    decorView.setPadding(0, 0, 0, 0)
                    // ColorDrawable(0) is fully transparent, so only the layout's own background
                    // is visible.
                    window.setBackgroundDrawable(ColorDrawable(0))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_input_sport, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Listeners are set before showSportData so that its preselection of a radio button goes
        // through the listener and updates convertStepTag.
        setListener()
        showSportData()
        with(keyboardHelper) {
            // Decimals are turned off because handleInputValue parses the text with toInt.
            setHasDecimal(false)
            banSystemKeyboard(requireActivity(), requireView().findViewById(R.id.etMinute))
            bind(
                requireView().findViewById(R.id.etMinute),
                requireView().findViewById(R.id.numberKeyboard)
            ) {
                handleInputValue(it)
            }
        }
    }

    private fun setListener() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.ok).setOnClickListener {
            // takeIf turns 0 into null, so zero or empty input shows the hint toast instead of
            // returning a result.
            val input = inputValue.takeIf { it != 0 }
            if (input != null) {
                LogUtil.d(msg = "ConvertStepTag: ${convertStepTag.tag}")
                // The minutes go out as a string, so an inputValue of 30 is sent as "30".
                onResult?.invoke(input.toString(), sportDataBean, convertStepTag)
                dismissAllowingStateLoss()
            } else {
                ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    ResourceCompat.getResources().getString(R.string.input_sport_minute_hint)
                )
            }
        }
        requireView().findViewById<LinearLayout>(R.id.llDeleteRely).setOnClickListener {
            onDelete?.invoke(sportDataBean)
            dismissAllowingStateLoss()
        }
        val rgConvertStep = requireView().findViewById<RadioGroup>(R.id.rgConvertStep)
        // Only these two ids change the tag, and any other id leaves it as it was.
        rgConvertStep.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbNeedConvertStep -> {
                    LogUtil.d(msg = "选择结果：没带手机(核算成您的步数)")
                    convertStepTag = ConvertStepTag.NEED_CONVERT
                }

                R.id.rbUnwantedConvertStep -> {
                    LogUtil.d(msg = "选择结果：带手机了(不重复计算步数)")
                    convertStepTag = ConvertStepTag.UNWANTED_CONVERT
                }
            }
        }
    }

    private fun showSportData() {
        // A null recordTime becomes an empty string, which handleInputValue counts as 0.
        showDefaultValue(sportDataBean.recordTime?.toString().orEmpty())
        requireView().findViewById<TextView>(R.id.tvDialogTitle).text =
            ResourceCompat.getResources().getString(if (openType == OPEN_TYPE_ADD) R.string.append_sport else R.string.edit_sport)
        requireView().findViewById<LinearLayout>(R.id.llDeleteRely).visibility =
            if (openType == OPEN_TYPE_EDIT) View.VISIBLE else View.GONE
        GlideHelp.load(
            requireView().findViewById<ImageView>(R.id.ivCover),
            BaseUrl.imgBaseUrl + sportDataBean.sportImg
        )
        requireView().findViewById<TextView>(R.id.tvTitle).text = sportDataBean.sportName
        SportCommon.setContent(
            requireView().findViewById<TextView>(R.id.tvContent),
            sportDataBean.calories,
            sportDataBean.sportTime
        )
        // The choice appears only when showConvertStep is exactly "0". Any btnPhoneStatus other
        // than NEED_CONVERT's tag preselects the unwanted option.
        if ("0" == sportDataBean.showConvertStep) {
            requireView().findViewById<RadioGroup>(R.id.rgConvertStep)?.run {
                visibility = View.VISIBLE
                val btnPhoneStatus = sportDataBean.btnPhoneStatus
                if (ConvertStepTag.NEED_CONVERT.tag == btnPhoneStatus) {
                    requireView().findViewById<ScrollRadioButton>(R.id.rbNeedConvertStep).isChecked =
                        true
                } else {
                    requireView().findViewById<ScrollRadioButton>(R.id.rbUnwantedConvertStep).isChecked =
                        true
                }
            }
        } else {
            requireView().findViewById<RadioGroup>(R.id.rgConvertStep)?.run {
                visibility = View.GONE
            }
            // HIDE is what onResult receives when no choice was offered.
            convertStepTag = ConvertStepTag.HIDE
        }
    }

    private fun showDefaultValue(defaultValue: String) {
        // Only edit mode prefills the field, so add mode starts empty with inputValue at 0.
        if (openType == OPEN_TYPE_EDIT) {
            requireView().findViewById<EditText>(R.id.etMinute).setText(defaultValue)
            handleInputValue(defaultValue)
        }
    }

    private fun handleInputValue(it: String) {
        // Empty text counts as 0 minutes, for example after every digit is deleted.
        inputValue = if (it.isEmpty()) 0 else it.toInt()
        val caloriesValue = SportCommon.calculateSportCalories(
            inputValue,
            sportDataBean.sportTime,
            sportDataBean.calories
        )
        val tvCalories = requireView().findViewById<TextView>(R.id.tvCalories)
        // When the computed calories are 0, the label is cleared instead of showing zero.
        if (caloriesValue == 0) {
            tvCalories.text = ""
        } else {
            SportCommon.caloriesFormat02(tvCalories, caloriesValue.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested here and not in onViewCreated, so it returns to the field each time
        // the dialog resumes.
        requireView().findViewById<EditText>(R.id.etMinute).requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // inputValue goes back to 0 and the keyboard is detached from the destroyed views.
        reset()
        keyboardHelper.unBind()
    }

    private fun reset() {
        inputValue = 0
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Pending commits are flushed first so that isAdded also covers an earlier show that
            // is still queued, which keeps the fragment from being added twice. Any exception is
            // caught and printed rather than crashing.
            manager.executePendingTransactions()
            if (!isAdded) super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Shows a bottom sheet in which the user enters a sport's duration in minutes on a custom number
 * keyboard, and previews the calories for that duration. The caller must set sportDataBean before
 * the view is created, and should set openType and the callbacks at the same time. On view
 * creation the listeners are attached first, then the bean is rendered, then the keyboard is
 * bound, and every keystroke goes through handleInputValue. Confirming passes the minutes, the
 * bean and the chosen step-conversion tag to onResult. Deleting, which is offered only in edit
 * mode, passes the bean to onDelete.
 */
package com.welrevel.znzi.business.phy.Widget

import android.graphics.Color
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
import androidx.core.view.isVisible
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
import kotlin.properties.Delegates

/**
 * @Description 输入运动时长的bottom-dialog
 */
class InputSportBPDialog : BottomSheetDialogFragment() {

    /**
     * Holds the last parsed minutes. A value of 0 means nothing was entered and blocks
     * confirmation.
     */
    private var inputValue: Int = 0
    /**
     * Receives the minutes as a decimal string, for example "30", together with the bean and the
     * step-conversion choice.
     */
    var onResult: ((String, GeneralSportDataBean, ConvertStepTag) -> Unit)? = null
    var onDelete: ((GeneralSportDataBean) -> Unit)? = null

    /**
     * 打开类型（1添加、2编辑）
     */
    var openType: Int = OPEN_TYPE_ADD

    /**
     * Reading this before it has been assigned throws IllegalStateException, and showSportData
     * reads it during onViewCreated.
     */
    var sportDataBean: GeneralSportDataBean by Delegates.notNull()
    private val keyboardHelper by lazy(LazyThreadSafetyMode.NONE) { KeyboardHelper() }

    /**
     * Starts as NEED_CONVERT. It is then overwritten by the radio listener, or set to HIDE when
     * the radio group is hidden.
     */
    private var convertStepTag: ConvertStepTag = ConvertStepTag.NEED_CONVERT

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val view = view
        view?.run {
            val bottomSheetInternal =
                parent as View
            val bottomSheetBehavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from(bottomSheetInternal)
            // Measuring with unspecified specs gives the content's natural height, so the peek
            // height below makes the sheet open at full content height instead of partly
            // collapsed.
            measure(0, 0)
            val measuredHeight = measuredHeight
            bottomSheetBehavior.peekHeight = measuredHeight
            val params = bottomSheetInternal.layoutParams
            val behaviorParams = params as CoordinatorLayout.LayoutParams
            // Pins the sheet to the top centre of the coordinator instead of the default bottom
            // edge.
            behaviorParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            bottomSheetInternal.layoutParams = behaviorParams
            dialog?.window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                //设置背景透明
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_input_sport_bp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        //设置监听
        setListener()
        //设置页面展示
        showSportData()
        //初始化键盘
        keyboardHelper.run {
            setHasDecimal(false)
            // Suppresses the system IME for the minutes field so that only the in-layout number
            // keyboard edits it.
            banSystemKeyboard(requireActivity(), requireView().findViewById(R.id.etMinute))
            //绑定输入键盘
            bind(
                requireView().findViewById(R.id.etMinute),
                requireView().findViewById(R.id.numberKeyboard)
            ) {
                // Each change from the bound keyboard is parsed again, and the calorie preview is
                // recomputed.
                handleInputValue(it)
            }
        }
    }

    private fun setListener() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.ok).setOnClickListener {
            //判断用户输入时长是否为空、避免存入脏数据
            val time = inputValue.takeIf { it != 0 }
            time?.run {
                ("ConvertStepTag: " + convertStepTag.tag)?.let { text -> LogUtil.d(msg = text) }
                onResult?.invoke(
                    //提交运动时长、运动实体对象、运动转步枚举值
                    this.toString(),
                    sportDataBean,
                    convertStepTag
                )
                // Dismisses only after a successful submit. The toast path keeps the dialog open
                // so the user can correct the input.
                dismissAllowingStateLoss()
            } ?: run {
                ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    ResourceCompat.getResources().getString(R.string.input_sport_minute_hint)
                )
            }
        }
        requireView().findViewById<LinearLayout>(R.id.llDeleteRely).setOnClickListener {
            // The delete row is visible only when openType is OPEN_TYPE_EDIT, so this is reachable
            // only in edit mode.
            onDelete?.invoke(sportDataBean)
            dismissAllowingStateLoss()
        }
        //运动转步选项监听
        requireView().findViewById<RadioGroup>(R.id.rgConvertStep)
            .setOnCheckedChangeListener { radioGroup, checkedId ->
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
        (sportDataBean.recordTime?.toString() ?: "").run {
            showDefaultValue(this)
        }
        requireView().findViewById<TextView>(R.id.tvDialogTitle).text = "运动记录"
        requireView().findViewById<LinearLayout>(R.id.llDeleteRely).isVisible =
            openType == OPEN_TYPE_EDIT
        GlideHelp.load(
            requireView().findViewById<ImageView>(R.id.ivCover),
            BaseUrl.imgBaseUrl + sportDataBean.sportImg
        )
        requireView().findViewById<TextView>(R.id.tvTitle).text = sportDataBean.sportName
        SportCommon.setContent(
            tv = requireView().findViewById(R.id.tvContent),
            cal = sportDataBean.calories,
            time = sportDataBean.sportTime
        )
        // The step-conversion choice is offered only when showConvertStep is "0". The preselected
        // button follows btnPhoneStatus, and any value other than the NEED_CONVERT tag selects the
        // "unwanted" option.
        if ("0" == sportDataBean.showConvertStep) {
            requireView().findViewById<RadioGroup>(R.id.rgConvertStep)?.apply {
                isVisible = true
                if (ConvertStepTag.NEED_CONVERT.tag == sportDataBean.btnPhoneStatus) {
                    requireView().findViewById<ScrollRadioButton>(R.id.rbNeedConvertStep).isChecked =
                        true
                } else {
                    requireView().findViewById<ScrollRadioButton>(R.id.rbUnwantedConvertStep).isChecked =
                        true
                }
            }
        } else {
            requireView().findViewById<RadioGroup>(R.id.rgConvertStep)?.apply {
                isVisible = false
            }
            // When the choice is hidden, the result reports HIDE regardless of any earlier radio
            // state.
            convertStepTag = ConvertStepTag.HIDE
        }
    }

    private fun showDefaultValue(value: String) {
        requireView().findViewById<EditText>(R.id.etMinute).setText(value)
        // Runs the same parsing as keyboard input, so inputValue and the calorie text match the
        // prefilled value before any key is pressed.
        handleInputValue(value)
    }

    /**
     * 任何改变输入值的操作都会执行到这里
     *
     * 处理用户输入的值
     *
     * invoked by [keyboardHelper]
     */
    private fun handleInputValue(value: String) {
        //首先把输入的值缓存到变量中
        inputValue = if (value.isEmpty()) 0 else value.toInt()
        //2、计算消耗热量
        val calCal = SportCommon.calculateSportCalories(
            inputValue,
            sportDataBean.sportTime,
            sportDataBean.calories
        )
        requireView().findViewById<TextView>(R.id.tvCalories).apply {
            // A zero result blanks the calorie text instead of showing "0".
            if (calCal == 0) {
                text = ""
            } else {
                SportCommon.caloriesFormat02(this, calCal.toString())
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Focusing the field on each resume lets the custom keyboard target it without a tap.
        requireView().findViewById<EditText>(R.id.etMinute).requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the parsed minutes. convertStepTag is left as it is and is set again by
        // showSportData when a view is next created.
        reset()
        keyboardHelper.unBind()
    }

    /**
     * 重置
     */
    private fun reset() {
        inputValue = 0
    }

    companion object {

        const val OPEN_TYPE_ADD = 1

        const val OPEN_TYPE_EDIT = 2

        /**
         * 工厂函数 创建 InputSportBPDialog 实例
         */
        fun newInstance(): InputSportBPDialog {
            // The arguments bundle is empty, so the caller configures the instance through its
            // public properties after creating it.
            val arg = Bundle()
            val fragment = InputSportBPDialog()
            fragment.arguments = arg
            return fragment
        }
    }
}

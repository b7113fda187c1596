/*
 * Shows a bottom sheet dialog whose content is inflated from the subclass's getLayoutResId. Each
 * time the fragment starts, the sheet's height and drag behavior are reset. show goes through
 * FixDialogFragmentCrashHelp, and onViewCreated then calls the initData, initView and setListener
 * hooks. In onStart the dialog window is made transparent with no padding, then
 * setBottomSheetHeight sizes the sheet view and pins its behavior to expanded.
 */
package com.welrevel.znzi.view.dialogfragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom Sheet Dialog 的抽象实现，统一处理：
 * - 设置底部 Sheet 的高度及行为。
 * - 通过子类提供的 Layout Id 进行布局。
 * - 提供 initData、initView、setListener 等通用初始化方法。
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Delegates to the helper, which ignores the call when this fragment is already added after
     * pending transactions run, and otherwise commits the add allowing state loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        FixDialogFragmentCrashHelp.fixShowCrash(this, manager, tag)
    }

    override fun onStart() {
        super.onStart()
        // Nothing is sized until the content view exists; the window and sheet are adjusted only
        // after super.onStart has run.
        this.view?.let { view ->
            dialog?.window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // The only call here passes false, so the fit-to-contents branch below is the one
            // taken at start.
            setBottomSheetHeight(view, false)
        }
    }

    /**
     * 获取一些布局对象：dialog, 用于设置behavior
     * @param fullScreen 是否全屏显示
     */
    private fun setBottomSheetHeight(view: View, fullScreen: Boolean = true) {
        // With the default NO_ID, findViewById returns null, so the sheet falls back to the parent
        // holding the fragment view.
        var sheetView: View? =
            view.findViewById(modalBottomSheetChildView) ?: view.parent as? View
        sheetView?.let {
            val behavior = (dialog as? BottomSheetDialog)?.behavior
            val params = sheetView.layoutParams
            // Null when the context is not an Activity, and then the guard below leaves the sheet
            // unchanged.
            var deviceHeight = (context as? Activity)?.let { getWindowHeight(it) }

            if ((behavior != null && params != null) && deviceHeight != null) {
                var isFitToContents = false
                var halfExpandedRatio = 1f
                // Tell window how tall we want to be
                if (fullScreen) {
                    params.height = deviceHeight
                    isFitToContents = false
                    halfExpandedRatio = 0.7f

                } else {
                    // Acts as a cap of three quarters of the display, e.g. 2400 px gives 1800 px.
                    var minHeight = deviceHeight * 3 / 4
                    // Measuring with unspecified width and height yields the content's natural
                    // height.
                    view.measure(0, 0)
                    val measuredHeight = view.measuredHeight
                    // With own height first, a measured 1200 px is kept, while a measured 0 or
                    // 2000 px falls back to the 1800 px cap; otherwise the cap is always used.
                    if (this.isUseOwnHeightFirst) {
                        params.height =
                            if (measuredHeight in 1..minHeight) measuredHeight else minHeight
                    } else {
                        params.height = minHeight
                    }
                    isFitToContents = true
                    halfExpandedRatio = 0.5f
                }
                sheetView.layoutParams = params
                behavior.isFitToContents = isFitToContents
                behavior.halfExpandedRatio = halfExpandedRatio
                // Dragging is turned off and the sheet opened fully expanded, so the height set
                // above is what the user sees.
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * 根据布局类型动态确定是否需要使用 Dialog Fragment 的内部布局提供的父布局
     */
    open val modalBottomSheetChildView = View.NO_ID

    /**
     * 根据 View 的高度或者父布局的高度，确定 Dialog 的高度
     * true: Dialog 的高度取决于子 View 的高度
     */
    open val isUseOwnHeightFirst = true

    /**
     * 通过 DisplayMetrics 获取屏幕高度
     */
    private fun getWindowHeight(activity: Activity): Int {
        // The default display's pixel height is the base for both height branches in
        // setBottomSheetHeight.
        val outMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    /**
     * 需要覆盖此方法获取目标布局的资源 Id
     */
    abstract fun getLayoutResId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    open fun initData() {}

    open fun initView() {}

    open fun setListener() {}

    /**
     * The hooks run in this fixed order after inflation, so initView can rely on initData having
     * run, and setListener on both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData()
        initView()
        setListener()
    }

}

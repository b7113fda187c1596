/*
 * Base for dialog pages: subclasses supply a layout id and override the empty hooks, while this
 * class removes the title, sizes the window to the screen and clears its background.
 */
package com.welrevel.znzi.business.Behavior.view.StandingTraining.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar

/**
 * Full-screen dialog page: inflates [setLayoutId], then runs initImmersionBar, initView, initData
 * and setListener in that order. [mWindow] is the dialog's window, set in onStart.
 */
abstract class BaseDialogFragment : DialogFragment() {

    lateinit var mWindow: Window

    abstract fun setLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requested before inflating, since a window feature must be set before content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initView()
        initData()
        setListener()
    }

    override fun onStart() {
        super.onStart()
        // Set only here, and onStart runs after onViewCreated, so reading mWindow from the init
        // hooks throws; the !! also throws when there is no dialog or window.
        mWindow = dialog!!.window!!
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    open fun initView() {}

    open fun initData() {}

    open fun setListener() {}
}

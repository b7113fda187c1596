/*
 * Shows a frameless tip dialog with an image, a title, a body and up to two buttons, all taken
 * from the five-argument constructor. Those values sit in plain fields until onViewCreated binds
 * the views and copies them in. It hides the image when its resource id is not positive, and it
 * hides each button whose text is empty. Cancel dismisses the dialog, while confirm only calls the
 * listener and leaves closing to the caller. setContentText rewrites the texts on a dialog that is
 * already shown, and it works only after onViewCreated has run.
 */
package com.welrevel.znzi.business.Home.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welrevel.znzi.R

/**
 * @description: 弹窗提示
 */
class AiSleepTipDialog() :
    DialogFragment() {

    private var contentImg = 0
    private var title = ""
    private var content = ""
    private var cancle = ""
    private var confrim = ""

    /**
     * Callers use this constructor, because the no-argument one leaves every field at its zero or
     * empty default.
     */
    constructor(contentImg: Int, title: String, content: String, cancle: String, confrim: String) : this() {
        this.contentImg = contentImg
        this.title = title
        this.content = content
        this.cancle = cancle
        this.confrim = confrim
    }

    var onAnnualReportListener: OnAnnualReportListener? = null
    private lateinit var tvCancel: TextView
    private lateinit var tvConfrim: TextView
    private lateinit var ivImg: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle_1)
        // The framework rebuilds this dialog after recreation with the no-argument constructor. It
        // has lost its texts and listener, and its host no longer holds it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_ai_sleep_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfrim = view.findViewById(R.id.tv_confrim)
        ivImg = view.findViewById(R.id.iv_imgBg)
        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)

        tvTitle.text = title
        tvContent.text = content


        // A resource id of 0 or below counts as no image, so the view collapses instead of leaving
        // a blank space.
        if(contentImg > 0){
            ivImg.visibility = View.VISIBLE
            ivImg.setImageResource(contentImg)
        }else{
            ivImg.visibility = View.GONE
        }

        if (TextUtils.isEmpty(cancle)){
            tvCancel.visibility = View.GONE
        }else{
            tvCancel.visibility = View.VISIBLE
            tvCancel.text = cancle
        }

        if(TextUtils.isEmpty(confrim)){
            tvConfrim.visibility = View.GONE
        }else{
            tvConfrim.visibility = View.VISIBLE
            tvConfrim.text = confrim
        }

        tvCancel.setOnClickListener {
            dialog?.dismiss()
        }
        // Unlike cancel, confirm does not close the dialog, so the listener must dismiss it if the
        // dialog should go away.
        tvConfrim.setOnClickListener {
            onAnnualReportListener?.onConfrim()
        }
    }

    /**
     * The views are lateinit, so calling this before onViewCreated throws. It also hides both
     * buttons, which leaves a message-only dialog.
     */
    fun setContentText(title: String, content: String){
        tvTitle.text = title
        tvContent.text = content
        tvCancel.visibility = View.GONE
        tvConfrim.visibility = View.GONE
    }

    fun setOnAnnualReportListener1(onAnnualReportListener: OnAnnualReportListener) {
        this.onAnnualReportListener = onAnnualReportListener
    }

    interface OnAnnualReportListener {
        fun onConfrim()
    }

}

/*
 * Shows an annual-report dialog built from five constructor strings: a remote image path, a title,
 * a body and two optional button labels. onViewCreated binds the views and fills them, fetching
 * the image by appending contentImg to BaseUrl.imgBaseUrl. An empty image path or an empty button
 * text hides that view. Both buttons close the dialog, and confirm then notifies the listener.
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
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.utils.ktx.GlideHelp

/**
 * @description: 年度报告弹窗
 */
class AnnualReportDialog(val contentImg: String,val title: String, val content: String, val cancle: String, val confrim: String) :
    DialogFragment() {

    var onAnnualReportListener: OnAnnualReportListener? = null
    private lateinit var tvCancel: TextView
    private lateinit var tvConfrim: TextView
    private lateinit var ivImg: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle_1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_annual_report, container, false)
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


        // Only a non-empty path is loaded. For example, contentImg "x.png" loads imgBaseUrl +
        // "x.png", while "" hides the image.
        if(!TextUtils.isEmpty(contentImg)){
            ivImg.visibility = View.VISIBLE
            GlideHelp.loadImg(ivImg, BaseUrl.imgBaseUrl + contentImg)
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
        // The dialog is dismissed before the listener runs, so the listener does not need to close
        // it.
        tvConfrim.setOnClickListener {
            dialog?.dismiss()
            onAnnualReportListener?.onConfrim()
        }
    }


    /**
     * This has the same effect as assigning onAnnualReportListener directly. With no listener set,
     * confirm only closes the dialog.
     */
    fun setOnAnnualReportListener1(onAnnualReportListener: OnAnnualReportListener) {
        this.onAnnualReportListener = onAnnualReportListener
    }

    interface OnAnnualReportListener {
        fun onConfrim()
    }

}

/*
 * A tip dialog with a title, a message, an optional status image and confirm and cancel buttons,
 * set up through chained setters. The setters only store text and click callbacks. onCreate runs
 * on the first show(), inflates the layout and copies any non-empty text onto the views, so all
 * setup has to happen before the dialog is shown. Each button runs its callback and then dismisses
 * the dialog; outside touches and cancel do not close it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welrevel.znzi.R

class UniversalTipDialog(context: Context) : Dialog(context, R.style.MyUsualDialog) {

    /**
     * Kotlin function callbacks, set together with their button's text.
     */
    private var onCancelClickListener: ((View) -> Unit)? = null
    private var onConfirmClickListener: ((View) -> Unit)? = null

    fun shown(): UniversalTipDialog {
        show()
        return this
    }

    fun dissmisDialog() {
        dismiss()
    }

    /**
     * Bound in initView; reading them before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnCancel: TextView
    lateinit var btnConfirm: TextView
    lateinit var tvTitle: TextView
    lateinit var tvMessage: TextView
    lateinit var ivImg: ImageView


    /**
     * An empty string means the layout's own text is kept.
     */
    private var title: String = ""
    private var message: String = ""
    private var confirmText: String = ""
    private var cancelText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_universal_tip)
        // With both turned off, only the two buttons can close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        btnConfirm = this.findViewById(R.id.btn_confirm)
        btnCancel = this.findViewById(R.id.btn_cancel)
        tvTitle = this.findViewById(R.id.tv_title)
        tvMessage = this.findViewById(R.id.tv_message)
        ivImg = this.findViewById(R.id.ivImg)
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }


        if (message.isNotEmpty()) {
            tvMessage.text = message
        }

        if (confirmText.isNotEmpty()) {
            btnConfirm.text = confirmText
        }

        if (cancelText.isNotEmpty()){
            btnCancel.text = cancelText
        }


        // Runs the confirm callback and then dismisses. If no callback was set, the click throws
        // NullPointerException and the dialog stays open.
        btnConfirm.setOnClickListener {
            onConfirmClickListener?.let {
                it(btnConfirm)
            }?:kotlin.run {
                throw NullPointerException("clicklistener is not null")
            }
            this.dismiss()
        }

        btnCancel.setOnClickListener {
            onCancelClickListener?.let {
                it(btnCancel)
            }?:kotlin.run {
                throw NullPointerException("clicklistener is not null")
            }
            this.dismiss()
        }
    }


    interface OnConfirmClickListener {
        fun onClick(v: View)
    }


    interface OnCancelClickListener {
        fun onClick(v: View)
    }


    /**
     * The dialog must already have been shown so that ivImg is bound. A status exactly equal to
     * the literal picks the success icon, and any other non-empty text picks the fail icon. An
     * empty status leaves the image as laid out.
     */
    fun setImage(dialog: UniversalTipDialog, status: String) {
        if (!TextUtils.isEmpty(status)) {
            if (status == "无酒精") {
                dialog.ivImg.setImageResource(R.drawable.icon_alcohol_success)
            } else {
                dialog.ivImg.setImageResource(R.drawable.icon_alcohol_fail)
            }
            dialog.ivImg.visibility = View.VISIBLE
        }
    }

    private var image: Int = 0

    /**
     * Also needs the dialog to have been shown first.
     */
    fun setConfimGone(dialog: UniversalTipDialog) {
        dialog.btnConfirm.visibility = View.GONE
    }

    /**
     * Only stores the value, so it has no effect once onCreate has run.
     */
    fun setTitle(title: String): UniversalTipDialog {
        this.title = title
        return this
    }

    fun setMessage(message: String): UniversalTipDialog {
        this.message = message
        return this
    }

    /**
     * Sets the button text and its handler together; empty text keeps the layout's default.
     */
    fun setOnConfirmClickListener(confirmText:String,confirmclickListener: (View) -> Unit): UniversalTipDialog {
        this.confirmText = confirmText
        this.onConfirmClickListener = confirmclickListener
        return this
    }

    fun setOnCancelClickListener(cancelText:String,onCancelclickListener: (View) -> Unit): UniversalTipDialog {
        this.cancelText = cancelText
        this.onCancelClickListener = onCancelclickListener
        return this
    }



}

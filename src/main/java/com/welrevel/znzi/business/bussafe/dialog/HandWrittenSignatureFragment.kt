/*
 * Shows a dialog where the user draws a signature on a SignaturePad and confirms or clears it. On
 * confirm, a non-empty signature is compressed to JPEG, Base64-encoded, and handed to
 * onConfirmClick after the dialog is dismissed. A separate link dismisses the dialog and calls
 * onJumpFaceIdentifyDialog instead. Both callbacks are constructor arguments that default to
 * no-ops. The pad is cleared on each resume, so a signature does not survive a trip to the
 * background.
 */
package com.welrevel.znzi.business.bussafe.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.github.gcacace.signaturepad.views.SignaturePad
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.Utils

import java.io.ByteArrayOutputStream

class HandWrittenSignatureFragment(
    private val onConfirmClick: (signature: String) -> Unit = {},
    private val onJumpFaceIdentifyDialog: () -> Unit = {},
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle_1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_hand_written_signature, container, false);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // showsDialog is false when the fragment is embedded rather than shown as a dialog; dialog
        // is only non-null here because of that check.
        if (showsDialog) {
            // Not focusable while being shown, focusable again once the decor view has been laid out
            dialog!!.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog!!.window!!.decorView.post {
                // The mask limits the change to FLAG_NOT_FOCUSABLE, so passing its inverse as the
                // value clears just that bit and leaves the other window flags as they are.
                dialog!!.window!!.setFlags(
                    (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides both the status bar and the navigation bar while the dialog is visible.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }

        // The hint is built from three spans: dark text, then the role name from
        // Utils.replaceUserRole in blue, then dark text again.
        val themeColor = Color.parseColor("#333333")
        SpanUtils.with(
            requireView().findViewById(R.id.tvHint)
        ).append("请")
            .setForegroundColor(themeColor)
            .append(Utils.replaceUserRole("驾驶员"))
            .setForegroundColor(Color.parseColor("#1664F7"))
            .append("签名确认")
            .setForegroundColor(themeColor)
            .create()

        requireView().findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // An empty pad only shows a toast, and the dialog stays open for another try.
            if (requireView().findViewById<SignaturePad>(R.id.signaturePad)
                    .isEmpty
            ) {
                Toast.makeText(context, "请签字后确认", Toast.LENGTH_LONG).show()
            } else {
                val signatureBitmap =
                    requireView().findViewById<SignaturePad>(R.id.signaturePad)
                        .getSignatureBitmap()
                val baos = ByteArrayOutputStream()
                // Quality 80 trades size for detail; NO_WRAP makes the Base64 output a single line
                // with no line breaks.
                signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                val image = baos.toByteArray()
                val encodedImage = Base64.encodeToString(image, Base64.NO_WRAP)
                baos.close()
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog without stacking on this one.
                dismiss()
                onConfirmClick(encodedImage)
            }
        }

        requireView().findViewById<TextView>(R.id.tvClear).setOnClickListener {
            requireView().findViewById<SignaturePad>(R.id.signaturePad).clear()
        }

        requireView().findViewById<LinearLayout>(R.id.llJumpFaceIdentify).setOnClickListener {
            dismiss()
            onJumpFaceIdentifyDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so a half-drawn signature is wiped
        // whenever the dialog comes back to the foreground.
        requireView().findViewById<SignaturePad>(R.id.signaturePad)?.clear()
    }
}

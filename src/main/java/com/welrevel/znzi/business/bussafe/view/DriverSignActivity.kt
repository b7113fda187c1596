/*
 * Collects a hand-drawn signature for the request flag the launching screen passed in. Confirming
 * a non-empty pad compresses the drawing to a Base64 JPEG string, posts it as a MessageIdentify
 * event of type TYPE_SIGN, and closes the screen. The user can clear the pad or switch to face
 * identification, which takes the same request flag. MessageIdentify is also the event that
 * DriverFaceIdentifyActivity posts, so subscribers receive both kinds of result through one type.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.github.gcacace.signaturepad.views.SignaturePad
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.view.ScrollTextView
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream

class DriverSignActivity : BaseActivity() {
    /**
     * 请求参数
     */
    private val mType: String? by lazy {
        // Null when the launcher passed no flag; it is copied into the event and handed on when
        // switching to face identification.
        intent.getStringExtra(com.welrevel.znzi.base.Content.type)
    }

    companion object {
        const val TYPE_ABNORMAL = "abnormal"
        const val TYPE_NORMAL = "normal"
        const val TYPE_WEEK_OR_MONTH = "week_or_month"

        /**
         *  @param requestFlag 请求来源
         */
        fun startActivity(activity: BaseActivity, requestFlag: String?) {
            val intent = Intent(activity, DriverSignActivity::class.java)
            intent.putExtra(com.welrevel.znzi.base.Content.type, requestFlag)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_sign)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerTextTop).text = "签名认证"
        findViewById<View>(R.id.centerTextBottom)?.visibility = View.GONE
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // An empty pad only shows a toast, and nothing is posted.
            if (findViewById<SignaturePad>(R.id.signaturePad).isEmpty) {
                Toast.makeText(this@DriverSignActivity, "请签字后确认", Toast.LENGTH_LONG).show()
            } else {
                val signatureBitmap = findViewById<SignaturePad>(R.id.signaturePad).signatureBitmap
                val bos = ByteArrayOutputStream()
                //将bitmap压缩成字节数组输出流
                signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
                //利用Base64将我们的字节数组输出流转换成String
                val bas = bos.toByteArray()
                // Encoded with NO_WRAP and JPEG quality 80, the same as the face path, so both
                // event types carry a single-line string.
                val base64Str = Base64.encodeToString(bas, Base64.NO_WRAP)
                bos.close()
                onGetBitmap(base64Str)
            }
        }
        findViewById<LinearLayout>(R.id.llJumpFaceIdentify).setOnClickListener {
            // Finishing here means this screen is replaced by the face screen rather than left
            // underneath it.
            DriverFaceIdentifyActivity.startActivity(this, mType)
            finish()
        }
        findViewById<TextView>(R.id.tvClear).setOnClickListener {
            findViewById<SignaturePad>(R.id.signaturePad).clear()
        }
    }

    private fun onGetBitmap(string: String) {
        EventBus.getDefault().post(MessageIdentify(mType, string, MessageIdentify.TYPE_SIGN))
        finish()
    }

    /**
     * value is the Base64 JPEG string, and valueType tells subscribers which screen produced it: 1
     * for a signature, 2 for a face.
     */
    class MessageIdentify(val requestFlag: String?, val value: String, val valueType: Int) {
        companion object {
            const val TYPE_SIGN = 1
            const val TYPE_FACE = 2
        }
    }
}

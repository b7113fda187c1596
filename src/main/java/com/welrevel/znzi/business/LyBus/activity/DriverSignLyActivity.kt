/*
 * Captures a handwritten signature and hands it back to the calling screen as a Base64 string.
 * Callers launch it through the companion startActivity, which stores a flag under Content.type
 * and starts the screen for a result under REQUEST_CODE_SIGN. The confirm button rejects an empty
 * pad. Otherwise it compresses the pad's bitmap to JPEG at quality 80, Base64-encodes the bytes,
 * returns them with RESULT_OK and finishes. Back finishes without setting a result, so the caller
 * sees a cancelled result, and clear wipes the pad.
 */
package com.welrevel.znzi.business.LyBus.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast

import com.github.gcacace.signaturepad.views.SignaturePad
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content

import kotlinx.android.synthetic.main.activity_driver_sign.*

import java.io.ByteArrayOutputStream

class DriverSignLyActivity : BaseActivity() {
    // 使用 lazy 委托来延迟初始化 mType 变量
    // lazy 委托的作用是在 mType 第一次被访问时才进行初始化
    // 这样可以避免在不需要使用 mType 时进行不必要的初始化操作
    private val mType by lazy { intent.getStringExtra(Content.type) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_sign)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun initView() {
        super.initView()
        centerTextTop.text = "\u7b7e\u5b57\u8ba4\u8bc1"
        centerTextBottom?.visibility = View.GONE
        llJumpFaceIdentify.visibility = View.GONE
    }

    override fun setListener() {
        super.setListener()
        back.setOnClickListener {
            finish()
        }

        tvConfirm.setOnClickListener {
            // A pad that is untouched or has just been cleared reports isEmpty, so nothing is
            // returned and the screen stays open.
            if (signaturePad.isEmpty) {
                Toast.makeText(this, "请签字后确认", Toast.LENGTH_LONG).show()
            } else {
                val signatureBitmap = signaturePad.signatureBitmap
                // 步骤1：将位图数据压缩为JPEG格式并保存到字节数组输出流中
                val baos = ByteArrayOutputStream()
                signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                val bytes = baos.toByteArray()
                // 步骤2：将字节数组数据转成Base64字符串
                val base64String = Base64.encodeToString(bytes, Base64.NO_WRAP)
                val intent = Intent()
                val bundle = Bundle()
                // The caller must read the extra under this exact key, and NO_WRAP keeps the
                // encoded string free of newline characters.
                bundle.putString("base64", base64String)
                intent.putExtras(bundle)
                //设置返回数据
                setResult(RESULT_OK, intent)
                // 步骤3：关闭字节数组输出流
                baos.close()
                // Finishing delivers the result set above to the caller's onActivityResult.
                finish()
            }
        }

        tvClear.setOnClickListener {
            signaturePad.clear()
        }
    }

    companion object {
        /**
         * These are the flag values a caller can pass as requestFlag to startActivity.
         */
        const val TYPE_NORMAL = "normal"
        const val TYPE_ABNORMAL = "abnormal"
        const val TYPE_WEEK_OR_MONTH = "week_or_month"
        /**
         * Request code of the signature screen; the caller reads the signature in
         * onActivityResult under this code.
         */
        const val REQUEST_CODE_SIGN = 1001
        /**
         * requestFlag travels under Content.type and is read back lazily into mType, and the
         * activity passed in receives the result under REQUEST_CODE_SIGN.
         */
        fun startActivity(activity: BaseActivity, requestFlag: String) {
            val intent = Intent(activity, DriverSignLyActivity::class.java)
            intent.putExtra(Content.type, requestFlag)
            activity.startActivityForResult(intent, REQUEST_CODE_SIGN)
        }
    }
}

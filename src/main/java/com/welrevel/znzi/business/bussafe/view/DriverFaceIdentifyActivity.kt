/*
 * Verifies the driver's face for the request flag that the launching screen passed in, then
 * reports the result to other screens. The activity hands the preview and overlay views to
 * FaceDetectUtil2. When that helper delivers a captured face bitmap, the bitmap is turned into a
 * Base64 JPEG string and sent to the face comparison endpoint together with the user id. A
 * response code of "0" posts a MessageIdentify event of type TYPE_FACE and closes the screen. Any
 * other result shows the message and restarts detection. The user can also switch to the
 * hand-signature screen, which takes the same request flag.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.help.camera.FaceDetectUtil2
import com.welrevel.znzi.view.ScrollTextView
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions
import java.io.ByteArrayOutputStream

class DriverFaceIdentifyActivity : BaseActivity() {
    /**
     * 请求参数
     */
    private val mType: String? by lazy {
        intent.getStringExtra(com.welrevel.znzi.base.Content.type)
    }

    companion object {

        /**
         * @param requestFlag 请求来源
         */
        fun startActivity(activity: BaseActivity, requestFlag: String?) {
            val intent = Intent(activity,DriverFaceIdentifyActivity::class.java)
            // DriverSignActivity stores its flag under the same extra key, so either screen can
            // hand the flag to the other.
            intent.putExtra(com.welrevel.znzi.base.Content.type, requestFlag)
            activity.startActivity(intent)
        }
    }

    /**
     * Read once from the global app instance and sent as userId with every face comparison.
     */
    private val mUserId: String by lazy { GlobalApp.getInstance().userid }

    /**
     * Assigned only in initView; onRequestPermissionsResult reads it, so a permission result that
     * arrives before initView would throw UninitializedPropertyAccessException.
     */
    lateinit var mFaceDetectUtil: FaceDetectUtil2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_face_identify)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerTextTop).text = "人脸识别确认"
        findViewById<View>(R.id.centerTextBottom)?.visibility = View.GONE
        // onError only shows a toast and does not restart detection. onPic compresses the bitmap
        // to JPEG at quality 80 and Base64-encodes it with NO_WRAP, so the string has no line
        // breaks inside the JSON body. The bitmap is recycled after its bytes have been copied
        // out.
        mFaceDetectUtil =
            FaceDetectUtil2(this,
                surfaceView = findViewById(R.id.sfView),
                onError = {
                    ToastUtils.showLong(this, "相机异常")
                },
                facesView = findViewById(R.id.dfView),
                onPic = {
                    //成功验证人脸
                    val bos = ByteArrayOutputStream()
                    it.compress(Bitmap.CompressFormat.JPEG, 80, bos)
                    val bas = bos.toByteArray()
                    val base64Str = Base64.encodeToString(bas, Base64.NO_WRAP)
                    it.recycle()
                    bos.close()
                    faceIdentify(base64Str)
                })
    }

    /**
     * Posts userId and image as JSON. A code of "0" forwards the same Base64 string through
     * onGetBitmap. Any other code, or a transport failure, shows the message and restarts
     * detection so another face can be captured.
     */
    private fun faceIdentify(base64Str: String) {
        val params = hashMapOf<String, String>()
        params["userId"] = mUserId
        params["image"] = base64Str
        MyOkHttp.get().postJsonD(BaseUrl.faceCompare, params, object : MyGsonResponseHandler<HttpResult<Unit>>() {
            override fun onSuccess(statusCode: Int, response: HttpResult<Unit>?) {
                if (response!!.code == "0") {
                    ToastUtils.showShort(this@DriverFaceIdentifyActivity, "认证成功")
                    onGetBitmap(base64Str)
                } else {
                    ToastUtils.showShort(this@DriverFaceIdentifyActivity, response.msg)
                    mFaceDetectUtil.restartFaceDetect()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                ToastUtils.showShort(this@DriverFaceIdentifyActivity, error_msg)
                mFaceDetectUtil.restartFaceDetect()
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.llJumpHandSign).setOnClickListener {
            // Finishing after the launch means the face and signature screens replace each other
            // instead of stacking up.
            DriverSignActivity.startActivity(this, mType)
            finish()
        }
    }

    private fun onGetBitmap(string: String) {
        // The event carries the request flag, the image string and TYPE_FACE, and the screen
        // closes right after posting it.
        EventBus.getDefault().post(
            DriverSignActivity.MessageIdentify(
                mType,
                string,
                DriverSignActivity.MessageIdentify.TYPE_FACE
            )
        )
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes mFaceDetectUtil as the receiver, so the camera permission outcome reaches the
        // detector.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            mFaceDetectUtil
        )
    }
}

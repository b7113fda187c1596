/*
 * Runs a two-stage screen: a face comparison against the logged-in user, then a breath-alcohol
 * test on a Bluetooth device while the face is rechecked continuously. Tapping tvCompare lets
 * FaceDetectAlcoholUtil take one picture. onPic encodes it and sends it to faceIdentify, and a
 * pass leads to faceIdentifySuccess, which sends ADBC07010000 over EventBus and starts the
 * alcoholCheckFace loop. Device replies come back as AlcoholEvent into getMessage, which calls
 * alcoholCheck, and a pass there leads to onAlcoholSuccess and submitAlcoholData. The flags
 * isAlcoholTest, isFaceCancle and isFaceChecking are shared by the camera callbacks, the network
 * handlers and the dialogs, and they decide which stage is active and whether the face loop keeps
 * going.
 */
package com.welrevel.znzi.business.AlcoholTest.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizerListener
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.AlcoholTest.bluetooth.AlcoholEvent
import com.welrevel.znzi.business.AlcoholTest.bluetooth.BleStatusEvent
import com.welrevel.znzi.business.AlcoholTest.bluetooth.BluetoothHelper
import com.welrevel.znzi.business.AlcoholTest.bluetooth.SendEvent
import com.welrevel.znzi.business.baiduSpeech.SpeechBaiduSynthesizer
import com.welrevel.znzi.business.bussafe.help.camera.DrawFacesView
import com.welrevel.znzi.business.bussafe.help.camera.FaceDetectAlcoholUtil
import com.welrevel.znzi.utils.ktx.runOnUIThreadDelayed
import com.welrevel.znzi.view.ScrollTextView

import java.io.ByteArrayOutputStream
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

import unnamed.showUsualDialog

class AlcoholFaceIdentifyActivity : BaseActivity() {
    private var bluetoothHelper: BluetoothHelper? = null

    /**
     * Lazily read from the Content.type extra that the companion startActivity puts on the Intent;
     * it is only read when first accessed.
     */
    private val mType by lazy { intent.getStringExtra(Content.type) }
    private var name: String? = null
    /**
     * Message shown by showAlcoholErrorDialog. It starts as the default text and is replaced by
     * any non-null server msg or network error text from faceIdentify or alcoholCheck, so it keeps
     * the latest failure reason.
     */
    private var tipMsg = "请重新检测"

    /**
     * 相机检测帮助类
     */
    lateinit var mFaceDetectUtil: FaceDetectAlcoholUtil
    /**
     * Latest preview frame string, overwritten by onFacePreview on every preview callback;
     * alcoholCheckFace always sends whatever frame is current when each request starts.
     */
    internal var mFaceFrame = ""
    var mBaiduTts: SpeechBaiduSynthesizer? = null


    /**
     * Stop flag for the alcoholCheckFace loop: when true, the next iteration cancels requests and
     * returns instead of posting another frame.
     */
    internal var isFaceCancle = false
    private var mAlcoholStatus = ""
    private var mAlcoholValue = ""
    /**
     * Base64 JPEG of the last picture. onPic writes it on every capture, alcoholCheck sends it and
     * then clears it to an empty string after each response.
     */
    private var takePictureIm = ""
    private var deviceAddress = ""
    /**
     * True only during the alcohol stage. While it is set, onPic stores the picture without
     * calling faceIdentify, and getMessage acts on device results.
     */
    private var isAlcoholTest = false
    /**
     * True while an alcoholCheckFace request is in flight, so the retry dialog does not start a
     * second, parallel loop.
     */
    private var isFaceChecking = false

    /**
     * 用户ID
     */
    private val mUserId: String by lazy { GlobalApp.getInstance().getUserid() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alcolhol_face_identify)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerTextTop).text = "人脸比对"
        val centerTextBottom: ScrollTextView? = findViewById(R.id.centerTextBottom)
        centerTextBottom?.visibility = View.GONE

        // Registration here must be matched by the unregister in onDestroy; otherwise the bus
        // keeps a reference to this activity and keeps delivering events to it.
        EventBus.getDefault().register(this)
        //获取蓝牙地址
        deviceAddress = ACache.get(GlobalApp.getInstance()).getAsString(Content.AlcoholAddress)

        //百度语音合成
        mBaiduTts = SpeechBaiduSynthesizer.getInstance().setParams(this@AlcoholFaceIdentifyActivity, mSpeechBaiduListener)

        //人脸识别摄像头预览
        val mContext = GlobalApp.getInstanceContext() as BaseActivity
        val view_sfview = findViewById<SurfaceView>(R.id.sfView)
        val mFaceDetectView = findViewById<DrawFacesView>(R.id.faceView)
        // The camera helper gets the application-level context cast to BaseActivity; if that
        // context is not a BaseActivity, the cast throws ClassCastException. In onPic the JPEG is
        // compressed at quality 80 and encoded as Base64 with NO_WRAP, so the string has no line
        // breaks.
        mFaceDetectUtil = FaceDetectAlcoholUtil(
                mContext,
                view_sfview,
                { e -> ToastUtils.showLong(this@AlcoholFaceIdentifyActivity, "相机异常") },
                mFaceDetectView,
                onFaceEmpty = {},
                onFacePreview = { str ->
                    mFaceFrame = str
                    Log.v("alcoholCheckFace Frame", "isAlcoholTest onFacePreview:$mFaceFrame")
                },
                onPic = { bm ->
                    val baos = ByteArrayOutputStream()
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, baos)

                    val bitmapBytes = baos.toByteArray()
                    val str = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
                    takePictureIm = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
                    Log.v("getMessage", "getMessage  拍照结束")
                    bm.recycle()
                    baos.close()

                    if (isAlcoholTest) return@FaceDetectAlcoholUtil
                    if (!isAlcoholTest) {
                        // Reached only in the comparison stage; during the alcohol test the
                        // picture is just kept in takePictureIm.
                        faceIdentify(str)
                    }
                }
        ).apply {
            // Capture starts disabled, so no picture is taken until the user taps tvCompare.
            isCanPicture = false
        }

        findViewById<TextView>(R.id.tvAlcoholTip).text = "请正对屏幕，点击“开始比对”，比对通过后进行酒精检测"
        findViewById<TextView>(R.id.tvAlcoholTip).visibility = View.VISIBLE
        mBaiduTts?.speak("请正对屏幕，点击“开始比对”，比对通过后进行酒精检测")
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }


        //人脸比对
        findViewById<View>(R.id.tvCompare).setOnClickListener {
            // Taps are ignored once the alcohol stage has begun, so a second comparison cannot be
            // started mid-test.
            if (isAlcoholTest) return@setOnClickListener
            run {
                runOnUiThread {
                    // Enabling capture lets the helper take one picture, which ends in onPic; the
                    // button is hidden so it cannot be tapped again while the request runs.
                    mFaceDetectUtil.isCanPicture = true
                    findViewById<View>(R.id.tvCompare).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * 向蓝牙发送指令
     */
    internal fun sendMsg(sendMessage: String) {
        // The command string is not sent here directly; it is posted as a SendEvent for whatever
        // EventBus subscriber handles Bluetooth output.
        val event = SendEvent()
        event.message = sendMessage
        EventBus.getDefault().post(event)
        Log.e("handler", "发送数据$sendMessage")
    }

    /**
     * 头像比对
     *
     * @param base64Str base64字符串
     */
    private fun faceIdentify(base64Str: String, onSuccessAction: () -> Unit = { faceIdentifySuccess() }, onErrorAction: () -> Unit = { faceIdentifyError() }) {
        // Posts userId and the Base64 image to faceCompare while a loading dialog shows. The
        // default callbacks move to the alcohol stage on a pass or reset to the compare button on
        // a failure, and callers may pass other actions.
        val userId = mUserId
        val map = hashMapOf("userId" to userId, "image" to base64Str)
        showCustomLoding("认证中")
        MyOkHttp.get().postJsonD(BaseUrl.faceCompare, map, object : MyGsonResponseHandler<HttpResult<Unit>>() {
            override fun onSuccess(statusCode: Int, response: HttpResult<Unit>) {
                dismissCustomLoding()
                // Only the string "0" counts as a pass; any other code, including null, is treated
                // as a rejection and its msg is shown.
                if (response.code == "0") {
                    //认证成功
                    onSuccessAction()
                } else {
                    ToastUtils.showShort(this@AlcoholFaceIdentifyActivity, response.msg)
                    //失败了
                    onErrorAction()
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                dismissCustomLoding()
                ToastUtils.showShort(this@AlcoholFaceIdentifyActivity, errorMsg)
                // The Elvis keeps the previous tipMsg when the failure carries no message text.
                tipMsg = errorMsg
                        ?: tipMsg
                onErrorAction()
            }
        })
    }

    /**
     * 认证成功，开始酒精检测
     */
    internal fun faceIdentifySuccess() {
        mBaiduTts?.speak("请保持面部与酒精检测仪同在屏幕内,持续向酒精检测仪吹气,等待检测完成。", "6")
        runOnUiThread {
            mFaceDetectUtil.restartFaceDetect()
            mFaceDetectUtil.isCanPicture = false
            // isAlcoholTest must be true before the start command goes out, because getMessage
            // ignores device results while it is false. isCanPicture = false above stops further
            // captures from reaching faceIdentify.
            isAlcoholTest = true
            isFaceCancle = false
            findViewById<View>(R.id.tvFaceCpStatus).visibility = View.VISIBLE
            findViewById<View>(R.id.tvCompare).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvAlcoholTip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAlcoholTip).text = "请保持面部与酒精检测仪同在屏幕内,持续向酒精检测仪吹气,等待检测完成。"
            findViewById<ScrollTextView>(R.id.centerTextTop).text = "酒精检测"
            sendMsg("ADBC07010000")
            // Starts the continuous face recheck with the most recent preview frame, not the
            // picture that was just compared.
            alcoholCheckFace(mFaceFrame)
        }
    }

    /**
     * 认证失败
     */
    internal fun faceIdentifyError() {
        // Puts the screen back to the compare stage: the button is visible again and capture stays
        // off until the next tap.
        runOnUiThread {
            findViewById<View>(R.id.tvCompare).visibility = View.VISIBLE
            mFaceDetectUtil.restartFaceDetect()
            mFaceDetectUtil.isCanPicture = false
            isFaceCancle = false
        }
    }


    /**
     * 人脸保持实时检测
     *
     * @param base64Str base64字符串
     */
    internal fun alcoholCheckFace(base64Str: String) {
        // Cancellation is checked only at the start of each iteration, so a request already in
        // flight still completes before the loop stops.
        if (isFaceCancle) {
            isFaceChecking = false
            MyOkHttp.get().cancel(this)
            return
        }
        // Each request uses the same faceCompare endpoint as the initial check, but sends a live
        // preview frame.
        isFaceChecking = true
        val map = hashMapOf("userId" to mUserId, "image" to base64Str)
        MyOkHttp.get().postJsonD(BaseUrl.faceCompare, map, object : MyGsonResponseHandler<HttpResult<Unit>>() {
            override fun onSuccess(statusCode: Int, response: HttpResult<Unit>) {
                if (response.code == "0") {
                    //认证成功,递归调用
                    Log.v("alcoholCheckFace result", "人脸保持预览")
                    // On a pass the next frame is posted right away, so the recheck runs back to
                    // back, one request at a time, at the speed of the network round trip.
                    alcoholCheckFace(mFaceFrame)
                } else {
                    isFaceChecking = false
                    // Any rejection or network failure ends the loop and opens the retry dialog;
                    // isFaceChecking is cleared first so a retry can start a new loop.
                    showFaceDetectDialog(response.msg)
                    Log.v("alcoholCheckFace result", "人脸移除")
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                isFaceChecking = false
                showFaceDetectDialog(errorMsg)
                Log.v("alcoholCheckFace result", "人脸移除")
            }
        })
    }

    private fun showFaceDetectDialog(msg: String?) {
        val activity = this@AlcoholFaceIdentifyActivity
        activity.runOnUiThread {
            // Leaves the alcohol stage and stops the loop before the dialog appears, so device
            // results arriving meanwhile are ignored by getMessage.
            isAlcoholTest = false
            isFaceCancle = true
            //关闭单元检测
            showUsualDialog {
                setTitle("提示")
                setMessage(msg ?: "抱歉，因检测期间您的面部或酒精检测仪移出屏幕范围，请重新检测。")
                setOnConfirmClickListener("重新检测") {
                    isFaceCancle = true
                    "ADBC0D010000".trim { it <= ' ' }.let {
                        activity.sendMsg(it)
                    }
                    // After a 200 ms delay the UI is reset to the comparison stage, so the whole
                    // flow restarts from a new face comparison rather than from the alcohol test.
                    GlobalApp.getInstanceContext().runOnUIThreadDelayed({
                        activity.mFaceDetectUtil.restartFaceDetect()
                        activity.mFaceDetectUtil.isCanPicture = false
                        activity.findViewById<View>(com.welrevel.znzi.R.id.tvCompare).visibility = View.VISIBLE
                        activity.findViewById<TextView>(com.welrevel.znzi.R.id.tvCompare).text = "开始对比"
                        activity.findViewById<ScrollTextView>(com.welrevel.znzi.R.id.centerTextTop).text = "人脸对比"
                        activity.findViewById<View>(R.id.tvFaceCpStatus).visibility = View.INVISIBLE
                        activity.findViewById<TextView>(R.id.tvFaceCpStatus).text = "认证通过，请开始酒精检测"
                        activity.findViewById<TextView>(R.id.tvAlcoholTip).visibility = View.INVISIBLE
                    }, 200L)

                }
                // Cancelling leaves the screen; the overridden finish also sends ADBC0D010000 and
                // sets isFaceCancle.
                setOnCancelClickListener("取消") {
                    activity.finish()
                }
            }
        }
    }

    /**
     * 酒精检测
     *
     * @param base64Str base64字符串
     */
    private fun alcoholCheck(base64Str: String, onSuccessAction: () -> Unit = { onAlcoholSuccess() }, onErrorAction: () -> Unit = { onAlcoholError() }) {
        // Sends the stored takePictureIm to alcoholCheckCompare. The defaults show the result on a
        // pass or the retry dialog on a failure, and takePictureIm is cleared on both success and
        // failure responses.
        showCustomLoding("检测中")
        val userId = mUserId
        val map = hashMapOf("userId" to userId, "image" to base64Str)
        MyOkHttp.get().postJsonD(BaseUrl.alcoholCheckCompare, map, object : MyGsonResponseHandler<HttpResult<Unit>>() {
            override fun onSuccess(statusCode: Int, response: HttpResult<Unit>) {
                takePictureIm = ""
                dismissLoding()
                if (response.code == "0") {
                    Log.v("检测 结果弹窗：", "====================")

                    onSuccessAction()
                } else {
                    // As in faceIdentify, a null server message keeps the earlier tipMsg.
                    tipMsg = response.msg
                            ?: tipMsg
                    onErrorAction()
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                dismissLoding()
                tipMsg = errorMsg
                        ?: tipMsg
                takePictureIm = ""
                onErrorAction()
            }
        })
    }

    /**
     * 认证成功提交数据
     */
    internal fun onAlcoholSuccess() {
        // Ends the test: the flag changes stop the face loop and make getMessage ignore later
        // readings before the result is shown and uploaded.
        runOnUiThread {
            isAlcoholTest = false
            isFaceCancle = true
            showAlcoholSuccessDialog()
            mFaceDetectUtil.restartFaceDetect()
            mFaceDetectUtil.isCanPicture = false
            // mAlcoholStatus and mAlcoholValue come from getMessage; for example, a reading parsed
            // as 0.1 with status 有酒精 uploads ("1", "0.1"), and any other status uploads ("0",
            // "0").
            if (mAlcoholStatus == "有酒精") {
                submitAlcoholData("1", mAlcoholValue)
            } else {
                submitAlcoholData("0", "0")
            }
        }
    }

    /**
     * 认证失败
     */
    internal fun onAlcoholError() {
        runOnUiThread {
            // The compare button stays hidden here; retrying goes through the error dialog, which
            // keeps the alcohol stage.
            findViewById<View>(R.id.tvCompare).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvCompare).text = "重新检测"
            mFaceDetectUtil.restartFaceDetect()
            mFaceDetectUtil.isCanPicture = false

            showAlcoholErrorDialog()
        }
    }

    /**
     * 认证失败弹窗
     */
    private fun showAlcoholErrorDialog() {
        val activity = this@AlcoholFaceIdentifyActivity
        showUsualDialog {
            setTitle("提示")
            setMessage(tipMsg)
            setOnConfirmClickListener("重新检测") {
                dismiss()
                activity.runOnUiThread {
                    sendMsg("ADBC07010000")
                    isFaceCancle = false
                    // The isFaceChecking guard restarts the recheck loop only if no request is
                    // still running, so two loops never post frames together.
                    if (!isFaceChecking) alcoholCheckFace(mFaceFrame)
                }
            }
            setOnCancelClickListener("取消") {
                dismiss()
                activity.finish()
            }
        }
    }

    /**
     * 认证通过弹窗
     */
    private fun showAlcoholSuccessDialog() {
        val activity = this@AlcoholFaceIdentifyActivity
        val dialog = showUsualDialog {
            setTitle("提示")
            // The dialog has only the exit button; the confirm button is hidden and the image is
            // chosen from mAlcoholStatus.
            setMessage("检测结果:$mAlcoholStatus")
            setOnCancelClickListener("退出") {
                activity.finish()
            }
        }
        // The !! depends on showUsualDialog returning the dialog; a null return throws
        // NullPointerException here.
        dialog!!.setConfimGone(dialog)
        dialog.setImage(dialog, mAlcoholStatus)
    }

    /**
     * 提交酒精检测结果
     *
     * @param isYes      有无酒精
     * @param alcoholVal 酒精含量
     */
    fun submitAlcoholData(isYes: String, alcoholVal: String) {
        // Uploads the result with genre "16"; val1 is "1" or "0" for alcohol present, and val2 is
        // the value string.
        val map = HashMap<String, String>()
        map[Content.userId] = GlobalApp.getInstance().getUserid()
        map["val1"] = isYes
        map["genre"] = "16"
        map["val2"] = alcoholVal
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, map, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    val status = response.getString("code")
                    // Success needs a non-empty code equal to "0". A missing code makes getString
                    // throw JSONException, which is caught and only printed; both outcomes are
                    // only logged.
                    if (!TextUtils.isEmpty(status) && status == "0") {
                        Log.v("submitAlcoholData", "酒精检测结果上传成功")
                    } else {
                        Log.v("submitAlcoholData", "酒精检测结果上传失败")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {
                Log.v("submitAlcoholData", "酒精检测结果上传失败")
            }
        })

    }

    //EvenBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BleStatusEvent) {
        // Events arrive on the main thread because of ThreadMode.MAIN, so the dialogs and flags
        // can be changed directly.
        val status: String = event.getStatus()
        Log.e("onEvent", status)
        // Only status "-1" is acted on; it stops the face loop and speech and offers only an exit.
        if (status == "-1") {
            isFaceCancle = true
            mBaiduTts?.stop()
            showJiujingDeviceDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AlcoholEvent) {
        // Every device message goes through getMessage, which decides by substring whether it is a
        // result.
        val message: String = event.getMessage()
        Log.e("onEvent", message)
        getMessage(message)
    }

    /**
     * 当前酒精检测设备已断开
     */
    private fun showJiujingDeviceDialog() {
        val activity = this@AlcoholFaceIdentifyActivity
        runOnUiThread {
            val usualDialog = showUsualDialog {
                setTitle("提示")
                setMessage("当前酒精检测设备已断开，请退出后重试")
                setOnCancelClickListener(cancelText = "退出") {
                    activity.finish()
                }
            }
            usualDialog!!.setConfimGone(usualDialog)
        }
    }


    /**
     * 消息数据解析
     *
     * @param message 消息数据
     */
    fun getMessage(message: String) {
        Log.e("getMessage", "接收数据$message")
        // Branches are tested in order with contains, so the first matching pattern wins even if a
        // message holds several.
        if (message.contains("ADBC08020000FF")) {
            // 设备暖机开始
        } else if (message.contains("ADBC08020100FE")) {
            // 设备暖机完成
        } else if (message.contains("ADBC0802026499")) {
            // 无数据
        } else if (message.contains("ADBC08020400FB")) {
            //设备未接通信号
            if (isAlcoholTest) {
                // Re-enables capture and stops the face loop. Because isAlcoholTest stays true,
                // the next picture only refreshes takePictureIm and is not sent to faceIdentify.
                Thread(Runnable {
                    mFaceDetectUtil.isCanPicture = true
                    isFaceCancle = true
                }).start()
            }
        } else if (message.contains("ADBC090800")) {
            //无醉酒测试单元
            if (isAlcoholTest) {
                // A reading without alcohol sets the value to "0" and sends the stored picture for
                // the server-side check.
                mAlcoholStatus = "无酒精"
                mAlcoholValue = "0"
                alcoholCheck(takePictureIm)
            }
        } else if (message.contains("ADBC090801") || message.contains("ADBC090802")) {
            //有醉酒测试单元
            if (isAlcoholTest) {
                mAlcoholStatus = "有酒精"
                alcoholCheck(takePictureIm)
                // Reads the eight characters at indices 10 to 17 as a hex integer and divides by
                // 10000, truncated to one decimal. For example, "000004D2" gives 1234, and 1234 /
                // 10000 = 0.1234 becomes 0.1. parseInt throws NumberFormatException for non-hex
                // text or values above Int.MAX_VALUE.
                if (message.length >= 26) {
                    val av = message.substring(10, 18) //截取第11位到第18位的字符
                    mAlcoholValue = divide(Integer.parseInt(av, 16).toDouble(), 10000.0).toString()
                }
            }
        }


    }

    /**
     * Every exit path sends ADBC0D010000 and stops the face loop before the activity closes,
     * including the dialog exits and the back button.
     */
    override fun finish() {
        "ADBC0D010000"
                .let {
                    sendMsg(it)
                }
        isFaceCancle = true
        super.finish()
    }

    override fun onDestroy() {
        // Frees the speech engine and drops the reference, then unregisters from EventBus to
        // balance the register call in initView.
        mBaiduTts?.release()
        mBaiduTts = null
        EventBus.getDefault().unregister(this)
        Log.v("onDestroy", "AlcoholFaceIdentifyActivity=========onDestroy")
        super.onDestroy()
    }

    //百度播音相关
    // SpeechSynthesizerListener这个是音频回调接口
    private val PLAYTAG = "SpeechSyntheListener"
    /**
     * Only logs the synthesis and playback callbacks; none of them change the flow of the test.
     */
    private val mSpeechBaiduListener = object : SpeechSynthesizerListener {

        override fun onSynthesizeStart(s: String) {
            //合成开始
            Log.i(PLAYTAG, "准备开始合成,序列号:$s")
        }

        override fun onSynthesizeDataArrived(s: String, bytes: ByteArray, progress: Int, len: Int) {
            //合成音频数据
            Log.i(PLAYTAG, "合成进度回调, progress：$progress;序列号:$s")
        }

        override fun onSynthesizeFinish(s: String) {
            //合成结束
            Log.i(PLAYTAG, "合成结束回调, 序列号:$s")
        }

        override fun onSpeechStart(s: String) {
            //播放开始
            Log.i(PLAYTAG, "播放开始回调, 序列号:$s")
        }

        override fun onSpeechProgressChanged(s: String, progress: Int) {
            //播放进度回调
        }

        override fun onSpeechFinish(s: String) {
            //播放结束
            Log.i(PLAYTAG, "播放结束回调, 序列号:$s")
        }

        override fun onError(s: String, speechError: SpeechError) {
            //错误
            Log.i(PLAYTAG, "错误发生：" + speechError.description + "，错误编码：" + speechError.code +
                    "，序列号:" + s)
        }
    }

    /**
     * 使用EasyPermission做权限统一处理
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求的结果
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes mFaceDetectUtil as the EasyPermissions callback receiver; it must already be
        // assigned in initView, because reading an unassigned lateinit throws.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                mFaceDetectUtil)
    }


    /**
     * 相除，结果截断保留一位小数
     */
    fun divide(v1: Double, v2: Double): Double {
        // Truncates toward zero instead of rounding: for example, 0.19 becomes 1.9, then 1 as an
        // integer, then 0.1.
        val result = (v1 / v2 * 10).toInt() / 10.0
        return result
    }

    companion object {

        /**
         * 开始界面跳转
         *
         * @param activity    上下文
         * @param requestFlag 请求标识
         */
        fun startActivity(
            activity: BaseActivity,
            requestFlag: String
        ) {
            // The flag is put under Content.type and read later by the lazy mType.
            val intent = Intent(activity, AlcoholFaceIdentifyActivity::class.java)
            intent.putExtra(Content.type, requestFlag)
            activity.startActivity(intent)
        }
    }

}

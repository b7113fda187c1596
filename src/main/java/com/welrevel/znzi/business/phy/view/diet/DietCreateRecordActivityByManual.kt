/*
 * Lets the user record a meal from photos. It collects up to nine pictures and sends them as
 * base64 to an AI service that names the dishes and their weights. The user then edits that list,
 * the service is asked for a nutrition analysis of it, and the record is uploaded with the
 * compressed images as a multipart request. The upload button's label marks the stage: its
 * listener starts recognition while it reads "AI饮食识别", and starts analysis and save once
 * recognition has set it to "上 传". Each AI call returns a conversationId that getResultFromeAi
 * polls on one shared endpoint, choosing how to parse the answer by a type string; pictureData and
 * the grid adapter are kept in step, and the lateinit params and fileParams maps are filled by one
 * stage and read by the next.
 */
package com.welrevel.znzi.business.phy.view.diet

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.BitmapUtils
import com.tsy.sdk.myutil.ToastUtils
import com.zhihu.matisse.Matisse
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Home.bean.DietInfoBean
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2.AddPictureTypeProcessor
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2.PictureTypeProcessor
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.moments.helper.MomentsAuthorityHelper
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.GlideEngine
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.TokenHeaderInterceptor
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.FixSoftKeyboardBlockInputBox
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.registerInputRecorder
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.DateTimeSelectDialog
import com.welrevel.znzi.widget.adapter.multypeadapter.MulTypeAdapter

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

import top.zibin.luban.Luban

/**
 * The date fields are lateinit and set in initView through updateDateTime, so the lazy date dialog
 * and selectedDate must not be touched before initView runs. Camera shots land in cameraPath and
 * are the only files deletePhotoFile removes.
 */
class DietCreateRecordActivityByManual : BaseActivity() {

    //权限
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Read lazily from the app singleton on first use, which is when the upload params or an AI
     * JSON body is first built.
     */
    private val userId: String by lazy {
        GlobalApp.getInstance().userid
    }

    /**
     * Form fields for the final multipart upload. Each button stage starts with a fresh map, and
     * getResultFromeAi adds the AI analysis fields before insertDirtToServer sends it.
     */
    lateinit var params: HashMap<String, String>
    /**
     * Image parts for the upload, keyed "imgs". saveDietRecord sets them to the compressed files;
     * if recognition never assigned the map, the upload listener sets an empty one, since reading
     * an unassigned lateinit would throw.
     */
    lateinit var fileParams: HashMap<String, Array<File>>
    /**
     * Mirrors the share checkbox and is sent as "1" or "0" in the isShare field.
     */
    var isShareHealthMoments = false

    //图片列表
    internal val pictureData: MutableList<Uri> by lazy {
        // Selected picture URIs in grid order. Its size is also the adapter index where the add
        // cell sits and where new pictures are inserted.
        ArrayList()
    }
    //临时图片列表
    private val temporaryPictures: MutableList<Uri> by lazy {
        ArrayList()
    }

    /**
     * Grid adapter holding the picture cells followed by at most one add cell; the processors
     * registered in initPic9List render both kinds.
     */
    internal val selectPic9Adapter: MulTypeAdapter by lazy {
        MulTypeAdapter()
    }

    /**
     * Date and time parts as strings from Utils. They seed the dialog, the date and time labels,
     * selectedDate and the targetDate of the analysis request.
     */
    private lateinit var year: String
    private lateinit var hour: String
    private lateinit var day: String
    private lateinit var minute: String
    private lateinit var month: String
    /**
     * Meal kind sent to the analysis service; set by updateDateTime from the hour and by the radio
     * group listener.
     */
    var foodType = "正餐"

    //相机拍摄的临时存储目录
    private val cameraPath: String =
        Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + File.separator + "data" + File.separator + "com.welrevel.znzi" + File.separator + "files" + File.separator + "temporary_storage"


    /**
     * Editable list of recognized foods backed by dietList. It is created in initView and
     * dereferenced with !! elsewhere, so those calls rely on initView having run.
     */
    var adapter: DietInfoModifAdapter? = null
    /**
     * Recognition clears and refills this same list and then notifies the adapter, which was built
     * from it in initView.
     */
    var dietList: ArrayList<DietInfoBean> = ArrayList<DietInfoBean>()

    /**
     * Built on first show from the date fields current at that moment. Later picks go through
     * updateDateTime, which also updates the labels and the meal type.
     */
    private val dateTimeSelectDialog: DateTimeSelectDialog by lazy {
        DateTimeSelectDialog(
            this,
            Utils.toInt(year),
            Utils.toInt(month),
            Utils.toInt(day),
            Utils.toInt(hour),
            Utils.toInt(minute)
        ).apply {
            setOnSelectedDateListener { year, month, day, hour, minute ->
                updateDateTime(year, month, day, hour, minute)
            }
        }
    }
    /**
     * Base URL for the three AI endpoints, read once when the activity is constructed.
     */
    private val test: String = GlobalApp.getInstance().aiBaseUrl

    /**
     * setContentView must come first because every view lookup in this class needs the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_create_record_by_manual)
        setInit()
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init();
    }

    /**
     * Sets up the food list, share checkbox, remarks box, default date, picture grid and meal
     * radio group. It ends by simulating a tap on the add-item text, so the food list starts with
     * one row whose name is empty and whose weight is "50".
     */
    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.let { it.text = "饮食记录" }

        adapter = DietInfoModifAdapter(dietList)
        findViewById<RecyclerView>(R.id.dietInfoRecycle).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.dietInfoRecycle).adapter = adapter

        // Both branches leave the box unchecked and the flag false; only visibility depends on the
        // share permission from MomentsAuthorityHelper.
        findViewById<CheckBox>(R.id.checkShareHealthMoments)?.let {
            //检查是否有分享权限
            val allowShare = MomentsAuthorityHelper.checkAllowShare()
            if (allowShare) {
                it.visibility = View.VISIBLE
                it.isChecked = false
                isShareHealthMoments = false
            } else {
                it.visibility = View.GONE
                it.isChecked = false
                isShareHealthMoments = false
            }
        }

        // The lambda gives the helper a condition that is true once more than five pictures are
        // held.
        FixSoftKeyboardBlockInputBox.start(this, findViewById<LinearLayout>(R.id.llRely), findViewById<EditText>(R.id.etRemarks)) {
            pictureData.size > 5
        }

        findViewById<EditText>(R.id.etRemarks).registerInputRecorder(
            200,
            findViewById(R.id.tvInputCount)
        )

        // set default date
        year = Utils.getNowYear()
        month = Utils.getNowMonth()
        day = Utils.getNowDay()
        hour = Utils.getNowHour()
        minute = Utils.getNowMinute()
        // Seeding with the current time also picks the default meal type, because updateDateTime
        // checks the radio button for the hour.
        updateDateTime(year, month, day, hour, minute)

        //设置图片滑动的控件.
        initPic9List()

        // Registered after the initial updateDateTime, so it only reacts to later checks,
        // including those updateDateTime makes after a dialog pick. rbDinner gives "正餐"; any other
        // choice gives "零食".
        findViewById<RadioGroup>(R.id.foodRadioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                foodType = if (checkedId == R.id.rbDinner) "正餐" else "零食"
            }

        findViewById<TextView>(R.id.tvAddItem).setOnClickListener {
            adapter!!.addData(DietInfoBean("", "50"))
        }
        findViewById<TextView>(R.id.tvAddItem).performClick()
    }

    /**
     * Registers the picture and add-cell processors on the grid adapter and attaches it to a
     * three-column vertical grid. It then calls onPictureSizeChange, so an empty grid starts with
     * just the add cell. isOnlyShow is handed to PictureTypeProcessor; initView uses the default
     * false.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initPic9List(isOnlyShow: Boolean = false) {


        selectPic9Adapter.registerTypeProcessor(
            PictureTypeProcessor(
                object : PictureTypeProcessor.OnControlListener {
                    // Removes the URI from both pictureData and the adapter so their indexes stay
                    // aligned. onPictureSizeChange then restores the add cell if the count drops
                    // below nine, and camera shots are also deleted from disk.
                    override fun onDelete(uri: Uri?) {
                        uri?.let {
                            pictureData.remove(uri)
                            selectPic9Adapter.remove(uri, true)
                            onPictureSizeChange()
                            //删除掉拍摄的临时文件
                            if ((uri.path as String).contains("temporary_storage")) {
                                deletePhotoFile(arrayListOf(uri))
                            }
                        }
                    }

                    // Opens the full-screen viewer with the URI passed as a string extra.
                    override fun onClickImage(uri: Uri) {

                        startActivity(Intent(this@DietCreateRecordActivityByManual, PhotoViewActivity::class.java).apply {
                            putExtra("uri", uri.toString())
                        })
                    }
                }, isOnlyShow
            )
        )
        selectPic9Adapter.registerTypeProcessor(
            AddPictureTypeProcessor {
                // If camera and storage permissions are already granted, the picker opens at once.
                // Otherwise PermissionX asks for them, with explanation and go-to-settings
                // dialogs, and opens the picker only when all are granted; a denial shows a toast.
                if (EasyPermissions.hasPermissions(this@DietCreateRecordActivityByManual, *permissions)) {
                    openImageSelector()
                } else {
                    //弹出弹窗，让用户同意授予权限
                    PermissionX.init(this@DietCreateRecordActivityByManual)
                        .permissions(*permissions)
                        .onExplainRequestReason { scope, deniedList -> //提示的权限原因
                            scope.showRequestReasonDialog(
                                deniedList,
                                this@DietCreateRecordActivityByManual.resources.getString(R.string.CameraTip),
                                this@DietCreateRecordActivityByManual.resources.getString(R.string.ok),
                                this@DietCreateRecordActivityByManual.resources.getString(R.string.cancel)
                            )
                        }
                        .onForwardToSettings { scope, deniedList -> //提示用户打开权限设置
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                this@DietCreateRecordActivityByManual.resources.getString(R.string.permissions_go_setting),
                                this@DietCreateRecordActivityByManual.resources.getString(R.string.ok),
                                this@DietCreateRecordActivityByManual.resources.getString(R.string.cancel)
                            )
                        }
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                openImageSelector()
                            } else {
                                ToastUtils.showLong(
                                    GlobalApp.getContext(),
                                    R.string.permissions_error_hint
                                )
                            }
                        }
                }
            }
        )

        // Three columns, so nine pictures fill three rows; the add cell takes the place after the
        // last picture.
        findViewById<RecyclerView>(R.id.rvSelectPic9)?.let {
            val layoutManager = GridLayoutManager(it.context, 3)
            layoutManager.orientation = RecyclerView.VERTICAL
            it.layoutManager = layoutManager
            it.adapter = selectPic9Adapter
        }

        onPictureSizeChange()
    }

    //打开图库选择
    private fun openImageSelector() {
        // Gallery picker with a camera entry. Photos taken there are written to cameraPath, which
        // is what lets deletePhotoFile recognise them as temporary later. The limit keeps the
        // total at nine: with four pictures held, at most five more can be picked.
        PictureSelector.create(this@DietCreateRecordActivityByManual)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .setOutputCameraDir(cameraPath)
            .setMaxSelectNum(9 - pictureData.size)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        val newData: MutableList<Uri> = ArrayList()
                        for (localMedia in result) { //得到相对应的uri地址
                            if (localMedia != null) {
                                // realPath is wrapped as a file URI, so these entries later take
                                // the file-scheme branch in saveDietRecord.
                                newData.add(Uri.fromFile(File(localMedia.realPath)))
                                Log.i("设置临时存储地址", "选择图片 地址${Uri.fromFile(File(localMedia.realPath))}")

                            }
                        }
                        // Inserted at the old pictureData.size, just before the add cell, and
                        // before pictureData grows, so both lists keep the same order.
                        selectPic9Adapter.addListData(PictureTypeProcessor.LAYOUT_ID, newData, pictureData.size, true)
                        pictureData.addAll(newData)
                        onPictureSizeChange()
                    } else {
                        // An empty result is reported as an unknown error, while onCancel does
                        // nothing.
                        ToastUtils.showShort(
                            GlobalApp.getContext(),
                            R.string.unknown_error_text
                        )
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Keeps the add cell in line with the count. At nine pictures they fill positions 0 to 8, so
     * position 9 is the add cell and is removed. Below nine, the add cell is inserted at index
     * pictureData.size unless one already exists; for example, with three pictures it goes to
     * index 3.
     */
    private fun onPictureSizeChange() {
        if (pictureData.size >= 9) {
            selectPic9Adapter.removeAt(9, true)
        } else { //检测添加位置在不在
            val typeData =
                selectPic9Adapter.hasTypeData(AddPictureTypeProcessor.LAYOUT_ID)
            if (!typeData) {
                selectPic9Adapter.addData(
                    AddPictureTypeProcessor.LAYOUT_ID,
                    Unit,
                    pictureData.size,
                    true
                )
            }
        }
    }

    /**
     * Handles the Matisse result for request code 11 the same way as the PictureSelector callback:
     * insert at the current size, extend pictureData, then fix the add cell.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 11 && resultCode == RESULT_OK) {
            val selectedList = Matisse.obtainResult(data)
            selectPic9Adapter.addListData(
                PictureTypeProcessor.LAYOUT_ID,
                selectedList,
                pictureData.size,
                true
            )
            pictureData.addAll(selectedList)
            onPictureSizeChange()

            Log.v("selectPic9Adapter", "selectPic9Adapter:$selectedList")
        }

    }

    //上报饮食记录
    private fun saveDietRecord() {
        // First stage of the flow. It needs at least one picture, builds the upload fields and
        // turns each picture URI into a File. It then compresses and encodes the files off the
        // main thread before handing over to sendImageToAI.
        if (!checkParams()) {
            return
        }

        // The loading state shown here is dismissed only when recognition finishes or a network
        // callback reports a failure.
        showLoding()
        // 请求参数
        params = hashMapOf(
            Content.userId to userId,
            "recordDesc" to getRemarksContent(),
            "recordTime" to selectedDate,
            "isShare" to if (isShareHealthMoments) "1" else "0",
        )
        // 图片文件
        val oldFiles = mutableListOf<File>()
        // Three URI forms are mapped to files: media-store content URIs, the app's own
        // file-provider URIs and plain file URIs. A URI of any other form adds no file, so it is
        // neither sent to the AI nor uploaded.
        pictureData.forEach {
            if (it.toString().contains("content://media/external/images/media")) {
                oldFiles.add(Utils.getExternalUriToFile(it, mContext))
            }
            if (it.toString().contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                oldFiles.add(File(Utils.getFileProviderUriToPath(it, mContext)))
            }
            if (it.scheme == "file") {
                oldFiles.add(File(it.path))
            }
        }
        // Luban's get() compresses synchronously, so it runs on the IO dispatcher. Files under 300
        // KB are kept as they are, and the outputs go to cacheDir.
        lifecycleScope.launch(Dispatchers.IO) {
                val files = Luban.with(this@DietCreateRecordActivityByManual)
                    .load(oldFiles)//支持多种传入方式
                    .ignoreBy(300)//添加压缩豁免范围：如果源文件小于300KB，将不压缩.
                    .setTargetDir(cacheDir.absolutePath)//设置输出缓存路径,压缩结束后的图片路径
                    .get()
            // fileParams is assigned here on the IO thread and later read on the main thread by
            // the analysis and upload steps.
            fileParams = HashMap()
            //解析图片二进制
            val files1: Array<File>? = files.toTypedArray()
            fileParams["imgs"] = files1!!

            //解析图片base64
            val jsonArray = JSONArray()
            // Each compressed file becomes one imageList entry carrying its file name and its
            // base64 content.
            for (file in files) {
                val imageJson = JSONObject()
                val value = BitmapUtils.ImageToBase64ByLocal(file.path)
                imageJson.put("image_name", file.name) //ApI需要
                imageJson.put("image_base64", value)
                jsonArray.put(imageJson)
            }

            // 请求参数
            val paramNet = JSONObject()
            try {
                paramNet.put("userId", userId)
                paramNet.put("appId", "healthyManage")
                paramNet.put("imageList", jsonArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Back on the main dispatcher, recognition is started with the base64 list. The upload
            // fields and compressed files ride along through polling to the final upload.
            withContext(Dispatchers.Main) {
                //base64图片提交ai接口识别
                sendImageToAI(paramNet, params, fileParams)
            }

        }

    }

    //base64图片提交ai接口识别
    internal fun sendImageToAI(
        param: JSONObject,
        params: HashMap<String, String>,
        fileParams: HashMap<String, Array<File>>,
    ) {

        // Starts recognition. A reply with code 2002 carries a conversationId under data, which is
        // polled with type "food_recognition". Any other code, a parse exception, a failure or a
        // network error ends the stage with a toast and the loading dialog closed.
        val url = "$test/public/healthy/async/single/diet/food_recognition"
        MyOkHttp.get(TokenHeaderInterceptor(mContext))
            .postJsonData(url, param.toString(), null, object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    try {
                        val code = response.getInt("code")
                        if (code == 2002) {
                            val string = response.getJSONObject("data").getString("conversationId")
                            getResultFromeAi(string, param, params, fileParams, "food_recognition")
                        } else {
                            dismissLoding()
                            ToastUtils.showShort(GlobalApp.getContext(), "网络异常")
                        }
                    } catch (e: Exception) {
                        dismissLoding()
                        ToastUtils.showShort(GlobalApp.getContext(), "网络异常")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                }

                override fun netError() {
                    super.netError()
                    dismissLoding()
                    ToastUtils.showShort(GlobalApp.getContext(), "网络异常")
                }
            })
    }

    /**
     * Second AI stage, started from the upload button once the food list is filled in. It shows
     * its own loading dialog and posts the JSON with foodInf, foodType and targetDate. On code
     * 2002 it polls the returned conversationId with type "food_analysis"; other codes and
     * failures close the dialog.
     */
    private fun getAnalysisFromAI(
        param: JSONObject,
        params: HashMap<String, String>,
        fileParams: HashMap<String, Array<File>>,
    ) {
        val url = "$test/public/healthy/async/single/diet/json/food_analysis"
        showLoding()
        MyOkHttp.get(TokenHeaderInterceptor(mContext))
            .postJsonData(url, param.toString(), null, object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    try {
                        val code = response.getInt("code")
                        if (code == 2002) {
                            val string = response.getJSONObject("data").getString("conversationId")
                            getResultFromeAi(string, param, params, fileParams, "food_analysis")
                        } else {
                            dismissLoding()
                            ToastUtils.showShort(GlobalApp.getContext(), "网络异常")
                        }
                    } catch (e: Exception) {
                        dismissLoding()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                }

                override fun netError() {
                    dismissLoding()
                    super.netError()
                }
            })

    }

    //轮询ai接口，得到conversationId的结果后解析
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    internal fun getResultFromeAi(
        actionsConversationId: String,
        param: JSONObject,
        params: HashMap<String, String>,
        fileParams: HashMap<String, Array<File>>,
        type: String) {
        // Polls the shared answer endpoint for one conversationId. On code 200 with data missing
        // or JSON null, it posts the same request again straight from the callback. Polling
        // continues until data arrives or another code comes back.
        val url = "$test/public/healthy/poll/answer"
        val conversationIdJson = JSONObject()
        try {
            conversationIdJson.put("conversationId", actionsConversationId)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        MyOkHttp.get(TokenHeaderInterceptor(mContext))
            .postJsonData(
                url,
                conversationIdJson.toString(),
                null,
                object : MyJsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        try {
                            val code: Int = response.getInt("code")
                            when (code) {
                                200 -> {
                                    //如果是空，或者是isnull，继续轮询
                                    if (null == response.opt("data") || response.isNull("data")) {
                                        Log.e("ai upload pic", "开始轮询$type")
                                        // The repeated call passes every argument on unchanged, so
                                        // the type and the maps reach the eventual answer intact.
                                        getResultFromeAi(actionsConversationId, param, params, fileParams, type)
                                        return
                                    }

                                    // Recognition answer: data is an array of objects, each read
                                    // for the keys "菜品名称" and "大约重量". For example,
                                    // {"菜品名称":"米饭","大约重量":"约200克"} becomes DietInfoBean("米饭",
                                    // "200"). parseWeight never returns an empty string, so an
                                    // entry is dropped only when the name is empty or the weight
                                    // key is absent.
                                    if (type == "food_recognition") {
                                        //清空原先的饮食记录
                                        dietList.clear()
                                        val result = response.getJSONArray("data")

                                        for (i in 0 until result.length()) {
                                            val item = result.optJSONObject(i)
                                            var foodName = ""
                                            var foodWeight = ""
                                            if (item != null) {
                                                val iterator: Iterator<String> = item.keys()
                                                while (iterator.hasNext()) {
                                                    val key = iterator.next()
                                                    val value = item.optString(key)

                                                    when (key) {
                                                        "菜品名称" -> foodName = value
                                                        "大约重量" -> foodWeight = parseWeight(value)
                                                    }
                                                }
                                            }
                                            if (foodName != "" && foodWeight != "") dietList.add(DietInfoBean(foodName, foodWeight))
                                        }
                                        adapter!!.notifyDataSetChanged()

                                        // Renaming the button to "上 传" is what moves the click
                                        // handler in setListener to its analysis branch. The
                                        // recognized-food panel is then shown and the food text
                                        // box cleared.
                                        Log.e("ai upload pic", "ai菜品识别：")
                                        //完成轮询，改变按钮状态，准备上传上去
                                        findViewById<Button>(R.id.btnUpload).setText("上 传")
                                        dismissLoding()
                                        findViewById<LinearLayout>(R.id.ai_food).visibility = View.VISIBLE
                                        findViewById<EditText>(R.id.foodsEt).setTextKeepState("")
                                        // The add cell sits at index pictureData.size, so removing
                                        // that index takes only the add cell out of the grid.
                                        if (selectPic9Adapter.hasTypeData(AddPictureTypeProcessor.LAYOUT_ID)) {
                                            selectPic9Adapter.removeAt(pictureData.size, true)
                                        }
                                        selectPic9Adapter.setOnlyShow(true)
                                    } else if (type == "food_analysis") {
                                        // Analysis answer: nested keys are flattened into short
                                        // form fields for the upload. Top-level strings default to
                                        // empty, while the fields of 饮食评分, 营养成分 or 体重管理 are simply
                                        // not added when that object is missing.
                                        val data = response.getJSONObject("data")
                                        //获取饮食组成
                                        params["aiAnalysis"] = data.optString("饮食组成", "")
                                        //获取饮食评价
                                        params["aiHealthDesc"] = data.optString("饮食评价", "")
                                        val aiScore = data.optJSONObject("饮食评分")
                                        if (aiScore != null) {
                                            //获取饮食评分
                                            var score = aiScore.optString("评分", "")
                                            // Strips the unit, so "85分" is sent as "85".
                                            score = score.replace("分", "")
                                            params["aiScore"] = score
                                            //获取饮食分析
                                            params["pffx"] = aiScore.optString("评分分析", "")
                                        }

                                        val nutritionData = data.optJSONObject("营养成分")
                                        if (nutritionData != null) {
                                            //获取总热量
                                            params["zrl"] = nutritionData.optString("总热量", "")
                                            //获取蛋白质
                                            params["dbz"] = nutritionData.optString("蛋白质", "")
                                            //获取脂肪
                                            params["zf"] = nutritionData.optString("脂肪", "")
                                            //获取碳水化合物
                                            params["ts"] = nutritionData.optString("碳水化合物", "")
                                        }
                                        params["suggest"] = data.optString("改进建议", "")

                                        val manageData = data.optJSONObject("体重管理")
                                        if (manageData != null) {
                                            params["zhfx"] = manageData.optString("综合分析", "")
                                            //获取基础代谢率
                                            params["jcdx"] = manageData.optString("基础代谢率", "")
                                            //获取累计热量
                                            params["ljrl"] = manageData.optString("累计热量", "")
                                            //获取运动消耗
                                            params["ydxh"] = manageData.optString("运动消耗", "")
                                        }
                                        //手动上传的备注
                                        params.put("recordDesc", findViewById<EditText>(R.id.etRemarks).text.toString().trim())
                                        //饮食类型
                                        params.put("foodType",foodType)
                                        //手动上传的备注
                                        params.put("recordDesc", findViewById<EditText>(R.id.etRemarks).text.toString().trim())
                                        //手动上传的记录申请时间（记录的消费时间，测量时间）
                                        params.put("recordTime", selectedDate)

                                        //是否允许分享
                                        params.put("isShare", if (isShareHealthMoments) "1" else "0".trim())
                                        // By now params also holds the trimmed recordDesc,
                                        // foodType and a fresh recordTime whose seconds part is
                                        // read at this moment. These replace the values set when
                                        // the upload button was pressed.
                                        Log.e("ai upload pic", "上传的参数：$params")

                                        //上传分析后的数据到业务系统
                                        insertDirtToServer(params, fileParams)
                                    }
                                }
                                // Code 500 ends the stage: the dialog closes and the user is asked
                                // to upload again.
                                500 -> {
                                    //失败提示重新上传
                                    Log.e("ai upload pic", "开始重新上传")
                                    dismissLoding()
                                    ToastUtils.showShort(mContext, "网络异常，请重新上传")
                                }
                                else -> {
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        dismissLoding()
                        ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                    }

                    override fun netError() {
                        super.netError()
                    }
                })
    }


    //上传分析后的数据到业务系统
    internal fun insertDirtToServer(params: HashMap<String, String>, fileParams: HashMap<String, Array<File>>) {
        // Final step: a multipart upload of the flattened fields plus the images under "imgs". It
        // is sent through MyOkHttp.get() without the TokenHeaderInterceptor used by the AI calls.
        MyOkHttp.get().uploadFile(
            BaseUrl.insertDietRecordList,
            params,
            fileParams,
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject?) {
                    dismissLoding()

                    // parse routes the reply to the success or the failed handler. On success the
                    // page closes with "isRefresh" = true as its result; a failed reply only shows
                    // a toast. In both cases, and in onFailure, camera shots among the pictures
                    // are deleted afterwards.
                    response.parse(success = { _, _ ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), getString(R.string.save_data_success_title))
                        IntentHelp.finishForResult(this@DietCreateRecordActivityByManual,"isRefresh" to true)
                    }, failed = { _, _ ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), getString(R.string.save_data_failure_title))
                    })

                    //删除素材的临时图片
                    deletePhotoFile(pictureData)

                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    //删除素材的临时图片
                    deletePhotoFile(pictureData)
                }
            })

    }

    /**
     * Only the picture count is checked; remarks and the food list may be empty at this stage.
     */
    private fun checkParams(): Boolean {
        if (pictureData.isEmpty()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "请选择或拍摄照片")
            return false
        }
        return true
    }

    /**
     * Returns the raw remarks text, untrimmed, for the initial params.
     */
    private fun getRemarksContent(): String {
        return findViewById<EditText>(R.id.etRemarks)?.text?.toString() ?: ""
    }

    /**
     * Stores the chosen parts, shows them as Y/M/D and H:M, and picks the meal radio from the
     * hour. Only hours inside a meal window count as a main meal. "14" gives "饮食" from
     * getDietTypeByTime, so rbSnack is checked and foodType is "零食"; "7" gives "早餐", so rbDinner
     * is checked and foodType is "正餐".
     */
    @SuppressLint("SetTextI18n")
    private fun updateDateTime(year: String, month: String, day: String, hour: String, minute: String) {
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute

        findViewById<TextView>(R.id.tvDate).text = "$year/$month/$day"
        findViewById<TextView>(R.id.tvTime).text = "$hour:$minute"

        if (getDietTypeByTime(Utils.toInt(hour)) == "饮食") {
            findViewById<RadioButton>(R.id.rbSnack).isChecked = true
            foodType = "零食"
        } else {
            findViewById<RadioButton>(R.id.rbDinner).isChecked = true
            foodType = "正餐"
        }

    }

    /**
     * Concatenates the stored parts and the current second with no separators. The result's length
     * depends on how Utils pads each part, and the seconds come from the moment of reading, not
     * from the dialog.
     */
    val selectedDate: String
        get() = year.plus(month).plus(day).plus(hour).plus(minute).plus(Utils.getNowSecond())


    /**
     * Dismisses the dialog first if it is already visible, then shows it again.
     */
    private fun showDateSelectDialog() {
        dateTimeSelectDialog.apply {
            if (isShowing) {
                dismiss()
            }
            show()
        }
    }

    /**
     * Wires the back arrow, the share checkbox, the time row that opens the date dialog, and the
     * two-stage upload button.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }

        findViewById<CheckBox>(R.id.checkShareHealthMoments)?.setOnCheckedChangeListener { _, isChecked ->
            isShareHealthMoments = isChecked
        }

        findViewById<RelativeLayout>(R.id.rlTimeRely)?.setOnClickListener {
            showDateSelectDialog()
        }

        findViewById<Button>(R.id.btnUpload)?.setOnClickListener {
            // Taps that AntiDoubleUtils reports as repeats return early, so a stage is not started
            // twice by one double tap.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener

            // The label decides the stage: "AI饮食识别" starts recognition from the pictures, and "上
            // 传" sends the edited food list for analysis and then saves. Any other label does
            // nothing.
            val isAI = findViewById<Button>(R.id.btnUpload).text == "AI饮食识别"

            if (isAI) {
                val s =
                    "【Save Diet Record】Image ==>> ${pictureData.toTypedArray().contentDeepToString()}, Remarks ==>> ${findViewById<EditText>(R.id.etRemarks).text}"
                LogUtil.d(null, s)
                saveDietRecord()
            } else if (findViewById<Button>(R.id.btnUpload).text == "上 传") {
                // fileParams is still unassigned if recognition never ran, so an empty map is used
                // and the record is uploaded without images.
                if (!::fileParams.isInitialized) fileParams = HashMap()
                // 请求参数
                params = hashMapOf(
                    Content.userId to userId,
                    "recordDesc" to getRemarksContent(),
                    "recordTime" to selectedDate,
                    "isShare" to if (isShareHealthMoments) "1" else "0",
                )
                // 请求参数
                val paramNet = JSONObject()
                try {
                    paramNet.put("userId", userId)
                    paramNet.put("appId", "healthyManage")
                    // foodInf is the edited list joined by dietIdentification; targetDate is the
                    // date parts without the time.
                    paramNet.put("foodInf", dietIdentification())
                    paramNet.put("foodType", foodType)
                    paramNet.put("targetDate", year + month + day)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // An empty joined string means no row has a name, so no request is sent.
                if (dietIdentification().isEmpty()) {
                    ToastUtils.showShort(GlobalApp.getContext(), "请添加饮食记录")
                } else {
                    //上传修改后的文本到ai，得到饮食评价
                    getAnalysisFromAI(paramNet, params, fileParams)
                }

            }
        }
    }


    /**
     * Removes remaining camera shots. After an upload they are already gone, and deletePhotoFile
     * skips files that no longer exist.
     */
    override fun onDestroy() {
        //删除素材的临时图片
        deletePhotoFile(pictureData)
        super.onDestroy()
    }



    /**
     * Deletes only files whose URI path contains "temporary_storage", the folder camera shots are
     * written to, so gallery images are left in place. Files that no longer exist are skipped.
     */
    fun deletePhotoFile(filepath: List<Uri>) {
        for (uri in filepath) {
            //只删除拍摄的临时文件
            if ((uri.path as String).contains("temporary_storage")) {
                val file = File(uri.path)
                if (file.exists()) {
                    file.delete()
                    Log.i("DietCreatRecordActivity", "删除：${file.path}")

                }
            }
        }
    }


    /**
     * Joins rows with a non-empty name as "菜品名称: name, 大约重量: weight克", separated and ended by ";".
     * For rows ("米饭","150") and ("","50") the result is "菜品名称: 米饭, 大约重量: 150克;". With no named row
     * it returns an empty string.
     */
    private fun dietIdentification(): String {
        if (dietList.isNotEmpty()) {
            val validDietList = dietList.filter { !TextUtils.isEmpty(it.name) }

            if (validDietList.isEmpty()) return ""
            val foodIdenString: String =
                validDietList.joinToString(separator = ";") { "菜品名称: ${it.name}, 大约重量: ${it.weight}克" } + ";"

            Log.i("饮食识别", "拼接参数foodIdenString：$foodIdenString")
            return foodIdenString
        }
        return ""
    }




    //食物的重量统一改成整数
    internal fun parseWeight(weightStr: String): String {
        // Keeps only the digits of the text: "约200克" gives "200". An empty text, or one with no
        // digits such as "少量", gives "0".
        if (TextUtils.isEmpty(weightStr)) return "0"
        // 使用正则表达式提取数字部分
        val numberStr = Regex("[^0-9]").replace(weightStr, "") // 用空字符替换非数字字符
        return if (!TextUtils.isEmpty(numberStr)) numberStr else "0" // 如果提取不到数字，返回0
    }

    /**
     * Meal windows by hour, bounds included: 5 to 8 breakfast, 11 to 12 lunch, 17 to 19 dinner.
     * Any other hour, and null, falls to "饮食", which updateDateTime treats as a snack.
     */
    fun getDietTypeByTime(hour: Int?): String {
        return when (hour) {
            in 5..8 -> "早餐"
            in 11..12 -> "午餐"
            in 17..19 -> "晚餐"
            else -> "饮食"
        }
    }

}

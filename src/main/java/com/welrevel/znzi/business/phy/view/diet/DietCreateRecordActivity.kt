/*
 * Lets the user attach up to nine meal photos, has a remote service recognise the dishes in them,
 * lets the user edit that dish list, then requests a nutrition analysis and uploads the whole
 * record with the compressed photos. The flow has two stages, and the upload button's text selects
 * between them. In the first stage, saveDietRecord builds params, compresses the photos into
 * fileParams and hands them to sendImageToAI. getResultFromeAi then polls until the dish list
 * arrives and relabels the button. In the second stage, getAnalysisFromAI is polled the same way,
 * and its result is merged into the same params map before insertDirtToServer uploads it.
 */
package com.welrevel.znzi.business.phy.view.diet

import android.Manifest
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

import androidx.appcompat.app.AppCompatActivity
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
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.moments.helper.MomentsAuthorityHelper
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.GlideEngine
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.TokenHeaderInterceptor
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.FixSoftKeyboardBlockInputBox
import com.welrevel.znzi.utils.ktx.finishForResult
import com.welrevel.znzi.utils.ktx.getAppContext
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

class DietCreateRecordActivity: BaseActivity() {

    /**
     * Requested together before the picker opens; the picker opens only when all three are
     * granted.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)

    // 是否将提交的真实数据共享至健康圈
    private var isShareHealthMoments = false

    private val userId by lazy { GlobalApp.getInstance().userid }
    /**
     * Selected photo Uris in display order; the position of each equals its picture item's
     * position in selectPic9Adapter, and the add tile sits at index size.
     */
    private val pictureData by lazy { mutableListOf<Uri>() }

    private val temporaryPictures by lazy { mutableListOf<Uri>() }
    private val selectPic9Adapter by lazy { MulTypeAdapter() }
    /**
     * The five date and time fields are first assigned by updateDateTime from initView, so
     * dateTimeSelectDialog and getSelectedDate must not be used before then.
     */
    private lateinit var year: String
    private lateinit var month: String
    private lateinit var day: String
    private lateinit var hour: String
    private lateinit var minute: String
    /**
     * Created in saveDietRecord, later filled with the analysis fields and sent as the text parts
     * of the upload; the second-stage button branch relies on it already existing.
     */
    private lateinit var params: HashMap<String, String>
    /**
     * Set inside the IO coroutine with the compressed files under the "imgs" key; reused unchanged
     * for the final multipart upload.
     */
    private lateinit var fileParams: HashMap<String, Array<File>>
    private var adapter: DietInfoModifAdapter? = null
    /**
     * Either "正餐" (main meal) or "零食" (snack); changed by the radio group and by updateDateTime,
     * and sent with the analysis request and the final upload.
     */
    var foodType = "正餐" // 默认是正餐

    /**
     * Shared by reference with DietInfoModifAdapter, so clearing and refilling it then calling
     * notifyDataSetChanged updates the editable dish rows.
     */
    var dietList: ArrayList<DietInfoBean> = ArrayList()

    /**
     * Built once, on first opening, with the time fields as they are then; selecting a value
     * writes back through updateDateTime.
     */
    private val dateTimeSelectDialog by lazy {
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
     * Camera output directory for the picker; deletePhotoFile and onDelete recognise files from it
     * by the "temporary_storage" segment of their path.
     */
    private val cameraPath = Environment.getExternalStorageDirectory().toString() +
            File.separator + "Android" + File.separator + "data" + File.separator + "com.welrevel.znzi" + File.separator +
            "files" + File.separator + "temporary_storage"

    /**
     * Prefix of the three AI endpoint URLs used below.
     */
    private val test: String = GlobalApp.getInstance().aiBaseUrl


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_create_record)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    /**
     * Wires the dish list, share checkbox, remark field, initial time, photo grid, meal-type
     * radios and the add-dish row; it relies on the layout being set in onCreate first.
     */
    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = "照片上传"

        adapter = DietInfoModifAdapter(dietList)
        findViewById<RecyclerView>(R.id.dietInfoRecycle).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.dietInfoRecycle).adapter = adapter
        // 健康圈分享
        findViewById<CheckBox>(R.id.checkShareHealthMoments)?.apply {
            // Both branches leave the box unchecked and the share flag false; the only difference
            // is whether the user can see it.
            if (MomentsAuthorityHelper.checkAllowShare()) {
                visibility = View.VISIBLE
                isChecked = false
                isShareHealthMoments = false
            } else {
                visibility = View.GONE
                isChecked = false
                isShareHealthMoments = false
            }
        }
        // 保持键盘和文本输入框同步不做覆盖显示
        FixSoftKeyboardBlockInputBox.start(
            this,
            findViewById<LinearLayout>(R.id.llRely),
            findViewById<EditText>(R.id.etRemarks)
        ) {
            pictureData.size > 5
        }

        // 注册备注输入字数统计
        findViewById<EditText>(R.id.etRemarks).registerInputRecorder(
            200,
            findViewById(R.id.tvInputCount)
        )
        // 初始化时间
        val year = Utils.getNowYear()
        val month = Utils.getNowMonth()
        val day = Utils.getNowDay()
        val hour = Utils.getNowHour()
        val minute = Utils.getNowMinute()
        // Sets the current time, which also preselects main meal or snack from the hour.
        updateDateTime(year, month, day, hour, minute)
        // 初始化图片列表
        initPic9List()

        findViewById<RadioGroup>(R.id.foodRadioGroup).setOnCheckedChangeListener { group, checkedId ->
            foodType = if (checkedId == R.id.rbDinner) "正餐" else "零食"
        }

        findViewById<TextView>(R.id.tvAddItem).setOnClickListener {
            // Adds an editable row with an empty name and weight "5"; a row whose name stays empty
            // is filtered out by dietIdentification.
            adapter!!.addData(DietInfoBean("", "5"))
        }

    }

    /**
     * Registers a picture item processor and an add tile processor on the shared adapter, lays it
     * out as a three-column grid, then lets onPictureSizeChange place the add tile.
     */
    private fun initPic9List(isOnlyShow: Boolean = false) {
        val thisApply = selectPic9Adapter
        thisApply.registerTypeProcessor(
            AddHealthRecordActivity2.PictureTypeProcessor(
                object :
                    AddHealthRecordActivity2.PictureTypeProcessor.OnControlListener {
                    // Removes the Uri from both the list and the adapter before recounting, so the
                    // add tile comes back when the count drops below nine.
                    override fun onDelete(uri: Uri?) {
                        uri?.let { picUri ->
                            pictureData.remove(picUri)
                            thisApply.remove(picUri, true)
                            onPictureSizeChange()
                            // Only camera shots in the temporary directory are deleted from disk;
                            // gallery files are just removed from the selection.
                            val delFile = picUri.path?.contains("temporary_storage")
                            if (delFile!!) deletePhotoFile(mutableListOf(picUri))
                        }
                    }

                    override fun onClickImage(uri: Uri) {
                        val intent = Intent(this@DietCreateRecordActivity, PhotoViewActivity::class.java)
                        intent.putExtra("uri", uri.toString())
                        startActivity(intent)
                    }
                }, isOnlyShow
            )
        )
        thisApply.registerTypeProcessor(
            AddHealthRecordActivity2.AddPictureTypeProcessor {
                // When the permissions are already held the picker opens directly; otherwise
                // PermissionX asks, can explain or send the user to settings, and opens the picker
                // only when all three are granted.
                if (EasyPermissions.hasPermissions(this, *permissions)) openImageSelector()
                else {
                    PermissionX.init(this)
                        .permissions(*permissions)
                        .onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(
                                deniedList,
                                resources.getString(R.string.CameraTip),
                                resources.getString(R.string.ok),
                                resources.getString(R.string.cancel)
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                resources.getString(R.string.permissions_go_setting),
                                resources.getString(R.string.ok),
                                resources.getString(R.string.cancel)
                            )
                        }
                        .request { allGranted, _, _ ->
                            if (allGranted) openImageSelector()
                            else {
                                ToastUtils.showLong(
                                    GlobalApp.getContext(),
                                    R.string.permissions_error_hint
                                )
                            }

                        }
                }
            }
        )

        findViewById<RecyclerView>(R.id.rvSelectPic9)?.let {
            // Three columns, so nine pictures fill three rows.
            it.layoutManager = GridLayoutManager(it.context, 3).apply {
                orientation = RecyclerView.VERTICAL
            }
            it.adapter = selectPic9Adapter
        }

        onPictureSizeChange()
    }

    private fun openImageSelector() {
        // The selection limit is the remaining room; for example, with 4 photos already chosen, at
        // most 5 more can be picked.
        PictureSelector.create(this as AppCompatActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .setOutputCameraDir(cameraPath)
            .setMaxSelectNum(9 - pictureData.size)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {

                    if (result.isNotEmpty()) {
                        // 拍照
                        val list = mutableListOf<Uri>()
                        result.forEach { media ->
                            media?.let {
                                // Each result becomes a file Uri from its real path, so
                                // deletePhotoFile and saveDietRecord can treat it through the
                                // "file" scheme.
                                list.add(Uri.fromFile(File(it.realPath)))
                                Log.i(
                                    "设置临时存储地址",
                                    "选择图片 地址" + Uri.fromFile(File(it.realPath)),
                                )
                            }
                        }
                        // Inserted at the old size, which is right after the existing pictures and
                        // before the add tile, and only then appended to pictureData so both keep
                        // the same order.
                        selectPic9Adapter.addListData(
                            AddHealthRecordActivity2.PictureTypeProcessor.LAYOUT_ID, list, pictureData.size, true
                        )
                        pictureData.addAll(list)

                        onPictureSizeChange()
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text)
                    }
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * Keeps the add tile in the adapter exactly when fewer than nine photos are selected.
     */
    private fun onPictureSizeChange() {
        if (pictureData.size >= 9) {
            // With nine pictures at indexes 0 to 8, the add tile is at index 9.
            selectPic9Adapter.removeAt(9, true)
        } else {
            // The hasTypeData check prevents a second add tile from being inserted when the count
            // changes but stays below nine.
            if (!selectPic9Adapter
                    .hasTypeData(
                        AddHealthRecordActivity2.AddPictureTypeProcessor.LAYOUT_ID
                    )
            ) {
                selectPic9Adapter
                    .addData(
                        AddHealthRecordActivity2.AddPictureTypeProcessor.LAYOUT_ID,
                        Unit,
                        pictureData.size, true
                    )
            }
        }
    }

    /**
     * Handles request code 11 results from Matisse in the same way as picker results: the adapter
     * insert first, then the list append, then the recount.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // 图片路径 同样视频地址也是这个 根据requestCode
            val list = Matisse.obtainResult(data)

            selectPic9Adapter.addListData(
                AddHealthRecordActivity2.PictureTypeProcessor.LAYOUT_ID,
                list,
                pictureData.size,
                true,
            )
            pictureData.addAll(list)
            onPictureSizeChange()
            Log.v("selectPic9Adapter", "selectPic9Adapter:$list")
        }
    }

    /**
     * Runs the first stage: it validates that photos exist, keeps the loading indicator up across
     * the asynchronous chain, and builds the base params that the analysis step later extends.
     */
    private fun saveDietRecord() {
        if (!checkParams()) return
        // 构建提交数据
        showLoding()
        params = hashMapOf(
            Content.userId to userId,
            "recordDesc" to getRemarksContent(),
            "recordTime" to getSelectedDate(),
            "isShare" to if (isShareHealthMoments) "1" else "0"
        )

        val imagesFileList = mutableListOf<File>()
        // Each Uri is converted by the first matching pattern: a media-store content Uri, the
        // app's own file provider Uri, or a plain file Uri; a Uri matching none of them is not
        // uploaded.
        pictureData.forEach { uri ->
            if (uri.toString().contains("content://media/external/images/media")) {
                val temporaryArray = Utils.getExternalUriToFile(uri, mContext)
                imagesFileList.add(temporaryArray)
            }

            if (uri.toString().contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                imagesFileList.add(File(Utils.getFileProviderUriToPath(uri, mContext)))
            }

            if (uri.scheme == "file") {
                imagesFileList.add(File(uri.path))
            }
        }


        // Compression and Base64 encoding run on the IO dispatcher, and the network call is
        // switched back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {

            // Luban leaves files under 300 KB as they are and writes compressed copies to the
            // cache directory; the resulting list feeds both the JSON and the later multipart
            // upload.
            val fileList = Luban.with(this@DietCreateRecordActivity)
                .load(imagesFileList)
                .ignoreBy(300)
                .setTargetDir(cacheDir.absolutePath)
                .get()
            fileParams = hashMapOf(Pair("imgs", fileList.toTypedArray()))

            // 转图片为base64
            val imgArray = JSONArray()
            // Each compressed file becomes an object with its file name and Base64 content in
            // imageList.
            fileList.forEach {
                val imageJson = JSONObject()
                val base64Image = BitmapUtils.ImageToBase64ByLocal(it.path)
                imageJson.put("image_name", it.name)
                imageJson.put("image_base64", base64Image)

                imgArray.put(imageJson)
            }
            val dataJson = JSONObject()
            try {
                dataJson.put("userId", userId)
                dataJson.put("appId", "healthyManage")
                dataJson.put("imageList", imgArray)
            }catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                sendImageToAI(dataJson, params, fileParams)
            }
        }

    }
    // 调用第一个接口：饮食识别接口
    fun sendImageToAI(param: JSONObject, params: HashMap<String, String>, fileParams: HashMap<String, Array<File>>
    ) {
        // Starts the dish recognition task; a 2002 reply leads to polling with type
        // "food_recognition", and every error path dismisses the loading indicator and shows a
        // toast.
        val url = "$test/public/healthy/async/single/diet/food_recognition"
        MyOkHttp.get(TokenHeaderInterceptor(mContext))
            .postJsonData(
                url,
                param.toString(),
                null,
                object : MyJsonResponseHandler() {

                    override fun onSuccess(i: Int, jsonObject1: JSONObject) {
                        try {
                            val code: Int = jsonObject1.getInt("code")
                            // Code 2002 means the server accepted the task and returned a
                            // conversationId to poll. Any other code ends the request with an error.
                            if (code == 2002) {
                                val `object`: JSONObject = jsonObject1.getJSONObject("data")
                                val conversationId: String = `object`.getString("conversationId")
                                getResultFromeAi(conversationId, param, params, fileParams, "food_recognition")
                            } else {
                                dismissLoding()
                                ToastUtils.showShort(GlobalApp.getContext(),"网络异常")
                            }
                        } catch (e: Exception) {
                            dismissLoding()
                            ToastUtils.showShort(GlobalApp.getContext(),"网络异常")
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(i: Int, s: String) {
                        dismissLoding()
                        ToastUtils.showShort(GlobalApp.getContext(),s)
                    }

                    override fun netError() {
                        super.netError()
                        dismissLoding()
                        ToastUtils.showShort(GlobalApp.getContext(),"网络异常")
                    }
                })
    }

    /**
     * Starts the nutrition analysis from the edited dish text; it works like sendImageToAI, but it
     * polls with type "food_analysis" and carries the same params and fileParams to the final
     * upload.
     */
    private fun getAnalysisFromAI(param: JSONObject, params: HashMap<String, String>, fileParams: HashMap<String, Array<File>>) {
        val baseUrl = "$test/public/healthy/async/single/diet/json/food_analysis"
        showLoding()
        MyOkHttp.get(TokenHeaderInterceptor(mContext))
            .postJsonData(
                baseUrl,
                param.toString(),
                null,
                object : MyJsonResponseHandler() {
                    override fun onSuccess(i: Int, jsonObject1: JSONObject) {
                        try {
                            val code = jsonObject1.getInt("code")
                            if (code == 2002) {
                                val `object` = jsonObject1.getJSONObject("data")
                                val conversationId: String = `object`.getString("conversationId")
                                getResultFromeAi(conversationId, param, params, fileParams, "food_analysis")
                            } else {
                                dismissLoding()
                                ToastUtils.showShort(GlobalApp.getContext(), "网络异常")
                            }
                        } catch (e: Exception) {
                            // A malformed reply here only hides the loading indicator, with no
                            // toast.
                            dismissLoding()
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(i: Int, s: String) {
                        dismissLoding()
                        ToastUtils.showShort(GlobalApp.getContext(), s)
                    }

                    override fun netError() {
                        dismissLoding()
                        super.netError()
                    }
                },
            )

    }



    /**
     * Polls the answer endpoint with the conversationId; code 200 with data ends the poll for the
     * given type, code 200 without data sends the same request again at once, and code 500 stops
     * with a retry toast.
     */
    internal fun getResultFromeAi(actionsConversationId: String, param: JSONObject, params: HashMap<String, String>, fileParams: HashMap<String, Array<File>>, type: String) {
        val url = "$test/public/healthy/poll/answer"
        // The request body is just {"conversationId": id}.
        var data: JSONObject? = null
        try {
            val `object` = JSONObject()
            `object`.put("conversationId", actionsConversationId)
            data = `object`

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        MyOkHttp.get(TokenHeaderInterceptor(mContext))
            .postJsonData(
                url,
                data.toString(),
                null,
                object : MyJsonResponseHandler() {
                    override fun onSuccess(i: Int, jsonObject1: JSONObject) {
                        try {
                            val code: Int = jsonObject1.getInt("code")
                            // Codes other than 200 and 500 match no branch, so nothing further
                            // happens for that reply.
                            when (code) {
                                200 -> {
                                    // 确保 data 字段非空再解析
                                    if (jsonObject1.opt("data") != null && !jsonObject1.isNull("data")) {
                                        if (type == "food_recognition") {
                                            // Recognition replaces, rather than extends, any
                                            // earlier dish rows.
                                            dietList.clear()

                                            val data = jsonObject1.getJSONArray("data")
                                            val dataLength = data.length()


                                            // Each array entry is expected to be an object keyed
                                            // "菜品名称" (dish name) and "大约重量" (approximate weight);
                                            // an entry that lacks either key, or is not an object,
                                            // is skipped.
                                            for (i in 0..< dataLength) {
                                                val dataObject = data.optJSONObject(i)
                                                var dietName = ""
                                                var dietWeight = ""
                                                if (dataObject != null) {

                                                    val keys = dataObject.keys()
                                                    while (keys.hasNext()) {
                                                        val key = keys.next()
                                                        val value = dataObject.optString(key)
                                                        if (key == "菜品名称") {
                                                            dietName = value
                                                        } else if (key == "大约重量") {
                                                            dietWeight = parseWeight(value)
                                                        }
                                                    }
                                                }
                                                // parseWeight never returns empty, so the weight
                                                // check only drops entries with no weight key; for
                                                // example, {"菜品名称":"米饭","大约重量":"约200克"} becomes a
                                                // row with weight "200".
                                                if (dietName !="" && dietWeight != "") {
                                                    dietList.add(DietInfoBean(dietName, dietWeight))
                                                }
                                            }
                                            adapter!!.notifyDataSetChanged()
                                            val foodIdenString = ""
                                            Log.e("ai upload pic", "ai菜品识别：$foodIdenString")
                                            // Relabelling the button switches its click handler to
                                            // the analysis stage in setListener.
                                            findViewById<Button>(R.id.btnUpload).text = "上 传"
                                            dismissLoding()
                                            findViewById<LinearLayout>(R.id.ai_food).setVisibility(View.VISIBLE)
                                            findViewById<EditText>(R.id.foodsEt).setTextKeepState("")
                                            // Removes the add tile, which sits at index
                                            // pictureData.size, and locks the grid to show-only,
                                            // so the photos cannot change after recognition.
                                            if (
                                                selectPic9Adapter.hasTypeData(
                                                    AddHealthRecordActivity2.AddPictureTypeProcessor.LAYOUT_ID
                                                )
                                            ) selectPic9Adapter.removeAt(pictureData.size, true)
                                            selectPic9Adapter.setOnlyShow(true)
                                        } else if (type == "food_analysis") {
                                            val data: JSONObject = jsonObject1.getJSONObject("data")
                                            // Copies the composition and evaluation text into the
                                            // params map that insertDirtToServer will send.
                                            params["aiAnalysis"] = data.optString("饮食组成", "")
                                            params["aiHealthDesc"] = data.optString("饮食评价", "")
                                            val aiFoodScore: JSONObject? = data.optJSONObject("饮食评分")
                                            if (aiFoodScore != null) {
                                                val aiScore: String? = aiFoodScore.optString("评分", "")
                                                // Strips the unit from the score, so "85分" becomes
                                                // "85".
                                                params["aiScore"] =
                                                    aiScore!!.replace("分", "")
                                                params["pffx"] = aiFoodScore.optString("评分分析", "")
                                            }
                                            val resultObj: JSONObject? = data.optJSONObject("营养成分")
                                            if (resultObj != null) {
                                                params["zrl"] = resultObj.optString("总热量", "")
                                                params["dbz"] = resultObj.optString("蛋白质", "")
                                                params["zf"] = resultObj.optString("脂肪", "")
                                                params["ts"] =
                                                    resultObj.optString("碳水化合物", "")
                                            }
                                            params["suggest"] = data.optString("改进建议", "")
                                            val tzglObj: JSONObject? = data.optJSONObject("体重管理")
                                            if (tzglObj != null) {
                                                params["zhfx"] = tzglObj.optString("综合分析", "")
                                                params["jcdx"] = tzglObj.optString("基础代谢率", "")
                                                params["ljrl"] = tzglObj.optString("累计热量", "")
                                                params["ydxh"] = tzglObj.optString("运动消耗", "")
                                            }
                                            // The remark, time and share flag are read again from
                                            // the current UI, so the last edits win over the
                                            // values set in saveDietRecord; recordTime also picks
                                            // up the current second.
                                            params["recordDesc"] = findViewById<EditText>(R.id.etRemarks).text.toString().trim()

                                            params["foodType"] = foodType
                                            params["recordDesc"] = findViewById<EditText>(R.id.etRemarks).text.toString().trim()
                                            params["recordTime"] = getSelectedDate()
                                            params["isShare"] = if (isShareHealthMoments) "1" else "0"

                                            Log.e("ai upload pic", "上传的参数：$params")
                                            insertDirtToServer(params, fileParams)
                                        }
                                    } else {
                                        // The poll reissues with the same arguments and no delay.
                                        Log.e("ai upload pic", "开始轮询$type")
                                        // 继续轮询
                                        getResultFromeAi(actionsConversationId, param, params, fileParams, type)
                                    }
                                }

                                // Ends the chain for this attempt; the user has to tap the button
                                // again.
                                500 -> {
                                    // 处理错误响应
                                    Log.e("ai upload pic", "开始重新上传")
                                    dismissLoding()
                                    ToastUtils.showShort(mContext, "网络异常，请重新上传")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    override fun onFailure(i: Int, s: String) {
                        dismissLoding()
                        ToastUtils.showShort(GlobalApp.getContext(), s)
                    }

                    override fun netError() {
                        super.netError()
                    }

                })
    }

    // 上传服务器
    private fun insertDirtToServer(params: HashMap<String, String>, fileParams: HashMap<String, Array<File>>) {
        // Multipart upload of params as text fields and the compressed files under "imgs".
        MyOkHttp.get()
            .uploadFile(
                BaseUrl.insertDietRecordList,
                params,
                fileParams,
                object : MyJsonResponseHandler() {
                    override fun onSuccess(i: Int, jsonObject1: JSONObject?) {
                        dismissLoding()
                                // On success it shows a toast and finishes with isRefresh = true
                                // so the caller can reload; a failed parse only shows a toast and
                                // keeps the screen open.
                                jsonObject1.parse(
                                    success = { _, _ ->
                                        ToastUtils.showShort(
                                            getAppContext(),
                                            getResources().getString(R.string.save_data_success_title)
                                        )
                                        this@DietCreateRecordActivity.finishForResult(
                                            "isRefresh" to true
                                        )
                                    },
                                    failed = { _, _ ->
                                        ToastUtils.showShort(
                                            getAppContext(),
                                            getResources().getString(R.string.save_data_failure_title)
                                        )
                                    }
                                )
                        // Temporary camera files are removed after any server reply, successful or
                        // not.
                        deletePhotoFile(pictureData)
                    }

                    override fun onFailure(i: Int, s: String?) {
                        dismissLoding()
                        s?.let { ToastUtils.showShort(getAppContext(), it) }
                        deletePhotoFile(pictureData)
                    }
                })
    }

    // 上传校验表单
    private fun checkParams(): Boolean {
        // Photos are the only required input; remarks may be empty.
        if (pictureData.isEmpty()) {
            ToastUtils.showShort(
                getAppContext(),
                "请选择或拍摄照片"
            )
            return false
        }
        return true
    }

    private fun getRemarksContent(): String {
        return (findViewById<EditText>(R.id.etRemarks)?.text ?: "").toString()
    }

    /**
     * Stores the chosen fields for getSelectedDate and the dialog, shows them as "y/m/d" and
     * "h:m", and preselects the meal type from the hour.
     */
    private fun updateDateTime(year: String, month: String, day: String, hour: String, minute: String) {
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute
        
        val dateString = String.format("%s/%s/%s", year, month, day)
        val timeString = String.format("%s:%s", hour, minute)
        
        findViewById<TextView>(R.id.tvDate).text = dateString
        findViewById<TextView>(R.id.tvTime).text = timeString

        // 非早午晚餐时段默认选中零食
        val isSnack = getDietTypeByTime(Utils.toInt(hour)) == "饮食"
        // Hours that fall in no meal window, such as 10 or 15, select snack; hours 5–8, 11–12 and
        // 17–19 select main meal.
        findViewById<RadioButton>(R.id.rbSnack).isChecked = isSnack
        findViewById<RadioButton>(R.id.rbDinner).isChecked = !isSnack
        foodType = if (isSnack) "零食" else "正餐"
    }

    /**
     * Concatenates the fields with no separators and appends the current second from the clock,
     * not from the dialog.
     */
    internal fun getSelectedDate(): String {
        return "$year$month$day$hour$minute${Utils.getNowSecond()}"
    }

    /**
     * Dismissing an open dialog before show avoids stacking a second show call on the same
     * instance.
     */
    private fun showDateSelectDialog() {
        dateTimeSelectDialog.apply dateDialog@{
            if (isShowing) dismiss()
            show()
        }
    }


    /**
     * Sets up back navigation, the share flag, the time picker and the two-stage upload button.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }

        findViewById<CheckBox>(R.id.checkShareHealthMoments)?.setOnCheckedChangeListener { buttonView, isChecked ->
            isShareHealthMoments = isChecked
        }

        findViewById<RelativeLayout>(R.id.rlTimeRely)?.setOnClickListener {
            showDateSelectDialog()
        }

        findViewById<Button>(R.id.btnUpload)?.setOnClickListener {
            // Repeated taps within AntiDoubleUtils' interval are ignored, which prevents duplicate
            // recognition or analysis requests.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener

            // The button text is the stage marker: "AI饮食识别" starts recognition, and "上 传" (set
            // only after recognition succeeds) starts analysis.
            if (findViewById<Button>(R.id.btnUpload).text == "AI饮食识别") {
                LogUtil.d(msg = "【Save Diet Record】Image ==>> ${pictureData.toTypedArray().contentDeepToString()}, Remarks ==>> ${findViewById<EditText>(R.id.etRemarks).text}")
                saveDietRecord()

            } else if (findViewById<Button>(R.id.btnUpload).text == "上 传") {
                // The analysis request sends the edited dish text, the meal type, and the date as
                // year, month and day joined with no separators.
                val dataJson = JSONObject()
                try {
                    dataJson.put("userId", userId)
                    dataJson.put("appId", "healthyManage")
                    dataJson.put("foodInf", dietIdentification())
                    dataJson.put("foodType", foodType)
                    val build: StringBuilder = StringBuilder().append(year).append(month).append(day)
                    dataJson.put("targetDate", build.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                  // params and fileParams were set during the first stage, which always runs
                  // before the button can show "上 传".
                  getAnalysisFromAI(dataJson, params, fileParams)
            }

        }
    }

    /**
     * Deletes any temporary camera shots when the screen goes away, including when the user leaves
     * without uploading.
     */
    override fun onDestroy() {
        deletePhotoFile(pictureData)
        super.onDestroy()
    }

    /**
     * 删除临时存储目录下的图片文件，防止漏删
     */
    fun deletePhotoFile(filepath: MutableList<Uri>) {
        // Only paths under the temporary storage directory are touched, and missing files are
        // skipped, so calling this more than once does no harm.
        filepath.forEach { uri ->
            if (uri.path!!.contains("temporary_storage")) {
                val delFile = File(uri.path)
                if (delFile.exists()) {
                    delFile.delete()
                    Log.i("DietCreatRecordActivity", "删除：" + delFile.path)
                }
            }
        }
    }

    /**
     * Builds the dish text sent for analysis; for example, rows (米饭, 150) and (青菜, 80) give "菜品名称:
     * 米饭, 大约重量: 150克;菜品名称: 青菜, 大约重量: 80克;", and an empty list or all-blank names give "".
     */
    private fun dietIdentification(): String {
        if (dietList.isNotEmpty()) {
            val validList = dietList.filter { !TextUtils.isEmpty(it.name) } // 过滤空名称
            if (validList.isEmpty()) return ""  // 如果没有有效的项，返回空字符串
            // 按照要求拼接：数据字典描述: 菜品名称: xxx, 大约重量: xxx;
            val foodIdenString = validList.joinToString(";") {
                "菜品名称: ${it.name}, 大约重量: ${it.weight}克"
            } + ";"
            Log.i("饮食识别","拼接参数foodIdenString：$foodIdenString")
            return foodIdenString
        }
        return ""
    }

    /**
     * Keeps only the digit characters, so "约200g" gives "200"; null, empty or digit-free input
     * such as "适量" gives "0".
     */
    internal fun parseWeight(weightStr: String?): String {
        if (TextUtils.isEmpty(weightStr)) {
            return "0"
        }
        // 去除非数字字符（如 "大约 150 克" -> "150"）
        val numericStr: String = weightStr!!.replace("[^0-9]".toRegex(), "")
        return if (!TextUtils.isEmpty(numericStr)) numericStr else "0"
    }

    // 按小时划分早餐、午餐、晚餐，其余时段为饮食
    fun getDietTypeByTime(hour: Int?): String {
        // Ranges are inclusive whole hours, so 12:59 still counts as lunch while 13:00 and 9:00
        // fall through to "饮食".
        return when (hour) {
            in 5..8 -> "早餐"
            in 11..12 -> "午餐"
            in 17..19 -> "晚餐"
            else -> "饮食"
        }
    }

}

/*
 * Shows one health-check record's dictionary items, lets the user edit them when the caller allows
 * it, attach up to nine pictures and a doctor's note, then saves everything back. Loading runs
 * requestData then convertData, which splits the server tree: type "5" children feed the note
 * field, type "6" children feed the picture grid, and the rest go to the list adapter. Saving runs
 * upLoadImages first, then the deletes and id joining in save, then saveDictData. mPictureData
 * must stay in step with the picture entries in mPictureAdapter. mTempPictures maps server picture
 * URLs back to their file ids.
 */
package com.welrevel.znzi.business.bussafe.view

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Home.bean.UploadPictureBean
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2.AddPictureTypeProcessor
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2.PictureTypeProcessor
import com.welrevel.znzi.business.bussafe.adapter.DetailsOfMedicalReportAdapter
import com.welrevel.znzi.business.bussafe.bean.DetailsOfMedicalReportBean
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.adapter.multypeadapter.MulTypeAdapter

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

import top.zibin.luban.Luban

/**
 * Implements PermissionCallbacks so EasyPermissions can route grant and deny results for the
 * camera and storage request back to this screen.
 */
class DetailsOfMedicalReportActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private val mUserId by lazy {
        GlobalApp.getInstance().userid
    }
    /**
     * Sent as checkId both when loading and when saving.
     */
    private val mId by lazy {
        intent.getStringExtra(Content.id)
    }
    /**
     * Sent as dicCode when loading.
     */
    private val mCode by lazy {
        intent.getStringExtra("code")
    }
    /**
     * Rows shown in rvAdvice; the whole list is replaced on each successful load and cleared by
     * onError.
     */
    private val mData: MutableList<DetailsOfMedicalReportBean> = mutableListOf()
    /**
     * Defaults to false when the extra is missing, which makes the screen read-only: the note
     * input is disabled, the add tile is never inserted and the picture processor gets
     * !isAllowChange.
     */
    private val mDataIsAllowChange by lazy {
        intent.getBooleanExtra("allow", false)
    }
    /**
     * Lazy, so the intent flag is read only after the activity has its intent.
     */
    private val mAdapter by lazy { DetailsOfMedicalReportAdapter(mData, mDataIsAllowChange) }
    private val mPictureAdapter: MulTypeAdapter = MulTypeAdapter()
    /**
     * Picture URIs in the same order as the picture entries in mPictureAdapter; its size sets
     * maxSelectable and the add tile's index, so both lists must change together.
     */
    private val mPictureData: MutableList<Uri> = mutableListOf()
    /**
     * Checked before opening the picker, because the picker offers camera capture.
     */
    private val needShootPermissionPerms =
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    // pairs of (picture url, server file id) for pictures already saved on the server
    private val mTempPictures: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * The type "6" child that receives the comma-joined file ids on save; if the server sent none,
     * the ids are not written anywhere.
     */
    private var mPictureBean: DetailsOfMedicalReportBean? = null
    /**
     * The type "5" child; the text watcher writes the trimmed input into its checkValue.
     */
    private var doctorBean: DetailsOfMedicalReportBean? = null
    private val mGson: Gson by lazy {
        Gson()
    }
    /**
     * Raw top-level list from the last load; saveDictData posts its children, not mData.
     */
    private var mSaveData: List<DetailsOfMedicalReportBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_of_medical_report)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).keyboardEnable(true).init()
    }

    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerTextTop).text = intent.getStringExtra(Content.tittle)
        findViewById<ScrollTextView>(R.id.centerTextBottom)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvAdvice)?.apply {
            // A layout manager that refuses vertical scrolling, so this list never scrolls on its
            // own.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mAdapter
        }
        // The picture grid is set up before the read-only check, so the edit flag reaches the
        // processors either way.
        initRecycleView(mDataIsAllowChange)
        if (!mDataIsAllowChange) {
            findViewById<LinearLayout>(R.id.llContainer1)?.visibility = View.GONE
            findViewById<EditText>(R.id.etInput).isEnabled = false
        }
    }

    private fun initRecycleView(isAllowChange: Boolean) {
        mPictureAdapter.apply {
            // Deleting a picture only drops it locally; the matching server file is deleted in
            // save, when its URL is no longer found in mPictureData.
            registerTypeProcessor(
                PictureTypeProcessor(object :
                    PictureTypeProcessor.OnControlListener {
                    override fun onDelete(data: Uri?) {
                        mPictureData.remove(data)
                        mPictureAdapter.remove(data!!, true)
                        onPictureSizeChange()
                    }

                    override fun onClickImage(data: Uri) {
                        startActivity(Intent(this@DetailsOfMedicalReportActivity, PhotoViewActivity::class.java).apply {
                            putExtra("uri", data.toString())
                        })
                    }
                }, !isAllowChange)
            )
            // With permissions granted the picker opens at once; otherwise they are requested, and
            // onPermissionsGranted opens the picker after the grant.
            registerTypeProcessor(AddPictureTypeProcessor {
                if (EasyPermissions.hasPermissions(this@DetailsOfMedicalReportActivity, *needShootPermissionPerms)) {
                    openImageSelector()
                } else {
                    EasyPermissions.requestPermissions(
                        this@DetailsOfMedicalReportActivity,
                        resources.getString(R.string.StorageTip),
                        REQUEST_CAMERA_STORAGE_CODE,
                        *needShootPermissionPerms
                    )
                }
            })
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Three columns per row.
            layoutManager = GridLayoutManager(this@DetailsOfMedicalReportActivity, 3).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = mPictureAdapter
        }
        // Run once so an editable screen starts with the add tile at index 0.
        onPictureSizeChange()
    }

    /**
     * maxSelectable(9 - mPictureData.size) caps the total at nine; for example, with 4 pictures
     * present the picker allows 5 more.
     */
    private fun openImageSelector() {
        Matisse.from(this)
            .choose(MimeType.ofImage()) //图片类型
            .countable(true) //true:选中后显示对应数字 false:选中后显示对号
            .capture(true)//是否提供拍照功能，兼容7.0系统需要下面的配置
            //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
            .captureStrategy(CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
            .maxSelectable(9 - mPictureData.size)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.size200))//图片显示表格的大小
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
            .thumbnailScale(0.85f) //缩放比例
            .imageEngine(Glide4Engine())    //使用的图片加载引擎
            .forResult(REQUEST_CODE_CHOOSE) //设置作为标记的请求码
    }


    /**
     * Keeps the add tile consistent with the picture count. At 9 pictures the entry at index 9,
     * the add tile after the ninth picture, is removed. Below 9 and editable, the tile is inserted
     * at index mPictureData.size if absent. For example, deleting one of 9 gives 8 with no tile,
     * so a tile is added at 8. A read-only screen with no pictures hides the picture title.
     */
    fun onPictureSizeChange() {
        if (!mDataIsAllowChange) {
            if (mPictureData.isEmpty()) {
                findViewById<LinearLayout>(R.id.llPictureTitle)?.visibility = View.GONE
            }
        }
        if (mPictureData.size >= 9) {
            mPictureAdapter.removeAt(9, true)
        } else {
            if (!mPictureAdapter.hasTypeData(AddPictureTypeProcessor.LAYOUT_ID)) {
                if (mDataIsAllowChange) {
                    mPictureAdapter.addData(
                        AddPictureTypeProcessor.LAYOUT_ID, Unit,
                        mPictureData.size, true
                    )
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        requestData()
    }

    /**
     * Posts userId, checkId and dicCode. Code "0" with non-empty data replaces mData through
     * convertData. Null or empty data leaves the list as it was. A non-zero code or a network
     * failure goes to onError, which clears the list.
     */
    private fun requestData() {
        showLoding()
        val map = hashMapOf("userId" to mUserId, "checkId" to mId, "dicCode" to mCode)
        MyOkHttp.get().postJsonD(
            BaseUrl.getHealthCheckByCode,
            map,
            object : MyGsonResponseHandler<HttpResult<List<DetailsOfMedicalReportBean>>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: HttpResult<List<DetailsOfMedicalReportBean>>
                ) {
                    dismissLoding()
                    if (response.code == "0") {
                        response.data?.takeIf { s -> s.isNotEmpty() }?.let {
                            mData.apply {
                                clear()
                                addAll(convertData(it))
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    } else {
                        onError(response.msg)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    dismissLoding()
                    onError(errorMsg)
                }
            })
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvOk).setOnClickListener { save() }
        // Only afterTextChanged is used.
        findViewById<EditText>(R.id.etInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // convertData calls setText before it assigns doctorBean, so loading an existing
                // note does not rewrite that bean's value through this watcher.
                doctorBean?.checkValue = s.toString().trim()
            }
        })
    }

    /**
     * Runs only after upLoadImages reports success; if the upload fails or returns a non-zero
     * code, nothing below runs and nothing is saved. The server deletions are started but not
     * awaited before saveDictData posts the record.
     */
    private fun save() {
        upLoadImages { pictures ->
            val id = HashSet<String>()
            // Finds server pictures the user removed. For example, with (u1,a) and (u2,b) recorded
            // and u2 deleted from mPictureData, deleteIds is [b].
            mTempPictures.asSequence()
                .filter { tempPictures ->
                    mPictureData.none { it.toString() == tempPictures.first }
                }.map {
                    it.second
                }.toList().let { deleteIds ->
                    deleteImageFiles(deleteIds, {

                    }, {
                        ToastUtils.showShort(this, it)
                    })
                }
            // Kept server pictures contribute their recorded ids; newly picked local URIs match
            // nothing here.
            for (data in mPictureData) {
                mTempPictures.find { it.first == data.toString() }?.let { id.add(it.second) }
            }
            for (picture in pictures) {
                // A picture with no id adds an empty string, at most once because of the set.
                id.add(picture.id ?: "")
            }
            mPictureBean?.let {
                // Makes sure imgList is not null before the bean is serialized.
                it.imgList ?: run { it.imgList = mutableListOf() }
                val builder = StringBuilder()
                // Joins with commas and no trailing comma: {a, c} gives "a,c", and an empty set
                // gives an empty string.
                for ((index, s) in id.withIndex()) {
                    builder.append(s)
                    if (index != id.size - 1) {
                        builder.append(",")
                    }
                }
                it.checkValue = builder.toString()
            }
            saveDictData()
        }
    }

    /**
     * 保存字典数据
     */
    private fun saveDictData() {
        // Posts only when the first top-level item has children; otherwise nothing is sent and the
        // screen stays open. One level of children from every top-level item is flattened into a
        // JSON string sent as "data" with checkId; the top-level items themselves are not sent.
        mSaveData?.takeIf { it.isNotEmpty() && !it[0].childDicList.isNullOrEmpty() }
            ?.let {
                val saveData: MutableList<DetailsOfMedicalReportBean> = mutableListOf()
                for (item in it) {
                    item.childDicList?.takeIf { c -> c.isNotEmpty() }
                        ?.let { items ->
                            saveData.addAll(items)
                        }
                }
                showLoding()
                val map = hashMapOf("checkId" to mId, "data" to mGson.toJson(saveData))
                MyOkHttp.get().postJsonD(BaseUrl.saveHealthcheckRecord, map, object :
                    MyJsonResponseHandler() {
                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        dismissLoding()
                        ToastUtils.showShort(this@DetailsOfMedicalReportActivity, errorMsg)
                    }

                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        dismissLoding()
                        if (ResponseHelp.getStringOrNull(response, "code") == "0") {
                            ToastUtils.showShort(this@DetailsOfMedicalReportActivity, "保存成功")
                            // Tells listeners of "refresh_report_main" to reload before this
                            // screen closes.
                            EventBus.getDefault().post(RefreshEventBean("refresh_report_main"))
                            finish()
                        } else {
                            ToastUtils.showShort(
                                this@DetailsOfMedicalReportActivity,
                                ResponseHelp.getStringOrNull(response, "msg")
                            )
                        }
                    }
                })
            }
    }

    /**
     * Each delete request is issued on the main thread from an IO loop. onError can fire once for
     * each failing file. onSuccess is called when the loop ends, whatever the handlers later
     * report; an empty list reaches onSuccess at once.
     */
    private fun deleteImageFiles(
        fileList: List<String>,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            fileList.forEach { fileId ->
                val map = hashMapOf<String, String>().apply {
                    put("fileId", fileId)
                }
                withContext(Dispatchers.Main) {
                    MyOkHttp.get().postJsonD(BaseUrl.delFile, map, object : MyJsonResponseHandler() {
                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            onError(errorMsg)
                        }

                        override fun onSuccess(statusCode: Int, response: JSONObject) {
                            if (ResponseHelp.getStringOrNull(response, "code") != "0") {
                                onError(ResponseHelp.getStringOrNull(response, "msg"))
                            }
                        }
                    })
                }
            }
            onSuccess()
        }
    }

    /**
     * Only URIs from the media store or the app's file provider count as local and are uploaded;
     * server URLs built from imgBaseUrl match neither pattern and are skipped. With no local files
     * the callback gets an empty list at once. Otherwise Luban compresses on the IO dispatcher
     * into cacheDir, leaving files under the ignoreBy(300) threshold uncompressed, and the upload
     * starts on the main thread. On failure or a non-zero code it only shows a toast and never
     * calls onSuccess.
     */
    private fun upLoadImages(
        onSuccess: (List<UploadPictureBean.PictureBean>) -> Unit
    ) {
        showLoding()
        val files: MutableList<File> = mutableListOf()
        for (data in mPictureData) {
            if (data.toString().contains("content://media/external/images/media")) {
                val externalUriToFile = Utils.getExternalUriToFile(data, mContext)
                files.add(externalUriToFile)
            }
            if (data.toString().contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                files.add(File(Utils.getFileProviderUriToPath(data, mContext)))
            }
        }
        if (files.isEmpty()) {
            onSuccess(emptyList())
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val compressFiles = Luban.with(this@DetailsOfMedicalReportActivity).load(files)
                .ignoreBy(300)
                .setTargetDir(cacheDir.absolutePath).get()
            val map = HashMap<String, Array<File>>()
            map["multipartFile"] = compressFiles.toTypedArray()
            withContext(Dispatchers.Main) {
                MyOkHttp.get().uploadZNZi(
                    this@DetailsOfMedicalReportActivity,
                    BaseUrl.uploadFiles,
                    "",
                    "",
                    "",
                    "",
                    "",
                    null,
                    map,
                    object :
                        MyGsonResponseHandler<UploadPictureBean>() {
                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            dismissLoding()
                            ToastUtils.showShort(this@DetailsOfMedicalReportActivity, errorMsg)
                        }

                        override fun onSuccess(
                            statusCode: Int,
                            response: UploadPictureBean
                        ) {
                            dismissLoding()
                            if (response.code == "0") {
                                onSuccess(response.data ?: emptyList())
                            } else {
                                ToastUtils.showShort(this@DetailsOfMedicalReportActivity, response.msg)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Shows the server message or a fallback string, then empties the displayed list.
     */
    private fun onError(errorMsg: String?) {
        ToastUtils.showShort(this, (errorMsg ?: getString(R.string.state_load_error)))
        mData.clear()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the raw list for saving and fills defaults, then builds the displayed rows. Top-level
     * items with isShow "0" are shown, and each child is routed by type. For example, a shown
     * parent with children of types 1, 5 and 6 yields [parent, type-1 child]; the type 5 child
     * fills the note and the type 6 child loads the pictures.
     */
    private fun convertData(data: List<DetailsOfMedicalReportBean>): List<DetailsOfMedicalReportBean> {
        mSaveData = data
        val items: MutableList<DetailsOfMedicalReportBean> = mutableListOf()
        setValueByDefault(data)
        for (datum in data) {
            if (datum.isShow == "0") {
                items.add(datum)
            }
            datum.childDicList?.takeIf { it.isNotEmpty() }
                ?.let { it ->
                    for (detailsOfMedicalReportBean in it) {
                        when (detailsOfMedicalReportBean.type) {
                            "5" -> {
                                detailsOfMedicalReportBean.checkValue?.takeIf { c -> c.isNotEmpty() }?.let {
                                    findViewById<EditText>(R.id.etInput).setText(it)
                                }
                                doctorBean = detailsOfMedicalReportBean
                                findViewById<EditText>(R.id.etInput)?.visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.llDoctor)?.visibility = View.VISIBLE
                            }
                            "6" -> {
                                detailsOfMedicalReportBean.imgList?.takeIf { i -> i.isNotEmpty() }?.let { s ->
                                    mPictureData.addAll(s.map { (BaseUrl.imgBaseUrl + it.filePath).toUri() })
                                    // Inserted at index 0, ahead of any add tile.
                                    mPictureAdapter.addListData(
                                        PictureTypeProcessor.LAYOUT_ID,
                                        mPictureData,
                                        0,
                                        true
                                    )
                                    onPictureSizeChange()
                                    // Records URL-to-id pairs so save can turn kept pictures back
                                    // into file ids and find removed ones; a missing id becomes an
                                    // empty string.
                                    mTempPictures.addAll(s.map {
                                        Pair(
                                            BaseUrl.imgBaseUrl + it.filePath,
                                            it.id ?: ""
                                        )
                                    })
                                }
                                mPictureBean = detailsOfMedicalReportBean
                            }
                            else -> {
                                items.add(detailsOfMedicalReportBean)
                            }
                        }
                    }
                }
        }
        return items
    }

    /**
     * Fills an empty checkValue from a non-empty defaultValue at every depth of the tree. For
     * inputType "3" only the first comma part is used, so "A,B,C" gives "A".
     */
    private fun setValueByDefault(dataList: List<DetailsOfMedicalReportBean>) {
        for (data in dataList) {
            if (data.checkValue.isNullOrEmpty()) {
                data.defaultValue?.takeIf { it.isNotEmpty() }?.let {
                    data.checkValue = if (data.inputType == "3") it.split(",")[0] else it
                }
            }
            if (!data.childDicList.isNullOrEmpty()) {
                setValueByDefault(data.childDicList!!)
            }
        }
    }

    /**
     * Only the camera and storage request opens the picker.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_CAMERA_STORAGE_CODE) {
            openImageSelector()
        }
    }

    /**
     * Forwards the result to EasyPermissions so it can call onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        ToastUtils.showShort(this, R.string.permissions_error_hint)
    }


    /**
     * New URIs go into the adapter at the old picture count, before the add tile, and only then
     * are appended to mPictureData. onPictureSizeChange then drops the tile if the total reaches
     * nine.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CHOOSE -> {
                if (resultCode == RESULT_OK) {
                    val data1 = Matisse.obtainResult(data)
                    mPictureAdapter.addListData(
                        PictureTypeProcessor.LAYOUT_ID,
                        data1,
                        mPictureData.size,
                        true
                    )
                    mPictureData.addAll(data1)
                    onPictureSizeChange()
                }
            }
        }
    }

    companion object {
        /**
         * Request code that marks the picker's result in onActivityResult.
         */
        private const val REQUEST_CODE_CHOOSE = 11
        /**
         * Request code that marks the permission request in onPermissionsGranted.
         */
        private const val REQUEST_CAMERA_STORAGE_CODE = 33

        /**
         * Puts the extras that the lazy fields read; id may be null, and isAllowChange decides
         * whether the screen is editable.
         */
        fun startActivity(
            baseActivity: BaseActivity,
            id: String?,
            code: String,
            title: String,
            isAllowChange: Boolean
        ) {
            baseActivity.startActivity(
                Intent(
                    baseActivity,
                    DetailsOfMedicalReportActivity::class.java
                ).apply {
                    putExtra(Content.id, id)
                    putExtra("code", code)
                    putExtra(Content.tittle, title)
                    putExtra("allow", isAllowChange)
                })
        }
    }

}

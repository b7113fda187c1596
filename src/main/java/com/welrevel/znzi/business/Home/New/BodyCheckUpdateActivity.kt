/*
 * Lets the user view and edit one health-check record: the doctor name, the overall conclusion
 * text and a grid of up to nine pictures. requestData loads the record, and parseData fills the
 * fields. Editing is enabled only when checkStatus is "1". mPictureData holds the pictures the
 * grid shows, and mTempPictures keeps the loaded server pictures as (URL, file id) pairs. On save,
 * upLoadImages uploads new local pictures first, then deleteImageFiles drops removed server ids,
 * and updateHealthCheck is posted with the kept and new ids.
 */
package com.welrevel.znzi.business.Home.New

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhihu.matisse.Matisse
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Home.bean.UploadPictureBean
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.bussafe.bean.MedicalReportMainBean
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.GlideEngine
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.getStringOrNull
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.CommonAlertDialog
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
 * Implements EasyPermissions callbacks so that the camera/storage request made with code 33 opens
 * the picker when granted and shows a hint when denied.
 */
class BodyCheckUpdateActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Check id passed in by startActivity under Content.id; it is sent as checkId by both the load
     * request and the update request. Being lazy, it is read from the intent on first use rather
     * than when the object is built.
     */
    private val mId by lazy {
        intent.getStringExtra(Content.id)
    }
    private val mUserId by lazy {
        GlobalApp.getInstance().userid
    }
    /**
     * One adapter holds both the picture items and the trailing add-picture tile; positions in it
     * are kept aligned with indices in mPictureData.
     */
    private val mAdapter = MulTypeAdapter()
    /**
     * Every picture currently in the grid: server pictures as imgBaseUrl plus filePath, newly
     * picked ones as file or content URIs. Its order matches the adapter's picture items.
     */
    val mPictureData: MutableList<Uri> = ArrayList()
    /**
     * Server pictures as (full URL, file id) pairs, filled in parseData. save compares them with
     * mPictureData by string to decide which ids to keep and which to delete; removing a picture
     * from the grid does not change this list.
     */
    private val mTempPictures = mutableListOf<Pair<String, String>>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_body_check_update)
        setInit()
    }
    override fun initData() {
        super.initData()
        requestData()
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            save()
        }
    }

    /**
     * Requires a doctor name and at least one of conclusion text or a picture. The update request
     * is built only inside the upload callback, so the ids of newly uploaded pictures are known by
     * then.
     */
    private fun save() {
        val doctorName = findViewById<EditText>(R.id.etInput).text.toString().trim()

        if (doctorName.isEmpty()) {
            ToastUtils.showShort(this, "请填写医师名称")
            return
        }

        val remark = findViewById<EditText>(R.id.etRemark).text.toString().trim()

        if (remark.isEmpty() && mPictureData.isEmpty()) {
            ToastUtils.showShort(this, "请填写请输入体检综合结论或者添加图片")
            return
        }

        // Inside this block, it is the list of beans returned for the new uploads; it is empty
        // when no local file was found.
        upLoadImages {
            // set is a HashSet, so duplicate ids collapse and the join order follows hash order,
            // not grid order.
            val builder = StringBuilder().apply {
                val set = HashSet<String>()

                //处理删除图片
                val deletePictures = mTempPictures.filter { tempPicture ->
                    mPictureData.none { it.toString() == tempPicture.first }
                }.map { it.second }.toList()

                // deletePictures holds the ids of server pictures no longer in mPictureData. For
                // example, if the snapshot has A with id 5 and B with id 6 and the user removed B,
                // then ["6"] is sent. A failure only shows a toast and does not stop the update.
                deleteImageFiles(deletePictures, onSuccess = {

                }, onError = {
                    ToastUtils.showShort(this@BodyCheckUpdateActivity, it)
                })

                //处理剩余的图片
                mPictureData.forEach {
                    // Server pictures still present keep their original id. Local picture URIs
                    // find no pair and are skipped here, because their ids come from the upload
                    // result instead.
                    val tempPicture = mTempPictures.firstOrNull { tempPicture -> tempPicture.first == it.toString() }
                    tempPicture?.let {
                        set.add(tempPicture.second)
                    }
                }

                it.forEach {
                    // A bean without an id adds an empty string, which then appears as an empty
                    // entry in the joined list.
                    set.add(it.id ?: "")
                }

                // Joins ids with commas and no trailing comma, e.g. {"5","9"} gives "5,9"; an
                // empty set gives an empty string.
                set.forEachIndexed { index, s ->
                    append(s)
                    if (index != set.size - 1) {
                        append(",")
                    }
                }
            }

            val map = hashMapOf(
                "userId" to mUserId,
                "checkId" to mId,
                "docConclusion" to remark,
                "docName" to doctorName,
                "imgIds" to builder.toString()
            )
            // The upload success path does not dismiss its loading indicator, so it stays visible
            // until one of this request's handlers dismisses it.
            showLoding()
            MyOkHttp.get().postJsonD(BaseUrl.updateHealthCheck, map, object : MyJsonResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@BodyCheckUpdateActivity, error_msg)
                }

                override fun onSuccess(statusCode: Int, response: JSONObject?) {
                    dismissLoding()
                    // Code "0" marks success; posting refresh_report_main lets subscribers reload
                    // before this screen closes.
                    if (response.getStringOrNull("code") == "0") {
                        ToastUtils.showShort(this@BodyCheckUpdateActivity, "上传成功")
                        EventBus.getDefault().post(RefreshEventBean("refresh_report_main"))
                        finish()
                    } else {
                        ToastUtils.showShort(this@BodyCheckUpdateActivity, response.getStringOrNull("msg"))
                    }

                }

            })
        }

    }

    /**
     * Dispatches one delFile request per id, each posted from the main thread, and reports every
     * failure or non-"0" code through onError. onSuccess runs on the IO dispatcher once all
     * requests have been started, not when their responses arrive.
     */
    private fun deleteImageFiles(
        fileList: List<String>,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {
        // 在IO线程中启动协程，逐个切到主线程发出删除请求
        lifecycleScope.launch(Dispatchers.IO) {
            // An empty list sends nothing and goes straight to onSuccess.
            for (fileId in fileList) {
                val map = hashMapOf("fileId" to fileId)
                withContext(Dispatchers.Main) {
                    MyOkHttp.get().postJsonD(BaseUrl.delFile, map, object : MyJsonResponseHandler() {
                        override fun onFailure(statusCode: Int, error_msg: String?) {
                            onError(error_msg)
                        }

                        // Only a non-"0" code is reported; a successful delete is silent.
                        override fun onSuccess(statusCode: Int, response: JSONObject) {
                            if (response.getStringOrNull("code") != "0") {
                                onError(response.getStringOrNull("msg"))
                            }
                        }
                    })
                }
            }
            // Runs on the IO dispatcher, so onSuccess must not touch views directly.
            onSuccess()
        }
    }

    /**
     * Turns local picture URIs into files, compresses them with Luban, uploads them in one
     * multipart request and passes the returned beans to action. URIs that match none of the three
     * checks below are skipped.
     */
    private fun upLoadImages(action: (pictures: List<UploadPictureBean.PictureBean>) -> Unit) {
        // Only the failure paths below dismiss this indicator; on success it stays up for the
        // caller's request.
        showLoding()

        val filePaths = ArrayList<File>()
        for (i in mPictureData.indices) {
            // Media store URIs, such as those a system picker may return, are resolved to a file
            // through Utils.
            if (mPictureData[i].toString().contains("content://media/external/images/media")) {
                //媒体库Uri，需要转化为File
                filePaths.add(Utils.getExternalUriToFile(mPictureData[i], mContext))

            }
            // URIs from this app's FileProvider are converted to a file path.
            if (mPictureData[i].toString().contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                //FileProvider Uri，需要转换为文件路径
                filePaths.add(File(Utils.getFileProviderUriToPath(mPictureData[i], mContext)))
            }
            // The file scheme covers the URIs that openImageSelector builds with Uri.fromFile.
            if (mPictureData[i].scheme == "file") {
                filePaths.add(File(mPictureData[i].path))
            }
        }

        // With no local file to upload, action runs at once on the calling thread with an empty
        // list, so save still posts the update using only the kept ids.
        if (filePaths.isEmpty()) {
            action.invoke(emptyList())
            return
        }

        // Compression is blocking file work, so it runs on IO; the upload itself is started back
        // on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // ignoreBy(300) leaves files of 300 KB or less uncompressed; compressed copies are
            // written to cacheDir.
            val fileList = Luban.with(this@BodyCheckUpdateActivity)
                .load(filePaths)
                .ignoreBy(300) //压缩的最小大小
                .setTargetDir(cacheDir.absolutePath)
                .get()
            val map = HashMap<String, Array<File>>()
            // All files are sent under the single part name multipartFile.
            map["multipartFile"] = fileList.toTypedArray()

            withContext(Dispatchers.Main) {
                MyOkHttp.get().uploadZNZi(
                    this@BodyCheckUpdateActivity,
                    BaseUrl.uploadFiles,
                    "",
                    "",
                    "",
                    "",
                    "",
                    null,
                    map,
                    object : MyGsonResponseHandler<UploadPictureBean>() {
                        override fun onFailure(statusCode: Int, error_msg: String?) {
                            dismissLoding()
                            ToastUtils.showShort(this@BodyCheckUpdateActivity, error_msg)
                        }

                        override fun onSuccess(statusCode: Int, response: UploadPictureBean) {
                            // A null data list is treated as empty so that action still runs.
                            if (response.code == "0") {
                                action.invoke(response.data ?: emptyList())
                            } else {
                                dismissLoding()
                                ToastUtils.showShort(this@BodyCheckUpdateActivity, response.msg)
                            }
                        }

                    }
                )
            }

        }
    }

    /**
     * Loads the check by userId and checkId. The fields and picture grid are filled only when the
     * code is "0" and data is non-null.
     */
    private fun requestData() {
        showLoding()
        val map = hashMapOf("userId" to mUserId, "checkId" to mId)
        MyOkHttp.get().postJsonD(BaseUrl.getHealthCheckByIdNew, map, object : MyGsonResponseHandler<MedicalReportMainBean>() {
            override fun onSuccess(statusCode: Int, response: MedicalReportMainBean) {
                dismissLoding()
                if (response.code == "0") {
                    if (response.data != null) {
                        parseData(response)
                    }
                } else {
                    ToastUtils.showShort(this@BodyCheckUpdateActivity, response.msg)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                ToastUtils.showShort(this@BodyCheckUpdateActivity, error_msg)
            }

        })
    }

    /**
     * checkStatus "1" is the only value that enables editing: it enables both text fields, shows
     * llContainer1 and sets the picture processor's flag.
     */
    private fun parseData(response: MedicalReportMainBean) {
        val bean = response.data
        bean?.let {
            val isAllowChange = bean.checkStatus == "1"
            initRecycleView(isAllowChange)

            findViewById<EditText>(R.id.etRemark).isEnabled = isAllowChange
            findViewById<EditText>(R.id.etInput).isEnabled = isAllowChange

            findViewById<LinearLayout>(R.id.llContainer1).visibility = if (isAllowChange) View.VISIBLE else View.GONE

            val conclusion = bean.docConclusion
            if (!conclusion.isNullOrEmpty()) {
                findViewById<EditText>(R.id.etRemark).setText(conclusion)
            }

            val docName = bean.docName
            if (!docName.isNullOrEmpty()) {
                findViewById<EditText>(R.id.etInput).setText(docName)
            }

            // mPictureData is rebuilt from the server list. Each filePath is prefixed with
            // imgBaseUrl so the same string can later be matched against mTempPictures.
            mPictureData.clear()
            bean.conclusionimgList?.let {
                if (it.isNotEmpty()) {
                    mPictureData.addAll(it.map { item ->
                        Uri.parse(BaseUrl.imgBaseUrl + item.filePath)
                    })

                    // Adds the pictures at adapter position 0, ahead of the add tile that
                    // initRecycleView has just placed.
                    mAdapter.addListData(
                        AddHealthRecordActivity2.PictureTypeProcessor.LAYOUT_ID,
                        mPictureData,
                        0, true
                    )
                    onPictureSizeChange()

                    // Each pair uses the same URL string as mPictureData so save can match it
                    // through toString(); a missing id becomes an empty string.
                    mTempPictures.addAll(it.map { item ->
                        Pair(BaseUrl.imgBaseUrl + item.filePath, item.id ?: "")
                    })
                }
            }

        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .titleBar(findViewById<Toolbar?>(R.id.toolbar))
            .keyboardEnable(true)
            .init()
    }

    /**
     * Sets the fixed title and hides the secondary title line when the layout has one.
     */
    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerTextTop).text = "上传体检综合结论"
        findViewById<View>(R.id.centerTextBottom)?.visibility = View.GONE
    }

    /**
     * 初始化图片列表
     */
    private fun initRecycleView(isAllowChange: Boolean) {

        mAdapter.registerTypeProcessor(
            AddHealthRecordActivity2.PictureTypeProcessor(
                object : AddHealthRecordActivity2.PictureTypeProcessor.OnControlListener {
                    override fun onDelete(uri: Uri?) {
                        // Removes the item from both the list and the adapter so their positions
                        // stay aligned; onPictureSizeChange then restores the add tile when below
                        // nine.
                        mPictureData.remove(uri)
                        mAdapter.remove(uri!!, true)

                        onPictureSizeChange()
                    }

                    override fun onClickImage(uri: Uri) {
                        val intent = Intent(this@BodyCheckUpdateActivity, PhotoViewActivity::class.java)
                        intent.putExtra("uri", uri.toString())
                        startActivity(intent)

                    }
                },
                !isAllowChange
            )
        )
        mAdapter.registerTypeProcessor(AddHealthRecordActivity2.AddPictureTypeProcessor {
            // The picker opens directly only when both permissions in needShootPermissionPerms are
            // held. Otherwise an explanatory dialog comes first, and its confirm button requests
            // them with code 33, the code onPermissionsGranted checks.
            if (EasyPermissions.hasPermissions(this, *needShootPermissionPerms)) {
                openImageSelector()
            } else {
                showPermissionsTipDialog(
                    "权限申请提示", "示例应用需要申请拍照权限、访问相册和读写存储权限，以便您能通过拍照或者访问设备相册和存储实现上传照片的功能。拒绝或取消授权不影响使用其他服务。",
                    object : CommonAlertDialog.MakeSureClickListener {
                        override fun SureClick() {
                            val rationale = resources.getString(R.string.StorageTip)
                            EasyPermissions.requestPermissions(
                                this@BodyCheckUpdateActivity, rationale, 33, *needShootPermissionPerms
                            )

                        }

                        override fun CancelClick() {}
                    })
            }
        })
        val manager = GridLayoutManager(this, 3)
        manager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(manager)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        onPictureSizeChange()
    }


    /*
    图片变化*/
    fun onPictureSizeChange() {
        // Caps the grid at nine pictures. At nine or more, position 9 (the add tile sitting after
        // nine pictures) is removed. Below nine, the tile is appended at index mPictureData.size
        // unless one already exists. E.g. with 8 pictures the tile is at 8; picking one more puts
        // it at 9, where it is removed.
        if (mPictureData.size >= 9) {
            mAdapter.removeAt(9, true)
        } else {
            if (!mAdapter.hasTypeData(AddHealthRecordActivity2.AddPictureTypeProcessor.LAYOUT_ID)) {
                mAdapter.addData(AddHealthRecordActivity2.AddPictureTypeProcessor.LAYOUT_ID, Unit, mPictureData.size, true)
            }
        }
    }


    /**
     * Used both for the hasPermissions check and for the request made from the dialog.
     */
    val needShootPermissionPerms = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 33) {
            openImageSelector()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        ToastUtils.showShort(this, R.string.permissions_error_hint)
    }

    /**
     * Limits the picker to 9 minus the current count, e.g. 4 pictures allow 5 more. Picked items
     * become file URIs built from realPath, which the file-scheme branch of upLoadImages later
     * picks up.
     */
    private fun openImageSelector() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .setMaxSelectNum(9 - mPictureData.size)
            .forResult(
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.isNotEmpty()) {
                            val pictures = ArrayList<Uri>()
                            for (media in result) {
                                if (media != null){
                                    pictures.add(Uri.fromFile(File(media.realPath)));
                                    Log.i("设置临时存储地址", "选择图片 地址" + Uri.fromFile(File(media.realPath)))
                                }
                            }
                            // Inserted at the old mPictureData.size, after the existing pictures
                            // and before the add tile; the list grows only after this call, so the
                            // index is still the old count.
                            mAdapter.addListData(
                                AddHealthRecordActivity2.PictureTypeProcessor.LAYOUT_ID, pictures, mPictureData.size, true)
                            mPictureData.addAll(pictures)
                            onPictureSizeChange()
                        } else {
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text)
                        }
                    }

                    override fun onCancel() {}
                })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 carries Matisse picker results; the returned URIs go through the same
        // add-then-resize steps as openImageSelector.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            val pictures: List<Uri> = Matisse.obtainResult(data)
            mAdapter.addListData(
                AddHealthRecordActivity2.PictureTypeProcessor.LAYOUT_ID, pictures, mPictureData.size, true
            )
            mPictureData.addAll(pictures)
            onPictureSizeChange()
        }
    }

    companion object {
        /**
         * reportId is stored under Content.id and read back lazily as mId.
         */
        fun startActivity(activity: BaseActivity, reportId: String?) {
            val intent = Intent(activity, BodyCheckUpdateActivity::class.java)
            intent.putExtra(Content.id, reportId)
            activity.startActivity(intent)
        }
    }
}

/*
 * Drives the "share to health circle" screen. It either lets the user write a post with up to nine
 * photos, or shares a prepared diet, run-map or link item. The launching intent supplies a user
 * id, a ShareType and a LocalShareInfo, and initView picks the layout from the type. STEP,
 * HEALTH_PORTRAIT and HEALTH_ACTIVITY first fetch link details from the server into shareInfo.
 * Publishing posts to BaseUrl.saveCircle in one of two ways: USER_PUBLISH and RUNMAP compress
 * pictureData and upload it as multipart files, while the other types send shareInfo fields as a
 * plain post. pictureData is shared by the grid adapter, the upload and the cleanup of camera
 * shots stored under temporary_storage.
 */
package com.welrevel.znzi.business.moments.page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.LogUtils
import com.tsy.sdk.myutil.ToastUtils
import com.zhihu.matisse.Matisse
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2.AddPictureTypeProcessor
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2.PictureTypeProcessor
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.moments.data.LocalShareInfo
import com.welrevel.znzi.business.moments.data.ShareInfoAPI
import com.welrevel.znzi.business.moments.data.ShareLinkType
import com.welrevel.znzi.business.moments.data.ShareType
import com.welrevel.znzi.business.moments.data.ShareType.DIET
import com.welrevel.znzi.business.moments.data.ShareType.HEALTH_ACTIVITY
import com.welrevel.znzi.business.moments.data.ShareType.HEALTH_PORTRAIT
import com.welrevel.znzi.business.moments.data.ShareType.RUNMAP
import com.welrevel.znzi.business.moments.data.ShareType.STEP
import com.welrevel.znzi.business.moments.data.ShareType.USER_PUBLISH
import com.welrevel.znzi.business.moments.helper.MomentsAuthorityHelper
import com.welrevel.znzi.business.moments.helper.ShareHint
import com.welrevel.znzi.utils.GlideEngine
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.setOnDoubleCheckClickListener
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ImageCompressEx
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.ktx.quickPostV2
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.gallery.PicturePreviewActivity
import com.welrevel.znzi.view.ninegrid.NineGridView
import com.welrevel.znzi.view.ninegrid.loader.GlideNineGridImageLoader
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.adapter.multypeadapter.MulTypeAdapter

import java.io.File

import kotlin.LazyThreadSafetyMode

import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

class HealthMomentsShareActivity : BaseActivity() {

    /**
     * Read once from the launching intent on first access. checkParameters stops every action when
     * this is blank.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }

    /**
     * Null when the extra is missing or is not a ShareType. checkParameters then rejects both the
     * initial routing and the publish button.
     */
    private val type: ShareType? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getSerializableExtra(Content.type) as? ShareType
    }

    /**
     * Falls back to LocalShareInfo.DEFAULT when no parcel is passed. requestShareInfo writes
     * server values into this same object, and showShareInfo and doShare read them back from it.
     */
    val shareInfo : LocalShareInfo by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getParcelableExtra("share_info") ?: LocalShareInfo.DEFAULT
    }

    /**
     * Checked with EasyPermissions before the picker opens. The PermissionX request in the dialog
     * asks for the same three permissions.
     */
    val permissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * 选择的照片集合
     */
    val pictureData: MutableList<Uri> by lazy(LazyThreadSafetyMode.NONE) {
        // Kept in the same order as the picture items in selectPic9Adapter, so picture i sits at
        // adapter position i and the add tile follows the last picture.
        mutableListOf()
    }

    /**
     * 用户展示的地址集合
     * */
    private val pictureList: MutableList<String> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }

    /**
     * Holds the picture items, followed by at most one add tile whose presence onPictureSizeChange
     * maintains.
     */
    val selectPic9Adapter: MulTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MulTypeAdapter()
    }

    /**
     * Mirrors the edit text through afterTextChanged and is sent as the "context" field by both
     * publish paths.
     */
    var currentInputContent:String = ""

    /**
     * Camera captures from the picker are written here. deletePhotoFile only removes URIs whose
     * path contains "temporary_storage", which keeps gallery picks outside this folder untouched.
     */
    private val cameraPath = Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + File.separator + "data" + File.separator + "com.welrevel.znzi" + File.separator + "files" + File.separator + "temporary_storage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_moments_share)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        initToolbar()

        initEditText()

        // USER_PUBLISH shows the editable photo grid. The three server-backed types need link data
        // fetched before anything is drawn. DIET, RUNMAP and any other type render straight from
        // the passed shareInfo.
        checkParameters { userId, shareType ->
            when(shareType){
                USER_PUBLISH -> {
                    showNinePictureEditUI()
                }
                STEP, HEALTH_PORTRAIT, HEALTH_ACTIVITY -> requestShareInfo(userId,shareType)
                else -> showShareInfo(shareType)
            }
        }
    }

    private fun showNinePictureEditUI() {

        // The grid is shown only in the USER_PUBLISH flow; the other flows leave it in its layout
        // default.
        findViewById<RecyclerView>(R.id.rvSelectPic9)?.apply{
            visibility = View.VISIBLE

            initNineList(this)
        }
    }

    private fun initNineList(view: RecyclerView) {
        val adapter = selectPic9Adapter
        adapter.registerTypeProcessor(PictureTypeProcessor(object :
            PictureTypeProcessor.OnControlListener{
            // The picture is removed from both pictureData and the adapter so positions stay
            // aligned. A camera shot is deleted at once because no remaining item refers to it.
            override fun onDelete(uri: Uri?) {
                if (uri != null) {
                    pictureData.remove(uri)
                    adapter.remove(uri,true)
                    onPictureSizeChange()
                    if(uri.path!!.contains("temporary_storage")){
                        deletePhotoFile(mutableListOf(uri))
                    }
                }
            }

            override fun onClickImage(uri: Uri) {
                // indexOf returns -1 for a missing uri, which equals RecyclerView.NO_POSITION
                // (-1), so the preview opens only for a picture still in the list.
                val position = pictureData.indexOf(uri)
                if (position != RecyclerView.NO_POSITION) {
                    PicturePreviewActivity.start(this@HealthMomentsShareActivity,pictureData, position)
                }
            }
        }, false))
        // Tapping the add tile opens the picker directly when all three permissions are held.
        // Otherwise a rationale dialog appears first, and nothing is requested if the user
        // cancels.
        adapter.registerTypeProcessor(AddPictureTypeProcessor {
            if (EasyPermissions.hasPermissions(this, *permissions)) {
                openImageSelector()
            } else {
                showPermissionsTipDialog(
                    "权限申请提示",
                    "请授权我们访问您的相机和存储权限，以便我们可以使用该功能读取相册图片或拍照用于更换头像、发布动态、发送图片留言信息以及上传照片等。拒绝或取消授权不影响使用其他服务。",
                    object :
                        CommonAlertDialog.MakeSureClickListener {
                        override fun SureClick() {
                            // PermissionX shows its own reason dialog for denials and a settings
                            // dialog for permanent denials. The picker opens only if every
                            // permission ends up granted.
                            PermissionX.init(this@HealthMomentsShareActivity)
                                .permissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .onExplainRequestReason { scope, deniedList ->
                                    scope.showRequestReasonDialog(
                                        deniedList,
                                        resources.getString(R.string.CameraTip),
                                        resources.getString(R.string.ok),
                                        resources.getString(
                                            R.string.cancel
                                        )
                                    )
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    scope.showForwardToSettingsDialog(
                                        deniedList,
                                        resources.getString(
                                            R.string.permissions_go_setting
                                        ),
                                        resources.getString(R.string.ok),
                                        resources.getString(R.string.cancel)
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

                        override fun CancelClick() {}
                    })
            }
        })
        // Three columns, so nine pictures fill a 3x3 grid.
        view.layoutManager = GridLayoutManager(view.context, 3).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        view.adapter = adapter
        // With an empty pictureData this inserts the add tile at position 0.
        onPictureSizeChange ()
    }

    /**
     * At nine or more pictures the add tile, which sits right after the pictures at index 9, is
     * removed. Below nine it is reinserted at index pictureData.size if it is missing. Example:
     * with 8 pictures the tile is at 8; picking one more inserts it at 8, pushing the tile to 9,
     * and removeAt(9) drops it; deleting one then re-adds the tile at 8.
     */
    fun onPictureSizeChange (){
        if (pictureData.size >= 9) {
            selectPic9Adapter.removeAt(9, true)
        } else if(!selectPic9Adapter.hasTypeData(AddPictureTypeProcessor.LAYOUT_ID)) {
            selectPic9Adapter.addData(AddPictureTypeProcessor.LAYOUT_ID, Unit, pictureData.size, true)
        }
    }

    private fun openImageSelector() {
        // The selection limit is what is left of nine; with 4 pictures already chosen, at most 5
        // more can be picked.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .setOutputCameraDir(cameraPath)
            .setMaxSelectNum(9 - pictureData.size)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    if (result.isNotEmpty()) {
                        // Each media's realPath becomes a file Uri, and null entries are dropped.
                        val newDataList = result.mapNotNull { localMedia ->
                            localMedia?.let { Uri.fromFile(File(it.realPath)) }
                        }
                        //在数据可操作集合中，插入新的集合
                        selectPic9Adapter.addListData(PictureTypeProcessor.LAYOUT_ID, newDataList, pictureData.size, true)
                        //在用户图片资源集合中，插入新的集合
                        pictureData.addAll(newDataList)
                        onPictureSizeChange()
                    } else {
                        // An empty result is treated as an error rather than a cancel; onCancel
                        // does nothing.
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request code 11 and RESULT_OK are read as Matisse selections and appended
        // the same way as picker results.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            val selected: List<Uri> = Matisse.obtainResult(data)
            Log.v("分享健康圈 图片地址：","${selected[0].path}")
            val selectionSize = pictureData.size
            selectPic9Adapter.addListData(PictureTypeProcessor.LAYOUT_ID, selected, selectionSize, true)
            pictureData.addAll(selected)
            onPictureSizeChange()
        }
    }

    private fun initEditText() {
        findViewById<ScrollEditTextView>(R.id.etContent)?.apply{
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is stored as an empty string, so the blank check in
                    // doPublish still works.
                    currentInputContent = s?.toString() ?: ""
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //do nothing
                }
            })
        }
    }
    /**
     * DIET and RUNMAP show their images in the nine-grid and hide the link card. Every other type
     * hides the grid and shows a link card built from shareImage and shareTitle.
     */
    fun showShareInfo(shareType: ShareType){
        when(shareType){
            DIET, RUNMAP -> {
                findViewById<NineGridView>(R.id.nineGridView)?.apply {
                    visibility = View.VISIBLE
                }

                findViewById<LinearLayout>(R.id.llLinkArea)?.apply {
                    visibility = View.GONE
                }
                findViewById<NineGridView>(R.id.nineGridView)?.apply {
                    setNineGridImageLoader(GlideNineGridImageLoader())
                    setUrlList(shareInfo.shareImages)
                }
                // A run-map share is published through doPublish, which uploads pictureData, so
                // the first share image is added there. This expects shareImages to hold at least
                // one entry.
                if( shareType == RUNMAP){
                    //将图片写入分享资源重
                    Uri.parse(shareInfo.shareImages!![0]).apply {
                        pictureData.add(this)
                    }

                }
            }
            else -> {
                findViewById<NineGridView>(R.id.nineGridView)?.apply {
                    visibility = View.GONE
                }

                findViewById<LinearLayout>(R.id.llLinkArea)?.apply {
                    visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.ivLinkIcon)?.apply {
                    // The image path is passed through toFullUrlCheckDomain before loading, with
                    // placeholder and error drawables while it loads or fails.
                    Glide.with(this)
                        .load(CommonUtil.toFullUrlCheckDomain(shareInfo.shareImage))
                        .placeholder(R.drawable.load_placeholder)
                        .error(R.drawable.load_error)
                        .into(this)
                }
                findViewById<TextView>(R.id.tvLinkTitle)?.apply {
                    setTextOrNull(shareInfo.shareTitle)
                }
            }
        }
    }

    /**
     * Only HEALTH_ACTIVITY requires an activeId; the other types send an empty one. The request is
     * dated with today's date in yyyyMMdd format.
     */
    private fun requestShareInfo(userId: String, shareType: ShareType) {
        //activity id
        val activityId = shareInfo.activeId ?: ""
        if(shareType == HEALTH_ACTIVITY && activityId.isBlank()){
            ShareHint.toastShareFiledActiveIdError()
            return
        }
        showLoding()
        // The coroutine waits until the activity is resumed before sending, and is tied to the
        // activity's lifecycle.
        lifecycleScope.launchWhenResumed{
            val param = hashMapOf<String, String>(
                Content.userId to userId,
                Content.type to "${shareType.code}",
                Content.date to Utils.getNowDate("yyyyMMdd"),
                "activeId" to "$activityId",
            )
            try {
                quickPostV2<BaseResponse<ShareInfoAPI>>(BaseUrl.getCircleDemoByType, param)
                    .parse(null,
                        { response ->
                            shareInfo.shareLinkType = if (response?.shareType == "0") ShareLinkType.WEB else ShareLinkType.APP
                            shareInfo.shareImage = response?.shareImg ?: ""
                            shareInfo.shareTitle = response?.shareTitle ?: ""
                            shareInfo.shareLink = response?.shareUrl ?: ""
                            shareInfo.shareHeadTitle = response?.shareHeadTitle ?: ""
                            shareInfo.shareParam = response?.shareParam ?: ""
                            // Only called for STEP, HEALTH_PORTRAIT and HEALTH_ACTIVITY, so this
                            // always takes the link-card branch of showShareInfo.
                            showShareInfo(shareType)
                        },
                        { _, errorMsg ->
                            ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                        })

                // Runs after parse has handled either success or a server error message. Transport
                // errors reach the catch below, which also closes the loading dialog.
                dismissLoding()
            }catch (e: HttpCoroutineException){
                dismissLoding()
                e.message?.let {
                        msg -> ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                }
            }
        }

    }

    private fun initToolbar() {
        findViewById<ScrollTextView>(R.id.centerText)?.apply {
            setText("分享到健康圈")
        }
        findViewById<TextView>(R.id.rightText)?.apply {
            visibility = View.VISIBLE
            setText("发表")
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            onBackPressed()
        }
        // The link opens only when shareLink is non-blank; shareHeadTitle becomes the web page
        // title.
        findViewById<LinearLayout>(R.id.llLinkArea)?.setOnDoubleCheckClickListener({
            val link = shareInfo.shareLink
            if(link.isNotBlank()){
                LogUtil.d(msg = "[doClickLink] 点击分享链接: ${link}")
                WebViewActivity.startWeb(this, shareInfo.shareHeadTitle?: "", link, false)
            }
        })
        findViewById<TextView>(R.id.rightText)?.setOnDoubleCheckClickListener({
            doShare()
        })
    }

    /**
     * USER_PUBLISH and RUNMAP upload pictures through doPublish. All other types send the link and
     * diet fields from shareInfo as one post.
     */
    private fun doShare() {
        checkParameters { userId, shareType ->
            if(shareType == USER_PUBLISH){
                doPublish(shareType)
                return@checkParameters
            }
            if(shareType == RUNMAP){
                doPublish(shareType)
                return@checkParameters
            }
            //饮食相关
            val date = shareInfo.date
            val dietId = shareInfo.shareDietRecordId ?: ""
            // A diet share cannot be saved without its record id, so the request is not sent.
            if(shareType == DIET && dietId.isBlank()) {
                ShareHint.toastShareFiledDietIdError()
                return@checkParameters
            }
            showLoding()
            lifecycleScope.launchWhenResumed {
                val param = hashMapOf<String, String>(
                    Content.userId to userId,
                    Content.type to "${shareType.code}",
                    "context" to currentInputContent,
                    "shareImg" to shareInfo.shareImage,
                    "shareTitle" to shareInfo.shareTitle,
                    "shareType" to "${shareInfo.shareLinkType.code}",
                    "shareUrl" to shareInfo.shareLink,
                    "dietRecordId" to "$dietId",
                    Content.date to "${date}",
                    "shareHeadTitle" to shareInfo.shareHeadTitle,
                    "shareParam" to shareInfo.shareParam,
                )
                try {
                    // This uses the same saveCircle endpoint as requestPublish, but without files.
                    quickPostToJson(BaseUrl.saveCircle, param)
                        .parse(null,
                            { _, _ ->
                                ShareHint.toastShareSuccess()
                                // Closes the screen on success without setting the reload result
                                // that requestPublish returns.
                                onBackPressed() // finish
                            },
                            { _, errorMsg ->
                                ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                            })

                    dismissLoding()
                }catch (e: HttpCoroutineException){
                    dismissLoding()
                    e.message?.let {
                            msg -> ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    }
                }
            }
        }
    }

    /**
     * Requires either text or at least one picture. A RUNMAP share already has its image in
     * pictureData from showShareInfo, so it passes even without text. The date is added only for
     * RUNMAP.
     */
    private fun doPublish(shareType: ShareType) {
        if(currentInputContent.isBlank() && pictureData.isEmpty()){
            ToastUtils.showShort(ResourceCompat.getAppContext(), "请输入内容或拍几张照片吧")
            return
        }
        showLoding()
        val param = hashMapOf<String, String>(
            Content.type to "${shareType.code}",
            Content.userId to userId,
            "context" to currentInputContent,
        )
        if(shareType == RUNMAP){
            param[Content.date] = shareInfo.date
        }
        if(pictureData.isNotEmpty()){
            LogUtils.e(pictureData[0].path)
            // Compression runs through a callback. Success passes the compressed files on to the
            // upload, and failure closes the loading dialog and shows the error.
            ImageCompressEx.fromUrisToFiles(this,pictureData, object :
                ImageCompressEx.OnCompressResultCallback<File>{
                override fun success(data: List<File>) {
                    requestPublish(param, hashMapOf<String, Array<java.io.File>>().apply {
                        put("imgList", data.toTypedArray())
                    })
                }

                override fun failed(e: Throwable) {
                    dismissLoding()
                    e.message?.let {
                            msg -> ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    }
                }

            })
        }else{
            // With no pictures the post still goes through the multipart upload, but with a null
            // file map.
            requestPublish(param, null)
        }
    }

    /**
     * Sends params together with any files under the key "imgList" as a multipart request. The
     * loading dialog is closed on both success and failure before the result is handled.
     */
    private fun requestPublish(params : HashMap<String,String>, images : HashMap<String, Array<File>>? = null){
        MyOkHttp.get().uploadFile(BaseUrl.saveCircle, params, images, object : MyJsonResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                dismissLoding()
                response.parse(
                    null,
                    { _, _ ->
                        ShareHint.toastShareSuccess()
                        // Temp photos are deleted only when the server reports success.
                        deletePhotoFile(pictureData)
                        // Returns reload=true to the caller. startForPublish reads this flag and
                        // runs its reload callback.
                        IntentHelp.finishForResult(this@HealthMomentsShareActivity, "reload" to true)
                    },
                    { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    }
                )
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                // On transport failure the temp photos are kept, so a retry can upload them again.
                error_msg?.let { msg -> ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                }
            }
        })
    }

    /**
     * Runs validBlock only when userId is non-blank and type is set; otherwise it shows a
     * parameter-error toast and does nothing else.
     */
    private fun checkParameters(validBlock: (String, ShareType) -> Unit) {
        if(userId.isBlank() || type == null){
            ToastUtils.showShort(ResourceCompat.getAppContext(),"参数错误")
            return
        }
        validBlock(userId, type!!)
    }

    /**
     * Deletes only files whose path contains "temporary_storage" and that still exist. Other URIs,
     * such as gallery picks, are skipped.
     */
    fun deletePhotoFile(filepath: List<Uri>) {
        for (fileuri in filepath) {
            // 先拿到文件文件
            if (fileuri.path!!.contains("temporary_storage")) {
                val file = File(fileuri.path)
                if (file.exists()) {
                    file.delete()
                    Log.i("DietCreatRecordActivity", "删除：" + file.path)
                }
            }
        }
    }

    /**
     * 销毁的时候，删除临时存储目录下的照片
     */
    override fun onDestroy() {
        // Runs before super.onDestroy, so any camera shots still listed are removed even if the
        // finishing pause did not catch them.
        deletePhotoFile(pictureData)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Camera shots under temporary_storage are deleted only when this screen is finishing.
        if (isFinishing) {
            deletePhotoFile(pictureData)
        }
    }

    companion object {
        @JvmStatic
        fun startForPublish(activity: FragmentActivity, userId: String, reload: () -> Unit) {
            // The caller gets a result through a headless PuppetFragment. The shared request code
            // is incremented so each launch uses a fresh code. The fragment calls reload only when
            // the activity returns reload=true, and then removes itself.
            if(!MomentsAuthorityHelper.checkAllowShare()){
                ToastUtils.showShort(ResourceCompat.getAppContext(),"没有权限，无法分享到健康圈")
                return
            }
            val param = arrayOf( Content.userId to userId, Content.type to USER_PUBLISH )
            val fragment = SimpleIntent.PuppetFragment().apply {
                init(
                    ++SimpleIntent.requestCode,
                    SimpleIntent.createIntent(activity, HealthMomentsShareActivity::class.java, *param)
                ) { intent ->
                    val reloadData = intent?.getBooleanExtra("reload",false) ?: false
                    if (reloadData) {
                        reload()
                    }
                    IntentHelp.removeFragment(activity, this)
                }
            }
            IntentHelp.addFragment(activity, fragment)
        }

        @JvmStatic
        fun start(activity: FragmentActivity, userId: String, type: ShareType, shareInfo: LocalShareInfo?) {
            if(!MomentsAuthorityHelper.checkAllowShare()){
                ToastUtils.showShort(ResourceCompat.getAppContext(),"没有权限，无法分享到健康圈")
                return
            }
            val param = arrayOf( Content.userId to userId, Content.type to type,
                "share_info" to shareInfo
            )
            activity.startActivity(SimpleIntent.createIntent(activity, HealthMomentsShareActivity::class.java, *param))
        }
    }
}

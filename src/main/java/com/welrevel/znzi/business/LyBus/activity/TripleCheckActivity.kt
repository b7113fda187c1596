/*
 * Runs a three-stage bus check screen, one tab per stage, where the driver marks each check item
 * as normal or abnormal, attaches photos and submits. Selecting a tab sets mType, empties the
 * photo grid and calls requestData. dispatchData then fills the header, status, bus number, check
 * rows and earlier photos. Submitting goes from the signature bar through the licence lookup in
 * ruquestCarNumId to uploadImg. Stage 3 first collects a signature. upload then sends new photos
 * and stores the returned paths in errorImg, and submitInfo posts the rows. pictureData must stay
 * in step with the picture tiles in selectPic9Adapter, and errorImg and signBase64 pass data from
 * one step to the next.
 */
package com.welrevel.znzi.business.LyBus.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.permissionx.guolindev.PermissionX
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
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.UIHelper
import com.welrevel.znzi.business.Home.bean.UploadPictureBean
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine
import com.welrevel.znzi.business.LyBus.adapter.TripleCheckAdapter
import com.welrevel.znzi.business.LyBus.bean.OperateModel
import com.welrevel.znzi.business.LyBus.bean.TripleData
import com.welrevel.znzi.business.LyBus.dialog.ConfrimInfoDialog
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.gallery.PicturePreviewActivity
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.adapter.multypeadapter.MulTypeAdapter
import com.welrevel.znzi.widget.adapter.multypeadapter.TypeProcessor
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import top.zibin.luban.Luban

class TripleCheckActivity : BaseActivity() {
    /**
     * Holds the value the server returns as busLicence, or the text typed into the dialog. It is
     * passed to ConfrimInfoDialog as its preset value.
     */
    private var mCarNum: String? = null
    /**
     * Holds the busNumber returned by the server. submitInfo sends it as "busNumber" and requires
     * it to be non-null by then.
     */
    private var mCarLicence: String? = null
    /**
     * Set only in onTabSelected as the tab position plus one. It stays empty until the first tab
     * is selected.
     */
    private var mType = ""           //1：出车前   2：行车中    3：收车后
    /**
     * Caps the picker, not the grid: with 5 pictures already chosen, Matisse allows 15 more. The
     * add tile is hidden separately in onPictureSizeChange.
     */
    private val MAX_IMAGE_NUM = 20

    /**
     * Holds both picture tiles and the single add tile. Each type is told apart by the LAYOUT_ID
     * of its registered processor. LazyThreadSafetyMode.NONE skips the lock of the default lazy.
     */
    private val selectPic9Adapter: MulTypeAdapter by lazy(LazyThreadSafetyMode.NONE) { MulTypeAdapter() }

    /**
     * 9宫格选中集合
     */
    private val pictureData: MutableList<Uri> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    private val picList: MutableList<String> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    /**
     * Shared by reference with TripleCheckAdapter, so it is refilled in place rather than
     * replaced. In loopEditTextsContent, entry i is paired with child view i of the list.
     */
    private val mList: MutableList<TripleData.TripleBean.TripleCheckBean> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    /**
     * Tab positions 0, 1 and 2 map to mType "1", "2" and "3" in this order.
     */
    private val titles:ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf("出车前","行车中","收车后") }
    /**
     * Falls back to an empty string when the intent has no title extra.
     */
    private val titleText: String by lazy { intent.getStringExtra(Content.tittle)?:"" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because every findViewById call in this class looks up
        // views in it.
        setContentView(R.layout.activity_triple_check)
        setInit()
    }


    /**
     * Both entry points open the same dialog. Type 0 only looks up and displays the bus, while
     * type 1 also continues to submission after a successful lookup.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvCarNum).setOnClickListener { showConfrimCarDialog(mCarNum,0) }
        findViewById<LinearLayout>(R.id.llSignature).setOnClickListener { showConfrimCarDialog(mCarNum,1) }
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText).setTextOrNull(titleText)
        // The grid and its processors are set up before any tab is added, because tab selection
        // below resets the grid and inserts the add tile through this adapter.
        showNinePictureEditUI()

        val recycleview = findViewById<RecyclerView>(R.id.recycleView)
        recycleview.layoutManager =
            LinearLayoutManager(recycleview.context)
        recycleview.addItemDecoration(
            DividerItemDecoration(
                recycleview.context,
                DividerItemDecoration.VERTICAL
            )
        )
        // The adapter receives mList itself, so dispatchData only has to refill mList and notify.
        recycleview.adapter = TripleCheckAdapter(mList)
        recycleview.adapter!!.notifyDataSetChanged()
        // Registered before the tabs exist, so whichever call first selects tab 0 (adding it or
        // the select() below) already reaches this listener and loads stage 1.
        findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab throws here. Position 0 gives "1" and position 2 gives "3".
                    mType = (tab?.position!! + 1).toString()
                    // Resets the grid for the new stage. After the clear, pictureData.size is 0,
                    // so the add tile goes in at index 0.
                    selectPic9Adapter?.apply {
                        pictureData.clear()
                        clearData()
                        notifyDataSetChanged()
                        addData(
                            AddPictureTypeProcessor.LAYOUT_ID,
                            Unit,
                            pictureData.size,
                            true
                        )
                    }
                    // Loads the stage just chosen. Its response calls dispatchData, which resets
                    // the grid again and adds that stage's saved photos.
                    requestData()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })


        for (i in titles.indices) {
            findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(titles[i]));
        }
        findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(0)?.select()
        initBottomHeight()
    }


    /**
     * 请求数据
     */
    private fun requestData() {
        // The body holds only the user id and the stage number. The server decides the station,
        // route, date, bus and check items.
        val map: MutableMap<String, Any?> = HashMap()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["type"] = mType
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusTripleCheck,
            map,
            object : MyGsonResponseHandler<TripleData?>() {
                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
                }

                // Only code 0 is shown. In that case both response and its data are assumed
                // non-null by the !! calls, and any other code shows the server's message.
                override fun onSuccess(statusCode: Int, response: TripleData?) {
                    val data = response?.data
                    if (response?.code == 0) {
                        dispatchData(response!!.data!!)
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                    }
                }
            })
    }

    private fun dispatchData(data: TripleData.TripleBean?) {
        // Joins station, route and the converted date with three spaces between them. An 8-digit
        // yyyyMMdd value is turned into the year年month月day日 form by convertDate.
        findViewById<TextView>(R.id.tvOfficeName).setText(
            data?.stationName + "   " + data!!.routeName + "   " + convertDate(
                data.date
            )
        )
        // "0" shows submitted and "1" shows not submitted, each in its own color. Any other value
        // hides the label but keeps its space. A null status leaves the label as the previous load
        // left it.
        data.jsonRecordStatus?.let {
            when (it) {
                "0" -> {
                    findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvStatus).text = "已提交"
                    findViewById<TextView>(R.id.tvStatus).setTextColor(
                        resources.getColor(
                            R.color.COLOR_38FD5F
                        )
                    )
                }
                "1" -> {
                    findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvStatus).text = "未提交"
                    findViewById<TextView>(R.id.tvStatus).setTextColor(
                        resources.getColor(
                            R.color.COLOR_C32A1E
                        )
                    )
                }
                else -> {
                    findViewById<TextView>(R.id.tvStatus).visibility = View.INVISIBLE
                }
            }
        }
        // An empty busLicence shows the prompt text. Otherwise busNumber and busLicence are shown
        // separated by two spaces.
        findViewById<TextView>(R.id.tvCarNum).text =
            if (TextUtils.isEmpty(data.busLicence)) "请填写车号" else data.busNumber + "  " + data.busLicence
        // The dialog preset and the submitted busNumber both come from this response until a later
        // lookup replaces them.
        mCarNum = data.busLicence
        mCarLicence = data.busNumber
        mList.clear()
        // A null list leaves the rows empty after the clear above.
        data.list?.let {
            mList.addAll(it)
        }
        findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyDataSetChanged()
        // Repeats the reset done on tab change, so a reload after submitting also starts from an
        // empty grid with the add tile at index 0.
        selectPic9Adapter?.apply {
            pictureData.clear()
            clearData()
            notifyDataSetChanged()
            addData(
                AddPictureTypeProcessor.LAYOUT_ID,
                Unit,
                pictureData.size,
                true
            )
        }
        // Server paths that already contain imgBaseUrl are kept as is. A relative path such as
        // "x/y.jpg" becomes imgBaseUrl + "x/y.jpg". upload recognizes these by imgBaseUrl and
        // strips the prefix again, so they are sent back without being re-uploaded.
        data?.errorImg?.let {
            if (it.size > 0) {
                pictureData.clear()
                for (filePath in it) {
                    if(filePath.contains(BaseUrl.imgBaseUrl)){
                     val uri =   Uri.parse(filePath)
                        pictureData.add(uri)
                    }else{
                        val uri =   Uri.parse(BaseUrl.imgBaseUrl+filePath)
                        pictureData.add(uri)
                    }
                }
                // Inserted at index 0, ahead of the add tile. onPictureSizeChange then hides the
                // add tile if 9 or more photos came back.
                selectPic9Adapter?.addListData(
                    PictureTypeProcessor.LAYOUT_ID,
                    pictureData,
                    0,
                    true
                )
                onPictureSizeChange()
            }
        }
    }

    /**
     * The dialog is shown first and gets its listener afterwards. The listener receives the
     * entered text as s.
     */
    private fun showConfrimCarDialog(carNum: String?, type: Int) {
        val dialog = ConfrimInfoDialog(carNum)
        dialog.show(supportFragmentManager, "ConfrimCarNum")
        dialog.setOnAnnualReportListener1(object : ConfrimInfoDialog.OnAnnualReportListener {
            override fun onConfrim(s: String) {
                if(type == 1){
                  // The lookup must succeed before uploadImg runs. On failure only a toast appears
                  // and nothing is submitted.
                  ruquestCarNumId(s) { uploadImg() }
                }
                // This branch only looks up the bus. On success the typed text becomes mCarNum,
                // the returned busNumber becomes mCarLicence, and the label shows busNumber and
                // busLicence from the response.
                if(type == 0){
                    hideSoftKeyBoard()
                    val map: MutableMap<String, Any?> = HashMap()
                    map[Content.userId] = GlobalApp.getInstance().userid
                    map["busLicence"] = s
                    MyOkHttp.get()
                        .postJsonD(BaseUrl.getLyBusLicenceByNum, map, object :
                            MyGsonResponseHandler<OperateModel>() {
                            override fun onFailure(statusCode: Int, error_msg: String) {
                                ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                                hideSoftKeyBoard()
                            }

                            override fun onSuccess(statusCode: Int, response: OperateModel?) {
                                hideSoftKeyBoard()
                                var data :OperateModel.OperateBean? = null
                                data = response?.data;
                                if (response?.code == 0) {
                                    mCarNum = s
                                    mCarLicence = response!!.data.busNumber
                                    findViewById<TextView>(R.id.tvCarNum).text =
                                        data?.busNumber + "  " + data?.busLicence
                                } else {
                                    ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                                }
                            }
                        })
                }
            }
        })
    }

    /**
     * Uses the same endpoint as the type 0 lookup. On code 0 it stores busNumber in mCarLicence
     * and then runs function. On a network failure or any other code it shows a toast and function
     * is never called.
     */
    fun ruquestCarNumId(carNum :String?,function:()-> Unit){
        val map: MutableMap<String, Any?> = HashMap()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["busLicence"] = carNum
        MyOkHttp.get()
            .postJsonD(BaseUrl.getLyBusLicenceByNum, map, object :
                MyGsonResponseHandler<OperateModel>() {
                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                }

                override fun onSuccess(statusCode: Int, response: OperateModel?) {
                    var data :OperateModel.OperateBean? = null
                    data = response?.data
                    if (response?.code == 0) {
                        mCarLicence = response!!.data.busNumber
                        function.invoke()
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                    }
                }
            })
    }


    /**
     * Stage 3 needs a signature first. The result comes back to onActivityResult under request
     * code 1001, which then takes the same photo-or-submit branch as below.
     */
    fun uploadImg() {

        if (mType == "3") {
            startActivityForResult(Intent(this, DriverSignLyActivity::class.java), 1001)
           return
        }

        // With photos present, upload builds errorImg and then calls submitInfo itself. Without
        // photos, the form is submitted directly.
        if (pictureData.size > 0) {
            upload(pictureData)
        } else {
            submitInfo()
        }
    }

    private fun submitInfo() {
        // Reads the rows from the list's attached child views, not from mList.
        val array = loopEditTextsContent(findViewById(R.id.recycleView))
        showLoding()

        val map: MutableMap<String, Any?> = HashMap()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["type"] = mType
        // mCarLicence must already be set by dispatchData or by a successful lookup. Otherwise the
        // !! throws before anything is sent.
        map["busNumber"] = mCarLicence!!
        // The date is the device's current day in yyyyMMdd form, not the date shown in the header.
        var df = SimpleDateFormat("yyyyMMdd")//设置日期格式
        var date = df.format(Date())
        map["date"] = date
        map["json"] = array
        map["errorImg"] = errorImg
        // Cleared as soon as it is copied into the body, so the next submission does not reuse
        // these image paths.
        errorImg = ""
        map["sign"] = signBase64
        MyOkHttp.get()
            .postJsonObject(BaseUrl.submitBusTripleCheck, map, object :
                MyGsonResponseHandler<TripleData?>() {
                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    // Cleared on both outcomes, so a signature is used for one request only.
                    signBase64 = ""
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                }

                override fun onSuccess(statusCode: Int, response: TripleData?) {
                    signBase64 = ""
                    dismissLoding()
                    if (response?.code == 0) {
                        ToastUtils.showShort(GlobalApp.getContext(), "提交成功!")
                        // Reloading the current stage after success refreshes the status label and
                        // the saved photos.
                        requestData()
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                    }
                }
            })
    }


    /**
     * Only views currently attached as children are read, and child i is paired with mList[i]. A
     * row whose abnormal button is checked and has the text "x" gives {"tempId":…, "state":"2",
     * "errorDetail":"x"}. An unchecked row gives state "1" with no detail.
     */
    private fun loopEditTextsContent(recycleview: ViewGroup): JSONArray? {
        val array = JSONArray()
        val childCount = recycleview.getChildCount()
        for (i in 0 until childCount) {
            val json = JSONObject()
            val child = recycleview.getChildAt(i)
            val et = child.findViewById<EditText>(R.id.et_content)
            val rbAbnormal = child.findViewById<RadioButton>(R.id.rbAbnormal)
            json["tempId"] = mList.get(i).tempId
            if (rbAbnormal.isChecked) {
                json["state"] = "2"
                // A visibility of 0 means View.VISIBLE, so the detail is read only from a shown,
                // non-empty edit box.
                if (et != null && et.visibility == 0) {
                    if (!TextUtils.isEmpty(et.text.toString())) {
                        json["errorDetail"] = et.text.toString()
                    }
                }
            } else {
                json["state"] = "1"
            }
            array.add(json)
            Log.v("---------", array.toString())
        }
        return array
    }

    /**
     * The photo grid is shown and set up only when the layout contains PicRecycle.
     */
    private fun showNinePictureEditUI() {
        val view = findViewById<RecyclerView?>(R.id.PicRecycle)
        if (view != null) {
            view.visibility = View.VISIBLE
            initNineList(this, view)
        }
    }

    /**
     * 打开图片选择器
     */
    private fun openImageSelector(activity: TripleCheckActivity) {
        // Images only, with in-app camera capture stored through the app's file provider
        // authority. Results come back under request code 11.
        Matisse.from(activity)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
            .maxSelectable(activity.MAX_IMAGE_NUM - activity.pictureData.size)
            .gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.size200))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(Glide4Engine())
            .forResult(11)
    }


    /**
     * Registers the picture and add-tile processors on the shared adapter, then shows them in a
     * five-column grid.
     */
    private fun initNineList(activity: TripleCheckActivity, mRecycleView: RecyclerView) {
        /**
         * 删除对应图片Url，并且刷新Adapter
         */
        selectPic9Adapter.registerTypeProcessor(
            PictureTypeProcessor(
                object : PictureTypeProcessor.OnControlListener {
                    // Removes the photo from both pictureData and the adapter to keep them in
                    // step. onPictureSizeChange then brings the add tile back if it was hidden.
                    override fun onDelete(uri: Uri) {
                        pictureData.remove(uri)
                        selectPic9Adapter.remove(uri, true)
                        onPictureSizeChange()
                    }

                    // Opens the preview at the tapped photo's index in pictureData. An index of -1
                    // means the photo is no longer in the list, and then nothing opens.
                    override fun onClickImage(uri: Uri) {
                        val i = pictureData.indexOf(uri)
                        if (i != -1) {
                            PicturePreviewActivity.start(activity, pictureData, i)
                        }
                    }
                },
                false
            )
        )

        /**
         * 添加按钮
         */
        selectPic9Adapter.registerTypeProcessor(AddPictureTypeProcessor {
            //申请权限
            if (EasyPermissions.hasPermissions(activity, *permissions)) {//有相机权限
                // Both the check here and the PermissionX request below use the same permissions
                // array.
                openImageSelector(activity)
            } else {//无相机权限
                // The explanation dialog appears only when a permission is missing. Confirming
                // starts the PermissionX request, and cancelling does nothing.
                showPermissionsTipDialog(
                    "权限申请提示",
                    "请授权我们访问您的相机和存储权限，以便我们可以使用该功能读取相册图片或拍照用于更换头像、发布动态、发送图片留言信息以及上传照片等。拒绝或取消授权不影响使用其他服务。",
                    object : CommonAlertDialog.MakeSureClickListener {
                        override fun SureClick() {
                            PermissionX.init(activity)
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
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        openImageSelector(activity)
                                    } else {
                                        ToastUtils.showLong(
                                            GlobalApp.getContext(),
                                            R.string.permissions_error_hint
                                        )
                                    }
                                }
                        }

                        override fun CancelClick() {

                        }
                    })
            }


        })
        // Five columns per row, stacked vertically.
        val gridLayoutManager = GridLayoutManager(mRecycleView.context, 5)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        mRecycleView.layoutManager = gridLayoutManager
        mRecycleView.adapter = selectPic9Adapter
        // The grid is empty at this point, so this call adds the add tile at index 0.
        onPictureSizeChange()
    }


    /**
     * Keeps the add tile right after the photos. With exactly 9 photos the add tile sits at index
     * 9 and is removed there. Below 9, a missing add tile is put back at index pictureData.size,
     * so with 4 photos it goes in at index 4.
     */
    fun onPictureSizeChange() {
        if (pictureData.size >= 9) {
            selectPic9Adapter.removeAt(
                9,
                true
            )
        } else if (!selectPic9Adapter.hasTypeData(AddPictureTypeProcessor.LAYOUT_ID)) {
            selectPic9Adapter.addData(
                AddPictureTypeProcessor.LAYOUT_ID,
                Unit,
                pictureData.size,
                true
            )
        }
    }


    /**
     * Request code 11 is the picker started in openImageSelector, and 1001 is the signature screen
     * started in uploadImg.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == RESULT_OK) {
            val uris = Matisse.obtainResult(data)
            // The insert index is read before pictureData grows. The new photos therefore land at
            // the old photo count, just before the add tile.
            selectPic9Adapter.addListData(
                PictureTypeProcessor.LAYOUT_ID,
                uris,
                pictureData.size,
                true
            )
            pictureData.addAll(uris)
            onPictureSizeChange()
        }

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The signature screen must return extras holding "base64", otherwise the !! throws.
            // The branch below matches uploadImg without its stage 3 check.
            signBase64 = data?.getExtras()!!.getString("base64")
            if (pictureData.size > 0) {
                upload(pictureData)
            } else {
                submitInfo()
            }
        }
    }

    /**
     * Comma-joined relative image paths written by upload and read, then emptied, by submitInfo.
     */
    private var errorImg: String = ""
    /**
     * Set only from the signature result, so stages 1 and 2 send an empty value.
     */
    private var signBase64: String? = ""

    /**
     * Sorts each URI into one of two lists. Media-store and file-provider content URIs become
     * local files to upload. URIs containing imgBaseUrl are already on the server and keep only
     * their relative path. Any other URI is left out of both lists.
     */
    private fun upload(mPictureData: List<Uri>) {
        val mFiles: MutableList<File> = ArrayList()
        val mImgList: MutableList<String> = ArrayList()
        for (uri in mPictureData) {
            if (uri.toString().contains("content://media/external/images/media")) {
                val file = Utils.getExternalUriToFile(uri, mContext)
                mFiles.add(file!!)
            }
            if (uri.toString()
                    .contains("content://com.welrevel.znzi.fileprovider/my_images")
            ) {
                val path = Utils.getFileProviderUriToPath(uri, mContext)
                mFiles.add(File(path))
            }

            if (uri!!.toString().contains(BaseUrl.imgBaseUrl)) {
                mImgList.add(uri.toString().replace(BaseUrl.imgBaseUrl, ""))
            }
        }
        // With no new local files, only the kept server paths are joined into errorImg, and the
        // form is submitted without an upload.
        if(mFiles.size == 0){
            errorImg = listToString(mImgList)
            submitInfo()
            return
        }
        // get() returns the compressed files directly, so compression runs before the upload
        // starts. Files under the ignoreBy size of 300 are left as they are, and output goes to
        // the cache directory.
        val mFileList = Luban.with(this).load(mFiles).ignoreBy(300)
            .setTargetDir(cacheDir.absolutePath).get()
        val params: MutableMap<String?, Any?> = HashMap()
        params["multipartFile"] = mFileList.toTypedArray()
        MyOkHttp.get().uploadZNZi(
            this, BaseUrl.uploadFiles,
            "",
            "",
            "",
            "",
            "",
            null,
            params, object : MyGsonResponseHandler<UploadPictureBean?>() {
                // The form is still submitted after a failed upload. errorImg is not set on this
                // path, so the submission carries no image paths.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@TripleCheckActivity, error_msg)
                    submitInfo()
                }

                override fun onSuccess(statusCode: Int, response: UploadPictureBean?) {
                    dismissLoding()
                    // This response compares code with the string "0", unlike the integer checks
                    // elsewhere. New paths are appended after the kept server paths.
                    if (response!!.code == "0") {
                        val uploaded = response.data
                        if (uploaded != null && !uploaded.isEmpty()) {
                            for (i in uploaded.indices) {
                                mImgList.add(uploaded[i].filePath!!)
                            }
                        }
                        errorImg = listToString(mImgList)
                    } else {
                        //上传图片错误
                        ToastUtils.showShort(this@TripleCheckActivity, response.msg)
                    }
                    // Runs after both success and error codes. After an error code errorImg was
                    // not rebuilt.
                    submitInfo()
                }
            })
    }


    /**
     * Runs on every global layout pass and treats a hidden strip larger than a quarter of the root
     * height as the keyboard. For example, with a root height of 2000 px and a visible bottom of
     * 1200, 800 exceeds 500, so the signature bar is collapsed.
     */
    private fun initBottomHeight() {
        val decorView = window.decorView

        decorView.getViewTreeObserver().addOnGlobalLayoutListener {
            var r = Rect()
            /**
             * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
             * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
             */
            decorView.getWindowVisibleDisplayFrame(r)
            //获取屏幕的高度
            var screenHeight = decorView.getRootView().getHeight()
            //计算键盘高度 = 屏幕可视区域高度（包括虚拟按键栏的隐藏高度） - 当前页面的可见高度
            var keypadHeight = screenHeight - r.bottom
            // The height checks mean layout params change only when the state flips. Each
            // setLayoutParams causes a new layout pass, which calls this listener again.
            if (keypadHeight > screenHeight / 4) {//超过屏幕的 1/4 视为键盘弹出
                //键盘弹出时，隐藏签名栏
                if (findViewById<LinearLayout>(R.id.llSignature).getHeight() != 0) {
                    val params: RelativeLayout.LayoutParams? = RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0
                    )
                    params?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    findViewById<LinearLayout>(R.id.llSignature)?.setLayoutParams(params)
                }
            } else {
                //键盘隐藏时，恢复签名栏高度
                if (findViewById<LinearLayout>(R.id.llSignature).getHeight() == 0) {
                    // Restores the bar to 46dp, still aligned to the bottom of its parent.
                    val params: RelativeLayout.LayoutParams? = RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIHelper.dp2px(this, 46f)
                    )
                    params?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    findViewById<LinearLayout>(R.id.llSignature)?.setLayoutParams(params)
                }
            }
        }
    }

    /**
     * A null or empty input shows today's date. Otherwise an 8-digit yyyyMMdd value is parsed and
     * reformatted. SimpleDateFormat.parse throws ParseException when the input cannot be parsed
     * from its start.
     */
    fun convertDate(input: String?): String {
        if (input == null || input == "") {
            var df = SimpleDateFormat("yyyy年MM月dd日")//设置日期格式
            var date = df.format(Date())// new Date()为获取当前系统时间
            return date
        }
        // 定义输入格式
        val inputFormat = SimpleDateFormat("yyyyMMdd")
        // 定义输出格式
        val outputFormat = SimpleDateFormat("yyyy年MM月dd日")
        // 解析日期字符串
        val date = inputFormat.parse(input)
        // 格式化输出
        return outputFormat.format(date)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Passes the toolbar to the base class's immersion bar before init() applies it.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    /**
     * Draws each photo URI with Glide. isOnlyShow hides the delete icon with INVISIBLE, so the
     * tile keeps its size. Taps on the image or the delete icon resolve the adapter position to
     * its URI and pass it to mListener.
     */
    class PictureTypeProcessor(
        private val mListener: OnControlListener,
        var isOnlyShow: Boolean
    ) : TypeProcessor<Uri, PictureTypeProcessor.PictureViewHolder>() {
        override val layoutId: Int
            get() = LAYOUT_ID

        override fun onCreateViewHolder(view: View): RecyclerView.ViewHolder {
            return PictureViewHolder(view)
        }

        override fun onBindViewHolder(data: Uri?, holder: PictureViewHolder) {
            Glide.with(holder.ivImage).load(data).into(holder.ivImage)
            holder.ivDelete.visibility = if (isOnlyShow) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Left empty, so editing can only be switched through isOnlyShow.
         */
        override fun setCanEditable(canEditable: Boolean) {
        }

        interface OnControlListener {
            fun onDelete(uri: Uri)
            fun onClickImage(uri: Uri)
        }

        inner class PictureViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val ivImage: ImageView = itemView.findViewById<View>(R.id.iv_image) as ImageView
            val ivDelete: ImageView = itemView.findViewById<View>(R.id.iv_delete) as ImageView

            init {
                ivDelete.setOnClickListener { v: View? ->
                    mListener.onDelete(getDataByAdapterPosition(adapterPosition))
                }
                ivImage.setOnClickListener { v: View? ->
                    mListener.onClickImage(
                        getDataByAdapterPosition(
                            adapterPosition
                        )
                    )
                }
            }
        }

        /**
         * This id is the key the adapter uses to tell picture tiles apart in addData, addListData
         * and remove calls.
         */
        companion object {
            var LAYOUT_ID = R.layout.item_triple_check_pic
        }
    }


    /**
     * Holds no data (Unit), and the click on the whole tile calls the lambda given by
     * initNineList.
     */
    class AddPictureTypeProcessor(private val mListener: () -> Unit) :
        TypeProcessor<Unit, AddPictureTypeProcessor.AddPictureViewHolder>() {
        override val layoutId: Int
            get() = LAYOUT_ID

        override fun onCreateViewHolder(view: View): RecyclerView.ViewHolder {
            return AddPictureViewHolder(view)
        }

        override fun onBindViewHolder(data: Unit?, holder: AddPictureViewHolder) {

        }

        override fun setCanEditable(canEditable: Boolean) {}

        interface OnAddImageListener {
            fun onAdd()
        }

        inner class AddPictureViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            init {
                itemView.setOnClickListener {
                    mListener()
                }
            }
        }

        companion object {
            /**
             * hasTypeData in onPictureSizeChange uses this id to check whether the add tile is
             * present.
             */
            var LAYOUT_ID = R.layout.item_add_pic
        }
    }
    /**
     * Camera plus storage read and write. A property initializer, so it is set before initNineList
     * can use it.
     */
    val permissions = arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    /**
     * Appends each element and a comma, then drops the last comma, so ["a","b"] becomes "a,b" and
     * an empty list becomes "". Elements are converted to text by StringBuilder.append, so a null
     * element becomes "null".
     */
    fun listToString(list: List<*>): String {
        val sb = StringBuilder()
        for (i in list.indices) {
            sb.append(list[i]).append(",")
        }
        return if (list.isEmpty()) "" else sb.toString().substring(
            0,
            sb.toString().length - 1
        )
    }
}

/*
 * Shows a help page for adding a WeChat contact, either by copying an account ID or by saving a QR
 * image. start passes the ID and the image URL as intent extras. setData shows the ID and loads
 * the QR through Glide, and the loaded bitmap is kept in qrCodeBitmap. A tap on the QR image then
 * goes through the storage-permission checks before that bitmap is written to the album, and a
 * successful save opens a reused dialog that can launch WeChat. The toolbar background starts
 * fully transparent, and its alpha then follows the scroll view through onAlpha.
 */
package com.welrevel.znzi.business.phy.view.assistant

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.permissionx.guolindev.PermissionX
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.ClipboardUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ImageUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.WeChatUtil
import com.welrevel.znzi.view.DynamicAlphaScrollView
import com.welrevel.znzi.view.OnAlphaChangeListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.CommonAlertDialog

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements OnAlphaChangeListener so the scroll view registered in setListener can push alpha
 * values into onAlpha.
 */
class HealthAssistantWeChatHelpActivity : BaseActivity(), OnAlphaChangeListener {
    /**
     * Holds the last bitmap Glide delivered for the QR view. It stays null until the load finishes
     * and is reset to null when the load fails, and in both cases saveQRCode2Album does nothing.
     */
    private var qrCodeBitmap: Bitmap? = null//二维码

    /**
     * The lazy value is computed without locking, which relies on it being read from the main
     * thread. A missing intent or extra yields an empty string, which is still handed to Glide's
     * load in showQRCode.
     */
    private val weChatImg by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("weChatImg") ?: "" }
    /**
     * An empty or whitespace-only value makes setData hide tvWeChatID. When the ID is shown, a tap
     * on it copies this raw value rather than the label text.
     */
    private val weChatNum by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("weChatNum") ?: "" }

    //存储权限
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    /**
     * The dialog is built on the first showDialog call and reused after that. Its cancel button is
     * hidden, so the only action is OK, which opens WeChat through WeChatUtil.
     */
    private val hintDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonAlertDialog(this).apply {
            setContent("二维码保存成功")
            setOk("马上去微信扫码关注")
            setOkColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.colorMain))
            setCancelHide()
            setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    WeChatUtil.openAPP(this@HealthAssistantWeChatHelpActivity)
                }

                override fun CancelClick() {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_assistant_we_chat_help)
        // Runs after setContentView, because the view lookups in this class need the inflated
        // layout.
        setInit()
    }

    override fun initView() {
        // The safe call skips the title if the layout has no centerText view.
        findViewById<ScrollTextView>(R.id.centerText)?.apply {
            text = ResourceCompat.getResources().getString(R.string.my_htat_title)
        }
        // Uses the nullable extension below, so a missing tvStepContent view is skipped instead of
        // throwing.
        findViewById<TextView>(R.id.tvStepContent).setStepContent()
        // Fills in the ID and starts the QR load before the static step labels are built. The two
        // parts do not depend on each other.
        setData()

        // Each step label is built from spans: plain text in grey, and the word the user must act
        // on in the main color. For example, "复制微信号" here is highlighted between two grey quote
        // fragments.
        SpanUtils.with(findViewById<TextView>(R.id.tvStep01))
            .append("点击上方“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("复制微信号")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        SpanUtils.with(findViewById<TextView>(R.id.tvStep02))
            .append("打开微信“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("添加朋友")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        SpanUtils.with(findViewById<TextView>(R.id.tvStep03))
            .append("点击搜索框“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("粘贴")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”微信号")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        SpanUtils.with(findViewById<TextView>(R.id.tvStep04))
            .append("点击“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("搜索")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        SpanUtils.with(findViewById<TextView>(R.id.tvStep05))
            .append("选择“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("添加到通讯录")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        // Unlike the other steps, this label starts with the highlighted part and ends in grey.
        SpanUtils.with(findViewById<TextView>(R.id.tvStep11))
            .append("点击并保存")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("下方二维码")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        SpanUtils.with(findViewById<TextView>(R.id.tvStep22))
            .append("打开微信“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("扫一扫")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        // This step has two highlighted words, so it alternates grey and main color five times.
        SpanUtils.with(findViewById<TextView>(R.id.tvStep13))
            .append("选择“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("扫码")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”，点击“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("图片")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        SpanUtils.with(findViewById<TextView>(R.id.tvStep14))
            .append("选择保存的“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("二维码")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()

        SpanUtils.with(findViewById<TextView>(R.id.tvStep15))
            .append("选择“")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .append("添加到通讯录")
            .setForegroundColor(resources.getColor(R.color.colorMain))
            .append("”")
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The background drawable is mutated before its alpha is set to 0, so the change applies
        // only to this toolbar's drawable. That drawable may otherwise share state with others
        // loaded from the same resource.
        var toolBar = findViewById<Toolbar>(R.id.toolbar)
        toolBar?.getBackground()?.mutate()?.setAlpha(0)
        mImmersionBar.titleBar(toolBar).init()
    }

    override fun setListener() {
        // Registers this activity so scroll-driven alpha values reach onAlpha.
        findViewById<DynamicAlphaScrollView>(R.id.scrollView)?.onAlphaChangeListener = this
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.ivQR)?.setOnClickListener {//保存二维码
            // Rapid repeat taps are ignored, so the permission flow and the save cannot start
            // twice from one double tap.
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            requestPermissionBeforeSaving()
        }

        findViewById<LinearLayout>(R.id.copyBtn)?.setOnClickListener {//复制按钮
            // Copies from the displayed label with its prefix (and the space after it) removed, not
            // from weChatNum directly as the tvWeChatID tap does.
            val systemService = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The label prefix and its trailing space are stripped from the shown text. For
            // example, "微信号: abc" becomes "abc".
            val clip: ClipData =
                ClipData.newPlainText("Label", findViewById<TextView>(R.id.tvWeChatID).text.toString().replace("微信号:", "").trim())
            systemService.setPrimaryClip(clip)
            ToastUtils.showShort(ResourceCompat.getAppContext(), "复制成功")
        }

        findViewById<TextView>(R.id.tvWeChatID)?.setOnClickListener {//复制微信账号
            // Copies weChatNum as passed in the intent. The view is only visible when that value
            // is not blank.
            ClipboardUtil.copyText(weChatNum)
        }
    }

    /**
     * 设置数据
     */
    private fun setData() {
        // isNotBlank treats a whitespace-only ID like an empty one, so the row is hidden.
        if (weChatNum.isNotBlank()) {
            findViewById<TextView>(R.id.tvWeChatID)?.visibility = View.VISIBLE

            findViewById<TextView>(R.id.tvWeChatID)?.text = "微信号: $weChatNum"
        } else {
            findViewById<TextView>(R.id.tvWeChatID)?.visibility = View.GONE
        }
        // The QR image is requested whether or not the ID row is shown.
        showQRCode(weChatImg)
    }

    /**
     * 显示二维码
     */
    private fun showQRCode(url: String) {
        // Skipping both the disk and memory caches makes every visit fetch the image from the URL
        // again. The listener captures the decoded bitmap for saving.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(
                GlideHelp.getDefaultRequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            )
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Clears any earlier bitmap so a failed load leaves nothing to save. Returning
                    // false lets Glide carry on with its normal failure handling for the view.
                    qrCodeBitmap = null
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Keeps the same bitmap that is shown in ivQR. Returning false lets Glide
                    // still set it into the view.
                    qrCodeBitmap = resource
                    return false
                }
            })
            .into(findViewById<ImageView>(R.id.ivQR))
    }

    /**
     * 请求权限
     */
    private fun requestPermissionBeforeSaving() {
        // Saves at once only when every permission in the array is already held. Otherwise an
        // explanation dialog comes first, and its cancel button does nothing.
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            saveQRCode2Album()
        } else {
            showPermissionsTipDialog(
                "权限申请提示",
                "请授权我们访问您的存储权限，以便可以保存屏幕截图，方便您识别保存图片的内容。拒绝或取消授权不影响使用其他服务。",
                object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        // PermissionX asks for both permissions. onExplainRequestReason shows a
                        // reason dialog for those just denied, and onForwardToSettings offers the
                        // settings page for those the system will no longer prompt for.
                        PermissionX.init(this@HealthAssistantWeChatHelpActivity)
                            .permissions(*permissions)
                            .onExplainRequestReason { scope, deniedList ->
                                scope.showRequestReasonDialog(
                                    deniedList,
                                    this@HealthAssistantWeChatHelpActivity.resources.getString(R.string.StorageTip),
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
                                    // Saving needs every requested permission. If only one of the
                                    // two is granted, the user gets the error toast.
                                    saveQRCode2Album()
                                } else {
                                    // Shows the permission-error toast, and nothing is saved.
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
    }

    /**
     * 保存二维码到相册
     */
    private fun saveQRCode2Album() {
        // A null bitmap, meaning the load has not finished or has failed, makes the tap a silent
        // no-op.
        qrCodeBitmap?.apply {
            // Writes a JPEG into the "QR Code" subfolder with the base name "qr_code". A null
            // result is treated as a failed save.
            val save2Album = ImageUtil.save2Album(
                this,
                Bitmap.CompressFormat.JPEG,
                childFilePathName = "QR Code",
                customFileName = "qr_code"
            )
            if (save2Album != null) {
                // On success both the WeChat dialog and a toast with the saved file's absolute
                // path are shown.
                showDialog()
                "保存成功：${save2Album.absoluteFile}".also {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                }
            } else {
                ToastUtils.showShort(ResourceCompat.getAppContext(), "保存失败")
            }
        }
    }

    /**
     * 显示对话框
     */
    private fun showDialog(): CommonAlertDialog {
        // The same lazily created dialog is used on every call. If it is already visible, it is
        // dismissed before being shown again, so a second save re-opens it instead of stacking.
        var dialog = hintDialog
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }

    /**
     * Receives alpha values from the scroll view and applies them to the toolbar background. The
     * drawable is mutated, as in initImmersionBar, so only this toolbar changes.
     */
    override fun onAlpha(alpha: Int) {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.getBackground()?.mutate()?.setAlpha(alpha)
        }

    }

    /**
     * The extension accepts a null receiver and returns null without doing anything. Otherwise it
     * writes three bullet lines, gives the first two the size8 dimension as line height, and
     * returns the same view for chaining.
     */
    private fun TextView?.setStepContent(): TextView? {
        this ?: return null
        SpanUtils.with(this)
            .append("· 点击或截屏保存左侧二维码").setLineHeight(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size8))
            .appendLine()
            .append("· 打开微信扫一扫").setLineHeight(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size8))
            .appendLine()
            .append("· 选择保存的二维码进行关注")
            .create()
        return this
    }

    companion object {

        /**
         * 启动当前页面
         */
        fun start(activity: FragmentActivity, weChatImg: String, weChatNum: String) {
            // The extra keys must match the ones read by the weChatImg and weChatNum lazy fields,
            // or both values come back as empty strings.
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    HealthAssistantWeChatHelpActivity::class.java,
                    "weChatImg" to weChatImg,
                    "weChatNum" to weChatNum
                )
            )
        }
    }
}

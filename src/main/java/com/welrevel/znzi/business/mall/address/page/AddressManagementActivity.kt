/*
 * Shows a user's shipping addresses in a list, lets them set a default address, delete or edit
 * entries, add new ones, and, when opened for selection, return a chosen address to the caller.
 * The static start method passes a user id and a needCallback flag in the launch intent, and the
 * result comes back through a helper fragment added to the calling activity. Network calls are
 * posted in lifecycleScope and wait until the screen is resumed. The list and its loader view are
 * rebuilt by requestData after every create or edit. Right-toolbar taps switch the adapter between
 * mode 257 and mode 514.
 */
package com.welrevel.znzi.business.mall.address.page

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.address.adapter.AddressManagementAdapter
import com.welrevel.znzi.business.mall.address.data.api.AddressAPI
import com.welrevel.znzi.business.mall.helper.converter.toAddressList
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.ktx.quickPostV2
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.editadapterv2.entity.Selected
import com.welrevel.znzi.widget.editadapterv2.listener.IEditSelectedListener
import kotlin.LazyThreadSafetyMode

class AddressManagementActivity : BaseActivity() {
    /**
     * Taken from the launch intent, falling back to the app-wide user id when the extra is absent;
     * every request below sends this value.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    } // 用户id

    /**
     * True only when start was given an onSelected callback; it gates both returning an address on
     * item tap and returning one on back press.
     */
    private val needCallback by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("needCallback", false)
    }
    
    /**
     * The same list instance is handed to the adapter and is read again in onBackPressed to find
     * the address to return.
     */
    private val addressList: MutableList<Address> = mutableListOf()

    // 地址列表适配器
    private val addressManagementAdapter: AddressManagementAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AddressManagementAdapter(addressList).apply {
            editSelectedListener = (object : IEditSelectedListener<Address> {
                override fun onSelectedItem(selectedList: List<Address>, count: Int) {
                    DebugHelper.logMallHome("共选中${count}项")
                }

                override fun onLongClickEnterEditMode() {
                    DebugHelper.logMallHome("长按进入编辑模式")
                }

                /**
                 * 设为默认地址
                 */
                override fun onSingleSelectNeedConfirmation(
                    address: Address,
                    isSelected: Boolean,
                    confirmBlock: () -> Unit,
                    failedBlock: () -> Unit
                ) {
                    // A null or blank id is rejected before any request, and failedBlock lets the
                    // adapter undo the selection change.
                    val addrId = address.id
                    if (addrId.isNullOrBlank()) {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), "地址ID异常，修改失败")
                        failedBlock()
                        return
                    }

                    showLoding()
                    // launchWhenResumed holds the request until the screen is resumed, so a tap
                    // made while paused is sent on return.
                    lifecycleScope.launchWhenResumed {
                        val params = hashMapOf(
                            Content.userId to userId,
                            "addrId" to addrId,
                            "isDefault" to if (isSelected) "1" else "0",
                        )
                        try {
                            // On success confirmBlock lets the adapter keep the new selection; a
                            // server error shows its message and calls failedBlock. Loading is
                            // dismissed afterward in either case.
                            quickPostToJson(BaseUrl.modifyShopUserAddr, params).parse(
                                null,
                                { _, _ ->
                                    confirmBlock()
                                },
                                { _, resultMsg ->
                                    ToastUtils.showShort(ResourceCompat.getAppContext(), resultMsg)
                                    failedBlock()
                                })
                            dismissLoding()
                        } catch (error: HttpCoroutineException) {
                            // A network failure also reverts the selection through failedBlock,
                            // and the loading dialog is closed here because the line after parse
                            // is skipped.
                            failedBlock()
                            dismissLoding()
                        }
                    }
                }
            })
            // Tapping a row does nothing unless the screen was opened for selection; then the
            // tapped address is returned and the activity finishes. getOrNull ignores a stale
            // position.
            setOnItemClickListener { _, _, position ->
                if (needCallback) {
                    data.getOrNull(position)?.let { address ->
                        IntentHelp.finishForResult(this@AddressManagementActivity, "address" to address)
                    }
                }
            }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.btnDelete -> {
                        CommonAlertDialog(this@AddressManagementActivity).apply {
                            setContent("确定要删除吗？")
                            setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                                override fun CancelClick() {}
                                override fun SureClick() {
                                    // The address is read from data when the user confirms, not
                                    // when the dialog opens, and it is passed along with its
                                    // position.
                                    requestDeleteAddress(position, data[position])
                                }
                            })
                        }.show()
                    }

                    R.id.btnEdit -> {
                        // 514：编辑模式
                        if (currentMode == 514) {
                            // Leaving edit mode first means the adapter is back in show mode
                            // before the edit screen opens.
                            enterShowMode()
                        }

                        DebugHelper.logMallHome("编辑地址条目, position: $position")
                        // When the edit screen reports back, the whole list is fetched again
                        // instead of patching the single row.
                        AddressCreateEditActivity.start(this@AddressManagementActivity, userId, data[position]) {
                            requestData()
                        }
                    }
                }
            }
        }
    }

    // 列表空布局
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        // The empty layout is inflated against the RecyclerView as its root and gets an
        // address-specific icon and tip; null views are skipped, so a missing id leaves the
        // default.
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvAddress)?.context,
            findViewById(R.id.rvAddress),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.mipmap.icon_empty_address)
            findViewById<TextView>(R.id.empty_tip_tv)?.text = "您还没有收货地址"
        }
    }

    /**
     * 请求删除地址
     */
    private fun requestDeleteAddress(position: Int, address: Address) {
        // The same id check as for setting the default; an invalid id shows a toast and sends no
        // request.
        val addrId = address.id
        if (addrId.isNullOrBlank()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "地址ID异常，修改失败")
            return
        }

        showLoding()
        lifecycleScope.launchWhenResumed {
            val params = hashMapOf(
                Content.userId to userId,
                "addrId" to addrId,
            )
            try {
                // On success only the local adapter entry is removed and the list is not fetched
                // again; on a server error the message is shown and the list is unchanged.
                quickPostToJson(BaseUrl.removeShopUserAddrById, params).parse(
                    null,
                    { _, _ ->
                        addressManagementAdapter.remove(address)
                    },
                    { _, resultMsg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), resultMsg)
                    })
            } catch (error: HttpCoroutineException) {
            }

            // Runs after both success and a swallowed network error, so the loading dialog is
            // always closed.
            dismissLoding()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_management)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        initToolbar()
        initAddressList()
        requestData()
    }

    private fun requestData() {
        // 开始请求
        findViewById<UILoaderLayout>(R.id.uiLoader)?.apply(CommonUtil::loading)

        lifecycleScope.launchWhenResumed {
            val params = hashMapOf(
                Content.userId to userId,
            )
            try {
                val originData = quickPostV2<BaseResponse<List<AddressAPI>>>(BaseUrl.getShopUserAddrList, params)

                // setList replaces the adapter contents with the converted list; a server-side
                // failure only shows a toast.
                originData.parse(null, { data ->
                    val newList = data.toAddressList()
                    addressManagementAdapter.setList(newList)
                },
                    { _, resultMsg -> ToastUtils.showShort(ResourceCompat.getAppContext(), resultMsg) })

                // 没有错误 就成功
                findViewById<UILoaderLayout>(R.id.uiLoader)?.apply(CommonUtil::success)
            } catch (error: HttpCoroutineException) {
                // 网络有误
                findViewById<UILoaderLayout>(R.id.uiLoader)?.apply(CommonUtil::netError)
            }
        }
    }

    private fun initAddressList() {
        findViewById<RecyclerView>(R.id.rvAddress)?.apply {
            layoutManager = LinearLayoutManager(context)
            // Item spacing is built from the size12 and size20 dimension resources in pixels.
            addItemDecoration(
                LinearMarginItemDecoration(
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                    true
                )
            )
            adapter = addressManagementAdapter

            // The empty view is set only when inflation returned a view.
            emptyView?.let(addressManagementAdapter::setEmptyView)
        }
    }

    private fun initToolbar() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = "我的收货地址"
        findViewById<TextView>(R.id.rightText)?.apply {
            // 均为show状态，需要添加右边管理按钮
            visibility = View.VISIBLE
            text = "管理"
        }
    }

    /**
     * 进入编辑
     */
    private fun enterEditMode() {
        DebugHelper.logMallHome("进入编辑模式")
        // Switching the adapter to 514 puts it in edit mode, and the right toolbar button then
        // reads "完成".
        addressManagementAdapter.changeMode(514)
        findViewById<TextView>(R.id.rightText)?.text = "完成"
    }

    /**
     * 退出编辑，用以确认结果
     */
    private fun enterShowMode() {
        DebugHelper.logMallHome("退出编辑模式")
        addressManagementAdapter.changeMode(257)
        findViewById<TextView>(R.id.rightText)?.text = "编辑"

        // Only the first selected entry is passed on, and null when nothing is selected.
        parseChooseResult(addressManagementAdapter.getSelectedList().getOrNull(0))
    }

    /**
     * 编辑结果解析，仅记录日志
     */
    private fun parseChooseResult(result: Selected?) {
        DebugHelper.logMallHome("编辑结果: $result")
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            onBackPressed()
        }

        // 重新加载
        findViewById<UILoaderLayout>(R.id.uiLoader)?.setRefreshListener { requestData() }
        // 进入或退出管理（257：展示模式，514：编辑模式）
        findViewById<TextView>(R.id.rightText)?.setOnClickListener {
            // Any other mode value leaves the button with no effect.
            when (addressManagementAdapter.currentMode) {
                257 -> enterEditMode()
                514 -> enterShowMode()
            }
        }
        // 新增地址
        findViewById<Button>(R.id.btnAppendAddress)?.setOnClickListener {
            DebugHelper.logMallHome("点击进入新增收货地址")
            // As with editing, creating an address triggers a full reload when the create screen
            // returns.
            AddressCreateEditActivity.start(this@AddressManagementActivity, userId) {
                requestData()
            }
        }
    }

    override fun onBackPressed() {
        // In selection mode, backing out still returns an address: the first one marked
        // isSelected, or else the first in the list. An empty list returns nothing, and super then
        // finishes normally.
        if (needCallback) {
            (addressList.find {
                it.isSelected
            } ?: addressList.getOrNull(0))?.let {
                IntentHelp.finishForResult(this@AddressManagementActivity, "address" to it)
            }
        }
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(activity: FragmentActivity, userId: String, onSelected: ((Address) -> Unit)? = null) {
            // needCallback is derived from whether onSelected was given, tying the intent flag to
            // the callback.
            val pairs = arrayOf(
                Content.userId to userId,
                "needCallback" to (onSelected != null),
            )
            val fragment = SimpleIntent.PuppetFragment()
            // The shared counter is incremented before use, so each launch gets a new request
            // code.
            SimpleIntent.requestCode++
            fragment.init(
                SimpleIntent.requestCode,
                SimpleIntent.createIntent(activity, AddressManagementActivity::class.java, *pairs)
            ) { intent ->
                intent?.getParcelableExtra<Address>("address")?.let {
                    // The callback runs only when the result intent carries a parcelable
                    // "address". The helper fragment is removed whether or not an address came
                    // back.
                    onSelected?.invoke(it)
                }
                IntentHelp.removeFragment(activity, fragment)
            }
            // The fragment is attached to the caller's activity; it starts the intent and receives
            // the result.
            IntentHelp.addFragment(activity, fragment)
        }
    }
}

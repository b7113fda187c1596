/*
 * Shows a bottom sheet that loads the user's shipping addresses and reports the chosen one to a
 * caller-supplied callback. initView sets up the list, then requestData posts the user id,
 * suspends until the HTTP callback answers, fills the adapter and switches the loader layout to
 * its success or network-error state. Tapping a row stores that address and closes the sheet; the
 * close icon closes with the stored value unchanged, and cancelling the sheet only reports. Every
 * path ends in onChoose with currentChooseAddress and itemPosition, so values the caller sets
 * before showing are reported if nothing is tapped.
 */
package com.welrevel.znzi.business.mall.address.dialog

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.address.adapter.SimpleAddressAdapter
import com.welrevel.znzi.business.mall.address.data.api.AddressAPI
import com.welrevel.znzi.business.mall.address.dialog.callback.OnAddressChooseCallback
import com.welrevel.znzi.business.mall.address.page.AddressCreateEditActivity
import com.welrevel.znzi.business.mall.helper.converter.toAddressList
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.dialogfragment.BaseBottomSheetDialogFragment
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 收货地址选择弹窗
 */
class AddressChooseDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): AddressChooseDialog = AddressChooseDialog()
    }

    /**
     * Receives the result; when it is null, closing still dismisses but reports nothing.
     */
    var onAddressChooseCallback: OnAddressChooseCallback? = null

    /**
     * Passed back unchanged with every result; nothing in this dialog changes it.
     */
    var itemPosition = 0

    /**
     * Reported on close. It stays at the caller's value until a row is tapped.
     */
    var currentChooseAddress: Address? = null

    private val addressList = mutableListOf<Address>()

    private val addressAdapter = SimpleAddressAdapter(addressList).apply {
        // getOrNull turns a position outside the list into a null address instead of throwing.
        setOnItemClickListener { _, _, position ->
            currentChooseAddress = addressList.getOrNull(position)

            chooseFinish()
        }
    }

    /**
     * Built on first access, which needs the view to exist; initRecyclerView is that first access.
     * The helper may return null, in which case no empty view is set.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvAddress)?.context,
            requireView().findViewById(R.id.rvAddress),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<View>(R.id.rootLay)
                ?.setBackgroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_F5F7FB))

            findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.mipmap.icon_empty_address)

            findViewById<TextView>(R.id.empty_tip_tv)?.text = "您还没有收货地址"
        }
    }

    /**
     * Read from GlobalApp once per dialog instance and reused for the request and the add-address
     * screen.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }

    override fun getLayoutResId(): Int = R.layout.dialog_address_choose

    override val isUseOwnHeightFirst: Boolean = false

    override fun initView() {
        initRecyclerView()

        requestData()
    }

    private fun initRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.rvAddress)) {
            // Stops the list from passing nested scroll events to its parents.
            isNestedScrollingEnabled = false

            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                LinearMarginItemDecoration(
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                    true
                )
            )

            adapter = this@AddressChooseDialog.addressAdapter

            // The adapter shows this layout whenever the address list is empty.
            emptyView?.let { addressAdapter.setEmptyView(it) }
        }
    }

    /**
     * Runs from initView, from the loader's retry listener and from the add-address callback, and
     * each run replaces the whole list.
     */
    private fun requestData() {
        // 开始数据加载（执行网络请求、数据库读取等）时调用
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.let { CommonUtil.loading(it) }

        // The block starts only once the lifecycle is at least RESUMED and pauses below it, so the
        // view looked up afterwards is expected to exist.
        lifecycleScope.launchWhenResumed {
            try {
                val data = hashMapOf(
                    Content.userId to userId
                )

                // suspendCancellableCoroutine bridges the callback-style request; a continuation may be
                // resumed only once, and a second resume throws IllegalStateException.
                val response = suspendCancellableCoroutine<BaseResponse<List<AddressAPI>>> { continuation ->
                    var isResume = false
                    // postStandardJson sends the map as a JSON body; the handler below is the only
                    // path back into the coroutine.
                    MyOkHttp.get().postStandardJson(
                        BaseUrl.getShopUserAddrList,
                        data,
                        object : MyGsonResponseHandler<BaseResponse<List<AddressAPI>>>() {
                            override fun onSuccess(statusCode: Int, response: BaseResponse<List<AddressAPI>>) {
                                // A second onSuccess for the same request is ignored rather than
                                // resuming twice.
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(response)
                                }
                            }

                            // A null error message falls back to the generic network-error string,
                            // and the exception lands in the catch block below.
                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                continuation.resumeWithException(
                                    HttpCoroutineException(
                                        errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                                    )
                                )
                            }
                        })
                }

                // parse picks the branch from the response: success maps the API models to Address
                // objects, failed only toasts the message. Either way, the loader is marked
                // successful afterwards.
                response.parse(success = { data ->
                    // 数据加载成功时调用
                    addressAdapter.setList(data.toAddressList())
                }, failed = { _, msg ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                })

                // 数据加载成功时调用
                requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.let { CommonUtil.success(it) }
            } catch (e: HttpCoroutineException) {
                // Only HttpCoroutineException is caught here, so any other exception leaves the
                // coroutine uncaught.
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }

                // 网络请求失败时调用
                requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.let { CommonUtil.netError(it) }
            }
        }
    }

    override fun setListener() {
        // Back press or an outside tap already dismisses the sheet, so this path only reports the
        // result.
        dialog?.setOnCancelListener {
            closeCallback()
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            chooseFinish()
        }

        // The retry button on the loader's error state repeats the request.
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.setRefreshListener {
            requestData()
        }

        requireView().findViewById<Button>(R.id.btnAppendAddress)?.setOnClickListener {
            // A repeated tap on this button, as judged by AntiDoubleUtils, is ignored, so only one
            // add-address screen opens.
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }

            // The trailing lambda reloads the list, so a newly added address appears when that
            // callback runs.
            AddressCreateEditActivity.start(
                activity = requireActivity(),
                userId = userId
            ) {
                requestData()
            }
        }
    }

    private fun chooseFinish() {
        closeCallback()

        // Dismissing this way does not throw if the host has already saved its state.
        dismissAllowingStateLoss()
    }

    private fun closeCallback() {
        onAddressChooseCallback?.onChoose(currentChooseAddress, itemPosition)
    }
}

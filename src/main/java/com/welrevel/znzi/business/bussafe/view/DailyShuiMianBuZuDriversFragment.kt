/*
 * Shows a paginated list of drivers for the date held in ChangeDateTemp, fetched from the
 * sleep-and-drink report endpoint, with pull-to-refresh and load-more. initView binds the
 * SmartRefreshLayout to a PaginationHelp and attaches the adapter, which is backed by the
 * fragment's data list, to the RecyclerView. The first lazy load, refresh and load-more call
 * requestData directly, and a date change starts an autoRefresh on the layout. requestData posts a
 * query for 30 rows per page and shows or hides the header row. handleResponseData then replaces
 * or appends rows and passes the loaded and total counts to the pagination helper.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DailyAbnormalDriversAdapter
import com.welrevel.znzi.business.bussafe.bean.DailyAbnormalDriversData
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignSituationData
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeDateSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateTemp
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

class DailyShuiMianBuZuDriversFragment : BaseChangeDateSyncFragment(){
  override fun getPageTag(): String {
    // Reads the tag that newInstance stored in the arguments, falling back to an empty string when
    // there are no arguments or no tag.
    return arguments?.getString("tag")?:""
  }

  override fun lazyLoadDataWithFirst(date: String) {
    // Ignores the date parameter and uses ChangeDateTemp.date with pageNumber, which starts at 1
    // and afterwards holds the last page requested.
    requestData(pageNumber, ChangeDateTemp.date)
  }
  override fun getLayoutId(): Int {
    return R.layout.fragment_daily_shuimianbuzu
  }

  override fun setListener() {
  }
  /**
   * Read once, on first use, so later changes to the global user id are not seen by this fragment.
   */
  private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

  override fun initView() {
    initialSmartRefresh()
    initRecyclerView()
    requireView().findViewById<TextView>(R.id.tv_driver).text = Utils.replaceUserRole("驾驶员")
  }

  private fun initialSmartRefresh() {
    val refreshLayout =
      requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    setSmartRefreshLayout(refreshLayout)
    // Refresh and load-more both call requestData with the page number that PaginationHelp
    // supplies and the shared date.
    paginationHelp.bindSmartRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout),
      object :
        IPaginationLoadListener {
        override fun onRefresh(page: Int) {
          requestData(page,ChangeDateTemp.date)
        }

        override fun onLoadMore(page: Int) {
          requestData(page,ChangeDateTemp.date)
        }
      })
  }
  override fun onDateChangeRefresh(date: String) {
    // Goes through the refresh layout, so the new date is fetched by the same path as a manual
    // pull-to-refresh.
    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
  }
  /**
   * This list is handed to the adapter when the adapter is built, and handleResponseData reads its
   * size as the number of rows loaded.
   */
  private val data by lazy { ArrayList<DailyBeforeWorkSignSituationData>() }

  private val dailyBeforeWorkSignSituationAdapter by lazy {
    DailyAbnormalDriversAdapter(
      data
    ).apply {
      //动画（使用默认的渐显动画）
      setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
    }
  }

  private fun initRecyclerView() {
    requireView().findViewById<RecyclerView>(R.id.rvBeforeWorkSignList)?.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = dailyBeforeWorkSignSituationAdapter
      // Reading emptyView here inflates it for the first time, and this is only done after the
      // fragment's view exists, since its initializer calls requireView.
      emptyView?.let { dailyBeforeWorkSignSituationAdapter.setEmptyView(it) }
      addItemDecoration(
        LineItemDecoration(
          context, RecyclerView.VERTICAL, ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
        )
      )
    }
  }

  private val paginationHelp = PaginationHelp()
  private var pageNumber = 1
  private fun requestData(page: Int = 1,date:String) {
    // Page 2 of a date sends page "2" with num "30"; type is always "0".
    val map = hashMapOf(
      Content.userId to userId,
      "serchDate" to date,
      "type" to "0",
      "num" to "30",
      "page" to page.toString()
    )
    // Stored so that lazyLoadDataWithFirst re-requests the most recently requested page.
    pageNumber = page
    LogUtil.e("======", map.toString())
    MyOkHttp.get().postJsonD(BaseUrl.getReportSleepAndDrinkByOfficeId, map, object : MyGsonResponseHandler<BaseResponse<DailyAbnormalDriversData>>() {
      override fun onSuccess(statusCode: Int, response: BaseResponse<DailyAbnormalDriversData>?) {
        // The helper is told the load succeeded before the body is parsed, so this also runs when
        // the server returns a non-success code.
        paginationHelp.loadSuccess()
        response.parse(success = call@{
          // The header row is hidden when the returned list is null or empty and shown otherwise.
          if (it?.data.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.llBeforeWorkHeaderRely)?.visibility =
              View.GONE
          } else {
            requireView().findViewById<View>(R.id.llBeforeWorkHeaderRely)?.visibility =
              View.VISIBLE
          }
          handleResponseData(response, page)
        }) { _, msg ->
          ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
        }
      }

      override fun onFailure(statusCode: Int, error_msg: String?) {
        paginationHelp.loadFailure()
        error_msg?.let {
          ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
        }
      }
    })
  }
  private fun handleResponseData(response: BaseResponse<DailyAbnormalDriversData>?, page: Int) {
    response.handleResponse(
      successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
      success = {
        if (1 == page) {
          dailyBeforeWorkSignSituationAdapter.setList(it.data?.data)
        } else {
          dailyBeforeWorkSignSituationAdapter.addData(it.data?.data!!)
        }
      },
      errorOrNull = { failedResponse, msg ->
        if (failedResponse?.msg == null) {
          ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
        }
      }
    )
    LogUtil.e("=====", "" + data.size + "" + response?.data?.sizeCount)
    // Skipped when sizeCount is null; for example, after two pages there are 60 rows, and with
    // sizeCount 75 the helper receives 60 and 75.
    response?.data?.sizeCount?.let { paginationHelp.checkItemLoadAll(data.size, it) }
  }

  companion object {
    /**
     * Puts the tag into the arguments Bundle so that it survives fragment recreation and is
     * returned by getPageTag.
     */
    fun newInstance(tag: String): DailyShuiMianBuZuDriversFragment {
      val bundle = Bundle()
      val fragment = DailyShuiMianBuZuDriversFragment()
      bundle.putString("tag", tag)
      fragment.arguments = bundle
      return fragment
    }
  }
  /**
   * Inflated into the RecyclerView's context and set with the no-data icon and text; if inflation
   * yields null, initRecyclerView sets no empty view.
   */
  private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
    CommonUtil.inflaterLayoutWithRoot(
      requireView().findViewById<RecyclerView>(R.id.rvBeforeWorkSignList)?.context,
      requireView().findViewById<RecyclerView>(R.id.rvBeforeWorkSignList),
      R.layout.layout_empt_view
    )?.apply {
      findViewById<ImageView>(R.id.iv_empty)?.load(
        ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
      )
      findViewById<TextView>(R.id.empty_tip_tv)?.text =
        ResourceCompat.getResources().getString(R.string.current_no_data)

    }
  }

}

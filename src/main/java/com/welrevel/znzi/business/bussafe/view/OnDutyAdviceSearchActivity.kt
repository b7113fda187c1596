/*
 * Lets a manager search people by keyword and act on each result. A keyword set from the
 * keyboard's search action or the search button triggers searchAdvice through an observable
 * property. searchAdvice posts the keyword with the user id and loads the reply into the list
 * adapter. Tapping a row opens a screen chosen by its type. Tapping its tvDaySilent child first
 * checks access against the level passed in by start, then asks for confirmation and calls
 * requestDelete, which on success flips that row's delFlag in place.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.other.checkAccess
import com.welrevel.znzi.business.bussafe.adapter.OnDutyAdviceSearchAdapter
import com.welrevel.znzi.business.bussafe.bean.OnDutyAbnormalAdviceBean
import com.welrevel.znzi.business.bussafe.bean.OnDutyAdviceSearchBean
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateTemp
import com.welrevel.znzi.utils.ThreadUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.delayedShowSoftKeyboard
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.startActivityForResult
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.GlobalApp
import kotlinx.android.synthetic.main.activity_on_duty_advice_search.*
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates
import com.welrevel.znzi.utils.ktx.CommonUtil

class OnDutyAdviceSearchActivity : BaseActivity() {

    /**
     * Read once, on first use; both requests send it, as userId in the search and as managerId in
     * requestDelete.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    /**
     * Filled by start under the "level" key. It is handed to the adapter and checked before any
     * tvDaySilent action.
     */
    private val level by lazy { intent.getStringExtra( "level" ) }

    // every new keyword triggers a search
    private var keyword by Delegates.observable( "" ) { _, _, newValue ->
        searchAdvice( newValue )
    }

    /**
     * Rows are read from this list by position when building the confirm dialog and the id for
     * requestDelete.
     */
    private val adviceSearchBean by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<OnDutyAdviceSearchBean.DataBean>()
    }

    /**
     * Built lazily, so level is read from the intent only when the list is first set up.
     */
    private val adviceSearchAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OnDutyAdviceSearchAdapter( adviceSearchBean, level ).apply {
            addChildClickViewIds( R.id.tvDaySilent )
            setOnItemChildClickListener { _, view, position ->

                when ( view.id ) {
                    R.id.tvDaySilent -> {

                        // Without access, a toast says the user lacks permission for the operation
                        // and nothing else happens.
                        if ( level?.checkAccess()!! ) {
                            // A delFlag of "0" opens the dialog with flag 1. Any other value, null
                            // included, takes the flag-0 branch.
                            if ( adviceSearchBean[position].delFlag == "0" ) {
//                            增加
                                showConfirmDialog( 1, position )
                            } else {
//                            删除
                                showConfirmDialog( 0, position )
                            }

                        } else {

                            ToastUtils.showShort( ResourceCompat.appContext,"您没有该操作权限")
                        }
                    }
                }
            }
            // Rows with a null or blank id are ignored. Type "0" goes through startAdviceCreate
            // and "1" opens AbnormalAdviceDetailsActivity. Type "2" opens
            // DriverDailyExhortDetailsActivity only when status is "2"; any other type does
            // nothing.
            setOnItemClickListener { _, _, position ->

                with( getItem( position) ) {

                    if ( id.isNullOrBlank() )
                        return@setOnItemClickListener

                    when(type) {

                        "0" -> {

                            startAdviceCreate( id )
                        }
                        "1" -> {
                            AbnormalAdviceDetailsActivity.start( this@OnDutyAdviceSearchActivity,id )
                        }
                        "2" -> {

                            if ( status == "2" ) {
                                // The details screen gets the row id and isDriverRole set to
                                // false.
                                val pairs = arrayOf(
                                    Content.id to id,
                                    "isDriverRole" to false
                                )
                                startActivity(
                                    SimpleIntent.createIntent(
                                        this@OnDutyAdviceSearchActivity,
                                        DriverDailyExhortDetailsActivity::class.java,
                                        *pairs
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflated with rvAdvice as root on first use. If inflation yields null, initRecyclerView sets
     * no empty view.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(rvAdvice?.context, rvAdvice, R.layout.layout_empt_view)?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.load( ContextCompat.getDrawable( ResourceCompat.appContext, R.drawable.icon_no_device_new ) )
            findViewById<TextView>(R.id.empty_tip_tv)?.text = ResourceCompat.resources.getString(R.string.current_no_data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view properties used later resolve against this layout, so it is set
        // before setInit.
        setContentView( R.layout.activity_on_duty_advice_search )

        setInit()
    }

    override fun initView() {

        etSearch?.let {

            // Requests the soft keyboard on the search field after a delay of 500, so typing can
            // start at once.
            it.delayedShowSoftKeyboard( 500 )
        }

        initRecyclerView()
    }

    private fun initRecyclerView(){

        rvAdvice?.apply {

            layoutManager = LinearLayoutManager( context )
            addItemDecoration( LineItemDecoration( this.context, LinearLayoutManager.VERTICAL ) )
            adapter = adviceSearchAdapter.apply {

                emptyView?.let {
                    setEmptyView( it )
                }
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        // Tells the immersion bar to treat toolbar as the title bar, so it is laid out below the
        // status bar.
        mImmersionBar.titleBar( toolbar ).init()
    }

    override fun setListener() {

        back?.setOnClickListener { finish() }

        // Only the IME search action sets the keyword, but returning true consumes every editor
        // action.
        etSearch?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Assigning keyword runs a search even when the text equals the previous keyword,
                // because Delegates.observable calls its handler on every set.
                keyword = v.text.toString()
            }

            true
        }

        tvSearch?.setOnClickListener {

            // Same path as the keyboard action: the assignment itself starts the search.
            keyword = etSearch.text.toString()
        }
    }

    private fun searchAdvice( keyword: String ) {

        // Blank input, such as "" or only spaces, shows a hint toast and returns before the
        // loading indicator is shown, so nothing is left open.
        if ( keyword.isBlank() ) {

            ToastUtils.showShort(ResourceCompat.appContext, ResourceCompat.resources.getString(R.string.please_input_content_hint))
            return
        }

        showLoding()
        val map = hashMapOf(
            Content.userId to userId,
            "find" to keyword
        )

        // Posts userId and the keyword under "find". Both callbacks dismiss the loading indicator;
        // a failure with a null message shows no toast.
        MyOkHttp.get().postJsonD(
            BaseUrl.getLikeNameOrPhone,map,
            object : MyGsonResponseHandler<OnDutyAdviceSearchBean>() {
                override fun onSuccess(statusCode: Int, response: OnDutyAdviceSearchBean) {

                    dismissLoding()
                    handleResponse( response )
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {

                    dismissLoding()
                    error_msg?.let {

                        ToastUtils.showShort(ResourceCompat.appContext, it)
                    }
                }

            }
        )
    }

    private fun handleResponse( response: OnDutyAdviceSearchBean ) {

        // Success requires code to be exactly "0". Null or empty data clears the adapter and
        // toasts that nothing was found. Otherwise the keyboard is hidden and the rows replace the
        // list. errorOrNull toasts message only when the bean is null or has no msg.
        response.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                with( adviceSearchAdapter ) {

                    if ( it.data.isNullOrEmpty() ) {

                        setList( null )
                        ToastUtils.showShort(
                            ResourceCompat.appContext,
                            ResourceCompat.resources.getString(R.string.search_no_data)
                        )
                    } else {

                        etSearch?.let {

                            (ResourceCompat.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow( it.windowToken, 0)
                        }

                        setList( it.data )
                    }
                }
            },
            errorOrNull = { bean, message ->

                if ( bean?.msg == null ) {
                    ToastUtils.showShort( ResourceCompat.appContext, message )
                }
            }
        )
    }

    /**
     * Gated by checkAccess on "3"; without access, nothing happens. The create screen receives the
     * row id as abnormalAdviceId, and a result whose "code" is "0" also finishes this search
     * screen.
     */
    private fun startAdviceCreate( s: String ) {

        if ( "3"
                .checkAccess() )
            startActivityForResult<OnDutyAbnormalAdviceCreateActivity>(
                "abnormalAdviceId" to s
            ) { result ->

                if ( "0" == result.getString( "code" ) ) {
                    finish()
                }
            }
    }

    /**
     * With deleFlag 1, the dialog asks to confirm the named person's time off; with 0, it asks to
     * withdraw it. Only the OK button calls requestDelete, and cancel does nothing.
     */
    private fun showConfirmDialog( deleFlag: Int, position: Int) {

        val dialog = CommonAlertDialog(this)

        if ( deleFlag == 1 ) {
            dialog.apply {
                setContent("是否确认" + adviceSearchBean[position].name + "已调休？")
                setOk("已调休")
            }
        } else {
            dialog.apply {
                setContent("是否撤回" + adviceSearchBean[position].name + "的调休？")
                setOk("撤回")
            }
        }

        dialog.setMakeSureClickListener( object : CommonAlertDialog.MakeSureClickListener{

            override fun SureClick() {
                requestDelete( adviceSearchBean[position].id, deleFlag, position )
            }

            override fun CancelClick() {
            }

        } )

        dialog.show()
    }

    /**
     * Sends the row id as driverId, userId as managerId, delFlag as text and ChangeDateTemp.date
     * as recordDate. Unlike searchAdvice, it shows no loading indicator.
     */
    private fun requestDelete( s: String, delFlag: Int, position: Int) {

        val map = hashMapOf(
            "driverId" to s,
            "managerId" to userId,
            "delFlag" to delFlag.toString(),
            "recordDate" to ChangeDateTemp.date
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.delAbnormalAndDaily,map,
            object : MyGsonResponseHandler<OnDutyAbnormalAdviceBean>() {
                override fun onSuccess(statusCode: Int, response: OnDutyAbnormalAdviceBean) {

                    response.handleResponse(
                        successCondition = { !it.code.isNullOrBlank() && it.code == "0" }
                        ,
                        success = {
                            with( adviceSearchAdapter ) {

                                // Mirrors the flag that was sent. For example, a row with delFlag
                                // "0" opens the dialog with flag 1, the request sends "1", and the
                                // row becomes "1", so its next tap offers withdrawal with flag 0.
                                if ( delFlag == 1 ) {
                                    data[position].delFlag = "1"
                                } else {
                                    data[position].delFlag = "0"
                                }

                                // Redraws the whole list so the tapped row shows its new delFlag.
                                notifyDataSetChanged()
                            }
                        },
                        errorOrNull = { bean, message ->

                            if ( bean?.msg == null ) {
                                ToastUtils.showShort( ResourceCompat.appContext, message )
                            }
                        }
                    )
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {

                    error_msg?.let {

                        ToastUtils.showShort( ResourceCompat.appContext, it )
                    }
                }
            }
        )
    }

    companion object {

        /**
         * Puts level into the intent under "level", the key the level property reads.
         */
        fun start( activity: FragmentActivity, level: String ) {

            val pairs = arrayOf(
                "level" to level
            )

            activity.startActivity(
                SimpleIntent.createIntent( activity, OnDutyAdviceSearchActivity::class.java, *pairs )
            )
        }
    }
}

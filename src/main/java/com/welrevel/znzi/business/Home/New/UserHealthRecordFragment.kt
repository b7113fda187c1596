/*
 * Shows one user's health record: name and profile line, danger tags, suggestion text and avatar,
 * plus links to the detail screens. Loading is lazy: on first load the fragment wires its click
 * handlers, reads the user id from its arguments, posts it to the health-suggest endpoint and
 * draws a good reply with parseData. A "refresh_user_info" string on the event bus sets a flag,
 * and the next time the view becomes visible the data is fetched again. The host activity is held
 * only between view creation and destruction, and every reply goes through it, so replies that
 * arrive after the view is gone are dropped.
 */
package com.welrevel.znzi.business.Home.New

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Home.bean.HealthyRecordBean
import com.welrevel.znzi.business.Home.other.setAndStartHealthAssistantPreviewActivity
import com.welrevel.znzi.business.Mine.view.UserArchivesRecordActivity
import com.welrevel.znzi.business.phy.other.LazyLoadFragment
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.view.CircleImageView
import com.welrevel.znzi.widget.GeneralWebViewActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserHealthRecordFragment : LazyLoadFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; network callbacks act only while it is
     * non-null, which keeps them off a destroyed view.
     */
    private var mActivity: BaseActivity? = null
    private var mUserId: String? = null
    /**
     * Set by the event-bus message and consumed in onViewVisible, so many refresh events before
     * the next visible state cause only one fetch.
     */
    private var isRefresh: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mActivity = activity as BaseActivity?
        EventBus.getDefault().register(this)
        return inflater.inflate(
            R.layout.fragment_user_health_record, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mActivity = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any String posted on the bus reaches this method, but only the exact text
     * "refresh_user_info" marks the data stale; the fetch waits until the view is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(msg: String) {
        if (msg == "refresh_user_info") {
            isRefresh = true
        }
    }

    /**
     * Only wires listeners and the status bar; it reads views through requireView, so it must run
     * after the view exists, which onFirstLoadData ensures.
     */
    private fun initViews() {
        ImmersionBar.with(this).init()
        val rlConsultHealthAssistant =
            requireView().findViewById<FrameLayout>(R.id.rlConsultHealthAssistant)
        rlConsultHealthAssistant.setAndStartHealthAssistantPreviewActivity()
        requireView().findViewById<ImageView>(R.id.ivHealthHint).setOnClickListener {
            val bundle = Bundle()
            // The web page receives its title and URL through this bundle; the keys must match
            // what GeneralWebViewActivity reads.
            bundle.putString(Content.tittle, getString(R.string.my_health_risks))
            bundle.putString("url", BaseUrl.archivesArchives)
            IntentUtils.getDefault()
                .startActivity(this, GeneralWebViewActivity::class.java, bundle)
        }

        requireView().findViewById<FrameLayout>(R.id.flUserInfo).setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(), UserBaseInfoActivity::class.java
                )
            )
        }

        requireView().findViewById<FrameLayout>(R.id.flHealthInfo).setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(), HealthInfoActivity::class.java
                )
            )
        }
        requireView().findViewById<FrameLayout>(R.id.flMedicalHistory).setOnClickListener {

            startActivity(
                Intent(
                    requireActivity(), MedicalHistoryActivity::class.java
                )
            )
        }

        requireView().findViewById<FrameLayout>(R.id.flLifeHabit).setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(), LifeStyleActivity::class.java
                )
            )
        }
        requireView().findViewById<FrameLayout>(R.id.flMedicalReport).setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(), UserArchivesRecordActivity::class.java
                )
            )
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * The user id comes only from the arguments the host activity sets; without one a toast is
     * shown and nothing is fetched, and onViewVisible will not fetch either.
     */
    private fun initData() {
        mUserId = arguments?.getString(Content.userId)
        if (mUserId == null) {
            ToastUtils.showLong(activity, R.string.not_find_user_info_hint)
        } else {
            getData()
        }
    }

    /**
     * Callers call it only when mUserId is non-null, which makes the !! below hold. A loading
     * indicator is shown and is hidden in both the success and the failure path.
     */
    private fun getData() {
        mActivity?.showLoding()
        val params = hashMapOf<String, String>()
        params[Content.userId] = mUserId!!
        MyOkHttp.get()
            .postJsonD(BaseUrl.getHealthSuggest, params,
                object : MyGsonResponseHandler<HealthyRecordBean>() {
                    override fun onSuccess(statusCode: Int, response: HealthyRecordBean) {
                        mActivity?.apply {
                            dismissLoding()
                            // Code "0" with a non-null data block counts as success; any other
                            // code shows the server message, or a generic load error if there is
                            // none.
                            if ("0" == response.code && response.data != null) {
                                parseData(response.data!!)
                            } else {
                                ToastUtils.showLong(this, response.msg ?: getString(R.string.state_load_error))
                            }
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        onError(errorMsg)
                    }

                })
    }

    /**
     * Shows the failure text, or the generic load-error string when it is null; does nothing if
     * the view was already destroyed.
     */
    private fun onError(msg: String?) {
        mActivity?.apply {
            dismissLoding()
            ToastUtils.showLong(
                this,
                msg ?: this@UserHealthRecordFragment.getString(R.string.state_load_error)
            )
        }
    }


    @SuppressLint("SetTextI18n")
    fun parseData(data: HealthyRecordBean.DataBean) {
        requireView().findViewById<TextView>(R.id.tvUserRemarkOrName).text = data.realName
        requireView().findViewById<TextView>(R.id.tvUserDescription).text =
            kotlin.text.StringBuilder().apply {
                data.gender?.let {
                    append(getString(if (it == "1") R.string.sex_man else R.string.sex_woman))
                    append(" ")
                }
                data.age?.let {
                    append(it)
                    append(getString(R.string.age))
                    append(" ")
                }
                data.height?.let {
                    append(it)
                    append(getString(R.string.cm_text_unit))
                    append(" ")
                }
                data.weight?.let {
                    append(it)
                    append(getString(R.string.kg_unit))
                }
            }.toString()
        requireView().findViewById<TagFlowLayout>(R.id.flowLayout)
            .adapter = object : TagAdapter<String>(data.mapDanger?.map { it.key }) {
            @SuppressLint("SetTextI18n")
            override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
                // Unless the level is found, the first entry of dangerColors is the default, so
                // that map must not be empty; in each pair, first is the background and second is
                // the text and border colour.
                var fgColor = HealthyRecordBean.DataBean.dangerColors.values.first().second
                var bgColor = HealthyRecordBean.DataBean.dangerColors.values.first().first
                data.mapDanger?.get(item)?.let { dangerName ->
                    HealthyRecordBean.DataBean.dangerColors[dangerName]?.let {
                        fgColor = it.second
                        bgColor = it.first
                    }
                }
                return TextView(requireActivity()).apply {
                    text = item
                    // The text size is given in raw pixels, so the dimension resource alone sets
                    // it and no further scaling is applied.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size12))
                    val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.size12)
                    val dimensionPixelOffset = resources.getDimensionPixelSize(R.dimen.size3)
                    this.setPadding(
                        dimensionPixelSize,
                        dimensionPixelOffset,
                        dimensionPixelSize,
                        dimensionPixelOffset
                    )
                    setTextColor(fgColor)
                    // Each tag gets its own rounded pill with a fill colour and a thin border in
                    // the text colour.
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(bgColor)
                        //设置 圆角的半径
                        cornerRadius = resources.getDimension(R.dimen.size14)
                        //设置边框线
                        setStroke(resources.getDimensionPixelSize(R.dimen.size1), fgColor)
                    }

                }
            }
        }
        // A null or empty map hides the tag area and shows the no-data hint; otherwise the
        // reverse, so the state is correct after a refresh too.
        if (data.mapDanger.isNullOrEmpty()) {
            requireView().findViewById<TagFlowLayout>(R.id.flowLayout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNoDataHint1).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvNoDataHint1).visibility = View.GONE
            requireView().findViewById<TagFlowLayout>(R.id.flowLayout).visibility = View.VISIBLE
        }
        // Lines are joined with newlines and no trailing one, e.g. ["a", "b"] gives "a\nb"; text
        // that is blank after trimming shows the no-data string, and a null desc sets the text to
        // null.
        requireView().findViewById<TextView>(R.id.tvSuggest).text =
            data.desc?.let { desc ->
                buildString {
                    desc.forEachIndexed { index, s ->
                        append(s)
                        if (index < desc.size - 1) appendLine()
                    }
                }.trim().ifEmpty {
                    getString(R.string.current_no_data)
                }
            }
        // The avatar URL is the image base URL with headImg appended as is.
        Glide.with(requireView().findViewById<CircleImageView>(R.id.ivUserHeadInfo))
            .load(BaseUrl.imgBaseUrl + data.headImg)
            .apply(GlideHelp.getDefaultRequestOptions())
            .into(requireView().findViewById<CircleImageView>(R.id.ivUserHeadInfo))
    }

    /**
     * Runs once on the first visible load: listeners first, then the data request.
     */
    override fun onFirstLoadData() {
        initViews()
        initData()
    }

    /**
     * Clears the flag before fetching, so a refresh event that arrives during the request marks
     * the data stale again for the next visible state.
     */
    override fun onViewVisible() {
        if (isRefresh && mUserId != null) {
            isRefresh = false
            getData()
        }
    }

    override fun onViewUnVisible() {
    }
}

/*
 * Builds a scrolling preview screen with three styled text blocks, each paired with a three-column
 * grid of icon cards, and a button that opens ChatWithAssistantActivity. Each grid has its own
 * lazily built list of Info records and its own HealthAssistantAdapter, and a long press on a card
 * toasts that card's title and content. The toolbar background starts fully transparent.
 * DynamicAlphaScrollView then reports an alpha through onAlpha as the page scrolls, and that alpha
 * is applied to the same toolbar background.
 */
package com.welrevel.znzi.business.phy.view.assistant

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.view.DynamicAlphaScrollView
import com.welrevel.znzi.view.OnAlphaChangeListener
import com.welrevel.znzi.view.ScrollTextView

/**
 * Toolbar opacity is the only state shared between the scroll view and the activity, and it is
 * written only by initImmersionBar and onAlpha.
 */
class HealthAssistantPreviewActivity : BaseActivity(), OnAlphaChangeListener {
    /**
     * LazyThreadSafetyMode.NONE skips locking. The list is built on first read, which here happens
     * when adapter1 is first read in initView.
     */
    private val infoData1 by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_01),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_01),
                R.mipmap.icon_health_assistant_info_01
            ),
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_02),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_02),
                R.mipmap.icon_health_assistant_info_02
            ),
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_03),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_03),
                R.mipmap.icon_health_assistant_info_03
            )
        )
    }

    private val infoData2 by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_04),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_04),
                R.mipmap.icon_health_assistant_info_04
            ),
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_05),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_05),
                R.mipmap.icon_health_assistant_info_05
            ),
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_06),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_06),
                R.mipmap.icon_health_assistant_info_06
            )
        )
    }

    private val infoData3 by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_07),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_07),
                R.mipmap.icon_health_assistant_info_07
            ),
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_08),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_08),
                R.mipmap.icon_health_assistant_info_08
            ),
            Info(
                ResourceCompat.getResources().getString(R.string.htat_info_item_title_09),
                ResourceCompat.getResources().getString(R.string.htat_info_item_content_09),
                R.mipmap.icon_health_assistant_info_09
            )
        )
    }

    /**
     * The adapter is handed infoData1 itself, not a copy. So the position passed to the long-press
     * listener indexes the same list the grid draws from.
     */
    private val adapter1 by lazy(LazyThreadSafetyMode.NONE) {
        HealthAssistantAdapter(infoData1).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            // Returning true consumes the long press, so no further long-click handling runs for
            // that card.
            setOnItemLongClickListener { _, _, position ->
                val data = infoData1[position]
                // The toast puts the title on one line and the content on the next, because the
                // two are joined with a newline.
                ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    "${data.title}\n${data.content}"
                )
                return@setOnItemLongClickListener true
            }
        }
    }

    /**
     * This is the same setup as adapter1, but it draws from and indexes infoData2.
     */
    private val adapter2 by lazy(LazyThreadSafetyMode.NONE) {
        HealthAssistantAdapter(infoData2).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            setOnItemLongClickListener { _, _, position ->
                val data = infoData2[position]
                ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    "${data.title}\n${data.content}"
                )
                return@setOnItemLongClickListener true
            }
        }
    }

    /**
     * This is the same setup as adapter1, but it draws from and indexes infoData3.
     */
    private val adapter3 by lazy(LazyThreadSafetyMode.NONE) {
        HealthAssistantAdapter(infoData3).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            setOnItemLongClickListener { _, _, position ->
                val data = infoData3[position]
                ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    "${data.title}\n${data.content}"
                )
                return@setOnItemLongClickListener true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated before setInit so that any findViewById reached from it has views
        // to find.
        setContentView(R.layout.activity_health_assistant_preview)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Drawable.setAlpha takes 0 (transparent) to 255 (opaque). mutate() gives this toolbar its
        // own drawable state, so the alpha change does not spread to other views sharing the same
        // background resource.
        toolbar?.let { it.background.mutate().setAlpha(0) }
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText).setText(ResourceCompat.getResources().getString(R.string.my_htat_title))

        // Each of the three blocks gets a title string (…1) and two body strings (…2, …3) whose
        // resource names share the block's number.
        val content001 = findViewById<TextView>(R.id.tvContent01)
        content001.setContent(
            ResourceCompat.getResources().getString(R.string.htat_info_title_011),
            ResourceCompat.getResources().getString(R.string.htat_info_content_012),
            ResourceCompat.getResources().getString(R.string.htat_info_content_013),
        )

        val content002 = findViewById<TextView>(R.id.tvContent02)
        content002.setContent(
            ResourceCompat.getResources().getString(R.string.htat_info_title_021),
            ResourceCompat.getResources().getString(R.string.htat_info_content_022),
            ResourceCompat.getResources().getString(R.string.htat_info_content_023),
        )

        val content003 = findViewById<TextView>(R.id.tvContent03)
        content003.setContent(
            ResourceCompat.getResources().getString(R.string.htat_info_title_031),
            ResourceCompat.getResources().getString(R.string.htat_info_content_032),
            ResourceCompat.getResources().getString(R.string.htat_info_content_033),
        )
        // The grids are set up in the same order as the text blocks, so rv01 shows infoData1, rv02
        // shows infoData2 and rv03 shows infoData3.
        findViewById<RecyclerView>(R.id.rv01).init(adapter1)
        findViewById<RecyclerView>(R.id.rv02).init(adapter2)
        findViewById<RecyclerView>(R.id.rv03).init(adapter3)
    }

    override fun setListener() {
        // The activity registers itself as the listener, so onAlpha below receives every alpha the
        // scroll view reports.
        findViewById<DynamicAlphaScrollView>(R.id.scrollView).onAlphaChangeListener = this
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnStart).setOnClickListener { startContact() }
    }

    private fun startContact() {
        ChatWithAssistantActivity.start(this)
    }

    override fun onAlpha(alpha: Int) {
        // The value is passed unchanged to Drawable.setAlpha, so it should fall in 0–255. For
        // example, 0 leaves the bar see-through, 128 makes it about half opaque and 255 makes it
        // solid.
        findViewById<Toolbar>(R.id.toolbar)?.let { it.background.mutate().setAlpha(alpha) }
    }

    // Bold title followed by two smaller grey lines
    private fun TextView?.setContent(first: String, second: String, end: String) {
        // A null TextView is skipped silently, so a layout missing the id leaves that block empty
        // instead of throwing.
        this?.run {
            // appendLine("\n") adds a newline plus a line break after the bold title, which leaves
            // a blank line before the first grey line. Both grey lines use the size12 dimension in
            // pixels and COLOR_666666.
            SpanUtils.with(this)
                .append(first)
                .setBold()
                .appendLine("\n")
                .append(second)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12), false)
                .setForegroundColor(
                    ContextCompat.getColor(
                        ResourceCompat.getAppContext(),
                        R.color.COLOR_666666
                    )
                )
                .appendLine()
                .append(end)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12), false)
                .setForegroundColor(
                    ContextCompat.getColor(
                        ResourceCompat.getAppContext(),
                        R.color.COLOR_666666
                    )
                )
                .create()
        }
    }

    // Three-column grid inside the outer scroll view
    private fun RecyclerView?.init(infoAdapter: BaseQuickAdapter<*, *>) {
        // The activity is captured before run because inside run the receiver `this` is the
        // RecyclerView, not a Context.
        val context = this@HealthAssistantPreviewActivity
        this?.run {
            // Nested scrolling is off, so a fling on the grid moves the outer scroll view instead
            // of the grid.
            isNestedScrollingEnabled = false
            // The span count of 3 here must match the first argument of GridSpacingItemDecoration,
            // so the spacing lines up with the real columns.
            layoutManager = GridLayoutManager(context, 3)
            // addItemDecoration appends a new decoration rather than replacing one, so calling
            // init twice on the same RecyclerView would apply the spacing twice.
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size33),
                    true
                )
            )
            adapter = infoAdapter
        }
    }


    /**
     * drawableResId is a drawable resource id. It is resolved into a Drawable only when a card is
     * bound in convert.
     */
    data class Info(
        val title: String,
        val content: String,
        @DrawableRes
        val drawableResId: Int
    )

    class HealthAssistantAdapter(infoData: MutableList<Info>) :
        BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_health_assistant_info, infoData) {
        /**
         * Each card is filled from one Info: the icon resource is resolved with the app context
         * and shown through the load extension, and the title and content are set as plain text.
         */
        override fun convert(holder: BaseViewHolder, item: Info) {
            holder.getView<ImageView>(R.id.ivLogo).load(
                ContextCompat.getDrawable(ResourceCompat.getAppContext(), item.drawableResId)
            )
            holder.getView<TextView>(R.id.tvTitle).text = item.title
            holder.getView<TextView>(R.id.tvContent).text = item.content
        }
    }
}

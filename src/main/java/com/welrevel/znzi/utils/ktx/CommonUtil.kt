/*
 * Extension and top-level helpers for Android screens: null-tolerant text and visibility setters,
 * string-to-number and color conversions, toasts and logging, adapter and pager glue,
 * pull-to-refresh setup and regex highlighting. Most helpers are stateless and return their
 * receiver or a fallback value, so calls can be chained and null receivers pass through quietly. A
 * few touch shared state: the view tag in updateTextEfficient, the static footer text in initial,
 * and AntiDoubleUtils for click debouncing. Java code reaches the helpers through the CommonUtilKt
 * statics, the @JvmName plain-argument forms, or the CommonUtil object, which only forwards to the
 * extensions.
 */
@file:JvmName("CommonUtilKt")

package com.welrevel.znzi.utils.ktx

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tsy.sdk.myutil.ToastUtils
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.view.UILoaderLayout
import java.net.URL
import java.util.regex.Pattern
import kotlin.math.round

const val EMPTY                 = ""
const val ZERO                  = 0
/**
 * Sentinel index tested by isUnknownIndex; it matches the -1 that many list lookups return for
 * "not found".
 */
const val UNKNOWN_INDEX         = -1
/**
 * String flags read by toBooleanByTag: only an exact "1" counts as true, so null, "0", "true" or "
 * 1" all give false.
 */
const val BOOLEAN_TRUE          = "1"
const val BOOLEAN_FALSE         = "0"

fun <A> A.equals(that : A)    = this == that

/**
 * The infix form allows `a notEquals b`; == is structural and null-aware, so either side may be
 * null.
 */
infix fun <A> A.notEquals(that : A) = this != that

/**
 * Compares against 0f with primitive float equality, so both 0.0f and -0.0f count as empty.
 */
fun Float.isEmpty()             = this == ZERO.toFloat()

fun Int.isEmpty()               = this == ZERO

fun Int.isUnknownIndex()        = this == UNKNOWN_INDEX

/**
 * Clamps a possibly null index into the range of a collection of the given size and falls back to
 * 0 otherwise.
 */
fun Int?.obtainValidIndex(size: Int ): Int {
    val invalidValue = 0

    //小于0默认为无效数字
    val total = if (size < 0) 0 else size

    //合法的坐标范围由实际集合默认
    val itemIndexRange = 0 until total

    // Examples: size 3 with index 2 gives 2; index 5, -1 or null gives 0; a negative size empties
    // the range, so every index gives 0.
    return if(this != null && itemIndexRange.contains(this)) this else invalidValue
}

/**
 * A null receiver makes the safe call yield null and the elvis returns the default; text that does
 * not parse, such as "12a" or "1.5", throws and is caught into the same default.
 */
fun String?.convertInt( defaultValue : Int) =  try {
    this?.toInt()
} catch (e: Exception) {
    defaultValue
} ?: defaultValue

/**
 * Same pattern as convertInt: "1.5" gives 1.5f, while null or "abc" gives defaultValue.
 */
fun String?.convertFloat( defaultValue : Float) =  try {
    this?.toFloat()
} catch (e: Exception) {
    defaultValue
} ?: defaultValue


//类型匹配时才执行block
inline fun<reified TYPE> Any.classTypeSafeTransfer(crossinline block: (TYPE) -> Unit) {
   // The reified cast checks the runtime class; for generic TYPEs only the erased class is
   // checked, so type arguments are not verified.
   val value = this as? TYPE
   if (value != null ) block(value)
}

//拓展TextView的setText方法，增加空值校验和默认值设置
@JvmOverloads
fun TextView?.setTextOrNull(text: String?, defaultValue : String = ResourceCompat.getResources().getString(R.string.null_text)) = apply {
    // Null or blank text is replaced by defaultValue, which is looked up from resources on each
    // call when not passed; the receiver is returned even when it is null.
    this?.apply { setText(text.maybeEmpty(defaultValue)) }
}

//自由设置文本，如果有效文本则显示，否则隐藏
fun TextView.setTextOrGone(value: String?, color:Int = -1) {
    // Shows the view only for non-null, non-empty text; whitespace-only text still counts as
    // present and is shown.
    value.let{
        if (!it.isNullOrEmpty()) {
            visibility = View.VISIBLE
            setText(it)
            // -1 acts as "keep the current color"; because -1 is also the ARGB value of opaque
            // white, passing white leaves the color unchanged.
            if(color != -1 ) setTextColor(color)
        }else {
            visibility = View.GONE
        }
    }
}

//根据是否有效进行对应的处理
fun View.showItemOrGone(isExist : Boolean, gone : (()->Unit)? = null,  visible : () -> Unit ) {
    // Visibility is set before the callback runs, so the callback sees the new state and can still
    // override it.
    if (isExist) {
        visibility = View.VISIBLE
        visible()
    } else {
        visibility = View.GONE
        gone?.let {  it() }
    }
}

//根据是否有效进行对应的处理
fun <V : View> V.showItemOrGoneApply(isExist : Boolean, gone : ((V)->Unit)? = null,  visible : (V) -> Unit) {
    // Hands the receiver to the callbacks typed as V, so callers use the concrete view type
    // without casting.
    if (isExist) {
        visibility = View.VISIBLE
        visible.invoke(this)
    } else {
        visibility = View.GONE
        gone?.invoke(this)
    }
}


//防多次点击
fun View.setOnDoubleCheckClickListener(listener: View.OnClickListener, invalidTime: Long = 1000) {
    // AntiDoubleUtils decides from the view and the window in milliseconds whether this click
    // repeats a recent one; rejected clicks never reach the listener.
    this.setOnClickListener {
        if (AntiDoubleUtils.isInvalidClick(it, invalidTime))
            return@setOnClickListener
        listener.onClick(it)
    }
}

//根据标识符转换是否选中
fun String?.toBooleanByTag() = BOOLEAN_TRUE == this

//根据字符串是否有效进行判定，如果有效则返回自身，否则返回默认值
@JvmOverloads
fun String?.maybeEmpty(defaultValue : String = ResourceCompat.getResources().getString(R.string.null_text)) : String =
    if (this.isNullOrBlank()) defaultValue else this

//html串to span
fun String.fromHtml(): Spanned {
    // FROM_HTML_MODE_LEGACY on API 24 and above keeps the block spacing that the single-argument
    // form gives on older releases.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

//返回字符串对应的颜色值
@JvmOverloads
fun String?.getColor(defaultColor :Int = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_333333)): Int {
    // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few color names; any other text throws
    // IllegalArgumentException, which is turned into defaultColor.
    return try {
        if (this != null) Color.parseColor(this) else defaultColor
    } catch (e: Exception) {
        defaultColor
    }
}

//显示弹出toast
fun Int.showToast() : String=ResourceCompat.getResources().getString(this).let { ToastUtils.showShort(ResourceCompat.getAppContext(), it);return@let it }
/**
 * Returns the shown text, or EMPTY for null, so the call can sit inline in an expression; the Int
 * form above resolves a string resource first and throws for an unknown id.
 */
fun String?.showToast() : String {
    if (this != null){
        ToastUtils.showShort(ResourceCompat.getAppContext(), this)
        return this
    }
    return EMPTY
}

/**
 * Logs at debug level and passes the value through, turning null into EMPTY.
 */
fun String?.quickLog() : String{
    if (this != null){
        LogUtil.d(msg = this)
    }
   return this ?: EMPTY
}

//打印错误日志
fun String?.quickErrorLog() : String{
    // Error-level twin of quickLog, with the same pass-through and null-to-EMPTY result.
    if (this != null){
        LogUtil.e(msg = this)
    }
    return this ?: EMPTY
}

//将对象转成格式化的json字符串
inline fun <reified R> R.toJsonString() : String? = this?.let { Utils.logFormatJson(Gson().toJson(it), R::class.java.toString()) }

//view的隐藏操作
fun View?.gone(): View? {
    // Returns the receiver so calls chain; a null view is returned as null with nothing changed.
    return this.let{
        if (it != null)
            it.visibility = View.GONE
        it
    }
}

//view的显示操作
fun View?.visible(): View? {
    return this.let {
        if(it != null)
            it.visibility = View.VISIBLE
        it
    }
}

//按条件显示或隐藏
fun View?.visible(isVisible: Boolean): View? = if (isVisible) visible() else gone()

//view的占位操作
fun View?.inVisible(): View? {
    // INVISIBLE keeps the view's layout space, unlike gone, so neighbours do not shift.
    return this.let {
        if (it != null)
            it.visibility = View.INVISIBLE
        it
    }
}

//关闭左滑界面
fun closeSwipeLayout() = SwipeMenuLayout.getViewCache()?.smoothClose()

//设置view背景透明度
fun View?.bgAlpha( alpha: Int) {
    this?.apply{
        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other views sharing the same background resource.
        background.mutate().alpha = alpha
    }
}

//传入参数为透明度的百分比数值，例如0.5
fun opacityTransform(opacity: Float): Int {
    // Percent to 0..255 channel: 0.5 gives round(127.5) = 128, since kotlin.math.round rounds half
    // to even; 1.0 gives 255.
    return round(255 * opacity).toInt()
}

//反转换
fun opacityTransform(opacity: Int): Float {
    // Channel back to fraction: 128 gives about 0.502 and 255 gives 1.0.
    return opacity / 255f
}

//启动动画
private fun startAnimation(view: View, startValue: Int, endValue: Int) {
    // 创建动画
    val animator = ObjectAnimator.ofInt(
        view,
        view.javaClass.simpleName,
        startValue,
        endValue
    )
    // Duration in milliseconds; each frame below pushes the animated value into the view's height.
    animator.duration = 500

    // 监听动画也给属性帧设置数据
    animator.addUpdateListener {
        // 获取到动画设置的值
        val value = it.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = value
        // Reassigning the layout params makes the view request a new layout; changing the height
        // field alone would not re-lay it out.
        view.layoutParams = layoutParams
    }

    animator.start()
}

//动态实现viewPaper的高度
fun ViewPager2?.dynamicItemViewHeight() {
    // Resizes a ViewPager2 to the height of its current page by animating from the pager's present
    // layout height to the page's measured height.
    this?.run {
        val pager = this
        val view = getChildAt(0)
        // ViewPager2 keeps its pages in an internal RecyclerView as child 0; any other first child
        // leaves the pager untouched.
        if (view is RecyclerView) {
            view.layoutManager
                ?.findViewByPosition(currentItem)
                ?.run {
                    val view = this
                    // Posting defers measuring until the page has been laid out and has a width;
                    // the page is then measured at that exact width with an unbounded height.
                    view.post {
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        // Animates only when the height would change, so repeated calls on the
                        // same page do nothing.
                        if (pager.layoutParams.height != view.measuredHeight) {
                            startAnimation(
                                pager,
                                pager.layoutParams.height,
                                view.measuredHeight
                            )
                        }
                    }
                }
        }
    }
}

//替换fragment
@JvmOverloads
fun Fragment?.replace(fragmentManager: FragmentManager, containerViewId: Int, tag: String? = null){
    // Without a tag, the fragment's simple class name is used, so later findFragmentByTag lookups
    // can use that name; commitAllowingStateLoss also commits after the host has saved its state.
    this?.apply { fragmentManager.beginTransaction().replace(containerViewId, this, tag ?: javaClass.simpleName).commitAllowingStateLoss() }
}

// int 转换 hex
fun int2Hex(colorInt: Int): String {
    // The mask drops alpha before formatting, so 0xFF112233 and 0x80112233 both give "#112233".
    val hex = String.format("%06X", 0xFFFFFF and colorInt)
    return "#$hex"
}

// hex 转换 int
fun hex2Int(colorHex: String): Int {
    return Color.parseColor(colorHex)
}

// hex 转换 rgb
fun hex2Rgb(colorHex: String): IntArray {
    // Alpha parsed from an #AARRGGBB string is discarded; only red, green and blue are returned.
    val c: Int = Color.parseColor(colorHex)
    val rgb = intArrayOf(0, 0, 0)
    rgb[0] = Color.red(c)
    rgb[1] = Color.green(c)
    rgb[2] = Color.blue(c)
    return rgb
}

// int 转换 rgb
fun int2Rgb(colorInt: Int): IntArray {
    val rgb = intArrayOf(0, 0, 0)
    rgb[0] = Color.red(colorInt)
    rgb[1] = Color.green(colorInt)
    rgb[2] = Color.blue(colorInt)
    return rgb
}

// rgb 转换 int
fun rgb2Int(rgb: IntArray): Int {
    // Reads exactly indices 0 to 2 with alpha fixed at 255; an array shorter than 3 throws
    // ArrayIndexOutOfBoundsException and extra elements are ignored.
    return Color.rgb(rgb[0],rgb[1],rgb[2])
}

// rgb 转换 hex
fun rgb2Hex(rgb: IntArray): String {
    var hex = "#"
    for (value in rgb) {
        //判断输入的RGB值是否合理，超出范围时取边界值
        val channel = if (value < 0) 0 else if (value > 255) 255 else value
        val digHex = arrayOf(
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F"
        )
        //根据运算结果得到对应的16进制数字
        hex = hex + digHex[channel / 16] + digHex[channel % 16]
    }
    // Every element is encoded, so a four-element array yields eight hex digits after the "#".
    return hex
}

/**
 * The root supplies layout params even when not attached; with attachToRoot true the inflater
 * returns the root rather than the new view. A null context or root logs and gives null.
 */
@JvmOverloads
fun Context?.inflaterLayoutWithRoot(root: ViewGroup?, resource: Int,attachToRoot: Boolean = false): View? = if (this != null && root != null) LayoutInflater.from(this).inflate(resource, root, attachToRoot) else {
    LogUtil.e(msg = "引用布局失败，上下文无效")
    null
}

//多状态布局设置
fun UILoaderLayout?.loading() : UILoaderLayout?{this?.notifyUIStatus(UILoaderLayout.UIStatus.LOADING); return this}
/**
 * Each status helper passes one UIStatus to notifyUIStatus and returns the receiver for chaining;
 * a null layout is skipped.
 */
fun UILoaderLayout?.success() : UILoaderLayout?{this?.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS); return this}
fun UILoaderLayout?.netError() : UILoaderLayout?{this?.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR); return this}
fun UILoaderLayout?.dataEmpty() : UILoaderLayout?{this?.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY); return this}

/**
 *
 * Func：提供给text view更新文本内容的时候使用，view会检查文本是否发生改变，避免无效的更新
 */
fun TextView?.updateTextEfficient(text : String, block : (String)->String?){
    this ?: return //对象无效时直接返回
    // The view's tag caches the last input text, so any other use of setTag on this view is
    // overwritten and would force one extra update; block runs only when the text changes.
    if (text != tag){ //标识存储的文本
        tag = text //将标识用于稍后的效率判定
        this.text = block.invoke(text)
    }
}

// 初始化下拉刷新view
fun SmartRefreshLayout?.initial(isEnableRefresh : Boolean = true, isEnableLoadMore: Boolean = true) {
    this?.apply {
        val strNoData = ResourceCompat.getResources().getString(R.string.srl_footer_nothing_data)
        // REFRESH_FOOTER_NOTHING is a static field on ClassicsFooter, so this text reaches every
        // ClassicsFooter in the process, not just this layout.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = strNoData

        // Example: a 100 px finger drag moves the header 30 px.
        setDragRate(0.3f)//显示下拉高度/手指真实下拉高度=阻尼效果
        setEnableRefresh(isEnableRefresh)//启用刷新
        setEnableLoadMore(isEnableLoadMore)
        setEnableFooterFollowWhenNoMoreData(false)//当没有更多数据时，不跟随着一起动
        setEnableScrollContentWhenLoaded(true)//当数据加载完成时，是否要滚动显示出新的加载的内容
        setEnableLoadMoreWhenContentNotFull(false)//不足1页的时候，是否开启加载更多
        setEnableAutoLoadMore(true)//设置是否启用自动加载(列表滚动到底部自动触发加载功能)
        setEnableOverScrollBounce(true)//是否回弹
        setEnableOverScrollDrag(true)//是否启用越界拖动
    }
}

//校验是否处于刷新状态
fun SmartRefreshLayout?.checkRefresh() : Boolean{
    // True for any of the ten listed states, covering the drag, release, active and finishing
    // phases of both refresh and load-more; a null layout gives a null state and so false.
    val state = this?.state
    return RefreshState.Refreshing == state
            || RefreshState.Loading == state
            || RefreshState.PullDownToRefresh == state
            || RefreshState.PullUpToLoad == state
            || RefreshState.ReleaseToRefresh == state
            || RefreshState.ReleaseToLoad == state
            || RefreshState.RefreshReleased == state
            || RefreshState.LoadReleased == state
            || RefreshState.RefreshFinish == state
            || RefreshState.LoadFinish == state
}

//输入框字符串校验是否不為空
fun TextView?.isInputCountNotEmpty() : Boolean{
    // A null view counts as empty; otherwise text that is only spaces or line breaks is also
    // treated as empty.
    return if (null != this ) {
        val content = text.toString()
        !content.checkContentLineBreaksAndSpaces()
    }else false
}

//检测是否存在换行或者空格的判定
fun String.checkContentLineBreaksAndSpaces(): Boolean{
    // True when nothing but whitespace and newlines remains, e.g. " \n " gives true and "a\nb"
    // gives false.
    return trim().replace("\n", "").isEmpty()
}

//获取viewPager当前位置的Fragment
@Suppress("UNCHECKED_CAST")
fun <FRAGMENT : Fragment> ViewPager?.getCurrentFragmentWithViewPager(fragmentManager : FragmentManager?) : FRAGMENT? {
    // Looks up the fragment by the tag that FragmentPagerAdapter assigns, so it finds the current
    // page only when the adapter's item ids equal positions; a missing fragment or one of another
    // type gives null.
    return (this?.let{ fragmentManager?.findFragmentByTag(makeFragmentName(it.id,it.currentItem) )}?.let{ it as? FRAGMENT })
}

//拼装Fragment名字
fun makeFragmentName(viewId: Int, id: Int): String {
    // Builds the "android:switcher:<viewId>:<itemId>" tag format used by FragmentPagerAdapter for
    // the fragments it adds.
    return "android:switcher:$viewId:$id"
}

//提供清空数据方法
fun BaseQuickAdapter<*, *>.clean(){
    // Passing null to setList replaces the data with an empty list and refreshes the adapter.
    setList(null)
}

//获取适配器的元素坐标
fun BaseQuickAdapter<*,*>.getPosition( viewHolder : BaseViewHolder ) : Int {
    // Converts a holder position into an index in the data list by skipping header rows.
    val adapterPosition = viewHolder.adapterPosition
    if (adapterPosition == RecyclerView.NO_POSITION) {
        return RecyclerView.NO_POSITION
    }
    // Example: adapter position 3 with one header gives data index 2; an unbound holder keeps
    // NO_POSITION.
    return adapterPosition - headerLayoutCount
}

//对TagFlowLayout的点击进行穿透
fun TagFlowLayout?.penetrateClick(adapter: BaseQuickAdapter<*,*>?, holder: BaseViewHolder?){
    // Any null argument leaves the tag layout without a listener.
    this ?: return
    adapter ?: return
    holder ?: return

    this.setOnTagClickListener { view, _, _ ->
        if (!AntiDoubleUtils.isInvalidClick(view)){ //防止快速点击
            // The position is read at click time rather than when the listener is set, so a
            // recycled or moved holder reports its current index.
            val getPosition: Int = adapter.getPosition(holder)
            if (getPosition != RecyclerView.NO_POSITION) {
                adapter.getOnItemClickListener()?.onItemClick(adapter,holder.itemView, getPosition)
            }
        }
        // Returning true consumes the tag click, so the forwarded item click is the only action
        // taken.
        return@setOnTagClickListener true
    }
}

//get图片全路径
fun String?.toFullImageUrl(): String = if (!this.isNullOrBlank()) BaseUrl.imgBaseUrl + this else EMPTY

//检查路径是否需要拼接域名
fun String?.toFullUrlCheckDomain() : String = if(!this.isNullOrBlank()) { if(checkUrlExistDomain(this)) this else BaseUrl.imgBaseUrl + this } else EMPTY

fun checkUrlExistDomain(url: String) = runCatching { URL(url) }.isSuccess

/**
 * highLightStr is compiled as a regular expression, so characters such as "." or "(" act as regex
 * syntax; a null or blank pattern returns the text unstyled.
 */
fun String?.highLightString(highLightStr : String?, @ColorInt color: Int, limit : Int = -1): Spanned? = when {
    highLightStr.isNullOrBlank() -> this?.let { SpannedString.valueOf(this) }
    else -> {
        var count = 0
        val highLightStrLocal = SpannableString(this)
        Pattern.compile(highLightStr).matcher(highLightStrLocal).apply{
            // With the default limit -1, count never equals it, so every match is colored; limit 2
            // colors only the first two matches.
            while (find() && count >= 0 && count != limit){
                highLightStrLocal.setSpan(ForegroundColorSpan(color), start(), end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                count++
            }
        }
        highLightStrLocal
    }
}

/**
 * Multi-pattern form: each list item is its own regex, and all matches share one color.
 */
fun String?.highLightString( highLightStr : List<String>?, @ColorInt color: Int, limit : Int = -1): Spanned? = when{
    highLightStr.isNullOrEmpty() -> this?.let { SpannedString.valueOf(this) }
    else -> {
        val highLightStrLocal = SpannableString(this)
        // count starts at 0 for every item, so limit caps the matches of each pattern separately,
        // not the total.
        highLightStr.forEach { item ->
            var count = 0
            Pattern.compile(item).matcher(highLightStrLocal).apply {
                while (find() && count >= 0 && count != limit) {
                    highLightStrLocal.setSpan(
                        ForegroundColorSpan(color),
                        start(),
                        end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    count++
                }
            }
        }
        highLightStrLocal
    }
}

fun TextView.showUnderline(){
    // Assigning flags replaces every existing paint flag, which is why anti-aliasing is switched
    // back on afterwards.
    paint.flags = Paint.UNDERLINE_TEXT_FLAG
    paint.isAntiAlias = true
}

fun TextView.setRelativeDrawables(
    drawableStart: Drawable?,
    drawableTop: Drawable?,
    drawableEnd: Drawable?,
    drawableBottom: Drawable?,
    drawablePadding: Int
) {
    // setCompoundDrawablesRelative draws each drawable at its current bounds, so each one is first
    // sized to its minimum width and height.
    if (drawableStart != null) drawableStart.setBounds(
        0,
        0,
        drawableStart.minimumWidth,
        drawableStart.minimumHeight
    )
    if (drawableEnd != null) drawableEnd.setBounds(0, 0, drawableEnd.minimumWidth, drawableEnd.minimumHeight)
    if (drawableTop != null) drawableTop.setBounds(0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight)
    if (drawableBottom != null) drawableBottom.setBounds(
        0,
        0,
        drawableBottom.minimumWidth,
        drawableBottom.minimumHeight
    )
    setCompoundDrawablesRelative(drawableStart, drawableTop, drawableEnd, drawableBottom)
    // Gap in pixels between the text and each drawable.
    compoundDrawablePadding = drawablePadding
}

// Plain-argument forms of the extensions above, for callers that pass the receiver first.
@JvmName("notEqualsOf")
fun <A> notEquals(value: A, that: A) = value != that

/**
 * The distinct JVM name keeps this from clashing with the extension of the same name, which
 * compiles to a static method with the same parameter list.
 */
@JvmName("loadingOf")
fun loading(layout: UILoaderLayout?): UILoaderLayout? = layout.loading()

@JvmName("successOf")
fun success(layout: UILoaderLayout?): UILoaderLayout? = layout.success()

@JvmName("netErrorOf")
fun netError(layout: UILoaderLayout?): UILoaderLayout? = layout.netError()

@JvmName("dataEmptyOf")
fun dataEmpty(layout: UILoaderLayout?): UILoaderLayout? = layout.dataEmpty()

/**
 * Same clash avoidance as above; the defaults match the extension's, so both refresh and load-more
 * stay enabled.
 */
@JvmName("initialOf")
fun initial(layout: SmartRefreshLayout?, isEnableRefresh: Boolean = true, isEnableLoadMore: Boolean = true) = layout.initial(isEnableRefresh, isEnableLoadMore)

@JvmName("replaceOf")
fun replace(fragment: Fragment?, fragmentManager: FragmentManager, containerViewId: Int, tag: String? = null) =
    fragment.replace(fragmentManager, containerViewId, tag)

@JvmName("penetrateClickOf")
fun penetrateClick(layout: TagFlowLayout?, adapter: BaseQuickAdapter<*, *>?, holder: BaseViewHolder?) = layout.penetrateClick(adapter, holder)

/**
 * The same helpers for callers that name the class: CommonUtil.setTextOrNull(view, text) ...
 * Each hands on to the extension above.
 */
object CommonUtil {

    // The default text is resolved from resources at call time, just as in the extension.
    @JvmStatic @JvmOverloads
    fun setTextOrNull(view: TextView?, text: String?, defaultValue: String = ResourceCompat.getResources().getString(R.string.null_text)) = view.setTextOrNull(text, defaultValue)

    @JvmStatic @JvmOverloads
    fun setTextOrGone(view: TextView, value: String?, color: Int = -1) = view.setTextOrGone(value, color)

    @JvmStatic @JvmOverloads
    fun maybeEmpty(value: String?, defaultValue: String = ResourceCompat.getResources().getString(R.string.null_text)): String = value.maybeEmpty(defaultValue)

    @JvmStatic @JvmOverloads
    fun inflaterLayoutWithRoot(context: Context?, root: ViewGroup?, resource: Int, attachToRoot: Boolean = false): View? =
        context.inflaterLayoutWithRoot(root, resource, attachToRoot)

    @JvmStatic fun loading(layout: UILoaderLayout?): UILoaderLayout? = layout.loading()
    @JvmStatic fun success(layout: UILoaderLayout?): UILoaderLayout? = layout.success()
    @JvmStatic fun netError(layout: UILoaderLayout?): UILoaderLayout? = layout.netError()
    @JvmStatic fun dataEmpty(layout: UILoaderLayout?): UILoaderLayout? = layout.dataEmpty()

    @JvmStatic fun toFullUrlCheckDomain(url: String?): String = url.toFullUrlCheckDomain()
    @JvmStatic fun toFullImageUrl(url: String?): String = url.toFullImageUrl()

    @JvmStatic @JvmOverloads
    fun replace(fragment: Fragment?, fragmentManager: FragmentManager, containerViewId: Int, tag: String? = null) =
        fragment.replace(fragmentManager, containerViewId, tag)

    @JvmStatic fun clean(adapter: BaseQuickAdapter<*, *>) = adapter.clean()

    // The listener comes last here, unlike the extension, so Java lambdas and Kotlin trailing
    // lambdas fit, and @JvmOverloads can drop invalidTime.
    @JvmStatic @JvmOverloads
    fun setOnDoubleCheckClickListener(view: View, invalidTime: Long = 1000, listener: View.OnClickListener) =
        view.setOnDoubleCheckClickListener(listener, invalidTime)

    // needHeader feeds isEnableRefresh and needFooter feeds isEnableLoadMore.
    @JvmStatic @JvmOverloads
    fun initial(layout: SmartRefreshLayout?, needHeader: Boolean = true, needFooter: Boolean = true) = layout.initial(needHeader, needFooter)

    // Both compare with ==, so nulls are allowed and the values' equals decides.
    @JvmStatic fun <A> equals(value: A, that: A) = value == that
    @JvmStatic fun <A> notEquals(value: A, that: A) = value != that

    @JvmStatic fun convertInt(value: String?, defaultValue: Int) = value.convertInt(defaultValue)
    @JvmStatic fun convertFloat(value: String?, defaultValue: Float) = value.convertFloat(defaultValue)

    @JvmStatic fun setRelativeDrawables(view: TextView, drawableStart: Drawable?, drawableTop: Drawable?, drawableEnd: Drawable?, drawableBottom: Drawable?, drawablePadding: Int) =
        view.setRelativeDrawables(drawableStart, drawableTop, drawableEnd, drawableBottom, drawablePadding)

    // The view's tag remains the cache shared with any other tag user, exactly as in the
    // extension.
    @JvmStatic fun updateTextEfficient(view: TextView?, text: String, block: (String) -> String?) = view.updateTextEfficient(text, block)

    @JvmStatic fun toBooleanByTag(value: String?) = value.toBooleanByTag()

    @JvmStatic fun penetrateClick(layout: TagFlowLayout?, adapter: BaseQuickAdapter<*, *>?, holder: BaseViewHolder?) = layout.penetrateClick(adapter, holder)

    @JvmStatic fun <FRAGMENT : Fragment> getCurrentFragmentWithViewPager(pager: ViewPager?, fragmentManager: FragmentManager?): FRAGMENT? =
        pager.getCurrentFragmentWithViewPager(fragmentManager)

    @JvmStatic fun dynamicItemViewHeight(pager: ViewPager2?) = pager.dynamicItemViewHeight()

    @JvmStatic fun showUnderline(view: TextView) = view.showUnderline()

    // Example: obtainValidIndex(null, 4) gives 0 and obtainValidIndex(3, 4) gives 3.
    @JvmStatic fun obtainValidIndex(index: Int?, size: Int) = index.obtainValidIndex(size)

    @JvmStatic fun isInputCountNotEmpty(view: TextView?) = view.isInputCountNotEmpty()

    // Only the single-pattern highlight is exposed here; the list form is reachable only as an
    // extension.
    @JvmStatic @JvmOverloads
    fun highLightString(text: String?, highLightStr: String?, @ColorInt color: Int, limit: Int = -1): Spanned? = text.highLightString(highLightStr, color, limit)

    @JvmStatic @JvmOverloads
    fun getColor(value: String?, defaultColor: Int = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_333333)): Int = value.getColor(defaultColor)

    @JvmStatic fun checkContentLineBreaksAndSpaces(value: String) = value.checkContentLineBreaksAndSpaces()

    // Both toast forms return the shown text, or EMPTY for a null string.
    @JvmStatic fun showToast(value: String?): String = value.showToast()
    @JvmStatic fun showToast(resId: Int): String = resId.showToast()

    @JvmStatic fun quickLog(value: String?): String = value.quickLog()
    @JvmStatic fun quickErrorLog(value: String?): String = value.quickErrorLog()

    // Only gone and visible are forwarded; inVisible and the Boolean visible form stay
    // extension-only.
    @JvmStatic fun gone(view: View?): View? = view.gone()
    @JvmStatic fun visible(view: View?): View? = view.visible()
}

//在当前界面弹出toast
fun Context.toast(message: CharSequence?) {
    // Null or empty messages are skipped; the toast uses this Context rather than the app context
    // used by showToast.
    if (!message.isNullOrEmpty()) ToastUtils.showShort(this, message.toString())
}

/**
 * The resource id is resolved through this Context and then goes through the same empty check.
 */
fun Context.toast(resId: Int) = toast(getString(resId))

package fx.common.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fx.common.widget.banner.interfaces.OnPageChangeListener

import java.util.ArrayList

/**
 * 广告条控件
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    //管理实际View对象，用于下标等操作
    private val mDataViews = ArrayList<View>()

    /**
     * 默认是横向否则为纵向
     */
    private var mOrientationIsHorizon = true

    //滚动监听
    var mOnPageChangeListener: OnPageChangeListener? = null



}

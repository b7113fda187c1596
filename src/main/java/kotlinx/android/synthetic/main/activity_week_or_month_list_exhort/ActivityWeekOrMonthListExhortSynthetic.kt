// Stands for the views of layout activity_week_or_month_list_exhort that kotlinx.android.synthetic gave WeekOrMonthListExhortActivity.kt.
package kotlinx.android.synthetic.main.activity_week_or_month_list_exhort

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.R

/**
 * Each getter repeats findViewById on every read and caches nothing, so a view is found only while
 * this layout is the content view.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerTextBottom: ScrollTextView get() = findViewById(R.id.centerTextBottom)
val Activity.centerTextTop: ScrollTextView get() = findViewById(R.id.centerTextTop)
/**
 * refreshLayout reads the same R.id.refreshLayout as the set-rest getter and the fragment getters.
 * Which one is imported changes only the receiver type, not the id looked up.
 */
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.rvAdvice: RecyclerView get() = findViewById(R.id.rvAdvice)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

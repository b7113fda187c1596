// Stands for the views of layout fragment_dispather_day_abnormal_advice that kotlinx.android.synthetic gave DispatcherDayAbnormalAdviceFragment.kt.
package kotlinx.android.synthetic.main.fragment_dispather_day_abnormal_advice.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.R

val View.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val View.rvAdvice: RecyclerView get() = findViewById(R.id.rvAdvice)

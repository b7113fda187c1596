// Stands for the views of layout fragment_driver_many_day_advice that kotlinx.android.synthetic gave DriverManyDayAdviceFragment.kt.
package kotlinx.android.synthetic.main.fragment_driver_many_day_advice

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.R

/**
 * Each read calls requireView() and then findViewById. It throws IllegalStateException while the
 * fragment has no view, and it looks the view up anew every time.
 */
val Fragment.btnNext: ImageView get() = requireView().findViewById(R.id.btnNext)
val Fragment.btnPre: ImageView get() = requireView().findViewById(R.id.btnPre)
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.rvAdvice: RecyclerView get() = requireView().findViewById(R.id.rvAdvice)
/**
 * tvDate reads the same id as the daily-advice and statistics fragments' getters.
 */
val Fragment.tvDate: TextView get() = requireView().findViewById(R.id.tvDate)

// Stands for the views of layout fragment_daily_before_work_sign_situation that kotlinx.android.synthetic gave DailyBeforeWorkSignFragment.kt.
package kotlinx.android.synthetic.main.fragment_daily_before_work_sign_situation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.R

/**
 * requireView() throws IllegalStateException while the fragment has no view, so these getters work
 * only from onViewCreated until onDestroyView. Each read repeats the lookup.
 */
val Fragment.llBeforeWorkHeaderRely: View get() = requireView().findViewById(R.id.llBeforeWorkHeaderRely)
val Fragment.rvBeforeWorkSignList: RecyclerView get() = requireView().findViewById(R.id.rvBeforeWorkSignList)
/**
 * tv_carNum has no counterpart in the set-rest activity's getters, unlike tv_driver and tv_line.
 */
val Fragment.tv_carNum: TextView get() = requireView().findViewById(R.id.tv_carNum)
val Fragment.tv_driver: TextView get() = requireView().findViewById(R.id.tv_driver)
val Fragment.tv_line: TextView get() = requireView().findViewById(R.id.tv_line)
val Fragment.uiLoader: UILoaderLayout get() = requireView().findViewById(R.id.uiLoader)

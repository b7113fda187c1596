// Stands for the views of layout fragment_bus_company_data_statistics_child that kotlinx.android.synthetic gave BusCompanyDataStatisticsChildFragment.kt.
package kotlinx.android.synthetic.main.fragment_bus_company_data_statistics_child

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.R

/**
 * Each getter calls requireView(), which throws IllegalStateException when the fragment has no
 * view yet or no longer has one. Read these only between onCreateView returning and onDestroyView.
 */
val Fragment.rvList: RecyclerView get() = requireView().findViewById(R.id.rvList)
val Fragment.tabLayout: TabLayout get() = requireView().findViewById(R.id.tabLayout)
/**
 * tvDate reads the same id as the tvDate getters of the driver advice fragments.
 */
val Fragment.tvDate: TextView get() = requireView().findViewById(R.id.tvDate)
val Fragment.uiLoader: UILoaderLayout get() = requireView().findViewById(R.id.uiLoader)

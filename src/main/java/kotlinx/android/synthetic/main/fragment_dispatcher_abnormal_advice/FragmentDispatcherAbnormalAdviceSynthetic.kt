// Stands for the views of layout fragment_dispatcher_abnormal_advice that kotlinx.android.synthetic gave DispatcherAbnormalAdviceFragment.kt DispatcherAbnormalAdvicePastInfoListFragment.kt.
package kotlinx.android.synthetic.main.fragment_dispatcher_abnormal_advice

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.R

val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.rvAdvice: RecyclerView get() = requireView().findViewById(R.id.rvAdvice)

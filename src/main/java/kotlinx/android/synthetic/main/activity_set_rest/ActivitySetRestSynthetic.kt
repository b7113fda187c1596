// Stands for the views of layout activity_set_rest that kotlinx.android.synthetic gave SetRestActivity.kt.
package kotlinx.android.synthetic.main.activity_set_rest

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.R

/**
 * Each getter calls findViewById on every read and caches nothing, so it works only while this
 * layout is the activity's content.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.btnSearch: Button get() = findViewById(R.id.btnSearch)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
val Activity.driverNameEt: EditText get() = findViewById(R.id.driverNameEt)
val Activity.ivClear: ImageView get() = findViewById(R.id.ivClear)
/**
 * The getter only finds the SmartRefreshLayout and sets nothing on it.
 */
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
/**
 * rvBeforeWorkSignList, tv_driver and tv_line read the same ids as the
 * fragment_daily_before_work_sign_situation getters, but here on an Activity rather than on a
 * Fragment's view.
 */
val Activity.rvBeforeWorkSignList: RecyclerView get() = findViewById(R.id.rvBeforeWorkSignList)
val Activity.rvDrivers: RecyclerView get() = findViewById(R.id.rvDrivers)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tv_driver: TextView get() = findViewById(R.id.tv_driver)
val Activity.tv_line: TextView get() = findViewById(R.id.tv_line)

// Stands for the views of layout activity_driver_health_protrait that kotlinx.android.synthetic gave DriverHealthPortraitActivity.kt.
package kotlinx.android.synthetic.main.activity_driver_health_protrait

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.R

/**
 * Valid after setContentView installs this layout; each read repeats the lookup.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
val Activity.ivSearch: ImageView get() = findViewById(R.id.ivSearch)
/**
 * SmartRefreshLayout from com.scwang.smartrefresh; the view under refreshLayout must be that class
 * or a subclass.
 */
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.rvHealthPortraitList: RecyclerView get() = findViewById(R.id.rvHealthPortraitList)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvOfficeName: TextView get() = findViewById(R.id.tvOfficeName)
/**
 * UILoaderLayout is the app's own class; a different tag under uiLoader fails the cast at read
 * time.
 */
val Activity.uiLoader: UILoaderLayout get() = findViewById(R.id.uiLoader)

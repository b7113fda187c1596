// Stands for the views of layout activity_daily_before_work_sign_situation that kotlinx.android.synthetic gave DailyBeforeWorkSignSituationActivity.kt.
package kotlinx.android.synthetic.main.activity_daily_before_work_sign_situation

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.R

/**
 * Reads resolve through the activity's current content, so they work only after setContentView has
 * put this layout in place.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.btnNext: ImageView get() = findViewById(R.id.btnNext)
val Activity.btnPre: ImageView get() = findViewById(R.id.btnPre)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
val Activity.llDataRely: LinearLayout get() = findViewById(R.id.llDataRely)
val Activity.rvBeforeWorkSignList: RecyclerView get() = findViewById(R.id.rvBeforeWorkSignList)
val Activity.tvDate: TextView get() = findViewById(R.id.tvDate)
/**
 * The property names keep the ids' underscores, since each name is the R.id name.
 */
val Activity.tv_carNum: TextView get() = findViewById(R.id.tv_carNum)
val Activity.tv_line: TextView get() = findViewById(R.id.tv_line)
/**
 * UILoaderLayout is the app's own class; the view under this id must be one or a subclass.
 */
val Activity.uiLoader: UILoaderLayout get() = findViewById(R.id.uiLoader)

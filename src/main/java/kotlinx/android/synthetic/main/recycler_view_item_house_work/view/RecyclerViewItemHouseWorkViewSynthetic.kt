// Stands for the views of layout recycler_view_item_house_work that kotlinx.android.synthetic gave HouseWorkRecycleView.kt.
package kotlinx.android.synthetic.main.recycler_view_item_house_work.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welrevel.znzi.R

val View.ivChecked: ImageView get() = findViewById(R.id.ivChecked)
val View.ivIcon: ImageView get() = findViewById(R.id.ivIcon)
val View.llRoot: LinearLayout get() = findViewById(R.id.llRoot)
val View.tvText: TextView get() = findViewById(R.id.tvText)

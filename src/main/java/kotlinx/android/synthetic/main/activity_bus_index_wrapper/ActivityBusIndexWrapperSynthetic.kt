// Stands for the views of layout activity_bus_index_wrapper that kotlinx.android.synthetic gave OperateRecordActivity.kt.
package kotlinx.android.synthetic.main.activity_bus_index_wrapper

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welrevel.znzi.R

val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

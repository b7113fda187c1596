/*
 * Gives any Activity typed getters for the activity_run_info layout's views, each repeating
 * findViewById on every read.
 */
package kotlinx.android.synthetic.main.activity_run_info

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.widget.ItemChooseRecycleView

val Activity.ivBack: FrameLayout get() = findViewById(R.id.ivBack)
val Activity.llContainer: LinearLayout get() = findViewById(R.id.llContainer)
val Activity.recycle1: ItemChooseRecycleView get() = findViewById(R.id.recycle1)
val Activity.recycle2: ItemChooseRecycleView get() = findViewById(R.id.recycle2)
val Activity.recycle3: ItemChooseRecycleView get() = findViewById(R.id.recycle3)
/**
 * recycle4 is a fourth ItemChooseRecycleView beyond the three that the family-history getters
 * cover. Like the rest, it is found only while this layout is shown.
 */
val Activity.recycle4: ItemChooseRecycleView get() = findViewById(R.id.recycle4)
val Activity.tvUpLoad: TextView get() = findViewById(R.id.tvUpLoad)

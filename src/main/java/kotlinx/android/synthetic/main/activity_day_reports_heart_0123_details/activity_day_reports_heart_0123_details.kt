// Stands for the views of layout activity_day_reports_heart_0123_details that kotlinx.android.synthetic gave its activity.
package kotlinx.android.synthetic.main.activity_day_reports_heart_0123_details

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.github.mikephil.charting.charts.LineChart
import com.welrevel.znzi.R

/**
 * A missing id yields null from findViewById, which Kotlin turns into an exception at the read
 * because the declared type is non-null.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
/**
 * An MPAndroidChart LineChart; the cast requires that class in the layout.
 */
val Activity.lcHeart: LineChart get() = findViewById(R.id.lcHeart)
val Activity.llHeartAvgRely: LinearLayout get() = findViewById(R.id.llHeartAvgRely)
/**
 * back, centerText and toolbar also exist in several synthetic packages; the import picks the
 * layout.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvArrhythmiaCount: TextView get() = findViewById(R.id.tvArrhythmiaCount)
val Activity.tvBradycardiaValue: TextView get() = findViewById(R.id.tvBradycardiaValue)
/**
 * tvFcFlag, tvFcFlag2 and tvFcFlag3 are three ids, each bound to its own view.
 */
val Activity.tvFcFlag: TextView get() = findViewById(R.id.tvFcFlag)
val Activity.tvFcFlag2: TextView get() = findViewById(R.id.tvFcFlag2)
val Activity.tvFcFlag3: TextView get() = findViewById(R.id.tvFcFlag3)
val Activity.tvHealthAdviceContent: TextView get() = findViewById(R.id.tvHealthAdviceContent)
val Activity.tvHeartCompare01: TextView get() = findViewById(R.id.tvHeartCompare01)
val Activity.tvHeartCurrentLevelValue: TextView get() = findViewById(R.id.tvHeartCurrentLevelValue)
val Activity.tvHeartDensity: TextView get() = findViewById(R.id.tvHeartDensity)
val Activity.tvHeartExplanation: TextView get() = findViewById(R.id.tvHeartExplanation)
val Activity.tvHeartLongLevelRuleCount: TextView get() = findViewById(R.id.tvHeartLongLevelRuleCount)
val Activity.tvHeartMaximumValue: TextView get() = findViewById(R.id.tvHeartMaximumValue)
val Activity.tvHeartMinimalValue: TextView get() = findViewById(R.id.tvHeartMinimalValue)
val Activity.tvHeartScatter: TextView get() = findViewById(R.id.tvHeartScatter)
val Activity.tvHeartScore: TextView get() = findViewById(R.id.tvHeartScore)
val Activity.tvHeartValue: TextView get() = findViewById(R.id.tvHeartValue)
/**
 * The only status label in this layout; the breath details layout has 03 and 04 instead.
 */
val Activity.tvStatusLabel01: TextView get() = findViewById(R.id.tvStatusLabel01)
/**
 * Each read is a fresh lookup, so reading it in a loop or per-frame code repeats the tree search
 * every time.
 */
val Activity.tvTachycardiaValue: TextView get() = findViewById(R.id.tvTachycardiaValue)

// Stands for the views of layout activity_day_reports_breath_0123_details that kotlinx.android.synthetic gave its activity.
package kotlinx.android.synthetic.main.activity_day_reports_breath_0123_details

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.welrevel.znzi.R

/**
 * Every read repeats the lookup by id and casts to the declared type; nothing is cached between
 * reads.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
/**
 * BarChart and LineChart come from the MPAndroidChart library; the layout must declare those chart
 * classes under these ids or the cast fails.
 */
val Activity.detailsSnoreBarChart: BarChart get() = findViewById(R.id.detailsSnoreBarChart)
val Activity.lcBreath: LineChart get() = findViewById(R.id.lcBreath)
val Activity.llBreathAvgRely: LinearLayout get() = findViewById(R.id.llBreathAvgRely)
val Activity.llBreathPauseRely: LinearLayout get() = findViewById(R.id.llBreathPauseRely)
val Activity.llBreathRegularityRely: LinearLayout get() = findViewById(R.id.llBreathRegularityRely)
/**
 * Read as a RelativeLayout, while the three ll…Rely ids above are LinearLayouts, so changing a
 * container tag in XML means changing its type here.
 */
val Activity.rlSnoreCountRely: RelativeLayout get() = findViewById(R.id.rlSnoreCountRely)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvApneaIndexValue: TextView get() = findViewById(R.id.tvApneaIndexValue)
val Activity.tvBreathCompare01: TextView get() = findViewById(R.id.tvBreathCompare01)
val Activity.tvBreathDensity: TextView get() = findViewById(R.id.tvBreathDensity)
val Activity.tvBreathLongPauseTimeValue: TextView get() = findViewById(R.id.tvBreathLongPauseTimeValue)
val Activity.tvBreathPauseCountValue: TextView get() = findViewById(R.id.tvBreathPauseCountValue)
val Activity.tvBreathRegularityValue: TextView get() = findViewById(R.id.tvBreathRegularityValue)
val Activity.tvBreathRespAvgValue: TextView get() = findViewById(R.id.tvBreathRespAvgValue)
val Activity.tvBreathScatter: TextView get() = findViewById(R.id.tvBreathScatter)
val Activity.tvBreathScore: TextView get() = findViewById(R.id.tvBreathScore)
val Activity.tvBreathSlowCountValue: TextView get() = findViewById(R.id.tvBreathSlowCountValue)
val Activity.tvBreathSpeedCountValue: TextView get() = findViewById(R.id.tvBreathSpeedCountValue)
/**
 * Spelled Breathe where its neighbours use Breath; the property follows the id's spelling, so
 * references must too.
 */
val Activity.tvBreatheExplanation: TextView get() = findViewById(R.id.tvBreatheExplanation)
/**
 * The heart details layout uses tvHealthAdviceContent without the 02; each package's property
 * matches only its own layout's id.
 */
val Activity.tvHealthAdviceContent02: TextView get() = findViewById(R.id.tvHealthAdviceContent02)
val Activity.tvHypoventilationIndexValue: TextView get() = findViewById(R.id.tvHypoventilationIndexValue)
val Activity.tvSnoreCountValue: TextView get() = findViewById(R.id.tvSnoreCountValue)
val Activity.tvSnoreScatter: TextView get() = findViewById(R.id.tvSnoreScatter)
/**
 * tvStatusLabel03 and tvStatusLabel04 are separate ids; each read finds only its own view.
 */
val Activity.tvStatusLabel03: TextView get() = findViewById(R.id.tvStatusLabel03)
val Activity.tvStatusLabel04: TextView get() = findViewById(R.id.tvStatusLabel04)

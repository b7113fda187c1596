// Stands for the views of layout activity_improve_sleep that kotlinx.android.synthetic gave ImproveSleepActivity.kt.
package kotlinx.android.synthetic.main.activity_improve_sleep

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welrevel.znzi.business.Behavior.weight.PlanProgressListView
import com.welrevel.znzi.business.Behavior.weight.WithImgButton
import com.welrevel.znzi.business.Behavior.weight.scrollcontentview.Common2ScrollContentView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.R

/**
 * Every getter looks the view up again on each read and caches nothing. Holding the returned view
 * in a local avoids repeated tree walks inside a loop.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.btnHint: TextView get() = findViewById(R.id.btnHint)
val Activity.btnYes: TextView get() = findViewById(R.id.btnYes)
/**
 * ccv has the same Common2ScrollContentView type as csc of the weight-loss package, but it reads
 * its own id.
 */
val Activity.ccv: Common2ScrollContentView get() = findViewById(R.id.ccv)
val Activity.ivMoreMenu: ImageView get() = findViewById(R.id.ivMoreMenu)
val Activity.iv_complaint: ImageView get() = findViewById(R.id.iv_complaint)
val Activity.iv_share: ImageView get() = findViewById(R.id.iv_share)
val Activity.llStepContainer: LinearLayout get() = findViewById(R.id.llStepContainer)
val Activity.ll_order_tool_rely: LinearLayout get() = findViewById(R.id.ll_order_tool_rely)
/**
 * ppl reads the same R.id.ppl as the weight-loss and standing-train getters. Any of those imports
 * yields this view while the improve-sleep layout is shown.
 */
val Activity.ppl: PlanProgressListView get() = findViewById(R.id.ppl)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvNo: TextView get() = findViewById(R.id.tvNo)
val Activity.uiLoader: UILoaderLayout get() = findViewById(R.id.uiLoader)

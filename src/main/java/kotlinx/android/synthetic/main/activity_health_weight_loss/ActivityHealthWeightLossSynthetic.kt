// Stands for the views of layout activity_health_weight_loss that kotlinx.android.synthetic gave HealthWeightLossPlanActivity.kt.
package kotlinx.android.synthetic.main.activity_health_weight_loss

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
 * Each getter runs findViewById on every read and keeps nothing. It sees whatever view carries
 * that id in the activity's current content, and reading before setContentView finds no view.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.btnAddSportRecord: ImageView get() = findViewById(R.id.btnAddSportRecord)
/**
 * btnRecordWeight is typed as WithImgButton, so callers reach that view's own members without
 * casting.
 */
val Activity.btnRecordWeight: WithImgButton get() = findViewById(R.id.btnRecordWeight)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
/**
 * csc has the same Common2ScrollContentView type as ccv in the improve-sleep package, but it looks
 * up a different id.
 */
val Activity.csc: Common2ScrollContentView get() = findViewById(R.id.csc)
val Activity.ivBreakFast: ImageView get() = findViewById(R.id.ivBreakFast)
val Activity.ivDinner: ImageView get() = findViewById(R.id.ivDinner)
val Activity.ivLunch: ImageView get() = findViewById(R.id.ivLunch)
/**
 * ivBreakFast, ivLunch, ivDinner and ivMeal each do their own lookup. Code that updates all of
 * them on each refresh walks the view tree once per view per read.
 */
val Activity.ivMeal: ImageView get() = findViewById(R.id.ivMeal)
val Activity.ivMoreMenu: ImageView get() = findViewById(R.id.ivMoreMenu)
val Activity.ivPlanCover: ImageView get() = findViewById(R.id.ivPlanCover)
val Activity.iv_complaint: ImageView get() = findViewById(R.id.iv_complaint)
val Activity.iv_share: ImageView get() = findViewById(R.id.iv_share)
val Activity.llDietMenu: LinearLayout get() = findViewById(R.id.llDietMenu)
val Activity.ll_order_tool_rely: LinearLayout get() = findViewById(R.id.ll_order_tool_rely)
/**
 * ppl is also declared in the improve-sleep and standing-train packages against the same R.id.ppl.
 * Which of them is imported changes nothing about the view found.
 */
val Activity.ppl: PlanProgressListView get() = findViewById(R.id.ppl)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvCompletePerNum: TextView get() = findViewById(R.id.tvCompletePerNum)
val Activity.tvOverallEffectEvalContent: TextView get() = findViewById(R.id.tvOverallEffectEvalContent)
val Activity.tvOverallEffectEvalTitle: TextView get() = findViewById(R.id.tvOverallEffectEvalTitle)
val Activity.tvPlanInfo: TextView get() = findViewById(R.id.tvPlanInfo)
val Activity.tvPlanSource: TextView get() = findViewById(R.id.tvPlanSource)
val Activity.tvPlanTitle: TextView get() = findViewById(R.id.tvPlanTitle)
val Activity.tvStageEffectEvalContent: TextView get() = findViewById(R.id.tvStageEffectEvalContent)
val Activity.tvStageEffectEvalTitle: TextView get() = findViewById(R.id.tvStageEffectEvalTitle)
/**
 * The same name is declared in several of these packages, all reading R.id.uiLoader with the type
 * UILoaderLayout, so importing either one gives the same view.
 */
val Activity.uiLoader: UILoaderLayout get() = findViewById(R.id.uiLoader)

// Stands for the views of layout activity_abnormal_advice_details that kotlinx.android.synthetic gave AbnormalAdviceDetailsActivity.kt.
package kotlinx.android.synthetic.main.activity_abnormal_advice_details

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.view.ScrollTextView
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R

/**
 * Each property is a getter, not a stored field: every read runs findViewById on the activity
 * again, so code touching a view often should hold it in a local.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
/**
 * The declared type is the cast applied to the found view; a different class under this id makes
 * the read throw ClassCastException.
 */
val Activity.btnConfirmAdvice: Button get() = findViewById(R.id.btnConfirmAdvice)
val Activity.centerTextBottom: ScrollTextView get() = findViewById(R.id.centerTextBottom)
val Activity.centerTextTop: ScrollTextView get() = findViewById(R.id.centerTextTop)
/**
 * Other synthetic packages also declare back, toolbar and flowLayout, so the import decides which
 * one a call site gets.
 */
val Activity.flowLayout: TagFlowLayout get() = findViewById(R.id.flowLayout)
val Activity.healthLable: LinearLayout get() = findViewById(R.id.healthLable)
val Activity.ivAdviceConfirmStatus: ImageView get() = findViewById(R.id.ivAdviceConfirmStatus)
val Activity.llPersonInfoRely: LinearLayout get() = findViewById(R.id.llPersonInfoRely)
val Activity.llSignInfo: LinearLayout get() = findViewById(R.id.llSignInfo)
val Activity.rvStatus: RecyclerView get() = findViewById(R.id.rvStatus)
/**
 * As an extension on any Activity, a read from an activity whose content lacks R.id.toolbar finds
 * null, and the non-null type makes Kotlin throw at the read.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvAdviceAdminName: TextView get() = findViewById(R.id.tvAdviceAdminName)
val Activity.tvAdviceDesc: TextView get() = findViewById(R.id.tvAdviceDesc)
val Activity.tvDriverBasicInfo: TextView get() = findViewById(R.id.tvDriverBasicInfo)
val Activity.tvDriverOverviewInfo: TextView get() = findViewById(R.id.tvDriverOverviewInfo)
val Activity.tvHealthRecord: TextView get() = findViewById(R.id.tvHealthRecord)
val Activity.tvPersonalFiles: TextView get() = findViewById(R.id.tvPersonalFiles)
val Activity.tvSignTime: TextView get() = findViewById(R.id.tvSignTime)
val Activity.tvSignType: TextView get() = findViewById(R.id.tvSignType)

// Stands for the views of layout activity_driver_sign that kotlinx.android.synthetic gave DriverSignLyActivity.kt.
package kotlinx.android.synthetic.main.activity_driver_sign

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.github.gcacace.signaturepad.views.SignaturePad
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.R

/**
 * Each property here is a getter with no backing field, so every read runs findViewById again on
 * the activity's current content. Read these only after setContentView has put a layout holding
 * these ids in place.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerTextBottom: ScrollTextView get() = findViewById(R.id.centerTextBottom)
val Activity.centerTextTop: ScrollTextView get() = findViewById(R.id.centerTextTop)
val Activity.llJumpFaceIdentify: LinearLayout get() = findViewById(R.id.llJumpFaceIdentify)
/**
 * The pad is looked up afresh on each read, so the getter always gives the pad in the current
 * content rather than a kept reference.
 */
val Activity.signaturePad: SignaturePad get() = findViewById(R.id.signaturePad)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvClear: TextView get() = findViewById(R.id.tvClear)
val Activity.tvConfirm: TextView get() = findViewById(R.id.tvConfirm)

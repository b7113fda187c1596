/*
 * Gives any Activity typed getters for the activity_order_details layout: its cards, the text
 * views inside them, and the order action buttons. Every getter calls findViewById on each read
 * and keeps nothing. Repeated reads therefore walk the view tree again, and they only find views
 * once that layout is the content view.
 */
package kotlinx.android.synthetic.main.activity_order_details

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.welrevel.znzi.R
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.back: ImageView get() = findViewById(R.id.back)
/**
 * centerText here is a ScrollTextView, while the health-moments and set-rest packages declare a
 * getter of the same name typed as TextView. The import decides which type the result has.
 */
val Activity.centerText: ScrollTextView get() = findViewById(R.id.centerText)
val Activity.uiLoader: UILoaderLayout get() = findViewById(R.id.uiLoader)
val Activity.cdOrderAfterSalesProcess: CardView get() = findViewById(R.id.cdOrderAfterSalesProcess)
val Activity.llAfterSalesList: LinearLayout get() = findViewById(R.id.llAfterSalesList)
val Activity.cdOrderAddress: CardView get() = findViewById(R.id.cdOrderAddress)
val Activity.tvNameOrPhoneNumber: TextView get() = findViewById(R.id.tvNameOrPhoneNumber)
val Activity.tvAddressFullContent: TextView get() = findViewById(R.id.tvAddressFullContent)
val Activity.cdOrderHeader: CardView get() = findViewById(R.id.cdOrderHeader)
val Activity.llOrderProductsArea: LinearLayout get() = findViewById(R.id.llOrderProductsArea)
val Activity.tvOrderTotalCount: TextView get() = findViewById(R.id.tvOrderTotalCount)
val Activity.tvOrderModeTransport: TextView get() = findViewById(R.id.tvOrderModeTransport)
val Activity.tvOrderTotalPrice: TextView get() = findViewById(R.id.tvOrderTotalPrice)
val Activity.llFreightInsurance: LinearLayout get() = findViewById(R.id.llFreightInsurance)
val Activity.tvFreightInsuranceDesc: TextView get() = findViewById(R.id.tvFreightInsuranceDesc)
val Activity.tvActualPayment: TextView get() = findViewById(R.id.tvActualPayment)
val Activity.cdOrderPoints: CardView get() = findViewById(R.id.cdOrderPoints)
val Activity.tvOrderPointsDesc: TextView get() = findViewById(R.id.tvOrderPointsDesc)
val Activity.cdOrderNumber: CardView get() = findViewById(R.id.cdOrderNumber)
val Activity.tvOrderNumber: TextView get() = findViewById(R.id.tvOrderNumber)
val Activity.tvPayDate: TextView get() = findViewById(R.id.tvPayDate)
val Activity.tvPayMethod: TextView get() = findViewById(R.id.tvPayMethod)
val Activity.tvOrderUserRemark: TextView get() = findViewById(R.id.tvOrderUserRemark)
val Activity.llActionArea: LinearLayout get() = findViewById(R.id.llActionArea)
/**
 * tvCountdown is found afresh on every read, so code that updates it repeatedly walks the view
 * tree on each update unless it keeps the view in a local.
 */
val Activity.tvCountdown: TextView get() = findViewById(R.id.tvCountdown)
/**
 * Each order button has its own getter, so code that shows or hides them together does one lookup
 * per button per read.
 */
val Activity.btnCancelAfterSale: Button get() = findViewById(R.id.btnCancelAfterSale)
val Activity.btnApplyAfterSales: Button get() = findViewById(R.id.btnApplyAfterSales)
val Activity.btnCheckLogistics: Button get() = findViewById(R.id.btnCheckLogistics)
val Activity.btnConfirmReceipt: Button get() = findViewById(R.id.btnConfirmReceipt)
val Activity.btnPay: Button get() = findViewById(R.id.btnPay)

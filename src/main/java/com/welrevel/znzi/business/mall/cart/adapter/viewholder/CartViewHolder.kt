/*
 * Finds a cart row's views by id and keeps each one as a nullable field, so a layout missing a
 * view still binds. It registers itself as the callback of the row's CountAssignView. It passes
 * each confirmation request on to badgeCallback, using the holder's own adapter position.
 */
package com.welrevel.znzi.business.mall.cart.adapter.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.view.count.CountAssignView
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback

class CartViewHolder(
    view: View,
    private val badgeCallback: OnCountAssignCallback? = null,
) : BaseViewHolder(view),
    OnCountAssignCallback {
    val checkBoxChooseAll: CheckBox?
    val ivSmallImage: ImageView?
    val tvProductParentName: TextView?
    val tvProductChildName: TextView?
    val tvProductParentPrice: TextView?
    val tvProductParentPreferentialDesc: TextView?
    val countAssignView: CountAssignView?

    init {
        // getViewOrNull gives null instead of throwing when the id is absent.
        this.ivSmallImage = getViewOrNull<ImageView>(R.id.ivSmallImage)
        this.checkBoxChooseAll = getViewOrNull<CheckBox>(R.id.checkBoxChooseAll)
        this.tvProductParentName = getViewOrNull<TextView>(R.id.tvProductParentName)
        this.tvProductChildName = getViewOrNull<TextView>(R.id.tvProductChildName)
        this.tvProductParentPrice = getViewOrNull<TextView>(R.id.tvProductParentPrice)
        this.tvProductParentPreferentialDesc =
            getViewOrNull<TextView>(R.id.tvProductParentPreferentialDesc)
        this.countAssignView = getViewOrNull<CountAssignView>(R.id.countAssignView)

        // This runs once per holder in init, so the same listener stays in place across rebinds.
        countAssignView?.apply {
            setOnCountAssignCallback(this@CartViewHolder)
        }
    }

    override fun onUpdateNeedConfirmation(
        view: CountAssignView?,
        count: Int,
        confirmBlock: () -> Unit,
        failedBlock: () -> Unit,
        position: Int,
        obj: Any?,
    ) {
        // The position received from the view is ignored; adapterPosition is read when the request
        // arrives, so it names the item bound at that moment. obj is not passed on.
        badgeCallback?.onUpdateNeedConfirmation(view,
            count,
            confirmBlock,
            failedBlock,
            adapterPosition)
    }

}

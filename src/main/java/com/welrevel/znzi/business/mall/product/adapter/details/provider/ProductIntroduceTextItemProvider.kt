/*
 * Renders the text of a ProductIntroduce entry as HTML into llHtmlContainer for view type 517, and
 * hides that view when there is no text.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.provider

import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.business.mall.product.data.ProductIntroduce

class ProductIntroduceTextItemProvider : BaseItemProvider<ProductDetails>() {

    override val itemViewType: Int
        get() = 517

    override val layoutId: Int get() = R.layout.item_product_details_introduce_text

    override fun convert(helper: BaseViewHolder, item: ProductDetails) {
        val data = item as ProductIntroduce

        // If the layout has no view with this id, the row is left untouched.
        helper.getViewOrNull<TextView>(R.id.llHtmlContainer)?.also {
            val text = data.text

            // Visibility is set in both branches because rows are recycled, so a view hidden for
            // an empty entry is shown again when reused for one with text.
            if (text.isNullOrBlank()) {
                (it as? View)?.visibility = View.GONE
            } else {
                (it as? View)?.visibility = View.VISIBLE
                // In legacy mode, block elements such as paragraphs are separated by blank lines,
                // and inline tags are kept, so "<b>Size</b>" renders as a bold "Size".
                it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

        }
    }
}

/*
 * Renders a user's own timeline of Moments in an image layout and a link layout, each with a date
 * column beside it. convert first applies the decorations every row shares: an extra top margin on
 * the first row, and year, day and month labels. These labels are worked out by comparing the
 * row's date with the previous item in data. After that it fills the fields for the row's type.
 * The extra margin is marked with a view tag, so a recycled view can take it off again. All dates
 * are parsed with the yyyyMMddHHmmss pattern.
 */
package com.welrevel.znzi.business.moments.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.moments.data.Moments
import com.welrevel.znzi.business.moments.helper.cleanSpacesOrLinebreak
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.DateHandleHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.setTextOrGone
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.toFullUrlCheckDomain

@SuppressLint("ResourceType", "NotifyDataSetChanged")
class HealthMomentsPersonalAdapter(
  data: MutableList<Moments>
) : BaseMultiItemQuickAdapter<Moments, BaseViewHolder>(data) {

  companion object {
    private const val KEY_CHANGE_MARGIN = "key_change_margin"
    /**
     * Read once, when the companion object is first used.
     */
    private val FIRST_HEADER_MARGIN_TOP = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size60)
  }

  init {
    addChildClickViewIds(R.id.ivUserAvatar, R.id.tvLinkDescription)
    addItemType(1537, R.layout.item_health_moments_personal_image)
    addItemType(1538, R.layout.item_health_moments_personal_link)
  }

  /**
   * The tag records that handleFirstItemMarginTop added the extra margin to this view.
   */
  private fun View.isChangeMargin(): Boolean {
    return tag == KEY_CHANGE_MARGIN
  }

  override fun convert(holder: BaseViewHolder, item: Moments) {
    // Index in data; handleDate reads data at pos - 1, which is null for the first item.
    val pos = getItemPosition(item)
    handleSpecialItem(holder, item, pos)

    when (holder.itemViewType) {
      1537 -> {
        convertImageType(holder, item, pos)
      }

      1538 -> {
        convertLinkType(holder, item, pos)
      }
    }
  }

  private fun convertImageType(holder: BaseViewHolder, item: Moments, pos: Int) {

    // Only the first image is shown; a null or blank URL hides the ImageView, so a recycled row
    // does not show an older image.
    item.getImageUrls()?.getOrNull(0).let { imageUrl ->
      holder.getViewOrNull<ImageView>(R.id.ivImage)?.apply {
        if (imageUrl.isNullOrBlank().not()) {
          visibility = View.VISIBLE
          Glide.with(this)
            .load(imageUrl.toFullUrlCheckDomain())
            .placeholder(R.drawable.load_placeholder)
            .error(R.drawable.load_error)
            .into(this)
        } else {
          visibility = View.GONE
        }
      }
    }
    holder.getViewOrNull<TextView>(R.id.tvSubTitle)?.setTextOrGone(item.subtitle)
    holder.getViewOrNull<TextView>(R.id.tvContent)?.setTextOrGone(item.content.cleanSpacesOrLinebreak())
  }

  private fun convertLinkType(holder: BaseViewHolder, item: Moments, pos: Int) {
    holder.getViewOrNull<TextView>(R.id.tvContent)?.setTextOrGone(item.content.cleanSpacesOrLinebreak())

    // The icon URL goes through toFullUrlCheckDomain even when link is null, and Glide's
    // placeholder and error drawables cover loading and failure.
    holder.getViewOrNull<ImageView>(R.id.ivMomentsLink)?.also { ivImagView ->
      Glide.with(ivImagView)
        .load(item.link?.icon.toFullUrlCheckDomain())
        .placeholder(R.drawable.load_placeholder)
        .error(R.drawable.load_error)
        .into(ivImagView)
    }

    holder.getViewOrNull<TextView>(R.id.tvLink)?.also {
      it.setTextOrNull(item.link?.title)
    }
  }

  private fun handleSpecialItem(holder: BaseViewHolder, item: Moments, pos: Int) {
    // 处理第一条item类型的顶部margin
    handleFirstItemMarginTop(holder, item)

    //  - 时间处理
    //  - 天数更变处理的时候一般是文本 显示，其余则隐藏
    //  - 月份处理和天数处于同样的逻辑
    holder.handleDate(item, pos)
  }

  private fun handleFirstItemMarginTop(holder: BaseViewHolder, item: Moments) {
    holder.itemView.also {
      val yearForDate = Utils.getYearForDate(
        item.date,
        "yyyyMMddHHmmss",
      )
      val nowYear = Utils.getNowYear()
      // True only when both years parse and they are equal.
      val isCurrentYear = !(yearForDate == null || nowYear == null || yearForDate != nowYear)

      // Only the first item gets the margin, and only if it is from the current year; the tag
      // marks the change.
      if ((getItemPosition(item) == 0) && isCurrentYear) {
        // 将topMargin设为FIRST_HEADER_MARGIN_TOP, 并增一个标志
        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
          topMargin = FIRST_HEADER_MARGIN_TOP
          it.layoutParams = this
          it.tag = KEY_CHANGE_MARGIN
        }
      } else if (it.isChangeMargin()) {
        // 恢复原来的设置
        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
          // The margin was set to FIRST_HEADER_MARGIN_TOP, so subtracting that value brings
          // topMargin to 0, and clearing the tag stops it being subtracted again.
          topMargin = topMargin - FIRST_HEADER_MARGIN_TOP
          it.layoutParams = this
          it.tag = null
        }
      }
    }
  }

  private fun BaseViewHolder.handleDate(item: Moments, pos: Int) {
    val tvDateYear = getViewOrNull<TextView>(R.id.tvDateYear)
    val tvDateDay = getViewOrNull<TextView>(R.id.tvDateDay)
    val tvDateMonth = getViewOrNull<TextView>(R.id.tvDateMonth)
    // A row without a date shows none of the three labels.
    if (item.date.isNullOrBlank()) {
      tvDateYear?.visibility = View.GONE
      tvDateDay?.visibility = View.GONE
      tvDateMonth?.visibility = View.GONE
      return
    }

    // Null for the first item or when the previous date is null, so the first item never counts as
    // the same year as the one before it.
    val preItemYear = data.getOrNull(pos - 1)?.date?.let {
      Utils.getYearForDate(it, "yyyyMMddHHmmss")
    }
    val currentItemYear = Utils.getYearForDate(item.date, "yyyyMMddHHmmss")

    val isShowYear = run {
      val sameYear = preItemYear == currentItemYear

      val isCurrentYear = run {
        val nowYear = Utils.getNowYear()
        val isCurrentYear = !(currentItemYear == null || nowYear == null || currentItemYear != nowYear)
        isCurrentYear
      }

      // Example: a first item from an earlier year has preItemYear null, which differs from its
      // own year, and it is not the current year, so the year label is shown.
      sameYear.not() && isCurrentYear.not()
    }


    if (isShowYear) {
      tvDateYear?.apply {
        visibility = View.VISIBLE
        text = "${currentItemYear}年"
      }
    } else {
      tvDateYear?.visibility = View.GONE
    }

    // This value holds the previous item's day and the next one holds this item's day, both as
    // yyyyMMdd. When they are equal, the row continues the same day and the day and month labels
    // are hidden.
    val curItemYearMonthDay = DateHandleHelp.toSpecifiedFormatDate(
      data.getOrNull(pos - 1)?.date, "yyyyMMddHHmmss", "yyyyMMdd"
    )
    val preItemYearMonthDay = DateHandleHelp.toSpecifiedFormatDate(
      item.date, "yyyyMMddHHmmss", "yyyyMMdd"
    )
    if (curItemYearMonthDay == preItemYearMonthDay) {
      tvDateDay?.visibility = View.GONE
      tvDateMonth?.visibility = View.GONE
    } else {
      // Day and month are shown only on the first row of each day, with 日 and 月 after the numbers.
      val dateDay = Utils.getDayForDate(item.date, "yyyyMMddHHmmss").maybeEmpty()
      val dateMonth = Utils.getMonthForDate(item.date, "yyyyMMddHHmmss").maybeEmpty()

      tvDateDay?.apply {
        visibility = View.VISIBLE
        text = "${dateDay}日"
      }
      tvDateMonth?.apply {
        visibility = View.VISIBLE
        text = "${dateMonth}月"
      }
    }
  }

}

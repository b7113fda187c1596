/*
 * Binds a list of Moments to feed rows, choosing one of two layouts from each item's view type and
 * handing the field rendering to the moments helper functions. Each view holder gets this adapter
 * as both its expand listener and its comment-sync listener. Expand state and comment lists that
 * change inside a row are therefore written back into the matching Moments in data, by data index.
 * doLike and doCancelLike edit the current user's entry in an item's likes and then refresh the
 * row. Every refresh adds headerLayoutCount, because adapter positions count header rows and data
 * indices do not.
 */
package com.welrevel.znzi.business.moments.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.moments.adapter.viewholder.HealthMomentsIndexViewHolder
import com.welrevel.znzi.business.moments.data.Moments
import com.welrevel.znzi.business.moments.data.ShareType
import com.welrevel.znzi.business.moments.helper.addViewByMomentsItemType
import com.welrevel.znzi.business.moments.helper.showDietMomentsCommonData
import com.welrevel.znzi.business.moments.helper.showMomentsCommonData
import com.welrevel.znzi.business.moments.helper.showMomentsImageData
import com.welrevel.znzi.business.moments.helper.showMomentsLinkData
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.data.User
import com.welrevel.znzi.view.comment.helper.ExternalDataSyncHelper
import com.welrevel.znzi.view.comment.listener.OnCommentClickListener
import com.welrevel.znzi.view.comment.listener.OnSyncExternalDataListener
import com.welrevel.znzi.view.expandableTextView.ExpandableTextView
import com.welrevel.znzi.view.expandableTextView.OnExpandableClickListener

@SuppressLint("ResourceType")
class HealthMomentsIndexAdapter(
  data: MutableList<Moments>,
  private val onCommentClickListener: OnCommentClickListener
) : BaseMultiItemQuickAdapter<Moments, HealthMomentsIndexViewHolder>(data),
  OnExpandableClickListener, OnSyncExternalDataListener {
  companion object {
    private val PAY_LOAD_REPLY_OR_COMMENT = "pay_load_reply_or_comment"

    // 自定义主题蓝
    val PRIMARY_COLOR: Int = Color.parseColor("#576B95")
  }

  /**
   * Registers the child views whose clicks and long clicks the base adapter reports, and maps each
   * view type to its layout.
   */
  init {
    addChildClickViewIds(
      R.id.ivAvatar, R.id.tvUserNameOrSubtitle, R.id.ivUserAvatar,
      R.id.tvDelete, R.id.tvLike, R.id.tvComment
    )
    addChildLongClickViewIds(
      R.id.ivAvatar
    )
    addItemType(1537, R.layout.item_diet_health_moments_index)
    addItemType(1538, R.layout.item_health_moments_index)
  }

  /**
   * The adapter is passed twice, so expand callbacks reach onExpandable and comment list changes
   * reach onSync.
   */
  override fun createBaseViewHolder(view: View): HealthMomentsIndexViewHolder {
    return HealthMomentsIndexViewHolder(
      view,
      this,
      this,
      onCommentClickListener
    )
  }


  /**
   * Runs once per created holder, so the extra views for each type are added once per holder, not
   * on every bind.
   */
  override fun onItemViewHolderCreated(viewHolder: HealthMomentsIndexViewHolder, viewType: Int) {
    addViewByMomentsItemType(
      viewHolder.itemView,
      viewType
    )
    bindViewClickListener(viewHolder, viewType)
  }

  override fun convert(holder: HealthMomentsIndexViewHolder, item: Moments) {
    // Index in data, without the header offset, which the helpers receive as the row's position.
    val pos = getItemPosition(item)
    LogUtil.e(msg = "pos:${getItemPosition(item)} c1 comments size $${item.comments.size}")
    when (holder.itemViewType) {
      1537 -> {
        // Picture posts show their text; only diet posts also carry the diet/AI block.
        val isDiet = item.type == ShareType.DIET.code
        // Set on every bind because holders are recycled; without the else branch, a picture row
        // could keep a diet block left over from an earlier bind.
        holder.itemView.findViewById<View>(R.id.expandView).visibility = if (isDiet) View.VISIBLE else View.GONE
        if (isDiet) showDietMomentsCommonData(holder.itemView, item, pos)
        showMomentsCommonData(holder.itemView, item, pos)
        showMomentsImageData(holder.itemView, item, pos)

      }

      1538 -> {
        showMomentsCommonData(holder.itemView, item, pos)
        showMomentsLinkData(holder.itemView, item)
      }
    }
  }


  // 监听展开、收起
  override fun onExpandable(view: ExpandableTextView?, isExpanded: Boolean, externalPosition: Int) {
    // Stores the state on the model so the next bind can read it; getOrNull ignores positions
    // outside data.
    data.getOrNull(externalPosition)?.isExpanded = isExpanded
  }

  // 监听列表评论数据的加载和删除
  override fun onSync(item: List<Comment>, externalPosition: Int) {
    data.getOrNull(externalPosition)?.apply {
      // doSync compares the stored comments with the new list and hands back the result, which
      // replaces comments before the row is redrawn at its adapter position.
      ExternalDataSyncHelper.doSync(comments, item) { comments = it }
          notifyItemChanged(externalPosition + headerLayoutCount)

    }
  }

  /**
   * Builds a new list from likes (null counts as empty), adds the current user from GlobalApp and
   * assigns the list back, so the model never shares the old list.
   */
  fun doLike(position: Int) {
    if (position !in data.indices) {
      return
    }

    val moment = data[position]
    val likesList = moment.likes.orEmpty().toMutableList()
    likesList.add(User(userId = GlobalApp.getInstance().userid, nickName = GlobalApp.getInstance().nickName))
    moment.likes = likesList
    // Example: with one header, data index 3 is adapter position 4.
    notifyItemChanged(position + headerLayoutCount)
  }


  fun doCancelLike(position: Int) {
    // 检查position是否有效
    if (position !in data.indices) {
      return
    }

    // 获取当前朋友圈项
    val moment = data[position]
    // 获取点赞列表的可变副本
    val likesList = moment.likes?.toMutableList()

    // 如果点赞列表为空，则返回，因为没有点赞可以取消
    if (likesList.isNullOrEmpty()) {
      return
    }

    // 确定当前用户是否已点赞这个朋友圈
    val userId = GlobalApp.getInstance().userid
    // Only the first like whose userId matches the current user is removed; if none matches,
    // nothing changes and no refresh is sent.
    val likeToRemove = likesList.find { it.userId == userId }

    // 如果用户已点赞，则从列表中移除该点赞记录
    likeToRemove?.let {
      likesList.remove(it) // 移除点赞记录
      moment.likes = likesList // 更新朋友圈项的点赞列表
      // 通知适配器对应的项已更改
      notifyItemChanged(position + headerLayoutCount)
    }
    // 如果用户没有点赞，则不需要进行任何操作。
  }


}

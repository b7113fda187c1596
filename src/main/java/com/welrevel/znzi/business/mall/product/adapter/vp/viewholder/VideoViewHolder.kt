/*
 * Wraps the player view of one video banner page and configures it once, when the holder is
 * created. The player gets a play tag, a pause cover, a hidden title and back button, and no touch
 * gestures, auto fullscreen or orientation handling. Its fullscreen button opens a window
 * fullscreen.
 */
package com.welrevel.znzi.business.mall.product.adapter.vp.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.view.video.MultipleVideoPlayer
import java.util.UUID

class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var player: MultipleVideoPlayer

    init {
        player = itemView.findViewById(R.id.player)
        // The random UUID keeps each holder's tag distinct from every other holder's tag.
        player.setPlayTag("player-tag-${bindingAdapterPosition}-${UUID.randomUUID()}") // 设置播放Tag
        player.setPlayPosition(adapterPosition) // 设置播放的位置
        // 暂停播放时显示封面
        player.setShowPauseCover(true)
        // 隐藏标题栏
        player.getTitleTextView().setVisibility(View.GONE)
        player.getBackButton().setVisibility(View.GONE)
        // 设置不全屏自动旋转、不点击手势全屏
        player.setReleaseWhenLossAudio(true)
        player.setAutoFullWithSize(false)
        player.setNeedOrientationUtils(false)
        player.setIsTouchWiget(false)
        player.setIsTouchWigetFull(false)
        // 点击全屏按钮时，进入全屏
        player.getFullscreenButton().setOnClickListener {
            // Both flags set to true hide the action bar and the status bar while the player is
            // fullscreen.
            player.startWindowFullscreen(itemView.context, true, true)
        }
    }
}

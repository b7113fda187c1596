/*
 * Keeps a single MediaPlayer for the whole process, so starting a new clip stops whichever one is
 * playing. playSound builds the player on first use and resets it on later calls. reset stops
 * playback without freeing the player, and release frees it so the next playSound builds a new
 * one.
 */
package com.welrevel.znzi.business.phy.view.assistant;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音消息播放：同一时间只播放一段，播放地址可以是网络地址或本地文件。
 */
public class MediaManager {
    private static MediaPlayer sPlayer;

    private MediaManager() {
    }

    /**
     * 准备好后开始播放；播放完成时回调 onCompletionListener。地址无效时直接回调完成。
     */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (sPlayer == null) {
            sPlayer = new MediaPlayer();
            // Returning false leaves the error unhandled, and MediaPlayer then goes on to call the
            // completion listener.
            sPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted.
            sPlayer.reset();
        }
        MediaPlayer player = sPlayer;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            player.setOnCompletionListener(onCompletionListener);
            player.setDataSource(path);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // A bad path or state reports completion immediately on the calling thread, so the
            // caller is not left waiting.
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }
    }

    /**
     * 停止当前播放，播放器留待下次使用。
     */
    public static void reset() {
        if (sPlayer != null) {
            sPlayer.reset();
        }
    }

    public static void release() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}

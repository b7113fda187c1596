// Stand-in for GSYVideoPlayer (not served): a media manager over android.media.MediaPlayer (one video at a time per manager).
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected Context context;
    protected MediaPlayer mediaPlayer;
    protected GSYMediaPlayerListener listener;
    protected boolean needMute = false;
    protected String playTag = "";
    protected int playPosition = -22;
    private Surface surface;

    public void initContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float v = needMute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Always plays through android.media.MediaPlayer, with no stream cache and no other player
     * core. The library chooses a core through its player factory, IJK by default, and can cache
     * streams.
     */
    @Override
    public void prepare(String url, boolean looping) {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.setLooping(looping);
            if (surface != null) mediaPlayer.setSurface(surface);
            setNeedMute(needMute);
            mediaPlayer.setOnPreparedListener(mp -> {
                if (listener != null) listener.onPrepared();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (listener != null) listener.onAutoCompletion();
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (listener != null) listener.onError(what, extra);
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) mediaPlayer.seekTo((int) time);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}

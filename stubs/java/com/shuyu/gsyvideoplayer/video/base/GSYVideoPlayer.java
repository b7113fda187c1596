// Stand-in for GSYVideoPlayer (not served): a player with a shared default media manager.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    private static GSYVideoBaseManager sDefaultManager;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call hands back one lazily created GSYVideoBaseManager, shared by every player and
     * re-given this view's context, where the library uses its GSYVideoManager singleton.
     */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        if (sDefaultManager == null) sDefaultManager = new GSYVideoBaseManager();
        sDefaultManager.initContext(getContext());
        return sDefaultManager;
    }

    @Override
    protected boolean backFromFull(Context context) {
        ViewGroup vp = contentOf(context);
        View full = vp == null ? null : vp.findViewById(getFullId());
        if (!(full instanceof GSYBaseVideoPlayer)) return false;
        ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
        return true;
    }

    @Override
    protected void releaseVideos() {
        getGSYVideoManager().releaseMediaPlayer();
    }
}

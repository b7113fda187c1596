// Stand-in for GSYVideoPlayer (not served): full-screen and small-window copies of a player. The copy
// (same class, made with the (Context, Boolean) constructor) is laid over the activity content and
// takes over the media manager; clearFullscreenLayout hands it back to the original player.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    protected static final int FULLSCREEN_ID = 0x0f0e0d01;
    protected static final int SMALL_ID = 0x0f0e0d02;

    /** The player this full-screen/small copy was made from. */
    protected GSYBaseVideoPlayer mOriginPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getFullId() {
        return FULLSCREEN_ID;
    }

    protected int getSmallId() {
        return SMALL_ID;
    }

    protected abstract boolean backFromFull(Context context);

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static ViewGroup contentOf(Context context) {
        Activity activity = activityOf(context);
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private GSYBaseVideoPlayer copyInto(ViewGroup vp, int id, ViewGroup.LayoutParams lp) {
        try {
            GSYBaseVideoPlayer copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), Boolean.TRUE);
            copy.setId(id);
            copy.mOriginPlayer = this;
            copy.mUrl = mUrl;
            copy.mTitle = mTitle;
            copy.mPlayTag = mPlayTag;
            copy.mPlayPosition = mPlayPosition;
            copy.mLooping = mLooping;
            copy.mVideoAllCallBack = mVideoAllCallBack;
            vp.addView(copy, lp);
            getGSYVideoManager().setListener(copy);
            copy.setStateAndUi(mCurrentState);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("player needs a (Context, Boolean) constructor", e);
        }
    }

    /**
     * The actionBar and statusBar flags are ignored in this stub, while GSYVideoPlayer hides the
     * action bar and status bar according to them when it goes full screen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup vp = contentOf(context);
        if (vp == null) return null;
        View old = vp.findViewById(getFullId());
        if (old != null) vp.removeView(old);
        GSYBaseVideoPlayer full = copyInto(vp, getFullId(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.mIfCurrentIsFullscreen = true;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup vp = contentOf(getContext());
        if (vp == null) return null;
        View old = vp.findViewById(getSmallId());
        if (old != null) vp.removeView(old);
        return copyInto(vp, getSmallId(), new FrameLayout.LayoutParams(size.x, size.y, Gravity.END | Gravity.BOTTOM));
    }

    /** Closes this full-screen copy and gives playback back to the original player. */
    public void clearFullscreenLayout() {
        ViewGroup vp = contentOf(getContext());
        if (vp == null || mOriginPlayer == null) return;
        View fullView = vp.findViewById(getFullId());
        mOriginPlayer.resolveNormalVideoShow(fullView, vp, this instanceof GSYVideoPlayer ? (GSYVideoPlayer) this : null);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) vp.removeView(oldF);
        if (gsyVideoPlayer != null) mCurrentState = gsyVideoPlayer.getCurrentState();
        getGSYVideoManager().setListener(this);
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }
}

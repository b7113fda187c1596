/*
 * Video player view built on the GSYVideoPlayer standard player that lets several players run at
 * once. Through getKey, each player is bound to its own MultipleVideoManager instance for
 * playback, fullscreen exit and release. It adds a mute button whose state starts muted and is
 * pushed to the keyed manager once the video is prepared and on each tap. The button is hidden or
 * shown alongside the library's UI state changes. On switching to fullscreen, the cover image and
 * mute state are copied to the new player, and they are copied back on return to the normal view.
 */
package com.welrevel.znzi.view.video;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.welrevel.znzi.R;

/**
 * @Description： Multiple video player control
 */
public class MultipleVideoPlayer extends StandardGSYVideoPlayer {
    private final String TAG = getClass().getSimpleName();
    ImageView mute;
    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;
    private GSYSampleCallBack sampleCallBack;
    /**
     * Starts true, so videos begin muted until the user taps the mute button.
     */
    private boolean isMute = true;
    // set once the video is prepared; mute clicks are ignored before that
    protected boolean onPrepared = false;

    public MultipleVideoPlayer(Context context) {
        super(context);
    }

    public MultipleVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultipleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_multiple;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mute = findViewById(R.id.mute);
        mCoverImage = findViewById(R.id.thumbImage);
        // Shows the thumbnail layout only in the listed states, so the cover stays visible before
        // playback and after an error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Audio focus changes are ignored.
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        if (mute != null) {
            setViewShowState(mute, INVISIBLE);
            mute.setOnClickListener(v -> {
                if (onPrepared) {
                    muteTouchLogic();
                }
            });
        }

        // Created only once per instance, so repeated init calls reuse the same callback, though
        // it is registered again on each call.
        if (sampleCallBack == null) {
            sampleCallBack = new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    onPrepared = true;
                    setViewShowState(mute, VISIBLE);
                    changeMuteIcon();
                    ((MultipleVideoManager) MultipleVideoManager.instance().get(getKey())).setNeedMute(isMute);
                    Log.d(TAG, "onPrepared setNeedMute" + " " + true);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    playCompleteLogicCommon();
                }

                @Override
                public void onComplete(String url, Object... objects) {
                    super.onComplete(url, objects);
                    playCompleteLogicCommon();
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    playCompleteLogicCommon();
                }
            };
        }
        setVideoAllCallBack(sampleCallBack);
    }

    /**
     * Shared by the completion, auto-completion and error callbacks. It hides the mute button and
     * bottom bar and, if this player is in fullscreen, leaves fullscreen.
     */
    private void playCompleteLogicCommon() {
        setViewShowState(mute, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        if (isIfCurrentIsFullscreen()) {
            clearFullscreenLayout();
        }
    }

    private void muteTouchLogic() {
        isMute = !isMute;
        changeMuteIcon();
        ((MultipleVideoManager) MultipleVideoManager.instance().get(getKey())).setNeedMute(isMute);
    }

    private void changeMuteIcon() {
        if (isMute) {
            mute.setImageResource(R.drawable.ic_volume_off);
        } else {
            mute.setImageResource(R.drawable.ic_volume_up);
        }
    }

    /**
     * Only stores the flag; the icon and the manager are updated on the next prepare or tap.
     */
    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Gives the keyed manager the application context before returning it, so every lookup
        // goes through the same per-key instance.
        MultipleVideoManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return MultipleVideoManager.getCustomManager(getKey());
    }

    @Override
    protected boolean backFromFull(Context context) {
        return MultipleVideoManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        MultipleVideoManager.releaseAllVideos(getKey());
    }

    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // The frame option asks Glide for the frame at 1,000,000 microseconds (one second) when
        // the url is a video. The image is centre-cropped, with res as both placeholder and error
        // image. The url and res are stored so fullscreen copies can reload the same cover.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(res)
                                .placeholder(res))
                .load(url)
                .into(mCoverImage);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setViewShowState(mute, INVISIBLE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(mute, INVISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(mute, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mute, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mute, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mute, VISIBLE);
    }


    @Override
    protected int getFullId() {
        return R.id.custom_full_id;
    }

    @Override
    protected int getSmallId() {
        return R.id.custom_small_id;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context,
                                                    boolean actionBar, boolean statusBar) {
        // The returned fullscreen player is cast to this class. Its cover is then reloaded from
        // the stored url and resource, and its mute state is copied.
        MultipleVideoPlayer gsyBaseVideoPlayer = (MultipleVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyBaseVideoPlayer.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        initFullscreenMuteButton(gsyBaseVideoPlayer);
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            MultipleVideoPlayer mainVideo = (MultipleVideoPlayer) gsyVideoPlayer;
            // On return from fullscreen, the fullscreen player's mute flag and icon are copied
            // back here before the library restores the normal view.
            isMute = mainVideo.isMute;
            mute.setImageDrawable(mainVideo.mute.getDrawable());
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // After auto-completion the bottom bar stays hidden, matching what playCompleteLogicCommon
        // did before the switch.
        if (getCurrentState() == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    private void initFullscreenMuteButton(MultipleVideoPlayer gsyBaseVideoPlayer) {
        gsyBaseVideoPlayer.setMute(isMute);
        // Copying onPrepared lets taps on the fullscreen mute button act at once when this player
        // was already prepared.
        gsyBaseVideoPlayer.onPrepared = onPrepared;
        gsyBaseVideoPlayer.mute.setVisibility(VISIBLE);
        gsyBaseVideoPlayer.mute.setImageDrawable(mute.getDrawable());
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        MultipleVideoPlayer multipleVideoPlayer = (MultipleVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window player hides its start button and drops its reference to it.
        multipleVideoPlayer.mStartButton.setVisibility(GONE);
        multipleVideoPlayer.mStartButton = null;
        return multipleVideoPlayer;
    }

    public String getKey() {
        // A position of -22 or an empty play tag is only logged as an error; the key is still
        // built.
        if (mPlayPosition == -22) Debuger.printfError(((Object) this).getClass().getSimpleName() +
                " used getKey() ******* PlayPosition never set. ********");
        if (TextUtils.isEmpty(mPlayTag))
            Debuger.printfError(((Object) this).getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        // Combines the class simple name, list position and play tag, for example
        // MultipleVideoPlayer3list, so each list item gets its own manager.
        return TAG + mPlayPosition + mPlayTag;
    }
}

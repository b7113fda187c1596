// Stand-in for GSYVideoPlayer (not served): start button, cover (thumb) and bottom bar of a player.
// Views come from the layout by id name ("start", "thumb", "layout_bottom", "surface_container");
// without a layout a plain start button and cover area are built.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class GSYVideoControlView extends GSYVideoView {
    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTextureViewContainer;

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View byName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        View surface = byName("surface_container");
        mTextureViewContainer = surface instanceof ViewGroup ? (ViewGroup) surface : this;
        View thumb = byName("thumb");
        if (thumb instanceof RelativeLayout) {
            mThumbImageViewLayout = (RelativeLayout) thumb;
        } else {
            mThumbImageViewLayout = new RelativeLayout(context);
            addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        View bottom = byName("layout_bottom");
        mBottomContainer = bottom instanceof ViewGroup ? (ViewGroup) bottom : null;
        mStartButton = byName("start");
        if (mStartButton == null) {
            ImageView start = new ImageView(context);
            start.setImageResource(android.R.drawable.ic_media_play);
            addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mStartButton = start;
        }
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1) clickStartIcon();
        });
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                getGSYVideoManager().setDisplay(new Surface(st));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        mTextureViewContainer.addView(texture, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null) mThumbImageViewLayout.removeView(mThumbImageView);
        mThumbImageView = view;
        if (view != null) {
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
            // Buffering shows the same UI as playing in this stub; GSYVideoPlayer gives buffering
            // its own UI through changeUiToPlayingBufferingShow.
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToError() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToClear() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    /**
     * These flags are only stored in this stub and nothing reads them, while GSYVideoPlayer acts
     * on them: a cover while paused, release on audio-focus loss, orientation by video size,
     * orientation handling and touch gestures in normal and full-screen view.
     */
    protected boolean mShowPauseCover = false;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mAutoFullWithSize = false;
    protected boolean mNeedOrientationUtils = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    /** The "title" view of the layout, else a plain title added on first use. */
    public TextView getTitleTextView() {
        if (mTitleTextView == null) {
            View view = byName("title");
            if (view instanceof TextView) {
                mTitleTextView = (TextView) view;
            } else {
                mTitleTextView = new TextView(getContext());
                addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
        }
        return mTitleTextView;
    }

    /** The "back" view of the layout, else a plain back button added on first use. */
    public ImageView getBackButton() {
        if (mBackButton == null) {
            View view = byName("back");
            if (view instanceof ImageView) {
                mBackButton = (ImageView) view;
            } else {
                mBackButton = new ImageView(getContext());
                addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
            }
        }
        return mBackButton;
    }

    /** The "fullscreen" view of the layout, else a plain fullscreen button added on first use. */
    public ImageView getFullscreenButton() {
        if (mFullscreenButton == null) {
            View view = byName("fullscreen");
            if (view instanceof ImageView) {
                mFullscreenButton = (ImageView) view;
            } else {
                mFullscreenButton = new ImageView(getContext());
                mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
                addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
        }
        return mFullscreenButton;
    }
}

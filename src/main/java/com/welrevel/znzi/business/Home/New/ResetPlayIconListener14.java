/*
 * Serves as the WAV player's completion callback; speakerComplete changes the image of the view
 * captured at construction, not whatever curPlayImageView holds by then, and then sets that field
 * to null.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.helper.WavAudioPlayerHelper;

// Restores the play icon and clears the currently playing view when playback completes
class ResetPlayIconListener14 implements WavAudioPlayerHelper.SpeakerCompleteListener {
    final HomeAIInterventionFragment owner;
    /**
     * Cast to ImageView on completion, so any other view type fails with ClassCastException.
     */
    final View view;
    ResetPlayIconListener14(HomeAIInterventionFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void speakerComplete() {
         ((ImageView) view).setImageResource(R.mipmap.ai_yuyinbofang);
         owner.curPlayImageView = null;         
    }
}

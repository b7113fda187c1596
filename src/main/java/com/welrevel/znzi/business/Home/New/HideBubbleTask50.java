package com.welrevel.znzi.business.Home.New;

import android.view.View;

// Runnable to hide bubble
class HideBubbleTask50 implements Runnable {
    final HomeAIInterventionFragment$50 owner;
    HideBubbleTask50(HomeAIInterventionFragment$50 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.fragment.bubbleContent.setVisibility(View.INVISIBLE);
        // Runs after the visibility change, so it sees the bubble already INVISIBLE.
        owner.fragment.setSendButtonState(owner.fragment.bubbleContent);
    }
}

package com.welrevel.znzi.business.Home.New;

import android.view.View;

// Runnable to hide bubble
class HideBubbleTask52 implements Runnable {
    final HomeAIInterventionFragment$52 owner;
    HideBubbleTask52(HomeAIInterventionFragment$52 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.fragment.bubbleContent.setVisibility(View.INVISIBLE);
        // Runs after the visibility change, so it sees the bubble already INVISIBLE.
        owner.fragment.setSendButtonState(owner.fragment.bubbleContent);
    }
}

package com.welrevel.znzi.business.Home.New;

import android.view.View;

// Runnable to hide bubble
class HideBubbleTask51 implements Runnable {
    final HomeAIInterventionFragment$51 owner;
    HideBubbleTask51(HomeAIInterventionFragment$51 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.fragment.bubbleContent.setVisibility(View.INVISIBLE);
        // Runs after the visibility change, so it sees the bubble already INVISIBLE.
        owner.fragment.setSendButtonState(owner.fragment.bubbleContent);
    }
}

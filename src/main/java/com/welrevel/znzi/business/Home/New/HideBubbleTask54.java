package com.welrevel.znzi.business.Home.New;

import android.view.View;

// Runnable to hide bubble
class HideBubbleTask54 implements Runnable {
    final HomeAIInterventionFragment$54 owner;
    HideBubbleTask54(HomeAIInterventionFragment$54 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.fragment.bubbleContent.setVisibility(View.INVISIBLE);
        // Runs after the visibility change, so it sees the bubble already INVISIBLE.
        owner.fragment.setSendButtonState(owner.fragment.bubbleContent);
    }
}

/*
 * Hides the owning fragment's bubble content when run, then calls setSendButtonState with that
 * view, which by then is already invisible.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;

// Runnable to hide bubble
class HideBubbleTask51 implements Runnable {
    final HomeAIInterventionFragment owner;
    HideBubbleTask51(HomeAIInterventionFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.bubbleContent.setVisibility(View.INVISIBLE);
        owner.setSendButtonState(owner.bubbleContent);
    }
}

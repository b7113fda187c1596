/*
 * Keeps a fragment reference but does nothing when run, so posting it has no visible effect.
 */
package com.welrevel.znzi.business.Home.New;

// Runnable with empty run method
class NoOpTask31 implements Runnable {
    final HomeAIInterventionFragment owner;
    NoOpTask31(HomeAIInterventionFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() { }
}

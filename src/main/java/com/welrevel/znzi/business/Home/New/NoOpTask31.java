package com.welrevel.znzi.business.Home.New;

// Runnable with empty run method
class NoOpTask31 implements Runnable {
    final HomeAIInterventionFragment$31 owner;
    NoOpTask31(HomeAIInterventionFragment$31 owner) {
        this.owner = owner;
    }
    /**
     * run does nothing, so scheduling this task changes no state.
     */
    @Override
    public void run() { }
}

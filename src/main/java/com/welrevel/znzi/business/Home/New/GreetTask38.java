package com.welrevel.znzi.business.Home.New;

// Runnable calling getActionsAndGreet
class GreetTask38 implements Runnable {
    final HomeAIInterventionFragment owner;
    GreetTask38(HomeAIInterventionFragment owner) {
        this.owner = owner;
    }
    /**
     * Holds owner, the fragment, until the task runs.
     */
    @Override
    public void run() { owner.getActionsAndGreet(); }
}

package com.welrevel.znzi.business.Home.New;

// Runnable calling getActionsAndGreet
class GreetTask36 implements Runnable {
    final HomeAIInterventionFragment$36 owner;
    GreetTask36(HomeAIInterventionFragment$36 owner) {
        this.owner = owner;
    }
    /**
     * Holds owner, and through it the fragment, until the task runs.
     */
    @Override
    public void run() { owner.fragment.getActionsAndGreet(); }
}

package com.welrevel.znzi.business.Home.New;

// Runnable calling getActionsAndGreet
class GreetTask37 implements Runnable {
    final HomeAIInterventionFragment$37 owner;
    GreetTask37(HomeAIInterventionFragment$37 owner) {
        this.owner = owner;
    }
    /**
     * Holds owner, and through it the fragment, until the task runs.
     */
    @Override
    public void run() { owner.fragment.getActionsAndGreet(); }
}

package com.welrevel.znzi.business.Home.New;

// Runnable calling getActionsAndGreet
class GreetTask32 implements Runnable {
    final HomeAIInterventionFragment$32 owner;
    GreetTask32(HomeAIInterventionFragment$32 owner) {
        this.owner = owner;
    }
    /**
     * Holds owner, and through it the fragment, until the task runs.
     */
    @Override
    public void run() { owner.fragment.getActionsAndGreet(); }
}

package com.welrevel.znzi.business.Home.New;

// Runnable calling getActionsAndGreet
class GreetTask34 implements Runnable {
    final HomeAIInterventionFragment$34 owner;
    GreetTask34(HomeAIInterventionFragment$34 owner) {
        this.owner = owner;
    }
    /**
     * Holds owner, and through it the fragment, until the task runs.
     */
    @Override
    public void run() { owner.fragment.getActionsAndGreet(); }
}

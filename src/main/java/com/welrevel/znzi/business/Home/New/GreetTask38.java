package com.welrevel.znzi.business.Home.New;

// Runnable calling getActionsAndGreet
class GreetTask38 implements Runnable {
    final HomeAIInterventionFragment$38 owner;
    GreetTask38(HomeAIInterventionFragment$38 owner) {
        this.owner = owner;
    }
    /**
     * Holds owner, and through it the fragment, until the task runs.
     */
    @Override
    public void run() { owner.fragment.getActionsAndGreet(); }
}

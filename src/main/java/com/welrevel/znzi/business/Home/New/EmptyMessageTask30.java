package com.welrevel.znzi.business.Home.New;

// Runnable that shows the empty system message
class EmptyMessageTask30 implements Runnable {
    final HomeAIInterventionFragment$30 owner;
    EmptyMessageTask30(HomeAIInterventionFragment$30 owner) {
        this.owner = owner;
    }
    /**
     * Holds owner, and through it the fragment, until the task runs.
     */
    @Override
    public void run() { 
        owner.fragment.initSystemEmptyMessage();
    }
}

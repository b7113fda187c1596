package com.welrevel.znzi.business.Home.New;

// Runnable that shows the empty system message
class EmptyMessageTask29 implements Runnable {
    final HomeAIInterventionFragment$29 owner;
    EmptyMessageTask29(HomeAIInterventionFragment$29 owner) {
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

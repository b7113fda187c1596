package com.welrevel.znzi.business.Home.New;

// Runnable that shows the empty system message
class EmptyMessageTask29 implements Runnable {
    final HomeAIInterventionFragment owner;
    EmptyMessageTask29(HomeAIInterventionFragment owner) {
        this.owner = owner;
    }
    /**
     * Holds owner, the fragment, until the task runs.
     */
    @Override
    public void run() { 
        owner.initSystemEmptyMessage();
    }
}

package com.welrevel.znzi.business.Home.New;

// Runnable that refreshes the system and user messages and the message playback
class RefreshTask51 implements Runnable {
    final HomeAIInterventionFragment owner;
    RefreshTask51(HomeAIInterventionFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() { 
        owner.initSystemRefreshMessage();
        // isSleep and the context are read when the task runs, not when it is created.
        owner.initUserRefreshMessage(owner.isSleep, false);
        owner.initRefreshMessagePlay(owner.getContext(), owner.isSleep);
    }
}

package com.welrevel.znzi.business.Home.New;

// Runnable that refreshes the system and user messages and the message playback
class RefreshTask51 implements Runnable {
    final HomeAIInterventionFragment$51 owner;
    RefreshTask51(HomeAIInterventionFragment$51 owner) {
        this.owner = owner;
    }
    @Override
    public void run() { 
        owner.fragment.initSystemRefreshMessage();
        // isSleep and context are read when the task runs, not when it is created.
        owner.fragment.initUserRefreshMessage(owner.fragment.isSleep, false);
        owner.fragment.initRefreshMessagePlay(owner.fragment.context, owner.fragment.isSleep);
    }
}

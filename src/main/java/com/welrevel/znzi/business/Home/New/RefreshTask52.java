package com.welrevel.znzi.business.Home.New;

// Runnable that refreshes the system and user messages and the message playback
class RefreshTask52 implements Runnable {
    final HomeAIInterventionFragment$52 owner;
    RefreshTask52(HomeAIInterventionFragment$52 owner) {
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

package com.welrevel.znzi.business.Home.bean;

/**
 * EventBus message: the AI coach's audio playback finished (or not).
 */
public class AudioPlayCompleteMsg {
    private boolean isComplete;

    public AudioPlayCompleteMsg(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public boolean isComplete() {
        return isComplete;
    }
}

package com.welrevel.znzi.business.message.bean;

/**
 * Event that asks the home screens to open the follow list; step "0" means the user has not yet
 * gone there.
 */
public class AttentionMsgBean {

    private String step;

    public AttentionMsgBean(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}

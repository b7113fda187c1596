package com.welrevel.znzi.business.LyBus.bean;

/**
 * One dictionary entry (getDictList): a reason for a lost or added trip.
 */
public class OperateReasonBean {

    public String label;
    public String value;
}

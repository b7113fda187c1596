/*
 * An immutable record of one step-counter row: id, begin and end times, mode and step count, set
 * once in the constructor and read through the getters.
 */
package com.welrevel.znzi.business.Home.New.MiUIStep;

/**
 * One segment of the MIUI step counter.
 */
public class Step {
    private int mId;
    private long mBeginTime;
    private long mEndTime;
    private int mMode;
    private int mSteps;

    /**
     * The parameters follow the column order of Steps.projection.
     */
    public Step(int id, long beginTime, long endTime, int mode, int steps) {
        mId = id;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mMode = mode;
        mSteps = steps;
    }

    public int getmId() { return mId; }
    public long getmBeginTime() { return mBeginTime; }
    public long getmEndTime() { return mEndTime; }
    public int getmMode() { return mMode; }
    public int getmSteps() { return mSteps; }
}

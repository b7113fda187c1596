package com.welrevel.znzi.utils.chartUtils;

import java.math.BigDecimal;

/**
 * Data of one sleep-state point: the state's image id ("default" for a placeholder) and, when
 * known, its time stamp.
 */
public class SleepLiveStatusData {
    private final String imgId;
    private BigDecimal timePoint;

    public SleepLiveStatusData(String imgId) {
        this.imgId = imgId;
    }

    public SleepLiveStatusData(String imgId, BigDecimal timePoint) {
        this.imgId = imgId;
        this.timePoint = timePoint;
    }

    public String getImgId() {
        return imgId;
    }

    public BigDecimal getTimePoint() {
        return timePoint;
    }

    @Override
    public String toString() {
        return imgId;
    }
}

/*
 * Defines list item type constants for collapsible report rows and hands the chosen one to an
 * adapter through MultiItemEntity.getItemType, with STANDARD_YES and STANDARD_NO as the string
 * flags for met and unmet targets.
 */
package com.welrevel.znzi.business.reports.bean.lifestyleorday;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 报告中折叠Item中itemType处理
 */
public class ReportNoteData implements MultiItemEntity {

    public static final int TYPE_WEIGHT = 513;
    public static final int TYPE_BLOOD_PRESSURE = 514;
    public static final int TYPE_BLOOD_SUGAR = 515;
    public static final int TYPE_BLOOD_OXYGEN = 516;
    public static final int TYPE_BODY_TEMPERATURE = 517;
    public static final int TYPE_HEART_RATE = 518;

    public static final int TYPE_DIET = 257;
    public static final int TYPE_SPORT = 258;
    public static final int TYPE_SMOKE_DRINK = 259;
    public static final int TYPE_EMOTIONAL_PSYCHOLOGY = 260;
    public static final String STANDARD_YES = "1";//达标
    public static final String STANDARD_NO = "0";//未达标

    /**
     * Returned unchanged as the item type; it stays 0 until setDataItemType is called, and 0
     * matches none of the constants.
     */
    private int dataItemType;

    @Override
    public int getItemType() {
        return dataItemType;
    }

    public int getDataItemType() {
        return dataItemType;
    }

    public void setDataItemType(int dataItemType) {
        this.dataItemType = dataItemType;
    }
}

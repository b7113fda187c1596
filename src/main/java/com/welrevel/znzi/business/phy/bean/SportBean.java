/*
 * Reuses the shared response wrapper typed to GeneralSportDataBean and adds one int count.
 */
package com.welrevel.znzi.business.phy.bean;

import com.welrevel.znzi.base.BaseResponseData;

/**
 * 运动列表的返回：公共的 code/msg 与运动列表，count 为总条数（分页用）。
 */
public class SportBean extends BaseResponseData<GeneralSportDataBean> {
    /**
     * Reads 0 until set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Mutable holder for one page of driver rows: paging values kept as strings, a size count as an
 * int, and the list of DailyBeforeWorkSignSituationData rows. Every field keeps its default until
 * set (null, or 0 for sizeCount), so callers must null-check data before iterating it.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

public class DailyAbnormalDriversData {

    private String page;
    private String pageNum;
    private int sizeCount;
    private String firstResult;

    private List<DailyBeforeWorkSignSituationData> data;

    public List<DailyBeforeWorkSignSituationData> getData() {
        return data;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getData.
     */
    public void setData(List<DailyBeforeWorkSignSituationData> data) {
        this.data = data;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public int getSizeCount() {
        return sizeCount;
    }

    public void setSizeCount(int sizeCount) {
        this.sizeCount = sizeCount;
    }
}

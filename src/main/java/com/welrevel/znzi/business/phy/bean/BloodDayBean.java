/*
 * Holds one reading row as strings: a primary value with its unit and status, a date, an item id,
 * a second value, unit and status set, and further flags. The constructors fill shorter and
 * shorter prefixes of the fields, and num2, unit2, status2, isTaking and val2 are set only through
 * setters. The class extends SelectedImpl.
 */
package com.welrevel.znzi.business.phy.bean;

import com.welrevel.znzi.widget.bean.SelectedImpl;

public class BloodDayBean extends SelectedImpl {

    /**
     * All values are kept as text, and no constructor or accessor parses or validates them, so any
     * numeric check belongs to the caller.
     */
    private String num;
    private String unit;
    private String status;
    private String date;
    private String itemId;//类型
    /**
     * The second value set (num2, unit2, status2) and isTaking have no constructor parameters, so
     * a bean built by any constructor leaves them null until a setter runs.
     */
    private String num2;
    private String unit2;
    private String status2;
    private String isTaking;
    private String oriStatus;
    private String sugarMarkerType;

    public String getVal2() {
        return val2;
    }

    public void setVal2(String val2) {
        this.val2 = val2;
    }

    /**
     * This field is declared after its accessors but behaves like the others: it stays null until
     * setVal2 is called.
     */
    private String val2;

    /**
     * This is the only constructor that fills sugarMarkerType; the shorter ones leave it null.
     */
    public BloodDayBean(String itemId, String num, String unit, String status, String date, String oriStatus, String sugarMarkerType) {
        this.itemId = itemId;
        this.num = num;
        this.unit = unit;
        this.status = status;
        this.date = date;
        this.oriStatus = oriStatus;
        this.sugarMarkerType = sugarMarkerType;
    }

    public String getSugarMarkerType() {
        return sugarMarkerType;
    }

    public void setSugarMarkerType(String sugarMarkerType) {
        this.sugarMarkerType = sugarMarkerType;
    }

    public String getOriStatus() {
        return oriStatus;
    }

    public void setOriStatus(String oriStatus) {
        this.oriStatus = oriStatus;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public String getStatus2() {
        return status2;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

    public String getIsTaking() {
        return isTaking;
    }

    public void setIsTaking(String isTaking) {
        this.isTaking = isTaking;
    }

    /**
     * Leaves sugarMarkerType null.
     */
    public BloodDayBean(String itemId, String num, String unit, String status, String date, String oriStatus) {
        this.itemId = itemId;
        this.num = num;
        this.unit = unit;
        this.status = status;
        this.date = date;
        this.oriStatus = oriStatus;
    }

    /**
     * This constructor leaves oriStatus and sugarMarkerType null, so code that reads getOriStatus
     * must handle null for beans built this way.
     */
    public BloodDayBean(String itemId, String num, String unit, String status, String date) {
        this.itemId = itemId;
        this.num = num;
        this.unit = unit;
        this.status = status;
        this.date = date;
    }

    /**
     * This constructor also leaves itemId null. Its first argument is num, while the longer
     * constructors start with itemId, so passing four strings instead of five puts each value into
     * a different field.
     */
    public BloodDayBean(String num, String unit, String status, String date) {
        this.num = num;
        this.unit = unit;
        this.status = status;
        this.date = date;
    }

}

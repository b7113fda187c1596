/*
 * Holds one unit record as six strings: an id and unitsId, a unit name, two weight values and a
 * delete flag. No member converts the weights to numbers or interprets delFlag, so parsing and
 * flag checks are left to the caller.
 */
package com.welrevel.znzi.business.phy.bean;

public class DietUnitBean {

    /**
     * delFlag is stored as text, so any comparison must match its exact string form.
     */
    private String delFlag;
    private String eatWeight;
    private String id;
    private String unitName;
    private String unitsId;
    private String weight;

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getEatWeight() {
        return eatWeight;
    }

    public void setEatWeight(String eatWeight) {
        this.eatWeight = eatWeight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitsId() {
        return unitsId;
    }

    public void setUnitsId(String unitsId) {
        this.unitsId = unitsId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}

/*
 * Holds one food entry. It has ids, a name, an image URL, calory and weight text, weightUnit,
 * unitName, unitsId, liquid and isCustom flags, and a list of DietUnitBean entries. Every scalar
 * field is a String, so calories and weights must be parsed before any arithmetic. The getters and
 * setters store and return values unchanged.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class DietDataBean {
    /**
     * foodId and recordId are separate strings; nothing here derives one from the other.
     */
    private String foodId;
    private String recordId;
    private String foodName;
    private String imgUrl;
    /**
     * Text, not a number; empty or non-numeric values pass through unchanged.
     */
    private String calory;
    /**
     * weight, weightUnit, unitName and unitsId are independent fields, and the class does not
     * check that they agree.
     */
    private String weight;
    private String weightUnit;
    private String unitName;
    private String unitsId;
    private String liquid;
    /**
     * Stored as raw text, like liquid; the class defines no allowed values for either.
     */
    private String isCustom;
    /**
     * List of DietUnitBean entries; null until set.
     */
    private List<DietUnitBean> list;
    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCalory() {
        return calory;
    }

    public void setCalory(String calory) {
        this.calory = calory;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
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

    public String getLiquid() {
        return liquid;
    }

    public void setLiquid(String liquid) {
        this.liquid = liquid;
    }

    public String getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(String isCustom) {
        this.isCustom = isCustom;
    }

    public List<DietUnitBean> getList() {
        return list;
    }

    public void setList(List<DietUnitBean> list) {
        this.list = list;
    }

}

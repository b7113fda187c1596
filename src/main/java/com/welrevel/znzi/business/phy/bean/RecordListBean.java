/*
 * Represents one row for a multi-type adapter. MultiItemEntity requires getItemType to return an
 * int, while this class stores the type as a string and converts it on every read. The
 * eight-argument constructor fills the core text fields; positionPath, liquid and foodImgUrls are
 * set only through setters.
 */
package com.welrevel.znzi.business.phy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.utils.Utils;

import java.util.List;

public class RecordListBean implements MultiItemEntity {
    private String recordId;
    private String imgUrl;

    private String positionPath;
    private String unitName;

    private String foodName;
    private String foodCalory;
    private String exerciseType;
    private String foodTwo;


    /**
     * The item type is stored as text and exposed two ways: setItemType takes the string, and the
     * overriding getItemType returns the int the adapter uses.
     */
    private String itemType;
    private String liquid;

    private List<String> foodImgUrls;

    public String getPositionPath() {
        return positionPath;
    }

    public void setPositionPath(String positionPath) {
        this.positionPath = positionPath;
    }

    public List<String> getFoodImgUrls() {
        return foodImgUrls;
    }

    public void setFoodImgUrls(List<String> foodImgUrls) {
        this.foodImgUrls = foodImgUrls;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * All eight parameters are Strings in a fixed order ending with itemType, so swapped arguments
     * still compile. positionPath, liquid and foodImgUrls stay null.
     */
    public RecordListBean(String recordId, String imgUrl, String unitName, String foodName, String foodCalory, String exerciseType,
                          String foodTwo, String itemType) {
        this.recordId = recordId;
        this.imgUrl = imgUrl;
        this.unitName = unitName;
        this.foodName = foodName;
        this.foodCalory = foodCalory;
        this.exerciseType = exerciseType;
        this.foodTwo = foodTwo;
        this.itemType = itemType;
    }

    /**
     * This constructor leaves every field null, so getItemType returns 0 until setItemType is
     * called.
     */
    public RecordListBean() {
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLiquid() {
        return liquid;
    }

    public void setLiquid(String liquid) {
        this.liquid = liquid;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodCalory() {
        return foodCalory;
    }

    public void setFoodCalory(String foodCalory) {
        this.foodCalory = foodCalory;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getFoodTwo() {
        return foodTwo;
    }

    public void setFoodTwo(String foodTwo) {
        this.foodTwo = foodTwo;
    }

    @Override
    public int getItemType() {
        // If StringUtils.isEmpty treats itemType as empty, the method returns 0 without calling
        // Utils.toInt. Otherwise the conversion is redone on every call, so a value changed
        // through setItemType takes effect on the next read.
        return StringUtils.isEmpty(itemType) ? 0 : Utils.toInt(itemType);
    }
}

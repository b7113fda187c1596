/*
 * Holds one step as plain strings: the record id, title, subtitle, description, picture, week step
 * description, val1, val2, doneStatus and the two button texts. It has no logic, so every check on
 * doneStatus or the button texts happens in the code that reads it.
 */
package com.welrevel.znzi.business.Behavior.bean.plandetail;

/**
 * One step of a plan's day or week (title, picture, punch state and the punch button texts).
 * doneStatus: "0" not punched, "1" done, "3" not done.
 */
public class PlanStepData {

    /**
     * Kept as text and never generated here; it stays null until set.
     */
    private String recordId;
    private String title;
    private String subTitle;
    private String desc;
    private String img;
    private String weekStepDesc;
    /**
     * val1 and val2 are carried as raw strings; nothing here parses them.
     */
    private String val1;
    private String val2;
    /**
     * Compared as text; values other than the three listed, null included, have no stated meaning.
     */
    private String doneStatus;
    /**
     * Text of the button for marking the step done; undoneButton holds the other choice.
     */
    private String doneButton;
    private String undoneButton;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWeekStepDesc() {
        return weekStepDesc;
    }

    public void setWeekStepDesc(String weekStepDesc) {
        this.weekStepDesc = weekStepDesc;
    }

    public String getVal1() {
        return val1;
    }

    public void setVal1(String val1) {
        this.val1 = val1;
    }

    public String getVal2() {
        return val2;
    }

    public void setVal2(String val2) {
        this.val2 = val2;
    }

    public String getDoneStatus() {
        return doneStatus;
    }

    public void setDoneStatus(String doneStatus) {
        this.doneStatus = doneStatus;
    }

    public String getDoneButton() {
        return doneButton;
    }

    public void setDoneButton(String doneButton) {
        this.doneButton = doneButton;
    }

    public String getUndoneButton() {
        return undoneButton;
    }

    public void setUndoneButton(String undoneButton) {
        this.undoneButton = undoneButton;
    }
}

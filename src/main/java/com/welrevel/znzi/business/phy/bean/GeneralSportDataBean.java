/*
 * Describes one sport entry with twelve string fields: identifiers, image, name, spell, time and
 * calorie values, a recorded time, and val2, showConvertStep and btnPhoneStatus. The no-argument
 * constructor leaves everything null for setter-based filling, while the nine-argument constructor
 * sets nine fields at once. Nothing is parsed or validated.
 */
package com.welrevel.znzi.business.phy.bean;

public class GeneralSportDataBean {
    private String id;
    private String recordId;
    private String sportId;
    private String sportImg;
    private String sportName;
    private String spell;
    private String sportTime;
    private String calories;
    private String recordTime;
    /**
     * val2, showConvertStep and btnPhoneStatus are outside the nine-argument constructor and
     * change only through their setters.
     */
    private String val2;
    private String showConvertStep;
    private String btnPhoneStatus;
    /**
     * Used when fields are filled one by one through setters; every getter returns null until
     * then.
     */
    public GeneralSportDataBean() {
    }

    /**
     * sportTime and calories describe the catalogue rate (calories per sportTime minutes); recordTime
     * is the user's own minutes.
     */
    public GeneralSportDataBean(String sportImg, String sportTime, String sportName, String calories, String recordId,
                                String id, String spell, String sportId, String recordTime) {
        // Parameters come in a different order from the fields. For example, new
        // GeneralSportDataBean(img, "30", name, "200", rid, id, sp, sid, "45") sets sportTime to
        // "30", calories to "200" and recordTime to "45". Because every argument is a String, a
        // value passed in the wrong slot still compiles and is stored in the wrong field without
        // any error.
        this.sportImg = sportImg;
        this.sportTime = sportTime;
        this.sportName = sportName;
        this.calories = calories;
        this.recordId = recordId;
        this.id = id;
        this.spell = spell;
        this.sportId = sportId;
        this.recordTime = recordTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getSportImg() {
        return sportImg;
    }

    public void setSportImg(String sportImg) {
        this.sportImg = sportImg;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getVal2() {
        return val2;
    }

    public void setVal2(String val2) {
        this.val2 = val2;
    }

    public String getShowConvertStep() {
        return showConvertStep;
    }

    public void setShowConvertStep(String showConvertStep) {
        this.showConvertStep = showConvertStep;
    }

    public String getBtnPhoneStatus() {
        return btnPhoneStatus;
    }

    public void setBtnPhoneStatus(String btnPhoneStatus) {
        this.btnPhoneStatus = btnPhoneStatus;
    }

}

/*
 * Holds a status code and message, three top-level totals named redWine, beer and liquor, and a
 * list of ListBean entries, all without a separate data wrapper. Each entry carries an id, a time,
 * a type, an image reference and val1. Each entry also extends SelectedImpl, so it carries
 * whatever state that base class defines. No value is parsed or checked.
 */
package com.welrevel.znzi.business.phy.bean;
import com.welrevel.znzi.widget.bean.SelectedImpl;
import java.util.List;

public class DrinkRecordBean {
    private String code;
    private String msg;
    /**
     * These three totals sit beside the list rather than being computed from it; the bean never
     * sums entries, so the totals can disagree with the list if they are set that way.
     */
    private String redWine;
    private String beer;
    private String liquor;
    private List<ListBean> list;
    public static class ListBean extends SelectedImpl {
        private String id;
        private String measuringTime;
        private String exerciseType;
        private String imgUrlUserFood;
        private String val1;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeasuringTime() {
            return measuringTime;
        }

        public void setMeasuringTime(String measuringTime) {
            this.measuringTime = measuringTime;
        }

        public String getExerciseType() {
            return exerciseType;
        }

        public void setExerciseType(String exerciseType) {
            this.exerciseType = exerciseType;
        }

        public String getImgUrlUserFood() {
            return imgUrlUserFood;
        }

        public void setImgUrlUserFood(String imgUrlUserFood) {
            this.imgUrlUserFood = imgUrlUserFood;
        }

        public String getVal1() {
            return val1;
        }

        public void setVal1(String val1) {
            this.val1 = val1;
        }

    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRedWine() {
        return redWine;
    }

    public void setRedWine(String redWine) {
        this.redWine = redWine;
    }

    public String getBeer() {
        return beer;
    }

    public void setBeer(String beer) {
        this.beer = beer;
    }

    public String getLiquor() {
        return liquor;
    }

    public void setLiquor(String liquor) {
        this.liquor = liquor;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference, not a copy; a null list stays null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

}

/*
 * Holds the health-record reply. Its nested DataBean carries the person's fields, the risk tags
 * with their levels and the suggestions, plus one shared colour table. A level read from mapDanger
 * can be looked up in dangerColors to get a tag's background and text colours.
 */
package com.welrevel.znzi.business.Home.bean;

import android.graphics.Color;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Reply of getHealthSuggest: the health record's head (name, sex, age, height, weight), its risk
 * tags (mapDanger: tag -> danger level) and suggestions. code "0" is success.
 */
public class HealthyRecordBean {
    /**
     * The code is a String; test success with "0".equals(code).
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Tag colours per danger level as (background, text); the first entry is the default.
         */
        public static final Map<String, Pair<Integer, Integer>> dangerColors;

        static {
            // A LinkedHashMap keeps insertion order, so iteration yields "1", "2", "3", and level
            // "1" is the first entry, the default.
            Map<String, Pair<Integer, Integer>> map = new LinkedHashMap<>();
            map.put("1", new Pair<>(Color.parseColor("#FFF7E8"), Color.parseColor("#FF9500")));
            map.put("2", new Pair<>(Color.parseColor("#FFEDED"), Color.parseColor("#F53F3F")));
            map.put("3", new Pair<>(Color.parseColor("#FFE4E4"), Color.parseColor("#CB2634")));
            // Wrapped read-only, so put or remove on dangerColors throws
            // UnsupportedOperationException.
            dangerColors = Collections.unmodifiableMap(map);
        }

        /**
         * Returns the same read-only map as the public field, not a copy.
         */
        public static Map<String, Pair<Integer, Integer>> getDangerColors() {
            return dangerColors;
        }

        private String realName;
        private String headImg;
        private String gender;
        /**
         * Age, height and weight are strings; numeric use needs parsing first.
         */
        private String age;
        private String height;
        private String weight;
        /**
         * Keys are tag texts and values are level strings; a level other than "1" to "3" finds no
         * entry in dangerColors, so get returns null for it.
         */
        private Map<String, String> mapDanger;
        /**
         * Suggestion lines, in list order; the getter returns this list itself.
         */
        private List<String> desc;
        private String healthRemark;

        public String getRealName() { return realName; }
        public void setRealName(String realName) { this.realName = realName; }
        public String getHeadImg() { return headImg; }
        public void setHeadImg(String headImg) { this.headImg = headImg; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public String getAge() { return age; }
        public void setAge(String age) { this.age = age; }
        public String getHeight() { return height; }
        public void setHeight(String height) { this.height = height; }
        public String getWeight() { return weight; }
        public void setWeight(String weight) { this.weight = weight; }
        public Map<String, String> getMapDanger() { return mapDanger; }
        public void setMapDanger(Map<String, String> mapDanger) { this.mapDanger = mapDanger; }
        public List<String> getDesc() { return desc; }
        public void setDesc(List<String> desc) { this.desc = desc; }
        public String getHealthRemark() { return healthRemark; }
        public void setHealthRemark(String healthRemark) { this.healthRemark = healthRemark; }
    }
}

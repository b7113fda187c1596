package com.welrevel.znzi.business.Home.bean;

/**
 * One dish of a diet record: its name and weight in grams (as text).
 */
public class DietInfoBean {
    private String name;
    private String weight;

    public DietInfoBean(String name, String weight) {
        this.name = name;
        this.weight = weight;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
}

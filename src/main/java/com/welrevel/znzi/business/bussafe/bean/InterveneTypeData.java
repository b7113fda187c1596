/*
 * Describes one intervention choice, with a code, a display name and a text selected flag.
 */
package com.welrevel.znzi.business.bussafe.bean;

/**
 * One kind of intervention a dispatcher can choose; selected is "1" when chosen.
 */
public class InterveneTypeData {

    private String code;
    private String name;
    /**
     * Text, not a boolean: compare with "1" using equals. Null or any other value means the choice
     * is not selected.
     */
    private String selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}

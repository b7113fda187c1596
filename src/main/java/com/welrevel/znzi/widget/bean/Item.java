package com.welrevel.znzi.widget.bean;

/**
 * A named row of a single-choice list.
 */
public class Item extends SelectedImpl {
    private String name;

    public Item(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

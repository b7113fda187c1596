package com.welrevel.znzi.widget.tabdialog.bean;

/**
 * A home-page card the user can show or hide: its type key, its title, whether it is shown and
 * its place in the list.
 */
public class TabEditBean {
    private String type;
    private String title;
    private boolean selected;
    private int sort;

    public TabEditBean(String type, String title, boolean selected) {
        this.type = type;
        this.title = title;
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

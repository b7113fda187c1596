package com.welrevel.znzi.view.personstate.data;

/**
 * One line of text in the person-state diagram: its level (1 to 4, the row it goes in), its
 * text and its colour.
 */
public class PersonData {
    private int level;
    private String text;
    private int color;

    public PersonData(int level, String text, int color) {
        this.level = level;
        this.text = text;
        this.color = color;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}

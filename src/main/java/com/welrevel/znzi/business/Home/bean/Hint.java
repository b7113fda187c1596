package com.welrevel.znzi.business.Home.bean;

/**
 * One glossary entry: a term and its explanation.
 */
public class Hint {
    private String title;
    private String hints;

    public Hint(String title, String hints) {
        this.title = title;
        this.hints = hints;
    }

    public String getTitle() {
        return title;
    }

    public String getHints() {
        return hints;
    }
}

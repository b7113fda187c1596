package com.welrevel.znzi.business.Mine.bean;

/**
 * One selectable app language: its name as shown and its code ("zh", "en").
 */
public class LanguageItem {
    private final String languageName;
    private final String language;

    public LanguageItem(String languageName, String language) {
        this.languageName = languageName;
        this.language = language;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguage() {
        return language;
    }
}

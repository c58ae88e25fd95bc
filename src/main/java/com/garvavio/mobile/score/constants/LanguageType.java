package com.garvavio.mobile.score.constants;

/**
 * Language sent as "lang" to the server; the values match ScoreApplication.langType.
 */
public enum LanguageType {
    MANDARY(0),
    CANTONESE(1),
    CROWN(2);

    final int value;

    private LanguageType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}

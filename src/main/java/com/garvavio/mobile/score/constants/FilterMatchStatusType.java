package com.garvavio.mobile.score.constants;

/**
 * Match status filter of the match and odds lists. ALL is 0, the value the going-odds screen
 * treats as "no status filter".
 */
public enum FilterMatchStatusType {
    ALL(0),
    NOT_STARTED(1),
    ONGOING(2),
    FINISH(3),
    FOLLOWED(4);

    final int value;

    private FilterMatchStatusType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}

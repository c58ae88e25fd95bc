package com.garvavio.mobile.score.constants;

/**
 * Kind of a competition as the server sends it; 0 means not known yet.
 */
public enum LeagueType {
    LEAGUE(1),
    CUP(2);

    final int value;

    private LeagueType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}

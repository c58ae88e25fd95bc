package com.garvavio.mobile.score.constants;

/**
 * Football level filter. The int values are the ones MatchManager.getFilterScoreTypeFromInt
 * reads back and the "type" sent with the odds request.
 */
public enum ScoreType {
    ALL(0),
    FIRST(1),
    ZUCAI(2),
    JINGCAI(3),
    DANCHANGE(4);

    final int value;

    private ScoreType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}

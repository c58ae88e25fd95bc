/*
 * Score filter types whose int codes do not follow declaration order (FIRST is 3, NBA is 1). Codes
 * can be mapped to constant names, and constants to display labels.
 */
package com.garvavio.mobile.score.constants;

public enum ScoreType2 {
    ALL(0),
    FIRST(3),
    JINGCAI(2),
    NBA(1),
    FOLLOW(4);

    final int value;

    private ScoreType2(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Maps a code to a constant's name. Any code other than 0, 1, 2 and 4, such as 3 or 7, gives
     * "FIRST".
     */
    public static String getStringValue(int val)
    {
        String s = "";
        switch (val) {
            case 0:
                s = "ALL";
                break;
            case 1:
                s = "NBA";
                break;
            case 2:
                s = "JINGCAI";
                break;
            case 4:
                s = "FOLLOW";
                break;
            default:
                s = "FIRST";
        }
        return s;
    }

    /**
     * Display label for this constant. FIRST reaches the default branch, whose label belongs to
     * it.
     */
    public String getString() {
        String s = "";
        switch (intValue()) {
            case 0:
                s = "全部赛事";
                break;
            case 1:
                s = "NBA";
                break;
            case 2:
                s = "竞彩篮球";
                break;
            case 4:
                s = "关注";
                break;
            default:
                s = "一级赛事";
        }
        return s;
    }

}

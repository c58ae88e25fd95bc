package com.garvavio.mobile.score.constants;

/**
 * Odds kind of the realtime index. The int values are the stored "ShareKey_ClientSet_Zq_Index_Odds"
 * setting and the "odds" request parameter: 1 asian, 2 over/under, 3 european.
 */
public enum OddsType {
    YAPEI(1),
    DAXIAO(2),
    OUPEI(3);

    final int value;

    private OddsType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}

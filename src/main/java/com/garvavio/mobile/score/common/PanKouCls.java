package com.garvavio.mobile.score.common;

/**
 * 竞猜盘口显示
 */
public class PanKouCls {

    /**
     * 让球盘口, in Chinese text
     */
    public static String ToStr_RQ(String pankou) {
        return DataUtils.toChuPanString(pankou);
    }

    /**
     * 大小盘口, in figures
     */
    public static String ToStr_DX(String pankou) {
        return DataUtils.toDaxiaoPanKouString(pankou);
    }
}

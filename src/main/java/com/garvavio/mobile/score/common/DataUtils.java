package com.garvavio.mobile.score.common;

/**
 * 盘口数据转换
 */
public class DataUtils {

    private static final String[] NUMS = {"", "一", "两", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Name of a whole or half goal line, for example 0 平手, 0.5 半球, 1 一球, 1.5 球半, 2 两球,
     * 2.5 两球半.
     */
    private static String goalName(int quarters) {
        int whole = quarters / 4;
        boolean half = quarters % 4 == 2;
        String n = whole < NUMS.length ? NUMS[whole] : String.valueOf(whole);
        if (whole == 0) return half ? "半球" : "平手";
        if (whole == 1) return half ? "球半" : "一球";
        return n + (half ? "球半" : "球");
    }

    /**
     * Handicap in Chinese text, for example "0.25" gives 平手/半球 and "-1" gives 受一球. Text that is
     * not a number comes back unchanged.
     */
    public static String toChuPanString(String pankou) {
        if (pankou == null) return "";
        String s = pankou.trim();
        double d;
        try {
            d = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return pankou;
        }
        String prefix = d < 0 ? "受" : "";
        int quarters = (int) Math.round(Math.abs(d) * 4);
        if (quarters % 2 == 1) {
            return prefix + goalName(quarters - 1) + "/" + goalName(quarters + 1);
        }
        return prefix + goalName(quarters);
    }

    /**
     * Goal line in figures, a quarter line split in two: "2.25" gives 2/2.5 and "-0.75" gives
     * -0.5/1. Text that is not a number comes back unchanged.
     */
    public static String toDaxiaoPanKouString(String pankou) {
        if (pankou == null) return "";
        String s = pankou.trim();
        double d;
        try {
            d = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return pankou;
        }
        String prefix = d < 0 ? "-" : "";
        int quarters = (int) Math.round(Math.abs(d) * 4);
        if (quarters % 2 == 1) {
            return prefix + toNum(quarters - 1) + "/" + toNum(quarters + 1);
        }
        return prefix + toNum(quarters);
    }

    private static String toNum(int quarters) {
        if (quarters % 4 == 0) return String.valueOf(quarters / 4);
        return (quarters / 4) + ".5";
    }
}

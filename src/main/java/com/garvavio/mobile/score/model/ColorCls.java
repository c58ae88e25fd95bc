/*
 * Maps named colours to a day and a night hex value, and builds HTML font markup from them. gs
 * picks the night value when ConfigManager.bYJ() is true. gi, gh, gr and the DayNightColor
 * overloads of gf go through gs, so their output follows the mode at call time. The longer-named
 * methods at the end delegate to these.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;

import com.garvavio.mobile.score.common.ConfigManager;

public class ColorCls {

    /**
     * The _g constants swap two colours: draw_g is blue and lose_g is green, while draw is green
     * and lose is blue.
     */
    public enum DayNightColor{
        win("#ff2424", "#880000"),
        draw("#00a800","#00a800"),
        lose("#366cb6", "#3468af"),
        win_g("#ff2424", "#880000"),
        draw_g("#366cb6","#3468af"),
        lose_g("#00a800", "#00a800"),
        red("#ff2424", "#880000"),
        blue("#366cb6","#3468af"),
        green("#00a800", "#00a800"),
        white_light("#8bb4d5", ""),
        yellow("#242100","#fffac5"),
        black("#000000",""),
        white("#ffffff",""),
        orange("#ff6600", "#883600"),
        tip("#24456e","");
        String defaultValue;
        String nightValue;

        DayNightColor(String _defaultValue, String _nightValue){
            defaultValue = _defaultValue;
            // Constants declared with an empty night value, such as black and tip, get #666666 at
            // night.
            nightValue = _nightValue == "" ? "#666666" : _nightValue;
        }
    }

    public static String gs(DayNightColor defaultColor){
        return ConfigManager.bYJ() ? defaultColor.nightValue : defaultColor.defaultValue;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. Every value
     * here is a #rrggbb string.
     */
    public static int gi(DayNightColor defaultColor){
        return Color.parseColor(gs(defaultColor));
    }

    public static String gf(DayNightColor defaultColor, String msg){
        return "<font color=\""+ gs(defaultColor)+"\">" + msg + "</font>";
    }

    public static String gf(DayNightColor defaultColor, Object msg){
        return "<font color=\""+ gs(defaultColor)+"\">" + msg + "</font>";
    }

    /**
     * Uses the colour string as given, with no day or night switch.
     */
    public static String gf(String defaultColor, Object msg){
        return "<font color=\""+ defaultColor +"\">" + msg + "</font>";
    }

    public static Spanned gh(DayNightColor defaultColor, String msg){
        return Html.fromHtml("<font color=\""+ gs(defaultColor)+"\">" + msg + "</font>");
    }

    /**
     * Win characters and 大 take the win colour, 走 and 平 the draw colour, and loss characters and 小
     * the lose colour. By day, 赢半 becomes a red-tagged 赢 followed by 半. The inserted tags hold
     * only ASCII, so the later patterns never match inside them.
     */
    public static String gr(String result) {//"(赢|贏|胜|勝|大)", "(走|平)", "(输|輸|负|負|小)"
        return result.replaceAll("(赢|贏|胜|勝|大)", "<font color=\""+ gs(DayNightColor.win)+"\">$1</font>")
                .replaceAll("(走|平)","<font color=\""+ gs(DayNightColor.draw)+"\">$1</font>")
                .replaceAll("(输|輸|负|負|小)","<font color=\""+ gs(DayNightColor.lose)+"\">$1</font>");
    }

    /**
     * The names the callers use for DayNightColor and its helpers. ThemeColor holds
     * DayNightColor's constants; FontColor, ColorName and ColorType inherit them, so
     * ColorCls.FontColor.blue is DayNightColor.blue.
     */
    public static class ThemeColor {
        public static final DayNightColor win = DayNightColor.win, draw = DayNightColor.draw, lose = DayNightColor.lose,
                win_g = DayNightColor.win_g, draw_g = DayNightColor.draw_g, lose_g = DayNightColor.lose_g,
                red = DayNightColor.red, blue = DayNightColor.blue, green = DayNightColor.green, white_light = DayNightColor.white_light,
                yellow = DayNightColor.yellow, black = DayNightColor.black, white = DayNightColor.white, orange = DayNightColor.orange, tip = DayNightColor.tip;
    }

    public static class FontColor extends ThemeColor {
    }

    public static class ColorName extends ThemeColor {
    }

    public static class ColorType extends ThemeColor {
    }

    /**
     * Aliases for gs, gi, gf, gh and gr that return identical results.
     */
    public static String getColorValue(DayNightColor color) {
        return gs(color);
    }

    public static int getColorInt(DayNightColor color) {
        return gi(color);
    }

    public static String wrapFontColor(DayNightColor color, Object msg) {
        return gf(color, msg);
    }

    public static Spanned toColoredHtml(DayNightColor color, String msg) {
        return gh(color, msg);
    }

    public static String colorizeResult(String result) {
        return gr(result);
    }
}

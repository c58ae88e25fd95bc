/*
 * Flat set of numeric statistics for one match, with referee names and counts. Most measures
 * appear four times, under the suffixes _h10, _h3, _g10 and _g3. HasHome, HasGuest and HasReferee
 * are ints rather than booleans, so callers test them as numbers.
 */
package com.garvavio.mobile.score.model.json;

public class Json_Percent {
    public double WinPanPrecent;
    public double Goals_h10;
    public double Goals_h3;
    public double Yellow_h10;
    public double Yellow_h3;
    public double LossGoals_h10;
    public double LossGoals_h3;
    public double Goals_g10;
    public double Goals_g3;
    public double Yellow_g10;
    public double Yellow_g3;
    public double LossGoals_g10;
    public double LossGoals_g3;
    public double YellowAvg;
    public int HasHome;
    public int HasGuest;
    public double BeShot_h10;
    public double BeShot_h3;
    public double BeShot_g10;
    public double BeShot_g3;
    public double ControlPrecent_h10;
    public double ControlPrecent_h3;
    public double ControlPrecent_g10;
    public double ControlPrecent_g3;
    public double Corner_h10;
    public double Corner_h3;
    public double Corner_g10;
    public double Corner_g3;
    public double Fouls_h10;
    public double Fouls_h3;
    public double Fouls_g10;
    public double Fouls_g3;
    /**
     * Unlike the string fields in the other models, the two referee names have no default and
     * start as null.
     */
    public String  RefereeNameCn;//中文名
    public String  RefereeNameBig;//繁体名
    public int  HasReferee;
    public int RefereeWin_h;
    public int RefereeDraw_h;
    public int RefereeLoss_h;
    public int RefereeWin_g;
    public int RefereeDraw_g;
    public int RefereeLoss_g;
}

/*
 * Holds one row of the percent list; the constructor used fixes itemType, and with it which fields
 * are set and which PercentAdapter view draws the row. Fields not belonging to that row kind stay
 * null, and dataType stays 0 unless a constructor taking it is used.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.BaseModelInfo;

class PercentItem extends BaseModelInfo {
    /**
     * PercentAdapter reads this to pick a title caption (1, 2 or 3) and to decide whether the
     * middle cp value is formatted (1 or 3).
     */
    public int dataType;

    public PercentItem(String tj) {
        this.itemType = 1;
        this.tj = tj;
    }

    /**
     * The only constructor taking itemType from the caller, so it is the way to make a type-2 row,
     * which has no dedicated constructor.
     */
    public PercentItem(int itemType, int dataType) {
        this.itemType = itemType;
        this.dataType = dataType;
    }

    public PercentItem(int dataType, String league, String home, String guest, String homeScore, String guestScore, String cpw, String cpd, String cpl, String jsw, String jsd, String jsl, String result) {
        this.itemType = 3;
        this.dataType = dataType;
        this.league = league;
        this.hometeam = home;
        this.guestteam = guest;
        this.homescore = homeScore;
        this.guestscore = guestScore;
        this.cp_w = cpw;
        this.cp_d = cpd;
        this.cp_l = cpl;
        this.js_w = jsw;
        this.js_d = jsd;
        this.js_l = jsl;
        this.result = result;
    }

    public PercentItem(String title, int n) {
        itemType = 4;
        this.title = title;
    }

    public PercentItem(String h3, String h10, String type, String g3, String g10) {
        itemType = 5;
        this.jtl_h_3 = h3;
        this.jtl_h_10 = h10;
        this.jtl_type = type;
        this.jtl_g_3 = g3;
        this.jtl_g_10 = g10;
    }

    public PercentItem(String type, String data) {
        itemType = 6;
        this.zf_type = type;
        this.zf_data = data;
    }

    public String jtl_h_3, jtl_h_10, jtl_type, jtl_g_3, jtl_g_10, tj, title;
    public String zf_type, zf_data;
    public String league, hometeam, homescore, guestteam, guestscore, cp_w, cp_d, cp_l, js_w, js_d, js_l, result;
}

/*
 * Holds one row for GKAdapter: either a no-data marker passed to LqItemCls, or a data row with
 * three texts and a heading flag.
 */
package com.garvavio.mobile.score.activity.fenxi;

class GKItem extends LqItemCls {
    boolean bRowHead;
    String tj_home;
    String tj_type;
    String tj_guest;

    /**
     * Here the texts stay null and bRowHead stays false; GKAdapter checks bNoData before it reads
     * any of them.
     */
    public GKItem(boolean bNoData) {
        super(bNoData);
    }

    public boolean isbRowHead() {
        return bRowHead;
    }

    public String getTj_home() {
        return tj_home;
    }

    public String getTj_type() {
        return tj_type;
    }

    public String getTj_guest() {
        return tj_guest;
    }

    public GKItem(boolean bRowHead,
                  String tj_home,
                  String tj_type,
                  String tj_guest) {
        this.bRowHead = bRowHead;
        this.tj_home = tj_home;
        this.tj_type = tj_type;
        this.tj_guest = tj_guest;
    }
}

/*
 * Carries one child row for TJAdapter. It is either a bare no-data marker, built with the one-flag
 * constructor that hands the flag to LqItemCls, or a full row of nine display strings plus wz and
 * a header flag. The adapter reads it only through these getters and the inherited bNoData field.
 * Fields not given by the chosen constructor stay null.
 */
package com.garvavio.mobile.score.activity.fenxi;

class TJItem extends LqItemCls {

    /**
     * Not shown as a column; TJAdapter only tests whether it is blank, to colour the qy text.
     */
    String fx_lq_tj_wz;
    String fx_lq_tj_qy;

    String fx_lq_tj_sc;
    String fx_lq_tj_tl;
    String fx_lq_tj_3f;
    String fx_lq_tj_fq;
    String fx_lq_tj_lb;
    String fx_lq_tj_zg;
    String fx_lq_tj_fg;
    String fx_lq_tj_df;
    /**
     * True for header rows, which TJAdapter paints with the head colour instead of the alternating
     * row colours.
     */
    boolean bRowHead;

    public boolean isbRowHead() {
        return bRowHead;
    }

    public String getFx_lq_tj_wz() {
        return fx_lq_tj_wz;
    }

    public String getFx_lq_tj_qy() {
        return fx_lq_tj_qy;
    }

    public String getFx_lq_tj_sc() {
        return fx_lq_tj_sc;
    }

    public String getFx_lq_tj_tl() {
        return fx_lq_tj_tl;
    }

    public String getFx_lq_tj_3f() {
        return fx_lq_tj_3f;
    }

    public String getFx_lq_tj_fq() {
        return fx_lq_tj_fq;
    }

    public String getFx_lq_tj_lb() {
        return fx_lq_tj_lb;
    }

    public String getFx_lq_tj_zg() {
        return fx_lq_tj_zg;
    }

    public String getFx_lq_tj_fg() {
        return fx_lq_tj_fg;
    }

    public String getFx_lq_tj_df() {
        return fx_lq_tj_df;
    }

    /**
     * All string fields stay null here; the adapter returns its placeholder row before reading any
     * of them.
     */
    public TJItem(boolean bNoData) {
        super(bNoData);
    }

    public TJItem(boolean bRowHead, String fx_lq_tj_wz, String fx_lq_tj_qy, String fx_lq_tj_sc, String fx_lq_tj_tl, String fx_lq_tj_3f, String fx_lq_tj_fq, String fx_lq_tj_lb, String fx_lq_tj_zg, String fx_lq_tj_fg, String fx_lq_tj_df) {
        this.bRowHead = bRowHead;
        this.fx_lq_tj_wz = fx_lq_tj_wz;
        this.fx_lq_tj_qy = fx_lq_tj_qy;
        this.fx_lq_tj_sc = fx_lq_tj_sc;
        this.fx_lq_tj_tl = fx_lq_tj_tl;
        this.fx_lq_tj_3f = fx_lq_tj_3f;
        this.fx_lq_tj_fq = fx_lq_tj_fq;
        this.fx_lq_tj_lb = fx_lq_tj_lb;
        this.fx_lq_tj_zg = fx_lq_tj_zg;
        this.fx_lq_tj_fg = fx_lq_tj_fg;
        this.fx_lq_tj_df = fx_lq_tj_df;
    }
}

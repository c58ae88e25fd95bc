/*
 * Holds one team-statistics row as thirteen display strings, one per column of the LqQDTJAdapter
 * row, which the adapter shows as given without parsing.
 */
package com.garvavio.mobile.score.activity.repository;

class LqQDTJItem extends LqItemCls {

    String team;
    String count;
    String pjdf;
    String pjsf;
    String tlmz;
    String sfmz;
    String fqmz;
    String pjlb;
    String pjzg;
    String pjgm;
    String pjqd;
    String pjsw;
    String pjfg;

    String getTeam() {
        return team;
    }

    String getCount() {
        return count;
    }

    String getPjdf() {
        return pjdf;
    }

    String getPjsf() {
        return pjsf;
    }

    String getTlmz() {
        return tlmz;
    }

    String getSfmz() {
        return sfmz;
    }

    String getFqmz() {
        return fqmz;
    }

    String getPjlb() {
        return pjlb;
    }

    String getPjzg() {
        return pjzg;
    }

    String getPjgm() {
        return pjgm;
    }

    String getPjqd() {
        return pjqd;
    }

    String getPjsw() {
        return pjsw;
    }

    String getPjfg() {
        return pjfg;
    }

    /**
     * Arguments follow the on-screen column order: team and count in the fixed cells, then the
     * eleven scrolling averages from pjdf to pjfg. itemType is assigned directly, because the
     * implicit super constructor leaves it at zero.
     */
    public LqQDTJItem(int itemType, String team, String count, String pjdf, String pjsf, String tlmz, String sfmz, String fqmz, String pjlb, String pjzg, String pjgm, String pjqd, String pjsw, String pjfg) {
        this.itemType = itemType;
        this.team = team;
        this.count = count;
        this.pjdf = pjdf;
        this.pjsf = pjsf;
        this.tlmz = tlmz;
        this.sfmz = sfmz;
        this.fqmz = fqmz;
        this.pjlb = pjlb;
        this.pjzg = pjzg;
        this.pjgm = pjgm;
        this.pjqd = pjqd;
        this.pjsw = pjsw;
        this.pjfg = pjfg;
    }
}

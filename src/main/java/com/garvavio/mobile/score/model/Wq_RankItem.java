/*
 * Holds one ranking row as strings given once to the constructor and read through getters, with no
 * setters. The row extends a paging base model, fixes itemType at 1, and uses bRowHead to mark a
 * header row.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class Wq_RankItem extends BasePageModelInfo {
    String rank;
    String old_rank;
    String chagne;
    String player;
    String country;
    String totalcount;
    String joincount;

    public boolean getBRowHead() {
        return bRowHead;
    }

    boolean bRowHead;

    public String getRank() {
        return rank;
    }
    public String getOld_rank() {
        return old_rank;
    }

    /**
     * Returns the field spelled chagne, which the constructor fills from its change argument.
     */
    public String getChange() {
        return chagne;
    }

    public String getPlayer() {
        return player;
    }

    public String getCountry() {
        return country;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getJoincount() {
        return joincount;
    }

    public Wq_RankItem(boolean bRowHead, String rank, String old_rank, String change, String player, String country, String totalcount, String joincount) {
        // itemType is inherited from BasePageModelInfo, and every ranking row sets it to 1.
        itemType = 1;
        this.bRowHead = bRowHead;
        this.rank = rank;
        this.old_rank = old_rank;
        this.chagne = change;
        this.player = player;
        this.country = country;
        this.totalcount = totalcount;
        this.joincount = joincount;
    }
}

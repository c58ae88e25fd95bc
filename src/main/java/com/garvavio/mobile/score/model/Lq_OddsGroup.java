/*
 * Pairs one Lq_Match with its BaseOdds, keeping both references exactly as passed.
 */
package com.garvavio.mobile.score.model;

public class Lq_OddsGroup {
    public Lq_Match match;
    public BaseOdds children;

    public Lq_OddsGroup(Lq_Match match,BaseOdds children){
        this.match = match;
        this.children = children;
    }
}

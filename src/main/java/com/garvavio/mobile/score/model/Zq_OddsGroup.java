/*
 * Pairs one match with its odds entries, keeping both references as given.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class Zq_OddsGroup {
    public Zq_Match match;
    public List<Zq_Odds> children;
    public Zq_OddsGroup( Zq_Match match, List<Zq_Odds> children) {
        super();
        this.match = match;
        this.children = children;
    }
}

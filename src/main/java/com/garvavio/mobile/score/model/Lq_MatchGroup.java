/*
 * Groups a list of Lq_Match entries under one league name, keeping the passed list reference
 * rather than a copy.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class Lq_MatchGroup {
    public String leagueName;
    public List<Lq_Match> children;

    public Lq_MatchGroup(String leagueName, List<Lq_Match> children){
        this.leagueName = leagueName;
        this.children = children;
    }
}

/*
 * Pairs a league name with the matches listed under it, storing the given list reference as is.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class Zq_MatchGroup {
    public String leagueName;
    public List<Zq_Match> children;
    
    public String getLeagueName() {
        return leagueName;
    }

    public List<Zq_Match> getChildren() {
        return children;
    }

    public Zq_MatchGroup(String leagueName, List<Zq_Match> children) {
        super();
        this.leagueName = leagueName;
        this.children = children;
    }

}

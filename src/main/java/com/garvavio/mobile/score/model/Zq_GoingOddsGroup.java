/*
 * Pairs a league name with the list of Zq_GoingOdds rows kept under it.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class Zq_GoingOddsGroup {
    public String leagueName;
    public List<Zq_GoingOdds> children;

    public Zq_GoingOddsGroup(String leagueName,List<Zq_GoingOdds> children){
        this.leagueName=leagueName;
        this.children=children;
    }
}

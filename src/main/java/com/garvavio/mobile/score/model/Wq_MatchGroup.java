/*
 * Pairs a league name with the list of matches shown beneath it in a two-level list.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

/**
 * 赛程二级列表表项
 */
public class Wq_MatchGroup {
    public Wq_MatchGroup(String groupName, List<Wq_Match> children) {
        leagueName = groupName;
        this.children = children;
    }

    public String leagueName = "";

    public List<Wq_Match> children = null;

}

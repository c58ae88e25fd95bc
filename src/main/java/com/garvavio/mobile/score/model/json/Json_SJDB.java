/*
 * Pairs two lists of per-team aggregate rows, one home and one away; each row mixes integer counts
 * with pre-formatted string values such as averages and scales.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_SJDB {
    public List<SJDB_Matches> listHome;
    public List<SJDB_Matches> listAway;

    public static class SJDB_Matches {
        public int TeamID;
        public int TotalMatch;
        public int Net;
        public String AvgObtain="";
        public String WinScale="";
        public String DrawScale="";
        public String LoseScale="";
        public int Lose;
        public int Obtain;
    }

}

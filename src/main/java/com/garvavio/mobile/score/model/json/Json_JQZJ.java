/*
 * Holds a request's schedule and league IDs and language code, with two lists of past matches (one
 * for the home side, one for the away side) that share the JQZJ_Matches row type.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_JQZJ {
    public int ScheID;
    public int SclassID;
    public int Language;
    public List<JQZJ_Matches> listHomeMatches;
    public List<JQZJ_Matches> listAwayMatches;

    public static class JQZJ_Matches {
        public int ScheID;
        public int SclassID;
        public int H_TeamID;
        public int A_TeamID;
        public String MatchTime="";
        public String SclassName="";
        public String HomeTeam="";
        public int HomeScore;
        public String PanKou="";
        public String Result="";
        public String HalfScore="";
        public int AwayScore;
        public String AwayTeam="";
    }

}

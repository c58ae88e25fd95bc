/*
 * Groups a match's four player lists; each starts as an empty ArrayList, so an unfilled list reads
 * as empty rather than null.
 */
package com.garvavio.mobile.score.model.json;

import java.util.ArrayList;
import java.util.List;

/**
 * 伤停：主客队伤兵(_S)与停赛(_T)球员
 */
public class Json_Lineup {
    public List<Json_LineupInfo> Home_S=new ArrayList<Json_LineupInfo>();
    public List<Json_LineupInfo> Guest_S=new ArrayList<Json_LineupInfo>();
    public List<Json_LineupInfo> Home_T=new ArrayList<Json_LineupInfo>();
    public List<Json_LineupInfo> Guest_T=new ArrayList<Json_LineupInfo>();
}

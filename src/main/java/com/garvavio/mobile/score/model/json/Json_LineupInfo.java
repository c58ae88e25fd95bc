package com.garvavio.mobile.score.model.json;

/**
 * One player of a line-up, filled by gson from the feed's field names: the name in simplified
 * (NameJ) and traditional (NameF) script and in the third language (NameSB), and the shirt number.
 */
public class Json_LineupInfo {
    public String NameJ = "";
    public String NameF = "";
    public String NameSB = "";
    public String Num = "";
}

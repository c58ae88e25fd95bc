/*
 * Holds one record of Score, PanKou, both odds, times and a closed flag as strings that start
 * empty, and extends BasePageModelInfo so it can be used where that type is expected.
 */
package com.garvavio.mobile.score.model.json;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

/**
 * 单一公司指数历史
 */
public class Json_SBDetail extends BasePageModelInfo {
    public String Score="";
    public String PanKou="";
    public String HomeOdds="";
    public String AwayOdds="";
    public String HappenTime="";
    public String ModifyTime="";
    public String IsClosed="";
}
